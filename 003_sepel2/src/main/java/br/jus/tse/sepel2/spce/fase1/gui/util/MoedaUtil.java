/*
 * Checks the length of monetary text fields and formats BigDecimal amounts as plain strings.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JFormattedTextField;

/**
 * Classe utilitária para quantias monetárias.
 *
 */
public final class MoedaUtil {

    public static void isTamanhoSatisfatorio(JFormattedTextField txtValor) throws Exception {
        String valor = txtValor.getText();
        if (valor.length() > 18) {
            txtValor.setText(null);
            txtValor.grabFocus();
            throw new Exception("O valor [" + valor + " ] é maior que o esperado.\n"
                + "Formato esperado: ##.###.###,##");
        }
    }

    public static void isTamanhoSatisfatorioSeisCasasDecimais(JFormattedTextField txtValor)
        throws Exception {
        String valor = txtValor.getText();
        // The limit here is 17 characters, and the field is handled the same way when it is
        // exceeded.
        if (valor.length() > 17) {
            txtValor.setText(null);
            txtValor.grabFocus();
            throw new Exception("O valor [" + valor + " ] é maior que o esperado.\n"
                + "Formato esperado: ##.###.###,######");
        }
    }

    public static String bigDecimalToString(BigDecimal valor) {
        BigDecimal valorTratado = valor == null ? BigDecimal.ZERO : valor;
        // Null becomes zero. Scale 9 with HALF_EVEN and toPlainString give fixed notation, so 1.5
        // yields "1.500000000" and null yields "0.000000000".
        return valorTratado.setScale(9, RoundingMode.HALF_EVEN).toPlainString();
    }

}
