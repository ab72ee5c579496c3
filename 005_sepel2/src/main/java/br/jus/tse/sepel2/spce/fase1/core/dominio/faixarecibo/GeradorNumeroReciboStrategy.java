/*
 * Contract for a receipt-prefix scheme that builds and checks a prestador's prefix, rebuilds a
 * prestador from one, and names delivery files.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

public interface GeradorNumeroReciboStrategy {

	String gerarPrefixoNumeroRecibo(Prestador prestador);

	Prestador criarPrestador(String prefixo);

	boolean validarNumeroRecibo(String numero, Prestador prestador);
	
	String gerarNomeArquivoEntregaPrestacao(Prestador prestador);
}
