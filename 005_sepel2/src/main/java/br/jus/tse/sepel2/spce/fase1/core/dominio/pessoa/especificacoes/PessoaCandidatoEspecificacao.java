/*
 * Validates a candidate's number, office, party, office scope, CNPJ and voter registration number,
 * collecting every failure into one ResultadoValidacao rather than stopping at the first.
 * getInstance lazily creates a single shared instance and sets the label suffix used by the
 * messages. Because that suffix is shared, call getInstance immediately before validar. validar
 * first runs validarCargoNumeroCandidato, which passes scope checks to
 * PessoaEspecificacaoHelper.tratarAbrangencia. It then picks the CNPJ and voter registration rules
 * depending on whether the candidate is the current account provider or a ViceSuplente.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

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
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificacao para validacoes de {@link PessoaCandidato}
 */
final class PessoaCandidatoEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

	private static final long serialVersionUID = -6529679932778912680L;
	/**
	 * The single shared instance, created on the first getInstance call and reused by every later
	 * call.
	 */
	private static PessoaCandidatoEspecificacao pessoaCandidatoEspecificacao;
	
	/**
	 * Text appended to each field label in the messages. Each getInstance call overwrites it, so
	 * it always holds the value from the most recent caller.
	 */
	private String mensagemComplementar;

	/**
	 * Construtor padrão
	 */
	private PessoaCandidatoEspecificacao() {
		super();
	}
	
	/**
	 * Método estático para obter a única instancia
	 * 
	 * @param mensagemComplementar texto a ser adicionado a mensagem de erro 
	 * @return PessoaCandidatoEspecificacao
	 */
	public static PessoaCandidatoEspecificacao getInstance(String mensagemComplementar) {
		if (pessoaCandidatoEspecificacao == null) {
			pessoaCandidatoEspecificacao = new PessoaCandidatoEspecificacao();
		}
		// The suffix is reassigned even when the instance is reused, so validar never builds
		// messages with a previous caller's suffix.
		pessoaCandidatoEspecificacao.mensagemComplementar = mensagemComplementar;
		return pessoaCandidatoEspecificacao;
	}
	
	@Override
	public ResultadoValidacao validar(PessoaCandidato pessoaCandidato) {
		// A fresh result on every call keeps messages from earlier validations out of this one;
		// the inherited validar* and adicionar* helpers write into this field.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// A ViceSuplente skips the party-prefix check on the number and always takes the
		// account-provider path below.
		boolean isViceSuplente = pessoaCandidato instanceof ViceSuplente;
		
		validarCargoNumeroCandidato(pessoaCandidato, isViceSuplente);
		
		// Providers may leave the CNPJ empty, but a filled one is checked, and their voter
		// registration number is required. Non-providers only need a CNPJ.
		boolean isPrestador = pessoaCandidato.isPrestadorContaAtual() || isViceSuplente;

		if (isPrestador) {
			//tratamento condicional do cnpj
			if (StringUtils.isNotEmpty(pessoaCandidato.getNumeroCnpj())) {
				// The CNPJ format error is added only when the CNPJ is present, fails the
				// check-digit test, and the user has not confirmed the numeroCnpj field; a
				// confirmed CNPJ skips the check-digit test.
				boolean existeCnpj = validarCampoObrigatorio(pessoaCandidato.getNumeroCnpj(), "numeroCnpjCandidato", TipoCampoEnum.CNPJ, "Cnpj" + mensagemComplementar);

                //Se não for valido, entra
                boolean condicao = existeCnpj && !ValidadorUtils.isCNPJValido(pessoaCandidato.getNumeroCnpj())
                        //Se não foi confirmado
                        && !pessoaCandidato.isCampoConfirmado("numeroCnpj");
                adicionarMensagemCampo(condicao, "numeroCnpjCandidato", TipoCampoEnum.CNPJ,
                        MensagemFase1Reader.getString("spce.fase1.uc11.M2"));
			}

			//validar o titulo de eleitor 
			if (validarCampoObrigatorio(pessoaCandidato.getNumeroTituloEleitor(), "numeroTituloEleitorCandidato", "Número do Título Eleitoral" + mensagemComplementar)) {
				// The validity test runs only once the number has passed the required check, so an
				// empty number yields only the required-field message.
				adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(pessoaCandidato.getNumeroTituloEleitor()), "numeroTituloEleitorCandidato", TipoCampoEnum.OCULTO, "Número do Título Eleitoral" + mensagemComplementar +" inválido!");
			}
		} else {
			// Non-providers get only the required check on the CNPJ, with no check-digit test.
			validarCampoObrigatorio(pessoaCandidato.getNumeroCnpj(), "numeroCnpjCandidato", TipoCampoEnum.CNPJ, "Cnpj" + mensagemComplementar);
		}
		 
		// All messages added during this call accumulate in this one object.
		return resultadoValidacao;

	}

	/**
	 * Valida o número do candidato, o cargo e a abrangência do cargo.
	 * 
	 * @param pessoaCandidato candidato a ser validado
	 * @param isViceSuplente indica se o candidato é vice ou suplente
	 */
	private void validarCargoNumeroCandidato(PessoaCandidato pessoaCandidato, boolean isViceSuplente) {
		int numeroCandidato = pessoaCandidato.getNumeroCandidato();
		// The int is boxed before the required-field check.
		boolean isnumeroCandidatoValido = validarObjetoObrigatorio(numeroCandidato, "Número" + mensagemComplementar);
		Cargo cargo = pessoaCandidato.getCargo();
		Partido partido = pessoaCandidato.getPartido();
		
		boolean isCargoValido = validarCampoComboBeanObrigatorio(cargo, "cargoCandidato", "Candidatura" + mensagemComplementar);
		boolean isParitdoValido = partido != null;
		// The digit and prefix checks need office, party and number to be valid at once. A null
		// party skips them without adding any message of its own.
		if (isCargoValido && isParitdoValido && isnumeroCandidatoValido) {
			int numeroDigitosPermitido = cargo.getNumeroDigitos();
			// Example: an office allowing 2 digits and number 123 gives "123" with length 3, which
			// differs from 2, so message M4 names the office description.
			int numeroDigitosNoNumero = Integer.toString(numeroCandidato).length();
			if ( numeroDigitosPermitido != numeroDigitosNoNumero ) {
				adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M4", new String[]{cargo.getDescricao()}));
			}
			// Example: with party code "45", number 4512 passes and 1312 fails with M23.
			if (!isViceSuplente && !Integer.toString(numeroCandidato).startsWith(partido.getCodigo())) {
				adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M23"));
			}
		}

		
		
		// The scope check depends only on a valid office, not on the party or the number.
		if (isCargoValido) {
			String mensagem = "Abrangência do candidatura"+mensagemComplementar;
			AbrangenciaCargoOrgao abrangencia = cargo.getAbrangencia();
			
			if (validarCampoObrigatorio(abrangencia, "cargo.Abrangencia", mensagem)) {
				// The helper compares the candidate's UE with the office scope and adds any error
				// to this specification's result.
				PessoaEspecificacaoHelper.tratarAbrangencia(this, abrangencia, pessoaCandidato.getUe());
			}
		}
	}
	
	
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// The same code string is returned by PessoaDiretorioPartidarioEspecificacao.
		return "SPCE.FASE1.UC01.CJ02";
	}
}
