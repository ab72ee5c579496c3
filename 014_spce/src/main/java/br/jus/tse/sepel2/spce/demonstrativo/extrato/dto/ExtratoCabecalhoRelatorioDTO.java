/*
 * Holds ten String header fields, each with only a getter and a setter. No constructor is
 * declared, so every field starts null. nCtl alone has two accessor pairs, which share one field.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato.dto;

public final class ExtratoCabecalhoRelatorioDTO {

	private String cdMsg;
	private String msg;
	private String nCtl;
	private String dtEpc;
	private String hrEpc;
	private String tpEpc;
	private String retif;
	private String nmPc;
	private String nrPar;
	private String sgUe;
	
	public String getNCtl() {
		return nCtl;
	}

	public void setNCtl(String nCtl) {
		this.nCtl = nCtl;
	}

	public String getDtEpc() {
		return dtEpc;
	}

	public void setDtEpc(String dtEpc) {
		this.dtEpc = dtEpc;
	}

	public String getTpEpc() {
		return tpEpc;
	}

	public void setTpEpc(String tpEpc) {
		this.tpEpc = tpEpc;
	}

	public String getRetif() {
		return retif;
	}

	public void setRetif(String retif) {
		this.retif = retif;
	}

	public String getNmPc() {
		return nmPc;
	}

	public void setNmPc(String nmPc) {
		this.nmPc = nmPc;
	}

	public String getNrPar() {
		return nrPar;
	}

	public void setNrPar(String nrPar) {
		this.nrPar = nrPar;
	}

	public String getSgUe() {
		return sgUe;
	}

	public void setSgUe(String sgUe) {
		this.sgUe = sgUe;
	}

	public String getHrEpc() {
		return hrEpc;
	}

	public void setHrEpc(String hrEpc) {
		this.hrEpc = hrEpc;
	}

	public String getCdMsg() {
		return cdMsg;
	}

	public void setCdMsg(String cdMsg) {
		this.cdMsg = cdMsg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Under JavaBeans naming, this pair names the property nCtl and getNCtl/setNCtl name NCtl.
	 * Introspecting code sees two properties, and a value set through either pair is read back by
	 * both.
	 */
	public String getnCtl() {
		return nCtl;
	}

	public void setnCtl(String nCtl) {
		this.nCtl = nCtl;
	}
	
}
