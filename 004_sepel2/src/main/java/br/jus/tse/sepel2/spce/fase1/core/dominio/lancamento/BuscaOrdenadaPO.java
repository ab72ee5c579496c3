package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.Serializable;

/**
 * Possui apenas dados referentes a busca ordenada.
 */
public class BuscaOrdenadaPO implements Serializable {

	private static final long serialVersionUID = 5246992836371151546L;

	protected String nomeCampoOrdenacao;

	protected String textoBusca;

	protected boolean ordemDescrecente;

	/**
	 * @return the nomeCampoOrdenacao
	 */
	public String getNomeCampoOrdenacao() {
		return nomeCampoOrdenacao;
	}

	/**
	 * @param nomeCampoOrdenacao
	 *            the nomeCampoOrdenacao to set
	 */
	public void setNomeCampoOrdenacao(String nomeCampoOrdenacao) {
		this.nomeCampoOrdenacao = nomeCampoOrdenacao;
	}

	/**
	 * @return the textoBusca
	 */
	public String getTextoBusca() {
		// Returns the '%'-wrapped form built by the setter, not the text that was passed in.
		return textoBusca;
	}

	/**
	 * @param textoBusca
	 *            the textoBusca to set
	 */
	public void setTextoBusca(String textoBusca) {
		// When StringUtils.isNotEmpty rejects the argument, the previous value is kept, so this
		// setter cannot clear textoBusca. Otherwise the characters '.', '/' and '-' are passed to
		// retirarCaracteres and the result is wrapped in '%'.
		if (StringUtils.isNotEmpty(textoBusca)) {
			this.textoBusca = "%"
					+ StringUtils.retirarCaracteres(textoBusca,
							"./-".toCharArray()) + "%";
		}
	}

	/**
	 * @return the ordemDescrecente
	 */
	public boolean isOrdemDescrecente() {
		return ordemDescrecente;
	}

	/**
	 * @param ordemDescrecente
	 *            the ordemDescrecente to set
	 */
	public void setOrdemDescrecente(boolean ordemDescrecente) {
		this.ordemDescrecente = ordemDescrecente;
	}
}
