/*
 * Manages a provider's receipt ranges and the receipt numbers built from them. It validates and
 * stores ranges and activations, expands a range into one ReciboDTO per number, and compares those
 * with the used receipts the repository reports. A receipt number is the prefix, then the number
 * zero-padded to six digits, then "A" for SPCA or "E" for any other origin. Most public methods
 * first call ErroUtils.verificarPrestadorComIDEntregaPrestacao and then pass the provider's
 * delivery id to RepositorioFaixaRecibo. Writes that go through a specification call
 * ErroUtils.tratarErro on it before the repository write runs.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.AtivacaoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto.RequerimentoBaixaReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorSREDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.AlterarAtivacaoReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.ExcluirFaixaReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.FaixaReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.InserirAtivacaoReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoFaixaRecibo")
public class ServicoFaixaRecibo implements Servico {

	/**
	 * Width for zero padding the numeric part of a receipt number, so 42 becomes "000042".
	 */
	private static final int TAMANHO_RECIBO = 6;

	/**
	 * Injected by Spring and holds every range, receipt and activation query and write this
	 * service makes.
	 */
	@Autowired
	private RepositorioFaixaRecibo repositorioFaixaRecibo;

	/**
	 * Injected by Spring and used only by recuperarUe.
	 */
	@Autowired
	private RepositorioUe repositorioUe;

	/** Valida a faixa do recibo.
	 * @param prestador
	 * @param faixaRecibo
	 */
	private void validar(final Prestador prestador, final FaixaRecibo faixaRecibo) {

		// The specification is built with the provider and this service instance, not with the
		// repository.
		final FaixaReciboEspecificacao faixaReciboEspecificacao = FaixaReciboEspecificacao.getInstance(prestador, this);
		faixaReciboEspecificacao.isValido(faixaRecibo);
		// The boolean from isValido is discarded, and the outcome is handled by passing the
		// specification itself to tratarErro.
		ErroUtils.tratarErro(faixaReciboEspecificacao);
	}

	/** Inserir uma faixa do recibo.
	 * @param faixaRecibo
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserir(final FaixaRecibo faixaRecibo, final Prestador prestador) throws RepositorioException {

		// The delivery id is checked and copied onto the range before validation, so the
		// specification and the insert both see the range tied to this provider's delivery.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		faixaRecibo.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		this.validar(prestador, faixaRecibo);
		this.repositorioFaixaRecibo.inserir(faixaRecibo);
		// After the insert, four address fields are added to the provider's confirmations and its
		// idPrestadorContaJE is taken from the range.
		prestador.adicionarConfirmacao("endereco.cep");
		prestador.adicionarConfirmacao("endereco.telefone");
		prestador.adicionarConfirmacao("endereco.celular");
		prestador.adicionarConfirmacao("endereco.fax");
		prestador.setIdPrestadorContaJE(faixaRecibo.getIdPrestadorContaJE());
	}

	/** Remover a faixa de recibo.
	 * @param faixaRecibo
	 * @throws RepositorioException
	 */
	public void excluir(final FaixaRecibo faixaRecibo) throws RepositorioException {

		// This specification gets the repository, so the deletion check can consult stored data;
		// the delete runs only once tratarErro returns.
		final ExcluirFaixaReciboEspecificacao excluirFaixaReciboEspecificacao = ExcluirFaixaReciboEspecificacao.getInstance(this.repositorioFaixaRecibo);
		excluirFaixaReciboEspecificacao.isValido(faixaRecibo);
		ErroUtils.tratarErro(excluirFaixaReciboEspecificacao);
		this.repositorioFaixaRecibo.excluir(faixaRecibo);
	}

	/** Recuperar uma faixa de recibo por identificador.
	 * @param idFaixaRecibo
	 * @return
	 * @throws RepositorioException
	 */
	public FaixaRecibo recuperarPorId(final Long idFaixaRecibo) throws RepositorioException {
		// The repository lookup returns a general type, so the result is cast to FaixaRecibo.
		return (FaixaRecibo) this.repositorioFaixaRecibo.recuperarPorId(idFaixaRecibo);
	}

	/** Recuperar todas as faixas de recibo do prestador.
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<FaixaRecibo> recuperarTodos(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// The query takes an entrega object that EntregaPrestacaoHelper builds from the provider,
		// not the bare id.
		return this.repositorioFaixaRecibo.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/** Recuperar faixas de recibo por prestador e origem.
	 * @param prestador
	 * @param reciboOrigem
	 * @return
	 * @throws RepositorioException
	 */
	public List<FaixaRecibo> recuperarTodosPorOrigem(final Prestador prestador, final ReciboOrigemEnum reciboOrigem) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return this.repositorioFaixaRecibo.recuperarTodosPorOrigem(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), reciboOrigem);
	}

	/** Recuperar os prefixos de recibo por faixas de prestador.
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<String> recuperarPrefixos(final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Unlike recuperarTodos, this passes the delivery id directly to the repository.
		return this.repositorioFaixaRecibo.recuperarPrefixos(prestador.getIdEntregaPrestacao());
	}

	/** Cria a lista de recibos a partir da faixa de recibo.
	 * @param faixaRecibo
	 * @param prestador
	 * @return
	 */
	private List<ReciboDTO> criarRecibosDTO(final FaixaRecibo faixaRecibo, final Prestador prestador) {

		// Validation runs before the period is read, so a missing range, prefix, start or end is
		// reported through ErroUtils. The origin is not checked here.
		validarFaixaRecibo(faixaRecibo, prestador);
		final List<ReciboDTO> listaRecibos = new ArrayList<ReciboDTO>();
		final int inicio = faixaRecibo.getPeriodo().getInicio().intValue();
		final int fim = faixaRecibo.getPeriodo().getFim().intValue();
		// The loop is inclusive at both ends, and a start greater than the end yields an empty
		// list. Example: prefix "AB1", start 5, end 7, origin SPCE gives "AB1000005E",
		// "AB1000006E" and "AB1000007E".
		for (int i = inicio; i <= fim; i++) {
			final String numeroRecibo = faixaRecibo.getNumeroPrefixo() + StringUtils.completarAEsquerda(i + "", '0', TAMANHO_RECIBO) + tratarReciboOrigem(faixaRecibo);
			listaRecibos.add(new ReciboDTO(numeroRecibo, prestador));
		}
		return listaRecibos;
	}

	/** Coloca a letra na faixa do recibo correspondente.
	 * @param faixaRecibo
	 * @return
	 */
	private String tratarReciboOrigem(final FaixaRecibo faixaRecibo) {

		// The constant's equals is the one called, so a null origin falls to "E" like any other
		// origin that is not SPCA.
		if (ReciboOrigemEnum.SPCA.equals(faixaRecibo.getOrigem())) {
			return "A";
		} else {
			return "E";
		}
	}

	/** Valida a faixa do recibo do prestador.
	 * @param faixaRecibo
	 * @param prestador
	 */
	private void validarFaixaRecibo(final FaixaRecibo faixaRecibo, final Prestador prestador) {

		// Checks go provider, range, prefix, then period, so each object is checked before its own
		// fields are read.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo, "A faixa do recibo para a geração dos recibos");
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getNumeroPrefixo(), "O número do prefixo para a geração dos recibos");
		verificarPeriodoInicioFim(faixaRecibo);
	}

	/** Verifica o período de início e fim da faixa de recibos.
	 * @param faixaRecibo
	 */
	private void verificarPeriodoInicioFim(final FaixaRecibo faixaRecibo) {
		// The period is checked before its start and end, and both bounds must be present before
		// the callers call intValue on them.
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo(), "O período da faixa recibo para a geração dos recibos");
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo().getInicio(), "O início do período da faixa recibo para a geração dos recibos");
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo().getFim(), "O fim do período da faixa recibo para a geração dos recibos");
	}

	/** Cria uma lista de recibos a partir das faixas de recibos, consultando o prefixo de cada número.
	 * @param faixaRecibos
	 * @param prestador
	 * @return
	 */
	private List<ReciboDTO> criarRecibosDTOAleatorios(final List<FaixaRecibo> faixaRecibos, final Prestador prestador) {

		// Unlike criarRecibosDTO, the prefix here is looked up from the repository for each
		// number, and each range's own prefix is never read. Only each range's period is checked.
		final List<ReciboDTO> listaRecibos = new ArrayList<ReciboDTO>();
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(faixaRecibos, "Lista de faixa de recibos para a geração dos recibos");
		for (final FaixaRecibo faixaRecibo : faixaRecibos) {
			verificarPeriodoInicioFim(faixaRecibo);
			// This text is used only in the "not found" error message, to tell donation receipts
			// from electoral ones.
			String msgComplemento = " eleitoral ";
			if (ReciboOrigemEnum.SPCA.equals(faixaRecibo.getOrigem())) {
				msgComplemento = " de doação ";
			}
			final int inicio = faixaRecibo.getPeriodo().getInicio().intValue();
			final int fim = faixaRecibo.getPeriodo().getFim().intValue();
			for (int i = inicio; i <= fim; i++) {
				String numeroPrefixo;
				try {
					// A repository failure is rethrown as ImpossibilidadeDeConsultaException
					// carrying the receipt number that failed.
					numeroPrefixo = this.repositorioFaixaRecibo.recuperarPrefixoRecibo(i, prestador.getIdEntregaPrestacao(), faixaRecibo.getOrigem());
				} catch (final RepositorioException e) {
					throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o prefixo para o número recibo informado: " + i, e);
				}
				// A null or empty prefix for any number aborts the whole generation, and the
				// receipts built so far are discarded.
				if (StringUtils.isEmpty(numeroPrefixo)) {
					throw new Sepel2RuntimeException("Faixa não localizada para o recibo" + msgComplemento + " \"" + i + "\".");
				}
				// The letter comes from the range's origin, not from the range the prefix lookup
				// matched.
				final String numeroRecibo = numeroPrefixo + StringUtils.completarAEsquerda(i + "", '0', TAMANHO_RECIBO) + tratarReciboOrigem(faixaRecibo);
				listaRecibos.add(new ReciboDTO(numeroRecibo, prestador));
			}
		}
		return listaRecibos;
	}

	/**
	 * @param faixaRecibo
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziadosPorFaixa(final FaixaRecibo faixaRecibo, final Prestador prestador) throws RepositorioException {
		// The origin is checked here because criarRecibosDTO does not check it, and without this
		// check tratarReciboOrigem would quietly use "E".
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo, "Faixa de recibos");
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getOrigem(), "Tipo de origem da faixa de recibos");

		final List<ReciboDTO> listaRecibos = criarRecibosDTO(faixaRecibo, prestador);
		// Removal relies on ReciboDTO equality. Example: range 1 to 3 with receipt 2 used leaves
		// receipts 1 and 3.
		listaRecibos.removeAll(this.repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador.getIdEntregaPrestacao()));
		return listaRecibos;
	}

	/**
	 * @param prestador
	 * @param reciboOrigem
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziados(final Prestador prestador, final ReciboOrigemEnum reciboOrigem) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// A null result from the repository is treated as no ranges. Each range then goes through
		// the per-range method, which repeats its own checks.
		final List<FaixaRecibo> faixasRecibos = this.repositorioFaixaRecibo.recuperarTodosPorOrigem(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), reciboOrigem);
		final List<ReciboDTO> reciboDTOs = new ArrayList<ReciboDTO>();
		if (faixasRecibos != null) {
			for (final FaixaRecibo faixaRecibo : faixasRecibos) {
				reciboDTOs.addAll(recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixaRecibo, prestador));
			}
		}
		return reciboDTOs;
	}

	/**
	 * @param faixaRecibo
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarRecibosUtilizadosPorFaixa(final FaixaRecibo faixaRecibo, final Prestador prestador) throws RepositorioException {
		// This validates the range and provider before the query, but unlike the unused-receipts
		// variant it does not check the origin.
		validarFaixaRecibo(faixaRecibo, prestador);
		return this.repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador.getIdEntregaPrestacao());
	}

	/**
	 * @param prestador
	 * @param reciboOrigem
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarRecibosUtilizados(final Prestador prestador, final ReciboOrigemEnum reciboOrigem) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		final List<FaixaRecibo> faixasRecibos = repositorioFaixaRecibo.recuperarTodosPorOrigem(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), reciboOrigem);
		final List<ReciboDTO> reciboDTOs = new ArrayList<ReciboDTO>();
		if (faixasRecibos != null) {
			for (final FaixaRecibo faixaRecibo : faixasRecibos) {
				// Used receipts from every range of this origin are gathered into one list, so the
				// removal below applies across all of them.
				reciboDTOs.addAll(repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador.getIdEntregaPrestacao().longValue()));
			}
		}
		// Receipts the repository reports as used over the internet are removed from the combined
		// list by equality.
		reciboDTOs.removeAll(repositorioFaixaRecibo.recuperarRecibosUtilizadosInternet(prestador.getIdEntregaPrestacao(), reciboOrigem));
		return reciboDTOs;
	}

	/**
	 * @param prestador
	 * @param reciboOrigem
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarRecibosUtilizadosInternet(final Prestador prestador, final ReciboOrigemEnum reciboOrigem) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Straight delegation after the provider check.
		return repositorioFaixaRecibo.recuperarRecibosUtilizadosInternet(prestador.getIdEntregaPrestacao(), reciboOrigem);
	}

	/**
	 * @param faixaRecibo
	 * @return
	 * @throws RepositorioException
	 */
	public boolean hasChoqueFaixaRecibo(final FaixaRecibo faixaRecibo) throws RepositorioException {
		// No validation here; the repository decides whether the range overlaps another.
		return repositorioFaixaRecibo.hasChoqueFaixaRecibo(faixaRecibo);
	}

	/** Recuperar UE.
	 * @param ue
	 * @return
	 */
	public Ue recuperarUe(final Ue ue) {
		// The UE is looked up again by its code, so only the code of the argument matters.
		ErroUtils.verificarObjetoObrigatorio(ue, "UF/Município");
		return repositorioUe.recuperarPorId(ue.getCodigo());
	}

	/**
	 * @param prestador
	 * @param reciboOrigem
	 * @return
	 * @throws RepositorioException
	 */
	public RequerimentoBaixaReciboDTO recuperarRequerimentoBaixaRecibo(final Prestador prestador, final ReciboOrigemEnum reciboOrigem) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		final RequerimentoBaixaReciboDTO requerimentoBaixaRecibo = new RequerimentoBaixaReciboDTO();

		// The control number is generated with a RepositorioEleicaoImpl created on each call, not
		// an injected one.
		final String numeroControleEntregaPrestacao = ConfiguradorEleicao.gerarNumeroControleEntregaPrestacao(prestador, new RepositorioEleicaoImpl());

		// The DTO is filled with the control number, the receipt write-off list for this origin,
		// and a PrestadorSREDTO built from the provider.
		requerimentoBaixaRecibo.setnCtl(numeroControleEntregaPrestacao);
		requerimentoBaixaRecibo.setBrs(repositorioFaixaRecibo.recuperarBaixaRecibos(prestador.getIdEntregaPrestacao(), reciboOrigem));
		requerimentoBaixaRecibo.setP(new PrestadorSREDTO(prestador));

		return requerimentoBaixaRecibo;
	}

	/**
	 * @param ativacaoRecibo
	 * @throws RepositorioException
	 */
	public void inserirAtivacaoRecibo(final AtivacaoRecibo ativacaoRecibo) throws RepositorioException {
		// The activation is validated by the specification and passed to tratarErro before it is
		// stored.
		final InserirAtivacaoReciboEspecificacao especificacao = InserirAtivacaoReciboEspecificacao.getInstance(repositorioFaixaRecibo);
		especificacao.validar(ativacaoRecibo);

		ErroUtils.tratarErro(especificacao);

		repositorioFaixaRecibo.inserirAtivacaoRecibo(ativacaoRecibo);
	}

	/**
	 * @param ativacaoRecibo
	 * @throws RepositorioException
	 */
	public void alterarAtivacaoRecibo(final AtivacaoRecibo ativacaoRecibo) throws RepositorioException {
		// Same sequence as the insert, with the specification for changes.
		final AlterarAtivacaoReciboEspecificacao especificacao = AlterarAtivacaoReciboEspecificacao.getInstance(repositorioFaixaRecibo);
		especificacao.validar(ativacaoRecibo);

		ErroUtils.tratarErro(especificacao);

		repositorioFaixaRecibo.alterarAtivacaoRecibo(ativacaoRecibo);
	}

	/**
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<String> recuperarNumeroControleTodos(final Prestador prestador) throws RepositorioException {
		// The provider is checked before the delivery id is read for the query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		return repositorioFaixaRecibo.recuperarNumeroControleTodos(prestador.getIdEntregaPrestacao());
	}

	/**
	 * @param ativacaoRecibo
	 * @throws RepositorioException
	 */
	public void excluirAtivacaoRecibo(final AtivacaoRecibo ativacaoRecibo) throws RepositorioException {
		// The delete goes straight to the repository with no specification or checks.
		repositorioFaixaRecibo.excluirAtivacaoRecibo(ativacaoRecibo);
	}

	/**
	 * @param numeroReciboEleitoral
	 * @param idEntregaPrestacao
	 * @return
	 * @throws RepositorioException
	 */
	public boolean hasFaixaReciboAtivaPorNumeroRecibo(final String numeroReciboEleitoral, final Long idEntregaPrestacao) throws RepositorioException {
		// Delegates without checking either argument.
		return repositorioFaixaRecibo.hasFaixaReciboAtivaPorNumeroRecibo(numeroReciboEleitoral, idEntregaPrestacao);
	}

	/**
	 * @param numeroReciboEleitoral
	 * @param idEntregaPrestacao
	 * @return
	 * @throws RepositorioException
	 */
	public boolean hasFaixaReciboComPrefixo(final String numeroReciboEleitoral, final Long idEntregaPrestacao) throws RepositorioException {
		// Delegates without checking either argument.
		return repositorioFaixaRecibo.hasFaixaReciboComPrefixo(numeroReciboEleitoral, idEntregaPrestacao);
	}

	/**
	 * @param idEntregaPrestacao
	 * @param prefixoRecibo
	 * @throws RepositorioException
	 */
	public void bloquearFaixas(final Long idEntregaPrestacao, final String prefixoRecibo) throws RepositorioException {
		// Delegates straight to the repository with no checks.
		repositorioFaixaRecibo.bloquearFaixas(idEntregaPrestacao, prefixoRecibo);
	}

	/** Verificar recibos gerados aleatoriamente.
	 * @param faixaRecibos
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> verificarRecibosAleatoriamente(final List<FaixaRecibo> faixaRecibos, final Prestador prestador) throws RepositorioException {

		// Numbers are built from every given range, with prefixes looked up per number. Any stored
		// used receipt then replaces the generated entry in place.
		final List<ReciboDTO> listaRecibos = criarRecibosDTOAleatorios(faixaRecibos, prestador);
		if (listaRecibos != null && !listaRecibos.isEmpty()) {
			for (final ReciboDTO reciboDTO : listaRecibos) {
				// Dots are removed before the lookup, and the origin is taken from the last
				// character: "E" means SPCE, anything else means SPCA.
				final String numeroRecibo = StringUtils.retirarCaracteres(reciboDTO.getNumeroRecibo(), ".".toCharArray());
				ReciboOrigemEnum reciboOrigemEnum = ReciboOrigemEnum.SPCA;
				if (numeroRecibo.endsWith("E")) {
					reciboOrigemEnum = ReciboOrigemEnum.SPCE;
				}
				final ReciboDTO recuperarReciboUtilizado = repositorioFaixaRecibo.recuperarReciboUtilizado(numeroRecibo, prestador.getIdEntregaPrestacao(), reciboOrigemEnum);
				if (recuperarReciboUtilizado != null) {
					// set does not change the list's size, so replacing while iterating the
					// ArrayList is allowed. indexOf finds the first equal entry.
					listaRecibos.set(listaRecibos.indexOf(reciboDTO), recuperarReciboUtilizado);
				}
			}
		}

		return listaRecibos;
	}

	/**
	 * Verificar recibos gerados aleatoriamente para doacao.
	 * @param faixaRecibos
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> verificarRecibosAleatoriamenteDoacao(final List<FaixaRecibo> faixaRecibos, final Prestador prestador) throws RepositorioException {
		// Unlike verificarRecibosAleatoriamente, this returns only the receipts found used, and
		// generated receipts with no stored match are left out.
		final List<ReciboDTO> resultadoo = new ArrayList<ReciboDTO>();
		final List<ReciboDTO> listaRecibos = criarRecibosDTOAleatorios(faixaRecibos, prestador);
		if (listaRecibos != null && !listaRecibos.isEmpty()) {
			for (final ReciboDTO reciboDTO : listaRecibos) {
				final String numeroRecibo = StringUtils.retirarCaracteres(reciboDTO.getNumeroRecibo(), ".".toCharArray());
				ReciboOrigemEnum reciboOrigemEnum = ReciboOrigemEnum.SPCA;
				if (numeroRecibo.endsWith("E")) {
					reciboOrigemEnum = ReciboOrigemEnum.SPCE;
				}
				final ReciboDTO recuperarReciboUtilizado = repositorioFaixaRecibo.recuperarReciboUtilizado(numeroRecibo, prestador.getIdEntregaPrestacao(), reciboOrigemEnum);
				if (recuperarReciboUtilizado != null) {
					resultadoo.add(recuperarReciboUtilizado);
				}
			}
		}
		return resultadoo;
	}

	/**
	 * Recuperar todos os recibos por faixa.
	 * @param faixaRecibo
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ReciboDTO> recuperarTodosRecibosPorFaixa(final FaixaRecibo faixaRecibo, final Prestador prestador) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(faixaRecibo, "Faixa de recibo");
		ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getOrigem(), "Origem da faixa de recibo");
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador de contas");

		// A null origin never reaches the switch because of the check above. SPCA returns only the
		// stored used receipts, while SPCE returns the whole generated range with used entries
		// overlaid.
		switch (faixaRecibo.getOrigem()) {
			case SPCA:
				return repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador.getIdEntregaPrestacao());
			case SPCE:
				final List<ReciboDTO> listaRecibos = criarRecibosDTO(faixaRecibo, prestador);
				final List<ReciboDTO> listaRecibosUtilizados = repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador.getIdEntregaPrestacao());
				if (ListUtils.isNotEmpty(listaRecibosUtilizados)) {
					// Each used receipt must equal some generated entry; otherwise indexOf gives
					// -1 and set throws IndexOutOfBoundsException.
					listaRecibosUtilizados.stream().forEach(reciboDTO -> listaRecibos.set(listaRecibos.indexOf(reciboDTO), reciboDTO));
				}
				return listaRecibos;
			default:
				// Reached for any origin constant other than SPCA or SPCE.
				throw new InvalidParameterException("Origem da faixa de recibo inválida!");
		}
	}
}
