package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import java.util.ArrayList;
import java.util.List;

/**
 * Campo alfanumérico: texto alinhado à esquerda e completado com espaços à direita. Pode restringir os valores
 * permitidos.
 */
public class LoteCampoAlfa extends LoteCampo {

	private static final long serialVersionUID = 4611417007003719286L;

	/**
	 * Valores permitidos; vazia quando o valor for livre.
	 */
	private final List<String> restricoes;

	public LoteCampoAlfa(final int tamanho, final String nome, final String titulo, final String descricao) {
		this(tamanho, nome, titulo, descricao, false, null, null);
	}

	public LoteCampoAlfa(final int tamanho, final String nome, final String titulo, final String descricao, final boolean obrigatorio) {
		this(tamanho, nome, titulo, descricao, obrigatorio, null, null);
	}

	/**
	 * @param valorFixo valor que o campo deve ter
	 */
	public LoteCampoAlfa(final int tamanho, final String nome, final String titulo, final String descricao, final String valorFixo) {
		this(tamanho, nome, titulo, descricao, true, valorFixo, null);
	}

	/**
	 * @param restricoes valores permitidos (o campo passa a ser obrigatório)
	 */
	public LoteCampoAlfa(final int tamanho, final String nome, final String titulo, final String descricao, final List<String> restricoes) {
		this(tamanho, nome, titulo, descricao, true, null, restricoes);
	}

	protected LoteCampoAlfa(final int tamanho, final String nome, final String titulo, final String descricao, final boolean obrigatorio,
			final String valorFixo, final List<String> restricoes) {
		super(tamanho, nome, titulo, descricao, obrigatorio, valorFixo);
		this.restricoes = restricoes == null ? new ArrayList<String>() : new ArrayList<String>(restricoes);
	}

	/**
	 * @return valores permitidos; vazia quando o valor for livre
	 */
	public List<String> getRestricoes() {
		return this.restricoes;
	}

	@Override
	protected String validarConteudo(final String texto) {
		if (!this.restricoes.isEmpty() && !this.restricoes.contains(texto.trim())) {
			final StringBuilder sb = new StringBuilder("Valor '").append(texto.trim()).append("' inválido. Valores permitidos: ");
			for (int i = 0; i < this.restricoes.size(); i++) {
				sb.append(i > 0 ? ", " : "").append(this.restricoes.get(i));
			}
			return sb.append('.').toString();
		}
		return null;
	}

	@Override
	protected Object converterValor(final String texto) {
		return texto;
	}

	@Override
	protected String formatarValor(final Object valor) {
		final String texto = String.valueOf(valor);
		return completarADireita(texto.length() > getTamanho() ? texto.substring(0, getTamanho()) : texto, ' ');
	}
}
