/*
 * Holds the data for a leftover permanent-goods declaration: the Prestador and the list of
 * BemServicoDTO sobras, read and written through plain accessors with no validation or copying.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

public class DemonstrativoDeclaracaoSobraBemPermanente {

    private Prestador prestador;
    private List<BemServicoDTO> sobrasBensPermanentes;
    
    public Prestador getPrestador() {
        return prestador;
    }

    public void setPrestador(Prestador prestador) {
        this.prestador = prestador;
    }

    public List<BemServicoDTO> getSobrasBensPermanentes() {
        return sobrasBensPermanentes;
    }

    public void setSobrasBensPermanentes(List<BemServicoDTO> sobrasBensPermanentes) {
        this.sobrasBensPermanentes = sobrasBensPermanentes;
    }
    
}
