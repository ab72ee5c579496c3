package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;

/**
 * Posição de um atributo numa linha de arquivo de tamanho fixo, lida da
 * anotação {@link br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Posicao}.
 */
public class PosicaoDTO {

	/**
	 * Nome do atributo.
	 */
	private String atributo;

	/**
	 * Índice (base zero) do primeiro caractere do campo na linha.
	 */
	private int inicio;

	/**
	 * Índice (exclusivo) do fim do campo na linha.
	 */
	private int fim;

	/**
	 * Caractere de preenchimento; vazio quando o valor é escrito como está.
	 */
	private String preenchimento;

	/**
	 * Lado em que o preenchimento é completado.
	 */
	private Orientacao orientacao;

	/**
	 * Tamanho do campo preenchido.
	 */
	private int tamanho;

	public String getAtributo() {
		return atributo;
	}

	public void setAtributo(final String atributo) {
		this.atributo = atributo;
	}

	public int getInicio() {
		return inicio;
	}

	public void setInicio(final int inicio) {
		this.inicio = inicio;
	}

	public int getFim() {
		return fim;
	}

	public void setFim(final int fim) {
		this.fim = fim;
	}

	public String getPreenchimento() {
		return preenchimento;
	}

	public void setPreenchimento(final String preenchimento) {
		this.preenchimento = preenchimento;
	}

	public Orientacao getOrientacao() {
		return orientacao;
	}

	public void setOrientacao(final Orientacao orientacao) {
		this.orientacao = orientacao;
	}

	public int getTamanho() {
		return tamanho;
	}

	public void setTamanho(final int tamanho) {
		this.tamanho = tamanho;
	}
}
