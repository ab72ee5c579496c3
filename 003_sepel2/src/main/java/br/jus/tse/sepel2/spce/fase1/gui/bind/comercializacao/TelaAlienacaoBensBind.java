/*
 * Fills the alienation-of-goods screen from the sale revenue selected in the event screen's goods
 * table, and sets which fields the user may edit. The public entry point reads the selected
 * ReceitaAlienacaoBemPermanente and copies its date, receipt number parts, good and quantities. It
 * then hands the receiver panel and the payment-kind panel to private helpers. Those helpers read
 * the panel already placed at index 0 of the receiver, species or auxiliary container, so the
 * screen must have built the matching panels before binding, or the cast or getComponent(0) fails.
 * At the end the revenue is stored on the event screen and the alienated good on the alienation
 * screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComChavePix;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimadoBens;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import javax.swing.JComboBox;

public class TelaAlienacaoBensBind {

	/** Realiza o bind da tela de alienação de bens **/
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		// Binds in editable mode.
		bind(telaComercializacaoEvento, telaAlienacaoBens, true);
	}

	/**
	 * Realiza o bind da tela de alienação de bens com controle de
	 * habilitação de campos (alteração ou não)
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens,
			boolean enabled) {
		// The selected row is cast with no checks, so the goods table must hold only
		// ReceitaAlienacaoBemPermanente rows and a row must be selected; receitaVenda is
		// dereferenced right away.
		ReceitaAlienacaoBemPermanente receitaVenda = (ReceitaAlienacaoBemPermanente) telaComercializacaoEvento.getTblBens().getLinhaSelecionada();
		// In view-only mode (enabled false) the alienate button is hidden rather than disabled.
		telaAlienacaoBens.getBtnAlienarBem().setVisible(enabled);
		telaAlienacaoBens.getCbxBemPermanente().setEnabled(enabled);
		telaAlienacaoBens.getTxtData().setText(DateUtils.formatarDataHoraBr(receitaVenda.getData()));
		telaAlienacaoBens.getTxtValorTotal().setEnabled(enabled);

		// ReciboEleitoralUtil splits the stored receipt number into a prefix, a suffix and an
		// origin, and each part goes into its own field.
		telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setSelectedItem(ReciboEleitoralUtil.getPrefixo(receitaVenda.getNumeroReciboEleitoral()));
		telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setEnabled(enabled);

		telaAlienacaoBens.getTxtNumeroReciboEleitoral().setText(ReciboEleitoralUtil.getSufixo(receitaVenda.getNumeroReciboEleitoral()));
		telaAlienacaoBens.getTxtNumeroReciboEleitoral().setEnabled(enabled);

		telaAlienacaoBens.getTxtNumeroReciboEleitoralOrigem().setText(ReciboEleitoralUtil.getOrigem(receitaVenda.getNumeroReciboEleitoral()));
		// This field ignores the enabled flag: it is editable only when the current prestador is a
		// party directorate, even in view-only mode.
		telaAlienacaoBens.getTxtNumeroReciboEleitoralOrigem().setEnabled(
				TipoPessoaEnum.DIRETORIO_PARTIDARIO == PrestadorSession.getPrestadorContaAtual().getTipoPessoa());

		telaAlienacaoBens.getCbxTipoReceptor().setEnabled(enabled);
		telaAlienacaoBens.getCbxEspecieRecurso().setEnabled(enabled);

		BemServico bemAlienado = receitaVenda.getBemPermanente();
		// The quantity to alienate first follows enabled, but it is forced off below once an
		// immobilized source good is found.
		telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(enabled);
		if (bemAlienado != null) {
			// The immobilized good is the stock the sale came from. Its quantity and unit value
			// fill the available fields, while the alienated good's own quantity, unit value and
			// total fill the sale fields.
			BemServico bemPermanenteImobilizado = bemAlienado.getBemServicoImobilizado();
			if (bemPermanenteImobilizado != null) {
				telaAlienacaoBens.getCbxBemPermanente().setSelectedItem(bemPermanenteImobilizado);
				telaAlienacaoBens.getTxtQtdDisponivel().setText(bemPermanenteImobilizado.getQuantidade() + "");
				telaAlienacaoBens.getTxtValorUnitario().setText(bemPermanenteImobilizado.getValorUnitario());
				telaAlienacaoBens.getTxtQtdAlienacao().setText(bemAlienado.getQuantidade());
				telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(false);
				telaAlienacaoBens.getLblValorUnitarioAlienado().setText(MoedaUtil.bigDecimalToString(bemAlienado.getValorUnitario()));
				telaAlienacaoBens.getTxtValorTotal().setText(bemAlienado.getValorTotal());
			}
			// The total is recalculated whenever a good is present, even when it has no
			// immobilized source.
			telaAlienacaoBens.calculaValorTotal();
		}

		// This runs before bindReceptor, which fills whichever panel sits at index 0 of the
		// receiver container.
		telaAlienacaoBens.getCbxTipoReceptor().setSelectedItem(receitaVenda.getDoador().getTipoPessoa().getDescricao());
		bindReceptor(telaAlienacaoBens, receitaVenda, enabled);
		bindEspecieRecurso(telaAlienacaoBens, receitaVenda, enabled);

		// The event screen gets the revenue, and the alienation screen gets the good, which may be
		// null.
		telaComercializacaoEvento.setReceitaVenda(receitaVenda);
		telaAlienacaoBens.setBemAlienado(bemAlienado);
	}

	/**
	 * Copies the receiver's name and document number into the person or company panel, whichever
	 * is first in the receiver container. The same getNumeroCpfCnpj value goes into either the CPF
	 * or the CNPJ field. An empty container or any other panel type leaves everything unchanged.
	 */
	private static void bindReceptor(TelaAlienacaoBens telaAlienacaoBens, Receita receitaVenda, boolean enabled) {
		if (telaAlienacaoBens.getConteinerReceptor().getComponentCount() > 0) {

			Object objPnl = telaAlienacaoBens.getConteinerReceptor().getComponent(0);

			if (objPnl instanceof PnlDoadorPessoaFisica) {

				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) objPnl;

				pnlDoadorPessoaFisica.getTxtNome().setText(receitaVenda.getDoador().getNome());
				pnlDoadorPessoaFisica.getTxtNome().setEnabled(enabled);
				
				pnlDoadorPessoaFisica.getTxtNumeroCpf().setText(receitaVenda.getDoador().getNumeroCpfCnpj());
				pnlDoadorPessoaFisica.getTxtNumeroCpf().setEnabled(enabled);

				pnlDoadorPessoaFisica.getBtnSelecaoPessoa().setEnabled(enabled);
				
			} else if (objPnl instanceof PnlDoadorPessoaJuridica) {

				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) objPnl;

				pnlDoadorPessoaJuridica.getTxtNome().setText(receitaVenda.getDoador().getNome());
				pnlDoadorPessoaJuridica.getTxtNome().setEnabled(enabled);
				
				pnlDoadorPessoaJuridica.getTxtNumeroCnpj().setText(receitaVenda.getDoador().getNumeroCpfCnpj());
				pnlDoadorPessoaJuridica.getTxtNumeroCnpj().setEnabled(enabled);

				pnlDoadorPessoaJuridica.getBtnSelecaoPessoa().setEnabled(enabled);
			}
		}
	}

	/**
	 * After selecting the revenue's species, the code reads the combo's selection back, so the
	 * panel chosen follows what the combo actually holds. If that is not an EspecieRecurso, no
	 * payment data is bound.
	 */
	private static void bindEspecieRecurso(TelaAlienacaoBens telaAlienacaoBens, Receita receita, boolean enabled) {

		telaAlienacaoBens.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());
		Object objEspecieRecurso = telaAlienacaoBens.getCbxEspecieRecurso().getSelectedItem();

		if (objEspecieRecurso instanceof EspecieRecurso) {

			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;

			// Preenche o painel correspondente ao código da espécie de recurso
			switch (especieRecurso.getCodigo()) {
			// Codes 1, 6 and 4 share the document-number panel, and 7 and 13 share the card panel.
			// Any code not listed falls to default and leaves every panel untouched.
			case "1":
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receita, enabled);
				break;
			case "6":
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receita, enabled);
				break;
			case "0":
				addDadosCheque(telaAlienacaoBens, receita, enabled);
				break;
			case "7":
				addDadosCartao(telaAlienacaoBens, receita, enabled);
				break;
			case "13":
				addDadosCartao(telaAlienacaoBens, receita, enabled);
				break;
			case "4":
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receita, enabled);
				break;
			case "2":
				// The estimated panel gets only its description and no enabled flag, so this bind
				// does not set its editability.
				addDadosEstimado(telaAlienacaoBens, receita);
				break;
			case "3":
				addDadosOutrosTitulosCreditos(telaAlienacaoBens, receita, enabled);
				break;
			case "19":
				addDadosEspecieRecursoComChavePix(telaAlienacaoBens, receita, enabled);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The first component of the species container must be a PnlEspecieRecursoComDoc. The
	 * destination combo is loaded before the destination account is selected, because a
	 * non-editable JComboBox ignores a selection that is not in its list.
	 */
	private static void addDadosEspecieRecursoComDoc(TelaAlienacaoBens telaAlienacaoBens, Receita receita, boolean enabled) {
		PnlEspecieRecursoComDoc pnlTransferencia = (PnlEspecieRecursoComDoc) telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		carregarComboDestinoRecurso(pnlTransferencia.getCbxDestinoRecurso(), receita);
		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlTransferencia.getCbxDestinoRecurso().setEnabled(enabled);
		pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlTransferencia.getTxtNumeroDocumento().setEnabled(enabled);
	}

	/**
	 * Same steps as the document panel, applied to the Pix panel type.
	 */
	private static void addDadosEspecieRecursoComChavePix(TelaAlienacaoBens telaAlienacaoBens, Receita receita, boolean enabled) {
		PnlEspecieRecursoComChavePix pnlTransferencia = (PnlEspecieRecursoComChavePix) telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		carregarComboDestinoRecurso(pnlTransferencia.getCbxDestinoRecurso(), receita);
		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlTransferencia.getCbxDestinoRecurso().setEnabled(enabled);
		pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlTransferencia.getTxtNumeroDocumento().setEnabled(enabled);
	}

	/**
	 * Cheque and card panels are read from the auxiliary receipt container, not the species
	 * container. The origin-account fields are filled only when the revenue has an origin account;
	 * otherwise they keep whatever they already held.
	 */
	private static void addDadosCheque(TelaAlienacaoBens telaDoacoes, Receita receita, boolean enabled) {
		PnlCheque pnlCheque = (PnlCheque) telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);

		carregarComboDestinoRecurso(pnlCheque.getCbxDestinoRecurso(), receita);

		ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem();
		if (contaBancariaOrigem != null) {
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			pnlCheque.getCbxBanco().setSelectedItem(contaBancariaOrigem.getBanco());
			pnlCheque.getCbxBanco().setEnabled(enabled);

			// Agency and account numbers are converted with String.valueOf, while the check digits
			// are set as stored.
			pnlCheque.getTxtNumeroAgencia().setText(String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgencia().setEnabled(enabled);

			pnlCheque.getTxtNumeroAgenciaDV().setText(contaBancariaOrigem.getNumeroAgenciaDV());
			pnlCheque.getTxtNumeroAgenciaDV().setEnabled(enabled);

			pnlCheque.getTxtNumeroConta().setText(String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroConta().setEnabled(enabled);

			pnlCheque.getTxtNumeroContaDV().setText(contaBancariaOrigem.getNumeroContaDV());
			pnlCheque.getTxtNumeroContaDV().setEnabled(enabled);
		}

		pnlCheque.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCheque.getCbxDestinoRecurso().setEnabled(enabled);

		pnlCheque.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCheque.getTxtNumeroDocumento().setEnabled(enabled);
	}

	/**
	 * Fills the document and authorization numbers, then selects the destination account after the
	 * combo has been loaded.
	 */
	private static void addDadosCartao(TelaAlienacaoBens telaDoacoes, Receita receita, boolean enabled) {
		PnlCartao pnlCartao = (PnlCartao) telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);

		carregarComboDestinoRecurso(pnlCartao.getCbxDestinoRecurso(), receita);

		pnlCartao.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroDocumento().setEnabled(enabled);

		pnlCartao.getTxtNumeroAutorizacao().setText(receita.getNumeroAutorizacao());
		pnlCartao.getTxtNumeroAutorizacao().setEnabled(enabled);

		pnlCartao.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCartao.getCbxDestinoRecurso().setEnabled(enabled);
	}

	private static void addDadosEstimado(TelaAlienacaoBens telaDoacoes, Receita receita) {
		PnlEstimadoBens pnlEstimado = (PnlEstimadoBens) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
		pnlEstimado.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoEstimada());
	}

	private static void addDadosOutrosTitulosCreditos(TelaAlienacaoBens telaDoacoes, Receita receita, boolean enabled) {
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
		pnlOutrosTitulosCreditos.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoOutros());
		pnlOutrosTitulosCreditos.getTxtDescricao().setEnabled(enabled);
	}

	/**
	 * Loads the destination accounts from the expense that bought the immobilized good. The cast
	 * requires receita to be a ReceitaAlienacaoBemPermanente. When there is no good, no
	 * immobilized source, or a lancamento that is not a Despesa, the combo is left as it was.
	 */
	private static void carregarComboDestinoRecurso(JComboBox cbxDestinoRecurso, Receita receita) {
		ReceitaAlienacaoBemPermanente receitaBemPermanente = (ReceitaAlienacaoBemPermanente) receita;
		BemServico bemAlienado = receitaBemPermanente.getBemPermanente();
		if (bemAlienado != null) {
			BemServico bemPermanenteImobilizado = bemAlienado.getBemServicoImobilizado();
			if (bemPermanenteImobilizado != null && bemPermanenteImobilizado.getLancamento() instanceof Despesa) {
				Despesa despesa = (Despesa) bemPermanenteImobilizado.getLancamento();
				if (despesa != null) {
					PopularComboContasBancariasAction.getInstance().populate(despesa, cbxDestinoRecurso);
				} else {
					PopularComboContasBancariasAction.getInstance().populate(cbxDestinoRecurso, null);
				}
			}
		}
	}

}
