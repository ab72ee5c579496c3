package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parâmetros que podem compor uma {@link Message} trocada entre o cliente e o
 * servidor de recepção de arquivos. Na mensagem, cada parâmetro aparece como
 * <code>CHAVE=valor;</code>, na ordem em que os parâmetros estão declarados
 * aqui (ver {@link #getSortedParameters()}).
 */
public enum Parameter {

	/** Tipo da mensagem ({@link MessageType}). Sempre o primeiro parâmetro. */
	MESSAGE_TYPE(MessageType.class),
	/** Identificador da sessão de transmissão criada pelo servidor. */
	SESSION_ID(String.class),
	/** Código numérico do tipo de arquivo transmitido. */
	FILE_TYPE(String.class),
	/** Nome do arquivo transmitido. */
	FILE_NAME(String.class),
	/** Tamanho do arquivo completo, em bytes. */
	FILE_FULL_SIZE(Long.class),
	/** Checksum MD5 do arquivo completo. */
	FILE_FULL_HASH(String.class),
	/** Quantidade de segmentos em que o arquivo é transmitido. */
	NUMBER_OF_SEGMENTS(Integer.class),
	/** Tamanho máximo, em bytes, de um segmento. */
	MAX_SEGMENT_LENGTH(Integer.class),
	/** Índice (a partir de zero) do segmento transmitido. */
	SEGMENT_NUMBER(Integer.class),
	/** Tamanho, em bytes, dos bytes transmitidos logo após a mensagem. */
	SEGMENT_SIZE(Long.class),
	/** Checksum MD5 dos bytes transmitidos logo após a mensagem. */
	SEGMENT_HASH(String.class),
	/** Forma de transmissão autorizada pelo servidor. */
	TRANSMISSION_TYPE_ALLOWED(TransmissionType.class),
	/** Indica se a sessão informada existe no servidor. */
	SESSION_EXISTS(Boolean.class),
	/** Indica se a transmissão do arquivo foi concluída. */
	TRANSMISSION_IS_CONCLUDED(Boolean.class),
	/** Segmentos que o servidor ainda não recebeu. */
	PENDING_SEGMENTS(IntegerList.class),
	/** Resultado da validação do arquivo recebido (recibo). */
	VALIDATION_RESULT(String.class),
	/** Código do erro negocial ou do erro interno do servidor. */
	ERROR_CODE(String.class),
	/** Mensagem de erro (uso local do cliente). */
	ERROR_MESSAGE(String.class),
	/** Observação que acompanha um erro. */
	OBSERVATION(String.class),
	/** Codificação de caracteres da máquina cliente. */
	HOST_ENCODING(String.class),
	/** IP da máquina cliente. */
	HOST_IP(String.class),
	/** Versão do Java da máquina cliente. */
	HOST_JAVA_VERSION(String.class),
	/** Máquina virtual Java da máquina cliente. */
	HOST_JAVA_VM(String.class),
	/** Sistema operacional da máquina cliente. */
	HOST_OPERATING_SYSTEM(String.class),
	/** País do usuário da máquina cliente. */
	USER_COUNTRY(String.class),
	/** Idioma do usuário da máquina cliente. */
	USER_LANGUAGE(String.class);

	private static final List<Parameter> PARAMETROS_ORDENADOS = Collections.unmodifiableList(Arrays.asList(values()));

	private final Class<?> valueType;

	private Parameter(Class<?> valueType) {
		this.valueType = valueType;
	}

	/**
	 * @return classe do valor aceito pelo parâmetro.
	 */
	public Class<?> getValueType() {
		return valueType;
	}

	/**
	 * Converte o valor do parâmetro, tal como escrito na mensagem, no objeto da
	 * classe do parâmetro.
	 * 
	 * @param valor valor em texto
	 * @return valor convertido
	 */
	public Object castValue(String valor) {
		if (valor == null) {
			return null;
		}
		if (valueType == String.class) {
			return valor;
		} else if (valueType == Integer.class) {
			return Integer.valueOf(valor);
		} else if (valueType == Long.class) {
			return Long.valueOf(valor);
		} else if (valueType == Boolean.class) {
			return Boolean.valueOf(valor);
		} else if (valueType == MessageType.class) {
			return MessageType.valueOf(valor);
		} else if (valueType == TransmissionType.class) {
			return TransmissionType.valueOf(valor);
		} else if (valueType == IntegerList.class) {
			return IntegerList.fromString(valor);
		}
		throw new IllegalArgumentException(String.format("Parâmetro %s: tipo %s não suportado.", name(), valueType));
	}

	/**
	 * Recupera o parâmetro pela chave usada na mensagem.
	 * 
	 * @param chave chave do parâmetro
	 * @return parâmetro
	 * @throws IllegalArgumentException se a chave não corresponder a nenhum parâmetro
	 */
	public static Parameter retrieveByKey(String chave) {
		for (Parameter parameter : PARAMETROS_ORDENADOS) {
			if (parameter.toString().equals(chave)) {
				return parameter;
			}
		}
		throw new IllegalArgumentException(String.format("Parâmetro desconhecido: %s", chave));
	}

	/**
	 * @return todos os parâmetros, na ordem em que aparecem nas mensagens.
	 */
	public static List<Parameter> getSortedParameters() {
		return PARAMETROS_ORDENADOS;
	}
}
