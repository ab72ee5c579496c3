/*
 * Spring service "aplicacaoReceita" that gives callers one entry point for revenue (Receita)
 * operations. Every public method hands its arguments to one of six field-injected domain
 * services, mostly ServicoReceita and ServicoDRD, and adds a transaction boundary: read-only for
 * queries and read-write for insert, change, delete and import. Only two methods do more than
 * forward: recuperarPorId loads a receipt and then fills its air-ticket data through
 * ServicoBemServico, and the one-argument recuperarDRDReceitas works out the internet-donation
 * flag from the bank-account service. Methods without @Transactional join the caller's
 * transaction, if there is one, or run without one.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoImportacaoLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered under the explicit name "aplicacaoReceita", so lookups by name depend on
 * this string and not on the class name.
 */
@Service("aplicacaoReceita")
public class AplicacaoReceita implements Aplicacao {

    /**
     * All six services are injected by Spring into private fields. An instance built with new
     * outside the container has them null, except servicoReceita, which can also be set through
     * its setter.
     */
    @Autowired
    private ServicoDRD servicoDRD;

    @Autowired
    private ServicoReceita servicoReceita;

    @Autowired
    private ServicoDespesa servicoDespesa;

    @Autowired
    private ServicoImportacaoLancamento servicoImportacaoLancamento;

    @Autowired
    private ServicoLancamentoFavorito servicoLancamentoFavorito;

    @Autowired
    private ServicoBemServico servicoBemServico;

    /**
     * The four filters are passed unchanged to ServicoDRD, so how a null DRD, source type or
     * person type is handled is decided there.
     */
    @Transactional(readOnly = true)
    public List<EspecieRecurso> recuperarEspecieRecursos(final DRD drd, final TipoFonteOrigemEnum tipoFonteOrigemEnum,
            final TipoPessoaEnum tipoPessoa, final Prestador prestador) throws RepositorioException {
        return this.servicoDRD.recuperarEspecieRecursos(drd, tipoFonteOrigemEnum, tipoPessoa, prestador);
    }

    @Transactional(readOnly = true)
    public Receita recuperarPorId(final long id) throws RepositorioException {
        // The lookup and the air-ticket loading below run inside the same read-only transaction.
        // The receipt is passed on exactly as ServicoReceita returns it.
        Receita receita = this.servicoReceita.recuperarReceitaPorId(id);

        // The receipt needs this second step because its air-ticket data comes from
        // ServicoBemServico and not from the receipt lookup itself.
        this.carregarDadosPassagemAerea(receita);

        return receita;
    }

    /**
     * The helper takes AbstractLancamento rather than Receita, so it can serve any lancamento type
     * that ServicoBemServico accepts.
     */
    private void carregarDadosPassagemAerea(final AbstractLancamento lancamento) {
        this.servicoBemServico.carregarDadosPassagemAerea(lancamento);
    }

    @Transactional(readOnly = true)
    public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
        return this.servicoReceita.recuperarTipoDocumentos();
    }

    @Transactional(readOnly = true)
    public List<TipoBem> recuperarTipoBens() throws RepositorioException {
        return this.servicoReceita.recuperarTipoBens();
    }

    /**
     * The insert runs in a read-write transaction. By Spring's default, only unchecked exceptions
     * and Errors roll it back.
     */
    @Transactional
    public void inserirReceita(final Receita receita, final Prestador prestador) throws RepositorioException {
        this.servicoReceita.inserirReceita(receita, prestador);
    }

    @Transactional
    public void alterarReceita(final Receita receita, final Prestador prestador) throws RepositorioException {
        this.servicoReceita.alterarReceita(receita, prestador);
    }

    /**
     * This overload lets the caller choose directly whether internet donations are removed from
     * the DRD list.
     */
    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDReceitas(final Prestador prestador, final boolean removerDoacoesInternet)
            throws RepositorioException {
        return this.servicoDRD.recuperarDRDReceitas(prestador, removerDoacoesInternet);
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDReceitas(final Prestador prestador) throws RepositorioException {
        // The flag is the negation of hasContaBancariaEleitoral. For example, a prestador with no
        // electoral bank account gets true, and internet donations are removed from the list; a
        // prestador with one gets false, and they are kept.
        return this.servicoDRD.recuperarDRDReceitas(prestador,
                !this.servicoReceita.getServicoContaBancaria().hasContaBancariaEleitoral(prestador));
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDReceitasEvento(final Prestador prestador) throws RepositorioException {
        return this.servicoDRD.recuperarDRDReceitasEvento(prestador);
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
        return this.servicoDRD.recuperarDRDReceitasNaoConsolidadoras();
    }

    @Transactional(readOnly = true)
    public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(final DRD drd, final Prestador prestador)
            throws RepositorioException {
        return this.servicoReceita.recuperarTotalParcialReceitaPorDrd(drd, prestador);
    }

    /**
     * The delete is forwarded to excluirReceita, with the prestador supplied so the service can
     * act in its context.
     */
    @Transactional
    public void excluir(final Receita receita, final Prestador prestador) throws RepositorioException {
        this.servicoReceita.excluirReceita(receita, prestador);
    }

    /**
     * Only servicoReceita has a setter, so it is the only dependency that can be replaced without
     * field injection.
     */
    public void setServicoReceita(final ServicoReceita servicoReceita) {
        this.servicoReceita = servicoReceita;
    }

    @Transactional(readOnly = true)
    public List<Receita> recuperarReceitaTodas(final Prestador prestador) throws RepositorioException {
        return this.servicoReceita.recuperarReceitaTodos(prestador);
    }

    @Transactional(readOnly = true)
    public List<Receita> recuperarReceitaTodasPorDRD(final DRD drd, final Prestador prestador)
            throws RepositorioException {
        return this.servicoReceita.recuperarReceitaTodasPorDRD(drd, prestador);
    }

    @Transactional(readOnly = true)
    public ListaPaginada<Receita> recuperarReceitasPorDRD(final DRD drd, final Prestador prestador,
            final RecuperarTodosPO po) throws RepositorioException {
        // Paging and filtering come entirely from the RecuperarTodosPO, and the result is returned
        // as a ListaPaginada.
        return this.servicoReceita.recuperarReceitasPorDRD(drd, prestador, po);
    }

    @Transactional(readOnly = true)
    public DRD recuperarDrdPorId(final String codigo) throws RepositorioException {
        return this.servicoDRD.recuperarPorId(codigo);
    }

    @Transactional(readOnly = true)
    public List<PessoaCandidato> recuperarCandidatoViceSuplentes(final Prestador prestador) throws RepositorioException {
        return this.servicoReceita.recuperarCandidatoViceSuplentes(prestador);
    }

    @Transactional(readOnly = true)
    public List<Partido> recuperarPartidosCandidatoViceSuplentes(final Prestador prestador) throws RepositorioException {
        return this.servicoReceita.recuperarPartidosCandidatoViceSuplentes(prestador);
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDNaturezaRecursos(final Prestador prestador) throws RepositorioException {
        // The list is fetched through the expense-DRD query, and the RECEITA_ESTIMA type decides
        // which DRDs come back.
        return this.servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.RECEITA_ESTIMA, prestador);
    }

    @Transactional(readOnly = true)
    public List<String> recuperarPrefixosRecibos(final Prestador prestador) throws RepositorioException {
        return this.servicoReceita.recuperarPrefixosRecibos(prestador);
    }

    /**
     * Internet donations are imported from a plain java.io.File in one write transaction. Unlike
     * the crowdfunding import below, no Notificacao is passed.
     */
    @Transactional
    public void importarDoacoesInternet(final File arquivo, final Prestador prestador) {
        this.servicoImportacaoLancamento.importarDoacoesInternet(arquivo, prestador);
    }

    @Transactional
    public void importarDoacoesFinanciamentoColetivo(final Arquivo arquivo, final Prestador prestador,
            final Notificacao notificacao) {
        // The crowdfunding import takes a stored Arquivo and a Notificacao that the import service
        // receives for reporting.
        this.servicoImportacaoLancamento.importarDoacoesFinanciamentoColetivo(arquivo, prestador, notificacao);
    }

    @Transactional
    public void inserirLancamentoFavorito(final Receita receita, final Prestador prestador, final String descricao)
            throws RepositorioException {
        // A receipt is saved as a favourite under the given description for this prestador.
        this.servicoLancamentoFavorito.inserir(receita, prestador, descricao);
    }

    @Transactional
    public void excluirLancamentoFavorito(final LancamentoFavorito lacamentoFavorito) throws RepositorioException {
        this.servicoLancamentoFavorito.excluir(lacamentoFavorito);
    }

    @Transactional(readOnly = true)
    public List<FonteAvaliacao> recuperarFonteAvaliacoes() throws RepositorioException {
        return this.servicoReceita.recuperarFonteAvaliacoes();
    }

    @Transactional(readOnly = true)
    public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
        return this.servicoReceita.recuperarModeloDocumentos();
    }

    /**
     * Validation runs in a read-only transaction, so it can read data but is not meant to write
     * it.
     */
    @Transactional(readOnly = true)
    public void validarBemServico(final BemServico bemServico, final Prestador prestador) throws RepositorioException {
        this.servicoReceita.validarBemServico(bemServico, prestador);
    }

    public void validarExcluirBemServico(final BemServico bemServico) throws RepositorioException {
        this.servicoReceita.validarExcluirBemServico(bemServico);
    }

    public void validarPessoaRateioDoadorOriginario(final Prestador prestador, final PessoaJuridica doadorTerceiro,
            final PessoaRateio pessoaRateio, final boolean financiamento, final Date dataReceita) {
        // All five values, including the financiamento flag and the receipt date, are forwarded
        // unchanged.
        this.servicoReceita.validarPessoaRateioDoadorOriginario(prestador, doadorTerceiro, pessoaRateio, financiamento,
                dataReceita);
    }

    /**
     * The prefix is generated outside any transaction declared here, while
     * recuperarPrefixosRecibos above lists existing prefixes in a read-only transaction.
     */
    public String gerarPrefixoRecibo(final Prestador prestador) {
        return this.servicoReceita.gerarPrefixoRecibo(prestador);
    }

    @Transactional
    public void cancelarDevolucao(final Receita receita, final Prestador prestador) throws RepositorioException {

        // Cancelling a refund is handled by ServicoDespesa, not ServicoReceita, even though it is
        // called with a Receita.
        this.servicoDespesa.cancelarDevolucao(receita, prestador);

    }

    public List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivo(final Prestador prestador)
            throws RepositorioException {
        return this.servicoReceita.recuperarEspecieRecursosFinanciamentoColetivo(prestador);
    }

    public List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivoDoacoes(final Prestador prestador)
            throws RepositorioException {
        return this.servicoReceita.recuperarEspecieRecursosFinanciamentoColetivoDoacoes(prestador);
    }

    @Transactional
    public void excluirPorArquivo(final Arquivo arquivo, final Prestador prestador) throws RepositorioException {
        // Receipts are deleted by the Arquivo they came from, inside a single write transaction.
        this.servicoReceita.excluirPorArquivo(arquivo, prestador);
    }

}
