/*
 * Declares Evento persistence on top of RepositorioSpceBase: linking despesas to an evento,
 * checking whether a despesa is already linked, removing those links by despesa, by evento or by
 * the pair, deleting an evento's receitas, alienated bens/serviços and document details, and
 * loading EventoDTO rows for a demonstrativo.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositorioEvento")
public interface RepositorioEvento extends RepositorioSpceBase<Evento> {

	void inserirDespesas(List<Despesa> despesas) throws RepositorioException;

	void inserirDespesa(Despesa despesa, Evento evento) throws RepositorioException;
	
	boolean isDespesaEmEvento(Despesa despesa) throws RepositorioException; 
	
	void excluirEventoDespesasPorDespesa(Despesa despesa) throws RepositorioException;
	
	void excluirEventoDespesas(Evento evento) throws RepositorioException;
	
	void excluirEventoDespesa(Evento evento, Despesa despesa) throws RepositorioException;

	void excluirReceitas(Evento evento) throws RepositorioException;

	void excluirBemServicoAlienado(Evento evento) throws RepositorioException;

	void excluirDetalheTipoDocumento(Evento evento) throws RepositorioException;

	/**
	 * Takes a primitive long lançamento id, so it cannot be null.
	 */
	List<EventoDTO> recuperarEventoParaDemonstrativo(long idLancamento) throws RepositorioException;

		
}
