/*
 * Opens a game's detail screen by tapping a row of the Jogos list, as a user would. It then checks
 * the score, a crest and the text that sharing shows, for a played and an unplayed game. Sharing
 * needs a connection, so the offline case expects the connection dialog instead.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class JogoDetailTest extends Harness {

	JogoDetailActivity detalhe;

	@Before
	public void jogos() throws Exception {
		table("clubes", "codigo\tnome\tescudo", "1\tFlamengo\tflamengo-rj", "2\tVasco\tvasco-rj");
		table("rodadas", "codigo\tnome\tinicio\tfim", "1\tPrimeira\t2013-05-01\t2013-05-09");
		// One bracket in round 1, with the classified column empty, so no club has gone through
		// yet.
		table("chaves", "codigo\trodada\tnome\tclassificado", "1\t1\t1\t");
		// The second game's goal columns are empty, which is how an unplayed game is given.
		table("jogos", "codigo\tchave\tdatahora\tlocal\tmandante\tvisitante\tgolsmandante\tgolsvisitante",
				"1\t1\t2013-05-02 21:00\tMaracanã\t1\t2\t2\t1",
				"2\t1\t2013-05-03 19:30\tSão Januário\t2\t1\t\t");
	}

	/** Taps the game in the Jogos list and opens the screen that the tap starts. */
	void tap(int position) throws Exception {
		MainActivity activity = start("Jogos");
		ListView lista = (ListView) activity.findViewById(R.id.listaJogos);
		idleUntil(() -> lista.getCount() == 2);
		lista.performItemClick(lista.getAdapter().getView(position, null, lista), position, 0);
		// The detail screen is built from the intent that the tap started, so it gets exactly the
		// extras that the list passes.
		detalhe = Robolectric.buildActivity(JogoDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	String text(int id) {
		return ((TextView) detalhe.findViewById(id)).getText().toString();
	}

	void share() {
		detalhe.findViewById(R.id.compartilharButton).performClick();
		idle();
	}

	@Test
	public void aPlayedGameShowsItsScoreAndSharesIt() throws Exception {
		tap(0);
		assertEquals("Flamengo 2 x 1 Vasco", text(R.id.nomeMandante) + " " + text(R.id.golsMandante) + " x "
				+ text(R.id.golsVisitante) + " " + text(R.id.nomeVisitante));
		ImageView escudo = (ImageView) detalhe.findViewById(R.id.escudoVisitante);
		// The crest key vasco-rj resolves to the drawable vasco_rj.
		assertEquals(R.drawable.vasco_rj, shadowOf(escudo.getDrawable()).getCreatedFromResId());
		share();
		// A played game shares the score with no spaces around the x.
		assertEquals("Flamengo 2x1 Vasco", dialog());
	}

	@Test
	public void aGameNotPlayedSharesItsDateAndTime() throws Exception {
		tap(1);
		share();
		// An unplayed game shares home and away names with its date and time. Here Vasco is at
		// home.
		assertEquals("Jogo do Vasco vs. Flamengo 03/05/2013 às 19:30", dialog());
	}

	@Test
	public void offlineTheShareShowsTheConnectionDialog() throws Exception {
		tap(0);
		// The network is dropped only after the screen has opened, so the list still loaded.
		offline();
		share();
		assertTrue(dialog().startsWith("Você precisa de uma conexão ativa de internet"));
	}
}
