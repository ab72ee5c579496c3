/*
 * Manages the lifecycle of a prestador de contas (candidate, party directorate or finance
 * committee) together with its EntregaPrestacao: creating, updating and deleting them, generating
 * control numbers, and keeping vice/suplente and committee records in step with the main
 * prestador. Each public operation first validates through specification objects and ErroUtils,
 * then writes through RepositorioEntregaPrestacao, RepositorioPessoa and ServicoPessoa. Updates
 * recompute the receipt prefix, block receipt ranges under the new prefix and rename the
 * comprovante directory. The class also runs local Flyway migrations and compares the application
 * version with the one stored in the database.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.AtivacaoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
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
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.GerarEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ClienteServidorException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.VersaoClienteServidorException;

import com.googlecode.flyway.core.Flyway;

import java.math.BigDecimal;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.exceptions.PersistenceException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoEntregaPrestacao")
public class ServicoEntregaPrestacao implements Servico {

	@Autowired
	private RepositorioPessoa repositorioPessoa;

	@Autowired
	private ServicoPessoa servicoPessoa;

	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	@Autowired
	private RepositorioEntregaPrestacao repositorioEntregaPrestacao;

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	@Autowired
	private DataSource dataSource;

	@Autowired
	private ServicoMembro servicoMembro;

	/**
	 * Created directly, not injected, so each service instance holds its own helper; it prepares
	 * and adjusts EntregaPrestacao data for inserts and committee handling.
	 */
	private final ServicoEntregaPrestacaoHelper helper = new ServicoEntregaPrestacaoHelper();

	/**
	 * Builds the delivery to insert from the election default returned by verificarEleicaoExiste,
	 * so the election code is registered before any delivery row uses it. The prestador's own
	 * delivery data is merged into that default by the helper.
	 */
	private EntregaPrestacao inserirEntregaPrestacao(final Prestador prestador) throws RepositorioException {
		EntregaPrestacao entregaPrestacaoPadrao = verificarEleicaoExiste();
		helper.prepararInsercaoEntregaPrestacao(entregaPrestacaoPadrao, prestador.getEntregaPrestacao());
		// Committee prestadores get extra delivery adjustments here, before validation, so the
		// duplicate check sees the final values.
		helper.tratarPrestadorComiteFinanceiro(prestador, entregaPrestacaoPadrao);

		//Valida se uma entrega de prestação de contas já existe
		EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao = EntregaPrestacaoEspecificacao.getInstance(prestador);
		// The boolean from isValido is not read; the specification object itself is handed to
		// ErroUtils.tratarErro, and the insert is only reached if that call returns.
		entregaPrestacaoEspecificacao.isValido(entregaPrestacaoPadrao);
		ErroUtils.tratarErro(entregaPrestacaoEspecificacao);

		// The returned object is the one just inserted; inserirPrestador stores it on the
		// prestador before inserting the person.
		repositorioEntregaPrestacao.inserir(entregaPrestacaoPadrao);
		return entregaPrestacaoPadrao;
	}

	/**
	 * Sets the PJE process number on an existing delivery and persists only that column.
	 */
	public void alterarNumeroProcessoPJE(final Prestador prestador, final String numeroProcessoPJE)
			throws RepositorioException {

		ResultadoValidacao resultado = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador);

		// The emptiness check is added only when the prestador passed its own check, so a
		// prestador without a delivery id is reported on its own, not together with a missing
		// number.
		if (resultado.isValido()) {
			resultado.adicionarMensagemErro(StringUtils.isEmpty(numeroProcessoPJE),
					"O número do processo do PJE é obrigatório");
		}

		ErroUtils.tratarErro(resultado);

		prestador.getEntregaPrestacao().setNumeroProcessoPJE(numeroProcessoPJE);
		repositorioEntregaPrestacao.alterarNumeroProcessoPJE(prestador.getEntregaPrestacao());
	}

	/**
	 * Makes sure the configured election code, and the optional original code, both exist in the
	 * election table, registering each missing one with the current system version. Returns the
	 * default EntregaPrestacao built from configuration.
	 */
	public EntregaPrestacao verificarEleicaoExiste() throws RepositorioException {
		EntregaPrestacao entregaPrestacaoPadrao = ConfiguradorEleicao.criarEntregaPrestacao();
		if (!hasCdEleicao(entregaPrestacaoPadrao.getCodigoEleicao())) {
			this.inserirCdEleicao(entregaPrestacaoPadrao.getCodigoEleicao(), VERSAO_SISTEMA);
		}

		String codigoEleicaoOriginal = ConfiguradorEleicaoReader.getString("spce.codigoEleicao.original");
		// The original code is optional; when present it must be numeric, since Integer.parseInt
		// throws NumberFormatException on other text.
		if (StringUtils.isNotEmpty(codigoEleicaoOriginal)) {
			int codigoEleicao = Integer.parseInt(codigoEleicaoOriginal);
			if (!hasCdEleicao(codigoEleicao)) {
				this.inserirCdEleicao(codigoEleicao, VERSAO_SISTEMA);
			}
		}

		return entregaPrestacaoPadrao;
	}

	/**
	 * Read once when the class is initialised; every version stamp this service writes (election
	 * rows, deliveries, control numbers) uses this same value.
	 */
	private static final String VERSAO_SISTEMA = VersaoSistemaReader.getVersaoSistema();

	/**
	 * Inserts a new prestador: the delivery first, then the person linked to it, then any
	 * vice/suplente.
	 */
	public void inserirPrestador(final Prestador prestador, final ViceSuplente viceSuplente) throws RepositorioException {
		verificarPrestador(prestador);

		// Clearing the id makes ServicoPessoa treat the object as new even if the caller reuses
		// one that was saved before.
		prestador.setIdPessoa(null);

		try {
			prestador.setEntregaPrestacao(inserirEntregaPrestacao(prestador));
			// The prestador inserted here is flagged as the current account holder before the
			// person row is written.
			prestador.setPrestadorContaAtual(true);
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

	public void inserirCdEleicao(Integer cdEleicao, String versaoSistema) throws RepositorioException {
		repositorioEntregaPrestacao.inserirCdEleicao(cdEleicao, versaoSistema);
	}

	/**
	 * True only when the repository returns a non-null list that contains the code; a null list
	 * counts as "not registered", which makes verificarEleicaoExiste insert it.
	 */
	public boolean hasCdEleicao(Integer cdEleicao) throws RepositorioException {
		List<Integer> lista = repositorioEntregaPrestacao.recuperarTodasEleicoes(cdEleicao);
		if (lista == null) {
			return false;
		}
		return lista.contains(cdEleicao);
	}

	/**
	 * Only candidates have vice/suplentes; for any other prestador this method does nothing. After
	 * deletion the prestador is re-saved through alterarPrestador with no vice, so the
	 * required-vice and clean-up rules run again.
	 */
	public void excluirViceSuplente(final ViceSuplente viceSuplente, final Prestador prestador)
			throws RepositorioException {

		if (prestador instanceof PessoaCandidato) {
			ErroUtils.tratarErro(ExcluirViceSuplentesEspecificacao.getInstance(
					recuperarViceSuplentes(prestador), (PessoaCandidato) prestador).validar(viceSuplente));
			servicoPessoa.excluirPessoa(viceSuplente);
			alterarPrestador(prestador, null);
		}

	}

	/**
	 * Makes the given vice/suplente the active one: after validation the repository's
	 * inativarViceSuplentes runs first, and only then is this vice marked ATIVO and saved, so its
	 * own ATIVO state is the last write.
	 */
	public void ativarViceSuplente(final ViceSuplente viceSuplente, final Prestador prestador)
			throws RepositorioException {

		AtivarViceSuplentesEspecificacao viceSuplentesEspecificacao =
				AtivarViceSuplentesEspecificacao.getInstance(servicoPessoa, prestador);
		viceSuplentesEspecificacao.validar(viceSuplente);
		ErroUtils.tratarErro(viceSuplentesEspecificacao);

		repositorioPessoa.inativarViceSuplentes(viceSuplente);

		viceSuplente.setSituacao(SituacaoPessoaEnum.ATIVO);
		servicoPessoa.alterarPessoaGeral(viceSuplente, prestador);
	}

	/**
	 * Applies the vice/suplente rules for candidates. The vice is handled when one is supplied or
	 * the candidate's office requires one. The list of existing vices is fetched once at the start
	 * and reused by every check below.
	 */
	private void inserirAlterarViceSuplente(final Prestador prestador, final ViceSuplente viceSuplente)
			throws RepositorioException {
		try {
			if (prestador instanceof PessoaCandidato) {
				List<ViceSuplente> viceSuplentes = recuperarViceSuplentes(prestador);
	
				RequerViceSuplentesEspecificacao requerViceSuplentesEspecificacao =
						RequerViceSuplentesEspecificacao.getInstance(viceSuplentes);
	
				// The specification reports valid when no vice is required, so the negation is
				// true only when a vice is mandatory for this candidate.
				boolean requerViceSuplente = !requerViceSuplentesEspecificacao.isValido((PessoaCandidato) prestador);
				boolean obrigatorio = (viceSuplente != null || requerViceSuplente);
	
				// The office check runs even when no vice is being saved, so an existing vice that
				// no longer fits the candidate's office is reported.
				ErroUtils.tratarErro(ViceSuplentesPertenceAoCargoEspecificacao.getInstance(
					viceSuplentes, (PessoaCandidato) prestador).validar(viceSuplente));
	
				if (obrigatorio) {
					try {
						ViceSuplentesEspecificacao especificacao = ViceSuplentesEspecificacao.getInstance(
								servicoPessoa, prestador);
						especificacao.validar(viceSuplente);
						ErroUtils.tratarErro(especificacao);
	
						if (viceSuplente != null) {
							// All confirmations are copied from the prestador so the vice's save
							// is validated with the same confirmed fields.
							viceSuplente.adicionarTodasConfirmacoes(prestador);
	
							if (viceSuplente.getIdPessoa() == null) {
								viceSuplente.setSituacao(SituacaoPessoaEnum.ATIVO);
								servicoPessoa.inserirPessoaGeral(viceSuplente, prestador);
							} else {
								servicoPessoa.alterarPessoaGeral(viceSuplente, prestador);
							}
	
							// Activation is only needed when the vice is ATIVO and the candidate
							// already had vices before this call, since the list was read before
							// the insert; a first vice is already the only active one.
							if (viceSuplentes != null
									&& SituacaoPessoaEnum.ATIVO.equals(viceSuplente.getSituacao())
									&& viceSuplentes.size() > 0) {
								ativarViceSuplente(viceSuplente, prestador);
							}
						}
					} catch (Sepel2RuntimeException e) {
						// Clearing the id after a failed save keeps a vice that was about to be
						// inserted from looking persisted; it is cleared for an existing vice as
						// well.
						if (viceSuplente != null) {
							viceSuplente.setIdPessoa(null);
						}
						throw e;
					}
				}
	
				// Runs for every candidate, whether or not a vice was saved above.
				excluirTodosViceSuplentes((PessoaCandidato) prestador, requerViceSuplentesEspecificacao);
			}
		} catch (Exception e) {
			// Database uniqueness errors are recognised only by the text of the message ("Unique
			// index" or "primary key violation") and turned into a readable message; every other
			// exception, including RepositorioException, is rethrown unchanged.
			if (e != null && StringUtils.isNotEmpty(e.getMessage()) && (
				e.getMessage().contains("Unique index") ||
				e.getMessage().contains("primary key violation"))) {
				throw new Sepel2RuntimeException("Vice ou suplente já cadastro para o CNPJ informado!");
			}

			throw e;
		}
	}

	/**
	 * When the office no longer requires a vice but some are stored, all of them are deleted after
	 * ExcluirTodosViceSuplentesEspecificacao passes. The list is read again here, so vices saved
	 * earlier in the same call are included.
	 */
	private void excluirTodosViceSuplentes(final PessoaCandidato prestador,
			final RequerViceSuplentesEspecificacao requerViceSuplentesEspecificacao)
			throws RepositorioException {
		if (!requerViceSuplentesEspecificacao.isViceSuplenteObrigatorio() &&
				requerViceSuplentesEspecificacao.hasViceSuplente()) {
			ErroUtils.tratarErro(ExcluirTodosViceSuplentesEspecificacao.getInstance().validar(prestador));
			for (ViceSuplente viceSuplenteExcluir : recuperarViceSuplentes(prestador)) {
				servicoPessoa.excluirPessoa(viceSuplenteExcluir);
			}
		}
	}

	/**
	 * Full update of a prestador. Committees are removed first when "excluirComites" was
	 * confirmed, then the prestador itself is saved, then its vices, and last any remaining
	 * committees are re-saved so they reflect the directorate's new delivery data.
	 */
	public void alterarPrestador(final Prestador prestador, final ViceSuplente viceSuplente)
			throws RepositorioException {

		verificarPrestador(prestador);

		if (prestador.isCampoConfirmado("excluirComites")) {
			excluirComitesFinanceiros(prestador);
		}

		alterarPrestadorGeral(prestador);
		inserirAlterarViceSuplente(prestador, viceSuplente);
		alterarComitesFinanceiros(prestador);
	}

	/**
	 * Only party directorates have committees. Each committee is linked back to the directorate,
	 * given delivery data derived from the directorate's, and saved through alterarPrestadorGeral,
	 * so each one also goes through the prefix and directory handling.
	 */
	private void alterarComitesFinanceiros(final Prestador prestador) throws RepositorioException {
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {

			List<PessoaComiteFinanceiro> listaComitesFinanceiros = 
					repositorioPessoa.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

			if (listaComitesFinanceiros != null) {
				EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					pessoaComiteFinanceiro.setPessoaDiretorioPartidario((PessoaDiretorioPartidario) prestador);
					helper.configurarEntregaPrestacaoComiteFinanceiro(entregaPrestacao, pessoaComiteFinanceiro);
					confirmarCamposEndereco(pessoaComiteFinanceiro);
					alterarPrestadorGeral(pessoaComiteFinanceiro);
				}
			}
		}
	}

	/**
	 * Marks CEP, telephone, mobile and fax as confirmed on the given prestador; this service calls
	 * it before the saves it starts on its own, such as control-number generation, committee sync
	 * and clearing a directorate's number.
	 */
	private void confirmarCamposEndereco(final Prestador prestador) {
		prestador.adicionarConfirmacao("endereco.cep");
		prestador.adicionarConfirmacao("endereco.telefone");
		prestador.adicionarConfirmacao("endereco.celular");
		prestador.adicionarConfirmacao("endereco.fax");
	}

	private void verificarPrestador(final Prestador prestador) {
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador");
	}

	/**
	 * Needs a prestador whose delivery already has an id. The generated number is set on the
	 * delivery with the current version, an AtivacaoRecibo is inserted for that number, and only
	 * then is the prestador saved through alterarPrestador.
	 */
	public String gerarNumeroControlePrestador(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação");

		confirmarCamposEndereco(prestador);
		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();

		String numeroControleEntregaPrestacao = ConfiguradorEleicao.gerarNumeroControleEntregaPrestacao(
				prestador, new RepositorioEleicaoImpl());
		entregaPrestacao.setNumeroControle(numeroControleEntregaPrestacao);
		entregaPrestacao.setVersaoSistema(VERSAO_SISTEMA);
		criarAtivacaoReciboPorNumeroControle(prestador, numeroControleEntregaPrestacao);
		alterarPrestador(prestador, null);

		return numeroControleEntregaPrestacao;
	}

	/**
	 * The activation record is keyed by the delivery id and the control number just generated, so
	 * the delivery must already have its id.
	 */
	private void criarAtivacaoReciboPorNumeroControle(final Prestador prestador, final String numeroControle)
			throws RepositorioException {
		AtivacaoRecibo ativacaoRecibo = new AtivacaoRecibo();
		ativacaoRecibo.setIdEntregaPrestacao(prestador.getEntregaPrestacao().getIdEntregaPrestacao());
		ativacaoRecibo.setNumeroControle(numeroControle);
		servicoFaixaRecibo.inserirAtivacaoRecibo(ativacaoRecibo);
	}

	/**
	 * Saves one prestador and its delivery. The old receipt prefix is computed from the stored
	 * copy before alterarPessoaGeral overwrites it; after the save the new prefix is computed,
	 * receipt ranges are blocked for it and the comprovante root directory is renamed from the old
	 * prefix to the new one.
	 */
	private void alterarPrestadorGeral(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(prestador, "O prestador de contas");
		ErroUtils.verificarObjetoObrigatorio(prestador.getIdPessoa(), "O ID do prestador de contas");

		PrestadorEspecificacao alterarPrestadorEspecificacao =
				PrestadorEspecificacao.getInstance(repositorioPessoa, false);

		ResultadoValidacao resultado = alterarPrestadorEspecificacao.validar(prestador);
		// The candidate-only check against vice/suplentes is added only when the general
		// validation passed.
		if (resultado.isValido() && prestador instanceof PessoaCandidato) {
			resultado.adicionarResultadoValidacao(
				PrestadorContaAtualIgualViceSuplenteEspecificacao.getInstance(this, prestador).validar(
				(PessoaCandidato) prestador));
		}

		ErroUtils.tratarErro(alterarPrestadorEspecificacao);

		// Must run before alterarPessoaGeral; reading it afterwards would give the new data and
		// the directory rename would use the same prefix twice.
		Prestador prestadorAnteriorBase = servicoPessoa.recuperarPrestadorPorId(prestador.getIdPessoa());
		String prefixoAnterior = ConfiguradorEleicao.gerarPrefixoRecibo(
				prestadorAnteriorBase, new RepositorioEleicaoImpl());

		servicoPessoa.alterarPessoaGeral(prestador, prestador);

		helper.tratarEntregaPrestacaoComiteFinanceiro(prestador);

		// A prestador without a delivery skips the version stamp, but the duplicate check and the
		// repository update below still receive its null delivery.
		if (prestador.getEntregaPrestacao() != null) {
			prestador.getEntregaPrestacao().setVersaoSistema(VERSAO_SISTEMA);
		}

		//Valida se uma entrega de prestação de contas já existe
		EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao = EntregaPrestacaoEspecificacao.getInstance(prestador);
		entregaPrestacaoEspecificacao.isValido(prestador.getEntregaPrestacao());
		ErroUtils.tratarErro(entregaPrestacaoEspecificacao);

		repositorioEntregaPrestacao.alterar(prestador.getEntregaPrestacao());

		String prefixoNovo = ConfiguradorEleicao.gerarPrefixoRecibo(prestador, new RepositorioEleicaoImpl());
		servicoFaixaRecibo.bloquearFaixas(prestador.getIdEntregaPrestacao(), prefixoNovo);
		servicoArquivoComprovante.renomearDiretorioRaiz(prefixoAnterior, prefixoNovo);
	}

	/**
	 * Committees go first, so a party directorate is never deleted while its committees are still
	 * stored.
	 */
	public void excluirPrestador(final Prestador prestador) throws RepositorioException {
		excluirComitesFinanceiros(prestador);
		excluirPrestadorGeral(prestador);
	}

	/**
	 * The specification both validates and collects the committees to remove; the list is read
	 * from it only after validar has run. Each committee is deleted through excluirPrestadorGeral,
	 * which also clears the parent's control number.
	 */
	public void excluirComitesFinanceiros(final Prestador prestador) throws RepositorioException {
		ExcluirDirecaoPartidariaEspecificacao especificacao = ExcluirDirecaoPartidariaEspecificacao.getInstance(this);
		ErroUtils.tratarErro(especificacao.validar(prestador));

		List<PessoaComiteFinanceiro> listaComitesFinanceiros = especificacao.getComitesFinanceiros();
		if (listaComitesFinanceiros != null) {
			for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
				excluirPrestadorGeral(pessoaComiteFinanceiro);
			}
		}
	}

	/**
	 * Deletes a prestador and everything keyed on its delivery. The calls below list detail
	 * records before the records they refer to, such as comprovante items before comprovante
	 * files, the person-to-account link before the bank account, and all of them before the
	 * delivery row; new tables should be inserted in the same way.
	 */
	private void excluirPrestadorGeral(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// Verifica se é comite financeiro, e se tiver descadastra o seu pai na origem
		if (prestador instanceof PessoaComiteFinanceiro) {
			PessoaDiretorioPartidario prestadorPai =
					((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();
			if (prestadorPai != null) {
				confirmarCamposEndereco(prestadorPai);
				limparNumeroControle(prestadorPai);
			}
		}

		// A delivery object built from the prestador identifies the rows to delete; every
		// repository call below receives the same object.
		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

		repositorioEntregaPrestacao.excluirVinculacaoAdvogados(entregaPrestacao);
		repositorioEntregaPrestacao.excluirItemArquivoComprovante(entregaPrestacao);
		repositorioEntregaPrestacao.excluirArquivoComprovante(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDebitoCredito(entregaPrestacao);
		repositorioEntregaPrestacao.excluirConciliacaoBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirMembros(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRelacaoDespesaEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaRateio(entregaPrestacao);
		repositorioEntregaPrestacao.excluirParcelamentoDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirTrecho(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPassageiro(entregaPrestacao);
		repositorioEntregaPrestacao.excluirBemServico(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDetalheTipoDocumento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaDevolucao(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaConselho(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceita(entregaPrestacao);
		repositorioEntregaPrestacao.excluirArquivo(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaContaBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirContaBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirFaixaRecibo(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEndereco(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRegistroErro(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReciboEntrega(entregaPrestacao);
		repositorioEntregaPrestacao.excluir(entregaPrestacao);
		repositorioEntregaPrestacao.excluirAtivacaoRecibo(entregaPrestacao);
	}

	/**
	 * Runs the repository's DiferenteAtual delete variants keyed on this prestador's delivery, in
	 * a detail-first order like excluirPrestadorGeral but over fewer tables.
	 */
	public void excluirPrestadoresDiferenteAtual(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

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

	public List<Object> recuperarCandidatosDirecaoPartidaria() throws RepositorioException {
		return repositorioPessoa.recuperarCandidatosDirecaoPartidaria();
	}

	/**
	 * The type filter is forced to candidate whatever the caller put in the PO; a null PO means no
	 * other filter.
	 */
	public List<PessoaCandidato> recuperarCandidatos(PrestadorPO po) throws RepositorioException {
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

	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros
		(final PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException {
		return repositorioPessoa.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
	}

	public void alterarUe(final Ue ue)
			throws RepositorioException {
		repositorioEntregaPrestacao.alterarUe(ue);
	}

	public List<ViceSuplente> recuperarViceSuplentes(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioPessoa.recuperarViceSuplentes(prestador);
	}

	/**
	 * Creates a PO when none is given and always overwrites its type code, so for example a PO
	 * built for committees and passed to recuperarCandidatos ends up searching candidates.
	 */
	private PrestadorPO tratarPrestadorPO(PrestadorPO po, final TipoPessoaEnum tipoPessoaEnum) {

		if (po == null) {
			po = new PrestadorPO(tipoPessoaEnum);
		}

		po.setTipoPessoa(tipoPessoaEnum.getCodigo());

		return po;
	}

	public Prestador recuperarPessoaPor(final long idPessoa) throws RepositorioException {
		// The cast fails with ClassCastException if the id belongs to a person that is not a
		// Prestador.
		return (Prestador) repositorioPessoa.recuperarPorId(idPessoa);
	}

	public Prestador recuperarPrestadorPorId(final long idPrestador) throws RepositorioException {
		return repositorioPessoa.recuperarPrestadorPorId(idPrestador);
	}

	/**
	 * Migrations run only in local mode, with scripts read as ISO-8859-1; repair runs before
	 * migrate. Two known failure messages, recognised by substring, are replaced by guidance text,
	 * and every failure is rethrown as Sepel2RuntimeException with the original as cause.
	 */
	public void inicializarBancoDados() {
		if (ConfiguracoesPropertyReader.getInstance().isLocal()) {
			Flyway flyway = new Flyway();
			flyway.setEncoding("ISO-8859-1");
			flyway.setDataSource(dataSource);

			try {
				flyway.repair();
				flyway.migrate();
			} catch (Exception e) {
				String mensagem = e.getMessage();
				if (mensagem != null) {
					if (mensagem.contains("obtain Jdbc connection from DataSource")) {
						mensagem = "O banco de dados está sendo utilizado por outro processo. " +
							"\n\nSoluções:\n1. Feche o outro SPCE-Cadastro" +
							"\n2. Reinicialize o computador.";
					} else if (mensagem.contains("migration with")) {
						mensagem = "Não foi possível atualizar o banco de dados. \n\nCausas:" +
							"\n  1. O sistema foi instalado sob uma versão de eleição anterior." +
							"\n  2. Uma Cópia de Segurança de versão de eleição anterior foi restaurada no sistema." +
							"\n\nSolução:\n  * Será necessário desinstalar e reinstalar o sistema na versão atual.";
					}
				}
				throw new Sepel2RuntimeException(
					"Erro ao atualizar banco de dados, favor reiniciar o sistema. \n Erro técnico: " + mensagem, e);
			}
		}
	}

	/**
	 * Checks that a delivery can be generated. For a FINAL delivery the campaign-surplus account
	 * rule is checked first, with an empty string as its second argument; then the generation
	 * specification for the requested type runs.
	 */
	public void validarGeracaoEntrega(final Prestador prestador, final TipoGeracaoEnum tipoGeracao)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (TipoEntregaEnum.FINAL.equals(prestador.getEntregaPrestacao().getTipoEntrega())) {
			ErroUtils.tratarErro(servicoDemonstrativos.verificarObrigatoriedadeContaSobraCampanha(prestador, ""));
		}

		ResultadoValidacao validacao = new GerarEntregaPrestacaoEspecificacao(tipoGeracao).validar(prestador);
		ErroUtils.tratarErro(validacao);

	}

	/**
	 * A prestador without a delivery is left untouched. Otherwise the control number is set to
	 * null with the current version stamp, then the election code is moved to the configured
	 * current code, each change persisted by its own repository call.
	 */
	public void limparNumeroControle(final Prestador prestador) throws RepositorioException {
		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
		if (entregaPrestacao != null) {
			entregaPrestacao.setNumeroControle(null);
			entregaPrestacao.setVersaoSistema(VERSAO_SISTEMA);
			repositorioEntregaPrestacao.alterarNumeroControleParaNulo(entregaPrestacao);

			//Altera o código da eleição para o código atual
			entregaPrestacao.setCodigoEleicao(ConfiguradorEleicao.getCodigoEleicao());
			repositorioEntregaPrestacao.alterarCodigoEleicao(entregaPrestacao);
		}
	}

	public String recuperarVersaoSistemaConfig() throws RepositorioException {
		return repositorioEntregaPrestacao.recuperarVersaoSistemaConfig(ConfiguradorEleicao.getCodigoEleicao());
	}

	public void alterarVersaoSistemaConfig(String versaoSistema) throws RepositorioException {
		repositorioEntregaPrestacao.alterarVersaoSistemaConfig(versaoSistema);
	}

	/**
	 * Makes sure the election rows exist, then compares the application version with the version
	 * stored for the current election. The check is skipped when the stored version is empty or
	 * the system runs in local mode.
	 */
	public String checarVersaoBancoAplicacao() throws RepositorioException {
		ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();

		try {
			verificarEleicaoExiste();

			String versaoSistemaBanco = repositorioEntregaPrestacao.recuperarVersaoSistemaConfig(
				ConfiguradorEleicao.getCodigoEleicao());
			if (StringUtils.isNotEmpty(versaoSistemaBanco) &&
				!h2ServerPropertyReader.isLocal()) {

				String versaoSistema = VERSAO_SISTEMA;

				// Both versions keep only their digits behind "1." so BigDecimal can compare them;
				// for example "1.0.5" becomes 1.105 and "1.0.4" becomes 1.104, which differ and
				// raise VersaoClienteServidorException.
				BigDecimal versaoSistemaInt = new BigDecimal("1.".concat(versaoSistema.replaceAll("[^0-9]", "")));
				BigDecimal versaoSistemaBancoInt = new BigDecimal("1.".concat(versaoSistemaBanco.replaceAll("[^0-9]", "")));

				if (versaoSistemaInt.compareTo(versaoSistemaBancoInt) != 0) {
					throw new VersaoClienteServidorException(
						"A versão do sistema difere da versão do servidor ou da Base de Dados. " +
						"\nConfigure o sistema para Local Host e proceda com a atualização do mesmo em todas " +
						"as máquinas que utilizam o SPCE em rede. \n Sistema: " + versaoSistema +
						" \n Servidor (Base de Dados): " + versaoSistemaBanco);
				} else if (h2ServerPropertyReader.isCliente() &&
					h2ServerPropertyReader.getIpAtual().equals(h2ServerPropertyReader.getIpServidor())) {
					throw new ClienteServidorException(
								"O SPCE não pode ser CLIENTE e SERVIDOR na mesma máquina.");
				}
			}
			return versaoSistemaBanco;
		}catch (PersistenceException e){
			throw new RepositorioException(e);
		}  catch (Exception e) {
			if (e instanceof VersaoClienteServidorException || e instanceof ClienteServidorException) {
				throw (RuntimeException) e;
			}
			throw new ClienteServidorException("Erro ao conectar ao servidor de banco de dados.", e);
		}
	}

	public long contarEntregasPrestacoesBaseDados() throws RepositorioException {
		return repositorioEntregaPrestacao.contarEntregasPrestacoesBaseDados();
	}

	public Pessoa recuperarCandidatoDirecaoPartidariaPorNumeroControle(String numeroControle) throws RepositorioException {
		return repositorioPessoa.recuperarCandidatoDirecaoPartidariaPorNumeroControle(numeroControle);
	}


}
