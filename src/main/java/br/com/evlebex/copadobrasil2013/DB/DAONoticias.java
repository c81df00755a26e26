/*
 * Keeps news rows in the NOTICIA table, grouped by a numeric source code FONTE, and reads or
 * deletes them per source. Bulk loading runs createInsertStmt, executeInsertStmt per item, then
 * closeInsertStmt on the shared insertStmt field within one transaction, while insertNoticia
 * writes a single row directly. Reads return either a list ordered by _id or an open cursor
 * ordered by DATA.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Noticia;

import java.util.ArrayList;

public class DAONoticias extends DB{
	SQLiteStatement insertStmt;
	
	public DAONoticias(Context context) {
		super(context);
	}

	public long insertNoticia(Noticia noticia){
	    ContentValues cv = new ContentValues();
	    // _id is written as NULL here, matching the literal NULL in the batch INSERT; no key comes
	    // from the Noticia object.
	    cv.putNull("_id");
	    cv.put("TITULO", noticia.getTitulo());
	    cv.put("DESCRICAO", noticia.getDescricao());
	    cv.put("DATA", noticia.getData());
	    cv.put("FONTE", noticia.getFonte());
	    cv.put("LINK", noticia.getLink());
	    return database.insert("NOTICIA", null, cv);
	}
	
	public void insertNoticias(ArrayList<Noticia> noticias) {
		createInsertStmt();
		try {
	        for (int i = 0; i < noticias.size(); i++) {
	        	Noticia noticia = noticias.get(i);
	            executeInsertStmt(noticia);
	        }
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
        closeInsertStmt();
	}
	
    public void createInsertStmt() {
    	database.beginTransaction();
        String INSERT = "INSERT INTO NOTICIA(_id, TITULO, DESCRICAO, DATA, FONTE, LINK) VALUES (NULL,?,?,?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }
	
    public void executeInsertStmt(Noticia noticia) {    	
        // Indexes start at 1 on TITULO because _id is fixed in the SQL text rather than bound.
        insertStmt.bindString(1, noticia.getTitulo());
        insertStmt.bindString(2, noticia.getDescricao());
        insertStmt.bindLong(3, noticia.getData());
        insertStmt.bindLong(4, noticia.getFonte());
        insertStmt.bindString(5, noticia.getLink());
        insertStmt.executeInsert();
    }
    
    public void closeInsertStmt(){
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }
    
	public  ArrayList<Noticia> getNoticias(int fonte){
		String[] columns = new String[] { "_id", "TITULO", "DESCRICAO", "DATA", "FONTE", "LINK"};
		
		Cursor c = database.query("NOTICIA", columns, "FONTE = "+fonte, null, null, null, "_id");
		ArrayList<Noticia> noticias = new ArrayList<Noticia>();
		int titulo = c.getColumnIndex( "TITULO" );
		int descricao = c.getColumnIndex( "DESCRICAO" );
		int data = c.getColumnIndex( "DATA" );
		int link = c.getColumnIndex( "LINK" );
		
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Noticia noticia = new Noticia();
			noticia.setTitulo(c.getString(titulo));
			noticia.setDescricao(c.getString(descricao));
			noticia.setData(c.getLong(data));
			// FONTE is not read from the cursor; the parameter is reused instead, which matches
			// every row because the query filters on it.
			noticia.setFonte(fonte);
			noticia.setLink(c.getString(link));
			noticias.add(noticia);
		}
		c.close();
		return noticias;
	}	
	
	public  Cursor getCursorNoticias(int fonte){
		String[] columns = new String[] { "_id", "TITULO", "DESCRICAO", "DATA", "FONTE", "LINK"};
		
		// DATA DESC puts the largest DATA value first, and the cursor is left open for the caller.
		Cursor c = database.query("NOTICIA", columns, "FONTE = "+fonte, null, null, null, "DATA DESC");
		return c;
	}	
	
    /**
     * Deletes only rows of the given source, e.g. 3 builds "FONTE = 3"; the no-argument overload
     * below empties the whole table.
     */
    public void deleteAllNoticia(int fonte) {
    	database.delete("NOTICIA", "FONTE = "+fonte, null);
    }
    
    public void deleteAllNoticia() {
    	database.delete("NOTICIA", null, null);
    }
}
