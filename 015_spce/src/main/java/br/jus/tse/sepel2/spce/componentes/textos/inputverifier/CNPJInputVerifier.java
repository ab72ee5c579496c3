package br.jus.tse.sepel2.spce.componentes.textos.inputverifier;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorCNPJ;

/**
 * Verifica o número de CNPJ digitado no campo (tamanho e dígitos
 * verificadores).
 */
public class CNPJInputVerifier extends DocumentoInputVerifier {

	@Override
	protected boolean isNumeroValido(final String numero) {
		return StringUtils.isNumerico(numero) && new ValidadorCNPJ().isValido(numero);
	}
}
