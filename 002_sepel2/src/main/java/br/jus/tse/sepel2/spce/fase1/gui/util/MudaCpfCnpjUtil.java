/*
 * Switches a CPF/CNPJ input between the two document formats according to the person type chosen
 * in a combo, changing the mask, the input verifier and the label text together.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CNPJInputVerifier;
import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CPFInputVerifier;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Classe utilitária que altera o Título da Label e a máscara do campo para o formato numérico de CPF ou CNPJ.
 */
public class MudaCpfCnpjUtil {

  public static void execute(JComboBox cbxTipoPessoa, JLabel lblCpfCnpj, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) {
        
    String selecao = (String) cbxTipoPessoa.getSelectedItem();
    
    // Both fields are cleared first so digits typed under the old mask are not reinterpreted by
    // the new one.
    txtNumeroCpfCnpj.setText(null);
    txtNome.setText(null);

    // Any other selection still clears the fields but keeps the current mask, verifier and label.
    if ("Pessoa jurídica".equals(selecao)) {
      try {
        // The CNPJ mask has 14 digit slots and the CPF mask has 11. A ParseException from the mask
        // is logged and leaves the verifier and label unchanged.
        txtNumeroCpfCnpj.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
        txtNumeroCpfCnpj.setInputVerifier(new CNPJInputVerifier());
        lblCpfCnpj.setText("CNPJ");
      } catch (ParseException ex) {
        PrestadorSession.getSpceLogger().errorLog(MudaCpfCnpjUtil.class,null,ex);
      }
    } else if ("Pessoa física".equals(selecao)) {
      try {
        txtNumeroCpfCnpj.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
        txtNumeroCpfCnpj.setInputVerifier(new CPFInputVerifier());
        lblCpfCnpj.setText("CPF");
      } catch (ParseException ex) {
        PrestadorSession.getSpceLogger().errorLog(MudaCpfCnpjUtil.class,null,ex);
      }
    }
    // updateUI resets the field's UI delegate after the formatter change.
    txtNumeroCpfCnpj.updateUI();
  }
}
