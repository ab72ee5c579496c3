package br.jus.tse.sepel2.arquitetura.util.numero;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorStringMoedaBR;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Classe utilitaria para trabalhar-se com moedas e convertê-las.
 */
public class MoedaUtils {

	/**
	 * Largest value with 17 digits, 2 of them decimal.
	 */
	public static BigDecimal VALOR_MAXIMO_17_2 = new BigDecimal("999999999999999.99");

	/**
	 * Formatacao de numeros. Baseia-se nos simbolos de DOLAR e nas definicoes
	 * do proprio DecimalFormat.
	 */
	private static final DecimalFormatSymbols DOLAR = new DecimalFormatSymbols(Locale.US);
	/**
	 * The "¤" sign is replaced by the locale's currency symbol.
	 */
	public final static DecimalFormat DINHEIRO_DOLAR = new DecimalFormat("¤ ###,###,##0.00", DOLAR);

	/**
	 * Formatacao de numeros. Baseia-se nos simbolos de EURO e nas definicoes do
	 * proprio DecimalFormat.
	 */
	private static final DecimalFormatSymbols EURO = new DecimalFormatSymbols(Locale.GERMANY);
	public final static DecimalFormat DINHEIRO_EURO = new DecimalFormat("¤ ###,###,##0.00", EURO);

	/**
	 * Formatacao de numeros. Baseia-se nos simbolos de REAL e nas definicoes do
	 * proprio DecimalFormat.
	 */
	private static final Locale BRAZIL = new Locale("pt", "BR");
	private static final DecimalFormatSymbols REAL = new DecimalFormatSymbols(BRAZIL);

	public final static DecimalFormat DINHEIRO_REAL = new DecimalFormat("¤ ###,###,##0.00", REAL);

	private static final String ZEROS = "0,00";

	public static String converterMoedaBR(BigDecimal vlMoeda) {
		// Goes through double, so values beyond about 15 significant digits may be rounded. Null
		// gives "0,00".
		Double vlr = (vlMoeda == null ? null : vlMoeda.doubleValue());
		return converterMoedaBR(vlr);
	}

	public static String converterMoedaBRExtenso(BigDecimal vlMoeda) {
		BigDecimalExtenso bigDcExtenso = new BigDecimalExtenso(vlMoeda);

		return bigDcExtenso.toString();
	}

	public static String converterMoedaBR(Double vlMoeda) {
		if (vlMoeda == null) {
			return ZEROS;
		}

		Locale local = new Locale("pt", "BR");
		String vlBRL = NumberFormat.getCurrencyInstance(local).format(vlMoeda);
		// Non-breaking spaces become plain spaces first so the "R$ " patterns match. Example:
		// 1234.5 gives "1.234,50" and -1234.5 gives "-1.234,50".
		return vlBRL.replace('\u00A0', ' ').replace("-R$ ", "-").replace("R$ ", "").trim();
	}

	/**
	 * Método que converte um valor em Moeda Real (R$) para uma String válida
	 * que representa um valor em dolar (US$).
	 */
	public static String converterFormatoMoedaBRparaUSA(String valorMoedaReal) {
		// Caso não tenha sido repassado um valor a ser convertido (nulo ou
		// vazio), retorna-se zero.
		if (StringUtils.isEmpty(valorMoedaReal)) {
			// Uses the dot decimal form, like the converted output.
			return "0.00";
		}

		// Validação para garantir apenas um valor correto no Real.
		ResultadoValidacao resultadoValidacao = (new ValidadorStringMoedaBR()).validar(valorMoedaReal);

		// All validation messages are joined into one exception message.
		if (!resultadoValidacao.isValido()) {
			StringBuilder sb = new StringBuilder();
			for (MensagemValidacao mensagemValidacao : resultadoValidacao.getMensagens()) {
				sb.append(mensagemValidacao + ". ");
			}
			throw new IllegalArgumentException(sb.toString());
		}

		// Substitui em MoedaReal (R$), o caracter '.' para vazio e então
		// substitui- se ',' por '.'.
		String valorMoedaDolar = StringUtils.retirarCaracter(valorMoedaReal, '.');
		valorMoedaDolar = valorMoedaDolar.replace(',', '.');

		// Example: "1.234,56" returns "1234.56".
		return valorMoedaDolar;
	}

	public static BigDecimal ifNullZero(BigDecimal valor) {
		if (valor == null) {
			return BigDecimal.ZERO;
		}

		return valor;
	}

	/**
	 * Only commas become dots, so "1234,56" gives 1234.56 but "1.234,56" is rejected. Null or
	 * empty input gives null.
	 */
	public static BigDecimal converterStringValor(String valor) {
		if (StringUtils.isNotEmpty(valor)) {
			try {
				return new BigDecimal(valor.replace(",", "."));
			} catch (Exception e) {
				throw new IllegalArgumentException("Valor mal formado: " + valor, e);
			}
		}

		return null;
	}

	public static BigDecimal converterStringValor(String valor, BigDecimal vrMaximo) {
		// Parsing comes first, so malformed input fails even when vrMaximo is null. A value equal
		// to the maximum passes, and a null result skips the limit check.
		BigDecimal valorConvertido = converterStringValor(valor);
		if (vrMaximo == null) {
			throw new InvalidParameterException("Parametro vrMaximo obrigatório!");
		}
		if (valorConvertido != null && vrMaximo.compareTo(valorConvertido) < 0) {
			throw new RuntimeException("Valor " + valor + " excedeu o valor máximo " + vrMaximo + "!");
		}
		return valorConvertido;
	}

}
