package br.jus.tse.sepel2.arquitetura.api.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.io.Serializable;

/**
 * Estratégia que fornece o nome da tabela de uma entidade.
 */
public interface AgileGeradorNomeTabelaStrategy extends Serializable {

	/**
	 * @param entity entidade
	 * @return nome da tabela
	 */
	String criarNomeTabela(Object entity) throws PersistenciaException;
}
