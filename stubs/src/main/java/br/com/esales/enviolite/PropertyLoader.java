// STAND-IN (substituto) da biblioteca de envio br.com.esales.enviolite de 2012, que não está no Maven Central. Não é o código original.
package br.com.esales.enviolite;

import java.util.Properties;

/**
 * STAND-IN de br.com.esales.enviolite.PropertyLoader (biblioteca de envio de
 * 2012, fora do Maven Central). Guarda as propriedades do envio (SERVERHOST,
 * SERVERPORT, PROTOCOLODIR...) que {@link br.com.esales.enviolite.exec.Executa} usa.
 */
public final class PropertyLoader {

	private static volatile Properties properties = new Properties();

	private PropertyLoader() {
	}

	/**
	 * @param props propriedades do envio
	 */
	public static void load(Properties props) {
		properties = props;
	}

	/**
	 * @param chave chave da propriedade
	 * @return valor carregado, ou <code>null</code>
	 */
	public static String get(String chave) {
		return properties.getProperty(chave);
	}
}
