package br.jus.tse.sepel2.spce.core.dominio.prestacaoconta;

import java.io.Serializable;

/**
 * Serializable holder for one delivery of an accounts statement, filled entirely through setters.
 * The int and boolean fields read as 0 or false until they are set, never as null.
 */
public class EntregaPrestacao implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier can still be read back. Changing
     * it makes those stored streams fail to deserialize.
     */
    private static final long serialVersionUID = -7852778940326882704L;

    private Long idEntregaPrestacao;

    private Long idEntregaPrestacaoPartido;

    /**
     * This is a primitive, so an unset election code reads as 0 rather than null.
     */
    private int codigoEleicao;

    private String numeroControle;

    private TipoEntregaEnum tipoEntrega;

    /**
     * This is a primitive, so an unset year reads as 0.
     */
    private int anoEleicao;

    private boolean retificadora;

    private boolean entregaConjunto;

    private boolean concorreSegundoTurno;

    private boolean complementar;

    private boolean eleicaoSuplementar;

    private String versaoSistema;

    private String numeroProcessoPJE;

    /**
     * @param idEntregaPrestacao the idEntregaPrestacao to set
     */
    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    /**
     * @return the idEntregaPrestacao
     */
    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    /**
     * @param codigoEleicao the codigoEleicao to set
     */
    public void setCodigoEleicao(int codigoEleicao) {
        this.codigoEleicao = codigoEleicao;
    }

    /**
     * @return the codigoEleicao
     */
    public int getCodigoEleicao() {
        return codigoEleicao;
    }

    /**
     * @param numeroControle the numeroControle to set
     */
    public void setNumeroControle(String numeroControle) {
        this.numeroControle = numeroControle;
    }

    /**
     * @return the numeroControle
     */
    public String getNumeroControle() {
        return numeroControle;
    }

    /**
     * @param tipoEntrega the tipoEntrega to set
     */
    public void setTipoEntrega(TipoEntregaEnum tipoEntrega) {
        this.tipoEntrega = tipoEntrega;
    }

    /**
     * @return the tipoEntrega
     */
    public TipoEntregaEnum getTipoEntrega() {
        return tipoEntrega;
    }

    /**
     * @return the anoEleicao
     */
    public int getAnoEleicao() {
        return anoEleicao;
    }

    /**
     * @param anoEleicao the anoEleicao to set
     */
    public void setAnoEleicao(int anoEleicao) {
        this.anoEleicao = anoEleicao;
    }

    /**
     * @return the retificadora
     */
    public boolean isRetificadora() {
        return retificadora;
    }

    /**
     * @param retificadora the retificadora to set
     */
    public void setRetificadora(boolean retificadora) {
        this.retificadora = retificadora;
    }

    /**
     * @return the entregaConjunto
     */
    public boolean isEntregaConjunto() {
        return entregaConjunto;
    }

    /**
     * @param entregaConjunto the entregaConjunto to set
     */
    public void setEntregaConjunto(boolean entregaConjunto) {
        this.entregaConjunto = entregaConjunto;
    }

    /**
     * @return the concorreSegundoTurno
     */
    public boolean isConcorreSegundoTurno() {
        return concorreSegundoTurno;
    }

    /**
     * @param concorreSegundoTurno the concorreSegundoTurno to set
     */
    public void setConcorreSegundoTurno(boolean concorreSegundoTurno) {
        this.concorreSegundoTurno = concorreSegundoTurno;
    }

    /**
     * @return the complementar
     */
    public boolean isComplementar() {
        return complementar;
    }

    /**
     * @param complementar the complementar to set
     */
    public void setComplementar(boolean complementar) {
        this.complementar = complementar;
    }

    /**
     * @return the eleicaoSuplementar
     */
    public boolean isEleicaoSuplementar() {
        return eleicaoSuplementar;
    }

    /**
     * @param eleicaoSuplementar the eleicaoSuplementar to set
     */
    public void setEleicaoSuplementar(boolean eleicaoSuplementar) {
        this.eleicaoSuplementar = eleicaoSuplementar;
    }

    public void setVersaoSistema(String versaoSistema) {
	this.versaoSistema = versaoSistema;
    }

    public String getVersaoSistema() {
        return versaoSistema;
    }

    public Long getIdEntregaPrestacaoPartido() {
        return idEntregaPrestacaoPartido;
    }

    public void setIdEntregaPrestacaoPartido(Long idEntregaPrestacaoPartido) {
        this.idEntregaPrestacaoPartido = idEntregaPrestacaoPartido;
    }

    /**
     * Método que valida se a entrega de prestação de contas é final.
     * 
     * @return true se o tipo de entrega for final.
     */
    public boolean isFinal() {
        // The constant is on the left so that a null tipoEntrega returns false instead of
        // throwing.
        return TipoEntregaEnum.FINAL.equals(this.getTipoEntrega());
    }

    /**
     * Método que valida se a entrega de prestação de contas é parcial (primeira ou segunda parcial).
     * 
     * @return true se o tipo de entrega for parcial.
     */
    public boolean isParcial() {
        // Only the two partial kinds count. FINAL, null and any other TipoEntregaEnum value return
        // false, so isFinal and isParcial can both be false at once.
        return TipoEntregaEnum.PRIMEIRA_PARCIAL.equals(this.getTipoEntrega())
                || TipoEntregaEnum.SEGUNDA_PARCIAL.equals(this.getTipoEntrega());
    }

    /**
     * @return o número do processo no PJe da prestação de contas
     */
    public String getNumeroProcessoPJE() {
        return numeroProcessoPJE;
    }

    /**
     * @param numeroProcessoPJE o número do processo no PJe da prestação de contas
     */
    public void setNumeroProcessoPJE(String numeroProcessoPJE) {
        this.numeroProcessoPJE = numeroProcessoPJE;
    }
}
