package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

/**
 * Relatório que possui um ArquivoByteArray.
 */
public interface RelatorioComByteArray {

	/**
	 * @return o arquivo do relatório.
	 */
	ArquivoByteArray getArquivoByteArray();

}
