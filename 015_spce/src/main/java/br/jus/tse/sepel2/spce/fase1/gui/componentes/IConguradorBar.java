package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import javax.swing.JProgressBar;

/**
 * Configura a barra de progresso de um {@link DialogoProgressBar} cuja
 * tarefa informa o próprio avanço (ex.: linhas de um arquivo lidas).
 */
public interface IConguradorBar {

	/**
	 * @return o valor inicial da barra
	 */
	int getValorInicial();

	/**
	 * @return o valor final da barra
	 */
	int getValorFinal();

	/**
	 * Recebe a barra de progresso que a tarefa vai avançar.
	 *
	 * @param jProgressBar barra de progresso do diálogo
	 */
	void setProgressBar(JProgressBar jProgressBar);

	/**
	 * @return a barra de progresso recebida
	 */
	JProgressBar getJProgressBar();
}
