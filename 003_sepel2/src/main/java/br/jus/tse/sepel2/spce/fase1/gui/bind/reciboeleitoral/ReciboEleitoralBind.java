/*
 * Builds a FaixaRecibo (receipt range) from the TelaRecibosEleitorais form. It reuses the range
 * already on the screen or creates a new active one, copies prefix, start and end as text, ties
 * the range to the current session's account, sets the origin from the radio buttons and stores
 * the result back on the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public final class ReciboEleitoralBind {

    private ReciboEleitoralBind(){
        
    }
    
    public static FaixaRecibo bind(TelaRecibosEleitorais telaRecibosEleitorais) {
        FaixaRecibo faixaRecibo = telaRecibosEleitorais.getFaixaRecibo();

        if (faixaRecibo == null) {
            // Only new ranges are forced active; an existing range keeps its own active flag.
            faixaRecibo = new FaixaRecibo();
            faixaRecibo.setAtivo(true);
        }

        faixaRecibo.setNumeroPrefixo(telaRecibosEleitorais.getTxtPrefixo().getText());
        faixaRecibo.setInicio(telaRecibosEleitorais.getTxtInicio().getText());
        faixaRecibo.setFim(telaRecibosEleitorais.getTxtFim().getText());
        // Links the range to the account returned by PrestadorSession.getPrestadorContaAtual.
        faixaRecibo.setIdPrestadorContaJE(PrestadorSession.getPrestadorContaAtual().getIdPrestadorContaJE());
        
        tratarReciboOrigem(faixaRecibo, telaRecibosEleitorais);

        // Stored on the screen, so a later bind on the same screen updates this object instead of
        // creating another.
        telaRecibosEleitorais.setFaixaRecibo(faixaRecibo);

        return faixaRecibo;
    }

    /**
     * Origin defaults to SPCE and becomes SPCA only when the SPCA radio is selected, so a screen
     * with neither radio selected yields SPCE.
     */
    private static void tratarReciboOrigem(FaixaRecibo faixaRecibo,	TelaRecibosEleitorais telaRecibosEleitorais) {
        faixaRecibo.setOrigem(ReciboOrigemEnum.SPCE);
        if(telaRecibosEleitorais.getRbReciboOrigemSPCA().isSelected()){
            faixaRecibo.setOrigem(ReciboOrigemEnum.SPCA);
        }
        
    }
}
