/*
 * Shows a pull-to-refresh list of matches for one round (Rodada) at a time, read from the local
 * database, in one of two orderings picked by a pair of toggle buttons, with round navigation that
 * wraps around. Creating the view wires the listeners, paints the toggle state, loads the list and
 * then asks the remote API for fresh games. A successful fetch reloads the list from the database,
 * and a pull gesture repeats the fetch. The round index, the ordering flag and the open cursor are
 * shared by every handler, and updateDados must run after any change to them.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.DB.DAOJogo;
import br.com.evlebex.copadobrasil2013.DB.DAORodada;
import br.com.evlebex.copadobrasil2013.Model.Jogo;
import br.com.evlebex.copadobrasil2013.Model.Rodada;
import br.com.evlebex.copadobrasil2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab1Fragment extends Fragment implements View.OnClickListener, PullToRefreshListView.OnRefreshListener, AdapterView.OnItemClickListener{

	Button btnData;
	Button btnChave;
	Button btnRodadaAnterior;
	Button btnRodadaProxima;
	PullToRefreshListView listaJogos;
	TextView txtRodada;
	/**
	 * 0 lists games through getAllJogosCursorByData and highlights btnData; 1 uses
	 * getAllJogosCursorByChave and highlights btnChave. It starts at 0.
	 */
	int selectedTipo;
	ArrayList<Rodada> rodadas;
	/**
	 * Position in rodadas, not a round code; updateDados turns it into a code with getCodigo().
	 */
	int rodadaSelected = 0;
	/**
	 * Cursor behind the list right now; updateDados replaces it and closes the previous one, and
	 * onDetach closes the last one.
	 */
	Cursor c;
	/**
	 * Static, so the jump to today's round happens once per process, not once per fragment
	 * instance.
	 */
	public static boolean isFirstTime = true;
	
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated or wired, and null is returned.
        LinearLayout v = container==null ? null : (LinearLayout) inflater.inflate(R.layout.tab1_fragment, container, false);
        if(!(container==null)){
        	initializeItems(v);
        }
        return v;
    }
	
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }
    private  void initializeItems(LinearLayout v){
    	btnData		= (Button)v.findViewById(R.id.btnPiratini);
    	btnChave	= (Button)v.findViewById(R.id.btnFarroupilha);
    	btnRodadaAnterior = (Button)v.findViewById(R.id.btnRodadaAnt);
    	btnRodadaProxima  = (Button)v.findViewById(R.id.btnRodadaProx);
    	listaJogos		  = (PullToRefreshListView)v.findViewById(R.id.listaJogos);
    	txtRodada		  = (TextView)v.findViewById(R.id.txtRodadaDesc);
    	
    	//Event Listeners
    	btnData.setOnClickListener(this);
    	btnChave.setOnClickListener(this);
    	btnRodadaAnterior.setOnClickListener(this);
    	btnRodadaProxima.setOnClickListener(this);
    	listaJogos.setOnRefreshListener(this);
    	listaJogos.setOnItemClickListener(this);
    	
    	// Local data is shown before the network call, so the list is filled at once and reloaded
    	// later if the fetch succeeds.
    	setButtonBackGrounds();
    	updateDados();
   	 	callApi();
    }
    @Override
    public void onResume() {
    	super.onResume();
    }
	/**
	 * Reloads rounds and games from the database and rebuilds the list adapter for the current
	 * round index and ordering.
	 */
	private void updateDados(){
    	DAOJogo daoJogo = new DAOJogo(getActivity() );
   	    daoJogo.openReadable();  
   	    
   	    
   	    DAORodada daoRodada = new DAORodada(getActivity());
   	    daoRodada.openReadable();
   	    rodadas = daoRodada.getAllRodadas();
   	 // Held so the old cursor is closed only after the list has its new adapter; closing it first
   	 // would leave the list on a closed cursor.
   	 Cursor oldC = c;
   	   
   	    int codRodada;
   	    
   	    try{
   	    	// Throws when rodadas is empty, and getRodadaAtual would too; the catch then uses
   	    	// round code 1 and leaves txtRodada as it was.
   	    	codRodada = rodadas.get(rodadaSelected).getCodigo();
   	    	if(isFirstTime){
   	    		isFirstTime = false;
   	    		System.out.println("getting rodada atual");
   	    		getRodadaAtual();
   	    		codRodada = rodadas.get(rodadaSelected).getCodigo();
   	    	}
   	    	  txtRodada.setText(rodadas.get(rodadaSelected).getDescricao());
   	    }
   	    catch(Exception e){
   	    	codRodada = 1;
   	    	
   	    }
   	    
   	    JogosCursorAdapter jogosAdapter;
   	 
   	    
   	    // The last adapter flag is true only for the date ordering.
   	    if(selectedTipo == 0){
   	    	c = daoJogo.getAllJogosCursorByData(codRodada);
		    jogosAdapter = new JogosCursorAdapter(getActivity(), c, false,true);
   	    }
   	    else{
   	    	c = daoJogo.getAllJogosCursorByChave(codRodada);
		    jogosAdapter = new JogosCursorAdapter(getActivity(), c, false,false);
   	    }
   	    
   	    listaJogos.setAdapter(jogosAdapter);
   	    Utility.tryToCloseCursor(oldC);
   	    daoJogo.close();
   	    daoRodada.close();
    }
    /**
     * Sets rodadaSelected to the round covering today, comparing today's midnight with each
     * round's end date.
     */
    private void getRodadaAtual(){
    	
    	
    	Time today = new Time(Time.getCurrentTimezone());
    	  today.setToNow();
    	  // Second, minute and hour are set to 0, so dataAtual is the start of today in local
    	  // time.
    	  today.set(0,  0,  0,  today.monthDay,  today.month,  today.year);
    	  long dataAtual = today.toMillis(false);
    	Rodada rodadaAnterior = new Rodada();
    	if(rodadas.size()>0){
    		rodadaAnterior= rodadas.get(0);
    	}
    	
    	// Once today reaches the start of the last round, that round is chosen and no scan is
    	// needed.
    	if(dataAtual >= rodadas.get(rodadas.size()-1).getDataInicio().getTime()){
    		rodadaSelected  = rodadas.size()-1;
    	}
    	else{
    		// Walks neighbouring pairs and picks the first round that ends on or after today while
    		// the one before it ended earlier. Example with ends on days 5, 12 and 19 and today on
    		// day 8: at i=0, 5 < 8 and 12 >= 8, so index 1 is chosen. If today is not after the
    		// first round's end, nothing matches and rodadaSelected keeps its value.
    		for(int i=0;i<rodadas.size();i++){
        		Rodada rodadaProxima;
        		if(i==rodadas.size()-1)
        			rodadaProxima = rodadas.get(i);
        		else
        			rodadaProxima = rodadas.get(i+1);
        		
        		System.out.println("Anterior: " + DateFormat.format("dd/MM/yyyy k:mm",rodadaAnterior.getDataFim()));
        		System.out.println("Proxima : " + DateFormat.format("dd/MM/yyyy k:mm",rodadaProxima.getDataFim()));
        		System.out.println("Atual   : " + DateFormat.format("dd/MM/yyyy k:mm",dataAtual));
        		
        		if(rodadaAnterior.getDataFim().getTime()< dataAtual && rodadaProxima.getDataFim().getTime()>=dataAtual){
        			rodadaSelected = i+1;
        			if(rodadaSelected>rodadas.size()-1)
        				rodadaSelected=rodadas.size()-1;
        			// Pushes i past the end so the loop stops at the first match.
        			i  = rodadas.size();
        		}
        		rodadaAnterior = rodadaProxima;
        	}
    	}
    }
    private void callApi(){
    	ConnectionDetector cn = new ConnectionDetector(getActivity());
    	// Runs at start-up and on every pull; without a connection no request is made.
    	if(cn.isConnectingToInternet()){
	       	 
    		FutebasCallMethods futebasCallMethods = new FutebasCallMethods(getActivity()){
	       		 @Override
			 		public void getJogosSucceced(ArrayList<Jogo> jogos) {
			 			// Refreshes from the database, which the superclass is expected to have
			 			// filled, then stops the pull spinner.
			 			super.getJogosSucceced(jogos);
			 			Tab1Fragment.this.updateDados();
			 			Tab1Fragment.this.listaJogos.onRefreshComplete();
			 			
			 		}
	       		 @Override
	       		 public void errorOccurred(String errorMessage) {
	       			 // The spinner is stopped before the dialog so the list does not stay in its
	       			 // refreshing state.
	       			 Tab1Fragment.this.listaJogos.onRefreshComplete();
	       			 super.errorOccurred(errorMessage);
	       			 new AlertDialog.Builder(Tab1Fragment.this.getActivity())
	       		        .setMessage(errorMessage)
	       		        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	       		        @Override
	       		        public void onClick(DialogInterface dialog, int which) {
	       		            // Do nothing.
	       		        }
	       		        }).show();
	       		 }
	       	 };
	   		 futebasCallMethods.getJogos();

    	}
    	else{
    		// The spinner is stopped here too, because a pull gesture leads to this path.
    		listaJogos.onRefreshComplete();
    		Utility.showNotConnectedMessage(getActivity());
    	}
    }  
    /**
     * A selectedTipo other than 0 or 1 leaves both backgrounds untouched.
     */
    private void setButtonBackGrounds(){
		if(selectedTipo==0){
			btnData.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
			btnChave.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
		}
		else if(selectedTipo==1){
			btnData.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnChave.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
    	}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	    	case R.id.btnPiratini:
	    		selectedTipo = 0;
	    		setButtonBackGrounds();
	    		updateDados();
	    	break;
	    	case R.id.btnFarroupilha:
	    		selectedTipo = 1;
	    		setButtonBackGrounds();
	     		updateDados();
	     	break;
	    	case R.id.btnRodadaAnt:
	    		// Moves back with wrap-around: with 3 rounds, index 0 goes to 2. With no rounds
	    		// the index stays put, but the list is still reloaded.
	    		if(rodadas.size()>0){
		    		if (rodadaSelected >0){
		    			rodadaSelected--;
		    		}
		    		else if(rodadaSelected==0){
		    			rodadaSelected = rodadas.size()-1;
		    		}
		    		else{
		    			rodadaSelected = 0;
		    		}
	    		}
	    		updateDados();
	    	break;
	    	case R.id.btnRodadaProx:
	    		if(rodadas.size()>0){
	    			// Moves forward with wrap-around: with 3 rounds, index 2 goes back to 0. An
	    			// index past the end is clamped to the last round.
	    			if(rodadaSelected<rodadas.size()-1){
		    			rodadaSelected++;
		    		}
		    		else if(rodadaSelected==rodadas.size()-1){
		    			rodadaSelected=0;
		    		}
		    		else{
		    			rodadaSelected = rodadas.size()-1;
		    		}
	    		}
	    		updateDados();
	    	break;
	    	default:
	    	break;
    	}
	}
	@Override
	public void onRefresh() {
		callApi();
	}
	@Override
	public void onDetach() {
		// Closes the cursor that the list adapter was still holding.
		Utility.tryToCloseCursor(c);
		super.onDetach();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cursor's HORA is in seconds, and the detail screen reads DATA in milliseconds.
		Cursor cursor = (Cursor) listaJogos.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), JogoDetailActivity.class);
		// Reads the tapped row's columns by name; the ESCUDO columns are passed under the SIGLA
		// keys.
		intent.putExtra("NOMEMANDANTE", cursor.getString(cursor.getColumnIndex("NOMEMANDANTE")));
		intent.putExtra("NOMEVISITANTE", cursor.getString(cursor.getColumnIndex("NOMEVISITANTE")));
		intent.putExtra("GOLSMANDANTE", cursor.getString(cursor.getColumnIndex("GOLSMANDANTE")));
		intent.putExtra("GOLSVISITANTE", cursor.getString(cursor.getColumnIndex("GOLSVISITANTE")));
		intent.putExtra("SIGLAMANDANTE", cursor.getString(cursor.getColumnIndex("ESCUDOMANDANTE")));
		intent.putExtra("SIGLAVISITANTE", cursor.getString(cursor.getColumnIndex("ESCUDOVISITANTE")));
		intent.putExtra("DATA", cursor.getLong(cursor.getColumnIndex("HORA")) * 1000);
		startActivity(intent);
	}
	
	
}
