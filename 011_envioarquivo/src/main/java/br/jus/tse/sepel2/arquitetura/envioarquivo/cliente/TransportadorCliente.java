package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Cliente que transporta um arquivo até o servidor de recepção (host e porta
 * de {@link br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis}).
 */
public interface TransportadorCliente {

	/**
	 * Envia o arquivo e aguarda a resposta do servidor.
	 * 
	 * @param file arquivo a enviar
	 * @param tipoArquivo código numérico do tipo de arquivo
	 * @return resposta do servidor (<code>FAST_TRANSFER_SUCCESS</code>,
	 *         <code>BUSINESS_ERROR</code>, <code>INTERNAL_SERVER_ERROR</code>) ou,
	 *         se não foi possível falar com ele, <code>CONNECT_EXCEPTION</code>
	 */
	Message enviarSincronizado(File file, String tipoArquivo);

	/**
	 * Como {@link #enviarSincronizado(File, String)}, lendo a resposta do
	 * servidor com o charset informado.
	 */
	Message enviarSincronizado(File file, String tipoArquivo, Charset charset);
}
