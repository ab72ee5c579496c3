/*
 * Saves, updates, deletes and loads bank reconciliations together with their debit and credit
 * entries, through one repository that handles both. Writes validate the reconciliation and the
 * prestador first, then persist the parent before its children. Updates replace the children: all
 * are deleted and the current list is inserted again. Loads by id or by bank account attach the
 * children, while the list query does not.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes.ConciliacaoBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes.DebitoCreditoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serviço de Conciliacao Bancaria.
 * 
 */
@Service("servicoConciliacaoBancaria")
public class ServicoConciliacaoBancaria implements Servico {

	/**
	 * This single repository handles both the reconciliation rows and their debit/credit rows, so
	 * parent and child writes all go through it.
	 */
	@Autowired
	private RepositorioConciliacaoBancaria repositorioConciliacaoBancaria;

	/**
	 * @param conciliacaoBancaria
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserir(ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// Validation runs before the first repository write, so its outcome is known before
		// anything is written.
		validarConciliacaoBancaria(conciliacaoBancaria, prestador);
		repositorioConciliacaoBancaria.inserir(conciliacaoBancaria);
		// The children are inserted after the parent, so the parent id copied into each child is
		// read once the parent insert has run.
		inserirDebitosCreditos(conciliacaoBancaria);
	}

	private void inserirDebitosCreditos(ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException {
		List<DebitoCredito> debitoCreditos = conciliacaoBancaria.getDebitoCreditos();
		// A null or empty list inserts nothing and does not fail.
		if (debitoCreditos != null && !debitoCreditos.isEmpty()) {
			for (DebitoCredito debitoCredito : debitoCreditos) {
				// Each child is linked to the parent by copying the parent's id before that child
				// is validated and inserted.
				debitoCredito.setIdConciliacaoBancaria(conciliacaoBancaria.getIdConciliacaoBancaria());
				inserirDebitoCredito(debitoCredito);
			}
		}
	}

	private void validarConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) {
		// The prestador is checked before the reconciliation itself is validated.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ConciliacaoBancariaEspecificacao conciliacaoBancariaEspecificacao = ConciliacaoBancariaEspecificacao
				.getInstance();
		conciliacaoBancariaEspecificacao.validar(conciliacaoBancaria);
		ErroUtils.tratarErro(conciliacaoBancariaEspecificacao);
	}

	/**
	 * @param conciliacaoBancaria
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void alterar(ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		validarConciliacaoBancaria(conciliacaoBancaria, prestador);
		repositorioConciliacaoBancaria.alterar(conciliacaoBancaria);
		// Children are replaced, not merged: all existing debit/credit rows are removed and the
		// current list is inserted again. If the list is empty, the reconciliation ends up with no
		// entries.
		excluirTodosDebitosCreditos(conciliacaoBancaria);
		inserirDebitosCreditos(conciliacaoBancaria);
	}

	/**
	 * @param conciliacaoBancaria
	 * @throws RepositorioException
	 */
	public void excluir(ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException {
		// Child rows are deleted before the parent row.
		repositorioConciliacaoBancaria.excluirTodosDebitosCreditos(conciliacaoBancaria);
		repositorioConciliacaoBancaria.excluir(conciliacaoBancaria);
	}

	/**
	 * @param idConciliacaoBancaria
	 * @return conciliacaoBancaria
	 * @throws RepositorioException
	 */
	public ConciliacaoBancaria recuperarPorId(Long idConciliacaoBancaria) throws RepositorioException {
		// If the repository returns null, recuperarDebitosCreditos passes the null through
		// unchanged.
		return this.recuperarDebitosCreditos(repositorioConciliacaoBancaria.recuperarPorId(idConciliacaoBancaria));
	}

	private ConciliacaoBancaria recuperarDebitosCreditos(ConciliacaoBancaria conciliacaoBancaria)
			throws RepositorioException {
		if (conciliacaoBancaria != null) {
			conciliacaoBancaria.setDebitoCreditos(repositorioConciliacaoBancaria
					.recuperarDebitoCreditoPorConciliacaoBancaria(conciliacaoBancaria));
		}
		return conciliacaoBancaria;
	}

	/**
	 * @param contaBancaria
	 * @return conciliacaoBancaria
	 * @throws RepositorioException
	 */
	public ConciliacaoBancaria recuperarPorContaBancaria(ContaBancaria contaBancaria) throws RepositorioException {
		return recuperarDebitosCreditos(repositorioConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria));
	}

	/**
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ConciliacaoBancaria> recuperarTodos(Prestador prestador) throws RepositorioException {
		// The prestador is checked before the delivery used as the query key is built from it.
		// Unlike the single-record loads, the returned reconciliations are not filled with their
		// debit/credit entries.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioConciliacaoBancaria.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/**
	 * @param idDebitoCredito
	 * @return
	 * @throws RepositorioException
	 */
	public DebitoCredito recuperarDebitoCreditoPorId(Long idDebitoCredito) throws RepositorioException {
		return repositorioConciliacaoBancaria.recuperarDebitoCreditoPorId(idDebitoCredito);
	}

	/**
	 * @param conciliacaoBancaria
	 * @return
	 * @throws RepositorioException
	 */
	public List<DebitoCredito> recuperarDebitoCreditoPor(ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException {
		return repositorioConciliacaoBancaria.recuperarDebitoCreditoPorConciliacaoBancaria(conciliacaoBancaria);
	}

	private void inserirDebitoCredito(DebitoCredito debitoCredito) throws RepositorioException {
		DebitoCreditoEspecificacao debitoCreditoEspecificacao = DebitoCreditoEspecificacao.getInstance();
		// The return value is not used. tratarErro reads the outcome from the specification
		// instance.
		debitoCreditoEspecificacao.isValido(debitoCredito);
		ErroUtils.tratarErro(debitoCreditoEspecificacao);
		repositorioConciliacaoBancaria.inserirDebitoCredito(debitoCredito);
	}

	/**
	 * Makes the same repository call as excluir, but leaves the reconciliation row in place.
	 */
	private void excluirTodosDebitosCreditos(ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException {
		repositorioConciliacaoBancaria.excluirTodosDebitosCreditos(conciliacaoBancaria);
	}
}
