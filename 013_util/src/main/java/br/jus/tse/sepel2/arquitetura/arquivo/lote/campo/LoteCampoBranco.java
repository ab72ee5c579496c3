package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

/**
 * Campo de preenchimento: deve conter apenas espaços em branco. Não é atribuído a nenhuma propriedade.
 */
public class LoteCampoBranco extends LoteCampo {

	private static final long serialVersionUID = -2869373838282587010L;

	/**
	 * @param tamanho quantidade de espaços
	 */
	public LoteCampoBranco(final int tamanho) {
		super(tamanho, null, "Brancos", "Preencher com espaços em branco.", false, null);
	}

	@Override
	protected String validarConteudo(final String texto) {
		return "O campo deve conter apenas espaços em branco.";
	}

	@Override
	protected Object converterValor(final String texto) {
		return null;
	}

	@Override
	protected String formatarValor(final Object valor) {
		return completarADireita("", ' ');
	}
}
