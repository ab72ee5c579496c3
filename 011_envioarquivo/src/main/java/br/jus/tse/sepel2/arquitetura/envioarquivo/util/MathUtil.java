package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

/**
 * Utilitários matemáticos.
 */
public final class MathUtil {

	private MathUtil() {
	}

	/**
	 * Divisão inteira arredondada para cima.
	 * 
	 * @param dividendo valor a dividir (não negativo)
	 * @param divisor divisor (positivo)
	 * @return o menor inteiro maior ou igual a <code>dividendo / divisor</code>
	 */
	public static long ceil(long dividendo, int divisor) {
		return (dividendo + divisor - 1) / divisor;
	}
}
