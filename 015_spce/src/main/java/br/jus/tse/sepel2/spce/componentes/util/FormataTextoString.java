package br.jus.tse.sepel2.spce.componentes.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de texto que limita a quantidade de caracteres do campo e aceita
 * somente os caracteres permitidos. Um caractere digitado é mantido como foi
 * digitado quando está entre os permitidos e convertido para maiúscula quando
 * só a sua maiúscula está entre eles; sem restrição de caracteres, o texto é
 * convertido para maiúsculas.
 */
public class FormataTextoString extends PlainDocument {

	private static final long serialVersionUID = -3270585343541282925L;

	/**
	 * Caracteres de máscara retirados por {@link #retiraMascara(String)}.
	 */
	private static final String CARACTERES_MASCARA = ".-/()_ ";

	/**
	 * Quantidade máxima de caracteres; zero indica sem limite.
	 */
	private final int tamanhoMaximo;

	/**
	 * Caracteres aceitos pelo campo; vazio indica que todos são aceitos.
	 */
	private final String caracteresPermitidos;

	/**
	 * Cria o documento sem limite de tamanho.
	 *
	 * @param caracteresPermitidos caracteres aceitos pelo campo
	 */
	public FormataTextoString(final String caracteresPermitidos) {
		this(0, caracteresPermitidos);
	}

	/**
	 * Cria o documento.
	 *
	 * @param tamanhoMaximo quantidade máxima de caracteres
	 * @param caracteresPermitidos caracteres aceitos pelo campo
	 */
	public FormataTextoString(final int tamanhoMaximo, final String caracteresPermitidos) {
		super();
		this.tamanhoMaximo = tamanhoMaximo;
		this.caracteresPermitidos = caracteresPermitidos == null ? "" : caracteresPermitidos;
	}

	@Override
	public void insertString(final int offset, final String texto, final AttributeSet attr) throws BadLocationException {
		if (texto == null) {
			return;
		}
		final StringBuilder aceito = new StringBuilder();
		for (final char c : texto.toCharArray()) {
			if (this.caracteresPermitidos.indexOf(c) >= 0) {
				aceito.append(c);
			} else if (this.caracteresPermitidos.isEmpty() || this.caracteresPermitidos.indexOf(Character.toUpperCase(c)) >= 0) {
				aceito.append(Character.toUpperCase(c));
			}
		}
		String inserir = aceito.toString();
		if (this.tamanhoMaximo > 0) {
			final int disponivel = this.tamanhoMaximo - getLength();
			if (disponivel <= 0) {
				return;
			}
			if (inserir.length() > disponivel) {
				inserir = inserir.substring(0, disponivel);
			}
		}
		if (!inserir.isEmpty()) {
			super.insertString(offset, inserir, attr);
		}
	}

	/**
	 * Retira os caracteres de máscara (pontos, traços, barras, parênteses e
	 * espaços) de um texto formatado, como CPF, CNPJ, CEP ou telefone.
	 *
	 * @param texto texto com máscara
	 * @return o texto sem a máscara; vazio quando o texto é nulo
	 */
	public static String retiraMascara(final String texto) {
		if (texto == null) {
			return "";
		}
		final StringBuilder retorno = new StringBuilder();
		for (final char c : texto.toCharArray()) {
			if (CARACTERES_MASCARA.indexOf(c) < 0) {
				retorno.append(c);
			}
		}
		return retorno.toString();
	}
}
