/*
 * Holds the filter values for person queries against the repository. The CPF, CNPJ and search text
 * setters normalise their input: an empty value is stored as null, and anything else goes through
 * StringUtils.retirarMascaraCpfCnpj and then StringUtils.retirarEspacosEmBranco. The voter-title
 * setter only removes whitespace. Every other field is stored exactly as given.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Classe responsável pelas informações que identificam uma pessoa para consultas no repositório.
 */
public class PessoaPO {

    private String nome;
    private String numeroCRC;
    private String numeroOAB;
    private String numeroCpf;
    private String numeroCnpj;
    private String codigoCargo;
    private String numeroTituloEleitor;
    private String tipoPessoa;
    private String nomeCampoOrdenacao;
    private String textoBusca;
    /**
     * Starts as false, so results are ascending unless a caller sets it. It is read together with
     * nomeCampoOrdenacao.
     */
    private boolean ordemDescrecente;
    
    /**
     * A Long, so it stays null when never set, unlike the primitive flag above.
     */
    private Long idEntregaPrestacao;
    
    public final String getNumeroCpf() {
        return numeroCpf;
    }
    
    public final void setNumeroCpf(final String numeroCpf) {
        // The mask is removed before the whitespace, and empty input is stored as null rather than
        // as an empty string.
        this.numeroCpf = StringUtils.isEmpty(numeroCpf) ? null : StringUtils.retirarEspacosEmBranco(StringUtils.retirarMascaraCpfCnpj(numeroCpf));
    }
    
    public final String getNumeroCnpj() {
        return numeroCnpj;
    }
    
    public final void setNumeroCnpj(final String numeroCnpj) {
        this.numeroCnpj = StringUtils.isEmpty(numeroCnpj) ? null : StringUtils.retirarEspacosEmBranco(StringUtils.retirarMascaraCpfCnpj(numeroCnpj));
    }
    
    public final Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public final void setIdEntregaPrestacao(final Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }
    
    public void setNumeroTituloEleitor(final String numeroTituloEleitor) {
        // Only whitespace is removed here, with no mask removal, so any separators in the title
        // stay in place.
        this.numeroTituloEleitor = StringUtils.isEmpty(numeroTituloEleitor) ? null : StringUtils.retirarEspacosEmBranco(numeroTituloEleitor);
    }
    
    public String getNumeroTituloEleitor() {
        return numeroTituloEleitor;
    }
    
    public String getNome() {
        return nome;
    }

    public void setNome(final String nome) {
        // Stored without trimming or normalisation, unlike the document-number fields.
        this.nome = nome;
    }

    public String getCodigoCargo() {
        return codigoCargo;
    }

    public void setCodigoCargo(final String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public String getNomeCampoOrdenacao() {
        return nomeCampoOrdenacao;
    }

    public void setNomeCampoOrdenacao(final String nomeCampoOrdenacao) {
        this.nomeCampoOrdenacao = nomeCampoOrdenacao;
    }

    public String getTextoBusca() {
        return textoBusca;
    }

    public void setTextoBusca(final String textoBusca) {
        // Uses the same normalisation as CPF and CNPJ, so free-text searches also lose whatever
        // retirarMascaraCpfCnpj removes.
        this.textoBusca = StringUtils.isEmpty(textoBusca) ? null : StringUtils.retirarEspacosEmBranco(StringUtils.retirarMascaraCpfCnpj(textoBusca));
    }

    public boolean isOrdemDescrecente() {
        return ordemDescrecente;
    }

    public void setOrdemDescrecente(final boolean ordemDescrecente) {
        this.ordemDescrecente = ordemDescrecente;
    }

    public String getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(String tipoPessoa) {
        // Stored raw; the PrestadorPO constructor fills it from TipoPessoaEnum.getCodigo().
        this.tipoPessoa = tipoPessoa;
    }

    public String getNumeroCRC() {
        return numeroCRC;
    }

    public void setNumeroCRC(String numeroCRC) {
        // The CRC number is stored as given, with no mask or whitespace removal.
        this.numeroCRC = numeroCRC;
    }

    public String getNumeroOAB() {
        return numeroOAB;
    }

    public void setNumeroOAB(String numeroOAB) {
        // The OAB number is stored unchanged, the same as the CRC number.
        this.numeroOAB = numeroOAB;
    }
}
