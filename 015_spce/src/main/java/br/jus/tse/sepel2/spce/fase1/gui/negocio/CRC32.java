package br.jus.tse.sepel2.spce.fase1.gui.negocio;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaValidarArquivo;

import java.awt.HeadlessException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe que gera o CRC.
 *
 */
public class CRC32 {

    /**
     * Every line's bytes go into the CRC in this charset, so text encoded differently produces a
     * different checksum.
     */
    private static final String CHARSET = "ISO-8859-1";

    /**
     * Gera o CRC.
     *
     * @param linhas
     * @return uma String com o valor do CRC gerado, completada com zeros à esquerda
     * @throws HeadlessException
     */
    public static String gerar(final List<String> linhas) throws HeadlessException {

        // Lines are fed in list order with no separator, so the result equals the CRC of their
        // concatenation. An empty list gives 0.
        final java.util.zip.CRC32 crc32 = new java.util.zip.CRC32();
        linhas.forEach((linha) -> {
            try {
                crc32.update(linha.getBytes(CHARSET));
            } catch (final UnsupportedEncodingException ex) {
                Logger.getLogger(TelaValidarArquivo.class.getName()).log(Level.SEVERE, null, ex);
                throw new Sepel2RuntimeException("Erro ao converter o texto para ISO-8859-1", ex);
            }
        });
        // getValue is an unsigned 32-bit value of at most ten decimal digits (e.g. 4294967295),
        // left-padded with zeros to 32 characters.
        return StringUtils.completarAEsquerdaComZeros(Long.toString(crc32.getValue()), 32);
    }

}
