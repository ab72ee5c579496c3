package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel de espécie de recurso em outros títulos de crédito: descrição do título.
 */
public class PnlOutrosTitulosCreditos extends JPanel {

	private static final long serialVersionUID = 1823631402L;

	private JLabel lblTitulo;

	private JFormattedTextField txtDescricao;

	public PnlOutrosTitulosCreditos() {
		lblTitulo = new JLabel("Dados do Título de Crédito");
		txtDescricao = new JFormattedTextField();
		LayoutFormulario.formatarCampo(txtDescricao);
		txtDescricao.setDocument(new FormataTextoString(100,
				"A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
		LayoutFormulario.montar(this, lblTitulo, new JComponent[] { LayoutFormulario.criarRotulo("Descrição"), txtDescricao });
	}

	public JFormattedTextField getTxtDescricao() {
		return txtDescricao;
	}
}
