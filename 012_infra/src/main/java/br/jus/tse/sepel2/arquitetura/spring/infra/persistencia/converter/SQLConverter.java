/*
 * Contract for turning one Java value into a text fragment spliced directly into SQL.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;

import java.io.Serializable;

public interface SQLConverter extends Serializable {
	public String convert(final Object object) throws Sepel2Exception;
}
