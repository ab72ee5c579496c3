package br.jus.tse.sepel2.arquitetura.api.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.io.Serializable;

/**
 * Estratégia que gera o valor da chave primária de uma entidade antes da inserção.
 */
public interface AgileGeradorChavePrimariaStrategy extends Serializable {

	/**
	 * Preenche na entidade a propriedade da chave primária com um novo valor.
	 *
	 * @param entity entidade
	 * @param nomeChavePrimaria nome da propriedade da chave primária
	 */
	void gerarChavePrimaria(Object entity, String nomeChavePrimaria) throws PersistenciaException;

	/**
	 * @param entity entidade
	 * @return nome da sequence que fornece a chave primária da entidade
	 */
	String getNameSequence(Object entity);

	/**
	 * @param agileDAO DAO usado para obter a conexão
	 */
	void setAgileDAO(AgileDAO agileDAO);
}
