package br.jus.tse.sepel2.spce.demonstrativo.core.infra;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Classe para realizar a leitura do arquivo de descrições dos itens do extrato da prestação de contas
 * ({@value #BUNDLE_NAME}.properties).
 * <p>
 * A chave é o código do item gravado no extrato (código do DRD ou dos totais da apuração) e o valor
 * traz o código de exibição e a descrição separados por {@code @}, por exemplo
 * {@code 10010100=1.1@Recursos próprios}.
 * </p>
 */
public final class DemonstrativoExtratoReader {

	private static final String BUNDLE_NAME = "demonstrativoExtrato"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private DemonstrativoExtratoReader() {
		super();
	}

	/**
	 * @param key código do item do extrato
	 * @return código de exibição e descrição do item ({@code codigo@descricao}), ou a chave entre
	 *         {@code !} quando o item não consta do arquivo
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
