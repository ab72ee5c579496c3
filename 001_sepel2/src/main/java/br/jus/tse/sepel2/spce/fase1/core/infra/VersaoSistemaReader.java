package br.jus.tse.sepel2.spce.fase1.core.infra;

import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.ResourceBundle;

public class VersaoSistemaReader {

    private static final String BUNDLE_NAME = "versao";

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();
    private static Properties configProperties;

    /**
     * Retorna a versão do sistema lida do bundle "versao".
     *
     * @return versão do sistema.
     * @throws MissingResourceException Se não for possível recuperar a chave spce.versaoSistema do arquivo.
     */
    public static String getVersaoSistema() {
        // The bundle is looked up on every call using the default locale. A locale-specific versao
        // file therefore takes precedence over the base one.
        final ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
        return resourceBundle.getString("spce.versaoSistema");
    }

    private VersaoSistemaReader() {
        // Default
    }
}
