/*
 * Checks a transaction's donor or payee (the receipt's donor or original donor, or the expense's
 * payee) against registered people, and replaces the typed-in person with the stored one or throws
 * an exception that carries the user-facing message. verificarPessoaJaCadastrada is the entry
 * point: a failed registry check goes to verificarPessoaJaCadastradaTratarMensagens, and a passed
 * check on a provider goes to the provider path. Both paths end in
 * tratarPessoaJaCadastraException, which first throws a confirmation request and, once the
 * numeroCnpj field is confirmed, swaps the person. Two separate helpers remove unused bank
 * accounts and replace a transaction's stored document detail.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoContaAguaEnergia;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscalEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoOutro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRPA;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDetalheTipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;

import java.util.List;

/**
 * Classe de serviço com regras de negócio relacionadas a entidade lançamento.
 * 
 */
public final class ServicoLancamentoHelper {

	/**
	 * Confirmation key checked on the transaction and also used as the field name of the
	 * confirmation message, so the prompt and the later approval refer to the same field.
	 */
	private static final String SUBSTITUIR_DOADOR = "numeroCnpj";

	/**
	 * Appended to every duplicate-person message built here, pointing the user to the screen where
	 * registered people are edited.
	 */
	public static final String MSG_TELA_MANUTENCAO_PESSOA = "\nPara realizar altera\u00e7\u00f5es em dados cadastrais de pessoas " 
			+ "f\u00edsicas e/ou jur\u00eddicas, acesse o \"Menu superior > manuten\u00e7\u00e3o > cadastro de pessoas\".";

	/**
	 * Confirmation mark added to the transaction whenever a registered person may replace the
	 * donor or payee.
	 */
	public static final String FOI_INSERIDO_DOADOR = "foiInseridoDoador";

	public static final String FOI_INSERIDO_DOADOR_ORIGINARIO = "foiInseridoDoadorOriginario";

	/**
	 * Construtor privado.
	 */
	private ServicoLancamentoHelper() {
	}
	
	/**
	 * Receipts give the donor, or the original donor when the flag is set, and expenses give the
	 * payee. Any other transaction type yields null, which makes verificarPessoaJaCadastrada
	 * return false at once.
	 */
	private static Pessoa extrairDoador(Lancamento lancamento, boolean isDoadorOriginario) {
		Pessoa doador = null;
		if (lancamento instanceof Receita) {
			doador = ((Receita) lancamento).getDoador();
			if (isDoadorOriginario) {
				doador = ((Receita) lancamento).getDoadorOriginario();
			}
		} else if (lancamento instanceof Despesa) {
			doador = ((Despesa) lancamento).getFavorecido();
		}
		return doador;
	}
	
	/**
	 * Runs only when the donor is a provider. It returns true only when a stored provider was
	 * recovered and the substitution step returned without throwing, and false otherwise.
	 */
	private static boolean verificarPessoaJaCadastradaTratarDoadorQueEhPrestador(ServicoPessoa servicoPessoa, Lancamento lancamento, Prestador prestador, Pessoa doador, boolean doadorOriginario) {
		if (doador instanceof Prestador) {
			PrestadorEspecificacao prestadorJaCadastradoEspecificacao = PrestadorEspecificacao.getInstance(servicoPessoa.getRepositorioPessoa(), true);
			// The donor takes the submission id of the current provider so the provider check runs
			// against the same submission.
			doador.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			doador.adicionarConfirmacao(SUBSTITUIR_DOADOR);
			lancamento.adicionarConfirmacao("naoLocalizouPorCnpj");

			boolean valido = prestadorJaCadastradoEspecificacao.isValido((Prestador) doador);
			// A substitution is offered only when validation fails and the specification actually
			// recovered a stored provider. A failure with nothing recovered goes to ErroUtils
			// instead.
			boolean trocarUsuario = !valido && prestadorJaCadastradoEspecificacao.getPrestadorRecuperado() != null ;

			if (trocarUsuario) {
				tratarPessoaJaCadastraException(lancamento, prestadorJaCadastradoEspecificacao.getPrestadorRecuperado(), doadorOriginario);
				return Boolean.TRUE;
			} else {
				ErroUtils.tratarErro(prestadorJaCadastradoEspecificacao);
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Acts only for a non-null person when the original donor is not being handled; otherwise it
	 * does nothing. The first call throws a confirmation request, and once the transaction has
	 * numeroCnpj confirmed a later call performs the swap.
	 */
	@SuppressWarnings("rawtypes")
	private static void tratarPessoaJaCadastraException(Lancamento lancamento, Pessoa pessoa, boolean doadorOriginario) {
		if (pessoa != null && !doadorOriginario) {
			// Poderá substituir o favorecido ou doador
			lancamento.adicionarConfirmacao(FOI_INSERIDO_DOADOR);
			// Without the user's confirmation, nothing is changed and the method ends by throwing.
			if (!lancamento.isCampoConfirmado(SUBSTITUIR_DOADOR)) {

				String complemento = PessoaUtils.tratarDescricaoPessoa(pessoa);

				String mensagem = StringUtils.concatenar(new String[] {
						"J\u00e1 existe uma pessoa cadastrada para as informa\u00e7\u00f5es digitadas: " + "\n ", complemento, 
						"\nAs informa\u00e7\u00f5es digitadas ser\u00e3o substituidas. " + "\n"});

				// For receipts, every "favorecido" in the text, including the person's
				// description, is reworded to "doador".
				if (lancamento instanceof Receita) {
					mensagem = mensagem.replace("favorecido", "doador");
				}

				mensagem = StringUtils.concatenar(new String[] {mensagem, MSG_TELA_MANUTENCAO_PESSOA});
				ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

				// Strips every occurrence of the text "null" from the message before it is
				// attached to the CNPJ field as a confirmation prompt.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(SUBSTITUIR_DOADOR, TipoCampoEnum.CNPJ, mensagem.replace("null", ""));
				// The exception carries the validation result so the caller can show the prompt
				// and resubmit with the field confirmed.
				throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
			} else {
				if (lancamento instanceof Receita) {
					((Receita) lancamento).setDoador(pessoa);
				} else if (lancamento instanceof Despesa) {
					((Despesa) lancamento).setFavorecido(pessoa);
				}
			}
		}
	}

	/**
	 * Encapsula a validação da existência de pessoa cadastrada.
	 * 
	 * @param lancamento
	 *            a ser persistido
	 * @param prestador
	 *            a ser persistido
	 * @param pessoaJaCadastradaEspecificacao
	 *            especificação da pessoa
	 * @param doadorOriginario se verdadeiro é doador originário
	 */
	@SuppressWarnings("rawtypes")
	private static void verificarPessoaJaCadastradaTratarMensagens(Lancamento lancamento, Prestador prestador, PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao, boolean doadorOriginario) {
		// A failed registry check ends in one of three outcomes, decided by how many matching
		// people the specification found.
		List<Pessoa> lista = pessoaJaCadastradaEspecificacao.getPessoas();

		if (lista != null && !lista.isEmpty()) {
			// With several matches, for example 3, the message lists all 3 descriptions, and the
			// list is attached to the exception so the caller can offer a choice.
			if (lista.size() > 1) {
				StringBuilder mensagem = new StringBuilder("Existem pessoas cadastradas para as informa\u00e7\u00f5es digitadas: " + "\n");
				
				for (Pessoa pessoa : lista) {
					mensagem.append(PessoaUtils.tratarDescricaoPessoa(pessoa));
				}
				mensagem = mensagem.append(ServicoLancamentoHelper.MSG_TELA_MANUTENCAO_PESSOA);

				MaisDeUmaPessoaJaCadastradaException exception = new MaisDeUmaPessoaJaCadastradaException(mensagem.toString());
				exception.setObjetoRetorno(lista);
				throw exception;
			}
			// Exactly one match goes through the confirmation-then-substitution step.
			tratarPessoaJaCadastraException(lancamento, lista.get(0), doadorOriginario);
		} else {
			// A null or empty list means the failure was not a duplicate, so the specification's
			// own validation messages are thrown.
			ResultadoValidacao resultadoValidacao = pessoaJaCadastradaEspecificacao.getResultadoValidacao();
			throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
		}
	}

	/**
	 * Tenta excluir as contas bancárias que não estão em uso pelo lançamento.
	 * 
	 * @param servicoContaBancaria
	 *            serviço de conta bancária
	 * @param contaBancariaDestino
	 *            conta de destino do lançamento
	 * @param contaBancariaOrigem
	 *            conta de origem do lançamento
	 */
	static void tentarExcluirContaBancaria(ServicoContaBancaria servicoContaBancaria, ContaBancaria contaBancariaDestino, ContaBancaria contaBancariaOrigem) {
		// Each account is handed separately to the in-use check, destination first and then
		// origin.
		LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaDestino);
		LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaOrigem);
	}

	/**
	 * Returns false when there is no donor or payee to check. Otherwise it either throws or ends
	 * in a substitution or a no-op, so callers must expect a Sepel2RuntimeException or a
	 * MaisDeUmaPessoaJaCadastradaException.
	 */
	public static boolean verificarPessoaJaCadastrada(ServicoPessoa servicoPessoa, Lancamento lancamento, Prestador prestador, boolean doadorOriginario) {
		Pessoa doador = extrairDoador(lancamento, doadorOriginario);

		if (doador == null) {
			return false;
		}

		PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador);

		// A valid result sends only providers on to the provider check; for any other donor that
		// branch returns false.
		if (pessoaJaCadastradaEspecificacao.isValido(doador)) {
			return verificarPessoaJaCadastradaTratarDoadorQueEhPrestador(servicoPessoa, lancamento, prestador, doador, doadorOriginario);
		} else {
			verificarPessoaJaCadastradaTratarMensagens(lancamento, prestador, pessoaJaCadastradaEspecificacao, doadorOriginario);
		}
		// Reached after the message path returns without throwing, which happens only when the
		// single match was handled without an exception.
		return Boolean.FALSE;
	}

	/**
	 * A null detail does nothing. Otherwise the transaction's stored detail is removed before the
	 * new detail is inserted, so the insert replaces it.
	 */
	public static void prepararParaInserirDetalheTipoDocumento(RepositorioDetalheTipoDocumento repositorioDetalheTipoDocumento, DetalheTipoDocumentoStrategy detalhe) throws RepositorioException {
		if (detalhe != null) {
			// Remove o detalhe de tipo documento existente antes de inserir o novo
			if (detalhe.getLancamento() instanceof Despesa) {
				repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa((Despesa) detalhe.getLancamento());
			} else {
				// Any transaction that is not an expense is cast to a receipt here.
				repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita((Receita) detalhe.getLancamento());
			}

			// Chama o método correspondente para cada tipo de documento
			if (detalhe instanceof DetalheTipoDocumentoOutro) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoOutro((DetalheTipoDocumentoOutro) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoNotaFiscal) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoNotaFiscal((DetalheTipoDocumentoNotaFiscal) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoNotaFiscalEletronica) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoNotaFiscalEletronica((DetalheTipoDocumentoNotaFiscalEletronica) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoRecibo) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoRecibo((DetalheTipoDocumentoRecibo) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoRPA) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoRPA((DetalheTipoDocumentoRPA) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoCupomFiscal) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoCupomFiscal((DetalheTipoDocumentoCupomFiscal) detalhe);
			} else if (detalhe instanceof DetalheTipoDocumentoContaAguaEnergia) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoContaAguaEnergia((DetalheTipoDocumentoContaAguaEnergia) detalhe);
			} else {
				// An unrecognised detail type throws only after the delete above has already run.
				throw new NaoImplementadoException("DetalheTipoDocumento n\u00e3o suportado!");
			}
		}
	}
}
