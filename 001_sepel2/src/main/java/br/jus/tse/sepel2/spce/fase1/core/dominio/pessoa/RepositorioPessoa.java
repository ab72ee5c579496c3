package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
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

/**
 * Every PessoaPO passed here has CPF, CNPJ and textoBusca either null or already run through the
 * unmasking and blank removal, because those private fields are written only by their setters. The
 * generic recuperarPrestadores and recuperarCandidatosDirecaoPartidaria let the caller choose the
 * element type without a check, so a mismatched type fails with ClassCastException when an element
 * is read. recuperarPrestadorPorId takes a primitive long, so passing a null Long fails on
 * unboxing before the call.
 */
public interface RepositorioPessoa extends RepositorioSpceBase<Pessoa> {
    
    /**
     * Recupera pessoa pelo cpf.
     */
    List<Pessoa> recuperarPessoaPorCpf(PessoaPO po) throws RepositorioException;
    
    /**
     * Recupera pessoa pelo cpf e cargo.
     */
    Pessoa recuperarPessoaPorCpfCargo(PessoaPO po) throws RepositorioException;
    
    /**
     * Recupera pessoa pelo título de eleitor.
     */
    List<Pessoa> recuperarPessoaPorTituloEleitor(PessoaPO po) throws RepositorioException;
    
    /**
     * Recupera pessoa pelo título de eleitor e cargo.
     */
    Pessoa recuperarPessoaPorTituloEleitorCargo(PessoaPO po) throws RepositorioException;
    
    /**
     * Recupera Pessoa pelo CNPJ.
     */
    Pessoa recuperarPessoaPorCnpj(PessoaPO po) throws RepositorioException;

    /**
     * Recupera Pessoa pelo numero do CRC.
     */
    Pessoa recuperarPessoaPorCRC(PessoaPO po) throws RepositorioException;

    /**
     * Recupera Pessoa pelo numero da OAB.
     */
    Pessoa recuperarPessoaPorOAB(PessoaPO po) throws RepositorioException;
    
    void inserirPessoaFisica(PessoaFisica pessoa) throws RepositorioException;
    
    void inserirPessoaJuridica(PessoaJuridica pessoa) throws RepositorioException;
    
    /**
     * Takes the AbstractPrestador supertype, as do alterarPessoaCandidato and
     * recuperarPessoaCandidato, so any prestador subtype compiles here, not only a candidate.
     */
    void inserirPessoaCandidato(AbstractPrestador pessoa) throws RepositorioException;
    
    void inserirViceSuplente(ViceSuplente pessoaViceSuplente) throws RepositorioException;

    void inserirPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoa) throws RepositorioException;

    void inserirPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoa) throws RepositorioException;
    
    void alterarPessoaJuridica(PessoaJuridica pessoa) throws RepositorioException;
    
    void alterarPessoaFisica(PessoaFisica pessoa) throws RepositorioException;
    
    void alterarPessoaCandidato(AbstractPrestador pessoa) throws RepositorioException;
    
    /**
     * Returns one PessoaCandidato. recuperarPessoaPorCandidatura below returns the full list for
     * the same argument type.
     */
    PessoaCandidato recuperarPessoaCandidato(AbstractPrestador pessoa) throws RepositorioException;
    
    /**
     * Recupera pessoas candidatas pelo prestador.
     */
    List<PessoaCandidato> recuperarPessoaPorCandidatura(AbstractPrestador pessoa) throws RepositorioException;
    
    /**
     * The argument type serves both as the lookup key and as the result type.
     */
    PessoaDiretorioPartidario recuperarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoa) throws RepositorioException;
    
    void alterarPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorio) throws RepositorioException;
    
    void alterarPessoaComiteFinanceiro(PessoaComiteFinanceiro pessoaComite) throws RepositorioException;

    /**
     * Exclui a pessoa representada pelo identificador.
     * 
     * @param idPessoa
     *            identificador da pessoa.
     * @throws RepositorioException
     *             em caso de erro.
     */
    void excluir(Long idPessoa) throws RepositorioException;
    
    /**
     * Recupera pessoas pela entrega da prestação.
     */
    List<Pessoa> recuperarPessoas(EntregaPrestacao entrega) throws RepositorioException;
    
    /**
     * Recupera pessoa da entrega de prestação pelo CPF/CNPJ.
     */
    List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(PessoaPO po) throws RepositorioException;

    /**
     * Recupera os prestadores das entregas de prestações pelo cpf/cnpj.
     */
    List<Prestador> recuperarPrestadorEntregasPorCpfCnpj(PessoaPO po) throws RepositorioException;

    /**
     * Recupera os prestadores e vice-suplentes das entregas de prestações pelo título de eleitor.
     */
    List<Prestador> recuperarPrestadorViceSuplenteEntregasPorTituloEleitor(PessoaPO po) throws RepositorioException;

    /**
     * Recupera a lista de prestadores conforme o filtro.
     */
    <T> List<T> recuperarPrestadores(PrestadorPO po) throws RepositorioException;

    /**
     * Recupera a lista de candidatos à direção partidária.
     */
    <T> List<T> recuperarCandidatosDirecaoPartidaria() throws RepositorioException;

    /**
     * Both lookups return a single Prestador, so the caller sees at most one match from other
     * entregas de prestação.
     */
    Prestador recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(PessoaCandidato pessoaCandidato) throws RepositorioException;
    
    Prestador recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;
    
    /**
     * Returns a list, unlike the single-result lookups above.
     */
    List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException;
    
    /**
     * Recupera as pessoas do prestador.
     */
    List<Pessoa> recuperarPessoasGeral(final Prestador prestador) throws RepositorioException;
    
    /**
     * Recupera as pessoas conforme os campos de pesquisa informados.
     */
    List<Pessoa> recuperarPessoasGeralPor(PessoaPO po) throws RepositorioException;

    /**
     * Recupera as pessoas vice-suplentes.
     * 
     * @param prestador
     *              prestador da entrega de prestação
     * @return as pessoas vice-suplentes
     * @throws RepositorioException
     *             em caso de erro.
     */
    List<ViceSuplente> recuperarViceSuplentes(Prestador prestador) throws RepositorioException;

    /**
     * Recupera as pessoas por despesa.
     */
    List<Pessoa> recuperarPorDespesa(Despesa despesa) throws RepositorioException;

    /**
     * Recupera o prestador por ID.
     * 
     * @param id
     *            identificador do prestador.
     * @return o prestador por Id
     * @throws RepositorioException
     *             em caso de erro.
     */
    Prestador recuperarPrestadorPorId(long id) throws RepositorioException;

    void inativarViceSuplentes(ViceSuplente prestador) throws RepositorioException;

    /**
     * Recupera o prestador candidato direção partidária por número de controle
     */
    Pessoa recuperarCandidatoDirecaoPartidariaPorNumeroControle(String numeroControle) throws RepositorioException;
    
    /**
     * Recupera CPFs de pessoas físicas referenciadas em classes filhas de Rateio que estejam sendo utilizados em
     * outras entregas de prestação de contas.
     * 
     * @param receitaOriginal
     *              A receita original alterada
     * @return a lista com CPFs.
     */
    List<String> recuperarPessoaRateioRateioVinculadasOutrasEntidades(Receita receitaOriginal) throws RepositorioException;

    /**
     * List counterpart of excluir(Long). Ids are boxed here, unlike the primitive long of
     * recuperarPrestadorPorId.
     */
    void excluirPessoasPorId(List<Long> idPessoasExcluir) throws RepositorioException;
    
    /**
     * Returns a list like recuperarPessoaPorCpf, so callers must handle several results for one
     * CPF.
     */
    List<Pessoa> recuperarPessoaMembroPorCpf(PessoaPO po) throws RepositorioException;
}
