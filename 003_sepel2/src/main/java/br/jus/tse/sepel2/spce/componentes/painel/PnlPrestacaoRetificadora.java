/*
 * Shows the label "Prestação retificadora?" beside a NaoSimOption on a white, left-aligned row.
 * The answer is read through the exposed option component.
 */
package br.jus.tse.sepel2.spce.componentes.painel;

import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel com a pergunta se a prestação de contas é retificadora.
 */
public class PnlPrestacaoRetificadora extends JPanel {

	private static final long serialVersionUID = -7946425925106452391L;

	private JLabel lblTitulo;

	private NaoSimOption naoSimOptionRetificadora;

	public PnlPrestacaoRetificadora() {
		lblTitulo = new JLabel("Prestação retificadora?");
		// Style 0 is Font.PLAIN at size 11, the same as the second-round question panel.
		lblTitulo.setFont(new Font("SansSerif", 0, 11));
		naoSimOptionRetificadora = new NaoSimOption();
		setBackground(new Color(255, 255, 255));
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(lblTitulo);
		add(naoSimOptionRetificadora);
	}

	/**
	 * Callers inspect this component's radio buttons to know whether the prestação is a
	 * retificadora.
	 */
	public NaoSimOption getNaoSimOptionRetificadora() {
		return naoSimOptionRetificadora;
	}
}
