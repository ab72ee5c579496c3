/*
 * Specification for RegistroErro whose validation applies no rules.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

public class RegistroErroEspecificacao extends AbstractEspecificacao<RegistroErro> {

	private static final long serialVersionUID = -1155613321347159506L;	
	
	@Override
	public ResultadoValidacao validar(RegistroErro registroErro) {
		// Returns a new, empty result on each call, so every RegistroErro passed in, including
		// null, validates without messages.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		return this.resultadoValidacao;
	}
	
}
