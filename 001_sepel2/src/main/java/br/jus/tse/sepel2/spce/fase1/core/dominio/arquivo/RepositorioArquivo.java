package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;

import org.springframework.stereotype.Repository;

/**
 * Repositorio para entidade Arquivo
 * 
 */
@Repository("repositorioArquivo")
public interface RepositorioArquivo extends RepositorioSpceBase<Arquivo> {

  /**
   * Recupera um arquivo pelo codigo MD5.
   * 
   * @param hash - Codigo MD5
   * @param idEntregaPrestacao - Id da entrega da prestacao
   * @return Arquivo
   */
  Arquivo recuperarPorHash(String hash, long idEntregaPrestacao);

  /**
   * Recupera um arquivo pelo nome.
   * 
   * @param nome - Nome do arquivo
   * @param idEntregaPrestacao - Id da entrega da prestacao
   * @return Arquivo
   */
  Arquivo recuperarPorNome(String nome, long idEntregaPrestacao);
}
