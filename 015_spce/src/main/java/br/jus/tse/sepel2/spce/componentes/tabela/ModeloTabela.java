/*
 * Table model that turns a collection of beans into rows by reflection. For each name in campos it
 * calls the matching "get" method on classe. The values go into an Object[] in dados, and the bean
 * goes into dadosOriginais at the same index. Optional getCorLinha, getCorFundo and getEstiloTexto
 * getters supply Integer indexes per row into the coresFrente, coresFundo and estilo arrays. The
 * color and style accessors resolve those indexes and fall back to white, black or Font.PLAIN.
 * Column count and names come from colunas, and no cell can be edited.
 */
package br.jus.tse.sepel2.spce.componentes.tabela;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class ModeloTabela<T> extends AbstractTableModel {
    // O array de nomes das colunas so eh necessario para definir
    // o nome da coluna. Poderamos nem implementar este metodo em
    // nosso modelo. E o default seria usar "A", "B", "C", etc.

    protected String[] colunas = null;
    /**
     * Raw list of Object[] rows, index-aligned with dadosOriginais for the rows that preenche
     * fills.
     */
    protected ArrayList dados = new ArrayList();
    protected ArrayList<T> dadosOriginais = new ArrayList<T>();
    protected Class<T> classe;
    protected String[] campos;
    protected Color[] coresFrente = null;
    protected Color[] coresFundo = null;
    protected Integer[] estilo = null;
    /**
     * One entry per row, each an index into a color or style array. The entry is null when the
     * bean has no matching getter.
     */
    protected ArrayList<Integer> coresLinhas = new ArrayList<Integer>();
    protected ArrayList<Integer> coresFundos = new ArrayList<Integer>();
    protected ArrayList<Integer> estilosTextos = new ArrayList<Integer>();
    public static final Color COR_LINHAS_TABELA = Color.white;

    public ModeloTabela() {
    }

    public ModeloTabela(String[] colunas, Class<T> classe, String[] campos) {
        this.colunas = colunas;
        this.classe = classe;
        this.campos = campos;
    }

    public void preenche(Collection<T> colecaoDados) {
        dados = new ArrayList();
        dadosOriginais = new ArrayList<T>();
        coresLinhas = new ArrayList<Integer>();
        coresFundos = new ArrayList<Integer>();
        estilosTextos = new ArrayList<Integer>();
        for (Iterator<T> i = colecaoDados.iterator(); i.hasNext();) {
            T itemCollection = i.next();
            try {
                // getValueAt uses column positions taken from colunas, so colunas must not be
                // longer than campos.
                int nColunas = campos.length;
                Object[] itemDados = new Object[nColunas];
                for (int c = 0; c < nColunas; c++) {
                    // The first letter is capitalized, so "nome" becomes "getNome". An empty field
                    // name throws StringIndexOutOfBoundsException, which the catch below does not
                    // cover.
                    String campo = campos[c].substring(0, 1).toUpperCase() + campos[c].substring(1);
                    Method m = classe.getMethod("get" + campo, (Class[]) null);
                    Object oColuna = m.invoke(itemCollection, (Object[]) null);
                    itemDados[c] = oColuna;
                }
                // A row is stored only after every column getter has succeeded, so a failing item
                // leaves no entry in dados or dadosOriginais.
                dados.add(itemDados);
                dadosOriginais.add(itemCollection);

                // A missing optional getter is not an error. A null entry is appended instead, so
                // the list index still matches the row.
                try {
                    Method m = classe.getMethod("getCorLinha", (Class[]) null);
                    Integer corF = (Integer) m.invoke(itemCollection, (Object[]) null);
                    coresLinhas.add(corF);
                } catch (NoSuchMethodException e) {
                    coresLinhas.add(null);
                }

                try {
                    Method m = classe.getMethod("getCorFundo", (Class[]) null);
                    Integer corB = (Integer) m.invoke(itemCollection, (Object[]) null);
                    coresFundos.add(corB);
                } catch (NoSuchMethodException e) {
                    coresFundos.add(null);
                }

                try {
                    Method m = classe.getMethod("getEstiloTexto", (Class[]) null);
                    Integer estilo = (Integer) m.invoke(itemCollection, (Object[]) null);
                    estilosTextos.add(estilo);
                } catch (NoSuchMethodException e) {
                    estilosTextos.add(null);
                }
            } catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // The item is logged and skipped, and the loop continues with the next bean.
                Logger.getLogger(ModeloTabela.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }

    public int getColumnCount() {
        return colunas.length;
    }

    public int getRowCount() {
        return dados.size();
    }

    public String getColumnName(int col) {
        return colunas[col];
    }

    public Object getValueAt(int row, int col) {
        // Each stored row must be an Object[], including rows added through addRow.
        return ((Object[]) dados.get(row))[col];
    }

    public T getObjectAt(int row) {
        return dadosOriginais.get(row);
    }

    public Color getCorFundoLinha(int row) {
        Integer indiceCorFundo = coresFundos.get(row);
        if ((indiceCorFundo != null) && (coresFundo != null)) {
            // The bean's getCorFundo value is used directly as the array index. For example, a
            // value of 2 selects coresFundo[2].
            return coresFundo[indiceCorFundo];
        } else {
            return COR_LINHAS_TABELA;
        }
    }

    public Color getCorFrenteLinha(int row) {
        Integer indiceCorFrente = coresLinhas.get(row);
        if ((indiceCorFrente != null) && (coresFrente != null)) {
            return coresFrente[indiceCorFrente];
        } else {
            return Color.black;
        }
    }

    public Integer getEstiloTexto(int row) {
        Integer indiceEstiloTexto = estilosTextos.get(row);
        if ((indiceEstiloTexto != null) && (estilo != null)) {
            return estilo[indiceEstiloTexto];
        } else {
            return Font.PLAIN;
        }
    }

    /*
     * JTable usa este metodo para determinar o renderer/editor
     * de cada celula.
     * Se nao implementarmos isto ira assumir que tudo eh string
     */
    public Class getColumnClass(int c) {
        // The column class is taken from the value in row 0. This needs at least one row and a
        // non-null value there, or getValueAt or getClass throws.
        return getValueAt(0, c).getClass();
    }

    public void addRow(Object[] row) {
        // This only appends to dados and fires no event. The row has no bean and no entries in the
        // style lists for getObjectAt or the color and style getters to read.
        dados.add(row);
    }

    /*
     * Nao precisamos implementar este metodo a menos que a tabela em questao
     * seja editavel. Lembrando que um JTable eh nao-editavel default
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
        Object[] r = (Object[]) dados.get(row);
        r[col] = value;
        // Notifies listeners so that the view repaints just this cell.
        fireTableCellUpdated(row, col);
    }

    public void setCoresFrente(Color[] cores) {
        // The color and style arrays are read only when a row is looked up, so they can be set
        // before or after preenche.
        coresFrente = cores;
    }

    public void setCoresFundo(Color[] cores) {
        coresFundo = cores;
    }

    public void setEstilo(Integer[] estiloTxt) {
        estilo = estiloTxt;
    }
}
