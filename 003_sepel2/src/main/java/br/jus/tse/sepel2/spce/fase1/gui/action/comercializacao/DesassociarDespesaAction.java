/*
 * Removes the expense selected in the event screen's expense table from the event after a Yes
 * confirmation. The service call comes first, and only when it returns does the table get a copy
 * of its rows minus that expense; the total label is then recomputed from that copy. Unlike the
 * disposal actions, the event is not reloaded, so the screen reflects the local list. Domain
 * runtime errors go to tratar with the event, while service-lookup and repository failures are
 * shown as plain messages; all are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Invoca o serviço da aplicação para a remoção de uma despesa de um evento.
 */
public class DesassociarDespesaAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public DesassociarDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The int result is boxed to Integer. equals(0) compares it with an autoboxed 0, which is
		// YES_OPTION; No or closing the dialog skips everything.
		Integer resposta = JOptionPane.showConfirmDialog(telaComercializacaoEvento, "Confirma a exclus\u00e3o?",
				"Confirma\u00e7\u00e3o", JOptionPane.YES_NO_OPTION);
		if (resposta.equals(0)) {
			try {
				Despesa despesa = (Despesa) telaComercializacaoEvento.getTblDespesas().getLinhaSelecionada();
				AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance()
						.getServico(AplicacaoComercializacaoEvento.class);
				// The table is updated only after this call returns, so a failed removal leaves
				// the table and total unchanged.
				aplicacaoComercializacaoEvento.desassociarDespesaAoEvento(despesa, telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
				// Atualiza a tabela de Despesas Realizadas.
				List<Despesa> despesas = new ArrayList<Despesa>(telaComercializacaoEvento.getTblDespesas()
						.getTodasLinhas());
				// remove(Object) drops the first element equal to the expense. If none matches,
				// the list stays as it was.
				despesas.remove(despesa);
				telaComercializacaoEvento.getTblDespesas().setDadosTabela(despesas);
				// Atualiza o label que mostra o total das despesas realizadas.
				Iterator<Despesa> itDespesas = despesas.iterator();
				// The total is summed over the remaining expenses. For example, 300.00 and 200.00
				// leave 500.0, shown after TOTAL_DESPESAS_REALIZADAS in MoedaUtils Brazilian
				// currency format. An empty list gives 0.
				double valorDespesas = 0;
				while (itDespesas.hasNext()) {
					Despesa d = itDespesas.next();
					valorDespesas = valorDespesas + d.getValor().doubleValue();
				}
				telaComercializacaoEvento.getLblTotalDespesasRealizadas().setText(
						TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS
								+ MoedaUtils.converterMoedaBR(valorDespesas));
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(),
						ex, this);
				PrestadorSession.getSpceLogger().errorLog(DesassociarDespesaAction.class, null, ex);
			} catch (ServicoNaoLocalizadoException | RepositorioException e1) {
				TratarSepel2Exception.mostraMensagemErro(e1.getMessage(), telaComercializacaoEvento, null);
				PrestadorSession.getSpceLogger().errorLog(DesassociarDespesaAction.class, null, e1);
			}
		}
	}
}
