/*
 * Plain unmasked text field with the package's grey line border and 11-point SansSerif font,
 * starting from a 2-by-15 pixel preferred and current size.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class TxtPadrao extends JTextField {
    private static final long serialVersionUID = 3267341765132676206L;

    public TxtPadrao() {
        super();
        setPreferredSize(new java.awt.Dimension(2, 15));
        setSize(new java.awt.Dimension(2, 15));
        setFont(new java.awt.Font("SansSerif", 0, 11));
        setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
    }

}
