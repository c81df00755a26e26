/*
 * Supplies the five fixed menu rows for MaisActivity, each with a label and icon chosen by
 * position. It reuses convertView when one is given and applies the same alternating tint as the
 * cursor adapters. getItem returns the position itself, and getItemId returns 0 for all rows.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MaisAdapter extends BaseAdapter {

	Activity context;

	public MaisAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Must equal the cases below and the positions handled in MaisActivity.onItemClick.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View maisItem;
		// Text, icon and background are set again on every call, so a recycled row keeps nothing
		// from its old position.
		if (convertView != null) {
			maisItem = convertView;

		} else {
			maisItem = context.getLayoutInflater().inflate(R.layout.mais_item, null, true);
		}

		TextView descricao = (TextView) maisItem.findViewById(R.id.maisItemDescricao);
		ImageView imagem = (ImageView) maisItem.findViewById(R.id.maisItemImagem);

		switch (position) {
		case 0: //campeoes
			descricao.setText("Sala dos Campeões");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.campeoes));
			break;
		case 1: //avaliar
			descricao.setText("Avaliar o aplicativo");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.avaliar));
			break;
		case 2: //indicar aplicativo
			descricao.setText("Indicar o aplicativo");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.indicar));
			break;
		case 3: //envie um email
			descricao.setText("Contato");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.mail));
			break;
		case 4: //sobre
			descricao.setText("Sobre a Empresa Exemplo");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.mapp));
			break;
		default:
			break;
		}

		// Odd positions get white at alpha 70; even ones are reset to transparent.
		if (position % 2 == 1) {
			maisItem.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			maisItem.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		return maisItem;
	}

}
