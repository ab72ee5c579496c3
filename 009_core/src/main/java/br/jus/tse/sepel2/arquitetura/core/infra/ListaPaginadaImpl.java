package br.jus.tse.sepel2.arquitetura.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementação da página de uma consulta paginada. O total de páginas é
 * calculado a partir do total de registros e do tamanho da página.
 *
 * @param <T> tipo dos registros
 */
public class ListaPaginadaImpl<T> implements ListaPaginada<T>, Serializable {

    private static final long serialVersionUID = -3046118693497735520L;

    /** Quantidade padrão de registros por página. */
    public static final int TAMANHO_PAGINA_PADRAO = 20;

    private List<T> lista = new ArrayList<T>();

    private int totalRegistros;

    private int tamanhoPagina = TAMANHO_PAGINA_PADRAO;

    public ListaPaginadaImpl() {
        super();
    }

    @Override
    public List<T> getLista() {
        return lista;
    }

    public void setLista(List<T> lista) {
        this.lista = lista == null ? new ArrayList<T>() : lista;
    }

    @Override
    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    @Override
    public int getTamanhoPagina() {
        return tamanhoPagina;
    }

    public void setTamanhoPagina(int tamanhoPagina) {
        this.tamanhoPagina = tamanhoPagina;
    }

    /**
     * Total de páginas: total de registros dividido pelo tamanho da página,
     * arredondado para cima; a lista vazia é uma página vazia.
     */
    @Override
    public int getTotalPaginas() {
        if (tamanhoPagina <= 0 || totalRegistros <= 0) {
            return 1;
        }
        return (totalRegistros + tamanhoPagina - 1) / tamanhoPagina;
    }
}
