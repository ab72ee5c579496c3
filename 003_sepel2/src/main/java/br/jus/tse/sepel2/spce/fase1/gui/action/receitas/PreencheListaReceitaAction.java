/*
 * Action listener that loads one page of receipts for the donation type chosen in the screen's
 * combo box and refreshes the screen's table, page navigation and record counter. It may run from
 * a combo box event or be called directly with a null event. The screen object holds all shared
 * state: the fetched paged list is stored on it and then read back to fill the table, page count,
 * page combo and the "start-end de total" label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.ListaPaginadaImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboIrParaPaginaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

/**
 * <b>Descrição do Tipo:</b><br>
 * Recupera as receitas de acordo com o tipo de doação escolhido pelo usuário.
 *
 */
public class PreencheListaReceitaAction implements ActionListener {

	/**
	 * Screen whose controls and paged list this action reads and writes.
	 */
	private final TelaPesquisaDoacoes telaPesquisaDoacoes;
	/**
	 * Page to load, fixed at construction and treated as 1-based by the counter math below.
	 */
	private final Integer pagina;

	/**
	 * Construtor padrão com parâmetros.
	 * @param telaPesquisaDoacoes tela de Doações
	 * @param pagina o número da página para paginação
	 */
	public PreencheListaReceitaAction(final TelaPesquisaDoacoes telaPesquisaDoacoes, final Integer pagina) {
		super();
		this.telaPesquisaDoacoes = telaPesquisaDoacoes;
		this.pagina = pagina;
	}

	/**
	 * <b>Descrição do Método:</b><br>
	 * Método que monta a lista a ser renderizada.
	 * @param event evento da ação realizada
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
		// True for a null event or an event from an enabled JComboBox; an event from any other
		// source counts as inactive.
		boolean ativo = (event != null && event.getSource() instanceof JComboBox && ((JComboBox) event.getSource()).isEnabled()) || event == null;

		final Object objFromCbxFonteRecurso = telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();
		
		if (ativo && objFromCbxFonteRecurso instanceof DRD) {
			// The filter text is cleared before the query object is built, so the getText() passed
			// to RecuperarTodosPO reads the cleared value.
			telaPesquisaDoacoes.setFiltro(false);
			telaPesquisaDoacoes.getTxtFiltrar().setText(null);
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setEnabled(true);
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnAnterior().setEnabled(true);
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnProximo().setEnabled(true);

			try {
				// The service is looked up on every run; lookup or repository failures are caught
				// below.
				final AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
				telaPesquisaDoacoes
						.setListaPaginada(aplicacaoReceita.recuperarReceitasPorDRD((DRD) objFromCbxFonteRecurso, PrestadorSession.getPrestadorContaAtual(),
								new RecuperarTodosPO(pagina, telaPesquisaDoacoes.getTxtFiltrar().getText())));

				// A null result is replaced by an empty ListaPaginadaImpl so the following
				// getLista and getTotalPaginas calls have an object to work on.
				if (telaPesquisaDoacoes.getListaPaginada() == null) {
					telaPesquisaDoacoes.setListaPaginada((ListaPaginada) new ListaPaginadaImpl());
				}

				final List<Receita> despesas = telaPesquisaDoacoes.getListaPaginada().getLista();
				telaPesquisaDoacoes.getTblDoacoes().getTodasLinhas().clear();
				telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(despesas);

				telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(telaPesquisaDoacoes.getListaPaginada().getTotalPaginas()));

				new PopularComboIrParaPaginaAction(telaPesquisaDoacoes.getListaPaginada().getTotalPaginas()).populate(telaPesquisaDoacoes.getPnlNavegacaoTabela()
						.getCbxPagina());
				telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedIndex(pagina);
				final StringBuilder total = new StringBuilder();
				// Counter example: page 3, 10 items on the page, 25 total gives inicio 2 and start
				// 20; page 1 with 10 items gives start 1.
				final int inicio = pagina - 1;
				if (inicio == 0 && telaPesquisaDoacoes.getListaPaginada().getLista().size() >= 1) {
					total.append(1);
				} else {
					total.append(telaPesquisaDoacoes.getListaPaginada().getLista().size() * inicio);

				}
				total.append("-");
				final int fimItens = telaPesquisaDoacoes.getListaPaginada().getLista().size() * pagina;
				// The end is capped at the total: page 3 with 10 items gives fimItens 30, shown as
				// 25, so the label reads "20-25 de 25".
				if (fimItens > telaPesquisaDoacoes.getListaPaginada().getTotalRegistros()) {
					total.append(telaPesquisaDoacoes.getListaPaginada().getTotalRegistros());
				} else {
					total.append(fimItens);
				}
				total.append(" de ");
				total.append(telaPesquisaDoacoes.getListaPaginada().getTotalRegistros());
				telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText(total.toString());
			} catch (ServicoNaoLocalizadoException | RepositorioException e) {
				// Only logged; the navigation controls enabled above stay enabled.
				PrestadorSession.getSpceLogger().errorLog(PreencheListaReceitaAction.class, null, e);
			}

		} else {
			// Reached when the combo box is disabled, the event has another source, or the
			// selection is not a DRD; the counter is reset and navigation is disabled.
			telaPesquisaDoacoes.getLblTotalRegistrosGeral().setText("0-0 de 0");
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setEnabled(false);
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnAnterior().setEnabled(false);
			telaPesquisaDoacoes.getPnlNavegacaoTabela().getBtnProximo().setEnabled(false);
		}

	}
}
