/*
 * Reports error messages when revenue or expense entries are tied to a given person (the holder)
 * and the bank account set on the shared instance. getInstance stores the service and the account
 * on a single static instance, and validar then receives the person. validar queries both groups
 * through ServicoContaBancaria and adds one message per group found. A repository failure is
 * rethrown as ImpossibilidadeDeConsultaException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

public final class ContaBancariaTitularComReceitasDespesasEspecificacao extends AbstractEspecificacao<Pessoa> {

	private static final String MSG_TITULAR_COM_RECEITAS = "Existem lançamentos do grupo receitas vinculados ao titular.";

	private static final String MSG_TITULAR_COM_DESPESAS = "Existem lançamentos do grupo despesas vinculados ao titular.";

	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * Reused across calls; its service and account are whatever the latest getInstance call set.
	 */
	private static ContaBancariaTitularComReceitasDespesasEspecificacao contaBancariaEspecificacao;

	private ServicoContaBancaria servicoContaBancaria;

	private ContaBancaria contaBancaria;

	/**
	 * Implementação Singleton; atualiza o serviço e a conta da instância compartilhada.
	 */
	public static ContaBancariaTitularComReceitasDespesasEspecificacao getInstance(ServicoContaBancaria servicoContaBancaria,
			ContaBancaria contaBancaria) {

		if (contaBancariaEspecificacao == null) {
			contaBancariaEspecificacao = new ContaBancariaTitularComReceitasDespesasEspecificacao();
		}
		// Both fields are replaced on each call, even on an existing instance, before validar
		// runs.
		contaBancariaEspecificacao.servicoContaBancaria = servicoContaBancaria;
		contaBancariaEspecificacao.contaBancaria = contaBancaria;
		return contaBancariaEspecificacao;

	}

	private ContaBancariaTitularComReceitasDespesasEspecificacao() {
	}

	@Override
	public ResultadoValidacao validar(Pessoa pessoa) {
		// Starting a new result keeps messages from an earlier person out of this validation.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The account is checked before the person, and a missing one skips both queries.
		if (validarObjetoObrigatorio(contaBancaria, "Conta bancária") && validarObjetoObrigatorio(pessoa, "Titular")) {
			try {

				// Recupera as receitas vinculadas a pessoa e conta
				List<? extends Lancamento> receitas = servicoContaBancaria.recuperarReceitasPorPessoaContaBancaria(pessoa, contaBancaria);
				lancarMensagemSeExistirLancamento(receitas, MSG_TITULAR_COM_RECEITAS);

				// Recupera as despesas vinculadas a pessoa e conta
				List<? extends Lancamento> despesas = servicoContaBancaria.recuperarDespesasPorPessoaContaBancaria(pessoa, contaBancaria);
				// Expenses are queried even when revenues were found, so both messages can appear
				// together.
				lancarMensagemSeExistirLancamento(despesas, MSG_TITULAR_COM_DESPESAS);

			} catch (RepositorioException ex) {
				// Only the fixed text is passed on; the RepositorioException is not attached to
				// the new exception.
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as doações.");
			}
		}

		return resultadoValidacao;
	}

	private void lancarMensagemSeExistirLancamento(List<? extends Lancamento> lista, String mensagem) {
		// A null list counts as empty, and the flag is passed to adicionarMensagemErro as the
		// condition for the error.
		boolean existe = lista != null && !lista.isEmpty();
		adicionarMensagemErro(existe, mensagem);
	}

}
