/*
 * Fills a Swing combo box with DRD entries for the account holder in session, using one shared,
 * lazily created instance. It has two entry points: populate loads the receipt DRDs, and
 * populateDoacoesEvento loads the event-donation DRDs. Each one looks up AplicacaoReceita through
 * the service locator, calls its own query, and hands the list to the inherited
 * PopulaCombo.populate. On any exception, both show the exception message in a modal error dialog
 * and log it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public final class PopularComboTipoDoacaoAction extends PopulaCombo<DRD>{
    
    private static PopularComboTipoDoacaoAction popularComboTipoDoacaoAction;
    
    private PopularComboTipoDoacaoAction(){};
    
    /**
     * The instance is built on the first call and reused afterwards, so both populate methods
     * share it.
     */
    public static PopularComboTipoDoacaoAction getInstance(){
        if(popularComboTipoDoacaoAction == null){
            popularComboTipoDoacaoAction = new PopularComboTipoDoacaoAction();
        }
        return popularComboTipoDoacaoAction;
    }

    public void populate(JComboBox comboTipoDoacao) {
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

            // Only the query differs from populateDoacoesEvento; the lookup, fill and error
            // handling are the same.
            List<DRD> listaDRD = aplicacaoReceita.recuperarDRDReceitas(PrestadorSession.getPrestadorContaAtual());
            super.populate(listaDRD, comboTipoDoacao);
        } catch (Exception ex) {
            // The dialog has a null parent, so it is centred on the screen rather than on the
            // window that holds the combo.
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PopularComboTipoDoacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void populateDoacoesEvento(JComboBox comboTipoDoacao) {
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

            // Uses the event-specific query, so the same combo can be filled with a different set
            // of DRDs.
            List<DRD> listaDRD = aplicacaoReceita.recuperarDRDReceitasEvento(PrestadorSession.getPrestadorContaAtual());
            super.populate(listaDRD, comboTipoDoacao);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PopularComboTipoDoacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
