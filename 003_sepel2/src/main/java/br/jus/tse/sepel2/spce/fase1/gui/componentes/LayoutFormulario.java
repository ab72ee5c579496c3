package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Monta o leiaute padrão dos painéis de dados (forma de pagamento, espécie de
 * recurso, recibo eleitoral): título em negrito com separador e, abaixo,
 * linhas de campos, cada campo com o seu rótulo acima.
 */
public final class LayoutFormulario {

	/** Caracteres aceitos nos números de documento, de cheque e nos dígitos verificadores. */
	public static final String CARACTERES_ALFANUMERICOS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/** Caracteres aceitos nos números de agência e de conta. */
	public static final String CARACTERES_NUMERICOS = "0123456789";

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
		// Style 0 is Font.PLAIN, at size 11. montar uses style 1 (Font.BOLD) for the title.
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
		// Combos keep their own look-and-feel border. Only text fields get the gray line border.
		if (!(campo instanceof JComboBox)) {
			campo.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		}
	}

	/**
	 * Cria um campo de texto com a fonte e a borda padrão que aceita apenas os
	 * caracteres indicados, até o tamanho indicado.
	 *
	 * @param tamanho quantidade máxima de caracteres
	 * @param caracteres caracteres aceitos
	 * @return o campo
	 */
	public static JFormattedTextField criarCampoTexto(final int tamanho, final String caracteres) {
		final JFormattedTextField campo = new JFormattedTextField();
		formatarCampo(campo);
		campo.setDocument(new FormataTextoString(tamanho, caracteres));
		return campo;
	}

	/**
	 * Cria um combo vazio com a fonte padrão.
	 *
	 * @return o combo
	 */
	public static JComboBox criarCombo() {
		final JComboBox combo = new JComboBox();
		formatarCampo(combo);
		return combo;
	}

	/**
	 * Junta dois trechos de uma linha de campos, ou dois grupos de linhas.
	 *
	 * @param primeiros elementos do início
	 * @param seguintes elementos que vêm depois
	 * @return um novo vetor com os primeiros seguidos dos seguintes
	 */
	public static <T> T[] juntar(final T[] primeiros, final T[] seguintes) {
		// Arrays.copyOf keeps the runtime array type of primeiros. For example, 8 elements plus 2
		// gives a new array of length 10. If seguintes is empty, the result is just a copy of
		// primeiros.
		final T[] todos = Arrays.copyOf(primeiros, primeiros.length + seguintes.length);
		System.arraycopy(seguintes, 0, todos, primeiros.length, seguintes.length);
		return todos;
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

		// The column count is the largest number of pairs in any row, with a minimum of 1. For
		// example, an 8-element row joined with 2 more elements gives 5 columns.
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
		// The title and the separator span every column.
		c.gridwidth = colunas;
		c.weightx = 1;
		painel.add(titulo, c);
		final JSeparator separador = new JSeparator();
		c.gridy = 1;
		painel.add(separador, c);

		int y = 2;
		for (final JComponent[] linha : linhas) {
			// If a row has an odd last element, that element is never added.
			for (int i = 0; i + 1 < linha.length; i += 2) {
				c.gridx = i / 2;
				// The last pair of a row stretches over the columns left over. For example, 3
				// pairs in 5 columns puts the last pair at gridx 2 with gridwidth 3.
				c.gridwidth = (i + 2 >= linha.length) ? colunas - i / 2 : 1;
				c.gridy = y;
				// A null entry leaves its cell empty but keeps the column position.
				if (linha[i] != null) {
					painel.add(linha[i], c);
				}
				c.gridy = y + 1;
				if (linha[i + 1] != null) {
					painel.add(linha[i + 1], c);
				}
			}
			// Each row of pairs takes two grid rows: labels on y and fields on y + 1.
			y += 2;
		}
		c.gridx = 0;
		c.gridy = y;
		c.gridwidth = colunas;
		// This transparent filler takes all the extra height, so the fields stay at the top of the
		// panel.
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
