/*
 * Checks the Artilharia tab against the server's artilharia table. Online, it lists scorers by
 * goals, and tied players share a place. Offline, it shows the no-connection dialog, and a pull to
 * refresh ends at once.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;

public class ArtilhariaTest extends Harness {

	@Test
	public void listsTheScorersRankedByGoalsWithSharedPlaces() throws Exception {
		table("artilharia", "codigo\tjogador\tescudo\tgols", "1\tBarcos\tgremio-rs\t4",
				"2\tÉdson\tvasco-rj\t2", "3\tHernane\tflamengo-rj\t5", "4\tLeandro Damião\tinternacional-rs\t4");
		MainActivity activity = start("Artilharia");
		ListView lista = (ListView) activity.findViewById(R.id.artilhariaLista);
		idleUntil(() -> lista.getCount() > 0);
		// Hernane's 5 goals come first. Barcos and Leandro Damião tie on 4 and both show 2º, so
		// Édson is 4º, not 3º.
		assertEquals(Arrays.asList("1º|Hernane|5", "2º|Barcos|4", "2º|Leandro Damião|4", "4º|Édson|2"), rows(lista));
	}

	@Test
	public void offlineShowsTheNoConnectionDialogAndAPullEndsTheRefresh() throws Exception {
		offline();
		MainActivity activity = start("Artilharia");
		assertTrue(dialog().startsWith("Você não possui uma conexão ativa de Internet"));
		PullToRefreshListView lista = (PullToRefreshListView) activity.findViewById(R.id.artilhariaLista);
		lista.onRefresh();
		assertFalse(lista.isRefreshing());
	}
}
