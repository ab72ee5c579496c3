package br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote;

import java.io.Serializable;
import java.util.List;

/**
 * Leiaute de um arquivo de lote de tamanho fixo: os campos do cabeçalho, do detalhe e do rodapé.
 */
public interface ILoteLeiaute extends Serializable {

	/**
	 * @return campos da linha de cabeçalho, na ordem da linha
	 */
	List<ILoteCampo> getCamposCabecalho();

	/**
	 * @return campos da linha de detalhe, na ordem da linha
	 */
	List<ILoteCampo> getCamposDetalhe2();

	/**
	 * @return campos da linha de rodapé, na ordem da linha
	 */
	List<ILoteCampo> getCamposRodape();

	/**
	 * @return tamanho de todas as linhas do arquivo
	 */
	int getTamanhoLinha();
}
