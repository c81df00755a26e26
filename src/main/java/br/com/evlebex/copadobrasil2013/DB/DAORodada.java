/*
 * Stores and reads rounds in the RODADA table through the database handle inherited from DB, so
 * open() or openReadable() must run before any method here. insertRodada writes one row, while
 * insertRodadas puts a whole list in one transaction: createInsertStmt begins it and compiles the
 * shared statement, executeInsertStmt binds and runs that statement once per round, and
 * closeInsertStmt commits and releases it. The readers build new Rodada objects from a cursor
 * ordered by DATAINICIO, and deleteAllRodadas empties the table.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Rodada;

import java.util.ArrayList;
import java.util.Date;

public class DAORodada extends DB {

    /**
     * Set by createInsertStmt and used until closeInsertStmt or abortInsert closes it; calling
     * executeInsertStmt first hits a null statement, and one DAO can run only one batch at a time.
     */
    SQLiteStatement insertStmt;

    public DAORodada(Context context) {
        super(context);
    }

    /**
     * Both dates must be non-null here because getTime() is called on them, and they are stored as
     * getTime() gives them. Returns the new row id, or -1 when the insert fails, for example on a
     * duplicate CODIGO.
     */
    public long insertRodada(Rodada r) {
        ContentValues cv = new ContentValues();
        cv.put("CODIGO", r.getCodigo());
        cv.put("DATAINICIO", r.getDataInicio().getTime());
        cv.put("DATAFIM",r.getDataFim().getTime());
        cv.put("DESCRICAO",r.getDescricao());
        return database.insert("RODADA", null, cv);
    }

    /**
     * All rounds are inserted or none are: a RuntimeException from any row, such as the constraint
     * error a duplicate CODIGO raises, goes to abortInsert, which rolls the batch back, and is
     * then rethrown. An empty list still begins and commits an empty transaction.
     */
    public void insertRodadas(ArrayList<Rodada> list) {
        this.createInsertStmt();
        try {
            for (int i = 0; i < list.size(); i++) {
                Rodada t = list.get(i);
                this.executeInsertStmt(t);

            }
        } catch (RuntimeException e) {
            abortInsert(insertStmt);
            throw e;
        }
        // Reached only when every row succeeded, so the commit in closeInsertStmt never sees a
        // partial batch.
        this.closeInsertStmt();

    }

    public void createInsertStmt() {
        database.beginTransaction();
        String INSERT = "INSERT INTO RODADA(CODIGO, DATAINICIO, DATAFIM, DESCRICAO) VALUES (?,?,?,?)";
        insertStmt = database.compileStatement(INSERT);
    }

    /**
     * Unlike insertRodada, null dates are accepted here and stored as SQL NULL; the description
     * still has to satisfy the NOT NULL on DESCRICAO.
     */
    public void executeInsertStmt(Rodada r) {
        insertStmt.bindLong(1, r.getCodigo());
        if (r.getDataInicio() != null) {
            insertStmt.bindLong(2, r.getDataInicio().getTime());
        } else {
            insertStmt.bindNull(2);
        }
        if (r.getDataFim() != null) {
            insertStmt.bindLong(3, r.getDataFim().getTime());
        } else {
            insertStmt.bindNull(3);
        }
        insertStmt.bindString(4, r.getDescricao());

        insertStmt.executeInsert();
    }

    public void closeInsertStmt() {
        database.setTransactionSuccessful();
        database.endTransaction();
        insertStmt.close();
    }

    /**
     * Rows come back ordered by DATAINICIO. The feed's dates are epoch seconds, kept as they are by
     * FutebasCallMethods and insertRodadas, so the stored value is multiplied by 1000 here: 1500
     * becomes 1500000 ms.
     */
    public ArrayList<Rodada> getAllRodadas() {
        final String[] columns = {"CODIGO", "DATAINICIO", "DATAFIM", "DESCRICAO"};
        Cursor c = database.query("RODADA", columns, null, null, null, null, "DATAINICIO");
        ArrayList<Rodada> results = new ArrayList<Rodada>();

        final int CODIGO_COLUMN = c.getColumnIndex("CODIGO");
        final int DATAINICIO_COLUMN = c.getColumnIndex("DATAINICIO");
        final int DATAFIM_COLUMN = c.getColumnIndex("DATAFIM");
        final int DESCRICAO_COLUMN = c.getColumnIndex("DESCRICAO");

        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and an empty list is returned.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            Rodada r = new Rodada();
            r.setCodigo(c.getInt(CODIGO_COLUMN));
            r.setDataInicio(new Date(c.getLong(DATAINICIO_COLUMN)*1000));
            r.setDataFim(new Date(c.getLong(DATAFIM_COLUMN)*1000));
            r.setDescricao(c.getString(DESCRICAO_COLUMN));

            results.add(r);
        }
        if (c != null)
            c.close();

        return results;
    }

    /**
     * The turn code is concatenated into the where clause as an int. Stored dates go to Date
     * unchanged, so 1500 gives 1500 ms here, where getAllRodadas gives 1500000.
     */
    public ArrayList<Rodada> getAllPorTurno(int codigoTurno) {
        final String[] columns = {"CODIGO", "DATAINICIO", "DATAFIM", "DESCRICAO", "ESTAGIO", "TIPO", "CODTURNO"};
        Cursor c = database.query("RODADA", columns, "CODTURNO = " + codigoTurno, null, null, null, "DATAINICIO");
        ArrayList<Rodada> results = new ArrayList<Rodada>();

        final int CODIGO_COLUMN = c.getColumnIndex("CODIGO");
        final int DATAINICIO_COLUMN = c.getColumnIndex("DATAINICIO");
        final int DATAFIM_COLUMN = c.getColumnIndex("DATAFIM");
        final int DESCRICAO_COLUMN = c.getColumnIndex("DESCRICAO");

        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            Rodada r = new Rodada();
            r.setCodigo(c.getInt(CODIGO_COLUMN));
            r.setDataInicio(new Date(c.getLong(DATAINICIO_COLUMN)));
            r.setDataFim(new Date(c.getLong(DATAFIM_COLUMN)));
            r.setDescricao(c.getString(DESCRICAO_COLUMN));

            results.add(r);
        }
        if (c != null)
            c.close();

        return results;
    }

    /**
     * A null where clause deletes every row but keeps the table itself.
     */
    public void deleteAllRodadas(){
        database.delete("RODADA",null,null);
    }
}
