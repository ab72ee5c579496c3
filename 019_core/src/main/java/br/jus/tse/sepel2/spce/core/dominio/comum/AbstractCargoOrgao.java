/*
 * Abstract base shared by Cargo and Orgao that holds four enum-typed attributes through plain
 * getters and setters: organ type, scope, second-round participation and election type. Its only
 * logic is verificarConcorreSegundoTurno, which the subclasses and callers can use to test the
 * second-round attribute without comparing enums themselves.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoEleicao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;

public abstract class AbstractCargoOrgao extends ComboBean {
    private static final long serialVersionUID = -3898262289467133429L;
    
    private TipoOrgao tipoOrgao;
    private AbrangenciaCargoOrgao abrangencia;
    private ConcorreSegundoTurno concorreSegundoTurno;
    private TipoEleicao tipoEleicao;

    public void setTipoOrgao(TipoOrgao tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }
    
    public TipoOrgao getTipoOrgao() {
        return tipoOrgao;
    }

    public AbrangenciaCargoOrgao getAbrangencia() {
        return abrangencia;
    }

    public ConcorreSegundoTurno getConcorreSegundoTurno() {
        return concorreSegundoTurno;
    }

    public TipoEleicao getTipoEleicao() {
        return tipoEleicao;
    }

    public void setAbrangencia(AbrangenciaCargoOrgao abrangencia) {
        this.abrangencia = abrangencia;
    }

    public void setConcorreSegundoTurno(ConcorreSegundoTurno concorreSegundoTurno) {
        this.concorreSegundoTurno = concorreSegundoTurno;
    }

    public void setTipoEleicao(TipoEleicao tipoEleicao) {
        this.tipoEleicao = tipoEleicao;
    }

    /**
     * Compares with the constant on the left, so an unset concorreSegundoTurno (null) gives false
     * instead of throwing; any value other than SIM also gives false.
     */
    public boolean verificarConcorreSegundoTurno() {
        return ConcorreSegundoTurno.SIM.equals(this.concorreSegundoTurno);
    }
}
