/*
 * Right-aligned money field identical in flow to TxtValor, except that its LimitadorMoeda document
 * is built with true. Values go in as BigDecimal through setText and come out through
 * getBigDecimal, with empty text read as null.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.LimitadorMoeda;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;

import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;

public class TxtValorNegativo extends JFormattedTextField {
    private static final long serialVersionUID = -8051361716046842865L;

    public TxtValorNegativo() {

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        setHorizontalAlignment(JFormattedTextField.RIGHT);
        setDocument(new LimitadorMoeda(true));
        setFocusLostBehavior(JFormattedTextField.PERSIST);
        setFont(new Font("SansSerif", 0, 11));
    }

    /**
     * The content is cleared under a plain FormataTextoString document before a new
     * LimitadorMoeda(true) is installed, so the old text is removed without passing through
     * LimitadorMoeda.
     */
    public void setText(BigDecimal valor) {
        setDocument(new FormataTextoString(""));
        super.setText("");
        setDocument(new LimitadorMoeda(true));
        // Uses retirarMascaraDeNumeroNegativo instead of retirarMascaraDeNumero when stripping the
        // currency text. Leading zeros are then removed before the digits are inserted.
        super.setText(StringUtils.retirarZerosAEsquerda(StringUtils.retirarMascaraDeNumeroNegativo(MoedaUtils.converterMoedaBR(valor))));
    }

    /**
     * An empty field yields null rather than zero; any other text goes to NumeroUtil.getBigDecimal
     * as displayed.
     */
    public BigDecimal getBigDecimal() {
        if (super.getText().isEmpty()) {
            return null;
        }
        return NumeroUtil.getBigDecimal(super.getText());
    }

}
