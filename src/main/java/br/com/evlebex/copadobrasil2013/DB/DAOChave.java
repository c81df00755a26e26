/*
 * Bulk-loads rows into the CHAVE table and clears it, using a transaction opened in
 * createInsertStmt, one executeInsertStmt per item on the shared insertStmt field, and
 * closeInsertStmt to commit and release it.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Chave;

import java.util.ArrayList;

public class DAOChave extends DB{
	SQLiteStatement insertStmt;
	
	public DAOChave(Context context) {
		super(context);
	}
	
	public void insertChaves(ArrayList<Chave> chaves) {
		createInsertStmt();
		try {
	        for (int i = 0; i < chaves.size(); i++) {
	        	Chave chave = chaves.get(i);
	            executeInsertStmt(chave);
	        }
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
        closeInsertStmt();
	}
	
    public void createInsertStmt() {
    	database.beginTransaction();
        String INSERT = "INSERT INTO CHAVE(CODIGO, NOME, CLUBE_CLASSIFICADO) VALUES (?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }
	
    public void executeInsertStmt(Chave chave) {
        insertStmt.bindLong(1, chave.getCodigo());
        insertStmt.bindString(2, chave.getNome());
        // The classified club is optional, so a null value is stored as SQL NULL instead of being
        // unboxed, which would throw and abort the whole batch.
        if(chave.getClubeClassificado() != null)
        	insertStmt.bindLong(3, chave.getClubeClassificado());
        else
        	insertStmt.bindNull(3);
        insertStmt.executeInsert();
    }
    
    public void closeInsertStmt(){
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }
	
    public void deleteAllChaves() {
    	database.delete("CHAVE", null, null);
    }
}
