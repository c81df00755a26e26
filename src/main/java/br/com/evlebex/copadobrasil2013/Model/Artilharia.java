package br.com.evlebex.copadobrasil2013.Model;

/**
 * Plain holder for one row of the ARTILHARIA table. Tied scorers share a posicao, while
 * posicaoArray is the row's place in the list.
 */
public class Artilharia {

	private int codigo;
	private String nome;
	private String escudo;
	private int posicao;
	private int posicaoArray;
	private int gols;

	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getEscudo() {
		return escudo;
	}
	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}
	public int getPosicao() {
		return posicao;
	}
	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}
	public int getPosicaoArray() {
		return posicaoArray;
	}
	public void setPosicaoArray(int posicaoArray) {
		this.posicaoArray = posicaoArray;
	}
	public int getGols() {
		return gols;
	}
	public void setGols(int gols) {
		this.gols = gols;
	}

}
