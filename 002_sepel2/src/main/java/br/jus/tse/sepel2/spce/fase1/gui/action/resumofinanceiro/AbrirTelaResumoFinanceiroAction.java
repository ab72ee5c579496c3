/*
 * Opens the financial summary screen for the current account holder inside the main window. The
 * action fetches AplicacaoResumoFinanceiro from the service locator and asks it to compute the
 * summary for PrestadorSession's current prestador. It wraps the result in a TelaResumoFinanceiro
 * and swaps that in as the only content of the main window's container.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.resumofinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.resumofinanceiro.TelaResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaResumoFinanceiroAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;

	public AbrirTelaResumoFinanceiroAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The summary is computed before removeAll runs. So when the lookup or the calculation
		// throws, the previous content stays on screen and the error is only logged, with no
		// message to the user.
		try {

			AplicacaoResumoFinanceiro aplicacaoResumoFinanceiro =
					ServiceLocatorSingleton.getInstance().getServico(AplicacaoResumoFinanceiro.class);

			TelaResumoFinanceiro telaResumoFinanceiro =
					new TelaResumoFinanceiro(telaPrincipal, aplicacaoResumoFinanceiro
							.calcularResumoFinanceiro(PrestadorSession.getPrestadorContaAtual()));
			telaResumoFinanceiro.setVisible(true);
			telaPrincipal.getConteinerTela().removeAll();
			telaPrincipal.getConteinerTela().add(telaResumoFinanceiro, BorderLayout.CENTER);
			telaPrincipal.getConteinerTela().updateUI();
		} catch (ServicoNaoLocalizadoException | RepositorioException e1) {
			PrestadorSession.getSpceLogger().errorLog(AbrirTelaResumoFinanceiroAction.class, null, e1);
		}

	}
}
