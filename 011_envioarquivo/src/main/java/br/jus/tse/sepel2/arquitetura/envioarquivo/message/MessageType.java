package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Tipos de {@link Message} do protocolo de envio de arquivos, cada um com os
 * parâmetros que obrigatoriamente o acompanham.
 * <p>
 * Cada conexão com o servidor é uma troca: o cliente envia uma requisição e lê
 * a resposta. Quando a requisição anuncia bytes de arquivo
 * ({@link #FAST_TRANSFER_REQUEST}, {@link #TRANSFER_BYTES_REQUEST}), o
 * servidor responde {@link #READY_TO_RECEIVE_BYTES}, o cliente envia os bytes
 * e lê a resposta final.
 */
public enum MessageType {

	/** Pede a transmissão imediata de um arquivo completo numa só conexão. */
	FAST_TRANSFER_REQUEST(Parameter.FILE_TYPE, Parameter.FILE_NAME, Parameter.FILE_FULL_SIZE, Parameter.FILE_FULL_HASH),
	/** Arquivo recebido por transmissão imediata. */
	FAST_TRANSFER_SUCCESS(Parameter.SESSION_ID, Parameter.TRANSMISSION_IS_CONCLUDED),
	/** Pede a abertura de uma sessão de transmissão. */
	CREATE_NEW_SESSION_REQUEST(Parameter.FILE_TYPE, Parameter.FILE_NAME, Parameter.FILE_FULL_SIZE, Parameter.FILE_FULL_HASH,
			Parameter.NUMBER_OF_SEGMENTS),
	/** Sessão de transmissão aberta. */
	CREATE_NEW_SESSION_RESPONSE(Parameter.SESSION_ID, Parameter.TRANSMISSION_TYPE_ALLOWED, Parameter.NUMBER_OF_SEGMENTS),
	/** Pede a situação de uma sessão de transmissão. */
	TRANSFER_STATUS_REQUEST(Parameter.SESSION_ID),
	/** Situação de uma sessão de transmissão. */
	TRANSFER_STATUS_RESPONSE(Parameter.SESSION_ID, Parameter.SESSION_EXISTS),
	/** Anuncia os bytes do arquivo (ou de um segmento) de uma sessão existente. */
	TRANSFER_BYTES_REQUEST(Parameter.SESSION_ID, Parameter.SEGMENT_SIZE, Parameter.SEGMENT_HASH),
	/** O servidor aguarda os bytes anunciados. */
	READY_TO_RECEIVE_BYTES(Parameter.SESSION_ID),
	/** Erro negocial: o arquivo não será aceito (ver ErroNegocial). */
	BUSINESS_ERROR(Parameter.ERROR_CODE),
	/** Erro interno do servidor. */
	INTERNAL_SERVER_ERROR(Parameter.ERROR_CODE),
	/** Não foi possível falar com o servidor (gerada pelo próprio cliente). */
	CONNECT_EXCEPTION(Parameter.ERROR_MESSAGE);

	private final Set<Parameter> parametrosObrigatorios;

	private MessageType(Parameter... parametrosObrigatorios) {
		Set<Parameter> parametros = EnumSet.noneOf(Parameter.class);
		Collections.addAll(parametros, parametrosObrigatorios);
		this.parametrosObrigatorios = Collections.unmodifiableSet(parametros);
	}

	/**
	 * @return parâmetros que uma mensagem deste tipo deve conter.
	 */
	public Set<Parameter> getParametrosObrigatorios() {
		return parametrosObrigatorios;
	}
}
