package br.jus.tse.sepel2.spce.core.dominio.comum.repository;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

/**
 * Básico da interface
 * 
 */
public interface RepositorioSpceBase<E> extends Repositorio {
    
    /**
     * Recupera uma entidade pelo seu identificador
     * 
     * @param id identificador da entidade
     * @return entidade recuperada
     * @throws RepositorioException em caso de falha na recuperação
     */
    E recuperarPorId(long id) throws RepositorioException;
    
    /**
     * Recupera todos os dados da entidade relacionados a entrega de prestação de contas
     * 
     * @param entregaPrestacao entrega de prestação de contas
     * @return entidades recuperadas
     * @throws RepositorioException em caso de falha na recuperação
     */
    List<E> recuperarTodos(EntregaPrestacao entregaPrestacao) throws RepositorioException;
    
    /**
     * Insere uma entidade
     * 
     * @param entidade entidade a ser inserida no banco de dados
     * @throws RepositorioException em caso de falha na inserção
     */
    void inserir(E entidade) throws RepositorioException;
    
    /**
     * Altera uma entidade
     * 
     * @param entidade entidade a ser alterada no banco de dados
     * @throws RepositorioException em caso de falha na alteração
     */
    void alterar(E entidade) throws RepositorioException;
    
    /**
     * Exclui uma entidade
     * 
     * @param entidade entidade a ser excluída do banco de dados
     * @throws RepositorioException em caso de falha na exclusão
     */
    void excluir(E entidade) throws RepositorioException;
    
}
