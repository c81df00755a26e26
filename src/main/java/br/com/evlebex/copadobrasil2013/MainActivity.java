package br.com.evlebex.copadobrasil2013;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.Arrays;

/**
 * The launcher: five tabs, each showing its fragment in the TabHost's content frame. A fragment
 * left by a tab change is detached, so it keeps its state and rebuilds its view when it comes
 * back.
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {

	static final String[] TITULOS = { "Jogos", "Classificação", "Artilharia", "Notícias", "Mais" };

	TabHost tabHost;
	Fragment[] abas = { new Tab1Fragment(), new Tab2Fragment(), new Tab3Fragment(), new Tab4Fragment(), new MaisActivity() };
	Fragment abaAtual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		for (String titulo : TITULOS) {
			tabHost.addTab(tabHost.newTabSpec(titulo).setIndicator(titulo).setContent(this));
		}
		tabHost.setOnTabChangedListener(this);
		onTabChanged(TITULOS[0]);
	}

	@Override
	public void onTabChanged(String tabId) {
		Fragment aba = abas[Arrays.asList(TITULOS).indexOf(tabId)];
		if (aba == abaAtual) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (abaAtual != null) {
			ft.detach(abaAtual);
		}
		if (aba.isDetached()) {
			ft.attach(aba);
		} else {
			ft.add(android.R.id.tabcontent, aba);
		}
		ft.commit();
		getSupportFragmentManager().executePendingTransactions();
		abaAtual = aba;
	}

	// The tabs' own content is empty: the fragments fill the frame.
	@Override
	public View createTabContent(String tag) {
		return new View(this);
	}
}
