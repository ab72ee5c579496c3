package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base dos painéis de espécie de recurso descrita por texto livre (bem
 * estimável alienado, outros títulos de crédito): título e descrição.
 */
public abstract class PnlEspecieRecursoComDescricao extends JPanel {

	private static final long serialVersionUID = 6031817463620372455L;

	/** Caracteres aceitos na descrição: letras maiúsculas, acentuadas ou não, dígitos, espaço e pontuação. */
	private static final String CARACTERES_DESCRICAO = "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789";

	private JLabel lblTitulo;

	private JFormattedTextField txtDescricao;

	/**
	 * @param titulo título do painel
	 * @param rotuloDescricao rótulo do campo de descrição
	 */
	protected PnlEspecieRecursoComDescricao(final String titulo, final String rotuloDescricao) {
		lblTitulo = new JLabel(titulo);
		txtDescricao = LayoutFormulario.criarCampoTexto(100, CARACTERES_DESCRICAO);
		LayoutFormulario.montar(this, lblTitulo, new JComponent[] { LayoutFormulario.criarRotulo(rotuloDescricao), txtDescricao });
	}

	public JFormattedTextField getTxtDescricao() {
		return txtDescricao;
	}
}
