/*
 * Static helpers that persist people and source bank accounts referenced by an entry during
 * validation. verificarNecessidaInserirDoador inserts a Receita's donor or original donor when it
 * has no id and is not already registered, then puts the inserted person back on the receita.
 * verificarNecessidadeInserirContaBancariaOrigem handles the source account of cheque resources:
 * it looks up the typed account, reconciles titulars through tratarContaBancariaOrigemRecuperada,
 * and then inserts, replaces or updates the account. For other resources it clears the account
 * from a cheque detail. excluirContaBancariaEmDesuso removes NORMAL accounts only.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

public class LancamentoEspecificacaoHelper {

	private static final String CONTA_BANCARIA_ORIGEM_TITULAR = "contaBancariaOrigem.titular";
	
	/**
	 * The flag selects the person: false uses getDoador and true uses getDoadorOriginario. A null
	 * person leads to no action.
	 */
	public static void verificarNecessidaInserirDoador(
			ServicoPessoa servicoPessoa, Receita receita, Prestador prestador,
			boolean isDoadorOriginario) throws RepositorioException {

		Pessoa doador = receita.getDoador();
		
		if(isDoadorOriginario){
			doador = receita.getDoadorOriginario();
		}
		
		if (doador != null) {
			// The receita's confirmations are copied onto the person before the lookup and the
			// insert.
			doador.adicionarTodasConfirmacoes(receita);
			// A person that already has an id is treated as persisted and left untouched.
			boolean doadorComId = doador.getIdPessoa() != null;

			if (!doadorComId) {

				boolean jaCadastrado = ServicoLancamentoHelper
						.verificarPessoaJaCadastrada(servicoPessoa, receita,
								prestador, isDoadorOriginario);

				if (!jaCadastrado) {
					
					if(!isDoadorOriginario){
						// Records on the receita which person was inserted, with a separate key
						// for the donor and the original donor.
						receita.adicionarConfirmacao("foiInseridoDoador");
					}else{
						receita.adicionarConfirmacao("foiInseridoDoadorOriginario");
					}

					// The person is inserted with these document and contact fields already marked
					// as confirmed.
					doador.adicionarConfirmacao("numeroCpf");
					doador.adicionarConfirmacao("numeroCnpj");
					doador.adicionarConfirmacao("numeroCnpjCandidato");
					doador.adicionarConfirmacao("endereco.cep");
					doador.adicionarConfirmacao("endereco.telefone");
					doador.adicionarConfirmacao("endereco.celular");
					doador.adicionarConfirmacao("endereco.fax");

					servicoPessoa.inserirPessoaGeral(doador, prestador);

					// The inserted person is set back in the same slot of the receita that it was
					// read from.
					if (isDoadorOriginario) {
						receita.setDoadorOriginario(doador);
					} else {
						receita.setDoador(doador);
					}

				}

			}
		}
	}

	/**
	 * Returns the account left on the entry: null when the resource is not a cheque or no account
	 * was typed, otherwise the recovered or newly prepared account. When an account is present,
	 * prestador must be non-null because its delivery id is read.
	 */
	public static ContaBancaria verificarNecessidadeInserirContaBancariaOrigem(ResultadoValidacao resultadoValidacao,
			ServicoContaBancaria servicoContaBancaria, AplicavelEspecieRecurso aplicavelEspecieRecurso,
			Prestador prestador) throws RepositorioException {

		// Código "0" corresponde à espécie de recurso cheque
		boolean isEspecieRecursoCheque = aplicavelEspecieRecurso.getEspecieRecurso() != null
				&& "0".equals(aplicavelEspecieRecurso.getEspecieRecurso().getCodigo());

		ContaBancaria contaBancariaOrigemAtual = null;

		if (isEspecieRecursoCheque) {

			contaBancariaOrigemAtual = aplicavelEspecieRecurso.getContaBancariaOrigem();

			if (contaBancariaOrigemAtual != null) {

				// Ties the typed account to the prestador's delivery before it is looked up.
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

				// Atualiza o titular atual para efeito de recuperação
				contaBancariaOrigemAtual
						.addTitular(EntregaPrestacaoHelper.tratarDoadorFornecedor(aplicavelEspecieRecurso));

				// Recupera o que existe em banco em relação ao informado pelo usuário
				// se não houver conta bancária, nula será retornada.
				ContaBancaria contaBancariaRecuperada = servicoContaBancaria
						.recuperarPorContaBancaria(contaBancariaOrigemAtual);

				// After this call the variable holds the recovered account when one matched, or
				// the typed account now marked NORMAL.
				contaBancariaOrigemAtual = tratarContaBancariaOrigemRecuperada(resultadoValidacao, servicoContaBancaria,
						aplicavelEspecieRecurso, contaBancariaOrigemAtual, contaBancariaRecuperada, prestador);

				// An account without an id is new and is inserted.
				if (contaBancariaOrigemAtual.getIdContaBancaria() == null) {
					servicoContaBancaria.inserir(contaBancariaOrigemAtual, null, prestador);

				} else if (contaBancariaRecuperada == null) {

					// Apagar conta bancária com id não existente em banco
					ContaBancaria contaBancariaParaExclusao = new ContaBancaria();
					// Reached when the typed account has an id but the lookup found nothing; the
					// id is captured here because inserir below runs on that same account object.
					contaBancariaParaExclusao
							.setIdContaBancaria(aplicavelEspecieRecurso.getContaBancariaOrigem().getIdContaBancaria());

					aplicavelEspecieRecurso.getContaBancariaOrigem().adicionarTodasConfirmacoes(aplicavelEspecieRecurso);

					servicoContaBancaria.inserir(aplicavelEspecieRecurso.getContaBancariaOrigem(), null, prestador);

					LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria,
							contaBancariaParaExclusao);

				} else if (!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {

					// Altera a conta bancária com dados atualizados
					contaBancariaOrigemAtual.adicionarTodasConfirmacoes(aplicavelEspecieRecurso);

					// ELEITORAL accounts are never altered; any other recovered account is updated
					// with the typed data through alterar.
					servicoContaBancaria.alterar(contaBancariaOrigemAtual, null, prestador);
				}
			}
		} else {
			// Não é cheque, então remover conta bancária informada
			DetalheEspecieRecursoStrategy detalhe = aplicavelEspecieRecurso.getDetalheEspecieRecurso();
			
			// Only a cheque detail carries a source account, so only that detail is cleared and
			// set back on the entry.
			if(detalhe instanceof DetalheEspecieRecursoCheque) {
				((DetalheEspecieRecursoCheque)detalhe).setContaBancariaOrigem(null);				
				aplicavelEspecieRecurso.setDetalheEspecieRecurso(detalhe);					
			}
		}

		return contaBancariaOrigemAtual;
	}

	/**
	 * If a matching account exists, this reconciles its titulars with the entry's donor or
	 * supplier and returns the recovered account. Otherwise it marks the typed account NORMAL and
	 * returns it, so the caller inserts it.
	 */
	private static ContaBancaria tratarContaBancariaOrigemRecuperada(ResultadoValidacao resultadoValidacao,
			ServicoContaBancaria servicoContaBancaria, AplicavelEspecieRecurso aplicavelEspecieRecurso,
			ContaBancaria contaBancariaOrigemAtual, ContaBancaria contaBancariaRecuperada, Prestador prestador) {

		if (contaBancariaRecuperada != null) {

			Pessoa doadorFornecedor = EntregaPrestacaoHelper.tratarDoadorFornecedor(aplicavelEspecieRecurso);

			if (contaBancariaRecuperada.getTitular() == null) {

				// An account with no titular simply takes the donor or supplier.
				contaBancariaRecuperada.addTitular(doadorFornecedor);

			} else {

				boolean isDiferente = !contaBancariaRecuperada.getTitulares().contains(doadorFornecedor);

				if (isDiferente) {
					
					// For a party-direction prestador, a mismatch raises a confirmation under
					// contaBancariaOrigem until the user confirms, and the titular is never added.
					// For other prestadores, once CONTA_BANCARIA_ORIGEM_TITULAR is confirmed, the
					// donor is added as a further titular.
					if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {

						if(!aplicavelEspecieRecurso.isCampoConfirmado("contaBancariaOrigem")) {
							
							resultadoValidacao.adicionarMensagemCampoConfirmacao("contaBancariaOrigem", isDiferente,
									"O titular da conta bancária de origem deveria ser o doador! \n A conta bancária informada pertence a outro titular: "
											+ contaBancariaRecuperada.getTitular());
							
						}

					} else {

						if (!aplicavelEspecieRecurso.isCampoConfirmado(CONTA_BANCARIA_ORIGEM_TITULAR)) {

							resultadoValidacao.adicionarMensagemCampoConfirmacao(CONTA_BANCARIA_ORIGEM_TITULAR,
									"O doador não é titular da conta bancária de origem.\nHá possibilidade de incluí-lo como titular.");

						} else {

							contaBancariaRecuperada.addTitular(doadorFornecedor);

						}
					}
				}
			}

			// Apagar conta bancária com id diferente de null, mas sem correspondência de
			// dados em banco
			// A conta bancária não pode estar vinculada a mais nada.
			if (!contaBancariaRecuperada.equals(contaBancariaOrigemAtual)) {

				// When the recovered account is not equal to the typed one, only the typed id is
				// handed to excluirContaBancariaEmDesuso.
				ContaBancaria contaBancariaParaExclusao = new ContaBancaria();
				contaBancariaParaExclusao.setIdContaBancaria(contaBancariaOrigemAtual.getIdContaBancaria());

				LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria,
						contaBancariaParaExclusao);
			}

			// Agency and account check digits are copied from the typed account, except into
			// ELEITORAL accounts.
			if (!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {

				contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
				contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
			}
			
			// Puts the recovered account on the cheque detail so the entry points to the stored
			// record.
			tratarDetalheEspecieRecursoContaBancariaOrigem(aplicavelEspecieRecurso, contaBancariaRecuperada);

			return contaBancariaRecuperada;

		} else {
			// contaBancariaOrigemAtual tornar-se-á nova conta bancária no sistema.
			contaBancariaOrigemAtual.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);

			return contaBancariaOrigemAtual;
		}
	}

	/**
	 * Acts only on a non-null account of type NORMAL, and the caller carries on even if excluir
	 * throws.
	 */
	public static void excluirContaBancariaEmDesuso(ServicoContaBancaria servicoContaBancaria,
			ContaBancaria contaBancariaParaExclusao) {
		if (contaBancariaParaExclusao != null
				&& TipoContaBancariaEnum.NORMAL.equals(contaBancariaParaExclusao.getTipoContaBancaria())) {
			try {
				servicoContaBancaria.excluir(contaBancariaParaExclusao);
			} catch (Exception e) {
				// Silenciar exception
			}
		}
	}

	private static void tratarDetalheEspecieRecursoContaBancariaOrigem(AplicavelEspecieRecurso aplicavelEspecieRecurso,
			ContaBancaria contaBancariaRecuperada) {
		
		DetalheEspecieRecursoStrategy detalhe = aplicavelEspecieRecurso.getDetalheEspecieRecurso();
		
		if(detalhe  instanceof DetalheEspecieRecursoCheque) {
			((DetalheEspecieRecursoCheque)detalhe).setContaBancariaOrigem(contaBancariaRecuperada);
			aplicavelEspecieRecurso.setDetalheEspecieRecurso(detalhe);
		}
	}

	private LancamentoEspecificacaoHelper() {
	       // Construtor vazio.
    }

}
