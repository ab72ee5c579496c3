package br.jus.tse.sepel2.spce.fase1.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe Utilitária de Log.
 */
public class SpceLogger {

	private boolean debug;

	public SpceLogger(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Nível Error, registrado apenas em modo debug
	 * @param classe
	 * @param mensagem
	 * @param ex
	 */
	public void errorLog(Class classe, String mensagem, Exception ex) {
		// Errors are dropped entirely when debug is false. Info messages are always written.
		if (debug) {
			Logger.getLogger(classe.getName()).log(Level.SEVERE, mensagem, ex);
		}
	}

	/**
	 * Nível Info
	 * @param classe
	 * @param mensagem
	 */
	public void infoLog(Class classe, String mensagem) {
		Logger.getLogger(classe.getName()).log(Level.INFO, mensagem);
	}

}
