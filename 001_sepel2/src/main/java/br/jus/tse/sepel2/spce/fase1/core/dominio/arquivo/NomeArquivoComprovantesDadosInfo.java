package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Estrutura que relacionar o nome do arquivo com possíveis arquivos.
 * 
 *
 */
public class NomeArquivoComprovantesDadosInfo {
  /** Rótulo do nome do arquivo, juntamente com uma Lista de opções de arquivos que combinam com o nome. */
  Map<String, List<ComboBean>> arquivos;

  public NomeArquivoComprovantesDadosInfo() {
    arquivos = new HashMap<String, List<ComboBean>>();
  }

  /**
   * Adiciona um arquivo em uma lista de possíveis arquivos que possuem o mesmo nome <code>nomeArquivo</code>.
   * @param nomeArquivo Nome relacionado ao arquivo <code>arquivo</code>
   * @param arquivo Arquivo relacionado ao nome do arquivo <code>nomeArquivo</code>
   */
  public void adicionarArquivo(String nomeArquivo, ComboBean arquivo) {
    // Every arquivo given for the same nomeArquivo is kept in one list, in call order. The first
    // call for a name creates that list. Duplicates are not filtered.
    List<ComboBean> lista = arquivos.get(nomeArquivo);
    if (lista == null) {
      lista = new ArrayList<ComboBean>();
    }
    lista.add(arquivo);
    // For a name already present this re-puts the same list. The put matters only when the list
    // was just created.
    arquivos.put(nomeArquivo, lista);
  }

  /** @return Lista de arquivos que podem receber um comprovante */
  public Map<String, List<ComboBean>> getArquivos() {
    // Returns the internal map itself, so callers that change it change this object.
    return arquivos;
  }
}
