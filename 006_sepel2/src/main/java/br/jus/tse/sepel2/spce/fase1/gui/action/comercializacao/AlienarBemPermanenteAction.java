package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.AlienacaoBensBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Actionlistener para tratar o evento de quando o usuário clica no botão
 * alienar.
 * 
 */
public class AlienarBemPermanenteAction implements ActionListener {

	/**
	 * Both screens are needed: the event screen holds the event, sale and receptor, and the
	 * alienation screen holds the entered values.
	 */
	private TelaComercializacaoEvento telaComercializacaoEvento;

	private TelaAlienacaoBens telaAlienacaoBens;

	public AlienarBemPermanenteAction(
			TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		try {

			// Its return value is ignored, so only an exception from this check stops the flow.
			MoedaUtil.isTamanhoSatisfatorio(telaAlienacaoBens.getTxtValor());

			// Order matters: the event screen is bound, then the receptor is set, then alienar()
			// binds the alienation screen and persists. The success message comes last.
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);

			// Atualiza o Receptor.
			setReceptor();

			alienar();

			sucesso();

		} catch (Sepel2RuntimeException ex) {
			// Domain errors go to the specific handler along with the sale being edited. Other
			// exceptions show only their message.
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null,
					telaComercializacaoEvento.getReceitaVenda(), ex, this);
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(
					Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaComercializacaoEvento, null);
		}
	}

	/**
	 * Tratar as informações depois de sucesso na operação de alienação.
	 */
	private void sucesso() {
		JOptionPane.showMessageDialog(null, "Alienação realizada com sucesso.");

		// Limpa os campos da tela.
		LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
	}

	/**
	 * Executa a alienação do bem permanente.
	 * 
	 * @throws Exception
	 */
	private void alienar() throws Exception {

		// Binda os campos da tela de alienação.
		AlienacaoBensBind.bind(telaComercializacaoEvento, telaAlienacaoBens);

		// When the event has no id yet, this method persists nothing and leaves the table
		// untouched. actionPerformed still goes on to sucesso().
		if (telaComercializacaoEvento.getEvento().getIdEvento() != null) {

			// Obtém uma instância do
			// br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento
			AplicacaoComercializacaoEvento aplicacao = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
					.getInstance()
					.getServico(AplicacaoComercializacaoEvento.class);

			// A sale without an id is inserted. One that already has an id is altered in place.
			if (telaComercializacaoEvento.getReceitaVenda().getId() == null) {

				aplicacao.inserirAlienacaoBemPermanente(
						telaComercializacaoEvento.getReceitaVenda(),
						telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());

			} else {

				aplicacao.alterarAlienacaoBemPermanente(
						telaComercializacaoEvento.getReceitaVenda(),
						telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
			}

			// Recarrega o evento atualizado.
			Evento evento = aplicacao
					.recuperarPorId(telaComercializacaoEvento.getEvento()
							.getIdEvento());
			// The event is reloaded from the service so the table and the count reflect the stored
			// state, including this sale.
			telaComercializacaoEvento.setEvento(evento);

			// Limpa a tabela de bens.
			telaComercializacaoEvento.getTblBens().getTodasLinhas().clear();

			// Atualiza a label com a quantidade de bens alienados.
			telaComercializacaoEvento.getLblTotalBensAlienados().setText(
					TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS
							+ telaComercializacaoEvento.getEvento()
									.getBensPermanentes().size());

			// Seta os bens permanentes do evento na tabela de bens.
			telaComercializacaoEvento.getTblBens().setDadosTabela(
					telaComercializacaoEvento.getEvento().getBensPermanentes());
		}
	}

	/**
	 * Pega o receptor dependendo do tipo de pessoa selecionada na tela de
	 * alienação de bens; ou seja, não importa se o tipo pessoa é jurídica ou
	 * fisica.
	 * 
	 * @throws Exception
	 */
	private void setReceptor() throws Exception {
		// Obtém o tipo de pessoa selecionado no combo.
		Object tipoPessoa = telaAlienacaoBens.getCbxTipoReceptor()
				.getSelectedItem();

		// Se não houver um tipo de receptor selecionado.
		if ((tipoPessoa == null) || (tipoPessoa.equals(""))) {
			// An empty or missing selection clears the receptor.
			telaComercializacaoEvento.setReceptor(null);
		} else {
			// Matching is by the enum's description text against the combo item's toString(). The
			// receptor panel must be the first child of the container, or the cast fails. If the
			// selection matches neither type, the previous receptor is kept.
			if (TipoPessoaEnum.FISICA.getDescricao().equals(tipoPessoa.toString())) {
				// Obtém as informações do painel {@link PnlDoadorPessoaFisica}.
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaAlienacaoBens
						.getConteinerReceptor().getComponent(0);
				telaComercializacaoEvento.setReceptor(pnlDoadorPessoaFisica
						.getPessoaFisica());
			} else if (TipoPessoaEnum.JURIDICA.getDescricao().equals(tipoPessoa.toString())) {
				// Obtém as informações do painel
				// {@link PnlDoadorPessoaJuridica}.
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaAlienacaoBens
						.getConteinerReceptor().getComponent(0);
				telaComercializacaoEvento
						.setReceptor(pnlDoadorPessoaJuridica.getPessoaJuridica());
			}
		}
	}
}
