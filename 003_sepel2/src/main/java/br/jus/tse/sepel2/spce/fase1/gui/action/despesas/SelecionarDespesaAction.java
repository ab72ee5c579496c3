/*
 * Takes the row selected in the expense search table and hands it to the screen the action was
 * built for. With an expense form it reloads the expense by id, binds it into that form and closes
 * the search. With a commercialization screen it associates the expense with that screen's event,
 * refills the event's expense table, recomputes the total-expenses label and closes the search.
 * Each constructor sets exactly one of the two target screens, and the expense form is checked
 * first. With no row selected nothing happens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaDespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

public class SelecionarDespesaAction implements ActionListener {

    private final TelaPesquisaDespesa telaPesquisaDespesa;
    /**
     * Set only by the first constructor; the second leaves it null, which is how actionPerformed
     * tells the two uses apart.
     */
    private TelaDespesas telaDespesas;
    private TelaComercializacaoEvento telaComercializacaoEvento;

    public SelecionarDespesaAction(final TelaDespesas telaDespesas,
                                   final TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaDespesas = telaDespesas;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    public SelecionarDespesaAction(final TelaComercializacaoEvento telaComercializacaoEvento,
                                   final TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        Despesa despesa = (Despesa)telaPesquisaDespesa.getTblDoacoes().getLinhaSelecionada();
        if (despesa != null) {
            if (this.telaDespesas != null) { // a tela telaComercializacaoEvento é nula
                // Rows without an id skip the reload and are bound exactly as they came from the
                // table.
                if (despesa.getId() != null) {
                    try {
                        AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton
                                .getInstance().getServico(AplicacaoDespesa.class);
                        // Replaces the table row with the expense loaded by id; on any failure the
                        // stack trace is printed and the table row is bound instead.
                        despesa = aplicacaoDespesa.recuperarPorId(despesa.getId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                TelaDespesaBind.getInstance().bindTelaDespesas(telaDespesas, despesa);

                // The search window closes only after binding, so a failure in the bind leaves it
                // open.
                telaPesquisaDespesa.dispose();
            }
            else if (this.telaComercializacaoEvento != null) {
                try {
                    AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = 
                            (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
                            	.getInstance().getServico(AplicacaoComercializacaoEvento.class);
                    
                    // Associates the expense with the event for the current account, then refills
                    // the table from the event's own expense list.
                    aplicacaoComercializacaoEvento.associarDespesaAoEvento(despesa, 
                            this.telaComercializacaoEvento.getEvento(),
                            PrestadorSession.getPrestadorContaAtual());
                    
                    telaComercializacaoEvento.getTblDespesas().setDadosTabela(
                    		this.telaComercializacaoEvento.getEvento().getDespesas());
                    
                    Collection<Despesa> despesas = telaComercializacaoEvento
                    			.getTblDespesas().getTodasLinhas();
                    
                    // Sums every row's value as a double, e.g. rows of 100.50 and 49.50 give
                    // 150.0, which is formatted by MoedaUtils.converterMoedaBR and appended to the
                    // label prefix.
                    Iterator<Despesa> itDespesas = despesas.iterator();
                    double valorDespesas = 0; 
                    while(itDespesas.hasNext()){
                    	Despesa d = itDespesas.next();
                    	valorDespesas += d.getValor().doubleValue();
                    }
                    
                    telaComercializacaoEvento.getLblTotalDespesasRealizadas().setText(
                    		TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS 
                    			+ MoedaUtils.converterMoedaBR(Double.valueOf(valorDespesas)));
                    
                    // Last step of the try, so after any exception below the search window stays
                    // open.
                    telaPesquisaDespesa.dispose();
                    
                } catch (final Sepel2RuntimeException ex) {
                    // Domain errors go through TratarSepel2Exception.tratar with the screen, the
                    // expense and this action; checked service and repository errors only show
                    // their message. Both cases are also logged.
                    TratarSepel2Exception.tratar(this.telaComercializacaoEvento,
                                                 null, despesa, ex, this);
                    PrestadorSession.getSpceLogger().errorLog(SelecionarDespesaAction.class,
                            null, ex);
                } catch (final ServicoNaoLocalizadoException | RepositorioException ex) {
                    TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) ex).getMessage(),
                                                 this.telaComercializacaoEvento, null);
                    PrestadorSession.getSpceLogger().errorLog(SelecionarDespesaAction.class,
                            null, ex);
                }
            }
        }
    }
}
