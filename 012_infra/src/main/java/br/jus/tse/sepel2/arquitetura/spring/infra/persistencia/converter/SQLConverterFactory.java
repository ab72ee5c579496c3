package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter;

public final class SQLConverterFactory {

	/**
	 * Construtor Default, impede instanciar a classe.
	 */
	private SQLConverterFactory() {
		super();
	}
	
	
	/**
	 * Utilizada para fornecer a implementação da classe que ira fazer a convercao 
	 * da coluna.
	 * 
	 * @param dbType
	 * @return
	 */
	public static SQLConverter criarConverter(String dbType) {
		// A null type name, or one not ending in DATE or NUMBER, gets quoted string literals.
		SQLConverter conversor = new SQLStringConverter();
		
		if (dbType != null) {
			// Suffix test ignoring case, with DATE checked before NUMBER.
			if (dbType.toUpperCase().endsWith("DATE")) { //$NON-NLS-1$
				conversor = new SQLDateConverter();
			} else {
				if (dbType.toUpperCase().endsWith("NUMBER")) { //$NON-NLS-1$
					conversor = new SQLNumberConverter();	
				}
			}
		}
		
		return conversor;
	}
}
