package br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteConteudoException;

import java.io.Serializable;
import java.util.List;

/**
 * Campo de tamanho fixo de uma linha de arquivo de lote.
 */
public interface ILoteCampo extends Serializable {

	/**
	 * @return nome da propriedade do objeto da linha que recebe o valor do campo
	 */
	String getNome();

	/**
	 * @return título do campo
	 */
	String getTitulo();

	/**
	 * @return descrição do conteúdo esperado no campo
	 */
	String getDescricao();

	/**
	 * @return quantidade de caracteres do campo
	 */
	int getTamanho();

	/**
	 * @return posição inicial do campo na linha, começando em 1
	 */
	int getInicio();

	/**
	 * @return posição final do campo na linha (inclusive)
	 */
	int getFim();

	/**
	 * Valida o conteúdo do campo na linha informada.
	 * 
	 * @param linha caracteres da linha
	 * @param numeroLinha número da linha no arquivo
	 * @return mensagens de validação; vazia quando o conteúdo for válido
	 * @throws ArquivoLoteConteudoException quando a linha não contiver o campo
	 */
	List<ILoteMensagemValidacao> validar(char[] linha, long numeroLinha) throws ArquivoLoteConteudoException;
}
