/*
 * Reads the encrypted delivery archive of an accounts filing through ZipCiphedInputStream, always
 * with the delivery key, and offers independent operations on it: full validation, reading the
 * qualification records, reading the statement line, and extracting PDFs or every entry.
 * Validation walks the entries once. It checks the control line's field count and its version
 * against the expected version loaded at class initialisation, then matches the collected entries
 * line by line against the CRC list entry. Each operation opens, scans and closes its own stream
 * and turns checked I/O, crypto and validation failures into ArquivoException; only the static
 * constants are shared.
 */
package br.jus.tse.sepel2.spce.fase1.utils;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;

/**
 * Classe que conterá a informação sobre a formação do zip, e que consequentemente
 * reunirá os algoritmos de cada campo do zip.
 *
 */
public final class EntregaPrestacaoAtualHelper {

	/**
	 * The static block assigns these, and the delivery and backup-copy keys receive the same
	 * value.
	 */
	public static final String CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA;
	public static final String CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA;
	public static final String CHAVE_ARQUIVO_UPDATER;
	public static final String ARQUIVO_VERSAO_EXPERADA;

	/**
	 * These are entry names inside the archive: the CRC list, the control line, the statement and
	 * the qualification records.
	 */
	public static final String ARQUIVO_CRCS = "cr.cs";
	public static final String ARQUIVO_INFOS = "in.fos";
	public static final String ARQUIVO_EXTRATO = "extrato_epc.rec";
	public static final String ARQUIVO_QUALIFICACOES = "qualificacoes.csv";

	/**
	 * This prefix is shared by the error messages of retornaInfos and retornaExtrato.
	 */
	private static final String ARQUIVO_ENTREGA_INVALIDO_MOTIVO = "Arquivo de entrega inválido. \n\nMotivo: \n\t";

	static {
		final String keyValue = "CHAVE_CRIPTOGRAFIA_ENTREGA_PLACEHOLDER";
		CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA = keyValue;
		CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA = keyValue;
		CHAVE_ARQUIVO_UPDATER = "CHAVE_CRIPTOGRAFIA_UPDATER_PLACEHOLDER";
		// The value is loaded once when the class initialises.
		// validarVersaoArquivoEntregaPrestacao parses it as dotted digits, and retornaInfos uses
		// it as the version when no control line comes before the qualification entry.
		ARQUIVO_VERSAO_EXPERADA = RegistroConstante.recuperarConstante("ARQUIVO_VERSAO_EXPERADA");
	}

	/**
	 * These are the property names for the tab-separated columns of qualificacoes.csv, matched by
	 * position, so the 23 names fix both the column order and the most fields retornaInfos
	 * accepts.
	 */
	private static final String CHAVES[] = {"spce.prestador.tipo", "spce.prestador.nome", "spce.prestador.cnpj",
			"spce.prestador.partido.codigo", "spce.prestador.partido.descricao", "spce.prestador.ue.codigo",
			"spce.prestador.ueSuperior", "spce.prestador.ue.descricao", "spce.candidato.numero", "spce.candidato.cpf",
			"spce.candidato.cargo.codigo", "spce.candidato.cargo.descricao", "spce.candidato.tituloEleitoral",
			"spce.direcao.orgao.codigo", "spce.direcao.orgao.descricao", "spce.direcao.totalComites",
			"spce.prestacao.tipoEntrega", "spce.prestacao.numeroControle", "spce.prestacao.retificadora",
			"spce.prestacao.concorreSegundoTurno", "spce.prestacao.complementar", "spce.prestacao.eleicaoSuplementar",
			"spce.codigoEleicao"};

	/**
	 * Ajusta linhas de comitê cujo nome foi gravado com caractere trocado (por exemplo COMITÊ como COMIT?),
	 * para que a comparação com o CRC registrado funcione em arquivos assim gerados.
	 */
	private static String corrigirErroNomeComiteFinanceiro(String linhaCalculada) {
		// The prefix is 13 characters long, so substring(14) drops the single character after it
		// and puts '?' in its place, e.g. "HSHCOMI_COMITXABC\t77" becomes "HSHCOMI_COMIT?ABC\t77".
		if (linhaCalculada.startsWith("HSHCOMI_COMIT") && !linhaCalculada.startsWith("HSHCOMI_COMITÊ")) {
			linhaCalculada = "HSHCOMI_COMIT?" + linhaCalculada.substring("HSHCOMI_COMIT".length() + 1);

			// The same step is repeated at index 33: the first 33 characters are rewritten as the
			// fixed prefix and the next character becomes '?', so
			// "HSHCOMI_COMITEFINANCEIROMUNICIPALXNICO" ends as
			// "HSHCOMI_COMIT?FINANCEIROMUNICIPAL?NICO".
			if (linhaCalculada.contains("NICO") && !linhaCalculada.contains("ÚNICO")) {
				linhaCalculada = "HSHCOMI_COMIT?FINANCEIROMUNICIPAL?" + linhaCalculada.substring("HSHCOMI_COMIT?FINANCEIROMUNICIPAL".length() + 1);
			}
		}

		return linhaCalculada;
	}

	/**
	 * A construção é inibida em uma classe utilitária.
	 */
	private EntregaPrestacaoAtualHelper() {
	}

	/**
	 * Valida o arquivo de entrega de prestação de contas na versão atual. (Este é um conjunto de validações de formatos de arquivos)
	 */
	public static void validarArquivoEntregaPrestacao(File arquivo) throws ArquivoException {

		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;

		getArquivosObrigatorios();

		try {
			/*
			 * Verifica se o arquivo existe.
			 */
			Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

			// The stream is opened with the delivery key, and the crypto exceptions it declares
			// are wrapped below like I/O errors.
			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

			ZipEntry zipEntry = null;
			List<ZipEntry> zipEntries = new ArrayList<>();
			// The count starts at -1 so that an archive without cr.cs never matches the entry
			// count, even when it has no other entries.
			int crcsValidados = -1;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				/*
				 * Verifica CRC.
				 */
				if (zipEntry.getName().toLowerCase().equals(ARQUIVO_CRCS)) {
					// Only this name is compared case-insensitively. cr.cs itself is never added
					// to zipEntries, and every entry it lists must already have been read, because
					// line i is checked against the i-th collected entry.
					reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

					String linha = null;
					int index = 0;
					while ((linha = reader.readLine()) != null) {
						// Each line must equal the name, a tab and the decimal CRC of the entry in
						// the same position, e.g. "dump.EPC_PESSOA\t12345".
						ZipEntry zipEntry2 = zipEntries.get(index);
						long crc = zipEntry2.getCrc();

						// A mandatory entry with CRC 0 is rejected, and since the CRC-32 of empty
						// data is 0, this catches empty mandatory files.
						validarCrcObrigatorios(zipEntry2.getCrc(), zipEntry2.getName());

						String linhaCalculada = zipEntry2.getName() + '\t' + String.valueOf(crc);
						linhaCalculada = corrigirErroNomeComiteFinanceiro(linhaCalculada);

						if (!linhaCalculada.equals(linha)) {
							throw new Sepel2Exception("Arquivo inconsistente. Conteúdo do arquivo não confere com o CRC.");
						}
						index++;
					}
					// This is the number of CRC lines matched, since any mismatch has already
					// thrown.
					crcsValidados = index;
				} else if (zipEntry.getName().equals(ARQUIVO_INFOS)) {
					// The control and statement entries are checked for content before being
					// added, so they also need CRC lines.
					validarVersaoArquivoEntregaPrestacao(zipIn);
					zipEntries.add(zipEntry); // Adciona o .in.fos..
				} else if (zipEntry.getName().equals(ARQUIVO_EXTRATO)) {
					validarArquivoExtrato(zipIn);
					zipEntries.add(zipEntry); // Adciona o .extrato.
				} else if (!zipEntry.getName().endsWith("/")) {
					/*
					 * Entradas que são pastas não são validadas.
					 */
					zipEntries.add(zipEntry);
				}
			}
			// Directory entries, whose names end with '/', are never collected. Every collected
			// entry needs exactly one CRC line, so with 5 data entries cr.cs must hold exactly 5
			// matching lines.
			if (crcsValidados != zipEntries.size()) {
				throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRC não encontrado ou incompleto. Favor gerar arquivo novamente.");
			}
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException e) {
			throw new ArquivoException(e);
		} catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			// zipIn is closed before the reader that wraps it. A failure while closing also
			// becomes ArquivoException and replaces any exception already on its way out.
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

	public static void validarCrcObrigatorios(long crc, String nomeArquivo) throws Sepel2Exception {
		// Only an exact CRC of 0 triggers the check, and names are compared case-sensitively
		// against the list below.
		if (crc == 0 && getArquivosObrigatorios().contains(nomeArquivo)) {
			throw new Sepel2Exception("Arquivo inconsistente. Há ausência de arquivos obrigatórios.");
		}
	}

	/*
	 * Arquivos que não podem estar com CRC zerado.
	 */
	private static List<String> getArquivosObrigatorios() {
		// A new list is built on each call: the three archive constants plus three dump entries.
		List<String> crcObrigatorios = new ArrayList<>();
		crcObrigatorios.add(ARQUIVO_INFOS);
		crcObrigatorios.add(ARQUIVO_QUALIFICACOES);
		crcObrigatorios.add(ARQUIVO_EXTRATO);
		crcObrigatorios.add("dump.EPC_ENTREGA_PRESTACAO");
		crcObrigatorios.add("dump.EPC_PESSOA");
		crcObrigatorios.add("dump.EPC_ENDERECO");
		return crcObrigatorios;
	}

	private static void validarVersaoArquivoEntregaPrestacao(ZipCiphedInputStream zipIn) throws IOException,
			Sepel2Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

		// Only the first line of the control entry is read, and the rest is ignored.
		String linha = reader.readLine();

		Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de controle inválido. Sem conteúdo.");

		// String.split drops trailing empty fields, so a line ending in empty columns counts fewer
		// than 14.
		String campos[] = linha.split("\t");

		/**
		 * Verifica se o numero de campos bate.
		 */
		Assertion.assertion(campos.length != 14, "Arquivo de controle inválido. Quantidade de campos inválido.");

		/**
		 * Verifica se a versão do arquivo da entrega está correta.
		 */
		String versao = campos[0];
		// Dots are removed and the digits compared as one integer. Expected "1.2.3" gives 123, so
		// a file version "1.2.4" (124) passes while "1.2.2" (122) is rejected.
		int versaoAtual = Integer.parseInt(versao.replace(".", ""));
		int versaoLimite = Integer.parseInt(ARQUIVO_VERSAO_EXPERADA.replace(".", ""));

		Assertion.assertion(versaoAtual < versaoLimite,
				"Arquivo de controle inválido. Versão não confere. Esperada a vesão " + ARQUIVO_VERSAO_EXPERADA
						+ ".");
	}

	private static void validarArquivoExtrato(ZipCiphedInputStream zipIn) throws IOException, Sepel2Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

		String linha = reader.readLine();

		// The statement only needs a non-empty first line.
		Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de extrato inválido. Sem conteúdo.");
	}

	public static EntregaPrestacaoInfo retornaInfos(File arquivo) throws ArquivoException {
		Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

		EntregaPrestacaoInfo entregaPrestacaoInfo = null;
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;

		try {
			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

			entregaPrestacaoInfo = new EntregaPrestacaoInfo();

			// This default is used when the qualification entry comes before any other entry.
			String versao = ARQUIVO_VERSAO_EXPERADA;
			boolean primeiraLinha = Boolean.TRUE;

			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				// A fresh reader is made for each entry, and the previous one is simply dropped
				// without closing.
				reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

				/**
				 * Recupera os dados de Prestador e Comites do arquivo de entrega de prestação de contas.
				 */
				if (zipEntry.getName().equals(ARQUIVO_QUALIFICACOES)) {
					// Each line becomes one Properties object: the first describes the prestador
					// and every later line a comite. The method returns as soon as this entry has
					// been read.
					String linha = null;
					int idx = 1;

					while ((linha = reader.readLine()) != null) {
						String valores[] = linha.split("\t");

						// More fields than the 23 names is an error, but fewer are allowed, so a
						// 10-field line fills only the first 10 keys plus spce.versao.
						Assertion.assertion(valores.length > CHAVES.length,
								"Arquivo de entrega inválido. \n\nMotivo: \n\tQuantidade de campos inválido na linha"
										+ idx + '.');

						Properties props = new Properties();
						props.put("spce.versao", versao);

						int contador = CHAVES.length > valores.length ? valores.length : CHAVES.length;

						for (int i = 0; i < contador; i++) {
							props.put(CHAVES[i], valores[i]);
						}

						if (idx == 1) {
							entregaPrestacaoInfo.setPrestador(props);
						} else {
							entregaPrestacaoInfo.adicionar(props);
						}
						idx++;
					}
					return entregaPrestacaoInfo;
				} else if (primeiraLinha) {
					// The first entry other than qualificacoes.csv is taken as the control entry,
					// whatever its name. Its first field becomes the version copied into every
					// record.
					String linha = reader.readLine();

					Assertion.assertion(StringUtils.isEmpty(linha),
							ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Sem conteúdo.");

					String campos[] = linha.split("\t");

					Assertion.assertion(campos.length != 14,
							ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Quantidade de campos inválido.");

					versao = campos[0];
					primeiraLinha = Boolean.FALSE;
				}
			}

			// This is reached only when the archive has no qualificacoes.csv entry.
			throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo de qualificação não encontrado.");
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException e) {
			throw new ArquivoException(e);
		} catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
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

	/**
	 * Retorna o extrato do arquivo de entrega de prestação de contas.
	 */
	public static String retornaExtrato(File arquivo) throws ArquivoException {

		Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

		try {
			// This delegates to the stream overload, which decrypts and searches.
			return retornaExtrato(new FileInputStream(arquivo));
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		}
	}

	/**
	 * Retorna o extrato do arquivo de entrega de prestação de contas.
	 */
	public static String retornaExtrato(InputStream fileInputStream) throws ArquivoException {

		Assertion.assertion(fileInputStream == null, "InputStream informado não existe.");

		String extrato = null;
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;

		try {
			zipIn = new ZipCiphedInputStream(fileInputStream, CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				/*
				 * Recupera o extrato do arquivo de entrega de prestação de contas.
				 */
				if (zipEntry.getName().equals(ARQUIVO_EXTRATO)) {
					reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

					String linha = null;

					// An empty extrato entry yields null here and the scan moves on, so only a
					// non-empty first line is returned.
					if ((linha = reader.readLine()) != null) {
						Assertion.assertion(StringUtils.isEmpty(linha), StringUtils.concatenar(
								ARQUIVO_ENTREGA_INVALIDO_MOTIVO, "Arquivo de Extrato não encontrado."));
						extrato = linha;
						return extrato;
					}
				}
			}

			// This is reached when no entry named extrato_epc.rec has a first line.
			throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo de Extrato não encontrado.");
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException e) {
			throw new ArquivoException(e);
		} catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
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

	public static void extrairBancoDados(InputStream is, File arquivo) throws ArquivoException {
		// This always throws, whatever the arguments.
		throw new ArquivoException("Arquivos no formato novo não necessitam extrair o banco.");
	}

	public static void extrairPDF(InputStream is, File diretorioDestino, String prefixoPrestador) throws ArquivoException {

		ZipCiphedInputStream zin = null;
		try {
			zin = new ZipCiphedInputStream(is, CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

			ZipEntry zipEntry = null;
			while ((zipEntry = zin.getNextEntry()) != null) {
				/*
				 * Recupera o pdf do arquivo de entrega de prestação de contas.
				 */
				String nomeArquivo = zipEntry.getName().toLowerCase();

				// Both tests ignore case, so the prefix "abc" matches "ABC_recibo.PDF".
				if (nomeArquivo.endsWith(".pdf") && nomeArquivo.startsWith(prefixoPrestador.toLowerCase())) {
					FileOutputStream fileOutputStream = null;
					try {
						// Files go to the parent of diretorioDestino, not into it, under the
						// entry's full name as checked by resolverDestino. No directories are
						// created here, so a nested name needs its folders to exist already.
						fileOutputStream = new FileOutputStream(resolverDestino(diretorioDestino.getParentFile(),
								zipEntry.getName()));
						// IOUtils.copy reads the current entry to its end, after which
						// getNextEntry moves on to the next one.
						IOUtils.copy(zin, fileOutputStream);
					} finally {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			try {
				if (zin != null) {
					zin.close();
				}
			} catch (IOException e) {
				throw new ArquivoException(e);
			}
		}
	}

	private static File resolverDestino(File diretorio, String nome) throws IOException {
		File destino = new File(diretorio, nome);
		// Appending the separator means the name must resolve strictly below the directory. With
		// /tmp/out, "a/b.pdf" gives /tmp/out/a/b.pdf and is accepted, while "../x" gives /tmp/x
		// and is rejected, as is a name resolving to /tmp/out itself.
		String base = diretorio.getCanonicalPath() + File.separator;
		if (!destino.getCanonicalPath().startsWith(base)) {
			throw new IOException("Entrada inválida no arquivo: " + nome);
		}
		return destino;
	}

	public static void extrairTodosArquivos(File file, File diretorioDestino) throws ArquivoException {
		ZipCiphedInputStream zin = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			zin = new ZipCiphedInputStream(fileInputStream, CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

			ZipEntry zipEntry = null;
			while ((zipEntry = zin.getNextEntry()) != null) {
				// Every entry, folder or file, goes through resolverDestino before anything is
				// created.
				File destino = resolverDestino(diretorioDestino, zipEntry.getName());
				if (zipEntry.isDirectory()) {
					destino.mkdirs();
					continue;
				}
				// Parent folders are created for files too, since an archive need not list its
				// folder entries.
				destino.getParentFile().mkdirs();
				FileOutputStream fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(destino);
					IOUtils.copy(zin, fileOutputStream);
				} finally {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				}
			}
		} catch (FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			// The file stream is closed separately and a failure there is only logged, unlike a
			// failure closing the zip stream, which is rethrown.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException ex) {
					Logger.getLogger(EntregaPrestacaoAtualHelper.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			try {
				if (zin != null) {
					zin.close();
				}
			} catch (IOException e) {
				throw new ArquivoException(e);
			}
		}
	}
}
