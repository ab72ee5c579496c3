/*
 * Opens the expense search dialog from one of two source screens, chosen by the constructor used.
 * Each constructor sets one screen field and leaves the other null, and actionPerformed checks the
 * expense screen first. From a TelaComercializacaoEvento, the form is bound and saved first. The
 * dialog opens if the save succeeds, or if it fails but ControladorMensagensConfirmativa reports
 * that the yes button was clicked; otherwise nothing opens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SalvarComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaDespesaAction implements ActionListener {

    private TelaDespesas telaDespesas;

    private TelaComercializacaoEvento telaComercializacaoEvento;

    public AbrirTelaPesquisaDespesaAction(final TelaDespesas telaDespesas) {
        this.telaDespesas = telaDespesas;
    }

    public AbrirTelaPesquisaDespesaAction(final TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (telaDespesas != null) {
            // The dialog is tied to the expense screen and to the main window held in
            // PrestadorSession.
            final TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaDespesas, PrestadorSession.getTelaPrincipal(),
                    true);
            telaPesquisaDespesa.setVisible(true);
        }
        else if (telaComercializacaoEvento != null) {
            // Binding runs before the save, so the save acts on the screen as just bound; the
            // save's result then decides whether the dialog opens.
            ComercializacaoEventoBind.bind(telaComercializacaoEvento);
            if (new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()) {
                final TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaComercializacaoEvento,
                        PrestadorSession.getTelaPrincipal(), true);
                telaPesquisaDespesa.setVisible(true);
            }
            else if (ControladorMensagensConfirmativa.isBtnSimClicked()) {
                final TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaComercializacaoEvento,
                        PrestadorSession.getTelaPrincipal(), true);
                telaPesquisaDespesa.setVisible(true);
            }
        }
    }

}
