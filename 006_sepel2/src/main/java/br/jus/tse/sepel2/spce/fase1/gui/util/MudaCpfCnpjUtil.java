/*
 * Switches a document-number field between CNPJ and CPF masks according to the person-type combo
 * and relabels it. It clears the number and name fields on every call.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class MudaCpfCnpjUtil {

    public static void execute(JComboBox cbxTipoPessoa, JLabel lblCpfCnpj, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) {

        String selecao = (String) cbxTipoPessoa.getSelectedItem();

        // The fields are cleared even when the selection matches neither option, and then the
        // formatter and label stay as they were.
        txtNumeroCpfCnpj.setText(null);
        txtNome.setText(null);

        if ("Pessoa jur\u00eddica".equals(selecao)) {
            try {
                // This mask has 14 digit positions, and the CPF mask below has 11. A
                // ParseException could come only from an invalid mask pattern, and it leaves the
                // label unchanged.
                txtNumeroCpfCnpj.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
                lblCpfCnpj.setText("CNPJ");
            } catch (ParseException ex) {
                Logger.getLogger(PnlDoadorPessoaFisicaJuridica.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if ("Pessoa f\u00edsica".equals(selecao)) {
            try {
                txtNumeroCpfCnpj.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
                lblCpfCnpj.setText("CPF");
            } catch (ParseException ex) {
                Logger.getLogger(PnlDoadorPessoaFisicaJuridica.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Refreshes the field's look after the formatter change.
        txtNumeroCpfCnpj.updateUI();
    }
}
