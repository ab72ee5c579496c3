package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.RelacaoDespesaEvento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.AssociarDespesaEventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.EventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.ReceitaAlienacaoBemPermanenteEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe de serviço para gerenciar Eventos.
 * 
 * 
 */
@Service("servicoEvento")
public class ServicoEvento implements Servico {

	/**
	 * These are the names passed to the required-object checks for receita and evento.
	 */
	private static final String NOME_RECEITA = "Receita";
	private static final String NOME_EVENTO = "Evento";

	/**
	 * Repositório de Evento.
	 */
	@Autowired
	private RepositorioEvento repositorioEvento;

	/**
	 * Repositório de Lançamento.
	 */
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * Serviço de Receita.
	 */
	@Autowired
	private ServicoReceita servicoReceita;

	/**
	 * Serviço de Registro de Erro.
	 */
	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	/**
	 * Inserir um Evento.
	 * 
	 * @param evento
	 *            Evento que será inserido
	 * @param prestador
	 *            Prestador
	 * @throws RepositorioException
	 *             Quando houver problema com o banco de dados
	 */
	public void inserir(final Evento evento, final Prestador prestador)
			throws RepositorioException {
		// This runs before prestador.getIdEntregaPrestacao is read below.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (evento != null) {
			// The delivery id comes from the prestador and is set before validation, so the
			// specification and the repository see it on the evento.
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}

		final EventoEspecificacao eventoEspecificacao = EventoEspecificacao
				.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);

		// If the insert fails after the repository has already assigned an id, the id is cleared
		// so the caller's evento still looks unsaved. A retry then inserts it again rather than
		// treating it as an existing row. The original exception is rethrown unchanged.
		try {
			repositorioEvento.inserir(evento);
		} catch (RepositorioException e) {
			if (evento != null && evento.getIdEvento() != null) {
				evento.setIdEvento(null);
			}
			throw e;
		}
	}

	/**
	 * Alterar um Evento.
	 * 
	 * @param evento
	 *            Evento
	 * @param prestador
	 *            Prestador
	 * @throws RepositorioException
	 *             Quando houver problema com o banco de dados
	 */
	public void alterar(final Evento evento, final Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		if (evento != null) {
			// Set before validation for the same reason as in inserir.
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}
		final EventoEspecificacao eventoEspecificacao = EventoEspecificacao
				.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);

		repositorioEvento.alterar(evento);
	}

	/**
	 * Conferir a entidade Evento, inclui as informações do evento e lança exceção se houver
	 * inconsistência de dados
	 * 
	 * @param evento
	 *            Evento a ser conferido
	 * @param prestador
	 *            Prestador do evento
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	public void conferir(final Evento evento, final Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// With a null evento nothing is checked or recorded; only the prestador check above
		// applies.
		if (evento != null) {
			// Confirmations must be added before isValido, because the specification reads them to
			// decide which date rules the user has already confirmed.
			evento.adicionarConfirmacao("lancamento.data");
			evento.adicionarConfirmacao("dataInicio");
			evento.adicionarConfirmacao("dataFim");
			evento.adicionarConfirmacao("despesa.data");
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

			EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
			eventoEspecificacao.isValido(evento);

			// The error record is written before tratarErro so the findings are kept even when the
			// check then throws.
			servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador,
				Erro.ERRO_COMERCIALIZACAO);

			List<ReceitaAlienacaoBemPermanente> bens = evento.getBensPermanentes();
			if (bens != null) {
				for (ReceitaAlienacaoBemPermanente receita : bens) {
					receita.adicionarConfirmacao("lancamento.data");

					// inclui o flag para conferir a entidade
					conferirBemPermanente(receita, evento, prestador);
				}
			}

			List<Receita> receitas = evento.getReceitas();
			if (receitas != null) {

				for (Receita receita : receitas) {
					// inclui o flag para conferir a entidade
					conferirReceita(receita, evento, prestador);
				}
			}

			List<Despesa> despesas = evento.getDespesas();
			if (despesas != null) {

				for (Despesa despesa : despesas) {
					conferirAssociacaoDespesaAoEvento(despesa, evento, prestador);
				}
			}
			// Errors are raised only after the bens, receitas and despesas have all been checked,
			// so one call records problems for every child before failing.
			ErroUtils.tratarErro(eventoEspecificacao);
		}

	}

	/**
	 * Excluir um Evento.
	 * 
	 * @param evento
	 *            Evento que será excluído.
	 * @throws RepositorioException
	 *             Quando houver problema com o banco de dados
	 */
	public void excluir(final Evento evento, final Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		if (evento != null) {
			// The date confirmations let an evento whose dates would otherwise fail validation
			// still be deleted.
			evento.adicionarConfirmacao("dataInicio");
			evento.adicionarConfirmacao("dataFim");

		}
		final EventoEspecificacao eventoEspecificacao = EventoEspecificacao
				.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);

		// Dependent records are removed first (despesa links, alienated bens, document-type
		// details, receitas) and the evento row last. Deleting the evento earlier could leave rows
		// pointing at an evento that no longer exists. Nothing here runs unless the specification
		// above accepted the evento.
		repositorioEvento.excluirEventoDespesas(evento);
		repositorioEvento.excluirBemServicoAlienado(evento);
		repositorioEvento.excluirDetalheTipoDocumento(evento);
		repositorioEvento.excluirReceitas(evento);
		repositorioEvento.excluir(evento);

	}

	/**
	 * Associar uma despesa ao evento.
	 * 
	 * @param despesa
	 *            Despesa
	 * @param evento
	 *            Evento
	 * @param prestador
	 *            Prestador.
	 * @throws RepositorioException
	 */
	public void associarDespesaAoEvento(final Despesa despesa, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");

		final AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao
				.getInstance(prestador);
		// The specification validates the pair, not the despesa or the evento alone.
		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);
		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);

		repositorioEvento.inserirDespesa(despesa, evento);
		// The in-memory list is updated only after the repository insert succeeded, so a failed
		// insert leaves evento.getDespesas unchanged.
		evento.adicionarDespesa(despesa);

	}

	/**
	 * Conferir a associação de uma despesa ao evento, caso esteja inconsistente dispara uma
	 * exceção
	 * 
	 * @param despesa
	 *            Despesa que será associada
	 * @param evento
	 *            Evento que receberá a despesa
	 * @param prestador
	 *            Prestador da despesa
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	private void conferirAssociacaoDespesaAoEvento(final Despesa despesa, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");

		final AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao
				.getInstance(prestador);

		// The evento's confirmations are copied onto the despesa before validation, so the
		// relation is judged with the same confirmations as the evento.
		despesa.adicionarTodasConfirmacoes(evento);

		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);

		// The error record is written before tratarErro so the findings persist even if the next
		// line throws.
		servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador,
			Erro.ERRO_COMERCIALIZACAO);

		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);

	}

	/**
	 * Inserir o registro de alienação de um bem permanente, validando a entidade e gravando no
	 * banco de dados
	 * 
	 * @param receitaAlienacao
	 *            Receita que será gravada
	 * @param evento
	 *            Evento
	 * @param prestador
	 *            Prestador
	 * @throws RepositorioException
	 *             Exceção de repositório
	 */
	public void inserirAlienacaoBemPermanente(final ReceitaAlienacaoBemPermanente receitaAlienacao,
			final Evento evento, final Prestador prestador) throws RepositorioException {

		// The alienation-specific rules run first. If tratarErro stops here, nothing is written.
		validarAlienacao(receitaAlienacao, evento, prestador);

		inserirReceita(receitaAlienacao, evento, prestador);

	}

	/**
	 * Altera o registro de alienação de um bem permanente, validando a entidade e gravando no
	 * banco de dados
	 * 
	 * @param receitaAlienacao
	 *            Receita de alienação do bem permanente
	 * @param evento
	 *            Evento que a receita será associada
	 * @param prestador
	 *            Prestador
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	public void alterarAlienacaoBemPermanente(final ReceitaAlienacaoBemPermanente receitaAlienacao,
			final Evento evento, final Prestador prestador) throws RepositorioException {
		// Same order as the insert: alienation rules first, then the plain receita update.
		validarAlienacao(receitaAlienacao, evento, prestador);
		alterarReceita(receitaAlienacao, evento, prestador);
	}

	/**
	 * Verifica se a entidade possui todos os dados consistentes, caso contrário dispara uma
	 * exceção
	 * 
	 * @param receitaAlienacao
	 *            Receita de alienação de bem permanente
	 * @param evento
	 *            Evento associado
	 * @param prestador
	 *            Prestador
	 */
	public void validarAlienacao(final ReceitaAlienacaoBemPermanente receitaAlienacao,
			final Evento evento, final Prestador prestador) {

		ErroUtils.tratarErro(ReceitaAlienacaoBemPermanenteEspecificacao.getInstance(prestador,
			servicoReceita.getServicoBemServico()).validar(receitaAlienacao));

	}

	/**
	 * Conferir a alienação de um bem permanente, valida a consistência dos dados e inclui a nova
	 * forma de pagamento no banco de dados
	 * 
	 * @param alienarReceitaBemPermanente
	 *            Veículo contendo a receita e o bem permanente.
	 * @param evento
	 *            Evento que terá a receita associada
	 * @param prestador
	 *            Prestador para validar as regras
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	private void conferirBemPermanente(
			final ReceitaAlienacaoBemPermanente alienarReceitaBemPermanente, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		// The saldo confirmation is added before the alienation check. The receita is then checked
		// a second time as an ordinary receita through conferirReceita.
		alienarReceitaBemPermanente.adicionarConfirmacao("bemServicoImobilizado.saldo");
		validarAlienacao(alienarReceitaBemPermanente, evento, prestador);

		servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador,
			Erro.ERRO_COMERCIALIZACAO);

		conferirReceita(alienarReceitaBemPermanente, evento, prestador);

	}

	/**
	 * Desalienar o bem permanente deletando a receita de alienação vinculada ao bem e alterando o
	 * status do bem para Disponível Preparar a entidade para exclusão e excluí-la
	 * 
	 * @param bemPermanente
	 *            Bem permanente
	 * @param prestador
	 *            Prestador para a exclusão
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	public void desalienarBemPermanente(final Receita bemPermanente, final Prestador prestador)
			throws RepositorioException {
		// This delegates to excluirReceita, so the same required-object and prestador checks
		// apply.
		excluirReceita(bemPermanente, prestador);
	}

	/**
	 * Desassociar uma despesa do evento
	 * 
	 * @param despesa
	 *            Despesa a ser desassociada
	 * @param evento
	 *            Evento que terá a despesa desassociada
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	public void desassociarDespesaAoEvento(final Despesa despesa, final Evento evento)
			throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		// The row is deleted in the repository first, and then the despesa is removed from the
		// in-memory list. The null check covers an evento whose despesa list was never loaded.
		repositorioEvento.excluirEventoDespesa(evento, despesa);
		if (evento.getDespesas() != null) {
			evento.getDespesas().remove(despesa);
		}
	}

	/**
	 * Inserir uma receita associada ao evento, essa operação irá chamar o serviço de inserção
	 * padrão da receita pois somente o serviço de alienação de bem permanente é que não pode ser
	 * chamado.
	 * 
	 * @param receita
	 *            Receita que será inserida
	 * @param evento
	 *            Evento que terá a receita
	 * @param prestador
	 *            Prestador da receita.
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	public void inserirReceita(final Receita receita, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(receita, NOME_RECEITA);
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// The link to the evento is set before delegating, so ServicoReceita sees the receita as
		// belonging to this evento.
		receita.setEvento(evento);

		// Every confirmation key of the evento is copied onto the receita. This way the receita's
		// own validation accepts what was already confirmed for its evento, for example the
		// "dataInicio" and "dataFim" keys added in conferir and excluir.
		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}
		servicoReceita.inserirReceita(receita, prestador);
	}

	/**
	 * Incluir o registro da nova forma de pagamento para uma receita entre os erros encontrados e
	 * disparar um exceção caso existam erros em algum campo.
	 * 
	 * @param receita
	 *            Receita que será conferida
	 * @param evento
	 *            Evento que terá a receita associada
	 * @param prestador
	 *            Prestador para validar a entidade
	 * @throws RepositorioException
	 *             Exceção de Repositório
	 */
	private void conferirReceita(final Receita receita, final Evento evento,
			final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(receita, NOME_RECEITA);
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// The link is set before the check so the receita is conferred in the context of its
		// evento.
		receita.setEvento(evento);

		// Same copy as in inserirReceita, so checking a receita uses the evento's confirmations.
		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}

		servicoReceita.conferir(receita, prestador);
	}

	/**
	 * Alterar os dados de uma receita, essa operação irá chamar o serviço de alteração padrão da
	 * receita.
	 * 
	 * @param receita
	 *            Receita que será alterada
	 * @param evento
	 *            Evento associado se houver
	 * @param prestador
	 *            Prestador da receita
	 * @throws RepositorioException
	 *             Exceção de Repositorio
	 */
	public void alterarReceita(final Receita receita, final Evento evento,
			final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, NOME_RECEITA);
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		servicoReceita.alterarReceita(receita, prestador);
	}

	/**
	 * Excluir uma receita, essa operação irá chamar o serviço de exclusão padrão da receita, mas
	 * será chamada somente em caso de Alienação de Bem Permanente.
	 * 
	 * @param receita
	 *            Receita que será excluída.
	 * @param prestador
	 *            Prestador da receita.
	 * @throws RepositorioException
	 *             Exceção de Repositorio
	 */
	public void excluirReceita(final Receita receita, final Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, NOME_RECEITA);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		servicoReceita.excluirReceita(receita, prestador);
	}

	/**
	 * Pesquisar todos os eventos associados ao prestador.
	 * 
	 * @param prestador
	 *            Prestador que está comercializando os eventos.
	 * @return Lista de Eventos de um Prestador.
	 * @throws RepositorioException
	 *             Quando houver problema com o banco de dados
	 */
	public List<Evento> recuperarTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Events are looked up by the delivery built from the prestador, not by the prestador
		// itself.
		return repositorioEvento.recuperarTodos(EntregaPrestacaoHelper
				.criarEntregaPrestacao(prestador));
	}

	/**
	 * Pesquisar um evento através do ID.
	 * 
	 * @param idEvento
	 *            Identificador do evento que será pesquisado.
	 * @return Evento pesquisado
	 * @throws RepositorioException
	 *             Quando houver problema com o banco de dados
	 */
	public Evento recuperarPorId(Long idEvento) throws RepositorioException {
		return (Evento) repositorioEvento.recuperarPorId(idEvento);
	}

	/**
	 * Recuperar a lista de Espécie Recursos.
	 * 
	 * @return Lista de Especie Recurso
	 * @throws RepositorioException
	 */
	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {
		return repositorioLancamento.recuperarEspecieRecursosComercializacao();
	}
}
