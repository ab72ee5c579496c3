/*
 * Copies what the user typed on the asset-sale screen into a Receita kept on the event screen. A
 * fresh Receita with a fixed DRD code is made when none exists yet. bind reads the value and
 * receipt number, links the asset entry held by the callback, and takes the receiver from the
 * first panel in the receiver container. It then branches on the selected species code to helpers
 * that read the matching payment panel into the same Receita, and stores the result back on the
 * callback last. The panels for the chosen receiver type and species must already be in their
 * containers when bind runs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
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

import javax.swing.JComboBox;

public class AlienacaoBensBind {

	/**
	 * Reuses the Receita already on the callback, so an edit keeps the same object and any fields
	 * that no step below overwrites, including payment data from a species chosen earlier.
	 */
	public static void bind(TelaComercializacaoEvento callBack, TelaAlienacaoBens tela) throws Exception{
		Receita venda = callBack.getReceitaVenda();
		Lancamento bemImobilizado = callBack.getBemImobilizado();
		// The fixed DRD of type RECEITA is set only on a new sale; an existing Receita keeps its
		// own DRD.
		if(venda == null){
			venda = new Receita();
			DRD drd = new DRD();
			drd.setCodigo("10030100");
			drd.setTipo(TipoDRDEnum.RECEITA);
			venda.setDrd(drd);
		}
		
		venda.setValor(tela.getTxtValor().getBigDecimal());
		// The stored receipt number is built from the prefix combo and the number field together;
		// TelaAlienacaoBensBind splits it back with getPrefixo and getSufixo.
		venda.setNumeroReciboEleitoral(ReciboEleitoralUtil.getNumeroReciboEleitoral(tela.getCbxPrefixoReciboEleitoral(), tela.getTxtNumeroReciboEleitoral()));
		
		venda.setLancamentoBemImobilizado(bemImobilizado);
		
				
		// Only index 0 is inspected; if the container is empty or holds neither person panel, the
		// doador already on the Receita is left as it was.
		if(tela.getConteinerReceptor().getComponentCount() > 0){
			Object objPnl = tela.getConteinerReceptor().getComponent(0);
			if(objPnl instanceof PnlDoadorPessoaFisica){
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica)objPnl;
				venda.setDoador(pnlDoadorPessoaFisica.getPessoaFisica()); 
			}else if(objPnl instanceof PnlDoadorPessoaJuridica){
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica)objPnl;
				venda.setDoador(pnlDoadorPessoaJuridica.getPessoaJuridica()); 
			}
		}
		
		// A selection that is not an EspecieRecurso, such as no selection, clears the species. A
		// code that matches no branch is stored without reading any payment panel.
		Object objEspecieRecurso = tela.getCbxEspecieRecurso().getSelectedItem();
		if(objEspecieRecurso instanceof EspecieRecurso){
			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
			venda.setEspecieRecurso(especieRecurso);
			// Codes 1, 6 and 4 share the document panel, 7 and 13 share the card panel, and 0, 2
			// and 3 each have their own reader; TelaAlienacaoBensBind.bindEspecieRecurso routes
			// the same codes when filling the panels.
			if("1".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, venda);
			}else if("6".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, venda);
			}else if("0".equals(especieRecurso.getCodigo())){
				addDadosCheque(tela, venda);
			}else if("7".equals(especieRecurso.getCodigo())){
				addDadosCartao(tela, venda);
			}else if("13".equals(especieRecurso.getCodigo())){
				addDadosCartao(tela, venda);
			}else if("4".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(tela, venda);
			}else if("2".equals(especieRecurso.getCodigo())){
				addDadosEstimado(tela, venda);
			}else if("3".equals(especieRecurso.getCodigo())){
				addDadosOutrosTitulos(tela, venda);
			}
		}else{
			venda.setEspecieRecurso(null);
		}
		// Also needed when the Receita is the callback's own object, because a newly created one
		// reaches the event screen only here.
		callBack.setReceitaVenda(venda);
	}

	/**
	 * With no panel in the auxiliary container, neither the origin nor the destination account is
	 * touched.
	 */
	private static void addDadosCheque(TelaAlienacaoBens tela, Receita doacoes) {
		if(tela.getConteinerAuxiliarDadosRecebimento().getComponentCount() > 0){
			PnlCheque pnlCheque = (PnlCheque)tela.getConteinerAuxiliarDadosRecebimento().getComponent(0);
			addContaBancariaOrigem(pnlCheque, doacoes);
			addContaBancariaDestino(pnlCheque.getCbxDestinoRecurso(), doacoes);
		}
	}
	
	/**
	 * Starts from the panel's own origin account so an edit updates it in place. Nothing reaches
	 * the Receita unless a Banco is selected, so without a bank the old origin account and
	 * document number stay.
	 */
	private static void addContaBancariaOrigem(PnlCheque pnlCheque,
			Receita doacoes) {
		ContaBancaria contaBancariaOrigem = pnlCheque.getContaBancariaOrigem();
		if(contaBancariaOrigem == null){
			contaBancariaOrigem = new ContaBancaria();
		}
		
		Object objBancoOrigem = pnlCheque.getCbxBanco().getSelectedItem();
		if(objBancoOrigem instanceof Banco){
			Banco bancoOrigem = (Banco) objBancoOrigem;
			contaBancariaOrigem.setBanco(bancoOrigem);
			contaBancariaOrigem.setNumeroAgencia(NumeroUtil.getLong(pnlCheque.getTxtNumeroAgencia().getText()));
			contaBancariaOrigem.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
			
			contaBancariaOrigem.setNumeroConta(NumeroUtil.getLong(pnlCheque.getTxtNumeroConta().getText()));
			contaBancariaOrigem.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());
			
			doacoes.setContaBancariaOrigem(contaBancariaOrigem);
			doacoes.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
		}
	}
	
	/**
	 * Shared by the cheque, card and document readers: a selected ContaBancaria becomes the
	 * destination, and any other selection, including none, sets it to null.
	 */
	private static void addContaBancariaDestino(JComboBox comboBox, Receita doacoes) {
		Object objContaBancaria = comboBox.getSelectedItem();
		if(objContaBancaria instanceof ContaBancaria){
			ContaBancaria contaBancaria = (ContaBancaria) objContaBancaria;
			doacoes.setContaBancariaDestino(contaBancaria);
		}else{
			doacoes.setContaBancariaDestino(null);
		}
	}

	/**
	 * If the auxiliary container is empty, the document, authorization and destination keep their
	 * previous values.
	 */
	private static void addDadosCartao(TelaAlienacaoBens tela, Receita doacoes){
		if(tela.getConteinerAuxiliarDadosRecebimento().getComponentCount() > 0){
			PnlCartao pnlCartao = (PnlCartao)tela.getConteinerAuxiliarDadosRecebimento().getComponent(0);
			doacoes.setNumeroDocumento(pnlCartao.getTxtNumeroDocumento().getText());
			doacoes.setNumeroAutorizacao(pnlCartao.getTxtNumeroAutorizacao().getText());

			addContaBancariaDestino(pnlCartao.getCbxDestinoRecurso(), doacoes);
		}
	}
	
	/**
	 * Reads the species container rather than the auxiliary one and expects the document panel at
	 * index 0; getComponent throws if the container is empty.
	 */
	private static void addDadosEspecieRecursoComDoc(TelaAlienacaoBens tela, Receita doacoes){
		PnlEspecieRecursoComDoc pnlEspecieRecursoComDoc = (PnlEspecieRecursoComDoc)tela.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setNumeroDocumento(pnlEspecieRecursoComDoc.getTxtNumeroDocumento().getText());
		addContaBancariaDestino(pnlEspecieRecursoComDoc.getCbxDestinoRecurso(), doacoes);
	}
	
	
	/**
	 * With no panel, both the description and the estimated DRD are cleared. With a panel but no
	 * DRD selected, the description is updated and the old DRD is kept.
	 */
	private static void addDadosEstimado(TelaAlienacaoBens tela, Receita doacoes){
		if(tela.getConteinerAuxiliarDadosRecebimento().getComponentCount() > 0){
			PnlEstimado pnlEstimado = (PnlEstimado)tela.getConteinerAuxiliarDadosRecebimento().getComponent(0);
			doacoes.setDescricao(pnlEstimado.getTxtDescricao().getText());
			Object objDRD = pnlEstimado.getCbxNaturezaRecurso().getSelectedItem();
			if(objDRD instanceof DRD){
				doacoes.setDrdEstimado((DRD) objDRD);
			}
		}else{
			doacoes.setDescricao(null);
			doacoes.setDrdEstimado(null);
		}
	}
	
	/**
	 * Expects the panel at index 0 of the species container, as the document reader does, and
	 * writes only its free-text description.
	 */
	private static void addDadosOutrosTitulos(TelaAlienacaoBens tela,
			Receita doacoes) {
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos)tela.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setEspecieRecursoDescricaoOutros(pnlOutrosTitulosCreditos.getTxtDescricao().getText());
	}
}
