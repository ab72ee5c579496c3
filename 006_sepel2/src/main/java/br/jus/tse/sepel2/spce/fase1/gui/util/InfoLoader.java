/*
 * Loads a properties file from the given path once, at construction, and answers key lookups from
 * it; an absent key gives null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class InfoLoader {

    private Properties properties;

    public InfoLoader(String fileName) throws FileNotFoundException, IOException {
        properties = new Properties();
        properties.load(new FileInputStream(fileName));
    }

    public String getPropriedade(String atributo) {
        return properties.getProperty(atributo);
    }
}
