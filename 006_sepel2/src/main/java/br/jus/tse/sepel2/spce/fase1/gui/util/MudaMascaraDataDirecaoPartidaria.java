/*
 * Installs a fixed digits-and-slashes date mask on the field, but only when the session's provider
 * type is a party directorate; other provider types keep the field's current formatter.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Altera a máscara de data para direção partidária.
 *
 *
 */
public class MudaMascaraDataDirecaoPartidaria {

    public static void execute(TxtData data) {

        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            try {
                // The pattern is a constant, so the ParseException branch only logs at SEVERE and
                // leaves the field unchanged.
                data.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
            } catch (ParseException ex) {
                Logger.getLogger(MudaMascaraDataDirecaoPartidaria.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }
}
