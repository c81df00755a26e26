/*
 * Holds one game with the same fields as a JOGO row: two Dates for its day and time, a venue,
 * goals, clasMandante and clasVisitante strings, chave values and club codes for each side, plus
 * the codes of its chave and round. It has only getters and setters, with no checks or
 * conversions, so any null or default value passes straight through.
 */
package br.com.evlebex.copadobrasil2013.Model;

import java.util.Date;

public class Jogo {
	
	private int codigo;
	/**
	 * Two separate Dates, matching the separate DATA and HORA columns.
	 */
	private Date data;
	private Date hora;
	private String local;
	/**
	 * Boxed as Number so a value can be null, like the nullable INT columns of JOGO; a null check
	 * is needed before intValue(). The same holds for the code and chave fields below.
	 */
	private Number golsMandante;
	private Number golsVisitante;
	private Number codMandante;
	private Number codVisitante;
	private String clasMandante;
	private String clasVisitante;
	private Number chaveMandante;
	private Number chaveVisitante;
	/**
	 * Plain ints default to 0 and cannot be null, matching the NOT NULL CODCHAVE and CODRODADA
	 * columns.
	 */
	private int codChave;
	private int codRodada;	

	public int getCodChave() {
		return codChave;
	}
	public void setCodChave(int codChave) {
		this.codChave = codChave;
	}
	public Date getHora() {
		return hora;
	}
	public void setHora(Date hora) {
		this.hora = hora;
	}
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public Date getData() {
		return data;
	}
	public void setData(Date data) {
		this.data = data;
	}
	public Number getGolsMandante() {
		return golsMandante;
	}
	public void setGolsMandante(Number golsMandante) {
		this.golsMandante = golsMandante;
	}
	public Number getGolsVisitante() {
		return golsVisitante;
	}
	public void setGolsVisitante(Number golsVisitante) {
		this.golsVisitante = golsVisitante;
	}
	public int getCodRodada() {
		return codRodada;
	}
	public void setCodRodada(int codRodada) {
		this.codRodada = codRodada;
	}

	public String getLocal() {
		return local;
	}
	public void setLocal(String local) {
		this.local = local;
	}
	public String getClasMandante() {
		return clasMandante;
	}
	public void setClasMandante(String clasMandante) {
		this.clasMandante = clasMandante;
	}
	public String getClasVisitante() {
		return clasVisitante;
	}
	public void setClasVisitante(String clasVisitante) {
		this.clasVisitante = clasVisitante;
	}
	public Number getChaveMandante() {
		return chaveMandante;
	}
	public void setChaveMandante(Number chaveMandante) {
		this.chaveMandante = chaveMandante;
	}
	public Number getChaveVisitante() {
		return chaveVisitante;
	}
	public void setChaveVisitante(Number chaveVisitante) {
		this.chaveVisitante = chaveVisitante;
	}
	public Number getCodMandante() {
		return codMandante;
	}
	public void setCodMandante(Number codMandante) {
		this.codMandante = codMandante;
	}
	public Number getCodVisitante() {
		return codVisitante;
	}
	public void setCodVisitante(Number codVisitante) {
		this.codVisitante = codVisitante;
	}

}
