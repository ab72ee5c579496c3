/*
 * Shows the label "Concorre ao 2º turno?" beside a NaoSimOption on a white, left-aligned row. The
 * screen reads or changes the answer through the returned option component.
 */
package br.jus.tse.sepel2.spce.componentes.painel;

import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel com a pergunta se o candidato concorre ao segundo turno.
 */
public class PnlConcorreSegundoTurno extends JPanel {

	private static final long serialVersionUID = 3016355040785418658L;

	private JLabel lblTitulo;

	private NaoSimOption naoSimOptionConcorre2Turno;

	public PnlConcorreSegundoTurno() {
		lblTitulo = new JLabel("Concorre ao 2º turno?");
		// Style 0 is Font.PLAIN at size 11, matching the other question panels.
		lblTitulo.setFont(new Font("SansSerif", 0, 11));
		naoSimOptionConcorre2Turno = new NaoSimOption();
		setBackground(new Color(255, 255, 255));
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(lblTitulo);
		add(naoSimOptionConcorre2Turno);
	}

	/**
	 * The caller works with the radio buttons inside the option component to get or set the
	 * answer.
	 */
	public NaoSimOption getNaoSimOptionConcorre2Turno() {
		return naoSimOptionConcorre2Turno;
	}
}
