/*
 * Deletes the person held by the person screen once the user confirms a yes/no dialog. On yes it
 * gets the person application service from the service locator, deletes the screen's person for
 * the current account holder taken from PrestadorSession, clears the person panel and reports
 * success. Any exception raised in these steps is shown to the user with its message and also
 * logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action de excluir pessoa.
 * 
 */
public class ExcluirPessoaGeralAction implements ActionListener {

    private final TelaPessoaGeral telaPessoaGeral;

    /**
     * Instancia a action.
     * 
     * @param tela
     *            que a action foi chamada.
     */
    public ExcluirPessoaGeralAction(TelaPessoaGeral tela) {
        telaPessoaGeral = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int resposta = JOptionPane.showConfirmDialog(telaPessoaGeral, "Confirma a exclusão deste registro?",
            "Confirmação", JOptionPane.YES_NO_OPTION);

        // Only YES_OPTION goes on; NO_OPTION and a dismissed dialog (CLOSED_OPTION) leave the
        // record and the form untouched.
        if (resposta == JOptionPane.YES_OPTION) {

            try {

                AplicacaoPessoaGeral aplicacaoPessoa =
                        (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(
                            AplicacaoPessoaGeral.class);
                aplicacaoPessoa.excluirPessoa(telaPessoaGeral.getPessoa(), PrestadorSession.getPrestadorContaAtual());
                // Clearing runs only after excluirPessoa returns, so a failed delete leaves the
                // form filled in.
                LimpaCamposUtil.limpaCampos(telaPessoaGeral.getPnlPessoaGeral());
                
                JOptionPane.showMessageDialog(telaPessoaGeral, "Registro excluído com sucesso.");

            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPessoaGeral, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirPessoaGeralAction.class, null, ex);
            }
        }
    }
}
