package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Repositório com as operações de persistência para a entidade Evento.
 * 
 * @see br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase
 * @see br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento
 * 
 */
@Repository("repositorioEvento")
public interface RepositorioEvento extends RepositorioSpceBase<Evento> {

	/**
	 * 
	 * Insere as despesas contratadas no evento.
	 * @param despesas Despesas a inserir.
	 */
	void inserirDespesas(final List<Despesa> despesas) throws RepositorioException;
	
	/**
	 * Insere a despesa contratada no evento.
	 * @param despesa Despesa a inserir.
	 * @param evento Evento da despesa.
	 */
	void inserirDespesa(final Despesa despesa, final Evento evento) throws RepositorioException;
	
	/**
	 * Exclui a despesa contratada no evento.
	 * @param evento Evento da despesa.
	 * @param despesa Despesa a excluir.
	 */
	void excluirEventoDespesa(final Evento evento, final Despesa despesa) throws RepositorioException;
	
	/**
	 * Verifica se a despesa está em um evento.
	 * @param despesa
	 * @return despesaEmEvento
	 * @throws RepositorioException
	 */
	boolean isDespesaEmEvento(Despesa despesa) throws RepositorioException;
	
	/**
	 * Exclui o relacionamento entre a Despesa de um Evento.
	 * @param despesa
	 * @throws RepositorioException
	 */
	void excluirEventoDespesasPorDespesa(Despesa despesa) throws RepositorioException;
	
	/**
	 * Exclui as despesas relacionadas ao evento.
	 * @param evento
	 * @throws RepositorioException
	 */
	void excluirEventoDespesas(Evento evento) throws RepositorioException;
	
	/**
	 * Exclui as receitas relacionadas ao evento.
	 * @param evento
	 * @throws RepositorioException
	 */
	void excluirReceitas(Evento evento) throws RepositorioException;
	
	/**
	 * This method, together with the next two, clears the event's ComercializacaoBemPermamanete
	 * records for the despesa, its parcelamento and the receita.
	 */
	void excluirComercializacaoBemPermamaneteDespesa(Evento evento) throws RepositorioException;
	
	void excluirComercializacaoBemPermamaneteDespesaParcelamento(Evento evento) throws RepositorioException;
	
	void excluirComercializacaoBemPermamaneteReceita(Evento evento) throws RepositorioException;
	
	/**
	 * The id is a primitive long, so callers must resolve a null identifier before calling.
	 */
	public List<EventoDTO> recuperarEventoParaDemonstrativo(long id) throws RepositorioException;
}
