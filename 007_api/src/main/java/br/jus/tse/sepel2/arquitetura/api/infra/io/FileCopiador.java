package br.jus.tse.sepel2.arquitetura.api.infra.io;

import java.io.IOException;

/**
 * Componente que copia e move arquivos entre diretórios.
 */
public interface FileCopiador {

	/**
	 * Copia o arquivo, se existir, do diretório de origem para o de destino.
	 */
	void copyFile(String diretorioOrigem, String diretorioDestino, String nomeArquivo) throws IOException;

	/**
	 * Move o arquivo, se existir, do diretório de origem para o de destino.
	 */
	void moveFile(String diretorioOrigem, String diretorioDestino, String nomeArquivo) throws IOException;
}
