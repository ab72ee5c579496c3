package br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;

import java.io.Serializable;
import java.util.List;

/**
 * Documento lido de um arquivo de lote: cabeçalho, detalhes, rodapé e o resultado da validação.
 */
public interface ILoteDocumento extends Serializable {

	/**
	 * @return o cabeçalho
	 */
	ILoteDocumentoCabecalho getCabecalho();

	/**
	 * @return as linhas de detalhe
	 */
	List<?> getDetalhes();

	/**
	 * @return o rodapé
	 */
	Object getRodape();

	/**
	 * @return o resultado da validação do arquivo
	 */
	ResultadoValidacao getResultadoValidacao();

	/**
	 * @return verdadeiro quando o arquivo não tiver erros
	 */
	boolean isValido();
}
