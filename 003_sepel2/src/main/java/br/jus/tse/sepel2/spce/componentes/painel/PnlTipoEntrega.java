/*
 * Lays out a label and four mutually exclusive radio buttons on a white, left-aligned row to
 * choose the delivery type. Final is pre-selected. Each button and the group are exposed so the
 * screen can read or change the choice.
 */
package br.jus.tse.sepel2.spce.componentes.painel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Painel de escolha do tipo de entrega da prestação de contas: primeira
 * parcial, segunda parcial, final ou regularização de omissão.
 */
public class PnlTipoEntrega extends JPanel {

	private static final long serialVersionUID = 8290066791467788131L;

	private JLabel lblTitulo;

	private JRadioButton rb1Parcial;

	private JRadioButton rb2Parcial;

	private JRadioButton rbFinal;

	private JRadioButton rbRegularizacaoOmissao;

	private ButtonGroup buttonGroup;

	public PnlTipoEntrega() {
		initComponents();
	}

	private void initComponents() {
		lblTitulo = new JLabel("Tipo de Entrega");
		lblTitulo.setFont(new Font("SansSerif", 0, 11));
		rb1Parcial = new JRadioButton("1ª Parcial");
		rb2Parcial = new JRadioButton("2ª Parcial");
		rbFinal = new JRadioButton("Final");
		rbRegularizacaoOmissao = new JRadioButton("Regularização de Omissão");
		buttonGroup = new ButtonGroup();

		setBackground(new Color(255, 255, 255));
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(lblTitulo);
		// A single loop gives every option the same font and white background, adds it to the
		// group and places it on the panel in the listed order.
		for (final JRadioButton rb : new JRadioButton[] { rb1Parcial, rb2Parcial, rbFinal, rbRegularizacaoOmissao }) {
			rb.setFont(new Font("SansSerif", 0, 11));
			rb.setBackground(new Color(255, 255, 255));
			// The ButtonGroup keeps at most one option selected; choosing one deselects the
			// previous one.
			buttonGroup.add(rb);
			add(rb);
		}
		// Selecting Final after grouping makes it the default, so the group starts with exactly
		// one choice.
		rbFinal.setSelected(true);
	}

	public JRadioButton getRb1Parcial() {
		return rb1Parcial;
	}

	public JRadioButton getRb2Parcial() {
		return rb2Parcial;
	}

	public JRadioButton getRbFinal() {
		return rbFinal;
	}

	public JRadioButton getRbRegularizacaoOmissao() {
		return rbRegularizacaoOmissao;
	}

	/**
	 * Exposing the group lets a caller, for example, clear the selection or find the selected
	 * model.
	 */
	public ButtonGroup getButtonGroup() {
		return buttonGroup;
	}
}
