/*
 * Shows a screen with no title bar whose list is filled by a CampeoesAdapter with a fixed set of
 * rows, one per year.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

public class CampeoesActivity extends Activity {
	

	ListView listaCampeoes;	
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {		
	    super.onCreate(savedInstanceState);
	    //remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    // Comes after the no-title request, which must be made before the content view is set.
	    setContentView(R.layout.campeoes_activity);
	    
	    listaCampeoes = (ListView) findViewById(R.id.campeoesListview);    
	    listaCampeoes.setAdapter(new CampeoesAdapter(this));

	  }
	
}
