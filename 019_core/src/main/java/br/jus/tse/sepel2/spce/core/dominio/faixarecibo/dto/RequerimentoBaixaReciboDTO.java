/*
 * Turns JSON into a request that holds a control string nCtl, a PrestadorSREDTO p and a list of
 * BaixaReciboDTO items. Each parse overload builds a fresh Gson and reads from a string, a file, a
 * reader, or a compressed text that parseZip first restores and decompresses. Gson writes the
 * private fields by reflection, so the setters are not used while parsing. Any field missing from
 * the JSON stays null, including the item list.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.JsonDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorSREDTO;
import br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class RequerimentoBaixaReciboDTO extends JsonDTO {

  public static final RequerimentoBaixaReciboDTO parse(String json) {
    Gson gson = new Gson();
    return gson.fromJson(json, RequerimentoBaixaReciboDTO.class);
  }

  public static final RequerimentoBaixaReciboDTO parse(File json) throws FileNotFoundException {
    Gson gson = new Gson();
    // FileReader raises FileNotFoundException here when the file cannot be opened for reading.
    return gson.fromJson(new JsonReader(new FileReader(json)), RequerimentoBaixaReciboDTO.class);
  }

  public static final RequerimentoBaixaReciboDTO parse(InputStreamReader json)
      throws FileNotFoundException {
    Gson gson = new Gson();
    return gson.fromJson(new JsonReader(json), RequerimentoBaixaReciboDTO.class);
  }

  public static final RequerimentoBaixaReciboDTO parseZip(String jsonZip, String charSet)
      throws IOException, JsonParseException {
    // Restaura os sinais "=" substituidos por "IGUAL"
    String jsonZipAtual = jsonZip;
    // Null or empty input skips the replacement and goes as is to uncompressString.
    if (StringUtils.isNotEmpty(jsonZipAtual)) {
      // The pattern has no regex metacharacters, so it matches literally. For example,
      // "abcIGUALIGUAL" becomes "abc==" before decompression.
      jsonZipAtual = jsonZipAtual.replaceAll("IGUAL", "=");
    }

    // The text is decompressed with the caller's charset. IOException from decompression and
    // JsonParseException from Gson on malformed JSON both propagate to the caller.
    String json = ZipEntregaPrestacaoUtils.uncompressString(jsonZipAtual, charSet);
    Gson gson = new Gson();
    return gson.fromJson(json, RequerimentoBaixaReciboDTO.class);
  }

  private String nCtl;
  private PrestadorSREDTO p;
  /**
   * Stays null when the JSON has no "brs" key, so callers must check it before iterating.
   */
  private List<BaixaReciboDTO> brs;

  /** @return the brs */
  public List<BaixaReciboDTO> getBrs() {
    return brs;
  }

  /** @param brs the brs to set */
  public void setBrs(List<BaixaReciboDTO> brs) {
    this.brs = brs;
  }

  /** @return the p */
  public PrestadorSREDTO getP() {
    return p;
  }

  /** @param p the p to set */
  public void setP(PrestadorSREDTO p) {
    this.p = p;
  }

  public String getnCtl() {
    return nCtl;
  }

  public void setnCtl(String nCtl) {
    this.nCtl = nCtl;
  }
}
