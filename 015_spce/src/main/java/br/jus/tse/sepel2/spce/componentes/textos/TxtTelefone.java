/*
 * Field masked as two digits in parentheses, a space, then nine digits, using PERSIST focus
 * behaviour, the shared grey border and an 11-point SansSerif font.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import java.awt.Font;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class TxtTelefone extends JFormattedTextField {
    private static final long serialVersionUID = -4303986605829479271L;

    public TxtTelefone() {

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        try {
            // Each # slot must hold a digit before MaskFormatter will commit, so text with fewer
            // than eleven digits never becomes the value; PERSIST is what keeps such text on
            // screen.
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("(##) #########")));
            setFocusLostBehavior(JFormattedTextField.PERSIST);
        } catch (ParseException ex) {
            Logger.getLogger(TxtTelefone.class.getName()).log(Level.SEVERE, null, ex);
        }

        setFont(new Font("SansSerif", 0, 11));

    }

}
