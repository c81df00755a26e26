/*
 * Binds news rows to list items that show a title and a formatted timestamp. newView inflates the
 * layout and fills it at once. getView tints odd rows as the match adapter does.
 */
package br.com.evlebex.copadobrasil2013;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

public class NoticiasCursorAdapter extends CursorAdapter {

	Context context;
	public NoticiasCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {
		TextView titulo = (TextView) view.findViewById(R.id.noticiaTitulo);
		TextView txtData = (TextView) view.findViewById(R.id.noticiaData);

		titulo.setText(cursor.getString(cursor.getColumnIndex("TITULO")));
		// Unlike the match adapter, DATA is taken as milliseconds with no factor of 1000. Text
		// that is not a number throws NumberFormatException.
		Date data = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("DATA"))));
		txtData.setText(DateFormat.format("dd/MM/yyyy k:mm", data));

	}
	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.noticias_item, parent, false);
		// Fills the freshly inflated row from the cursor's current position.
		bindView(v, context, cursor);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent); // 0 based value
		// Position 1 gets white at alpha 70, while position 0 is made transparent, so reused rows
		// lose any earlier tint.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			view.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		return view;
	}
}
