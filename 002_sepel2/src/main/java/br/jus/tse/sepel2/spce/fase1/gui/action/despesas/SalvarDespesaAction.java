/*
 * Handles the save action of the expense screen. It checks the required fields in the supplier,
 * document and detail panels, builds a Despesa from the screen, and inserts or updates it through
 * AplicacaoDespesa. Validation reads Swing components directly from TelaDespesas and looks only at
 * the first child of each container to tell which panel is showing. It stops at the first missing
 * field by throwing. On success it shows a message, recomputes the totals and clears the form. On
 * failure it shows error dialogs, and tratarSepel2Exception maps the error to the panels and moves
 * the focus. The screen is the only shared state, and the bound Despesa is stored on it before
 * saving so the error handlers can read its DRD.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlDetalhamentoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoAguaEnergia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoCuponFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlNumeroDocumento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Classe - SalvarDespesaAction
 * 
 * Ação para validar e gravar a Despesa.
 */
public class SalvarDespesaAction implements ActionListener {
	
	/** The tela despesas. */
	private final TelaDespesas telaDespesas;

	/**
	 * Construtor.
	 *
	 * @param telaDespesas 			the tela despesas
	 */
	public SalvarDespesaAction(final TelaDespesas telaDespesas) {
		// Every validation, binding and error-handling step reads its data from this screen
		// instance.
		this.telaDespesas = telaDespesas;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The steps run in a fixed order: validate, check the value size, bind, then save. A
		// failure at any step skips the rest, so nothing is saved and the form is not cleared.
		try {
			
			// Required fields are checked before the detail panel, so a missing type or supplier
			// field is reported before any detail-panel problem.
			validaObrigatorio();
			validaPnlDetalhamentoDespesa();

			// This runs after both validations and before binding, so the value field is checked
			// before a Despesa is built from it.
			MoedaUtil.isTamanhoSatisfatorio(telaDespesas.getTxtValor());
			
			// The Despesa is built from the current screen contents and may carry an id.
			Despesa despesa = DespesaBind.getInstance().bind(telaDespesas);
			
			// The Despesa is stored on the screen before the service call so the
			// Sepel2RuntimeException handler can read its DRD code even when saving fails.
			telaDespesas.setDespesa(despesa);

			// The application service is taken from the service locator on each click rather than
			// held in a field.
			final AplicacaoDespesa aplicacao = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(
			        AplicacaoDespesa.class);

			// A null id means the record is new and is inserted. Any other id updates the existing
			// record. Both calls receive the current account holder from the session and the
			// screen's estimable type.
			if (despesa.getId() == null) {
				aplicacao.inserirDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas
				        .getTipoDRDEstimavelEnum());
			} else {
				aplicacao.alterarDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas
				        .getTipoDRDEstimavelEnum());
			}

			// The dialog is modal, so the totals are recomputed and the fields cleared only after
			// the user closes it.
			JOptionPane.showMessageDialog(telaDespesas, getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);
			final Object obj = telaDespesas.getCbxTipoDespesa().getSelectedItem();
			// Totals are recomputed only when the selected combo item is a DRD. Any other item
			// leaves the totals unchanged.
			if (obj instanceof DRD) {
				telaDespesas.calculaTotais((DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem());
			}
			// The form is cleared by reusing LimpaCamposAction with the same event, and only after
			// a successful save.
			new LimpaCamposAction(telaDespesas).actionPerformed(e);
		} catch (final PrestadorJaCadastradoException ex) {
			// A duplicate-holder error is shown with its own message and logged, and it never
			// reaches the field-focus handling.
			JOptionPane.showMessageDialog(telaDespesas, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(SalvarDespesaAction.class, null, ex);
		} catch (Sepel2RuntimeException ex) {
			// For DRD codes 20240000, 30020000 and 20320000 the error always goes to the
			// field-mapping handler. For other codes, errors whose message contains "Data
			// inválida" produce no dialog here.
			if ("20240000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
					|| "30020000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
					|| "20320000".equals(telaDespesas.getDespesa().getDrd().getCodigo())) {
				tratarSepel2Exception(ex);
			} else if (!ex.getMessage().contains("Data inválida")) {
				tratarSepel2Exception(ex);
			}
		} catch (Exception ex) {
			// Every other exception is shown and logged unless its message contains "Data
			// inválida". This includes the exceptions thrown by the detail-panel check.
			if (!ex.getMessage().contains("Data inválida")) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDespesas, null);
				PrestadorSession.getSpceLogger().errorLog(SalvarDespesaAction.class, null, ex);
			}
		}
	}

	/**
	 * Valida obrigatorio.
	 *
	 * @throws Sepel2Exception the sepel2 exception
	 */
	private void validaObrigatorio() throws Sepel2Exception {
		
		// Index 0 of the expense-type combo counts as no type chosen, so the required-field
		// message uses the label text.
		if(telaDespesas.getCbxTipoDespesa().getSelectedIndex() == 0){
			throw new Sepel2Exception(MensagensUtil.campoObrigatorio(telaDespesas.getLblTipo().getText()));
		}
		
		// The cast holds because index 0 was rejected above, assuming every other item in the
		// combo is a DRD.
		DRD drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
				
		// An empty supplier container skips all supplier checks. Otherwise only the component at
		// position 0 decides which rules apply.
		if(telaDespesas.getConteinerFornecedor().getComponentCount() > 0){
			Component componenteConteinerFornecedor = telaDespesas.getConteinerFornecedor().getComponent(0);
			if(componenteConteinerFornecedor instanceof PnlDadosDoadorCandComite) {
				PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componenteConteinerFornecedor;
				// The destination must be chosen only for the three donation DRDs checked here.
				// For any other DRD, donor type index 0 falls through to the donor-panel checks.
				if(pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedIndex() == 0 && (drd.isDRDDoacoesBensPermanentesOutrosPrestadores() || drd.isDRDDoacoesOutrosBensServicos()
						|| drd.isDRDDoacoesFinanceirasOutrosPrestadores() )) {
					throw new Sepel2Exception("Favor selecionar o Destino da Doação!");
				}else{
					Component componentDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
					if(componentDoador instanceof PnlCandidato){
						PnlCandidato pnlCandidato = (PnlCandidato) componentDoador;
						// The CNPJ is tested after removing its mask and trimming, so a field
						// holding only mask characters counts as empty. The checks run in order
						// and the first empty field is reported.
						if(StringUtils.retirarMascaraCpfCnpj(pnlCandidato.getTxtNumeroCnpj().getText()).trim().isEmpty()){
							throw new Sepel2Exception("O campo CNPJ é obrigatório!");
						}else if(pnlCandidato.getTxtNomeCandidato().getText().isEmpty()){
							throw new Sepel2Exception("O campo Nome do Candidato é obrigatório!");
						}else if(pnlCandidato.getCbxCandidaturaCandidato().getSelectedIndex() == 0){
							throw new Sepel2Exception("O campo Candidatura é obrigatório!");
						}else if(pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()){
							throw new Sepel2Exception("O campo Número do Candidato é obrigatório!");
						}else if(pnlCandidato.getCbxUfCandidato().getSelectedIndex() == 0){
							throw new Sepel2Exception("O campo Unidade Eleitoral é obrigatório!");
						}else if(pnlCandidato.getCbxMunicipioCandidato().isVisible() && (pnlCandidato.getCbxMunicipioCandidato().getSelectedIndex() == 0)){
							throw new Sepel2Exception("O campo Município Eleitoral é obrigatório!");
						}
					}else if(componentDoador instanceof PnlOrgao){
						PnlOrgao pnlOrgao = (PnlOrgao) componentDoador;
						// For an órgão donor, the CNPJ is checked first, then the órgão type,
						// party and unit, and then the municipality only when it is visible.
						if(StringUtils.retirarMascaraCpfCnpj(pnlOrgao.getTxtNumeroCnpj().getText()).trim().isEmpty()){
							throw new Sepel2Exception("O campo CNPJ é obrigatório!");
						}else if(pnlOrgao.getCbxOrgao().getSelectedIndex() == 0){
							throw new Sepel2Exception("O campo Tipo do Órgão é obrigatório!");
						}else if(pnlOrgao.getCbxPartido().getSelectedIndex() == 0){
							throw new Sepel2Exception("O campo Partido é obrigatório!");
						}else if(pnlOrgao.getCbxUf().getSelectedIndex() == 0){
							throw new Sepel2Exception("O campo Unidade Eleitoral é obrigatório!");
						}else if(pnlOrgao.getCbxMunicipio().isVisible() && ( pnlOrgao.getCbxMunicipio().getSelectedIndex() == 0) ){
							throw new Sepel2Exception("O campo Município Eleitoral é obrigatório!");
						}
					}
				}
			}else if(componenteConteinerFornecedor instanceof PnlFornecedorPessoaFisicaJuridica){
				PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) componenteConteinerFornecedor;
				// The person type is matched against the literal item text. Any item other than
				// these two strings skips the CPF, CNPJ and name checks.
				if(pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem().equals("Pessoa física")){
					if(StringUtils.retirarMascaraCpfCnpj(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpf().getText()).trim().isEmpty()){
						throw new Sepel2Exception("O campo CPF é obrigatório!");
					}else if(pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText().isEmpty()){
						throw new Sepel2Exception("O campo Nome é obrigatório!");
					}
				}else if(pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem().equals("Pessoa jurídica")){
					if(StringUtils.retirarMascaraCpfCnpj(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCnpj().getText()).trim().isEmpty()){
						throw new Sepel2Exception("O campo CNPJ é obrigatório!");
					}else if(pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText().isEmpty()){
						throw new Sepel2Exception("O campo Nome é obrigatório!");
					}
				}
			}
		}
		
		// Document checks run only when the document container has a child, and only a
		// PnlDadosDocumentos child is validated.
		if(telaDespesas.getConteinerDocumento().getComponentCount() > 0){
			Component conteinerDocumento = telaDespesas.getConteinerDocumento().getComponent(0);
			if(conteinerDocumento instanceof PnlDadosDocumentos){
				PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) conteinerDocumento;
				// The document species must be chosen before any number field is examined.
				if(pnlDadosDocumentos.getCbxEspecieDocumento().getSelectedIndex() == 0){
					throw new Sepel2Exception("O campo Espécie do Documento é obrigatório!");
				}else{
					if(pnlDadosDocumentos.getPnlDocumentos().getComponentCount() > 0){
						Component componentPnlDocumentos = pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
						// Each document panel kind has its own required fields. For example, a
						// utility bill needs both a number and a month/year, and an invoice needs
						// both a number and a series.
						if(componentPnlDocumentos instanceof PnlNumeroDocumento){
							PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) componentPnlDocumentos;
							if(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
							}
						}
						
						if(componentPnlDocumentos instanceof PnlDocumentoAguaEnergia){
							PnlDocumentoAguaEnergia pnlDocumentoAguaEnergia = (PnlDocumentoAguaEnergia) componentPnlDocumentos;
							if(pnlDocumentoAguaEnergia.getTxtTipoDocumentoNumero().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
							}else if(pnlDocumentoAguaEnergia.getTxtMesAno().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Mês/Ano é obrigatório!");
							}
						}
						
						if(componentPnlDocumentos instanceof PnlDocumentoCuponFiscal){
							PnlDocumentoCuponFiscal pnlDocumentoCuponFiscal = (PnlDocumentoCuponFiscal) componentPnlDocumentos;
							if(pnlDocumentoCuponFiscal.getTxtNumeroCOO().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Nº Documento (COO) é obrigatório!");
							}
						}							
						
						if(componentPnlDocumentos instanceof PnlDocumentoNotaFiscal){
							PnlDocumentoNotaFiscal pnlDocumentoNotaFiscal = (PnlDocumentoNotaFiscal) componentPnlDocumentos;
							if(pnlDocumentoNotaFiscal.getTxtTipoDocumentoNumero().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
							}else if(pnlDocumentoNotaFiscal.getTxtNumeroSerie().getText().trim().isEmpty()){
								throw new Sepel2Exception("O campo Nº de Série é obrigatório!");
							}
						}
					}
				}
			}
		}
		
		// The final check depends on the DRD. In-kind donations need a nonzero value, financial
		// donations need a source and a payment method, and all other types need a nonzero value.
		// Each branch selects tab index 1 before throwing so the user lands on the tab to fill in.
		if(drd.isDRDDoacoesBensPermanentesOutrosPrestadores() || drd.isDRDDoacoesOutrosBensServicos()){
			if(telaDespesas.getDespesa().getValor()==null || BigDecimal.ZERO.equals(telaDespesas.getDespesa().getValor())){
				telaDespesas.getConteinerAbas().setSelectedIndex(1);
				throw new Sepel2Exception("Favor preencher a aba Detalhamento do Bem ou Serviço!");
			}
		}else if(drd.isDRDDoacoesFinanceirasOutrosPrestadores()){
			// For financial transfers the value is not checked here. The source type and the
			// payment method must both be chosen, meaning neither is at index 0.
			if(telaDespesas.getCbxTipoFonteOrigem().getSelectedIndex() == 0 || telaDespesas.getCbxFormaPagamento().getSelectedIndex() == 0){
				telaDespesas.getConteinerAbas().setSelectedIndex(1);
				throw new Sepel2Exception("Favor preencher a aba Dados da Transferência!");
			}
		}else{
			if(telaDespesas.getDespesa().getValor()==null|| BigDecimal.ZERO.equals(telaDespesas.getDespesa().getValor())){
				telaDespesas.getConteinerAbas().setSelectedIndex(1);
				throw new Sepel2Exception("Favor preencher a aba Detalhamento da Despesa!");
			}
		}
	}

	/**
	 * Valida pnl detalhamento despesa.
	 *
	 * @throws Exception the exception
	 */
	private void validaPnlDetalhamentoDespesa() throws Exception {
		
		// Only the first child of the detail container is checked. An empty container passes
		// without error.
		if(telaDespesas.getConteinerDetalharDespesa().getComponentCount() > 0){
			
			final Component component = telaDespesas.getConteinerDetalharDespesa().getComponent(0);

			if (component instanceof PnlDetalhamentoDespesa) {
				final PnlDetalhamentoDespesa pnlDetalhamentoDespesa = (PnlDetalhamentoDespesa) component;
				// The detail is treated as pending only when all three fields hold text. For
				// example, if the description and quantity are filled but the unit value is empty,
				// the result is false and no error is raised. The non-short-circuit & reads all
				// three fields every time.
				final boolean antigo = !pnlDetalhamentoDespesa.getTxtDescricao().getText().isEmpty()
						& !pnlDetalhamentoDespesa.getTxtQuantidade().getText().isEmpty()
						& !pnlDetalhamentoDespesa.getTxtValorUnitario().getText().isEmpty();

				if (antigo) {
					// This plain Exception is handled by the general handler in actionPerformed,
					// which shows its message unless it contains "Data inválida".
					throw new Exception("Existem dados editados no(s) campo(s) de detalhamento da despesa que não "
							+ "foram adicionados.\n"
							+ "Clique no botão \"Adicionar\" se desejar salvar as alterações efetuadas no \"Detalhamento da despesa\",\n"
							+ "e posteriormente, clique no botão \"Gravar\".");
				}
			} else if (component instanceof PnlBensPermanentes) {
				
				// The three listed DRD codes skip the permanent-goods checks. Every other code
				// requires a selected description and a non-blank quantity.
				if(!("20240000".equals(telaDespesas.getDespesa().getDrd().getCodigo()) || "30020000".equals(telaDespesas.getDespesa().getDrd().getCodigo()) 
						|| "20320000".equals(telaDespesas.getDespesa().getDrd().getCodigo()))) {
				
					final PnlBensPermanentes pnlBensPermanentes = (PnlBensPermanentes) component;
					if(pnlBensPermanentes.getCbxDescricaoBemDoado().getSelectedIndex() == 0){
						// These are Sepel2RuntimeException instances, so they go through the
						// DRD-aware handler that maps them to panels and focus.
						throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlBensPermanentes.getLblDescricaoBemDoado().getText()));
					}else if(pnlBensPermanentes.getTxtQuantidade().getText().trim().isEmpty()){
						throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlBensPermanentes.getLblQuantidade().getText()));
					}
				}
			}
		}
	}
	
	/**
	 * Método para tratar exceção de campo obrigatório e seus respectivos focos.
	 *
	 * @param ex the ex
	 * @throws HeadlessException the headless exception
	 */
	private void tratarSepel2Exception(final Sepel2RuntimeException ex) throws HeadlessException {
		
		// Each panel reference stays null unless its kind is found as the first child of its
		// container. At most one supplier-side panel kind and one document-side panel kind are
		// set.
		PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = null;
		PnlCandidato pnlCandidato = null;
		PnlOrgao pnlOrgao = null;
		PnlDadosDocumentos pnlDadosDocumentos = null;
		PnlReciboEleitoral pnlReciboEleitoral = null;
		
		// PnlDoadorCandComite and PnlDadosDoadorCandComite are searched the same way. Each has a
		// donor container whose first child may be a candidate panel or an órgão panel.
		if(telaDespesas.getConteinerFornecedor().getComponentCount() > 0){
			Component component = telaDespesas.getConteinerFornecedor().getComponent(0);
			if(component instanceof PnlFornecedorPessoaFisicaJuridica){
				pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
			}else if(component instanceof PnlDoadorCandComite){
				PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
				if(pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0){
					Component componenteDoador = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
					if(componenteDoador instanceof PnlCandidato){
						pnlCandidato = (PnlCandidato) componenteDoador;
					}else if(componenteDoador instanceof PnlOrgao){
						pnlOrgao = (PnlOrgao) componenteDoador;
					}
				}
			}else if(component instanceof PnlDadosDoadorCandComite){
				PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
				if(pnlDadosDoadorCandComite.getConteinerDoador().getComponentCount() > 0){
					Component componenteDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
					if(componenteDoador instanceof PnlCandidato){
						pnlCandidato = (PnlCandidato) componenteDoador;
					}else if(componenteDoador instanceof PnlOrgao){
						pnlOrgao = (PnlOrgao) componenteDoador;
					}
				}
			}
		}
		
		// The document side can be either the document data panel or the electoral receipt panel.
		// Any other child leaves both as null.
		if(telaDespesas.getConteinerDocumento().getComponentCount() > 0){
			Component component = telaDespesas.getConteinerDocumento().getComponent(0);
			if(component instanceof PnlDadosDocumentos){
				pnlDadosDocumentos = (PnlDadosDocumentos) component;
			}else if(component instanceof PnlReciboEleitoral){
				pnlReciboEleitoral = (PnlReciboEleitoral) component;
			}
		}
		
		// The array always has five slots in this order. Slots for panels that are not showing
		// stay null.
		final JPanel[] panels = {
			pnlFornecedorPessoaFisicaJuridica,
			pnlCandidato,
			pnlOrgao,
			pnlDadosDocumentos,
			pnlReciboEleitoral
		};
			
		// The shared handler receives the screen, the panels, the current Despesa and this action,
		// and handles the error display for this exception.
		TratarSepel2Exception.tratar(telaDespesas, panels, telaDespesas.getDespesa(), ex, this);
		
		// When the exception's text contains "CNPJ" after its first character, focus goes to the
		// CNPJ field of the órgão panel if one is present, otherwise to the candidate panel's CNPJ
		// field.
		if(ex.toString().indexOf("CNPJ") > 0){
			if(pnlOrgao != null){
				pnlOrgao.getTxtNumeroCnpj().grabFocus();
			}else if(pnlCandidato != null){
				pnlCandidato.getTxtNumeroCnpj().grabFocus();
			}
		}
	}
	
	/**
	 * Recupera mensagem.
	 *
	 * @return the string
	 */
	private String getMensagem() {
	    // Picks the success text by comparing the screen's estimable type with DESPESA. Both
	    // branches currently hold the same literal.
	    return (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) ? 
	    		"Dados gravados com sucesso." : 
	            "Dados gravados com sucesso.";
	}
}
