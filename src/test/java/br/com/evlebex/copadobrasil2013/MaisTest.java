/*
 * Drives the rows of the "Mais" tab. tap builds the row's view from the adapter, clicks it and
 * returns the intent it fired. Each test then checks that intent, or builds the activity it names
 * and inspects what that activity shows. The setup opens the app on the "Mais" tab before every
 * test.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MaisTest extends Harness {

	MainActivity activity;

	@Before
	public void mais() {
		activity = start("Mais");
	}

	/** Taps the row and returns the intent that it starts. */
	Intent tap(int position) {
		ListView lista = (ListView) activity.findViewById(R.id.maisLista);
		// The row's view comes from the adapter itself, because the list may not have laid out any
		// children yet; the id passed is 0.
		lista.performItemClick(lista.getAdapter().getView(position, null, lista), position, 0);
		// getNextStartedActivity takes the intent off the queue, so each tap has to be read right
		// after it is made.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void salaDosCampeoesListsTheFinalsNewestFirst() {
		// The intent from the first row is handed to a new CampeoesActivity, so the finals list is
		// checked in the activity that the tap would open.
		CampeoesActivity campeoes = Robolectric.buildActivity(CampeoesActivity.class, tap(0)).setup().get();
		List<String> finais = rows((ListView) campeoes.findViewById(R.id.campeoesListview));
		assertEquals(25, finais.size());
		// Rows come back as their texts joined by "|". Index 1 holding 2012 and index 24 holding
		// 1989 shows the years run newest first.
		assertEquals("2012|Palmeiras|Coritiba", finais.get(1));
		assertEquals("1989|Grêmio|Sport", finais.get(24));
	}

	@Test
	public void avaliarIndicarAndContatoStartTheirIntents() {
		Intent avaliar = tap(1);
		assertEquals(Intent.ACTION_VIEW, avaliar.getAction());
		assertEquals("market://details?id=br.com.evlebex.copadobrasil2013", avaliar.getDataString());

		Intent indicar = tap(2);
		assertEquals(Intent.ACTION_CHOOSER, indicar.getAction());
		// "Indicar" wraps its email in a chooser, so the email's subject and text are read from
		// the chooser's EXTRA_INTENT.
		Intent email = indicar.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Contato app Copa do Brasil 2013", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Baixar o Copa do Brasil 2013"));

		// "Contato" is also a chooser; only the inner ACTION_SEND intent carries the address and
		// subject.
		Intent contato = tap(3).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, contato.getAction());
		assertArrayEquals(new String[] { "contato@empresa.example" }, contato.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Contato app Copa do Brasil 2013", contato.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void sobreShowsThePageShippedInTheAssets() throws Exception {
		WebviewActivity sobre = Robolectric.buildActivity(WebviewActivity.class, tap(4)).setup().get();
		WebView web = (WebView) sobre.findViewById(R.id.webViewSobre);
		assertEquals("file:///android_asset/sobreEvleBex.html", shadowOf(web).getLastLoadedUrl());
		// The URL only names the asset, so the file is opened from the assets as well, to check
		// the page that is actually shipped.
		try (InputStream pagina = sobre.getAssets().open("sobreEvleBex.html")) {
			assertTrue(new String(pagina.readAllBytes(), StandardCharsets.UTF_8).contains("Empresa Exemplo"));
		}
	}
}
