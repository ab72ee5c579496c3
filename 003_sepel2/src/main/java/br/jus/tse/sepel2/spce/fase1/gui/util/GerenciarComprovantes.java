package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Interface comum para a funcionalidade de gerenciamento de recibos e comprovantes de lançamento
 * 
 *
 */
public interface GerenciarComprovantes {
	
	/**
	 * Retorna as configurações necessárias para o bloco Botão Adicionar Comprovante e retaguarda
	 */
	BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante();
	
	/**
	 * Every callback is an empty default, so implementers must supply only
	 * configurarBotaoAddComprovante.
	 */
	default void callbackInicializarComprovante() {
		// method override optional
	}
	
	default void callbackCadastrarComprovante() {
		// method override optional
	}
	
	default void callbackRemoverComprovante() {
		// method override optional
	}
	
	default void callbackRemoverObjeto() {
		// method override optional
	}

}
