/*
 * Declares the persistence contract for FaixaRecibo and extends the shared RepositorioSpceBase, so
 * the generic base operations also apply to this type. Queries are keyed by an election code, by a
 * prefix with a receipt number, or by a receipt origin, and they return flags, prefixes, receipt
 * DTOs or ranges. A separate group reads, inserts, alters and deletes AtivacaoRecibo records.
 * Every method declares the checked RepositorioException, so each caller must handle or pass on
 * storage failures.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.AtivacaoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto.BaixaReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

public interface RepositorioFaixaRecibo extends RepositorioSpceBase<FaixaRecibo> {

    boolean isDisponivelParaExclusao(FaixaRecibo faixaRecibo) throws RepositorioException;

    boolean hasChoqueFaixaRecibo(FaixaRecibo faixaRecibo) throws RepositorioException;

    /**
     * The prefix and number pair identifies a single receipt here and in the next two lookups that
     * take it, while hasFaixaReciboComPrefixo and hasPrefixo pair the prefix with an election code
     * instead.
     */
    boolean hasFaixaRecibo(String prefixo, long numeroRecibo) throws RepositorioException;

    boolean hasFaixaReciboComPrefixo(String prefixo, long codigoEleicao) throws RepositorioException;

    boolean hasFaixaReciboAtivaPorNumeroRecibo(String prefixo, long numeroRecibo) throws RepositorioException;

    boolean hasPrefixo(String prefixo, long codigoEleicao) throws RepositorioException;

    String recuperarPrefixoRecibo(long codigoEleicao, long codigoOrgao, ReciboOrigemEnum origemEnum) throws RepositorioException;

    List<String> recuperarPrefixos(long codigoEleicao) throws RepositorioException;

    List<ReciboDTO> recuperarRecibosUtilizados(FaixaRecibo faixaRecibo, long codigoEleicao) throws RepositorioException;

    List<ReciboDTO> recuperarRecibosUtilizadosInternet(long codigoEleicao, ReciboOrigemEnum origem)
            throws RepositorioException;

	ReciboDTO recuperarReciboUtilizado(String prefixo, long numeroRecibo, ReciboOrigemEnum origem) throws RepositorioException;

	List<BaixaReciboDTO> recuperarBaixaRecibos(long codigoEleicao, ReciboOrigemEnum origem) throws RepositorioException;

	AtivacaoRecibo recuperarAtivacaoReciboPorId(String id) throws RepositorioException;

	void inserirAtivacaoRecibo(AtivacaoRecibo ativacaoRecibo) throws RepositorioException;

	void alterarAtivacaoRecibo(AtivacaoRecibo ativacaoRecibo) throws RepositorioException;

	void excluirAtivacaoRecibo(AtivacaoRecibo ativacaoRecibo) throws RepositorioException;

	void gerarNumeroReciboEleitoral(long codigoEleicao) throws RepositorioException;

	/**
	 * The current electoral receipt is offered in two forms for the same election code: a long
	 * here and a String from the method after it.
	 */
	long recuperarNumeroReciboEleitoralAtual(long codigoEleicao) throws RepositorioException;

	String recuperarReciboEleitoralAtual(long codigoEleicao) throws RepositorioException;

	/**
	 * Both blocking methods take the same election code and control number arguments.
	 */
	void bloquearOrAtualizarFaixas(long codigoEleicao, String numeroControle) throws RepositorioException;
	
	void bloquearFaixas(long codigoEleicao, String numeroControle) throws RepositorioException;
	
	FaixaRecibo recuperarAtiva(long codigoEleicao) throws RepositorioException;

	List<String> recuperarNumeroControleTodos(long codigoEleicao) throws RepositorioException;

	List<FaixaRecibo> recuperarTodosPorOrigem(EntregaPrestacao entrega, ReciboOrigemEnum origem) throws RepositorioException;

}
