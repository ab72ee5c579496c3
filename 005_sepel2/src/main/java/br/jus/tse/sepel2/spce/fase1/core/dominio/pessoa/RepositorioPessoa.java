/*
 * Declares the persistence operations that ServicoPessoa uses for people, on top of the generic
 * RepositorioSpceBase for Pessoa. There are two kinds of lookup: by id or by object, and by a
 * PessoaPO filter. The service fills that filter with one identifier and, in most calls, the
 * prestador's idEntregaPrestacao. Inserts and updates are split by concrete person type. The
 * service chooses among them with instanceof checks before it calls.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.AbstractPrestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

/**
 * Interface reponsável por porver meios para a persistencia da entidade
 * "Pessoa".
 * 
 */
public interface RepositorioPessoa extends RepositorioSpceBase<Pessoa> {

    /**
     * ServicoPessoa.excluirPessoa treats a null result as a person that does not exist and throws
     * before deleting.
     */
    Pessoa recuperarPessoa(long idPessoa) throws RepositorioException;

    /**
     * The service passes a filter with only numeroCpf and idEntregaPrestacao set. The CNPJ and
     * voter-title lookups below get the same kind of filter, with their own field set instead.
     */
    Pessoa recuperarPessoaPorCpf(PessoaPO po) throws RepositorioException;

    Pessoa recuperarPessoaPorTituloEleitor(PessoaPO po) throws RepositorioException;

    Pessoa recuperarPessoaPorCnpj(PessoaPO po) throws RepositorioException;

    void inserirPessoaFisica(PessoaFisica pessoa) throws RepositorioException;

    void inserirPessoaJuridica(PessoaJuridica pessoa) throws RepositorioException;

    /**
     * Receives PessoaCandidato objects from the service, typed as AbstractPrestador.
     */
    void inserirPessoaCandidato(AbstractPrestador pessoa) throws RepositorioException;

    /**
     * The service picks this ahead of inserirPessoaCandidato whenever the object is a
     * ViceSuplente.
     */
    void inserirViceSuplente(ViceSuplente pessoa) throws RepositorioException;

    void inserirPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    void inserirPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoaComiteFinanceiro) throws RepositorioException;

    void alterarPessoaJuridica(PessoaJuridica pessoa) throws RepositorioException;

    void alterarPessoaFisica(PessoaFisica pessoa) throws RepositorioException;

    /**
     * The service uses this for both PessoaCandidato and ViceSuplente updates, because no separate
     * vice-suplente update exists.
     */
    void alterarPessoaCandidato(AbstractPrestador pessoa) throws RepositorioException;

    PessoaCandidato recuperarPessoaCandidato(AbstractPrestador prestador) throws RepositorioException;

    PessoaDiretorioPartidario recuperarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoa) throws RepositorioException;

    void alterarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoa) throws RepositorioException;

    void alterarPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoa) throws RepositorioException;

    /**
     * The service calls this only with the id of a person it has just reloaded. A RuntimeException
     * thrown here is passed to ErroUtils.tratarPessoaComLancamentos.
     */
    void excluir(Long id) throws RepositorioException;

    List<Pessoa> recuperarPessoas(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Called both with and without idEntregaPrestacao in the filter, depending on which service
     * method builds it.
     */
    List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(PessoaPO filtro) throws RepositorioException;

    List<Prestador> recuperarPrestadorViceSuplenteEntregasPorCpfCnpj(PessoaPO filtro) throws RepositorioException;

    List<Prestador> recuperarPrestadorViceSuplenteEntregasPorTituloEleitor(PessoaPO filtro) throws RepositorioException;

    <T> List<T> recuperarPrestadores(TipoPessoaEnum candidato, Class<T> classe) throws RepositorioException;

    Prestador recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(PessoaCandidato pessoaCandidato) throws RepositorioException;

    Prestador recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(PessoaDiretorioPartidario pessoaDiretorioPartidario)
            throws RepositorioException;

    List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    List<Pessoa> recuperarPessoasGeral(Prestador prestador) throws RepositorioException;

    /**
     * Gets the prestador and the caller's filter unchanged from
     * ServicoPessoa.recuperarPessoasGeralPor.
     */
    List<Pessoa> recuperarPessoasGeralPor(Prestador prestador, PessoaPO filtro) throws RepositorioException;

}
