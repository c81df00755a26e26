/*
 * Drives the Classificação tab from the server's classificacao table, whose rows carry wins,
 * draws, losses and goals but no points, games, difference or position. It checks the order and
 * derived columns of the three tables that the buttons switch between. It also checks that a pull
 * reloads changed data and that a pull offline shows the no-connection dialog.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClassificacaoTest extends Harness {

	/**
	 * Points, games and goal difference aren't sent, yet the expected rows show them. For example,
	 * 2 wins, 1 draw and 0 losses give 7 points in 3 games.
	 */
	static final String COLUNAS = "tabela\tgrupo\tescudo\tvitorias\tempates\tderrotas\tgolsmarcados\tgolscontra";

	ListView lista;

	/**
	 * Waits for an exact match, so that rows from before a click or a pull can't pass as the new
	 * ones.
	 */
	void esperaLinhas(List<String> linhas) throws Exception {
		idleUntil(() -> rows(lista).equals(linhas));
	}

	@Test
	public void eachButtonShowsItsTableInOrder() throws Exception {
		// Table 0 has two groups, table 1 has one club per group, and table 2 has an empty group.
		table("classificacao", COLUNAS,
				"0\tA\tvasco-rj\t1\t0\t2\t3\t4", "0\tA\tflamengo-rj\t2\t1\t0\t5\t2",
				"0\tB\tgremio-rs\t1\t2\t0\t4\t3",
				"1\tA\tsantos-sp\t0\t0\t1\t0\t1", "1\tB\tbahia-ba\t1\t0\t0\t2\t0",
				// the same points: goal difference first, then goals scored
				"2\t\tsantos-sp\t2\t0\t1\t4\t3", "2\t\tbahia-ba\t2\t0\t1\t6\t3", "2\t\tceara-ce\t2\t0\t1\t5\t2");
		MainActivity activity = start("Classificação");
		lista = (ListView) activity.findViewById(R.id.classificacaoLista);
		// position, points, games, wins, draws, losses, goals for, against, difference
		esperaLinhas(Arrays.asList("Grupo A", "1º|7|3|2|1|0|5|2|3", "2º|3|3|1|0|2|3|4|-1",
				"Grupo B", "1º|5|3|1|2|0|4|3|1"));

		// The button switches to table 1, each group holding its single club.
		activity.findViewById(R.id.btnFarroupilhaClassificacao).performClick();
		esperaLinhas(Arrays.asList("Grupo A", "1º|0|1|0|0|1|0|1|-1", "Grupo B", "1º|3|1|1|0|0|2|0|2"));

		activity.findViewById(R.id.btnFinalClassificacao).performClick();
		// All three have 6 points. bahia-ba and ceara-ce tie on a difference of 3, and bahia-ba's
		// 6 goals beat 5. santos-sp's difference of 1 puts it last. With an empty group there are
		// no header rows.
		esperaLinhas(Arrays.asList("1º|6|3|2|0|1|6|3|3", "2º|6|3|2|0|1|5|2|3", "3º|6|3|2|0|1|4|3|1"));
	}

	@Test
	public void aPullAfterTheServersDataChangedShowsTheNewOrder() throws Exception {
		table("classificacao", COLUNAS, "0\tA\tvasco-rj\t1\t0\t0\t1\t0", "0\tA\tflamengo-rj\t0\t0\t1\t0\t1");
		MainActivity activity = start("Classificação");
		lista = (ListView) activity.findViewById(R.id.classificacaoLista);
		// The Grupo B header shows even though the server's table has no B rows.
		esperaLinhas(Arrays.asList("Grupo A", "1º|3|1|1|0|0|1|0|1", "2º|0|1|0|0|1|0|1|-1", "Grupo B"));

		// Both clubs now have 3 points and swap places: flamengo-rj's difference of 2 beats
		// vasco-rj's -2.
		table("classificacao", COLUNAS, "0\tA\tvasco-rj\t1\t0\t1\t1\t3", "0\tA\tflamengo-rj\t1\t0\t1\t3\t1");
		((PullToRefreshListView) lista).onRefresh();
		esperaLinhas(Arrays.asList("Grupo A", "1º|3|2|1|0|1|3|1|2", "2º|3|2|1|0|1|1|3|-2", "Grupo B"));
		// The pull's indicator may still be spinning when the rows change, so the test waits for
		// it to stop too.
		idleUntil(() -> !((PullToRefreshListView) lista).isRefreshing());
	}

	@Test
	public void offlineAPullShowsTheNoConnectionDialogAndEndsTheRefresh() throws Exception {
		offline();
		MainActivity activity = start("Classificação");
		PullToRefreshListView lista = (PullToRefreshListView) activity.findViewById(R.id.classificacaoLista);
		lista.onRefresh();
		assertTrue(dialog().startsWith("Você não possui uma conexão ativa de Internet"));
		// The refresh ends even though no data came.
		assertFalse(lista.isRefreshing());
	}
}
