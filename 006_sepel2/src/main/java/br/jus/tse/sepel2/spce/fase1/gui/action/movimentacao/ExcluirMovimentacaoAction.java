/*
 * Deletes the movement shown on the active movement tab after a yes/no confirmation. Tab index 0
 * picks the PnlFundoCaixa and 1 the PnlTransferenciaEntreContas, each expected as the first child
 * of its container; any other index does nothing. After a confirmed delete it reuses
 * NovaMovimentacaoAction to clear the form and reload the tables, then reports success.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirMovimentacaoAction implements ActionListener {

    private TelaMovimentacaoRecurso telaMovimentacaoRecurso;

    public ExcluirMovimentacaoAction(TelaMovimentacaoRecurso telaMovimentacaoRecurso) {
        this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
    }

    public void actionPerformed(ActionEvent ae) {
        if (telaMovimentacaoRecurso.getAbas().getSelectedIndex() == 0) {
            // Declared outside the try so the catch can use it as the error dialog's parent; if
            // the lookup or cast fails, it is still null there.
            PnlFundoCaixa pnlFundoCaixa = null;
            try {
                pnlFundoCaixa = (PnlFundoCaixa) telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponent(0);
                // The record deleted is whatever the panel currently holds, either one picked from
                // the table or the blank one set by NovaMovimentacaoAction.
                if (excluirMovimentacao(pnlFundoCaixa.getMovimentacaoRecurso())) {
                    new NovaMovimentacaoAction(telaMovimentacaoRecurso).actionPerformed(ae);
                    JOptionPane.showMessageDialog(pnlFundoCaixa, "Registro excluído com sucesso.");

                }
            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlFundoCaixa, null);
            }
        } else if (telaMovimentacaoRecurso.getAbas().getSelectedIndex() == 1) {
            PnlTransferenciaEntreContas pnlTransferenciaEntreContas = null;
            try {
                pnlTransferenciaEntreContas = (PnlTransferenciaEntreContas) telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponent(0);

                if (excluirMovimentacao(pnlTransferenciaEntreContas.getMovimentacaoRecurso())) {


                    new NovaMovimentacaoAction(telaMovimentacaoRecurso).actionPerformed(ae);
                    JOptionPane.showMessageDialog(pnlTransferenciaEntreContas, "Registro excluído com sucesso.");
                    // Only the transfer tab also refreshes its summary table after a delete.
                    pnlTransferenciaEntreContas.atualizaTabelaResumoMovimentacao();

                }
            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlTransferenciaEntreContas, null);
            }
        }
    }

    /**
     * Returns true only when the user confirms and the service call returns normally; on no,
     * nothing is deleted and false is returned. Service-locator and repository exceptions pass up
     * to the caller's catch.
     */
    private boolean excluirMovimentacao(MovimentacaoRecurso movimentacaoRecurso) throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {

        int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclusão?", "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == JOptionPane.YES_OPTION) {
            //exclui
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            // The deletion is made for the filer currently held in PrestadorSession.
            aplicacaoDespesa.excluir(movimentacaoRecurso, PrestadorSession.getPrestadorContaAtual());

            return true;
        } else {
            return false;
        }




    }
}
