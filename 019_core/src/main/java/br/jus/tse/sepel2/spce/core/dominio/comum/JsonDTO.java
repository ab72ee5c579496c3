package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public abstract class JsonDTO {
    
    protected static final String SINAL_IGUAL = "IGUAL";
    
    
    /**
     * Método para salvar em arquivo o json zipado
     * 
     * @param nomeArquivo
     * @param charSet
     * @throws IOException
     *             exceção de entrada e saída
     */
    public void salvarParaArquivoZipado(File nomeArquivo, final String charSet) throws IOException {
        // No charset is given, so the file uses the platform default encoding. charSet only
        // affects compression.
        try (final Writer fileWriter = new OutputStreamWriter(new FileOutputStream(nomeArquivo))) {
            fileWriter.write(toJSONZip(charSet));
            fileWriter.flush();
        }
    }
    
    /**
     * Método para salvar em arquivo o json em formato texto
     * 
     * @param nomeArquivo
     * @throws IOException
     *             exceção de entrada e saída
     */
    public void salvarParaArquivo(File nomeArquivo) throws IOException {
        try (final Writer fileWriter = new OutputStreamWriter(new FileOutputStream(nomeArquivo))) {
            fileWriter.write(toJSON());
            fileWriter.flush();
        }
    }
    
    /**
     * Método para receber o json no formato String
     * 
     * @return String
     */
    public String toJSON() {
        // Gson serializes the runtime subclass's fields and skips static fields such as
        // SINAL_IGUAL.
        return new Gson().toJson(this);
    }
    
    
    /**
     * Método para receber o json zipado, com os sinais de igual substituídos
     * 
     * @param charSet
     * @return String
     * @throws IOException
     *             exceção de entrada e saída
     */
    public final String toJSONZip(String charSet) throws IOException {
        String compressString = ZipEntregaPrestacaoUtils.compressString(toJSON(), charSet);
        if(StringUtils.isNotEmpty(compressString)){
            // Every "=" in the compressed text becomes "IGUAL", so readers must reverse this
            // before decompressing. The pattern "=" matches only the literal sign.
            compressString = compressString.replaceAll("=", SINAL_IGUAL);
        }
        return compressString;
    }
    
}
