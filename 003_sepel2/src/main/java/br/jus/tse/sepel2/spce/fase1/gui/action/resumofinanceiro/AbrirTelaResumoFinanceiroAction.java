/*
 * Opens the financial summary screen inside the main window when an action event fires. It looks
 * up the summary service and computes the summary for the session's current account holder and
 * system version. It wraps the result in a new screen and swaps that screen into the main window's
 * content container. Service lookup and repository failures are only logged, and the previous
 * screen stays, because the container is touched only after the calculation succeeds.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.resumofinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.resumofinanceiro.TelaResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para abrir a tela de Resumo Financeiro
 * 
 */
public class AbrirTelaResumoFinanceiroAction implements ActionListener {
	
    private final TelaPrincipal telaPrincipal;

	public AbrirTelaResumoFinanceiroAction(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

    @Override
	public void actionPerformed(ActionEvent e) {

		try {
			// Localizar o serviço de resumo financeiro
			AplicacaoResumoFinanceiro aplicacaoResumoFinanceiro = (AplicacaoResumoFinanceiro) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoResumoFinanceiro.class);

			// Chamar o método de criação do Resumo Financeiro
			TelaResumoFinanceiro telaResumoFinanceiro = new TelaResumoFinanceiro(
					telaPrincipal, aplicacaoResumoFinanceiro
							.calcularResumoFinanceiro(PrestadorSession.getPrestadorContaAtual(),
									PrestadorSession.VERSAO_SISTEMA_SPCE));

			telaResumoFinanceiro.setVisible(true);
			// Clearing first leaves the summary screen as the container's only child. It is added
			// under the "Center" constraint, and updateUI then refreshes the container.
			telaPrincipal.getConteinerTela().removeAll();
			telaPrincipal.getConteinerTela().add(telaResumoFinanceiro, "Center");
			telaPrincipal.getConteinerTela().updateUI();

		} catch (ServicoNaoLocalizadoException | RepositorioException excecao) {
            // The log call gets a null message, and the user sees no dialog.
            PrestadorSession.getSpceLogger().errorLog(AbrirTelaResumoFinanceiroAction.class, null, excecao);
        }

	}
}
