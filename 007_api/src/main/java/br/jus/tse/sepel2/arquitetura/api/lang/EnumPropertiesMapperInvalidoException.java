package br.jus.tse.sepel2.arquitetura.api.lang;

/**
 * Falha ao carregar o mapeamento (arquivo de propriedades) dos valores de um Enum.
 */
public class EnumPropertiesMapperInvalidoException extends Sepel2RuntimeException {

	private static final long serialVersionUID = 6910452235907861217L;

	public EnumPropertiesMapperInvalidoException() {
		super();
	}

	public EnumPropertiesMapperInvalidoException(String mensagem) {
		super(mensagem);
	}

	public EnumPropertiesMapperInvalidoException(Throwable causa) {
		super(causa);
	}

	public EnumPropertiesMapperInvalidoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
