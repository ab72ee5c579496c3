/*
 * Static helpers that persist the people and the cheque origin bank account a revenue entry refers
 * to. verificarNecessidaInserirDoador matches each rateio person, or the direct donor, against
 * stored people by CPF/CNPJ and passes those still without an id to verificarDoadorOriginario for
 * insertion. verificarNecessidadeInserirContaBancariaOrigem looks up the cheque origin account and
 * reconciles its titular and check digits in tratarContaBancariaOrigemRecuperada. It then inserts,
 * replaces or updates that account, deleting one that has fallen out of use. Confirmation flags on
 * the receita, the people and the accounts record what was inserted and which fields were
 * accepted.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.util.List;

public class LancamentoEspecificacaoHelper {
	/**
	 * Confirmation field key for the origin account's titular, checked and prompted in
	 * tratarContaBancariaOrigemRecuperada.
	 */
	private static final String CONTA_BANCARIA_ORIGEM_TITULAR = "contaBancariaOrigem.titular";

	/**
	 * Verifica se o doador/doador originário deve ser inserido ou se ja existe
	 * 
	 * @param servicoPessoa
	 * @param receita
	 * @param prestador
	 * @param isDoadorOriginario
	 * @throws RepositorioException
	 * 
	 */
	public static void verificarNecessidaInserirDoador(ServicoPessoa servicoPessoa, Receita receita, Prestador prestador, boolean isDoadorOriginario)
			throws RepositorioException {

		// In originating-donor mode every share's person is handled. Otherwise only
		// receita.getDoador() is handled.
		if (isDoadorOriginario) {
			if (receita.getPessoasRateios() != null) {
				for (PessoaRateio pessoaRateio : receita.getPessoasRateios()) {
					Pessoa pessoa = pessoaRateio.getPessoa();
					// Candidates are looked up by their own CPF, and everyone else by CPF/CNPJ.
					String numeroCpf = (pessoa instanceof PessoaCandidato) ? ((PessoaCandidato) pessoa).getNumeroCpf() : pessoa.getNumeroCpfCnpj();
					List<Pessoa> pessoaRecuperada = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);

					if (pessoaRecuperada != null && !pessoaRecuperada.isEmpty()) {
						// When a match is found, the share's person is replaced by the first
						// stored match so that it carries a stored id. When none is found, the id
						// is cleared so that verificarDoadorOriginario treats the person as new.
						pessoaRateio.setPessoa(pessoaRecuperada.get(0));
					} else if (pessoaRateio.getPessoa() != null) {
						pessoaRateio.getPessoa().setIdPessoa(null);
					}
					// The exclusion test uses the person read before the replacement, while
					// insertion acts on the share's current person. Vice/suplente persons and the
					// current prestador are never inserted here.
					if (!validarCandidatoPrestadorViceSuplente(pessoa)) {
						verificarDoadorOriginario(servicoPessoa, receita, prestador, isDoadorOriginario, pessoaRateio.getPessoa());
					}
				}
			}
		} else {
			Pessoa doador = receita.getDoador();
			verificarDoadorOriginario(servicoPessoa, receita, prestador, isDoadorOriginario, doador);
		}
	}	
	
	/**
	 * True for a ViceSuplente or for the prestador of the current submission.
	 */
	public static boolean validarCandidatoPrestadorViceSuplente(Pessoa pessoaRecuperada) {
		return pessoaRecuperada instanceof ViceSuplente || EntregaPrestacaoHelper.isPrestadorContaAtual(pessoaRecuperada);
	}
	
	private static void verificarDoadorOriginario(ServicoPessoa servicoPessoa, Receita receita, Prestador prestador, boolean isDoadorOriginario,
			Pessoa doador) throws RepositorioException {
		// People who already have an id are taken as stored and left alone.
		if (doador != null && doador.getIdPessoa() == null) {
			doador.adicionarTodasConfirmacoes(receita);
			// The id is read again after the receita's confirmations have been copied onto the
			// person.
			boolean doadorComId = doador.getIdPessoa() != null;

			// Nothing is inserted when ServicoLancamentoHelper reports the person as already
			// registered.
			if (!doadorComId && !ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, receita, prestador, doador)) {
				if (!isDoadorOriginario) {
					// This flag on the receita records which kind of donor was inserted: the
					// direct donor or an originating donor.
					receita.adicionarConfirmacao("foiInseridoDoador");
				} else {
					receita.adicionarConfirmacao("foiInseridoDoadorOriginario");
				}
				// The document numbers, CEP and phone fields are marked as confirmed on the person
				// before inserirPessoaGeral runs.
				doador.adicionarConfirmacao("numeroCpf");
				doador.adicionarConfirmacao("numeroCnpj");
				doador.adicionarConfirmacao("numeroCnpjCandidato");
				doador.adicionarConfirmacao("endereco.cep");
				doador.adicionarConfirmacao("endereco.telefone");
				doador.adicionarConfirmacao("endereco.celular");
				doador.adicionarConfirmacao("endereco.fax");
				servicoPessoa.inserirPessoaGeral(doador, prestador);
				
				if (!isDoadorOriginario) {
					// Only a direct donor is set back on the receita. An originating donor stays
					// inside its share.
					receita.setDoador(doador);
				}
			}
		}
	}
	
	/**
	 * Verifica se a conta bancária de origem deve ser inserida ou ja existe
	 * 
	 * @param resultadoValidacao 
	 * @param servicoContaBancaria
	 * @param aplicavelEspecieRecurso
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 * 
	 */
	public static ContaBancaria verificarNecessidadeInserirContaBancariaOrigem(ResultadoValidacao resultadoValidacao, ServicoContaBancaria servicoContaBancaria,
			AplicavelEspecieRecurso aplicavelEspecieRecurso, Prestador prestador) throws RepositorioException {
		// Verifica se é necessário inserir, alterar, ou excluir conta
		// bancária, caso o tipo da espécie do recurso for cheque
		boolean isEspecieRecursoCheque = aplicavelEspecieRecurso.getEspecieRecurso() != null
				&& "0".equals(aplicavelEspecieRecurso.getEspecieRecurso().getCodigo());
		// Stays null, and is returned as null, when the resource is not a cheque or no origin
		// account was given.
		ContaBancaria contaBancariaOrigemAtual = null;
		if (isEspecieRecursoCheque) {
			contaBancariaOrigemAtual = aplicavelEspecieRecurso.getContaBancariaOrigem();
			if (contaBancariaOrigemAtual != null) {
				// Links the account to the prestador's submission before it is looked up.
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

				if (aplicavelEspecieRecurso instanceof Receita) {
					// For revenue entries, the donor or supplier is added as a titular before the
					// lookup.
					contaBancariaOrigemAtual.addTitular(EntregaPrestacaoHelper.tratarDoadorFornecedor(aplicavelEspecieRecurso));
				}

				
				
				ContaBancaria contaBancariaRecuperada = servicoContaBancaria.recuperarPorContaBancaria(contaBancariaOrigemAtual);

				// May return the stored account instead of the entered one. That result decides
				// the branch below.
				contaBancariaOrigemAtual = tratarContaBancariaOrigemRecuperada(resultadoValidacao, servicoContaBancaria, aplicavelEspecieRecurso,
						contaBancariaOrigemAtual, contaBancariaRecuperada, prestador);

				// A null id means the account is inserted. An id with no stored match means the
				// entered account is inserted again and the old id is deleted. A stored
				// non-electoral account is altered. A stored electoral account is left unchanged.
				if (contaBancariaOrigemAtual.getIdContaBancaria() == null) {
					// idContaBancaria nulo são incluídas automaticamente
					servicoContaBancaria.inserir(contaBancariaOrigemAtual, null, prestador);
				} else if (contaBancariaRecuperada == null) {
					// idContaBancaria diferente de nulo e não encontrada
					// na consulta = lançamento alterado com nova conta à qual a
					// velha deve ser removida
					ContaBancaria contaBancariaParaExclusao = new ContaBancaria();
					// Captures the entry's current account id so it can be deleted after the
					// account is inserted again.
					contaBancariaParaExclusao.setIdContaBancaria(aplicavelEspecieRecurso.getContaBancariaOrigem().getIdContaBancaria());

					aplicavelEspecieRecurso.getContaBancariaOrigem().adicionarTodasConfirmacoes(aplicavelEspecieRecurso);
					
					servicoContaBancaria.inserir(aplicavelEspecieRecurso.getContaBancariaOrigem(), null, prestador);

					excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaParaExclusao);
				} else if (!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
					contaBancariaOrigemAtual.adicionarTodasConfirmacoes(aplicavelEspecieRecurso);
					
					// Contas bancárias elenitorais não possuem dados do
					// fornecedor, não faz sentido querer atualizá-los
					servicoContaBancaria.alterar(contaBancariaOrigemAtual, null, prestador);
				}
			}
		} else {
			// A non-cheque resource must not keep an origin account, so it is cleared from a
			// cheque detail.
			DetalheEspecieRecursoStrategy detalhe = aplicavelEspecieRecurso.getDetalheEspecieRecurso();
			if (detalhe instanceof DetalheEspecieRecursoCheque) {
				((DetalheEspecieRecursoCheque) detalhe).setContaBancariaOrigem(null);
				aplicavelEspecieRecurso.setDetalheEspecieRecurso(detalhe);
			}
		}
		return contaBancariaOrigemAtual;
	}

	private static ContaBancaria tratarContaBancariaOrigemRecuperada(ResultadoValidacao resultadoValidacao, ServicoContaBancaria servicoContaBancaria,
			AplicavelEspecieRecurso aplicavelEspecieRecurso, ContaBancaria contaBancariaOrigemAtual, ContaBancaria contaBancariaRecuperada, Prestador prestador) {
		// With no stored account, the method falls through and returns the entered account marked
		// NORMAL.
		if (contaBancariaRecuperada != null && aplicavelEspecieRecurso != null) {
			// Installments (Parcelamento) skip all titular checks.
			if (!(aplicavelEspecieRecurso instanceof Parcelamento)) {
				Pessoa doadorFornecedor = EntregaPrestacaoHelper.tratarDoadorFornecedor(aplicavelEspecieRecurso);

				// A stored account without a titular receives the donor, but only for revenue
				// entries.
				if (contaBancariaRecuperada.getTitular() == null && aplicavelEspecieRecurso instanceof Receita) {
					contaBancariaRecuperada.addTitular(doadorFornecedor);
				} else {
					// The titular differs: a party-leadership prestador is asked to confirm
					// contaBancariaOrigem. Other prestadores are asked to confirm the titular key,
					// and once that is confirmed, a revenue entry's donor is added as titular.
					boolean isDiferente = !contaBancariaRecuperada.getTitulares().contains(doadorFornecedor);

					if (isDiferente) {
						if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
							if (!aplicavelEspecieRecurso.isCampoConfirmado("contaBancariaOrigem")) {
								resultadoValidacao.adicionarMensagemCampoConfirmacao(
										"contaBancariaOrigem",
										isDiferente,
										"O titular da conta bancária de origem deveria ser o doador! \n A conta bancária informada pertence a outro titular: "
												+ contaBancariaRecuperada.getTitular());
							}
						} else {
							if (!aplicavelEspecieRecurso.isCampoConfirmado(CONTA_BANCARIA_ORIGEM_TITULAR)) {
								resultadoValidacao
										.adicionarMensagemCampoConfirmacao(
												CONTA_BANCARIA_ORIGEM_TITULAR,
												"A conta bancária de origem do recurso não tem titular cadastrado. Pode-se incluir esta conta como de titularidade do doador.");
							} else {
								if (aplicavelEspecieRecurso instanceof Receita) {
									contaBancariaRecuperada.addTitular(doadorFornecedor);
								}
							}
						}
					}
				}
			}
			//Verifica se é necessário excluir a conta bancária que não está mais em uso
			if (!contaBancariaRecuperada.equals(contaBancariaOrigemAtual)) {
				ContaBancaria contaBancariaParaExclusao = new ContaBancaria();
				contaBancariaParaExclusao.setIdContaBancaria(contaBancariaOrigemAtual.getIdContaBancaria());
				excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaParaExclusao);
			}
			
			// Atualiza os dígitos verificadores da agência e da conta
			// caso a conta bancária não seja eleitoral
			if (!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
				// The entered check digits overwrite the stored ones, except on electoral
				// accounts.
				contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
				contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
			}

			// The cheque detail is pointed at the stored account, which is also the value
			// returned.
			tratarDetalheEspecieRecursoContaBancariaOrigem(aplicavelEspecieRecurso, contaBancariaRecuperada);
			return contaBancariaRecuperada;
		}
		
		//Inserindo - Não é necessário setar id's pois os mesmos são incluídos no momento que a conta for inserida
		contaBancariaOrigemAtual.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
		return contaBancariaOrigemAtual;
	}

	/**
	 * Exclui a conta bancária que não está mais em uso
	 * 
	 * @param servicoContaBancaria
	 * @param contaBancariaParaExclusao
	 */
	public static void excluirContaBancariaEmDesuso(ServicoContaBancaria servicoContaBancaria, ContaBancaria contaBancariaParaExclusao) {
		// A null argument does nothing. Because excluir is wrapped, a failed deletion never
		// interrupts the caller's insert or update.
		if (contaBancariaParaExclusao != null) {
			try {
				servicoContaBancaria.excluir(contaBancariaParaExclusao);
			} catch (Exception e) {
				// falha na exclusão é ignorada
			}
		}
	}

	/**
	 * Only a cheque detail is updated. Any other detail is left as it is.
	 */
	private static void tratarDetalheEspecieRecursoContaBancariaOrigem(AplicavelEspecieRecurso aplicavelEspecieRecurso, ContaBancaria contaBancariaRecuperada) {
		DetalheEspecieRecursoStrategy detalhe = aplicavelEspecieRecurso.getDetalheEspecieRecurso();
		if (detalhe instanceof DetalheEspecieRecursoCheque) {
			((DetalheEspecieRecursoCheque) detalhe).setContaBancariaOrigem(contaBancariaRecuperada);
			aplicavelEspecieRecurso.setDetalheEspecieRecurso(detalhe);
		}		
	}
	
	/**
	 * The private constructor prevents instantiation, since all members are static.
	 */
	private LancamentoEspecificacaoHelper() { }
}
