package br.jus.tse.sepel2.arquitetura.api.infra.persistencia;

import java.io.Serializable;

/**
 * Objeto de retorno (callback) associado a um {@link AgileDAO}.
 */
public interface AgileDAOCallback extends Serializable {

}
