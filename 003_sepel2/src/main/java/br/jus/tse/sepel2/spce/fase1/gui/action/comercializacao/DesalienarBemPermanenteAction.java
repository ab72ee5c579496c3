/*
 * Deletes the selected permanent-asset disposal after the user confirms. desalienar removes it
 * through the application service, reloads the event by id, and refreshes the table and the edit
 * button. sucesso then reports success, recomputes the total label from the reloaded event, and
 * clears both screens' fields. Domain exceptions go to TratarSepel2Exception.tratar with the
 * event, while headless, service-lookup and repository errors are shown as messages. Both kinds
 * are logged under this class.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Invoca o serviço da aplicação para a remoção de uma alienação de bens permanentes.
 */
public class DesalienarBemPermanenteAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	public DesalienarBemPermanenteAction(TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclus\u00e3o?", "Confirma\u00e7\u00e3o",
					JOptionPane.YES_NO_OPTION);
			// 0 is JOptionPane.YES_OPTION. Choosing No, or closing the dialog (-1), does nothing.
			if (resposta == 0) {
				desalienar();
				sucesso();
			}
		} catch (Sepel2RuntimeException ex) {
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex,
					this);
			PrestadorSession.getSpceLogger().errorLog(DesalienarBemPermanenteAction.class, null, ex);
		} catch (HeadlessException | ServicoNaoLocalizadoException | RepositorioException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			PrestadorSession.getSpceLogger().errorLog(DesalienarBemPermanenteAction.class, null, ex);
		}
	}

	/**
	 * sucesso runs only after desalienar has replaced the event, so the total is taken from the
	 * reloaded event. For disposals of 80.00 and 20.00 the sum is 100.0, and an empty list gives
	 * 0.
	 */
	private void sucesso() {
		JOptionPane.showMessageDialog(null, "Registro exclu\u00eddo com sucesso.");
		Collection<ReceitaAlienacaoBemPermanente> c = telaComercializacaoEvento.getEvento().getBensPermanentes();
		Iterator<ReceitaAlienacaoBemPermanente> it = c.iterator();
		double valor = 0;
		while (it.hasNext()) {
			ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
			valor = valor + receitaAlienacaoBemPermanente.getValor().doubleValue();
		}
		telaComercializacaoEvento.getLblTotalBensAlienados().setText(
				TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS + MoedaUtils.converterMoedaBR(valor));
		telaComercializacaoEvento.getTblBens()
				.setDadosTabela(telaComercializacaoEvento.getEvento().getBensPermanentes());
		LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
	}

	private void desalienar() throws ServicoNaoLocalizadoException, RepositorioException {
		// The row selected in the assets table is cast to Receita and passed to the service for
		// removal.
		Receita receita = (Receita) telaComercializacaoEvento.getTblBens()
				.getLinhaSelecionada();
		AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance()
				.getServico(AplicacaoComercializacaoEvento.class);
		aplicacaoComercializacaoEvento.desalienarBemPermanente(receita,
				PrestadorSession.getPrestadorContaAtual());
		// The event is reloaded by id rather than edited locally, so the table shows the service's
		// current list.
		Evento evento = aplicacaoComercializacaoEvento
				.recuperarPorId(telaComercializacaoEvento.getEvento().getIdEvento());
		telaComercializacaoEvento.setEvento(evento);
		telaComercializacaoEvento.getTblBens()
				.setDadosTabela(telaComercializacaoEvento.getEvento().getBensPermanentes());
		// The edit-disposal button is refreshed once the table holds the new list.
		telaComercializacaoEvento.enabledBtnEditarAlienacao();
	}
}
