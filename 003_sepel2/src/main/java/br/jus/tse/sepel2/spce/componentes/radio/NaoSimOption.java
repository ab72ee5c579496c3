/*
 * Places a "Não" and a "Sim" radio button in one ButtonGroup on a white, left-aligned row, with
 * Não selected at the start. Callers read the answer by checking which button is selected.
 */
package br.jus.tse.sepel2.spce.componentes.radio;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Par de opções exclusivas "Não" / "Sim". "Não" vem marcado.
 */
public class NaoSimOption extends JPanel {

	private static final long serialVersionUID = 5327432361093939950L;

	private JRadioButton rbNao;

	private JRadioButton rbSim;

	private ButtonGroup buttonGroup;

	public NaoSimOption() {
		initComponents();
	}

	private void initComponents() {
		rbNao = new JRadioButton("Não");
		rbSim = new JRadioButton("Sim");
		buttonGroup = new ButtonGroup();
		// Grouping makes the two choices exclusive, so selecting Sim clears Não and the reverse.
		buttonGroup.add(rbNao);
		buttonGroup.add(rbSim);

		setBackground(new Color(255, 255, 255));
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		for (final JRadioButton rb : new JRadioButton[] { rbNao, rbSim }) {
			rb.setFont(new Font("SansSerif", 0, 11));
			rb.setBackground(new Color(255, 255, 255));
			add(rb);
		}
		// Because Não starts selected, a question that is never touched reads as "no" rather than
		// unanswered.
		rbNao.setSelected(true);
	}

	public JRadioButton getRbNao() {
		return rbNao;
	}

	public JRadioButton getRbSim() {
		return rbSim;
	}

	public ButtonGroup getButtonGroup() {
		return buttonGroup;
	}
}
