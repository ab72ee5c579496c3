/*
 * Exposes the commercialization-event operations to callers as a Spring bean: events (Evento),
 * their receipts (Receita), expense links and the alienation or de-alienation of permanent goods.
 * Each public method opens a Spring transaction and passes its arguments to ServicoEvento, except
 * the list of available permanent goods, which comes from ServicoDespesa. Query methods use
 * read-only transactions and changes use read-write ones. The transactions come from the Spring
 * proxy, so they apply only to calls made through the bean, not to calls between methods of this
 * class. The class holds no state beyond the two injected services.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name aplicacaoComercializacaoEvento, so any lookup by that name
 * depends on this exact string.
 */
@Service("aplicacaoComercializacaoEvento")
public class AplicacaoComercializacaoEvento implements Aplicacao {

   	@Autowired
	private ServicoEvento servicoEvento;
   	
   	@Autowired
	private ServicoDespesa servicoDespesa;

   	@Transactional(readOnly=true)
   	public List<Evento> recuperarTodos(Prestador prestador) throws RepositorioException {
   		return servicoEvento.recuperarTodos(prestador);
   	}
   	
   	@Transactional(readOnly=true)
   	public Evento recuperarPorId(Long id) throws RepositorioException {
   		return servicoEvento.recuperarPorId(id);
   	}
   	
   	/**
   	 * Insert, change and delete each run in a read-write transaction that joins the caller's
   	 * transaction when one is open. The service's writes then commit or roll back together with
   	 * the caller's work.
   	 */
   	@Transactional
   	public void inserir(final Evento evento, Prestador prestador) throws RepositorioException {
   		servicoEvento.inserir(evento, prestador);
   	}
   	
   	@Transactional
   	public void alterar(final Evento evento, Prestador prestador) throws RepositorioException {
   		servicoEvento.alterar(evento, prestador);
   	}

   	@Transactional
   	public void excluir(final Evento evento, Prestador prestador) throws RepositorioException {
   		servicoEvento.excluir(evento, prestador);
   		
   	}
   	
	/**
	 * Deleting a receipt needs only the receipt and the prestador; no event is passed here, unlike
	 * insertion and change.
	 */
	@Transactional
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		
		servicoEvento.excluirReceita(receita, prestador);
	}

	@Transactional
	public void inserirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		
		servicoEvento.inserirReceita(receita, evento, prestador);
	}

	@Transactional
	public void alterarReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		
		servicoEvento.alterarReceita(receita, evento, prestador);
	}
	
	@Transactional
	public void associarDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador) throws RepositorioException {
		
		servicoEvento.associarDespesaAoEvento(despesa, evento, prestador);
	}
	
	@Transactional
	public void desassociarDespesaAoEvento(Despesa despeasa, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.desassociarDespesaAoEvento(despeasa, evento);
	}
	
	/**
	 * Agrega em Receita o que foi desalienado - que originou a sua criação. 
	 */
	@Transactional
	public void desalienarBemPermanente(Receita bemPermanente, Prestador prestador) throws RepositorioException {
		servicoEvento.desalienarBemPermanente(bemPermanente, prestador);
	}

	/**
	 * Insert and change of an alienation take the specialised ReceitaAlienacaoBemPermanente type,
	 * while desalienarBemPermanente accepts any Receita.
	 */
	@Transactional
	public void inserirAlienacaoBemPermanente(ReceitaAlienacaoBemPermanente receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.inserirAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	@Transactional
	public void alterarAlienacaoBemPermanente(ReceitaAlienacaoBemPermanente receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		servicoEvento.alterarAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	@Transactional(readOnly=true)
	public List<BemServico> recuperarBensPermanentesDisponiveis(Prestador prestador) throws RepositorioException {
		// The goods come from ServicoDespesa rather than ServicoEvento, and the second argument is
		// always null from this entry point.
		return servicoDespesa.recuperarBensPermanentesDisponiveis(prestador, null);
	}
	
	/**
	 * Recupera a lista de Espécies de Recursos.
	 */
	@Transactional(readOnly=true) 
	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {
		return servicoEvento.recuperarEspecieRecursos();
	}
	
}
