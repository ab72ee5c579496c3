/*
 * Builds the required-field message by inserting the field name into a fixed template.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public class MensagensUtil {

    public static String campoObrigatorio(final String campo) {
        return String.format("O campo %s Ã© de preenchimento obrigatÃ³rio.", campo);
    }

}
