package br.jus.tse.sepel2.spce.componentes.textos.inputverifier;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorTituloEleitoral;

/**
 * Verifica o número de título de eleitor digitado no campo (tamanho e dígitos
 * verificadores).
 */
public class TituloEleitorInputVerifier extends DocumentoInputVerifier {

	@Override
	protected boolean isNumeroValido(final String numero) {
		return StringUtils.isNumerico(numero) && new ValidadorTituloEleitoral().isValido(numero);
	}
}
