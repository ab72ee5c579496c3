package br.jus.tse.sepel2.arquitetura.api.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;

import java.io.Serializable;

/**
 * Especificação (regra de domínio) que valida um objeto do tipo T.
 *
 * @param <T> tipo do objeto validado
 */
public interface Especificacao<T> extends Serializable {

	/**
	 * @return código da regra
	 */
	String getCodigo();

	/**
	 * @return descrição da regra
	 */
	String getDescricao();

	/**
	 * Valida o objeto e devolve o resultado com as mensagens produzidas.
	 *
	 * @param t objeto a validar
	 * @return resultado da validação
	 */
	ResultadoValidacao validar(T t);

	/**
	 * @param t objeto a validar
	 * @return true se o objeto satisfaz a especificação
	 */
	boolean isValido(T t);

	/**
	 * @return resultado da última validação realizada
	 */
	ResultadoValidacao getResultadoValidacao();
}
