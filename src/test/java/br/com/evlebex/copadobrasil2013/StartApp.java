package br.com.evlebex.copadobrasil2013;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import stubs.ReplacementServer;

/**
 * The start command of the README, not a test: starts the replacement server on its sample data
 * (stubs/data), builds MainActivity under Robolectric as a phone would, and prints what each tab
 * shows. JUnit only carries it into Robolectric's sandbox.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		int exit = 0;
		for (Failure failure : JUnitCore.runClasses(StartApp.class).getFailures()) {
			System.out.println(failure.getTrace());
			exit = 1;
		}
		ReplacementServer.stop();
		System.exit(exit);
	}

	@Test
	public void show() throws Exception {
		ReplacementServer.start();
		// Robolectric's clock starts in 1970: today is today, as on a phone
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		for (String titulo : MainActivity.TITULOS) {
			tabHost.setCurrentTabByTag(titulo);
			// the tab's requests run in the background and end on the main looper
			for (int i = 0; i < 50; i++) {
				Thread.sleep(20);
				Harness.idle();
			}
			System.out.println("== " + titulo);
			print(activity.findViewById(android.R.id.tabcontent));
			if (Harness.dialog() != null) {
				System.out.println("[diálogo] " + Harness.dialog());
				org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
			}
		}
	}

	static void print(View view) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("  " + Harness.texts(list.getAdapter().getView(i, null, list)));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (!Harness.texts(view).isEmpty()) {
			System.out.println(Harness.texts(view));
		}
	}
}
