package br.jus.tse.sepel2.spce.fase1.gui.bean;

import java.io.Serializable;

/**
 * Unidade arrecadadora (prefeitura, governo ou secretaria da fazenda) autenticada no SPCE-NFE:
 * dados de cadastro recebidos do serviço de autenticação e dados do último nada consta.
 */
public class UnidadeArrecadadora implements Serializable {

	private static final long serialVersionUID = 2052962413497185283L;

	/**
	 * CNPJ da unidade arrecadadora.
	 */
	private String nrCnpj;

	/**
	 * Tipo da unidade arrecadadora.
	 */
	private String tpUnidadeArrecadadora;

	/**
	 * Nome da unidade arrecadadora.
	 */
	private String nmUnidadeArrecadadora;

	/**
	 * Sigla da unidade eleitoral (UF).
	 */
	private String sgUe;

	/**
	 * Nome da unidade eleitoral.
	 */
	private String nmUe;

	/**
	 * Abrangência da unidade arrecadadora.
	 */
	private String tpAbrangencia;

	/**
	 * Nome do responsável.
	 */
	private String nmResponsavel;

	/**
	 * DDD do telefone.
	 */
	private String nrDddTelefone;

	/**
	 * Telefone.
	 */
	private String nrTelefone;

	/**
	 * E-mail.
	 */
	private String nmEmail;

	/**
	 * Chave de ativação.
	 */
	private String nrChaveAtivacao;

	/**
	 * Número do recibo do nada consta.
	 */
	private String nrRecibo;

	/**
	 * Número da remessa do nada consta.
	 */
	private String nrRemessa;

	/**
	 * Data do nada consta.
	 */
	private String dtNadaConsta;

	/**
	 * Hora do nada consta.
	 */
	private String hrNadaConsta;

	public String getNrCnpj() {
		return nrCnpj;
	}

	public void setNrCnpj(final String nrCnpj) {
		this.nrCnpj = nrCnpj;
	}

	public String getTpUnidadeArrecadadora() {
		return tpUnidadeArrecadadora;
	}

	public void setTpUnidadeArrecadadora(final String tpUnidadeArrecadadora) {
		this.tpUnidadeArrecadadora = tpUnidadeArrecadadora;
	}

	public String getNmUnidadeArrecadadora() {
		return nmUnidadeArrecadadora;
	}

	public void setNmUnidadeArrecadadora(final String nmUnidadeArrecadadora) {
		this.nmUnidadeArrecadadora = nmUnidadeArrecadadora;
	}

	public String getSgUe() {
		return sgUe;
	}

	public void setSgUe(final String sgUe) {
		this.sgUe = sgUe;
	}

	public String getNmUe() {
		return nmUe;
	}

	public void setNmUe(final String nmUe) {
		this.nmUe = nmUe;
	}

	public String getTpAbrangencia() {
		return tpAbrangencia;
	}

	public void setTpAbrangencia(final String tpAbrangencia) {
		this.tpAbrangencia = tpAbrangencia;
	}

	public String getNmResponsavel() {
		return nmResponsavel;
	}

	public void setNmResponsavel(final String nmResponsavel) {
		this.nmResponsavel = nmResponsavel;
	}

	public String getNrDddTelefone() {
		return nrDddTelefone;
	}

	public void setNrDddTelefone(final String nrDddTelefone) {
		this.nrDddTelefone = nrDddTelefone;
	}

	public String getNrTelefone() {
		return nrTelefone;
	}

	public void setNrTelefone(final String nrTelefone) {
		this.nrTelefone = nrTelefone;
	}

	public String getNmEmail() {
		return nmEmail;
	}

	public void setNmEmail(final String nmEmail) {
		this.nmEmail = nmEmail;
	}

	public String getNrChaveAtivacao() {
		return nrChaveAtivacao;
	}

	public void setNrChaveAtivacao(final String nrChaveAtivacao) {
		this.nrChaveAtivacao = nrChaveAtivacao;
	}

	public String getNrRecibo() {
		return nrRecibo;
	}

	public void setNrRecibo(final String nrRecibo) {
		this.nrRecibo = nrRecibo;
	}

	public String getNrRemessa() {
		return nrRemessa;
	}

	public void setNrRemessa(final String nrRemessa) {
		this.nrRemessa = nrRemessa;
	}

	public String getDtNadaConsta() {
		return dtNadaConsta;
	}

	public void setDtNadaConsta(final String dtNadaConsta) {
		this.dtNadaConsta = dtNadaConsta;
	}

	public String getHrNadaConsta() {
		return hrNadaConsta;
	}

	public void setHrNadaConsta(final String hrNadaConsta) {
		this.hrNadaConsta = hrNadaConsta;
	}
}
