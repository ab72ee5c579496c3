/*
 * Requires that a receita being cancelled as a devolução is present and carries both the linked
 * devolução despesa id and the devolução date. Both fields are checked only after the receita
 * itself passes validarObjetoObrigatorio, and each missing field adds its own message to the
 * result created for that call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;

public class CancelarDevolucaoReceitaEspecificacao extends AbstractEspecificacao<Receita> {

	private static CancelarDevolucaoReceitaEspecificacao devolucaoReceitaEspecificacao;

	private static final long serialVersionUID = -40494145122084318L;

	private CancelarDevolucaoReceitaEspecificacao() {
	}

	public static CancelarDevolucaoReceitaEspecificacao getInstance() {
		if (devolucaoReceitaEspecificacao == null) {
			devolucaoReceitaEspecificacao = new CancelarDevolucaoReceitaEspecificacao();
		}
		return devolucaoReceitaEspecificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(Receita receita) {
		// Each call resets the shared result, so messages from a previous receita do not leak into
		// this one.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(receita, "O campo receita para devolução")) {
			// The two field checks are independent, so a receita missing both gets two messages.
			validarCampoObrigatorio(receita.getIdDespesaDevolucao(),"idDespesaDevolucao","O campo despesa de devolução");
			validarCampoObrigatorio(receita.getDataDevolucao(), "dataDevolucao", "O campo data da devolução");
		}
		return resultadoValidacao;
	}
}
