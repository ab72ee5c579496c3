/*
 * Deletes the receipt held by the donations screen after a yes/no confirmation, using the
 * AplicacaoReceita service found through ServiceLocatorSingleton. What happens next depends on the
 * constructor used. With a launch dialog, the receipt is taken out of the event-commercialization
 * table, the total is recomputed and the dialog is closed. Without one, the donations form is
 * cleared. Runtime errors go to TratarSepel2Exception.tratar, while lookup, repository and
 * headless errors are shown and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Permite excluir uma doacao.
 */
public class ExcluirDoacaoAction implements ActionListener{

    private final TelaDoacoes telaDoacoes;
    /**
     * Null when the one-argument constructor is used, which selects the form-clearing path after a
     * deletion.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;

    public ExcluirDoacaoAction(TelaDoacoes telaDoacoes) {
        this.telaDoacoes = telaDoacoes;
    }
    
    public ExcluirDoacaoAction(TelaDoacoes telaDoacoes, TelaLancamentoDoacoes telaLancamentoDoacoes) {
        this.telaDoacoes = telaDoacoes;
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any answer other than Yes, including closing the dialog, skips the deletion and returns
        // focus to the DRD combo.
        int resposta = JOptionPane.showConfirmDialog(telaDoacoes, "Confirma a exclusão desta receita? ", "Confirmação", 0);
        if (resposta==JOptionPane.YES_OPTION) {
            try {
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoReceita.class);
                // Deletes the receipt for the session's current provider account.
                aplicacaoReceita.excluir(telaDoacoes.getReceita(), PrestadorSession.getPrestadorContaAtual());
                JOptionPane.showMessageDialog(telaDoacoes, "Receita excluída com sucesso.", "Sucesso", 1);

                if (telaLancamentoDoacoes != null) {
                    // The rows are copied into a new list, so the removal works on a list this
                    // method owns before setDadosTabela installs it.
                    List<Receita> receitas = new ArrayList<>(telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas());
                    // remove drops the first row equal to the deleted receipt according to
                    // Receita.equals. If no row matches, the list stays unchanged.
                    receitas.remove(telaDoacoes.getReceita());
                    telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);
                    // The total is rebuilt from the remaining rows. For example, values 100.00 and
                    // 50.50 give 150.5, which is shown after the TOTAL_DOACOES_RECEBIDAS prefix as
                    // formatted by MoedaUtils.converterMoedaBR.
                    double valorReceita = 0.0;
                    for (Receita receita1: receitas) {
                        valorReceita += receita1.getValor().doubleValue();
                    }
                    telaLancamentoDoacoes.getTelaComercializacaoEvento().getLblTotalDoacoesRecebidas().setText(
                            TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS + MoedaUtils.converterMoedaBR(Double.valueOf(valorReceita)));
                    telaLancamentoDoacoes.dispose();
                } else {
                    // Clears the whole form, including the donation type, and then drops the
                    // receipt reference so that later actions do not act on the deleted receipt.
                    new LimpaCamposAction(telaDoacoes, true).actionPerformed(null);
                    telaDoacoes.setReceita(null);
                    telaDoacoes.getComboDrd().grabFocus();
                }

            } catch (Sepel2RuntimeException ex) {
                // Passes the screen, the receipt and this action to the shared handler.
                TratarSepel2Exception.tratar(telaDoacoes, null,
                        telaDoacoes.getReceita(), ex, this);
            } catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirDoacaoAction.class, null, ex);
            }
        } else {
            telaDoacoes.getComboDrd().grabFocus();
        }
    }
}
