package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.log.TipoArquivoComprovante;

import org.springframework.stereotype.Repository;

/**
 * Repositório para Tipo de arquivo ArquivoComprovante.
 * 
 */
@Repository("repositorioTipoArquivoComprovante")
public interface RepositorioTipoArquivoComprovante extends RepositorioSpceBase<TipoArquivoComprovante> {

  /**
   * Recupera o tipo de arquivo relacionado com a descrição ou nome.
   * @param descricao Descrição do tipo de arquivo
   * @return TipoArquivoComprovante
   */
  TipoArquivoComprovante recuperarPorNome(String descricao);

}
