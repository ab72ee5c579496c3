package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto.BaixaReciboDTO;

import java.util.List;

/**
 * <p>
 * Repositório de faixa de recibo, representa a fonte da informacao e ocorrencia da execucao da operação de recuperar a
 * informação e configurar no modelo.
 * </p>
 *
 */
public interface RepositorioFaixaRecibo extends RepositorioSpceBase<FaixaRecibo> {

    /**
     * Operação responsável por verificar se a faixa de recibo está disponível para exclusão, caso exista algum
     * movimento financeiro associado a esta faixa não poderá ser excluída ou alterada. <b>Não pode ser Nulo</b>
     *
     * @param faixaRecibo {@link FaixaRecibo} como a fonte da consulta dos movimentos financeiros associados ao
     *            período.
     * @return true se não existir um movimento financeiro associado ao período da {@link FaixaRecibo} passado como
     *         parâmetro, false caso contrário.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean isDisponivelParaExclusao(FaixaRecibo faixaRecibo) throws RepositorioException;

    /**
     * Operação responsável por verificar se a faixa de recibo atual possui um período que está contido na faixa de
     * outra {@link FaixaRecibo}. <b>Não pode ser Nulo</b>
     *
     * @param faixaRecibo atual
     * @return true se houver choque de faixa de recibo, false caso contrário.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean hasChoqueFaixaRecibo(FaixaRecibo faixaRecibo) throws RepositorioException;

    /**
     * Operação responsável em verificar se existe uma faixa de recibo pré-existente dado um
     * <code>numeroRecibo</code>. <b>Não pode ser Nulo</b>
     *
     * @param numeroRecibo número do recibo a verificar
     * @param idEntregaPrestacao chave do objeto pai
     * @return true se houver uma faixa de recibo cadastrada
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean hasFaixaRecibo(String numeroRecibo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * <p> Método responsável por informar se existem faixas de recibos com o <code>prefixo</code> igual ao
     * passado por parâmetro. <b>A comparação do prefixo é case sensitive.</b> <b>Não pode ser Nulo</b> </p>
     *
     * @param prefixo prefixo da faixa de recibos
     * @param idEntregaPrestacao Chave da listagem as faixas de recibos.
     * @return true se existir faixa de recibos para o prefixo passado, false caso contrário.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean hasFaixaReciboComPrefixo(String prefixo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * <p> Método responsável por informar se existem faixas de recibos ativas com o <code>prefixo</code> igual ao
     * passado por parâmetro. <b>A comparação do prefixo é case sensitive.</b> <b>Não pode ser Nulo</b> </p>
     *
     * @param prefixo prefixo da faixa de recibos
     * @param idEntregaPrestacao Chave da listagem as faixas de recibos.
     * @return true se existir faixa de recibos ativa para o prefixo passado, false caso contrário.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean hasFaixaReciboAtivaComPrefixo(String prefixo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * <p> Método responsavel em informar se existe um prefixo registrado para a entrega da prestação com o
     * <code>prefixo</code> igual ao passado por parametro. <b>A comparação do prefixo e case sensitive.</b> <b>Não pode
     * ser Nulo</b>. </p>
     *
     * @param prefixo prefixo da faixa de recibos
     * @param idEntregaPrestacao Chave da listagem as faixas de recibos.
     * @return True se existir o prefixo ou False caso contrario.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    boolean hasPrefixo(String prefixo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * <p> Método responsavel em recuperar o prefixo referente ao número do recibo em uma faixa de recibo. </p>
     *
     * @param recibo que deseja saber qual o prefixo da faixa de recibo
     * @param idEntregaPrestacao Identificação da EntregaPrestação.
     * @return <code>String</code> referente ao prefixo. Outro valor, irá atestar que aquele número não pertence a
     *         nenhum prefixo.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    String recuperarPrefixoRecibo(long recibo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * Recuperar a lista de prefixos existentes em uma prestacao e conta da entrega da prestacao
     *
     * @param idEntregaPrestacao Informacao da EntregaPrestacao
     * @return Lista de prefixos existentes na prestacao e conta
     * @throws RepositorioException Caso ocorra algum problema no acesso ao repositorio
     */
    List<String> recuperarPrefixos(long idEntregaPrestacao) throws RepositorioException;

    /**
     * Utilizar o Incremento na {@link FaixaRecibo} para construir uma lista de recibos, para cada um dos recibos
     * verificar se o mesmo já foi utilizado no envio do SPCE pelo prestador, utilizando a Prestação e Conta. Ao
     * encontrar o Recibo e número do recibo e CPF, deverá preencher esta informação na RecibosDTO. Lista de
     * {@link ReciboDTO} utilizada para identificar a situação do uso do recibo. <b>Não pode ser Nulo.</b>
     * <p>IMPORTANTE</p> Se numeroRecibo = numeroRecibo AND cpfFornecedor = cpfFornecedor Retornar objeto do banco
     * ReciboDTO ELSE Retorna objeto gerado com o número do ReciboDTO
     *
     * @param faixaRecibo Determina o período da faixa de recibo.
     * @param idEntregaPrestacao Identificação da EntregaPrestação.
     * @return Lista contendo recibos e nas informações complementares se houver.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    List<ReciboDTO> recuperarRecibosUtilizados(FaixaRecibo faixaRecibo, long idEntregaPrestacao)
                                                                                                throws RepositorioException;

    /**
     * Recupera os recibos da EntregaPrestação já utilizados pela internet. Lista de {@link ReciboDTO} utilizada para
     * identificar a situação do uso do recibo. <b>Não pode ser Nulo.</b>
     *
     * @param idEntregaPrestacao Identificação da EntregaPrestação.
     * @return Lista contendo recibos e nas informações complementares se houver.
     * @throws RepositorioException Caso ocorra algum problema na consulta, rollback etc.
     */
    List<ReciboDTO> recuperarRecibosUtilizadosInternet(long idEntregaPrestacao) throws RepositorioException;

    /**
     * Realiza a recuperação de um ReciboDTO utilizado, pelo número do recibo.
     *
     * @param recibo
     * @param idEntregaPrestacao
     * @return ReciboDTO
     * @throws RepositorioException
     */
    ReciboDTO recuperarReciboUtilizado(String recibo, long idEntregaPrestacao) throws RepositorioException;

    /**
     * Realiza a recuperação de uma EntregaBaixaRecibo por Faixa de Recibos informados pelo prestador de contas.
     *
     * @param idEntregaPrestacao
     * @return Detalhamento de EntregaBaixaRecibos.
     * @throws RepositorioException Caso ocorra algum problema na consulta.
     */
    List<BaixaReciboDTO> recuperarBaixaRecibos(long idEntregaPrestacao) throws RepositorioException;
}
