package br.jus.tse.sepel2.spce.fase1.utils;

/**
 * Registro das constantes da eleição (por exemplo a versão esperada do arquivo de entrega).
 * <p>
 * As constantes ficam no registro único da arquitetura,
 * {@link br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante}, de onde os validadores
 * e os helpers da entrega as leem.
 * </p>
 */
public final class RegistroConstante {

	/**
	 * A construção é inibida em uma classe utilitária.
	 */
	private RegistroConstante() {
	}

	/**
	 * Registra (ou substitui) o valor de uma constante.
	 *
	 * @param chave nome da constante
	 * @param valor valor da constante
	 */
	public static void registrarConstante(String chave, String valor) {
		br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante.registrarConstante(chave, valor);
	}
}
