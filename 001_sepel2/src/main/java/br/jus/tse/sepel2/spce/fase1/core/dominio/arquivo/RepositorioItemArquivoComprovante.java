package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.log.ArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Repositório para ItemArquivoComprovante.
 */
@Repository("repositorioItemArquivoComprovante")
public interface RepositorioItemArquivoComprovante extends RepositorioSpceBase<ItemArquivoComprovante> {  
    /**
     * Busca os itens de um arquivo dado o arquivo.
     * 
     * @param arquivoComprovante Arquivo para recuperar os itens
     * @return Lista de itens do arquivo <code>arquivoComprovante</code>
     */
    List<ItemArquivoComprovante> recuperarPorArquivo(ArquivoComprovante arquivoComprovante);
    
    /**
     * Busca itens por arquivo e tipo.
     * @param itemArquivoComprovante {@link ItemArquivoComprovante}
     * @return Lista de {@link ItemArquivoComprovante}
     */
    List<ItemArquivoComprovante> recuperarPorArquivoETipo(ItemArquivoComprovante itemArquivoComprovante);
    
    /**
     * Busca itens por Prestação, id do Tipo e Número do DRD ou Documento.
     * @param itemArquivoComprovante {@link ItemArquivoComprovante}
     * @return Lista de {@link ItemArquivoComprovante}
     */
    List<ItemArquivoComprovante> recuperarPorPrestacaoTipoEIdentificador(ItemArquivoComprovante itemArquivoComprovante);
    
    /**
     * Busca por itens de comprovante dado uma prestação e um tipo.
     * @param itemArquivoComprovante {@link ItemArquivoComprovante}
     * @return Lista de {@link ItemArquivoComprovante}
     */
    List<ItemArquivoComprovante> recuperarPorPrestacaoETipo(ItemArquivoComprovante itemArquivoComprovante);
    
    /**
     * Busca por itens de comprovante dado uma prestação e um nome de arquivo.
     * @param itemArquivoComprovante {@link ItemArquivoComprovante}
     * @return Lista de {@link ItemArquivoComprovante}
     */
    List<ItemArquivoComprovante> recuperarPorPrestacaoENomeArquivo(ItemArquivoComprovante itemArquivoComprovante);
}
