/*
 * Exposes event operations to the application layer as a Spring service named
 * aplicacaoComercializacaoEvento, wrapping each call to ServicoEvento, and in one case
 * ServicoDespesa, in a transaction. Every method only delegates and adds no logic of its own.
 * Readers run in read-only transactions, while every change to an event, its receipts, its linked
 * expenses and disposals of permanent assets runs in a read-write one, so the work each service
 * call does happens inside a single transaction.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementa a aplicação de comercialização de eventos.
 */
@Service("aplicacaoComercializacaoEvento")
public class AplicacaoComercializacaoEvento implements Aplicacao {

	/**
	 * Backs every method of this class except recuperarBensPermanentesDisponiveis.
	 */
	@Autowired
	private ServicoEvento servicoEvento;

	/**
	 * Used only to list the permanent assets available to the prestador.
	 */
	@Autowired
	private ServicoDespesa servicoDespesa;

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional(readOnly = true)
	public List<Evento> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoEvento.recuperarTodos(prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional(readOnly = true)
	public Evento recuperarPorId(Long id) throws RepositorioException {
		// Reads an event by its id alone; no prestador is involved.
		return servicoEvento.recuperarPorId(id);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void inserir(Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.inserir(evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void alterar(Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.alterar(evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void excluir(Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.excluir(evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		servicoEvento.excluirReceita(receita, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void inserirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		// Inserting or changing a receipt needs the event it belongs to, while excluirReceita
		// works from the receipt and prestador only.
		servicoEvento.inserirReceita(receita, evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void alterarReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.alterarReceita(receita, evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void associarDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador) throws RepositorioException {
		// Linking and unlinking an expense both take the expense and the event; the link itself is
		// handled entirely inside servicoEvento.
		servicoEvento.associarDespesaAoEvento(despesa, evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void desassociarDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.desassociarDespesaAoEvento(despesa, evento);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void desalienarBemPermanente(Receita bemPermanente, Prestador prestador) throws RepositorioException {
		// Undoes a disposal starting from the receipt alone, whereas the insert and change below
		// also take the event.
		servicoEvento.desalienarBemPermanente(bemPermanente, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void inserirAlienacaoBemPermanente(Receita receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		// Disposal receipts of permanent assets are added and changed against a given event, in a
		// read-write transaction like the other changes.
		servicoEvento.inserirAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento
	 */
	@Transactional
	public void alterarAlienacaoBemPermanente(Receita receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.alterarAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	@Transactional(readOnly = true)
	public List<Lancamento> recuperarBensPermanentesDisponiveis(Prestador prestador) throws RepositorioException {
		// The second argument of this service call is always null from here.
		return servicoDespesa.recuperarBensPermanentesDisponiveis(prestador, null);
	}

	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {
		// Lists resource kinds through servicoEvento; unlike the other methods it takes no
		// prestador.
		return servicoEvento.recuperarEspecieRecursos();
	}

}
