package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.LimitadorMoeda;

/**
 * Documento de campo de quantidade com três casas decimais (ex.: "1.234,500").
 */
public class LimitadorQuantidadeTresCasasDecimais extends LimitadorMoeda {

	private static final long serialVersionUID = 3360781357437935367L;

	/**
	 * Quantidade máxima de dígitos da quantidade.
	 */
	private static final int MAXIMO_DIGITOS = 12;

	/**
	 * @param permiteNegativo indica se o sinal de menos é aceito
	 */
	public LimitadorQuantidadeTresCasasDecimais(final boolean permiteNegativo) {
		super(permiteNegativo, 3, MAXIMO_DIGITOS);
	}
}
