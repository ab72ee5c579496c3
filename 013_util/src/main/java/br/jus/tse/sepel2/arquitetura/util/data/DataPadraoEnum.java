package br.jus.tse.sepel2.arquitetura.util.data;

/**
 * Padrões de formatação de datas e horas utilizados pelo sistema.
 */
public enum DataPadraoEnum {

	/**
	 * Data no padrão brasileiro: dd/MM/yyyy.
	 */
	DATA_PADRAO_BR("dd/MM/yyyy"),

	/**
	 * Data e hora no padrão brasileiro: dd/MM/yyyy HH:mm:ss.
	 */
	DATA_HORA_PADRAO_BR("dd/MM/yyyy HH:mm:ss"),

	/**
	 * Data sem separadores: ddMMyyyy.
	 */
	DATA_PADARO_DDMMYYYY("ddMMyyyy"),

	/**
	 * Data e hora sem separadores: ddMMyyyyHHmm.
	 */
	DATA_HORA_PADRAO_DDMMYYYYHHMM("ddMMyyyyHHmm"),

	/**
	 * Data, hora, segundos e milissegundos sem separadores: ddMMyyyyHHmmssSSS.
	 */
	DATA_HORA_PADRAO_DDMMYYYYHHMMSSS("ddMMyyyyHHmmssSSS"),

	/**
	 * Data e hora sem separadores, do ano para o minuto: yyyyMMddHHmm.
	 */
	DATA_HORA_PADRAO_YYYYMMDDHHMM("yyyyMMddHHmm"),

	/**
	 * Hora e minuto: HH:mm.
	 */
	HORA_MINUTO("HH:mm");

	/**
	 * Padrão no formato de {@link java.text.SimpleDateFormat}.
	 */
	private final String padrao;

	private DataPadraoEnum(final String padrao) {
		this.padrao = padrao;
	}

	/**
	 * @return o padrão no formato de {@link java.text.SimpleDateFormat}.
	 */
	public String getPadrao() {
		return this.padrao;
	}

	@Override
	public String toString() {
		return this.padrao;
	}
}
