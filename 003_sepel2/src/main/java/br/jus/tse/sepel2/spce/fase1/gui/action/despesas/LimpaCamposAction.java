/*
 * Resets the expense screen; ExcluirDespesaAction also runs it after a deletion. For a
 * DESPESA_DEVOLUCAO entry it leaves this screen and returns to the donations flow. If a
 * TelaLancamentoDoacoes is attached, that window is disposed and its commercialisation screen
 * reopens the revenue return for editing. Otherwise the donations screen opens from the main
 * window. For any other type it clears every field and puts panels, buttons, tables and session
 * state back to their starting values.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.EditarLancamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

	private final TelaDespesas telaDespesas;

	public LimpaCamposAction(final TelaDespesas tela) {
		this.telaDespesas = tela;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
	    boolean isDevolucaoReceita = TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(this.telaDespesas.getTipoDRDEstimavelEnum());
		
	    if (isDevolucaoReceita) {
			final TelaLancamentoDoacoes telaLancamentoDoacoes = this.telaDespesas.getTelaLancamentoDoacoes();
			// dispose runs first, and EditarLancamentoAction is then built from the disposed
			// window's getter and the same revenue return.
			if (telaLancamentoDoacoes != null){
				telaLancamentoDoacoes.dispose();
				new EditarLancamentoAction(telaLancamentoDoacoes.getTelaComercializacaoEvento(), this.telaDespesas.getReceitaDevolucao()).actionPerformed(e);
			} else {
				new AbrirTelaDoacoesAction(PrestadorSession.getTelaPrincipal(), this.telaDespesas.getReceitaDevolucao()).actionPerformed(e);
			}
	    } else {
	        // This branch needs a despesa with a DRD set. For these three codes the value field is
	        // hidden before the general clear.
	        if ("20240000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
	                || "30020000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
	                || "20320000".equals(telaDespesas.getDespesa().getDrd().getCodigo())) { 
	            this.telaDespesas.setVisibleValorDespesa(false);
	        }
	        
	        LimpaCamposUtil.limpaCampos(this.telaDespesas);
	        this.limpaTelaDespesa();
	    }
	}

	private void limpaTelaDespesa(){
		// Only the first child of the supplier container is cleared, and only when it is a
		// PnlFornecedorPessoaFisicaJuridica.
		if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
			final Component component = telaDespesas.getConteinerFornecedor().getComponent(0);
			if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
				final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
				LimpaCamposUtil.limpaCampos(pnlFornecedorPessoaFisicaJuridica);
			}
		}
		this.telaDespesas.getTxtData().setEnabled(true);
		this.telaDespesas.addPnlDadosDocumentos(false);
		this.telaDespesas.addPnlFornecedor(false);
		this.telaDespesas.addPnlReciboEleitoral(false);
		this.telaDespesas.addPnlTipoBem(false);
		this.telaDespesas.getPnlDadosPagamento().setVisible(false);
		this.telaDespesas.limparDespesa();
		this.telaDespesas.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);

		// The generated receipt number held in the session is dropped along with the form.
		PrestadorSession.setNumeroReciboEleitoralGerado(null);
		this.telaDespesas.addPnlTipoBem(false);
		this.telaDespesas.getCbxTipoDespesa().setEnabled(true);
		this.telaDespesas.getCbxTipoDespesa().grabFocus();
		// The DRD built from code "20410000" is removed from the type combo. The removal matches
		// by equals between this new instance and the listed item.
		this.telaDespesas.getCbxTipoDespesa().removeItem(DRDFactory.criarDRDDespesa("20410000"));
		// The installment table is set to null and built again so no rows from the cleared entry
		// remain. After that the value field is hidden and the first tab is selected.
		this.telaDespesas.setTblParcelamentos(null);
		this.telaDespesas.initTblParcelamentos();
		this.telaDespesas.getTxtValor().setVisible(false);
		this.telaDespesas.getLblValor().setVisible(false);
		this.telaDespesas.getConteinerAbas().setSelectedIndex(0);
		this.telaDespesas.configurarBotaoAddComprovante();
	}
}
