/*
 * Carries one collected-resource entry for the DRD. It holds the code and description, the donor's
 * name and CPF or CNPJ, origin bank data, document and receipt numbers, date, amount,
 * estimable-DRD fields, document type fields and a list of BemServico items. Nearly every member
 * is a plain field whose getter and setter store and return references as given. getNumeroCpfCnpj
 * is the exception: on each read it applies a CPF or CNPJ mask, chosen by comparing the stored
 * text's length with QTD_DIGITOS_CPF. The field itself keeps whatever the setter received.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Objeto de apoio referente ao DRD Recurso Arrecadados.
 */
public class RecursoArrecadadoDTO implements Serializable {

    /**
     * Length limit for choosing the mask: values of up to 11 characters get the CPF mask, and
     * anything longer gets the CNPJ mask.
     */
    private static final int QTD_DIGITOS_CPF = 11;

    /**
     * Fixed serial version; changing it makes streams written with the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2955346496240522154L;

    private String codigoDRD;

    private String cdImprime;

    private String descricaoDRD;

    private String descricaoEspecieRecurso;

    private String nomeDoador;

    /**
     * Stored as set, and only getNumeroCpfCnpj formats it. Reads and writes are therefore not
     * symmetric: feeding a getter result back into the setter stores the masked text.
     */
    private String numeroCpfCnpj;

    private String numeroBancoOrigem;

    private String numeroAgenciaOrigem;

    private String numeroContaOrigem;

    private String numeroDocumento;

    private String numeroRecibo;

    /**
     * Getter and setter pass this Date reference through, so changes made to the returned object
     * alter this entry.
     */
    private Date data;

    private BigDecimal valor;

    private String descricaoLancamento;

    /**
     * These three estimable fields are only stored and returned; no other member reads them.
     */
    private String codigoDRDEstimavel;

    private String descricaoDRDEstimavel;

    private String ordemImpressaoEstimavel;

    /**
     * The three document type fields are stored independently; no member here derives one from
     * another.
     */
    private String tipoDocumentoNumero;
	
	private String tipoDocumentoDescricao;
	
	private String tipoDocumentoDescricaoOutro;

    /**
     * Holds the list reference passed to setBemServicos, not a copy, and is null until that setter
     * runs.
     */
    private List<BemServico> bemServicos;

    public String getNumeroAgenciaOrigem() {
        return numeroAgenciaOrigem;
    }

    public void setNumeroAgenciaOrigem(String numeroAgenciaOrigem) {
        this.numeroAgenciaOrigem = numeroAgenciaOrigem;
    }

    public String getNumeroBancoOrigem() {
        return numeroBancoOrigem;
    }

    public void setNumeroBancoOrigem(String numeroBancoOrigem) {
        this.numeroBancoOrigem = numeroBancoOrigem;
    }

    public String getNumeroContaOrigem() {
        return numeroContaOrigem;
    }

    public void setNumeroContaOrigem(String numeroContaOrigem) {
        this.numeroContaOrigem = numeroContaOrigem;
    }

    public String getCodigoDRD() {
        return this.codigoDRD;
    }

    public void setCodigoDRD(String codigoDRD) {
        this.codigoDRD = codigoDRD;
    }

    public String getDescricaoDRD() {
        return this.descricaoDRD;
    }

    public void setDescricaoDRD(String descricaoDRD) {
        this.descricaoDRD = descricaoDRD;
    }

    public String getDescricaoEspecieRecurso() {
        return this.descricaoEspecieRecurso;
    }

    public void setDescricaoEspecieRecurso(String descricaoEspecieRecurso) {
        this.descricaoEspecieRecurso = descricaoEspecieRecurso;
    }

    public String getNomeDoador() {
        return this.nomeDoador;
    }

    public void setNomeDoador(String nomeDoador) {
        this.nomeDoador = nomeDoador;
    }

    public String getNumeroCpfCnpj() {
        // Values that StringUtils.isNotEmpty rejects skip both masks and are returned as stored.
        if (StringUtils.isNotEmpty(numeroCpfCnpj)) {
            // The test counts characters, not digits. For example, 12345678901 (11 characters)
            // takes the CPF branch, while a 14-character value such as 12345678000195 takes the
            // CNPJ branch.
            if (numeroCpfCnpj.length() > QTD_DIGITOS_CPF) {
                return StringUtils.aplicarMascaraCNPJ(this.numeroCpfCnpj);
            }
            return StringUtils.aplicarMascaraCPF(this.numeroCpfCnpj);
        }

        return this.numeroCpfCnpj;
    }

    public void setNumeroCpfCnpj(String numeroCpfCnpj) {
        this.numeroCpfCnpj = numeroCpfCnpj;
    }

    public String getNumeroDocumento() {
        return this.numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getNumeroRecibo() {
        return this.numeroRecibo;
    }

    public void setNumeroRecibo(String numeroRecibo) {
        this.numeroRecibo = numeroRecibo;
    }

    public Date getData() {
        return this.data;
    }

    public void setData(Date dataDoacao) {
        this.data = dataDoacao;
    }

    public BigDecimal getValor() {
        return this.valor;
    }

    public void setValor(BigDecimal valorDoacao) {
        this.valor = valorDoacao;
    }

    public String getCodigoDRDEstimavel() {
        return codigoDRDEstimavel;
    }

    public void setCodigoDRDEstimavel(String codigoDRDEstimavel) {
        this.codigoDRDEstimavel = codigoDRDEstimavel;
    }

    public String getDescricaoDRDEstimavel() {
        return descricaoDRDEstimavel;
    }

    public void setDescricaoDRDEstimavel(String descricaoDRDEstimavel) {
        this.descricaoDRDEstimavel = descricaoDRDEstimavel;
    }

    public String getDescricaoLancamento() {
        return this.descricaoLancamento;
    }

    public void setDescricaoLancamento(String descricaoLancamento) {
        this.descricaoLancamento = descricaoLancamento;
    }

    public String getOrdemImpressaoEstimavel() {
        return this.ordemImpressaoEstimavel;
    }

    public void setOrdemImpressaoEstimavel(String ordemImpressaoEstimavel) {
        this.ordemImpressaoEstimavel = ordemImpressaoEstimavel;
    }

    public String getCdImprime() {
        return cdImprime;
    }

    public void setCdImprime(String cdImprime) {
        this.cdImprime = cdImprime;
    }

    /**
     * Returns the held list itself, so adding or removing items through it changes this entry.
     */
    public List<BemServico> getBemServicos() {
        return this.bemServicos;
    }

    public void setBemServicos(List<BemServico> bemServicos) {
        this.bemServicos = bemServicos;
    }

    public String getTipoDocumentoNumero() {
        return tipoDocumentoNumero;
    }

    public void setTipoDocumentoNumero(String tipoDocumentoNumero) {
        this.tipoDocumentoNumero = tipoDocumentoNumero;
    }
    
    /**
	 * @return the tipoDocumentoDescricao
	 */
	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	/**
	 * @param tipoDocumentoDescricao
	 *            the tipoDocumentoDescricao to set
	 */
	public void setTipoDocumentoDescricao(String tipoDocumentoDescricao) {
		this.tipoDocumentoDescricao = tipoDocumentoDescricao;
	}

	/**
	 * @return the tipoDocumentoDescricaoOutro
	 */
	public String getTipoDocumentoDescricaoOutro() {
		return tipoDocumentoDescricaoOutro;
	}

	/**
	 * @param tipoDocumentoDescricaoOutro
	 *            the tipoDocumentoDescricaoOutro to set
	 */
	public void setTipoDocumentoDescricaoOutro(String tipoDocumentoDescricaoOutro) {
		this.tipoDocumentoDescricaoOutro = tipoDocumentoDescricaoOutro;
	}
}
