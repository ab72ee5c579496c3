/*
 * Text field for typing an hour and minute through a ##:## digit mask, converting between its text
 * and a Date with the HORA_MINUTO pattern in both directions.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;

import java.awt.Color;
import java.awt.Font;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class TxtHora extends JFormattedTextField {

    private static final long serialVersionUID = 1516137942675222772L;

    public TxtHora() {
        setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        try {
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##:##")));
            // With COMMIT, edited text is kept when focus is lost even if it is not a legal value,
            // instead of being reverted.
            setFocusLostBehavior(COMMIT);
        } catch (ParseException ex) {
            Logger.getLogger(TxtData.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Style 0 is Font.PLAIN.
        setFont(new Font("SansSerif", 0, 11));

    }

    public Date getDate() {
        Date converterData = null;
        try {
            converterData = DateUtils.converterData(super.getText(), DataPadraoEnum.HORA_MINUTO);
        } catch (Exception e) {
            // Any parse failure becomes a RuntimeException with a fixed message; the original
            // exception is not kept as its cause.
            throw new RuntimeException("Hora inválida!");
        }
        return converterData;
    }

    public void setText(final Date data) {
        super.setText(DateUtils.formatarData(data, DataPadraoEnum.HORA_MINUTO));
    }

}
