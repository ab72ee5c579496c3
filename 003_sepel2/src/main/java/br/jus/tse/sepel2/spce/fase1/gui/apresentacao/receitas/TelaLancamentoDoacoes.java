/*
 * A modal dialog whose content is chosen by constructor. Without a TipoDRDEstimavelEnum it embeds
 * a TelaDoacoes for the given Receita; with one it embeds a TelaDespesas for that type. Each
 * constructor stores its arguments first, because the add methods read them, and centers the
 * dialog last.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

public class TelaLancamentoDoacoes extends JDialog {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final Receita receita;
	private TipoDRDEstimavelEnum tipoDRDEstimavelEnum;
	private TelaDespesas telaDespesas;

	/**
	 * Creates new form TelaLancamentoDoacoes
	 */
	public TelaLancamentoDoacoes(TelaComercializacaoEvento telaComercializacaoEvento, Receita receita, Frame parent, boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		// Must be set before addTelaDoacoes, which passes it to TelaDoacoes.
		this.receita = receita;
		initComponents();
		addTelaDoacoes();
		CentralizarTela.execute(TelaLancamentoDoacoes.this);
	}

	public TelaLancamentoDoacoes(TelaComercializacaoEvento telaComercializacaoEvento, Receita receita,
			TipoDRDEstimavelEnum tipoDRDEstimavelEnum, Frame parent, boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		// On this path receita is stored, but only the type is passed on to the expense screen.
		this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
		this.receita = receita;
		initComponents();
		addTelaDespesaDevolucao();
		CentralizarTela.execute(TelaLancamentoDoacoes.this);
	}

	private void addTelaDoacoes() {
		TelaDoacoes telaDoacoes = new TelaDoacoes(TelaLancamentoDoacoes.this, receita);
		telaDoacoes.setVisible(true);
		this.add(telaDoacoes, BorderLayout.CENTER);
	}

	/**
	 * Builds the expense screen with the stored type and keeps it for getTelaDespesas. After the
	 * donation constructor that field stays null.
	 */
	public void addTelaDespesaDevolucao() {
		telaDespesas = new TelaDespesas(TelaLancamentoDoacoes.this, tipoDRDEstimavelEnum);
		telaDespesas.setVisible(true);
		this.add(telaDespesas, BorderLayout.CENTER);
	}

	private void initComponents() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Minimum and maximum are both 890x640, and resizing is disabled below.
		setMaximumSize(new java.awt.Dimension(890, 640));
		setMinimumSize(new java.awt.Dimension(890, 640));
		// Forces modality regardless of the modal argument given to the constructor.
		setModal(true);
		setPreferredSize(new java.awt.Dimension(815, 640));
		setResizable(false);

	}

	public TelaComercializacaoEvento getTelaComercializacaoEvento() {
		return telaComercializacaoEvento;
	}

	public TelaDespesas getTelaDespesas() {
		return telaDespesas;
	}

}
