/*
 * Spring service that persists accountability providers (Prestador) together with their delivery
 * record (EntregaPrestacao), and for candidates also their vice or substitute persons. Inserting
 * builds a default delivery from ConfiguradorEleicao, validates and stores it, and then stores the
 * person and the vice/substitute. Altering revalidates the person and the delivery, reconciles
 * vice/substitutes, and pushes the directorate's delivery settings down to its financial
 * committees. Deleting removes committees first and then every dependent table in a fixed order,
 * ending with the delivery row. Each write passes its specification or validation result to
 * ErroUtils.tratarErro before the repository call, and the service also generates control numbers
 * lazily and migrates a local H2 database with Flyway.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorContaAtualIgualViceSuplenteEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.AtivarViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.EntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExcluirDirecaoPartidariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExcluirTodosViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExcluirViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.RequerViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ViceSuplentesPertenceAoCargoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.GerarEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;

import com.googlecode.flyway.core.Flyway;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * A fachada de serviços do domínio da entrega de presta&ccedil;&atilde;o de contas.
 * </p>
 * 
 */
@Service(value = "servicoEntregaPrestacao")
public class ServicoEntregaPrestacao implements Servico {

	@Autowired
	private RepositorioPessoa repositorioPessoa;

	@Autowired
	private ServicoPessoa servicoPessoa;

	/**
	 * Used for inserting and altering delivery records, and for the ordered cascade deletes in
	 * excluirPrestadorGeral and excluirPrestadoresDiferenteAtual.
	 */
	@Autowired
	private RepositorioEntregaPrestacao repositorioEntregaPrestacao;

	/**
	 * Read only by inicializarBancoDados, which hands it to Flyway.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * Created directly with new rather than injected, so it is the same instance for the lifetime
	 * of this service bean.
	 */
	private final ServicoEntregaPrestacaoHelper helper = new ServicoEntregaPrestacaoHelper();

	/**
	 * Insere a entrega de presta&ccedil;&atilde;o para o prestador.
	 * 
	 * @param prestador
	 * @return EntregaPrestacao com id inserido
	 * @throws RepositorioException 
	 */
	private EntregaPrestacao inserirEntregaPrestacao(Prestador prestador) throws RepositorioException {
		// Starts from the election's default delivery rather than the caller's object; the
		// prestador's current delivery is only passed to the helper as input.
		EntregaPrestacao entregaPrestacaoPadrao = ConfiguradorEleicao.criarEntregaPrestacao();
		helper.prepararInsercaoEntregaPrestacao(entregaPrestacaoPadrao, prestador.getEntregaPrestacao());
		helper.tratarPrestadorComiteFinanceiro(prestador, entregaPrestacaoPadrao);

		EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao = EntregaPrestacaoEspecificacao.getInstance(prestador);
		// The boolean result is ignored; the specification object itself is what
		// ErroUtils.tratarErro receives next.
		entregaPrestacaoEspecificacao.isValido(entregaPrestacaoPadrao);
		ErroUtils.tratarErro(entregaPrestacaoEspecificacao);
		// The same instance is returned and then attached to the prestador, so the id set by this
		// insert becomes the prestador's delivery id.
		repositorioEntregaPrestacao.inserir(entregaPrestacaoPadrao);
		return entregaPrestacaoPadrao;
	}

	/**
	 * Order matters: the delivery is inserted first so it can be attached before the person is
	 * stored, and the vice/substitute step comes last because it needs the prestador's delivery
	 * and person already saved.
	 */
	public void inserirPrestador(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException {
		verificarPrestador(prestador);
		// Clearing the id makes the person always go through as a new insert, even when the caller
		// passes a previously loaded object.
		prestador.setIdPessoa(null);

		try {
			prestador.setEntregaPrestacao(inserirEntregaPrestacao(prestador));
			prestador.setPrestadorContaAtual(true);

			// The prestador is passed both as the person and as its own owning prestador.
			servicoPessoa.inserirPessoaGeral(prestador, prestador);

			inserirAlterarViceSuplente(prestador, viceSuplente);
		} catch (RuntimeException e) {
			prestador.setIdPessoa(null);
			if (prestador.getEntregaPrestacao() != null) {
				prestador.getEntregaPrestacao().setIdEntregaPrestacao(null);
			}
			throw e;
		}
	}

	public void excluirViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
		// Only candidates have vice/substitutes; for any other prestador type this method does
		// nothing.
		if (prestador instanceof PessoaCandidato) {
			ErroUtils.tratarErro(ExcluirViceSuplentesEspecificacao.getInstance(recuperarViceSuplentes(prestador), (PessoaCandidato) prestador).validar(viceSuplente));
			servicoPessoa.excluirPessoa(viceSuplente);
			// Re-running alterarPrestador with a null vice revalidates the candidate and
			// reconciles the remaining vice/substitutes after the deletion.
			this.alterarPrestador(prestador, null);
		}
	}

	public void ativarViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
		AtivarViceSuplentesEspecificacao viceSuplentesEspecificacao = AtivarViceSuplentesEspecificacao.getInstance(this.servicoPessoa, prestador);
		viceSuplentesEspecificacao.validar(viceSuplente);
		ErroUtils.tratarErro(viceSuplentesEspecificacao);
		// The repository inactivation runs before this vice/substitute is set ATIVO and saved, so
		// its active state is the last write.
		this.repositorioPessoa.inativarViceSuplentes(viceSuplente);
		viceSuplente.setSituacao(SituacaoPessoaEnum.ATIVO);
		this.servicoPessoa.alterarPessoaGeral(viceSuplente, prestador);
	}

	private void inserirAlterarViceSuplente(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException {
		try {
			if (prestador instanceof PessoaCandidato) {
				// Fetched before any insert below, so this list reflects the vice/substitutes that
				// existed when the call began.
				List<ViceSuplente> viceSuplentes = recuperarViceSuplentes(prestador);

				RequerViceSuplentesEspecificacao requerViceSuplentesEspecificacao = RequerViceSuplentesEspecificacao.getInstance(viceSuplentes);
				// True when the spec rejects the candidate as it stands with the current list.
				boolean requerViceSuplente = !requerViceSuplentesEspecificacao.isValido((PessoaCandidato) prestador);
				// Example: a null viceSuplente with a valid spec gives false, so the whole
				// validation and save block is skipped and only excluirTodosViceSuplentes runs.
				boolean obrigatorio = (viceSuplente != null) || requerViceSuplente;
				// Runs even when viceSuplente is null, before deciding whether the save block is
				// entered.
				ErroUtils.tratarErro(ViceSuplentesPertenceAoCargoEspecificacao.getInstance(viceSuplentes, (PessoaCandidato) prestador).validar(viceSuplente));

				if (obrigatorio) {
					try {
						ViceSuplentesEspecificacao especificacao = ViceSuplentesEspecificacao.getInstance(this.servicoPessoa, prestador);
						especificacao.validar(viceSuplente);
						ErroUtils.tratarErro(especificacao);
						if (viceSuplente != null) {
							// A null id marks a new vice/substitute, which is inserted as ATIVO;
							// an existing one is altered with its current situation.
							if (viceSuplente.getIdPessoa() == null) {
								viceSuplente.setSituacao(SituacaoPessoaEnum.ATIVO);
								this.servicoPessoa.inserirPessoaGeral(viceSuplente, prestador);
							} else {
								this.servicoPessoa.alterarPessoaGeral(viceSuplente, prestador);
							}
							// Example: a candidate already having one vice gets a new one; it was
							// set ATIVO above and the list size is 1, so ativarViceSuplente runs
							// for it.
							if ((viceSuplentes != null) && SituacaoPessoaEnum.ATIVO.equals(viceSuplente.getSituacao()) && (viceSuplentes.size() > 0)) {
								this.ativarViceSuplente(viceSuplente, prestador);
							}
						}
					} catch (Sepel2RuntimeException e) {
						// On a Sepel2RuntimeException from validation or saving, the
						// vice/substitute's id is set to null before rethrowing.
						if (viceSuplente != null) {
							viceSuplente.setIdPessoa(null);
						}
						throw e;
					}
				}

				// Runs for every candidate whether or not the block above was entered.
				excluirTodosViceSuplentes((PessoaCandidato) prestador, requerViceSuplentesEspecificacao);
			}
		} catch (Exception e) {
			// Matches on the database message text, so only these two wordings are turned into the
			// domain message; any other failure is rethrown as is.
			if (e != null && StringUtils.isNotEmpty(e.getMessage()) && (e.getMessage().contains("Unique index") || e.getMessage().contains("primary key violation"))) {
				throw new Sepel2RuntimeException("Vice ou suplente j\u00E1 cadastro para o CNPJ informado!");
			}
			throw e;
		}
	}

	private void excluirTodosViceSuplentes(PessoaCandidato prestador, RequerViceSuplentesEspecificacao requerViceSuplentesEspecificacao) throws RepositorioException {
		// Deletes only when the spec reports vice/substitutes are not mandatory and some exist.
		if (!requerViceSuplentesEspecificacao.isViceSuplenteObrigatorio() && requerViceSuplentesEspecificacao.hasViceSuplente()) {
			ErroUtils.tratarErro(ExcluirTodosViceSuplentesEspecificacao.getInstance().validar(prestador));
			// The list is fetched again here, so it includes any vice/substitute saved earlier in
			// the same call.
			for (ViceSuplente viceSuplenteExcluir : this.recuperarViceSuplentes(prestador)) {
				this.servicoPessoa.excluirPessoa(viceSuplenteExcluir);
			}
		}
	}

	/**
	 * Committees confirmed for removal are deleted first; the general update precedes
	 * vice/substitute handling, and committees are synced last so they copy the already updated
	 * delivery.
	 */
	public void alterarPrestador(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException {
		verificarPrestador(prestador);

		if (prestador.isCampoConfirmado("excluirComites")) {
			excluirComitesFinanceiros(prestador);
		}

		alterarPrestadorGeral(prestador);
		inserirAlterarViceSuplente(prestador, viceSuplente);
		alterarComitesFinanceiros(prestador);
	}

	private void alterarComitesFinanceiros(Prestador prestador) throws RepositorioException {
		// Only a party directorate has committees; for other prestador types nothing happens.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			List<PessoaComiteFinanceiro> listaComitesFinanceiros = repositorioPessoa.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
			// A null list is skipped; an empty list simply runs no iterations.
			if (listaComitesFinanceiros != null) {
				EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					// Each committee is re-linked to this directorate and gets its delivery
					// configured from the directorate's delivery before being saved.
					pessoaComiteFinanceiro.setPessoaDiretorioPartidario((PessoaDiretorioPartidario) prestador);
					helper.configurarEntregaPrestacaoComiteFinanceiro(entregaPrestacao, pessoaComiteFinanceiro);
					confirmarCamposEndereco(pessoaComiteFinanceiro);
					alterarPrestadorGeral(pessoaComiteFinanceiro);
				}
			}
		}
	}

	/**
	 * Adds confirmations for the four address fields cep, telefone, celular and fax on the given
	 * prestador; callers do this before updating or clearing its data.
	 */
	private void confirmarCamposEndereco(Prestador prestador) {
		prestador.adicionarConfirmacao("endereco.cep");
		prestador.adicionarConfirmacao("endereco.telefone");
		prestador.adicionarConfirmacao("endereco.celular");
		prestador.adicionarConfirmacao("endereco.fax");
	}

	/**
	 * Verifica a obrigatoriedade do prestador.
	 * 
	 * @param prestador
	 */
	private void verificarPrestador(Prestador prestador) {
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador");
	}

	/**
	 * Repeat calls are read-only: a number is generated and persisted only while the delivery's
	 * control number is empty, otherwise the stored one is returned without writing.
	 */
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação");

		// Address fields are confirmed before the alterarPrestador call below saves the new
		// number.
		confirmarCamposEndereco(prestador);

		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();

		if (StringUtils.isEmpty(entregaPrestacao.getNumeroControle())) {
			// A new RepositorioEleicaoImpl is created on each generation rather than injected.
			String numeroControleEntregaPrestacao = ConfiguradorEleicao.gerarNumeroControleEntregaPrestacao(prestador, new RepositorioEleicaoImpl());
			entregaPrestacao.setNumeroControle(numeroControleEntregaPrestacao);
			entregaPrestacao.setVersaoSistema(ConfiguradorEleicao.getVersaoSistema());

			// The full update path persists the number and system version, with a null vice so no
			// vice/substitute is passed in.
			this.alterarPrestador(prestador, null);

			return numeroControleEntregaPrestacao;
		}
		return entregaPrestacao.getNumeroControle();
	}

	/**
	 * Altera o prestador.
	 * 
	 * @throws RepositorioException
	 */
	private void alterarPrestadorGeral(Prestador prestador) throws RepositorioException {
		// Built with false as its second argument, unlike any other use in this class.
		PrestadorEspecificacao alterarPrestadorEspecificacao = PrestadorEspecificacao.getInstance(repositorioPessoa, false);
		ResultadoValidacao resultado = alterarPrestadorEspecificacao.validar(prestador);
		// The extra check comparing the current prestador with its vice/substitutes is added only
		// for candidates that passed the basic validation.
		if (resultado.isValido() && prestador instanceof PessoaCandidato) {
			resultado.adicionarResultadoValidacao(PrestadorContaAtualIgualViceSuplenteEspecificacao.getInstance(this, prestador).validar((PessoaCandidato) prestador));
		}
		ErroUtils.tratarErro(alterarPrestadorEspecificacao);

		// The person is updated before the delivery, and as with insertion it is passed as its own
		// owning prestador.
		servicoPessoa.alterarPessoaGeral(prestador, prestador);
		helper.tratarEntregaPrestacaoComiteFinanceiro(prestador);

		if (prestador.getEntregaPrestacao() != null) {
			// The system version is stamped before the delivery is validated and saved, so every
			// altered delivery carries the current version.
			prestador.getEntregaPrestacao().setVersaoSistema(ConfiguradorEleicao.getVersaoSistema());
		}
		EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao = EntregaPrestacaoEspecificacao.getInstance(prestador);
		entregaPrestacaoEspecificacao.isValido(prestador.getEntregaPrestacao());
		ErroUtils.tratarErro(entregaPrestacaoEspecificacao);
		repositorioEntregaPrestacao.alterar(prestador.getEntregaPrestacao());
	}

	/**
	 * Committees go first so their deletion can clear the directorate's control number before the
	 * directorate itself is removed.
	 */
	public void excluirPrestador(Prestador prestador) throws RepositorioException {
		excluirComitesFinanceiros(prestador);
		excluirPrestadorGeral(prestador);
	}

	public void excluirComitesFinanceiros(Prestador prestador) throws RepositorioException {
		ExcluirDirecaoPartidariaEspecificacao especificacao = ExcluirDirecaoPartidariaEspecificacao.getInstance(this);
		ErroUtils.tratarErro(especificacao.validar(prestador));
		// The committee list is read from the specification after validar has run on the
		// prestador.
		List<PessoaComiteFinanceiro> listaComitesFinanceiros = especificacao.getComitesFinanceiros();

		if (listaComitesFinanceiros != null) {
			for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
				excluirPrestadorGeral(pessoaComiteFinanceiro);
			}
		}
	}

	/**
	 * Exclui o prestador com as entregas de presta&ccedil;&atilde;o vinculadas ao prestador.
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	private void excluirPrestadorGeral(Prestador prestador) throws RepositorioException {
		// Requires a prestador with a delivery id, since every delete below is keyed by that
		// delivery.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// Limpa o número de controle do prestador pai
		if (prestador instanceof PessoaComiteFinanceiro) {
			// Removing a committee clears the parent directorate's control number, so a number
			// generated before the removal is not kept.
			PessoaDiretorioPartidario prestadorPai = ((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();
			if (prestadorPai != null) {
				confirmarCamposEndereco(prestadorPai);
				limparNumeroControle(prestadorPai);
			}
		}

		// A delivery object built from the prestador serves as the key for all the deletes that
		// follow.
		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

		// Detail data such as debit/credit, reconciliation, members, expenses, revenues and events
		// goes first, then bank accounts, receipt ranges, address, persons and error records, and
		// the delivery row itself last; keep new deletions ahead of excluir.
		repositorioEntregaPrestacao.excluirDebitoCredito(entregaPrestacao);
		repositorioEntregaPrestacao.excluirConciliacaoBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirMembros(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRelacaoDespesaEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirParcelamentoDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirBemServico(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDetalheTipoDocumento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceita(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaContaBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirContaBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirFaixaRecibo(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEndereco(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRegistroErro(entregaPrestacao);
		repositorioEntregaPrestacao.excluir(entregaPrestacao);
	}

	public void excluirPrestadoresDiferenteAtual(Prestador prestador) throws RepositorioException {
		// Same cascade shape as excluirPrestadorGeral, but each call is the DiferenteAtual variant
		// keyed by the delivery built from this prestador.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

		// This sequence has no step for bem/serviço, detalhe tipo documento, pessoa conta bancária
		// or endereço, which excluirPrestadorGeral does delete.
		repositorioEntregaPrestacao.excluirDebitoCreditoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirConciliacaoBancariaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirMembrosDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRelacaoDespesaEventoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirParcelamentoDespesaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaBemImobilizadoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaBemImobilizadoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEventoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirContaBancariaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirFaixaReciboDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRegistroErroDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDiferenteAtual(entregaPrestacao);
	}

	public List<PessoaCandidato> recuperarCandidatos(PrestadorPO po) throws RepositorioException {
		// The type is forced onto the filter, so a caller's PO with another type is overwritten
		// and only candidates are returned.
		po = tratarPrestadorPO(po, TipoPessoaEnum.CANDIDATO);
		return repositorioPessoa.recuperarPrestadores(po);
	}

	public List<PessoaDiretorioPartidario> recuperarDirecoesPartidarias(PrestadorPO po) throws RepositorioException {
		po = tratarPrestadorPO(po, TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		return repositorioPessoa.recuperarPrestadores(po);
	}

	public List<PessoaComiteFinanceiro> recuperarComites(PrestadorPO po) throws RepositorioException {
		po = tratarPrestadorPO(po, TipoPessoaEnum.COMITE_FINANCEIRO);
		return repositorioPessoa.recuperarPrestadores(po);
	}

	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException {
		return repositorioPessoa.recuperarComitesFinanceiros(pessoaDiretorioPartidario);	
	}

	public void alterarUe(Ue ue) throws RepositorioException {
		repositorioEntregaPrestacao.alterarUe(ue);
	}

	/**
	 * The prestador must carry a delivery id before the repository is queried.
	 */
	public List<ViceSuplente> recuperarViceSuplentes(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioPessoa.recuperarViceSuplentes(prestador);
	}

	/**
	 * A null filter is replaced by a new one; a non-null filter is changed in place, so the
	 * caller's object keeps the new type after the call.
	 */
	private PrestadorPO tratarPrestadorPO(PrestadorPO po, TipoPessoaEnum tipoPessoaEnum) {
		if (po == null) {
			po = new PrestadorPO(tipoPessoaEnum);
		}
		po.setTipoPessoa(tipoPessoaEnum);
		return po;
	}

	public Prestador recuperarPessoaPor(long idPessoa) throws RepositorioException {
		// The result is cast, so a person that is not a Prestador raises ClassCastException.
		return (Prestador) repositorioPessoa.recuperarPorId(idPessoa);
	}

	public Prestador recuperarPrestadorPorId(long idPrestador) throws RepositorioException {
		return repositorioPessoa.recuperarPrestadorPorId(idPrestador);
	}

	public void inicializarBancoDados() {
		H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
		// Migration happens only when the H2 server is configured as local; otherwise nothing is
		// done.
		if (h2ServerPropertyReader.isLocal()) {
			Flyway flyway = new Flyway();
			// Migration scripts are read as ISO-8859-1.
			flyway.setEncoding("ISO-8859-1");
			flyway.setDataSource(dataSource);

			try {
				// repair runs before migrate, clearing failed-migration entries from Flyway's
				// metadata so migrate can apply them again.
				flyway.repair();
				flyway.migrate();
			} catch (Exception e) {
				// Any failure from repair or migrate is wrapped in a domain exception that asks
				// the user to restart.
				throw new Sepel2RuntimeException("Erro ao atualizar banco de dados, favor reiniciar o sistema.", e);
			}
		}
	}

	public void validarGeracaoEntrega(Prestador prestador, TipoGeracaoEnum tipoGeracao) throws RepositorioException {
		// The generation type decides which rules the specification applies to the prestador.
		ResultadoValidacao validacao = new GerarEntregaPrestacaoEspecificacao(tipoGeracao).validar(prestador);
		ErroUtils.tratarErro(validacao);
	}

	public void limparNumeroControle(Prestador prestador) throws RepositorioException {
		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();

		// A prestador without a delivery is left untouched.
		if (entregaPrestacao != null) {
			entregaPrestacao.setNumeroControle(null);
			entregaPrestacao.setVersaoSistema(ConfiguradorEleicao.getVersaoSistema());

			// Persisted through a repository call dedicated to nulling the number rather than the
			// full alterar path used elsewhere.
			repositorioEntregaPrestacao.alterarNumeroControleParaNulo(entregaPrestacao);
		}
	}
}
