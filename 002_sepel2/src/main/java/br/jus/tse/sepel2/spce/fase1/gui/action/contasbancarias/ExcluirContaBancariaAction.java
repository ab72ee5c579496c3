/*
 * Deletes the bank account shown on the account screen after a yes/no confirmation, with one path
 * for electoral accounts and one for the other kind. Both paths fetch AplicacaoContaBancaria from
 * the service locator and call excluir with the current prestador from PrestadorSession. The
 * electoral path first looks up the account's ConciliacaoBancaria and passes it along, while the
 * other passes null. On success the screen's fields are cleared and a message is shown; on failure
 * the error is displayed and logged. On No, focus returns to the matching bank combo box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ação para excluir uma conta bancária.
 */
public class ExcluirContaBancariaAction implements ActionListener {

    private final TelaContasBancarias telaContasBancarias;

    public ExcluirContaBancariaAction(final TelaContasBancarias telaContasBancarias) {
        this.telaContasBancarias = telaContasBancarias;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    	// Calling equals on the constant keeps a null account type from throwing; a null or any
    	// non-electoral type takes the second path.
    	if(TipoContaBancariaEnum.ELEITORAL.equals(this.telaContasBancarias.tipoContaBancariaEnum)) {
    		this.excluirContaBancariaEleitoral();	
    	}
    	else {
    		this.excluirContaBancariaNaoEleitoral();    		
    	}
    }
    
    /**
     * Runs only after excluir returns normally. The fields are cleared through LimpaCamposAction
     * with a null event before the confirmation message appears.
     */
    private void sucesso() throws HeadlessException {
        new LimpaCamposAction(telaContasBancarias).actionPerformed(null);
        JOptionPane.showMessageDialog(this.telaContasBancarias, "Conta bancária excluída com sucesso.");
    }
    
    private void excluirContaBancariaEleitoral() throws HeadlessException{
    	final int resposta = JOptionPane.showConfirmDialog(this.telaContasBancarias, "Confirma a exclusão desta conta bancária?", "Confirmação", JOptionPane.YES_NO_OPTION);
        
        // showConfirmDialog returns 0 for Yes. No returns 1 and closing the window returns -1, and
        // both of those go to the else branch.
        if (resposta==0) {
        	
            try {
                final AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
                // The reconciliation is read before excluir so it can be handed to the delete call
                // together with the same account and prestador.
                final ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(this.telaContasBancarias.getContaBancaria(), PrestadorSession.getPrestadorContaAtual());
                aplicacaoContaBancaria.excluir(this.telaContasBancarias.getContaBancaria(), conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
                this.sucesso();
            } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
                PrestadorSession.getSpceLogger().errorLog((ExcluirContaBancariaAction.class), null, ex);
            }
        } else {
            this.telaContasBancarias.getCbxBanco().grabFocus();
        }
    }
    
    private void excluirContaBancariaNaoEleitoral() throws HeadlessException {
    	final int resposta = JOptionPane.showConfirmDialog(this.telaContasBancarias, "Confirma a exclusão desta conta bancária?", "Confirmação", JOptionPane.YES_NO_OPTION);
        
        if (resposta==0) {
            try {
                final AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
                aplicacaoContaBancaria.excluir(this.telaContasBancarias.getContaBancariaNaoEleitoral(), null, PrestadorSession.getPrestadorContaAtual());
                this.sucesso();
            } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
                PrestadorSession.getSpceLogger().errorLog((ExcluirContaBancariaAction.class), null, ex);
            }
        } else {
            this.telaContasBancarias.getCbxBancoNaoEleitoral().grabFocus();
        }        
    }
}
