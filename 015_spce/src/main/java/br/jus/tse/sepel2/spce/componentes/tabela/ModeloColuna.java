/*
 * Cell renderer that paints every cell with the foreground color, background color and font style
 * stored for its row in the ModeloTabela under the sorting wrapper. It shows Date values as
 * dd/MM/yyyy, outlines each cell in gray, and aligns the text according to the first letter of its
 * tipo code.
 */
package br.jus.tse.sepel2.spce.componentes.tabela;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ModeloColuna extends DefaultTableCellRenderer {

    private final String tipo;

    public ModeloColuna(String tipo) {
        this.tipo = tipo;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The casts require the table's model to be a ModeloTabelaSort whose getModel returns a
        // ModeloTabela. The JTable row index is passed to it unchanged.
        Integer estilo = ((ModeloTabela) ((ModeloTabelaSort) table.getModel()).getModel()).getEstiloTexto(row);
        Color corFrente = ((ModeloTabela) ((ModeloTabelaSort) table.getModel()).getModel()).getCorFrenteLinha(row);
        Color corFundo = ((ModeloTabela) ((ModeloTabelaSort) table.getModel()).getModel()).getCorFundoLinha(row);
        // On DefaultTableCellRenderer these setters record the unselected colors, so selected rows
        // still get the table's selection colors from the super call.
        setBackground(corFundo);
        setForeground(corFrente);
        setFont(getFont().deriveFont(estilo));
        // The super call runs last, so it applies the value, colors and font that were just
        // prepared.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    public void setValue(Object value) {
        setBorder(BorderFactory.createLineBorder(Color.gray));
        if (value instanceof Date) {
            Date newDate = (Date) value;
            value = DataUtil.dataFormatada(newDate, "dd/MM/yyyy");
        }
        // "R", "L" and "C" choose right, left and center alignment. Any other letter keeps
        // whatever alignment this shared renderer already had.
        if (tipo.startsWith("R")) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (tipo.startsWith("L")) {
            setHorizontalAlignment(SwingConstants.LEFT);
        } else if (tipo.startsWith("C")) {
            setHorizontalAlignment(SwingConstants.CENTER);
        }
        super.setValue(value);
    }
}
