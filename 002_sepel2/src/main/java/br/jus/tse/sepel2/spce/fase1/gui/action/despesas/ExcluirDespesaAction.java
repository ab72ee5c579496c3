/*
 * Deletes the expense or donation shown on a TelaDespesas after the user confirms. On a yes
 * answer, it locates AplicacaoDespesa, deletes the screen's Despesa for the current Prestador,
 * shows a success text chosen by the screen type and resets the form through LimpaCamposAction. A
 * Sepel2RuntimeException goes to TratarSepel2Exception.tratar; lookup, repository and headless
 * errors show their message and are logged. Any other answer returns focus to the expense type
 * combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.Mensagens;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirDespesaAction implements ActionListener {

    private final TelaDespesas telaDespesas;

    public ExcluirDespesaAction(final TelaDespesas telaDespesas) {
        this.telaDespesas = telaDespesas;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        final int resposta = JOptionPane.showConfirmDialog(telaDespesas, Mensagens.DESPESA_CONFIRMA_EXCLUSAO, "Confirmação",
                JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION. NO, or closing the dialog (CLOSED_OPTION, -1), takes the
        // else branch.
        if (resposta == 0) {
            try {
                final AplicacaoDespesa aplicacaoReceita = ServiceLocatorSingleton.getInstance()
                        .getServico(AplicacaoDespesa.class);
                aplicacaoReceita.excluir(telaDespesas.getDespesa(), PrestadorSession.getPrestadorContaAtual());
                JOptionPane.showMessageDialog(telaDespesas, getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);
                // The same event is passed on, so the form is cleared only after a successful
                // delete; if the delete throws, the fields stay as they were.
                new LimpaCamposAction(telaDespesas).actionPerformed(e);

            } catch (Sepel2RuntimeException ex) {
                TratarSepel2Exception.tratar(telaDespesas, null, telaDespesas.getDespesa(), ex, this);
            } catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDespesas, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirDespesaAction.class, null, ex);
            }

        } else {
            telaDespesas.getCbxTipoDespesa().grabFocus();
        }

    }

    /**
     * DESPESA screens get the expense text; any other type, null included, gets the donation text.
     */
    private String getMensagem() {
        return (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) ? "Despesa excluída com sucesso."
                : "Doação excluída com sucesso.";
    }

}
