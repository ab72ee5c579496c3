/*
 * Opens the financial investment screen in the main window, but only when the current account
 * provider has electoral bank accounts. On each click it gets the service from the service locator
 * and loads the accounts for the provider held in PrestadorSession. It then either warns that
 * there are none, or builds a fresh screen, swaps it into the main container and focuses the bank
 * combo box. The last screen built stays in a field and is read through the getter.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class AbrirTelaAplicacaoFinanceiraAction implements ActionListener {

	/**
	 * Null until the first click that finds accounts, and replaced by a new screen on every such
	 * click.
	 */
	private TelaAplicacaoFinanceira telaAplicFinanceira;
	private final TelaPrincipal telaPrincipal;
	
	public AbrirTelaAplicacaoFinanceiraAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			List<ContaBancaria> contaBancarias = aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(),null);
			
			if (contaBancarias.isEmpty()) {
				JOptionPane.showMessageDialog(telaPrincipal, "Não há contas bancárias cadastradas.");
			}else{
				telaAplicFinanceira = new TelaAplicacaoFinanceira(telaPrincipal);
				
				telaAplicFinanceira.setVisible(true);
				telaPrincipal.getConteinerTela().removeAll();
				telaPrincipal.getConteinerTela().add(telaAplicFinanceira, BorderLayout.CENTER);
				
				telaPrincipal.getConteinerTela().updateUI();
				telaAplicFinanceira.getCbxDadosBancario().grabFocus();
			}
		} catch (RepositorioException | ServicoNaoLocalizadoException e1) {
			// Lookup or repository failures are only logged: the user sees no message and the
			// current screen is left as it was.
			Logger.getLogger(AbrirTelaAplicacaoFinanceiraAction.class.getName()).log(Level.SEVERE, null, e1);
		}
	}

	public TelaAplicacaoFinanceira getTelaAplicFinanceira() {
		return telaAplicFinanceira;
	}
}
