/*
 * Looks up messages in the spce_fase1_mensagem bundle, which is loaded once when the class
 * initialises, and fills in their bracketed placeholders. The one-argument form resolves each
 * placeholder name through ConfiguradorEleicaoReader, while the two-argument form takes the
 * caller's values in order of appearance. Both forms return the key wrapped in '!' when this
 * bundle lacks it.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MensagemFase1Reader {

	/**
	 * Matches a '[' followed by one or more letters or dots and then ']', for example
	 * "[eleicao.ano]"; a digit, space or underscore inside the brackets prevents a match.
	 */
	private static final String PADRAO_DA_VARIAVEL = "(\\[([a-zA-Z\\.])+\\])";
	private static final String BUNDLE_NAME = "spce_fase1_mensagem";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MensagemFase1Reader() {
		// construtor privado para servico
	}

	public static String getString(String key) {
		try {
			String mensagem = RESOURCE_BUNDLE.getString(key);

			// mensagem possui variaveis do bundle de configuracao?
			// Se possuir, recuperar o valor no bundle de configuracao.
			Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
			Matcher matcher = pattern.matcher(mensagem);

			while (matcher.find()) {
				String nomeVariavel = matcher.group();
				// Removendo colchetes da String.
				nomeVariavel = nomeVariavel.substring(1, nomeVariavel.length() - 1);

				// Busca valor no outro bundle
				String valorVariavel = ConfiguradorEleicaoReader.getString(nomeVariavel).trim();

				mensagem = mensagem.replace(matcher.group(), valorVariavel);
			}

			return mensagem;
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String getString(String key, String[] valores) {
		try {
			String mensagem = RESOURCE_BUNDLE.getString(key);

			Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
			Matcher matcher = pattern.matcher(mensagem);

			int i = 0;

			while (matcher.find()) {
				// Each match takes the next entry of valores in order, so valores needs at least
				// as many entries as there are matches.
				String valor = valores[i++];

				valor = valor == null ? "" : valor;

				mensagem = mensagem.replace(matcher.group(), valor);
			}

			return mensagem;
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
