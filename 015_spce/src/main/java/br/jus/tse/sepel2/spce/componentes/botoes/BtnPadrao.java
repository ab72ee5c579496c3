/*
 * Builds a flat Swing button with a plain 11-point SansSerif font and a hand cursor, painting no
 * border, content fill or focus ring, so all screens share one button look.
 */
package br.jus.tse.sepel2.spce.componentes.botoes;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * Botão com a aparência padrão das telas do sistema.
 */
public class BtnPadrao extends JButton {

	private static final long serialVersionUID = -6620396505546339232L;

	public BtnPadrao() {
		super();
		// Style 0 is Font.PLAIN.
		setFont(new Font("SansSerif", 0, 11));
		setBackground(new Color(255, 255, 255));
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
}
