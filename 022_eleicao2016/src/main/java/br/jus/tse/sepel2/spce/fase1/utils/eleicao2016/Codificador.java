package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

/**
 * Codificação do arquivo de protocolo (recibo de entrega) devolvido pela recepção do TSE.
 * <p>
 * É o mesmo codificador de {@link br.jus.tse.sepel2.spce.fase1.utils.Codificador}, que contém
 * a regra: os métodos aqui apenas o chamam.
 * </p>
 */
public final class Codificador {

	/**
	 * A construção é inibida em uma classe utilitária.
	 */
	private Codificador() {
	}

	/**
	 * Decodifica o conteúdo do arquivo de protocolo.
	 *
	 * @param protocolo conteúdo codificado do arquivo de protocolo
	 * @return texto do recibo de entrega
	 * @see br.jus.tse.sepel2.spce.fase1.utils.Codificador#decodeProtocolo(String)
	 */
	public static String decodeProtocolo(String protocolo) {
		return br.jus.tse.sepel2.spce.fase1.utils.Codificador.decodeProtocolo(protocolo);
	}
}
