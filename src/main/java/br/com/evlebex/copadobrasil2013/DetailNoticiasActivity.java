package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one news item's page. Tab4Fragment passes its link under the key "LINK".
 */
public class DetailNoticiasActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticias_detail_activity);

		WebView noticiaWebView = (WebView) findViewById(R.id.webViewNoticias);
		noticiaWebView.loadUrl(getIntent().getExtras().getString("LINK"));
	}

}
