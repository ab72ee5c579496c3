package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import java.io.Serializable;

/**
 * Classe PO da entidade Lancamento
 *
 */

public class LancamentoPO implements Serializable {

	/**
	 * Campo serialVersionUID
	 */
	private static final long serialVersionUID = -3119824210630792165L;

	/**
	 * Identificador da entrega da prestação de contas.
	 */
	private long idEntregaPrestacao;

	/**
	 * Tipo da fonte de origem.
	 */
	private TipoFonteOrigemEnum tipoFonteOrigem;

	/**
	 * Expressão que representa a coluna DRD utilizado nas queries, projeções e etc.
	 */
	private String codigoDRD;

	/**
	 * Construtor default
	 */
	public LancamentoPO() {

	}

	/**
	 * Construtor utilizado nas queries e projeções.
	 * @param idEntregaPrestacao
	 * @param tipoFonteOrigem
	 */
	public LancamentoPO(long idEntregaPrestacao, TipoFonteOrigemEnum tipoFonteOrigem) {
		// This projection constructor leaves codigoDRD null until it is set.
		this.idEntregaPrestacao = idEntregaPrestacao;
		this.tipoFonteOrigem = tipoFonteOrigem;
	}

	/**
	 * Construtor utilizado na query.
	 * @param idEntregaPrestacao
	 */
	public LancamentoPO(long idEntregaPrestacao) {
		// tipoFonteOrigem and codigoDRD stay null with this constructor.
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the idEntregaPrestacao
	 */
	public long getIdEntregaPrestacao() {
		// The identifier is primitive, so an unset value reads as 0, never null.
		return this.idEntregaPrestacao;
	}

	/**
	 * @param idEntregaPrestacao the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the tipoFonteOrigem
	 */
	public TipoFonteOrigemEnum getTipoFonteOrigem() {
		return this.tipoFonteOrigem;
	}

	/**
	 * @param tipoFonteOrigem the tipoFonteOrigem to set
	 */
	public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
		this.tipoFonteOrigem = tipoFonteOrigem;
	}

	/**
	 * @return the codigoDRD
	 */
	public String getCodigoDRD() {
		return this.codigoDRD;
	}

	/**
	 * @param codigoDRD the codigoDRD to set
	 */
	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

}
