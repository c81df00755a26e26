/*
 * Writes and reads club rows (code, crest, name) in the CLUBE table. Bulk loading runs
 * createInsertStmt, executeInsertStmt per club, then closeInsertStmt, all sharing the insertStmt
 * field and one transaction, while insertClube writes a single row directly. Reads build Clube
 * objects from a cursor and close it before returning.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Clube;

import java.util.ArrayList;

public class DAOClube extends DB{
	SQLiteStatement insertStmt;
	
	public DAOClube(Context context) {
		super(context);
	}

	/**
	 * Returns the new row id, or -1 when the SQLite insert fails; it does not use insertStmt or
	 * the batch transaction.
	 */
	public long insertClube(Clube clube){
	    ContentValues cv = new ContentValues();
	    cv.put("CODIGO", clube.getCodigo());
	    cv.put("ESCUDO", clube.getEscudo());
	    cv.put("NOME", clube.getNome());
	    return database.insert("CLUBE", null, cv);
	}
	
	public void insertClubes(ArrayList<Clube> clubes) {
		createInsertStmt();
		try {
	        for (int i = 0; i < clubes.size(); i++) {
	        	Clube clube = clubes.get(i);
	            executeInsertStmt(clube);
	        }
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
        closeInsertStmt();
	}
	
    public void createInsertStmt() {
    	database.beginTransaction();
        String INSERT = "INSERT INTO CLUBE (CODIGO, ESCUDO, NOME) VALUES (?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }
	
    public void executeInsertStmt(Clube clube) {
        // Index 2 is ESCUDO and 3 is NOME, matching the column list in createInsertStmt rather
        // than the order of the Clube fields.
        insertStmt.bindLong(1, clube.getCodigo());
        insertStmt.bindString(2, clube.getEscudo());
        insertStmt.bindString(3, clube.getNome());
        insertStmt.executeInsert();
    }
    
    public void closeInsertStmt(){
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }
    
	public  ArrayList<Clube> getAllClubes(){
		String[] columns = new String[] { "CODIGO", "ESCUDO", "NOME"};
		
		Cursor c = database.query("CLUBE", columns, null, null, null, null, "CODIGO");
		ArrayList<Clube> clubes = new ArrayList<Clube>();
		int codigo = c.getColumnIndex( "CODIGO" );
		int escudo = c.getColumnIndex( "ESCUDO" );
		int nome = c.getColumnIndex( "NOME" );
		
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Clube clube = new Clube();
			clube.setCodigo(c.getInt(codigo));
			clube.setEscudo(c.getString(escudo));
			clube.setNome(c.getString(nome));
			clubes.add(clube);
		}
		c.close();
		return clubes;
	}	
	
	public  Clube getClubeWithCodigo(int codigoClube){
		String[] columns = new String[] { "CODIGO", "ESCUDO", "NOME"};
		
		// The int code is placed straight into the WHERE text, e.g. 7 gives "CODIGO=7".
		Cursor c = database.query("CLUBE", columns, "CODIGO="+codigoClube, null, null, null, "CODIGO");
		int codigo = c.getColumnIndex( "CODIGO" );
		int escudo = c.getColumnIndex( "ESCUDO" );
		int nome = c.getColumnIndex( "NOME" );
		
		c.moveToFirst();
		Clube clube = null;
		// No matching row leaves the cursor after its end, so null is returned; with several
		// matches only the first by CODIGO is used.
		if(!c.isAfterLast()){
			clube = new Clube();
			clube.setCodigo(c.getInt(codigo));
			clube.setEscudo(c.getString(escudo));
			clube.setNome(c.getString(nome));
		}
		c.close();
		return clube;
	}	
	
    public void deleteAllClubes() {
    	database.delete("CLUBE", null, null);
    }
}
