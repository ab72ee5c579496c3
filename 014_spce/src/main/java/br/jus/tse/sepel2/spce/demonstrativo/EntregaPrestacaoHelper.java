/*
 * Extracts one text line from a ciphered zip delivery. The File overload checks that the file
 * exists, opens it and delegates to the InputStream overload. That overload decrypts with the
 * given key through ZipCiphedInputStream, scans the entries for the requested name and returns the
 * first line of that entry. Every checked failure, including a missing entry, surfaces as
 * ArquivoException.
 */
package br.jus.tse.sepel2.spce.demonstrativo;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

public class EntregaPrestacaoHelper {

	public static String retornaExtrato(File arquivo, String chaveArquivo, String nomeArquivoExtrato) throws ArquivoException {
		Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");
		try {
			// Wrapping FileNotFoundException keeps this overload's error type the same as the
			// stream overload's.
			return retornaExtrato(new FileInputStream(arquivo), chaveArquivo, nomeArquivoExtrato);
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		}
	}

	public static String retornaExtrato(InputStream fileInputStream, String chaveArquivo, String nomeArquivoExtrato) throws ArquivoException {
		Assertion.assertion((fileInputStream == null), "InputStream informado não existe.");
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			zipIn = new ZipCiphedInputStream(fileInputStream, chaveArquivo);
			ZipEntry zipEntry;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				if (zipEntry.getName().equals(nomeArquivoExtrato)) {
					// The reader wraps zipIn itself, so it sees only the current entry's bytes,
					// decoded as ISO-8859-1.
					reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
					String linha;
					// Only the first line is read. An entry with no lines is passed over, and the
					// scan continues.
					if ((linha = reader.readLine()) != null) {
						// A blank first line is rejected with the same message used when no entry
						// matches.
						Assertion.assertion(StringUtils.isEmpty(linha), StringUtils.concatenar("Arquivo de entrega inválido. \n\nMotivo: \n\t", "Arquivo de Extrato não encontrado."));
						return linha;
					}
				}
			}
			throw new ArquivoException("Arquivo de entrega inválido. \n\nMotivo: \n\tArquivo de Extrato não encontrado.");
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException e) {
			throw new ArquivoException(e);
		} catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			// An IOException from either close is rethrown as ArquivoException and takes the place
			// of the returned line or of any exception already thrown.
			try {
				if (zipIn != null) {
					zipIn.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				throw new ArquivoException(e);
			}
		}
	}

}
