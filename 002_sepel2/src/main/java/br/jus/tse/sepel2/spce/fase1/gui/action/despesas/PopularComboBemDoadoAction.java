/*
 * Fills a combo with the permanent BemServico items that AplicacaoDespesa reports as available for
 * the current Prestador. getInstance creates one instance on first use and returns it to every
 * later caller. Each populate call queries the service again, so the combo reflects the data at
 * call time.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;

import javax.swing.JComboBox;

public final class PopularComboBemDoadoAction extends PopulaCombo {

    private static PopularComboBemDoadoAction popularComboBemDoadoAction;

    public static PopularComboBemDoadoAction getInstance() {
        // Created on the first call; every later call returns the same object.
        if (popularComboBemDoadoAction == null) {
            popularComboBemDoadoAction = new PopularComboBemDoadoAction();
        }
        return popularComboBemDoadoAction;
    }

    private PopularComboBemDoadoAction() {
    }

    /**
     * bemServico is passed to the query unchanged, together with the current Prestador, and the
     * resulting list goes to the inherited populate. On a lookup or repository failure, the error
     * is logged and the inherited populate is skipped.
     */
    public void populate(final JComboBox comboBanco, final BemServico bemServico) {

        try {

            final AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            final List<BemServico> lancamentos = aplicacaoDespesa.recuperarBemServicoPermanentesDisponiveis(
                    PrestadorSession.getPrestadorContaAtual(), bemServico);

            super.populate(lancamentos, comboBanco);

        } catch (RepositorioException | ServicoNaoLocalizadoException e) {
            PrestadorSession.getSpceLogger().errorLog(PopularComboBemDoadoAction.class, null, e);
        }
    }
}
