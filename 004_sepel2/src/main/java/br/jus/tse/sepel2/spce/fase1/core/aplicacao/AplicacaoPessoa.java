/*
 * Exposes person records as the Spring bean "aplicacaoPessoa" and delegates to ServicoPessoa.
 * Every method runs in a read-write transaction, lookups included. Writes go through the service's
 * general insert and update with no extra guard in this class. recuperarPorCpf is the only method
 * with its own logic: it reduces the service's list to a single result.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoPessoa")
public class AplicacaoPessoa implements Aplicacao {

	@Autowired
	private ServicoPessoa servicoPessoa;

	@Transactional
	public void inserirPessoa(Pessoa pessoa, Prestador prestador)
			throws RepositorioException, AplicacaoException {
		servicoPessoa.inserirPessoaGeral(pessoa, prestador);
	}

	@Transactional
	public void alterarPessoa(Pessoa pessoa, Prestador prestador)
			throws RepositorioException, AplicacaoException {
		servicoPessoa.alterarPessoaGeral(pessoa, prestador);
	}

	/**
	 * Only the person goes to the service; the prestador argument plays no part in the deletion.
	 */
	@Transactional
	public void excluirPessoa(Pessoa pessoa, Prestador prestador)
			throws RepositorioException {
		servicoPessoa.excluirPessoa(pessoa);
	}

	@Transactional
	public Pessoa recuperarPorId(long idPessoa)
			throws RepositorioException, AplicacaoException {
		return servicoPessoa.recuperarPessoa(idPessoa);
	}

	@Transactional
	public Prestador recuperarPrestadorPorId(long idPrestador)
			throws RepositorioException, AplicacaoException {
		return servicoPessoa.recuperarPrestadorPorId(idPrestador);
	}

	@Transactional
	public Pessoa recuperarPorCnpj(String numeroCnpj, Prestador prestador)
			throws RepositorioException {
		return servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);
	}

	/**
	 * Calls recuperarPessoas, not the recuperarPessoasGeral used by the other person application
	 * class.
	 */
	@Transactional
	public List<Pessoa> recuperarTodos(Prestador prestador)
			throws RepositorioException {
		return servicoPessoa.recuperarPessoas(prestador);
	}

	@Transactional
	public Pessoa recuperarPorCpf(String numeroCpf, Prestador prestador) throws RepositorioException {
		// The service returns a list for a CPF, so more than one record can match.
		List<Pessoa> pessoas = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
		if (pessoas != null && !pessoas.isEmpty()) {
			// With two matches, the first in the service's order is returned. A null or empty list
			// gives null, so callers must check for it.
			return pessoas.get(0);
		}
		return null;
	}

}
