/*
 * Feeds the news tab from a five-row table: one item each for sources 0, 1 and 3, and two for
 * source 2. The tests pick a source by its button and wait until the list fills. They then check
 * the list's order and date format, what the stored news holds, and the detail screen opened by a
 * tap. They also check each source's own handling of links, accents and https, and the dialog
 * shown with no connection.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.DB.DAONoticias;
import br.com.evlebex.copadobrasil2013.Model.Noticia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticiasTest extends Harness {

	MainActivity activity;
	ListView lista;

	@Before
	public void noticias() throws Exception {
		// The first column is the source's index: 0 Globo, 1 Google, 2 Yahoo, 3 Terra. Giving
		// Yahoo two items out of date order lets the newest-first sort be seen.
		table("noticias", "fonte\tpublicada\ttitulo\tlink\tdescricao",
				"0\t2013-05-02 10:00\tFla vence\thttp://globoesporte.globo.com/fla.html\tGlobo",
				"1\t2013-05-03 11:00\tGoogle ontem\thttp://noticias.example/1\tGoogle",
				"2\t2013-05-02 09:30\tYahoo antes\thttp://yahoo.example/1\tYahoo",
				"2\t2013-05-04 18:15\tYahoo depois\thttp://yahoo.example/2\tYahoo",
				"3\t2013-05-05 08:00\tGrêmio bate São Paulo\thttp://terra.example/1\tTerra");
	}

	/** Picks a source by its button and waits for its feed. */
	void fonte(int botao) throws Exception {
		activity.findViewById(botao).performClick();
		// Loading happens in the background, so the wait ends only once the list has at least one
		// row.
		idleUntil(() -> lista.getCount() > 0);
	}

	@Test
	public void aSourceListsItsNewsNewestFirstAndATapOpensTheLink() throws Exception {
		activity = start("Notícias");
		lista = (ListView) activity.findViewById(R.id.listaNoticias);
		fonte(R.id.btnYahooNoticias);
		// 2013-05-04 18:15 comes before 2013-05-02 09:30. Dates are shown as dd/MM/yyyy with the
		// hour unpadded, so 09:30 reads 9:30.
		assertEquals(Arrays.asList("Yahoo depois|04/05/2013 18:15", "Yahoo antes|02/05/2013 9:30"), rows(lista));
		DAONoticias dao = new DAONoticias(activity);
		dao.openReadable();
		// Reading source 2 back through DAONoticias shows the fetched items were stored, newest
		// first.
		assertEquals("http://yahoo.example/2", dao.getNoticias(2).get(0).getLink());

		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailNoticiasActivity.class.getName(), intent.getComponent().getClassName());
		DetailNoticiasActivity detalhe = Robolectric.buildActivity(DetailNoticiasActivity.class, intent).setup().get();
		WebView web = (WebView) detalhe.findViewById(R.id.webViewNoticias);
		assertEquals("http://yahoo.example/2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void eachSourceKeepsItsOwnRules() throws Exception {
		activity = start("Notícias");
		lista = (ListView) activity.findViewById(R.id.listaNoticias);

		// Globo hands its own news on, with links on the m. host
		final List<Noticia> globo = new ArrayList<Noticia>();
		// The success callback is overridden to collect Globo's items directly, since this check
		// goes through FutebasCallMethods and not through the list.
		new FutebasCallMethods(activity) {
			@Override
			public void getNoticiasGloboSucceed(ArrayList<Noticia> noticias) {
				globo.addAll(noticias);
			}
		}.getNoticiaGlobo();
		idleUntil(() -> !globo.isEmpty());
		// The table's link on globoesporte.globo.com comes back on the m. host.
		assertEquals("http://m.globoesporte.globo.com/fla.html", globo.get(0).getLink());

		// Terra's accents survive its decoding again
		fonte(R.id.btnTerraNoticias);
		assertEquals(Arrays.asList("Grêmio bate São Paulo|05/05/2013 8:00"), rows(lista));

		// Google's feed comes over https
		fonte(R.id.btnGoogleNoticias);
		assertEquals(Arrays.asList("Google ontem|03/05/2013 11:00"), rows(lista));
	}

	@Test
	public void offlineShowsTheNoConnectionDialog() throws Exception {
		// Going offline before the tab opens makes its first load fail, which brings up the
		// dialog.
		offline();
		start("Notícias");
		assertTrue(dialog().startsWith("Você não possui uma conexão ativa de Internet"));
	}
}
