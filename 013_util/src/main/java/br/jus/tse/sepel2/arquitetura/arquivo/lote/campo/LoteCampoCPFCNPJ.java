package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;

/**
 * Campo de CPF ou CNPJ: 14 dígitos; o CPF é completado com zeros à esquerda. Os dígitos verificadores devem ser
 * válidos.
 */
public class LoteCampoCPFCNPJ extends LoteCampoDocumento {

	private static final long serialVersionUID = 7361187883155744085L;

	/**
	 * Tamanho do campo (o do CNPJ).
	 */
	public static final int TAMANHO = LoteCampoCNPJ.TAMANHO;

	public LoteCampoCPFCNPJ(final String nome, final String titulo, final String descricao) {
		super(TAMANHO, nome, titulo, descricao, "CPF/CNPJ");
	}

	@Override
	protected boolean isDocumentoValido(final String texto) {
		// A value with three leading zeros is first tried as a zero-padded CPF on its last
		// LoteCampoCPF.TAMANHO digits. If that fails, it is still checked as a CNPJ.
		final boolean cpfValido = texto.startsWith("000") && ValidadorUtils.isCPFValido(texto.substring(TAMANHO - LoteCampoCPF.TAMANHO));
		return cpfValido || ValidadorUtils.isCNPJValido(texto);
	}
}
