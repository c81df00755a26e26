/*
 * Checks that the main screen has five tabs whose tags match their labels, and that selecting each
 * tab puts the expected class into the tab content area with that screen's own list inside it. The
 * loop also checks that the previous tab's list is gone after each switch.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;

public class MainActivityTest extends Harness {

	@Test
	public void showsFiveTabsEachWithItsScreen() {
		MainActivity activity = start("Jogos");
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		String[] titulos = { "Jogos", "Classificação", "Artilharia", "Notícias", "Mais" };
		int[] listas = { R.id.listaJogos, R.id.classificacaoLista, R.id.artilhariaLista, R.id.listaNoticias, R.id.maisLista };
		Class<?>[] telas = { Tab1Fragment.class, Tab2Fragment.class, Tab3Fragment.class, Tab4Fragment.class, MaisActivity.class };
		for (int i = 0; i < 5; i++) {
			// The spec looked up by tag must show that same text as its label, so the tag and the
			// visible title always agree.
			assertEquals(titulos[i], shadowOf(shadowOf(tabHost).getSpecByTag(titulos[i])).getIndicatorLabel());
			tabHost.setCurrentTabByTag(titulos[i]);
			idle();
			assertEquals(telas[i], activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass());
			assertNotNull(activity.findViewById(android.R.id.tabcontent).findViewById(listas[i]));
			// (i + 4) % 5 is the previous tab: for i = 0 it is 4, so the list of "Mais" must be
			// absent while "Jogos" shows.
			assertNull(activity.findViewById(listas[(i + 4) % 5]));
		}
	}
}
