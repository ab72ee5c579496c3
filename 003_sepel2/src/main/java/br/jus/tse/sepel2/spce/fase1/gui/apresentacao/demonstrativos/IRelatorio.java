package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Relatório (demonstrativo) que pode ser visualizado, impresso e exportado a partir das janelas de exportação
 * da tela de demonstrativos ({@link PopupExportarCSVGenerico} e {@link PopupExportarXLSGenerico}).
 */
public interface IRelatorio {

	/**
	 * Mostra o relatório do prestador na tela.
	 */
	void visualizar(Prestador prestador, ActionEvent evt) throws Sepel2Exception;

	/**
	 * Envia o relatório do prestador para a impressora.
	 */
	void imprimir(Prestador prestador, ActionEvent evt) throws Sepel2Exception;

	/**
	 * Grava os dados do relatório do prestador no arquivo CSV informado.
	 */
	void exportarCSV(File arquivo, Prestador prestador) throws Sepel2Exception;

	/**
	 * Grava os dados do relatório do prestador na planilha XLS informada.
	 */
	void exportarXLS(File arquivo, Prestador prestador) throws Sepel2Exception;

	/**
	 * @return o título do relatório, mostrado na janela de exportação.
	 */
	String getTitulo();
}
