/*
 * Handles the removal of a titular from a non-electoral bank account on the account screen, after
 * a yes/no confirmation. On Yes it calls verificarAntesExcluirTitular on AplicacaoContaBancaria
 * with the titular given at construction, the screen's non-electoral account and the current
 * prestador. If that call returns normally, the fields are cleared and a message is shown. The
 * outcome is exposed through isSucesso for code that runs this action and then checks it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ação para excluir o titular da conta.
 */
public class ExcluirTitularContaBancariaAction implements ActionListener {

    private final TelaContasBancarias telaContasBancarias;
    private final Pessoa titular;
    /**
     * True only after the latest confirmed attempt finished the success step. It is set to false
     * when the user confirms, before the service call, so a failed call leaves it false, while a
     * No answer leaves the previous value.
     */
    private boolean sucesso;

    public ExcluirTitularContaBancariaAction(final TelaContasBancarias telaContasBancarias, final Pessoa titular) {
        this.telaContasBancarias = telaContasBancarias;
        this.titular = titular;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.excluirTitularContaBancaria();
    }

    private void sucesso() throws HeadlessException {
    	// The flag is raised before clearing the fields and showing the message, so it is already
    	// true if the message dialog then throws.
    	this.sucesso = true;
        new LimpaCamposAction(this.telaContasBancarias).actionPerformed(null);
        JOptionPane.showMessageDialog(this.telaContasBancarias, "Conta bancária excluída com sucesso.");
    }

    private void excluirTitularContaBancaria() throws HeadlessException {

        final int resposta = JOptionPane.showConfirmDialog(this.telaContasBancarias, "Confirma a exclusão deste titular?", "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == 0) {

            try {
            	this.sucesso = false;
                final AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
                aplicacaoContaBancaria.verificarAntesExcluirTitular(this.titular, this.telaContasBancarias.getContaBancariaNaoEleitoral(), PrestadorSession.getPrestadorContaAtual());
                this.sucesso();
            } catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
                PrestadorSession.getSpceLogger().errorLog((ExcluirTitularContaBancariaAction.class), null, ex);
            }
        } else {
            this.telaContasBancarias.getCbxBancoNaoEleitoral().grabFocus();
        }
    }

	public boolean isSucesso() {
		return sucesso;
	}
}
