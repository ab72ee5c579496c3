package br.jus.tse.sepel2.spce.core.dominio.log;

import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;

import java.io.Serializable;

/**
 * Has no setters and no value constructor. Both fields start null, and no code in this class
 * assigns them.
 */
public class TipoArquivoComprovante implements Serializable{
	
	/** ID Do tipo */
	private Long idTipo;
	
	/** Nome */
	private ArquivosComprovantesEnum nome;

	/**
	 * Retorna o valor de idTipo.
	 * @return o idTipo.
	 */
	public Long getIdTipo() {
		return this.idTipo;
	}

	/**
	 * Retorna o valor de nome.
	 * @return o nome.
	 */
	public ArquivosComprovantesEnum getNome() {
		return this.nome;
	}

}
