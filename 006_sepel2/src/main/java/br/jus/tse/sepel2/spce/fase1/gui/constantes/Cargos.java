package br.jus.tse.sepel2.spce.fase1.gui.constantes;

/**
 * Codes are strings; compare them with equals, not ==.
 */
public final class Cargos {

	public static final String PREFEITO = "11";
	public static final String VICE_PREFEITO = "12";

	private Cargos() {
		// construtor privado para evitar instanciação
	}
}
