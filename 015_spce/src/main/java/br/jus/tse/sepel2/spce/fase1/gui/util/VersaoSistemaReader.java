/*
 * Reads the system version text from the "versao" resource bundle under the key
 * spce.versaoSistema.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.ResourceBundle;

public class VersaoSistemaReader {

    private static final String BUNDLE_NAME = "versao";

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();

    private static Properties configProperties;

    public static String getVersaoSistema() {

	// The bundle is looked up on every call; a missing bundle or key throws
	// MissingResourceException.
	ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	return RESOURCE_BUNDLE.getString("spce.versaoSistema");
    }

    /**
     * Prevents instantiation.
     */
    private VersaoSistemaReader() {
    }
}
