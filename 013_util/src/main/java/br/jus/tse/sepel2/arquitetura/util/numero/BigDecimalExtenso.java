package br.jus.tse.sepel2.arquitetura.util.numero;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Escreve um valor monetário em reais por extenso. Exemplo: 1.234,56 resulta em "mil, duzentos e trinta e quatro reais
 * e cinquenta e seis centavos".
 */
public class BigDecimalExtenso {

	private static final String[] UNIDADES = {"zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
			"onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};

	private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta",
			"noventa"};

	private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
			"setecentos", "oitocentos", "novecentos"};

	/**
	 * Nomes das classes de milhar, no singular e no plural.
	 */
	private static final String[][] CLASSES = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"},
			{"trilhão", "trilhões"}, {"quatrilhão", "quatrilhões"}};

	private static final BigInteger MIL = BigInteger.valueOf(1000);

	/**
	 * Valor em reais, com duas casas decimais.
	 */
	private final BigDecimal valor;

	/**
	 * @param valor valor em reais; nulo é tratado como zero
	 */
	public BigDecimalExtenso(final BigDecimal valor) {
		final BigDecimal base = valor == null ? BigDecimal.ZERO : valor.abs();
		this.valor = base.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Escreve por extenso um número de 1 a 999.
	 */
	private static String escreverCentena(final int numero) {
		if (numero == 100) {
			return "cem";
		}
		final StringBuilder sb = new StringBuilder();
		final int centena = numero / 100;
		final int resto = numero % 100;
		if (centena > 0) {
			sb.append(CENTENAS[centena]);
		}
		if (resto > 0) {
			if (sb.length() > 0) {
				sb.append(" e ");
			}
			if (resto < 20) {
				sb.append(UNIDADES[resto]);
			} else {
				sb.append(DEZENAS[resto / 10]);
				if (resto % 10 > 0) {
					sb.append(" e ").append(UNIDADES[resto % 10]);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Escreve por extenso um número inteiro positivo.
	 */
	private static String escreverInteiro(final BigInteger numero) {
		if (numero.signum() == 0) {
			return UNIDADES[0];
		}
		final java.util.List<Integer> grupos = new java.util.ArrayList<Integer>();
		BigInteger restante = numero;
		while (restante.signum() > 0) {
			grupos.add(Integer.valueOf(restante.mod(MIL).intValue()));
			restante = restante.divide(MIL);
		}
		if (grupos.size() > CLASSES.length) {
			throw new IllegalArgumentException("Valor muito grande para ser escrito por extenso: " + numero);
		}
		final StringBuilder sb = new StringBuilder();
		for (int i = grupos.size() - 1; i >= 0; i--) {
			final int grupo = grupos.get(i).intValue();
			if (grupo == 0) {
				continue;
			}
			if (sb.length() > 0) {
				// "e" antes do último grupo quando ele for menor que cem ou uma centena exata
				sb.append(i == 0 && (grupo < 100 || grupo % 100 == 0) ? " e " : ", ");
			}
			if (i == 1 && grupo == 1) {
				sb.append(CLASSES[1][0]);
			} else {
				sb.append(escreverCentena(grupo));
				if (i > 0) {
					sb.append(' ').append(grupo == 1 ? CLASSES[i][0] : CLASSES[i][1]);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * @return o valor em reais por extenso
	 */
	@Override
	public String toString() {
		final BigInteger reais = this.valor.toBigInteger();
		final int centavos = this.valor.subtract(new BigDecimal(reais)).movePointRight(2).intValue();
		final StringBuilder sb = new StringBuilder();
		if (reais.signum() > 0) {
			sb.append(escreverInteiro(reais));
			// "de reais" após milhão, bilhão... exatos
			final boolean milhaoExato = reais.compareTo(BigInteger.valueOf(1000000)) >= 0 && reais.mod(BigInteger.valueOf(1000000)).signum() == 0;
			sb.append(milhaoExato ? " de" : "").append(BigInteger.ONE.equals(reais) ? " real" : " reais");
		}
		if (centavos > 0) {
			if (sb.length() > 0) {
				sb.append(" e ");
			}
			sb.append(escreverCentena(centavos)).append(centavos == 1 ? " centavo" : " centavos");
		}
		if (sb.length() == 0) {
			sb.append("zero real");
		}
		return sb.toString();
	}
}
