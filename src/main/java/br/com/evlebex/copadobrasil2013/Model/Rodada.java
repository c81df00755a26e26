/*
 * Mutable bean for one round, holding a code, a name and a start and an end date.
 */
package br.com.evlebex.copadobrasil2013.Model;

import java.util.Date;

/**
 * Plain holder for one row of the RODADA table.
 */
public class Rodada {

	private int codigo;
	private String descricao;
	/**
	 * The Date objects are kept and handed back as the same references, so changing one after
	 * setting it changes the round too.
	 */
	private Date dataInicio;
	private Date dataFim;

	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public Date getDataInicio() {
		return dataInicio;
	}
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	public Date getDataFim() {
		return dataFim;
	}
	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

}
