/*
 * Takes the Lancamento selected in TelaListaLancamentos as the good to sell and stores it in the
 * event window. It prepares TelaAlienacaoBens for entry by enabling and resetting the receptor
 * type, total value, recibo prefix and recibo number fields and enabling the sell button, then
 * closes the list window. With no selection it only asks the user to pick a row. The class is
 * marked @Deprecated.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaListaLancamentos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JOptionPane;

@Deprecated
public class SelecionarLancamentoAction implements ActionListener {

    private final TelaAlienacaoBens telaAlienacaoBens;

    private final TelaListaLancamentos telaListaLancamentos;

    private final TelaComercializacaoEvento telaComercializacaoEvento;

    public SelecionarLancamentoAction(final TelaComercializacaoEvento telaComercializacaoEvento, final TelaAlienacaoBens telaAlienacaoBens, final TelaListaLancamentos telaListaLancamentos) {
        this.telaAlienacaoBens = telaAlienacaoBens;
        this.telaListaLancamentos = telaListaLancamentos;
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        try {

            // If the row is not a Lancamento, the cast throws ClassCastException, and the catch
            // below turns it into an error dialog.
            final Lancamento lancamento = (Lancamento) telaListaLancamentos.getTblLancamentos().getLinhaSelecionada();

            if (lancamento != null) {
                telaComercializacaoEvento.setBemImobilizado(lancamento);
                telaAlienacaoBens.getCbxTipoReceptor().setEnabled(true);
                // The receptor type goes back to its first entry each time a good is chosen.
                telaAlienacaoBens.getCbxTipoReceptor().setSelectedIndex(0);
                telaAlienacaoBens.getBtnAlienarBem().setEnabled(true);
                telaAlienacaoBens.getTxtValorTotal().setEnabled(true);
                // The total restarts at zero and the recibo number is emptied below, so values
                // typed for a previous good do not carry over.
                telaAlienacaoBens.getTxtValorTotal().setText(BigDecimal.ZERO);
                telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setEnabled(true);
                // Guarded because selecting index 0 on an empty combo throws
                // IllegalArgumentException.
                if (telaAlienacaoBens.getCbxPrefixoReciboEleitoral().getItemCount() > 0) {
                    telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setSelectedIndex(0);
                }
                telaAlienacaoBens.getTxtNumeroReciboEleitoral().setEnabled(true);
                telaAlienacaoBens.getTxtNumeroReciboEleitoral().setText(null);
                // The list window closes only after a good was taken. With no selection it stays
                // open so the user can try again.
                telaListaLancamentos.dispose();
            } else {

                // A null parent centers the dialog on the screen rather than over the list window.
                JOptionPane.showMessageDialog(null, "Favor selecionar um lançamento.");
            }
        } catch (final Exception ex) {
            // Any exception is shown over the list window and logged. Fields already changed
            // before the failure keep their new state.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaListaLancamentos, null);
            PrestadorSession.getSpceLogger().errorLog(SelecionarLancamentoAction.class, null, ex);
        }
    }
}
