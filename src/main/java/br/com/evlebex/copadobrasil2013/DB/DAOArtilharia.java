/*
 * Stores and reads scorer rows in the ARTILHARIA table through the inherited database handle.
 * Batch inserts run in three steps: createInsertStmt opens a transaction and compiles the
 * statement into the shared insertStmt field, executeInsertStmt binds one object to it and runs
 * it, and closeInsertStmt marks the transaction successful, ends it and closes the statement.
 * Because the field is shared, one batch must finish before another starts on the same instance.
 * Reads come back either as a list ordered by CODIGO or as an open cursor ordered for display.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Artilharia;

import java.util.ArrayList;

public class DAOArtilharia extends DB{
	SQLiteStatement insertStmt;
	
	public DAOArtilharia(Context context) {
		super(context);
	}

	/**
	 * Single-row insert through ContentValues, outside the batch transaction and without touching
	 * insertStmt; returns the new row id, or -1 if the SQLite insert fails.
	 */
	public long insertArtilharia(Artilharia artilharia){
	    ContentValues cv = new ContentValues();
	    cv.put("CODIGO", artilharia.getCodigo());
	    cv.put("NOME", artilharia.getNome());
	    cv.put("ESCUDO", artilharia.getEscudo());
	    cv.put("POSICAO", artilharia.getPosicao());
	    cv.put("POSICAOARRAY", artilharia.getPosicaoArray());
	    cv.put("GOLS", artilharia.getGols());
	    return database.insert("ARTILHARIA", null, cv);
	}
	
	/**
	 * An empty list still opens and commits an empty transaction; a null list throws from size()
	 * inside the try, so it also passes through abortInsert.
	 */
	public void insertArtilharia(ArrayList<Artilharia> artilharias) {
		createInsertStmt();
		try {
	        for (int i = 0; i < artilharias.size(); i++) {
	        	Artilharia artilharia = artilharias.get(i);
	            executeInsertStmt(artilharia);
	        }
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
        closeInsertStmt();
	}
	
    public void createInsertStmt() {
    	database.beginTransaction();
        String INSERT = "INSERT INTO ARTILHARIA(CODIGO, NOME, ESCUDO, POSICAO, POSICAOARRAY, GOLS) VALUES (?,?,?,?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }
	
    public void executeInsertStmt(Artilharia artilharia) {    	
        // Bind indexes follow the placeholder order in the INSERT text, e.g. index 5 is
        // POSICAOARRAY and 6 is GOLS; reordering the columns there needs the same change here.
        insertStmt.bindLong(1, artilharia.getCodigo());
        insertStmt.bindString(2, artilharia.getNome());
        insertStmt.bindString(3, artilharia.getEscudo());
        insertStmt.bindLong(4, artilharia.getPosicao());
        insertStmt.bindLong(5, artilharia.getPosicaoArray());
        insertStmt.bindLong(6, artilharia.getGols());
        insertStmt.executeInsert();
    }
    
    public void closeInsertStmt(){
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }
    
	public  ArrayList<Artilharia> getAllArtilharias(){
		String[] columns = new String[] { "CODIGO", "NOME", "ESCUDO", "POSICAO", "GOLS", "POSICAOARRAY"};
		
		Cursor c = database.query("ARTILHARIA", columns, null, null, null, null, "CODIGO");
		ArrayList<Artilharia> artilharias = new ArrayList<Artilharia>();
		int codigo = c.getColumnIndex( "CODIGO" );
		int nome = c.getColumnIndex( "NOME" );
		int escudo = c.getColumnIndex( "ESCUDO" );
		int posicao = c.getColumnIndex( "POSICAO" );
		int posicaoarray = c.getColumnIndex( "POSICAOARRAY" );
		int gols = c.getColumnIndex( "GOLS" );
		
		// For an empty result moveToFirst leaves the cursor after its end, so the loop body never
		// runs and an empty list is returned.
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Artilharia artilharia = new Artilharia();
			artilharia.setCodigo(c.getInt(codigo));
			artilharia.setNome(c.getString(nome));
			artilharia.setEscudo(c.getString(escudo));
			artilharia.setPosicao(c.getInt(posicao));
			artilharia.setPosicaoArray(c.getInt(posicaoarray));
			artilharia.setGols(c.getInt(gols));
			artilharias.add(artilharia);
		}
		c.close();
		return artilharias;
	}	
	
	public  Cursor getCursorForAllArtilharia(){
		// CODIGO is renamed _id because Android cursor adapters need a column of that name; the
		// cursor stays open and the caller must close it.
		String[] columns = new String[] { "CODIGO AS _id", "NOME", "ESCUDO", "POSICAO", "GOLS", "POSICAOARRAY"};
		
		// Rows sort by POSICAOARRAY, and rows sharing a POSICAOARRAY value sort by NOME.
		Cursor c = database.query("ARTILHARIA", columns, null, null, null, null, "POSICAOARRAY ASC, NOME ASC");
		return c;
	}	
	
    public void deleteAllArtilharias() {
    	database.delete("ARTILHARIA", null, null);
    }
}
