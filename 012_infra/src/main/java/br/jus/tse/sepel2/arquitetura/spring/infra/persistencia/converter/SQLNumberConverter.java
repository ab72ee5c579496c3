/*
 * Writes a value into SQL as its plain toString, unquoted, as NUMBER columns need, e.g. Integer 7
 * becomes 7; null stays null.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;

public class SQLNumberConverter implements SQLConverter {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 876638656983802114L;

	@Override
	public String convert(Object object) throws Sepel2Exception {
		if (object == null) {
			return null;
		}
		return object.toString();
	}
}
