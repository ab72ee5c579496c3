/*
 * Lists three file types, each carrying a file extension, a three-digit type code and a complement
 * text; trataTipoComplemento looks up that text by constant name.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public enum TipoArquivoEnum {

    ATSENFE(".NFE", "201", "às Notas Fiscais Eletrônicas"), 
    ATSEPER(".PER", "202", "aos Permissionários de Serviços Públicos"), 
    ATSEPAS(".PAS", "203", "às Passagens Aéreas");

    private String extensao;
    private String tipoArquivoJET;
    private String textoComplemento;


    private TipoArquivoEnum(String extensao, String tipoArquivoJET, String textoComplemento) {
        this.extensao = extensao;
        this.tipoArquivoJET = tipoArquivoJET;
        this.textoComplemento = textoComplemento;
    }

    public String getExtensao() {
        return extensao;
    }

    public String getTipoArquivoJET() {
        return tipoArquivoJET;
    }

    public String getTextoComplemento() {
        return textoComplemento;
    }

    /**
     * Only the exact constant name matches, so "ATSEPAS" returns that constant's text, while
     * lowercase or unknown names fall through to the fixed " tipo inválido" with its leading
     * space; a null tipo throws NullPointerException from the string switch.
     */
    public static String trataTipoComplemento(String tipo) {
        switch (tipo) {
            case "ATSENFE":
                return ATSENFE.getTextoComplemento();
            case "ATSEPER":
                return ATSEPER.getTextoComplemento();
            case "ATSEPAS":
                return ATSEPAS.getTextoComplemento();
        }
        return " tipo inválido";
    }
}
