/*
 * Deletes the expense or donation shown on TelaDespesas after the user confirms. A despesa that is
 * not disponível is never deleted; the user gets a message and focus returns to the type combo. On
 * confirmation, AplicacaoDespesa deletes it for the session's prestador. A success message
 * matching the DRD type follows, and the form is reset through LimpaCamposAction. Domain
 * exceptions go to TratarSepel2Exception.tratar; any other exception is shown and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.Mensagens;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Ação de excluir o registro de despesa/doação.
 */
public class ExcluirDespesaAction implements ActionListener {

    /**
     * Tela de despesas.
     */
    private TelaDespesas telaDespesas;

    /**
     * Construtor.
     * @param telaDespesas despesas.
     */
    public ExcluirDespesaAction(TelaDespesas telaDespesas) {
        this.telaDespesas = telaDespesas;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // An unavailable despesa skips the confirmation dialog and goes straight to the message in
        // the else branch.
        if (telaDespesas.getDespesa().isDisponivel()) {
            int resposta = JOptionPane.showConfirmDialog(telaDespesas, Mensagens.DESPESA_CONFIRMA_EXCLUSAO, "Confirmação", JOptionPane.YES_NO_OPTION);

            // OK_OPTION and YES_OPTION are both 0 in JOptionPane, so choosing Yes passes this
            // test.
            if (resposta == JOptionPane.OK_OPTION) {
                try {

                    AplicacaoDespesa aplicacaoReceita = ((AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class));

                    // The prestador comes from PrestadorSession, not from the screen.
                    aplicacaoReceita.excluir(telaDespesas.getDespesa(), PrestadorSession.getPrestadorContaAtual());

                    JOptionPane.showMessageDialog(telaDespesas, this.getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);

                    // The form is cleared only after a successful delete. This puts a new Despesa
                    // on the screen and disables Excluir, so the deleted record cannot be deleted
                    // again from it.
                    new LimpaCamposAction(this.telaDespesas).actionPerformed(e);

                } catch (Sepel2RuntimeException ex) {
                    // Domain failures are passed along with the screen, the despesa and this
                    // action.
                    TratarSepel2Exception.tratar(telaDespesas, null, telaDespesas.getDespesa(), ex, this);
                } catch (Exception ex) {
                    // Any other failure shows its message and is logged; the form is not cleared.
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDespesas, null);
                    Logger.getLogger(ExcluirDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                // setar foco.
                this.telaDespesas.getCbxTipoDespesa().grabFocus();
            }

        } else {
            // This dialog has a null parent, unlike the other dialogs here, which use
            // telaDespesas.
            JOptionPane.showMessageDialog(null, "Este bem permanente já foi alienado ou doado a outro prestador de contas.\nNão é possível a sua exclusão ou alteração.");
            this.telaDespesas.getCbxTipoDespesa().grabFocus();
        }

    }

    /**
     * Obtém a mensagem de exclusão correspondente ao tipo DRD.
     * @return mensagem de exclusão para despesa ou doação.
     */
    private String getMensagem() {
        // Any type other than DESPESA, null included, gives the donation message.
        return ((TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) ? "Despesa excluída com sucesso." : "Doação excluída com sucesso.");
    }
}
