package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Tipos de impressão de documentos
 */
public enum TipoImpressao {
    /**
     * The destination of a generated document: PDF file, screen preview or printer.
     */
    PARA_PDF,
    PARA_VISUALIZACAO,
    PARA_IMPRESSORA
}
