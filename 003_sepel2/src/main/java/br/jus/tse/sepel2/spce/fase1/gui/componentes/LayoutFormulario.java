package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Monta o leiaute padrão dos painéis de dados (forma de pagamento, espécie de
 * recurso, recibo eleitoral): título em negrito com separador e, abaixo,
 * linhas de campos, cada campo com o seu rótulo acima.
 */
public final class LayoutFormulario {

	private LayoutFormulario() {
	}

	/**
	 * Cria um rótulo com a fonte padrão.
	 *
	 * @param texto texto do rótulo
	 * @return o rótulo
	 */
	public static JLabel criarRotulo(final String texto) {
		final JLabel rotulo = new JLabel(texto);
		rotulo.setFont(new Font("SansSerif", 0, 11));
		return rotulo;
	}

	/**
	 * Aplica a borda e a fonte padrão a um campo.
	 *
	 * @param campo campo de entrada
	 */
	public static void formatarCampo(final JComponent campo) {
		campo.setFont(new Font("SansSerif", 0, 11));
		if (!(campo instanceof javax.swing.JComboBox)) {
			campo.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		}
	}

	/**
	 * Monta o painel.
	 *
	 * @param painel painel a montar
	 * @param titulo rótulo do título
	 * @param linhas linhas de campos; cada linha alterna rótulo e campo
	 */
	public static void montar(final JPanel painel, final JLabel titulo, final JComponent[]... linhas) {
		painel.setBackground(new Color(255, 255, 255));
		painel.setLayout(new GridBagLayout());
		titulo.setFont(new Font("SansSerif", 1, 11));

		int colunas = 1;
		for (final JComponent[] linha : linhas) {
			colunas = Math.max(colunas, linha.length / 2);
		}

		final GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 6, 2, 6);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = colunas;
		c.weightx = 1;
		painel.add(titulo, c);
		final JSeparator separador = new JSeparator();
		c.gridy = 1;
		painel.add(separador, c);

		int y = 2;
		for (final JComponent[] linha : linhas) {
			for (int i = 0; i + 1 < linha.length; i += 2) {
				c.gridx = i / 2;
				c.gridwidth = (i + 2 >= linha.length) ? colunas - i / 2 : 1;
				c.gridy = y;
				if (linha[i] != null) {
					painel.add(linha[i], c);
				}
				c.gridy = y + 1;
				if (linha[i + 1] != null) {
					painel.add(linha[i + 1], c);
				}
			}
			y += 2;
		}
		c.gridx = 0;
		c.gridy = y;
		c.gridwidth = colunas;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		painel.add(new JPanel() {
			private static final long serialVersionUID = 1L;
			{
				setOpaque(false);
			}
		}, c);
	}
}
