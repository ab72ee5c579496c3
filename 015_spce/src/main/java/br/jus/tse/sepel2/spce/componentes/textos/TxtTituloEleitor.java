/*
 * Field for voter-title numbers whose input is governed by a FormataTextoString document instead
 * of a mask formatter. TituloEleitorInputVerifier checks the text before focus may leave.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.TituloEleitorInputVerifier;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;

public class TxtTituloEleitor extends JFormattedTextField {
    
    private static final long serialVersionUID = -2953902340490259094L;

    public TxtTituloEleitor() {
        
        setInputVerifier(new TituloEleitorInputVerifier());
        setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        // No formatter factory is installed, so this document, built from the number 12 and the
        // string of the ten decimal digits, is the only thing shaping what can be typed.
        setDocument(new FormataTextoString(12, "0123456789"));
        setFocusLostBehavior(JFormattedTextField.PERSIST);
        setFont(new java.awt.Font("SansSerif", 0, 11));
    }
    
}
