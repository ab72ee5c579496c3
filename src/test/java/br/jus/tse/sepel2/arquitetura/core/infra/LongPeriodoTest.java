/*
 * Checks the closed-range comparison of LongPeriodo and the page count of ListaPaginadaImpl.
 */
package br.jus.tse.sepel2.arquitetura.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Faixas de números (CEP por UF, recibos eleitorais) e paginação.
 */
public class LongPeriodoTest {

    @Test
    public void valorComparadoComAFaixaFechada() {
        LongPeriodo faixa = new LongPeriodo(70000000L, 72799999L);
        // compareTo gives 0 at both ends of the range, a negative number for a value below it and
        // a positive one for a value above it.
        assertEquals(0, faixa.compareTo(70000000L));
        assertEquals(0, faixa.compareTo(72799999L));
        assertTrue(faixa.compareTo(69999999L) < 0);
        assertTrue(faixa.compareTo(72800000L) > 0);
    }

    @Test
    public void totalDePaginasArredondaParaCima() {
        ListaPaginadaImpl<String> lista = new ListaPaginadaImpl<String>();
        // a lista vazia é uma página vazia
        assertEquals(1, lista.getTotalPaginas());
        lista.setTamanhoPagina(20);
        lista.setTotalRegistros(41);
        // Pages are rounded up: 41 records in pages of 20 need 3 pages, while 40 fill exactly 2.
        assertEquals(3, lista.getTotalPaginas());
        lista.setTotalRegistros(40);
        assertEquals(2, lista.getTotalPaginas());
    }
}
