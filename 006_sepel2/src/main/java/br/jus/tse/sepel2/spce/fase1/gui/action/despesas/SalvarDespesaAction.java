/*
 * Saves the expense edited on TelaDespesas when the action fires. It checks the value field with
 * MoedaUtil, binds the screen into a Despesa and stores it back on the screen. It then inserts the
 * expense if it has no id or updates it otherwise, passing the session provider and the screen's
 * TipoDRDEstimavelEnum to AplicacaoDespesa. On success it shows a dialog and clears the form
 * through LimpaCamposAction; an existing expense that is not available is refused with a message.
 * PrestadorJaCadastradoException, Sepel2RuntimeException and any other exception each take their
 * own error path, and the Sepel2 path marks the screen panels involved.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlClassificacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoBemDoado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SalvarDespesaAction implements ActionListener {

	/**
	 * Form being saved; it is read for the data and used as the parent of dialogs.
	 */
	private TelaDespesas telaDespesas;

	public SalvarDespesaAction(TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		try {
			// The return value is ignored; only an exception thrown here stops the save before
			// binding.
			MoedaUtil.isTamanhoSatisfatorio(telaDespesas.getTxtValor());
			Despesa despesa = DespesaBind.getInstance().bind(telaDespesas);
			// Stored on the screen before saving so tratarSepel2Exception can pass
			// telaDespesas.getDespesa() even when the save then fails.
			telaDespesas.setDespesa(despesa);
			// A new expense is forced available, so only an existing one can reach the refusal
			// branch below.
			if (despesa.getId() == null) {
				despesa.setDisponivel(true);
			}
			
			if (despesa.isDisponivel()) {
				AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				
				// A null id picks insert; any id picks alter. Both use the same provider and type.
				if (despesa.getId() == null) {
					aplicacaoDespesa.inserirDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas.getTipoDRDEstimavelEnum());
				} else {
					aplicacaoDespesa.alterarDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas.getTipoDRDEstimavelEnum());
				}
	
				// The dialog comes before the fields are cleared, so the form still shows the
				// saved data while the message is open.
				JOptionPane.showMessageDialog(telaDespesas, getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				// Após salvar a despesa, limpar todos os campos para que eles fiquem em branco novamente.
				new LimpaCamposAction(telaDespesas).actionPerformed(e);
			} else { 
				// A null parent places this dialog on the default frame instead of over the
				// expense form.
				JOptionPane.showMessageDialog(null, "Este bem permanente já foi alienado ou doado a outro prestador de contas.\nNão é possível a sua exclusão ou alteração.");
			}
		} catch (PrestadorJaCadastradoException ex) {
			// This handler comes before the broader ones below, so this exception shows its own
			// message and is logged.
			JOptionPane.showMessageDialog(telaDespesas, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			Logger.getLogger(SalvarDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Sepel2RuntimeException ex) {
			// Validation-style failures go to tratarSepel2Exception, which works out the panels
			// involved and passes them on.
			tratarSepel2Exception(ex);
		} catch (Exception ex) {
			// Any other exception shows its message through TratarSepel2Exception and is logged.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDespesas, null);
			Logger.getLogger(SalvarDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Método para tratar os componentes da tela em que houve exceção de validação.
	 */
	private void tratarSepel2Exception(Sepel2RuntimeException ex) throws HeadlessException {
		// Each panel variable stays null unless its region holds that panel type; only the first
		// child of each container is inspected.
		PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = null;
		PnlCandidato pnlCandidato = null;
		PnlOrgao pnlOrgao = null;
		PnlClassificacaoDespesa pnlClassificacaoDespesa = null;
		PnlDescricaoBemDoado pnlDescricaoBemDoado = null;
		PnlDadosDocumentos pnlDadosDocumentos = null;
		PnlReciboEleitoral pnlReciboEleitoral = null;
		PnlDescricaoDespesa pnlDescricaoDespesa = null;
		
		// Pega componente na região do fornecedor. (Pessoa Física, Jurídica, Comitê)
		if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
			java.awt.Component component = telaDespesas.getConteinerFornecedor().getComponent(0);
			if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
				pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
			} else if (component instanceof PnlDoadorCandComite) {
				// The committee panel nests its own container, where the first child can be a
				// candidate panel or an organ panel.
				PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
				if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
					java.awt.Component component1 = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
					if (component1 instanceof PnlCandidato) {
						pnlCandidato = (PnlCandidato) component1;
					} else if (component1 instanceof PnlOrgao) {
						pnlOrgao = (PnlOrgao) component1;
					}
				}
			}
		}
		
		// Pega componente na região superior do painel de auxiliares. (Classificação da despesa, descrição do bem doado)
		if (telaDespesas.getConteinerAuxiliarTopo().getComponentCount() > 0) {
			// The top auxiliary region holds either the classification panel or the donated-goods
			// description panel, so at most one of the two is set.
			java.awt.Component component = telaDespesas.getConteinerAuxiliarTopo().getComponent(0);
			if (component instanceof PnlClassificacaoDespesa) {
				pnlClassificacaoDespesa = (PnlClassificacaoDespesa) component;
			} else if (component instanceof PnlDescricaoBemDoado) {
				pnlDescricaoBemDoado = (PnlDescricaoBemDoado) component;
			}
		}
		
		// Pega componente na região do meio do painel de auxiliares. (Dados de documentos, recibo eleitoral)
		if (telaDespesas.getConteinerAuxiliarMeio().getComponentCount() > 0) {
			// The middle region holds either the documents panel or the electoral receipt panel,
			// so at most one of them is set.
			java.awt.Component component = telaDespesas.getConteinerAuxiliarMeio().getComponent(0);
			if (component instanceof PnlDadosDocumentos) {
				pnlDadosDocumentos = (PnlDadosDocumentos) component;
			} else if (component instanceof PnlReciboEleitoral) {
				pnlReciboEleitoral = (PnlReciboEleitoral) component;
			}
		}
		
		// Pega componente na região de baixo do painel de auxiliares. (Descrição da despesa)
		if (telaDespesas.getConteinerAuxiliarBaixo().getComponentCount() > 0) {
			// The bottom region is checked only for the expense description panel.
			java.awt.Component component = telaDespesas.getConteinerAuxiliarBaixo().getComponent(0);
			if (component instanceof PnlDescricaoDespesa) {
				pnlDescricaoDespesa = (PnlDescricaoDespesa) component;
			}
		}
		
		// Trata o array com os componentes recuperados acima.
		JPanel[] panels = new JPanel[] {pnlFornecedorPessoaFisicaJuridica, pnlCandidato, pnlOrgao, pnlClassificacaoDespesa, pnlDescricaoBemDoado, pnlDadosDocumentos, pnlReciboEleitoral, pnlDescricaoDespesa};
		// The array has a fixed order of eight entries with nulls for absent panels, and is passed
		// with the bound expense, the exception and this listener.
		TratarSepel2Exception.tratar(telaDespesas, panels, telaDespesas.getDespesa(), ex, this);
		
		/************************************************************
		 * Tratamentos adicionais para focar algum campo específico.
		 ************************************************************/
		// CNPJ - Dar foco.
		if (ex.toString().indexOf("CNPJ") > 0) {
			// The organ and candidate panels come from the same slot, so at most one is set and at
			// most one CNPJ field takes focus.
			if (pnlOrgao != null) {
				((PnlOrgao)pnlOrgao).getTxtNumeroCnpj().grabFocus();
			} else if (pnlCandidato != null) {
				((PnlCandidato)pnlCandidato).getTxtNumeroCnpj().grabFocus();
			}
		}
	}

	/**
	 * Both branches of the condition give the same text, so the message does not depend on the
	 * screen's type.
	 */
	private String getMensagem() {
		return (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum()) 
				? "Dados gravados com sucesso." : "Dados gravados com sucesso.");
	}
	
}
