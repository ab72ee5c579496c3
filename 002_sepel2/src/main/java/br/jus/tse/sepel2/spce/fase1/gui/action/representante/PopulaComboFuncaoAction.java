/*
 * Fills a combo box with the roles that exist for the session's current filer. It fetches them
 * from the member service and hands the list to the generic PopulaCombo fill.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboFuncaoAction extends PopulaCombo<Funcao> {

    public void populate(JComboBox combo) {
        List<Funcao> funcaoList;
        try {
            AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoMembro.class);
            funcaoList = aplicacaoMembro.recuperarFuncoes(PrestadorSession.getPrestadorContaAtual());
            // Reached only when both the lookup and the query succeed.
            super.populate(funcaoList, combo);
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(PopulaComboFuncaoAction.class, null, e);
        }
    }

}
