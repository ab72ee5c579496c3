/*
 * Mouse listener on the NF-e table that loads the clicked row into the edit form. It records the
 * row's register number on the panel, fills the fields through NFeBinder, moves the slider and
 * current-line text to that number and enables the remove button.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.nfe;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder.NFeBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.NotaFiscalEletronica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SelecionarNFeTabelaMouseClicked extends MouseAdapter {

    private final PnlNFe pnlNFe;

    public SelecionarNFeTabelaMouseClicked(PnlNFe _pnlNFe) {
        pnlNFe = _pnlNFe;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        try {
            // If no row is selected and this returns null, the next line throws and the catch
            // shows the generic error message.
            NotaFiscalEletronica notaFiscalEletronica = (NotaFiscalEletronica) pnlNFe.getTblNFe().getLinhaSelecionada();
            pnlNFe.setNrRegistro(notaFiscalEletronica.getNrRegistro());
            NFeBinder.bindToPanel(notaFiscalEletronica, pnlNFe);
            // Slider and line text are set after binding, so both reflect the same register number
            // as the form.
            pnlNFe.getjSlider().setValue(notaFiscalEletronica.getNrRegistro());
            pnlNFe.getTxtLinhaAtual().setText(notaFiscalEletronica.getNrRegistro().toString());
            pnlNFe.enableBtnRemover();
        } catch (Exception ex) {
            Logger.getLogger(SelecionarNFeTabelaMouseClicked.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(pnlNFe, "Erro ao obter NFe da lista.");
        }
    }
}
