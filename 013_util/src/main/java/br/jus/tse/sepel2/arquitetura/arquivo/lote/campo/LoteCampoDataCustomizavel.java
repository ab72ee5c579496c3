package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Campo de data com máscara informada (padrão de {@link SimpleDateFormat}; partes entre colchetes, como em
 * "ddMM[yyyy]", são lidas normalmente: os colchetes só marcam a parte na documentação do leiaute). Campos não
 * preenchidos (espaços ou zeros) resultam em data nula.
 */
public class LoteCampoDataCustomizavel extends LoteCampo {

	private static final long serialVersionUID = -5212893183722728856L;

	/**
	 * Máscara como informada no leiaute.
	 */
	private final String mascara;

	/**
	 * Máscara sem os colchetes, usada na conversão.
	 */
	private final String padrao;

	public LoteCampoDataCustomizavel(final int tamanho, final String nome, final String titulo, final String descricao, final String mascara) {
		this(tamanho, nome, titulo, descricao, mascara, false);
	}

	public LoteCampoDataCustomizavel(final int tamanho, final String nome, final String titulo, final String descricao, final String mascara,
			final boolean obrigatorio) {
		super(tamanho, nome, titulo, descricao, obrigatorio, null);
		this.mascara = mascara;
		this.padrao = mascara.replace("[", "").replace("]", "");
		if (this.padrao.length() != tamanho) {
			throw new IllegalArgumentException("A máscara '" + mascara + "' do campo " + titulo + " deve ter " + tamanho + " caracteres.");
		}
	}

	public String getMascara() {
		return this.mascara;
	}

	private SimpleDateFormat criarFormatador() {
		final SimpleDateFormat formatador = new SimpleDateFormat(this.padrao);
		formatador.setLenient(false);
		return formatador;
	}

	/**
	 * Espaços ou apenas zeros indicam data não informada.
	 */
	@Override
	protected boolean isVazio(final String texto) {
		return texto.trim().isEmpty() || texto.trim().replace("0", "").isEmpty();
	}

	@Override
	protected String validarConteudo(final String texto) {
		final ParsePosition posicao = new ParsePosition(0);
		final Date data = criarFormatador().parse(texto, posicao);
		if (data == null || posicao.getIndex() != texto.length() || !isSomenteDigitos(texto)) {
			return "Data '" + texto + "' inválida. Máscara esperada: " + this.mascara.toUpperCase() + ".";
		}
		return null;
	}

	@Override
	protected Object converterValor(final String texto) {
		return criarFormatador().parse(texto, new ParsePosition(0));
	}

	@Override
	protected String formatarValor(final Object valor) {
		return criarFormatador().format((Date) valor);
	}
}
