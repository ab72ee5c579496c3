package br.jus.tse.sepel2.spce.componentes.tabela;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Apresentação do título das colunas da {@link TabelaTSE}: negrito, fundo
 * cinza e alinhamento conforme o tipo (R - direita, L - esquerda, C - centro).
 */
public class ModeloTitulo extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 6011530624398432186L;

	private final String tipo;

	/**
	 * @param tipo alinhamento do título: R, L ou C
	 */
	public ModeloTitulo(final String tipo) {
		this.tipo = tipo;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		setFont(new Font("SansSerif", Font.BOLD, 11));
		setBackground(new Color(220, 220, 220));
		setForeground(Color.black);
		setBorder(BorderFactory.createLineBorder(Color.gray));
		if (tipo.startsWith("R")) {
			setHorizontalAlignment(SwingConstants.RIGHT);
		} else if (tipo.startsWith("L")) {
			setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		return this;
	}
}
