package br.com.evlebex.copadobrasil2013;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import br.com.evlebex.copadobrasil2013.DB.DB;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ReplacementServer;

/**
 * What the screen tests share: the replacement server on each test's own tables, a fresh app
 * process for each test (the app keeps its database helper and a few flags in statics), and ways
 * to wait for the app's requests and read what it shows.
 */
@RunWith(AppTestRunner.class)
public abstract class Harness {

	@Rule
	public TemporaryFolder dados = new TemporaryFolder();

	@Before
	public void freshProcess() throws Exception {
		// started again after a test that stopped it
		ReplacementServer.start();
		System.setProperty(ReplacementServer.DATA, dados.getRoot().getPath());
		Field helper = DB.class.getDeclaredField("databaseHelper");
		helper.setAccessible(true);
		helper.set(null, null);
		Tab1Fragment.isFirstTime = true;
		Tab4Fragment.selectedNews = 0;
	}

	/** Writes the server's table: its header line, then the rows. */
	void table(String name, String... lines) throws Exception {
		Files.write(dados.getRoot().toPath().resolve(name + ".tsv"), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	MainActivity start(String tab) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, while the app's requests run. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** The message of the dialog on screen, or null. */
	static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** Each row of the list as the texts that it shows, joined by "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (!text.isEmpty()) {
					texts.append(texts.length() > 0 ? "|" : "").append(text);
				}
			}
		}
		return texts.toString();
	}
}
