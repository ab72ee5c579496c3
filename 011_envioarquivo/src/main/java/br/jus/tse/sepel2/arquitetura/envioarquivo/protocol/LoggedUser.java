package br.jus.tse.sepel2.arquitetura.envioarquivo.protocol;

import java.util.Locale;

/**
 * Dados do usuário logado na máquina cliente que acompanham o pedido de
 * transmissão.
 */
public final class LoggedUser {

	private static final LoggedUser INSTANCIA = new LoggedUser();
	/** Valor usado quando a máquina virtual não informa o dado: a mensagem não admite valor vazio. */
	private static final String INDEFINIDO = "indefinido";

	private LoggedUser() {
	}

	public static LoggedUser getInstance() {
		return INSTANCIA;
	}

	/**
	 * @return país do usuário (propriedade <code>user.country</code>).
	 */
	public String getCountry() {
		return valorOuIndefinido(System.getProperty("user.country", Locale.getDefault().getCountry()));
	}

	/**
	 * @return idioma do usuário (propriedade <code>user.language</code>).
	 */
	public String getLanguage() {
		return valorOuIndefinido(System.getProperty("user.language", Locale.getDefault().getLanguage()));
	}

	private static String valorOuIndefinido(String valor) {
		return valor == null || valor.trim().length() == 0 ? INDEFINIDO : valor;
	}
}
