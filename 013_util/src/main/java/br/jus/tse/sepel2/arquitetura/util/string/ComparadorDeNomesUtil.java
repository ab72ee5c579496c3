/*
 * Scores how alike two names are, with 100 meaning they match after normalization. comparar cleans
 * both names with removerPalavrasDesnecessarias, joins dotted initials, splits them into words and
 * lines the words up, skipping extra words in the longer name. comparaPalavras scores each word
 * pair by aligning letters and adding the per-letter costs from getPenalidade. The result is the
 * average over the longer name's word count.
 */
package br.jus.tse.sepel2.arquitetura.util.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe utilitária para comparação de nomes.
 */
final class ComparadorDeNomesUtil {

	private static final int PENALIDADE = 30;
	private static final int CINQUENTA_PORCENTO = 50;
	private static final int OITENTA_PORCENTO = 80;
	private static final int CEM_PORCENTO = 100;

	/**
	 * Método construtor sobrescrito - não instanciamos essa classe.
	 * 
	 * @throws UnsupportedOperationException
	 *             quando tentado instanciar essa classe.
	 */
	private ComparadorDeNomesUtil() {
		throw new UnsupportedOperationException(
				"Método construtor privado não pode ser utilizado! Classe não pode ser instanciada!");
	}

	/**
	 * Método que compara nomes.
	 */
	public static Double comparar(String nome1, String nome2) {
		if (nome1 == null || nome2 == null) {
			return new Double(0);
		}

		String s1 = removerPalavrasDesnecessarias(nome1);
		String s2 = removerPalavrasDesnecessarias(nome2);

		// When one name has a pair like "J. R." and the other holds the joined form " JR", the dot
		// and space after the first part are cut, so " J. R. " becomes " JR. ", and the search
		// repeats; s2 is searched only when s1 has no such pair.
		Pattern pattern = Pattern.compile("(\\w+)\\. (\\w)\\.");
		boolean found;
		do {
			found = false;
			Matcher matcher = pattern.matcher(s1);
			if (matcher.find()) {
				if (s2.contains(' ' + matcher.group(1) + matcher.group(2))) {
					s1 = s1.substring(0, matcher.start() + matcher.group(1).length())
							+ s1.substring(matcher.start() + matcher.group(1).length() + 2);
					found = true;
				}
			} else {
				matcher = pattern.matcher(s2);
				if (matcher.find()) {
					if (s1.contains(' ' + matcher.group(1) + matcher.group(2))) {
						s2 = s2.substring(0, matcher.start() + matcher.group(1).length())
								+ s2.substring(matcher.start() + matcher.group(1).length() + 2);
						found = true;
					}
				}
			}
		} while (found);

		String[] tokensS1 = s1.trim().split("\\s+");
		String[] tokensS2 = s2.trim().split("\\s+");

		// The longer word list becomes tokensS1, so the loop walks the longer name and reads
		// tokensS2 with a bounds check.
		if (tokensS1.length < tokensS2.length) {
			String[] sTmp = tokensS1;
			tokensS1 = tokensS2;
			tokensS2 = sTmp;
		}

		byte salto = 0;
		double totalPorcentagem = 0.0;
		// Example: tokensS1 [JOSE, CARLOS, SILVA], tokensS2 [JOSE, SILVA]; at i=1 the next longer
		// word SILVA equals t2, so salto becomes 1, SILVA is compared with SILVA and the loop
		// stops after two pairs.
		for (int i = 0; i < tokensS1.length - salto; i++) {
			String t2 = (tokensS2.length <= i) ? "" : tokensS2[i];
			// A longer-name word is skipped only while the word counts still differ by more than
			// salto and the following longer-name word equals t2.
			if (tokensS1.length - tokensS2.length > salto && tokensS1.length > i + salto + 1
					&& t2.equals(tokensS1[i + salto + 1])) {
				salto++;
			}
			String t1 = tokensS1[i + salto];

			// A word ending in a dot counts as an abbreviation: both words are cut to its length
			// without the dot, so "J." against "JOSE" compares "J" with "J".
			if (!"".equals(t2)) {
				if (t2.charAt(t2.length() - 1) == '.') {
					t1 = t1.substring(0, Math.min(t2.length() - 1, t1.length()));
					t2 = t2.substring(0, t2.length() - 1);
				} else if (t1.length() > 0 && t1.charAt(t1.length() - 1) == '.') {
					t2 = t2.substring(0, Math.min(t1.length() - 1, t2.length()));
					t1 = t1.substring(0, t1.length() - 1);
				}
			}
			totalPorcentagem += comparaPalavras(t1, t2);
		}

		// Skipped words add nothing but still count in the divisor, so in the example above 200
		// over three words gives about 66.67.
		return (totalPorcentagem / tokensS1.length);
	}

	/**
	 * Método que remove palavras desnecessárias.
	 */
	private static String removerPalavrasDesnecessarias(String nome) {
		// Padding with spaces lets rules such as " DE " match at either end; the connectors DA,
		// DE, DI, DO, DU (optionally plural), lone A or E, AS and EM are dropped, "&" becomes E,
		// "M. E." becomes ME, quotes and hyphens become spaces and each dot is followed by one
		// space.
		String resultado = (" " + nome + " ").toUpperCase().replaceAll(" & ", " E ").replaceAll("\\s*\\.\\s*", ". ")
				.replaceAll("\\s+", " ").replaceAll(" M(\\.)? E(\\.)? ", " ME ")
				.replaceAll(" D[AEIOU](S)? ", " ").replaceAll(" [AE] ", " ").replaceAll(" AS ", " ")
				.replaceAll(" EM ", " ").replaceAll("[\\'\\''\\\"]", " ").replaceAll("\\s?-\\s?", " "); // Expressao
																											// para
																											// identificar
																											// parte
																											// do
																											// nome
																											// com
																											// hifen
		return resultado;

	}

	private static float comparaPalavras(String nome1, String nome2) {

		String s1 = nome1;
		String s2 = nome2;

		if (s1.length() < s2.length()) {
			String sTmp = s1;
			s1 = s2;
			s2 = sTmp;
		}

		s2 = completarComEspacos(s2, s1.length());

		byte salto = 0;
		float acumulador = 0;

		for (int i = 0; i < s1.length() - salto; i++) {
			if (s1.charAt(i) != s2.charAt(i)) {
				// On a mismatch where the next unused s1 letter equals the s2 letter, one s1
				// letter is skipped for a cost of 30, and the shifted letters then cost nothing.
				if (s1.length() > i + salto + 1 && s1.charAt(i + salto + 1) == s2.charAt(i)) {
					salto++;
					acumulador += PENALIDADE;
				}
			}
			acumulador += getPenalidade(s1.charAt(i + salto), s2.charAt(i));
		}
		return ((s1.length() * CEM_PORCENTO) - acumulador) / s1.length();
	}

	/**
	 * Left-pads with spaces up to tamanho, or keeps only the last tamanho characters of a longer
	 * string; comparaPalavras needs only the padding.
	 */
	private static String completarComEspacos(String string, int tamanho) {
		String valor = string;
		StringBuffer buffer = new StringBuffer();
		if (valor.length() > tamanho) {
			buffer.append(valor.substring(valor.length() - tamanho));
		} else {
			buffer.append(valor);
			while (buffer.length() < tamanho) {
				buffer.insert(0, " ");
			}
		}
		return buffer.toString();
	}

	/**
	 * Costs 0 for equal letters or a pair from isSimilar, 50 for two different vowels, 80 for two
	 * different consonants, and 100 for a vowel against a consonant or a space against any other
	 * character; other pairs, such as digits or accented letters, cost 0.
	 */
	private static int getPenalidade(char caracter1, char caracter2) {
		boolean isVogalNome1 = false;
		boolean isConsoanteNome1 = false;
		boolean isVogalNome2 = false;
		boolean isConsoanteNome2 = false;

		if (isSimilar(caracter1, caracter2)) {
			return 0;
		} else {
			isVogalNome1 = isVogal(caracter1);
			if (!isVogalNome1) {
				isConsoanteNome1 = isConsoante(caracter1);
			}

			isVogalNome2 = isVogal(caracter2);
			if (!isVogalNome2) {
				isConsoanteNome2 = isConsoante(caracter2);
			}

			if (isConsoanteNome1 && isConsoanteNome2) {
				if (caracter1 == caracter2) {
					return 0;
				} else {
					return OITENTA_PORCENTO;
				}
			} else if (isVogalNome1 && isVogalNome2) {
				if (caracter1 == caracter2) {
					return 0;
				} else {
					return CINQUENTA_PORCENTO;
				}
			} else if ((isVogalNome1 && isConsoanteNome2) || (isConsoanteNome1 && isVogalNome2)) {
				return CEM_PORCENTO;
			} else if ((caracter1 == ' ' && caracter2 != ' ') || (caracter1 != ' ' && caracter2 == ' ')) {
				return CEM_PORCENTO;
			} else {
				return 0;
			}
		}
	}

	/**
	 * C/K, I/Y, S/Z and W/V count as the same letter in either order.
	 */
	private static boolean isSimilar(char caracter1, char caracter2) {
		char[][] matrizEquals = { { 'C', 'K' }, { 'I', 'Y' }, { 'S', 'Z' }, { 'W', 'V' }, };

		for (char[] cEquals : matrizEquals) {
			if ((caracter1 == cEquals[0] && caracter2 == cEquals[1])
					|| (caracter1 == cEquals[1] && caracter2 == cEquals[0])) {
				return true;
			}
		}
		return false;
	}

	private static boolean isConsoante(char caractere) {
		return "BCDFGHJKLMNPQRSTVWXYZ".contains(caractere + "");
	}

	private static boolean isVogal(char caractere) {
		return "AEIOU".contains(caractere + "");
	}

}
