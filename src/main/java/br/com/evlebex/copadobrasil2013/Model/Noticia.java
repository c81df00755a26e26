package br.com.evlebex.copadobrasil2013.Model;

/**
 * Plain holder for one row of the NOTICIA table. Title, link and description start empty
 * because the feed handlers append each chunk of text to them. The date is in milliseconds.
 */
public class Noticia {

	private String titulo = "";
	private String link = "";
	private String descricao = "";
	private long data;
	private int fonte;

	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public long getData() {
		return data;
	}
	public void setData(long data) {
		this.data = data;
	}
	public int getFonte() {
		return fonte;
	}
	public void setFonte(int fonte) {
		this.fonte = fonte;
	}

}
