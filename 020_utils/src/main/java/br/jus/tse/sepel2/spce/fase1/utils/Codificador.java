package br.jus.tse.sepel2.spce.fase1.utils;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * Codificação do arquivo de protocolo (recibo de entrega) devolvido pela recepção do TSE.
 * <p>
 * O protocolo chega codificado em Base64 sobre o texto do recibo em ISO-8859-1; o texto
 * decodificado é o arquivo de lote do recibo (linhas de cabeçalho, detalhe e rodapé), lido
 * pelo processador do recibo de entrega.
 * </p>
 */
public final class Codificador {

	/**
	 * Charset do texto do recibo.
	 */
	public static final String CHARSET = "ISO-8859-1";

	/**
	 * A construção é inibida em uma classe utilitária.
	 */
	private Codificador() {
	}

	/**
	 * Decodifica o conteúdo do arquivo de protocolo.
	 *
	 * @param protocolo conteúdo codificado do arquivo de protocolo (quebras de linha são ignoradas)
	 * @return texto do recibo de entrega
	 */
	public static String decodeProtocolo(String protocolo) {
		byte[] bytes = Base64.decodeBase64(protocolo.getBytes(Charset.forName(CHARSET)));
		return new String(bytes, Charset.forName(CHARSET));
	}

	/**
	 * Codifica o texto do recibo de entrega no formato do arquivo de protocolo.
	 *
	 * @param recibo texto do recibo de entrega
	 * @return conteúdo codificado do arquivo de protocolo
	 */
	public static String encodeProtocolo(String recibo) {
		byte[] bytes = Base64.encodeBase64(recibo.getBytes(Charset.forName(CHARSET)));
		return new String(bytes, Charset.forName(CHARSET));
	}
}
