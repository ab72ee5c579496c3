package br.jus.tse.sepel2.spce.core.dominio.comum;

/**
 * Classe que representa um Orgão.
 */
public final class Orgao extends AbstractCargoOrgao {
    private static final long serialVersionUID = -3025539730468221220L;
    /**
     * Constante que representa o Diretório Nacional dos Partidos.
     */
    public static final String CODIGO_DIRECAO_NACIONAL = "2";
    /**
     * Constante que representa o Diretório Estadual ou Distrital dos Partidos
     */
    public static final String CODIGO_DIRETORIO_ESTADUAL_DISTRITAL = "3";
    /**
     * Constante que representa o Diretório Municipal dos Partidos.
     */
    public static final String CODIGO_DIRETORIO_MUNICIPAL = "4";
    /**
     * Constante que representa o Diretório Zonal dos Partidos.
     */
    public static final String CODIGO_DIRETORIO_ZONAL = "15";
    /**
     * Código para definição de Comitê Financeiro Único.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_UNICO = "5";
    /**
     * Código para definição de Comitê Financeiro de Prefeito.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_PREVEITO = "6";
    /**
     * Código para definição de Comitê Financeiro de Vereador.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_VEREADOR = "7";
    /**
     * Código para definição de Comitê Financeiro Nacional Presidente.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_NACIONAL_PRESIDENTE = "8";
    /**
     * Código para definição de Comitê Financeiro Estadual Presidente.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_ESTADUAL_PRESIDENTE = "9";
    /**
     * Código para definição de Comitê Financeiro Governador.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_GOVERNADOR = "10";
    /**
     * Código para definição de Comitê Financeiro Senador.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_SENADOR = "11";
    /**
     * Código para definição de Comitê Financeiro Deputado Federal.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_FEDERAL = "12";
    /**
     * Código para definição de Comitê Financeiro Deputado Estadual.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_ESTADUAL = "13";
    /**
     * Código para definição de Comitê Financeiro Deputado Distrital.
     */
    public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_DISTRITAL = "14";
    /**
     * Código para definição de Comissão Provisória.
     */
    public static final String CODIGO_COMISSAO_PROVISORIA = "15";

    /**
     * Código do Orgao Superior.
     */
    private String codigoOrgaoSuperior;
    
    /**
     * Indica se o órgão registra comitê ou não.
     */
    private boolean registraComite;

    public Orgao() {
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the description inherited from AbstractCargoOrgao, not the code that equals and
        // hashCode rely on.
        return super.getDescricao();
    }

    /**
     * @return boolean
     */
    public boolean isComiteFinanceiroVereador() {
        return Orgao.CODIGO_COMITE_FINANCEIRO_VEREADOR.equals(getCodigo());
    }

    /**
     * @return boolean
     */
    public boolean isDiretorioPartidarioMunicipal() {
        return Orgao.CODIGO_DIRETORIO_MUNICIPAL.equals(getCodigo());
    }

    /**
     * @return boolean
     */
    public boolean isDiretorioEstadualDistrital() {
        return Orgao.CODIGO_DIRETORIO_ESTADUAL_DISTRITAL.equals(getCodigo());
    }
    
    /**
     * @return boolean
     */
    public boolean isDiretorioPartidarioZonal() {
        return Orgao.CODIGO_DIRETORIO_ZONAL.equals(getCodigo());
    }

    /**
     * @return boolean
     */
    public boolean isComiteFinanceiroDeputadoDistrital() {
        return Orgao.CODIGO_COMITE_FINANCEIRO_DEPUTADO_DISTRITAL.equals(getCodigo());
    }
    
    /**
     * @return boolean
     */
    public boolean isComissaoProvisoria() {
        return Orgao.CODIGO_COMISSAO_PROVISORIA.equals(getCodigo());
    }
        
    @Override
    public int hashCode() {
        // Uses only the code, so it stays consistent with equals. A null code gives 47 * 7 + 0 =
        // 329.
        int hash = 7;
        hash = 47 * hash + (this.getCodigo() != null ? this.getCodigo().hashCode() : 0);
        return hash;
    }

    /**
     * Checa se órgão possui comitê financeiro.
     */
    public final boolean hasComiteFinanceiro() {
        // Both getTipoEleicao and getAbrangencia must be non-null, because a switch on a null enum
        // throws NullPointerException.
        switch (getTipoEleicao()) {
            case GERAL:
                // In a GERAL election, only ESTADUAL or NACIONAL abrangência has a comitê.
                switch (getAbrangencia()) {
                    case ESTADUAL:
                    case NACIONAL:
                        return true;
                    default:
                        return false;
                }
            case MUNICIPAL:
                // In a MUNICIPAL election, only MUNICIPAL abrangência has a comitê. Any other tipo
                // de eleição never has one.
                switch (getAbrangencia()) {
                    case MUNICIPAL:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Two órgãos are equal only when both have the same non-null code; other fields are ignored.
     * An instance with a null code equals only itself, even though all such instances hash to 329.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getCodigo() == null) {
            return false;
        }
        // Orgao is final, so this check rejects only objects that are not Orgao instances.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Orgao other = (Orgao) obj;
        if (this.getCodigo().equals(other.getCodigo())) {
            return true;
        }
        return false;
    }

    /**
     * @return the codigoOrgaoSuperior
     */
    public String getCodigoOrgaoSuperior() {
        return codigoOrgaoSuperior;
    }

    /**
     * @param codigoOrgaoSuperior
     *            the codigoOrgaoSuperior to set
     */
    public void setCodigoOrgaoSuperior(String codigoOrgaoSuperior) {
        this.codigoOrgaoSuperior = codigoOrgaoSuperior;
    }
    
    /**
     * @return boolean
     */
    public boolean isRegistraComite() {
        return registraComite;
    }

    /**
     * @param registraComite
     */
    public void setRegistraComite(boolean registraComite) {
        this.registraComite = registraComite;
    }
    
}
