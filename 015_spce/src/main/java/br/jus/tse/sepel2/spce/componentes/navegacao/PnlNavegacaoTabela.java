/*
 * Builds a paging bar for a table: previous and next icon buttons, a page combo and a label for
 * the page total, set in a row on a dark gray background. The panel only creates and styles these
 * components and attaches no listeners. Outside code reaches them through the getters to wire the
 * paging actions, fill the page combo and set the total text.
 */
package br.jus.tse.sepel2.spce.componentes.navegacao;

import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PnlNavegacaoTabela extends JPanel {

	private static final long serialVersionUID = 7449941164482455493L;

	private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnAnterior;
	private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnProximo;
	private JComboBox cbxPagina;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel lblTotalPagina;

	public PnlNavegacaoTabela() {
		initComponents();
	}

	/**
	 * Components are added in display order, since JPanel's default FlowLayout places them left to
	 * right in the order of the add calls.
	 */
	private void initComponents() {

		btnAnterior = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
		btnProximo = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
		jLabel3 = new javax.swing.JLabel();
		cbxPagina = new JComboBox<Integer>();
		jLabel4 = new javax.swing.JLabel();
		lblTotalPagina = new javax.swing.JLabel();

		setBackground(Color.darkGray);
		setForeground(Color.darkGray);

		// Icons load from the classpath; getResource returns null if the image is not at that
		// path.
		btnAnterior.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/jus/tse/spce2012/imagens/arrow_left.png")));
		btnAnterior.setToolTipText("Anterior");
		btnAnterior.setIconTextGap(0);
		// Fixed at 31 by 31 pixels. Under FlowLayout the preferred size decides the size shown.
		btnAnterior.setMaximumSize(new java.awt.Dimension(31, 31));
		btnAnterior.setMinimumSize(new java.awt.Dimension(31, 31));
		btnAnterior.setPreferredSize(new java.awt.Dimension(31, 31));
		btnAnterior.setVerticalAlignment(SwingConstants.CENTER);
		btnAnterior.setVerticalTextPosition(SwingConstants.CENTER);
		add(btnAnterior);

		btnProximo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/jus/tse/spce2012/imagens/arrow_right.png")));
		btnProximo.setToolTipText("Pr\u00c3\u00b3ximo");
		btnProximo.setIconTextGap(0);
		btnProximo.setMaximumSize(new java.awt.Dimension(31, 31));
		btnProximo.setMinimumSize(new java.awt.Dimension(31, 31));
		btnProximo.setPreferredSize(new java.awt.Dimension(31, 31));
		btnProximo.setVerticalAlignment(SwingConstants.CENTER);
		btnProximo.setVerticalTextPosition(SwingConstants.CENTER);
		add(btnProximo);

		// Style 0 is Font.PLAIN. The white labels stay readable on the dark gray panel.
		jLabel3.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabel3.setForeground(Color.white);
		jLabel3.setText("Ir para p\u00c3\u00a1gina:");
		add(jLabel3);

		cbxPagina.setFont(new java.awt.Font("SansSerif", 0, 11));
		cbxPagina.setMinimumSize(new java.awt.Dimension(44, 25));
		// FlowLayout uses this preferred width of 100. The 44-wide minimum applies only under
		// layouts that honour minimum sizes.
		cbxPagina.setPreferredSize(new java.awt.Dimension(100, 25));
		add(cbxPagina);

		jLabel4.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabel4.setForeground(Color.white);
		jLabel4.setText("de");
		add(jLabel4);

		lblTotalPagina.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblTotalPagina.setForeground(Color.white);
		// Initial text only; callers replace it through getLblTotalPagina.
		lblTotalPagina.setText("9999");
		add(lblTotalPagina);

	}

	/**
	 * @return the btnAnterior
	 */
	public BtnPadrao getBtnAnterior() {
		return btnAnterior;
	}

	/**
	 * @return the btnProximo
	 */
	public BtnPadrao getBtnProximo() {
		return btnProximo;
	}

	/**
	 * @return the cbxPagina
	 */
	public JComboBox getCbxPagina() {
		return cbxPagina;
	}

	/**
	 * @return the lblTotalPagina
	 */
	public JLabel getLblTotalPagina() {
		return lblTotalPagina;
	}

}
