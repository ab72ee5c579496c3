package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash;

/**
 * Interface para tarefas que exibem um loading para o usuário.
 * 
 *
 */
public interface ExecutarComLoading {
	
	/**
	 * Receives the loading screen so the task can change its text. Any exception thrown hides the
	 * screen and appears as an error message.
	 */
	public void executar(ExecutarComTelaSplashLoading tela) throws Exception;

}
