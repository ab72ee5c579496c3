/*
 * Finds a Swing component on a screen object from a field name by calling that screen's getter
 * through reflection. Each method capitalises the first letter of the name, scans the class's
 * declared methods for a getter with the expected prefix plus that name, then looks up the public
 * no-argument method of the same name, calls it and casts the result. The result is null when the
 * screen is null or nothing matches, and any failure in the lookup, the call or the cast is
 * swallowed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class CampoReflexion {

    public static JTextField getJtextField(Object tela, String nomeCampo)
                                                                         throws SecurityException{
      JTextField txt = null;
      if (tela != null) {
        // For example, "nome" becomes "Nome", so the method searches for getTxtNome. This runs
        // outside the try, so an empty name fails with StringIndexOutOfBoundsException and a null
        // name fails with NullPointerException.
        nomeCampo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
        Method[] metodos = tela.getClass().getDeclaredMethods();

        for(Method metodoOrigem : metodos){
            try{
                if ( metodoOrigem.getName().equals("getTxt"+nomeCampo) ){
                  // The rebuilt name equals the declared one, but getMethod finds only public
                  // methods, so a matching non-public getter throws here and leaves the result
                  // unchanged.
                  Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
                  txt = (JTextField)metodoGetTxtAlgumaCoisa.invoke(tela);
                }
            }
            catch(Throwable e){

            }
        }
      }
      return txt;
    }

    public static JFormattedTextField getJFormattedTextField(Object tela, String nomeCampo)
                                                                         throws SecurityException{
      JFormattedTextField txt = null;
      if (tela != null) {
        nomeCampo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
        Method[] metodos = tela.getClass().getDeclaredMethods();

        for(Method metodoOrigem : metodos){
            try{
                if ( metodoOrigem.getName().equals("getTxt"+nomeCampo) ){
                  Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
                  // Works the same as the text-field lookup, with a JFormattedTextField cast.
                  txt = (JFormattedTextField)metodoGetTxtAlgumaCoisa.invoke(tela);
                }
            }
            catch(Throwable e){

            }
        }
      }
      return txt;
    }


    public static JComboBox getJComboBox(Object tela, String nomeCampo)
                                                                         throws SecurityException{
      JComboBox cbx = null;
      if (tela != null) {
        nomeCampo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
        Method[] metodos = tela.getClass().getDeclaredMethods();

        for(Method metodoOrigem : metodos){
            try{
                // Either prefix is accepted. If both getCbxUf and getComboUf exist for "uf", the
                // one scanned last wins, and getDeclaredMethods gives no defined order.
                if ( metodoOrigem.getName().equals("getCbx"+nomeCampo) || metodoOrigem.getName().equals("getCombo"+nomeCampo)){
                  Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
                  cbx = (JComboBox)metodoGetTxtAlgumaCoisa.invoke(tela);
                }
            }
            catch(Throwable e){

            }
        }
      }
      return cbx;
    }

}
