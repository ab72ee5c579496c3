package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Componente utilitário para leitura de propriedades do sistema.
 *
 */
public class InfoLoader {
    
    private final Properties properties = new Properties();

    /**
     * Construtor
     * 
     * @param nomePropriedades
     * @throws FileNotFoundException
     * @throws IOException 
     */
    public InfoLoader(String nomePropriedades) throws FileNotFoundException, IOException  {
        // A relative name is resolved against the working directory. Properties.load(InputStream)
        // reads the file as ISO-8859-1.
        properties.load(new FileInputStream(nomePropriedades));
    }
    
    /**
     * Retorna o valor de uma determinada propriedade
     * 
     * @param atributo
     * @return 
     */
    public String getPropriedade(String atributo) {
        // Returns null for a key that is absent.
        return properties.getProperty(atributo);
    }
    
    /**
     * Atribui o valor de uma determinada propriedade
     * 
     * @param atributo
     * @param valor 
     */
    public void setPropriedade(String atributo, String valor) {
        // Changes only the in-memory copy; nothing here writes back to the file.
        properties.setProperty(atributo, valor);
    }
}
