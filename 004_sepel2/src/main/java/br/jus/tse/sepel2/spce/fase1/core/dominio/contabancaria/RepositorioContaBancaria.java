/*
 * Declares the data-access contract for bank accounts in this module. It lists accounts by
 * submission, by person or by a numeric id, looks up a single account from an example account,
 * reads banks, and adds or removes the persons linked to an account as holders. It extends the
 * shared SPCE repository base and narrows its all-records query to bank accounts.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositorioContaBancaria")
public interface RepositorioContaBancaria extends RepositorioSpceBase<ContaBancaria> {

	/**
	 * Overrides the base query so that it returns bank accounts filtered by the given submission.
	 */
	@Override
	List<ContaBancaria> recuperarTodos(EntregaPrestacao filtroEntregaPrestacao) throws RepositorioException;

	List<ContaBancaria> recuperarPorPessoa(Pessoa filtroPessoa)
			throws RepositorioException;

	/**
	 * Unlike most methods here, these two id-based queries declare no RepositorioException, so
	 * callers must handle no checked failure from them.
	 */
	List<ContaBancaria> recuperarContasEleitorais(long idECA);

	List<ContaBancaria> recuperarContasNaoEleitorais(long idECA);

	List<Banco> recuperarBancos() throws RepositorioException;

	List<PessoaCandidato> recuperarDetentores(EntregaPrestacao filtroEntregaPrestacao) throws RepositorioException;

	ContaBancaria recuperarPorContaBancaria(ContaBancaria consultaConta) throws RepositorioException;

	List<ContaBancaria> recuperarContasEleitoraisPorOutrosRecursos(long notaId) throws RepositorioException;
	
	Banco recuperarBancoPorCodigoCompensacao(String codigo) throws RepositorioException;
	
	/**
	 * Holder maintenance: insert links one person to the account, excluirTitulares removes all
	 * holders of the account, and excluirTitular removes only the given person.
	 */
	void inserirTitular(ContaBancaria contaBancaria, Pessoa membro) throws RepositorioException;

	void excluirTitulares(ContaBancaria contaBancaria) throws RepositorioException;

	void excluirTitular(ContaBancaria contaBancaria, Pessoa titular) throws RepositorioException;
	
    /**
     * Like the two id-based queries above, this query declares no checked exception.
     */
    List<ContaBancaria> recuperarContasSobraCampanha(long numero) ;
	
	ContaBancaria recuperarPorContaBancariaOutrosRecursos(ContaBancaria consultaConta) throws RepositorioException;
	
	void alterarContaSobra(ContaBancaria conta) throws RepositorioException;

}
