/*
 * Calls FutebasCallMethods.getClubes against the server's clubes table. It checks that the success
 * callback hands over every column of a club, using the second row, whose name and crest key
 * contain spaces.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.Model.Clube;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClubesTest extends Harness {

	@Test
	public void getClubesHandsOnTheServersClubs() throws Exception {
		table("clubes", "codigo\tnome\tescudo", "7\tFlamengo\tflamengo-rj", "9\tPonte Preta\tponte preta-sp");
		final List<Clube> recebidos = new ArrayList<Clube>();
		// The callback is overridden on an anonymous subclass to collect what arrives. idleUntil
		// then waits for it, since the call completes asynchronously.
		new FutebasCallMethods() {
			@Override
			public void getClubesSucceced(ArrayList<Clube> clubes) {
				recebidos.addAll(clubes);
			}
		}.getClubes();
		idleUntil(() -> !recebidos.isEmpty());
		assertEquals(9, recebidos.get(1).getCodigo());
		assertEquals("Ponte Preta", recebidos.get(1).getNome());
		assertEquals("ponte preta-sp", recebidos.get(1).getEscudo());
	}
}
