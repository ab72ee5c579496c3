/*
 * Checks a remote list of versions against the running version, downloads the next version's
 * descriptor and files into a local "downloads/" folder, then moves those files into place
 * relative to the working directory and asks the decision object to relaunch the application. The
 * static decisorPadrao is shared by every method; each public entry point overwrites it, and
 * getDecisor falls back to a DecisorAutomatico when it is null. A full check runs lerConfiguracao,
 * baixarVersoes, obterNovaVersao, baixarVersao, GerenciadorDeDownload.downloadArquivos and finally
 * instalar. The zip entry points fill "downloads/" from an archive instead and then install the
 * same way.
 */
package br.jus.tse.sepel2.arquitetura.atualizador;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.arquivo.util.ZipUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Atualizador {

	public static final String ERRO_AO_REALIZAR_O_DOWNLOAD = "Erro ao realizar o download. O serviço está offline, tente novamente em alguns minutos.";
	/**
	 * Assigned by every public entry point, so the last caller's decisor is the one all later
	 * steps, including the background thread, consult.
	 */
	private static Decisor decisorPadrao;

	/**
	 * Callers that go through this getter never see null; the default is created once and kept.
	 */
	public static Decisor getDecisor() {
		if (decisorPadrao == null) {
			decisorPadrao = new DecisorAutomatico();
		}
		return decisorPadrao;
	}

	/**
	 * The stream is not closed here, so whoever passed it in still owns it.
	 */
	private static Properties lerConfiguracao(InputStream configuracao)
			throws IOException {
		Notificador
				.notificarInformacao("Lendo as configurações do que será verificado para a atualização...");
		Properties propriedades = new Properties();
		propriedades.load(configuracao);
		return (propriedades);
	}

	/**
	 * A missing or empty atualizador.url raises Sepel2RuntimeException, which is unchecked and so
	 * passes through the IOException handlers of the callers.
	 */
	private static Properties baixarVersoes(Properties configuracao)
			throws IOException {
		Notificador
				.notificarInformacao("Baixando o arquivo com a lista de versões disponíveis...");
		String versoesUrl = configuracao.getProperty("atualizador.url");
		if (StringUtils.isEmpty(versoesUrl))
			throw new Sepel2RuntimeException(
					"URL de atualização não configurada.");

		String conteudo = GerenciadorDeDownload
				.downloadAsString(new URL(versoesUrl));
		Properties versoes = new Properties();
		versoes.load(new StringReader(conteudo));
		return versoes;
	}

	private static String obterNovaVersao(Properties versoesProp,
			String versaoAtual, String urlBase) throws IOException {
		Notificador
				.notificarInformacao("Verificando se esta é a versão mais nova...");
		String versoesProperties = versoesProp
				.getProperty("versoes");
		if (versoesProperties == null)
			return null;
		String[] versoes = versoesProperties.split("\\,");
		String ultimaVersao = "";
		for (String nomeVersao : versoes) {
			String versao = versoesProp.getProperty(nomeVersao);
			if (versao != null && versao.equals("") == false) {
				if (versao.startsWith("http") == false) {
					versao = urlBase + versao;
				}
				// a versão listada logo após a atual é a nova versão
				if (ultimaVersao.matches(".*" + versaoAtual + ".*")) {
					// Passes the text between "versao-" and ".properties", "1.1" in the example; a
					// URL without ".properties" gives an end index of -1 and substring throws.
					getDecisor().setNovaVersao(
							versao.substring(
									versao.indexOf("versao-")
											+ "versao-".length(),
									versao.indexOf(".properties")));
					return versao;
				}
			}
			// Empty entries also replace ultimaVersao, so only the entry directly after the
			// current one counts.
			if (versao != null)
				ultimaVersao = versao;
		}
		// Reached only when no successor was found; leftover downloads are removed so a later
		// instalar does not apply stale files. A failure here is only reported.
		try {
			if (new File("downloads/").exists()) {
				ZipUtils.deletarDiretorio("downloads/");
			}
		} catch (ArquivoException ex) {
			Notificador.notificarFalha(
					"Erro ao remover os arquivos da versão baixada.", ex);
			Logger.getLogger(Atualizador.class.getName()).log(Level.SEVERE,
					null, ex);
		}
		Notificador
				.notificarInformacao("Não será necessário atualizar pois já é a versão mais nova...");
		return null;
	}

	/**
	 * Baixa o arquivo descritor da versão e o salva para reuso.
	 */
	private static Properties baixarVersao(String versaoUrl) throws IOException {
		Properties versao = new Properties();
		// The name keeps its leading slash, e.g. "/versao-1.1.properties".
		String nomeArquivoVersao = versaoUrl.substring(versaoUrl
				.lastIndexOf("/"));
		File arquivoVersao = new File("downloads/"
				+ nomeArquivoVersao);
		arquivoVersao.getParentFile().mkdirs();

		// Reads the field directly; in executarSincrono getDecisor has already filled it. The
		// cached file is reused only when the decisor answers false and the file exists.
		if ((decisorPadrao.permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado() == false)
				&& arquivoVersao.exists()) {
			Notificador
					.notificarInformacao("Usando o arquivo de versão já disponível...");
			versao.load(new FileInputStream(arquivoVersao));
		} else {
			Notificador
					.notificarInformacao("Baixando o arquivo com a lista arquivos necessários desta versão...");
			String conteudo = GerenciadorDeDownload
					.downloadAsString(new URL(versaoUrl));
			versao.load(new StringReader(conteudo));
		}

		Notificador
				.notificarInformacao("Salvando o arquivo de versão para reuso...");
		// Saving into downloads/ is what lets recuperarArquivoVersao find this descriptor when
		// instalar runs.
		versao.store(new FileOutputStream(arquivoVersao), null);
		return versao;
	}

	/**
	 * Picks a descriptor for a version other than the current one. A missing folder makes
	 * listFiles return null, and so does this method. listFiles guarantees no order, so with
	 * several candidates any one may be chosen.
	 */
	private static File recuperarArquivoVersao(String versaoAtual)
			throws IOException {
		File pasta = new File("downloads/");
		File[] arquivosNaPasta = pasta.listFiles();
		if (arquivosNaPasta == null)
			return null;
		for (File arquivoNaPasta : arquivosNaPasta) {
			String nome = arquivoNaPasta.getName();
			if (nome.contains(versaoAtual) == false
					&& nome.startsWith("versao-")
					&& arquivoNaPasta.getName().endsWith(
							".properties")) {
				return arquivoNaPasta;
			}
		}
		return null;
	}

	private static Properties lerArquivoVersao(File arquivoVersao)
			throws IOException {
		if (arquivoVersao == null)
			return null;
		// Try-with-resources closes the stream even when load fails.
		try (FileInputStream versaoIn = new FileInputStream(arquivoVersao)) {
			Properties versao = new Properties();
			versao.load(versaoIn);
			return versao;
		}
	}

	/**
	 * Each descriptor key is a path relative to downloads/. A single missing file returns null so
	 * a partial download is not installed; an empty descriptor yields an empty list.
	 */
	private static List<File> quaisPrecisaInstalar(File arquivoVersao)
			throws IOException {

		Properties versao = lerArquivoVersao(arquivoVersao);
		if (versao == null)
			return null;

		Set<String> nomesDosArquivos = versao.stringPropertyNames();
		if (nomesDosArquivos.size() < 0)
			return null;

		List<File> arquivosParaInstalar = new ArrayList<>();
		for (String nomeArquivo : nomesDosArquivos) {
			File arquivoParaInstalar = new File("downloads/"
					+ nomeArquivo);
			if (arquivoParaInstalar.exists() == false)
				return null;
			else {
				arquivosParaInstalar.add(arquivoParaInstalar);
			}
		}

		return arquivosParaInstalar;
	}

	/**
	 * Unpacks the zip into downloads/ and then installs like instalar; a missing descriptor or
	 * missing files end the method quietly without restarting.
	 */
	public static void instalarDoZip(String nomeArquivoZip, String versaoAtual)
			throws IOException, ArquivoException {
		try {
			final File diretorio = new File("downloads/");
			if (!diretorio.exists()) {
				diretorio.mkdirs();
			}
			ZipUtils.descompactar(nomeArquivoZip, diretorio.getAbsolutePath());
			File arquivoVersao = recuperarArquivoVersao(versaoAtual);
			if (arquivoVersao == null)
				return;

			List<File> arquivosParaInstalar = quaisPrecisaInstalar(arquivoVersao);
			if (arquivosParaInstalar == null)
				return;

			if (arquivosParaInstalar.size() < 1)
				return;

			int i = 0;
			for (File arquivoOrigem : arquivosParaInstalar) {
				// Strips the "downloads/" prefix, e.g. downloads/lib/a.jar becomes lib/a.jar under
				// the working directory.
				File arquivoDestino = new File(arquivoOrigem.getPath()
						.substring("downloads/".length()));
				if (arquivoDestino.getParentFile() != null)
					arquivoDestino.getParentFile().mkdirs();

				Notificador.notificarInformacao("Instalando "
						+ arquivoDestino.getName());

				ArquivoUtils.moveFile(arquivoOrigem, arquivoDestino);
			}

			// Removing the descriptor after the move keeps it from being picked up again.
			arquivoVersao.delete();
		} catch (IOException e) {
			Notificador.notificarFalha("Instalação finalizada com erro.", e);
			return;
		} finally {
			Notificador
					.notificarInformacao("Limpando arquivos da versão baixada.");
			try {
				ZipUtils.deletarDiretorio("downloads/");
			} catch (ArquivoException ex) {
				Logger.getLogger(Atualizador.class.getName()).log(
						Level.SEVERE, null, ex);
			}
		}

		// Only reached when the try block finishes normally, since every return inside it leaves
		// the method after the finally block.
		Notificador.notificarInformacao("Instalação concluída com sucesso.");
		reiniciar();
	}
	
	/**
	 * Same steps as instalarDoZip, but the archive is unpacked with chave, and a missing
	 * descriptor or file list throws Sepel2RuntimeException. That exception is not caught here, so
	 * it propagates after downloads/ is cleared.
	 */
	public static void instalarDoZipCipher(String nomeArquivoZip,
			String versaoAtual, final String chave)
			throws IOException, ArquivoException {
		try {
			final File diretorio = new File("downloads/");
			if (!diretorio.exists()) {
				diretorio.mkdirs();
			}
			ZipUtils.descompactarZipCipher(nomeArquivoZip,
					diretorio.getAbsolutePath(), chave);

			File arquivoVersao = recuperarArquivoVersao(versaoAtual);
			if (arquivoVersao == null)
				throw new Sepel2RuntimeException(
						"Não existe versão para atualizar!");

			List<File> arquivosParaInstalar = quaisPrecisaInstalar(arquivoVersao);
			if (arquivosParaInstalar == null
					|| arquivosParaInstalar.size() < 1)
				throw new Sepel2RuntimeException(
						"Não existe arquivo para atualizar!");

			int i = 0;
			for (File arquivoOrigem : arquivosParaInstalar) {
				File arquivoDestino = new File(arquivoOrigem.getPath()
						.substring("downloads/".length()));
				if (arquivoDestino.getParentFile() != null)
					arquivoDestino.getParentFile().mkdirs();

				Notificador.notificarInformacao("Instalando "
						+ arquivoDestino.getName());

				ArquivoUtils.moveFile(arquivoOrigem, arquivoDestino);
			}

			arquivoVersao.delete();
		} catch (IOException e) {
			Notificador.notificarFalha("Instalação finalizada com erro.", e);
			return;
		} finally {
			Notificador
					.notificarInformacao("Limpando arquivos da versão baixada.");
			try {
				ZipUtils.deletarDiretorio("downloads/");
			} catch (ArquivoException ex) {
				Logger.getLogger(Atualizador.class.getName()).log(
						Level.SEVERE, null, ex);
			}
		}

		Notificador.notificarInformacao("Instalação concluída com sucesso.");
		reiniciar();
	}
	
	/**
	 * Installs whatever a previous download left in downloads/; no network access happens here.
	 */
	private static void instalar(String versaoAtual) throws IOException {
		try {
			File arquivoVersao = recuperarArquivoVersao(versaoAtual);

			if (arquivoVersao == null)
				return;

			List<File> arquivosParaInstalar = quaisPrecisaInstalar(arquivoVersao);
			if (arquivosParaInstalar == null)
				return;

			if (arquivosParaInstalar.size() < 1)
				return;

			int i = 0;
			for (File arquivoOrigem : arquivosParaInstalar) {
				File arquivoDestino = new File(arquivoOrigem.getPath()
						.substring("downloads/".length()));
				if (arquivoDestino.getParentFile() != null)
					arquivoDestino.getParentFile().mkdirs();

				Notificador.notificarInformacao("Instalando "
						+ arquivoDestino.getName());

				ArquivoUtils.moveFile(arquivoOrigem, arquivoDestino);
			}

			arquivoVersao.delete();
		} catch (IOException e) {
			Notificador.notificarFalha("Instalação finalizada com erro.", e);
			return;
		} finally {
			Notificador
					.notificarInformacao("Limpando arquivos da versão baixada.");
			try {
				ZipUtils.deletarDiretorio("downloads/");
			} catch (ArquivoException ex) {
				Logger.getLogger(Atualizador.class.getName()).log(
						Level.SEVERE, null, ex);
			}
		}

		Notificador.notificarInformacao("Instalação concluída com sucesso.");

		reiniciar();
	}

	/**
	 * How the updated application is started is left entirely to the decisor.
	 */
	private static void reiniciar() {
		getDecisor().executarAplicativoAtualizado();
	}

	/**
	 * These are JVM-wide system properties, so they affect every later HTTP connection in the
	 * process; a null argument makes System.setProperty throw NullPointerException.
	 */
	public static void setProxy(String host, String port,
			String nonProxy, String user, String password) {
		System.setProperty("http.proxyHost", host); // proxy host
		System.setProperty("http.proxyPort", port); // proxy port
		System.setProperty("http.nonProxyHosts", nonProxy);
		System.setProperty("http.proxyUser", user);
		System.setProperty("http.proxyPassword", password);
	}

	/**
	 * Applies any pending download first, then, if the decisor allows, runs the full check on a
	 * new thread. The thread reads decisorPadrao when it starts, so a later assignment by another
	 * entry point changes which decisor it uses.
	 */
	public static void executarAssincrono(final InputStream configuracaoIn,
			final String versaoAtual, Decisor decisor) {
		try {
			decisorPadrao = decisor;
			instalar(versaoAtual);
			if (getDecisor().continuarVerificandoNovaAtualizacao()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							executarSincrono(configuracaoIn, versaoAtual,
									decisorPadrao);
						} catch (IOException e) {
							LOG.error(e.getMessage());
						}
					}
				}).start();
			}
		} catch (IOException e) {
			Notificador.notificarFalha(ERRO_AO_REALIZAR_O_DOWNLOAD, e);
		}
	}

	public static void executarAssincrono(final InputStream configuracaoIn,
			final String versaoAtual) {
		// A null decisor makes getDecisor fall back to DecisorAutomatico.
		executarAssincrono(configuracaoIn, versaoAtual, null);
	}

	/**
	 * Deve obter as suas configurações No mesmo formato de versões existentes.
	 */
	public static void executarSincrono(InputStream configuracaoIn,
			String versaoAtual, Decisor decisor) throws IOException {
		try {
			// A null decisor is replaced by the default at the next getDecisor call.
			decisorPadrao = decisor;
			if (getDecisor().continuarVerificandoNovaAtualizacao()) {
				Notificador.notificarInformacao("Iniciando verificação de atualização...");			
				Properties configuracao = lerConfiguracao(configuracaoIn);
				Properties versoes = baixarVersoes(configuracao);
				String urlBase = configuracao.getProperty(
						"atualizador.url").replace(
						"versoes.properties", "");
				String versaoUrl = obterNovaVersao(versoes, versaoAtual, urlBase);

				// The decisor is only asked to confirm when a newer version exists; otherwise the
				// "not confirmed" message is shown.
				if ((versaoUrl != null)
						&& (getDecisor().confirmarBaixarAtualizacao())) {
					Properties versao = baixarVersao(versaoUrl);
					String nomeDiretorioVersao = versaoUrl
							.substring(versaoUrl.lastIndexOf("/") + 1)
							.replace(".properties",
									"");
					GerenciadorDeDownload.downloadArquivos(versao,
							nomeDiretorioVersao, urlBase);
					Notificador
							.notificarInformacao("Arquivos de atualização verificados. "
									+ "Ao carregar a aplicação novamente ela será atualizada.");
					// When the decisor declines, the files stay in downloads/ and the next
					// executarAssincrono call installs them.
					if (getDecisor().aplicarAtualizacaoVersao()) {
						instalar(versaoAtual);
					}
				} else {
					Notificador
							.notificarInformacao("Atualização dos arquivos não confirmada.");
				}
			}
		} catch (IOException e) {
			Notificador.notificarFalha(ERRO_AO_REALIZAR_O_DOWNLOAD, e);
		}
	}

	/*
	 * Apenas verifica se há ou não uma nova versão disponível.
	 * 
	 */
	public static String verificarVersao(InputStream configuracaoIn, String versaoAtual, Decisor decisor) throws IOException {
		
		// Unlike the other entry points, a null decisor is rejected here instead of being replaced
		// with a default; InvalidParameterException is unchecked.
		if (StringUtils.isEmpty(versaoAtual)) 
			throw new InvalidParameterException("A versão é obrigatória!");
		
		if (configuracaoIn == null) 
			throw new InvalidParameterException("A configuração é obrigatória!");
		
		if (decisor == null) 
			throw new InvalidParameterException("O decisor é obrigatória!");

		try {
			decisorPadrao = decisor;
			if (decisorPadrao.continuarVerificandoNovaAtualizacao()) {
				Notificador.notificarInformacao("Iniciando verificação de atualização...");			
				Properties configuracao = lerConfiguracao(configuracaoIn);
				Properties versoes = baixarVersoes(configuracao);
				String urlBase = configuracao.getProperty("atualizador.url").replace("versoes.properties", "");
				// Returns the new descriptor URL or null; as a side effect the decisor receives
				// the new version, and downloads/ is cleared when no newer version exists.
				return obterNovaVersao(versoes, versaoAtual, urlBase);
			}
		} catch (IOException e) {
			Notificador.notificarFalha(ERRO_AO_REALIZAR_O_DOWNLOAD, e);
		}
		
		return null;
	}

	public static String verificarVersao(InputStream configuracaoIn, String versaoAtual) throws IOException {
		// Uses DecisorUltimaVersao as the decisor for a check-only call.
		return verificarVersao(configuracaoIn, versaoAtual, new DecisorUltimaVersao());
	}

	public static void executarSincrono(InputStream configuracaoIn,
			String versaoAtual) throws IOException {
		// Passing null leads to DecisorAutomatico through getDecisor.
		executarSincrono(configuracaoIn, versaoAtual, null);
	}
}
