package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Repositório da entrega prestação
 * 
 * @see EntregaPrestacao
 */
public interface RepositorioEntregaPrestacao extends RepositorioBase<EntregaPrestacao> {

	/**
	 * Método usado para alterar o número de controle para nulo
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void alterarNumeroControleParaNulo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	
	/**
	 * Excluir Debito Credito
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDebitoCredito(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Conciliação Bancaria
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirConciliacaoBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Vice Suplente
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirViceSuplente(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Membros
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirMembros(EntregaPrestacao entregaPrestacao) throws RepositorioException;
	

	/**
	 * Excluir Qualificacao
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirQualificacao(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Registro Erro
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirRegistroErro(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Relacao Despesa Evento
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirRelacaoDespesaEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;


	/**
	 * Excluir Evento
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirEvento(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Parcelamento Despesa
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirParcelamentoDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Despesa
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDespesa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Receita
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirReceita(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Receita Bem Imobilizado
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirReceitaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Despesa Bem Imobilizado
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDespesaBemImobilizado(EntregaPrestacao entregaPrestacao) throws RepositorioException;


	/**
	 * Excluir Conta Bancaria
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirContaBancaria(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Faixa Recibo
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirFaixaRecibo(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Pessoa
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirPessoa(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Debito Credito Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDebitoCreditoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Conciliação Bancaria Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirConciliacaoBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Vice Suplente Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirViceSuplenteDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;
	

	/**
	 * Excluir Membros Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirMembrosDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;
	

	/**
	 * Excluir Qualificacao Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirQualificacaoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Registro Erro Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirRegistroErroDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;
	

	/**
	 * Excluir Relacao Despesa Evento Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirRelacaoDespesaEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;


	/**
	 * Excluir Evento Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirEventoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Parcelamento Despesa Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirParcelamentoDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Despesa Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDespesaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Receita Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirReceitaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Despesa Bem Imobilizado Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDespesaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Receita Bem Imobilizado Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirReceitaBemImobilizadoDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;


	/**
	 * Excluir Conta Bancaria Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirContaBancariaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Faixa Recibo Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirFaixaReciboDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Excluir Pessoa Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirPessoaDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;
	

	/**
	 * Excluir Diferente da Atual
	 * 
	 * @param entregaPrestacao
	 * @throws RepositorioException
	 */
	void excluirDiferenteAtual(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Altera o Código da UE
	 *
	 * @param ue UE a ser alterada
	 * @throws RepositorioException
	 */
	void alterarUe(Ue ue) throws RepositorioException;

	/**
	 * Exportar a consulta para um CSV
	 * @param csvPO Classe para exportação do CSV
	 * @return resultado da exportação
	 * @throws RepositorioException
	 */
	long exportarCsv(CsvPO csvPO) throws RepositorioException;
	
	
}
