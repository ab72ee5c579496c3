package br.jus.tse.sepel2.spce.componentes.textos.inputverifier;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Base dos verificadores de campos de número de documento (CPF, CNPJ, título
 * de eleitor): um campo vazio é aceito; um número preenchido só é aceito se
 * for válido. O fundo do campo fica destacado enquanto o número for inválido.
 */
abstract class DocumentoInputVerifier extends InputVerifier {

	@Override
	public boolean verify(final JComponent componente) {
		if (!(componente instanceof JTextComponent)) {
			return true;
		}
		final JTextComponent campo = (JTextComponent) componente;
		final boolean valido = isValido(campo.getText());
		GuiUtil.alterarCorBackgroud(valido, campo);
		return valido;
	}

	/**
	 * Indica se o texto do campo é aceito.
	 *
	 * @param texto texto do campo, com ou sem máscara
	 * @return verdadeiro se o campo está vazio ou o número é válido
	 */
	public boolean isValido(final String texto) {
		final String numero = FormataTextoString.retiraMascara(texto);
		return numero.isEmpty() || isNumeroValido(numero);
	}

	/**
	 * Valida o número do documento, já sem máscara.
	 *
	 * @param numero número sem máscara, não vazio
	 * @return verdadeiro se o número é válido
	 */
	protected abstract boolean isNumeroValido(String numero);
}
