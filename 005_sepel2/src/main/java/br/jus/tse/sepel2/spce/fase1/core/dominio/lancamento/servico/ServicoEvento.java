/*
 * Spring service that runs the life cycle of a prestador's events (Evento): insert, change, check
 * (conferir) and delete them, link and unlink expenses, and record the sale (alienação) of
 * permanent assets as receitas tied to the event. Most write operations first check that the
 * prestador has an idEntregaPrestacao and stamp it on the event. They then validate through a
 * specification built for that prestador and hand the result to ErroUtils.tratarErro before
 * touching a repository. Checking cascades from the event to its assets, receitas and expenses,
 * and each level records errors under ERRO_COMERCIALIZACAO. Receita work goes through
 * ServicoReceita after the event's confirmation keys are copied onto the receita.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.AlienacaoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.RelacaoDespesaEvento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.AlienarDespesaEventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.AssociarDespesaEventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.EventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "servicoEvento", so lookups by name must use this exact string.
 */
@Service("servicoEvento")
public class ServicoEvento implements Servico {

	/**
	 * Persists events and the rows that depend on them, such as receitas, expense links and
	 * asset-sale records.
	 */
	@Autowired
	private RepositorioEvento repositorioEvento;

	/**
	 * Used here only to list the resource species that apply to commercialisation.
	 */
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * All receita persistence and checking is delegated here once the event link and confirmations
	 * are set.
	 */
	@Autowired
	private ServicoReceita servicoReceita;

	/**
	 * Stores the errors found while checking an event, always under Erro.ERRO_COMERCIALIZACAO.
	 */
	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	/**
	 * The entrega id is stamped before validation so the specification sees the event already
	 * bound to the prestador's delivery.
	 */
	public void inserir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		if (evento != null) {
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}
		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);
		try {
			this.repositorioEvento.inserir(evento);
		} catch (Exception e) {
			// If the repository fails after assigning an id, the id is cleared so the object is
			// not taken for a saved event, and a later insert starts from a clean state.
			if (evento != null && evento.getIdEvento() != null) {
				evento.setIdEvento(null);
			}
			// Rethrowing the Exception still compiles against the throws clause, because the try
			// block can only raise RepositorioException or unchecked exceptions.
			throw e;
		}

	}

	/**
	 * Same stamping and validation steps as inserir, but with no id rollback on failure.
	 */
	public void alterar(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		if (evento != null) {
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}
		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);
		this.repositorioEvento.alterar(evento);
	}

	/**
	 * Unlike inserir, the event's own specification result is handled only at the very end. Every
	 * asset, receita and expense is therefore checked, and its errors recorded, before any failure
	 * of the event itself is raised.
	 */
	public void conferir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		if (evento != null) {
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}
		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);
		List<Receita> bens = evento.getBensPermanentes();

		if (bens != null) {
			for (Receita receita : bens) {
				// Each receita passes its own donor, value and receipt number. The donor serves as
				// the receptor and must not be null.
				this.conferirBemPermanente(receita, receita.getDoador(), evento, receita.getValor(),
						receita.getNumeroReciboEleitoral(), prestador);
			}
		}

		List<Receita> receitas = evento.getReceitas();
		if (receitas != null) {
			for (Receita receita : receitas) {
				this.conferirReceita(receita, evento, prestador);
			}

		}

		// Expenses are checked last, after the sale receitas and the plain receitas.
		List<Despesa> despesas = evento.getDespesas();
		if (despesas != null) {
			for (Despesa despesa : despesas) {
				this.conferirAssociacaoDespesaAoEvento(despesa, evento, prestador);
			}
		}
		ErroUtils.tratarErro(eventoEspecificacao);
	}

	/**
	 * Dependents are removed before the event row. Installment rows of asset-sale expenses go
	 * before the expense rows, which go before the asset-sale receitas. Keep this order when
	 * adding new dependents.
	 */
	public void excluir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);
		this.repositorioEvento.excluirReceitas(evento);
		this.repositorioEvento.excluirEventoDespesas(evento);
		this.repositorioEvento.excluirComercializacaoBemPermamaneteDespesaParcelamento(evento);
		this.repositorioEvento.excluirComercializacaoBemPermamaneteDespesa(evento);
		this.repositorioEvento.excluirComercializacaoBemPermamaneteReceita(evento);
		this.repositorioEvento.excluir(evento);
	}

	/**
	 * The expense is added to the in-memory event only after the repository insert returns, so a
	 * failed insert leaves the event's list unchanged.
	 */
	public void associarDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao
				.getInstance(prestador);
		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);
		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);
		this.repositorioEvento.inserirDespesa(despesa, evento);
		evento.adicionarDespesa(despesa);
	}

	/**
	 * Valida a associação entre a despesa e o evento, copiando para a despesa as
	 * confirmações do evento e registrando os erros de comercialização.
	 * 
	 * @param despesa
	 * @param evento
	 * @param prestador
	 * @throws RepositorioException
	 */
	private void conferirAssociacaoDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador)
			throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao
				.getInstance(prestador);
		// Confirmations are copied before validar, so the specification judges the expense with
		// the event's confirmations already applied.
		despesa.adicionarTodasConfirmacoes(evento);
		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);
		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);
	}

	/**
	 * validarAlienacao has already prepared the receita. inserirReceita then links it to the event
	 * and adds the event's confirmation keys.
	 */
	public void inserirAlienacaoBemPermanente(Receita receitaAlienacao, Evento evento, Prestador prestador)
			throws RepositorioException {
		this.validarAlienacao(receitaAlienacao, evento, prestador);
		this.inserirReceita(receitaAlienacao, evento, prestador);
	}

	/**
	 * Only the keys of the asset's confirmation map are copied; its values are ignored. A null
	 * event or a missing period leaves the receita's date as it was, while a present period sets
	 * the date to the period's start.
	 */
	public void prepararAlienacao(Receita receitaAlienacao, Evento evento) {

		if (receitaAlienacao.getLancamentoBemImobilizado() != null) {

			for (String confirmacao : receitaAlienacao.getLancamentoBemImobilizado().getConfirmacoes().keySet()) {
				receitaAlienacao.adicionarConfirmacao(confirmacao);
			}

		}
		if (evento != null && evento.getDataPeriodo() != null) {
			receitaAlienacao.setData(evento.getDataPeriodo().getDataInicio());
		}
	}

	public void alterarAlienacaoBemPermanente(Receita receitaAlienacao, Evento evento, Prestador prestador)
			throws RepositorioException {
		// validarAlienacao also calls prepararAlienacao, so the preparation runs twice on this
		// path before the receita is changed.
		this.validarAlienacao(receitaAlienacao, evento, prestador);
		this.prepararAlienacao(receitaAlienacao, evento);
		this.alterarReceita(receitaAlienacao, evento, prestador);
	}

	/**
	 * Required pieces are checked in order, and the first missing one stops the method. The
	 * receita is prepared before the specification runs, so its date and confirmations are set
	 * even when validation then fails.
	 */
	public void validarAlienacao(Receita receitaAlienacao, Evento evento, Prestador prestador) {
		ErroUtils.verificarObjetoObrigatorio(receitaAlienacao, "Receita de alienação");
		ErroUtils.verificarObjetoObrigatorio(receitaAlienacao.getLancamentoBemImobilizado(), "Bem permanente");
		ErroUtils.verificarObjetoObrigatorio(receitaAlienacao.getDoador(), "Receptor do bem permanente");
		ErroUtils.verificarObjetoObrigatorio(receitaAlienacao.getEspecieRecurso(),
				"Espécie do recurso do bem permanente");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		prepararAlienacao(receitaAlienacao, evento);
		AlienarDespesaEventoEspecificacao alienarDespesaEventoEspecificacao = AlienarDespesaEventoEspecificacao
				.getInstance(prestador);
		AlienacaoBem alienacaoBem = new AlienacaoBem(receitaAlienacao, evento);
		alienarDespesaEventoEspecificacao.validar(alienacaoBem);
		ErroUtils.tratarErro(alienarDespesaEventoEspecificacao);
	}

	/**
	 * Valida a alienação de um bem permanente no evento, registra os erros de
	 * comercialização e confere a receita da alienação.
	 * 
	 * @param alienarReceitaBemPermanente
	 * @param receptor
	 * @param evento
	 * @throws RepositorioException
	 */
	private void conferirBemPermanente(Receita alienarReceitaBemPermanente, Pessoa receptor, Evento evento,
			BigDecimal valorVenda, String numeroRecibo, Prestador prestador) throws RepositorioException {
		// The javadoc covers the flow. The asset's confirmations are set from the event before the
		// sale is validated, and errors are recorded before tratarErro runs.
		ErroUtils.verificarObjetoObrigatorio(alienarReceitaBemPermanente, "Receita da alienação de um bem");
		Lancamento lancamentoBemImobilizado = alienarReceitaBemPermanente.getLancamentoBemImobilizado();
		ErroUtils.verificarObjetoObrigatorio(lancamentoBemImobilizado, "Bem permanente");
		lancamentoBemImobilizado.adicionarTodasConfirmacoes(evento);
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarObjetoObrigatorio(receptor, "Receptor");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		AlienarDespesaEventoEspecificacao alienarDespesaEventoEspecificacao = AlienarDespesaEventoEspecificacao
				.getInstance(prestador);
		AlienacaoBem alienacaoBem = new AlienacaoBem(alienarReceitaBemPermanente, evento);
		alienarDespesaEventoEspecificacao.validar(alienacaoBem);
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);
		ErroUtils.tratarErro(alienarDespesaEventoEspecificacao);
		// Runs only once tratarErro has returned for the sale specification.
		this.conferirReceita(alienarReceitaBemPermanente, evento, prestador);
	}

	/**
	 * A sale is stored as a receita, so undoing it deletes that receita through excluirReceita.
	 */
	public void desalienarBemPermanente(Receita bemPermanente, Prestador prestador) throws RepositorioException {
		this.excluirReceita(bemPermanente, prestador);
	}

	/**
	 * Skips any specification or prestador check. The link row is deleted first, and then the
	 * expense is removed from the loaded list using its equals method.
	 */
	public void desassociarDespesaAoEvento(Despesa despesa, Evento evento) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		this.repositorioEvento.excluirEventoDespesa(evento, despesa);
		if (evento.getDespesas() != null) {
			evento.getDespesas().remove(despesa);
		}
	}

	public void inserirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// The receita is linked to the event before ServicoReceita sees it.
		receita.setEvento(evento);

		// Each confirmation key of the event is added to the receita. A key the receita already
		// holds is passed again to adicionarConfirmacao.
		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}

		this.servicoReceita.inserirReceita(receita, prestador);
	}

	/**
	 * Mirrors inserirReceita but ends in ServicoReceita.conferir instead of an insert.
	 */
	private void conferirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		receita.setEvento(evento);

		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}

		this.servicoReceita.conferir(receita, prestador);
	}

	/**
	 * Unlike insert and check, this neither relinks the event nor copies its confirmations. The
	 * event argument is only checked for null.
	 */
	public void alterarReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		this.servicoReceita.alterarReceita(receita, prestador);
	}

	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		this.servicoReceita.excluirReceita(receita, prestador);
	}

	public List<Evento> recuperarTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Events are filtered by an EntregaPrestacao built from the prestador, so only that
		// delivery's events are returned.
		return repositorioEvento.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	public Evento recuperarPorId(final Long id) throws RepositorioException {
		// The repository result is cast to Evento without any prestador check.
		return (Evento) this.repositorioEvento.recuperarPorId(id);
	}

	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {
		// Delegates to the lancamento repository for the species offered for commercialisation.
		return this.repositorioLancamento.recuperarEspecieRecursosComercializacao();
	}

}
