/*
 * Splits one file into numbered part files, either into a given number of parts or by a size in
 * megabytes. Both entry points check their argument and pass a byte size to splitByBytes, which
 * streams the source through a 1 MB buffer and writes each part in turn.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.envioarquivo.exception.ExcecaoErroSistema;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.IOUtils;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.MathUtil;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Divide um arquivo em arquivos menores.
 * 
 */
public class FileSplitter {

	/**
	 * The part index is left-padded with zeros to this width, so the first part ends in
	 * .part.000000.
	 */
	private static final int TOTAL_DIGITOS_USADOS_PARA_RESPRESENTAR_INDICE_DA_PARTE = 6;
	private static final int TAMANHO_MAXIMO_SEGMENTO_EM_MEGABYTES = 500;
	private final File file;
	private final String destinationDir;

	public FileSplitter(File file,String destinationDir) {
		this.file = file;
		this.destinationDir = destinationDir;
	}
	
	/**
	 * Define para gravar o arquivo na mesma pasta que o arquivo original está
	 * @param file
	 */
	public FileSplitter(File file){
		this(file, file.getParent());
	}
	
	private static final int BASE = 1024;
	private static final int KB = 1 * BASE;
	private static final int MB = KB * BASE;
	
	public void splitInNParts(int numberOfParts) {
		if (numberOfParts <= 1) {
			throw new ExcecaoErroSistema(String.format("Número de partes deveria ser no mínimo 2. Encontrado: %d", numberOfParts));
		}
		long lengthInBytes = file.length();
		long maxBytesOfEachPart = MathUtil.ceil(lengthInBytes, numberOfParts);
		splitByBytes(maxBytesOfEachPart);
	}
	
	public void splitByMB(int splitSizeInMB) {
		if (splitSizeInMB < 1 || splitSizeInMB > TAMANHO_MAXIMO_SEGMENTO_EM_MEGABYTES) {
			throw new ExcecaoErroSistema(String.format("Tamanho a ser dividido deve estar entre 1MB e %dMB",
					TAMANHO_MAXIMO_SEGMENTO_EM_MEGABYTES));
		}
		// For example, 2 MB gives 2 * 1048576 = 2097152 bytes; the 500 MB cap keeps this int
		// product in range.
		long splitSizeInBytes = splitSizeInMB * MB;
		splitByBytes(splitSizeInBytes);
	}
	
	/**
	 * Divide o arquivo em partes numeradas; uma nova parte começa assim que a
	 * atual atinge ao menos <code>splitSizeInBytes</code> bytes
	 */
	private void splitByBytes(long splitSizeInBytes) {
		try {
			FileOutputStream fos = null;
			FileInputStream fis = new FileInputStream(file);

			byte[] buffer = new byte[MB];

			try {
				int read = 0;
				int count = 0;
				int readBuffer = 0;
				// Each read asks for at most the bytes still missing from the current part, so a
				// part closes at exactly splitSizeInBytes unless the file ends first. With 1.5 MB
				// parts, the reads ask for 1048576 and then 524288 bytes.
				while ((read = fis.read(buffer, 0, (int) Math.min(buffer.length, Math.max(1L, splitSizeInBytes - readBuffer)))) != -1) {
					// A part file is opened only when data arrives for it, so an empty source
					// produces no parts.
					if (readBuffer == 0) {
						String outputFile = String.format("%s%s%s.part.%s", destinationDir, File.separator, file.getName(),
								StringUtils.completarAEsquerda(String.valueOf(count), '0', TOTAL_DIGITOS_USADOS_PARA_RESPRESENTAR_INDICE_DA_PARTE));
						fos = new FileOutputStream(outputFile);
					}
					readBuffer += read;
					fos.write(buffer, 0, read);
					fos.flush();
					if (readBuffer >= splitSizeInBytes) {
						readBuffer = 0;
						count++;
						IOUtils.closeGently(fos);
					}
				}
			} finally {
				IOUtils.closeGently(fos);
				IOUtils.closeGently(fis);
			}
		} catch (IOException e) {
			throw new ExcecaoErroSistema(e);
		}
	}
}
