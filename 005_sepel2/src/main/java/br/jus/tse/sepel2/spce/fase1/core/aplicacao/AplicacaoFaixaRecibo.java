/*
 * Serves as the Spring facade over ServicoFaixaRecibo for a prestador's receipt ranges and the
 * receipts in them. Each method delegates one call, with inserts and deletes in read-write
 * transactions and every query in a read-only transaction. The service works out the results and
 * throws any RepositorioException, which reaches the caller unchanged.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoFaixaRecibo")
public class AplicacaoFaixaRecibo implements Aplicacao {

	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	/**
	 * The range is inserted for the given prestador inside one transaction, so a failure in the
	 * service rolls the insert back.
	 */
	@Transactional
	public void inserir(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
		servicoFaixaRecibo.inserir(faixaRecibo, prestador);
	}

	@Transactional
	public void excluir(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
		servicoFaixaRecibo.excluir(faixaRecibo);
	}

	/**
	 * Read-only transaction, since lookups here never write.
	 */
	@Transactional(readOnly = true)
	public FaixaRecibo recuperarPorId(Long idFaixaRecibo) throws RepositorioException {
		return servicoFaixaRecibo.recuperarPorId(idFaixaRecibo);
	}

	@Transactional(readOnly = true)
	public List<FaixaRecibo> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarTodos(prestador);
	}

	@Transactional(readOnly = true)
	public List<String> recuperarPrefixos(Prestador prestador) throws RepositorioException {
		// Returns the receipt prefixes the service finds for this prestador's ranges.
		return servicoFaixaRecibo.recuperarPrefixos(prestador);
	}

	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarTodosRecibosPorFaixa(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarTodosRecibosPorFaixa(faixaRecibo, prestador);
	}
	
	/**
	 * Restricts the query to one range and leaves out receipts the service counts as already used.
	 */
	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziadosPorFaixa(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixaRecibo, prestador);
	}

	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarTodosRecibosExcetoUtilziados(Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarTodosRecibosExcetoUtilziados(prestador);
	}

	/**
	 * Unlike the method above, this returns only the receipts already used in the given range.
	 */
	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarRecibosUtilizadosPorFaixa(FaixaRecibo faixaRecibo, Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarRecibosUtilizadosPorFaixa(faixaRecibo, prestador);
	}

	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarRecibosUtilizados(Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarRecibosUtilizados(prestador);
	}
	
	/**
	 * Returns the used receipts that the service classes as internet receipts for this prestador.
	 */
	@Transactional(readOnly = true)
	public List<ReciboDTO> recuperarRecibosUtilizadosInternet(Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.recuperarRecibosUtilizadosInternet(prestador);
	}

	/**
	 * Takes several ranges at once, and the service decides how the receipts in them are sampled
	 * and checked.
	 */
	@Transactional(readOnly = true)
	public List<ReciboDTO> verificarRecibosAleatoriamente(List<FaixaRecibo> faixaRecibos, Prestador prestador) throws RepositorioException {
		return servicoFaixaRecibo.verificarRecibosAleatoriamente(faixaRecibos, prestador);
	}
}
