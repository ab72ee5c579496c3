/*
 * Date field masked as ##/##/####, exchanged with callers as java.util.Date through the
 * Brazilian-format helpers in DateUtils. Unlike most fields in this package, it commits on focus
 * loss. lockYear replaces the mask so its year part is taken from the ANO_ELEICAO registry
 * constant.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.awt.Font;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class TxtData extends JFormattedTextField {
    private static final long serialVersionUID = 1516137942675222772L;

    public TxtData() {

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        try {
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
            // COMMIT tries to parse the text into the field's value on focus loss; text that
            // cannot be parsed is left as typed.
            setFocusLostBehavior(JFormattedTextField.COMMIT);
        } catch (ParseException ex) {
            Logger.getLogger(TxtData.class.getName()).log(Level.SEVERE, null, ex);
        }

        setFont(new Font("SansSerif", 0, 11));

    }

    /**
     * Passes the raw displayed text, slashes included, to DateUtils.converterDataBr; the result
     * for an empty or partial mask depends on that method.
     */
    public Date getDate() {
        return DateUtils.converterDataBr(super.getText());
    }

    /**
     * Overload of setText(String): the date is rendered by DateUtils.formatarDataBr and then
     * inserted through the masked field as ordinary text.
     */
    public void setText(Date data) {
        super.setText(DateUtils.formatarDataBr(data));
    }

    /**
     * Rebuilds the formatter with the constant's characters in the year slots; MaskFormatter
     * treats plain digits as fixed literals, so only day and month remain editable. With no
     * constant, the mask is the normal ##/##/####.
     */
    public void lockYear() {
        try {
            String ano = RegistroConstante.recuperarConstante("ANO_ELEICAO");
            if (ano == null) {
                ano = "####";
            }
            // For example, a four-digit constant "dddd" yields the pattern "##/##/dddd", where
            // only the first four positions accept input.
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/" + ano)));
            setFocusLostBehavior(JFormattedTextField.COMMIT);
        } catch (ParseException ex) {
            Logger.getLogger(TxtData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
