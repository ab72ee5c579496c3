/*
 * Holds a typed key-value message keyed by Parameter, which is read from and written to a
 * "KEY=value;" text form. fromString splits the text, and the map constructor resolves each key
 * and casts its value. validar then checks that a MESSAGE_TYPE entry exists and that every
 * parameter that type requires is present. toString writes the entries in Parameter's sorted
 * order, and toStringWithValidation reruns validar and bounds the encoded length.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections15.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Message {

	/**
	 * These are inclusive byte bounds enforced by toStringWithValidation: 10 or 3999 bytes pass,
	 * while 9 or 4000 fail.
	 */
	public static final int TAMANHO_MINIMO_MENSAGEM = 10;
	public static final int TAMANHO_MAXIMO_MENSAGEM = 3999;
	private static final String SEPARATOR =";";
	private static final Logger LOGGER = LoggerFactory.getLogger(Message.class);

	private final Map<Parameter, Object> parameters;

	/**
	 * This only resolves and converts each entry through Parameter and does no required-parameter
	 * check, which is why fromString calls validar right after.
	 */
	public Message(Map<String, String> params) {
		logSuppliedParamsIfInfoEnabled(params);

		this.parameters = new HashMap<>();
		for (String key : params.keySet()) {
			Parameter parameter = Parameter.retrieveByKey(castParameter(key));
			String parameterValueAsString = params.get(castParameter(key));
			Object parameterValue = parameter.castValue(parameterValueAsString);
			this.parameters.put(parameter, parameterValue);
		}

	}

	/**
	 * Starts with only the type entry. Callers add the rest with addParameter, and the required
	 * set is checked only when toStringWithValidation runs.
	 */
	public Message(MessageType messageType) {
		this.parameters = new HashMap<>();
		this.parameters.put(Parameter.MESSAGE_TYPE, messageType);
	}

	private String castParameter(String parameterValueAsString) {
		return parameterValueAsString;
	}

	private void validar() {
		Parameter parameterMessageType = Parameter.MESSAGE_TYPE;
		// Checked before getType, which would return null here and make getParametrosObrigatorios
		// throw a NullPointerException instead of this message.
		if (!this.parameters.containsKey(parameterMessageType)) {
			throw new IllegalArgumentException(String.format(
					"Não foi encontrado na mensagem parâmetro com a chave %s\nParametros: %s",
					Parameter.MESSAGE_TYPE, this.parameters));
		}

		MessageType messageType = getType();
		Set<Parameter> expectedParameters = messageType.getParametrosObrigatorios();
		Set<Parameter> actualParameters = this.parameters.keySet();

		// Passes when every required parameter is present as a key. Extra parameters beyond the
		// required set are allowed.
		if (!CollectionUtils.isSubCollection(expectedParameters, actualParameters)) {
			throw new IllegalArgumentException(String.format("Message Type: %s. %s", messageType,
					getMessageInvalidParameters(expectedParameters, actualParameters)));
		}
	}

	/**
	 * Lists the missing, required and found parameters. Each name is followed by a comma,
	 * including the last one, as in "[B,]".
	 */
	private String getMessageInvalidParameters(Set<Parameter> expectedParameters, Set<Parameter> actualParameters) {
		StringBuilder sb = new StringBuilder("Params não encontrados: [");
		Collection<Parameter> subtract = CollectionUtils.subtract(expectedParameters, actualParameters);
		for (Parameter notFound : subtract) {
			sb.append(notFound.toString()).append(",");
		}
		sb.append("] ");

		sb.append("Params esperados na mensagem: [");
		for (Parameter expected : expectedParameters) {
			sb.append(expected.toString()).append(",");
		}

		sb.append("]. Parms encontrados para uma mensagem do tipo ").append(getType().toString()).append(": [");
		for (Parameter actual : actualParameters) {
			sb.append(actual.toString()).append(",");
		}
		sb.append("].");

		return sb.toString();
	}

	private void logSuppliedParamsIfInfoEnabled(Map<String, String> params) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Paramêtros usados na montagem da mensagem:");

			for (String key : params.keySet()) {
				LOGGER.info(String.format("key=\"%s\", value=\"%s\"", castParameter(key),
						params.get(castParameter(key))));
			}
		}
	}

	public Set<Parameter> getExpectedParameters() {
		return getType().getParametrosObrigatorios();
	}

	public Object getParameterValue(Parameter parameter) {
		return this.parameters.get(parameter);
	}

	public Object get(Parameter parameter) {
		return getParameterValue(parameter);
	}

	public void addParameter(Parameter parameter, Object value) {
		// A null value is stored without a type check. Otherwise the class must equal
		// getValueType() exactly, so a subclass is rejected, as is an Integer where a Long is
		// expected.
		if (value == null) {
			this.parameters.put(parameter, null);
		} else {
			Class<? extends Object> classFound = value.getClass();
			Class<?> classExpected = parameter.getValueType();
			if (!classFound.equals(classExpected)) {
				throw new IllegalArgumentException(String.format(
						"Erro ao setar parâmetro %s. Esperava um objeto da classe %s, encontrado da classe %s.",
						parameter.toString(), classExpected, classFound));
			} else {
				this.parameters.put(parameter, value);
			}
		}
	}

	public MessageType getType() {
		return (MessageType) this.parameters.get(Parameter.MESSAGE_TYPE);
	}

	public static Message fromString(String string) {
		if (string == null) {
			throw new IllegalArgumentException("string não pode ser NULL");
		}
		// Trace: "A=1; B=2;" splits into "A=1" and " B=2", because String.split drops the trailing
		// empty piece. Blank pieces are skipped, and both key and value are trimmed.
		String[] keyValues = string.split(SEPARATOR);
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i++) {
			if (StringUtils.isNotEmpty(StringUtils.trim(keyValues[i]))) {
				String[] tokens = keyValues[i].split("=");
				// Exactly one '=' is required: "A=1=2" gives 3 tokens and "A=" gives 1, since
				// split drops trailing empty strings, and both throw. A repeated key keeps its
				// last value.
				if (tokens.length != 2) {
					throw new IllegalArgumentException(
							String.format("KeyValue: %s. Esperava 2 tokens, encontrados %d.", keyValues[i], tokens.length));
				}
				map.put(tokens[0].trim(), tokens[1].trim());
			}
		}

		Message message = new Message(map);
		message.validar();
		return message;
	}

	public String toStringWithValidation() {
		validar();
		String string = toString();

		// getBytes() uses the platform default charset, so a non-ASCII character may count as more
		// than one byte.
		int totalBytesMensagem =string.getBytes().length; 
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("Bytes da mensagem: %d. Mensagem: %s", totalBytesMensagem , string));
		}

		if (totalBytesMensagem > TAMANHO_MAXIMO_MENSAGEM || totalBytesMensagem < TAMANHO_MINIMO_MENSAGEM) {
			throw new IllegalArgumentException(
					String.format("Mensagem deve ter no mínimo %d e no máximo %d bytes. Encontrados %d bytes. Mensagem: %s", 
							TAMANHO_MINIMO_MENSAGEM, TAMANHO_MAXIMO_MENSAGEM, totalBytesMensagem, string));
		}

		return string;
	}

	@Override
	public String toString() {
		// Writes each present parameter as KEY=value; joined by single spaces in
		// getSortedParameters order, giving the same "A=1; B=2;" layout that fromString splits. A
		// null value prints as null.
		StringBuilder sb = new StringBuilder();

		List<Parameter> allExistentParameters = Parameter.getSortedParameters();
		for (int i = 0; i < allExistentParameters.size(); i++) {
			Parameter parameter = allExistentParameters.get(i);
			if (this.parameters.containsKey(parameter)) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(parameter.toString()).append("=").append(this.parameters.get(parameter)).append(SEPARATOR);
			}
		}

		return StringUtils.trim(sb.toString());
	}
}
