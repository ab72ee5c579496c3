package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * Objeto que representa uma Eleição.
 */
public class Eleicao extends ComboBean {
    /** Classe Serializável. */
    private static final long serialVersionUID = 2805824834842949369L;
    
    private String codigoPleito;
    
    /**
     * A primitive int, so a year that was never set reads as 0, not null.
     */
    private int anoReferencia;
    
    @Deprecated
    private TipoEleicao tipoEleicao;
    
    /**
     * Both abrangencia and escopo stay null until their setters run, so readers must handle an
     * unset value.
     */
    private Abrangencia abrangencia;
    
    private EscopoEleicao escopo;
    
    /**
     * Leaves every field null or zero; values arrive only through the setters.
     */
    public Eleicao() {
        super();
    }
    
    /** @return the tipoEleicao */
    @Deprecated
    public TipoEleicao getTipoEleicao() {
        return tipoEleicao;
    }
    
    /** @param tipoEleicao
     *            the tipoEleicao to set */
    @Deprecated
    public void setTipoEleicao(final TipoEleicao tipoEleicao) {
        this.tipoEleicao = tipoEleicao;
    }
    
    /** @return codigoPleito */
    public String getCodigoPleito() {
        return codigoPleito;
    }
    
    /** @param codigoPleito
     *            the codigoPleito to set */
    public void setCodigoPleito(final String codigoPleito) {
        this.codigoPleito = codigoPleito;
    }
    
    /** @return anoReferencia */
    public int getAnoReferencia() {
        return anoReferencia;
    }
    
    /** @param anoReferencia
     *            the anoReferencia to set */
    public void setAnoReferencia(final int anoReferencia) {
        this.anoReferencia = anoReferencia;
    }
    
    /** @return abrangencia */
    public Abrangencia getAbrangencia() {
        return abrangencia;
    }
    
    /** @param abrangencia
     *            the abrangencia to set */
    public void setAbrangencia(final Abrangencia abrangencia) {
        this.abrangencia = abrangencia;
    }

	public EscopoEleicao getEscopo() {
		return escopo;
	}

	public void setEscopo(EscopoEleicao escopo) {
		this.escopo = escopo;
	}
    
}
