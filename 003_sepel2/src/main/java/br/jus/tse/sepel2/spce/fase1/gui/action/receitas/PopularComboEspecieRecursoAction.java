/*
 * Fills a JComboBox with EspecieRecurso options fetched from AplicacaoReceita for the current
 * prestador, handing the list to the inherited PopulaCombo.populate. One lazily created shared
 * instance serves callers of getInstance. The general query filters by DRD, optional source origin
 * and person type, while a separate method loads crowdfunding options for donors or non-donors.
 * Service or repository errors are logged, and the combo is then not repopulated.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

public final class PopularComboEspecieRecursoAction extends PopulaCombo<EspecieRecurso>
{

    /**
     * Created on the first getInstance call and returned on later calls; the private constructor
     * keeps other classes from creating instances.
     */
    private static PopularComboEspecieRecursoAction popularComboEspecieRecursoAction;

    /**
     * @return PopularComboEspecieRecursoAction
     */
    public static PopularComboEspecieRecursoAction getInstance()
    {
        if (popularComboEspecieRecursoAction == null)
        {
            popularComboEspecieRecursoAction = new PopularComboEspecieRecursoAction();
        }

        return popularComboEspecieRecursoAction;
    }

    /**
     * Construtor da classe Default.
     */
    private PopularComboEspecieRecursoAction()
    {
    }

    public void populate(final JComboBox comboEspecieRecurso, final DRD drd, final TipoPessoaEnum tipoPessoaEnum)
    {
        // Passes null as the source origin, so the query is filtered by DRD and person type alone.
        populate(comboEspecieRecurso, drd, null, tipoPessoaEnum);
    }

    public void populate(final JComboBox comboEspecieRecurso, final DRD drd,
            final TipoFonteOrigemEnum fonteOrigemEnum, final TipoPessoaEnum tipoPessoaEnum)
    {

        try
        {
            final AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoReceita.class);

            // The combo is repopulated only after the query returns. If the lookup or the query
            // throws, this method leaves the existing items as they are.
            super.populate(aplicacaoReceita.recuperarEspecieRecursos(drd, fonteOrigemEnum, tipoPessoaEnum,
                    PrestadorSession.getPrestadorContaAtual()), comboEspecieRecurso);
        }
        catch (final ServicoNaoLocalizadoException | RepositorioException e)
        {
            PrestadorSession.getSpceLogger().errorLog(PopularComboEspecieRecursoAction.class, null, e);
        }
    }

    public void populateFinanciamentoColetivo(final JComboBox comboEspecieRecurso, final boolean doador)
    {
        try
        {
            final Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
            final AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoReceita.class);

            // True selects the crowdfunding donation species; false selects the general
            // crowdfunding species list.
            if (doador)
            {
                super.populate(aplicacaoReceita.recuperarEspecieRecursosFinanciamentoColetivoDoacoes(prestadorContaAtual),
                        comboEspecieRecurso);
            }
            else
            {
                super.populate(aplicacaoReceita.recuperarEspecieRecursosFinanciamentoColetivo(prestadorContaAtual),
                        comboEspecieRecurso);
            }
        }
        catch (final ServicoNaoLocalizadoException | RepositorioException e)
        {
            PrestadorSession.getSpceLogger().errorLog(PopularComboEspecieRecursoAction.class, null, e);
        }
    }
}
