/*
 * Copies what the user entered on the asset-sale screen into a ReceitaAlienacaoBemPermanente that
 * is held by the event-sales screen, creating that revenue only when the screen has none yet. bind
 * first fills in the date, total value, electoral receipt number and donor. It then uses the
 * selected resource-type code to pick a helper, which reads the document number, accounts or
 * description from the panel currently placed in one of the screen's containers. After that it
 * links the sold asset and the event, stores the revenue back on the event screen, and derives a
 * DRD through bindDRD. The order matters: the typed helpers cast the detail that the factory has
 * just created, and bindDRD reads the destination account those helpers set.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoOutroTituloCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoOutro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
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
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class AlienacaoBensBind {
	
	/**
	 * Mutates the revenue in place, so values from an earlier bind survive wherever a branch below
	 * does not run. A bad date aborts before any other field is touched.
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) throws Exception {
		
		ReceitaAlienacaoBemPermanente receitaVenda = telaComercializacaoEvento.getReceitaVenda();
		
		// Reusing the screen's revenue means editing updates the same object; a new one is made
		// only on the first bind.
		if (receitaVenda == null){
			receitaVenda = new ReceitaAlienacaoBemPermanente();
		}
		
		// The date goes first. If it cannot be read, a Sepel2RuntimeException leaves the rest of
		// the revenue unchanged.
		bindData(telaAlienacaoBens, receitaVenda);
		
		// The total is parsed from the label's text, not recomputed here from quantity and unit
		// value.
		receitaVenda.setValor(MoedaUtils.converterStringValor(telaAlienacaoBens.getLblValorTotal().getText()));
		
		//Preenche o Recibo Eleitoral
		receitaVenda.setNumeroReciboEleitoral(ReciboEleitoralUtil.getNumeroReciboEleitoral(telaAlienacaoBens.getCbxPrefixoReciboEleitoral(), telaAlienacaoBens.getTxtNumeroReciboEleitoral(), telaAlienacaoBens.getTxtNumeroReciboEleitoralOrigem()));
		
		//verifica se foi definido algum doador (Pessoa Física, Pessoa Jurídica)
		if (telaAlienacaoBens.getConteinerReceptor().getComponentCount() > 0){
			//capturar o painel do doador
			Object objPnl = telaAlienacaoBens.getConteinerReceptor().getComponent(0);
			// Only the first component of the receiver container is checked. If it is neither
			// donor panel, an existing revenue keeps its previous donor.
			if (objPnl instanceof PnlDoadorPessoaFisica){
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica)objPnl;
				receitaVenda.setDoador(pnlDoadorPessoaFisica.getPessoaFisica());
			}else if (objPnl instanceof PnlDoadorPessoaJuridica){
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica)objPnl;
				receitaVenda.setDoador(pnlDoadorPessoaJuridica.getPessoaJuridica());
			}
		}
		
		//adiciona a Espécie do Recurso e os detalhes específicos por tipo de Espécie de Recurso
		Object objEspecieRecurso = telaAlienacaoBens.getCbxEspecieRecurso().getSelectedItem();
		
		if (objEspecieRecurso instanceof EspecieRecurso){
			
			EspecieRecurso especieRecurso = (EspecieRecurso)objEspecieRecurso;

			// A fresh detail replaces any earlier one on every bind. addDadosEstimado and
			// addDadosOutrosTitulos cast this object to their own detail types, so they rely on
			// this line running first.
			DetalheEspecieRecursoStrategy detalheEspecieRecurso = DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso);
			receitaVenda.setDetalheEspecieRecurso(detalheEspecieRecurso);
			
			//checagem específica por Espécie de Recurso (conta bancária de Origem / Destino / Número do Documento)
			if ("1".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receitaVenda);
			}else if ("6".equals(especieRecurso.getCodigo())){
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receitaVenda);
			}else if ("0".equals(especieRecurso.getCodigo())){
				//Cheque
				addDadosCheque(telaAlienacaoBens, receitaVenda);
			}else if ("7".equals(especieRecurso.getCodigo())){
				addDadosCartao(telaAlienacaoBens, receitaVenda);
			}else if ("13".equals(especieRecurso.getCodigo())){
				//Cartão Pré-Pago
				addDadosCartao(telaAlienacaoBens, receitaVenda);
			}else if ("4".equals(especieRecurso.getCodigo())){
				//Depósito Bancário
				addDadosEspecieRecursoComDoc(telaAlienacaoBens, receitaVenda);
			}else if ("2".equals(especieRecurso.getCodigo())){
				//Estimado
				addDadosEstimado(telaAlienacaoBens, receitaVenda);
			}else if ("3".equals(especieRecurso.getCodigo())){
				//Outros Títulos de Crédito
				addDadosOutrosTitulos(telaAlienacaoBens, receitaVenda);
			}else if ("19".equals(especieRecurso.getCodigo())){
				//Pix
				addDadosEspecieRecursoComChavePix(telaAlienacaoBens, receitaVenda);
			}
			
		}else{
			// Clearing the detail does not clear the document number or accounts left by an
			// earlier bind.
			receitaVenda.setDetalheEspecieRecurso(null);	
		}

		
		// The asset object is created once and then updated in place on later binds.
		if (receitaVenda.getBemPermanente() == null){
			receitaVenda.setBemPermanente(new BemServico());			
		}
		
		BemServico bemAlienado = receitaVenda.getBemPermanente(); 
		//associa o Bem Permanente ao Bem Alienado
		Object selectedItem = telaAlienacaoBens.getCbxBemPermanente().getSelectedItem();
		// With no asset selected, the description and plate keep their old values, but quantity
		// and unit value below are still overwritten.
		if (selectedItem instanceof BemServico){
			BemServico bemServicoImobilizado = (BemServico)selectedItem;
			bemAlienado.setBemServicoImobilizado(bemServicoImobilizado);
			receitaVenda.setDescricao(bemServicoImobilizado.getDescricao());
			bemAlienado.setDescricao(bemServicoImobilizado.getDescricao());
			bemAlienado.setPlacaVeiculo(bemServicoImobilizado.getPlacaVeiculo());
		}

		bemAlienado.setQuantidade(telaAlienacaoBens.getTxtQtdAlienacao().getBigDecimal());

		String strValor = telaAlienacaoBens.getLblValorUnitarioAlienado().getText();
		
		// The unit value also comes from label text, parsed the same way as the total.
		bemAlienado.setValorUnitario(MoedaUtils.converterStringValor(strValor));
		
		receitaVenda.setEvento(telaComercializacaoEvento.getEvento());
		
		// The revenue is stored on the event screen before the DRD step, so it is kept even if the
		// DRD lookup fails and is only logged.
		telaComercializacaoEvento.setReceitaVenda(receitaVenda);

		bindDRD(telaAlienacaoBens, receitaVenda);
				
		// This copies whatever DRD the screen holds. When bindDRD found no selected asset or hit a
		// lookup error, that is the screen's previous DRD, possibly null.
		receitaVenda.setDrd(telaAlienacaoBens.getDrd());
		
		// This runs last so that the goods list receives the asset after its quantity and value
		// are updated.
		carregarBemPermanenteEstimado(telaAlienacaoBens, receitaVenda);
	}
	
	/**Adiciona as informações referentes ao Cheque (Contas e número do Documento)
	 */
	private static void addDadosCheque(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		
		// Nothing is done when no panel is placed; otherwise the first component is assumed to be
		// a PnlCheque.
		if (telaAlienacaoBens.getConteinerAuxiliarDadosRecebimento().getComponentCount() > 0){
			//capturar o objeto PnlCheque adicionado na tela
			PnlCheque pnlCheque = (PnlCheque)telaAlienacaoBens.getConteinerAuxiliarDadosRecebimento().getComponent(0);
			addContaBancariaOrigem(pnlCheque, doacoes);
			addContaBancariaDestino(pnlCheque.getCbxDestinoRecurso(), doacoes);
		}
	}
	
	/** Adiciona a Conta Bancária de Origem
	 */
	private static void addContaBancariaOrigem(PnlCheque pnlCheque, Receita doacoes) {
		// Reusing the panel's account object means edits change that same instance.
		ContaBancaria contaBancariaOrigem = pnlCheque.getContaBancariaOrigem();
		
		if (contaBancariaOrigem == null){
			contaBancariaOrigem = new ContaBancaria();
		}
		
		Object objBancoOrigem = pnlCheque.getCbxBanco().getSelectedItem();
		// Without a selected bank, neither the origin account nor the document number is written;
		// the destination account is still set by the caller.
		if (objBancoOrigem instanceof Banco){
			Banco bancoOrigem = (Banco)objBancoOrigem;
			
			contaBancariaOrigem.setBanco(bancoOrigem);
			
			//Dados Contas  de Origem
			contaBancariaOrigem.setNumeroAgencia(NumeroUtil.getLong(pnlCheque.getTxtNumeroAgencia().getText()));
			contaBancariaOrigem.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV().getText());
			contaBancariaOrigem.setNumeroConta(NumeroUtil.getLong(pnlCheque.getTxtNumeroConta().getText()));
			contaBancariaOrigem.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV().getText());

			doacoes.setContaBancariaOrigem(contaBancariaOrigem);
			
			doacoes.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());			
	
		}
	}
	
	private static void addDadosEspecieRecursoComChavePix(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		// Requires a panel in the resource-type container: component 0 is read without the count
		// check used by the cheque and card helpers.
		PnlEspecieRecursoComChavePix pnlEspecieRecursoComDoc = (PnlEspecieRecursoComChavePix)telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setNumeroDocumento(pnlEspecieRecursoComDoc.getTxtNumeroDocumento().getText());
		addContaBancariaDestino(pnlEspecieRecursoComDoc.getCbxDestinoRecurso(), doacoes);
	}
	
	/**
	 * Any selection that is not a ContaBancaria, such as a placeholder or nothing, clears the
	 * destination, so the combo always overrides the previous value.
	 */
	private static void addContaBancariaDestino(JComboBox comboBox, Receita doacoes) {
		
		Object objContaBancaria = comboBox.getSelectedItem();
		if (objContaBancaria instanceof ContaBancaria){
			ContaBancaria contaBancaria = (ContaBancaria)objContaBancaria;
			doacoes.setContaBancariaDestino(contaBancaria);
		}else{
			doacoes.setContaBancariaDestino(null);	
		}
	}
	
	/**Adiciona as informações referentes ao Cartões
	 */
	private static void addDadosCartao(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		// As with cheques, an empty auxiliary container leaves the document, authorization and
		// destination fields untouched.
		if (telaAlienacaoBens.getConteinerAuxiliarDadosRecebimento().getComponentCount() > 0){
			//capturar o objeto PnlCartao adicionado na tela
			PnlCartao pnlCartao = (PnlCartao)telaAlienacaoBens.getConteinerAuxiliarDadosRecebimento().getComponent(0);
			doacoes.setNumeroDocumento(pnlCartao.getTxtNumeroDocumento().getText());
			doacoes.setNumeroAutorizacao(pnlCartao.getTxtNumeroAutorizacao().getText());			
			addContaBancariaDestino(pnlCartao.getCbxDestinoRecurso(), doacoes);			
		}	
	}
	
	/**Adiciona as informações referentes ao Depósito Bancário, Transferência Bancária
	 */			
	private static void addDadosEspecieRecursoComDoc(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		// Shared by several resource-type codes. It has the same precondition of a panel at index
		// 0 of the resource-type container.
		PnlEspecieRecursoComDoc pnlEspecieRecursoComDoc = (PnlEspecieRecursoComDoc)telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setNumeroDocumento(pnlEspecieRecursoComDoc.getTxtNumeroDocumento().getText());
		
		addContaBancariaDestino(pnlEspecieRecursoComDoc.getCbxDestinoRecurso(), doacoes);
		
	}	
	
	private static void addDadosEstimado(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		// The single description text is written both into the detail and into a new "other
		// document" detail that points back to this revenue.
		PnlEstimadoBens pnlEstimadoBens = (PnlEstimadoBens)telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		DetalheEspecieRecursoEstimado detalheEspecieRecursoEstimado = (DetalheEspecieRecursoEstimado)doacoes.getDetalheEspecieRecurso();
		
		detalheEspecieRecursoEstimado.setEspecieRecursoDescricao(pnlEstimadoBens.getTxtDescricao().getText());
		detalheEspecieRecursoEstimado.setSomenteDescricao(Boolean.TRUE);
		DetalheTipoDocumentoOutro detalheTipoOutroDocumento = new DetalheTipoDocumentoOutro();
		detalheTipoOutroDocumento.setLancamento(doacoes);					
		detalheTipoOutroDocumento.setDescricaoDocumento(pnlEstimadoBens.getTxtDescricao().getText());
		detalheEspecieRecursoEstimado.setDetalheTipoDocumento(detalheTipoOutroDocumento);
		doacoes.setDetalheEspecieRecurso(detalheEspecieRecursoEstimado);
	}
	
	/**
	 * Only for code "2" is the goods list replaced by a one-element list holding the sold asset;
	 * other codes leave the list as it was. The cast holds because bind passes a
	 * ReceitaAlienacaoBemPermanente.
	 */
	private static void carregarBemPermanenteEstimado(TelaAlienacaoBens telaAlienacaoBens, Receita receita) {
		//carrega o bem permanente Estimado	
		Object objEspecieRecurso = telaAlienacaoBens.getCbxEspecieRecurso().getSelectedItem();
		if (objEspecieRecurso instanceof EspecieRecurso){
			EspecieRecurso especieRecurso = (EspecieRecurso)objEspecieRecurso;
			if ("2".equals(especieRecurso.getCodigo())){

				List<BemServico> bens = new ArrayList<BemServico>();

				ReceitaAlienacaoBemPermanente alienacaoBemPermanente = (ReceitaAlienacaoBemPermanente) receita;
				bens.add(alienacaoBemPermanente.getBemPermanente());
				receita.setBemServicos(bens);
			}
		}
	}
	
	/**Adiciona as informações referentes ao Outros Títulos de Crédito
	 */
	private static void addDadosOutrosTitulos(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes){
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos)telaAlienacaoBens.getConteinerEspecieRecurso().getComponent(0);
		// Depends on the factory having produced a DetalheEspecieRecursoOutroTituloCredito for
		// this code in bind; only its description is updated.
		DetalheEspecieRecursoOutroTituloCredito detalheEspecieRecursoOutroTituloCredito = (DetalheEspecieRecursoOutroTituloCredito)doacoes.getDetalheEspecieRecurso();

		detalheEspecieRecursoOutroTituloCredito.setEspecieRecursoDescricaoOutros(pnlOutrosTitulosCreditos.getTxtDescricao().getText());
		doacoes.setDetalheEspecieRecurso(detalheEspecieRecursoOutroTituloCredito);
		
	}		
				
	/**
	 * Any exception from reading the date is rewrapped with the same message, after focus moves to
	 * the date field so the user lands on it.
	 */
	private static void bindData(TelaAlienacaoBens telaAlienacaoBens, Receita doacoes)throws Sepel2RuntimeException {

		try {
			doacoes.setData(telaAlienacaoBens.getTxtData().getDate());
		} catch (Exception e) {
			telaAlienacaoBens.getTxtData().grabFocus();
			throw new Sepel2RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Builds a RECEITA-type DRD for the selected asset. It fetches the Despesa whose id is the
	 * asset's lancamento id and takes the funding origin from the first installment if there is
	 * one, else from the destination account, else OUTROS_RECURSOS. Example: an expense with no
	 * installments and a destination account whose origin is FUNDO_ESPECIAL gives code 10030101.
	 * Without a selected asset, the screen's DRD is not changed.
	 */
	private static void bindDRD(TelaAlienacaoBens telaAlienacaoBens, ReceitaAlienacaoBemPermanente receita) {
		
		Object obj = telaAlienacaoBens.getCbxBemPermanente().getSelectedItem();
		if (obj instanceof BemServico){
			
			BemServico bemServico = (BemServico)obj;
			Long id = bemServico.getLancamento().getId();
			
			AplicacaoDespesa aplicacaoDespesa;
			
			try {
				aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				

				Despesa despesa = aplicacaoDespesa.recuperarPorId(id);
				
				DRD drd = new DRD();
				drd.setTipo(TipoDRDEnum.RECEITA);
				
				TipoFonteOrigemEnum tipoFonteOrigem = null;
				
				// The destination account read here is the one set by the resource-type helpers,
				// which is why bind calls this method after them.
				if (despesa != null && despesa.getParcelamentos() != null && !despesa.getParcelamentos().isEmpty()) {
					Parcelamento parcelamento = despesa.getParcelamentos().get(0);
					tipoFonteOrigem = parcelamento.getTipoFonteOrigem();
				}else if (receita.getContaBancariaDestino() != null) {
					tipoFonteOrigem = receita.getContaBancariaDestino().getTipoFonteOrigem();
				} else {
					//Sem conta de destino, considera Outros Recursos
					tipoFonteOrigem = TipoFonteOrigemEnum.OUTROS_RECURSOS;
				}
				
				switch (tipoFonteOrigem) {
				case FUNDO_PARTIDARIO:
	
					drd.setCodigo("10030102");
					drd.setDescricao("Comercialização de Bens com FC");
					
					break;
				case OUTROS_RECURSOS:

					drd.setCodigo("10030103");
					drd.setDescricao("Comercialização de Bens com OR");

					break;
				case FUNDO_ESPECIAL:

					drd.setCodigo("10030101");
					drd.setDescricao("Comercialização de Bens com FEFC");

					break;
				// Any other origin leaves the DRD with its type only, and no code or description.
				default:

					break;
				}
				
				// The screen's DRD is replaced on each successful lookup, even when the default
				// branch left it without a code.
				telaAlienacaoBens.setDrd(drd);
				
			} catch (ServicoNaoLocalizadoException | RepositorioException e) {
				// A failed service lookup or repository read is only logged. The screen keeps its
				// old DRD and bind carries on.
				Logger.getLogger(TelaAlienacaoBens.class.getName()).log(Level.SEVERE, null, e);
			}
			
			
		}
		
	}
	
	
}
