/*
 * Offers static start and stop calls for the embedded H2 database server, usable without any
 * Spring bean.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

public class AplicacaoManipulacaoArquivos {

	public static void fecharServidorBancoDados() {
		Sepel2H2Server.fecharServidorBancoDados();
	}
	
	public static void iniciarServidorBancoDados() {
		Sepel2H2Server.iniciarServidorBancoDados();
	}
}
