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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This is a facade over the event, expense and goods services. Reads run in read-only transactions
 * and changes in read-write ones. With Spring's default propagation, a call joins any transaction
 * the caller already holds instead of opening a new one.
 */
@Service("aplicacaoComercializacaoEvento")
public class AplicacaoComercializacaoEvento implements Aplicacao {

	/**
	 * All event, revenue and alienation operations go through servicoEvento.
	 */
	@Autowired
	private ServicoEvento servicoEvento;

	/**
	 * This is used only for the lookup of available permanent goods.
	 */
	@Autowired
	private ServicoDespesa servicoDespesa;

	@Autowired
	private ServicoBemServico servicoBemServico;

	/**
	 * Recuperar todos os eventos
	 * 
	 * @param prestador
	 * @return lista de eventos
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<Evento> recuperarTodos(final Prestador prestador) throws RepositorioException {

		return servicoEvento.recuperarTodos(prestador);
	}

	/**
	 * Recuperar por id
	 * 
	 * @param id
	 * @return evento
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public Evento recuperarPorId(final Long id) throws RepositorioException {

		return servicoEvento.recuperarPorId(id);
	}

	/**
	 * Inserir evento
	 * 
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void inserir(final Evento evento, final Prestador prestador) throws RepositorioException {

		servicoEvento.inserir(evento, prestador);
	}

	/**
	 * Alterar Evento
	 * 
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void alterar(final Evento evento, final Prestador prestador) throws RepositorioException {

		servicoEvento.alterar(evento, prestador);
	}

	/**
	 * Excluir evento
	 * 
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void excluir(final Evento evento, final Prestador prestador) throws RepositorioException {

		servicoEvento.excluir(evento, prestador);
	}

	/**
	 * Excluir receita em um Evento
	 * 
	 * @param receita
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void excluirReceita(final Receita receita, final Prestador prestador)
			throws RepositorioException {

		// Removal takes only the receita and the prestador, not the evento the receita is attached
		// to.
		servicoEvento.excluirReceita(receita, prestador);
	}

	/**
	 * Inserir Receita em um Evento
	 * 
	 * @param receita
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void inserirReceita(final Receita receita, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		servicoEvento.inserirReceita(receita, evento, prestador);
	}

	/**
	 * Alterar Receita em um Evento
	 * 
	 * @param receita
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void alterarReceita(final Receita receita, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		servicoEvento.alterarReceita(receita, evento, prestador);
	}

	/**
	 * Associar despesa a um evento
	 * 
	 * @param despesa
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void associarDespesaAoEvento(final Despesa despesa, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		servicoEvento.associarDespesaAoEvento(despesa, evento, prestador);
	}

	/**
	 * Desassociar despesa ao evento
	 * 
	 * @param despesa
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void desassociarDespesaAoEvento(final Despesa despesa, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		servicoEvento.desassociarDespesaAoEvento(despesa, evento);

	}

	/**
	 * Desalienar bem Permanente
	 * 
	 * @param bemPermanente
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void desalienarBemPermanente(final Receita bemPermanente, final Prestador prestador)
			throws RepositorioException {

		// This takes the alienation as a plain Receita, while insertion and alteration require a
		// ReceitaAlienacaoBemPermanente together with its evento.
		servicoEvento.desalienarBemPermanente(bemPermanente, prestador);
	}

	/**
	 * Inserir Alienação de Bem Permanente
	 * 
	 * @param receitaAlienacao
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void inserirAlienacaoBemPermanente(final ReceitaAlienacaoBemPermanente receitaAlienacao,
			final Evento evento, final Prestador prestador) throws RepositorioException {

		servicoEvento.inserirAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	/**
	 * Alterar Alienação de Bem Permanente
	 * 
	 * @param receitaAlienacao
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	@Transactional
	public void alterarAlienacaoBemPermanente(final ReceitaAlienacaoBemPermanente receitaAlienacao,
			final Evento evento, final Prestador prestador) throws RepositorioException {

		servicoEvento.alterarAlienacaoBemPermanente(receitaAlienacao, evento, prestador);
	}

	/**
	 * Retorna a lista de Bens Permanentes disponiveis.
	 * 
	 * @param prestador
	 * @return lista de bens permanentes disponiveis
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<BemServico> recuperarBensPermanentesDisponiveis(final Prestador prestador)
			throws RepositorioException {

		// The second argument is always null here, so callers cannot supply it through this
		// facade.
		return servicoDespesa.recuperarBensPermanentesDisponiveis(prestador, null);
	}

	/**
	 * Retorna a lista de EspecieRecurso.
	 * 
	 * @return lista de especie recurso
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {

		// This takes no prestador, so every caller gets the same list from here.
		return servicoEvento.recuperarEspecieRecursos();
	}

}
