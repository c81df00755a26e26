/*
 * Downloads competition data (clubs, matches grouped by round and bracket, standings tables, top
 * scorers and four RSS news feeds) on a background AsyncTask. It parses JSON with a streaming
 * parser or RSS with SAX, replaces the matching local tables through the DAOs, and then reports on
 * the UI thread through overridable callback methods. Each public get method creates a fresh
 * HttpClient, stores a request code in apiCalled and starts an AsyncDownload. doInBackground
 * dispatches on that code to a download method, and onPostExecute dispatches on it again to call
 * either the matching success method or errorOccurred. Results pass between the two phases only
 * through instance fields, so a second get call on the same instance before the first task ends
 * overwrites apiCalled and client, which both tasks read. Static lock flags shared by every
 * instance make a table write be skipped when another write to the same table group is still
 * running.
 */
package br.com.evlebex.copadobrasil2013.API;

import android.app.Activity;
import android.os.AsyncTask;

import br.com.evlebex.copadobrasil2013.DB.DAOArtilharia;
import br.com.evlebex.copadobrasil2013.DB.DAOChave;
import br.com.evlebex.copadobrasil2013.DB.DAOClassificacao;
import br.com.evlebex.copadobrasil2013.DB.DAOClube;
import br.com.evlebex.copadobrasil2013.DB.DAOJogo;
import br.com.evlebex.copadobrasil2013.DB.DAONoticias;
import br.com.evlebex.copadobrasil2013.DB.DAORodada;
import br.com.evlebex.copadobrasil2013.Model.Artilharia;
import br.com.evlebex.copadobrasil2013.Model.Chave;
import br.com.evlebex.copadobrasil2013.Model.Classificacao;
import br.com.evlebex.copadobrasil2013.Model.Clube;
import br.com.evlebex.copadobrasil2013.Model.Jogo;
import br.com.evlebex.copadobrasil2013.Model.Noticia;
import br.com.evlebex.copadobrasil2013.Model.Rodada;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Every callback here is empty and nothing in this class calls the get methods, so callers use a
 * subclass that overrides the callbacks it needs and then calls the matching get method on the UI
 * thread.
 */
public class FutebasCallMethods {

	
	
	// vars
	static final int apiGetClubes = 1;
	/**
	 * Together with apiGetClubes above, these are the request codes kept in apiCalled; both
	 * doInBackground and onPostExecute compare against them, so each value must stay distinct.
	 */
	static final int apiGetJogos = 2;
	static final int apiGetPiratini = 3;
	static final int apiGetFarroupilha = 4;
	static final int apiGetGeral = 5;
	static final int apiGetArtilharia = 6;
	static final int apiNoticiasGlobo = 7;
	static final int apiNoticiasGoogle = 8;
	static final int apiNoticiasYahoo = 9;
	static final int apiNoticiasTerra = 10;

	/**
	 * Plain static booleans shared by all instances: a writer checks its flag, sets it, writes,
	 * and clears it in finally. If the flag is already set the write is skipped with no error
	 * recorded, so the success callback still fires with the freshly parsed list even though
	 * nothing was stored.
	 */
	static boolean lockJogos = false;
	static boolean lockPiratini = false;
	static boolean lockFarroupilha = false;
	static boolean lockGeral = false;
	static boolean lockArtilharia = false;
	/**
	 * One flag covers all four news feeds, so a save from one feed is skipped while another feed's
	 * save is in progress.
	 */
	static boolean lockNoticia = false;

	/**
	 * Set by a get method before execute and read again on both sides of the task, so it must not
	 * change while a task is running.
	 */
	int apiCalled;
	/**
	 * Replaced on every get call and shut down in doInBackground's finally block, so each client
	 * serves exactly one request.
	 */
	HttpClient client;
	/**
	 * Set by doInBackground's catch blocks or by saveFailed; when true, onPostExecute calls
	 * errorOccurred instead of any success callback.
	 */
	boolean errorOcurred = false;
	/**
	 * Holds one of the user-facing Portuguese messages chosen in doInBackground or saveFailed.
	 */
	String errorMessage;
	JSONObject json;

	
	/**
	 * Lists filled on the background thread and handed to the callbacks in onPostExecute. The
	 * jogos parse also uses clubes as its running de-duplication list, and noticias is shared by
	 * all four feed methods.
	 */
	ArrayList<Clube> clubes;
	ArrayList<Jogo> jogos;
	ArrayList<Artilharia> artilharias;
	ArrayList<Chave> chaves;
	ArrayList<Rodada> rodadas;
	ArrayList<Noticia> noticias;
	ArrayList<Classificacao> classificacoes;

	// activity usada como contexto pelos DAOs nas operações de gravação no banco
	Activity context;
	
	
	/**
	 * The Activity is passed to every DAO constructor, so the download methods that store data
	 * need this constructor. The no-argument one below leaves context null, which is then what
	 * those DAOs receive.
	 */
	public FutebasCallMethods(Activity c) {
		context = c;
	}
	
	public FutebasCallMethods() {
	
	}
	
	// methods
	public void getClubes() {
		// Returns at once; the download, parse and save run later on the AsyncTask worker thread,
		// and the result arrives through getClubesSucceced on the UI thread.
		client = new DefaultHttpClient();

		apiCalled = apiGetClubes;
		// A new task is created for every call because an AsyncTask instance can be executed only
		// once. The task picks its work from apiCalled, not from the "download" argument.
		new AsyncDownload().execute("download");

	}

	/**
	 * The task stores rounds, brackets, clubs and matches, but the callback receives only the
	 * match list.
	 */
	public void getJogos() {
		client = new DefaultHttpClient();

		apiCalled = apiGetJogos;
		new AsyncDownload().execute("download");

	}

	/**
	 * Standings table 0, downloaded from the piratini address and stored with tabela 0 under
	 * lockPiratini.
	 */
	public void getPiratini() {
		client = new DefaultHttpClient();

		apiCalled = apiGetPiratini;
		new AsyncDownload().execute("download");

	}

	/**
	 * Standings table 1, guarded by lockFarroupilha.
	 */
	public void getFarroupilha() {
		client = new DefaultHttpClient();

		apiCalled = apiGetFarroupilha;
		new AsyncDownload().execute("download");

	}

	/**
	 * Standings table 2, guarded by lockGeral.
	 */
	public void getGeral() {
		client = new DefaultHttpClient();

		apiCalled = apiGetGeral;
		new AsyncDownload().execute("download");

	}
	
	public void getArtilharia() {
		client = new DefaultHttpClient();

		apiCalled = apiGetArtilharia;
		new AsyncDownload().execute("download");

	}
	
	/**
	 * The four news methods differ only in their feed address, their SAX handler and the index
	 * passed to deleteAllNoticia: 0 here, then 1, 2 and 3 for the Google, Yahoo and Terra
	 * variants.
	 */
	public void getNoticiaGlobo(){
		
		client = new DefaultHttpClient();
		
		apiCalled = apiNoticiasGlobo;
		new AsyncDownload().execute("download");
	}
	
	public void getNoticiaGoogle(){
		
		client = new DefaultHttpClient();
		
		apiCalled = apiNoticiasGoogle;
		new AsyncDownload().execute("download");
	}
	
	public void getNoticiaYahoo(){
		
		client = new DefaultHttpClient();
		
		apiCalled = apiNoticiasYahoo;
		new AsyncDownload().execute("download");
	}
	
	public void getNoticiaTerra(){
		
		client = new DefaultHttpClient();
		
		apiCalled = apiNoticiasTerra;
		new AsyncDownload().execute("download");
	}

	
	// delegates overrides
	public void getClubesSucceced(ArrayList<Clube> clubes) {

	}
	
	/**
	 * Receives every match of every round and bracket, in document order, each already tagged with
	 * its round and bracket codes.
	 */
	public void getJogosSucceced(ArrayList<Jogo> jogos) {

	}

	/**
	 * Receives the scorer list in the order the server sent it; it is empty when the response had
	 * no "Artilharia" key.
	 */
	public void getArtilhariaSucceed(ArrayList<Artilharia> artilharias){
		
	}

	// one standings table (0 Piratini, 1 Farroupilha, 2 geral), stored before this is called
	public void getClassificacaoSucceed(ArrayList<Classificacao> classificacoes){
		
	}
	
	/**
	 * Like the other news callbacks, receives the list the feed's SAX handler built, after the
	 * stored rows for this feed index were replaced.
	 */
	public void getNoticiasGloboSucceed(ArrayList<Noticia> noticias){
		
	}
	
	public void getNoticiasGoogleSucceed(ArrayList<Noticia> noticias){
		
	}
	

	public void getNoticiasYahooSucceed(ArrayList<Noticia> noticias){
		
	}
	public void getNoticiasTerraSucceed(ArrayList<Noticia> noticias){
		
	}
	/**
	 * Called instead of any success callback when a download, parse or save failed, with a message
	 * ready to show to the user.
	 */
	public void errorOccurred(String errorMessage) {

	}

	// data that could not be stored is reported through errorOccurred, not as a success
	private void saveFailed() {
		// Only marks the failure and does not throw, so the caller's finally block still releases
		// its lock and the download method returns normally.
		errorOcurred = true;
		errorMessage = "Ocorreu um erro ao gravar os dados do servidor.";
	}

	// download and parsers methods
	private ArrayList<Clube> downloadAndParseClubes()
			throws ClientProtocolException, IOException, JSONException {
		// The only download method that stores nothing: it returns its list, and doInBackground
		// assigns it to the clubes field.
		StringBuilder url = new StringBuilder(
				"http://www.blusistemas.com.br/carioca/clubes");
		ArrayList<Clube> clubes = new ArrayList<Clube>();

		HttpGet get = new HttpGet(url.toString());
		// Blocking network call, which is why every download method runs only inside
		// doInBackground.
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		// Any other status, for example 404, becomes an HttpResponseException. That class extends
		// ClientProtocolException, so doInBackground reports it with the connection message.
		if (status == 200) {
			HttpEntity e = r.getEntity();
			String data = EntityUtils.toString(e);

			JSONObject jsonObject = new JSONObject(data);
			// org.json's getJSONArray throws JSONException when the key is missing or is not an
			// array; that surfaces as the processing-error message.
			JSONArray jsonClubes = jsonObject.getJSONArray("Clubes");
			if (jsonClubes != null) {
				for (int i = 0; i < jsonClubes.length(); i++) {
					JSONObject jsonClube = jsonClubes.getJSONObject(i);

					Clube clube = new Clube();
					// getInt and getString throw JSONException on a missing or mistyped field, so
					// one bad club entry fails the whole download rather than being skipped.
					clube.setCodigo(jsonClube.getInt("codigo"));
					clube.setNome(jsonClube.getString("nome"));
					clube.setEscudo(jsonClube.getString("escudo"));

					clubes.add(clube);
				}
			}

		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}

		return clubes;
	}

	private void downloadAndParseJogos() throws ClientProtocolException,
			IOException, JSONException {
		// Expects a root object whose "Rodadas" array holds round objects; each round has a
		// "Chave" array of brackets, and each bracket has a "Jogos" array of matches. The
		// streaming parser walks this in a single pass, building all four lists at once.
		StringBuilder url = new StringBuilder("http://www.blusistemas.com.br/copadobrasil/jogos5");
		// The lists are reset before the request, so earlier results on this instance are gone
		// even if the download fails.
		this.clubes = new ArrayList<Clube>();
		this.rodadas = new ArrayList<Rodada>();
		this.jogos = new ArrayList<Jogo>();
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			String data = EntityUtils.toString(e);

			// Used only for the elapsed time printed to standard output after the save.
			long start = System.currentTimeMillis();
			
			JsonFactory jfactory = new JsonFactory();

			/*** read from string */
			JsonParser jParser = jfactory.createJsonParser(data);
			
			this.chaves = new ArrayList<Chave>();
			// loop until token equal to "}"
			while (jParser.nextToken() != JsonToken.END_OBJECT) {

			    // Only "Rodadas" is descended into; tokens under any other key are stepped over
			    // one at a time by this loop. An object value under another key would therefore
			    // end the loop at its own closing brace.
			    String rodadasStr = jParser.getCurrentName();
			    if ("Rodadas".equals(rodadasStr)){
			    	
			    	
			    	// Moves onto the START_ARRAY token; each nextToken in the loop condition then
			    	// lands on an element's START_OBJECT or on the array's END_ARRAY.
			    	jParser.nextToken();
				while(jParser.nextToken() != JsonToken.END_ARRAY){
					// The round is added to the list before its fields are read and is then filled
					// in through the same reference.
					Rodada rodada =  new Rodada();	
					this.rodadas.add(rodada);
				    while (jParser.nextToken() != JsonToken.END_OBJECT) {

				    	
				        String rodadaItem = jParser.getCurrentName();
				        if ("codigo".equals(rodadaItem)) {
				            jParser.nextToken();
				            // getText plus parseInt accepts a code sent either as a JSON number or
				            // as a numeric string. Non-numeric text throws NumberFormatException,
				            // an unchecked exception that none of doInBackground's catch blocks
				            // handles.
				            rodada.setCodigo(Integer.parseInt(jParser.getText()));
				        } else if ("rodadaNome".equals(rodadaItem)) {
				            jParser.nextToken();
				            rodada.setDescricao(jParser.getText());
				        } else if ("dataInicio".equals(rodadaItem)) {
				            jParser.nextToken();
				            // A JSON null keeps the date null; otherwise the number is read as
				            // milliseconds since the epoch, so 1000 gives a Date one second after
				            // it.
				            if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
				                rodada.setDataInicio(null);
				            }else{
				                rodada.setDataInicio(new Date(jParser.getLongValue()));
				            }
				        } else if ("dataFim".equals(rodadaItem)) {
				            jParser.nextToken();
				            if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
				                rodada.setDataFim(null);
				            }else{
				                rodada.setDataFim(new Date(jParser.getLongValue()));
				            }
				        }
				        else if ("Chave".equals(rodadaItem)) {
				        	// Brackets from every round go into the single chaves list; each
				        	// bracket is tied to its round only through the codes copied onto its
				        	// matches.
				        	jParser.nextToken();
				        	while(jParser.nextToken() != JsonToken.END_ARRAY){
					        	Chave chave = new Chave();
					        	chaves.add(chave);
						        while (jParser.nextToken() != JsonToken.END_OBJECT) {
						        	
						            String chaveItem = jParser.getCurrentName();
						            if ("codigo".equals(chaveItem)) {
						                jParser.nextToken();
						                chave.setCodigo(Integer.parseInt(jParser.getText()));
						            } else if ("nome".equals(chaveItem)) {
						                jParser.nextToken();
						                chave.setNome(jParser.getText());
						            } else if ("ClubeClassificado".equals(chaveItem)) {
						                // After this step the current token is either VALUE_NULL
						                // or the START_OBJECT of the qualified club. From that
						                // object only "codigo" is kept, and its other fields are
						                // stepped over.
						                jParser.nextToken();
						                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
						                	chave.setClubeClassificado(null);
						                }else{
								        	while(jParser.nextToken() != JsonToken.END_OBJECT){
								        		String clubeClassificadoItem = jParser.getCurrentName();
									            if ("codigo".equals(clubeClassificadoItem)) {
									                jParser.nextToken();
									                chave.setClubeClassificado(Integer.parseInt(jParser.getText()));
									            } 	
								        	}	
						                }
						            }
						            else if ("Jogos".equals(chaveItem)) {
							        	jParser.nextToken();
							        	while(jParser.nextToken() != JsonToken.END_ARRAY){
								        	// The round and bracket codes are copied when the
								        	// match is created. As a result, "codigo" must come
								        	// before "Chave" in a round and before "Jogos" in a
								        	// bracket; otherwise the match gets whatever getCodigo
								        	// returns before it was set.
								        	Jogo jogo = new Jogo();
											this.jogos.add(jogo);
											jogo.setCodRodada(rodada.getCodigo());
											jogo.setCodChave(chave.getCodigo());
									        while (jParser.nextToken() != JsonToken.END_OBJECT) {
									            String jogoItem = jParser.getCurrentName();
									            if ("codigo".equals(jogoItem)) {
									                jParser.nextToken();
									                jogo.setCodigo(Integer.parseInt(jParser.getText()));
									            } else if ("data".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setData(null);
									                }else{
									                	jogo.setData(new Date(jParser.getLongValue()));
									                }
									            } else if ("datahora".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setHora(null);
									                }else{
									                	jogo.setHora(new Date(jParser.getLongValue()));
									                }
									            } else if ("golsMandante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setGolsMandante(null);
									                }else{
									                	// Goals are parsed from the token text, so both 2
									                	// and "2" give 2, and a JSON null keeps the value
									                	// null.
									                	jogo.setGolsMandante(Integer.parseInt(jParser.getText()));
									                }
									            } else if ("golsVisitante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setGolsVisitante(null);
									                }else{
									                	jogo.setGolsVisitante(Integer.parseInt(jParser.getText()));
									                }
									            } else if ("localDoJogo".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setLocal(null);
									                }else{
									                	jogo.setLocal(jParser.getText());
									                }
									            }
									            else if ("clasVisitante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setClasVisitante(null);
									                }else{
									                	jogo.setClasVisitante(jParser.getText());
									                }
									            }
									            else if ("clasMandante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setClasMandante(null);
									                }else{
									                	jogo.setClasMandante(jParser.getText());
									                }
									            }
									            else if ("ChaveMandante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setChaveMandante(null);
									                }else{
									                	jogo.setChaveMandante(Integer.parseInt(jParser.getText()));
									                }
									            }else if ("ChaveVisitante".equals(jogoItem)) {
									                jParser.nextToken();
									                if (jParser.getCurrentToken() == JsonToken.VALUE_NULL){
									                	jogo.setChaveVisitante(null);
									                }else{
									                	jogo.setChaveVisitante(Integer.parseInt(jParser.getText()));
									                }
									            }
									            
									            else if ("Mandante".equals(jogoItem)) {
									                // Here nextToken's result is compared directly. For
									                // null, nothing is read and codMandante keeps
									                // whatever value it had; for an object, its fields
									                // are read until that object's END_OBJECT.
									                if (jParser.nextToken() != JsonToken.VALUE_NULL){
									                	Clube clube = new Clube();
										                while (jParser.nextToken() != JsonToken.END_OBJECT) {
										                	String clubeItem = jParser.getCurrentName();
										                	 if ("codigo".equals(clubeItem)) {
													                jParser.nextToken();
													                jogo.setCodMandante(Integer.parseInt(jParser.getText()));
													                // The same code is written both to the match, as its
													                // home-club reference, and to the Clube that may be
													                // added to the club list.
													                clube.setCodigo(Integer.parseInt(jParser.getText()));
													                 
													            }else if ("nomeescudo".equals(clubeItem)) {
													            	 jParser.nextToken();
													                 // The "nomeescudo" value is what the match JSON
													                 // provides for the crest, and it goes into escudo.
													                 clube.setEscudo(jParser.getText());
													            }else if ("nome".equals(clubeItem)) {
													            	 jParser.nextToken();
													                 clube.setNome(jParser.getText());
													            }
										                }
										                
										                // Clubs are de-duplicated by code with a linear
										                // scan, and the first occurrence wins. For example,
										                // if club 7 is the home side in the first match and
										                // the visitor in the fifth, only the first copy,
										                // with its name and crest, is kept.
										                if (!checkClubeExists(clube.getCodigo())){
										                	clubes.add(clube);
										                }
									                }
									                
									            }
									            else if ("Visitante".equals(jogoItem)) {
									                // Mirrors the Mandante branch for the visiting club,
									                // setting codVisitante instead.
									                if (jParser.nextToken() != JsonToken.VALUE_NULL){
									                	Clube clube = new Clube();
										                while (jParser.nextToken() != JsonToken.END_OBJECT) {
										                	String clubeItem = jParser.getCurrentName();
										                	 if ("codigo".equals(clubeItem)) {
													                jParser.nextToken();
													                jogo.setCodVisitante(Integer.parseInt(jParser.getText()));
													                clube.setCodigo(Integer.parseInt(jParser.getText()));
													            }else if ("nomeescudo".equals(clubeItem)) {
													            	 jParser.nextToken();
													                 clube.setEscudo(jParser.getText());
													            }else if ("nome".equals(clubeItem)) {
													            	 jParser.nextToken();
													                 clube.setNome(jParser.getText());
													            }
										                }
										                
									                	if (!checkClubeExists(clube.getCodigo())){
										                	clubes.add(clube);
										                }
									                }
									                
									            }
									        }
							        	}	
						            }
						        }
				        	}
				        }
				    }

				}
				}
			}

			// Saving starts only after the whole document has been parsed. Each table is deleted
			// and then refilled, in the order rounds, brackets, clubs, matches. A failure partway
			// leaves the tables before it already replaced and the ones after it unchanged, and
			// saveFailed reports the failure.
			if (!lockJogos){
				try{
					lockJogos = true;
					
					DAORodada daoRodada = new DAORodada(context);
					daoRodada.open();
					daoRodada.deleteAllRodadas();
					daoRodada.insertRodadas(this.rodadas);
					daoRodada.close();
					
					DAOChave daoChave = new DAOChave(context);
					daoChave.open();
					daoChave.deleteAllChaves();
					daoChave.insertChaves(this.chaves);
					daoChave.close();
					
					DAOClube daoClube = new DAOClube(context);
					daoClube.open();
					daoClube.deleteAllClubes();
					daoClube.insertClubes(this.clubes);
					daoClube.close();
					
					DAOJogo daoJogo = new DAOJogo(context);
					daoJogo.open();
					daoJogo.deleteAllJogos();
					daoJogo.insertJogos(this.jogos);
					daoJogo.close();
					
				}catch(Exception f){
					f.printStackTrace();
					saveFailed();
				}finally{
					// Releasing in finally means a write that throws does not leave the flag set
					// and block later saves.
					lockJogos = false;
				}
			}
			
			long duration = System.currentTimeMillis() - start;
			
			System.out.println("Duracao: " + duration);
			
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	private void downloadAndParseArtilharia() throws ClientProtocolException,
	IOException, JSONException {
		// Expects a root object with an "Artilharia" array of scorer objects, each read field by
		// field as in the jogos parse.
		StringBuilder url = new StringBuilder("http://www.blusistemas.com.br/copadobrasil/artilharia2/");
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			String data = EntityUtils.toString(e);

			
			JsonFactory jfactory = new JsonFactory();

			/*** read from string */
			JsonParser jParser = jfactory.createJsonParser(data);
			
			this.artilharias = new ArrayList<Artilharia>();
			
			// loop until token equal to "}"
			while (jParser.nextToken() != JsonToken.END_OBJECT) {

			    String artilhariaStr = jParser.getCurrentName();
				if ("Artilharia".equals(artilhariaStr)){
					jParser.nextToken();
					while(jParser.nextToken() != JsonToken.END_ARRAY){

						Artilharia artilharia = new Artilharia();
						while (jParser.nextToken() != JsonToken.END_OBJECT) {
							
							
							String nomeEntidade = jParser.getCurrentName();
							
							if ("codigo".equals(nomeEntidade)) {
							    jParser.nextToken();
							    // The code and the goal count go through parseInt on the text,
							    // while the two positions use getIntValue, which requires a
							    // numeric token. A position sent as a string makes the parser
							    // throw, and doInBackground reports that through its IOException
							    // branch.
							    artilharia.setCodigo(Integer.parseInt(jParser.getText()));
							} else if ("nomejogador".equals(nomeEntidade)) {
							    jParser.nextToken();
							    artilharia.setNome(jParser.getText());
							} else if ("nomeescudo".equals(nomeEntidade)) {
							    jParser.nextToken();
							    artilharia.setEscudo(jParser.getText());
							}
							else if ("posicao".equals(nomeEntidade)) {
							    jParser.nextToken();
							    artilharia.setPosicao(jParser.getIntValue());
							}
							else if ("posicaoArray".equals(nomeEntidade)) {
							    jParser.nextToken();
							    artilharia.setPosicaoArray(jParser.getIntValue());
							}
							else if ("numerogols".equals(nomeEntidade)) {
							    jParser.nextToken();
							    artilharia.setGols(Integer.parseInt(jParser.getText()));
							}
						    
						    
						    
						 
						}
						
						// Scorers are added in the order received, and that order is kept in the
						// list passed to the callback.
						this.artilharias.add(artilharia);
					}
					// The save sits inside the "Artilharia" branch, so a response without that key
					// writes nothing and still reports success with an empty list.
					if (!lockArtilharia){
						try{
							lockArtilharia = true;
							
							
							DAOArtilharia daoArtilharia = new DAOArtilharia(context);
							daoArtilharia.open();
							daoArtilharia.deleteAllArtilharias();
							daoArtilharia.insertArtilharia(this.artilharias);
							daoArtilharia.close();
							
						}catch(Exception f){
							saveFailed();
						}finally{
							lockArtilharia = false;
						}
					}
				}
			}

			
			
			
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	/**
	 * Called by doInBackground with a standings address and its table index (0, 1 or 2). The index
	 * chooses both the lock flag and the table that DAOClassificacao replaces.
	 */
	private void downloadAndParseClassificacao(String url, int tabela) throws ClientProtocolException,
	IOException, JSONException {
		HttpGet get = new HttpGet(url);
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			String data = EntityUtils.toString(r.getEntity());
			JsonParser jParser = new JsonFactory().createJsonParser(data);
			this.classificacoes = new ArrayList<Classificacao>();

			// loop until token equal to "}"
			while (jParser.nextToken() != JsonToken.END_OBJECT) {
				if ("Classificacao".equals(jParser.getCurrentName())){
					jParser.nextToken();
					while(jParser.nextToken() != JsonToken.END_ARRAY){
						Classificacao classificacao = new Classificacao();
						while (jParser.nextToken() != JsonToken.END_OBJECT) {
							String campo = jParser.getCurrentName();
							if ("grupo".equals(campo)) {
								jParser.nextToken();
								classificacao.setGrupo(jParser.getText());
							} else if ("nomeescudo".equals(campo)) {
								jParser.nextToken();
								// The "nomeescudo" field is stored as the row's sigla.
								classificacao.setSigla(jParser.getText());
							} else if ("posicao".equals(campo)) {
								jParser.nextToken();
								// Every numeric standings field uses getIntValue, so each one must
								// arrive as a JSON number, not as a quoted string.
								classificacao.setPosicao(jParser.getIntValue());
							} else if ("pontosganhos".equals(campo)) {
								jParser.nextToken();
								classificacao.setPontosGanhos(jParser.getIntValue());
							} else if ("jogos".equals(campo)) {
								jParser.nextToken();
								classificacao.setJogos(jParser.getIntValue());
							} else if ("vitorias".equals(campo)) {
								jParser.nextToken();
								classificacao.setVitorias(jParser.getIntValue());
							} else if ("empates".equals(campo)) {
								jParser.nextToken();
								classificacao.setEmpates(jParser.getIntValue());
							} else if ("derrotas".equals(campo)) {
								jParser.nextToken();
								classificacao.setDerrotas(jParser.getIntValue());
							} else if ("golsmarcados".equals(campo)) {
								jParser.nextToken();
								classificacao.setGolsMarcados(jParser.getIntValue());
							} else if ("golscontra".equals(campo)) {
								jParser.nextToken();
								classificacao.setGolsContra(jParser.getIntValue());
							} else if ("saldodegols".equals(campo)) {
								jParser.nextToken();
								classificacao.setSaldoDeGols(jParser.getIntValue());
							}
						}
						this.classificacoes.add(classificacao);
					}
				}
			}

			// Only the table for this index is replaced, so the three standings downloads can save
			// at the same time without skipping each other.
			if (!isLockedClassificacao(tabela)){
				try{
					lockClassificacao(tabela, true);
					DAOClassificacao daoClassificacao = new DAOClassificacao(context);
					daoClassificacao.open();
					daoClassificacao.replaceTabela(tabela, this.classificacoes);
					daoClassificacao.close();
				}catch(Exception f){
					f.printStackTrace();
					saveFailed();
				}finally{
					lockClassificacao(tabela, false);
				}
			}
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
	}

	// tables 0, 1 and 2 are guarded by lockPiratini, lockFarroupilha and lockGeral
	private static boolean isLockedClassificacao(int tabela) {
		// Any tabela other than 0 or 1, for example 5, reads lockGeral. lockClassificacao below
		// maps indexes the same way, so the check and the set always touch the same flag.
		return tabela == 0 ? lockPiratini : tabela == 1 ? lockFarroupilha : lockGeral;
	}

	private static void lockClassificacao(int tabela, boolean lock) {
		if (tabela == 0) {
			lockPiratini = lock;
		} else if (tabela == 1) {
			lockFarroupilha = lock;
		} else {
			lockGeral = lock;
		}
	}
	
	private void downloadAndParseNoticiaGlobo() throws ClientProtocolException,
	IOException, JSONException, ParserConfigurationException, SAXException {
		// RSS feed read with SAX instead of JSON. The handler class decides which elements become
		// Noticia objects, and this method only runs the parse and stores the result.
		StringBuilder url = new StringBuilder("http://globoesporte.globo.com/servico/semantica/editorias/plantao/futebol/copa-do-brasil/feed.rss");
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			
			
			// This list is replaced by the handler's own list once the parse has finished.
			noticias = new ArrayList<Noticia>();
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace-aware parsing makes the handler receive local names and namespace URIs
			// separately, which the RSS namespaced elements rely on.
			spf.setNamespaceAware(true);

	        // Obtain a SAXParser object from the SAXParserFactory
	        SAXParser sp = spf.newSAXParser();
	        
	        // Obtain the XMLReader from the SAXParser
	        XMLReader xr = sp.getXMLReader();
	        
	        // Create a new NoticiasHandler, our content handler class setting
	        // it on the XMLReader to process the data
	        
	        NoticiasGloboHandler noticiasGloboHandler = new NoticiasGloboHandler();
	        xr.setContentHandler(noticiasGloboHandler);

	        // We have our callback set-up so flick the engine on and
	        // let it rip
	        xr.parse(new InputSource(new StringReader(data)));
	        
	        // Get results from our content handler and put them
	        // somewhere...wherever they need to go
	        noticias = noticiasGloboHandler.getNoticias();
		
	        if (!lockNoticia){
				try{
					lockNoticia = true;
					
					DAONoticias noticia = new DAONoticias(context);
					noticia.open();
					// Index 0 identifies this feed's rows, so only this feed's stored news are
					// cleared before the insert.
					noticia.deleteAllNoticia(0);
					noticia.insertNoticias(noticias);
					noticia.close();
					
				}catch(Exception f){
    				f.printStackTrace();
    				saveFailed();
				}finally{
					lockNoticia = false;
				}
			}
	        
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	private void downloadAndParseNoticiaGoogle() throws ClientProtocolException,
	IOException, JSONException, ParserConfigurationException, SAXException {
		// Same flow as downloadAndParseNoticiaGlobo, using its own handler and feed index 1.
		StringBuilder url = new StringBuilder("https://news.google.com/news/feeds?q=copa%20do%20brasil&output=rss&num=50");
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			
			
			noticias = new ArrayList<Noticia>();
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);

	        // Obtain a SAXParser object from the SAXParserFactory
	        SAXParser sp = spf.newSAXParser();
	        
	        // Obtain the XMLReader from the SAXParser
	        XMLReader xr = sp.getXMLReader();
	        
	        // Create a new NoticiasHandler, our content handler class setting
	        // it on the XMLReader to process the data
	        
	        NoticiasGoogleHandler noticiasGoogleHandler = new NoticiasGoogleHandler();
	        xr.setContentHandler(noticiasGoogleHandler);

	        // We have our callback set-up so flick the engine on and
	        // let it rip
	        xr.parse(new InputSource(new StringReader(data)));
	        
	        // Get results from our content handler and put them
	        // somewhere...wherever they need to go
	        noticias = noticiasGoogleHandler.getNoticias();
		
	        if (!lockNoticia){
				try{
					lockNoticia = true;
					
					DAONoticias noticia = new DAONoticias(context);
					noticia.open();
					// Index 1 is this feed's slot in the news table.
					noticia.deleteAllNoticia(1);
					noticia.insertNoticias(noticias);
					noticia.close();
					
				}catch(Exception f){
    				f.printStackTrace();
    				saveFailed();
				}finally{
					lockNoticia = false;
				}
			}
	        
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	
	
	
	private void downloadAndParseNoticiaYahoo() throws ClientProtocolException,
	IOException, JSONException, ParserConfigurationException, SAXException {
		// Same flow again, with feed index 2.
		StringBuilder url = new StringBuilder("http://br.esporteinterativo.yahoo.com/futebol/copa-brasil/?format=rss");
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			
			
			noticias = new ArrayList<Noticia>();
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);

	        // Obtain a SAXParser object from the SAXParserFactory
	        SAXParser sp = spf.newSAXParser();
	        
	        // Obtain the XMLReader from the SAXParser
	        XMLReader xr = sp.getXMLReader();
	        
	        // Create a new NoticiasHandler, our content handler class setting
	        // it on the XMLReader to process the data
	        
	        NoticiasYahooHandler noticiasYahooHandler = new NoticiasYahooHandler();
	        xr.setContentHandler(noticiasYahooHandler);

	        // We have our callback set-up so flick the engine on and
	        // let it rip
	        xr.parse(new InputSource(new StringReader(data)));
	        
	        // Get results from our content handler and put them
	        // somewhere...wherever they need to go
	        noticias = noticiasYahooHandler.getNoticias();
		
	        if (!lockNoticia){
				try{
					lockNoticia = true;
					
					DAONoticias noticia = new DAONoticias(context);
					noticia.open();
					// Index 2 is this feed's slot.
					noticia.deleteAllNoticia(2);
					noticia.insertNoticias(noticias);
					noticia.close();
					
				}catch(Exception f){
    				f.printStackTrace();
    				saveFailed();
				}finally{
					lockNoticia = false;
				}
			}
	        
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	
	private void downloadAndParseNoticiaTerra() throws ClientProtocolException,
	IOException, JSONException, ParserConfigurationException, SAXException {
		// Same flow, with feed index 3 and an extra re-decoding step before parsing.
		StringBuilder url = new StringBuilder("http://esportes.terra.com.br/rss/Controller?channelid=a47ddeff6d8dc310VgnVCM4000009bcceb0aRCRD&ctName=atomo-noticia&lg=pt-br");
		
		HttpGet get = new HttpGet(url.toString());
		// Adds a request header literally named "charset"; the response is still decoded by
		// EntityUtils from the charset the response declares.
		get.setHeader("charset","utf-8"  );
		
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);
			
			// return correct tatilde
			 String data1 = new String(data.getBytes("ISO-8859-1"), "utf-8");
			 

			noticias = new ArrayList<Noticia>();
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);

	        // Obtain a SAXParser object from the SAXParserFactory
	        SAXParser sp = spf.newSAXParser();
	        
	        // Obtain the XMLReader from the SAXParser
	        XMLReader xr = sp.getXMLReader();
	        
	        // Create a new NoticiasHandler, our content handler class setting
	        // it on the XMLReader to process the data
	        
	        NoticiasTerraHandler noticiasTerraHandler = new NoticiasTerraHandler();
	        xr.setContentHandler(noticiasTerraHandler);

	        // We have our callback set-up so flick the engine on and
	        // let it rip
	        xr.parse(new InputSource(new StringReader(data1)));
	        
	        // Get results from our content handler and put them
	        // somewhere...wherever they need to go
	        noticias = noticiasTerraHandler.getNoticias();
		
	        if (!lockNoticia){
				try{
					lockNoticia = true;
					
					DAONoticias noticia = new DAONoticias(context);
					noticia.open();
					// Index 3 is this feed's slot.
					noticia.deleteAllNoticia(3);
					noticia.insertNoticias(noticias);
					noticia.close();
					
				}catch(Exception f){
    				f.printStackTrace();
    				saveFailed();
				}finally{
					lockNoticia = false;
				}
			}
	        
		} else {
			throw new HttpResponseException(status, r.getStatusLine().getReasonPhrase());
		}
		return; 
	}
	
	
	public boolean checkRodadaExists(int codigo){
		// Linear scan of rodadas, which is only assigned in downloadAndParseJogos, so that method
		// must have run before this is called.
		for (int i=0;i<this.rodadas.size();i++){
			Rodada rodada = rodadas.get(i);
			if (rodada.getCodigo() == codigo){
				return true;
			}
		}
		return false;
	}
	
	public boolean checkClubeExists(int codigo){
		// Linear scan used while parsing matches, so the cost grows with the number of clubs for
		// every home or visiting club read. clubes must already be assigned, which
		// downloadAndParseJogos does before parsing.
		for (int i=0;i< clubes.size();i++){
			Clube clube = clubes.get(i);
			if (clube.getCodigo() == codigo){
				return true;
			}
		}
		return false;
	}
	
	// parallel worker
	public class AsyncDownload extends AsyncTask<String, Integer, String> {

		/**
		 * Runs on an AsyncTask worker thread. Each branch either returns a list or fills fields
		 * itself, and any caught exception is turned into errorOcurred plus a message for
		 * onPostExecute.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			// Raises the priority of the pool thread running this task. AsyncTask reuses its
			// threads, so that thread keeps the raised priority for later tasks.
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

			try {

				if (apiCalled == apiGetClubes) {
					// Only the clubs request returns its list; every other branch writes its
					// results to fields inside the called method.
					clubes = downloadAndParseClubes();
				} else if (apiCalled == apiGetJogos){
					downloadAndParseJogos();
				} else if (apiCalled == apiGetPiratini){
					downloadAndParseClassificacao("http://www.blusistemas.com.br/copadobrasil/piratini", 0);
				} else if (apiCalled == apiGetFarroupilha){
					downloadAndParseClassificacao("http://www.blusistemas.com.br/copadobrasil/farroupilha", 1);
				} else if (apiCalled == apiGetGeral){
					downloadAndParseClassificacao("http://www.blusistemas.com.br/copadobrasil/geral", 2);
				} else if (apiCalled == apiGetArtilharia){
					downloadAndParseArtilharia();
				} else if (apiCalled == apiNoticiasGlobo){
					downloadAndParseNoticiaGlobo();
				} else if (apiCalled == apiNoticiasGoogle){
					downloadAndParseNoticiaGoogle();
				} else if (apiCalled == apiNoticiasYahoo){
					downloadAndParseNoticiaYahoo();
				} else if (apiCalled == apiNoticiasTerra){
					downloadAndParseNoticiaTerra();
				}
			} catch (ClientProtocolException e) {

				// ClientProtocolException extends IOException, so it must be caught before it.
				// HttpResponseException from a non-200 status also lands here, which means a 404
				// shows the same connection message as a lost network.
				errorOcurred = true;
				errorMessage = "Não foi possível obter os dados do servidor, verifique se você possue sinal ou conecte-se a uma rede sem fio.";
			} catch (IOException e) {

				// Jackson's parse errors are IOExceptions, so malformed JSON in the jogos, scorer
				// or standings responses shows this connection message too.
				errorOcurred = true;
				errorMessage = "Não foi possível obter os dados do servidor, verifique se você possue sinal ou conecte-se a uma rede sem fio.";
			} catch (JSONException e) {

				// Raised only by the org.json calls in downloadAndParseClubes.
				errorOcurred = true;
				errorMessage = "Ocorreu um erro ao processar os dados do servidor, verifique se você está utilizando a última versão do software.";
			} catch (SAXException | ParserConfigurationException e) {
				// Raised only by the four news methods, from SAX setup or from parsing the feed.
				errorOcurred = true;
				errorMessage = "Ocorreu um erro ao processar os dados de noticias :(";
			} finally {
				// each call has a client of its own, whose connections end with it
				client.getConnectionManager().shutdown();
			}
			
			// The result is ignored; onPostExecute reads the instance fields instead.
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground returns, so callbacks may touch views.
		 * AsyncTask makes the fields written on the worker thread visible here.
		 */
		@Override
		protected void onPostExecute(String result) {

			if (!errorOcurred) {
			
				if (apiCalled == apiGetClubes) {
					getClubesSucceced(clubes);
				} else if (apiCalled == apiGetJogos){
					// The clubes, rodadas and chaves fields also hold fresh data at this point,
					// but only the match list is passed on.
					getJogosSucceced(jogos);
				} else if (apiCalled == apiGetPiratini || apiCalled == apiGetFarroupilha || apiCalled == apiGetGeral){
					// The three standings codes share one callback, which always receives the list
					// just parsed for whichever table was requested.
					getClassificacaoSucceed(classificacoes);
				} else if (apiCalled == apiGetArtilharia){
					getArtilhariaSucceed(artilharias);
				} else if (apiCalled == apiNoticiasGlobo){
					// The four feeds share the noticias field, so each callback receives whatever
					// the last feed parse on this instance left there.
					getNoticiasGloboSucceed(noticias);
				} else if (apiCalled == apiNoticiasGoogle){
					getNoticiasGoogleSucceed(noticias);
				} else if (apiCalled == apiNoticiasYahoo){
					getNoticiasYahooSucceed(noticias);
				} else if (apiCalled == apiNoticiasTerra){
					getNoticiasTerraSucceed(noticias);
				}

			} else {
				// Any failure, whether download, parse or save, ends here, and no success callback
				// runs for this request.
				errorOccurred(errorMessage);
			}

		}

	}

}
