/*
 * Turns one detail record of a generated receipt-range batch file, plus its header, into an active
 * FaixaRecibo built from the detail's numeric range and prefix and the header's provider id.
 */
package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.LongPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaCabecalho;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaDetalhe;

public class FaixaReciboUtils {

    private FaixaReciboUtils(){
        //Construtor privado
    }
    
    public static FaixaRecibo converter(FaixaReciboGeradaCabecalho cabecalho, FaixaReciboGeradaDetalhe detalhe) {
        if (cabecalho == null){
            throw new Sepel2RuntimeException("Cabeçalho da faixa recibo eleitoral gerada obrigatório!");
        }
        // A missing header is an error, but a missing detail yields null instead of throwing.
        if (detalhe == null){
            return null;
        }
        FaixaRecibo faixaRecibo = new FaixaRecibo();
        faixaRecibo.setAtivo(Boolean.TRUE);
        // Start and end numbers arrive as text and are parsed as decimal longs; blank or
        // non-numeric text throws NumberFormatException.
        LongPeriodo periodo = new LongPeriodo(Long.valueOf(Long.parseLong(detalhe.getNumeroInicio())), Long.valueOf( Long.parseLong(detalhe.getNumeroFim())));
        faixaRecibo.setPeriodo(periodo);
        faixaRecibo.setNumeroPrefixo(detalhe.getPrefixo());
        faixaRecibo.setIdPrestadorContaJE(cabecalho.getSqPrestadorConta());
        return faixaRecibo;
    }
    
}
