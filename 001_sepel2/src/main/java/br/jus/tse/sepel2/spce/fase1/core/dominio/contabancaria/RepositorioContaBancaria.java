package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Interface para padroes do repositório de ContaBancaria.
 * 
 */
@Repository("repositorioContaBancaria")
public interface RepositorioContaBancaria extends RepositorioSpceBase<ContaBancaria> {

	/**
	 * Metodo para recuperar Contas Bancarias com base na entregaPrestacao do Objeto Prestador.
	 * 
     * @param entregaPrestacao
     * 
	 * @return List<ContaBancaria>
	 * 
	 * @throws RepositorioException
	 */
	@Override
	List<ContaBancaria> recuperarTodos(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Metodo para recuperar Contas Bancarias com base no Pessoa.
	 * 
     * @param pessoa
     * 
	 * @return List<ContaBancaria>
	 * 
	 * @throws RepositorioException
	 */
	List<ContaBancaria> recuperarPorPessoa(Pessoa pessoa) throws RepositorioException;

	/**
	 * Metodo para recuperar todos os bancos cadastrados.
	 * 
	 * @return List<Banco>
	 * 
	 * @throws RepositorioException
	 */
	List<Banco> recuperarBancos() throws RepositorioException;

	/**
	 * Metodo para recuperar Detentores do Candidato com base na entregaPrestacao do Objeto Prestador.
	 * 
     * @param entregaPrestacao
     * 
	 * @return List<PessoaCandidato>
	 * 
	 * @throws RepositorioException
	 */
	List<PessoaCandidato> recuperarDetentores(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Metodo para recuperar a Conta Bancaria.
	 * 
     * @param contaBancaria
     * 
	 * @return ContaBancaria
	 * 
	 * @throws RepositorioException
	 */
	ContaBancaria recuperarPorContaBancaria(ContaBancaria contaBancaria) throws RepositorioException;

	/**
	 * Metodo para recuperar Contas Bancarias Eleitorais de uma determinada prestacao de contas.
	 * 
	 * @param idPrestadorConta
	 * 
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasEleitorais(long idPrestadorConta);

	/**
	 * Metodo para recuperar Contas Bancarias Eleitorais Fundo Caixa de uma determinada prestacao de contas.
	 * 
	 * @param idPrestadorConta
	 * 
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(long idPrestadorConta);
	
	/**
	 * Metodo para recuperar Contas Bancarias Nao Eleitorais de uma determinada prestacao de contas.
	 * 
	 * @param idPrestadorConta
	 * 
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasNaoEleitorais(long idPrestadorConta);
	
	/**
	 * Metodo para recuperar Contas Bancarias Sobras de Campanha de uma determinada prestacao de contas.
	 * 
	 * @param idPrestadorConta
	 * 
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasSobraCampanha(long idPrestadorConta);

	/**
	 * Metodo para recuperar Contas de Outros Recursos Eleitorais de uma determinada prestacao de contas.
	 * 
	 * @param idPrestadorConta
	 * 
	 * @return List<ContaBancaria>
	 * 
	 * @throws RepositorioException
	 */
	List<ContaBancaria> recuperarContasEleitoraisPorOutrosRecursos(long idPrestadorConta) throws RepositorioException;

	/**
	 * Metodo para recuperar o Banco a partir do codigo de compensacao passado por parametro.
	 * 
     * @param codigoCompensacao
     * 
	 * @return Banco
	 * 
	 * @throws RepositorioException
	 */
	Banco recuperarBancoPorCodigoCompensacao(String codigoCompensacao) throws RepositorioException;

	/**
	 * Metodo para inserir o relacionamento dos Titulares com uma conta eleitoral.
	 * 
     * @param contaBancaria
     * 
     * @param pessoa
     * 
	 * @throws RepositorioException
	 */
	void inserirTitular(ContaBancaria contaBancaria, Pessoa pessoa) throws RepositorioException;

	/**
	 * Metodo para excluir os Titulares cadastrados para uma conta bancaria.
	 * 
     * @param contaBancaria
     * 
	 * @throws RepositorioException
	 */
	void excluirTitulares(ContaBancaria contaBancaria) throws RepositorioException;

    /**
     * Exclui o vinculo do titular com a conta bancaria.
     * 
     * @param contaBancaria
     * 
     * @param pessoa
     * 
     * @throws RepositorioException
     */
    void excluirTitular(ContaBancaria contaBancaria, Pessoa pessoa) throws RepositorioException;

	/**
	 * Metodo para recuperar a Conta Bancaria de outros recursos.
	 * 
     * @param contaBancaria
     * 
	 * @return ContaBancaria
	 * 
	 * @throws RepositorioException
	 */
	ContaBancaria recuperarPorContaBancariaOutrosRecursos(ContaBancaria contaBancaria) throws RepositorioException;

	/**
	 * Metodo para recuperar a Conta Bancaria de outros recursos das despesas para alienacoes.
	 *
	 * @param despesa
	 *
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasPorDespesaParaAlienacao(Despesa despesa)  throws RepositorioException;

	/**
	 * Metodo para recuperar a Conta Bancaria de outros recursos das receitas para alienacoes.
	 *
	 * @param receita
	 *
	 * @return List<ContaBancaria>
	 */
	List<ContaBancaria> recuperarContasPorReceitaParaAlienacao(Receita receita)  throws RepositorioException;
}
