package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.gui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de tabela de propriedades do cliente: a primeira coluna traz a
 * propriedade (somente leitura) e a segunda o seu valor, editável na tela.
 */
public class ModeloDadosDaTabela extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private static final int COLUNA_VALOR = 1;

	private final List<String> colunas;
	private final Object[][] linhas;

	public ModeloDadosDaTabela(List<String> colunas, Object[][] linhas) {
		this.colunas = colunas;
		this.linhas = linhas;
	}

	@Override
	public int getRowCount() {
		return linhas.length;
	}

	@Override
	public int getColumnCount() {
		return colunas.size();
	}

	@Override
	public String getColumnName(int column) {
		return colunas.get(column);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return linhas[rowIndex][columnIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == COLUNA_VALOR;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		linhas[rowIndex][columnIndex] = aValue;
		fireTableCellUpdated(rowIndex, columnIndex);
	}
}
