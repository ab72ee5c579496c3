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

/**
 * Interface para o Repositorio da Entidade {@link ContaBancaria}
 *
 *
 */
@Repository("repositorioContaBancaria")
public interface RepositorioContaBancaria extends RepositorioSpceBase<ContaBancaria> {

    /**
     * Redeclared to list every account of one entrega de prestação. The service builds the
     * EntregaPrestacao argument from the prestador.
     */
    @Override
    List<ContaBancaria> recuperarTodos(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Recupera a contas bancarias de uma pessoa candidato
     * 
     * @param pessoa
     *            O Objeto Pessoa candidato que deve ter o campo idPessoa
     *            preenchido
     * @return uma listagem de contas bancarias do candidato
     * @throws RepositorioException
     *             caso ocorra algum problema ao consultar
     */
    List<ContaBancaria> recuperarPorPessoa(Pessoa pessoa) throws RepositorioException;

    /**
     * Exclui contas bancarias de uma pessoa candidato
     * 
     * @param pessoa
     *            O Objeto Pessoa candidato que deve ter o campo idPessoa
     *            preenchido
     * @throws RepositorioException
     *             caso ocorra algum problema ao consultar
     */
    void excluirPorPessoa(Pessoa pessoa) throws RepositorioException;

    /**
     * Recupera Todos os Bancos Cadastrados
     * 
     * @return uma listagem de bancos
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    List<Banco> recuperarBancos() throws RepositorioException;

    /**
     * Recupera uma listagem dos candidatos de uma entrega de prestação de
     * contas que possam ser detentores de conta bancaria.
     * 
     * @param entregaPrestacao
     *            o objeto de Entrega de Prestação de Contas
     * @return uma listagem de candidatos
     * @throws RepositorioException
     *             caso ocorra algum problema.
     */
    List<PessoaCandidato> recuperarDetentores(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Looks up a stored account that matches the data carried by the given instance. The service
     * only checks that the argument is not null.
     */
    ContaBancaria recuperarPorContaBancaria(ContaBancaria contaBancaria) throws RepositorioException;

    /**
     * This and the next lookup take the raw idEntregaPrestacao and, unlike the other methods,
     * declare no RepositorioException.
     */
    List<ContaBancaria> recuperarContasEleitorais(long idEntregaPrestacao);

    List<ContaBancaria> recuperarContasSobraCampanha(long idEntregaPrestacao);

    /**
     * The service uses this in place of recuperarContasEleitorais when the prestador is a direção
     * partidária.
     */
    List<ContaBancaria> recuperarContasEleitoraisPorOutrosRecursos(long idEntregaPrestacao)
            throws RepositorioException;

    /**
     * Finds a Banco by its compensation code.
     */
    Banco recuperarBancoPorCodigoCompensacao(String codigoCompensacao) throws RepositorioException;
}
