package br.com.evlebex.copadobrasil2013.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evlebex.copadobrasil2013.Model.Classificacao;

import java.util.ArrayList;

/**
 * Data access for CLASSIFICACAO. Each standings table (TABELA 0, 1 or 2) is replaced whole, in
 * one transaction, so the other two keep their rows.
 */
public class DAOClassificacao extends DB {
	public DAOClassificacao(Context context) {
		super(context);
	}

	public void replaceTabela(int tabela, ArrayList<Classificacao> classificacoes) {
		database.beginTransaction();
		database.delete("CLASSIFICACAO", "TABELA = ?", new String[] { String.valueOf(tabela) });
		String INSERT = "INSERT INTO CLASSIFICACAO(TABELA, GRUPO, POSICAO, SIGLA, PONTOSGANHOS, JOGOS, NRVITORIAS, EMPATES, DERROTAS, GOLSMARCADOS, NRGOLSCONTRA, SALDODEGOLS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement insertStmt = database.compileStatement(INSERT);
		try {
			for (Classificacao classificacao : classificacoes) {
				insertStmt.bindLong(1, tabela);
				insertStmt.bindString(2, classificacao.getGrupo());
				insertStmt.bindLong(3, classificacao.getPosicao());
				insertStmt.bindString(4, classificacao.getSigla());
				insertStmt.bindLong(5, classificacao.getPontosGanhos());
				insertStmt.bindLong(6, classificacao.getJogos());
				insertStmt.bindLong(7, classificacao.getVitorias());
				insertStmt.bindLong(8, classificacao.getEmpates());
				insertStmt.bindLong(9, classificacao.getDerrotas());
				insertStmt.bindLong(10, classificacao.getGolsMarcados());
				insertStmt.bindLong(11, classificacao.getGolsContra());
				insertStmt.bindLong(12, classificacao.getSaldoDeGols());
				insertStmt.executeInsert();
			}
		} catch (RuntimeException e) {
			abortInsert(insertStmt);
			throw e;
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		insertStmt.close();
	}

	/**
	 * The rows of one table's group in position order; with a null group, the whole table. _id
	 * is included so the cursor can back a CursorAdapter.
	 */
	public Cursor getCursorClassificacao(int tabela, String grupo) {
		String[] columns = new String[] { "_id", "GRUPO", "POSICAO", "SIGLA", "PONTOSGANHOS", "JOGOS", "NRVITORIAS", "EMPATES", "DERROTAS", "GOLSMARCADOS", "NRGOLSCONTRA", "SALDODEGOLS" };
		if (grupo == null) {
			return database.query("CLASSIFICACAO", columns, "TABELA = ?", new String[] { String.valueOf(tabela) }, null, null, "GRUPO, POSICAO");
		}
		return database.query("CLASSIFICACAO", columns, "TABELA = ? AND GRUPO = ?", new String[] { String.valueOf(tabela), grupo }, null, null, "POSICAO");
	}
}
