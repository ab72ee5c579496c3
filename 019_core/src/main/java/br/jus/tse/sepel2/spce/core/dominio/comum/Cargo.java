/*
 * Models an electoral position on top of the shared attributes, adding a digit count, a cargo type
 * and the code of a superior position. Its public String code constants are compared against the
 * inherited getCodigo() by the is* predicates, so identification is always by code text. Whether a
 * position is superior, heads a ticket (hasChapa) or is a vice/substitute is derived from
 * codigoCargoSuperior, tipoCargo and the code, never stored.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsavel por manipular as entidades Cargo
 */
public final class Cargo extends AbstractCargoOrgao {
    /**
     * Codes are matched with String.equals, so only the exact text counts: "13" is a vereador, but
     * " 13" or "013" is not.
     */
    public static final String CODIGO_PRESIDENTE = "1";
    public static final String CODIGO_VICE_PRESIDENTE = "2";
    public static final String CODIGO_GOVERNADOR = "3";
    public static final String CODIGO_VICE_GOVERNADOR = "4";
    public static final String CODIGO_SENADOR = "5";
    public static final String CODIGO_DEPUTADO_FEDERAL = "6";
    public static final String CODIGO_DEPUTADO_ESTADUAL = "7";
    public static final String CODIGO_DEPUTADO_DISTRITAL = "8";
    public static final String CODIGO_PRIMEIRO_SUPLENTE = "9";
    public static final String CODIGO_SEGUNDO_SUPLENTE = "10";
    public static final String CODIGO_PREFEITO = "11";
    public static final String CODIGO_VICE_PREFEITO = "12";
    public static final String CODIGO_VEREADOR = "13";

    private static final long serialVersionUID = -3025539730468221220L;

    private int numeroDigitos;
    private TipoCargo tipoCargo;
    private String codigoCargoSuperior;

    public void setNumeroDigitos(int numeroDigitos) {
        this.numeroDigitos = numeroDigitos;
    }

    public int getNumeroDigitos() {
        return numeroDigitos;
    }
    
    public void setTipoCargo(TipoCargo tipoCargo) {
        this.tipoCargo = tipoCargo;
    }
    
    public TipoCargo getTipoCargo() {
        return tipoCargo;
    }
    
    /**
     * Um cargo é superior quando não possui código de cargo superior.
     * 
     * @return true se não houver cargo superior
     */
    public boolean isSuperior() {
        return StringUtils.isEmpty(codigoCargoSuperior);
    }

    /**
     * Reads the same inherited field as verificarConcorreSegundoTurno through its getter, so both
     * methods always return the same answer.
     */
    public boolean verficarConcorreSegundoTurno() {
        return ConcorreSegundoTurno.SIM.equals(getConcorreSegundoTurno());
    }

    public boolean isVereador() {
        // The constant is the receiver of equals, so a cargo whose code is null returns false here
        // and in the other is* checks rather than throwing.
        return CODIGO_VEREADOR.equals(this.getCodigo());
    }

    public boolean isPresidente() {
        return CODIGO_PRESIDENTE.equals(this.getCodigo());
    }

    public boolean isSenador() {
        return CODIGO_SENADOR.equals(this.getCodigo());
    }

    public boolean isGovernador() {
        return CODIGO_GOVERNADOR.equals(this.getCodigo());
    }

    public boolean isVicePrefeito() {
        return CODIGO_VICE_PREFEITO.equals(this.getCodigo());
    }

    public boolean isPrefeito() {
        return CODIGO_PREFEITO.equals(this.getCodigo());
    }

    /**
     * getCodigoCargoSuperior
     * 
     * @return the codigoCargoSuperior
     */
    public String getCodigoCargoSuperior() {
        return codigoCargoSuperior;
    }

    /**
     * setCodigoCargoSuperior
     * 
     * @param codigoCargoSuperior
     *            the codigoCargoSuperior to set
     */
    public void setCodigoCargoSuperior(String codigoCargoSuperior) {
        this.codigoCargoSuperior = codigoCargoSuperior;
    }

    /**
     * Cargo majoritário sem cargo superior.
     * 
     * @return true se o cargo possui chapa
     */
    public boolean hasChapa() {
        // Both conditions must hold: a MAJORITARIO cargo with an empty codigoCargoSuperior returns
        // true, while a MAJORITARIO vice whose superior code is "1" returns false because
        // isSuperior fails.
        return TipoCargo.MAJORITARIO.equals(tipoCargo) && isSuperior();
    }

    /**
     * @return true se o cargo for de vice ou suplente
     */
    public boolean isViceSuplente() {
        // The list is built anew on each call and holds the five codes "2", "4", "9", "10" and
        // "12".
        List<String> viceSuplentes = new ArrayList<String>();
        viceSuplentes.add(CODIGO_VICE_PRESIDENTE);
        viceSuplentes.add(CODIGO_VICE_GOVERNADOR);
        viceSuplentes.add(CODIGO_PRIMEIRO_SUPLENTE);
        viceSuplentes.add(CODIGO_SEGUNDO_SUPLENTE);
        viceSuplentes.add(CODIGO_VICE_PREFEITO);

        // For example, a code of "12" is found and returns true, "11" returns false, and a null
        // code returns false because the list holds no null.
        return viceSuplentes.contains(this.getCodigo());
    }

}
