/*
 * Six reach levels for offices or bodies, plus a set grouping DISTRITAL with ESTADUAL.
 */
package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

import java.util.EnumSet;

public enum AbrangenciaCargoOrgao {
    ZONAL, MUNICIPAL, ESTADUAL, DISTRITAL, FEDERAL, NACIONAL;
    
    public static EnumSet<AbrangenciaCargoOrgao> CONJUNTO_FEDERAL = EnumSet.of(DISTRITAL, ESTADUAL);
}
