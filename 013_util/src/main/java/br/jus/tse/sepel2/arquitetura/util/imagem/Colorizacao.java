/*
 * Ties each colorization kind to an integer code; recuperarPorCodigoAwt scans the constants for a
 * code and returns null when none matches.
 */
package br.jus.tse.sepel2.arquitetura.util.imagem;

/**
 * Enum que lista tipos de colorizacaos.
 */
public enum Colorizacao {

	PRETO_E_BRANCO(10);

	private final int codigoAwt;

	Colorizacao(int codigoAwt) {
		this.codigoAwt = codigoAwt;
	}

	public int getCodigoAwt() {
		return codigoAwt;
	}

	public static Colorizacao recuperarPorCodigoAwt(int codigo) {
		for (Colorizacao colorizacao : Colorizacao.values()) {
			if (colorizacao.getCodigoAwt() == codigo) {
				return colorizacao;
			}
		}

		return null;
	}

}
