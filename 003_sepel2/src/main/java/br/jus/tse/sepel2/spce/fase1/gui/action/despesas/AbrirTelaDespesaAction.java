/*
 * Opens the expense entry screen TelaDespesas for a given TipoDRDEstimavelEnum. The screen is
 * placed either in the main window's content container or inside a new TelaLancamentoDoacoes
 * dialog that replaces an existing one. Once the screen exists, bindTela loads the given Despesa
 * and its devolução receita into it. getTelaDespesas exposes the screen created by the last
 * actionPerformed call.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaDespesaBind;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação responsável em abrir a tela de lançamento de Despesas, Devoluções e/ou Consumo de Material
 */
public class AbrirTelaDespesaAction implements ActionListener {

	/**
	 * Null when the TelaLancamentoDoacoes constructor is used; it is still passed on to the new
	 * dialog.
	 */
	private TelaPrincipal telaPrincipal;
    private final TipoDRDEstimavelEnum tipoDRDEstimavelEnum;
	private TelaDespesas telaDespesas;
	private Despesa despesa;
	private Receita receitaDevolucao;

	/**
	 * When non-null, actionPerformed takes the dialog branch instead of the main-window branch.
	 */
	private TelaLancamentoDoacoes telaLancamentoDoacoes;

	public AbrirTelaDespesaAction(TelaPrincipal telaPrincipal, TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
		this.telaPrincipal = telaPrincipal;
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
	}
	
	/**
	 * Variant for editing an existing record. With the first constructor despesa stays null, so
	 * bindTela does nothing and the screen opens empty.
	 */
	public AbrirTelaDespesaAction(TelaPrincipal telaPrincipal, TipoDRDEstimavelEnum tipoDRDEstimavelEnum, Despesa despesa, Receita receitaDevolucao) {
		this.telaPrincipal = telaPrincipal;
		this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
		this.despesa = despesa;
		this.receitaDevolucao = receitaDevolucao;
	}

	public AbrirTelaDespesaAction(TelaLancamentoDoacoes telaLancamentoDoacoes, TipoDRDEstimavelEnum tipoDRDEstimavelEnum, Despesa despesa, Receita receitaDevolucao) {
		this.telaLancamentoDoacoes = telaLancamentoDoacoes;
		this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
		this.despesa = despesa;
		this.receitaDevolucao = receitaDevolucao;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {

		// Disposes the old dialog and builds a new one from its TelaComercializacaoEvento. The
		// TelaDespesas embedded in the new dialog becomes the target of bindTela.
		if(telaLancamentoDoacoes != null) {
			telaLancamentoDoacoes.dispose();
			TelaLancamentoDoacoes tela = new TelaLancamentoDoacoes(telaLancamentoDoacoes.getTelaComercializacaoEvento(), receitaDevolucao, tipoDRDEstimavelEnum, telaPrincipal, true);
			this.telaDespesas = tela.getTelaDespesas();
			bindTela();
			// Binding happens before setVisible so the data is already in the fields when the
			// dialog appears.
			tela.setVisible(true);
		} else {
			// Replaces whatever the main container shows with a new TelaDespesas. updateUI
			// refreshes the container after the swap.
			this.telaDespesas = new TelaDespesas(telaPrincipal, tipoDRDEstimavelEnum);
			telaDespesas.setVisible(true);
			
			TelaPrincipal telaPrincipalLocal = (TelaPrincipal) this.telaPrincipal;
			telaPrincipalLocal.getConteinerTela().removeAll();
			telaPrincipalLocal.getConteinerTela().add(telaDespesas, BorderLayout.CENTER);
			telaPrincipalLocal.getConteinerTela().updateUI();
			bindTela();
		}
	}

	/**
	 * Does nothing without a despesa. Otherwise receitaDevolucao, which may be null, is set on the
	 * screen before the despesa is bound.
	 */
	private void bindTela() {
        if(despesa != null) {
        	telaDespesas.setReceitaDevolucao(receitaDevolucao);
            TelaDespesaBind.getInstance().bindTelaDespesas(telaDespesas, despesa);
        }
	}

	/**
	 * Null until actionPerformed has run.
	 */
	public TelaDespesas getTelaDespesas() {
		return this.telaDespesas;
	}
}
