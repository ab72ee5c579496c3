/*
 * Exposes person records as the Spring bean "aplicacaoPessoaGeral". Updates are guarded: before
 * the service is called, alterarPessoa rejects the current prestador itself and any ViceSuplente.
 * Listing uses the service's "Geral" queries. recuperarTodosPor validates its inputs, then stamps
 * the prestador's delivery id onto the filter object before querying. The two sort-field methods
 * return ComboBean lists from CampoOrdenacaoUtil and touch no transaction.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.CampoOrdenacaoUtil;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoPessoaGeral")
public class AplicacaoPessoaGeral implements Aplicacao {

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
		// The guard runs before the service, so a rejected update writes nothing.
		verificarPessoaIgualPrestadorContaAtual(pessoa, prestador);
		servicoPessoa.alterarPessoaGeral(pessoa, prestador);
	}

	/**
	 * A null person skips both checks. A null prestador disables only the first check, so a
	 * ViceSuplente is still refused.
	 */
	private void verificarPessoaIgualPrestadorContaAtual(Pessoa pessoa, Prestador prestador) {
		if (pessoa != null) {
			boolean isPessoaPresadorNaoNulos = prestador != null;
			// Matches by equals or by equal non-null ids. Example: a separate Pessoa instance with
			// idPessoa 10, checked against a prestador with idPessoa 10, is still treated as the
			// current prestador and rejected.
			boolean isPretadorContaAtual = isPessoaPresadorNaoNulos && (pessoa.equals(prestador)
					|| pessoa.getIdPessoa() != null && pessoa.getIdPessoa().equals(prestador.getIdPessoa()));
			if (isPretadorContaAtual) {
				throw new Sepel2RuntimeException("O prestador de contas atual deve ser alterado na tela de qualificação!");
			}
			if (pessoa instanceof ViceSuplente) {
				throw new Sepel2RuntimeException("O vice ou suplente deve ser alterado na tela de qualificação!");
			}
		}
	}

	@Transactional
	public void excluirPessoa(Pessoa pessoa, Prestador prestador)
			throws RepositorioException {
		servicoPessoa.excluirPessoa(pessoa);
	}

	@Transactional
	public Pessoa recuperarPorId(long idPessoa) throws RepositorioException,
			AplicacaoException {
		return servicoPessoa.recuperarPessoa(idPessoa);
	}

	@Transactional
	public Pessoa recuperarPorCnpj(String numeroCnpj, Prestador prestador)
			throws RepositorioException {
		return servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);
	}

	@Transactional
	public List<Pessoa> recuperarTodos(Prestador prestador)
			throws RepositorioException {
		return servicoPessoa.recuperarPessoasGeral(prestador);
	}

	@Transactional
	public List<Pessoa> recuperarTodosPor(Prestador prestador, PessoaPO po) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(po, "PessoaPO");

		// Overwrites any delivery id the caller put in the PO, so the query is always scoped to
		// this prestador's delivery. It runs only after both checks above have passed.
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return servicoPessoa.recuperarPessoasGeralPor(prestador, po);
	}

	/**
	 * Static lookup with no transaction and no prestador; the fields come from CampoOrdenacaoUtil.
	 */
	public List<ComboBean> recuperarCampoOrdenacaoParaPessoaGeral() {
		return CampoOrdenacaoUtil.recuperarCampoPessoaGeral();
	}

	/**
	 * The prestador goes to CampoOrdenacaoUtil, which chooses the fields offered for ordering.
	 */
	public List<ComboBean> recuperarCampoOrdenacaoParaPrestador(Prestador prestador) {
		return CampoOrdenacaoUtil.recuperarCampoPrestador(prestador);
	}
}
