/*
 * Contract for receipt-number strategies: build and check a prefix from a provider, rebuild a
 * provider from a prefix, name the delivery file, and expose the display mask.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

public interface GeradorNumeroReciboStrategy {

	String MASCARA_RECIBO_2012 = "A####.#####.AA.######";

	String MASCARA_RECIBO_2014 = "A####.##.#####.AA.######";

	String gerarPrefixoNumeroRecibo(Prestador prestador);

	Prestador criarPrestador(String numero);

	boolean validarNumeroRecibo(String numero, Prestador prestador);

	String gerarNomeArquivoEntregaPrestacao(Prestador prestador);

	String getFormatoMascara();

}
