package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe bean que representa recibos de entrega
 *
 */
public class AtivacaoRecibo implements Serializable {

    /**
     * Changing this value stops previously serialized AtivacaoRecibo instances from deserializing.
     */
    private static final long serialVersionUID = 6783414238573420893L;

    /** ID entrega prestacao de contas */
    private Long idEntregaPrestacao;

    /** Numero de controle entidade */
    private String numeroControle;

    /** Numero recibo entrega */
    private String numeroReciboEntrega;

    /** Data geracao */
    private Date dataGeracao;

    /** Data entrega prestacao de contas */
    private Date dataReciboEntrega;

    /** Data de importacao */
    private Date dataImportacao;

    /**
     * Funcao get do parametro idEntregaPrestacao.
     * @return idEntregaPrestacao o idEntregaPrestacao a retornar.
     */
    public Long getIdEntregaPrestacao() {
        // Plain holder with no validation, and every field may be null.
        return this.idEntregaPrestacao;
    }

    /**
     * Funcao set do parametro idEntregaPrestacao.
     * @param idEntregaPrestacao o idEntregaPrestacao a definir.
     */
    public void setIdEntregaPrestacao(final Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    /**
     * Funcao get do parametro numeroControle.
     * @return numeroControle o numeroControle a retornar.
     */
    public String getNumeroControle() {
        return this.numeroControle;
    }

    /**
     * Funcao set do parametro numeroControle.
     * @param numeroControle o numeroControle a definir.
     */
    public void setNumeroControle(final String numeroControle) {
        this.numeroControle = numeroControle;
    }

    /**
     * Funcao get do parametro numeroReciboEntrega.
     * @return numeroReciboEntrega o numeroReciboEntrega a retornar.
     */
    public String getNumeroReciboEntrega() {
        return this.numeroReciboEntrega;
    }

    /**
     * Funcao set do parametro numeroReciboEntrega.
     * @param numeroReciboEntrega o numeroReciboEntrega a definir.
     */
    public void setNumeroReciboEntrega(final String numeroReciboEntrega) {
        this.numeroReciboEntrega = numeroReciboEntrega;
    }

    /**
     * Funcao get do parametro dataGeracao.
     * @return dataGeracao o dataGeracao a retornar.
     */
    public Date getDataGeracao() {
        // Each Date getter returns the stored instance, not a copy, so a caller mutating it
        // changes this bean.
        return this.dataGeracao;
    }

    /**
     * Funcao set do parametro dataGeracao.
     * @param dataGeracao o dataGeracao a definir.
     */
    public void setDataGeracao(final Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    /**
     * Funcao get do parametro dataReciboEntrega.
     * @return dataReciboEntrega o dataReciboEntrega a retornar.
     */
    public Date getDataReciboEntrega() {
        return this.dataReciboEntrega;
    }

    /**
     * Funcao set do parametro dataReciboEntrega.
     * @param dataReciboEntrega o dataReciboEntrega a definir.
     */
    public void setDataReciboEntrega(final Date dataReciboEntrega) {
        // dataReciboEntrega and dataGeracao are separate fields, and setting one never touches the
        // other.
        this.dataReciboEntrega = dataReciboEntrega;
    }

    /**
     * Data de importação de recibos.
     * @return O parâmetro dataImportacao.
     */
    public Date getDataImportacao() {
        return dataImportacao;
    }

    /**
     * Data de importação de recibos.
     * @param dataImportacao O dataImportacao.
     */
    public void setDataImportacao(final Date dataImportacao) {
        this.dataImportacao = dataImportacao;
    }
}
