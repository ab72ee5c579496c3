package br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto;

/**
 * Classe que contém dados referentes ao cabecalho do Extrato
 */
public final class ExtratoCabecalhoRelatorioDTO {

	/**
	 * Every field is a String with no default, so anything not set stays null.
	 */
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
	
	/**
	 * Under JavaBeans naming, getNCtl and setNCtl expose the property as "NCtl", not "nCtl",
	 * because the first two letters after "get" are upper case. Bindings by property name must use
	 * that form.
	 */
	public String getNCtl() {
		return nCtl;
	}

	public void setNCtl(final String nCtl) {
		this.nCtl = nCtl;
	}

	public String getDtEpc() {
		return dtEpc;
	}

	public void setDtEpc(final String dtEpc) {
		this.dtEpc = dtEpc;
	}

	public String getTpEpc() {
		return tpEpc;
	}

	public void setTpEpc(final String tpEpc) {
		this.tpEpc = tpEpc;
	}

	public String getRetif() {
		return retif;
	}

	public void setRetif(final String retif) {
		this.retif = retif;
	}

	public String getNmPc() {
		return nmPc;
	}

	public void setNmPc(final String nmPc) {
		this.nmPc = nmPc;
	}

	public String getNrPar() {
		return nrPar;
	}

	public void setNrPar(final String nrPar) {
		this.nrPar = nrPar;
	}
	
	public String getSgUe() {
		return sgUe;
	}

	public void setSgUe(final String sgUe) {
		this.sgUe = sgUe;
	}

	/**
	 * @return the hrEpc
	 */
	public String getHrEpc() {
		return hrEpc;
	}

	/**
	 * @param hrEpc the hrEpc to set
	 */
	public void setHrEpc(String hrEpc) {
		this.hrEpc = hrEpc;
	}

	/**
	 * @return the cdMsg
	 */
	public String getCdMsg() {
		return cdMsg;
	}

	/**
	 * @param cdMsg the cdMsg to set
	 */
	public void setCdMsg(String cdMsg) {
		this.cdMsg = cdMsg;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
