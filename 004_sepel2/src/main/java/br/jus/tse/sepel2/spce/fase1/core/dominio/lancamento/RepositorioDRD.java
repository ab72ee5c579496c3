package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Interface para encapsular chamadas a DRD.
 * 
 */
public interface RepositorioDRD extends Repositorio {

	/**
	 * Recupera o drd pela chave primária
	 * 
	 * @param id
	 *            a chave primária
	 * @return a entidade DRD
	 * @throws RepositorioException
	 *             uma exceção genérica com as mensagens tratadas na camada de
	 *             repositorio
	 */
	DRD recuperarPorId(String id) throws RepositorioException;

    /**
     * Returns every DRD with no type filter, unlike the other queries here. Receita or despesa
     * filtering needs the specific methods. Several of those also take a Prestador, so their
     * result can vary by prestador, while this one cannot.
     */
    List<DRD> recuperarTodas() throws RepositorioException;
    
    
    /**
     * Recupera um DRD cujo <code>tipo</code> seja <code>RECEITA</code>
     * @return
     * @throws RepositorioException
     */
    List<DRD> recuperarDRDReceitas() throws RepositorioException;
    
	/**
	 * Recupera um DRD cujo <code>tipo</code> seja <code>RECEITA</code> e que não seja consolidador automatico.
	 * @return
	 * @throws RepositorioException
	 */
	List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException;

    /**
     * Recupera um DRD cujo <code>tipo</code> seja <code>DESPESA</code> 
     * @return
     * @throws RepositorioException
     */
    List<DRD> recuperarDRDDespesas() throws RepositorioException;

    /**
     * Recupera um DRD cujo <code>tipo</code> seja <code>DESPESA</code> 
     * e seja uma estimativa de custo 
     *
     * @return
     * @param prestador
     * @throws RepositorioException
     */
	List<DRD> recuperarDRDDespesasEstimadas(Prestador prestador) throws RepositorioException;
	
	/**
     * Recupera um DRD cujo <code>tipo</code> seja <code>DESPESA</code> ou  <code>RECEITA</code> 
     * e seja uma estimativa de custo 
     *
     * @return
     * @param prestador
     * @throws RepositorioException
     */
    List<DRD> recuperarDRDDespesasReceitasEstimadas(Prestador prestador) throws RepositorioException;

    /**
     * Recupera um DRD referente a um Bem/servico.
     * 
     * @return
     * @param prestador
     * @throws RepositorioException
     */
    List<DRD> recuperarDRDBemServico(Prestador prestador) throws RepositorioException;

    /**
     * Recupera um DRD cujo <code>tipo</code> seja <code>importância paga</code>,
     * relativo a doações recebidas.
	 * 
	 * @return
	 * @throws RepositorioException
	 */
	List<DRD> recuperarDRDDespesasDoacoes() throws RepositorioException;

	/**
	 * Recupera um DRD cujo <code>tipo</code> seja <code>DESPESA</code> com <code>consolidadorAutomatico = 'S'</code>
	 * @return lista de DRD's
	 * @throws RepositorioException
	 */
    List<DRD> recuperarDRDDespesaMovimentacaoRecursos() throws RepositorioException;

    /**
     * Recupera um DRD cujo <code>tipo</code> seja <code>RECEITA</code> e que possa ser utilizado em eventos
     * @return lista de DRDs
     * @throws RepositorioException
     */
	List<DRD> recuperarDRDReceitasEvento() throws RepositorioException;
	
}
