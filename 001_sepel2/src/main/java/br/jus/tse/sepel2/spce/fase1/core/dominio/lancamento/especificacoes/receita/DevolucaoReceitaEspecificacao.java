/*
 * Validates a devolução of a receita. It requires the receita and a devolução despesa with a DRD,
 * then optionally requires idDespesaDevolucao. It then applies
 * DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao to the same receita and devolução, and
 * finally rejects a dataDevolucao earlier than the receita date. The devolução and the id flag are
 * stored on the shared instance by getInstance, so they must be set right before validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;

public class DevolucaoReceitaEspecificacao extends AbstractEspecificacao<Receita> {

	private static DevolucaoReceitaEspecificacao devolucaoReceitaEspecificacao;

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * When false, a receita without idDespesaDevolucao still passes, for cases where the linked
	 * despesa id is not yet required.
	 */
	private boolean isValidarIdDespesaDevolucao;
	
	private Despesa devolucao;

	private DevolucaoReceitaEspecificacao() {
	}

	public static DevolucaoReceitaEspecificacao getInstance(Despesa devolucao, boolean isValidarIdDespesaDevolucao) {
		if (devolucaoReceitaEspecificacao == null) {
			devolucaoReceitaEspecificacao = new DevolucaoReceitaEspecificacao();
		}
		devolucaoReceitaEspecificacao.isValidarIdDespesaDevolucao = isValidarIdDespesaDevolucao;
		devolucaoReceitaEspecificacao.devolucao = devolucao;
		return devolucaoReceitaEspecificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(Receita receita) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		validarObjetoObrigatorio(receita, "receita para devolução");
		if(validarObjetoObrigatorio(devolucao, "devolução")) {
			validarObjetoObrigatorio(devolucao.getDrd(), "DRD da devolução");
		}

		// Later steps dereference receita and the devolução DRD, so they run only when the
		// presence checks recorded nothing invalid.
		if(resultadoValidacao.isValido()) {
			if(isValidarIdDespesaDevolucao) {
				validarCampoObrigatorio(receita.getIdDespesaDevolucao(),"idDespesaDevolucao","despesa de devolução");
			}
			// The same devolução is handed on, so the nested shared specification validates
			// against it rather than a stale one.
			adicionarResultadoValidacao(DevolucaoReceitaEspecieRecursoExcetoRONIEspecificacao.getInstance(devolucao).validar(receita));

			if(validarCampoObrigatorio(receita.getDataDevolucao(), "dataDevolucao", "data da devolução")) {
				// compareTo below zero means strictly earlier. A devolução on the receita date
				// passes, and one dated a day before fails with the receita date shown in the
				// message.
				boolean isDevolucaoAntesReceita = receita.getDataDevolucao().compareTo(receita.getData()) < 0;
				resultadoValidacao.adicionarMensagemErro(isDevolucaoAntesReceita,
						"Data da devolução antes da data da receita: " + DateUtils.formatarDataBr(receita.getData()) + ".");
			}
		}
		return resultadoValidacao;
	}
}
