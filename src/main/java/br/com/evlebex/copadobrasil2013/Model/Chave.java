package br.com.evlebex.copadobrasil2013.Model;

/**
 * Plain holder for one row of the CHAVE table. The classified club stays null until a club
 * goes through.
 */
public class Chave {

	private int codigo;
	private String nome;
	private Integer clubeClassificado;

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
	public Integer getClubeClassificado() {
		return clubeClassificado;
	}
	public void setClubeClassificado(Integer clubeClassificado) {
		this.clubeClassificado = clubeClassificado;
	}

}
