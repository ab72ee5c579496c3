package br.jus.tse.sepel2.spce.componentes.textos.inputverifier;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorCPF;

/**
 * Verifica o número de CPF digitado no campo (tamanho e dígitos
 * verificadores).
 */
public class CPFInputVerifier extends DocumentoInputVerifier {

	@Override
	protected boolean isNumeroValido(final String numero) {
		return StringUtils.isNumerico(numero) && new ValidadorCPF().isValido(numero);
	}
}
