package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Valores das {@link Propriedade}s do cliente de envio de arquivos.
 * <p>
 * Os valores padrão vêm do arquivo <code>envioarquivo.properties</code> do
 * classpath. Quem usa o cliente pode informar propriedades alternativas
 * ({@link #setPropertiesAlternativas(Properties)}), que prevalecem sobre as
 * padrão.
 */
public final class PropriedadesConfiguraveis {

	private static final Logger LOGGER = LoggerFactory.getLogger(PropriedadesConfiguraveis.class);
	private static final String ARQUIVO_PROPRIEDADES = "/envioarquivo.properties";
	private static final Properties PADRAO = carregarPadrao();
	private static volatile Properties alternativas = new Properties();

	private PropriedadesConfiguraveis() {
	}

	private static Properties carregarPadrao() {
		Properties properties = new Properties();
		InputStream in = PropriedadesConfiguraveis.class.getResourceAsStream(ARQUIVO_PROPRIEDADES);
		if (in == null) {
			LOGGER.warn(String.format("Arquivo %s não encontrado no classpath.", ARQUIVO_PROPRIEDADES));
			return properties;
		}
		try {
			properties.load(in);
		} catch (IOException e) {
			LOGGER.error(String.format("Erro ao ler o arquivo %s.", ARQUIVO_PROPRIEDADES), e);
		} finally {
			IOUtils.closeGently(in);
		}
		return properties;
	}

	/**
	 * @param propriedade propriedade
	 * @return valor alternativo da propriedade, se informado; senão, o valor padrão.
	 */
	public static String get(Propriedade propriedade) {
		String valor = alternativas.getProperty(propriedade.getChave());
		return valor != null ? valor : PADRAO.getProperty(propriedade.getChave());
	}

	/**
	 * Substitui as propriedades alternativas pelas informadas.
	 * 
	 * @param properties propriedades, com as chaves de {@link Propriedade#getChave()}
	 */
	public static void setPropertiesAlternativas(Properties properties) {
		alternativas = properties;
	}
}
