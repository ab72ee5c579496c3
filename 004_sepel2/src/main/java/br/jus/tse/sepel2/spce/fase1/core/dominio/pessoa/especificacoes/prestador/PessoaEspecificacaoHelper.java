/*
 * Static rules that check an electoral unit code against an abrangência value and report each
 * mismatch as an error on the given specification. Checks are skipped when the unit or its code is
 * missing, and abrangência values without a case add nothing.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

final class PessoaEspecificacaoHelper {

	/**
	 * The abrangência value is appended to this text to name the scope that was expected.
	 */
	private static final String MSG_ABRANGENCIA = "UF/Município informada é inválida! O candidatura/órgão selecionado possui abrangência apenas ";
	private static final int TOTAL_DIGITOS_UF = 2;
	private static final String UE_BRASIL = "BR";
	private static final String UE_DISTRITO_FEDERAL = "DF";

	private PessoaEspecificacaoHelper(){
	}

	/**
	 * Regras de validação da abrangência de cargo/órgão.
	 * 
	 * @param especificacao
	 * @param abrangencia
	 * @param ue
	 */
	public static void tratarAbrangencia(
			final AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, final Ue ue) {

		// A missing specification fails fast, since every rule reports through it.
		if (especificacao == null) {
			throw new IllegalArgumentException("Especificação é obrigatória");
		}

		// A missing unit or an empty code means there is nothing to compare, so no message is
		// added.
		if (ue == null || StringUtils.isEmpty(ue.getCodigo())) { return; }

		switch (abrangencia) {
		case MUNICIPAL:
			tratarAbrangenciaMUNICIPAL(especificacao, abrangencia, ue);
			break;

		case ESTADUAL:
			tratarAbrangenciaESTADUAL(especificacao, abrangencia, ue);
			break;
			
		case FEDERAL:
			tratarAbrangenciaFEDERAL(especificacao, abrangencia, ue);
			break;
			
		case NACIONAL:
			tratarAbrangenciaNACIONAL(especificacao, abrangencia, ue);
			break;
		case DISTRITAL:
			tratarAbrangenciaDISTRITAL(especificacao, abrangencia, ue);
			break;
		default:
			break;
		}
	}

	private static void tratarAbrangenciaNACIONAL(
			AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, Ue ue) {

		// NACIONAL accepts only the code "BR".
		especificacao.adicionarMensagemErro(
			!UE_BRASIL.equals(ue.getCodigo()), MSG_ABRANGENCIA + abrangencia);
	}

	private static void tratarAbrangenciaDISTRITAL(
			AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, Ue ue) {
		
		// DISTRITAL accepts only the code "DF".
		especificacao.adicionarMensagemErro(
				!UE_DISTRITO_FEDERAL.equals(ue.getCodigo()), MSG_ABRANGENCIA + abrangencia);
	}

	private static void tratarAbrangenciaESTADUAL(AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, Ue ue) {

		// ESTADUAL needs a code that UF.isValida accepts and that is neither "BR" nor "DF"; for
		// example, "SP" passes if it is a valid UF, while "DF" fails.
		boolean ufInvalidaOuIgualBR =
			!UF.isValida(ue.getCodigo()) || UE_BRASIL.equals(ue.getCodigo()) ||
			UE_DISTRITO_FEDERAL.equals(ue.getCodigo());

		especificacao.adicionarMensagemErro(ufInvalidaOuIgualBR, MSG_ABRANGENCIA + abrangencia);
	}

	private static void tratarAbrangenciaFEDERAL(AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, Ue ue) {

		// FEDERAL is like ESTADUAL but also accepts "DF".
		boolean ufInvalidaOuIgualBR = !UF.isValida(ue.getCodigo()) || 
				UE_BRASIL.equals(ue.getCodigo());

		especificacao.adicionarMensagemErro(ufInvalidaOuIgualBR, MSG_ABRANGENCIA + abrangencia);
	}

	private static void tratarAbrangenciaMUNICIPAL(AbstractEspecificacao<?> especificacao,
			final AbrangenciaCargoOrgao abrangencia, Ue ue) {

		// A municipal unit must have a superior unit; without one, a field message for
		// ue.ueSuperior is added instead.
		if (ue.getUeSuperior() != null) {
			// A municipality whose superior is "BR" or "DF" is rejected whatever its own code is.
			boolean isUENaoPermitida = UE_BRASIL.equals(ue.getUeSuperior().getCodigo()) || 
					UE_DISTRITO_FEDERAL.equals(ue.getUeSuperior().getCodigo());
			
			if (isUENaoPermitida) {
				especificacao.adicionarMensagemErro(MSG_ABRANGENCIA + abrangencia);
			} else {
				// código com no máximo dois dígitos é de UF, não de município
				boolean totalDigitosDifere = ue.getCodigo().length() <= TOTAL_DIGITOS_UF;
				// For example, the code "SP" (length 2) is rejected, while a code of three or more
				// characters passes.
				especificacao.adicionarMensagemErro(totalDigitosDifere, MSG_ABRANGENCIA + abrangencia);
			}
		} else {
			especificacao.adicionarMensagemCampo("ue.ueSuperior", "Ue superior");
		}
	}
}
