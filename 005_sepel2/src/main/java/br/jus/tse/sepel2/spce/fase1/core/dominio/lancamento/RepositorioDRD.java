/*
 * Declares the lookups for DRD entries: one fetch by a String id, the full list, and filtered
 * lists for receitas, despesas and their narrower subsets. Every method declares
 * RepositorioException, so callers must catch or rethrow it.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

public interface RepositorioDRD extends Repositorio{
	
	DRD recuperarPorId(String id) throws RepositorioException;
	List<DRD> recuperarTodas() throws RepositorioException;	
	List<DRD> recuperarDRDReceitas() throws RepositorioException;
	List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException;
	List<DRD> recuperarDRDDespesas() throws RepositorioException;
	/**
	 * This is the only lookup that takes a Prestador, so its result can differ from one prestador
	 * to another.
	 */
	List<DRD> recuperarDRDDespesasEstimadas(Prestador prestador) throws RepositorioException;
	List<DRD> recuperarDRDDespesasDoacoes() throws RepositorioException;
	List<DRD> recuperarDRDDespesaMovimentacaoRecursos() throws RepositorioException;
	List<DRD> recuperarDRDReceitasEvento() throws RepositorioException;
}
