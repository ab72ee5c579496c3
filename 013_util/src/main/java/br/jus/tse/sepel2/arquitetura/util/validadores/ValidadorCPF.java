package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.digitoverificador.DigitoVerificadorUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Implementação do validador de CPF. A máscara do CPF é '000.000.000-00'.
 */
public final class ValidadorCPF implements Validador<String> {

	/**
	 * Tamanho do CPF.
	 */
	private static final int TAMANHO_CPF = 11;
	/**
	 * Denominador da divisão do módulo utilizada na verificação do dígito verificador do CPF.
	 */
	private static final int DENOMINADOR_DIVISAO_MODULO = 10;
	/**
	 * Índice do decimo dígito do CPF.
	 */
	private static final int INDICE_DECIMO_DIGITO_CPF = 9;
	/**
	 * Índice do decimo primeiro dígito do CPF.
	 */
	private static final int INDICE_DECIMO_PRIMEIRO_DIGITO_CPF = 10;
	/**
	 * Objeto contendo as mensagens de validação.
	 */
	private ResultadoValidacao resultadoValidacao;
	/**
	 * Mensagem exibida quando os números do CPF forem diferentes do tamanho esperado.
	 */
	public static final String MSG_INVALIDACAO_TAMANHO_INVALIDO = "CPF com tamanho diferente de 11 dígitos.";
	/**
	 * Mensagem exibida quando o dígito verificador do CPF é inválido.
	 */
	public static final String MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO = "Dígito verificador do CPF inválido.";
	/**
	 * Mensagem exibida quando todos os dígitos do CPF são iguais.
	 */
	public static final String MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS = "CPF com todos os números iguais.";

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(String cpf) {
		// Null or empty input throws instead of adding a message.
		if (StringUtils.isEmpty(cpf)) {
			throw new IllegalArgumentException("CPF não pode ser vazio ou nulo.");
		}

		// Replaced on each call; the getter exposes only the latest result.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		String cpfLimpo = cpf;
		cpfLimpo = StringUtils.retirarMascaraDeNumero(cpfLimpo);

		// Length and repeated-digit checks both run, so a value can carry both messages.
		this.resultadoValidacao.adicionarMensagemErro(!validarTamanho(cpfLimpo), MSG_INVALIDACAO_TAMANHO_INVALIDO);
		this.resultadoValidacao.adicionarMensagemErro(!validarNumerosDiferentes(cpfLimpo), MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS);

		// The early return keeps the check-digit test from reading positions 9 and 10 of a value
		// shorter than 11 characters, where charAt would throw.
		if (this.resultadoValidacao.hasMensagens()) {
			return this.resultadoValidacao;
		}

		this.resultadoValidacao.adicionarMensagemErro(!validarDigitoVerificador(cpfLimpo), MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO);

		return this.resultadoValidacao;
	}

	/**
	 * Verifica se o dígito verificador do CPF é válido.
	 * 
	 * @param cpfLimpo
	 *            -
	 * @return Verdadeiro caso o dígito seja válido.
	 */
	private boolean validarDigitoVerificador(String cpfLimpo) {
		// Digit 10 is recomputed from the first nine and digit 11 from the first ten, digit 10
		// included. Both use the modulus parameter 10.
		return cpfLimpo.charAt(INDICE_DECIMO_DIGITO_CPF) == DigitoVerificadorUtils.gerarDigitoVerificador(cpfLimpo.substring(0,
				INDICE_DECIMO_DIGITO_CPF), DENOMINADOR_DIVISAO_MODULO)
				&& cpfLimpo.charAt(INDICE_DECIMO_PRIMEIRO_DIGITO_CPF) == DigitoVerificadorUtils.gerarDigitoVerificador(cpfLimpo.substring(0,
						INDICE_DECIMO_PRIMEIRO_DIGITO_CPF), DENOMINADOR_DIVISAO_MODULO);
	}

	/**
	 * Verifica se os números do valor do CPF são iguais.
	 * 
	 * @param cpfLimpo
	 *            -
	 * @return Verdadeiro caso pelo menos um dos dígitos seja diferente do restante.
	 */
	private boolean validarNumerosDiferentes(String cpfLimpo) {
		// Rejects a value made of one repeated digit, such as "22222222222", whatever its length.
		for (Character digito : "0123456789".toCharArray()) {
			if (org.apache.commons.lang.StringUtils.containsOnly(cpfLimpo, digito.toString())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Verifica se o tamanho do CPF é o esperado.
	 * 
	 * @param cpfLimpo
	 *            -
	 * @return Verdadeiro caso o tamanho seja válido.
	 */
	private boolean validarTamanho(String cpfLimpo) {
		return cpfLimpo.length() == TAMANHO_CPF;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(String cpf) {
		return this.validar(cpf).isValido();
	}

	/**
	 * Retorna o resultado de validação do último CPF validado.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}
}
