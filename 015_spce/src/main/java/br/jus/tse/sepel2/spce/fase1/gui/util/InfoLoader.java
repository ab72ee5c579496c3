package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Wraps a Properties object that is filled once, in the constructor.
 */
public class InfoLoader {

    private final Properties properties;

    /**
     * Carrega as propriedades do arquivo informado.
     * 
     * @param nomeArquivoPropriedade String
     * 
     * @throws FileNotFoundException Exceção lançada caso o arquivo não possa ser encontrado.
     * @throws IOException Exceção lançada caso ocorra algum erro na hora de ler o arquivo.
     */
    public InfoLoader(final String nomeArquivoPropriedade) throws FileNotFoundException, IOException {
        properties = new Properties();
        // A relative name is resolved against the working directory. Open and read errors reach
        // the caller.
        properties.load(new FileInputStream(nomeArquivoPropriedade));
    }

    public String getPropriedade(final String atributo) {
        // Returns null when the key is absent.
        return properties.getProperty(atributo);
    }
}
