/*
 * Fills a property-disposal form from the sale receipt selected in the event screen's goods table,
 * and sets whether its inputs can be edited. bind copies the date, receipt number, disposed item
 * and quantities from that receipt. It then has bindReceptor fill the receiver panel and
 * bindEspecieRecurso fill the payment panel, choosing a filler method by the resource-kind code.
 * At the end it hands the receipt back to the event screen. The per-type panels are read as the
 * first component of their containers, so the screen must already hold panels matching the
 * receiver type and resource kind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

public class TelaAlienacaoBensBind {
	
	/**
	 * Opens the form in editable mode.
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		bind(telaComercializacaoEvento, telaAlienacaoBens, true);
	}
	
	/**
	 * With enabled false the alienate button is hidden and the inputs are disabled, giving a
	 * read-only view; true allows editing. The receipt's doador and its person type are
	 * dereferenced, so they must be set.
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens, boolean enabled) {
		
		// The cast expects the goods table to hold only ReceitaAlienacaoBemPermanente rows; with
		// no row selected, receitaVenda is null and the first getter call below throws
		// NullPointerException.
		ReceitaAlienacaoBemPermanente receitaVenda = (ReceitaAlienacaoBemPermanente) 
				telaComercializacaoEvento.getTblBens().getLinhaSelecionada();
		BemServico bemPermanenteImobilizado;
		
		//Dados da venda de imobilizado
		telaAlienacaoBens.getBtnAlienarBem().setVisible(enabled);
		telaAlienacaoBens.getCbxBemPermanente().setEnabled(enabled);
		
		//Dados gerais
		telaAlienacaoBens.getTxtData().setText(DateUtils.formatarDataHoraBr(receitaVenda.getData()));
		telaAlienacaoBens.getTxtValor().setEnabled(enabled);
		// The stored receipt number is shown in two widgets: ReciboEleitoralUtil supplies the
		// prefix for the combo and the suffix for the text field.
		telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setSelectedItem(ReciboEleitoralUtil.getPrefixo(receitaVenda.getNumeroReciboEleitoral()));
		telaAlienacaoBens.getCbxPrefixoReciboEleitoral().setEnabled(enabled);
		telaAlienacaoBens.getTxtNumeroReciboEleitoral().setText(ReciboEleitoralUtil.getSufixo(receitaVenda.getNumeroReciboEleitoral()));
		telaAlienacaoBens.getTxtNumeroReciboEleitoral().setEnabled(enabled);
		
		telaAlienacaoBens.getCbxTipoReceptor().setEnabled(enabled);
		telaAlienacaoBens.getCbxEspecieRecurso().setEnabled(enabled);
		 
		//vendas de imobilizados
		BemServico bemAlienado = receitaVenda.getBemPermanente();
		// Stored on the screen even when null, which happens for a receipt with no linked item.
		telaAlienacaoBens.setBemAlienado(bemAlienado);
		
		// Starts with the enabled flag, but is forced off below whenever the linked permanent
		// asset exists, even in editable mode.
		telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(enabled);
		if(bemAlienado != null){
			
			// The disposed item points to the permanent asset it was taken from; that asset gives
			// the available quantity and unit value, while the disposed item gives the sold
			// quantity and the sale value.
			bemPermanenteImobilizado = bemAlienado.getBemServicoImobilizado();
			if(bemPermanenteImobilizado != null){
				telaAlienacaoBens.getCbxBemPermanente().setSelectedItem(bemPermanenteImobilizado);
				// Concatenating with "" turns the quantity into text whatever its numeric type.
				telaAlienacaoBens.getTxtQtdDisponivel().setText("" + bemPermanenteImobilizado.getQuantidade());
				telaAlienacaoBens.getTxtValorUnitario().setText(bemPermanenteImobilizado.getValorUnitario());
				telaAlienacaoBens.getTxtQtdAlienacao().setText(bemAlienado.getQuantidade());
				telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(false);
				telaAlienacaoBens.getTxtValor().setText(bemAlienado.getValorUnitario());
			}
			
			// atualiza o valor total a partir dos campos preenchidos acima
			telaAlienacaoBens.calculaValorTotal();
		}

		// The receiver combo is matched by the person type's description string, not by the type
		// object.
		telaAlienacaoBens.getCbxTipoReceptor().
								setSelectedItem(receitaVenda.getDoador().getTipoPessoa().getDescricao());
		
		bindReceptor(telaAlienacaoBens, receitaVenda, enabled);
		bindEspecieRecurso(telaAlienacaoBens, receitaVenda, enabled);
	
		// Done last, after every field has been filled from the receipt.
		telaComercializacaoEvento.setReceitaVenda(receitaVenda);
	}
	
	/**
	 * Reads only the first component of the receiver container; an empty container or a panel of
	 * another type leaves everything untouched. Name and CPF/CNPJ come from the same doador
	 * getters for both person types.
	 */
	private static void bindReceptor(TelaAlienacaoBens telaAlienacaoBens,
			Receita receitaVenda, boolean enabled) {
		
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
	
	private static void bindEspecieRecurso(TelaAlienacaoBens telaAlienacaoBens,
			Receita receita, boolean enabled) {
		
		// The selection is read back from the combo instead of using the receipt's value directly,
		// so a panel is filled only when the combo actually holds an EspecieRecurso.
		telaAlienacaoBens.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());
		Object objEspecieRecurso = telaAlienacaoBens.getCbxEspecieRecurso().getSelectedItem();
		
		if(objEspecieRecurso instanceof EspecieRecurso) {
			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
			
			// Codes "1", "6" and "4" share the document panel, "7" and "13" share the card panel,
			// "0" uses the cheque panel, "3" the other-titles panel, "2" fills nothing, and any
			// other code falls through with no panel filled.
			switch (especieRecurso.getCodigo()) {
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
					addDadosEstimado(telaAlienacaoBens, receita);
					break;
				case "3":
					addDadosOutrosTitulosCreditos(telaAlienacaoBens, receita, enabled);
					break;
			}
		}
		
	}
	
	/**
	 * Reads the resource-kind container, whereas cheque and card read the auxiliary receipt
	 * container; a different panel at index 0 throws ClassCastException.
	 */
	private static void addDadosEspecieRecursoComDoc(TelaAlienacaoBens telaAlienacaoBens, 
												Receita receita, boolean enabled) {
		PnlEspecieRecursoComDoc pnlTransferencia = (PnlEspecieRecursoComDoc) 
									telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlTransferencia.getCbxDestinoRecurso().setEnabled(enabled);
		pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlTransferencia.getTxtNumeroDocumento().setEnabled(enabled);
	}
	
	private static void addDadosCheque(TelaAlienacaoBens telaDoacoes, Receita receita, boolean enabled) {
	
		PnlCheque pnlCheque = (PnlCheque) telaDoacoes.
												getConteinerAuxiliarDadosRecebimento().getComponent(0);
		ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem(); 
		
		// Without an origin account the bank, agency and account fields are left as they were,
		// neither filled nor disabled.
		if(contaBancariaOrigem != null){
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			pnlCheque.getCbxBanco().setSelectedItem(contaBancariaOrigem.getBanco());
			pnlCheque.getCbxBanco().setEnabled(enabled);
			pnlCheque.getTxtNumeroAgencia().setText(String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgencia().setEnabled(enabled);
			pnlCheque.getTxtNumeroAgenciaDV().setText(contaBancariaOrigem.getNumeroAgenciaDV());
			pnlCheque.getTxtNumeroAgenciaDV().setEnabled(enabled);
			pnlCheque.getTxtNumeroConta().setText(String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroConta().setEnabled(enabled);
			pnlCheque.getTxtNumeroContaDV().setText(contaBancariaOrigem.getNumeroContaDV());
			pnlCheque.getTxtNumeroContaDV().setEnabled(enabled);
		}
		
		// Destination account and document number are filled for every cheque, whether or not an
		// origin account exists.
		pnlCheque.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCheque.getCbxDestinoRecurso().setEnabled(enabled);
		pnlCheque.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCheque.getTxtNumeroDocumento().setEnabled(enabled);
	}
	
	/**
	 * Only the free-text description applies to this resource kind.
	 */
	private static void addDadosOutrosTitulosCreditos(TelaAlienacaoBens telaDoacoes, Receita receita, 
																boolean enabled) {
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) 
				telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
		pnlOutrosTitulosCreditos.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoOutros());
		pnlOutrosTitulosCreditos.getTxtDescricao().setEnabled(enabled);
	}
	
	/**
	 * Keeps a branch for code "2" in the switch; the enabled flag is not used.
	 */
	private static void addDadosEstimado(TelaAlienacaoBens telaDoacoes, Receita receita) {
		// Estimado nao tem campos dinamicos
	}
	
	/**
	 * Card receipts carry document number, authorization number and destination account.
	 */
	private static void addDadosCartao(TelaAlienacaoBens telaDoacoes, Receita receita, boolean enabled) {
		
		PnlCartao pnlCartao = (PnlCartao) 
				 telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);
		pnlCartao.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroDocumento().setEnabled(enabled);
		pnlCartao.getTxtNumeroAutorizacao().setText(receita.getNumeroAutorizacao());
		pnlCartao.getTxtNumeroAutorizacao().setEnabled(enabled);
		pnlCartao.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCartao.getCbxDestinoRecurso().setEnabled(enabled);
	}

}
