/*
 * Mutable holder of nine String signer fields, filled by setters or by one of two constructors.
 * The seven-argument constructor leaves dtGestIni and dtGestFim null, and the nine-argument one
 * also sets them.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato.dto;

public final class ExtratoAssinanteDTO {

	private String nm;
	private String nmFun;
	private String cpf;
	private String cnpj;
	private String te;
	private String oab;
	private String codFunc;
	private String dtGestIni;
	private String dtGestFim;
	
	/**
	 * Leaves every field null, for code that fills the object through setters.
	 */
	public ExtratoAssinanteDTO() {
		super();
	}

	/**
	 * Parameters come in the order nm, cpf, cnpj, oab, te, nmFun, codFunc, which differs from the
	 * field order. Callers must match them by position.
	 */
	public ExtratoAssinanteDTO(String nm, String cpf, String cnpj, String oab, String te, String nmFun, String codFunc){
		this.nm = nm;
		this.cpf = cpf;
		this.cnpj = cnpj;
		this.oab = oab;
		this.te = te;
		this.nmFun = nmFun;
		this.codFunc = codFunc;
	}
	
	/**
	 * Takes the same order as the seven-argument constructor, followed by the two dates.
	 */
	public ExtratoAssinanteDTO(String nm, String cpf, String cnpj, String oab, String te, String nmFun, String codFunc, String dtGestIni, String dtGestFim){
		this.nm = nm;
		this.cpf = cpf;
		this.cnpj = cnpj;
		this.oab = oab;
		this.te = te;
		this.nmFun = nmFun;
		this.codFunc = codFunc;
		this.dtGestIni = dtGestIni;
		this.dtGestFim = dtGestFim;
	}
	
	public String getOab() {
		return oab;
	}

	public void setOab(String oab) {
		this.oab = oab;
	}

	public String getNmFun() {
		return nmFun;
	}

	public void setNmFun(String nmFun) {
		this.nmFun = nmFun;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getTe() {
		return te;
	}

	public void setTe(String te) {
		this.te = te;
	}

	public String getCodFunc() {
		return codFunc;
	}

	public void setCodFunc(String codFunc) {
		this.codFunc = codFunc;
	}
	
	/**
	 * The lowercase "dt" after get/set means callers use getdtGestIni, not getDtGestIni.
	 */
	public String getdtGestIni() {
		return dtGestIni;
	}

	public void setdtGestIni(String dtGestIni) {
		this.dtGestIni = dtGestIni;
	}

	public String getdtGestFim() {
		return dtGestFim;
	}

	public void setdtGestFim(String dtGestFim) {
		this.dtGestFim = dtGestFim;
	}
}
