/*
 * Deletes the campaign-surplus bank account shown on the surplus screen after the user confirms.
 * It looks up the account's ConciliacaoBancaria through AplicacaoContaBancaria and passes it, with
 * the account and the current prestador, to excluir. Success clears the screen through
 * LimpaCamposAction and shows a message, failure shows and logs the error, and declining returns
 * focus to the bank combo box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ação para excluir uma conta bancária de sobras de campanha.
 */
public class ExcluirContaBancariaSobrasAction implements ActionListener {

    private final TelaContasBancariasSobras telaContasBancariasSobras;

    public ExcluirContaBancariaSobrasAction(final TelaContasBancariasSobras telaContasBancariasSobras) {
        this.telaContasBancariasSobras = telaContasBancariasSobras;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final int resposta = JOptionPane.showConfirmDialog(this.telaContasBancariasSobras, "Confirma a exclusão da transferência de recursos de sobras de campanha?", "Confirmação", JOptionPane.YES_NO_OPTION);
        
        // Only Yes, whose value is 0, proceeds; No (1) or closing the dialog (-1) just refocuses
        // the bank field.
        if (resposta==0) {
            try {
                final AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
                // The reconciliation lookup and the deletion run in order inside one try, so a
                // failure in the lookup skips both excluir and the success step.
                final ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(this.telaContasBancariasSobras.getContaBancaria(), PrestadorSession.getPrestadorContaAtual());
                aplicacaoContaBancaria.excluir(this.telaContasBancariasSobras.getContaBancaria(), conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
                this.sucesso();
            } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancariasSobras, null);
                PrestadorSession.getSpceLogger().errorLog((ExcluirContaBancariaSobrasAction.class), null, ex);
            }
        } else {
            this.telaContasBancariasSobras.getCbxBanco().grabFocus();
        }
    }
    
    /**
     * Reached only when excluir returned without an exception. A HeadlessException thrown by its
     * message dialog is handled by the caller's catch.
     */
    private void sucesso() throws HeadlessException {
        new LimpaCamposAction(this.telaContasBancariasSobras).actionPerformed(null);
        JOptionPane.showMessageDialog(this.telaContasBancariasSobras, "Conta bancária excluída com sucesso.");
    }
}
