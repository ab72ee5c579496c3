package br.jus.tse.sepel2.arquitetura.arquivo.lote.campo;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteConteudoException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteMensagemValidacao;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Campo de tamanho fixo de uma linha de lote: sabe validar o texto do campo, convertê-lo no valor da propriedade do
 * objeto da linha e formatar esse valor de volta no texto do campo.
 */
public abstract class LoteCampo implements ILoteCampo {

	private static final long serialVersionUID = -2152006738402734046L;

	private final int tamanho;

	private final String nome;

	private final String titulo;

	private final String descricao;

	/**
	 * Se o campo deve ser preenchido.
	 */
	private final boolean obrigatorio;

	/**
	 * Valor que o campo deve ter; nulo quando o valor for livre.
	 */
	private final String valorFixo;

	private int inicio;

	/**
	 * @param tamanho quantidade de caracteres
	 * @param nome nome da propriedade do objeto da linha
	 * @param titulo título do campo
	 * @param descricao descrição do conteúdo
	 * @param obrigatorio se o campo deve ser preenchido
	 * @param valorFixo valor que o campo deve ter, ou nulo
	 */
	protected LoteCampo(final int tamanho, final String nome, final String titulo, final String descricao, final boolean obrigatorio,
			final String valorFixo) {
		if (tamanho <= 0) {
			throw new IllegalArgumentException("O tamanho do campo deve ser positivo.");
		}
		if (valorFixo != null && valorFixo.length() != tamanho) {
			throw new IllegalArgumentException("O valor fixo '" + valorFixo + "' do campo " + titulo + " deve ter " + tamanho
					+ " caracteres.");
		}
		this.tamanho = tamanho;
		this.nome = nome;
		this.titulo = titulo;
		this.descricao = descricao;
		this.obrigatorio = obrigatorio;
		this.valorFixo = valorFixo;
	}

	@Override
	public String getNome() {
		return this.nome;
	}

	@Override
	public String getTitulo() {
		return this.titulo;
	}

	@Override
	public String getDescricao() {
		return this.descricao;
	}

	@Override
	public int getTamanho() {
		return this.tamanho;
	}

	@Override
	public int getInicio() {
		return this.inicio;
	}

	/**
	 * Define a posição inicial do campo na linha (começando em 1); usado pelo leiaute.
	 * 
	 * @param inicio posição inicial
	 */
	public void setInicio(final int inicio) {
		this.inicio = inicio;
	}

	@Override
	public int getFim() {
		return this.inicio + this.tamanho - 1;
	}

	public boolean isObrigatorio() {
		return this.obrigatorio;
	}

	public String getValorFixo() {
		return this.valorFixo;
	}

	/**
	 * Extrai o texto do campo da linha.
	 * 
	 * @param linha caracteres da linha
	 * @return texto do campo
	 * @throws ArquivoLoteConteudoException quando a linha terminar antes do fim do campo
	 */
	public String extrair(final char[] linha) throws ArquivoLoteConteudoException {
		if (linha == null || linha.length < getFim()) {
			throw new ArquivoLoteConteudoException("A linha termina antes do campo '" + this.titulo + "' (posição " + this.inicio
					+ " a " + getFim() + ").");
		}
		return new String(linha, this.inicio - 1, this.tamanho);
	}

	@Override
	public List<ILoteMensagemValidacao> validar(final char[] linha, final long numeroLinha) throws ArquivoLoteConteudoException {
		final String erro = validarTexto(extrair(linha));
		if (erro == null) {
			return Collections.emptyList();
		}
		final List<ILoteMensagemValidacao> mensagens = new ArrayList<ILoteMensagemValidacao>();
		mensagens.add(new LoteMensagemValidacao(numeroLinha, this, erro));
		return mensagens;
	}

	/**
	 * Valida o texto do campo.
	 * 
	 * @param texto texto do campo, com o tamanho do campo
	 * @return a descrição do erro, ou nulo quando válido
	 */
	public String validarTexto(final String texto) {
		if (this.valorFixo != null) {
			return this.valorFixo.equals(texto) ? null : "O valor deve ser '" + this.valorFixo + "'. Valor informado: '" + texto + "'.";
		}
		if (isVazio(texto)) {
			return this.obrigatorio ? "Campo obrigatório não informado." : null;
		}
		return validarConteudo(texto);
	}

	/**
	 * @param texto texto do campo
	 * @return verdadeiro quando o campo não estiver preenchido (só espaços)
	 */
	protected boolean isVazio(final String texto) {
		return texto.trim().isEmpty();
	}

	/**
	 * Valida o conteúdo de um campo preenchido, conforme o tipo do campo.
	 * 
	 * @param texto texto do campo
	 * @return a descrição do erro, ou nulo quando válido
	 */
	protected abstract String validarConteudo(String texto);

	/**
	 * Converte o texto (válido e preenchido) no valor do tipo do campo: texto, número, data ou lógico.
	 * 
	 * @param texto texto do campo
	 * @return o valor
	 */
	protected abstract Object converterValor(String texto);

	/**
	 * Formata o valor (não nulo) no texto do campo, com o tamanho do campo.
	 * 
	 * @param valor valor
	 * @return texto do campo
	 */
	protected abstract String formatarValor(Object valor);

	/**
	 * Converte o texto válido do campo no valor do tipo da propriedade. Propriedades texto recebem o texto como está no
	 * arquivo; as demais recebem o valor do tipo do campo, convertido.
	 * 
	 * @param texto texto do campo
	 * @param tipo tipo da propriedade
	 * @return o valor, ou nulo quando o campo não estiver preenchido
	 */
	public Object converter(final String texto, final Class<?> tipo) {
		if (tipo == String.class) {
			return texto;
		}
		if (tipo == char.class || tipo == Character.class) {
			return texto.isEmpty() ? null : Character.valueOf(texto.charAt(0));
		}
		if (isVazio(texto)) {
			return null;
		}
		return converterParaTipo(converterValor(texto), tipo);
	}

	/**
	 * Adapta o valor do campo ao tipo da propriedade.
	 */
	private Object converterParaTipo(final Object valor, final Class<?> tipo) {
		if (valor == null || tipo.isInstance(valor)) {
			return valor;
		}
		if (valor instanceof Number) {
			final Number numero = (Number) valor;
			if (tipo == Long.class || tipo == long.class) {
				return Long.valueOf(numero.longValue());
			} else if (tipo == Integer.class || tipo == int.class) {
				return Integer.valueOf(numero.intValue());
			} else if (tipo == Short.class || tipo == short.class) {
				return Short.valueOf(numero.shortValue());
			} else if (tipo == Byte.class || tipo == byte.class) {
				return Byte.valueOf(numero.byteValue());
			} else if (tipo == Double.class || tipo == double.class) {
				return Double.valueOf(numero.doubleValue());
			} else if (tipo == Float.class || tipo == float.class) {
				return Float.valueOf(numero.floatValue());
			} else if (tipo == BigDecimal.class) {
				return numero instanceof BigInteger ? new BigDecimal((BigInteger) numero) : new BigDecimal(numero.toString());
			} else if (tipo == BigInteger.class) {
				return BigInteger.valueOf(numero.longValue());
			}
		} else if (valor instanceof Boolean && tipo == boolean.class) {
			return valor;
		} else if (valor instanceof Date && tipo == java.sql.Date.class) {
			return new java.sql.Date(((Date) valor).getTime());
		} else if (valor instanceof Date && tipo == java.sql.Timestamp.class) {
			return new java.sql.Timestamp(((Date) valor).getTime());
		}
		throw new IllegalArgumentException("O campo '" + this.titulo + "' não pode ser atribuído a uma propriedade do tipo "
				+ tipo.getName() + ".");
	}

	/**
	 * Formata o valor da propriedade no texto do campo. Sem valor, usa o valor fixo do campo ou espaços.
	 * 
	 * @param valor valor da propriedade
	 * @return texto com o tamanho do campo
	 * @throws IllegalArgumentException quando o valor não couber no campo
	 */
	public String formatar(final Object valor) {
		if (valor == null || (valor instanceof String && ((String) valor).trim().isEmpty() && this.valorFixo != null)) {
			return this.valorFixo != null ? this.valorFixo : completarADireita("", ' ');
		}
		final String texto = formatarValor(valor);
		if (texto.length() != this.tamanho) {
			throw new IllegalArgumentException("O valor '" + valor + "' não cabe no campo '" + this.titulo + "' de " + this.tamanho
					+ " caracteres.");
		}
		return texto;
	}

	/**
	 * Completa o texto à direita até o tamanho do campo.
	 */
	protected String completarADireita(final String texto, final char caracter) {
		final StringBuilder sb = new StringBuilder(texto);
		while (sb.length() < this.tamanho) {
			sb.append(caracter);
		}
		return sb.toString();
	}

	/**
	 * Completa o texto à esquerda até o tamanho do campo.
	 */
	protected String completarAEsquerda(final String texto, final char caracter) {
		final StringBuilder sb = new StringBuilder();
		for (int i = texto.length(); i < this.tamanho; i++) {
			sb.append(caracter);
		}
		return sb.append(texto).toString();
	}

	/**
	 * @param texto texto
	 * @return verdadeiro se o texto tiver apenas dígitos
	 */
	protected static boolean isSomenteDigitos(final String texto) {
		for (int i = 0; i < texto.length(); i++) {
			if (texto.charAt(i) < '0' || texto.charAt(i) > '9') {
				return false;
			}
		}
		return !texto.isEmpty();
	}

	/**
	 * Exibição do campo (título e posição), usada nas listas de campos.
	 */
	@Override
	public String toString() {
		return this.titulo + " [" + this.inicio + "-" + getFim() + "]";
	}
}
