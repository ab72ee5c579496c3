package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;

/**
 * Órgão do pleito eleitoral.
 * 
 */
public final class Orgao extends AbstractCargoOrgao {
    
    private static final long serialVersionUID = -3025539730468221220L;
    
    /**
     * Codes are matched as strings against getCodigo(). A null codigo makes every isXxx check
     * below return false.
     */
    public static final String CODIGO_COMITE_VEREADOR = "7";
    public static final String CODIGO_DIRETORIO_MUNICIPAL = "4";
    public static final String CODIGO_COMISSAO_PROVISORIA = "15";
    
    private TipoOrgao tipoOrgao;
    
    /**
     * @param tipoOrgao the tipoOrgao to set
     */
    public void setTipoOrgao(final TipoOrgao tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }
    
    /**
     * @return the tipoOrgao
     */
    public TipoOrgao getTipoOrgao() {
        return tipoOrgao;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return super.getDescricao();
    }
    
    /**
     * Verifica se é comite financeiro de vereador.
     * 
     * @return True caso seja comite financeiro de vereador, false do contrário.
     */
    public boolean isComiteFinanceiroVereador() {
        return Orgao.CODIGO_COMITE_VEREADOR.equals(this.getCodigo());
    }
    
    /**
     * Verifica se é diretório partidário municipal.
     * 
     * @return True caso seja diretório partidário municipal. False do contrário.
     */
    public boolean isDiretorioPartidarioMunicipal() {
        return (Orgao.CODIGO_DIRETORIO_MUNICIPAL.equals(this.getCodigo()));
    }
    
    /**
     * Verifica se é comissao provisoria.
     * 
     * @return True caso seja comissao provisoria. False do contrário.
     */
    public boolean isComissaoProvisoria() {
        return (Orgao.CODIGO_COMISSAO_PROVISORIA.equals(this.getCodigo()));
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // Only codigo feeds the hash, matching equals. With codigo "7" ('7' is 55): 47 * 7 + 55 =
        // 384. A null codigo gives 329.
        hash = 47 * hash + ((this.getCodigo() != null) ? this.getCodigo().hashCode() : 0);
        return hash;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An Orgao without codigo is equal only to itself, which the identity check above handles.
        // Two separate instances with null codigo are never equal.
        if (this.getCodigo() == null) {
            return false;
        }
        // Exact class match; since Orgao is final, this accepts any other Orgao.
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        final Orgao other = (Orgao) obj;
        if (this.getCodigo().equals(other.getCodigo())) {
            return true;
        }
        return false;
    }
    
}
