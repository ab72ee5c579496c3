package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.digitoverificador.DigitoVerificadorUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Implementação do validador de CNPJ. A máscara do CNPJ é '00.000.000/0001-00'.
 */
public final class ValidadorCNPJ implements Validador<String> {

	/**
	 * Tamanho do CNPJ.
	 */
	private static final int TAMANHO_CNPJ = 14;
	/**
	 * Denominador da divisão do módulo utilizada na verificação do dígito verificador do CNPJ.
	 */
	private static final int DENOMINADOR_DIVISAO_MODULO = 8;
	/**
	 * Índice do decimo terceiro dígito do CNPJ.
	 */
	private static final int INDICE_DECIMO_TERCEIRO_DIGITO_CNPJ = 12;
	/**
	 * Índice do decimo quarto dígito do CNPJ.
	 */
	private static final int INDICE_DECIMO_QUARTO_DIGITO_CNPJ = 13;
	/**
	 * Objeto contendo as mensagens de validação.
	 */
	private ResultadoValidacao resultadoValidacao;
	/**
	 * Mensagem exibida quando os números do CNPJ forem diferentes do tamanho esperado.
	 */
	public static final String MSG_INVALIDACAO_TAMANHO_INVALIDO = "CNPJ com tamanho diferente de 14 dígitos.";
	/**
	 * Mensagem exibida quando o dígito verificador do CNPJ é inválido.
	 */
	public static final String MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO = "Dígito verificador do CNPJ inválido.";
	/**
	 * Mensagem exibida quando todos os dígitos do CNPJ são iguais.
	 */
	public static final String MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS = "CNPJ com todos os números iguais.";

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(String cnpj) {
		// Null or empty input throws rather than producing a validation message.
		if (StringUtils.isEmpty(cnpj)) {
			throw new IllegalArgumentException("CNPJ não pode ser vazio ou nulo.");
		}

		// Replaced on each call; getResultadoValidacao returns only the result of the latest call.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		String cnpjLimpo = cnpj;
		cnpjLimpo = StringUtils.retirarMascaraDeNumero(cnpjLimpo);

		// Length and repeated digits are both checked before returning, so a value can collect
		// both messages.
		if (!validarTamanho(cnpjLimpo)) {
			this.resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(MSG_INVALIDACAO_TAMANHO_INVALIDO));
		}
		if (!validarNumerosDiferentes(cnpjLimpo)) {
			this.resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS));
		}

		// This return is required: the check-digit test reads positions 12 and 13, and on a
		// shorter value charAt would throw instead of yielding a message.
		if (this.resultadoValidacao.hasMensagens()) {
			return this.resultadoValidacao;
		}

		if (!validarDigitoVerificador(cnpjLimpo)) {
			this.resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory
					.criarMensagemErro(MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO));
		}

		return this.resultadoValidacao;
	}

	/**
	 * Verifica se o dígito verificador do CNPJ é válido.
	 * 
	 * @param cnpjLimpo
	 *            -
	 * @return Verdadeiro caso o dígito seja válido.
	 */
	private boolean validarDigitoVerificador(String cnpjLimpo) {
		// The 13th digit is recomputed from the first 12 and the 14th from the first 13, the 13th
		// included. Both calls pass the modulus parameter 8, and both digits must match.
		return cnpjLimpo.charAt(INDICE_DECIMO_TERCEIRO_DIGITO_CNPJ) == DigitoVerificadorUtils.gerarDigitoVerificador(cnpjLimpo.substring(0,
				INDICE_DECIMO_TERCEIRO_DIGITO_CNPJ), DENOMINADOR_DIVISAO_MODULO)
				&& cnpjLimpo.charAt(INDICE_DECIMO_QUARTO_DIGITO_CNPJ) == DigitoVerificadorUtils.gerarDigitoVerificador(cnpjLimpo.substring(0,
						INDICE_DECIMO_QUARTO_DIGITO_CNPJ), DENOMINADOR_DIVISAO_MODULO);
	}

	/**
	 * Verifica se os números do valor do CNPJ são iguais.
	 * 
	 * @param cnpjLimpo
	 *            -
	 * @return Verdadeiro caso pelo menos um dos dígitos seja diferente do restante.
	 */
	private boolean validarNumerosDiferentes(String cnpjLimpo) {
		// Rejects a value made of one repeated digit, such as "11111111111111". The test does not
		// depend on the length.
		for (Character digito : "0123456789".toCharArray()) {
			if (org.apache.commons.lang.StringUtils.containsOnly(cnpjLimpo, digito.toString())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Verifica se o tamanho do CNPJ é o esperado.
	 * 
	 * @param cnpjLimpo
	 *            -
	 * @return Verdadeiro caso o tamanho seja válido.
	 */
	private boolean validarTamanho(String cnpjLimpo) {
		return cnpjLimpo.length() == TAMANHO_CNPJ;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(String cnpj) {
		return this.validar(cnpj).isValido();
	}

	/**
	 * Retorna o resultado de validação do último CNPJ validado.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}
}
