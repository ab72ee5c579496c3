/*
 * Holds a validation message as a code and a description, and builds it from JSON with Gson. The
 * JSON can come from a string, from a file, or from a compressed string that
 * ZipEntregaPrestacaoUtils expands first.
 */
package br.jus.tse.sepel2.spce.nfe.infra;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.JsonDTO;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MensagemValidacao extends JsonDTO {

    private String codigo;
    private String descricao;

    public MensagemValidacao() {
    }

    public MensagemValidacao(String codigo, String descricao) {
        super();
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    /**
     * Each call makes a new Gson, which maps the JSON keys codigo and descricao to the fields by
     * name.
     */
    public static final MensagemValidacao parse(String json) {
        return new Gson().fromJson(json, MensagemValidacao.class);
    }
    
    public static final MensagemValidacao parseZip(String jsonZip, String charSet) throws IOException {
        String jsonZipAtual = jsonZip;
        if (StringUtils.isNotEmpty(jsonZipAtual)) {
            // Each literal IGUAL is turned back into an equals sign before decompressing, so
            // abcIGUALIGUAL becomes abc==. Null or empty input skips this step and goes straight
            // to uncompressString.
            jsonZipAtual  = jsonZipAtual.replaceAll("IGUAL", "=");
        }
        String json = ZipEntregaPrestacaoUtils.uncompressString(jsonZipAtual, charSet);
        return new Gson().fromJson(json, MensagemValidacao.class);
    }

    /**
     * Parsear do Json para objeto.
     * 
     * @param json arquivo com o JSON
     * @return mensagem lida do arquivo
     */
    public static final MensagemValidacao parse(File json)
            throws FileNotFoundException {
        // The file is read through a FileReader, which uses the platform default charset rather
        // than a given one.
        return new Gson().fromJson(new JsonReader(new FileReader(json)), MensagemValidacao.class);
    }

    
}
