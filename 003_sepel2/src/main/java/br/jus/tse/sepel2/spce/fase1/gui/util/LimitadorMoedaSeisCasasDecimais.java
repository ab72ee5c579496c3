package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.LimitadorMoeda;

/**
 * Documento de campo monetário com seis casas decimais (ex.: "1,234567").
 */
public class LimitadorMoedaSeisCasasDecimais extends LimitadorMoeda {

	private static final long serialVersionUID = -2838957163707880465L;

	/**
	 * Quantidade máxima de dígitos do valor.
	 */
	private static final int MAXIMO_DIGITOS = 15;

	/**
	 * @param permiteNegativo indica se o sinal de menos é aceito
	 */
	public LimitadorMoedaSeisCasasDecimais(final boolean permiteNegativo) {
		super(permiteNegativo, 6, MAXIMO_DIGITOS);
	}
}
