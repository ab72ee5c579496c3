package br.jus.tse.sepel2.spce.componentes.tabela;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Modelo que apresenta a {@link ModeloTabela} e a ordena pela coluna cujo
 * título é clicado (um segundo clique inverte a ordem). A ordenação reordena
 * as linhas do próprio modelo, de modo que o índice de uma linha na tela é o
 * mesmo do modelo.
 */
public class ModeloTabelaSort extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = -7466932163232575011L;

	private final TableModel model;

	/**
	 * -1 means no column has been chosen yet; monta then keeps the model's own order.
	 */
	private int colunaOrdenada = -1;

	private boolean ascendente = true;

	/**
	 * Quantidade de linhas apresentadas na última montagem.
	 */
	private int linhasMontadas;

	/**
	 * @param model modelo apresentado
	 */
	public ModeloTabelaSort(final TableModel model) {
		this.model = model;
		// Registers itself so that changes in the wrapped model are re-fired with this model as
		// the source.
		this.model.addTableModelListener(this);
	}

	/**
	 * @return o modelo apresentado
	 */
	public TableModel getModel() {
		return model;
	}

	/**
	 * Atualiza a apresentação depois que os dados do modelo foram trocados.
	 * Quando a quantidade de linhas não mudou (as mesmas linhas recarregadas),
	 * só as redesenha: a tabela mantém a linha selecionada pelo usuário.
	 */
	public void monta() {
		if (colunaOrdenada >= 0) {
			// os dados recarregados vêm na ordem original: volta a ordem escolhida
			reordenar();
		}
		// The same row count is taken to mean the same rows were reloaded. An update event keeps
		// the selection, while a data-changed event would clear it.
		if (getRowCount() == linhasMontadas) {
			fireTableRowsUpdated(0, linhasMontadas - 1);
		} else {
			linhasMontadas = getRowCount();
			fireTableDataChanged();
		}
	}

	/**
	 * Ordena as linhas pela coluna informada.
	 *
	 * @param coluna índice da coluna no modelo
	 * @param ordemAscendente verdadeiro para ordem crescente
	 */
	public void ordenar(final int coluna, final boolean ordemAscendente) {
		colunaOrdenada = coluna;
		ascendente = ordemAscendente;
		reordenar();
		fireTableDataChanged();
	}

	/**
	 * Reordena as linhas do modelo pela coluna e ordem escolhidas por último.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void reordenar() {
		final int coluna = colunaOrdenada;
		final boolean ordemAscendente = ascendente;
		// Only ModeloTabela rows can be reordered. For any other model the order stays as it is,
		// though ordenar still fires a data-changed event.
		if (!(model instanceof ModeloTabela)) {
			return;
		}
		final ModeloTabela modeloTabela = (ModeloTabela) model;
		final List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < modeloTabela.getRowCount(); i++) {
			indices.add(i);
		}
		Collections.sort(indices, new Comparator<Integer>() {
			@Override
			public int compare(final Integer a, final Integer b) {
				final int resultado = comparar(modeloTabela.getValueAt(a, coluna), modeloTabela.getValueAt(b, coluna));
				// Negating the result also moves nulls, which comparar puts first, to the end in
				// descending order.
				return ordemAscendente ? resultado : -resultado;
			}
		});
		// Rows are copied in sorted order and written back with preenche. The model itself is
		// reordered, so view row i is model row i.
		final List objetos = new ArrayList();
		for (final Integer indice : indices) {
			objetos.add(modeloTabela.getObjectAt(indice));
		}
		modeloTabela.preenche(objetos);
	}

	/**
	 * Compara dois valores de célula: nulos primeiro; números, datas e textos
	 * comparáveis pela sua ordem natural; os demais pelo texto.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int comparar(final Object a, final Object b) {
		if (a == null || b == null) {
			// Null sorts before any value; two nulls are equal.
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			// Mixed number types, such as Integer against BigDecimal, compare through their double
			// values.
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Date && b instanceof Date) {
			return ((Date) a).compareTo((Date) b);
		}
		// Strings are excluded here so they fall through to the case-insensitive text comparison
		// below. Other Comparables are used only when both values have the same class.
		if (a instanceof Comparable && a.getClass().equals(b.getClass()) && !(a instanceof String)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareToIgnoreCase(b.toString());
	}

	/**
	 * Faz o clique no título de uma coluna da tabela ordenar as linhas por
	 * ela.
	 *
	 * @param table tabela que apresenta este modelo
	 */
	public void addMouseListener(final JTable table) {
		table.setColumnSelectionAllowed(false);
		final JTableHeader cabecalho = table.getTableHeader();
		cabecalho.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				final int colunaVisao = table.getColumnModel().getColumnIndexAtX(e.getX());
				// A double-click delivers a second event with click count 2. Ignoring it keeps one
				// double-click from sorting twice and cancelling itself.
				if (colunaVisao < 0 || e.getClickCount() != 1) {
					return;
				}
				final int coluna = table.convertColumnIndexToModel(colunaVisao);
				// Clicking the sorted column flips the order; a new column always starts
				// ascending.
				ordenar(coluna, coluna == colunaOrdenada ? !ascendente : true);
			}
		});
	}

	@Override
	public void tableChanged(final TableModelEvent e) {
		// Keeps the rows, column and type of the event; only the source changes, so listeners of
		// this model receive it.
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	}

	@Override
	public int getRowCount() {
		return model.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return model.getColumnCount();
	}

	@Override
	public String getColumnName(final int coluna) {
		return model.getColumnName(coluna);
	}

	@Override
	public Class<?> getColumnClass(final int coluna) {
		return model.getColumnClass(coluna);
	}

	@Override
	public boolean isCellEditable(final int linha, final int coluna) {
		return model.isCellEditable(linha, coluna);
	}

	@Override
	public Object getValueAt(final int linha, final int coluna) {
		return model.getValueAt(linha, coluna);
	}

	@Override
	public void setValueAt(final Object valor, final int linha, final int coluna) {
		model.setValueAt(valor, linha, coluna);
	}
}
