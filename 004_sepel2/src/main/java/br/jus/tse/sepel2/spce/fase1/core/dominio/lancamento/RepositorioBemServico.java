/*
 * Declares BemServico persistence beyond the generic RepositorioBase operations: lookups by
 * lançamento, prestador or immobilised bem/serviço, deletions tied to an alienation receita or an
 * immobilised item, and recalculation of a prestador's receita and despesa totals. Every method
 * reports failure through the checked RepositorioException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

public interface RepositorioBemServico extends RepositorioBase<BemServico> {
    
    void excluirReceitaAlienacao(Receita receita) throws RepositorioException;
    
    /**
     * Keyed by an immobilised BemServico, like recuperarTodosPorBemServicoImobilizado and
     * atualizarPorBemServicoImobilizado below.
     */
    void excluirPorBemServicoImobilizado(BemServico bemServico) throws RepositorioException;

    List<BemServico> recuperarTodosPorLancamento(Lancamento lancamento) throws RepositorioException;

    List<BemServico> recuperarBemServicoPermanentesDisponiveis(Prestador prestador) throws RepositorioException;

    List<BemServico> recuperarBemServicoOutrosBens(Prestador prestador) throws RepositorioException;

	List<BemServico> recuperarTodosPorBemServicoImobilizado(BemServico bemServico) throws RepositorioException;

	/**
	 * Receita and despesa totals have separate methods, each scoped to one prestador.
	 */
	void atualizarTotaisReceitas(Prestador prestador) throws RepositorioException;

	void atualizarTotaisDespesas(Prestador prestador) throws RepositorioException;

	void atualizarPorBemServicoImobilizado(BemServico bemServico) throws RepositorioException;
}
