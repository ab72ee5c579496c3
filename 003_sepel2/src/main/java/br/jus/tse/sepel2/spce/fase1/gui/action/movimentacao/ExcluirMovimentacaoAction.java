/*
 * Deletes the resource movement currently shown on the movement screen, which may be a cash-fund
 * panel, an inter-account transfer panel, or both. For each container that holds a component, the
 * first component is taken as its panel, the user confirms, and the expense service deletes the
 * movement under the current provider account. After a confirmed deletion the new-movement action
 * runs with the same event and a success message is shown. Service, repository and headless errors
 * are shown as a message parented on the affected panel.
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

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action para excluir movimentacoes.
 */
@SuppressWarnings("PMD")
public class ExcluirMovimentacaoAction implements ActionListener {

    /**
     * The movement screen whose two containers are inspected on each click.
     */
    private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

    /**
     * @param telaMovimentacaoRecurso tela
     */
    public ExcluirMovimentacaoAction(final TelaMovimentacaoRecurso telaMovimentacaoRecurso) {
        this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // The two checks are independent, so when both containers hold a panel one click deletes
        // from each, with a confirmation for each.
        if (this.telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponentCount() > 0) {
            PnlFundoCaixa pnlFundoCaixa = null;
            try {
                // The panel is assumed to be the container's first component.
                pnlFundoCaixa = (PnlFundoCaixa) this.telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponent(0);
                if (this.excluirMovimentacao(pnlFundoCaixa.getMovimentacaoRecurso())) {
                    // This runs only when the user confirmed and the deletion returned without an
                    // exception.
                    new NovaMovimentacaoAction(this.telaMovimentacaoRecurso).actionPerformed(ae);
                    JOptionPane.showMessageDialog(pnlFundoCaixa, "Registro excluído com sucesso.");
                }
            } catch (RepositorioException | AplicacaoException | ServicoNaoLocalizadoException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlFundoCaixa, null);
            }
        }

        if (this.telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponentCount() > 0) {
            PnlTransferenciaEntreContas pnlTransferenciaEntreContas = null;
            try {
                pnlTransferenciaEntreContas
                        = (PnlTransferenciaEntreContas) this.telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponent(0);
                if (this.excluirMovimentacao(pnlTransferenciaEntreContas.getMovimentacaoRecurso())) {
                    new NovaMovimentacaoAction(this.telaMovimentacaoRecurso).actionPerformed(ae);
                    JOptionPane.showMessageDialog(pnlTransferenciaEntreContas, "Registro excluído com sucesso.");
                    // Only the transfer branch refreshes the movement summary table, and it does
                    // so after the new-movement action has run.
                    pnlTransferenciaEntreContas.atualizaTabelaResumoMovimentacao();
                }
            } catch (RepositorioException | AplicacaoException | ServicoNaoLocalizadoException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlTransferenciaEntreContas, null);
            }
        }
    }

    private boolean excluirMovimentacao(final MovimentacaoRecurso movimentacaoRecurso) throws RepositorioException,
            AplicacaoException, ServicoNaoLocalizadoException {
        // A null parent centers the dialog on the screen.
        final int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclusão?", "Confirmação", JOptionPane.YES_NO_OPTION);
        // Only YES deletes; NO or closing the dialog returns false, so the caller shows no message
        // and leaves the screen as it is.
        if (resposta == JOptionPane.YES_OPTION) {
            final AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
            // Exceptions from the service reach actionPerformed, which displays them.
            aplicacaoDespesa.excluir(movimentacaoRecurso, PrestadorSession.getPrestadorContaAtual(), null);
            return true;
        }
        return false;
    }
}
