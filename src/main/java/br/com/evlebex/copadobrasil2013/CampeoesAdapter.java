/*
 * Supplies 25 hard-coded rows, one per year from 2013 at the top down to 1989, each pairing two
 * club names with their badge drawables. Nothing comes from a database: getCount fixes the row
 * count, and getView picks the texts and images for a position through one switch. The same
 * position is read again to stripe odd rows. Rows reuse the view the list hands back when there is
 * one, so every case sets all five views.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CampeoesAdapter extends BaseAdapter {

	/**
	 * Supplies the layout inflater and the resources; the activity passed in is held for the
	 * adapter's lifetime.
	 */
	Activity context;
	
	/**
	 * Takes an Activity rather than a plain Context because getView uses getLayoutInflater.
	 */
	public CampeoesAdapter(Activity context){
		
		super();
		
		this.context = context;
		
	}

	/**
	 * Must stay equal to the number of switch cases. The list only asks for positions 0 to 24, so
	 * a larger count would produce rows that no case fills, and a smaller one would hide the
	 * oldest years.
	 */
	@Override
	public int getCount() {
		
		return 25;
	}

	/**
	 * Returns the position itself, boxed, because there is no separate data object per row.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Every row reports the same id 0; rows are told apart only by position.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds or refreshes one row: it reuses or inflates the view, looks up the five child views,
	 * fills them from the switch case for the position, then tints the row by parity.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater l = context.getLayoutInflater();
		
		// check if null
		View campeoesItem;
		
		// A non-null convertView is a row scrolled out of sight that the list hands back; reusing
		// it avoids inflating a new layout for every position.
		if (convertView != null) {
			
			campeoesItem = convertView;
			
		} else {
			
			// Inflated without a parent, so the returned view is the layout's own root rather than
			// an attached container.
			campeoesItem = l.inflate(R.layout.campeoes_item, null, true);
									
		}
		
        // The first club of each year goes into these three views: year, name and badge.
        TextView ano = (TextView) campeoesItem.findViewById(R.id.txtAno);
        TextView descricao = (TextView) campeoesItem.findViewById(R.id.txtTime);
        ImageView imagem = (ImageView) campeoesItem.findViewById(R.id.imgEscudo);

		// The second club's name and badge. Both pairs must be set in every case, or a reused row
		// would keep the previous year's second club.
		TextView descricao2 = (TextView) campeoesItem.findViewById(R.id.txtTime2);
		ImageView imagem2 = (ImageView) campeoesItem.findViewById(R.id.imgEscudo2);
	
		// A position maps to the year 2013 minus the position, so position 0 is 2013 and position
		// 24 is 1989. Each case writes the year text, two names and two drawables.
		switch (position) {
          
		// The top row has no club names: both slots get the placeholder text and the escudovazio
		// badge.
		case 0:
			
			ano.setText("2013");
			descricao.setText("???");
		    imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.escudovazio));
		    
		    descricao2.setText("???");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.escudovazio));
			
			break;
			
		// From here each case fills a real pair; for example, position 1 gives 2013 - 1 = 2012.
		case 1:
			
			ano.setText("2012");
			descricao.setText("Palmeiras");
		    imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.palmeiras_sp));
		    
		    descricao2.setText("Coritiba");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.coritiba_pr));
			
			break;
		case 2:
				
			ano.setText("2011");
			descricao.setText("Vasco da Gama");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.vasco_rj));
		    
		    descricao2.setText("Coritiba");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.coritiba_pr));
			 			
			break;
		case 3:
				
			ano.setText("2010");
			descricao.setText("Santos");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.santos_sp));
		    
			descricao2.setText("Vitória");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.vitoria_ba));
		    
			break;
		case 4:
			
			ano.setText("2009");
			descricao.setText("Corinthians");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.corinthians_sp));
		    
			descricao2.setText("Internacional");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.internacional_rs));
		    
			break;
		// Position 5 gives 2013 - 5 = 2008. A club such as Corinthians can appear in either slot,
		// so its drawable is reused across cases.
		case 5:
			
			ano.setText("2008");
			descricao.setText("Sport");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.sport_pe));
		    
			descricao2.setText("Corinthians");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.corinthians_sp));
		 		    
			break;
		case 6:
			
			ano.setText("2007");
			descricao.setText("Fluminense");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.fluminense_rj));
		    
			descricao2.setText("Figuerense");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.figueirense_sc));

			break;
		case 7:
			
			ano.setText("2006");
			descricao.setText("Flamengo");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.flamengo_rj));
		    
			descricao2.setText("Vasco da Gama");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.vasco_rj));

			break;
		case 8:
			
			ano.setText("2005");
			descricao.setText("Paulista");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.pau));
		    
			descricao2.setText("Fluminense");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.fluminense_rj));

			break;
		case 9:
			
			ano.setText("2004");
			descricao.setText("Santo André");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.santo_andre_sp));
		    
			descricao2.setText("Flamengo");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.flamengo_rj));

			break;
		// Each badge comes from a fixed drawable resource named in its case, so adding a year
		// means adding its texts and drawables here and raising getCount.
		case 10:
			
			ano.setText("2003");
			descricao.setText("Cruzeiro");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.cruzeiro_mg));
		    
			descricao2.setText("Flamengo");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.flamengo_rj));

			break;
		case 11:
			
			ano.setText("2002");
			descricao.setText("Corinthians");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.corinthians_sp));
		    
			descricao2.setText("Brasiliense");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.brasiliense));
			
			break;
		case 12:
			
			ano.setText("2001");
			descricao.setText("Grêmio");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));
		    
			descricao2.setText("Corinthians");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.corinthians_sp));

			break;
		case 13:
			
			ano.setText("2000");
			descricao.setText("Cruzeiro");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.cruzeiro_mg));
		    
			descricao2.setText("São Paulo");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.spa));

			break;
		case 14:
			
			ano.setText("1999");
			descricao.setText("Juventude");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.juv));
		    
			descricao2.setText("Botafogo");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.botafogo_rj));

			break;
		case 15:
			
			ano.setText("1998");
			descricao.setText("Palmeiras");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.palmeiras_sp));
		    
			descricao2.setText("Cruzeiro");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.cruzeiro_mg));

			break;
		case 16:
			
			ano.setText("1997");
			descricao.setText("Grêmio");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));
		    
			descricao2.setText("Flamengo");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.flamengo_rj));

			break;
		case 17:
			
			ano.setText("1996");
			descricao.setText("Cruzeiro");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.cruzeiro_mg));
		    
			descricao2.setText("Palmeiras");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.palmeiras_sp));

			break;
		case 18:
			
			ano.setText("1995");
			descricao.setText("Corinthians");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.corinthians_sp));
		    
			descricao2.setText("Grêmio");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));

			break;
		case 19:
			
			ano.setText("1994");
			descricao.setText("Grêmio");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));
		    
			descricao2.setText("Ceará");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.ceara_ce));
			
			break;
		case 20:
			
			ano.setText("1993");
			descricao.setText("Cruzeiro");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.cruzeiro_mg));
		    
			descricao2.setText("Grêmio");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));

			break;
		case 21:
			
			ano.setText("1992");
			descricao.setText("Internacional");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.internacional_rs));
		    
			descricao2.setText("Fluminense");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.fluminense_rj));

			break;
		case 22:
		
			ano.setText("1991");
			descricao.setText("Criciúma");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.criciuma_sc));
		   
			descricao2.setText("Grêmio");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));

			break;
		case 23:
			
			ano.setText("1990");
			descricao.setText("Flamengo");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.flamengo_rj));
		    
			descricao2.setText("Goiás");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.goias_go));
			
			break;
		// The last case, position 24, gives 1989 and matches the count of 25. There is no default
		// branch because the list requests no other position.
		case 24:
			
			ano.setText("1989");
			descricao.setText("Grêmio");
			imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.gremio_rs));
		    
			descricao2.setText("Sport");
			imagem2.setImageDrawable(context.getResources().getDrawable(R.drawable.sport_pe));

			// Every case ends in break, so no row falls through into the next year's values.
			break;
		
		}
		// set the background color for alternate row/item
		if(position%2==1) {
			
			// Set the background color for alternate row/item
			campeoesItem.setBackgroundColor(Color.argb(70, 255, 255, 255));
			
		} else {
		
			// Default background color
			campeoesItem.setBackgroundColor(Color.argb(0, 0, 0, 0));					
			
		}
		
		// By this point the row is filled and tinted: odd positions such as 1 or 3 get white at
		// alpha 70 of 255, and even ones a fully transparent color. Both branches are needed
		// because a recycled odd row would otherwise keep its tint when it is reused at an even
		// position.
		return campeoesItem;
			
	}
	
}
