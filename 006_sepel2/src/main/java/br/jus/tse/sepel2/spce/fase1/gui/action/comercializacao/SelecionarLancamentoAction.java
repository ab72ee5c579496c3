/*
 * Completes the choice of a fixed asset for alienation. It takes the lancamento selected in the
 * list dialog and shows its summary in the alienation screen. It stores the lancamento on the
 * event screen as the fixed asset, and resets and enables the receptor type, value, receipt prefix
 * and receipt number inputs. When that succeeds, the list dialog is closed. If nothing is
 * selected, the user gets a message and the dialog stays open. Any exception is logged and shown
 * with the list dialog as parent.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaListaLancamentos;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SelecionarLancamentoAction implements ActionListener {

    private TelaAlienacaoBens telaAlienacaoBens;
    private TelaListaLancamentos telaListaLancamentos;
    private TelaComercializacaoEvento telaComercializacaoEvento;

    public SelecionarLancamentoAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens, TelaListaLancamentos telaListaLancamentos) {
        this.telaAlienacaoBens = telaAlienacaoBens;
        this.telaListaLancamentos = telaListaLancamentos;
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        try {
            // getLinhaSelecionada returns null when no row is selected; that case goes to the else
            // branch.
            Lancamento lancamento = (Lancamento) telaListaLancamentos.getTblLancamentos().getLinhaSelecionada();
            if (lancamento != null) {
                // The summary has the form "<descricao>; Data: <date in Brazilian format>; Valor:
                // <amount in Brazilian currency>".
                telaAlienacaoBens.getTxtBemPermanente().setText(lancamento.getDescricao() + "; Data: " + DateUtils.formatarDataBr(lancamento.getData()) + "; Valor: " + MoedaUtils.converterMoedaBR(lancamento.getValor()));
                telaComercializacaoEvento.setBemImobilizado(lancamento);
                telaAlienacaoBens.getCbxTipoReceptor().setEnabled(true);
                // The receptor type goes back to its first entry, so a receptor chosen for an
                // earlier asset does not carry over.
                telaAlienacaoBens.getCbxTipoReceptor().setSelectedIndex(0);
                telaAlienacaoBens.getBtnAlienarBem().setEnabled(true);
                telaAlienacaoBens.getTxtValor().setEnabled(true);
                telaAlienacaoBens.getTxtValor().setText(BigDecimal.ZERO);
                telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setEnabled(true);
                // JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an empty combo,
                // so the prefix is only selected when the combo has at least one item.
                if (telaAlienacaoBens.getCbxPrefixoReciboEleitoral().getItemCount() > 0) {
                    telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setSelectedIndex(0);
                }
                telaAlienacaoBens.getTxtNumeroReciboEleitoral().setEnabled(true);
                telaAlienacaoBens.getTxtNumeroReciboEleitoral().setText(null);
                // The dialog is disposed only on success, so after an error the user can still
                // pick another row.
                telaListaLancamentos.dispose();
            } else {
                JOptionPane.showMessageDialog(null, "Favor selecionar um lançamento.");
            }
        } catch (Exception ex) {
            Logger.getLogger(TelaListaLancamentos.class.getName()).log(Level.SEVERE, null, ex);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaListaLancamentos, null);
        }
    }
}
