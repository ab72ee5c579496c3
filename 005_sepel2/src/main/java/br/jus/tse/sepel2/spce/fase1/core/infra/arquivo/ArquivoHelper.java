/*
 * Shared zip and info extensions, plus a fixed 3000 ms pause.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

public class ArquivoHelper {

	public static final int TEMPO_SLEEP = 3000;
	public static final String EXTENSAO_ZIP = ".zip";
	public static final String EXTENSAO_INFO = ".info";

	public static void aguardar() throws InterruptedException {
		Thread.sleep(TEMPO_SLEEP);
	}
}
