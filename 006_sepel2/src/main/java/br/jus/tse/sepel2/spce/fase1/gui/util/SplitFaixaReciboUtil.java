/*
 * Converts between two forms of receipt ranges. One split parses a text sequence such as 7;3;1-4
 * into range objects. The other collapses an ordered list of receipt numbers into a
 * comma-separated text of runs with consecutive suffixes, using ReciboEleitoralUtil for the
 * prefix/suffix split. Neither keeps state between calls.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Classe util para split das faixas de recibos
 * 
 *
 */
public class SplitFaixaReciboUtil {

    private static final String A_PARTE_INTEIRA = "A parte inteira do recibo eleitoral deve ter no máximo 6 dígitos.";
    private static final String DASH = "-";

    /**
     * Realiza o split da sequencia passada por parâmetros
     *
     * @return
     */
    public static List<FaixaRecibo> split(String sequencia) {
        List<FaixaRecibo> faixaRecibos = new ArrayList<FaixaRecibo>();
        StringTokenizer stPontoVirgula = new StringTokenizer(sequencia, ";");

        // TreeMaps drop duplicates and sort: single numbers in numeric order, dashed ranges in
        // string order, so 10-12 comes before 2-5.
        Map<Long, Long> mapFaixaIsolada = new TreeMap<>();
        Map<String, String> mapFaixaSequencia = new TreeMap<>();

        while (stPontoVirgula.hasMoreElements()) {
            String elemento = stPontoVirgula.nextToken();

            if (!elemento.contains(DASH)) {
                // The length check runs before parsing; a non-numeric or empty token still fails
                // in Long.parseLong with NumberFormatException.
                if (elemento.length() > 6) {
                    throw new Sepel2RuntimeException(A_PARTE_INTEIRA);
                }

                mapFaixaIsolada.put(Long.parseLong(elemento), Long.parseLong(elemento));
            } else if (elemento.contains(DASH)) {
                // Every dash-separated part is length-checked, but only the first two parts are
                // used when the range is built below.
                for (String parte : elemento.split(DASH)) {
                    if (parte.length() > 6) {
                        throw new Sepel2RuntimeException(A_PARTE_INTEIRA);
                    }
                }

                mapFaixaSequencia.put(elemento, elemento);
            }
        }

        Set<Long> setFaixaIsolada = mapFaixaIsolada.keySet();

        // Single numbers are emitted first, each as a range from itself to itself; e.g. 7;3;1-4;3
        // gives 3-3, 7-7, then 1-4.
        for (Iterator<Long> it = setFaixaIsolada.iterator(); it.hasNext();) {
            Long faixaUnica = it.next();
            FaixaRecibo faixaRecibo = new FaixaRecibo(faixaUnica, faixaUnica);
            faixaRecibos.add(faixaRecibo);
        }

        Set<String> setFaixaSequencia = mapFaixaSequencia.keySet();

        for (Iterator<String> itFaixaSequencia = setFaixaSequencia.iterator(); itFaixaSequencia.hasNext();) {
            String faixaSequencia = itFaixaSequencia.next();
            String[] numeros = faixaSequencia.split(DASH);
            Long primeiroNumero = Long.parseLong(numeros[0]);
            Long segundoNumero = Long.parseLong(numeros[1]);
            // A reversed range such as 9-5 is dropped silently rather than rejected.
            if (primeiroNumero <= segundoNumero) {
                FaixaRecibo faixaRecibo = new FaixaRecibo(primeiroNumero, segundoNumero);
                faixaRecibos.add(faixaRecibo);
            }

        }

        return faixaRecibos;
    }

    /**
     * Split de recibos eleitorais.
     *
     * @param recibos Lista com números dos recibos utilizados.
     * @return
     * @throws NumberFormatException
     */
    public static String split(List<ReciboDTO> recibos) throws NumberFormatException {
        // Input order is kept as given: runs are found only between neighbours in the list, so the
        // caller must sort it for runs to merge.
        ErroUtils.verificarObjetoObrigatorio(recibos, "A lista com recibos é obrigatória!");
        List<FaixaRecibo> faixaRecibos = new ArrayList<FaixaRecibo>();
        if (recibos.size() > 0) {
            FaixaRecibo faixaRecibo = null;
            // Hold the previous receipt's suffix and prefix, against which each new receipt is
            // compared.
            int sufixoAnterior = 0;
            String prefixoAnterior = "";

            for (ReciboDTO reciboDTO : recibos) {
                if (faixaRecibo == null) {
                    // Primeira Faixa
                    sufixoAnterior = Integer.parseInt(ReciboEleitoralUtil.getSufixo(reciboDTO.getNumeroRecibo()));
                    prefixoAnterior = ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo());
                    faixaRecibo = new FaixaRecibo();
                    faixaRecibo.setNumeroPrefixo(ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo()));
                    // Integer.toString drops the suffix's leading zeros, so 000005 is stored as 5.
                    faixaRecibo.setInicio(Integer.toString(sufixoAnterior));
                } else {
                    int sufixoAtual = Integer.parseInt(ReciboEleitoralUtil.getSufixo(reciboDTO.getNumeroRecibo()));
                    String prefixoAtual = ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo());

                    // A gap in the suffix or a change of prefix closes the current range and opens
                    // a new one; with suffixes 000001, 000002, 000005 under one prefix this gives
                    // ranges 1 to 2 and 5 to 5, and a repeated suffix also starts a new range.
                    if ((sufixoAnterior != (sufixoAtual - 1)) | !prefixoAnterior.equals(prefixoAtual)) {
                        faixaRecibo.setFim(Integer.toString(sufixoAnterior));
                        faixaRecibos.add(faixaRecibo);

                        faixaRecibo = new FaixaRecibo();
                        faixaRecibo.setNumeroPrefixo(ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo()));
                        faixaRecibo.setInicio(Integer.toString(sufixoAtual));
                    }

                    sufixoAnterior = sufixoAtual;
                    prefixoAnterior = prefixoAtual;
                }

                // Fim da faixa atual
                faixaRecibo.setFim(Integer.toString(sufixoAnterior));
            }
            // Adiciona a ultima faixa
            faixaRecibos.add(faixaRecibo);

            StringBuilder builder = new StringBuilder();

            for (FaixaRecibo faixaRecibo1 : faixaRecibos) {
                builder.append(faixaRecibo1);
                builder.append(", ");
            }

            if (!builder.toString().isEmpty()) {
                // Cuts at the last comma, which is the one appended after the final range,
                // removing the trailing separator.
                return builder.toString().substring(0, builder.toString().lastIndexOf(","));
            }
        }
        // An empty list yields an empty string; a null list is rejected earlier by
        // verificarObjetoObrigatorio.
        return "";
    }

}
