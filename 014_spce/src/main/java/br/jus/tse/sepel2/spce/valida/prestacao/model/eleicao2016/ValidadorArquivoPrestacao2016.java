/*
 * Checks an encrypted zip delivery of an accounts submission and extracts the submitter's data
 * from it. execute first runs validarEntregaPrestacao, which streams the entries once, checks
 * content files with the inherited validators, matches the CRC listing against the entries read
 * before it, then cross-checks the CNPJ values. execute then calls retornaInfos, which reopens the
 * file and turns each qualification line into Properties. Both methods open their own stream with
 * the delivery key from the config set in the constructor, and close it in finally.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2016;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.model.AbstractValidadorPrestacao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.EntregaPrestacaoInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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

public class ValidadorArquivoPrestacao2016 extends AbstractValidadorPrestacao {

	/**
	 * The expected version is registered before anything else because retornaInfos reads it back
	 * as its default. config must also be set here, since every later getProperty call goes
	 * through it.
	 */
	public ValidadorArquivoPrestacao2016() {
		RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "0.0.1");
		this.config = new ConfigEleicao2016();
	}

	/**
	 * Validation runs before extraction, so infos are only read from a delivery that passed every
	 * check. Any failure is logged with its stack trace and rethrown as a plain Exception that
	 * carries only the message.
	 */
	public void execute(File arquivo) throws Exception {

		try {
			validarEntregaPrestacao(arquivo);
			EntregaPrestacaoInfo infoEntrega = retornaInfos(arquivo);
			this.prestadorInfo = infoEntrega.getPrestador();
		} catch (Exception ex) {
			Logger.getLogger(ValidadorArquivoPrestacao2016.class.getName()).log(Level.SEVERE, null, ex);
			throw new Exception(ex.getMessage());
		}

	}

	/**
	 * validarEntregaPrestacao
	 *
	 * <b> Descrição:</b>
	 *
	 * Método usado para validar a entrega da prestação de contas.
	 *
	 * @param arquivo
	 *            - um objeto {@link File} contendo o arquivo de prestação de
	 *            contas.
	 *
	 * @throws ArquivoException
	 *             - uma exceção contendo os casos de erro para este método.
	 */
	@Override
	public void validarEntregaPrestacao(File arquivo) throws ArquivoException {		
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		String nrCnpjPrestadorQualificacao = "";
		String nrCnpjPrestadorExtrato = "";
		List<String> nrCnpjPrestadorExtratoPessoas = null;

		try {
			Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString());

			ZipEntry zipEntry;
			List<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
			// -1 acts as a marker: if no CRC entry is found, it can never equal the list size,
			// which is 0 or more, so the check after the loop fails.
			int crcsValidados = -1;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				// The CRC entry name is lowercased before comparing, while the other entries must
				// match their configured names exactly.
				if (zipEntry.getName().toLowerCase().equals(config.getProperty("ARQUIVO_CRCS"))) {
					reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

					int index = 0;
					String linha = null;

					// Line n of the CRC file is paired with the n-th entry collected before it, so
					// the CRC file has to come after every entry it lists.
					while ((linha = reader.readLine()) != null) {
						ZipEntry zipEntry2 = zipEntries.get(index);

						long crc = zipEntry2.getCrc();

						validarCrcObrigatorios(zipEntry2.getCrc(), zipEntry2.getName(), config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());

						// The expected line is the name, a tab and the decimal CRC. For example,
						// entry in.fos with CRC 12345 must appear as "in.fos\t12345" after the
						// name correction.
						String linhaCalculada = (zipEntry2.getName() + '\t' + String.valueOf(crc));
						linhaCalculada = corrigirErroNomeComiteFinanceiro(linhaCalculada);

						if (!linhaCalculada.equals(linha)) {
							throw new Sepel2Exception("Arquivo inconsistente. Conteúdo do arquivo não confere com o CRC. Favor gerar arquivo novamente.");
						}
						index++;
					}
					crcsValidados = index;

					// With the configured minimum of 19, a CRC file with 18 lines is rejected even
					// if it matches the entries exactly.
					if (index < (Integer) config.getProperty("QUANTIDADE_MINIMA_ARQUIVOS_EPC")) {
						throw new Sepel2Exception("Arquivo inconsistente. Conteúdo do arquivo não possui a quantidade mínima de informações. Favor gerar arquivo novamente.");
					}
				} else {

					// Each known file is read through the shared zipIn while it is the current
					// entry, and it is still added to the list so its CRC line gets checked.
					if (zipEntry.getName().equals(config.getProperty("ARQUIVO_INFOS"))) {
						validarVersaoArquivoEntregaPrestacao(zipIn);
						zipEntries.add(zipEntry);
					} else if (zipEntry.getName().equals(config.getProperty("ARQUIVO_QUALIFICACOES"))) {
						nrCnpjPrestadorQualificacao = validarArquivoQualificacao(zipIn);
						zipEntries.add(zipEntry);
					} else if (zipEntry.getName().equals(config.getProperty("ARQUIVO_PESSOA"))) {
						nrCnpjPrestadorExtratoPessoas = validarArquivoPessoa(zipIn);
						zipEntries.add(zipEntry);
					} else if (zipEntry.getName().equals(config.getProperty("ARQUIVO_EXTRATO"))) {
						nrCnpjPrestadorExtrato = validarArquivoExtrato(zipIn);
						zipEntries.add(zipEntry);
					} else {
						// Directory entries end in "/" and are skipped, so the CRC file does not
						// list them.
						if (!zipEntry.getName().endsWith("/")) {
							zipEntries.add(zipEntry);
						}
					}
				}
			}

			// Entries read after the CRC file also grow the list. For example, 20 entries followed
			// by a 20-line CRC file pass, but one more entry after it makes 21 against 20 and
			// fails.
			if (crcsValidados != zipEntries.size()) {
				throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRC não encontrado ou incompleto. Favor gerar arquivo novamente.");
			}

			// If a file was absent, its value keeps the initial "" or, for the person list, null.
			cruzarInformacoes(nrCnpjPrestadorExtratoPessoas, nrCnpjPrestadorQualificacao, nrCnpjPrestadorExtrato);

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
	 * retornaInfos
	 *
	 * <b> Descrição:</b>
	 *
	 * Método usado para recuperar as informações do arquivo de qualificação.
	 *
	 * @param arquivo
	 *            - um objeto {@link File} contendo o arquivo de prestação de
	 *            contas.
	 *
	 * @throws ArquivoException
	 *             - uma exceção contendo os casos de erro para este método.
	 */
	@Override
	public EntregaPrestacaoInfo retornaInfos(File arquivo) throws ArquivoException {
		// Scans entries only until the qualification file is reached, then returns right away, so
		// later entries are never read.
		boolean primeiraLinha;
		Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString());
			ZipEntry zipEntry;
			EntregaPrestacaoInfo entregaPrestacaoInfo = new EntregaPrestacaoInfo();
			String[] campos = null;
			String linha = null;

			// The default is the version registered in the constructor. It is overwritten by field
			// 0 of the first line of the first entry that is not the qualification file.
			String versao = RegistroConstante.recuperarConstante("ARQUIVO_VERSAO_EXPERADA");
			primeiraLinha = true;
			while (true) {
				if ((zipEntry = zipIn.getNextEntry()) == null) {
					throw new ArquivoException("Arquivo de entrega inválido. \n\nMotivo: \n\tArquivo de qualificação não encontrado.");
				}
				// Each entry gets a new reader over the same zipIn. Earlier readers are left open
				// because closing one would close zipIn; finally closes only the last one.
				reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
				if (zipEntry.getName().equals(config.getProperty("ARQUIVO_QUALIFICACOES"))) {
					linha = null;

					int idx = 1;
					while ((linha = reader.readLine()) != null) {
						String[] valores = linha.split("\t");

						// idx counts from 1 so messages match human line numbers.
						Assertion.assertion(valores.length > ConfigEleicao2016.CHAVES.length, "Arquivo de entrega inválido. \n\nMotivo: \n\tQuantidade de campos inválido na linha" + idx + ".");
						Properties props = new Properties();
						props.put("spce.versao", versao);
						// The smaller of the two lengths is used. A 25-field line maps fields 0 to
						// 22 and ignores the last two. String.split drops trailing empty fields,
						// so a line ending in empty columns maps fewer keys.
						int contador = ConfigEleicao2016.CHAVES.length > valores.length ? valores.length : ConfigEleicao2016.CHAVES.length;
						for (int i = 0; i < contador; i++) {
							props.put(ConfigEleicao2016.CHAVES[i], valores[i]);
						}

						// The first line describes the submitter and every later line is added as
						// a further entry.
						if (idx == 1) {
							entregaPrestacaoInfo.setPrestador(props);
						} else {
							entregaPrestacaoInfo.adicionar(props);
						}

						idx++;
					}

					return entregaPrestacaoInfo;
				}

				// Only the first non-qualification entry is inspected. Its first line is checked
				// for content and a 14-field count before its version is taken. If the
				// qualification file comes first, the registered default version is kept.
				if (primeiraLinha) {
					linha = reader.readLine();
					Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de entrega inválido. \n\nMotivo: \n\t Sem conteúdo. Favor gerar arquivo novamente.");
					campos = linha.split("\t");
					Assertion.assertion(campos.length != 14, "Arquivo de entrega inválido. \n\nMotivo: \n\tQuantidade de campos inválido.");

					versao = campos[0];
					primeiraLinha = false;
				}
			}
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
	 * Lists seven required entry names, five taken from config and two literal, for the hook
	 * declared in AbstractValidadorPrestacao.
	 */
	@Override
	protected List<String> getArquivosObrigatorios() {
		List<String> crcObrigatorios = new ArrayList<String>();

		crcObrigatorios.add(config.getProperty("ARQUIVO_INFOS").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_QUALIFICACOES").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_EXTRATO").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());

		crcObrigatorios.add("dump.EPC_ENTREGA_PRESTACAO");
		crcObrigatorios.add(config.getProperty("ARQUIVO_PESSOA").toString());
		crcObrigatorios.add("dump.EPC_ENDERECO");

		return crcObrigatorios;
	}
}
