/*
 * Fills the editable parcelamento form when the user clicks a row in the table. On each click the
 * selected Parcelamento is copied into a separate snapshot, and both the snapshot and the selected
 * object are handed to TelaParcelamento. Then the payment-method and fonte-recurso combos are set,
 * and the payment container is filled according to the especie code. The branches for codes "1",
 * "0" with an ELEITORAL account, and "5" cast the container's first component to a specific panel.
 * For a NORMAL account, a new cheque panel replaces the container's contents instead.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento.TelaParcelamento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Resposável por capturar o clique no registro da tabela e preencher os
 * campos passíveis de edição.
 * 
 */
public class SelecionarParcelamentoTabelaMouseClicked extends MouseAdapter {
	
	/**
	 * Screen that supplies the table, the combos and the payment container, and that receives both
	 * the selected record and its snapshot.
	 */
	private TelaParcelamento telaParcelamento;
	

	/**
	 * Constrói uma instância de <code>SelecionarParcelamentoTabelaMouseClicked</code>.
	 *
	 */
	public SelecionarParcelamentoTabelaMouseClicked(TelaParcelamento telaParcelamento) {
		this.telaParcelamento = telaParcelamento;
	}

	/**
	 * Recupera o registro selecionado na tabela associa a registro a ser editado. 
	 * Preenche os campos do painel com as informacoes do registro editado. 
	 * 
	 * 
	 * @param e o evento ao gerado após o clique no registro da tabela
	 */
	public void mouseClicked(MouseEvent e) {
		// When the table reports no selected row, the handler returns before touching the screen.
		Parcelamento parcelamento = (Parcelamento) telaParcelamento.getTblParcelamentos().getLinhaSelecionada();
		if (parcelamento == null) {
			return;
		}
		// Builds a separate object field by field, so the values kept as parcelamentoAnterior stay
		// apart from the selected object that is set as the current parcelamento.
		Parcelamento parcelamentoAnterior = new Parcelamento(parcelamento.getEspecieRecurso(), parcelamento.getDataParcelamento(), parcelamento.getValorParcelamento());
		parcelamentoAnterior.setContaBancariaDestino(parcelamento.getContaBancariaDestino());
		parcelamentoAnterior.setContaBancariaOrigem(parcelamento.getContaBancariaOrigem());
		parcelamentoAnterior.setDespesa(parcelamento.getDespesa());
		parcelamentoAnterior.setIdParcelamento(parcelamento.getIdParcelamento());
		parcelamentoAnterior.setIsPagaDepoisEleicao(parcelamento.getIsPagaDepoisEleicao());
		parcelamentoAnterior.setNumeroAutorizacao(parcelamento.getNumeroAutorizacao());
		parcelamentoAnterior.setNumeroDocumento(parcelamento.getNumeroDocumento());
		parcelamentoAnterior.setTipoFonteOrigem(parcelamento.getTipoFonteOrigem());
		
		telaParcelamento.setParcelamentoAnterior(parcelamentoAnterior);
		telaParcelamento.setParcelamento(parcelamento);	
		
		// The especie is selected in the combo before the branches below read the container's
		// first component.
		telaParcelamento.getCbxFormaPagamento().setSelectedItem(parcelamento.getEspecieRecurso());		
		
		addTipoFonteOrigem(parcelamento);
			
		// For especie code "1" the first component is cast to PnlTransferencia. Its origin
		// account, its date formatted by formatarDataBr, its document number and its value are
		// then copied into that panel's fields.
		if("1".equals(parcelamento.getEspecieRecurso().getCodigo())){
			PnlTransferencia pnlTransferencia = (PnlTransferencia)telaParcelamento.getConteinerFormaPagamento().getComponent(0);
			pnlTransferencia.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
			pnlTransferencia.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
			pnlTransferencia.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
			pnlTransferencia.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
		}else if("0".equals(parcelamento.getEspecieRecurso().getCodigo())){
			// For code "0" the panel depends on the origin account type, so the origin account
			// must be non-null here. An account that is neither ELEITORAL nor NORMAL leaves the
			// payment panel unfilled.
			if(TipoContaBancariaEnum.ELEITORAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())){
				PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria)telaParcelamento.getConteinerFormaPagamento().getComponent(0);
				pnlCheque.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlCheque.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlCheque.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlCheque.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
			}else if(TipoContaBancariaEnum.NORMAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())){
				// A NORMAL account gets a freshly built panel that is filled with the bank,
				// agency, account, both check digits, the document and the value, rather than
				// reusing the current panel.
				PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria();
				pnlChequeSemContaBancaria.getCbxBanco().setSelectedItem(parcelamento.getContaBancariaOrigem().getBanco());
				pnlChequeSemContaBancaria.getTxtDataParcelamento().setText(parcelamento.getDataParcelamento());
				pnlChequeSemContaBancaria.getTxtNumeroAgencia().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroAgencia()));
				pnlChequeSemContaBancaria.getTxtNumeroAgenciaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroAgenciaDV());
				pnlChequeSemContaBancaria.getTxtNumeroConta().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroConta()));
				pnlChequeSemContaBancaria.getTxtNumeroContaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroContaDV());
				pnlChequeSemContaBancaria.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlChequeSemContaBancaria.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				pnlChequeSemContaBancaria.setVisible(true);
				// Clearing the container first leaves the new panel as its only component, and
				// updateUI redraws it.
				telaParcelamento.getConteinerFormaPagamento().removeAll();
				telaParcelamento.getConteinerFormaPagamento().add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
				telaParcelamento.getConteinerFormaPagamento().updateUI();
			}
		}else if("5".equals(parcelamento.getEspecieRecurso().getCodigo())){
			// Code "5" delegates to selecionaPnlComum; any other code leaves the payment container
			// as it is.
			selecionaPnlComum(parcelamento);
		}		
	}

	/**
	 * Seleciona o tipo de fonte de origem referente ao parcelamento de acordo com o parâmetro.
	 * 
	 * @param parcelamento o parcelamento selecionado
	 */
	private void addTipoFonteOrigem(Parcelamento parcelamento) {
		// Maps the source enum to the combo's display strings; a null or any other source type
		// leaves the current selection unchanged.
		if(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())){
			telaParcelamento.getCbxFonteRecurso().setSelectedItem("Fundo partidário");
		} else if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(parcelamento.getTipoFonteOrigem())){
			telaParcelamento.getCbxFonteRecurso().setSelectedItem("Outros recursos");
		}
		
	}

	/**
	 * Seleciona o painel comum anteriormente acessado 
	 * e preenche seus campos com as informações do parcelamento selecionado.
	 *  
	 * @param parcelamento o parcelamento selecionado
	 */
	private void selecionaPnlComum(Parcelamento parcelamento) {
		// An empty container is skipped. Otherwise its first component is cast to PnlComum and
		// receives only the formatted date and the value.
		if(telaParcelamento.getConteinerFormaPagamento().getComponentCount()>0){
			PnlComum pnlComum = (PnlComum)telaParcelamento.getConteinerFormaPagamento().getComponent(0);
			pnlComum.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
			pnlComum.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
		}
	}
	
	
}
