package br.jus.tse.sepel2.arquitetura.util.validadores;

/**
 * Validador de valores monetários no formato brasileiro (R$): milhar separado por '.' e decimais por ','. Exemplo:
 * 1.234,56.
 */
public final class ValidadorStringMoedaBR extends ValidadorStringMoeda {

	/**
	 * Construtor: separador decimal ',' e separador de milhar '.'.
	 */
	public ValidadorStringMoedaBR() {
		this.separadorDecimais = ',';
		this.separadorMilhar = '.';
	}
}
