/*
 * Binds standings rows from a database Cursor into the classificacao_item layout: a position with
 * an ordinal sign, eight count columns copied as text, and a badge looked up from the SIGLA column
 * through Utility.getEscudo. The CursorAdapter base chooses between newView and bindView for each
 * row, and getView wraps that call to stripe alternate rows.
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

public class ClassificacaoCursorAdapter extends CursorAdapter {
	
	/**
	 * Stored by the constructor and used for inflating and for badge resources, in place of the
	 * context the callbacks pass in.
	 */
	Context context;

	public ClassificacaoCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);	
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {

		//find elements
		TextView posicao = (TextView) view.findViewById(R.id.classificacaoPosicao);
		TextView PG = (TextView) view.findViewById(R.id.classificacaoPG);
		TextView J = (TextView) view.findViewById(R.id.classificacaoJ);
		TextView V = (TextView) view.findViewById(R.id.classificacaoV);
		TextView E = (TextView) view.findViewById(R.id.classificacaoE);
		TextView D = (TextView) view.findViewById(R.id.classificacaoD);
		TextView GP = (TextView) view.findViewById(R.id.classificacaoGP);
		TextView GC = (TextView) view.findViewById(R.id.classificacaoGC);
		TextView SG = (TextView) view.findViewById(R.id.classificacaoSG);
		ImageView escudo = (ImageView) view.findViewById(R.id.classificacaoEscudo);
		
	    //set values

		posicao.setText(cursor.getString(cursor.getColumnIndex("POSICAO")) + "º");
		// The position is read as a string, so "1" becomes "1º". These columns are copied as the
		// text the cursor returns, with no number formatting.
		PG.setText(cursor.getString(cursor.getColumnIndex("PONTOSGANHOS")));
		J.setText(cursor.getString(cursor.getColumnIndex("JOGOS")));
		               
		// Unlike the scorer list, this badge is not cleared first; it is always overwritten with
		// the SIGLA lookup.
		escudo.setImageDrawable(context.getResources().getDrawable(Utility.getEscudo(cursor.getString(cursor.getColumnIndex("SIGLA")))));

		V.setText(cursor.getString(cursor.getColumnIndex("NRVITORIAS")));

		E.setText(cursor.getString(cursor.getColumnIndex("EMPATES")));
		
		D.setText(cursor.getString(cursor.getColumnIndex("DERROTAS")));
		
		GP.setText(cursor.getString(cursor.getColumnIndex("GOLSMARCADOS")));
		
		GC.setText(cursor.getString(cursor.getColumnIndex("NRGOLSCONTRA")));
		
		SG.setText(cursor.getString(cursor.getColumnIndex("SALDODEGOLS")));
		

	}
	

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		
		//inflate layout			
		View v = LayoutInflater.from(context).inflate(R.layout.classificacao_item, parent, false);
		//Bind view
		bindView(v, context, cursor);
		return v;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The base class inflates or rebinds the row, and the tint follows on every call: white at
		// alpha 70 for odd positions such as 1, transparent for even ones. This way recycled rows
		// never carry the wrong stripe.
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
