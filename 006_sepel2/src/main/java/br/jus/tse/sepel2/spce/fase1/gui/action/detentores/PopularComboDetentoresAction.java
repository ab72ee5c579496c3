/*
 * Fills a combo box with the account holders that the bank-account service returns for the
 * session's current candidate. The actual filling of the combo is left to the PopulaCombo base
 * class. One shared, lazily created instance is handed out through getInstace.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.detentores;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public final class PopularComboDetentoresAction extends PopulaCombo<PessoaCandidato> {

    /**
     * Shared instance: it is created by the first getInstace call and returned by every later
     * call.
     */
    private static PopularComboDetentoresAction popularComboDetentoresAction;

    public static PopularComboDetentoresAction getInstace() {
        if (popularComboDetentoresAction == null) {
            popularComboDetentoresAction = new PopularComboDetentoresAction();
        }
        return popularComboDetentoresAction;
    }

    public void populate(JComboBox comboDetentores) {
        try {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoContaBancaria.class);

            // The candidate is read from PrestadorSession on each call, so the list follows
            // whichever candidate is current when populate runs.
            List<PessoaCandidato> detentor = aplicacaoContaBancaria.recuperarDetentores(PrestadorSession.getCandidato());

            super.populate(detentor, comboDetentores);
        } catch (RepositorioException ex) {
            Logger.getLogger(PopularComboDetentoresAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(PopularComboDetentoresAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
