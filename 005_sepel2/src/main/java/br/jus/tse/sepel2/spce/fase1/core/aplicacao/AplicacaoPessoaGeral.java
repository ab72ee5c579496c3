/*
 * Exposes the same transactional person operations as a Spring bean named "aplicacaoPessoaGeral",
 * delegating to ServicoPessoa. Its listings use the service's "Geral" queries, and it adds a
 * listing filtered by a PessoaPO. Its only logic of its own guards alterarPessoa: a person who is
 * the current prestador, or that prestador's vice, is refused before the service is reached, so
 * those records can only be changed on the qualification screen.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoPessoaGeral")
public class AplicacaoPessoaGeral implements Aplicacao {
	@Autowired
	private ServicoPessoa servicoPessoa;

	@Transactional
	public void inserirPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException, AplicacaoException {
		this.servicoPessoa.inserirPessoaGeral(pessoa, prestador);
	}

	@Transactional
	public void alterarPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException, AplicacaoException {
		// The guards run only when both arguments are non-null; if either is null, the call goes
		// straight to alterarPessoaGeral.
		if (pessoa != null && prestador != null) {
			// A match by equals or by equal idPessoa is refused, so a separately loaded copy of
			// the prestador with, say, id 42 is still rejected.
			if (pessoa.equals(prestador) || pessoa.getIdPessoa().equals(prestador.getIdPessoa())) {
				throw new Sepel2RuntimeException("O prestador de contas atual deve ser alterado na tela de qualificação!");
			}
			
			Qualificacao qualificacao = prestador.getQualificacao();
			if (qualificacao != null) {
				ViceSuplente vice = qualificacao.getVice();
				// The vice is compared the same way, with a null-id check on pessoa first. For
				// example, a pessoa with id 7 and a vice with id 7 throw even when they are
				// different objects, while a pessoa with no id can match only through equals.
				if (vice != null && (pessoa.equals(vice) || (pessoa.getIdPessoa() != null && pessoa.getIdPessoa().equals(vice.getIdPessoa())))) {
					throw new Sepel2RuntimeException("O vice deve ser alterado na tela de qualificação!");
				}
			}
		}		
		
		this.servicoPessoa.alterarPessoaGeral(pessoa, prestador);
	}

	@Transactional
	public void excluirPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		this.servicoPessoa.excluirPessoa(pessoa);
	}

	@Transactional
	public Pessoa recuperarPorId(long idPessoa) throws RepositorioException, AplicacaoException {
		return this.servicoPessoa.recuperarPessoa(idPessoa);
	}

	@Transactional
	public Pessoa recuperarPorCpf(String numeroCpf, Prestador prestador) throws RepositorioException {
		return this.servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
	}

	@Transactional
	public Pessoa recuperarPorCnpj(String numeroCnpj, Prestador prestador) throws RepositorioException {
		return this.servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);
	}

	@Transactional
	public List<Pessoa> recuperarTodos(Prestador prestador) throws RepositorioException {
		return this.servicoPessoa.recuperarPessoasGeral(prestador);
	}

	@Transactional
	public List<Pessoa> recuperarTodosPor(Prestador prestador, PessoaPO po) throws RepositorioException {
		return this.servicoPessoa.recuperarPessoasGeralPor(prestador, po);
	}
}
