package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;

/**
 * Cargo do pleito eleitoral.
 * 
 */
public final class Cargo extends AbstractCargoOrgao {
    
    private static final long serialVersionUID = -3025539730468221220L;
    
    /**
     * Codes are compared as strings against getCodigo(), so "13" matches but "013" or a numeric 13
     * does not.
     */
    public static final String CODIGO_VICE_PREFEITO = "12";
    public static final String CODIGO_CARGO_VEREADOR = "13";
    
    private int numeroDigitos;
    private TipoCargo tipoCargo;
    private Boolean superior;
    
    public void setNumeroDigitos(final int numeroDigitos) {
        this.numeroDigitos = numeroDigitos;
    }
    
    /**
     * Retorna o número de dígitos no qual o cargo pode concorrer.
     * 
     * @return Número de dígitos que o cargo pode concorrer.
     */
    public int getNumeroDigitos() {
        return numeroDigitos;
    }
    
    /**
     * @param tipoCargo the tipoCargo to set
     */
    public void setTipoCargo(final TipoCargo tipoCargo) {
        this.tipoCargo = tipoCargo;
    }
    
    /**
     * @return the tipoCargo
     */
    public TipoCargo getTipoCargo() {
        return tipoCargo;
    }
    
    /**
     * @return the superior
     */
    public Boolean isSuperior() {
        // Returns the Boolean wrapper, which stays null until set; unboxing it into a boolean then
        // throws NullPointerException.
        return superior;
    }
    
    /**
     * @param superior the superior to set
     */
    public void setSuperior(final Boolean superior) {
        this.superior = superior;
    }
    
    /**
     * Verifica se o cargo é um vereador.
     * 
     * @return true se for vereador, false do contrário.
     */
    public boolean isVereador() {
        // CODIGO_CARGO_VEREADOR is the receiver, so a Cargo with no codigo simply yields false.
        return CODIGO_CARGO_VEREADOR.equals(this.getCodigo());
    }
    
}
