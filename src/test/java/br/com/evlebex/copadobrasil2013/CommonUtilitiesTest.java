/*
 * Checks that CommonUtilities.displayMessage sends one broadcast carrying DISPLAY_MESSAGE_ACTION
 * and the text under EXTRA_MESSAGE.
 */
package br.com.evlebex.copadobrasil2013;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import br.com.evlebex.copadobrasil2013.push.CommonUtilities;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Uses AppTestRunner directly rather than Harness, as no server, database or screen is needed.
 * Robolectric still records the broadcasts.
 */
@RunWith(AppTestRunner.class)
public class CommonUtilitiesTest {

	@Test
	public void displayMessageBroadcastsTheMessage() {
		Application app = RuntimeEnvironment.getApplication();
		CommonUtilities.displayMessage(app, "Gol do Flamengo");
		List<Intent> enviados = shadowOf(app).getBroadcastIntents();
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, enviados.get(0).getAction());
		assertEquals("Gol do Flamengo", enviados.get(0).getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
