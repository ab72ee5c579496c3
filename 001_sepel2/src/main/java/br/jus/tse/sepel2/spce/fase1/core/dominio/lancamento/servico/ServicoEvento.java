/*
 * Validates and persists eventos belonging to a prestador's entrega de prestação, together with
 * the despesas linked to them and the receitas (including alienated permanent goods) recorded
 * under them. Most write operations first require a prestador with an entrega id and copy that id
 * onto the evento. They then run the matching specification and pass it to ErroUtils.tratarErro
 * before calling RepositorioEvento. Receita work is delegated to ServicoReceita, after the receita
 * is linked to its evento and given the evento's confirmation keys. conferir re-runs every check
 * over an evento and its children and records errors through ServicoRegistroErro, without writing
 * the evento itself. excluir removes dependent rows and comprovante items before the evento row.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.RelacaoDespesaEvento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.AssociarDespesaEventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.EventoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento.ReceitaAlienacaoBemPermanenteEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoEvento")
public class ServicoEvento implements Servico {

    /**
     * Label passed to ErroUtils.verificarObjetoObrigatorio when a receita is required; only
     * excluirReceita uses it, the other receita methods pass the literal.
     */
    private static final String NOME_RECEITA = "Receita";

    /**
     * Label passed to ErroUtils.verificarObjetoObrigatorio wherever an evento is required.
     */
    private static final String NOME_EVENTO = "Evento";

	@Autowired
	private RepositorioEvento repositorioEvento;

	@Autowired
	private RepositorioLancamento repositorioLancamento;

	@Autowired
	private ServicoReceita servicoReceita;

	@Autowired
	private ServicoRegistroErro servicoRegistroErro;
	
	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	@Autowired
	private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

	/**
	 * The evento is stamped with the prestador's entrega id before validation, so the
	 * specification sees the same owner that will be stored.
	 */
	public void inserir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (evento != null) {
			// A null evento skips the stamp but still reaches the specification, which receives
			// the null as is.
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}

		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);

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
	 * Same stamping and validation steps as inserir, but without restoring the id on failure,
	 * since an update keeps the evento's existing id.
	 */
	public void alterar(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (evento != null) {
			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		}

		EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
		eventoEspecificacao.isValido(evento);
		ErroUtils.tratarErro(eventoEspecificacao);

		repositorioEvento.alterar(evento);
	}

	/**
	 * Validation-only pass. Errors from the evento, each permanent good, each receita and each
	 * despesa link are recorded through servicoRegistroErro as they are found. The evento
	 * specification's own result is handed to ErroUtils.tratarErro only after all children have
	 * been checked. A null evento does nothing.
	 */
	public void conferir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (evento != null) {
			// These keys are added to the evento's confirmations; conferirReceita later copies
			// every key of the evento onto each receita, so anything added here also reaches the
			// children.
			evento.adicionarConfirmacao("lancamento.data");
			evento.adicionarConfirmacao("dataInicio");
			evento.adicionarConfirmacao("dataFim");
			evento.adicionarConfirmacao("despesa.data");

			evento.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
			eventoEspecificacao.isValido(evento);
			// Records the evento's errors under ERRO_COMERCIALIZACAO before the child loops run,
			// so they are kept even if a child check stops the pass.
			servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);

			List<ReceitaAlienacaoBemPermanente> bens = evento.getBensPermanentes();
			if (bens != null) {
				for (ReceitaAlienacaoBemPermanente receita : bens) {
					receita.adicionarConfirmacao("lancamento.data");
					conferirBemPermanente(receita, evento, prestador);
				}
			}

			List<Receita> receitas = evento.getReceitas();
			if (receitas != null) {
				for (Receita receita : receitas) {
					conferirReceita(receita, evento, prestador);
				}
			}

			List<Despesa> despesas = evento.getDespesas();
			if (despesas != null) {
				for (Despesa despesa : despesas) {
					conferirAssociacaoDespesaAoEvento(despesa, evento, prestador);
				}
			}

			ErroUtils.tratarErro(eventoEspecificacao);
		}
	}

	/**
	 * Deletion order: despesa links, comprovante items of the permanent goods, the alienated
	 * goods, document-type details, comprovante items of the receitas, the receitas, and finally
	 * the evento row. Dependents go first so nothing still points at the evento when its own row
	 * is deleted.
	 */
	public void excluir(Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(evento, "evento");

		if (evento != null) {
			evento.adicionarConfirmacao("dataInicio");
			evento.adicionarConfirmacao("dataFim");
			EventoEspecificacao eventoEspecificacao = EventoEspecificacao.getInstance(prestador);
			eventoEspecificacao.isValido(evento);
			ErroUtils.tratarErro(eventoEspecificacao);

			repositorioEvento.excluirEventoDespesas(evento);

			if (evento.getBensPermanentes() != null) {
				for (ReceitaAlienacaoBemPermanente bemPermanente : evento.getBensPermanentes()) {
					// Each permanent good may have comprovante items under RECEITAS, BEM_SERVICO
					// and DESPESAS, so all three lists are cleared for it.
					servicoReceita.removerItem(prestador, bemPermanente, ArquivosComprovantesEnum.RECEITAS);
					servicoReceita.removerItem(prestador, bemPermanente, ArquivosComprovantesEnum.BEM_SERVICO);
					servicoReceita.removerItem(prestador, bemPermanente, ArquivosComprovantesEnum.DESPESAS);
				}
			}

			repositorioEvento.excluirBemServicoAlienado(evento);

			repositorioEvento.excluirDetalheTipoDocumento(evento);

			if (evento.getReceitas() != null) {
				for (Receita receita : evento.getReceitas()) {
					// Ordinary receitas are cleared only from the RECEITAS and BEM_SERVICO
					// comprovante lists.
					servicoReceita.removerItem(prestador, receita, ArquivosComprovantesEnum.RECEITAS);
					servicoReceita.removerItem(prestador, receita, ArquivosComprovantesEnum.BEM_SERVICO);
				}
			}

			repositorioEvento.excluirReceitas(evento);

			repositorioEvento.excluir(evento);
		}
	}

	/**
	 * The despesa–evento pair is validated as a RelacaoDespesaEvento. Only after the repository
	 * insert succeeds is the despesa added to the evento's in-memory list, so a failed insert
	 * leaves the object unchanged.
	 */
	public void associarDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);

		AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao.getInstance(prestador);
		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);
		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);

		repositorioEvento.inserirDespesa(despesa, evento);

		evento.adicionarDespesa(despesa);
	}

	/**
	 * Same relation check as associarDespesaAoEvento but without inserting. The despesa first
	 * receives all of the evento's confirmations, and the evento's errors are recorded before the
	 * specification result is handled.
	 */
	private void conferirAssociacaoDespesaAoEvento(Despesa despesa, Evento evento, Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);

		AssociarDespesaEventoEspecificacao associarDespesaEventoEspecificacao = AssociarDespesaEventoEspecificacao.getInstance(prestador);
		despesa.adicionarTodasConfirmacoes(evento);
		RelacaoDespesaEvento relacaoDespesaEvento = new RelacaoDespesaEvento(despesa, evento);
		associarDespesaEventoEspecificacao.validar(relacaoDespesaEvento);
		servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);
		ErroUtils.tratarErro(associarDespesaEventoEspecificacao);
	}

	/**
	 * Validation runs before any write, so a rejected alienation never reaches ServicoReceita.
	 */
	public void inserirAlienacaoBemPermanente(ReceitaAlienacaoBemPermanente receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		validarAlienacao(receitaAlienacao, evento, prestador);

		inserirReceita(receitaAlienacao, evento, prestador);
	}

	public void alterarAlienacaoBemPermanente(ReceitaAlienacaoBemPermanente receitaAlienacao, Evento evento, Prestador prestador) throws RepositorioException {
		validarAlienacao(receitaAlienacao, evento, prestador);

		alterarReceita(receitaAlienacao, evento, prestador);
	}

	/**
	 * Builds the alienation specification with the BemServico service taken from servicoReceita,
	 * which lets it check the good being alienated. The validation result goes straight to
	 * ErroUtils.tratarErro. The evento argument is not used.
	 */
	public void validarAlienacao(ReceitaAlienacaoBemPermanente receitaAlienacao, Evento evento, Prestador prestador) {
		ErroUtils.tratarErro(ReceitaAlienacaoBemPermanenteEspecificacao.getInstance(prestador, servicoReceita.getServicoBemServico()).validar(receitaAlienacao));
	}

	/**
	 * Marks the alienation receita with the listed confirmation keys before validating it. It then
	 * records errors on the evento and runs the ordinary receita check, which also copies the
	 * evento's confirmations onto this receita.
	 */
	private void conferirBemPermanente(ReceitaAlienacaoBemPermanente alienarReceitaBemPermanente, Evento evento, Prestador prestador) throws RepositorioException {
		alienarReceitaBemPermanente.adicionarConfirmacao("bemServicoImobilizado.saldo");
		alienarReceitaBemPermanente.adicionarConfirmacao("quantidadeMenorQueUm");
		alienarReceitaBemPermanente.adicionarConfirmacao("valor");
		alienarReceitaBemPermanente.adicionarConfirmacao("data");
		alienarReceitaBemPermanente.adicionarConfirmacao("dataPosse");
		alienarReceitaBemPermanente.adicionarConfirmacao("parcelamentos");
		alienarReceitaBemPermanente.adicionarConfirmacao("dataParcelamento");
		alienarReceitaBemPermanente.adicionarConfirmacao("dataParcelamento1");
		alienarReceitaBemPermanente.adicionarConfirmacao("valorParcelamento");
		alienarReceitaBemPermanente.adicionarConfirmacao("valorParcelamento1");
		alienarReceitaBemPermanente.adicionarConfirmacao("drdBemServico");
		alienarReceitaBemPermanente.adicionarConfirmacao("fundo.caixa.constituido");
		alienarReceitaBemPermanente.adicionarConfirmacao("verificarExistenciaContaBancaria");
		alienarReceitaBemPermanente.adicionarConfirmacao("dataPosse");
		alienarReceitaBemPermanente.adicionarConfirmacao("tipoFonteOrigem");
		alienarReceitaBemPermanente.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
		alienarReceitaBemPermanente.adicionarConfirmacao("numeroReciboEleitoral.prefixo");
		alienarReceitaBemPermanente.adicionarConfirmacao("fundoCaixaViceSuplente");
		alienarReceitaBemPermanente.adicionarConfirmacao("saldoFundoCaixa");
		alienarReceitaBemPermanente.adicionarConfirmacao("doacao.pessoaDiretorioPartidario");
		alienarReceitaBemPermanente.adicionarConfirmacao("data.anterior.convencao");
		alienarReceitaBemPermanente.adicionarConfirmacao("despesa.numeroCpf");
		alienarReceitaBemPermanente.adicionarConfirmacao("despesa.numeroCnpj");
		alienarReceitaBemPermanente.adicionarConfirmacao("valor.maior");
		alienarReceitaBemPermanente.adicionarConfirmacao("spce.fase1.uc09.M41");
		alienarReceitaBemPermanente.adicionarConfirmacao("dataLimitePreInstalacao");
		alienarReceitaBemPermanente.adicionarConfirmacao("pagamentoMultaFundoPartidario");
		alienarReceitaBemPermanente.adicionarConfirmacao("contaBancariaOrigem.tipoFonteOrigem");
		alienarReceitaBemPermanente.adicionarConfirmacao("quantidadeMenorQueUm");
		alienarReceitaBemPermanente.adicionarConfirmacao("doadorOriginario.naoObrigatorio");
		alienarReceitaBemPermanente.adicionarConfirmacao("especieRecurso");

		validarAlienacao(alienarReceitaBemPermanente, evento, prestador);
		servicoRegistroErro.inserirRegistroErroPorEntidade(evento, prestador, Erro.ERRO_COMERCIALIZACAO);
		conferirReceita(alienarReceitaBemPermanente, evento, prestador);
	}

	/**
	 * The BEM_SERVICO comprovante item is removed from the list by receita id and kept. The
	 * receita is deleted next, and the stored item is then used to delete its file from the
	 * prestador's directory. The lookup must therefore come first.
	 */
	public void desalienarBemPermanente(Receita bemPermanente, Prestador prestador) throws RepositorioException {
		ItemArquivoComprovante item = servicoArquivoComprovante.removerItemPorTipo(prestador,
				ArquivosComprovantesEnum.BEM_SERVICO, bemPermanente.getId());

		excluirReceita(bemPermanente, prestador);
		gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
	}

	/**
	 * The link row is deleted first; the in-memory list is updated only if the evento has one, and
	 * remove relies on the despesa's equality to find the entry.
	 */
	public void desassociarDespesaAoEvento(Despesa despesa, Evento evento) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);

		repositorioEvento.excluirEventoDespesa(evento, despesa);

		if (evento.getDespesas() != null) {
			evento.getDespesas().remove(despesa);
		}
	}

	/**
	 * Links the receita to the evento and copies every confirmation key of the evento onto it
	 * before delegating. Checks already confirmed for the evento are then confirmed for the
	 * receita too.
	 */
	public void inserirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		receita.setEvento(evento);
		
		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}
		
		servicoReceita.inserirReceita(receita, prestador);
	}

	private void conferirReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		receita.setEvento(evento);
		
		for (String confirmacao : evento.getConfirmacoes().keySet()) {
			receita.adicionarConfirmacao(confirmacao);
		}

		servicoReceita.conferir(receita, prestador);
	}

	/**
	 * Unlike inserirReceita, this neither links the receita to the evento nor copies its
	 * confirmations; the evento is only checked as required.
	 */
	public void alterarReceita(Receita receita, Evento evento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarObjetoObrigatorio(evento, NOME_EVENTO);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		servicoReceita.alterarReceita(receita, prestador);
	}

	/**
	 * Requires only the receita and an entrega id; any evento link is left to
	 * ServicoReceita.excluirReceita.
	 */
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, NOME_RECEITA);
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		servicoReceita.excluirReceita(receita, prestador);
	}

	/**
	 * The query key is an entrega built from the prestador, so only that delivery's eventos are
	 * returned.
	 */
	public List<Evento> recuperarTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioEvento.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	public Evento recuperarPorId(Long id) throws RepositorioException {
		// The repository result is cast to Evento; a result of another type fails with
		// ClassCastException.
		return (Evento) repositorioEvento.recuperarPorId(id);
	}

	/**
	 * Returns only the espécies de recurso offered for commercialization, taken from the
	 * lancamento repository rather than the evento repository.
	 */
	public List<EspecieRecurso> recuperarEspecieRecursos() throws RepositorioException {
		return repositorioLancamento.recuperarEspecieRecursosComercializacao();
	}
}
