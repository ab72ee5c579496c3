/*
 * Copies or moves a file of the same name from one directory to another; either call silently does
 * nothing when the source file does not exist.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.io;

import br.jus.tse.sepel2.arquitetura.api.infra.io.FileCopiador;

import java.io.File;
import java.io.IOException;

import org.springframework.util.FileCopyUtils;

/**
 * Componente copiador de arquivos.
 * 
 */
public class FileCopiadorImpl implements FileCopiador {

    public void copyFile(String diretorioOrigem, String diretorioDestino,
	    String nomeArquivo) throws IOException {

	File srcFile = new File(diretorioOrigem, nomeArquivo);

	if (srcFile.exists()) {

	    File destFile = new File(diretorioDestino, nomeArquivo);

	    FileCopyUtils.copy(srcFile, destFile);
	}
    }
    
    public void moveFile(String diretorioOrigem, String diretorioDestino,
	    String nomeArquivo) throws IOException {

	File srcFile = new File(diretorioOrigem, nomeArquivo);

	// A missing source is skipped rather than reported.
	if (srcFile.exists()) {

	    File destFile = new File(diretorioDestino, nomeArquivo);

	    // File.renameTo reports failure only through its boolean result, so a false return is
	    // turned into an IOException naming both paths.
	    if (!srcFile.renameTo(destFile)) {
		throw new IOException("Nao foi possivel mover o arquivo "
			+ srcFile + " para " + destFile);
	    }
	}
    }

}
