/*
 * Renders a java.util.Date as a to_date(...) call for generated SQL, e.g. to_date('dd/MM/yyyy
 * HH:mm:ss text', 'DD/MM/YYYY HH24:MI:SS'); null returns null.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SQLDateConverter implements SQLConverter {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 876638656983802114L;

	
	@Override
	public String convert(Object object) throws Sepel2Exception {
		
		if (object == null) {
			return null;
		}
		if (object instanceof Date) {
			// This Java pattern and the database mask on the next lines describe the same layout,
			// so both must change together.
			String pattern = "dd/MM/yyyy HH:mm:ss";
		    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		    
			StringBuffer aux = new StringBuffer();
		    
		    aux.append("to_date('");
		    aux.append(simpleDateFormat.format((Date) object));
		    aux.append("', 'DD/MM/YYYY HH24:MI:SS')"); //$NON-NLS-1$
		    
		    return aux.toString();
		    
		} else {
			// Non-Date input raises the unchecked InvalidParameterException, not Sepel2Exception.
			throw new InvalidParameterException("Objeto não é do tipo " + Date.class);
		}

	}

}
