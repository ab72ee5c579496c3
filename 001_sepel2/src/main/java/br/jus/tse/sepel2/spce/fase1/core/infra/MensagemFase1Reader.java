/*
 * Reads messages from the spce_fase1_mensagem bundle and fills bracketed placeholders made of
 * letters and dots, such as [nome.var]. The one-argument form resolves each name through
 * ConfiguradorEleicaoReader, and the other fills placeholders in order from an array. A missing
 * key returns the key wrapped in exclamation marks.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MensagemFase1Reader {
	private static final String PADRAO_DA_VARIAVEL = "(\\[([a-zA-Z\\.])+\\])";
	private static final String BUNDLE_NAME = "spce_fase1_mensagem";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MensagemFase1Reader() {
		super();
	}

	public static String getString(final String key) {
		try {
			String mensagem = RESOURCE_BUNDLE.getString(key);
			final Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
			Matcher matcher = pattern.matcher(mensagem);
			String nomeVariavel;
			String valorVariavel;
			String valorVariavelSemTratamento;
			// The matcher scans the original text while mensagem is rebuilt, and replace swaps
			// every occurrence. For example, "Prazo [x.y]" with x.y mapped to " 10 " becomes
			// "Prazo 10", and unresolved names stay bracketed.
			while (matcher.find()) {
				nomeVariavel = matcher.group();

				// Retira o [ & ] do nome da variavel.
				nomeVariavel = nomeVariavel.substring(1, nomeVariavel.length() - 1);

				valorVariavelSemTratamento = ConfiguradorEleicaoReader.getString(nomeVariavel);

				if (valorVariavelSemTratamento != null) {
					valorVariavel = valorVariavelSemTratamento.trim();
					mensagem = mensagem.replace(matcher.group(), valorVariavel);
				}
			}
			
			return mensagem;
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String getString(final String key, final String[] valores) {
		try {
			String mensagem = RESOURCE_BUNDLE.getString(key);
			final Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
			final Matcher matcher = pattern.matcher(mensagem);
			
			int i = 0;
			String valor;
			while (matcher.find()) {
				// Values are taken one per match, in order, and a null value becomes empty text. A
				// placeholder that repeats still uses up a slot, but its text was already replaced
				// at its first match.
				valor = valores[i++];
				valor = valor == null ? "" : valor;
				mensagem = mensagem.replace(matcher.group(), valor);
			}
			
			return mensagem;
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

}
