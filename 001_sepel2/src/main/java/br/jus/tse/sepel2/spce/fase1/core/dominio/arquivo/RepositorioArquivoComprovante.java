package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.log.ArquivoComprovante;

import org.springframework.stereotype.Repository;

/**
 * Repositório para ArquivoComprovante
 */
@Repository("repositorioArquivoComprovante")
public interface RepositorioArquivoComprovante extends RepositorioSpceBase<ArquivoComprovante> {  
  
    /**
     * Busca um ArquivoComprovante dado o seu hash e a prestacao.
     * 
     * @param arquivoComprovante Arquivo relacionado ao hash e a prestacao
     * @return ArquivoComprovante
     */
    ArquivoComprovante buscarPorHashEPrestacao(ArquivoComprovante arquivoComprovante);
}
