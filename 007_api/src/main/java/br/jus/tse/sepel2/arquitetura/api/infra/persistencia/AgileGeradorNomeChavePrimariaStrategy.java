package br.jus.tse.sepel2.arquitetura.api.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.io.Serializable;

/**
 * Estratégia que fornece o nome da chave primária de uma entidade.
 */
public interface AgileGeradorNomeChavePrimariaStrategy extends Serializable {

	/**
	 * @param entity entidade
	 * @return nome da chave primária
	 */
	String criarNomeChavePrimaria(Object entity) throws PersistenciaException;
}
