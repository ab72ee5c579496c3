/*
 * Fills a combo box with the receipt prefixes recorded for the session's current account holder.
 * It fetches the range application service from the service locator and passes the returned
 * prefixes to the inherited populate method.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class PopularComboPrefixoReciboAction extends PopulaCombo {

    public void populate(JComboBox combo) {
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);
            super.populate(aplicacaoFaixaRecibo.recuperarPrefixos(PrestadorSession.getPrestadorContaAtual()), combo);
        } catch (Exception ex) {
            Logger.getLogger(PopularComboPrefixoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
