package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

import java.io.Closeable;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilitários de entrada e saída.
 */
public final class IOUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(IOUtils.class);

	private IOUtils() {
	}

	/**
	 * Fecha o recurso, se houver, sem propagar erro: um erro ao fechar é apenas
	 * registrado no log.
	 * 
	 * @param closeable recurso a fechar (pode ser <code>null</code>)
	 */
	public static void closeGently(Closeable closeable) {
		// Null is ignored, so callers can close in a finally block without checking. Only
		// IOException is swallowed; runtime exceptions still propagate.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LOGGER.warn("Erro ao fechar recurso.", e);
			}
		}
	}
}
