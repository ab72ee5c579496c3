/*
 * Base for year-specific validators of delivered account files, each read from a
 * ZipCiphedInputStream as ISO-8859-1 text. The qualification and statement readers take the
 * provider's identifier from their first line, and the person reader keeps the lines that hold an
 * identifier. cruzarInformacoes then checks that these agree and that the person list marks the
 * provider itself. Subclasses supply the mandatory file list and implement validarEntregaPrestacao
 * and retornaInfos, which validarEntregaPrestacaoComInfos calls in that order.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.exception.ArquivoPrestacaoInvalidoException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractValidadorPrestacao implements ValidadorArquivoPrestacao {

	/**
	 * Zero-based index of the comma-separated field in a person line that must read 1 for the
	 * provider's own record, so a line needs at least 14 fields to be checked.
	 */
	private static final int CAMPO_EH_PRESTADOR_CONTA = 13;
	private static final String SEPARADOR_CAMPO = ",";
	protected Properties prestadorInfo;
	/**
	 * Year configuration for subclasses; nothing in this class assigns or reads it.
	 */
	protected ConfiguracaoEleicao config;

	public Properties getPrestadorInfo() {
		return prestadorInfo;
	}

	public void setPrestadorInfo(Properties prestadorInfo) {
		this.prestadorInfo = prestadorInfo;
	}

	/**
	 * Returns the first run of 14 digits anywhere in the line, which may be the first 14 of a
	 * longer run. Failing that, and unless the line mentions DIRETORIO_PARTIDARIO, it returns the
	 * 11 digits after cpf":" as in a JSON field, e.g. "cpf":"12345678901" gives 12345678901.
	 * Otherwise it returns an empty string.
	 */
	protected String extrairCNPJQualificacao(String linha) {

		String regex = "([0-9]{14})";

		// Compile o padrão regex
		Pattern pattern = Pattern.compile(regex);
		// Associe o padrão regex com a linha
		Matcher matcher = pattern.matcher(linha);

		if (matcher.find()) {
			return matcher.group(0);
		} else {
			if (!linha.contains("DIRETORIO_PARTIDARIO")) {
				regex = "(cpf\":\"[0-9]{11})";

				// Compile o padrão regex
				pattern = Pattern.compile(regex);
				// Associe o padrão regex com a linha
				matcher = pattern.matcher(linha);

				if (matcher.find()) {
					return matcher.group(0).replace("cpf\":\"", "");
				}
			}
		}
		return "";
	}

	/**
	 * True when the line holds 14 or 11 consecutive digits; unlike extrairCNPJQualificacao it
	 * needs no cpf key and ignores DIRETORIO_PARTIDARIO, so any 11-digit run qualifies a line.
	 */
	protected boolean hasCNPJQualificacao(String linha) {

		String regex = "([0-9]{14})";

		// Compile o padrão regex
		Pattern pattern = Pattern.compile(regex);
		// Associe o padrão regex com a linha
		Matcher matcher = pattern.matcher(linha);

		if (matcher.find()) {
			return true;
		} else {

			regex = "([0-9]{11})";

			// Compile o padrão regex
			pattern = Pattern.compile(regex);

			// Associe o padrão regex com a linha
			matcher = pattern.matcher(linha);

			if (matcher.find()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void validarCrcObrigatorios(
			final long crc,
			final String nomeArquivo,
			final String nomeArquivoAtivacao)
			throws
				Sepel2Exception {

		// Fails only when all three conditions hold: the file is mandatory, its CRC is 0 and it is
		// not the activation file, so the activation file passes even with CRC 0.
		if ((getArquivosObrigatorios().contains(nomeArquivo)) && crc == 0L && !nomeArquivo.equals(nomeArquivoAtivacao)) {
			throw new Sepel2Exception("Arquivo inconsistente. Há ausência de arquivos obrigatórios.");
		}
	}
	
	protected String validarArquivoQualificacao(final ZipCiphedInputStream zipIn) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName(DEFAULT_CHARSET)));

		String linha = reader.readLine();

		// Assertion.assertion receives the failure condition, as its message shows, so an empty
		// first line stops here before extraction.
		Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de extrato inválido: sem conteúdo. Favor gerar arquivo novamente. ");

		return extrairCNPJQualificacao(linha);
	}

	protected List<String> validarArquivoPessoa(final ZipCiphedInputStream zipIn) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName(DEFAULT_CHARSET)));

		List<String> lista = new ArrayList<String>();

		String linha;
		// Reads to the end of the stream and keeps whole lines, not just the digits, because
		// cruzarInformacoes later splits them into fields.
		while ((linha = reader.readLine()) != null) {

			if (hasCNPJQualificacao(linha)) {
				lista.add(linha);
			}
		}

		Assertion.assertion(lista.isEmpty(), "Arquivo de pessoa inválido: sem conteúdo. Favor gerar arquivo novamente.");

		return lista;
	}
	
	protected void validarVersaoArquivoEntregaPrestacao(final ZipCiphedInputStream zipIn) throws IOException, Sepel2Exception {
		String ARQUIVO_VERSAO_ESPERADA = "ARQUIVO_VERSAO_EXPERADA";
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName(DEFAULT_CHARSET)));

		String linha = reader.readLine();

		Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de controle inválido: Sem conteúdo. Favor gerar arquivo novamente.");

		// The control line is tab-separated and must have exactly 14 fields; only the first, the
		// version, is used.
		String campos[] = linha.split("\t");

		Assertion.assertion(campos.length != 14,
				"Arquivo de controle inválido. Quantidade de campos inválido.");

		String versao = campos[0];
		// Dots are removed before parsing, e.g. 2.2.0 becomes 220; anything other than digits left
		// after that makes parseInt throw NumberFormatException.
		int versaoAtual = Integer.parseInt(versao.replace(".", ""));		

		// tratar a entrada que ficou "2.2.0" e por "220"
		String constante = RegistroConstante.recuperarConstante(ARQUIVO_VERSAO_ESPERADA);
		int versaoLimite = Integer.parseInt(constante.replace(".", ""));
		// Rejects a file older than the registry value: with 2.2.0 expected, 2.1.9 gives 219 < 220
		// and fails, while 2.2.0 or 2.3.0 passes.
		Assertion.assertion(versaoAtual < versaoLimite,
				"Arquivo de controle inválido. Versão não confere. Esperada a versão " + 
						RegistroConstante.recuperarConstante(ARQUIVO_VERSAO_ESPERADA) + ".");
	}
	
	protected String validarArquivoExtrato(final ZipCiphedInputStream zipIn) throws IOException, Sepel2Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName(DEFAULT_CHARSET)));

		String linha = reader.readLine();

		Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de extrato inválido: sem conteúdo. Favor gerar arquivo novamente.");

		return extrairCNPJQualificacao(linha);
	}
	
	protected void cruzarInformacoes(List<String> nrCnpjPrestadorExtratoPessoas, String nrCnpjPrestadorQualificacao, String nrCnpjPrestadorExtrato) {
		// Without a qualification identifier no cross-check runs at all; an empty statement
		// identifier skips only the equality test.
		if (StringUtils.isNotEmpty(nrCnpjPrestadorQualificacao)) {
			if (StringUtils.isNotEmpty(nrCnpjPrestadorExtrato) && !nrCnpjPrestadorQualificacao.equals(nrCnpjPrestadorExtrato)) {
				throw new ArquivoPrestacaoInvalidoException(
						"Dados inconsistentes entre a Qualificação e o Extrato. Favor gerar arquivo novamente.");
			}

			if (nrCnpjPrestadorExtratoPessoas == null || nrCnpjPrestadorExtratoPessoas.isEmpty()) {
				throw new ArquivoPrestacaoInvalidoException("Listagem de pessoas vazia. Favor gerar arquivo novamente.");
			}

			boolean encontrouCnpj = false;

			for (String linha : nrCnpjPrestadorExtratoPessoas) {
				// A line matches by substring, so the identifier may sit in any field. A matching
				// line counts only if field 13, stripped of quotes and spaces, equals 1, e.g. '1';
				// one such line among many is enough.
				if (linha.contains(nrCnpjPrestadorQualificacao)) {
					String campos[] = linha.split(AbstractValidadorPrestacao.SEPARADOR_CAMPO);

					//se este registro pertence ao prestador e é o proprio prestador
					if (campos.length > AbstractValidadorPrestacao.CAMPO_EH_PRESTADOR_CONTA) {

						String campo = StringUtils.retirarCaracteres(campos[AbstractValidadorPrestacao.CAMPO_EH_PRESTADOR_CONTA], new char[] { '\''
								, ' ' });
						encontrouCnpj = encontrouCnpj || "1".equals(campo);
					}
				}
			}

			if (!encontrouCnpj) {
				throw new ArquivoPrestacaoInvalidoException(
						"Dados inconsistentes na listagem de pessoas. Favor gerar arquivo novamente.");
			}
		}
	}
	
	protected static String corrigirErroNomeComiteFinanceiro(String linhaCalculada) {
		if (linhaCalculada.startsWith("HSHCOMI_COMIT")
				&& !linhaCalculada.startsWith("HSHCOMI_COMIT")) {
			linhaCalculada = "HSHCOMI_COMIT?"
					+ linhaCalculada.substring("HSHCOMI_COMIT".length() + 1);

			if (linhaCalculada.contains("NICO")
					&& !linhaCalculada.contains("NICO")) {
				linhaCalculada = "HSHCOMI_COMIT?FINANCEIROMUNICIPAL?"
						+ linhaCalculada.substring("HSHCOMI_COMIT?FINANCEIROMUNICIPAL".length() + 1);

			}
		}
		return linhaCalculada;
	}

	@Override
	public EntregaPrestacaoInfo validarEntregaPrestacaoComInfos(final File arquivo) throws ArquivoException {
		// Validation runs first, so retornaInfos is reached only when validarEntregaPrestacao
		// returns without throwing.
		validarEntregaPrestacao(arquivo);
		return retornaInfos(arquivo);
	}

	/**
	 * Names of the files whose zero CRC makes validarCrcObrigatorios fail.
	 */
	protected abstract List<String> getArquivosObrigatorios();
}
