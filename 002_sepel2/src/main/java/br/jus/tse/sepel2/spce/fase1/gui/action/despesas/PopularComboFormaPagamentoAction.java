/*
 * Fills the forma de pagamento combo with EspecieRecurso entries from the AplicacaoDespesa
 * service. The three populate overloads differ only in what they pass to the service: a
 * caller-supplied valor, a fixed valor of one, or a fixed valor of one plus a TipoFonteOrigemEnum.
 * Each one looks the service up, reads the current prestador from PrestadorSession and hands the
 * result to PopulaCombo.populate. Lookup and query exceptions are logged and not rethrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.math.BigDecimal;

import javax.swing.JComboBox;

/**
 * Classe responsável pela lógica de popular o combo de forma de pagamento
 * 
 */
public final class PopularComboFormaPagamentoAction extends PopulaCombo<EspecieRecurso> {

	/**
	 * Shared instance built lazily by getInstance; the private constructor keeps other classes
	 * from creating more.
	 */
	private static PopularComboFormaPagamentoAction popularComboFormaPagamentoAction;

	public static PopularComboFormaPagamentoAction getInstance() {
		if (popularComboFormaPagamentoAction == null) {
			popularComboFormaPagamentoAction = new PopularComboFormaPagamentoAction();
		}
		return popularComboFormaPagamentoAction;
	}

	private PopularComboFormaPagamentoAction() {
	}

	/**
	 * Recupera as formas de pagamento a partir do DRD, do prestador atual e do valor informado.
	 */
	public void populate(final JComboBox comboFormaPagamento, final DRD drd, final BigDecimal valor) {
		// The valor reaches recuperarFormaPagamento unchanged, together with the DRD and the
		// current prestador.
		try {
			final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

			super.populate(aplicacaoDespesa.recuperarFormaPagamento(drd, PrestadorSession.getPrestadorContaAtual(), valor), comboFormaPagamento);
		} catch (RepositorioException | ServicoNaoLocalizadoException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboFormaPagamentoAction.class, null, e);
		}
	}
	
	/**
	 * Overload for callers that have no amount yet. It passes BigDecimal.ONE as the valor, so the
	 * combo gets whatever the service returns for an amount of 1.
	 */
	public void populate(final JComboBox comboFormaPagamento, final DRD drd) {
		try {
			final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

			super.populate(aplicacaoDespesa.recuperarFormaPagamento(drd, PrestadorSession.getPrestadorContaAtual(), BigDecimal.ONE), comboFormaPagamento);
		} catch (RepositorioException | ServicoNaoLocalizadoException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboFormaPagamentoAction.class, null, e);
		}
	}
	
	/**
	 * Adds the fonte de recurso to the query by calling the four-argument recuperarFormaPagamento,
	 * again with BigDecimal.ONE as the valor. A null tipoFonteOrigemEnum is passed on without a
	 * check.
	 */
	public void populate(final JComboBox comboFormaPagamento, final DRD drd, final TipoFonteOrigemEnum tipoFonteOrigemEnum) {
		try {
			final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

			super.populate(aplicacaoDespesa.recuperarFormaPagamento(drd, tipoFonteOrigemEnum, PrestadorSession.getPrestadorContaAtual(), BigDecimal.ONE), comboFormaPagamento);
		} catch (RepositorioException | ServicoNaoLocalizadoException e) {
			PrestadorSession.getSpceLogger().errorLog(PopularComboFormaPagamentoAction.class, null, e);
		}
	}
}
