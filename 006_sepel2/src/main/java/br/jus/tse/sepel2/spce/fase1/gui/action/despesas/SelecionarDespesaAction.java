/*
 * Takes the expense selected in the expense search window and hands it to the window that opened
 * the search. If that is the expense form, the expense is loaded into the form and its fields are
 * bound. If it is the event-commercialization window, the expense is linked to that window's event
 * through the application service, and the window's expense table and total label are refreshed.
 * The search window closes only when one of these paths succeeds. With no row selected, nothing
 * happens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaDespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SelecionarDespesaAction implements ActionListener {

    private TelaPesquisaDespesa telaPesquisaDespesa;
    private TelaDespesas telaDespesas;
    /**
     * Each constructor sets only one of the two target windows and leaves the other null.
     * actionPerformed checks telaDespesas first to pick the path.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;

    public SelecionarDespesaAction(TelaDespesas telaDespesas, TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaDespesas = telaDespesas;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    public SelecionarDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast expects the search table rows to hold Despesa objects. A null result means no
        // row is selected; the action then does nothing and the search window stays open.
        Despesa despesa = (Despesa) telaPesquisaDespesa.getTblDoacoes().getLinhaSelecionada();
        if (despesa != null) {
            if (telaDespesas != null) {
                telaDespesas.setDespesa(despesa);
                // The form is given the expense first, and then its fields are filled from that
                // same expense by the bind singleton.
                TelaDespesaBind.getInstance().bindTelaDespesas(telaDespesas, despesa);

                telaPesquisaDespesa.dispose();
            } else if (telaComercializacaoEvento != null) {
                try {
                    AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);

                    // The link uses the current account provider from the session. If this call
                    // throws, the refresh and dispose steps are skipped, so the search window
                    // stays open.
                    aplicacaoComercializacaoEvento.associarDespesaAoEvento(despesa, telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());

                    telaComercializacaoEvento.getTblDespesas().setDadosTabela(telaComercializacaoEvento.getEvento().getDespesas());
                    // The label is the constant prefix followed by the table's row count, read
                    // after the reload. For example, three expenses on the event give the prefix
                    // plus 3.
                    telaComercializacaoEvento.getLblTotalDespesasRealizadas().setText(TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS + telaComercializacaoEvento.getTblDespesas().getTodasLinhas().size());
                    telaPesquisaDespesa.dispose();
                } catch (Sepel2RuntimeException ex) {
                    // Domain exceptions are passed to TratarSepel2Exception.tratar with the window
                    // and the expense. Any other exception is logged, and its message is shown
                    // through mostraMensagemErro.
                    TratarSepel2Exception.tratar(telaComercializacaoEvento, null, despesa, ex, this);
                    Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
                }
            }
        }
    }
}
