/*
 * Validates the address of a Pessoa and collects the problems in a new result on each call.
 * validar checks that the person and its Endereco exist and that the basic address fields are
 * filled. It then passes UF, municipality, CEP and phone numbers to verificarUe and finally checks
 * the e-mail format. There are two lazily created shared instances, one for each value of the
 * representante flag, and only the representante one also requires telephone and e-mail. For CEP
 * and fax, a confirmation prompt can take the place of an error until the person has confirmed
 * that field. isEnderecoNulo is a separate static test for an absent or blank address.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe que contem validações para endereço
 */
public final class EnderecoEspecificacao extends AbstractEspecificacao<Pessoa> {

	/**
	 * These are the field keys that messages are attached to. ENDERECO_CEP and ENDERECO_FAX are
	 * also the keys checked with isCampoConfirmado.
	 */
	private static final String ENDERECO_CEP = "endereco.cep";

	private static final String ENDERECO_EMAIL = "endereco.email";

	private static final String ENDERECO_FAX = "endereco.fax";

	private static final String ENDERECO_CELULAR = "endereco.celular";

	private static final String ENDERECO_TELEFONE = "endereco.telefone";

	private static final long serialVersionUID = 384574705874483929L;

	/**
	 * The three DDD messages use the same message key and differ only in the field word passed as
	 * its parameter. They are resolved once, when the class is initialized.
	 */
	private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString(
				"spce.fase1.uc02.M1", new String[] { "telefone" });

	private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString(
				"spce.fase1.uc02.M1", new String[] { "celular" });

	private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString(
				"spce.fase1.uc02.M1", new String[] { "fax" });

	/**
	 * This is the lazily created shared instance for representante false. The field below holds
	 * the one for representante true.
	 */
	private static EnderecoEspecificacao qualificacaoEspecificacao = null;

	private static EnderecoEspecificacao qualificacaoEspecificacaoRepresentante = null;

	/**
	 * Fixed at construction. When true, verificarUe also makes telephone and e-mail required.
	 */
	private final boolean representante;

	/**
	 * Construtor private da classe.
	 */
	private EnderecoEspecificacao(boolean representante) {
		this.representante = representante;
	}

	/**
	 * Retorna a instância única do EnderecoEspecificacao.
	 * 
	 * @return EnderecoEspecificacao
	 */
	public static EnderecoEspecificacao getInstance(boolean representante) {

		// Each flag value has its own instance, so a request with true never receives the plain
		// validator.
		if (representante) {
			if (qualificacaoEspecificacaoRepresentante == null) {
				qualificacaoEspecificacaoRepresentante = new EnderecoEspecificacao(true);
			}
			return qualificacaoEspecificacaoRepresentante;
		}
		if (qualificacaoEspecificacao == null) {
			qualificacaoEspecificacao = new EnderecoEspecificacao(representante);
		}
		return qualificacaoEspecificacao;
	}

	/**
	 * Retorna a instância única do EnderecoEspecificacao.
	 * 
	 * @return EnderecoEspecificacao
	 */
	public static EnderecoEspecificacao getInstance() {
		// Boolean.FALSE unboxes to false, so this returns the non-representante instance.
		return getInstance(Boolean.FALSE);
	}

	/**
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(Pessoa pessoa) {

		// A new result replaces the inherited field on each call, so messages from an earlier
		// validation are not carried over.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(pessoa, "Pessoa")) {
			Endereco endereco = pessoa.getEndereco();

			// validarCampoObrigatorio returns whether the value is present, and the nested checks
			// run only in that case. A null address therefore produces one message and its getters
			// are never called.
			if (validarCampoObrigatorio(endereco, "endereco", "O endereço")) {
				validarCampoObrigatorio(endereco.getTipo(), "endereco.tipo", "tipo do endereço");
				validarCampoComboBeanObrigatorio(endereco.getTipoLogradouro(), "endereco.tipoLogradouro", "tipo logradouro");
				validarCampoObrigatorio(endereco.getLogradouro(), "endereco.logradouro", "logradouro");
				validarCampoObrigatorio(endereco.getNumero(), "endereco.numero", "Nº logradouro");

				// The 100-character limit is checked only after the neighbourhood is known to be
				// filled.
				if (validarCampoObrigatorio(endereco.getBairro(), "endereco.bairro", "bairro")) {
					validarTamanhoMaximoCampo(endereco.getBairro(), 100, "endereco.bairro", "bairro");
				}

				verificarUe(pessoa);

				// E-mail is optional here. The format check runs only for a non-empty value, and
				// the condition passed is true when ValidadorUtils rejects the address.
				if (StringUtils.isNotEmpty(endereco.getEmail())) {
					adicionarMensagemCampo(!ValidadorUtils.isEmailValido(endereco.getEmail()),
								ENDERECO_EMAIL, MensagemFase1Reader.getString("spce.fase1.uc02.M2"));
				}
			}

		}

		return resultadoValidacao;
	}

	/**
	 * Verifica a validade do endereço.
	 * 
	 * @param pessoa
	 */
	private void verificarUe(Pessoa pessoa) {
		Endereco endereco = pessoa.getEndereco();
		// The Ue held by the address is treated as the municipality, and its getUeSuperior is
		// taken as the UF.
		Ue municipio = endereco.getUe();

		// Everything below, including the phone checks, runs only when the municipality is
		// present. Without it, only the missing-Ue message is recorded.
		if (validarCampoObrigatorio(municipio, "endereco.ue", "UF e/ou Município do endereço")) {
			Ue uf = municipio.getUeSuperior();
			String cep = endereco.getCep();
			boolean possuiUFeCEP = validarCampoObrigatorio(uf,
						"endereco.ue.ueSuperior", "UF do endereço");
			// Because && short-circuits, the CEP is checked as required only when the UF is
			// present. For example, a municipality with no superior Ue gives the UF message but no
			// CEP message.
			possuiUFeCEP = possuiUFeCEP
						&& validarCampoObrigatorio(cep, ENDERECO_CEP, TipoCampoEnum.CEP, "CEP do endereço");

			// While the person has not confirmed the CEP, a CEP that ValidadorUtils rejects for
			// this municipality produces a confirmation prompt instead of a plain error.
			if (!pessoa.isCampoConfirmado(ENDERECO_CEP)) {
				resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_CEP, TipoCampoEnum.CEP,
							!ValidadorUtils.isCEPValido(municipio, cep),
							MensagemFase1Reader.getString("spce.fase1.uc02.M7"));
			}
			if (representante) {
				validarSePossuirCEP(endereco);
			}
			// Telephone and mobile may be left empty. Fax may also be empty, but then it asks for
			// confirmation.
			tratarTelefone(endereco);
			tratarCelular(endereco);
			tratarFax(endereco, pessoa);
		}

	}

	private void tratarFax(Endereco endereco, Pessoa pessoa) {
		// A filled fax is checked as a phone number. An empty fax triggers the confirmation prompt
		// only while the person has not confirmed the fax field.
		if (StringUtils.isNotEmpty(endereco.getFax())) {
			boolean isNumeroFaxInvalido = !ValidadorUtils.isTelefoneValido(endereco.getFax());

			if (isNumeroFaxInvalido) {
				adicionarMensagemCampo(isNumeroFaxInvalido, ENDERECO_FAX,
							TipoCampoEnum.TELEFONE, MSG_DDD_FAX_INVALIDO);
			}
		} else if (!pessoa.isCampoConfirmado(ENDERECO_FAX)) {
			resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_FAX, TipoCampoEnum.TELEFONE,
						"O campo FAX não foi preenchido, confirma?");
		}
	}

	private void tratarCelular(Endereco endereco) {
		// An empty mobile number is accepted silently. Only a filled number is checked, and a
		// rejected one gets the mobile variant of the DDD message.
		if (StringUtils.isNotEmpty(endereco.getCelular())) {
			boolean isNumeroCelularInvalido = !ValidadorUtils.isTelefoneValido(endereco.getCelular());

			if (isNumeroCelularInvalido) {
				adicionarMensagemCampo(isNumeroCelularInvalido, ENDERECO_CELULAR,
							TipoCampoEnum.TELEFONE, MSG_DDD_CELULAR_INVALIDO);
			}
		}
	}

	private void tratarTelefone(Endereco endereco) {
		// Same rule as for the mobile number, using the telephone variant of the DDD message.
		if (StringUtils.isNotEmpty(endereco.getTelefone())) {
			boolean isNumeroInvalido = !ValidadorUtils.isTelefoneValido(endereco.getTelefone());

			if (isNumeroInvalido) {
				adicionarMensagemCampo(isNumeroInvalido, ENDERECO_TELEFONE,
							TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO);
			}
		}
	}

	/**
	 * Exige telefone e e-mail do endereço.
	 * 
	 * @param endereco
	 */
	private void validarSePossuirCEP(Endereco endereco) {
			// Runs only for the representante instance and makes telephone and e-mail required,
			// with or without a CEP.
			validarCampoObrigatorio(endereco.getTelefone(),
						ENDERECO_TELEFONE, TipoCampoEnum.TELEFONE, "telefone");
			validarCampoObrigatorio(endereco.getEmail(),
						ENDERECO_EMAIL, TipoCampoEnum.STRING, "e-mail");
	}

	/**
	 * Método para verificar se o endereço é nulo
	 * @param endereco
	 * @return true se o endereço for nulo ou não tiver nenhum campo preenchido
	 */
	public static boolean isEnderecoNulo(Endereco endereco) {
		
		// A null address counts as empty. Boolean.TRUE unboxes to true.
		if (endereco == null) {
			return Boolean.TRUE;
		}
		
		// Each step ANDs in one more field, so the result is false as soon as any one of these is
		// filled: bairro, celular, CEP, complemento, e-mail, fax, logradouro, número, telefone,
		// tipo de logradouro or Ue. The address tipo is not among them.
		boolean isNulo = StringUtils.isEmpty(endereco.getBairro());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getCelular());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getCep());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getComplemento());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getEmail());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getFax());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getLogradouro());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getNumero());
		isNulo = isNulo && StringUtils.isEmpty(endereco.getTelefone());
		isNulo = isNulo && endereco.getTipoLogradouro() == null;
		isNulo = isNulo && endereco.getUe() == null;
		
		return isNulo;
	}

}
