/*
 * Scroll pane that shows a list of beans of type T in a sortable JTable. The setters for class,
 * titles, fields, formats, colors, style and row selection must be called before mostra. mostra
 * builds a ModeloTabela, wraps it in a ModeloTabelaSort, creates a new JTable with one renderer
 * per column, and puts that table in the viewport. setDadosTabela then fills the model and calls
 * monta on the sorter. The selection getters map the table's selected row indexes back to beans
 * through modeloTabela.
 */
package br.jus.tse.sepel2.spce.componentes.tabela;

import java.awt.Color;
import java.awt.Font;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class TabelaTSE<T> extends JScrollPane {

    /**
     * Aliases for the ListSelectionModel modes, for use with setModeloSelecao.
     */
    public static final int SELECAO_SIMPLES = ListSelectionModel.SINGLE_SELECTION;
    public static final int SELECAO_INTERVALO_SIMPLES = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
    public static final int SELECAO_INTERVALO_MULTIPLA = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    protected JTable jTable = null;
    protected ModeloTabela<T> modeloTabela = null;
    protected ModeloTabelaSort modeloTabelaSort = null;
    /**
     * The length of the titles sets how many columns mostra builds. camposColunas and
     * formatosColunas need at least that many entries.
     */
    protected String[] tilulosColunas = null;
    protected String[] camposColunas = null;
    /**
     * Each format is an alignment letter followed by an optional width, for example "R120".
     */
    protected String[] formatosColunas = null;
    protected Class<T> classe = null;
    protected Color[] coresFrente = null;
    protected Color[] coresFundo = null;
    protected Integer[] estiloTexto = null;
    protected boolean selecionaLinha = false;
    protected boolean selecionaColuna = false;

    /**
     * This method initializes jTable	
     * 	
     * @return javax.swing.JTable	
     */
    public JTable getJTable() {
        // This lazily created, empty table is what the viewport shows until mostra replaces it.
        if (this.jTable == null) {
            this.jTable = new JTable();
            this.jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        return this.jTable;
    }

    public TabelaTSE() {
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        this.setViewportView(getJTable());
    }

    private ModeloTabela<T> criarModeloTabela() {
        return new ModeloTabela<T>(this.tilulosColunas, this.classe, this.camposColunas);
    }

    public void mostra() {

        // The model copies the current class, titles and fields. Changing them later has no effect
        // until mostra runs again.
        this.modeloTabela = this.criarModeloTabela();
        this.modeloTabela.setCoresFrente(coresFrente);
        this.modeloTabela.setCoresFundo(coresFundo);
        this.modeloTabela.setEstilo(estiloTexto);
        this.modeloTabelaSort = new ModeloTabelaSort(this.modeloTabela);
        // A new JTable is created on every call, so any reference obtained from getJTable earlier
        // points to a table that is no longer shown.
        this.jTable = new JTable(this.modeloTabelaSort);
        for (int i = 0; i < this.tilulosColunas.length; i++) {
            TableColumn column = jTable.getColumnModel().getColumn(i);
            try {
                // "R120" gives a width of 120. "C" alone gives an empty number, which throws, and
                // the column keeps its default width.
                int t = Integer.parseInt(this.formatosColunas[i].substring(1));
                column.setPreferredWidth(t);
            } catch (Exception e) {
                // formato sem largura valida: mantem a largura padrao
            }
            // An empty format string makes substring throw here, and that exception is not caught.
            column.setCellRenderer(new ModeloColuna(this.formatosColunas[i].substring(0, 1)));
            column.setHeaderRenderer(new ModeloTitulo("C"));
        }
        // This is set after the preferred widths, so those widths act as starting proportions that
        // the table scales to fit the viewport.
        this.jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        this.jTable.setGridColor(Color.gray);
        this.jTable.setShowGrid(true);
        // selecionaLinha is read only here, so setSelecionaLinha has to be called before mostra.
        this.jTable.setRowSelectionAllowed(this.selecionaLinha);
        this.jTable.getTableHeader().setReorderingAllowed(true);
        this.jTable.setFont(new Font("Dialog", Font.PLAIN, 10));

        this.modeloTabelaSort.addMouseListener(this.jTable);
        this.setViewportView(this.jTable);

    }

    public void setClasse(Class<T> classe) {
        if (classe == null) {
            throw new IllegalArgumentException("classe associada TabelaTSE nao pode ser nula.");
        }
        this.classe = classe;
    }

    public void setFormatosColunas(String[] tamanhoColunas) {
        formatosColunas = tamanhoColunas;
    }

    public void setTilulosColunas(String[] tiluloColunas) {
        this.tilulosColunas = tiluloColunas;
    }

    public void setCamposColunas(String[] camposColunas) {
        this.camposColunas = camposColunas;
    }

    /**
     * A null list is ignored. Any exception is logged, including the NullPointerException thrown
     * when mostra has not run yet.
     */
    public void setDadosTabela(List<T> dadosTabela) {
        if (dadosTabela != null) {
            try {
                modeloTabela.preenche(dadosTabela);
                modeloTabelaSort.monta();
                // preenche fires no table-model event, so the view is refreshed explicitly.
                jTable.updateUI();
            } catch (Exception e) {
                Logger.getLogger(TabelaTSE.class.getName()).log(Level.SEVERE, null, e);
            }
        }

    }

    public void setCoresFrente(Color[] coresFrente) {
        this.coresFrente = coresFrente;
    }

    public void setCoresFundo(Color[] coresFundo) {
        this.coresFundo = coresFundo;
    }

    public void setEstiloTexto(Integer[] estiloTexto) {
        this.estiloTexto = estiloTexto;
    }

    public boolean isSelecionaLinha() {
        return selecionaLinha;
    }

    public void setSelecionaLinha(boolean selecionaLinha) {
        this.selecionaLinha = selecionaLinha;
    }

    public Object getValorSelecionado() {
        int row = this.jTable.getSelectedRow();
        int col = this.jTable.getSelectedColumn();
        // Returns null when no row or no column is selected.
        if (row < 0 || col < 0) {
            return null;
        }
        return this.jTable.getValueAt(row, col);
    }

    public T getLinhaSelecionada() {
        int row = this.jTable.getSelectedRow();
        if (row >= 0) {
            // The JTable's selected row index is passed to the model as-is.
            return modeloTabela.getObjectAt(row);
        } else {
            return null;
        }
    }

    public HashSet<T> getLinhasSelecionadas() {
        // The HashSet drops duplicates by the equals method of T and does not keep row order.
        HashSet<T> set = new HashSet<T>();
        int[] row = this.jTable.getSelectedRows();
        for (int i = 0; i < row.length; i++) {
            set.add(modeloTabela.getObjectAt(row[i]));
        }
        return set;
    }

    public int[] getIndicesSelecionados() {
        return this.jTable.getSelectedRows();
    }

    public T getLinhaAnterior() {
        // Returns null when the first row is selected, and also when nothing is selected, since -1
        // - 1 gives -2.
        int row = this.jTable.getSelectedRow() - 1;
        if (row < 0) {
            return null;
        }
        return modeloTabela.getObjectAt(row);
    }

    public T getPrimeiraLinha() {
        // An empty table makes ArrayList.get(0) throw IndexOutOfBoundsException.
        return modeloTabela.getObjectAt(0);
    }

    public Collection<T> getTodasLinhas() {
        // Beans that are equal collapse into one element, so the size of the result can be smaller
        // than the row count.
        HashSet<T> set = new HashSet<T>();
        for (int i = 0; i < this.modeloTabela.getRowCount(); i++) {
            set.add(modeloTabela.getObjectAt(i));
        }
        return set;
    }

    public boolean isSelecionaColuna() {
        return selecionaColuna;
    }

    public void setSelecionaColuna(boolean selecionaColuna) {
        this.selecionaColuna = selecionaColuna;
    }

    public void setModeloSelecao(int modeloSelecao) {
        // Call this after mostra, because mostra replaces jTable and the new table starts with the
        // default selection mode.
        this.jTable.getSelectionModel().setSelectionMode(modeloSelecao);
    }
}
