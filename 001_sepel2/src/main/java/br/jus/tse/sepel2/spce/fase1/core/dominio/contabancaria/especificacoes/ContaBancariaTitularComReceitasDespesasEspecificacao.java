package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

/**
 * Classe responsável por validar o titular de uma ContaBancaria. É necessário que não existam
 * lançamentos de receitas ou despesas vinculados ao titular da conta.
 */
public final class ContaBancariaTitularComReceitasDespesasEspecificacao extends AbstractEspecificacao<Pessoa> {

    private static final String MSG_TITULAR_COM_RECEITAS = "Existem lançamentos do grupo RECEITAS vinculados ao titular.";
    private static final String MSG_TITULAR_COM_DESPESAS = "Existem lançamentos do grupo DESPESAS vinculados ao titular.";    
    
    private static final long serialVersionUID = 5293898091638089026L;
    /**
     * One shared instance. Each getInstance call replaces the service and the account that validar
     * uses.
     */
    private static ContaBancariaTitularComReceitasDespesasEspecificacao contaBancariaEspecificacao;
    private ServicoContaBancaria servicoContaBancaria;
    private ContaBancaria contaBancaria;

    /**
     * Método que retorna uma instância única de Especificação, relembrando o padrão de projeto Singleton.
     *
     * @return instância da classe
     */
    public static ContaBancariaTitularComReceitasDespesasEspecificacao getInstance(
	    ServicoContaBancaria servicoContaBancaria, ContaBancaria contaBancaria) {
	if (contaBancariaEspecificacao == null) {
	    contaBancariaEspecificacao = new ContaBancariaTitularComReceitasDespesasEspecificacao();
	}
	contaBancariaEspecificacao.servicoContaBancaria = servicoContaBancaria;
	contaBancariaEspecificacao.contaBancaria = contaBancaria;

	return contaBancariaEspecificacao;
    }

    /**
     * Construtor da classe.
     */
    private ContaBancariaTitularComReceitasDespesasEspecificacao() {
	super();
    }

    /**
     * validar: método que verifica se existem receitas ou despesas do titular na conta bancária.
     *
     * @param pessoa titular da conta
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(Pessoa pessoa) {
	resultadoValidacao = new ResultadoValidacaoImpl();

	// The account comes from getInstance and the titular comes from the argument. Both must be
	// present before any query runs.
	if (validarObjetoObrigatorio(contaBancaria, "Conta bancária") && validarObjetoObrigatorio(pessoa, "Titular")) {
	    try {
	    		// Receitas are checked first, then despesas. Each adds its own message, so both
	    		// can appear.
	    		List<?> receitas = servicoContaBancaria.recuperarReceitasPorPessoaContaBancaria(pessoa, contaBancaria);
	    		
			lancarMensagemSeExistirLancamento(receitas, MSG_TITULAR_COM_RECEITAS);
			
	    		List<?> despesas = servicoContaBancaria.recuperarDespesasPorPessoaContaBancaria(pessoa, contaBancaria);
	    		
			lancarMensagemSeExistirLancamento(despesas, MSG_TITULAR_COM_DESPESAS);
		
		 
	    } catch (RepositorioException ex) {
		// A failure in either query is rethrown without its cause. Messages already added for
		// receitas are not returned.
		throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as doações.");
	    }

	}
	return resultadoValidacao;
    }
    
    private void lancarMensagemSeExistirLancamento(List<?> lista, String mensagem) {
    		// A null or empty list counts as having no lançamentos.
    		boolean existe = lista != null && !lista.isEmpty();
    		adicionarMensagemErro(existe, mensagem);
    }    
}
