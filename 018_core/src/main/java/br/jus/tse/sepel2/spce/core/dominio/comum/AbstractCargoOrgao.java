/*
 * Holds the classification data that Cargo and Orgao share on top of ComboBean: scope,
 * second-round option and election type, each exposed by a plain getter and setter. Callers set
 * these fields and then ask verificarConcorreSegundoTurno whether the second-round option is SIM.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoEleicao;

/**
 * Cargo ou Órgão do pleito eleitoral.
 * 
 */
public abstract class AbstractCargoOrgao extends ComboBean {
    
    private static final long serialVersionUID = -3898262289467133429L;
    
    /**
     * All three fields stay null until a setter runs, and nothing here validates the values given.
     */
    private AbrangenciaCargoOrgao abrangencia;
    private ConcorreSegundoTurno concorreSegundoTurno;
    private TipoEleicao tipoEleicao;
    
    public AbrangenciaCargoOrgao getAbrangencia() {
        return abrangencia;
    }
    
    public ConcorreSegundoTurno getConcorreSegundoTurno() {
        return concorreSegundoTurno;
    }
    
    public TipoEleicao getTipoEleicao() {
        return tipoEleicao;
    }
    
    public void setAbrangencia(final AbrangenciaCargoOrgao abrangencia) {
        this.abrangencia = abrangencia;
    }
    
    public void setConcorreSegundoTurno(final ConcorreSegundoTurno concorreSegundoTurno) {
        this.concorreSegundoTurno = concorreSegundoTurno;
    }
    
    public void setTipoEleicao(final TipoEleicao tipoEleicao) {
        this.tipoEleicao = tipoEleicao;
    }
    
    /**
     * Verifica a opção de concorro de segundo turno.
     * 
     * @return true caso o concorro de segundo turno seja sim, false do contrario.
     */
    public boolean verificarConcorreSegundoTurno() {
        // Calling equals on the constant rather than on the field keeps this null-tolerant, so an
        // unset option returns false instead of throwing.
        return ConcorreSegundoTurno.SIM.equals(this.concorreSegundoTurno);
    }
}
