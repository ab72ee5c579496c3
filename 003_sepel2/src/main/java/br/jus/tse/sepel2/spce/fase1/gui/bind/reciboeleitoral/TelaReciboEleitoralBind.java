/*
 * Shows an existing FaixaRecibo on TelaRecibosEleitorais in read-only form. It registers the range
 * on the screen, fills prefix, start and end, recomputes the quantity, then locks those fields,
 * the prefix popup and both origin radios. The listing, random-sample and print-preview options
 * are enabled only when the range's origin is SPCE.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

public class TelaReciboEleitoralBind {
    
    public static void bind(FaixaRecibo faixaRecibo, TelaRecibosEleitorais tela) {
        // Set first, so a later ReciboEleitoralBind.bind updates this range instead of creating a
        // new one.
        tela.setFaixaRecibo(faixaRecibo);

        tela.getTxtFim().setText(faixaRecibo.getFim());
        tela.getTxtInicio().setText(faixaRecibo.getInicio());
        tela.getTxtPrefixo().setText(faixaRecibo.getNumeroPrefixo());
        // Runs after start and end are filled so the quantity is computed from this range's
        // values.
        tela.calculaQuantidadeRecibo();
        
        // Existing ranges cannot be edited: prefix, start and end are disabled and the prefix edit
        // popup is removed.
        tela.getTxtPrefixo().setEnabled(false);
        tela.getTxtFim().setEnabled(false);
        tela.getTxtInicio().setEnabled(false);
        tela.removePopupMenuEditarPrefixo();
        
        tela.getTxtInicio().grabFocus();
        
        // Both radios follow the origin; a null origin leaves both unselected.
        tela.getRbReciboOrigemSPCE().setSelected(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        tela.getRbReciboOrigemSPCA().setSelected(ReciboOrigemEnum.SPCA.equals(faixaRecibo.getOrigem()));
        
        // These options need an SPCE range; e.g. an SPCA origin disables all of them, while the
        // two origin radios below stay disabled in every case.
        tela.getRbTodasFaixas().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        tela.getRbReciboOrigemSPCA().setEnabled(false);
        tela.getRbReciboOrigemSPCE().setEnabled(false);
        tela.getRbRecibosNaoUtilizados().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        tela.getRbRecibosUtilizados().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        
        tela.getRbAleatorio().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        tela.getRbAleatorioRecibosDoacoes().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
        tela.getBntVisualizarImpressao().setEnabled(ReciboOrigemEnum.SPCE.equals(faixaRecibo.getOrigem()));
    }
}
