/*
 * Validates the receita that a devolução despesa refunds. The receita must carry a tipo and a DRD,
 * and the devolução given to getInstance must carry a DRD. After that the species of resource is
 * checked, unless the receita is RONI. Species code "2" is always rejected. Two devolução DRD
 * codes also delegate to DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao, and one of them
 * additionally rejects species codes "1", "0" and "19". All findings accumulate in the single
 * result returned.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

public class DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao extends AbstractEspecificacao<Receita> {

	private static DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao devolucaoReceitaEspecieRecursoExcetoRONIEspecificacao;

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * Set on every getInstance call. validar reads whichever devolução the latest call stored.
	 */
	private Despesa devolucao;

	private DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao() {
	}

	public static DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao getInstance(Despesa devolucao) {
		if (devolucaoReceitaEspecieRecursoExcetoRONIEspecificacao == null) {
			devolucaoReceitaEspecieRecursoExcetoRONIEspecificacao = new DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao();
		}
		devolucaoReceitaEspecieRecursoExcetoRONIEspecificacao.devolucao = devolucao;
		return devolucaoReceitaEspecieRecursoExcetoRONIEspecificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(Receita receita) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		if(validarObjetoObrigatorio(receita, "receita para devolução")) {
			validarObjetoObrigatorio(receita.getTipoLancamento(), "tipo da receita para devolução");
			validarObjetoObrigatorio(receita.getDrd(), "DRD da receita para devolução");
		}

		// The devolução is checked even when the receita is missing, so both absences are reported
		// in one pass.
		if(validarObjetoObrigatorio(devolucao , "devolução")) {
			validarObjetoObrigatorio(devolucao.getDrd(), "DRD da devolução");
		}

		// The rest dereferences receita, its DRD and the devolução DRD, so it runs only when
		// nothing above was recorded as invalid.
		if(resultadoValidacao.isValido()) {
			// Either marker makes the receita RONI. A null DRD is guarded, although the earlier
			// check already reports it.
			boolean ehRoni = TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento()) || (receita.getDrd() != null && receita.getDrd().isDRDRoni());
			//Só será validado espécie de recurso caso não seja tipo setado como RONI, ou DRD de RONI.
			if (!ehRoni) {
				boolean hasEspecieRecurso = validarObjetoObrigatorio(receita.getEspecieRecurso(), "Espécie do Recurso da receita para devolução");
				if (hasEspecieRecurso) {
					// The "2" rejection applies whatever the devolução DRD is.
					adicionarMensagemCampo("2".equals(receita.getEspecieRecurso().getCodigo()),"especieRecurso", "Não é possível a devolução de Estimado.");
				}
				// DRD codes other than the two listed add nothing. For example, devolução DRD
				// "20390000" with species "19" merges the fonte vedada result and adds the PIX
				// message.
				switch (devolucao.getDrd().getCodigo()) {
					case "20380000":
						adicionarResultadoValidacao(DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao.getInstance().validar(receita));
						break;
					case "20390000":
						adicionarResultadoValidacao(DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao.getInstance().validar(receita));
						if (hasEspecieRecurso) {
							adicionarMensagemCampo("1".equals(receita.getEspecieRecurso().getCodigo()),"especieRecurso","Não é possível a devolução de Transferência eletrônica ao doador.");
							adicionarMensagemCampo("0".equals(receita.getEspecieRecurso().getCodigo()),"especieRecurso","Não é possível a devolução de Cheque ao doador.");
							adicionarMensagemCampo("19".equals(receita.getEspecieRecurso().getCodigo()),"especieRecurso","Não é possível a devolução de PIX ao doador.");
						}
						break;
					default:
						break;
				}
			}
		}

		return resultadoValidacao;
	}

}
