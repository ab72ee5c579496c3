/*
 * Exposes bank-account operations to callers as a Spring bean: insert, change and delete of
 * accounts (ContaBancaria) with their bank reconciliation (ConciliacaoBancaria), account queries
 * by kind, bank and holder lookups, and the financial balance of the receipts-and-expenses
 * statement. Writes go through ServicoContaBancaria and ServicoConciliacaoBancaria. Some reads
 * bypass the services and query RepositorioContaBancaria directly, and the balance is read from a
 * statement built by ServicoDemonstrativos. Each method except verificarAntesExcluirTitular opens
 * its own Spring transaction, read-only for queries. The class keeps no state of its own.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name aplicacaoContaBancaria; any lookup by that name depends on this
 * exact string.
 */
@Service("aplicacaoContaBancaria")
public class AplicacaoContaBancaria implements Aplicacao {

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * Insert and change hand the account and its reconciliation to the account service together,
	 * inside one read-write transaction.
	 */
	@Transactional
	public void inserir(final ContaBancaria contaBancaria, final ConciliacaoBancaria conciliacaoBancaria,
			Prestador prestador) throws RepositorioException {
		servicoContaBancaria.inserir(contaBancaria, conciliacaoBancaria, prestador);
	}

	@Transactional
	public void alterar(final ContaBancaria contaBancaria, final ConciliacaoBancaria conciliacaoBancaria,
			Prestador prestador) throws RepositorioException {
		servicoContaBancaria.alterar(contaBancaria, conciliacaoBancaria, prestador);
	}

	/**
	 * Deletion accepts a null reconciliation, which is the case of an account that has none; only
	 * a non-null one is deleted.
	 */
	@Transactional
	public void excluir(final ContaBancaria contaBancaria, final ConciliacaoBancaria conciliacaoBancaria,
			final Prestador prestador) throws RepositorioException {
		if (conciliacaoBancaria != null) {
			// The reconciliation is removed before its account, and both deletions share this one
			// transaction.
			servicoConciliacaoBancaria.excluir(conciliacaoBancaria);
		}
		servicoContaBancaria.excluir(contaBancaria);
	}

	@Transactional(readOnly=true)
	public void testarSeExisteRelacionamento(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador)
			throws RepositorioException {
		servicoContaBancaria.excluir(contaBancaria);
	}

	/**
	 * The repository call is followed by a cast, so a stored object of another type under this id
	 * raises ClassCastException here. A null result passes through the cast unchanged.
	 */
	@Transactional(readOnly = true)
	public ContaBancaria recuperarPorId(final Long idContaBancaria) throws RepositorioException {
		return (ContaBancaria) this.repositorioContaBancaria.recuperarPorId(idContaBancaria);
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarTodos(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarTodos(prestador);
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitorais(final Prestador prestador,
			TipoFonteOrigemEnum tipoFonteOrigemEnum) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitorais(prestador, tipoFonteOrigemEnum);
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasNaoEleitorais(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasNaoEleitorais(prestador);
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasSobraCampanha(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasSobraCampanha(prestador);
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitoraisFundoCaixa(prestador);
	}
 
	@Transactional(readOnly = true)
	public List<Banco> recuperarBancos() throws RepositorioException {
		// Bank list and holder and per-person lookups query the repository directly instead of
		// going through ServicoContaBancaria.
		return this.repositorioContaBancaria.recuperarBancos();
	}
	
	@Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarDetentores(Prestador prestador) throws RepositorioException {
		// The repository does not take the prestador itself: it is queried with a delivery object
		// that EntregaPrestacaoHelper builds from it.
		return this.repositorioContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}
	
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarPorPessoa(final Pessoa pessoa, Prestador prestador) throws RepositorioException {
		return this.repositorioContaBancaria.recuperarPorPessoa(pessoa);
	}
	
	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancaria(final ContaBancaria contaBancaria, Prestador prestador)
			throws RepositorioException {

		// Reconciliation lookups delegate to ServicoConciliacaoBancaria, by account here and by id
		// in the next method.
		return this.servicoConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria);
	}

	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancariaPorId(final Long idConciliacaoBancaria, Prestador prestador)
			throws RepositorioException {

		return this.servicoConciliacaoBancaria.recuperarPorId(idConciliacaoBancaria);
	}

	@Transactional(readOnly = true)
	public List<ConciliacaoBancaria> recuperarConciliacaoBancariaTodos(final Prestador prestador)
			throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarTodos(prestador);
	}

	@Transactional
	public void excluirConciliacaoBancaria(final ConciliacaoBancaria conciliacaoBancaria, final Prestador prestador)
			throws RepositorioException {
		this.servicoConciliacaoBancaria.excluir(conciliacaoBancaria);

	}

	/**
	 * Returns the financial balance of the receipts-and-expenses statement, which
	 * ServicoDemonstrativos builds in full just to read this one value.
	 */
	@Transactional(readOnly = true)
	public BigDecimal calcularSaldoDRD(final Prestador prestador) throws RepositorioException {
		DemonstrativoReceitasDespesas drd = this.servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador);
		// The service can return no statement; the null check keeps callers from receiving null.
		if (drd != null) {
			return drd.getValorSaldoApuracaoFinanceira();
		}
		// With no statement the balance is reported as BigDecimal.ZERO, so a prestador without a
		// statement shows 0 rather than an error.
		return BigDecimal.ZERO;
	}

	public void verificarAntesExcluirTitular(final Pessoa titular,
			final ContaBancaria contaBancaria,
			final Prestador prestador) throws RepositorioException {
		servicoContaBancaria.verificarAntesExcluirTitular(titular, contaBancaria, prestador);
	}

}
