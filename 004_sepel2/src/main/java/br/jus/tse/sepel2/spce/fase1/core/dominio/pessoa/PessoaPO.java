package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * POJO genérico para recuperação de pessoas.
 */
public class PessoaPO {
    /**
     * Filter values for person queries. CPF, CNPJ, título and search text are normalized in their
     * setters. The other fields are stored exactly as given.
     */
    private String nome;
    private String numeroCpf;
    private String numeroCnpj;
    private String codigoCargo;
    private String numeroTituloEleitor;
    private TipoPessoaEnum tipoPessoa;
    
     /**
     * Nome do campo na tabela (ex: PessoaVO.nome) pelo a ordem será feita
     */
    private String nomeCampoOrdenacao;
    
    /**
     * Permite a busca de partes da string
     */
    private String textoBusca;
    
    
    /**
     * Em caso de ordenacao; define a ordem
     */
    private boolean ordemDescrecente;
    
    /**
     * Identificador gerado para cada entrega de prestação de contas, pertence a uma entrega específica. Cada entrega possui um id único.
     */
    private Long idEntregaPrestacao;

    /**
     * @return the numeroCpf
     */
    public final String getNumeroCpf() {
        return numeroCpf;
    }

    /**
     * @param numeroCpf
     *            the numeroCpf to set
     */
    public final void setNumeroCpf(String numeroCpf) {
        // Blank input becomes null, so an unset filter and an empty one look the same. Otherwise
        // the CPF mask and whitespace are stripped before storing.
        this.numeroCpf = StringUtils.isEmpty(numeroCpf) ? null : StringUtils.retirarEspacosEmBranco(StringUtils
                .retirarMascaraCpfCnpj(numeroCpf));
    }

    /**
     * @return the numeroCnpj
     */
    public final String getNumeroCnpj() {
        return numeroCnpj;
    }

    /**
     * @param numeroCnpj
     *            the numeroCnpj to set
     */
    public final void setNumeroCnpj(String numeroCnpj) {
        // Same handling as the CPF: blank becomes null, otherwise the mask and whitespace are
        // removed.
        this.numeroCnpj = StringUtils.isEmpty(numeroCnpj) ? null : StringUtils.retirarEspacosEmBranco(StringUtils
                .retirarMascaraCpfCnpj(numeroCnpj));
    }

    /**
     * @return the idEntregaPrestacao
     */
    public final Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    /**
     * @param idEntregaPrestacao
     *            the idEntregaPrestacao to set
     */
    public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    /**
     * @param numeroTituloEleitor
     *            the numeroTituloEleitor to set
     * 
     */
    public void setNumeroTituloEleitor(String numeroTituloEleitor) {
        // Only whitespace is stripped here. Unlike CPF and CNPJ, no mask removal is applied. Blank
        // still becomes null.
        this.numeroTituloEleitor = StringUtils.isEmpty(numeroTituloEleitor) ? null : StringUtils
                .retirarEspacosEmBranco(numeroTituloEleitor);
    }

    /**
     * @return number
     */
    public String getNumeroTituloEleitor() {
        return numeroTituloEleitor;
    }

    /**
     * @return the nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * @param nome
     *            the nome to set
     */
    public void setNome(String nome) {
        // Stored unchanged: an empty name stays empty rather than becoming null.
        this.nome = nome;
    }

    /**
     * @return the codigoCargo
     */
    public String getCodigoCargo() {
        return codigoCargo;
    }

    /**
     * @param codigoCargo
     *            the codigoCargo to set
     */
    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    /**
     * @return the nomeCampoOrdenacao
     */
    public String getNomeCampoOrdenacao() {
        return nomeCampoOrdenacao;
    }

    /**
     * @param nomeCampoOrdenacao the nomeCampoOrdenacao to set
     */
    public void setNomeCampoOrdenacao(String nomeCampoOrdenacao) {
        this.nomeCampoOrdenacao = nomeCampoOrdenacao;
    }

    /**
     * @return the textoBusca
     */
    public String getTextoBusca() {
        return textoBusca;
    }

    /**
     * @param textoBusca the textoBusca to set
     */
    public void setTextoBusca(String textoBusca) {
        // The search text also goes through CPF/CNPJ mask removal, so a masked number is searched
        // in the same form the document setters store.
        this.textoBusca = StringUtils.isEmpty(textoBusca) ? null : StringUtils.retirarEspacosEmBranco(StringUtils
                .retirarMascaraCpfCnpj(textoBusca));
    }

    /**
     * @return the ordemDescrecente
     */
    public boolean isOrdemDescrecente() {
        // Primitive, so it is false when never set and can never be null.
        return ordemDescrecente;
    }

    /**
     * @param ordemDescrecente the ordemDescrecente to set
     */
    public void setOrdemDescrecente(boolean ordemDescrecente) {
        this.ordemDescrecente = ordemDescrecente;
    }

    /**
     * @return the tipoPessoa
     */
    public TipoPessoaEnum getTipoPessoa() {
        return tipoPessoa;
    }

    /**
     * @param tipoPessoa the tipoPessoa to set
     */
    public void setTipoPessoa(TipoPessoaEnum tipoPessoa) {
        // PrestadorPO overrides this pair with its own field, so this field stays null for
        // PrestadorPO instances.
        this.tipoPessoa = tipoPessoa;
    }
    
}
