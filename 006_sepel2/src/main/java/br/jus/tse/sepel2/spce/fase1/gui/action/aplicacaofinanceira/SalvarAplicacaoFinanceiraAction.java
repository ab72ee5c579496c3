/*
 * Saves the financial application revenue from the form. It binds the fields into a Receita and
 * keeps it on the screen, then checks the two currency fields. It then inserts or updates through
 * the AplicacaoReceita service for the session's current account. On success it confirms and
 * clears the form through the package's LimpaCamposAction. Errors are split between the shared
 * Sepel2 handler and a message-plus-log path.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira.AplicacaoFinanceiraBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SalvarAplicacaoFinanceiraAction implements ActionListener {

    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public SalvarAplicacaoFinanceiraAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    public void actionPerformed(ActionEvent e) {

        try {
            Receita receita = AplicacaoFinanceiraBind.bind(telaAplicacaoFinanceira);
            // The Receita is stored on the screen before validation, so the Sepel2RuntimeException
            // handler below receives it even when a later step fails.
            telaAplicacaoFinanceira.setReceita(receita);

            // Validation runs before the save, so a currency failure stops the run before any
            // service call.
            validaTamanhoMoeda();
            salvarAplicacaoFinanceira(receita);

            sucesso();

        } catch (Sepel2RuntimeException ex) {
            TratarSepel2Exception.tratar(telaAplicacaoFinanceira, null, telaAplicacaoFinanceira.getReceita(), ex, this);
        } catch (ServicoNaoLocalizadoException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAplicacaoFinanceira, null);
            Logger.getLogger(SalvarAplicacaoFinanceiraAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAplicacaoFinanceira, null);
            Logger.getLogger(SalvarAplicacaoFinanceiraAction.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Both MoedaUtil calls discard their return values. Only an exception thrown from them stops
     * the save.
     */
    private void validaTamanhoMoeda() throws Exception {
        MoedaUtil.isTamanhoSatisfatorio(telaAplicacaoFinanceira.getTxtValor());
        MoedaUtil.isTamanhoSatisfatorio(telaAplicacaoFinanceira.getTxtValorAplicado());
    }

    /**
     * The message is shown before the clear. The clear also nulls the screen's Receita, so the
     * next save binds a fresh one.
     */
    private void sucesso() throws HeadlessException {
        //mensagem de sucesso:
        JOptionPane.showMessageDialog(telaAplicacaoFinanceira, "Dados gravados com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);

        // limpa formulário de cadastro:
        new LimpaCamposAction(telaAplicacaoFinanceira).actionPerformed(null);

    }

    /**
     * A null id triggers an insert, and any id triggers an update. Only the insert path sets the
     * Drd, so an update keeps whatever Drd the bound Receita already carries.
     */
    private void salvarAplicacaoFinanceira(Receita receita) throws ServicoNaoLocalizadoException, RepositorioException {
        AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(
                br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita.class);

        if (receita.getId() == null) {
            // The Drd is fetched from the service by this fixed identifier on each insert.
            receita.setDrd(aplicacaoReceita.recuperarDrdPorId("10030200")); //receita(aplicação financeira)
            aplicacaoReceita.inserirReceita(receita,PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoReceita.alterarReceita(receita, PrestadorSession.getPrestadorContaAtual());
        }
    }
}
