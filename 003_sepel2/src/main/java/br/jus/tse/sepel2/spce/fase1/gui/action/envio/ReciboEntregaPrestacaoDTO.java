/*
 * Carries one upload result from Entregador to EnviarPrestacaoConta: baixado selects the success
 * branch, in which nrrecibo holds the extrato text and mensagem the dialog text; otherwise
 * mensagem holds the error text.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

class ReciboEntregaPrestacaoDTO {
	private boolean baixado;
	private boolean recepcionado;
	private String nrrecibo;
	private String nrcontrole;
	private String mensagem;

	public ReciboEntregaPrestacaoDTO() {
		// baixado starts false, so a receipt never marked as baixado sends the caller down the
		// error branch.
		baixado = false;
	}

	public String getNrcontrole() {
		return nrcontrole;
	}

	public void setNrcontrole(String nrcontrole) {
		this.nrcontrole = nrcontrole;
	}

	public String getNrrecibo() {
		return nrrecibo;
	}

	public void setNrrecibo(String nrrecibo) {
		this.nrrecibo = nrrecibo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public boolean isBaixado() {
		return baixado;
	}

	public void setBaixado(boolean baixado) {
		this.baixado = baixado;
	}

	public boolean isRecepcionado() {
		return recepcionado;
	}

	public void setRecepcionado(boolean recepcionado) {
		this.recepcionado = recepcionado;
	}
}
