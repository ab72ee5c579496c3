/*
 * Reads and writes the connection, proxy, update-provider, receipt-directory and backup settings
 * kept in the configuracoes.properties file. One instance, created on first use, loads the file
 * into a static Properties object; if loading fails, it writes a file of defaults. Each getter
 * reads its key once, falls back to a default when the key is absent, invalid or starts with "!",
 * and caches the result in a static field. configurarServidor validates new settings, merges them
 * into a fresh load of the file and saves it. isServidor, isCliente and isLocal derive the running
 * mode from the server/client flags and the server IP.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorIP;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfiguracoesPropertyReader {

	/**
	 * The suffix appended to the update-provider URL when it is saved; getProvedorAtualizador
	 * strips it again.
	 */
	private static final String LOCAL_CONFIGURACOES_ATUALIZADOR = "/spce/fase1/cadastro/{0}/versoes.properties";
	private static final String PROPERTY_SPCE_SERVIDOR_IP = "h2database.server.ip";
	private static final String PROPERTY_SPCE_SERVIDOR_PORTA = "h2database.server.port";
	private static final String PROPERTY_SPCE_LOCALHOST_PORTA = "h2database.localhost.port";
	private static final String PROPERTY_SPCE_SERVIDOR_CLIENTE = "h2database.server.modo.cliente";
	private static final String PROPERTY_SPCE_SERVIDOR_SERVER = "h2database.server.modo.server";
	private static final String PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME = "h2database.server.database.name";
	/**
	 * Computed once, when the class is initialised, from ConfiguradorEleicao.
	 */
	public static final String SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO = "./bancodados/"
			+ ConfiguradorEleicao.getNomeBancoDados();
	/**
	 * Used with String.contains, so this is a substring test against the whole pipe-joined text,
	 * not a split list.
	 */
	public static final String SPCE_SERVIDOR_IPS_LOCAIS = "localhost|127.0.0.1";
	public static final String SPCE_PROVEDOR_ATUALIZADOR = "atualizador.url";
	private static final String PROPERTY_SPCE_COMPROVANTES = "comprovantes.diretorios";
	public static final String SPCE_SERVIDOR_IP_PADRAO = "localhost";
	/**
	 * Not final: the constructor replaces it with the "h2database.localhost.port" value when the
	 * file loads.
	 */
	private static String spceServidorPortaPadrao = "9092";
	public static final String SPCE_SERVIDOR_CLIENTE_PADRAO = "false";
	private static final String PROXYHOST = "PROXYHOST";
	private static final String PROXYPORT = "PROXYPORT";
	private static final String PROXYUSER = "PROXYUSER";
	private static final String PROXYPASS = "PROXYPASS";
	private static final String PROXYTYPE = "PROXYTYPE";
	private static final String PROXYNOPROXYHOSTS = "PROXYNOPROXYHOSTS";
	private static final String NOME_ARQUIVO_CONFIG = "configuracoes";
	private static final String PROPERTY_SPCE_COPIA_SEGURANCA_DIRETORIO_BACKUP = "copia_seguranca.diretorio_backup";
	private static final String PROPERTY_SPCE_COPIA_SEGURANCA_QUANTIDADE = "copia_seguranca.quantidade";
	private static final String PROPERTY_SPCE_COPIA_SEGURANCA_TEMPO_MONITORAMENTO = "copia_seguranca.tempo_monitoramento";
	private static final String PROPERTY_SPCE_COPIA_SEGURANCA_PORCENTAGEM_CONTIGENCIAP = "copia_seguranca.porcentagem_contigencia";
	/**
	 * Per instance, unlike the static properties; it stays false when the constructor falls back
	 * to writing defaults, so the IP, port and database getters then return defaults and both mode
	 * checks return false.
	 */
	private boolean isFileCarregado = false;

	/**
	 * Shared, static state: configurarServidor replaces it, and every getter reads from it.
	 */
	private static Properties properties;
	private static String ip = null;
	private static String porta = null;
	private static String caminhoBancoDados = null;
	private static String proxyPorta = null;
	private static String proxyHost = null;
	private static String proxyUser = null;
	private static String proxyPass = null;
	private static String provedorAtualizador = null;
	private static String proxyType = null;
	private static String proxyNoProxyHosts = null;
	private static String diretorioComprovantes = null;
	private static String diretorioBackup = null;
	private static String quantidadeBackup = null;
	private static String tempoMonitoramento = null;
	private static String porcentagemContigencia = null;

	private static ConfiguracoesPropertyReader configuracoesPropertyReader;

	/**
	 * Private; instances come only from getInstance.
	 */
	private ConfiguracoesPropertyReader() {

		FileInputStream fileInputStream = null;
		try {

			// The file is read only while no Properties object exists yet. The object is assigned
			// before the file is opened, so a failed open still leaves it non-null.
			if (properties == null) {
				properties = new Properties();
				fileInputStream = new FileInputStream(gerarNomeProperties());
				properties.load(fileInputStream);
				spceServidorPortaPadrao = properties.getProperty(PROPERTY_SPCE_LOCALHOST_PORTA, spceServidorPortaPadrao);
			}

			isFileCarregado = true;

		} catch (IOException e) {

			// A missing or unreadable file leads to writing a defaults file through
			// configurarServidor, with empty proxy values and "./" directories.
			try {

				ConfiguracoesPropertyReaderData propertyReaderData = new ConfiguracoesPropertyReaderData();
				propertyReaderData.setIp(SPCE_SERVIDOR_IP_PADRAO);
				propertyReaderData.setPorta(spceServidorPortaPadrao);
				propertyReaderData.setCliente(false);
				propertyReaderData.setServer(false);
				propertyReaderData.setDiretorioComprovantes("./");
				propertyReaderData.setDiretorioBackup("./");
				propertyReaderData.setProxyHost("");
				propertyReaderData.setProxyNoProxyHosts("");
				propertyReaderData.setProxyPass("");
				propertyReaderData.setProxyPort("");
				propertyReaderData.setProxyType("");
				propertyReaderData.setProxyUser("");

				configurarServidor(propertyReaderData);

				if (fileInputStream != null) {
					fileInputStream.close();
				}

			} catch (IOException e1) {
				isFileCarregado = false;
			}
		}

	}

	/**
	 * Lazily creates the single shared instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static ConfiguracoesPropertyReader getInstance() {
		if (configuracoesPropertyReader == null) {
			configuracoesPropertyReader = new ConfiguracoesPropertyReader();
		}

		return configuracoesPropertyReader;
	}

	public String gerarNomeProperties() {
		return StringUtils.concatenar(new String[] { "./", NOME_ARQUIVO_CONFIG, ".properties" });
	}

	public String getIpAtual() {

		try {

			// Inet4Address.getLocalHost is the inherited InetAddress method, so it returns this
			// machine's address; an unresolvable host yields "localhost".
			return Inet4Address.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return "localhost";
		}

	}

	/**
	 * The checks are ordered local, server, client; isLocal is true exactly when neither of the
	 * other two is true.
	 */
	public String getModoAtual() {

		if (isLocal()) {
			return "Modo LOCAL";
		} else if (isServidor()) {
			return "Modo SERVIDOR";
		} else if (isCliente()) {
			return "Modo CLIENTE";
		}

		return "Modo LOCAL";
	}

	public boolean isNaoCliente() {
		return (isServidor() || isLocal());
	}

	public boolean isLocal() {
		return (!isCliente() && !isServidor());
	}

	/**
	 * The result is cached: once ip is non-empty, later calls return it without reading the
	 * properties again.
	 */
	public String getIpServidor() {

		if (StringUtils.isEmpty(ip)) {
			try {
				if (!isFileCarregado) {
					ip = SPCE_SERVIDOR_IP_PADRAO;
				} else {
					ip = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);
					ip = StringUtils.isEmpty(ip) ? SPCE_SERVIDOR_IP_PADRAO : ip;
					if (ip.startsWith("!")) {
						ip = SPCE_SERVIDOR_IP_PADRAO;
					}

					// A client that is not in server mode and has the client flag set to "false"
					// connects to localhost. A machine in server mode with the client flag set to
					// "true" also falls back to localhost.
					if (!isServidor()) {

						if ("false".equalsIgnoreCase(properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE))) {
							ip = SPCE_SERVIDOR_IP_PADRAO;
						}

					} else {

						if ("true".equalsIgnoreCase(properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE))) {
							ip = SPCE_SERVIDOR_IP_PADRAO;
						}

					}
				}
			} catch (Exception e) {
				ip = SPCE_SERVIDOR_IP_PADRAO;
			}
		}

		return ip;
	}

	/**
	 * Like the IP getter, this falls back to the default path when the file was not loaded, the
	 * key is empty or the value starts with "!".
	 */
	public String getCaminhoBancoDados() {
		if (StringUtils.isEmpty(caminhoBancoDados)) {
			try {
				if (!isFileCarregado) {
					caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
				} else {
					caminhoBancoDados = properties.getProperty(PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME);
					caminhoBancoDados = StringUtils.isEmpty(caminhoBancoDados) ? SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO
							: caminhoBancoDados;
					if (caminhoBancoDados.startsWith("!")) {
						caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
					}
				}
			} catch (Exception e) {
				caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
			}
		}
		return caminhoBancoDados;
	}

	/**
	 * Falls back to spceServidorPortaPadrao, which may already hold the localhost port read from
	 * the file.
	 */
	public String getPortaServidor() {

		if (StringUtils.isEmpty(porta)) {
			try {
				if (!isFileCarregado) {
					porta = spceServidorPortaPadrao;
				} else {
					porta = properties.getProperty(PROPERTY_SPCE_SERVIDOR_PORTA);
					porta = StringUtils.isEmpty(porta) ? spceServidorPortaPadrao : porta;
					if (porta.startsWith("!")) {
						porta = spceServidorPortaPadrao;
					}
				}
			} catch (Exception e) {
				porta = spceServidorPortaPadrao;
			}
		}

		return porta;
	}

	public boolean isServidor() {

		try {
			String server = "false";
			if (!isFileCarregado) {
				return false;
			}
			server = properties.getProperty(PROPERTY_SPCE_SERVIDOR_SERVER);
			String ipServidor = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);
			return "true".equalsIgnoreCase(server) && !(SPCE_SERVIDOR_IPS_LOCAIS.contains(ipServidor));
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isCliente() {

		try {
			String cliente = "false";
			String server = "false";
			if (!isFileCarregado) {
				return false;
			}
			cliente = properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE);
			server = properties.getProperty(PROPERTY_SPCE_SERVIDOR_SERVER);
			String ipServidor = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);

			return "true".equalsIgnoreCase(cliente) && "false".equalsIgnoreCase(server)
					&& !this.getIpAtual().equals(ipServidor) && !(SPCE_SERVIDOR_IPS_LOCAIS.contains(ipServidor));
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Reloads the file first so that keys not set here keep their stored values, then overwrites
	 * the managed keys and saves. Cached getter fields are not cleared, apart from
	 * diretorioComprovantes when its input is empty.
	 */
	public void configurarServidor(ConfiguracoesPropertyReaderData propertyReaderData) {

		properties = new Properties();
		FileInputStream fileInputStream = null;

		try {
			fileInputStream = new FileInputStream(gerarNomeProperties());
			properties.load(fileInputStream);
		} catch (IOException e) {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e1) {
					// Se não carregou o properties, nada será feito
				}
			}
		}

		// An empty port becomes the default, and a non-numeric one is rejected before anything is
		// written.
		String portaAtual = propertyReaderData.getPorta();
		if (StringUtils.isEmpty(propertyReaderData.getPorta())) {
			portaAtual = spceServidorPortaPadrao;
		} else {
			if (!StringUtils.isNumerico(propertyReaderData.getPorta())) {
				throw new Sepel2RuntimeException("A porta deve ser num" + (char) 233 + "rica!");
			}
		}

		// An empty IP or the literal "localhost" skips IP validation; other values go through
		// ValidadorIP and ErroUtils.tratarErro.
		if (StringUtils.isNotEmpty(propertyReaderData.getIp()) && !propertyReaderData.getIp().equals("localhost")) {
			ErroUtils.tratarErro(new ValidadorIP().validar(propertyReaderData.getIp()));
		}

		// Properties rejects null values, so the IP, proxy fields and receipts directory must be
		// non-null (empty strings are fine). The database name is always reset to the default
		// path.
		properties.setProperty(PROPERTY_SPCE_SERVIDOR_IP, propertyReaderData.getIp());
		properties.setProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE, propertyReaderData.isCliente() + "");
		properties.setProperty(PROPERTY_SPCE_SERVIDOR_SERVER, propertyReaderData.isServer() + "");
		properties.setProperty(PROPERTY_SPCE_SERVIDOR_PORTA, portaAtual);
		properties.setProperty(PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME, SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO);
		properties.setProperty(PROXYHOST, propertyReaderData.getProxyHost());
		properties.setProperty(PROXYPORT, propertyReaderData.getProxyPort());
		properties.setProperty(PROXYNOPROXYHOSTS, propertyReaderData.getProxyNoProxyHosts());
		properties.setProperty(PROXYUSER, propertyReaderData.getProxyUser());
		properties.setProperty(PROXYPASS, propertyReaderData.getProxyPass());
		properties.setProperty(PROXYTYPE, propertyReaderData.getProxyType());

		// For the four backup settings, an empty input keeps the current getter value, which is
		// the cached or file value, or its default.
		if (StringUtils.isEmpty(propertyReaderData.getDiretorioBackup())) {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_DIRETORIO_BACKUP, getDiretorioBackup());
		} else {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_DIRETORIO_BACKUP,
					propertyReaderData.getDiretorioBackup());
		}
		if (StringUtils.isEmpty(propertyReaderData.getQuantidadeBackup())) {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_QUANTIDADE, getQuantidadeBackup());
		} else {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_QUANTIDADE,
					propertyReaderData.getQuantidadeBackup());
		}
		if (StringUtils.isEmpty(propertyReaderData.getTempoMonitoramento())) {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_TEMPO_MONITORAMENTO, getTempoMonitoramento());
		} else {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_TEMPO_MONITORAMENTO,
					propertyReaderData.getTempoMonitoramento());
		}
		if (StringUtils.isEmpty(propertyReaderData.getPorcentagemContigencia())) {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_PORCENTAGEM_CONTIGENCIAP, getPorcentagemContigencia());
		} else {
			properties.setProperty(PROPERTY_SPCE_COPIA_SEGURANCA_PORCENTAGEM_CONTIGENCIAP,
					propertyReaderData.getPorcentagemContigencia());
		}
		properties.setProperty(PROPERTY_SPCE_COMPROVANTES, propertyReaderData.getDiretorioComprovantes());

		if (StringUtils.isEmpty(propertyReaderData.getDiretorioComprovantes())) {
			diretorioComprovantes = "./";
			properties.setProperty(PROPERTY_SPCE_COMPROVANTES, diretorioComprovantes);
		}

		// An empty provider falls back to ConfiguradorEleicao's default, and any value is checked
		// with isURLValida.
		String urlAtualizacao = propertyReaderData.getProvedorAtualizador();
		if (StringUtils.isEmpty(urlAtualizacao)) {
			urlAtualizacao = ConfiguradorEleicao.getProvedorAtualizadorPadrao();
		}
		if (!isURLValida(urlAtualizacao)) {
			throw new Sepel2RuntimeException("Provedor de atualiza" + (char) 231 + (char) 245 + "es inv" + (char) 225
					+ "lido: " + urlAtualizacao);
		}
		properties.setProperty(SPCE_PROVEDOR_ATUALIZADOR,
				urlAtualizacao.replaceFirst("/$", "") + LOCAL_CONFIGURACOES_ATUALIZADOR);

		escreverNoProperties();
	}

	private boolean isURLValida(String value) {

		if (value == null) {
			return false;
		}

		// The pattern only splits a string into optional scheme, authority, path, query and
		// fragment parts, so no scheme or host is required. For example, "servidor/atualizacoes"
		// matches as a path.
		final String URL_REGEX = "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";
		final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

		Matcher urlMatcher = URL_PATTERN.matcher(value);
		if (!urlMatcher.matches()) {
			return false;
		}

		return true;
	}

	/**
	 * Each proxy getter works the same way: a missing key throws NullPointerException at
	 * startsWith, which becomes "". A value starting with "!" also becomes "", and any non-empty
	 * result is cached.
	 */
	public String getProxyHost() {

		if (StringUtils.isEmpty(proxyHost)) {
			try {
				proxyHost = properties.getProperty(PROXYHOST);
				if (proxyHost.startsWith("!")) {
					proxyHost = "";
				}
			} catch (Exception e) {
				proxyHost = "";
			}
		}

		return proxyHost;
	}

	public String getProxyPorta() {

		if (StringUtils.isEmpty(proxyPorta)) {
			try {
				proxyPorta = properties.getProperty(PROXYPORT);
				if (proxyPorta.startsWith("!")) {
					proxyPorta = "";
				}
			} catch (Exception e) {
				proxyPorta = "";
			}
		}

		return proxyPorta;
	}

	public String getProxyUser() {

		if (StringUtils.isEmpty(proxyUser)) {
			try {
				proxyUser = properties.getProperty(PROXYUSER);
				if (proxyUser.startsWith("!")) {
					proxyUser = "";
				}
			} catch (Exception e) {
				proxyUser = "";
			}
		}

		return proxyUser;
	}

	public String getProxyPass() {

		if (StringUtils.isEmpty(proxyPass)) {
			try {
				proxyPass = properties.getProperty(PROXYPASS);
				if (proxyPass.startsWith("!")) {
					proxyPass = "";
				}
			} catch (Exception e) {
				proxyPass = "";
			}
		}

		return proxyPass;
	}

	public String getProvedorAtualizador() {

		if (StringUtils.isEmpty(provedorAtualizador)) {
			try {
				provedorAtualizador = properties.getProperty(SPCE_PROVEDOR_ATUALIZADOR);
				if (provedorAtualizador.startsWith("!")) {
					provedorAtualizador = "";
				}
			} catch (Exception e) {
				provedorAtualizador = "";
			}
		}

		return provedorAtualizador.replace(LOCAL_CONFIGURACOES_ATUALIZADOR, "");
	}

	public String getProxyType() {

		if (StringUtils.isEmpty(proxyType)) {
			try {
				proxyType = properties.getProperty(PROXYTYPE);
				if (proxyType.startsWith("!")) {
					proxyType = "";
				}
			} catch (Exception e) {
				proxyType = "";
			}
		}

		return proxyType;
	}

	public String getProxyNoProxyHosts() {

		if (StringUtils.isEmpty(proxyNoProxyHosts)) {
			try {
				proxyNoProxyHosts = properties.getProperty(PROXYNOPROXYHOSTS);
				if (proxyNoProxyHosts.startsWith("!")) {
					proxyNoProxyHosts = "";
				}
			} catch (Exception e) {
				proxyNoProxyHosts = "";
			}
		}

		return proxyNoProxyHosts;
	}

	/**
	 * A missing key gives "./". Any other value except "./" gets File.separator appended unless it
	 * already ends with it, so "/dados" becomes "/dados/" where the separator is "/". An exception
	 * yields "", which is re-read on the next call.
	 */
	public String getDiretorioComprovantes() {
		if (StringUtils.isEmpty(diretorioComprovantes)) {
			try {
				diretorioComprovantes = properties.getProperty(PROPERTY_SPCE_COMPROVANTES);
				if (diretorioComprovantes == null) {
					diretorioComprovantes = "./";
				} else {
					if (!diretorioComprovantes.equalsIgnoreCase("./")
							&& !diretorioComprovantes.endsWith(File.separator)) {
						diretorioComprovantes = diretorioComprovantes + File.separator;
					}
				}
			} catch (Exception e) {
				diretorioComprovantes = "";
			}
		}
		return diretorioComprovantes;
	}

	public String getDiretorioBackup() {
		if (StringUtils.isEmpty(diretorioBackup)) {
			try {
				diretorioBackup = properties.getProperty(PROPERTY_SPCE_COPIA_SEGURANCA_DIRETORIO_BACKUP);
				if (diretorioBackup == null) {
					diretorioBackup = "./";
				} else {
					if (!diretorioBackup.equalsIgnoreCase("./") && !diretorioBackup.endsWith(File.separator)) {
						diretorioBackup = diretorioBackup + File.separator;
					}
				}
			} catch (Exception e) {
				diretorioBackup = "";
			}
		}
		return diretorioBackup;
	}

	/**
	 * Integer.valueOf is called only to validate the value. A missing key (null) or text such as
	 * "abc" throws NumberFormatException and gives "5", while "12" is kept as it is.
	 */
	public String getQuantidadeBackup() {
		if (StringUtils.isEmpty(quantidadeBackup)) {
			try {
				quantidadeBackup = properties.getProperty(PROPERTY_SPCE_COPIA_SEGURANCA_QUANTIDADE);
				Integer.valueOf(quantidadeBackup);
			} catch (Exception e) {
				quantidadeBackup = "5";
			}
		}
		return quantidadeBackup;
	}

	public String getTempoMonitoramento() {
		if (StringUtils.isEmpty(tempoMonitoramento)) {
			try {
				tempoMonitoramento = properties.getProperty(PROPERTY_SPCE_COPIA_SEGURANCA_TEMPO_MONITORAMENTO);
				Integer.valueOf(tempoMonitoramento);
			} catch (Exception e) {
				tempoMonitoramento = "1000";
			}
		}
		return tempoMonitoramento;
	}

	public String getPorcentagemContigencia() {
		if (StringUtils.isEmpty(porcentagemContigencia)) {
			try {
				porcentagemContigencia = properties
						.getProperty(PROPERTY_SPCE_COPIA_SEGURANCA_PORCENTAGEM_CONTIGENCIAP);
				Integer.valueOf(porcentagemContigencia);
			} catch (Exception e) {
				porcentagemContigencia = "5";
			}
		}
		return porcentagemContigencia;
	}

	/**
	 * A write failure is swallowed, so the settings stay in memory and the caller is not told.
	 */
	private void escreverNoProperties() {

		try {
			// Writes every key in properties, replacing the file; the null argument adds no custom
			// comment line.
			properties.store(new FileOutputStream(gerarNomeProperties()), null);
		} catch (IOException e) {
			// A falha na gravação é ignorada; as configurações apenas não
			// ficam salvas no arquivo
		}
	}

}
