/*
 * Mutable bean that DAOClassificacao.replaceTabela reads getter by getter to fill one
 * CLASSIFICACAO insert. It binds grupo and sigla as strings and the nine counts as longs. TABELA
 * is not a field here: the table number is passed beside the list.
 */
package br.com.evlebex.copadobrasil2013.Model;

/**
 * Plain holder for one row of the CLASSIFICACAO table: a club's line in a standings table. The
 * sigla is the club's crest key.
 */
public class Classificacao {

	/**
	 * Group letter. getCursorClassificacao filters and orders by it, and it is bound with
	 * bindString, which throws on null, so a row without a group needs a non-null value here.
	 */
	private String grupo;
	/**
	 * Place within the group; both cursor queries sort on it.
	 */
	private int posicao;
	/**
	 * Also bound with bindString, so it must not be null either.
	 */
	private String sigla;
	private int pontosGanhos;
	private int jogos;
	private int vitorias;
	private int empates;
	private int derrotas;
	private int golsMarcados;
	private int golsContra;
	/**
	 * Stored as set; nothing here derives it from golsMarcados and golsContra. For example, 5 for
	 * and 2 against show as 3 only if that value was set.
	 */
	private int saldoDeGols;

	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	public int getPosicao() {
		return posicao;
	}
	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}
	public String getSigla() {
		return sigla;
	}
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	public int getPontosGanhos() {
		return pontosGanhos;
	}
	public void setPontosGanhos(int pontosGanhos) {
		this.pontosGanhos = pontosGanhos;
	}
	public int getJogos() {
		return jogos;
	}
	public void setJogos(int jogos) {
		this.jogos = jogos;
	}
	public int getVitorias() {
		return vitorias;
	}
	public void setVitorias(int vitorias) {
		this.vitorias = vitorias;
	}
	public int getEmpates() {
		return empates;
	}
	public void setEmpates(int empates) {
		this.empates = empates;
	}
	public int getDerrotas() {
		return derrotas;
	}
	public void setDerrotas(int derrotas) {
		this.derrotas = derrotas;
	}
	public int getGolsMarcados() {
		return golsMarcados;
	}
	public void setGolsMarcados(int golsMarcados) {
		this.golsMarcados = golsMarcados;
	}
	public int getGolsContra() {
		return golsContra;
	}
	public void setGolsContra(int golsContra) {
		this.golsContra = golsContra;
	}
	public int getSaldoDeGols() {
		return saldoDeGols;
	}
	public void setSaldoDeGols(int saldoDeGols) {
		this.saldoDeGols = saldoDeGols;
	}

}
