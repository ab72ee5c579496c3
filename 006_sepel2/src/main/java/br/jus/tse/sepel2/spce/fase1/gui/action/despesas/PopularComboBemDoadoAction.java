/*
 * Fills a combo with the permanent assets that AplicacaoDespesa reports as available for the
 * session's prestador and a given despesa. The class holds a single instance that getInstance
 * creates lazily. Its populate method looks up the service, fetches the Lancamento list and hands
 * it to the PopulaCombo base method. A repository or service-lookup failure is logged, and the
 * base method is not called.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

/**
 * Ação responsável por popular a combo que representa o bem doado relativo à despesa selecionada.
 */
public final class PopularComboBemDoadoAction extends PopulaCombo {

    /**
     * Instância do singleton.
     */
    private static PopularComboBemDoadoAction popularComboBemDoadoAction;

    /**
     * Construtor.
     */
    private PopularComboBemDoadoAction() {
    }

    /**
     * Retorna o singleton da classe.
     * @return PopularComboBemDoadoAction
     */
    public static PopularComboBemDoadoAction getInstance() {
        // The instance is created on the first call and the same one is returned afterwards; the
        // private constructor prevents other instances.
        if (popularComboBemDoadoAction == null) {
            popularComboBemDoadoAction = new PopularComboBemDoadoAction();
        }
        return popularComboBemDoadoAction;
    }

    /**
     * Popula a combo.
     * @param comboBanco combo que irá ser preenchida.
     * @param despesa Despesa a ser utilizada.
     */
    public void populate(JComboBox comboBanco, Despesa despesa) {

        try {

            AplicacaoDespesa aplicacaoDespesa = ((AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class));

            // The despesa is passed along with the session's prestador, so the list depends on
            // which despesa is being edited.
            List<Lancamento> lancamentos = aplicacaoDespesa.recuperarBensPermanentesDisponiveis(PrestadorSession.getPrestadorContaAtual(), despesa);

            // The base PopulaCombo method fills comboBanco from the fetched list.
            super.populate(lancamentos, comboBanco);

        } catch (RepositorioException ex) {
            // On a repository failure the log entry is written and the combo is left untouched.
            Logger.getLogger(PopularComboBancoAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ServicoNaoLocalizadoException ex) {
            // A service that cannot be located is handled the same way: logged, with no change to
            // the combo.
            Logger.getLogger(PopularComboBancoAction.class.getName()).log(Level.SEVERE, null, ex);
        }



    }
}
