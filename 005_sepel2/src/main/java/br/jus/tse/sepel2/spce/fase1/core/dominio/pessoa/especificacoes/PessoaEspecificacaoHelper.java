/*
 * Shared scope check used by the candidate and party-directorate specifications. tratarAbrangencia
 * picks one rule by the office or body scope, NACIONAL, ESTADUAL or MUNICIPAL. It then checks the
 * informed UE code and writes any error into the calling specification's result. No check runs
 * when the UE or its code is missing.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Helper para validacoes comuns para especificacao de Pessoa
 */
final class PessoaEspecificacaoHelper {

	/**
	 * Constructor default
	 */
	private PessoaEspecificacaoHelper() {
	}

	private static final String UE_DISTRITO_FEDERAL = "DF";
	private static final String UE_BRASIL = "BR";
	private static final String MSG_ABRANGENCIA = "UF/Município informada é inválida! O cargo/órgão selecionado possui abrangência apenas ";
	/**
	 * A UE code of this length or shorter is treated as state-level or national, not as a
	 * municipality.
	 */
	private static final int TOTAL_DIGITOS_UF = 2;
	
	/**
	 * Valida a UE informada conforme a abrangência do cargo/órgão.
	 * 
	 * @param especificacao especificação que recebe as mensagens
	 * @param abrangencia abrangência do cargo/órgão
	 * @param ue UE informada
	 */
	public static void tratarAbrangencia(AbstractEspecificacao<?> especificacao, AbrangenciaCargoOrgao abrangencia, Ue ue) {
		
		// Only a null specification throws here. A null scope would throw NullPointerException at
		// the switch, which is why both callers first check that the scope is present.
		if (especificacao == null) {
			throw new IllegalArgumentException("Especificação é obrigatória");
		}
		
		
		// A missing UE or an empty UE code skips every scope check and adds no message.
		if (ue != null && StringUtils.isNotEmpty(ue.getCodigo())) {
			
			switch (abrangencia) {
			case MUNICIPAL: 
				tratarAbrangenciaMUNICIPAL(especificacao, abrangencia, ue);
				break;
			case ESTADUAL:
				tratarAbrangenciaESTADUAL(especificacao, abrangencia, ue);
				break;
			case NACIONAL:
				tratarAbrangenciaNACIONAL(especificacao, abrangencia, ue);
				break;
			// Any other scope adds no message.
			default:
				break;
			}
			
		}
	}

	/**
	 * @param especificacao
	 * @param abrangencia
	 * @param ue
	 */
	private static void tratarAbrangenciaNACIONAL(AbstractEspecificacao<?> especificacao, AbrangenciaCargoOrgao abrangencia, Ue ue) {
		// A national scope accepts only the code "BR".
		especificacao.adicionarMensagemErro(!UE_BRASIL.equals(ue.getCodigo()), MSG_ABRANGENCIA +abrangencia);
	}

	/**
	 * @param especificacao
	 * @param abrangencia
	 * @param ue
	 */
	private static void tratarAbrangenciaESTADUAL(AbstractEspecificacao<?> especificacao, AbrangenciaCargoOrgao abrangencia, Ue ue) {
		// A state scope needs a code that UF.isValida accepts and that is not "BR", even if
		// UF.isValida accepted it.
		boolean ufInvalidaOuIgualBR = !UF.isValida(ue.getCodigo()) || UE_BRASIL.equals(ue.getCodigo());
		especificacao.adicionarMensagemErro(ufInvalidaOuIgualBR, MSG_ABRANGENCIA +abrangencia);
	}

	/**
	 * @param especificacao
	 * @param abrangencia
	 * @param ue
	 */
	private static void tratarAbrangenciaMUNICIPAL(AbstractEspecificacao<?> especificacao, AbrangenciaCargoOrgao abrangencia, Ue ue) {
		// A municipal UE must have a parent UE. A parent of "BR" or "DF" is always rejected.
		// Otherwise a code of 2 characters or fewer is rejected. Example: "SP" has length 2 and is
		// rejected, while "12345" has length 5 and passes.
		if (ue.getUeSuperior() != null) {
			boolean isUENaoPermitida = UE_BRASIL.equals(ue.getUeSuperior().getCodigo()) || UE_DISTRITO_FEDERAL.equals(ue.getUeSuperior().getCodigo()); 
			if (isUENaoPermitida) {
				especificacao.adicionarMensagemErro(MSG_ABRANGENCIA +abrangencia);
			} else {
				boolean totalDigitosDifere = ue.getCodigo().length() <= TOTAL_DIGITOS_UF;
				especificacao.adicionarMensagemErro(totalDigitosDifere, MSG_ABRANGENCIA +abrangencia);
			}
		} else {
			// With no parent UE, the required-field message goes to ue.ueSuperior.
			especificacao.adicionarMensagemCampo("ue.ueSuperior", "Ue superior");
		}
	}

}
