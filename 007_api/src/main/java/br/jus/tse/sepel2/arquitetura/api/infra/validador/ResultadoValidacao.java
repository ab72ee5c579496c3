package br.jus.tse.sepel2.arquitetura.api.infra.validador;

import java.io.Serializable;
import java.util.List;

/**
 * Resultado de uma validação: agrega as mensagens de erro, alerta, confirmação
 * e informativas produzidas. É válido quando não há erros nem confirmações
 * pendentes.
 */
public interface ResultadoValidacao extends Serializable, Iterable<MensagemValidacao> {

	/**
	 * @param mensagemValidacao mensagem a adicionar
	 */
	void adicionarMensagemValidacao(MensagemValidacao mensagemValidacao);

	/**
	 * @param mensagensValidacao mensagens a adicionar
	 */
	void adicionarTodasMensagemValidacao(List<MensagemValidacao> mensagensValidacao);

	/**
	 * Adiciona todas as mensagens de outro resultado.
	 *
	 * @param resultadoValidacao resultado a agregar (ignorado se nulo)
	 */
	void adicionarResultadoValidacao(ResultadoValidacao resultadoValidacao);

	/**
	 * @return todas as mensagens (erros, alertas, confirmações e informativas)
	 */
	List<MensagemValidacao> getMensagens();

	/**
	 * @return true se não há erros nem confirmações pendentes
	 */
	boolean isValido();

	/**
	 * @return texto com todas as mensagens, uma por linha
	 */
	String imprimirMensagens();

	/**
	 * @return true se há alguma mensagem (de qualquer tipo)
	 */
	boolean hasMensagens();

	/**
	 * @param mensagem mensagem de erro a adicionar
	 */
	void adicionarMensagemErro(String mensagem);

	/**
	 * Adiciona mensagem de erro quando a condição for verdadeira.
	 *
	 * @param condicao condição de erro
	 * @param mensagem mensagem
	 */
	void adicionarMensagemErro(boolean condicao, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param mensagem mensagem de erro
	 */
	void adicionarMensagemCampo(String nomeCampo, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param tipoCampoEnum tipo do campo
	 * @param mensagem mensagem de erro
	 */
	void adicionarMensagemCampo(String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem);

	/**
	 * @param classe classe a que o campo pertence
	 * @param nomeCampo nome do campo
	 * @param tipoCampoEnum tipo do campo
	 * @param mensagem mensagem de erro
	 */
	void adicionarMensagemCampo(Class<?> classe, String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param mensagem mensagem de confirmação
	 */
	void adicionarMensagemCampoConfirmacao(String nomeCampo, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param confirmada se a confirmação deve ser adicionada
	 * @param mensagem mensagem de confirmação
	 */
	void adicionarMensagemCampoConfirmacao(String nomeCampo, boolean confirmada, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param tipoCampoEnum tipo do campo
	 * @param mensagem mensagem de confirmação
	 */
	void adicionarMensagemCampoConfirmacao(String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem);

	/**
	 * @param nomeCampo nome do campo
	 * @param tipoCampoEnum tipo do campo
	 * @param confirmada se a confirmação deve ser adicionada
	 * @param mensagem mensagem de confirmação
	 */
	void adicionarMensagemCampoConfirmacao(String nomeCampo, TipoCampoEnum tipoCampoEnum, boolean confirmada, String mensagem);

	/**
	 * @return mensagens de campo do tipo confirmação
	 */
	List<MensagemCampoValidacao> getMensagensCampoConfirmativas();

	/**
	 * @return todas as mensagens associadas a campos
	 */
	List<MensagemCampoValidacao> getMensagensCampoValidacaoList();

	/**
	 * @return true se o objeto foi informado
	 */
	boolean validarObjetoObrigatorio(Object objeto, String nomeObjeto, String mensagem);

	/**
	 * @return true se o objeto foi informado
	 */
	boolean validarObjetoObrigatorio(Object objeto, String nomeObjeto);

	/**
	 * @return true se o campo foi informado
	 */
	boolean validarCampoObrigatorio(Object campo, String nomeCampo, String nomeCampoUsuario);

	/**
	 * @return true se o campo foi informado
	 */
	boolean validarCampoObrigatorio(Object campo, String nomeCampo, String nomeCampoUsuario, String mensagemComplementar);

	/**
	 * @return true se o campo foi informado
	 */
	boolean validarCampoObrigatorio(Class<?> classe, Object campo, TipoCampoEnum tipoCampoEnum, String nomeCampo, String nomeCampoUsuario);

	/**
	 * @return true se o campo foi informado
	 */
	boolean validarCampoObrigatorio(Class<?> classe, Object campo, TipoCampoEnum tipoCampoEnum, String nomeCampo, String nomeCampoUsuario,
			String mensagemComplementar);

	/**
	 * @return true se o tamanho do campo não excede o máximo
	 */
	boolean validarTamanhoMaximoCampo(String campo, int tamanhoMaximo, String nomeCampo, String nomeCampoUsuario);
}
