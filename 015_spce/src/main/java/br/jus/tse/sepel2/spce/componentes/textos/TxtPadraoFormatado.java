package br.jus.tse.sepel2.spce.componentes.textos;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;

/**
 * Campo de texto formatado com a aparência padrão das telas. O conteúdo
 * aceito é definido pelo documento que a tela associa ao campo.
 */
public class TxtPadraoFormatado extends JFormattedTextField {

	private static final long serialVersionUID = -2401979592290406052L;

	public TxtPadraoFormatado() {
		super();
		setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		setFocusLostBehavior(JFormattedTextField.PERSIST);
		setFont(new Font("SansSerif", 0, 11));
	}
}
