package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

/**
 * Interface de contrato do repositório de entregas de prestação de contas.
 */
public interface RepositorioEntregaPrestacao extends RepositorioBase<EntregaPrestacao> {

    /**
     * Método utilizado para alterar para nulo o número de controle da entrega de uma prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas a ser alterada.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a alteração.
     */
    void alterarNumeroControleParaNulo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para alterar o código da eleição de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas que terá o código da eleição alterado.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a alteração.
     */
    void alterarCodigoEleicao(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todas as vinculações de advogados de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirVinculacaoAdvogados(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de débito e crédito de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDebitoCredito(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de conciliação bancária de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirConciliacaoBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de vices e suplentes de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirViceSuplente(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de membros de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirMembros(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de erro de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirRegistroErro(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todas as relações entre despesas e eventos de uma entrega de presetação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirRelacaoDespesaEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os eventos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os parcelamentos de despesas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirParcelamentoDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de despesas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de devoluções de recibos de receitas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReceitaDevolucao(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de receitas (doações) de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReceita(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros de arquivos anexados a uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirArquivo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros que vinculam bens imobilizados às receitas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReceitaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros que vinculam bens imobilizados às despesas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDespesaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros que vinculam pessoas aos bancos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPessoaContaBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos bancos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirContaBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes às faixas de recibos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirFaixaRecibo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos endereços de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirEndereco(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes às pessoas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPessoa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos recibos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReciboEntrega(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes a ativação de novas faixas de recibos.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirAtivacaoRecibo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes a divisão de recibos entre pessoas de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPessoaRateio(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos trechos de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirTrecho(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos passageiros de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPassageiro(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos arquivos de comprovante de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirArquivoComprovante(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes aos itens de arquivos de comprovante de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirItemArquivoComprovante(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir todos os registros referentes às pessoas de conselho de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPessoaConselho(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de débito e crédito de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDebitoCreditoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de conciliação bancária de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirConciliacaoBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de vices e suplentes da presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirViceSuplenteDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de membros de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirMembrosDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de erros de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirRegistroErroDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros que relacionam despesas e eventos de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirRelacaoDespesaEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir eventos de uma presetação de contas que não a entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros que estão relacionados com parcelamentos de despesas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirParcelamentoDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir despesas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir receitas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReceitaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de relacionamento entre bens imobilizados e despesas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDespesaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de relacionamento entre bens imobilizados e receitas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirReceitaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de conta bancária cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirContaBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de faixas de recibos cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirFaixaReciboDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de pessoas cuja escrita não pertence à entrega atual.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirPessoaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de detalhes do tipo de documento de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDetalheTipoDocumento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros de bem ou serviço de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirBemServico(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para excluir registros cuja entrega não é a entrega vigente.
     *
     * @param entregaPrestacao
     *            Entrega de uma prestação de contas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante o processo de exclusão.
     */
    void excluirDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para alterar a UE de uma cidade.
     *
     * @param ue
     *            UE de uma cidade.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a alteração.
     */
    void alterarUe(Ue ue) throws RepositorioException;

    /**
     * Método utilizado para exportar os dados de uma entrega em formato CSV.
     *
     * @param csvPO
     *            DTO do CSV a ser gerado.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    long exportarCsv(CsvPO csvPO) throws RepositorioException;

    /**
     * Método utilizado para exportar os itens de uma despesa em formato XLS.
     *
     * @param idEntregaPrestacao
     *            Identificador da entrega de uma prestação de contas.
     * @return Lista de itens da despesa.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    List<XlsDespesaPO> exportarXlsItens(Long idEntregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para exportar os pagamentos das despesas em formato XLS.
     *
     * @param idEntregaPrestacao
     *            Identificador da entrega de uma prestação de contas.
     * @return Lista de pagamentos das despesas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    List<XlsDespesaPO> exportarXlsPagamento(Long idEntregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para exportar a lista de receitas em formato XLS.
     *
     * @param idEntregaPrestacao
     *            Identificador da entrega de uma prestação de contas.
     * @return Lista das receitas.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    List<XlsReceitasPO> exportarXlsReceitas(Long idEntregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para exportar a lista de receita do financiamento coletivo em formato XLS.
     *
     * @param idEntregaPrestacao
     *            Identificador da entrega de uma prestação de contas.
     * @return Lista da receita do financiamento coletivo.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    List<XlsReceitasPO> exportarXlsReceitasDetalhamentoColetivo(Long idEntregaPrestacao) throws RepositorioException;

    /**
     * Método utilizado para exportar a lista de receita de outras origens em formato XLS.
     *
     * @param idEntregaPrestacao
     *            Identificador da entrega de uma prestação de contas.
     * @return Lista da receita de outras origens.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    List<XlsReceitasPO> exportarXlsReceitasDetalhamentoOutros(Long idEntregaPrestacao) throws RepositorioException;

    /**
     * Recupera a versão do sistema.
     *
     * @return String contendo a versão.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    String recuperarVersaoSistema() throws RepositorioException;

    /**
     * Atualiza a versão do sistema.
     *
     * @param versaoSistema
     *            String contendo a versão.
     * @throws RepositorioException
     *             Se ocorrer algum problema durante a operação.
     */
    void alterarVersaoSistema(String versaoSistema) throws RepositorioException;

    /**
     * Writes the configuration-side system version. It is declared separately from
     * alterarVersaoSistema and recuperarVersaoSistema, so callers pick which version record they
     * touch by choosing the method. It takes only the version string. Its reader,
     * recuperarVersaoSistemaConfig, takes an election identifier, but this method has no parameter
     * that selects an election. Storage problems surface as RepositorioException.
     */
    void alterarVersaoSistemaConfig(String versaoSistema) throws RepositorioException;

    /**
     * Reads the configuration-side version string for the given election identifier. The
     * identifier is a boxed Integer, so callers can pass null; the signature does not say what
     * null or an unknown election returns. This is the reading half of alterarVersaoSistemaConfig.
     * Unlike recuperarVersaoSistema, it is scoped by election. Failures are reported as
     * RepositorioException.
     */
    String recuperarVersaoSistemaConfig(Integer idEleicao) throws RepositorioException;

    /**
     * Records an election code together with a system version string. Both arguments are boxed or
     * reference types, so null can be passed and nothing in the signature rejects it. The code is
     * an Integer, the same type used for election identifiers and for the values returned by
     * recuperarTodasEleicoes. Failures are reported as RepositorioException.
     */
    void inserirCdEleicao(Integer codigoTSE, String versaoSistema) throws RepositorioException;

    /**
     * Returns the election codes linked to one delivery as a list of Integer. The delivery
     * identifier here is an Integer, while the XLS export methods take the delivery identifier as
     * Long. A caller holding a Long must narrow it, and values outside the int range would not
     * fit. Failures are reported as RepositorioException.
     */
    List<Integer> recuperarTodasEleicoes(Integer idEntregaPrestacao) throws RepositorioException;

    /**
     * Altera o número do processo PJE de uma entrega de prestação de contas.
     *
     * @param entregaPrestacao
     *            Entrega que terá o número do processo PJE alterado.
     * @throws RepositorioException
     *             Se ocorrer algum problema ao persistir a alteração.
     */
    void alterarNumeroProcessoPJE(EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Counts the prestação de contas deliveries stored in the database. The result is a primitive
     * long, so it is never null, and an empty database gives zero. Failures are reported as
     * RepositorioException rather than through a sentinel value.
     */
    long contarEntregasPrestacoesBaseDados() throws RepositorioException;
}
