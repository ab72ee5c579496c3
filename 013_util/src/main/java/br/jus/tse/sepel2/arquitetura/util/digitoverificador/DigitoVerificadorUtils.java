package br.jus.tse.sepel2.arquitetura.util.digitoverificador;

/**
 * Cálculo de dígitos verificadores pelo módulo 11 (CPF, CNPJ e Título Eleitoral).
 * <p>
 * Os dígitos do número são multiplicados, da direita para a esquerda, pelos pesos 2, 3, 4... reiniciando em 2 a cada
 * <code>denominador</code> pesos (CPF: denominador 10, pesos 2 a 11; CNPJ: denominador 8, pesos 2 a 9). O dígito é
 * 11 menos o resto da divisão da soma por 11; quando o resultado for 10 ou 11 o dígito é 0.
 * <p>
 * No Título Eleitoral (pesos crescentes da esquerda para a direita, terminando em 9) o cálculo é equivalente; a única
 * diferença é a exceção das UFs SP e MG: quando o resto da divisão for zero o dígito é 1.
 */
public final class DigitoVerificadorUtils {

	/**
	 * Módulo do cálculo.
	 */
	private static final int MODULO = 11;

	/**
	 * Peso inicial, aplicado ao dígito mais à direita.
	 */
	private static final int PESO_INICIAL = 2;

	private DigitoVerificadorUtils() {
		// Classe utilitária
	}

	/**
	 * Gera o dígito verificador do número informado.
	 * 
	 * @param numero número (somente dígitos) sobre o qual o dígito será calculado
	 * @param denominador quantidade de pesos antes de reiniciar a sequência em 2
	 * @return o dígito verificador ('0' a '9')
	 */
	public static char gerarDigitoVerificador(final String numero, final int denominador) {
		return gerarDigitoVerificador(numero, denominador, false);
	}

	/**
	 * Gera o dígito verificador do número informado.
	 * 
	 * @param numero número (somente dígitos) sobre o qual o dígito será calculado
	 * @param denominador quantidade de pesos antes de reiniciar a sequência em 2
	 * @param excecao verdadeiro quando o resto zero deve gerar o dígito 1 (Título Eleitoral de SP e MG)
	 * @return o dígito verificador ('0' a '9')
	 */
	public static char gerarDigitoVerificador(final String numero, final int denominador, final boolean excecao) {
		if (numero == null || numero.isEmpty()) {
			throw new IllegalArgumentException("Número para cálculo do dígito verificador não pode ser vazio ou nulo.");
		}
		if (denominador <= 0) {
			throw new IllegalArgumentException("Denominador do cálculo do dígito verificador deve ser positivo.");
		}
		int soma = 0;
		int posicao = 0;
		for (int i = numero.length() - 1; i >= 0; i--) {
			final char caracter = numero.charAt(i);
			if (!Character.isDigit(caracter)) {
				throw new IllegalArgumentException("Número para cálculo do dígito verificador deve conter somente dígitos: " + numero);
			}
			soma += Character.digit(caracter, 10) * (PESO_INICIAL + (posicao % denominador));
			posicao++;
		}
		final int resto = soma % MODULO;
		int digito = MODULO - resto;
		if (digito >= 10) {
			digito = (excecao && resto == 0) ? 1 : 0;
		}
		return Character.forDigit(digito, 10);
	}
}
