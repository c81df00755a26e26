/*
 * Stores match rows in the JOGO table and reads them back, alone or joined with CLUBE and CHAVE
 * for display. Bulk loading runs createInsertStmt, executeInsertStmt per match, then
 * closeInsertStmt, sharing the insertStmt field and one transaction opened in the first step and
 * committed in the last. Dates and times are kept as epoch milliseconds from Date.getTime and
 * rebuilt with new Date(long). The cursor methods return open cursors with CODIGO renamed to _id
 * for adapters, and callers close them.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Jogo;

import java.util.ArrayList;
import java.util.Date;

public class DAOJogo extends DB{
	SQLiteStatement insertStmt;
	
	public DAOJogo(Context context) {
		super(context);
	}
		
	/**
	 * Only seven columns are read, so HORA, LOCAL, the classification texts and the bracket fields
	 * stay unset on the returned Jogo objects.
	 */
	public  ArrayList<Jogo> getAllJogos(){
		String[] columns = new String[] { "CODIGO", "DATA", "GOLSMANDANTE", "GOLSVISITANTE", "CODMANDANTE" ,"CODVISITANTE", "CODRODADA"};
		
		Cursor c = database.query("JOGO", columns, null, null, null, null, "CODIGO");
		ArrayList<Jogo> jogos = new ArrayList<Jogo>();
		int codigo = c.getColumnIndex( "CODIGO" );
		int data = c.getColumnIndex( "DATA" );
		int golsMandante = c.getColumnIndex( "GOLSMANDANTE" );
		int golsVisitante = c.getColumnIndex( "GOLSVISITANTE" );
		int codMandante = c.getColumnIndex( "CODMANDANTE" );
		int codVisitante = c.getColumnIndex( "CODVISITANTE" );
		int codRodada = c.getColumnIndex( "CODRODADA" );		
		
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Jogo jogo = new Jogo();
			jogo.setCodigo(c.getInt(codigo));
			// DATA holds epoch milliseconds, so it is rebuilt directly as a Date.
			jogo.setData(new Date(c.getLong(data)));
			jogo.setGolsMandante(c.getInt(golsMandante));
			jogo.setGolsVisitante(c.getInt(golsVisitante));
			jogo.setCodMandante(c.getInt(codMandante));
			jogo.setCodVisitante(c.getInt(codVisitante));
			jogo.setCodRodada(c.getInt(codRodada));
			jogos.add(jogo);
		}
		c.close();
		return jogos;
	}
	
	public void insertJogos(ArrayList<Jogo> jogos) {
		createInsertStmt();
		try {
	        for (int i = 0; i < jogos.size(); i++) {
	        	Jogo jogo = jogos.get(i);
	            executeInsertStmt(jogo);
	        }
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
        closeInsertStmt();
	}
	
    public void createInsertStmt() {
    	database.beginTransaction();
        // Fourteen placeholders map in order to fourteen bind indexes in executeInsertStmt, e.g.
        // index 9 is CHAVEMANDANTE and 14 is CODCHAVE.
        String INSERT = "INSERT INTO JOGO (CODIGO, DATA, HORA, LOCAL, GOLSMANDANTE, GOLSVISITANTE, CLASMANDANTE, CLASVISITANTE, CHAVEMANDANTE, CHAVEVISITANTE, CODMANDANTE, CODVISITANTE, CODRODADA, CODCHAVE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }
	
    public void executeInsertStmt(Jogo jogo) {    	
        insertStmt.bindLong(1, jogo.getCodigo());
        // Each optional field is checked for null before binding, because calling getTime or
        // longValue on null would throw and abort the whole batch.
        if(jogo.getData() != null)
        	insertStmt.bindLong(2, jogo.getData().getTime());
        else
        	insertStmt.bindNull(2);
        
        if(jogo.getHora() != null)
        	insertStmt.bindLong(3, jogo.getHora().getTime());
        else
        	insertStmt.bindNull(3);        
        
        if(jogo.getLocal() != null)
        	insertStmt.bindString(4, jogo.getLocal());
        else
        	insertStmt.bindNull(4);
        
        if(jogo.getGolsMandante() != null)
	        insertStmt.bindLong(5, jogo.getGolsMandante().longValue());
        else
        	insertStmt.bindNull(5);
        
        if(jogo.getGolsVisitante() != null)
	        insertStmt.bindLong(6, jogo.getGolsVisitante().longValue());
        else
        	insertStmt.bindNull(6);
        
        if(jogo.getClasMandante() != null)
	        insertStmt.bindString(7, jogo.getClasMandante());
        else
        	insertStmt.bindNull(7);
        
        if(jogo.getClasVisitante() != null)
	        insertStmt.bindString(8, jogo.getClasVisitante());
        else
        	insertStmt.bindNull(8);
        
        if(jogo.getChaveMandante()!= null)
	        insertStmt.bindLong(9, jogo.getChaveMandante().longValue());
        else
        	insertStmt.bindNull(9);
        
        if(jogo.getChaveVisitante() != null)
	        insertStmt.bindLong(10, jogo.getChaveVisitante().longValue());
        else
        	insertStmt.bindNull(10);
        
        if(jogo.getCodMandante() != null)
	        insertStmt.bindLong(11, jogo.getCodMandante().longValue());
        else
        	insertStmt.bindNull(11);
        
        if(jogo.getCodVisitante() != null)
	        insertStmt.bindLong(12, jogo.getCodVisitante().longValue());
        else
        	insertStmt.bindNull(12);
        
        // Unlike the fields above, round and bracket codes have no NULL branch, so these columns
        // always get the getter's value.
        insertStmt.bindLong(13, jogo.getCodRodada());
        
        insertStmt.bindLong(14, jogo.getCodChave());
        
        insertStmt.executeInsert();
    }
    
    public void closeInsertStmt(){
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }
    
	public  Cursor getAllJogosCursor(){
		// Inner join on both clubs, so a match whose home or away code has no CLUBE row is left
		// out; B and C are two aliases of CLUBE, one per side.
		Cursor c = database.rawQuery("SELECT A.CODIGO AS _id, A.GOLSMANDANTE, A.GOLSVISITANTE, A.CODMANDANTE, B.ESCUDO AS SIGLAMANDANTE, C.ESCUDO AS SIGLAVISITANTE, B.NOME AS NOMEMANDANTE, C.NOME AS NOMEVISITANTE  FROM JOGO A, CLUBE B, CLUBE C WHERE A.CODMANDANTE = B.CODIGO AND A.CODVISITANTE = C.CODIGO ORDER BY DATA", null);
		return c;
	}
	
	public  Cursor getAllJogosCursorByData(int codigoRodada){
		// Left outer joins keep matches whose club codes have no CLUBE row, with NULL names and
		// crests; the round code is concatenated into the SQL and rows sort by HORA.
		Cursor c = database.rawQuery("SELECT JOGO.CODIGO AS _id, JOGO.LOCAL AS LOCAL,JOGO.DATA AS DATA, JOGO.HORA AS HORA, JOGO.GOLSMANDANTE AS GOLSMANDANTE, JOGO.GOLSVISITANTE AS GOLSVISITANTE, CLUBEMANDANTE.NOME AS NOMEMANDANTE, CLUBEVISITANTE.NOME AS NOMEVISITANTE, CLUBEVISITANTE.ESCUDO AS ESCUDOVISITANTE, CLUBEMANDANTE.ESCUDO AS ESCUDOMANDANTE  FROM JOGO LEFT OUTER JOIN CLUBE CLUBEMANDANTE ON (JOGO.CODMANDANTE=CLUBEMANDANTE.CODIGO) LEFT OUTER JOIN CLUBE CLUBEVISITANTE ON (JOGO.CODVISITANTE=CLUBEVISITANTE.CODIGO)  WHERE JOGO.CODRODADA = "+codigoRodada+" ORDER BY HORA ", null);
		return c;
	}	
	
	public  Cursor getAllJogosCursorByChave(int codigoRodada){
		// The comma join with CHAVE, filtered by JOGO.CODCHAVE = CHAVE.CODIGO, drops matches
		// without a bracket while clubs stay left-joined; the parameter filters by round, and rows
		// group by bracket code, then date.
		Cursor c = database.rawQuery("SELECT JOGO.CODIGO AS _id, JOGO.LOCAL AS LOCAL, JOGO.DATA AS DATA, JOGO.HORA AS HORA, JOGO.GOLSMANDANTE AS GOLSMANDANTE, JOGO.GOLSVISITANTE AS GOLSVISITANTE, CLUBEMANDANTE.NOME AS NOMEMANDANTE, CLUBEVISITANTE.NOME AS NOMEVISITANTE, CLUBEVISITANTE.ESCUDO AS ESCUDOVISITANTE, CLUBEMANDANTE.ESCUDO AS ESCUDOMANDANTE, CHAVE.NOME AS CHAVENOME, CHAVE.CODIGO AS CHAVECODIGO FROM JOGO, CHAVE LEFT OUTER JOIN CLUBE CLUBEMANDANTE ON (JOGO.CODMANDANTE=CLUBEMANDANTE.CODIGO) LEFT OUTER JOIN CLUBE CLUBEVISITANTE ON (JOGO.CODVISITANTE=CLUBEVISITANTE.CODIGO)  WHERE  JOGO.CODCHAVE = CHAVE.CODIGO AND JOGO.CODRODADA = "+codigoRodada+" ORDER BY CHAVE.CODIGO, JOGO.DATA ", null);
		return c;
	}	
	
    public void deleteAllJogos() {
    	database.delete("JOGO", null, null);
    }
}
