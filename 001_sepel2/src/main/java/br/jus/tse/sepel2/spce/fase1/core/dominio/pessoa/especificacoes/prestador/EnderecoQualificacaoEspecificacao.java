package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * <p>
 * <b>Título:</b> Validação das informações de Endereço de Qualificação do prestador de contas.
 * </p>
 * <p>
 * <b>Descrição:</b> Validação das informações de Endereço de Qualificação do prestador de contas.
 * </p>
 */
@SuppressWarnings("serial")
public final class EnderecoQualificacaoEspecificacao extends AbstractEspecificacao<Prestador> {

	/** Constante ENDERECO_CEP. */
	private static final String ENDERECO_CEP = "endereco.cep";

	/** Constante ENDERECO_EMAIL. */
	private static final String ENDERECO_EMAIL = "endereco.email";

	/** Constante ENDERECO_FAX. */
	private static final String ENDERECO_FAX = "endereco.fax";

	/** Constante ENDERECO_CELULAR. */
	private static final String ENDERECO_CELULAR = "endereco.celular";

	/** Constante ENDERECO_TELEFONE. */
	private static final String ENDERECO_TELEFONE = "endereco.telefone";

	/** O Constante serialVersionUID. */
	private static final long serialVersionUID = 384574705874483929L;

	/** A Constante MSG_DDD_INVALIDO. */
	private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
	        new String[] { "telefone" });

	/** A Constante MSG_DDD_CELULAR_INVALIDO. */
	private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1", new String[] { "celular" });

	/** A Constante MSG_DDD_FAX_INVALIDO. */
	private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1", new String[] { "fax" });

	/** A Constante qualificacaoEspecificacao. */
	private static EnderecoQualificacaoEspecificacao qualificacaoEspecificacao;

	/** A propriedade complementoMensagem. */
	private String complementoMensagem;

	/**
	 * Construtor privado.
	 */
	private EnderecoQualificacaoEspecificacao() {
		super();
	}

	/**
	 * Retorna a instância única da classe.
	 * 
	 * @return qualificacaoEspecificacao
	 *         A entidade Qualificação Especificação do tipo EnderecoQualificacaoEspecificacao.
	 */
	public static EnderecoQualificacaoEspecificacao getInstance() {

		// An empty complement means field labels and messages are shown with no suffix.
		return getInstance("");
	}

	/**
	 * Retorna a instância única da classe.
	 * 
	 * @param complementoMensagem
	 *            O valor referente ao complementoMensagem.
	 * @return qualificacaoEspecificacao
	 *         A entidade Qualificação Especificação do tipo EnderecoQualificacaoEspecificacao.
	 */
	public static EnderecoQualificacaoEspecificacao getInstance(String complementoMensagem) {
		if (qualificacaoEspecificacao == null) {
			qualificacaoEspecificacao = new EnderecoQualificacaoEspecificacao();
		}

		// The complement is stored on the shared instance, so each getInstance call changes the
		// suffix for every later validar. Call getInstance with the wanted complement right before
		// validar.
		qualificacaoEspecificacao.complementoMensagem = complementoMensagem;

		return qualificacaoEspecificacao;
	}

	/**
	 * Método responsável por validar o Endereço do prestador de contas.
	 * 
	 * @param prestador
	 *            O valor referente ao prestador.
	 * @return resultadoValidacao
	 *         Um objeto do tipo ResultadoValidacao, contendo o resultado da validação.
	 */
	@Override
	public ResultadoValidacao validar(final Prestador prestador) {
		// A fresh result per call, so messages from an earlier prestador are not carried over.
		resultadoValidacao = new ResultadoValidacaoImpl();
		if (validarObjetoObrigatorio(prestador, MensagemFase1Reader.getString("spce.fase1.uc02.M31"))) {
			// trata o endereço para que ele nunca seja nulo
			Endereco endereco = tratarEnderecoPrestador(prestador);
			if (validarCampoObrigatorio(endereco, "endereco", "O endereço")) {
				validarCampoComboBeanObrigatorio(endereco.getTipoLogradouro(), "endereco.tipoLogradouro", "Tipo logradouro" + complementoMensagem);
				validarCampoObrigatorio(endereco.getLogradouro(), "endereco.logradouro", "Logradouro" + complementoMensagem);
				validarCampoObrigatorio(endereco.getNumero(), "endereco.numero", "Nº Logradouro" + complementoMensagem);

				if (validarCampoObrigatorio(endereco.getBairro(), "endereco.bairro", "Bairro" + complementoMensagem)) {
					// The 100-character limit is checked only when a bairro was given, so an empty
					// bairro yields one message, not two.
					validarTamanhoMaximoCampo(endereco.getBairro(), 100, "endereco.bairro", "Bairro" + complementoMensagem);
				}

				// The UE, CEP, telephone, celular and fax checks all live in verificarUe and are
				// skipped entirely when the municipality is missing.
				verificarUe(prestador, endereco);

				if (!(prestador instanceof PessoaDiretorioPartidario)) {
					// Precondition: any prestador that is not a PessoaDiretorioPartidario must be
					// a PessoaCandidato, or this cast throws ClassCastException.
					validarCampoObrigatorio(((PessoaCandidato) prestador).getCargo(), "cargo", "Candidatura" + complementoMensagem);
				}
				if (validarCampoObrigatorio(endereco.getEmail(), ENDERECO_EMAIL, TipoCampoEnum.STRING, "E-mail" + complementoMensagem)) {
					// E-mail format is checked only after the field is known to be filled.
					adicionarMensagemCampo(!ValidadorUtils.isEmailValido(endereco.getEmail()),
					        ENDERECO_EMAIL, MensagemFase1Reader.getString("spce.fase1.uc02.M2"));
				}
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Metodo que garante a existencia de um endereço, define seu tipo
	 * como de Qualificação e depois retorna esse endereço.
	 * 
	 * @param prestador
	 *            O valor referente ao prestador.
	 * @return Endereco
	 *         Retorna o Endereço do prestador de contas.
	 */
	private Endereco tratarEnderecoPrestador(
			final Prestador prestador) {
		if (prestador.getEndereco() == null) {
			prestador.setEndereco(new Endereco());
		}
		prestador.getEndereco().setTipo(TipoEnderecoEnum.QUALIFICACAO.toString());
		return prestador.getEndereco();
	}

	/**
	 * Verifica Ue.
	 * 
	 * @param prestador
	 *            O valor referente ao prestador.
	 * @param endereco
	 *            O valor referente ao endereço.
	 */
	private void verificarUe(final Prestador prestador, final Endereco endereco) {
		Ue municipio = endereco.getUe();
		// The UF is taken from the municipality's superior UE, so it can only be checked once a
		// municipality is present.
		if (validarCampoObrigatorio(municipio, "endereco.ue", "UF e/ou Município do endereço")) {
			Ue uf = municipio.getUeSuperior();
			String cep = endereco.getCep();
			boolean isCpfInformado = validarCampoObrigatorio(cep, ENDERECO_CEP, TipoCampoEnum.CEP, "CEP do endereço" + complementoMensagem);
			boolean possuiUFeCEP = validarCampoObrigatorio(uf, "endereco.ue.ueSuperior", "UF do endereço" + complementoMensagem) && isCpfInformado;

			// The CEP-against-municipality match is raised as a confirmation, not an error, and
			// only while the CEP is present and the user has not yet confirmed it.
			if (isCpfInformado && !prestador.isCampoConfirmado(ENDERECO_CEP) && !prestador.isCampoConfirmado(ENDERECO_CEP)) {
				resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_CEP, TipoCampoEnum.CEP,
				        !ValidadorUtils.isCEPValido(municipio, cep),
				        MensagemFase1Reader.getString("spce.fase1.uc02.M7").replace("CEP", "CEP" + complementoMensagem));
			}

			// Telephone is mandatory for every prestador, celular depends on the prestador type,
			// and fax is always optional.
			tratarTelefone(endereco);
			tratarCelular(prestador, endereco);
			tratarFax(prestador, endereco);

		}
	}

	/**
	 * Método responsável por tratar o fax do prestador de contas.
	 * 
	 * @param prestador
	 *            O valor referente ao prestador.
	 * @param endereco
	 *            O valor referente ao endereço.
	 */
	private void tratarFax(
			final Prestador prestador, final Endereco endereco) {
		String fax = endereco.getFax();
		// A filled fax must be a valid phone number; an empty fax only asks for confirmation, and
		// stops asking once "endereco.fax" is confirmed.
		if (StringUtils.isNotEmpty(fax)) {
			boolean isNumeroFaxInvalido = !ValidadorUtils.isTelefoneValido(fax);
			if (isNumeroFaxInvalido) {
				adicionarMensagemCampo(isNumeroFaxInvalido, ENDERECO_FAX, TipoCampoEnum.TELEFONE, MSG_DDD_FAX_INVALIDO);
			}
		} else if (!prestador.isCampoConfirmado(ENDERECO_FAX)) {
			resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_FAX, TipoCampoEnum.TELEFONE, "O campo FAX" + complementoMensagem
			        + " não foi preenchido, confirma?");
		}
	}

	/**
	 * Método responsável por tratar o Celular do prestador de contas.
	 * 
	 * @param prestador
	 *            O valor referente ao prestador.
	 * @param endereco
	 *            O valor referente ao endereço.
	 */
	private void tratarCelular(
			final Prestador prestador, final Endereco endereco) {
		String celular = endereco.getCelular();

		// For a party direction, celular is optional and an empty value triggers a confirmation
		// prompt; for everyone else it is mandatory.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			if (StringUtils.isNotEmpty(celular)) {
				boolean isNumeroCelularInvalido = !ValidadorUtils.isTelefoneValido(celular);
				if (isNumeroCelularInvalido) {
					// The replace inserts the complement after "endereço" in the message; if the
					// read text does not contain that word, the message is left unchanged.
					adicionarMensagemCampo(isNumeroCelularInvalido, ENDERECO_CELULAR, TipoCampoEnum.TELEFONE, MSG_DDD_CELULAR_INVALIDO.replace(
					        "endereço", "endereço" + complementoMensagem));
				}
			} else if (!prestador.isCampoConfirmado(ENDERECO_CELULAR)) {
				resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_CELULAR, TipoCampoEnum.TELEFONE, "O campo Celular"
				        + complementoMensagem + " não foi preenchido, confirma?");
			}
		} else {

			if (validarCampoObrigatorio(celular, ENDERECO_CELULAR, TipoCampoEnum.TELEFONE, "Celular do endereço" + complementoMensagem)) {
				boolean isNumeroCelularInvalido = !ValidadorUtils.isTelefoneValido(celular);
				if (isNumeroCelularInvalido) {
					adicionarMensagemCampo(isNumeroCelularInvalido, ENDERECO_CELULAR, TipoCampoEnum.TELEFONE, MSG_DDD_CELULAR_INVALIDO.replace(
					        "endereço", "endereço" + complementoMensagem));
				}
			}

		}
	}

	/**
	 * Método responsável por tratar o Telefone do prestador de contas.
	 * 
	 * @param endereco
	 *            O valor referente ao endereço.
	 */
	private void tratarTelefone(final Endereco endereco) {
		if (validarCampoObrigatorio(endereco.getTelefone(), ENDERECO_TELEFONE, TipoCampoEnum.TELEFONE, "Telefone do endereço" + complementoMensagem)) {
			boolean isNumeroInvalido = !ValidadorUtils.isTelefoneValido(endereco.getTelefone());
			if (isNumeroInvalido) {
				adicionarMensagemCampo(isNumeroInvalido, ENDERECO_TELEFONE, TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO.replace("endereço",
				        "endereço" + complementoMensagem));
			}
		}
	}

}
