/*
 * Manages receipt ranges (FaixaRecibo) for a Prestador. It validates ranges through specifications
 * before inserting or deleting them, and expands a range into individual receipt numbers. Each
 * number is the prefix plus the sequence number left-padded to TAMANHO_RECIBO digits. The
 * generated receipts are then merged with, or filtered by, the used receipts the repository
 * reports. Most public methods first check that the Prestador carries an EntregaPrestacao id,
 * because every repository query is keyed by it. The class also assembles the receipt write-off
 * request from the election configuration and the repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto.RequerimentoBaixaReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorSREDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.ExcluirFaixaReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes.FaixaReciboEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * Classe responsável por permitir que a entidade {@link FaixaRecibo} possa ser inserida, excluída, recuperada e
 * fazer a integração com o repositório fonte dos dados.
 * </p>
 *
 */
@Service("servicoFaixaRecibo")
public class ServicoFaixaRecibo implements Servico {

    /**
     * Width of the numeric part of a receipt number; e.g. sequence 42 becomes "000042" before the
     * prefix is prepended.
     */
    private static final int TAMANHO_RECIBO = 6;

    /**
     * Used only by inserir, to persist the changes made to the Prestador after a range is stored.
     */
    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    /**
     * Source of ranges, prefixes and used receipts; every query except recuperarPorId,
     * hasChoqueFaixaRecibo and excluir takes the EntregaPrestacao id.
     */
    @Autowired
    private RepositorioFaixaRecibo repositorioFaixaRecibo;

    /**
     * Used only by recuperarUe.
     */
    @Autowired
    private RepositorioUe repositorioUe;

    /**
     * Realiza a validação referente aos demais dados informados na FaixaRecibo e, se possuir problemas de validação,
     * irá disparar uma exceção.
     *
     * @param prestador o prestador para obter o ID da Entrega Prestação
     * @param faixaRecibo o objeto de dominio que sera validado
     */
    private void validar(Prestador prestador, FaixaRecibo faixaRecibo) {
        // The specification is built per call with the prestador and this service, so its checks
        // are tied to the current delivery.
        FaixaReciboEspecificacao faixaReciboEspecificacao = FaixaReciboEspecificacao
                                                                                     .getInstance(prestador, this);
        // The boolean returned here is ignored; the outcome is read from the specification by
        // ErroUtils.tratarErro on the next line.
        faixaReciboEspecificacao.isValido(faixaRecibo);
        ErroUtils.tratarErro(faixaReciboEspecificacao);
    }

    /**
     * Realiza a inserção de FaixaRecibo obtendo o ID Entrega Prestação do Prestador.
     * Delegação de chamada para outro serviço com um conhecimento de Entrega Prestação.
     */
    public void inserir(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
        // Must run before the id is read on the next line, since the range is bound to that id.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        // The range gets its owning EntregaPrestacao id before validation, so the specification
        // and the insert both see it.
        faixaRecibo.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        // Validation comes before the insert, so a range rejected by the specification is never
        // passed to the repository.
        validar(prestador, faixaRecibo);
        repositorioFaixaRecibo.inserir(faixaRecibo);

        // Confirma os dados de endereço do prestador
        prestador.adicionarConfirmacao("endereco.cep");
        prestador.adicionarConfirmacao("endereco.telefone");
        prestador.adicionarConfirmacao("endereco.celular");
        prestador.adicionarConfirmacao("endereco.fax");

        // Copies the range's IdPrestadorContaJE onto the prestador after the insert, so the value
        // the range holds at that point is what gets persisted.
        prestador.setIdPrestadorContaJE(faixaRecibo.getIdPrestadorContaJE());

        // Persists the address confirmations and the copied id; this runs only after the range
        // insert has returned without exception.
        this.servicoEntregaPrestacao.alterarPrestador(prestador, null);
    }

    /**
     * Realiza a exclusão da faixa de recibo, após validação pela especificação de exclusão.
     */
    public void excluir(FaixaRecibo faixaRecibo) throws RepositorioException {
        // Exclusion rules are checked against the repository, e.g. whether financial movements use
        // the range.
        ExcluirFaixaReciboEspecificacao excluirFaixaReciboEspecificacao = ExcluirFaixaReciboEspecificacao
                                                                                                         .getInstance(repositorioFaixaRecibo);
        excluirFaixaReciboEspecificacao.isValido(faixaRecibo);
        // Must precede the delete, so a range that fails the exclusion specification is not
        // removed.
        ErroUtils.tratarErro(excluirFaixaReciboEspecificacao);

        repositorioFaixaRecibo.excluir(faixaRecibo);
    }

    /**
     * Plain delegation with no prestador or ownership check.
     */
    public FaixaRecibo recuperarPorId(Long idFaixaRecibo) throws RepositorioException {
        return repositorioFaixaRecibo.recuperarPorId(idFaixaRecibo);
    }

    /**
     * Ranges are looked up by an EntregaPrestacao object built from the prestador, after its id is
     * checked.
     */
    public List<FaixaRecibo> recuperarTodos(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioFaixaRecibo.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    }

    public List<String> recuperarPrefixos(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioFaixaRecibo.recuperarPrefixos(prestador.getIdEntregaPrestacao());
    }

    /**
     * Cria os recibos da faixa informada, compostos pelo prefixo e pelo número completado com zeros à esquerda.
     *
     * @param faixaRecibo
     * @param prestador
     * @return List<ReciboDTO>
     */
    private List<ReciboDTO> criarRecibosDTO(FaixaRecibo faixaRecibo, Prestador prestador) {
        // Validates the prestador, the range, its prefix and both period bounds before they are
        // dereferenced below.
        validarFaixaRecibo(faixaRecibo, prestador);
        List<ReciboDTO> listaRecibos = new ArrayList<ReciboDTO>();
        // Bounds are inclusive: inicio 5 and fim 7 yield three receipts, 5, 6 and 7. If inicio is
        // greater than fim, the loop does not run and the list is empty.
        int inicio = faixaRecibo.getPeriodo().getInicio().intValue();
        int fim = faixaRecibo.getPeriodo().getFim().intValue();
        for (int i = inicio; i <= fim; i++) {
            // Example: prefix "12" and i = 5 give "12" + "000005" = "12000005".
            String numeroRecibo = faixaRecibo.getNumeroPrefixo()
                                  + StringUtils.completarAEsquerda("" + i, '0', TAMANHO_RECIBO);
            listaRecibos.add(new ReciboDTO(numeroRecibo, prestador));
        }
        return listaRecibos;
    }

    /**
     * The range is checked before its prefix and period are read, keeping the checks in dependency
     * order.
     */
    private void validarFaixaRecibo(FaixaRecibo faixaRecibo, Prestador prestador) {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(faixaRecibo,
            "A faixa do recibo para a gera\u00e7\u00e3o dos recibos");
        ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getNumeroPrefixo(),
            "O n\u00famero do prefixo para a gera\u00e7\u00e3o dos recibos");
        verificarPeriodoInicioFim(faixaRecibo);
    }

    /**
     * Period, then inicio, then fim are checked in that order, because each later check
     * dereferences the earlier object.
     */
    private void verificarPeriodoInicioFim(FaixaRecibo faixaRecibo) {
        ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo(),
            "O per\u00edodo da faixa recibo para a gera\u00e7\u00e3o dos recibos");
        ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo().getInicio(),
            "O in\u00edcio do per\u00edodo da faixa recibo para a gera\u00e7\u00e3o dos recibos");
        ErroUtils.verificarObjetoObrigatorio(faixaRecibo.getPeriodo().getFim(),
            "O fim do per\u00edodo da faixa recibo para a gera\u00e7\u00e3o dos recibos");
    }

    /**
     * Unlike criarRecibosDTO, the prefix is not taken from the range. It is looked up per number
     * in the repository, so a range of n numbers issues n queries.
     */
    private List<ReciboDTO> criarRecibosDTOAleatorios(List<FaixaRecibo> faixaRecibos, Prestador prestador) {
        List<ReciboDTO> listaRecibos = new ArrayList<ReciboDTO>();
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(faixaRecibos,
            "Lista de faixa de recibos para a gera\u00e7\u00e3o dos recibos");

        for (FaixaRecibo faixaRecibo : faixaRecibos) {
            // Only the period of each range is checked here; the list itself was checked just
            // above.
            verificarPeriodoInicioFim(faixaRecibo);
            int inicio = faixaRecibo.getPeriodo().getInicio().intValue();
            int fim = faixaRecibo.getPeriodo().getFim().intValue();
            for (int i = inicio; i <= fim; i++) {
                String numeroPrefixo;
                try {
                    numeroPrefixo = repositorioFaixaRecibo.recuperarPrefixoRecibo(i, prestador
                                                                                               .getIdEntregaPrestacao());
                } catch (RepositorioException e) {
                    // Repository failures are rethrown as ImpossibilidadeDeConsultaException,
                    // naming the number that could not be resolved.
                    throw new ImpossibilidadeDeConsultaException(
                        "N\u00e3o foi poss\u00edvel consultar o prefixo para o n\u00famero recibo informado: " + i, e);
                }
                // A null or empty prefix means no registered range covers number i, so generation
                // stops with an error for that number.
                if (StringUtils.isEmpty(numeroPrefixo)) {
                    throw new Sepel2RuntimeException("Faixa n\u00e3o localizada para o recibo \"" + i
                                                     + "\".");
                }
                String numeroRecibo = numeroPrefixo
                                      + StringUtils.completarAEsquerda("" + i, '0', TAMANHO_RECIBO);
                listaRecibos.add(new ReciboDTO(numeroRecibo, prestador));
            }
        }
        return listaRecibos;
    }

    /**
     * Builds every receipt of the range, then swaps in the repository's record for each receipt
     * already used, so the result keeps range order with the used entries carrying their stored
     * details.
     */
    public List<ReciboDTO> recuperarTodosRecibosPorFaixa(FaixaRecibo faixaRecibo, Prestador prestador)
                                                                                                       throws RepositorioException {
        final List<ReciboDTO> listaRecibos = criarRecibosDTO(faixaRecibo, prestador);
        final List<ReciboDTO> listaRecibosUtilizados = this.repositorioFaixaRecibo
                                                                                  .recuperarRecibosUtilizados(
                                                                                      faixaRecibo,
                                                                                      prestador
                                                                                                              .getIdEntregaPrestacao());
        if (ListUtils.isNotEmpty(listaRecibosUtilizados)) {
            for (ReciboDTO reciboDTO : listaRecibosUtilizados) {
                // indexOf matches by ReciboDTO.equals. Each used receipt returned must have an
                // equal entry in the generated list, since an index of -1 would make set throw.
                listaRecibos.set(listaRecibos.indexOf(reciboDTO), reciboDTO);
            }
        }
        return listaRecibos;
    }

    /**
     * Each generated receipt is checked individually against the used records. When a record is
     * found, the stored ReciboDTO replaces the generated one in place.
     */
    public List<ReciboDTO> verificarRecibosAleatoriamente(List<FaixaRecibo> faixaRecibos,
                                                          Prestador prestador) throws RepositorioException {
        final List<ReciboDTO> listaRecibos = criarRecibosDTOAleatorios(faixaRecibos, prestador);
        if (null != listaRecibos && !listaRecibos.isEmpty()) {
            for (ReciboDTO reciboDTO : listaRecibos) {
                // Dots are removed from the number before lookup, so the query uses the bare
                // prefix-plus-digits form.
                String numeroRecibo = StringUtils.retirarCaracteres(reciboDTO.getNumeroRecibo(),
                    ".".toCharArray());
                final ReciboDTO recuperarReciboUtilizado = this.repositorioFaixaRecibo
                                                                                      .recuperarReciboUtilizado(
                                                                                          numeroRecibo,
                                                                                          prestador
                                                                                                                  .getIdEntregaPrestacao());
                if (null != recuperarReciboUtilizado) {
                    // Replacing by set during the for-each is allowed on ArrayList, because set is
                    // not a structural change.
                    listaRecibos.set(listaRecibos.indexOf(reciboDTO), recuperarReciboUtilizado);
                }
            }
        }
        return listaRecibos;
    }

    /**
     * Generates the range and drops every receipt equal (by ReciboDTO.equals) to a used one,
     * leaving only the unused receipts.
     */
    public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziadosPorFaixa(FaixaRecibo faixaRecibo,
                                                                         Prestador prestador)
                                                                                             throws RepositorioException {
        final List<ReciboDTO> listaRecibos = criarRecibosDTO(faixaRecibo, prestador);
        listaRecibos.removeAll(this.repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo,
            prestador.getIdEntregaPrestacao()));
        return listaRecibos;
    }

    /**
     * Concatenates the unused receipts of every range of the delivery, range by range. A null
     * range list from the repository yields an empty result.
     */
    public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziados(Prestador prestador)
                                                                                     throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final List<FaixaRecibo> faixasRecibos = repositorioFaixaRecibo
                                                                      .recuperarTodos(EntregaPrestacaoHelper
                                                                                                            .criarEntregaPrestacao(prestador));
        final List<ReciboDTO> reciboDTOs = new ArrayList<ReciboDTO>();
        if (null != faixasRecibos) {
            for (FaixaRecibo faixaRecibo : faixasRecibos) {
                reciboDTOs
                            .addAll(recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixaRecibo, prestador));
            }
        }
        return reciboDTOs;
    }

    /**
     * Recupera os recibos utilizados da faixa informada.
     *
     * @param faixaRecibo
     * @param prestador
     * @return List<ReciboDTO>
     * @throws RepositorioException
     */
    public List<ReciboDTO> recuperarRecibosUtilizadosPorFaixa(FaixaRecibo faixaRecibo, Prestador prestador)
                                                                                                             throws RepositorioException {
        // The same range checks as generation are applied before querying, so an incomplete range
        // is rejected before any query is issued.
        validarFaixaRecibo(faixaRecibo, prestador);
        return this.repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo, prestador
                                                                                            .getIdEntregaPrestacao());
    }

    /**
     * <p> Uma <code>FaixaRecibo</code> é uma composição referente a Recibos atraves de um prefixo, uma sequencia de
     * valores que forma um recibo. Desta forma o método processa todas as faixas de recibos da
     * <code>EntregaPrestacao</code> atual e recupera quais foram utilizados, exceto os utilizados pela internet. </p>
     *
     * @param prestador com o ID da EntregaPrestacao para pesquisar.
     *
     * @return List com DTO, onde detalha quais recibos foram utilizados.
     */
    public List<ReciboDTO> recuperarRecibosUtilizados(Prestador prestador) throws RepositorioException {
        // Collects used receipts range by range, then removes those also reported as used through
        // the internet. The result keeps only receipts used by other means.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final List<FaixaRecibo> faixasRecibos = repositorioFaixaRecibo
                                                                      .recuperarTodos(EntregaPrestacaoHelper
                                                                                                            .criarEntregaPrestacao(prestador));
        final List<ReciboDTO> reciboDTOs = new ArrayList<ReciboDTO>();
        if (null != faixasRecibos) {
            for (FaixaRecibo faixaRecibo : faixasRecibos) {
                reciboDTOs.addAll(this.repositorioFaixaRecibo.recuperarRecibosUtilizados(faixaRecibo,
                    prestador.getIdEntregaPrestacao()));
            }
        }
        // removeAll compares by ReciboDTO.equals, so an internet record must equal the range
        // record for it to be excluded.
        reciboDTOs.removeAll(this.repositorioFaixaRecibo.recuperarRecibosUtilizadosInternet(prestador
                                                                                                          .getIdEntregaPrestacao()));
        return reciboDTOs;
    }

    /**
     * Recupera os recibos utilizados pela internet na EntregaPrestacao do prestador.
     *
     * @param prestador com o ID da EntregaPrestacao para pesquisar.
     *
     * @return List com DTO, onde detalha quais recibos foram utilizados.
     */
    public List<ReciboDTO> recuperarRecibosUtilizadosInternet(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return this.repositorioFaixaRecibo.recuperarRecibosUtilizadosInternet(prestador
                                                                                        .getIdEntregaPrestacao());
    }

    /**
     * Delegates directly, with no prestador or range check.
     */
    public boolean hasChoqueFaixaRecibo(FaixaRecibo faixaRecibo) throws RepositorioException {
        return this.repositorioFaixaRecibo.hasChoqueFaixaRecibo(faixaRecibo);
    }

    /**
     * Recupera a UE pelo seu próprio objeto, exigindo que não seja <code>null</code> e usando seu atributo
     * <code>codigo</code>.
     *
     * @param ue UE referente a seu UF contido no {@link Prestador}, e que será utilizado na filtragem do serviço
     *
     * @return UE {@link Ue}
     */
    public Ue recuperarUe(Ue ue) {
        // The UE is required; only its codigo is used as the lookup key.
        ErroUtils.verificarObjetoObrigatorio(ue, "UF/Munic\u00edpio");
        return this.repositorioUe.recuperarPorId(ue.getCodigo());
    }

    /**
     * <p> Utilizar o ID da Entrega Prestacao para recuperar dados relacionados a "borderô de recibos" de uma conta.
     * </p>
     */
    public RequerimentoBaixaReciboDTO recuperarRequerimentoBaixaRecibo(Prestador prestador)
                                                                                            throws RepositorioException {
        // Assembles the write-off request from three parts: a control number, the repository's
        // write-off entries and the prestador data.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        RequerimentoBaixaReciboDTO requerimentoBaixaRecibo = new RequerimentoBaixaReciboDTO();
        // RepositorioEleicaoImpl holds no fields, so a fresh instance per call behaves like any
        // other.
        String numeroControleEntregaPrestacao = ConfiguradorEleicao.gerarNumeroControleEntregaPrestacao(
            prestador, new RepositorioEleicaoImpl());
        requerimentoBaixaRecibo.setnCtl(numeroControleEntregaPrestacao);
        // The write-off entries are fetched by the prestador's EntregaPrestacao id, checked above.
        requerimentoBaixaRecibo
                                .setBrs(this.repositorioFaixaRecibo
                                                                   .recuperarBaixaRecibos(prestador
                                                                                                   .getIdEntregaPrestacao()));
        // The prestador is wrapped in PrestadorSREDTO for the request's P field.
        requerimentoBaixaRecibo.setP(new PrestadorSREDTO(prestador));

        return requerimentoBaixaRecibo;
    }

}
