/*
 * Shows a bundled asset page, named by the intent's "arquivo" extra, without a title bar and over
 * a transparent background.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class WebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_activity);

		Bundle extras = getIntent().getExtras();
		// Callers must supply this extra as a path relative to the assets folder.
		String arquivo = extras.getString("arquivo");

		WebView sobreWebView = (WebView) findViewById(R.id.webViewSobre);
		sobreWebView.setBackgroundColor(Color.TRANSPARENT);
		sobreWebView.loadUrl("file:///android_asset/" + arquivo);
		sobreWebView.setBackgroundColor(Color.TRANSPARENT);
	}

}
