package br.jus.tse.sepel2.arquitetura.api.infra.validador;

/**
 * Validador de um valor do tipo T.
 *
 * @param <T> tipo do valor validado
 */
public interface Validador<T> {

	/**
	 * Valida o valor informado.
	 *
	 * @param t valor a validar
	 * @return resultado da validação com as mensagens produzidas
	 */
	ResultadoValidacao validar(T t);

	/**
	 * @param t valor a validar
	 * @return true se a validação não produziu erros
	 */
	boolean isValido(T t);
}
