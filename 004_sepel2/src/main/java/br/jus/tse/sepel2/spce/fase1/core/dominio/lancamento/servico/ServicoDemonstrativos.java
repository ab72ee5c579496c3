/*
 * Builds the report objects for one prestador's accounts submission and checks whether a
 * leftover-campaign-funds bank account is required. Most public methods first check that the
 * prestador carries a submission id. They then fill a report object from RepositorioLancamento
 * queries, or from other services, keyed by that id. The receipts-and-expenses report is the only
 * one with arithmetic: it loads revenue and expense rows, adds synthesized "other revenue" rows,
 * and sums them into lettered subtotals. The leftover-account check reuses that report. Other
 * paths read a delivery-receipt file, export query results to CSV after validation, and build the
 * submission extract, calling itself once for each financial committee of a party directorate.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.membro.MembroDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.CsvPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.RepositorioEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExportarCsvEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaProcessador;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe que representa o Serviço de Demonstrativos.
 */
@Service("servicoDemonstrativos")
public class ServicoDemonstrativos {

    /**
     * Used only by recuperarUeParaReciboEntregaPrestacao, to replace the Ue read from a
     * delivery-receipt file with the one loaded by its code.
     */
    @Autowired
    private RepositorioUe repositorioUe;

    /**
     * Source of nearly every report row in this class; each query is keyed by the submission id
     * taken from the prestador.
     */
    @Autowired
    private RepositorioLancamento repositorioLancamento;

    /**
     * Used only to load the event shown in the commercialization-result report.
     */
    @Autowired
    private RepositorioEvento repositorioEvento;

    /**
     * Looks up DRD records by code, so that synthesized revenue rows get the printable code and
     * description of their DRD.
     */
    @Autowired
    private ServicoDRD servicoDRD;

    /**
     * Supplies the electoral accounts for the qualification and reconciliation reports, and the
     * leftover-funds accounts for the sobra check.
     */
    @Autowired
    private ServicoContaBancaria servicoContaBancaria;

    /**
     * Supplies resource movements filtered by a DRD built in DRDFactory, for the cash-fund and
     * transfer-between-accounts reports.
     */
    @Autowired
    private ServicoDespesa servicoDespesa;

    /**
     * Looked up once per electoral account while building the reconciliation report.
     */
    @Autowired
    private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

    /**
     * Provides the financial committees of a party directorate and the vice/suplente records of a
     * prestador.
     */
    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    /**
     * Provides all members for the qualification report and the signing members for the extract.
     */
    @Autowired
    private ServicoMembro servicoMembro;

    /**
     * Runs the export in each of the five exportarCsv methods and returns its count.
     */
    @Autowired
    private RepositorioEntregaPrestacao repositorioEntregaPrestacao;

    /**
     * Verificar a obrigatoriedade da Conta Bancaria de Sobra de Campanha.
     *
     * @param prestador
     *            prestador
     * @return ResultadoValidacao
     * @throws RepositorioException
     *             caso nao encontre a entidade no banco de dados.
     */
    public ResultadoValidacao verificarObrigatoriedadeContaSobraCampanha(
            final Prestador prestador) throws RepositorioException {
        // Starts empty. A prestador that is neither a candidate nor a party directorate gets this
        // result back with no messages at all.
        final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

        // A candidate is checked on its own figures. The boolean result is passed together with
        // the message to the two-argument adicionarMensagemErro overload instead of being tested
        // here.
        if (prestador instanceof PessoaCandidato) {
            resultadoValidacao
                    .adicionarMensagemErro(
                            this.verificarObrigatoriedadeContaSobraCampanhaIndividual(prestador),
                            "O candidato possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
        } else if (EntregaPrestacaoHelper
                .isPrestadorDirecaoPartidaria(prestador)) {
            // This cast relies on isPrestadorDirecaoPartidaria having accepted the prestador in
            // the condition above.
            final PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
            // A directorate is not checked on its own figures. Each of its financial committees is
            // checked separately, and each committee that needs the account adds its own message
            // with the committee name.
            final List<PessoaComiteFinanceiro> comites = this.servicoEntregaPrestacao
                    .recuperarComitesFinanceiros(pessoaDiretorioPartidario);
            // A null committee list is treated like an empty one, so the result comes back without
            // errors.
            if (comites != null) {
                for (final PessoaComiteFinanceiro comite : comites) {
                    if (this
                            .verificarObrigatoriedadeContaSobraCampanhaIndividual(comite)) {
                        resultadoValidacao
                                .adicionarMensagemErro(
                                        "O "
                                                + comite.getNome()
                                                + " possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
                    }
                }
            }
        }
        return resultadoValidacao;

    }

    /**
     * Verificar a obrigatoriedade da Conta Bancaria de Sobra de Campanha Para
     * um Prestador Individual (Candidado ou Comite Financeiro).
     *
     * @param prestador
     *            Prestador
     * @return true caso nao encontre a conta sobra de campanha
     * @throws RepositorioException
     *             caso nao encontre a entidade no banco de dados.
     */
    private boolean verificarObrigatoriedadeContaSobraCampanhaIndividual(
            final Prestador prestador) throws RepositorioException {

        // Builds the whole receipts-and-expenses report just to read one balance. Every query of
        // that report runs for each prestador checked, and the prestador must carry a submission
        // id or calcularDemonstrativoReceitasDespesas rejects it.
        final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = this
                .calcularDemonstrativoReceitasDespesas(prestador);

        final BigDecimal saldoSobra = demonstrativoReceitasDespesas
                .getValorSaldoSobraFinanceiraCampanha();

        // Only a strictly positive balance makes the account required. With a balance of 0.01 and
        // no leftover account the method returns true. With zero, a negative value or null, the
        // accounts are never queried and the method returns false.
        if ((saldoSobra != null) && (BigDecimal.ZERO.compareTo(saldoSobra) < 0)) {
            final List<ContaBancaria> recuperarContasSobraCampanha = this.servicoContaBancaria
                    .recuperarContasSobraCampanha(prestador);

            // Se lista vazia e saldoSobra maior que zero, obrigatorio
            return (recuperarContasSobraCampanha == null)
                    || (recuperarContasSobraCampanha.size() == 0);
        }
        return false;
    }

    /**
     * Calcula o demonstrativo de receitas e despesas.
     *
     * @param prestador
     *            prestador
     * @return DemonstrativoReceitasDespesas
     * @throws RepositorioException
     *             RepositorioException
     */
    public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(
            final Prestador prestador) throws RepositorioException {
        // Runs before anything else, so the id read on the next lines belongs to a prestador that
        // passed this check.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = new DemonstrativoReceitasDespesas();

        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final LancamentoPO po = new LancamentoPO();
        po.setIdEntregaPrestacao(idEntregaPrestacao);

        // The repository revenue rows form the base of the report. prepararOutrasReceitas then
        // adds its synthesized rows to the same report.
        demonstrativoReceitasDespesas.setReceitas(this.repositorioLancamento
                .recuperarReceitasDRD(idEntregaPrestacao));

        // Must run before prepararTotaisReceitas. The totals read codes 10030000 and 20280000,
        // which this step adds, so reversing the two calls would leave those amounts out of
        // subtotals A and B.
        this.prepararOutrasReceitas(demonstrativoReceitasDespesas,
                idEntregaPrestacao);
        this.prepararTotaisReceitas(demonstrativoReceitasDespesas);

        // The expense totals are computed over this list after one code has been removed from it;
        // see prepararTotaisDespesas.
        demonstrativoReceitasDespesas.setDespesas(this.repositorioLancamento
                .recuperarDespesasDRD(idEntregaPrestacao));

        // Needs the expense list set on the line above, since it reads the list back from the
        // report.
        this.prepararTotaisDespesas(demonstrativoReceitasDespesas, prestador);

        // Defaults to zero and is replaced only when the query returns a row. A row whose total is
        // null also leaves zero.
        demonstrativoReceitasDespesas
                .setValorTotalDoacoesOutrosBensServicos(BigDecimal.ZERO);
        DrdDTO drdDoacoesOutrosBensServicos = this.repositorioLancamento
                .recuperarDespesaDRDDoacaoOutroBensServicos(idEntregaPrestacao);
        if (drdDoacoesOutrosBensServicos != null) {
            demonstrativoReceitasDespesas.setValorTotalDoacoesOutrosBensServicos(
                    drdDoacoesOutrosBensServicos.getValorTotal() == null ? BigDecimal.ZERO
                            : drdDoacoesOutrosBensServicos.getValorTotal());
        }

        // Stored exactly as the repository returns it. Unlike the neighbouring values, there is no
        // mapping from null to zero here.
        BigDecimal valorTotalReceitasDRDBensMateriaisPermanentesImobilizados = this.repositorioLancamento
                .calcularValorTotalReceitasDRDBensMateriaisPermanentesImobilizados(
                        idEntregaPrestacao);
        demonstrativoReceitasDespesas
                .setValorTotalImobilizadoBensMateriaisPermanentes(valorTotalReceitasDRDBensMateriaisPermanentesImobilizados);

        // Same pattern as the donations of other goods and services above: zero first, overwritten
        // only by a returned row with a non-null total.
        demonstrativoReceitasDespesas
                .setValorTotalImobilizadoDoacoesBensPermanantes(BigDecimal.ZERO);
        DrdDTO drdDoacaoBensPermanantesCandidatoComite = this.repositorioLancamento
                .recuperarDespesaDRDDoacaoBensPermanantesCandidatoComite(idEntregaPrestacao);
        if (drdDoacaoBensPermanantesCandidatoComite != null) {
            demonstrativoReceitasDespesas
                    .setValorTotalImobilizadoDoacoesBensPermanantes(drdDoacaoBensPermanantesCandidatoComite
                            .getValorTotal() == null ? BigDecimal.ZERO
                            : drdDoacaoBensPermanantesCandidatoComite
                                    .getValorTotal());
        }

        // A null result from the query is stored as zero.
        BigDecimal valorDoacaoComercializacaoAlienacaoBensPermanentes = this.repositorioLancamento
                .recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes(idEntregaPrestacao);

        demonstrativoReceitasDespesas
                .setValorTotalComercializacaoAlienacaoBensPermanentes(valorDoacaoComercializacaoAlienacaoBensPermanentes == null ? BigDecimal.ZERO
                        : valorDoacaoComercializacaoAlienacaoBensPermanentes);

        // A null result is stored as zero, like the commercialization value above.
        BigDecimal valorReceitaDRDPermanentesRONI = this.repositorioLancamento
                .recuperarReceitaDRDPermanentesRONI(idEntregaPrestacao);

        demonstrativoReceitasDespesas
                .setValorReceitaDRDPermanentesRONI(valorReceitaDRDPermanentesRONI == null ? BigDecimal.ZERO
                        : valorReceitaDRDPermanentesRONI);

        // Always zero in this report; no query feeds this value.
        demonstrativoReceitasDespesas
                .setValorTotalRONINAOFinanceiro(BigDecimal.ZERO);

        return demonstrativoReceitasDespesas;
    }

    /**
     * Prepare os totais de receitas.
     *
     * @param demonstrativoReceitasDespesas
     *            demonstrativoReceitasDespesas
     */
    private void prepararTotaisReceitas(
            final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas) {
        // Only eight fixed codes are summed, and any other key in the map is ignored. The
        // synthesized 10030000 row already holds the sum of the three rows that
        // prepararOutrasReceitas combines, so those three rows are not counted again on their own.
        final Map<String, DrdDTO> receitas = demonstrativoReceitasDespesas
                .getReceitasMap();

        BigDecimal valorSubTotalReceitasEstimado = BigDecimal.ZERO;
        BigDecimal valorSubTotalReceitasFinanceiro = BigDecimal.ZERO;

        // A null map leaves both subtotals at zero, and C is then zero as well.
        if (receitas != null) {

            final String[] codigosDRD = { "10010100", "10010200", "10010300", "10040000",
                    "10020000", "10010400", "10030000", "20280000", };

            // A code with no entry in the map yields a null DrdDTO, which both helpers count as
            // zero. For example, if 10010100 has estimated 100 and financial 50, 10030000 has
            // financial 30 and the rest are missing, then A is 100, B is 80 and C is 180.
            for (int i = 0; i < codigosDRD.length; i++) {
                final DrdDTO drdDTO = receitas.get(codigosDRD[i]);
                valorSubTotalReceitasEstimado = calcularValorEstimado(
                        valorSubTotalReceitasEstimado, drdDTO);
                valorSubTotalReceitasFinanceiro = calcularValorFinanceiro(
                        valorSubTotalReceitasFinanceiro, drdDTO);
            }
        }

        demonstrativoReceitasDespesas
                .setValorSubTotalReceitasEstimadoA(valorSubTotalReceitasEstimado);
        demonstrativoReceitasDespesas
                .setValorSubTotalReceitasFinanceiroB(valorSubTotalReceitasFinanceiro);

        // Total C is always A plus B, computed from the same two running sums.
        demonstrativoReceitasDespesas
                .setValorTotalReceitasC(valorSubTotalReceitasEstimado
                        .add(valorSubTotalReceitasFinanceiro));
    }

    /**
     * Prepara o total das despesas.
     *
     * @param demonstrativoReceitasDespesas
     *            demonstrativoReceitasDespesas params
     * @param prestador
     *            prestador
     */
    private void prepararTotaisDespesas(
            final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas,
            final Prestador prestador) {
        final List<DrdDTO> despesas = demonstrativoReceitasDespesas
                .getDespesas();

        // All four subtotals start at zero, so a null expense list produces zeros rather than
        // nulls.
        BigDecimal valorSubTotalDespesasEstimado = BigDecimal.ZERO;
        BigDecimal valorSubTotalDespesasContratada = BigDecimal.ZERO;
        BigDecimal valorSubTotalDespesasFinanceiro = BigDecimal.ZERO;
        BigDecimal valorSubTotalDespesasFinanceiroOutros = BigDecimal.ZERO;

        if (despesas != null) {
            // A throwaway DTO that carries only the code is used as the probe for List.remove. The
            // match goes through DrdDTO.equals, so what gets removed depends on that method. At
            // most the first match is removed, and nothing happens when no entry matches.
            final DrdDTO drdDTO = new DrdDTO();
            drdDTO.setCodigoDRD("30010000");
            // removendo a drd 30010000 para calcular o total
            despesas.remove(drdDTO);

            // Every remaining row adds to all four subtotals, with a null amount counting as zero.
            // The party-fund financial value goes to F and the plain financial value goes to G.
            for (final DrdDTO despesa : despesas) {
                valorSubTotalDespesasContratada = valorSubTotalDespesasContratada
                        .add(despesa.getValorDespesaContratada() == null ? BigDecimal.ZERO
                                : despesa.getValorDespesaContratada());
                valorSubTotalDespesasEstimado = valorSubTotalDespesasEstimado
                        .add(despesa.getValorEstimado() == null ? BigDecimal.ZERO
                                : despesa.getValorEstimado());
                valorSubTotalDespesasFinanceiro = valorSubTotalDespesasFinanceiro
                        .add(despesa.getValorFinanceiroFundoPartidario() == null ? BigDecimal.ZERO
                                : despesa.getValorFinanceiroFundoPartidario());
                valorSubTotalDespesasFinanceiroOutros = valorSubTotalDespesasFinanceiroOutros
                        .add(despesa.getValorFinanceiro() == null ? BigDecimal.ZERO
                                : despesa.getValorFinanceiro());

            }
        }

        demonstrativoReceitasDespesas
                .setValorSubTotalDespesasEstimadoD(valorSubTotalDespesasEstimado);
        demonstrativoReceitasDespesas
                .setValorSubTotalDespesasContratadaE(valorSubTotalDespesasContratada);
        demonstrativoReceitasDespesas
                .setValorSubTotalDespesasFinanceiroF(valorSubTotalDespesasFinanceiro);
        demonstrativoReceitasDespesas
                .setValorSubTotalDespesasFinanceiroOutrosG(valorSubTotalDespesasFinanceiroOutros);
        // The total counts only contracted (E) and estimated (D); F and G stay out of it. For
        // example, E=1000, D=200, F=300 and G=700 give a total of 1200.
        demonstrativoReceitasDespesas
                .setValorTotalDespesas(valorSubTotalDespesasContratada
                        .add(valorSubTotalDespesasEstimado));

    }

    /**
     * Calcula os valores estimados das drd.
     *
     * @param subTotalEstimado
     *            subTotalEstimado
     * @param drdDTO
     *            drdDTO
     * @return o valor total de todas drds
     */
    private BigDecimal calcularValorEstimado(
            final BigDecimal subTotalEstimado, final DrdDTO drdDTO) {

        // Adds nothing when the row is missing or its estimated value is null. For example, a
        // running sum of 50 with a missing row stays 50, and 50 with an estimated value of 20
        // becomes 70.
        return subTotalEstimado.add(drdDTO == null ? BigDecimal.ZERO
                : (drdDTO.getValorEstimado() == null ? BigDecimal.ZERO : drdDTO
                        .getValorEstimado()));

    }

    /**
     * Calcula os valores financeiros das drds.
     *
     * @param subTotalFinanceiro
     *            subTotalFinanceiro
     * @param drdDTO
     *            drdDTO
     * @return o valor total de todas drds
     */
    private BigDecimal calcularValorFinanceiro(
            final BigDecimal subTotalFinanceiro, final DrdDTO drdDTO) {

        // Same null rule as calcularValorEstimado, applied to the financial value. A null row or a
        // null value adds zero to the running sum.
        return subTotalFinanceiro
                .add(drdDTO == null ? BigDecimal.ZERO
                        : (drdDTO.getValorFinanceiro() == null ? BigDecimal.ZERO
                                : drdDTO.getValorFinanceiro()));

    }

    /**
     * Prepara Outras Receitas: comercializacao de bens ou realizacao de
     * eventos, rendimentos de aplicacoes financeiras, RONI e bens permanentes.
     *
     * @param demonstrativoReceitasDespesas
     *            demonstrativoReceitasDespesas
     * @param idEntregaPrestacao
     *            idEntregaPrestacao
     * @throws RepositorioException
     *             RepositorioException
     */
    private void prepararOutrasReceitas(
            final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas,
            final long idEntregaPrestacao) throws RepositorioException {

        // Aggregate row under code 10030000. Its description is the DRD's printable code, a dash,
        // and the DRD description. Its amounts are filled only after the three component rows have
        // been read.
        final DrdDTO drdDTOOutrosReceitas = new DrdDTO();
        final DRD drd = this.servicoDRD.recuperarPorId("10030000");
        drdDTOOutrosReceitas.setCodigoDRD(drd.getCodigo());
        drdDTOOutrosReceitas.setDescricao(drd.getCodigoImpressao() + " - " + drd.getDescricao());

        // Four independent queries, and any of them may return null. The bens-permanentes row is
        // loaded here but does not feed the aggregate.
        DrdDTO drdDTOComercializacaoBensRealizacaoEventos = this.repositorioLancamento
                .recuperarReceitaDRDComercializacaoBensRealizacaoEventos(idEntregaPrestacao);
        DrdDTO drdDTORendimentoAplicacaoFinanceira = this.repositorioLancamento
                .recuperarReceitasRedimentosAplicacaoFinanceira(idEntregaPrestacao);
        DrdDTO drdDTOReceitaDRDRONI = this.repositorioLancamento
                .recuperarReceitaDRDRONI(idEntregaPrestacao);
        DrdDTO drdDTOBensPermanentesDRD = this.repositorioLancamento
                .recuperarReceitasBensPermanentesDRD(idEntregaPrestacao);

        BigDecimal valorTotalEstimado = BigDecimal.ZERO;
        BigDecimal valorTotalFinanceiro = BigDecimal.ZERO;

        // A returned row adds its non-null estimated and financial values to the aggregate. A
        // missing row is replaced by a zero-valued row with a fixed code, so the report still
        // shows the line.
        if (drdDTOComercializacaoBensRealizacaoEventos != null) {
            if (drdDTOComercializacaoBensRealizacaoEventos.getValorEstimado() != null) {
                valorTotalEstimado = valorTotalEstimado
                        .add(drdDTOComercializacaoBensRealizacaoEventos.getValorEstimado());
            }
            if (drdDTOComercializacaoBensRealizacaoEventos.getValorFinanceiro() != null) {
                valorTotalFinanceiro = valorTotalFinanceiro
                        .add(drdDTOComercializacaoBensRealizacaoEventos.getValorFinanceiro());
            }
        } else {
            drdDTOComercializacaoBensRealizacaoEventos = criarDrdDTOVazio("10030100");
        }

        // Same handling for the financial-investment yield row: its non-null amounts add to the
        // aggregate, or a zero row under 10030200 takes its place.
        if (drdDTORendimentoAplicacaoFinanceira != null) {
            if (drdDTORendimentoAplicacaoFinanceira.getValorEstimado() != null) {
                valorTotalEstimado = valorTotalEstimado
                        .add(drdDTORendimentoAplicacaoFinanceira.getValorEstimado());
            }
            if (drdDTORendimentoAplicacaoFinanceira.getValorFinanceiro() != null) {
                valorTotalFinanceiro = valorTotalFinanceiro
                        .add(drdDTORendimentoAplicacaoFinanceira.getValorFinanceiro());
            }
        } else {
            drdDTORendimentoAplicacaoFinanceira = criarDrdDTOVazio("10030200");
        }

        // Same handling for the RONI revenue row: its non-null amounts add to the aggregate, or a
        // zero row under 10030300 takes its place.
        if (drdDTOReceitaDRDRONI != null) {
            if (drdDTOReceitaDRDRONI.getValorEstimado() != null) {
                valorTotalEstimado = valorTotalEstimado.add(drdDTOReceitaDRDRONI.getValorEstimado());
            }
            if (drdDTOReceitaDRDRONI.getValorFinanceiro() != null) {
                valorTotalFinanceiro = valorTotalFinanceiro
                        .add(drdDTOReceitaDRDRONI.getValorFinanceiro());
            }
        } else {
            drdDTOReceitaDRDRONI = criarDrdDTOVazio("10030300");
        }

        // This row never adds to the aggregate. When it is missing, it is replaced by a zero row
        // coded 20280000 with "1.8 - " prefixed to its description. That code is one of the eight
        // that prepararTotaisReceitas sums.
        if (drdDTOBensPermanentesDRD == null) {
            drdDTOBensPermanentesDRD = criarDrdDTOVazio("20280000");
            drdDTOBensPermanentesDRD.setDescricao("1.8 - " + drdDTOBensPermanentesDRD.getDescricao());
        }

        // For example, commercialization with estimated 10 and financial 40, yield with financial
        // 5, and RONI missing give an aggregate of estimated 10 and financial 45. A zero RONI row
        // is still added.
        drdDTOOutrosReceitas.setValorEstimado(valorTotalEstimado);
        drdDTOOutrosReceitas.setValorFinanceiro(valorTotalFinanceiro);

        // All five rows are added whether they were loaded or substituted. The aggregate goes in
        // first, followed by its three components and then the bens-permanentes row.
        demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOOutrosReceitas);
        demonstrativoReceitasDespesas
                .adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEventos);
        demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceira);
        demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOReceitaDRDRONI);
        demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOBensPermanentesDRD);

    }

    /**
     * Cria DrdDTO vazio apenas com o codigo e descricao, com valor estimado e
     * financeiro zerado.
     *
     * @param codigoDRD
     *            codigoDRD
     * @return DrdDTO vazio.
     * @throws RepositorioException
     *             RepositorioException
     */
    private DrdDTO criarDrdDTOVazio(final String codigoDRD)
            throws RepositorioException {
        // The code must identify a DRD, because its code and description are copied from the
        // looked-up record.
        final DRD drd = this.servicoDRD.recuperarPorId(codigoDRD);

        DrdDTO drdDTOComercializacaoBensRealizacaoEventos = new DrdDTO();
        drdDTOComercializacaoBensRealizacaoEventos.setCodigoDRD(drd
                .getCodigo());
        drdDTOComercializacaoBensRealizacaoEventos.setDescricao(drd
                .getCodigoImpressao() + " " + drd.getDescricao());
        drdDTOComercializacaoBensRealizacaoEventos.setDescricao(drd
                .getDescricao());
        // Both amounts are set to zero rather than left null, so callers and the total helpers can
        // add them without extra checks.
        drdDTOComercializacaoBensRealizacaoEventos
                .setValorEstimado(BigDecimal.ZERO);
        drdDTOComercializacaoBensRealizacaoEventos
                .setValorFinanceiro(BigDecimal.ZERO);

        return drdDTOComercializacaoBensRealizacaoEventos;
    }

    /**
     * After the submission-id check, wraps the repository list of incurred expenses together with
     * the prestador. No totals are computed here.
     */
    public DemonstrativoDespesasEfetuadas calcularDemonstrativoDespesasEfetuadas(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setDespesas(this.repositorioLancamento
                .recuperarDespesasEfetuadas(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Same pattern as calcularDemonstrativoDespesasEfetuadas: id check, then the list of expenses
     * with donations to third parties, set on the report alongside the prestador.
     */
    public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDespesaDoacaoTerceiro demonstrativo = new DemonstrativoDespesaDoacaoTerceiro();
        demonstrativo.setPrestador(prestador);
        demonstrativo.setDespesas(this.repositorioLancamento
                .recuperarDespesasDoacaoTerceiros(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Id check, then the repository list of raised resources set as the receipts of the report,
     * together with the prestador.
     */
    public DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoRecursosArrecadados demonstrativo = new DemonstrativoRecursosArrecadados();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setReceitas(this.repositorioLancamento
                .recuperarRecursosArrecadados(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Shares the report type with calcularDemonstrativoRecursosArrecadados; only the query
     * differs, here restricted to the RONI receipts.
     */
    public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoRecursosArrecadados demonstrativo = new DemonstrativoRecursosArrecadados();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setReceitas(this.repositorioLancamento
                .recuperarRecursosArrecadadosRONI(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Collects three independent lists for one prestador: electoral bank accounts, vice/suplentes,
     * and members converted to DTOs. It performs the submission-id check like the other reports.
     */
    public DemonstrativoQualificacao gerarDemonstrativoQualificacao(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final DemonstrativoQualificacao demonstrativo = new DemonstrativoQualificacao();

        demonstrativo.setPrestador(prestador);
        demonstrativo.setContasBancarias(this.servicoContaBancaria
                .recuperarContasEleitorais(prestador, null));
        demonstrativo.setViceSuplentes(this.servicoEntregaPrestacao
                .recuperarViceSuplentes(prestador));
        demonstrativo.setMembros(this.recuperarMembros(prestador));

        return demonstrativo;
    }

    /**
     * Recupera os membros e coloca na lista dos membros DTO.
     *
     * @param prestador
     *            prestador
     * @return List<MembroDTO>
     * @throws RepositorioException
     *             RepositorioException
     */
    private List<MembroDTO> recuperarMembros(final Prestador prestador)
            throws RepositorioException {

        // A null member list from the service becomes an empty DTO list through the converter.
        return converterMembroTOMembroDTO(this.servicoMembro
                .recuperarTodos(prestador));
    }

    /**
     * Monta a lista de membros DTO a partir da lista dos membros.
     * @param membros membros
     * @return List<MembroDTO>
     */
    private List<MembroDTO> converterMembroTOMembroDTO(final List<Membro> membros) {

        // Always returns a new, non-null list. Each Membro becomes one MembroDTO, kept in the
        // input order.
        final List<MembroDTO> membrosDTO = new ArrayList<MembroDTO>();

        if (membros != null) {
            for (final Membro membro : membros) {
                membrosDTO.add(new MembroDTO(membro));
            }
        }
        return membrosDTO;
    }

    /**
     * Monta a lista de assinantes DTO a partir da lista dos membros.
     * @param membros membros
     * @return List<ExtratoAssinanteDTO>
     */
    private List<ExtratoAssinanteDTO> converterMembroTOAssinanteDTO(final List<Membro> membros) {

        // Same conversion as converterMembroTOMembroDTO, but each member becomes a signer entry
        // for the extract. Null input gives an empty list.
        final List<ExtratoAssinanteDTO> membrosDTO = new ArrayList<ExtratoAssinanteDTO>();

        if (membros != null) {
            for (final Membro membro : membros) {
                membrosDTO.add(new ExtratoAssinanteDTO(membro));
            }
        }
        return membrosDTO;
    }

    /**
     * Monta a lista de assinantes DTO a partir da lista do prestador.
     * @param prestadors prestadors
     * @return List<ExtratoAssinanteDTO>
     */
    private List<ExtratoAssinanteDTO> converterPrestadorTOAssinanteDTO(final List<Prestador> prestadors) {

        // Converts the candidate and vice/suplentes for the extract. Null or empty input gives an
        // empty list, to which the signing members are appended afterwards.
        final List<ExtratoAssinanteDTO> membrosDTO = new ArrayList<ExtratoAssinanteDTO>();

        if (prestadors != null) {
            for (final Prestador prestador : prestadors) {
                membrosDTO.add(new ExtratoAssinanteDTO(prestador));
            }
        }
        return membrosDTO;
    }

    /**
     * Gera o demonstrativo de recursos estimados.
     *
     * @param prestador prestador
     * @return demonstrativo
     * @throws RepositorioException RepositorioException
     */
    public DemonstrativoRecursosEstimados gerarDemonstrativoRecursosEstimados(
            final Prestador prestador) throws RepositorioException {
        // Id check, then the repository list of estimated resources set on the report together
        // with the prestador.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoRecursosEstimados demonstrativo = new DemonstrativoRecursosEstimados();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setRecursosEstimados(this.repositorioLancamento
                .recuperarRecursosEstimados(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Reuses the incurred-expenses report type, filled by the query for miscellaneous expenses
     * that must be specified.
     */
    public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setDespesas(this.repositorioLancamento
                .recuperarDespesasEfetuadasDiversasEspecificar(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Fills the leftover-permanent-goods declaration with the permanent goods the repository
     * reports as still available for this submission.
     */
    public DemonstrativoDeclaracaoSobraBemPermanente gerarDeclaracaoSobraBemPermanente(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDeclaracaoSobraBemPermanente demonstrativo = new DemonstrativoDeclaracaoSobraBemPermanente();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setSobrasBensPermanentes(this.repositorioLancamento
                .recuperarBensPermanentesDisponiveis(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * The only method that uses RepositorioEvento. It sets on the report the event returned for
     * this submission.
     */
    public DemonstrativoResultadoComercializacaoBensEventos gerarResultadoComercializacaoBensEventos(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoResultadoComercializacaoBensEventos demonstrativo = new DemonstrativoResultadoComercializacaoBensEventos();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setEvento(this.repositorioEvento
                .recuperarEventoParaDemonstrativo(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Reuses the incurred-expenses report type, filled only with expenses the repository reports
     * as incurred and not paid.
     */
    public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasENaoPagas(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasEfetuadasNaoPagas(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Reuses the incurred-expenses report type, filled with the expenses paid after the end date
     * of the round the prestador contested.
     */
    public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasPagasAposEleicao(
            final Prestador prestador) throws RepositorioException {

        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
        demonstrativo.setPrestador(prestador);

        AbstractCargoOrgao cargoOrgao = null;
        // A candidate supplies its cargo; any other prestador supplies its orgao to
        // ConfiguradorEleicao.
        if (prestador instanceof PessoaCandidato) {
            cargoOrgao = ((PessoaCandidato) prestador).getCargo();
        } else {
            // Every prestador that is not a PessoaCandidato is cast here, so this method expects
            // either a candidate or a party directorate.
            cargoOrgao = ((PessoaDiretorioPartidario) prestador).getOrgao();

        }

        // The period of the contested round is derived from the submission and the cargo or orgao.
        // Its end date is the cutoff passed to the query.
        final DataPeriodo periodoTurnoConcorrido = br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao
                .getPeriodoTurnoConcorrido(prestador.getEntregaPrestacao(), cargoOrgao);

        demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasPagasAposEleicao(idEntregaPrestacao,
                periodoTurnoConcorrido.getDataFim()));

        return demonstrativo;
    }

    /**
     * Id check, then the repository list of commercializations set as the report's events,
     * together with the prestador.
     */
    public DemonstrativoDoacaoReferenteComercializacao gerarDemonstrativoDoacaoReferenteComercializacao(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoDoacaoReferenteComercializacao demonstrativo = new DemonstrativoDoacaoReferenteComercializacao();
        demonstrativo.setPrestador(prestador);

        demonstrativo.setEventos(this.repositorioLancamento
                .recuperarComercializacoes(idEntregaPrestacao));

        return demonstrativo;
    }

    /**
     * Builds the report from one reconciliation per electoral account of the prestador, in the
     * order the accounts are returned.
     */
    public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final List<ContaBancaria> contasEleitorais = this.servicoContaBancaria
                .recuperarContasEleitorais(prestador, null);
        final List<ConciliacaoBancaria> conciliacaoBancarias = new ArrayList<ConciliacaoBancaria>();

        // A null account list yields a report with an empty reconciliation list rather than null.
        if (contasEleitorais != null) {
            for (final ContaBancaria contaBancaria : contasEleitorais) {
                final ConciliacaoBancaria conciliacao = this.servicoConciliacaoBancaria
                        .recuperarPorContaBancaria(contaBancaria);
                // Accounts with no reconciliation are skipped, so the report can hold fewer
                // entries than there are accounts.
                if (conciliacao != null) {
                    conciliacaoBancarias.add(conciliacao);
                }
            }
        }
        return new DemonstrativoConciliacaoBancaria(prestador,
                conciliacaoBancarias);
    }

    /**
     * Lists all resource movements of the prestador under the cash-fund withdrawal/compensation
     * DRD built by DRDFactory.
     */
    public DemonstrativoMovimentacaoRecurso gerarDemonstrativoFundoCaixa(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();
        demonstrativoMovimentacaoRecurso
                .setMovimentacaoRecursos(this.servicoDespesa
                        .recuperarMovimentacaoRecursoTodosPorDRD(
                                DRDFactory.criarDRDSaqueCompensacaoFundoCaixa(),
                                prestador));
        demonstrativoMovimentacaoRecurso.setPrestador(prestador);
        return demonstrativoMovimentacaoRecurso;
    }

    /**
     * Same as gerarDemonstrativoFundoCaixa, but filtered by the transfer-between-accounts DRD.
     * Here the prestador is set before the movements; the order has no effect.
     */
    public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(
            final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();
        demonstrativoMovimentacaoRecurso.setPrestador(prestador);

        demonstrativoMovimentacaoRecurso
                .setMovimentacaoRecursos(this.servicoDespesa
                        .recuperarMovimentacaoRecursoTodosPorDRD(DRDFactory.criarDRDTransferenciaEntreContas(), prestador));
        return demonstrativoMovimentacaoRecurso;
    }

    /**
     * Recupera a UE a ser utilizada no recibo de entrega.
     *
     * @param reciboEntrega
     *            reciboEntrega params
     * @return Prestador
     */
    private Prestador recuperarUeParaReciboEntregaPrestacao(
            final ReciboEntregaDocumento reciboEntrega) {
        // Stays null when the document, its detail list, the first detail, or that detail's
        // prestador is missing.
        Prestador prestador = null;

        if (reciboEntrega != null) {
            final List<ReciboEntregaDetalhe> detalhes = reciboEntrega
                    .getDetalhes();
            if (detalhes != null) {
                // Only the first detail is read. Any further details do not affect which prestador
                // the report shows.
                final ReciboEntregaDetalhe detalhe = detalhes.get(0);
                if (detalhe != null) {
                    prestador = detalhe.getPrestador();
                    if (prestador != null) {
                        final Ue ueInformada = prestador.getUe();
                        // Replaces the Ue that came from the file with the one loaded by its code,
                        // so the returned prestador carries the stored Ue.
                        final Ue ueRecuperada = this.repositorioUe.recuperarPorId(ueInformada.getCodigo());
                        prestador.setUe(ueRecuperada);
                    }
                }
            }
        }
        return prestador;
    }

    /**
     * Gera as informacoes a serem usadas no relatorio.
     *
     * @param arquivo
     *            arquivo
     * @return DemonstrativoReciboEntrega
     * @throws RepositorioException
     *             RepositorioException
     */
    public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(
            final File arquivo) throws RepositorioException,
            ArquivoLoteException {
        // A null path, a missing file or a directory all end in the unchecked
        // Sepel2RuntimeException with the same message, not in one of the declared checked
        // exceptions.
        if ((arquivo != null) && arquivo.exists() && arquivo.isFile()) {

            final ReciboEntregaProcessador reciboEntregaProcessador = new ReciboEntregaProcessador();
            final ReciboEntregaDocumento reciboEntrega = reciboEntregaProcessador.ler(arquivo);

            // if arquivo nao for valido
            if (!reciboEntrega.isValido()) {
                // An invalid document stops the method here, before the Ue lookup touches the
                // repository.
                throw new Sepel2RuntimeException("Arquivo inválido");
            }

            // The report carries both the parsed document and the prestador of its first detail,
            // whose Ue was refreshed on the way.
            final DemonstrativoReciboEntrega demonstrativoReciboEntrega = new DemonstrativoReciboEntrega();
            demonstrativoReciboEntrega
                    .setPrestador(this.recuperarUeParaReciboEntregaPrestacao(reciboEntrega));
            demonstrativoReciboEntrega.setReciboEntregaDocumento(reciboEntrega);
            return demonstrativoReciboEntrega;
        } else {
            throw new Sepel2RuntimeException("O arquivo informado não existe ou não é válido!");
        }
    }

    /**
     * Exporta despesas em CSV.
     * @param file file
     * @param sql sql
     * @return numero de linhas exportadas
     * @throws RepositorioException RepositorioException
     */
    public long exportarCsvDepesas(final File file, final String sql, final Prestador prestador)
            throws RepositorioException {
        // Each of the five exports runs the same steps. The file is required, and its absolute
        // path and the given query go into a CsvPO. The specification for this prestador validates
        // that CsvPO, and ErroUtils.tratarErro receives the result before the export runs. The
        // returned count comes straight from the repository.
        ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
        final CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
        ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
        return this.repositorioEntregaPrestacao.exportarCsv(po);
    }

    /**
     * Exportar despesas nao pagas em CSV.
     * @param file file
     * @param sql sql
     * @param prestador prestador
     * @return long
     * @throws RepositorioException RepositorioException
     */
    public long exportarCsvDespesasNaoPagas(final File file, final String sql, final Prestador prestador)
            throws RepositorioException {
        // Same steps as exportarCsvDepesas, with the file check, the CsvPO, validation for the
        // prestador and then the export. Only the caller's query differs.
        ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
        final CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
        ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
        return this.repositorioEntregaPrestacao.exportarCsv(po);
    }

    /**
     * Exportar receitas em CSV.
     * @param file file
     * @param sql sql
     * @param prestador prestador
     * @return long
     * @throws RepositorioException RepositorioException
     */
    public long exportarCsvReceitas(final File file, final String sql, final Prestador prestador)
            throws RepositorioException {
        // Same steps as exportarCsvDepesas, applied to whatever receipts query the caller passes.
        ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
        final CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
        ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
        return this.repositorioEntregaPrestacao.exportarCsv(po);
    }

    /**
     * Exportar fundo de caixa em CSV.
     * @param file file
     * @param sql sql
     * @param prestador prestador
     * @return long
     * @throws RepositorioException RepositorioException
     */
    public long exportarCsvFundoCaixa(final File file, final String sql, final Prestador prestador)
            throws RepositorioException {
        // Same steps as exportarCsvDepesas, applied to the caller's cash-fund query.
        ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
        final CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
        ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
        return this.repositorioEntregaPrestacao.exportarCsv(po);
    }

    /**
     * Exportar doacao para terceiro em CSV.
     * @param file file
     * @param sql sql
     * @param prestador prestador
     * @return long
     * @throws RepositorioException RepositorioException
     */
    public long exportarCsvDoacaoTerceiro(final File file, final String sql, final Prestador prestador)
            throws RepositorioException {
        // Same steps as exportarCsvDepesas, applied to the caller's third-party donation query.
        ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
        final CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
        ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
        return this.repositorioEntregaPrestacao.exportarCsv(po);
    }

    /**
     * Gera o extrato da prestacao de contas.
     * @param prestador prestador
     * @return DemonstrativoExtratoPrestacaoContas
     * @throws RepositorioException RepositorioException
     */
    public DemonstrativoExtratoPrestacaoContas gerarExtatroPrestacao(
            final Prestador prestador) throws RepositorioException {

        // Also runs for each committee through the recursive call below, so each committee needs
        // its own submission id.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

        final DemonstrativoExtratoPrestacaoContas demonstrativo = new DemonstrativoExtratoPrestacaoContas();
        demonstrativo.setPrestador(prestador);
        // The system version comes from ConfiguradorEleicao, and the report version is the fixed
        // string "1.0.0".
        demonstrativo.setVSis(ConfiguradorEleicao.getVersaoSistemaGUI());
        demonstrativo.setVRel("1.0.0");

        // D, R and O receive the expense, receipt and other-goods rows of the extract. Only O is
        // checked afterwards.
        demonstrativo.setD(this.repositorioLancamento.recuperaDespesasExtrato(idEntregaPrestacao));
        demonstrativo.setR(this.repositorioLancamento.recuperaReceitasExtrato(idEntregaPrestacao));
        demonstrativo.setO(this.repositorioLancamento.recuperaDoacoesOutrosBensExtrato(idEntregaPrestacao));

        // Signer list for the extract. It holds the candidate first and then its vice/suplentes,
        // and stays empty for directorates and any other prestador.
        List<Prestador> prestadores = new ArrayList<Prestador>();
        if (prestador instanceof PessoaCandidato) {
            prestadores.add(prestador);
            List<ViceSuplente> viceSuplentes =
                this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador);

            // Orders vice/suplentes by ascending cargo code. When either one has no cargo, compare
            // returns 0. Collections.sort is stable, so such a pair keeps its original relative
            // order.
            final Comparator<ViceSuplente> ordernarPorCodigoCargo = new Comparator<ViceSuplente>() {
                @Override
                public int compare(final ViceSuplente viceUm, final ViceSuplente viceDois) {
                    final Cargo cargoUm = viceUm.getCargo();
                    final Cargo cargoDois = viceDois.getCargo();
                    if ((cargoUm != null) && (cargoDois != null)) {
                        return cargoUm.getCodigo().compareTo(cargoDois.getCodigo());
                    }
                    return 0;
                }
            };

            Collections.sort(viceSuplentes, ordernarPorCodigoCargo);
            prestadores.addAll(viceSuplentes);

        } else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
            // Each committee gets its own complete extract through a recursive call. That call
            // repeats every query and the final check on O, so a single committee without other
            // goods aborts the directorate's whole extract.
            List<PessoaComiteFinanceiro> comitesFinanceiros =
                this.servicoEntregaPrestacao.recuperarComitesFinanceiros(((PessoaDiretorioPartidario) prestador));
            if (comitesFinanceiros != null && !comitesFinanceiros.isEmpty()) {
                demonstrativo.adicionarComitesFinanceirosEntregues(comitesFinanceiros);
                List<DemonstrativoExtratoPrestacaoContas> demonstrativosComites =
                    new ArrayList<DemonstrativoExtratoPrestacaoContas>();

                for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comitesFinanceiros) {
                    DemonstrativoExtratoPrestacaoContas extatroComite =
                        this.gerarExtatroPrestacao(pessoaComiteFinanceiro);
                    // Each committee must have an orgao with a non-empty code, checked after its
                    // extract is built. The code is copied into CdCgOr of that committee's
                    // extract.
                    AbstractCargoOrgao cargoOrgao = pessoaComiteFinanceiro.getCargoOrgao();
                    if (cargoOrgao == null) {
                        throw new Sepel2RuntimeException(
                            "O órgão do Comitê Financeiro é obrigatório para gerar o Extrato da Prestação de Contas."
                        );
                    } else if (StringUtils.isEmpty(cargoOrgao.getCodigo())) {
                        throw new Sepel2RuntimeException(
                            "O código do órgão do Comitê Financeiro é obrigatório para gerar o Extrato da Prestação de Contas."
                        );
                    }
                    extatroComite.setCdCgOr(cargoOrgao.getCodigo());
                    demonstrativosComites.add(extatroComite);
                }
                // Cf is set only when at least one committee exists. Otherwise it keeps whatever
                // the report object starts with.
                demonstrativo.setCf(demonstrativosComites);
            }
        }

        // Signers appear in this order: the candidate, the sorted vice/suplentes, and then the
        // members the service returns for signature.
        List<ExtratoAssinanteDTO> assinantes = this.converterPrestadorTOAssinanteDTO(prestadores);
        assinantes.addAll(this.converterMembroTOAssinanteDTO(this.servicoMembro
            .recuperarTodosMembroAssinatura(prestador)));

        demonstrativo.setM(assinantes);

        // This check comes after every query and every committee extract. A null or empty O still
        // aborts with a runtime exception, and no partial extract is returned.
        if ((demonstrativo.getO() == null) || (demonstrativo.getO().isEmpty())) {
            /*
             * Outros (Bens): atributo obrigatório
             */
            throw new Sepel2RuntimeException(
                "Outros bens do Extrato de Prestação de Contas não foi informado!"
            );
        }

        return demonstrativo;
    }

}
