package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Implementação do validador do número do CRC.
 */
public class ValidadorNumeroCRC implements Validador<String> {

	/**
	 * One digit, two uppercase letters, six digits, a slash, one uppercase letter and one digit:
	 * 1+2+6+1+1+1 = 12 characters, matching TAMANHO_CRC. Example: "1SP123456/P9".
	 */
	public static final String MASCARA_CRC = "[0-9]{1}[A-Z]{2}[0-9]{6}[\\/][A-Z]{1}[0-9]{1}";
	public static final String MSG_INVALIDACAO_TAMANHHO_CRC = "Número de CRC inválido. Tamanho deve possuir 12 caracteres!";
	public static final String MSG_INVALIDACAO_MASCARA = "Número de CRC inválido!";
	public static final int TAMANHO_CRC = 12;
	private ResultadoValidacao resultadoValidacao;

	/**
	 * Retorna o resultado de validação do último CRC validado.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(final String numeroCRC) {
		if (StringUtils.isEmpty(numeroCRC)) {
			throw new IllegalArgumentException("Número de CRC não pode ser vazio ou nulo.");
		}
		boolean tamanhoValido = false;
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		tamanhoValido = validarTamanhoCRC(numeroCRC);

		// The mask is tried only on a 12-character value, so at most one message is added. Input
		// is not trimmed or upper-cased, so lowercase letters fail the mask.
		if (tamanhoValido) {
			if (!validarMascara(numeroCRC)) {
				this.resultadoValidacao.adicionarMensagemErro(MSG_INVALIDACAO_MASCARA);
			}
		} else {
			this.resultadoValidacao.adicionarMensagemErro(!tamanhoValido, MSG_INVALIDACAO_TAMANHHO_CRC);
		}
		return this.resultadoValidacao;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(final String numeroCRC) {
		return this.validar(numeroCRC).isValido();
	}

	/**
	 * Verifica se a mascara do CRC é válida.
	 * 
	 * @param numeroCRC
	 *            - Número do CRC.
	 * @return boolean
	 */
	private boolean validarMascara(final String numeroCRC) {
		// Repeats the length test so the method also returns false when called on its own.
		if (numeroCRC.length() == TAMANHO_CRC) {
			return numeroCRC.matches(MASCARA_CRC);
		} else {
			return false;
		}
	}

	/**
	 * Verifica se o número do CRC possui tamanho válido.
	 * 
	 * @param numeroCRC
	 *            - Número do CRC.
	 * @return boolean
	 */
	private boolean validarTamanhoCRC(String numeroCRC) {
		return numeroCRC.length() == TAMANHO_CRC;
	}
}
