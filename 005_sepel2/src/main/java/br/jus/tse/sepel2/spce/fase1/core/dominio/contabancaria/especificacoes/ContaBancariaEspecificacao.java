/*
 * Validates a bank account entity for a campaign accounts submission and collects field,
 * confirmation and error messages into the inherited resultadoValidacao. One shared instance is
 * kept, and each getInstance call overwrites its prestador, person service and repository, so any
 * validation uses the collaborators from the most recent call. The validar method resets the
 * result, then checks the account in this order: the submission id, titular rules for electoral
 * accounts, bank, agency, account number and check digits, and type-specific date and titular
 * rules. It ends with a repository lookup for an existing account, and that lookup can throw
 * instead of adding a message.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.VerificarLancamentoRecursosPropriosEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.util.Date;

/**
 * <b>Description:</b><br>
 * Regras de formulario ou persistencia e negocial da conta bancaria.
 * 
 */
public final class ContaBancariaEspecificacao extends AbstractEspecificacao<ContaBancaria> {

	/**
	 * Along with CARACTERE_P, the only non-numeric check digit values that validarDV accepts.
	 */
	private static final String CARACTERE_X = "X";
	private static final String CARACTERE_P = "P";

	/**
	 * Valor para chave primaria.
	 */
	private static final int VALOR_MINIMO_CHAVE = 1;

	/**
	 * Identificador único de versão
	 */
	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * Single shared instance, created lazily by getInstance and reused by every caller afterwards.
	 */
	private static ContaBancariaEspecificacao contaBancariaEspecificacao;

	/**
	 * Prestador dono das contas
	 */
	private Prestador prestador;

	/**
	 * {@link RepositorioContaBancaria}
	 */
	private RepositorioContaBancaria repositorioContaBancaria;

	/**
	 * Servico de pessoa
	 */
	private ServicoPessoa servicoPessoa;

	/**
	 * Construtor privado para o singleton
	 */
	private ContaBancariaEspecificacao() {
		super();

	}

	/**
	 * Obtem a instancia
	 * @param servicoPessoa
	 *          servico
	 * @param repositorioContaBancaria
	 *          repositorio
	 * @param prestador
	 *          prestador
	 * @return a instância
	 */
	public static ContaBancariaEspecificacao
			getInstance(ServicoPessoa servicoPessoa, RepositorioContaBancaria repositorioContaBancaria, Prestador prestador) {
		// Created only on the first call; later calls reuse the same object.
		if (contaBancariaEspecificacao == null) {
			contaBancariaEspecificacao = new ContaBancariaEspecificacao();
		}

		// Replaced on every call, even when the instance already existed, so the previous caller's
		// prestador and collaborators are discarded.
		contaBancariaEspecificacao.prestador = prestador;
		contaBancariaEspecificacao.servicoPessoa = servicoPessoa;
		contaBancariaEspecificacao.repositorioContaBancaria = repositorioContaBancaria;

		return contaBancariaEspecificacao;
	}

	/**
	 * Verifica o tipo da conta bancaria.
	 * @param contaBancaria
	 *          a conta a ser verificada
	 */
	private void verificarTipoContaBancaria(ContaBancaria contaBancaria) {
		// The type-specific rules run only when the account type is filled; the result of
		// validarCampoObrigatorio gates the whole method.
		if (validarCampoObrigatorio(contaBancaria.getTipoContaBancaria(), "tipoContaBancaria", "Tipo da conta bancária")) {
			// conta eleitoral
			boolean isContaEleitoral = TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria());
			if (isContaEleitoral) {
				// Whether the submitting prestador is a party direction, passed on to the election
				// date-limit rule.
				boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);

				Date dataAbertura = contaBancaria.getDataAbertura();
				if (validarCampoObrigatorio(dataAbertura, "dataAbertura", TipoCampoEnum.DATA, "Data abertura")) {

					// apenas verifica limite da eleicao
					ResultadoValidacao resultadoDataAbertura =
							DataLimiteEleicaoEspecificacao.getInstance("dataAbertura", "Data abertura", isDirecaoPartidaria)
									.validar(dataAbertura);
					// The date-limit outcome is merged into this instance's result, so its
					// messages show up alongside the field messages.
					resultadoValidacao.adicionarResultadoValidacao(resultadoDataAbertura);

					// The first/second round date rule runs only when the opening date passed the
					// election limit and the source is not FUNDO_PARTIDARIO; a null source still
					// leads to that check.
					if (resultadoDataAbertura.isValido()
							&& !TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())) {
						verificarDataLimitePrimeiroSegundoTurno(contaBancaria);
					}
				}

				// conta sobra campanha
			} else if (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())) {
				Pessoa titular = contaBancaria.getTitular();
				// A campaign surplus account needs a titular, and that titular also needs an id.
				if (validarCampoObrigatorio(titular, "titular", "Titular")) {
					validarCampoObrigatorio(titular.getIdPessoa(), "titular", "Titular");

					// Accepted only when the titular is a PessoaDiretorioPartidario and
					// EntregaPrestacaoHelper also recognises it as a party-direction prestador.
					boolean isPresatdorDirecaoPartidaria = titular instanceof PessoaDiretorioPartidario
							&& EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria((Prestador) titular);
					if (!isPresatdorDirecaoPartidaria) {
						// The message is attached to the numeroCnpj field, not to titular.
						adicionarMensagemCampo("numeroCnpj",
								"O titular da conta bancária de sobra de camapnha deve ser uma direção partidária.");
					}
				}
				// For surplus accounts the funding source is required whatever the titular outcome
				// was.
				validarCampoObrigatorio(contaBancaria.getTipoFonteOrigem(), "tipoFonteOrigem", "Fonte do recurso");
			}
		}
	}

	/**
	 * Verifica a data limite do primeiro e segundo turno
	 * 
	 * @param contaBancaria
	 *          a conta a ser verificada
	 */
	private void verificarDataLimitePrimeiroSegundoTurno(ContaBancaria contaBancaria) {
		// Built from the account and the current prestador, since the round limits depend on both.
		DataLimitePrimeiroSegundoTurnoEspecificacao especificacao =
				DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(contaBancaria, prestador, "dataAbertura", "Data abertura");
		ResultadoValidacao resultado = especificacao.validar(contaBancaria.getDataAbertura());
		resultadoValidacao.adicionarResultadoValidacao(resultado);

	}

	@Override
	public ResultadoValidacao validar(ContaBancaria entity) {
		ContaBancaria contaBancaria = entity;

		// A fresh result on each call keeps messages from an earlier validation of this shared
		// instance out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// When the entity is missing, every other check is skipped and only that message is
		// returned.
		if (validarObjetoObrigatorio(contaBancaria, "ContaBancaria")) {
			boolean isIdEntregaPrestacao =
					validarCampoObrigatorio(contaBancaria.getIdEntregaPrestacao(), "idEntregaPrestacao", "Identificador da Entrega Prestação");

			if (isIdEntregaPrestacao) {
				// Ids below VALOR_MINIMO_CHAVE are rejected, so 0 or -5 fails and 1 passes.
				if (contaBancaria.getIdEntregaPrestacao() < VALOR_MINIMO_CHAVE) {

					adicionarMensagemCampo("idEntregaPrestacao", "Indetificador da Entrega Prestação deve ser maior que ZERO");
				}
			}

			// regras especificas
			if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {

				Pessoa titular = contaBancaria.getTitular();
				if (validarCampoObrigatorio(titular, "titular", "Titular")) {

					validarCampoObrigatorio(titular.getIdPessoa(), "titular.idPessoa", "Identificador do titular");

					// The electoral titular rules below apply only when the titular is a
					// Prestador.
					if (titular instanceof Prestador) {
						if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {

							// se o titular for uma direcao partidaria entao a fonte de recurso
							// deve ser informada
							// somente para prestador de diretorio partidario.
							if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria((Prestador) titular)) {
								// A party-direction titular must say which funding source the
								// electoral account moves.
								validarCampoObrigatorio(contaBancaria.getTipoFonteOrigem(), "tipoFonteOrigem", "Fonte do recurso");
							}

							// se a entrega for por um prestador de diretorio partidario
							// deve ser informado o CNPJ deste prestador na qualificacao
							if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador) && StringUtils.isEmpty(prestador.getNumeroCnpj())) {
								// A confirmed CNPJ gap does not block the save; it is logged
								// through ConferirDadosHandler as an accounts error. Otherwise the
								// user is asked to confirm first.
								if (contaBancaria.isCampoConfirmado("numeroCnpj")) {
									ConferirDadosHandler.registar(contaBancaria, "CNPJ do prestador de contas não informado na tela de QUALIFICAÇÃO, apesar do cadastro de conta bancária para movimentação de recursos na campanha.", prestador,
											Erro.ERRO_CONTAS_BANCARIAS);
								} else {
									adicionarMensagemCampoConfirmacao("numeroCnpj", "O CNPJ do prestador de contas não foi informado na tela de QUALIFICAÇÃO.");
								}
							}

						} else {
							Despesa despesa = new Despesa();
							despesa.setFavorecido(contaBancaria.getTitular());
							if (!VerificarLancamentoRecursosPropriosEspecificacao.getInstance(servicoPessoa, prestador).isValido(despesa)) {
								adicionarMensagemCampo("titular", "O titular da conta bancária não pode ser o próprio " + prestador.getNome());
							}
						}
					}
				}
			}

			// The bank comes from a selection list and must be chosen.
			validarCampoComboBeanObrigatorio(contaBancaria.getBanco(), "banco", "Banco");

			if (validarCampoObrigatorio(contaBancaria.getNumeroAgencia(), "numeroAgencia", TipoCampoEnum.NUMERICO, "Número da agência")) {

				// A filled but non-positive agency is still treated as missing, for example 0
				// gives the required-field message.
				adicionarMensagemCampo(contaBancaria.getNumeroAgencia().longValue() < VALOR_MINIMO_CHAVE, "numeroAgencia", TipoCampoEnum.NUMERICO,
						"Número da agência é obrigatório");

			}
			if (validarCampoObrigatorio(contaBancaria.getNumeroConta(), "numeroConta", TipoCampoEnum.NUMERICO, "Número da conta")) {

				// Same rule as the agency: an account number of 0 or below counts as not informed.
				adicionarMensagemCampo(contaBancaria.getNumeroConta().longValue() < VALOR_MINIMO_CHAVE, "numeroConta", TipoCampoEnum.NUMERICO,
						"Número da conta é obrigatório");
			}

			// Check digits are optional; validarDV flags only filled values.
			validarDV(contaBancaria.getNumeroAgenciaDV(), "numeroAgenciaDV", "do número da agência");
			validarDV(contaBancaria.getNumeroContaDV(), "numeroContaDV", "do número da conta");

			// The type-specific rules come after the general fields, so the messages are added in
			// that order.
			verificarTipoContaBancaria(contaBancaria);

			// Done last because it queries the repository and can throw, which ends validation
			// without returning a result.
			verificarContaBancariaJaExiste(contaBancaria);
		}

		return resultadoValidacao;
	}

	/**
	 * Valida o digito verificador do numero da agencia ou do numero da conta
	 * @param numeroDV
	 *          dv a ser testado
	 * @param nomeCampo
	 *          nome do campo a ser exibido
	 * @param mensagem
	 *          mensagem complementar
	 */
	private void validarDV(String numeroDV, String nomeCampo, String mensagem) {
		// Passes when empty, or when at most two characters long and either numeric or exactly X
		// or P; so X passes, while XX fails as non-numeric and 123 fails on length.
		boolean isDVInvalido =
				StringUtils.isNotEmpty(numeroDV) && (numeroDV.length() > 2 || (!StringUtils.isNumerico(numeroDV) && !CARACTERE_X.equals(numeroDV) && !CARACTERE_P
						.equals(numeroDV)));

		if (isDVInvalido) {
			adicionarMensagemCampo(nomeCampo, "O DV " + mensagem + " deve possuir no máximo dois dígitos ou caracteres \"X\" ou \"P\"!");
		}
	}

	/**
	 * Verifica se a conta bancária já existe
	 * @param contaBancaria
	 *          conta a ser verificada
	 */
	private void verificarContaBancariaJaExiste(ContaBancaria contaBancaria) {
		try {
			// Looks for a stored account matching this one's data; a repository failure is
			// rewrapped below.
			ContaBancaria contaBancariaRecuperada = repositorioContaBancaria.recuperarPorContaBancaria(contaBancaria);

			// caso exista e nao eh o mesmo (findBy == !findBy)
			boolean isLancarMensagem = contaBancariaRecuperada != null;
			if (isLancarMensagem) {
				// Only a new account (no id yet) that matches a stored account with an id is
				// reported; edits of existing accounts pass through.
				if (contaBancariaRecuperada.getIdContaBancaria() != null && contaBancaria.getIdContaBancaria() == null) {
					// Under the enclosing condition the informed id is always null here, so this
					// is 0.
					final long idContaBancariaInformada = contaBancaria.getIdContaBancaria() == null ? 0 : contaBancaria.getIdContaBancaria();
					final long idContaBancariaRecuperada = contaBancariaRecuperada.getIdContaBancaria();

					// Example: a stored id of 15 gives 0 != 15, so the message is raised.
					isLancarMensagem = idContaBancariaInformada != idContaBancariaRecuperada;

					// tratando as regras especiais de dados e mensagens
					tratarContaBancariaEspeciais(contaBancaria, contaBancariaRecuperada, isLancarMensagem);

					// montando a mensagem
					StringBuilder mensagem = new StringBuilder(MensagemFase1Reader.getString("spce.fase1.uc03.M4"));
					mensagem.append(".\n \n ");
					mensagem.append(contaBancariaRecuperada);

					if (contaBancariaRecuperada.getTitular() != null) {
						mensagem.append(".\n Titular da conta: ");
						mensagem.append(contaBancariaRecuperada.getTitular());
					}
					mensagem.append(".\n Tipo da conta: ");
					mensagem.append(contaBancariaRecuperada.getTipoContaBancaria().getDescricao());

					// The extra note about linked receipts and expenses depends on the type of the
					// account being validated, not the stored one.
					if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
						mensagem.append("\n \n ");
						mensagem.append("Existem receitas, despesas e/ou doações a terceiros associados à conta bancária.");
					}

					// The built message becomes an error only when isLancarMensagem holds.
					adicionarMensagemErro(isLancarMensagem, mensagem.toString());
				}
			}

		} catch (RepositorioException e) {
			// Repository failures surface as ImposibilidadeDeConsultaException with the cause
			// kept. The method declares no checked exceptions, so this type is unchecked.
			throw new ImposibilidadeDeConsultaException("Não foi possível consulta as contas bancárias existentes.", e);
		}
	}

	/**
	 * Verifica as contas bancarias especiais
	 * 
	 * @param contaBancaria
	 *          a conta a ser verificada
	 * @param contaBancariaRecuperada
	 *          a conta encontrada
	 * @param isLancarMensagem
	 *          devera ser lancada a mensagem
	 */
	private void tratarContaBancariaEspeciais(final ContaBancaria contaBancaria, final ContaBancaria contaBancariaRecuperada, final boolean isLancarMensagem) {
		// With no type there is no special rule to apply.
		if (contaBancaria.getTipoContaBancaria() == null) {
			return;
		}
		switch (contaBancaria.getTipoContaBancaria()) {
			case SOBRA_CAMPANHA:
				// Surplus accounts may raise the party-direction duplicate exception.
				verificarContaBancariaJaPertenceDirecaoPartidaria(contaBancaria, contaBancariaRecuperada, isLancarMensagem);
				break;
			case ELEITORAL:

				// conta ja cadastrada sem titular
				if (isLancarMensagem && contaBancariaRecuperada.getTitular() == null) {
					throw new ContaBancariaJaCadastradaNaoPossuiTitularException(contaBancariaRecuperada);
				}

				break;
			default:
				// saida silenciosa
				break;
		}

	}

	/**
	 * Verifica se a conta bancaria ja pertence a direcao partidaria
	 * 
	 * @param contaBancaria
	 *          a conta a ser verificada
	 * @param contaBancariaRecuperada
	 *          a conta encontrada
	 * @param isLancarMensagem
	 *          devera ser lancada a mensagem
	 */
	private void verificarContaBancariaJaPertenceDirecaoPartidaria(final ContaBancaria contaBancaria, final ContaBancaria contaBancariaRecuperada, final boolean isLancarMensagem) {
		// Applies only when a duplicate is being reported, the new titular is a party directory
		// both by class and by person type, and the stored account has a titular.
		if (isLancarMensagem //
				&& contaBancaria.getTitular() instanceof PessoaDiretorioPartidario //
				&& TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(contaBancaria.getTitular().getTipoPessoa()) //
				&& contaBancariaRecuperada.getTitular() != null) {

			long idPessoa = contaBancaria.getTitular().getIdPessoa();
			long idPessoaRecuperada = contaBancariaRecuperada.getTitular().getIdPessoa();

			// The same party directory already owns this surplus account, so the exception
			// replaces the ordinary duplicate message.
			if (idPessoa == idPessoaRecuperada) {
				throw new ContaBancariaJaCadastradaParaDirecaoPartidariaException(contaBancariaRecuperada);
			}
		}

	}

}
