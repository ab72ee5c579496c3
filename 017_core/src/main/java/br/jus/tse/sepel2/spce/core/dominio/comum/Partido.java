package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Classe que representa um Partido político. O código é o número do partido;
 * a lista de partidos da eleição é lida do arquivo de configuração
 * (ver ConfiguradorEleicao#getPartidos()), com os campos código, sigla e descrição.
 */
public final class Partido extends ComboBean {

	private static final long serialVersionUID = 2398457561237745091L;

	/**
	 * Sigla do partido.
	 */
	private String sigla;

	public Partido() {
	}

	/**
	 * @return a sigla do partido
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla a sigla do partido
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Número e sigla do partido, na forma "NN - SIGLA".
	 * 
	 * @return o número e a sigla do partido
	 */
	public String getNumeroSigla() {
		return getCodigo() + " - " + sigla;
	}

}
