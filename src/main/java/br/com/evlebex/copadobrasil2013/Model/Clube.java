package br.com.evlebex.copadobrasil2013.Model;

/**
 * Plain holder for one row of the CLUBE table. The escudo is a crest key of Utility.getEscudo.
 */
public class Clube {

	private int codigo;
	private String nome;
	private String escudo;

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

}
