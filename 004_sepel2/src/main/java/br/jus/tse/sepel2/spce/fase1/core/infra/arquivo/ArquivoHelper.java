/*
 * Holds the zip and info file extensions and a helper that blocks the calling thread for three
 * seconds.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

public final class ArquivoHelper {

	public static final int TEMPO_SLEEP = 3000; // 3s

	public static final String EXTENSAO_ZIP = ".zip";
	public static final String EXTENSAO_INFO = ".info";

	private ArquivoHelper() {
		super();
	}

	public static void aguardar() throws InterruptedException {
		Thread.sleep(TEMPO_SLEEP);
	}
}
