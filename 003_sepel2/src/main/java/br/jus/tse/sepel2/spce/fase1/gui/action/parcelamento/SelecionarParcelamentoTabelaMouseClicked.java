/*
 * A Swing mouse listener that copies the installment plan selected in the expenses screen's table
 * into that screen's form. On a click it reads the selected row, clears the plan's confirmations
 * and stores the plan on the screen. It then fills the funding-source combo and the
 * originating-donor panel, and finally fills the payment-method panel picked by the resource
 * kind's code. Most payment cases cast whatever sits at index 0 of the payment container, so that
 * component must already be the panel type the case expects, or the cast throws
 * ClassCastException.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlBoletoBancario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlCartaoDebito;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChavePixComTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Classe responsável por atualizar dados na guia de Parcelas de um Parcelamento.
 */
public class SelecionarParcelamentoTabelaMouseClicked extends MouseAdapter {

	/**
	 * Screen shared by every method here: its table is read, and its combos and containers are
	 * written.
	 */
	private final TelaDespesas telaDespesas;
	
	public SelecionarParcelamentoTabelaMouseClicked(final TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}
	
	/**
	 * Every click, single or double, rebinds the form; the click count is not checked.
	 */
	@Override
	public void mouseClicked(final MouseEvent e) {
		this.bindParcelamento();
	}	
	
	public void bindParcelamento() {
		// The selected row is cast to Parcelamento; with no selection the overload below receives
		// null and changes nothing.
		bindParcelamento((Parcelamento) this.telaDespesas.getTblParcelamentos().getLinhaSelecionada());
	}	
	
	/**
	 * Public so callers can bind a plan directly without going through the table selection.
	 */
	public void bindParcelamento(final Parcelamento parcelamento) {
		// Nothing on the screen is touched when there is no plan.
		if (parcelamento == null) {
			return;
		}
		
		//Limpa confirmações ao alterar um parcelamento
		if(parcelamento.getConfirmacoes() != null) {
			// Clears the plan's own confirmation list in place, so the stored object itself loses
			// its earlier confirmations.
			parcelamento.getConfirmacoes().clear();
		}
		
		// The screen holds the plan before any field is filled from it.
		this.telaDespesas.setParcelamento(parcelamento);
		this.addTipoFonteOrigem(parcelamento);
		
		final EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();
		// Without a resource kind, the delete button and the payment fields keep their previous
		// state.
		if(especieRecurso != null) {
			
			this.telaDespesas.getBtnExcluir().setEnabled(true);
			//Forma de pagamento
			this.telaDespesas.getCbxFormaPagamento().setSelectedItem(especieRecurso);

			// Códigos da espécie de recurso, cada um com seu painel de forma de pagamento
			switch (especieRecurso.getCodigo()) {
			
			// Code "5" delegates to selecionaPnlComum, which skips filling when the container is
			// empty.
			case "5":
				
				this.selecionaPnlComum(parcelamento);
				
				break;
			case "0":
				
				// The origin bank account must be non-null here. A type that is neither ELEITORAL
				// nor NORMAL fills nothing.
				if(TipoContaBancariaEnum.ELEITORAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())) {
					// Reuses the existing panel at index 0; the date is formatted with DateUtils
					// before display.
					final PnlChequeContaBancaria pnlCheque = (PnlChequeContaBancaria) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
					pnlCheque.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
					pnlCheque.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
					pnlCheque.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
					pnlCheque.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				} else if(TipoContaBancariaEnum.NORMAL.equals(parcelamento.getContaBancariaOrigem().getTipoContaBancaria())) {
					// For a NORMAL account a fresh panel is built from the plan's source type and
					// the screen's expense, then filled field by field.
					final PnlChequeSemContaBancaria pnlChequeSemContaBancaria = new PnlChequeSemContaBancaria(parcelamento.getTipoFonteOrigem(), this.telaDespesas.getDespesa());
					pnlChequeSemContaBancaria.getCbxBanco().setSelectedItem(parcelamento.getContaBancariaOrigem().getBanco());
					pnlChequeSemContaBancaria.getTxtDataParcelamento().setText(parcelamento.getDataParcelamento());
					// Agency and account numbers are turned into text with String.valueOf; their
					// check digits are set as given.
					pnlChequeSemContaBancaria.getTxtNumeroAgencia().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroAgencia()));
					pnlChequeSemContaBancaria.getTxtNumeroAgenciaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroAgenciaDV());
					pnlChequeSemContaBancaria.getTxtNumeroConta().setText(String.valueOf(parcelamento.getContaBancariaOrigem().getNumeroConta()));
					pnlChequeSemContaBancaria.getTxtNumeroContaDV().setText(parcelamento.getContaBancariaOrigem().getNumeroContaDV());
					pnlChequeSemContaBancaria.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
					pnlChequeSemContaBancaria.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
					pnlChequeSemContaBancaria.setVisible(true);
					// Replaces whatever panel was shown with the new one in the CENTER slot, then
					// updateUI refreshes the container so the new panel is drawn.
					this.telaDespesas.getConteinerFormaPagamento().removeAll();
					this.telaDespesas.getConteinerFormaPagamento().add(pnlChequeSemContaBancaria, BorderLayout.CENTER);
					this.telaDespesas.getConteinerFormaPagamento().updateUI();
				}
				break;
				
			case "13":
				// Unlike code "5", this case has no component-count guard, so an empty container
				// makes getComponent(0) throw ArrayIndexOutOfBoundsException.
				final PnlCartaoDebito pnlCartaoDebito = (PnlCartaoDebito) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
				pnlCartaoDebito.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlCartaoDebito.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlCartaoDebito.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlCartaoDebito.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				break;
			
			case "1":
				// Transfer uses the same four fields as debit card: account, formatted date,
				// document number and value.
				final PnlTransferencia pnlTransferencia = (PnlTransferencia) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
				pnlTransferencia.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlTransferencia.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlTransferencia.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlTransferencia.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				break;

			case "8":
				// Account debit fills no document number, only account, date and value.
				final PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
				pnlDebitoConta.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlDebitoConta.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlDebitoConta.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				break;
			case "6":
				// Bank slip has no bank account combo; only date, document number and value are
				// set.
				final PnlBoletoBancario pnlBoletoBancario = (PnlBoletoBancario) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
				pnlBoletoBancario.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlBoletoBancario.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlBoletoBancario.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				break;
				
			case "19":
				// The Pix-with-transfer panel is filled with the same four fields as the transfer
				// panel.
				final PnlChavePixComTransferencia pnlComChavePixTransferencia = (PnlChavePixComTransferencia) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
				pnlComChavePixTransferencia.getCbxDadosBancario().setSelectedItem(parcelamento.getContaBancariaOrigem());
				pnlComChavePixTransferencia.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
				pnlComChavePixTransferencia.getTxtNumeroDocumento().setText(parcelamento.getNumeroDocumento());
				pnlComChavePixTransferencia.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
				break;	
				
			// Any other code leaves the panel untouched; only the payment combo was set above.
			default:
				break;
			}
		}
	}
	
	/**
	 * Adiciona os valores no combo tipoFonteOrigem e no painel Outros Recursos
	 * Tipo Fonte Origem.
	 * 
	 * @param parcelamento
	 *            , Selecionado.
	 */
	private void addTipoFonteOrigem(final Parcelamento parcelamento) {
		
		// The combo is selected by display text, so these strings must equal the combo's item
		// values exactly.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {
			this.telaDespesas.getCbxTipoFonteOrigem().setSelectedItem("Fundo Partid\u00e1rio");
			
		} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(parcelamento.getTipoFonteOrigem())) {
			this.telaDespesas.getCbxTipoFonteOrigem().setSelectedItem("Outros Recursos");

			// Guards against an empty container and against a different panel type at index 0
			// before casting.
			if (this.telaDespesas.getConteinerDoadorOriginario().getComponentCount() > 0
					&& this.telaDespesas.getConteinerDoadorOriginario().getComponent(0) instanceof PnlDoadorPessoaFisicaJuridica) {

				final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) this.telaDespesas
						.getConteinerDoadorOriginario().getComponent(0);
				// With no apportionment entries the donor panel is left as it was.
				if (parcelamento.getPessoasRateios() != null && !parcelamento.getPessoasRateios().isEmpty()) {
					// Only the first apportionment entry supplies the originating donor; any later
					// entries are ignored.
					final Pessoa doadorOriginario = ((PessoaRateio) parcelamento.getPessoasRateios().get(0)).getPessoa();
					
					// A candidate is listed as a natural person, and later its CPF comes from
					// getNumeroCpf rather than getNumeroCpfCnpj.
					final boolean isCandidato = doadorOriginario instanceof PessoaCandidato;
					if (doadorOriginario instanceof PessoaFisica || isCandidato) {
						pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador()
								.setSelectedItem("Pessoa f\u00edsica");
					} else if (doadorOriginario instanceof PessoaJuridica) {
						pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador()
								.setSelectedItem("Pessoa jur\u00eddica");
					}
					// A null person fails both instanceof tests above and is skipped here too, so
					// the panel keeps its earlier contents.
					if (doadorOriginario != null) {
						pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(doadorOriginario);

						pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(doadorOriginario.getNome());
						// The name comes from the stored person and is locked against editing.
						pnlDoadorPessoaFisicaJuridica.getTxtNome().setEnabled(false);
						if(isCandidato) {
							pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario()
								.setText(((PessoaCandidato)doadorOriginario).getNumeroCpf());
						} else {
							pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario()
								.setText(doadorOriginario.getNumeroCpfCnpj());
						}
					}
				}
			}
		} else if (TipoFonteOrigemEnum.FUNDO_ESPECIAL.equals(parcelamento.getTipoFonteOrigem())) {
			// Any other source value, including null, leaves the source combo unchanged.
			this.telaDespesas.getCbxTipoFonteOrigem().setSelectedItem("Fundo Especial de Financiamento de Campanha");
		}
	}
	
	/**
	 * Fills only date and value of the shared panel, and does nothing when the container holds no
	 * component.
	 */
	private void selecionaPnlComum(final Parcelamento parcelamento) {
		if(this.telaDespesas.getConteinerFormaPagamento().getComponentCount() > 0) {
			final PnlComum pnlComum = (PnlComum) this.telaDespesas.getConteinerFormaPagamento().getComponent(0);
			pnlComum.getTxtDataParcelamento().setText(DateUtils.formatarDataBr(parcelamento.getDataParcelamento()));
			pnlComum.getTxtValorParcelamento().setText(parcelamento.getValorParcelamento());
		}
	}
}
