/*
 * Holds a serializable snapshot of a lançamento marked as favourite: its id, its entrega prestação
 * id, a free description, a DESPESA or RECEITA tag and the DRD code, all filled by
 * LancamentoFavoritoFactory without checks here.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import java.io.Serializable;

/**
 * Entidade LancamentoFavorito
 */
public class LancamentoFavorito implements Serializable {

	private static final long serialVersionUID = -6959526414445326918L;

	/**
	 * Holds the id of the source lançamento itself, as the factory copies lancamento.getId() into
	 * it.
	 */
	private Long id;

	private Long idEntregaPrestacao;

	private String descricao;

	private TipoFavoritoEnum tipoFavorito;

	private String cdDrd;

	public Long getId() {
		return id;
	}

	public void setId(Long idLancamento) {
		this.id = idLancamento;
	}

	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoFavoritoEnum getTipoFavorito() {
		return tipoFavorito;
	}

	public void setTipoFavorito(TipoFavoritoEnum tipoFavorito) {
		this.tipoFavorito = tipoFavorito;
	}

	public String getCdDrd() {
		return cdDrd;
	}

	public void setCdDrd(String cdDrd) {
		this.cdDrd = cdDrd;
	}
}
