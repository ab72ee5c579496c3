/*
 * Fills the asset-sale screen from the sale receipt selected in the event screen's asset table,
 * the reverse of AlienacaoBensBind. bind writes a summary line, splits the stored receipt number
 * into prefix and suffix, and sets the value and receiver type. It then fills the receiver panel
 * and the payment panel for the receipt's species, and finally puts the receipt and its linked
 * asset entry on the callback. A later AlienacaoBensBind.bind therefore reuses this same Receita.
 * The helpers read panels already placed in the screen's containers, so those panels must match
 * the receiver type and species.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

public class TelaAlienacaoBensBind {

	public static void bind(TelaComercializacaoEvento callBack, TelaAlienacaoBens tela){
		// The selected row is cast to Receita and used without a null check, so a Receita row must
		// be selected.
		Receita receitaVenda = (Receita)callBack.getTblBens().getLinhaSelecionada();
		// Produces "<description>; Data: <date in Brazilian format>; Valor (R$): <formatted
		// value>" for the read-only summary field.
		tela.getTxtBemPermanente().setText(receitaVenda.getDescricao() + "; Data: " + DateUtils.formatarDataBr(receitaVenda.getData()) 
			+ "; Valor (R$): " + receitaVenda.getValorFormatado());
		
		tela.getCbxPrefixoReciboEleitoral().setSelectedItem(ReciboEleitoralUtil.getPrefixo(receitaVenda.getNumeroReciboEleitoral()));
		tela.getTxtNumeroReciboEleitoral().setText(ReciboEleitoralUtil.getSufixo(receitaVenda.getNumeroReciboEleitoral()));
		tela.getTxtValor().setText(receitaVenda.getValor());
		// The receiver type is chosen by its description text, so the combo items must be those
		// description strings and the receipt must have a doador.
		tela.getCbxTipoReceptor().setSelectedItem(receitaVenda.getDoador().getTipoPessoa().getDescricao());
		
		bindReceptor(tela, receitaVenda);
		bindEspecieRecurso(tela, receitaVenda);
		
		// The asset entry comes from the receipt, so AlienacaoBensBind links the same entry back
		// when saving.
		callBack.setBemImobilizado(receitaVenda.getLancamentoBemImobilizado());
		callBack.setReceitaVenda(receitaVenda);
	}
	
	/**
	 * Whichever person panel is first in the container receives the name and CPF/CNPJ number of
	 * the same doador.
	 */
	private static void bindReceptor(TelaAlienacaoBens tela, Receita receitaVenda){
		if(tela.getConteinerReceptor().getComponentCount() > 0){
			Object objPnl = tela.getConteinerReceptor().getComponent(0);
			if(objPnl instanceof PnlDoadorPessoaFisica){
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica)objPnl;
				pnlDoadorPessoaFisica.getTxtNome().setText(receitaVenda.getDoador().getNome());
				pnlDoadorPessoaFisica.getTxtNumeroCpf().setText(receitaVenda.getDoador().getNumeroCpfCnpj());
			}else if(objPnl instanceof PnlDoadorPessoaJuridica){
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica)objPnl;
				pnlDoadorPessoaJuridica.getTxtNome().setText(receitaVenda.getDoador().getNome());
				pnlDoadorPessoaJuridica.getTxtNumeroCnpj().setText(receitaVenda.getDoador().getNumeroCpfCnpj());
			}
		}
	}
	
	private static void bindEspecieRecurso(TelaAlienacaoBens tela, Receita receita){
		// The combo is set and then read back. If the stored species is not among its items, the
		// selection stays unchanged and the panel filled follows what remains selected.
		tela.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());
		Object objEspecieRecurso = tela.getCbxEspecieRecurso().getSelectedItem();
		if(objEspecieRecurso instanceof EspecieRecurso){
			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
			// Routes codes the same way as AlienacaoBensBind.bind: 1, 6 and 4 to the document
			// panel, 0 to cheque, 7 and 13 to card, 2 to estimated, 3 to other titles; unmatched
			// codes fill nothing.
			if("1".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, receita);
			}else if("6".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, receita);
			}else if("0".equals(especieRecurso.getCodigo())){
				addDadosCheque(tela, receita);
			}else if("7".equals(especieRecurso.getCodigo())){
				addDadosCartao(tela, receita);
			}else if("13".equals(especieRecurso.getCodigo())){
				addDadosCartao(tela, receita);
			}else if("4".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, receita);
			}else if("2".equals(especieRecurso.getCodigo())){
				addDadosEstimado(tela, receita);
			}else if("3".equals(especieRecurso.getCodigo())){
				addDadosOutrosTitulosCreditos(tela, receita);
			}
		}
	}
	
	/**
	 * Expects the document panel at index 0 of the species container; getComponent throws if it is
	 * empty.
	 */
	private static void addDadosEspecieRecursoComDoc(TelaAlienacaoBens tela, Receita receita) {
		PnlEspecieRecursoComDoc pnlTransferencia = (PnlEspecieRecursoComDoc)tela.getConteinerEspecieRecurso().getComponent(0);
		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
	}
	
	
	/**
	 * The origin account object itself is handed to the panel, so AlienacaoBensBind later updates
	 * that same object. Without an origin account, only the destination and document number are
	 * filled.
	 */
	private static void addDadosCheque(TelaAlienacaoBens telaDoacoes,
			Receita receita) {
		PnlCheque pnlCheque = (PnlCheque)telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);
		
		ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem();
		if(contaBancariaOrigem != null){
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			
			pnlCheque.getCbxBanco().setSelectedItem(contaBancariaOrigem.getBanco());
			pnlCheque.getTxtNumeroAgencia().setText(String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgenciaDV().setText(contaBancariaOrigem.getNumeroAgenciaDV());
			
			pnlCheque.getTxtNumeroConta().setText(String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroContaDV().setText(contaBancariaOrigem.getNumeroContaDV());
		}
		pnlCheque.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCheque.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
	}
	
	/**
	 * Card and estimated data sit in the auxiliary container, matching where AlienacaoBensBind
	 * reads them.
	 */
	private static void addDadosCartao(TelaAlienacaoBens telaDoacoes, Receita receita) {
		PnlCartao pnlCartao = (PnlCartao)telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);
		pnlCartao.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroAutorizacao().setText(receita.getNumeroAutorizacao());
		pnlCartao.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
	} 
	
	/**
	 * The estimated DRD is selected only if the combo holds an equal item; otherwise the combo
	 * keeps its current selection.
	 */
	private static void addDadosEstimado(TelaAlienacaoBens telaDoacoes, Receita receita) {
		PnlEstimado pnlEstimado = (PnlEstimado)telaDoacoes.getConteinerAuxiliarDadosRecebimento().getComponent(0);
		pnlEstimado.getCbxNaturezaRecurso().setSelectedItem(receita.getDrdEstimado());
		pnlEstimado.getTxtDescricao().setText(receita.getDescricao());
	}
	
	/**
	 * Reads the species container, as AlienacaoBensBind.addDadosOutrosTitulos does, and fills only
	 * the description.
	 */
	private static void addDadosOutrosTitulosCreditos(TelaAlienacaoBens telaDoacoes, Receita receita) {
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos)telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
		pnlOutrosTitulosCreditos.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoOutros());
	} 
}
