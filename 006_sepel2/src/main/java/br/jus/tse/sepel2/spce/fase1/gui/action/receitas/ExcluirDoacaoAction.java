/*
 * Deletes the receita shown in TelaDoacoes for the current prestador account after the user
 * confirms. The service comes from the service locator. When a TelaLancamentoDoacoes is given, the
 * receita is removed from its commercialization table, the total label is rewritten and that
 * window is closed. Without one, the donations screen is cleared for a new entry. A receita whose
 * isDisponivel is false is refused with a message, and nothing is deleted.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirDoacaoAction implements ActionListener {

    private TelaDoacoes telaDoacoes;
    private TelaLancamentoDoacoes telaLancamentoDoacoes;

    /**
     * Used where the deletion only has to clear the donations screen afterwards.
     */
    public ExcluirDoacaoAction(TelaDoacoes telaDoacoes) {

        this.telaDoacoes = telaDoacoes;
    }

    /**
     * Used when the donations screen was opened from a commercialization entry whose table must
     * follow the deletion.
     */
    public ExcluirDoacaoAction(TelaDoacoes telaDoacoes, TelaLancamentoDoacoes telaLancamentoDoacoes) {

        this.telaDoacoes = telaDoacoes;
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The availability check comes before the confirmation, so an unavailable receita never
        // reaches excluir.
        if (telaDoacoes.getReceita().isDisponivel()) {
            int resposta = JOptionPane.showConfirmDialog(telaDoacoes, "Confirma a exclusão desta receita? ", "Confirmação", JOptionPane.YES_NO_OPTION);

            if (resposta == JOptionPane.YES_OPTION) {
                try {


                    AplicacaoReceita aplicacaoReceita;

                    aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

                    aplicacaoReceita.excluir(telaDoacoes.getReceita(), PrestadorSession.getPrestadorContaAtual());

                    JOptionPane.showMessageDialog(telaDoacoes, "Receita excluída com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
                    if (telaLancamentoDoacoes != null) {
                        // Works on a copy of the rows and hands it back with setDadosTabela.
                        // remove drops the first row equal to the receita; if none matches, the
                        // rows stay the same.
                        List<Receita> receitas = new ArrayList<Receita>(telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas());
                        receitas.remove(telaDoacoes.getReceita());
                        telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);

                        // The label joins the constant prefix with the row count after removal.
                        // For example, 5 rows before deletion give the prefix followed by 4.
                        telaLancamentoDoacoes.getTelaComercializacaoEvento().getLblTotalDoacoesRecebidas().setText(TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS + telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas().size());
                        telaLancamentoDoacoes.dispose();
                    } else {

                        // Passing true also resets the DRD combo to its first item and hides the
                        // receipt data panel.
                        new LimpaCamposAction(telaDoacoes, true).actionPerformed(null);
                        telaDoacoes.setReceita(null);
                        telaDoacoes.getComboDrd().grabFocus();

                    }
                } catch (Sepel2RuntimeException ex) {

                    // Domain errors go to the shared handler with the current receita and this
                    // action. Any other error is shown and logged below.
                    TratarSepel2Exception.tratar(telaDoacoes, null, telaDoacoes.getReceita(), ex, this);

                } catch (Exception ex) {

                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);
                    Logger.getLogger(ExcluirDoacaoAction.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                // Cancelling leaves the receita in place and returns focus to the DRD combo.
                telaDoacoes.getComboDrd().grabFocus();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Este bem permanente já foi alienado ou doado a outro prestador de contas.\nNão é possível a sua exclusão ou alteração.");
            telaDoacoes.getComboDrd().grabFocus();
        }


    }
}
