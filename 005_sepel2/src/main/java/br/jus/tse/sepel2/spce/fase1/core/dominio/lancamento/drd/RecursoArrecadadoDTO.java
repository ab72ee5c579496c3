package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe que representa um Recurso Arrecadado(Doação).
 *
 */
public class RecursoArrecadadoDTO implements Serializable {

    /**
     * Kept fixed so instances serialized earlier can still be read; changing it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2928346496240522828L;

    private String codigoDRD;
    private String descricaoDRD;
    private String descricaoEspecieRecurso;
    private String nomeDoador;
    private String numeroCpfCnpj;
    private String numeroBancoOrigem;
    private String numeroAgenciaOrigem;
    private String numeroContaOrigem;
    private String numeroDocumento;
    private String numeroRecibo;
    /**
     * Stored and returned as the same mutable Date instance, so a caller changing the returned
     * date also changes this DTO.
     */
    private Date data;
    private BigDecimal valor;
    private String descricaoLancamento;

    /**
     * These three fields describe the estimable resource and are set independently of codigoDRD
     * and descricaoDRD; nothing in this class keeps the two groups consistent.
     */
    private String codigoDRDEstimavel;
    private String descricaoDRDEstimavel;
    private String ordemImpressaoEstimavel;

    /**
     * @return numeroAgenciaOrigem
     */
    public String getNumeroAgenciaOrigem() {

	return numeroAgenciaOrigem;
    }

    /**
     * Setter do numeroAgenciaOrigem.
     *
     * @param numeroAgenciaOrigem
     *            the numeroAgenciaOrigem to set
     */
    public void setNumeroAgenciaOrigem(String numeroAgenciaOrigem) {

	this.numeroAgenciaOrigem = numeroAgenciaOrigem;
    }

    /**
     * @return numeroBancoOrigem
     */
    public String getNumeroBancoOrigem() {

	return numeroBancoOrigem;
    }

    /**
     * Setter do numeroBancoOrigem.
     *
     * @param numeroBancoOrigem
     *            the numeroBancoOrigem to set
     */
    public void setNumeroBancoOrigem(String numeroBancoOrigem) {

	this.numeroBancoOrigem = numeroBancoOrigem;
    }

    /**
     * @return numeroContaOrigem
     */
    public String getNumeroContaOrigem() {

	return numeroContaOrigem;
    }

    /**
     * Setter do numeroContaOrigem.
     *
     * @param numeroContaOrigem
     *            the numeroContaOrigem to set
     */
    public void setNumeroContaOrigem(String numeroContaOrigem) {

	this.numeroContaOrigem = numeroContaOrigem;
    }

    /**
     * @return codigoDRD
     */
    public String getCodigoDRD() {

	return codigoDRD;
    }

    /**
     * Setter do codigoDRD.
     *
     * @param codigoDRD
     *            the codigoDRD to set
     */
    public void setCodigoDRD(String codigoDRD) {

	this.codigoDRD = codigoDRD;
    }

    /**
     * @return descricaoDRD
     */
    public String getDescricaoDRD() {

	return descricaoDRD;
    }

    /**
     * Setter do descricaoDRD.
     *
     * @param descricaoDRD
     *            the descricaoDRD to set
     */
    public void setDescricaoDRD(String descricaoDRD) {

	this.descricaoDRD = descricaoDRD;
    }

    /**
     * @return the descricaoEspecieRecurso
     */
    public String getDescricaoEspecieRecurso() {

	return descricaoEspecieRecurso;
    }

    /**
     * Setter do descricaoEspecieRecurso.
     *
     * @param descricaoEspecieRecurso
     *            the descricaoEspecieRecurso to set
     */
    public void setDescricaoEspecieRecurso(String descricaoEspecieRecurso) {

	this.descricaoEspecieRecurso = descricaoEspecieRecurso;
    }

    /**
     * @return the nomeDoador
     */
    public String getNomeDoador() {

	return nomeDoador;
    }

    /**
     * @param nomeDoador
     *            the nomeDoador to set
     */
    public void setNomeDoador(String nomeDoador) {

	this.nomeDoador = nomeDoador;
    }

    /**
     * @return the numeroCpfCnpj
     */
    public String getNumeroCpfCnpj() {

	// The getter returns a masked value while the field keeps what the setter received, so get
	// followed by set does not round-trip. More than 11 characters selects the CNPJ mask, 11 or
	// fewer the CPF mask; e.g. 11 digits get the CPF mask, 14 digits the CNPJ mask.
	if (StringUtils.isNotEmpty(numeroCpfCnpj)) {
	    // The length counts characters as stored, not digits, so the field is expected to hold
	    // digits only; a CPF stored with its punctuation is 14 characters long and takes the CNPJ
	    // branch.
	    if (numeroCpfCnpj.length() > 11) {
		return StringUtils.aplicarMascaraCNPJ(numeroCpfCnpj);
	    } else {
		return StringUtils.aplicarMascaraCPF(numeroCpfCnpj);
	    }
	}

	// Null and empty values are returned unchanged, with no mask applied.
	return numeroCpfCnpj;
    }

    /**
     * @param numeroCpfCnpj
     *            the numeroCpfCnpj to set
     */
    public void setNumeroCpfCnpj(String numeroCpfCnpj) {

	// Stored as received; masking happens only on read, in getNumeroCpfCnpj.
	this.numeroCpfCnpj = numeroCpfCnpj;
    }

    /**
     * @return numeroDocumento
     */
    public String getNumeroDocumento() {

	return numeroDocumento;
    }

    /**
     * Setter do numeroDocumento.
     *
     * @param numeroDocumento
     *            the numeroDocumento to set
     */
    public void setNumeroDocumento(String numeroDocumento) {

	this.numeroDocumento = numeroDocumento;
    }

    /**
     * @return numeroRecibo
     */
    public String getNumeroRecibo() {

	return numeroRecibo;
    }

    /**
     * Setter do numeroRecibo.
     *
     * @param numeroRecibo
     *            the numeroRecibo to set
     */
    public void setNumeroRecibo(String numeroRecibo) {

	this.numeroRecibo = numeroRecibo;
    }

    /**
     * @return the data
     */
    public Date getData() {

	return data;
    }

    /**
     * @param dataDoacao
     *            the dataDoacao to set
     */
    public void setData(Date dataDoacao) {

	this.data = dataDoacao;
    }

    /**
     * @return the valor
     */
    public BigDecimal getValor() {

	return valor;
    }

    /**
     * @param valorDoacao
     *            the valorDoacao to set
     */
    public void setValor(BigDecimal valorDoacao) {

	this.valor = valorDoacao;
    }

    /**
     * @return the codigoDRDEstimavel
     */
    public String getCodigoDRDEstimavel() {

	return codigoDRDEstimavel;
    }

    /**
     * @param codigoDRDEstimavel
     *            the codigoDRDEstimavel to set
     */
    public void setCodigoDRDEstimavel(String codigoDRDEstimavel) {

	this.codigoDRDEstimavel = codigoDRDEstimavel;
    }

    /**
     * @return the descricaoDRDEstimavel
     */
    public String getDescricaoDRDEstimavel() {

	return descricaoDRDEstimavel;
    }

    /**
     * @param descricaoDRDEstimavel
     *            the descricaoDRDEstimavel to set
     */
    public void setDescricaoDRDEstimavel(String descricaoDRDEstimavel) {

	this.descricaoDRDEstimavel = descricaoDRDEstimavel;
    }

    /**
     * @return the descricaoLancamento
     */
    public String getDescricaoLancamento() {

	return descricaoLancamento;
    }

    /**
     * @param descricaoLancamento
     *            the descricaoLancamento to set
     */
    public void setDescricaoLancamento(String descricaoLancamento) {

	this.descricaoLancamento = descricaoLancamento;
    }

    /**
     * @return the ordemImpressaoEstimavel
     */
    public String getOrdemImpressaoEstimavel() {

	return ordemImpressaoEstimavel;
    }

    /**
     * @param ordemImpressaoEstimavel the ordemImpressaoEstimavel to set
     */
    public void setOrdemImpressaoEstimavel(String ordemImpressaoEstimavel) {

	this.ordemImpressaoEstimavel = ordemImpressaoEstimavel;
    }

}
