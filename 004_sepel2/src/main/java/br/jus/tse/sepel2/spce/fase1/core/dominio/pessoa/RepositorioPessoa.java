/*
 * Declares the persistence contract for Pessoa and its subtypes: lookups driven by a PessoaPO or
 * PrestadorPO filter, inserts and updates split per subtype, and queries that tie prestadores,
 * vice/suplentes and comitês financeiros to entregas de prestação. Every declared method can throw
 * RepositorioException, and the generic base operations come from RepositorioSpceBase<Pessoa>.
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
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

public interface RepositorioPessoa extends RepositorioSpceBase<Pessoa> {

    /**
     * CPF lookup returns a list, while the CPF plus cargo variant returns one Pessoa; the CPF
     * comes from PessoaPO.setNumeroCpf, which stores null when StringUtils.isEmpty holds for the
     * input.
     */
    List<Pessoa> recuperarPessoaPorCpf(PessoaPO pessoaPO) throws RepositorioException;

    Pessoa recuperarPessoaPorCpfCargo(PessoaPO pessoaPO) throws RepositorioException;

    /**
     * Título de eleitor lookups mirror the CPF pair: a list without cargo, a single Pessoa when
     * codigoCargo is also used.
     */
    List<Pessoa> recuperarPessoaPorTituloEleitor(PessoaPO pessoaPO) throws RepositorioException;

    Pessoa recuperarPessoaPorTituloEleitorCargo(PessoaPO pessoaPO) throws RepositorioException;

    /**
     * Unlike the CPF lookup, the CNPJ lookup is declared to return a single Pessoa rather than a
     * list.
     */
    Pessoa recuperarPessoaPorCnpj(PessoaPO pessoaPO) throws RepositorioException;

    void inserirPessoaFisica(PessoaFisica pessoaFisica) throws RepositorioException;
    
    void inserirPessoaJuridica(PessoaJuridica pessoaJuridica) throws RepositorioException;

    /**
     * Candidate insert, update and lookup take an AbstractPrestador rather than a PessoaCandidato.
     */
    void inserirPessoaCandidato(AbstractPrestador abstractPrestador) throws RepositorioException;
    
    void inserirViceSuplente(ViceSuplente viceSuplente) throws RepositorioException;

    void inserirPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    void inserirPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoaComiteFinanceiro) throws RepositorioException;

    void alterarPessoaJuridica(PessoaJuridica pessoaJuridica) throws RepositorioException;

    void alterarPessoaFisica(PessoaFisica pessoaFisica) throws RepositorioException;
    
    void alterarPessoaCandidato(AbstractPrestador abstractPrestador) throws RepositorioException;

    PessoaCandidato recuperarPessoaCandidato(AbstractPrestador abstractPrestador) throws RepositorioException;

    List<PessoaCandidato> recuperarPessoaPorCandidatura(AbstractPrestador abstractPrestador) throws RepositorioException;

    PessoaDiretorioPartidario recuperarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    void alterarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    void alterarPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoaComiteFinanceiro) throws RepositorioException;

    /**
     * Removal takes only the id, while every insert and update here takes the whole entity.
     */
    void excluir(Long id) throws RepositorioException;

    /**
     * Lists the Pessoas linked to one EntregaPrestacao.
     */
    List<Pessoa> recuperarPessoas(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(PessoaPO pessoaPO) throws RepositorioException;

    List<Prestador> recuperarPrestadorEntregasPorCpfCnpj(PessoaPO pessoaPO) throws RepositorioException;

    List<Prestador> recuperarPrestadorViceSuplenteEntregasPorTituloEleitor(PessoaPO pessoaPO) throws RepositorioException;
    
    /**
     * T is inferred from the caller's assignment, so the element type is not fixed by this
     * signature; the PrestadorPO filter carries the person type.
     */
    public <T> List<T> recuperarPrestadores(PrestadorPO prestadorPO) throws RepositorioException;

    /**
     * Each returns a single Prestador for the given candidato or diretório partidário.
     */
    Prestador recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(PessoaCandidato pessoaCandidato) throws RepositorioException;

    Prestador recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(PessoaDiretorioPartidario diretorioPartidario) throws RepositorioException;

    /**
     * Comitês financeiros are listed per diretório partidário.
     */
    List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;

    List<Pessoa> recuperarPessoasGeral(Prestador prestador) throws RepositorioException;

    List<Pessoa> recuperarPessoasGeralPor(PessoaPO pessoaPO) throws RepositorioException;

    List<ViceSuplente> recuperarViceSuplentes(Prestador prestador) throws RepositorioException;

    /**
     * Takes a primitive long, so a null id cannot be passed.
     */
    Prestador recuperarPrestadorPorId(long idPrestador) throws RepositorioException;

    void inativarViceSuplentes(ViceSuplente viceSuplente) throws RepositorioException;


}
