/*
 * Opens the app's SQLite database and defines its schema. One DatabaseHelper lives in a static
 * field shared by every DB subclass instance; open() or openReadable() creates it on first use and
 * puts the handle in the protected database field that the DAOs query. onCreate builds seven
 * tables when no database file exists, and onUpgrade drops all of them and calls onCreate again. A
 * schema change therefore means editing onCreate and raising DATABASE_VERSION, which discards
 * every stored row.
 */
package br.com.evlebex.copadobrasil2013.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DB {

  /**
   * When this is higher than the version stored on the device, the next open runs onUpgrade and
   * wipes all data.
   */
  private static final int DATABASE_VERSION = 2;
  private static final String DATABASE_NAME = "cariocaDB";
  private final Context ourContext;
  protected SQLiteDatabase database;
  /**
   * Static, so it outlives any single DAO; it is built with the Context of whichever instance
   * opens first.
   */
  private static DatabaseHelper databaseHelper;

  private static class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, after which the file carries
     * DATABASE_VERSION.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

      String sql = "CREATE TABLE CLUBE (" +
          "  CODIGO INTEGER PRIMARY KEY," +
          "  ESCUDO TEXT NOT NULL," +
          "  NOME TEXT NOT NULL" +
          ");";
      db.execSQL(sql);

      sql = "CREATE TABLE CHAVE (" +
          "  CODIGO INTEGER PRIMARY KEY," +
          "  NOME TEXT NOT NULL," +
          "  CLUBE_CLASSIFICADO TEXT" +
          "); ";
      db.execSQL(sql);

      // The date columns are nullable and hold the long values DAORodada binds, not date text.
      sql = "CREATE TABLE RODADA (" +
          "  CODIGO INTEGER PRIMARY KEY," +
          "  DATAINICIO DATETIME ," +
          "  DATAFIM DATETIME ," +
          "  DESCRICAO TEXT NOT NULL" +
          "  ); ";
      db.execSQL(sql);


      sql = "CREATE TABLE JOGO (" +
          "  CODIGO INTEGER PRIMARY KEY," +
          "  DATA DATETIME ," +
          "   HORA DATETIME ," +
          "   LOCAL TEXT ," +
          "   GOLSMANDANTE INT ," +
          "   GOLSVISITANTE INT ," +
          "   CLASMANDANTE TEXT ," +
          "   CLASVISITANTE TEXT ," +
          "   CHAVEMANDANTE INT ," +
          "   CHAVEVISITANTE INT ," +
          "   CODMANDANTE INT," +
          "   CODVISITANTE INT," +
          "   CODCHAVE INT NOT NULL," +
          "   CODRODADA INT NOT NULL " +
          "    )";
      db.execSQL(sql);

      sql = "CREATE TABLE ARTILHARIA (" +
          "  CODIGO INTEGER PRIMARY KEY," +
          "  NOME TEXT NOT NULL," +
          "   ESCUDO TEXT NOT NULL ," +
          "  POSICAO INT NOT NULL ," +
          "  GOLS INT NOT NULL," +
          "  POSICAOARRAY INT NOT NULL " +
          "  ); ";
      db.execSQL(sql);

	    sql = "CREATE TABLE NOTICIA (" +
			    "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
			    "  TITULO TEXT ," +
			    "   DESCRICAO TEXT  ," +
			    "  DATA LONG  ," +
			    "  LINK TEXT  ," +
			    "  FONTE INT NOT NULL" +
			    "  ); ";
	    db.execSQL(sql);

      // One row per club of a standings table (TABELA 0, 1 or 2), SIGLA holding its crest key.
      sql = "CREATE TABLE CLASSIFICACAO (" +
          "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
          "  TABELA INT NOT NULL," +
          "  GRUPO TEXT ," +
          "  POSICAO INT NOT NULL," +
          "  SIGLA TEXT ," +
          "  PONTOSGANHOS INT ," +
          "  JOGOS INT ," +
          "  NRVITORIAS INT ," +
          "  EMPATES INT ," +
          "  DERROTAS INT ," +
          "  GOLSMARCADOS INT ," +
          "  NRGOLSCONTRA INT ," +
          "  SALDODEGOLS INT " +
          "  ); ";
      db.execSQL(sql);
    }

    /**
     * oldVersion and newVersion are ignored: every upgrade drops all seven tables and rebuilds
     * them, so a new table must be added both here and in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
      db.execSQL("DROP TABLE IF EXISTS CLUBE");
      db.execSQL("DROP TABLE IF EXISTS CHAVE");
      db.execSQL("DROP TABLE IF EXISTS RODADA");
      db.execSQL("DROP TABLE IF EXISTS JOGO");
      db.execSQL("DROP TABLE IF EXISTS ARTILHARIA");
      db.execSQL("DROP TABLE IF EXISTS NOTICIA");
      db.execSQL("DROP TABLE IF EXISTS CLASSIFICACAO");
      onCreate(db);
    }

  }

  public DB(Context c) {
    ourContext = c;
  }

  /**
   * database stays null until this or openReadable runs. Calling it again on the same instance
   * only fetches the handle again from the shared helper.
   */
  public DB open() throws SQLException {
    if (databaseHelper == null) {
      databaseHelper = new DatabaseHelper(ourContext);
    }
    database = databaseHelper.getWritableDatabase();
    return this;
  }
  /**
   * SQLiteOpenHelper's getReadableDatabase normally returns the same writable handle and falls
   * back to read-only only when writing is impossible.
   */
  public DB openReadable() throws SQLException {
    if (databaseHelper == null) {
      databaseHelper = new DatabaseHelper(ourContext);
    }
    database = databaseHelper.getReadableDatabase();
    return this;
  }

  /** Ends a batch insert that failed: its transaction rolls back and its statement is released. */
  protected void abortInsert(SQLiteStatement insertStmt) {
    database.endTransaction();
    insertStmt.close();
  }

  // the shared helper stays open, so there is nothing to close here
  public void close() {
  }

}
