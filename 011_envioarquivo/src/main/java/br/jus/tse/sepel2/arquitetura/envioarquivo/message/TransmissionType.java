package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

/**
 * Forma de transmissão de um arquivo autorizada pelo servidor.
 */
public enum TransmissionType {

	/** O arquivo é transmitido inteiro, de uma só vez. */
	FULL,
	/** O arquivo é dividido em segmentos, transmitidos um a um. */
	SEGMENTED;
}
