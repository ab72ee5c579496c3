/*
 * Holds one row of expense data as plain strings, with no parsing or validation; the repository's
 * exportarXlsItens and exportarXlsPagamento return lists of it. Each object is filled by one of
 * two constructors. Both set ten shared expense fields, and each also sets its own group of
 * fields. Whatever the chosen constructor does not set stays null. Afterwards only nrOab, nrCrc
 * and placa can change, through their setters.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

/**
 * Alça de dados da entidade Despesa.
 *
 */
public class XlsDespesaPO {

    /**
     * The ten shared fields are dataDaDespesa through descricao, minus nrOab and nrCrc, plus
     * valorDespesa, numeroRegistro and arquivoAnexado. Both constructors assign them.
     */
    private String dataDaDespesa;
    private String tipoDespesa;
    private String cpfCnpjFornecedor;
    private String nomeDoFornecedor;
    /**
     * Only the first constructor or the setters fill nrOab, nrCrc and placa. An object built with
     * the second constructor keeps them null until a setter runs.
     */
    private String nrOab;
    private String nrCrc;
    private String especieDocumento;
    private String numeroDocumentoComprovante;
    private String descricao;
    private String placa;
    /**
     * Only the first constructor sets quantidade, valorUnitario and valorItemDespesa. The object
     * has no setters for them, so they stay null for objects from the second constructor.
     */
    private String quantidade;
    private String valorUnitario;
    private String valorItemDespesa;
    private String valorDespesa;
    private String numeroRegistro;
    private String arquivoAnexado;

    // Campos do pagamento da despesa
    private String dataPagamento;
    /**
     * Only the second constructor sets these eight payment fields, from dataPagamento through
     * numeroDocumentoPagamento. They stay null for objects from the first constructor.
     */
    private String valorPago;
    private String origemRecurso;
    private String formaPagamento;
    private String numeroBanco;
    private String numeroAgencia;
    private String numeroContaBancaria;
    private String numeroDocumentoPagamento;

    /**
     * Takes 16 arguments: the ten shared fields plus nrOab, nrCrc, placa, quantidade,
     * valorUnitario and valorItemDespesa. All eight payment fields are left null.
     */
    public XlsDespesaPO(String dataDaDespesa, String tipoDespesa, String cpfCnpjFornecedor, String nomeDoFornecedor,
            String nrOab, String nrCrc, String especieDocumento, String numeroDocumentoComprovante, String descricao,
            String Placa, String quantidade, String valorUnitario, String valorItemDespesa, String valorDespesa,
            String numeroRegistro, String arquivoAnexado) {
        super();
        this.dataDaDespesa = dataDaDespesa;
        this.tipoDespesa = tipoDespesa;
        this.cpfCnpjFornecedor = cpfCnpjFornecedor;
        this.nomeDoFornecedor = nomeDoFornecedor;
        this.nrOab = nrOab;
        this.nrCrc = nrCrc;
        this.especieDocumento = especieDocumento;
        this.numeroDocumentoComprovante = numeroDocumentoComprovante;
        this.descricao = descricao;
        // The argument named Placa, with a capital letter, is the value stored in placa, which
        // getPlaca and setPlaca read and write.
        this.placa = Placa;
        this.quantidade = quantidade;
        this.valorUnitario = valorUnitario;
        this.valorItemDespesa = valorItemDespesa;
        this.valorDespesa = valorDespesa;
        this.numeroRegistro = numeroRegistro;
        this.arquivoAnexado = arquivoAnexado;
    }

    /**
     * Takes 18 arguments: the ten shared fields plus the eight payment fields. nrOab, nrCrc,
     * placa, quantidade, valorUnitario and valorItemDespesa are left null. It has no explicit
     * super() call, but Java adds the implicit call, so it behaves like the first constructor.
     */
    public XlsDespesaPO(String dataDaDespesa, String tipoDespesa, String cpfCnpjFornecedor, String nomeDoFornecedor,
            String especieDocumento, String numeroDocumentoComprovante, String descricao, String valorDespesa,
            String numeroRegistro, String dataPagamento, String valorPago, String origemRecurso, String formaPagamento,
            String numeroBanco, String numeroAgencia, String numeroContaBancaria, String numeroDocumentoPagamento,
            String arquivoAnexado) {

        this.dataDaDespesa = dataDaDespesa;
        this.tipoDespesa = tipoDespesa;
        this.cpfCnpjFornecedor = cpfCnpjFornecedor;
        this.nomeDoFornecedor = nomeDoFornecedor;
        this.especieDocumento = especieDocumento;
        this.numeroDocumentoComprovante = numeroDocumentoComprovante;
        this.descricao = descricao;
        this.valorDespesa = valorDespesa;
        this.numeroRegistro = numeroRegistro;
        this.dataPagamento = dataPagamento;
        this.valorPago = valorPago;
        this.origemRecurso = origemRecurso;
        this.formaPagamento = formaPagamento;
        this.numeroBanco = numeroBanco;
        this.numeroAgencia = numeroAgencia;
        this.numeroContaBancaria = numeroContaBancaria;
        this.numeroDocumentoPagamento = numeroDocumentoPagamento;
        this.arquivoAnexado = arquivoAnexado;

    }

    /**
     * @return the dataDaDespesa
     */
    public String getDataDaDespesa() {
        return dataDaDespesa;
    }

    /**
     * @return the tipoDespesa
     */
    public String getTipoDespesa() {
        return tipoDespesa;
    }

    /**
     * @return the cpfCnpjFornecedor
     */
    public String getCpfCnpjFornecedor() {
        return cpfCnpjFornecedor;
    }

    /**
     * @return the nomeDoFornecedor
     */
    public String getNomeDoFornecedor() {
        return nomeDoFornecedor;
    }

    /**
     * @return the especieDocumento
     */
    public String getEspecieDocumento() {
        return especieDocumento;
    }

    /**
     * @return the numeroDocumentoComprovante
     */
    public String getNumeroDocumentoComprovante() {
        return numeroDocumentoComprovante;
    }

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @return the quantidade
     */
    public String getQuantidade() {
        // Returns null when the object came from the payment constructor, because only the first
        // constructor assigns quantidade.
        return quantidade;
    }

    /**
     * @return the valorUnitario
     */
    public String getValorUnitario() {
        return valorUnitario;
    }

    /**
     * @return the valorItemDespesa
     */
    public String getValorItemDespesa() {
        return valorItemDespesa;
    }

    /**
     * @return the valorDespesa
     */
    public String getValorDespesa() {
        return valorDespesa;
    }

    /**
     * @return the numeroRegistro
     */
    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    /**
     * @return the arquivoAnexado
     */
    public String getArquivoAnexado() {
        return arquivoAnexado;
    }

    /**
     * @return the dataPagamento
     */
    public String getDataPagamento() {
        // Returns null when the object came from the first constructor. All payment getters below
        // behave the same way.
        return dataPagamento;
    }

    /**
     * @return the valorPago
     */
    public String getValorPago() {
        return valorPago;
    }

    /**
     * @return the origemRecurso
     */
    public String getOrigemRecurso() {
        return origemRecurso;
    }

    /**
     * @return the formaPagamento
     */
    public String getFormaPagamento() {
        return formaPagamento;
    }

    /**
     * @return the numeroBanco
     */
    public String getNumeroBanco() {
        return numeroBanco;
    }

    /**
     * @return the numeroAgencia
     */
    public String getNumeroAgencia() {
        return numeroAgencia;
    }

    /**
     * @return the numeroContaBancaria
     */
    public String getNumeroContaBancaria() {
        return numeroContaBancaria;
    }

    /**
     * @return the numeroDocumentoPagamento
     */
    public String getNumeroDocumentoPagamento() {
        return numeroDocumentoPagamento;
    }

    /**
     * nrOab, nrCrc and placa are the only fields with a setter. Code that needs to change any
     * other value must build a new object.
     */
    public String getNrOab() {
        return nrOab;
    }

    /**
     * Overwrites whatever value the constructor stored. It also lets an object built with the
     * payment constructor get a value the constructor left null.
     */
    public void setNrOab(String nrOab) {
        this.nrOab = nrOab;
    }

    public String getNrCrc() {
        return nrCrc;
    }

    public void setNrCrc(String nrCrc) {
        this.nrCrc = nrCrc;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

}
