/*
 * Builds the collective-financing donor section as a titled panel with two tabs. Tab 0 holds a
 * legal-entity panel for the collecting company, and tab 1 holds a PnlDoadorFinanciamentoColetivo
 * built with the owning TelaDoacoes. initComponents creates both containers, so the constructor
 * calls it before adding the panels. The Receita field is only kept for its accessors.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PnlAbasFinanciamentoColetivo extends javax.swing.JPanel {

	private javax.swing.JTabbedPane abas;
	private javax.swing.JPanel conteinerDoadorFinanciamentoColetivo;
	/**
	 * Holds the collecting-company panel shown in tab 0.
	 */
	private javax.swing.JPanel conteinerDoadorReceita;
	private Receita receita;
	private javax.swing.JLabel lblDadosDoador;
	private javax.swing.JSeparator separadorDadosDoador;
	TelaDoacoes telaDoacoes;

	/**
	 * Only the individual-donors panel receives telaDoacoes, while the company panel is built with
	 * no arguments. Each container is refreshed with updateUI after its panel is added at
	 * BorderLayout center.
	 */
	public PnlAbasFinanciamentoColetivo(TelaDoacoes telaDoacoes) {
		initComponents();
		this.telaDoacoes = telaDoacoes;
		conteinerDoadorFinanciamentoColetivo.add(new PnlDoadorFinanciamentoColetivo(telaDoacoes), BorderLayout.CENTER);
		conteinerDoadorFinanciamentoColetivo.updateUI();
		
		conteinerDoadorReceita.add(new PnlDoadorPessoaJuridica(), BorderLayout.CENTER);
		conteinerDoadorReceita.updateUI();

	}



	/**
	 * Tabs are added company first, then individual donors, which fixes their indexes at 0 and 1.
	 * The heading above the tabs names the collecting company.
	 */
	private void initComponents() {

		abas = new javax.swing.JTabbedPane();
		conteinerDoadorReceita = new javax.swing.JPanel();
		conteinerDoadorFinanciamentoColetivo = new javax.swing.JPanel();
		lblDadosDoador = new javax.swing.JLabel();
		separadorDadosDoador = new javax.swing.JSeparator();

		setBackground(new java.awt.Color(255, 255, 255));
		abas.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
		conteinerDoadorReceita.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoadorReceita.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		conteinerDoadorReceita.setLayout(new java.awt.BorderLayout());

		abas.addTab("Empresa Arrecadadora", conteinerDoadorReceita);
		conteinerDoadorFinanciamentoColetivo.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoadorFinanciamentoColetivo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		conteinerDoadorFinanciamentoColetivo.setLayout(new java.awt.BorderLayout());
		abas.addTab("Doadores Individuais", conteinerDoadorFinanciamentoColetivo);
		lblDadosDoador.setFont(new java.awt.Font("SansSerif", 1, 11));
		lblDadosDoador.setText("Dados da Empresa Arrecadadora");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The same arrangement as the donor-tab layout, except that the label's trailing gap
		// prefers 400 pixels instead of 487, which narrows the preferred width.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(separadorDadosDoador,
								javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(abas)
												.addGroup(
														layout.createSequentialGroup().addComponent(lblDadosDoador).addGap(0, 400,
																Short.MAX_VALUE))).addContainerGap()))));
		// The tabs get preferred height 88 and an unbounded maximum, so extra vertical space goes
		// to them rather than to the label or the 10-pixel separator.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(lblDadosDoador).addGap(2, 2, 2).addComponent(separadorDadosDoador, -2, 10, -2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(abas, -1, 88, Short.MAX_VALUE)
						.addContainerGap()));
	}

	public JTabbedPane getAbas() {
		return abas;
	}

	/**
	 * Returns the individual-donors container, tab 1.
	 */
	public JPanel getConteinerDoadorFinanciamentoColetivo() {
		return conteinerDoadorFinanciamentoColetivo;
	}

	public JPanel getConteinerDoadorReceita() {
		return conteinerDoadorReceita;
	}

	public Receita getReceita() {
		return receita;
	}

	public void setReceita(Receita receita) {
		this.receita = receita;
	}

}
