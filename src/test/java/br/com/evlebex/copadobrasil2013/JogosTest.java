/*
 * Covers the Jogos tab against server tables of four clubs, three rounds, four brackets and five
 * games. The clock set by today decides which round shows on first open. The tests then check the
 * list by date and by bracket, stepping through rounds with the arrows, and the dialogs for a
 * stopped server, an error status and no connection.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import stubs.ReplacementServer;

public class JogosTest extends Harness {

	static final String JOGOS = "codigo\tchave\tdatahora\tlocal\tmandante\tvisitante\tgolsmandante\tgolsvisitante";

	MainActivity activity;

	@Before
	public void tabelas() throws Exception {
		table("clubes", "codigo\tnome\tescudo", "1\tFlamengo\tflamengo-rj", "2\tVasco\tvasco-rj",
				"3\tGrêmio\tgremio-rs", "4\tSantos\tsantos-sp");
		table("rodadas", "codigo\tnome\tinicio\tfim", "1\tPrimeira\t2013-05-01\t2013-05-09",
				"2\tSegunda\t2013-05-10\t2013-05-16", "3\tTerceira\t2013-05-17\t2013-05-23");
		// Brackets 1 and 2 are in round 1, and bracket 2 already names club 3 as classified.
		// Brackets 3 and 4 hold one game each, in rounds 2 and 3.
		table("chaves", "codigo\trodada\tnome\tclassificado", "1\t1\t1\t", "2\t1\t2\t3", "3\t2\t1\t", "4\t3\t1\t");
		// Games 1 to 3 fall in round 1 through brackets 2 and 1. Empty goal columns mark a game as
		// not yet played.
		table("jogos", JOGOS,
				"1\t2\t2013-05-02 16:00\tOlímpico\t3\t4\t2\t0",
				"2\t1\t2013-05-02 21:00\tMaracanã\t1\t2\t1\t1",
				"3\t1\t2013-05-03 19:30\tSão Januário\t2\t1\t\t",
				"4\t3\t2013-05-12 16:00\tVila Belmiro\t4\t3\t\t",
				"5\t4\t2013-05-19 16:00\tMaracanã\t1\t3\t\t");
	}

	void today(String day) throws Exception {
		// Parses the text in the default time zone and sets Robolectric's SystemClock to it.
		SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day).getTime());
	}

	ListView lista() {
		return (ListView) activity.findViewById(R.id.listaJogos);
	}

	String rodada() {
		return ((TextView) activity.findViewById(R.id.txtRodadaDesc)).getText().toString();
	}

	void open() throws Exception {
		activity = start("Jogos");
		// Rows arrive only after the request, so this waits for the first one.
		idleUntil(() -> lista().getCount() > 0);
	}

	@Test
	public void listsTheRoundByDateWithDayHeadersThenByBracket() throws Exception {
		today("2013-05-02 12:00");
		open();
		assertEquals("Primeira", rodada());
		// By date, a day header starts the first row of each date, and games on one day run by
		// time. So Grêmio's 16:00 game comes before the 21:00 one, and the unplayed game shows no
		// score.
		assertEquals(Arrays.asList(
				"02/05/2013|02/05/2013 16:00|Grêmio|2|0|Santos|Olímpico",
				"02/05/2013 21:00|Flamengo|1|1|Vasco|Maracanã",
				"03/05/2013|03/05/2013 19:30|Vasco|Flamengo|São Januário"), rows(lista()));

		activity.findViewById(R.id.btnFarroupilha).performClick();
		// By bracket, a CHAVE header starts the first row of each bracket. Bracket 1 comes first
		// although its games start later than bracket 2's.
		assertEquals(Arrays.asList(
				"CHAVE 1|02/05/2013 21:00|Flamengo|1|1|Vasco|Maracanã",
				"03/05/2013 19:30|Vasco|Flamengo|São Januário",
				"CHAVE 2|02/05/2013 16:00|Grêmio|2|0|Santos|Olímpico"), rows(lista()));
	}

	@Test
	public void arrowsStepThroughTheRoundsAndWrap() throws Exception {
		today("2013-05-02 12:00");
		open();
		activity.findViewById(R.id.btnRodadaProx).performClick();
		assertEquals("Segunda", rodada());
		assertEquals(Arrays.asList("12/05/2013|12/05/2013 16:00|Santos|Grêmio|Vila Belmiro"), rows(lista()));
		activity.findViewById(R.id.btnRodadaProx).performClick();
		// Two more steps pass Terceira and wrap back to Primeira.
		activity.findViewById(R.id.btnRodadaProx).performClick();
		assertEquals("Primeira", rodada());
		// Stepping back from the first round wraps to the last.
		activity.findViewById(R.id.btnRodadaAnt).performClick();
		assertEquals("Terceira", rodada());
	}

	@Test
	public void firstOpenSelectsTheRoundOfToday() throws Exception {
		today("2013-05-16 20:00");
		open();
		// 16 May is Segunda's end date, so Segunda is picked even at 20:00 that day.
		assertEquals("Segunda", rodada());
		assertEquals(Arrays.asList("12/05/2013|12/05/2013 16:00|Santos|Grêmio|Vila Belmiro"), rows(lista()));
	}

	@Test
	public void firstOpenAfterTheLastRoundStartsSelectsTheLastRound() throws Exception {
		today("2013-06-30 20:00");
		open();
		// Past the last round's end date, the last round is chosen.
		assertEquals("Terceira", rodada());
	}

	@Test
	public void refreshWithTheServerDownShowsTheErrorDialog() throws Exception {
		open();
		// The server stops after the first load. Harness starts it again before the next test.
		ReplacementServer.stop();
		((PullToRefreshListView) lista()).onRefresh();
		idleUntil(() -> dialog() != null);
		assertTrue(dialog().startsWith("Não foi possível obter os dados do servidor"));
		// The three rows of the first load stay on screen.
		assertEquals(3, lista().getCount());
		assertFalse(((PullToRefreshListView) lista()).isRefreshing());
	}

	@Test
	public void anErrorStatusFromTheServerShowsTheErrorDialog() throws Exception {
		// a game of a club that the server's tables lack: it answers 500
		table("jogos", JOGOS, "1\t1\t2013-05-02 16:00\tOlímpico\t3\t9\t\t");
		// Game 1 names club 9, which the clubes table lacks.
		activity = start("Jogos");
		idleUntil(() -> dialog() != null);
		assertTrue(dialog().startsWith("Não foi possível obter os dados do servidor"));
	}

	@Test
	public void offlineShowsTheNoConnectionDialog() throws Exception {
		offline();
		activity = start("Jogos");
		assertTrue(dialog().startsWith("Você não possui uma conexão ativa de Internet"));
		// Without a connection the list stays empty.
		assertEquals(0, lista().getCount());
	}
}
