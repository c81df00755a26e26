/*
 * Fragment that shows a fixed five-entry menu backed by MaisAdapter and acts on taps. Each list
 * position maps to one action: open CampeoesActivity, open the store page, share the app, email
 * the team, or open WebviewActivity on an HTML file. The positions in onItemClick must match the
 * row order MaisAdapter draws, or labels and actions fall out of step.
 */
package br.com.evlebex.copadobrasil2013;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MaisActivity extends Fragment implements AdapterView.OnItemClickListener {

	ListView listaMais;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout;
		// With no container the fragment returns a null view, so it has no UI and initializeItems
		// is skipped.
		if (container == null) {
			layout = null;
		} else {
			layout = (LinearLayout) inflater.inflate(R.layout.mais_layout,container, false);
			initializeItems(layout);
		}
		return layout;
	}

	private void initializeItems(LinearLayout layout) {
		listaMais = (ListView)layout.findViewById(R.id.maisLista);

		MaisAdapter maisAdapter = new MaisAdapter(getActivity());
		listaMais.setAdapter(maisAdapter);

		// The fragment itself receives the clicks and dispatches them in onItemClick.
		listaMais.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		switch (position) {
		case 0:
			Intent salaCampeoesIntent = new Intent(getActivity(), CampeoesActivity.class);
			startActivity(salaCampeoesIntent);
			break;
		case 1:
			reviewOnMarket();
			break;
		case 2:
			Intent indicar = new Intent(android.content.Intent.ACTION_SEND);    
			indicar.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contato app Copa do Brasil 2013");  
			// Html.fromHtml turns the markup into styled text, so clients that render HTML keep
			// the paragraphs and link.
			indicar.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>Olá, estou indicando o aplicativo Copa do Brasil 2013 para Android, com ele você poderá acompanhar os Jogos, Resultados, Artilharia e Notícias. <p>Segue o link no Google Play <p><a href=\"http://market.android.com/details?id=br.com.evlebex.copadobrasil2013\">Baixar o Copa do Brasil 2013</a>"));  
			indicar.setType("text/html");  
			// The chooser lets the user pick any app that handles ACTION_SEND with type text/html.
			startActivity(Intent.createChooser(indicar, "Selecione seu aplicativo de email :"));  
			break;
		case 3:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);  
			email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contato@empresa.example"});  
			email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contato app Copa do Brasil 2013");  
			email.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>Olá equipe do Copa do Brasil 2013 para Android, o motivo do meu contato é: "));  
			email.setType("text/html");  
			startActivity(Intent.createChooser(email, "Selecione seu aplicativo de email :"));  
			break;
		case 4:
			Intent sobreIntent = new Intent(getActivity(), WebviewActivity.class);
			// The file name goes to WebviewActivity under the key "arquivo".
			sobreIntent.putExtra("arquivo", "sobreEvleBex.html");
			startActivity(sobreIntent);
			break;
		default:
			break;
		}
	}
	
	private void reviewOnMarket(){        
		// The market scheme needs an installed app that handles it; without one, startActivity
		// throws ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.evlebex.copadobrasil2013")));
	}
}
