package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cliente que monitora um diretório, numa thread própria, e envia ao servidor
 * de recepção cada arquivo que nele aparece. As subclasses definem como o
 * diretório é percorrido ({@link #processEvents()}) e como cada arquivo é
 * enviado ({@link #processarArquivo(File)}).
 */
public abstract class TransportadorClienteWatchDir extends Thread {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransportadorClienteWatchDir.class);
	private static final long INTERVALO_VERIFICACAO_ACESSO_EM_MILISSEGUNDOS = 1000;

	/**
	 * Prepara o monitoramento, criando o diretório monitorado e os diretórios
	 * de transmissões pendentes e concluídas, se ainda não existirem.
	 * 
	 * @param dir diretório monitorado
	 * @param recursive se os subdiretórios também são monitorados
	 */
	public TransportadorClienteWatchDir(Path dir, boolean recursive) {
		criarDiretorio(dir.toFile());
		criarDiretorio(new File(PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING)));
		criarDiretorio(new File(PropriedadesConfiguraveis.get(Propriedade.DIR_CONCLUDED)));
		LOGGER.info(String.format("Monitorando o diretório %s (recursivo: %s).", dir, recursive));
	}

	private static void criarDiretorio(File diretorio) {
		if (!diretorio.isDirectory() && !diretorio.mkdirs()) {
			LOGGER.warn(String.format("Não foi possível criar o diretório %s.", diretorio.getAbsolutePath()));
		}
	}

	/**
	 * Percorre o diretório monitorado, entregando os arquivos novos a
	 * {@link #processarArquivo(File)}.
	 */
	abstract void processEvents();

	/**
	 * Envia (ou prepara o envio de) um arquivo encontrado no diretório monitorado.
	 * 
	 * @param file arquivo
	 */
	public abstract void processarArquivo(File file);

	/**
	 * Espera até que nenhum outro processo esteja gravando o arquivo: o tamanho
	 * e a data de modificação não mudam entre duas verificações e o arquivo pode
	 * ser aberto com trava exclusiva.
	 * 
	 * @param file arquivo encontrado no diretório monitorado
	 */
	protected void aguardarAteQueOArquivoNaoEstejaMaisSendoAcessadoPorNenhumOutroProcesso(File file) {
		long tamanhoAnterior = -1;
		long modificacaoAnterior = -1;
		while (file.exists()) {
			long tamanho = file.length();
			long modificacao = file.lastModified();
			if (tamanho == tamanhoAnterior && modificacao == modificacaoAnterior && isLiberado(file)) {
				return;
			}
			tamanhoAnterior = tamanho;
			modificacaoAnterior = modificacao;
			try {
				Thread.sleep(INTERVALO_VERIFICACAO_ACESSO_EM_MILISSEGUNDOS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private static boolean isLiberado(File file) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (lock == null) {
				return false;
			}
			lock.release();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					LOGGER.warn(null, e);
				}
			}
		}
	}
}
