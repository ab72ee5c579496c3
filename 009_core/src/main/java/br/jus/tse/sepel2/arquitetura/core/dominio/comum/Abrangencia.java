package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

/**
 * 
 * Objeto que representa os tipos de abrângencia de uma eleição.
 */
public enum Abrangencia {
	
	FEDERAL("F"),
	ESTADUAL("E"),
	MUNICIPAL("M"),
	ZONAL("Z");
	
	private String sigla;
	
	private Abrangencia(String sigla){
		this.sigla = sigla;
	}
	
	/**
	 * Returns the one-letter code fixed by the constant: F, E, M or Z.
	 */
	public String getSigla() {
		return sigla;
	}
	
}
