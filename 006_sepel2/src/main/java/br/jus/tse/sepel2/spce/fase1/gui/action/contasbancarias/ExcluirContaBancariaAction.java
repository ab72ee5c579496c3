/*
 * Deletes the bank account loaded in TelaContasBancarias after a Yes/No confirmation. The
 * account's bank reconciliation is looked up first. It is then passed, with the account and the
 * session's current provider account, to AplicacaoContaBancaria.excluir, obtained from the service
 * locator. On success the screen is cleared and a message is shown; any exception is shown to the
 * user and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Ação disparada pelo click no botão Excluir da Tela de Cadastro de Contas Bancárias
 *
 */
public class ExcluirContaBancariaAction implements ActionListener {
    private TelaContasBancarias telaContasBancarias;

    public ExcluirContaBancariaAction(TelaContasBancarias telaContasBancarias) {
        this.telaContasBancarias = telaContasBancarias;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The confirmation dialog is owned by the registration screen, so it is centred over it.
        // Only YES_OPTION goes on to delete.
        int resposta = JOptionPane.showConfirmDialog(this.telaContasBancarias, "Confirma a exclusão desta conta bancária?", "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            try {
                AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
                // The reconciliation is fetched before the deletion because excluir takes it as an
                // argument, together with the account and the provider account.
                ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(telaContasBancarias.getContaBancaria(), PrestadorSession.getPrestadorContaAtual());
                aplicacaoContaBancaria.excluir(telaContasBancarias.getContaBancaria(), conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
                sucesso();
            } catch (Exception ex) {
                // Every Exception is caught here, including those from the service locator and the
                // lookup, so none escapes the event thread. The message text goes to the dialog
                // and the full stack trace goes to the log at SEVERE.
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
                Logger.getLogger(ExcluirContaBancariaAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // Answering No or closing the dialog changes no data and only returns focus to the
            // bank combo.
            this.telaContasBancarias.getCbxBanco().grabFocus();
        }
    }

    private void sucesso() throws HeadlessException {
    	// The fields are cleared before the message appears, so the form is already empty and
    	// focused on the bank combo while the success dialog is shown.
    	new LimpaCamposAction(telaContasBancarias).actionPerformed(null);
        JOptionPane.showMessageDialog(this.telaContasBancarias, "Conta bancária excluída com sucesso.");
    }
    
    /**
     * Looks up the loaded account's reconciliation for the current provider account and deletes it
     * on its own. It does this only when the lookup returns a non-null result.
     */
    private void excluirConciliacaoBancaria(AplicacaoContaBancaria aplicacaoContaBancaria)
    		throws RepositorioException {
		
		ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria
				.recuperarConciliacaoBancaria(
						telaContasBancarias.getContaBancaria(), PrestadorSession.getPrestadorContaAtual());

		if (conciliacaoBancaria != null) {
			aplicacaoContaBancaria.excluirConciliacaoBancaria(conciliacaoBancaria,
					PrestadorSession.getPrestadorContaAtual());
		}
	}
}
