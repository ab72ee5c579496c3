package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Util para facilitar operações com o número do recibo eleitoral.
 */
public final class ReciboEleitoralUtil {

    /**
     * Método que retorna o prefixo do número do Recibo Eleitoral.
     * 
     * @param nrReciboEleitoral - Número do Recibo Eleitoral
     * @return prefixo
     */
    public static String getPrefixo(String nrReciboEleitoral) {
        
        if(nrReciboEleitoral != null) {
            nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
            // Only numbers that are exactly 20 characters long once dots are removed are split;
            // anything else returns null.
            if(nrReciboEleitoral != null && nrReciboEleitoral.length() == 20){
                // For 12345678901234567890 the prefix is 12345678901234.
                return nrReciboEleitoral.substring(0, 14);
            }
            else{
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    /**
     * Método que retorna o sufixo do número do Recibo Eleitoral.
     * 
     * @param nrReciboEleitoral - Número do Recibo Eleitoral
     * @return sufixo
     */
    public static String getSufixo(String nrReciboEleitoral) {
        
        if(nrReciboEleitoral != null) {
            nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
            if(nrReciboEleitoral != null && nrReciboEleitoral.length() == 20){
                // The suffix is the last 6 characters; for 12345678901234567890 it is 567890.
                return nrReciboEleitoral.substring(14);
            }
            else{
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    /**
     * Método que concatena os dois campos de número do Recibo Eleitoral
     * 
     * @param cbx - Campo com o prefixo
     * @param txt - Campo com o sufixo
     * @return nrReciboEleitoral
     */
    public static String getNumeroReciboEleitoral(JComboBox cbx, JTextField txt) {
        
        String recibo = null;
        
        // Returns null unless a prefix is selected and the suffix field has text. The selected
        // item must be a String.
        if(cbx.getSelectedItem() != null && !txt.getText().isEmpty()) {
            String prefixo = (String) cbx.getSelectedItem();
            String sufixo = txt.getText();
            
            if(!sufixo.isEmpty()){
                // 42 becomes 000042, so a 14-character prefix gives the 20-character form that
                // getPrefixo and getSufixo split.
                sufixo = StringUtils.completarAEsquerdaComZeros(sufixo, 6);
            }
            
            recibo = prefixo+sufixo;
        }
        
        return recibo;
    }
}
