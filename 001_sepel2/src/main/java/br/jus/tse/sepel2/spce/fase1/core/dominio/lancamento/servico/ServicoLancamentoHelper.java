/*
 * Static rules used when saving a lancamento. verificarPessoaJaCadastrada checks the typed doador
 * or favorecido with PessoaJaCadastradaEspecificacao and reports the result mostly through
 * exceptions and confirmation flags set on the Lancamento and Pessoa, since its return value is
 * always false. A single match must first be confirmed through the SUBSTITUIR_DOADOR field before
 * it replaces the typed person. The other helpers remove unused bank accounts and replace a
 * lancamento's stored document detail.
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
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoDuplicata;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoFatura;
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
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;

import java.util.List;

/**
 * Classe utilitária de regras de negócio para o {@link ServicoLancamento}.
 * 
 */
public final class ServicoLancamentoHelper {

	/**
	 * Confirmation field key: set on a prestador doador, checked on the lancamento to decide
	 * whether a found person may replace the typed one, and used as the field of the resulting
	 * confirmation message.
	 */
	private static final String SUBSTITUIR_DOADOR = "numeroCnpj";
	
	/**
	 * Appended as the final line of the single-match message; the multiple-match message repeats
	 * the same text literally.
	 */
	public static final String MSG_TELA_MANUTENCAO_PESSOA = "\nPara realizar alterações em dados cadastrais de pessoas físicas e/ou jurídicas, acesse o \"Menu superior > manutenção > cadastro de pessoas\".";
	
	/**
	 * Flag placed on the lancamento whenever one existing person is found, on both the throwing
	 * and the confirmed path.
	 */
	public static final String FOI_INSERIDO_DOADOR = "foiInseridoDoador";

	public static final String FOI_INSERIDO_DOADOR_ORIGINARIO = "foiInseridoDoadorOriginario";
	
	private ServicoLancamentoHelper() {
		
	}
	
	/**
	 * Only a Prestador doador changes anything: it takes the prestador's idEntregaPrestacao, gets
	 * the SUBSTITUIR_DOADOR confirmation, and the lancamento gets "naoLocalizouPorCnpj". Other
	 * doadores are left as they are, and the result is false in every case.
	 */
	private static boolean verificarPessoaJaCadastradaTratarDoadorQueEhPrestador(
			ServicoPessoa servicoPessoa, Lancamento lancamento, Prestador prestador, Pessoa doador) {

		if (doador instanceof Prestador) {
			PrestadorEspecificacao.getInstance(servicoPessoa.getRepositorioPessoa(), true);
			
			doador.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			doador.adicionarConfirmacao(SUBSTITUIR_DOADOR);
			lancamento.adicionarConfirmacao("naoLocalizouPorCnpj");
		}

		return Boolean.FALSE;
	}
	
	/**
	 * Utilizado pelo método verificarPessoaJaCadastrada.
	 * Trata o caso de uma única pessoa já cadastrada: pede confirmação da substituição
	 * ou, se já confirmada, associa a pessoa ao lançamento.
	 * @param lancamento
	 * @param pessoa
	 */
	private static void tratarPessoaJaCadastraException(Lancamento lancamento,
			Pessoa pessoa) {

		// A null person does nothing, so neither the flag nor the message is produced.
		if (pessoa != null) {
			lancamento.adicionarConfirmacao(FOI_INSERIDO_DOADOR);

			// When not yet confirmed, this branch stops the save with a confirmation request for
			// SUBSTITUIR_DOADOR; only a confirmed call reaches the replacement below.
			if (!lancamento.isCampoConfirmado(SUBSTITUIR_DOADOR)) {
				String complemento = PessoaUtils.tratarDescricaoPessoa(pessoa);
				
				String mensagem =
					StringUtils.concatenar(new String[] {"Já existe uma pessoa cadastrada para as informações digitadas: \n ", complemento,
						"\nAs informações digitadas serão substituidas. \n"});
				
				// The fixed text contains no "favorecido", so this only rewrites wording that
				// comes from the person description.
				if (lancamento instanceof Receita) {
					mensagem = mensagem.replace("favorecido", "doador");
				}

				mensagem = StringUtils.concatenar(new String[] {mensagem, MSG_TELA_MANUTENCAO_PESSOA});

				ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
				// Any literal "null" text in the message is removed before it is shown, for
				// example where a description part was absent.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(SUBSTITUIR_DOADOR, TipoCampoEnum.CNPJ,
						mensagem.replace("null", ""));
				
				throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
				
			} else {
				// Receita gets the person as doador and Despesa as favorecido; any other
				// Lancamento subtype is left unchanged.
				if (lancamento instanceof Receita) {
					((Receita) lancamento).setDoador(pessoa);
				}else if(lancamento instanceof Despesa){
					((Despesa) lancamento).setFavorecido(pessoa);
				}
			}
		}
	}

	/**
	 * Utilizado pelo método verificarPessoaJaCadastrada.
	 * Trata o retorno da especificação PessoaJaCadastradaEspecificacao.
	 * @param lancamento
	 * @param prestador
	 * @param pessoaJaCadastradaEspecificacao
	 */
	@SuppressWarnings("unchecked")
	private static void verificarPessoaJaCadastradaTratarMensagens(
			final Lancamento lancamento, final Prestador prestador, final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao) {
		
		List<Pessoa> lista = pessoaJaCadastradaEspecificacao.getPessoas(); 
		// Three outcomes: more than one match throws MaisDeUmaPessoaJaCadastradaException, exactly
		// one match goes to the confirmation handling, and a null or empty list rethrows the
		// specification's own validation messages.
		if ((lista != null) && (!lista.isEmpty())) {
			if (lista.size() > 1) {
				StringBuilder mensagem = new StringBuilder("Existem pessoas cadastradas para as informações digitadas: \n");
				for (Pessoa pessoa : lista) {
					mensagem.append(PessoaUtils.tratarDescricaoPessoa(pessoa));
				}
				// Ultima linha deve ser mensagem invariável. 
				mensagem = mensagem.append("\nPara realizar alterações em dados cadastrais de pessoas físicas e/ou jurídicas, acesse o \"Menu superior > manutenção > cadastro de pessoas\".");

				// Levanta Exception que pode ser tratada pelo controller.
				MaisDeUmaPessoaJaCadastradaException exception = new MaisDeUmaPessoaJaCadastradaException(mensagem.toString());
				// The matched list travels with the exception so a handler can offer the
				// candidates; with two matches the message holds both descriptions followed by the
				// fixed closing line.
				exception.setObjetoRetorno(lista);
				throw exception;
			
			} else {
				tratarPessoaJaCadastraException(lancamento, lista.get(0));
			}
		
		} else {
			ResultadoValidacao resultadoValidacao = pessoaJaCadastradaEspecificacao.getResultadoValidacao();
			throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
		}
	}

	/**
	 * Metodo utilitário para excluir contas bancárias em desuso. 
	 * @param servicoContaBancaria
	 * @param cbDestino
	 * @param cbOrigem
	 */
	static void tentarExcluirContaBancaria(final ServicoContaBancaria servicoContaBancaria, final ContaBancaria cbDestino, final ContaBancaria cbOrigem) {
		// Destination is tried before origin; if the first call throws, the origin account is not
		// attempted.
		LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, cbDestino);
		LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, cbOrigem);
	}
	

	/**
	 * Faz a consulta se em uma lista de doadores traz somente um ou não.
	 * O resultado é tratado por outro método, este só faz a consulta.
	 * @param servicoPessoa
	 * @param lancamento
	 * @param prestador
	 * @param doador
	 * @throws MaisDeUmaPessoaJaCadastradaException 
	 */
	public static boolean verificarPessoaJaCadastrada(final ServicoPessoa servicoPessoa, final Lancamento lancamento,
			final Prestador prestador, final Pessoa doador) {
		
		// With no doador there is nothing to look up and no flags are set.
		if (doador == null) {
			return false;
		}
		
		// The specification is built for the prestador with the flag false; its getPessoas and
		// getResultadoValidacao are read below only after isValido returns false.
		PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao =
				PessoaJaCadastradaEspecificacao.getInstance(
						servicoPessoa, prestador, false);
			
		// A valid result goes to the prestador handling; an invalid one either throws or, for a
		// single confirmed match, assigns the existing person to the lancamento.
		if (pessoaJaCadastradaEspecificacao.isValido(doador)) {
			return verificarPessoaJaCadastradaTratarDoadorQueEhPrestador(servicoPessoa, lancamento, prestador,
					doador);
				
		} else {
			verificarPessoaJaCadastradaTratarMensagens(lancamento, prestador, pessoaJaCadastradaEspecificacao);
				
		}
		
		// Reached only after a single confirmed match; every path that returns gives false, so
		// callers must rely on exceptions and flags, not this value.
		return Boolean.FALSE;
	}

	/**
	 * Replaces the lancamento's stored document detail: the existing detail is deleted first and
	 * the concrete subtype is then inserted. A null detalhe does nothing.
	 */
	public static void prepararParaInserirDetalheTipoDocumento(RepositorioDetalheTipoDocumento repositorioDetalheTipoDocumento, DetalheTipoDocumentoStrategy detalhe)
			throws RepositorioException {
		
		if (detalhe != null) {
			// Any lancamento that is not a Despesa is treated as a Receita for the deletion.
			if (detalhe.getLancamento() instanceof Despesa) {
				repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa((Despesa) detalhe.getLancamento());
			}else{
				repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita((Receita) detalhe.getLancamento());
			}
			
			// Dispatch is by the first matching instanceof in this order, so a detail matching
			// more than one type uses the earliest branch.
			if (detalhe instanceof DetalheTipoDocumentoOutro) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoOutro((DetalheTipoDocumentoOutro) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoNotaFiscal) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoNotaFiscal((DetalheTipoDocumentoNotaFiscal) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoNotaFiscalEletronica) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoNotaFiscalEletronica((DetalheTipoDocumentoNotaFiscalEletronica) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoRecibo) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoRecibo((DetalheTipoDocumentoRecibo) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoRPA) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoRPA((DetalheTipoDocumentoRPA) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoCupomFiscal) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoCupomFiscal((DetalheTipoDocumentoCupomFiscal) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoContaAguaEnergia) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoContaAguaEnergia((DetalheTipoDocumentoContaAguaEnergia) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoDuplicata) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoDuplicata((DetalheTipoDocumentoDuplicata) detalhe);
			}else if (detalhe instanceof DetalheTipoDocumentoFatura) {
				repositorioDetalheTipoDocumento.inserirDetalheTipoDocumentoFatura((DetalheTipoDocumentoFatura) detalhe);
			}else{
				// The deletion above has already run, so an unsupported type loses its previous
				// detail before this exception is thrown.
				throw new NaoImplementadoException("DetalheTipoDocumento não suportado!");
			}
		}
	}
}
