/*
 * Turns match rows from a cursor into list items and puts a section header above the first row of
 * each group. The constructor scans the whole cursor once. It records in headerPositions each
 * position where the grouping column changes: DATA when ordering by date, CHAVECODIGO otherwise.
 * bindView then shows the header view only at those positions, either as a formatted date or as
 * "CHAVE" plus CHAVENOME. getView adds alternating row tints.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;

public class JogosCursorAdapter extends CursorAdapter {
	
	Context context;
	/**
	 * Only the keys matter, since every stored value is "". bindView looks up an autoboxed Integer
	 * position, which matches the Integer keys stored here.
	 */
	HashMap<Number, String> headerPositions = new HashMap<Number, String>();
	boolean orderByDate;
	public JogosCursorAdapter(Context context, Cursor c, boolean autoRequery, boolean orderByDate) {
		super(context, c, autoRequery);
		this.orderByDate = orderByDate;
		// Runs before any row is bound, so headers are known from the first bindView. It also
		// leaves the cursor after its last row.
		getHeadersPositions(c);
		this.context = context;
	}

	private void getHeadersPositions(Cursor c) {
		if (orderByDate) {
			int data = c.getColumnIndex("DATA");
			// Starting from 0 means a first row whose DATA is 0 gets no header. Rows with values
			// 5, 5, 7 get headers at positions 0 and 2.
			long dataAnterior=0, comparacao;
			c.moveToFirst();
			while(!c.isAfterLast()){
				comparacao = c.getLong(data);
				if(dataAnterior != comparacao){
					headerPositions.put(c.getPosition(), "");
					dataAnterior = comparacao;
				}
				c.moveToNext();
			}
		}
		else{
			int codigoindex = c.getColumnIndex("CHAVECODIGO");
			long codigoAnterior=0, comparacao;
			c.moveToFirst();
			while(!c.isAfterLast()){
				comparacao = c.getLong(codigoindex);
				if(codigoAnterior != comparacao){
					headerPositions.put(c.getPosition(), "");
					codigoAnterior = comparacao;
				}
				c.moveToNext();
			}
		}
	}
	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {
		TextView golsMandante = (TextView) view.findViewById(R.id.golsMandante);
		TextView golsVisitante = (TextView) view.findViewById(R.id.golsVisitante);
		ImageView imagemMandante = (ImageView) view.findViewById(R.id.imgMandante);
		ImageView imagemVisitante = (ImageView) view.findViewById(R.id.imgVisitante);
		TextView siglaMandante = (TextView) view.findViewById(R.id.siglaMandante);
		TextView siglaVisitante = (TextView) view.findViewById(R.id.siglaVisitante);
		TextView localJogo = (TextView) view.findViewById(R.id.localJogo);
		TextView dataInvisible = (TextView) view.findViewById(R.id.list_header_title);

		golsMandante.setText(cursor.getString(cursor.getColumnIndex("GOLSMANDANTE")));
		golsVisitante.setText(cursor.getString(cursor.getColumnIndex("GOLSVISITANTE")));
		siglaMandante.setText(cursor.getString(cursor.getColumnIndex("NOMEMANDANTE")));
		siglaVisitante.setText(cursor.getString(cursor.getColumnIndex("NOMEVISITANTE")));
		localJogo.setText(cursor.getString(cursor.getColumnIndex("LOCAL")));
		imagemMandante.setImageDrawable(null);
		imagemVisitante.setImageDrawable(null);
		imagemMandante.setImageDrawable(context.getResources().getDrawable(Utility.getEscudo(cursor.getString(cursor.getColumnIndex("ESCUDOMANDANTE")))));
		imagemVisitante.setImageDrawable(context.getResources().getDrawable(Utility.getEscudo(cursor.getString(cursor.getColumnIndex("ESCUDOVISITANTE")))));

		TextView dataJogo = (TextView) view.findViewById(R.id.dataJogo);
		if(orderByDate){
			if(headerPositions.get(cursor.getPosition()) !=null){
				dataInvisible.setVisibility(View.VISIBLE);
				dataInvisible.setText(cursor.getString(cursor.getColumnIndex("DATA")));
				// DATA is read as seconds, and the factor of 1000 gives the milliseconds Date
				// expects. For example, 1000 becomes 1000000 ms. Text that is not a number throws
				// NumberFormatException.
				Date dataQuebra = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("DATA")))*1000);
				dataInvisible.setText(DateFormat.format("dd/MM/yyyy", dataQuebra));
			}else {
				dataInvisible.setVisibility(View.GONE);	
			}
		}else{
			// Here the groups follow CHAVECODIGO, but the header text shows CHAVENOME.
			if(headerPositions.get(cursor.getPosition()) !=null){
				dataInvisible.setVisibility(View.VISIBLE);
				dataInvisible.setText("CHAVE " + cursor.getString(cursor.getColumnIndex("CHAVENOME")));
			}else {
				dataInvisible.setVisibility(View.GONE);	
			}
		}
		// HORA is also in seconds. Format "k" prints hours 1 to 24.
		Date horaDoJogo= new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("HORA")))*1000);
		dataJogo.setText(DateFormat.format("dd/MM/yyyy k:mm", horaDoJogo));
	}
	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.jogos_item, parent, false);
		// Fills the new row immediately from the cursor's current position.
		bindView(v, context, cursor);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent); // 0 based value
		// Positions start at 0, so odd rows such as 1 and 3 get white at alpha 70 of 255. Even
		// rows are made fully transparent, which clears the tint from recycled views.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			view.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		return view;
	}
}
