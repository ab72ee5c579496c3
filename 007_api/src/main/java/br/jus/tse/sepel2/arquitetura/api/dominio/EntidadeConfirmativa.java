package br.jus.tse.sepel2.arquitetura.api.dominio;

import java.io.Serializable;
import java.util.Map;

/**
 * Entidade cujos campos podem ser confirmados pelo usuário: uma validação que
 * pede confirmação de um campo deixa de impedir a gravação depois que o campo
 * é confirmado.
 */
public interface EntidadeConfirmativa extends Serializable {

	/**
	 * @return mapa com os nomes dos campos confirmados
	 */
	Map<String, Boolean> getConfirmacoes();

	/**
	 * @param nomeCampo nome do campo a confirmar
	 */
	void adicionarConfirmacao(String nomeCampo);

	/**
	 * Copia para esta entidade as confirmações de outra entidade.
	 *
	 * @param entidadeConfirmativa entidade de origem das confirmações
	 */
	void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa);

	/**
	 * @param nomeCampo nome do campo
	 * @return true se o campo está confirmado
	 */
	boolean isCampoConfirmado(String nomeCampo);

	/**
	 * @param nomeCampo nome do campo cuja confirmação é removida
	 */
	void removerConfirmacao(String nomeCampo);

	/**
	 * @return descrição da entidade para a tela Conferir Dados
	 */
	String toStringConferirDados();
}
