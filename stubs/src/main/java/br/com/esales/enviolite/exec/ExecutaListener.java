// STAND-IN (substituto) da biblioteca de envio br.com.esales.enviolite de 2012, que não está no Maven Central. Não é o código original.
package br.com.esales.enviolite.exec;

import java.io.File;

/**
 * STAND-IN de br.com.esales.enviolite.exec.ExecutaListener: acompanha o
 * progresso do envio de um arquivo.
 */
public interface ExecutaListener {

	/**
	 * @param file arquivo enviado
	 * @param bytesSend bytes enviados no último bloco
	 * @param bytesTotal tamanho total do arquivo
	 * @param bytesSum bytes enviados até agora
	 */
	void listen(File file, int bytesSend, long bytesTotal, long bytesSum) throws Exception;
}
