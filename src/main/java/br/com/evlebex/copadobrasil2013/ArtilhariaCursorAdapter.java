/*
 * Binds scorer rows from a database Cursor into the artilharia_item layout: a position with an
 * ordinal sign, a goal count, a name and a badge chosen through Utility.getEscudo. The
 * CursorAdapter base decides for each row whether to inflate through newView or to reuse a row
 * through bindView, and getView wraps that call to stripe alternate rows.
 */
package br.com.evlebex.copadobrasil2013;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ArtilhariaCursorAdapter extends CursorAdapter {
	
	/**
	 * Kept from the constructor; newView and bindView use it instead of the context the adapter
	 * passes in.
	 */
	Context context;

	public ArtilhariaCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);	
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {

		//find elements
		TextView posicao = (TextView) view.findViewById(R.id.artilhariaPosicao);
		TextView gols = (TextView) view.findViewById(R.id.artilhariaGols);
		TextView atleta = (TextView) view.findViewById(R.id.artilhariaAtleta);
		ImageView escudo = (ImageView) view.findViewById(R.id.artilhariaEscudo);
		
	    //set values
		posicao.setText("" + cursor.getInt(cursor.getColumnIndex("POSICAO")) + "º");
		gols.setText(cursor.getString(cursor.getColumnIndex("GOLS")));
		atleta.setText(cursor.getString(cursor.getColumnIndex("NOME")));
		
		// Clears the badge left on a recycled row before the new one is set.
		escudo.setImageDrawable(null);
		escudo.setImageDrawable(context.getResources().getDrawable(Utility.getEscudo(cursor.getString(cursor.getColumnIndex("ESCUDO")))));	

	}
	

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		
		//inflate layout			
		View v = LayoutInflater.from(context).inflate(R.layout.artilharia_item, parent, false);
		//Bind view
		bindView(v, context, cursor);
		return v;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The base class inflates or rebinds the row. The tint below is applied on every call, so
		// a row recycled from an odd position loses its white tint when it is reused at an even
		// one.
		View v = super.getView(position, convertView, parent);

		//altera a cor de fundo dos itens da lista
		if(position%2==1) {
			// Set the background color for alternate row/item
			v.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			// Default background color
			v.setBackgroundColor(Color.argb(0, 0, 0, 0));					
		}
		
		return v;

	}
}
