/*
 * Shows one match from values passed in the launching Intent's extras and lets the user share it
 * on Facebook. onCreate copies the names, goals, badge codes and a date in milliseconds into
 * fields, fills the labels and badges, and registers the activity as the share button's listener.
 * A click runs autorizar, which checks connectivity, logs in when the session is not valid and
 * then calls postToWall. postToWall builds the feed dialog from those same fields. When offline,
 * only an alert is shown.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.util.Date;

public class JogoDetailActivity extends Activity implements View.OnClickListener{
	
	TextView labelMandante;
	TextView labelVisitante;
	TextView labelGolsMandante;
	TextView labelGolsVisitante;
	/**
	 * Built from the DATA extra as milliseconds; a missing key reads as 0, which is the epoch.
	 */
	Date dataDoJogo;
	
	ImageView escudoMandante;
	ImageView escudoVisitante;
	
	Button compartilharButton;

	//FACEBOOK
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	
	/**
	 * These empty defaults are replaced in onCreate. Bundle.getString gives null for an absent
	 * key, and postToWall tests the goal values for that null.
	 */
	String nomeMandante = "";
	String nomeVisitante = "";
	
	String golsMandante = "";
	String golsVisitante = "";
	
	String siglaVisitante = "";
	String siglaMandante = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.jogos_detail);
				
		// getExtras must return a bundle here; an Intent started without extras would fail on this
		// first read.
		nomeMandante = this.getIntent().getExtras().getString("NOMEMANDANTE");		
    	nomeVisitante = this.getIntent().getExtras().getString("NOMEVISITANTE");

		golsMandante = this.getIntent().getExtras().getString("GOLSMANDANTE");
		golsVisitante = this.getIntent().getExtras().getString("GOLSVISITANTE");		
		
		siglaMandante = this.getIntent().getExtras().getString("SIGLAMANDANTE");
		siglaVisitante = this.getIntent().getExtras().getString("SIGLAVISITANTE");
								
		dataDoJogo = new Date(this.getIntent().getExtras().getLong("DATA"));
		
		//find elements
		labelVisitante = (TextView) findViewById(R.id.nomeVisitante);		
		labelMandante = (TextView) findViewById(R.id.nomeMandante);
		labelGolsVisitante = (TextView) findViewById(R.id.golsVisitante);		
		labelGolsMandante = (TextView) findViewById(R.id.golsMandante);	
		
		escudoVisitante = (ImageView) findViewById(R.id.escudoVisitante);		
		escudoMandante = (ImageView) findViewById(R.id.escudoMandante);		
		
		compartilharButton = (Button) findViewById(R.id.compartilharButton);
		
		//set values
		labelVisitante.setText(nomeVisitante);
		labelMandante.setText(nomeMandante);
		labelGolsMandante.setText(golsMandante);
		labelGolsVisitante.setText(golsVisitante);
		
		escudoMandante.setImageDrawable(getResources().getDrawable(Utility.getEscudo(siglaMandante)));
		escudoVisitante.setImageDrawable(getResources().getDrawable(Utility.getEscudo(siglaVisitante)));
		
		// The activity is the only click target registered, and onClick still checks the id before
		// acting.
		compartilharButton.setOnClickListener(this);

	}
	
	/**
	 * Chooses between three paths: offline shows an alert, an invalid session goes through login
	 * first, and a valid session posts at once.
	 */
	private void autorizar() {
		
		if(isOnline()) {
			
			//FACEBOOK
			if (!facebook.isSessionValid()) {
				
		        // Requests publish_stream. The post is made only from onComplete and only if the
		        // session has become valid, so the cancel and error callbacks end the flow
		        // silently.
		        facebook.authorize(this, new String[]{"publish_stream"}, Facebook.FORCE_DIALOG_AUTH, new Facebook.DialogListener() {
		    		
		    		public void onCancel() {}

		    		public void onComplete(Bundle values) {
		    			
		    			if(facebook.isSessionValid()) {
		    				
		    				postToWall();	    				
		    				
		    			}
		    			
		    		}
		    		
		    		public void onError(DialogError e) {}

		    		public void onFacebookError(FacebookError e) {}
		    		
		        });
		        
		    } else {
		    	
		    	postToWall();	    	
		    			    
		    }
			
		} else {
			
			new AlertDialog.Builder(JogoDetailActivity.this)				
			.setMessage("Você precisa de uma conexão ativa de internet para executar esta ação. Verifique sua rede de celular e conexão wi-fi e tente novamente.")					
	    	.setNeutralButton("Fechar", 
	    	    new DialogInterface.OnClickListener() {
	    	        // The button only closes the dialog; nothing is retried.
	    	        public void onClick(DialogInterface dialog, int which) {
	    	            // cancel
	    	        }
	    	 }).show();
			
		}
		
	}
	
	/**
	 * Builds the feed dialog parameters from the fields set in onCreate and opens the dialog; its
	 * listener ignores every outcome.
	 */
	private void postToWall(){
	    
		   Bundle params = new Bundle();
		   params.putString("name","Campeonato Carioca 2013 para Android");

		   // With both goal extras present, the caption is the score: names A and B with goals 2
		   // and 1 give "A 2x1 B". If either is null, the caption shows the match date and time
		   // instead.
		   if(golsMandante!=null && golsVisitante !=  null){					
			   params.putString("caption",nomeMandante + " " + golsMandante + "x"+ golsVisitante + " " + nomeVisitante);
		   }else{ 
			   params.putString("caption","Jogo do " + nomeMandante + " vs. " + nomeVisitante + " " + DateFormat.format("dd/MM/yyyy",dataDoJogo)+ " às " + DateFormat.format("k:mm", dataDoJogo));
		   }

		   params.putString("description", "Baixe agora mesmo o aplicativo Campeonato Carioca 2013 para ter na ponta dos dedos as informações mais importantes da competição!");
		   params.putString("link", "http://market.android.com/details?id=br.com.evlebex.campeonatocarioca2013");
		   params.putString("picture", "http://www.images.example/icone_carioca.png");

		   facebook.dialog(JogoDetailActivity.this, "feed", params, new Facebook.DialogListener() {	
			   @Override
			   public void onFacebookError(FacebookError e) {
				   
			   }
			   @Override
			   public void onError(DialogError e) {
				   
			   }
			   @Override
			   public void onComplete(Bundle values) {
				   
			   }
			   
			   @Override
			   public void onCancel() {
				   
			   }
			});

	   }
	
	public boolean isOnline() {
		
    	// The system connectivity service reports the active network, which is null when none is
    	// active.
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	
    	if (netInfo != null && netInfo.isConnected()) {
    		
    		return true;
    		
    	}
    	
    	return false;
    	
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.compartilharButton) {
			
			 autorizar(); 
			
		}
		
	}

}
