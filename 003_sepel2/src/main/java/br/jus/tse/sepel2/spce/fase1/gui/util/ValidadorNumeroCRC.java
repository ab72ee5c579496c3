/*
 * Checks a CRC number written as a two-letter UF, one separator character and six digits,
 * optionally followed by a slash and more text. Each call to validar builds a fresh result and
 * also keeps it for getResultadoValidacao.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

public class ValidadorNumeroCRC implements Validador<String> {

    private ResultadoValidacao resultadoValidacao;

    public ResultadoValidacao getResultadoValidacao() {
    	return resultadoValidacao;
    }
    
    /** {@inheritDoc} */
    @Override
    public ResultadoValidacao validar(final String numeroCRC) {
    	final boolean existeNumero = StringUtils.isNotEmpty(numeroCRC); 
    	// A null or empty input yields a result with no messages, so it counts as valid.
    	this.resultadoValidacao = new ResultadoValidacaoImpl();
    	if (existeNumero && numeroCRC.length() > 1) {
    	    String uf = numeroCRC.substring(0, 2);
    	    resultadoValidacao.adicionarMensagemErro(!UF.isValida(uf), "UF e Nº CRC '" + numeroCRC + "' é inválido!");
    	    // Only for a two-character input, this repeats the UF error with a note that the
    	    // number is incomplete.
    	    if (numeroCRC.length() < 3) {
                resultadoValidacao.adicionarMensagemErro(!UF.isValida(uf), "UF e Nº CRC '" + numeroCRC + "' é inválido! Número incompleto.");
            }
    	    boolean numeroValido = false;
    	    if (numeroCRC.length() > 3) {
    	        // The character at index 2 is skipped unchecked; e.g. SP-123456/O yields 123456,
    	        // six digits, so it passes, while SP-12345 fails.
    	        String []numeros = numeroCRC.substring(3).split("/");
    	        if (numeros.length > 0 && numeros[0].trim().length() == 6 && StringUtils.isNumerico(numeros[0].trim())) {
    	            //Tamanho do numero está OK!
    	            numeroValido = true;
    	        }
    	    }
    	    resultadoValidacao.adicionarMensagemErro(!numeroValido,
    	            "UF e Nº CRC '" + numeroCRC + "' é inválido! Número incompleto, informe o número no formato AA-NNNNNN/?.");
    	} else if (existeNumero) {
    	    resultadoValidacao.adicionarMensagemErro(true, "UF e Nº CRC '" + numeroCRC + "' é inválido!");
    	}
    	
    	return this.resultadoValidacao;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isValido(final String numeroCRC) {
    	// Because this runs validar, it also replaces the stored result.
    	return validar(numeroCRC).isValido();
    }
    
}
