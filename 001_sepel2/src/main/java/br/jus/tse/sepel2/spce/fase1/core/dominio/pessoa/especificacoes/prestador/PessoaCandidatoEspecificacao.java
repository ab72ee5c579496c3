/*
 * Validates a candidate in a fixed order: candidate number and candidacy checks run first, then
 * the flow splits on whether the candidate is the current account provider. For the current
 * provider, an optional CNPJ and a required voter title are checked here. Any other candidate is
 * validated by PessoaJuridicaEspecificacao, whose messages are merged into this result. One shared
 * instance holds the message complement and the confirmation flag, so getInstance must be called
 * with the wanted values before each validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * <p>
 * <b>Título:</b> Especificação da pessoa candidato.
 * </p>
 * <p>
 * <b>Descrição:</b> Realiza as validações da entidade candidato
 * </p>
 */
@SuppressWarnings("serial")
final class PessoaCandidatoEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

	/** O Constante serialVersionUID. */
	private static final long serialVersionUID = -6529679932778912680L;

	/** Constante pessoaCandidatoEspecificacao. */
	private static PessoaCandidatoEspecificacao pessoaCandidatoEspecificacao;

	/** Propriedade mensagemComplementar. */
	private String mensagemComplementar;

	/** Propriedade permitirMensagemConfirmativa. */
	private boolean permitirMensagemConfirmativa;

	/**
	 * Construtor privado.
	 */
	private PessoaCandidatoEspecificacao() {
		super();
	}

	/**
	 * Retorna a instância única da classe.
	 * 
	 * @param mensagemComplementar
	 *            O valor referente ao mensagemComplementar.
	 * @param permitirMensagemConfirmativa
	 *            O valor referente ao permitirMensagemConfirmativa.
	 * @return pessoaCandidatoEspecificacao
	 *         A instância única do tipo PessoaCandidatoEspecificacao.
	 */
	public static PessoaCandidatoEspecificacao getInstance(final String mensagemComplementar, final Boolean permitirMensagemConfirmativa) {
		// The instance is created on the first call and reused by every later call.
		if (pessoaCandidatoEspecificacao == null) {
			pessoaCandidatoEspecificacao = new PessoaCandidatoEspecificacao();
		}

		// Each call overwrites these settings on the shared instance, so the next validar uses the
		// values from the latest getInstance.
		pessoaCandidatoEspecificacao.mensagemComplementar = mensagemComplementar;
		// The Boolean argument is unboxed here, so it must not be null or a NullPointerException
		// is thrown.
		pessoaCandidatoEspecificacao.permitirMensagemConfirmativa = permitirMensagemConfirmativa;
		return pessoaCandidatoEspecificacao;
	}

	/**
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.Especificacao#validar
	 *      (java.lang.Object).
	 */
	@Override
	public ResultadoValidacao validar(final PessoaCandidato pessoaCandidato) {
		// A new result on each call keeps messages from earlier validations from piling up on the
		// shared instance.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// A candidate without a cargo is treated as a titular, so the party-prefix check below can
		// still apply.
		boolean isViceSuplente = pessoaCandidato.getCargo() != null ? pessoaCandidato.getCargo().isViceSuplente() : false;

		// Runs for every candidate, before the provider branch, so its messages come first in the
		// result.
		validarCargoNumeroCandidato(pessoaCandidato, isViceSuplente);

		boolean isPrestador = pessoaCandidato.isPrestadorContaAtual();

		if (isPrestador) {
			// CNPJ is optional for the current provider: an empty value gets no message, and only
			// a filled value has its format checked.
			if (StringUtils.isNotEmpty(pessoaCandidato.getNumeroCnpj())) {
				// An invalid CNPJ is reported only while the user has not confirmed the
				// "numeroCnpj" field.
				boolean condicao = !ValidadorUtils.isCNPJValido(pessoaCandidato.getNumeroCnpj()) && !pessoaCandidato.isCampoConfirmado("numeroCnpj");
				adicionarMensagemCampo(condicao, "numeroCnpjCandidato", TipoCampoEnum.CNPJ, MensagemFase1Reader.getString("spce.fase1.uc11.M2"));
			}
			// The voter title format is checked only after the required-field check passes, so an
			// empty title yields a single message.
			if (validarCampoObrigatorio(pessoaCandidato.getNumeroTituloEleitor(), "numeroTituloEleitorCandidato", "Número do Título Eleitoral"
			        + mensagemComplementar)) {
				adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(pessoaCandidato.getNumeroTituloEleitor()), "numeroTituloEleitorCandidato",
				        TipoCampoEnum.OCULTO, "Número do Título Eleitoral" + mensagemComplementar + " inválido!");
			}
		} else {
			// The delegated specification's messages are appended to this result rather than
			// replacing it.
			resultadoValidacao.adicionarResultadoValidacao(PessoaJuridicaEspecificacao.getInstance(permitirMensagemConfirmativa, "numeroCnpjCandidato",
			        "Candidato", mensagemComplementar).validar(pessoaCandidato));
		}

		return resultadoValidacao;

	}

	/**
	 * Método responsável por validar o cargo e o número do candidato.
	 *
	 * @param pessoaCandidato
	 *            a pessoa candidato
	 * @param isViceSuplente
	 *            o vice suplente do candidato
	 */
	private void validarCargoNumeroCandidato(
			final PessoaCandidato pessoaCandidato, final boolean isViceSuplente) {
		if (validarCampoObrigatorio(pessoaCandidato.getNumeroCandidato(), "numeroCandidato", "Número do " + mensagemComplementar)) {
			int numeroCandidato = pessoaCandidato.getNumeroCandidato();
			boolean isnumeroCandidatoValido = validarObjetoObrigatorio(Integer.valueOf(numeroCandidato), "Número" + mensagemComplementar);

			Cargo cargo = pessoaCandidato.getCargo();
			Partido partido = pessoaCandidato.getPartido();

			boolean isCargoValido = validarCampoComboBeanObrigatorio(cargo, "cargoCandidato", "Candidatura" + mensagemComplementar);
			boolean isParitdoValido = partido != null;

			// The digit and prefix rules need cargo, party and number together; a missing party
			// adds no message of its own here.
			if (isCargoValido && isParitdoValido && isnumeroCandidatoValido) {
				int numeroDigitosPermitido = cargo.getNumeroDigitos();
				// Example: a cargo that allows 5 digits and number 1234 give a length of 4, so the
				// message is filled with the description, 5, 4, 5.
				int numeroDigitosNoNumero = Integer.toString(numeroCandidato).length();
				if (numeroDigitosPermitido != numeroDigitosNoNumero) {
					adicionarMensagemCampo("numeroCandidato", TipoCampoEnum.NUMERICO, MensagemFase1Reader.getString("spce.fase1.uc01.M4", new String[] {
					        cargo.getDescricao(), Integer.toString(numeroDigitosPermitido), Integer.toString(numeroDigitosNoNumero),
					        Integer.toString(numeroDigitosPermitido) }));
				}
				// o número do titular deve começar pelo código do partido
				if (!isViceSuplente && !Integer.toString(numeroCandidato).startsWith(partido.getCodigo())) {
					// Example: with party code "13", number 13123 passes and 45123 fails; vice and
					// suplente numbers skip this rule. The message is added as a general error,
					// not tied to a field.
					adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M23"));
				}
			}

			// The abrangência is checked whenever the cargo is valid, even when the party is
			// missing.
			if (isCargoValido) {
				String mensagem = "Abrangência da candidatura" + mensagemComplementar;
				AbrangenciaCargoOrgao abrangencia = cargo.getAbrangencia();
				if (validarCampoObrigatorio(abrangencia, "cargo.Abrangencia", mensagem)) {
					// Passes this specification so the helper can record its messages in this
					// result.
					PessoaEspecificacaoHelper.tratarAbrangencia(this, abrangencia, pessoaCandidato.getUe());
				}
			}

		}
	}

	/**
	 * Retorna o identificador desta especificação.
	 *
	 * @return o identificador da especificação
	 */
	@Override
	public String toString() {
		return "SPCE.FASE1.UC01.CJ02";
	}

}
