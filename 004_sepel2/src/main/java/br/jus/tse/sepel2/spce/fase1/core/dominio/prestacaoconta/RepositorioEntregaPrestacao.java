/*
 * Declares the persistence operations for an EntregaPrestacao, on top of the generic base
 * repository. Most operations delete one kind of related record for a given delivery, and most of
 * those also have a DiferenteAtual variant with the same signature. Further members cover a Ue
 * update, a CSV export driven by a CsvPO, and two independent read and write pairs for version
 * strings. Every method can fail with RepositorioException. The interface declares no call order,
 * so any sequencing between the deletions rests with implementations and callers.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Typing the base repository to EntregaPrestacao means the inherited operations work on the same
 * entity as the specific ones below.
 */
public interface RepositorioEntregaPrestacao extends RepositorioBase<EntregaPrestacao> {

	/**
	 * It takes the whole delivery object, and this declaration does not say which of its fields
	 * are used.
	 */
	public void alterarNumeroControleParaNulo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Each deletion returns void, so callers get no count of removed records and learn of failure
	 * only through RepositorioException.
	 */
	public void excluirDebitoCredito(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirConciliacaoBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirViceSuplente(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirMembros(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirRegistroErro(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirRelacaoDespesaEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirParcelamentoDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirReceita(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirReceitaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirDespesaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * In this interface, PessoaContaBancaria and Endereco are the deletions with no DiferenteAtual
	 * counterpart.
	 */
	public void excluirPessoaContaBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirContaBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirFaixaRecibo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirEndereco(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirPessoa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * The DiferenteAtual variants take the same single delivery argument and exception as the
	 * plain deletions above.
	 */
	public void excluirDebitoCreditoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirConciliacaoBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirViceSuplenteDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirMembrosDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirRegistroErroDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirRelacaoDespesaEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirParcelamentoDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirReceitaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirDespesaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirReceitaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirContaBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirFaixaReciboDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirPessoaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * This deletion and excluirBemServico have no DiferenteAtual counterpart.
	 */
	public void excluirDetalheTipoDocumento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	public void excluirBemServico(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * It has the same signature as the per-entity DiferenteAtual methods, and whether it delegates
	 * to them is left to implementations.
	 */
	public void excluirDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * This is the only operation that takes a Ue instead of a delivery.
	 */
	public void alterarUe(Ue ue) throws RepositorioException;

	/**
	 * It receives the file name and SQL text together in one CsvPO and returns a primitive long,
	 * so the result can never be null.
	 */
	public long exportarCsv(CsvPO csvPo) throws RepositorioException;

	public String recuperarVersaoSistema() throws RepositorioException;

	/**
	 * It overwrites the value read by recuperarVersaoSistema and is separate from the Config pair
	 * below.
	 */
	public void alterarVersaoSistema(String versaoSistema) throws RepositorioException;

	/**
	 * Atualiza o atributo versaoSistemaConfig
	 * 
	 * @param versaoSistemaConfig
	 * @throws RepositorioException
	 */
	public void alterarVersaoSistemaConfig(String versaoSistemaConfig) throws RepositorioException;
	
	/**
	 * It reads the value written by alterarVersaoSistemaConfig.
	 */
	public String recuperarVersaoSistemaConfig() throws RepositorioException;

}
