package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Possíveis tipos de impressão de relatórios.
 */
public enum TipoImpressao {

	PARA_PDF_COMPROVANTE, // Comprovante em PDF
	
	PARA_STREAM_COMPROVANTE, // Comprovante em stream
	
	PARA_PDF, // PDF

	PARA_VISUALIZACAO, // Visualizar na tela

	PARA_IMPRESSORA; // Enviando diretamente para a impressora

	/**
	 * Each check matches exactly one constant. PARA_VISUALIZACAO has no check of its own.
	 */
	public boolean isDiretoImpressora() {
		return this.equals(PARA_IMPRESSORA);
	}

	public boolean isPDFComprovante() {
		return this.equals(PARA_PDF_COMPROVANTE);
	}
	
	public boolean isStramComprovante() {
		return this.equals(PARA_STREAM_COMPROVANTE);
	}

	public boolean isPDF() {
		return this.equals(PARA_PDF);
	}

}
