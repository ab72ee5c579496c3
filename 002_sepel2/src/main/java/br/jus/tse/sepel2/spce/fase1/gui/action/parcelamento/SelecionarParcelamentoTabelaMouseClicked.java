/*
 * Fills the expense screen's side panel with the instalment selected in its table. A click, or a
 * direct call with a Parcelamento, stores it on TelaDespesas and sets the funding-source combo and
 * any originating-donor panel. It then selects the payment-form combo and copies the account,
 * date, document number and amount into the payment panel that matches the resource kind's code.
 * Most branches write into the panel already at index 0 of the payment container, so that panel
 * must match the code. Only a cheque drawn on a normal account builds and installs its own panel.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Action aplicada a ação de clicar na tabela, para abrir um Parcelamento no painel ao lado.
 */
public class SelecionarParcelamentoTabelaMouseClicked extends MouseAdapter {

	/**
	 * The screen whose table, combos and containers this handler reads and writes; the handler
	 * keeps no other state.
	 */
	private final TelaDespesas telaDespesas;

	public SelecionarParcelamentoTabelaMouseClicked(TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		bindParcelamento();
	}
	
	public void bindParcelamento(){
		// Casts the selected row to Parcelamento, so the table must hold instalments. A null
		// selection makes the overload return without touching the screen.
		bindParcelamento((Parcelamento)telaDespesas.getTblParcelamentos().getLinhaSelecionada());
	}
	
	/**
	 * Public overload that binds a given instalment without needing a table click.
	 */
	public void bindParcelamento(Parcelamento parcelamento){
		if (parcelamento == null) {
			return;
		}
		
		// Atualiza o parcelamento da tela
		telaDespesas.setParcelamento(parcelamento);
		
		// Seleciona o tipo de fonte de origem do lançamento
		addTipoFonteOrigem(parcelamento);

		// Seleciona a forma de pagamento
		EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();
		// Without a resource kind, the payment combo, the payment panel and the delete button are
		// left as they were, and only the funding source is updated.
		if(especieRecurso != null){
			
			// Setta o combo com o tipo do recurso selecionado
			telaDespesas.getBtnExcluir().setEnabled(true);
			// Each case below reads whatever panel sits at index 0 of the payment container after
			// this selection.
			telaDespesas.getCbxFormaPagamento().setSelectedItem(especieRecurso);

			// Codes are compared as strings. "1" fills a transfer panel, "8" a debit panel, "0" a
			// cheque panel and "5" the common panel; any other code fills no payment fields.
			switch (especieRecurso.getCodigo()) {
			
			case "1":
				// The cast throws ClassCastException if index 0 holds another panel type, and
				// getComponent throws if the container is empty.
				PnlTransferencia pnlTransferencia = (PnlTransferencia) telaDespesas.getConteinerFormaPagamento()
				.getComponent(0);
				pnlTransferencia.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlTransferencia.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlTransferencia.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlTransferencia.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
			
			break;
			
			case "8":
				PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) telaDespesas.getConteinerFormaPagamento()
				.getComponent(0);
				// The debit panel receives no document number, unlike the transfer and cheque
				// panels.
				pnlDebitoConta.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlDebitoConta.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlDebitoConta.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
			break;
			
			case "0":
				// The source account's type chooses the cheque panel, so getContaBancariaOrigem
				// must be non-null here. A type other than ELEITORAL or NORMAL fills nothing.
				if (TipoContaBancariaEnum.ELEITORAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())) {
					PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria) telaDespesas.getConteinerFormaPagamento()
					.getComponent(0);
					pnlCheque.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
					pnlCheque.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
					pnlCheque.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
					pnlCheque.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
					
				}else if (TipoContaBancariaEnum.NORMAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())){
					
					
					// For a normal account, a fresh panel is built and the bank, agency, account
					// and their check digits are copied into it field by field.
					PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria();
					pnlChequeSemContaBancaria.getCbxBanco().setSelectedItem(parcelamento.getContaBancariaOrigem().getBanco());
					pnlChequeSemContaBancaria.getTxtDataParcelamento().setText(parcelamento.getDataParcelamento());
					// Agency and account numbers go through String.valueOf before reaching the
					// text fields, while the check digits are set directly.
					pnlChequeSemContaBancaria.getTxtNumeroAgencia().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroAgencia()));
					pnlChequeSemContaBancaria.getTxtNumeroAgenciaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroAgenciaDV());
					pnlChequeSemContaBancaria.getTxtNumeroConta().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroConta()));
					pnlChequeSemContaBancaria.getTxtNumeroContaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroContaDV());
					pnlChequeSemContaBancaria.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
					pnlChequeSemContaBancaria.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
					pnlChequeSemContaBancaria.setVisible(true);

					
					// The previous panel is removed and the new one is placed in the center, then
					// updateUI refreshes the container so the swap is drawn.
					telaDespesas.getConteinerFormaPagamento().removeAll();
					telaDespesas.getConteinerFormaPagamento().add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
					telaDespesas.getConteinerFormaPagamento().updateUI();
					
				}
			break;
			
			case "5":
				selecionaPnlComum(parcelamento);
			break;

			default:
			break;
			}

		}
		
		
	}

	
	//Método auxiliar que coloca o valor selecionado do tipo de fonte de origem do lançamento...
	private void addTipoFonteOrigem(Parcelamento parcelamento) {
		
		// Combo items are matched by their display text, so these strings must equal the combo's
		// entries. Any other origin type leaves the combo unchanged.
		if(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())){
			telaDespesas.getCbxTipoFonteOrigem().setSelectedItem("Fundo Partidário");
		}else if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(parcelamento.getTipoFonteOrigem())){			
			telaDespesas.getCbxTipoFonteOrigem().setSelectedItem("Outros Recursos");
			
			//Se tiver detalhes do doador originário
			if(telaDespesas.getConteinerDoadorOriginario().getComponentCount() > 0 
					&& telaDespesas.getConteinerDoadorOriginario().getComponent(0) instanceof PnlDoadorPessoaFisicaJuridica){
			
				// Donor details are filled only when the originating-donor container already shows
				// a PnlDoadorPessoaFisicaJuridica at index 0; otherwise only the funding-source
				// combo is set.
				PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica)
						telaDespesas.getConteinerDoadorOriginario().getComponent(0);
				
				//seta o doador originário
				Pessoa doadorOriginario = parcelamento.getDoadorOriginario();
				
				// Candidates count as natural persons for the donor-type combo. A null donor
				// matches no branch and leaves the combo as it is.
				if(doadorOriginario instanceof PessoaCandidato || doadorOriginario instanceof PessoaFisica){
					pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
				}else if (doadorOriginario instanceof PessoaJuridica){
					pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
				}
				
				if(doadorOriginario != null){					
					pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(doadorOriginario);
					pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(doadorOriginario.getNome());								

					//Desabilita o campo de nome
					pnlDoadorPessoaFisicaJuridica.getTxtNome().setEnabled(false);						
				
					//Coloca o CPF do candidato ou o CPF/CNPJ do doador
					if(doadorOriginario instanceof PessoaCandidato){				
						// A candidate's number comes from getNumeroCpf, and every other donor uses
						// getNumeroCpfCnpj.
						pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().
							setText(((PessoaCandidato)doadorOriginario).getNumeroCpf());
					}else{
						pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().
						setText(doadorOriginario.getNumeroCpfCnpj());
					}												
				}
				
			}
		}
	}

	//Seleciona o Painel Comum de Origem do Recurso
	private void selecionaPnlComum(Parcelamento parcelamento){	
		// Unlike the other payment branches, this one checks that the container is non-empty
		// first, so an empty container leaves the screen unchanged. A panel at index 0 that is not
		// a PnlComum still fails the cast.
		if(telaDespesas.getConteinerFormaPagamento().getComponentCount() > 0){
			PnlComum pnlComum = (PnlComum)telaDespesas.getConteinerFormaPagamento().getComponent(0);
			pnlComum.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
			pnlComum.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
		}		
	}
}
