package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Selects DRD lists for expenses and revenues and derives the allowed espécies de recurso from the
 * DRD, the source type, the person type and the prestador's electoral bank account.
 */
@Service("servicoDRD")
public final class ServicoDRD {

    @Autowired
    private RepositorioDRD repositorioDRD;

    @Autowired
    private ServicoContaBancaria servicoContaBancaria;

    @Autowired
    private RepositorioLancamento repositorioLancamento;

    /**
     * Ajusta a implementação do repositorioDRD.
     * 
     * @param repositorioDRD
     *            - Implementação da interface.
     */
    public void setRepositorioDRD(final RepositorioDRD repositorioDRD) {
        // Replaces the injected repository, so tests or callers can supply another implementation.
        this.repositorioDRD = repositorioDRD;
    }

    /**
     * Recupera todos os <code>DRD</code> da base de dados.
     * 
     * @return - Lista de <code>DRD</code>.
     * @throws RepositorioException
     *             - Gerado pelo método <code>recuperarTodas</code> do
     *             repositório de <code>DRD</code>.
     */
    public List<DRD> recuperarTodasDRD() throws RepositorioException {
        return this.repositorioDRD.recuperarTodas();
    }

    /**
     * Recupera todos os <code>DRD</code> destinados as despesas da base de
     * dados do repositório.
     * 
     * @param tipo
     *            - Tipo de DRD de acordo com enumeração <code>TipoDRDEstimavelEnum</code>.
     * @param prestador - Prestador de contas.
     * 
     * @return - Lista de <code>DRD</code>.
     * @throws RepositorioException
     *             - Lançada quando houver algum erro no repositório de
     *             <code>DRD</code>.
     */
    public List<DRD> recuperarDRDDespesas(final TipoDRDEstimavelEnum tipo, final Prestador prestador) throws RepositorioException {
        List<DRD> lista = null;

        // tipo must not be null, because a switch on a null enum throws NullPointerException. Any
        // value not listed falls back to the full expense list.
        switch (tipo) {

            case DESPESA_DOACOES:
                lista = this.repositorioDRD.recuperarDRDDespesasDoacoes();
                break;

            case DESPESA_EVENTO:
                List<DRD> listaDRDDespesasEvento = this.repositorioDRD.recuperarDRDDespesas();

                if (listaDRDDespesasEvento != null) {
                    // List.remove uses equals and drops only the first match, so this probe
                    // removes the DRD with code 20280000 only when it compares equal to the stored
                    // entry.
                    final DRD drd = new DRD("20280000");
                    listaDRDDespesasEvento.remove(drd);
                }
                lista = listaDRDDespesasEvento;
                break;

            case DESPESA_MOVIMENTACAO_RECURSO:
                lista = this.repositorioDRD.recuperarDRDDespesaMovimentacaoRecursos();
                break;

            case DESPESA_ESTIMA:
                lista = this.repositorioDRD.recuperarDRDDespesasEstimadas(prestador);
                break;

            // RECEITA_ESTIMA is served by the combined expense/revenue estimated query for the
            // prestador.
            case RECEITA_ESTIMA:
                List<DRD> listaDRDDespesas = this.repositorioDRD
                        .recuperarDRDDespesasReceitasEstimadas(prestador);
                lista = listaDRDDespesas;
                break;

            default:
                lista = this.repositorioDRD.recuperarDRDDespesas();
                break;
        }
        return lista;
    }

    /**
     * Recupera todos os <code>DRD</code> destinados as Receitas da base de
     * dados do repositório.
     * 
     * @param prestador
     *            - Prestador de Contas.
     * 
     * @param removerDoacoesInternet
     *            - Removendo DRD de Doações pela Internet.
     * @return - Lista de <code>DRD</code>.
     * @throws RepositorioException
     *             - Gerado pelo método <code>recuperarDRDReceitas</code> do
     *             repositório de <code>DRD</code>.
     */
    public List<DRD> recuperarDRDReceitas(final Prestador prestador, final boolean removerDoacoesInternet) throws RepositorioException {

        final List<DRD> lista = this.repositorioDRD.recuperarDRDReceitas();

        if (lista != null) {
            // For a PessoaDiretorioPartidario the DRD with code 10010100 is left out of the list.
            if (prestador instanceof PessoaDiretorioPartidario) {
                if (!lista.isEmpty()) {
                    DRD drdRecursosProprios = new DRD();
                    drdRecursosProprios.setCodigo("10010100");
                    lista.remove(drdRecursosProprios);
                }
            }
            // This removal runs whenever the flag is set, even for an empty list. It only needs
            // the list to be non-null.
            if (removerDoacoesInternet) {
                DRD drd = new DRD();
                drd.setCodigo("10010400");
                lista.remove(drd);
            }

        }
        return lista;
    }

    /**
     * Recupera todos os <code>DRD</code> destinados as Receitas de evento da
     * base de dados do repositório.
     * 
     * @param prestador
     *            - Prestador de Contas.
     * @return - Lista de <code>DRD</code>.
     * @throws RepositorioException
     *             - Gerado pelo método <code>recuperarDRDReceitasEvento</code> do
     *             repositório de <code>DRD</code>.
     */
    public List<DRD> recuperarDRDReceitasEvento(final Prestador prestador) throws RepositorioException {

        final List<DRD> lista = this.repositorioDRD.recuperarDRDReceitasEvento();

        // Same rule as recuperarDRDReceitas: only a PessoaDiretorioPartidario loses the DRD with
        // code 10010100.
        if (lista != null && !lista.isEmpty() &&
                (prestador instanceof PessoaDiretorioPartidario)) {
            final DRD drdRemover = DRDFactory.criarDRDReceita("10010100");
            lista.remove(drdRemover);
        }

        return lista;
    }

    /**
     * Recupera todos os DRD destinados as Receitas não consolidadoras da base
     * de dados do repositório.
     * 
     * @return <code>List<DRD></code> - Lista de <code>DRD</code>
     * @throws RepositorioException
     *             - Gerado pelo método <code>recuperarDRDReceitasNaoConsolidadoras</code> do
     *             repositório de <code>DRD</code>.
     */
    public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
        return this.repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
    }

    /**
     * Recupera DRD da base de dados do repositório com o código informado.
     * 
     * @param codigo
     *            - Código identificador do DRD.
     * @return <code>DRD</code> - Objeto DRD recuperado.
     * @throws RepositorioException
     *             - Gerado pelo método <code>recuperarPorId</code> do
     *             repositório de <code>DRD</code>.
     */
    public DRD recuperarPorId(final String codigo) throws RepositorioException {
        return this.repositorioDRD.recuperarPorId(codigo);
    }

    /**
     * Obtém as espécies recursos de acordo com o DRD selecionado.
     * 
     * @param drd
     *            - Objeto DRD em lançamentos de Despesas/Receitas.
     * @param prestador
     *            - Prestador que está declarando prestação de contas.
     * @param valor
     *            - Valor informado.
     * @return - Lista de <code>EspecieRecurso</code> relacionada com o DRD.
     * @throws RepositorioException
     *             - Lançada quando houver algum erro no repositório.
     */
    public List<EspecieRecurso> recuperarEspecieRecursos(final DRD drd, final Prestador prestador, final BigDecimal valor)
            throws RepositorioException {

        // The overload checks drd and prestador first, so drd is known to be non-null before
        // isDRDSaqueCompensacaoFuncoCaixa is called.
        final List<EspecieRecurso> lista = this.recuperarEspecieRecursos(drd, null, null, prestador);

        if (drd.isDRDSaqueCompensacaoFuncoCaixa() && lista != null) {
            if (valor != null) {
                // For this DRD the sign of valor decides the result. Positive removes species "4".
                // Negative replaces the whole list with just species "4". Zero or null leaves the
                // list unchanged. For example, valor -50.00 yields only "4", and 50.00 yields the
                // list without "4".
                if (BigDecimal.ZERO.compareTo(valor) < 0) {
                    EspecieRecurso especieRecurso = new EspecieRecurso();
                    especieRecurso.setCodigo("4");
                    lista.remove(especieRecurso);
                } else if (BigDecimal.ZERO.compareTo(valor) > 0) {
                    lista.clear();

                    EspecieRecurso especieRecurso = new EspecieRecurso("4", "Depósito em espécie");

                    lista.add(especieRecurso);
                }
            }
        }

        return lista;
    }

    /**
     * Obtém as espécies recursos de acordo com o DRD selecionado.
     * 
     * @param drd
     *            - Objeto DRD em lançamentos de Despesas/Receitas.
     * @param tipoFonteOrigemEnum
     *            - Tipo de Fonte.
     * @param tipoPessoa
     *            - Tipo de Pessoa.
     * @param prestador
     *            - Prestador que está declarando prestação de contas.
     * @return - Lista de <code>EspecieRecurso</code> relacionada com o DRD.
     * @throws RepositorioException
     *             - Lançada quando houver algum erro no repositório.
     */
    public List<EspecieRecurso> recuperarEspecieRecursos(final DRD drd, final TipoFonteOrigemEnum tipoFonteOrigemEnum, final TipoPessoaEnum tipoPessoa,
            final Prestador prestador) throws RepositorioException {

        // Both arguments are required. A missing one is reported before any repository or
        // bank-account lookup.
        ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador de contas");
        ErroUtils.verificarObjetoObrigatorio(drd, "DRD para recuperar as espécies recursos");

        // Inicialmente recupera a lista de espécies recursos do drd
        List<EspecieRecurso> lista = this.repositorioLancamento.recuperarEspecieRecursos(drd);

        // Verifica se o prestador tem conta bancária eleitoral para a fonte
        // informada
        boolean hasContaBancaria = this.servicoContaBancaria.hasContaBancariaEleitoral(prestador, tipoFonteOrigemEnum);

        // Quando não tiver conta bancária eleitoral, recupera a lista de
        // recursos somente para a conta SEM movimentação financeira
        if (!hasContaBancaria) {
            // Without an electoral bank account for the source, the list is replaced by the list
            // for accounts with no financial movement. With an account, a movimentação-de-recursos
            // DRD gets its own fixed list instead of the per-DRD one.
            lista = this.repositorioLancamento.recuperarEspecieRecursosSemContaBancaria(drd);
        } else if (drd.isDRDMovimentacaoRecursos()) {
            lista = this.repositorioLancamento.recuperarEspecieRecursosMovimentacaoRecursos();
        }

        // Tratar o DRD em cima da lista recuperada
        lista = this.tratarDRD(drd, lista, hasContaBancaria, tipoFonteOrigemEnum, tipoPessoa, prestador);

        return lista;
    }

    /**
     * Tratar os DRD.
     * 
     * @param drd
     *            - Objeto DRD.
     * @param lista
     *            - Lista de <code>EspecieRecurso</code> relacionada com o DRD.
     * @param hasContaBancaria
     *            - Possui conta bancária.
     * @param tipoFonteOrigemEnum
     *            - Tipo de fonte de origem Recurso.
     * @param tipoPessoa
     *            - Tipo de Pessoa.
     * @param prestador
     *            - Prestador de contas.
     * @return - Tipo de lista.
     */
    private List<EspecieRecurso> tratarDRD(final DRD drd, final List<EspecieRecurso> lista, final boolean hasContaBancaria,
            final TipoFonteOrigemEnum tipoFonteOrigemEnum, final TipoPessoaEnum tipoPessoa, final Prestador prestador) {
        // The rules run in a fixed order. Two of them return a new list and skip everything after
        // them, including the final removal of species "2".
        if (drd != null) {
            final boolean naoTemContaBancaria = !hasContaBancaria;

            // Regra: Doações pela internet sem conta bancária eleitoral
            // retornam a lista vazia.
            if (drd.isDRDDoacoesPelaInternet() && naoTemContaBancaria) {
                // A new empty list is returned instead of the repository list, so the caller sees
                // no species at all.
                return new ArrayList<EspecieRecurso>();
            }

            boolean isFundoPartidario = TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(tipoFonteOrigemEnum);

            // retira a espécie 11, exceto para direção partidária com recurso
            // de partido político do fundo partidário
            if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador) && drd.isDRDRecursoPartidoPolitico()) {
                if (!isFundoPartidario) {
                    EspecieRecurso especieRecurso = new EspecieRecurso();
                    especieRecurso.setCodigo("11");
                    lista.remove(especieRecurso);
                }

            } else {
                EspecieRecurso especieRecurso = new EspecieRecurso();
                especieRecurso.setCodigo("11");
                lista.remove(especieRecurso);
            }

            EspecieRecurso especieRecurso = new EspecieRecurso();
            especieRecurso.setCodigo("8");
            // Species "8" survives only for the encargos financeiros, impostos/contribuições/taxas
            // and multas eleitorais DRDs.
            if (!(drd.isDRDEncargosFinanceiros() || drd.isDRDImpostosContribuicaoTaxas() || drd.isDRDMultasEleitorais())) {
                lista.remove(especieRecurso);
            }

            // Abaixo estão os tipos de comportamento especifico do doador
            // (pessoa jurídica, partido, outros candidatos ou comitês).
            final boolean isCandidatoComitePartido = drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursoOutrosCandidatosComites();

            // A pessoa jurídica DRD, a partido or candidato/comitê DRD, or a JURIDICA person type
            // enables the cheque rules below.
            final boolean permiteCheque = drd.isDRDRecursoPessoaJuridica() || isCandidatoComitePartido || TipoPessoaEnum.JURIDICA.equals(tipoPessoa);
            if (permiteCheque) {
                // Fundo partidário without an electoral account, from a partido or
                // candidato/comitê, gets a fixed list of "0" Cheque and "2" Estimado, whatever the
                // repository returned.
                if (isFundoPartidario && naoTemContaBancaria && isCandidatoComitePartido) {
                    // Cheque e Estimado.
                    final List<EspecieRecurso> listaCheque = new ArrayList<>();

                    especieRecurso = new EspecieRecurso();
                    especieRecurso.setCodigo("0");
                    especieRecurso.setDescricao("Cheque");
                    listaCheque.add(especieRecurso);

                    especieRecurso = new EspecieRecurso();
                    especieRecurso.setCodigo("2");
                    especieRecurso.setDescricao("Estimado");
                    listaCheque.add(especieRecurso);

                    return listaCheque;
                }

                // Partido and candidato/comitê DRDs lose species "7". A pessoa jurídica DRD keeps
                // it.
                if (isCandidatoComitePartido) {
                    // Retirar espécie 7.
                    especieRecurso = new EspecieRecurso();
                    especieRecurso.setCodigo("7");
                    lista.remove(especieRecurso);
                }
            }

            // The comercialização de bens / realização de eventos DRD never offers species "2".
            if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
                // Retirar Estimado.
                especieRecurso = new EspecieRecurso();
                especieRecurso.setCodigo("2");
                lista.remove(especieRecurso);
            }
        }

        return lista;
    }

    /**
     * Método que recupera a lista de DRD para o Bem e/ou Serviço.
     * 
     * @param prestador - Objeto de Prestador de Contas.
     * @return - Uma Lista de DRD.
     * @throws RepositorioException - Repositório Exception.
     */
    public List<DRD> recuperarDRDBemServico(final Prestador prestador) throws RepositorioException {
        return this.repositorioDRD.recuperarDRDBemServico(prestador);
    }
}
