/*
 * Handles the confirm button of the disposal screen. It binds the event screen, takes the receiver
 * from the disposal screen's panel, and saves the disposal through the application service. It
 * then reloads the event and refreshes the assets table and its total label. setReceptor runs
 * before alienar, so the receiver is already on the event screen when the disposal is bound and
 * saved. Domain exceptions go to TratarSepel2Exception.tratar with the sale revenue, and any other
 * exception is shown as a plain error message. Both are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.AlienacaoBensBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Invoca o serviço da aplicação para a inserção ou alteração de uma alienação de bens permanentes
 * e atualiza a tabela de bens alienados da comercialização.
 */
public class AlienarBemPermanenteAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	public AlienarBemPermanenteAction(TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The event screen is bound first so its current field values are in place before the
			// receiver and disposal steps read from it.
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);
			setReceptor();
			alienar();
			sucesso();
		} catch (Sepel2RuntimeException ex) {
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null,
					telaComercializacaoEvento.getReceitaVenda(), ex, this);
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class, null, ex);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class, null, ex);
		}

	}

	/**
	 * When the disposal screen is configured to stay open for adding a voucher, no message is
	 * shown and the fields are kept. Otherwise the user is told of the success and the fields of
	 * both screens are cleared for the next entry.
	 */
	private void sucesso() {
		BotaoAdicionarComprovanteConfig configComprovante = telaAlienacaoBens.configurarBotaoAddComprovante();
		if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
			JOptionPane.showMessageDialog(null, "Aliena\u00e7\u00e3o realizada com sucesso.");
			LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
		}
	}

	private void alienar() throws Exception {
		AlienacaoBensBind.bind(telaComercializacaoEvento, telaAlienacaoBens);
		// While the event has no id, nothing is saved or refreshed; the method returns after the
		// bind without notice, and sucesso still runs.
		if (telaComercializacaoEvento.getEvento().getIdEvento() != null ) {
			// The service is looked up through the service locator on every save. A lookup failure
			// ends in the general Exception catch of actionPerformed.
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance()
					.getServico(AplicacaoComercializacaoEvento.class);
			// Caso seja inserção de alienação de bens, o id da receita deve ser nulo.
			if (telaComercializacaoEvento.getReceitaVenda().getId() == null) {
				aplicacaoComercializacaoEvento.inserirAlienacaoBemPermanente(
						telaComercializacaoEvento.getReceitaVenda(), telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
			}
			// Caso seja edição de alienação de bens, o id da receita não deve estar nulo.
			else {
				aplicacaoComercializacaoEvento.alterarAlienacaoBemPermanente(
						telaComercializacaoEvento.getReceitaVenda(), telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
			}
			// After insert or update, the event is reloaded by id so the screen's event and its
			// asset list come from the service rather than the edited copy.
			Evento evento = aplicacaoComercializacaoEvento.recuperarPorId(telaComercializacaoEvento.getEvento()
					.getIdEvento());
			telaComercializacaoEvento.setEvento(evento);
			// The current rows are cleared before setDadosTabela replaces them with the reloaded
			// asset list.
			telaComercializacaoEvento.getTblBens().getTodasLinhas().clear();
			Collection<ReceitaAlienacaoBemPermanente> c = telaComercializacaoEvento.getEvento().getBensPermanentes();
			Iterator<ReceitaAlienacaoBemPermanente> it = c.iterator();
			// The values are summed as double over every disposal of the reloaded event. For
			// example, 100.50 and 49.50 give 150.0, and the label shows TOTAL_BENS_ALIENADOS
			// followed by that amount formatted by MoedaUtils.converterMoedaBR. An empty list
			// gives 0.
			double valor = 0;
			while (it.hasNext()) {
				ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
				valor = valor + receitaAlienacaoBemPermanente.getValor().doubleValue();
			}
			telaComercializacaoEvento.getLblTotalBensAlienados().setText(
					TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS + MoedaUtils.converterMoedaBR(valor));
			telaComercializacaoEvento.getTblBens().setDadosTabela(
					telaComercializacaoEvento.getEvento().getBensPermanentes());
		}
	}

	/**
	 * A null or empty receiver-type selection sets the receiver to null. Text equal to the FISICA
	 * or JURIDICA description takes the first component of the receiver container, which must then
	 * be the matching panel or the cast throws. Any other text leaves the current receiver
	 * unchanged.
	 */
	private void setReceptor() throws Exception {
		Object tipoPessoa = telaAlienacaoBens.getCbxTipoReceptor().getSelectedItem();
		if (tipoPessoa != null && !tipoPessoa.equals("")) {
			if (TipoPessoaEnum.FISICA.getDescricao().equals(tipoPessoa.toString())) {
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaAlienacaoBens
						.getConteinerReceptor().getComponent(0);
				telaComercializacaoEvento.setReceptor(pnlDoadorPessoaFisica.getPessoaFisica());
			} else if (TipoPessoaEnum.JURIDICA.getDescricao().equals(tipoPessoa.toString())) {
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaAlienacaoBens
						.getConteinerReceptor().getComponent(0);
				telaComercializacaoEvento.setReceptor(pnlDoadorPessoaJuridica.getPessoaJuridica());
			}
		} else {
			telaComercializacaoEvento.setReceptor(null);
		}
	}
}
