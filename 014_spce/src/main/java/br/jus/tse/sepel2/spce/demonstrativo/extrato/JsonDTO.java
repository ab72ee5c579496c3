/*
 * Base for DTOs that serialize themselves with Gson and write that JSON to a file, either plain or
 * through toJSONZip, which compresses it and then rewrites the result.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public abstract class JsonDTO {

	/**
	 * Replaces every "=" in the compressed output; for example, "ab==" becomes "abIGUALIGUAL".
	 */
	protected static final String SINAL_IGUAL = "IGUAL";

	public void salvarParaArquivoZipado(File nomeArquivo, String charSet) throws IOException {
		// The writer uses the platform default charset, and charSet reaches only the compression
		// step.
		try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(nomeArquivo))) {
			fileWriter.write(toJSONZip(charSet));
			fileWriter.flush();
		}
	}

	public void salvarParaArquivo(File nomeArquivo) throws IOException {
		try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(nomeArquivo))) {
			fileWriter.write(toJSON());
			fileWriter.flush();
		}
	}

	public String toJSON() {
		// Gson reflects on the runtime class, so subclass fields are included.
		return new Gson().toJson(this);
	}

	public final String toJSONZip(String charSet) throws IOException {
		String compressString = ZipEntregaPrestacaoUtils.compressString(toJSON(), charSet);
		if (StringUtils.isNotEmpty(compressString)) {
			compressString = compressString.replaceAll("=", JsonDTO.SINAL_IGUAL);
		}
		return compressString;
	}
}
