/*
 * Flattens the sections into one run of positions in which each section takes a header row
 * followed by its adapter's rows. getItem, getItemViewType and getView each walk the sections,
 * subtracting each block's size until the position falls inside one. addSection appends to headers
 * and sections together, which keeps the two lists aligned by index. Nothing here observes the
 * child adapters, so this adapter must be notified after a section changes.
 */
package br.com.evlebex.copadobrasil2013;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Joins several adapters in one list, each section under a header row (R.layout.header). Row
 * types are the header's type 0, then each section's own types in turn.
 */
public class SeparatedListAdapter extends BaseAdapter {

	static final int TYPE_HEADER = 0;

	/**
	 * Its own ArrayAdapter, so header rows are inflated from R.layout.header and their titles are
	 * set into R.id.list_header_title.
	 */
	ArrayAdapter<String> headers;
	ArrayList<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.header, R.id.list_header_title);
	}

	public void addSection(String section, Adapter adapter) {
		headers.add(section);
		sections.add(adapter);
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections) {
			// Each section counts one row more, for its header. For example, sections of 2 and 1
			// rows give 5.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	/**
	 * The header's title for a header row, else the section's own item.
	 */
	@Override
	public Object getItem(int position) {
		// With sections of 2 and 1 rows, position 3 is past the first block of 3. It drops to 0
		// and so returns the second header.
		for (int i = 0; i < sections.size(); i++) {
			int size = sections.get(i).getCount() + 1;
			if (position == 0) {
				return headers.getItem(i);
			}
			if (position < size) {
				return sections.get(i).getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (Adapter adapter : sections) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_HEADER;
			}
			if (position < size) {
				// A section's types start after the header's 0 and after every earlier section's
				// types. With two adapters of one type each, the first maps to 1 and the second to
				// 2.
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		// A position past the last section has no type.
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows can't be clicked or selected.
		return getItemViewType(position) != TYPE_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				// The header adapter gets the same convertView as the sections. Recycling by
				// getItemViewType keeps a section's view from reaching it.
				return headers.getView(i, convertView, parent);
			}
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
		}
		return null;
	}
}
