package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Regras para exclusão da despesa.
 * 
 */
public final class ExcluirDespesaEspecificacao extends AbstractEspecificacao<Despesa> {
	
	private static final String DESPESA_EM_EVENTO = "despesaEmEvento";

	private static final long serialVersionUID = -8089626103988169742L;

	private static ExcluirDespesaEspecificacao despesaValidaEspecificacao;

	private RepositorioEvento repositorioEvento;
	
	private ExcluirDespesaEspecificacao() {
		super();
	}

	/**
	 * One shared instance per class; each call replaces repositorioEvento, so validar uses the
	 * repository passed in the most recent call.
	 */
	public static ExcluirDespesaEspecificacao getInstance(RepositorioEvento repositorioEvento) {
		if (despesaValidaEspecificacao == null) {
			despesaValidaEspecificacao = new ExcluirDespesaEspecificacao();
		}
		despesaValidaEspecificacao.repositorioEvento = repositorioEvento;
		return despesaValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Despesa despesa) {
		// A new result on every call keeps messages from an earlier validation out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// Only an expense that LancamentoComIDEspecificacao accepts is checked further; otherwise
		// this single error is the whole result.
		if (LancamentoComIDEspecificacao.getInstance("Despesa").isValido(despesa)) {
			// The && chain stops at the first missing object, so only that one is reported and
			// getDrd is never called on a null despesa.
			boolean objetosNecessariosParaValidacao = this
					.validarObjetoObrigatorio(repositorioEvento, "RepositorioEvento")
					&& this.validarObjetoObrigatorio(despesa, "Despesa")
					&& this.validarObjetoObrigatorio(despesa.getDrd(), "Tipo da despesa");
			if (objetosNecessariosParaValidacao) {
				this.tratarDespesaEmEvento(despesa);
				this.tratarDespesaTaxaFCC(despesa);
			}
		} else {
			this.adicionarMensagemErro("Lançamento não localizado na base de dados, verifique se já foi gravado.");
		}
		return resultadoValidacao;
	}

	/**
	 * Verifica se a despesa está relacionada a um evento, se estiver e o campo
	 * não estiver preenchido a confirmação é exibida.
	 * 
	 * @param despesa
	 */
	private void tratarDespesaEmEvento(Despesa despesa) {
		try {
			// The confirmation is raised only until the "despesaEmEvento" field comes back
			// confirmed; after that, deletion goes ahead with no message.
			if (this.repositorioEvento.isDespesaEmEvento(despesa) && !despesa.isCampoConfirmado(DESPESA_EM_EVENTO)) {
				this.resultadoValidacao.adicionarMensagemCampoConfirmacao(DESPESA_EM_EVENTO, TipoCampoEnum.OCULTO,
						"A despesa está associada a um evento.\nA exclusão dessa despesa implica sua exclusão automática do evento a que está vinculada.");
			}
		} catch (RepositorioException e) {
			// A repository failure is rethrown as ImpossibilidadeDeConsultaException rather than
			// being turned into a validation message.
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar se a despesa está em um evento!",
					e);
		}
	}

	/**
	 * Verifica se a despesa possui vínculo com uma receita de taxa de administração de Financiamento Coletivo,
	 * se houver, faz-se a tentativa de exclusão da despesa, a mensagem de erro é exibida e a operação não é bem-sucecida.
	 * 
	 * @param despesa {@link Despesa}.
	 */
	private void tratarDespesaTaxaFCC(Despesa despesa) {
		// Once the "taxa" field is confirmed this check is skipped entirely.
		if (!despesa.isCampoConfirmado("taxa")) {
			DRD drd = despesa.getDrd();
			// The first argument is the condition; the error is recorded only for the
			// financiamento coletivo administration fee DRD.
			this.resultadoValidacao.adicionarMensagemErro(
					drd != null && drd.isDRDDespesaTaxaAdministracaoFinanciamentoColetivo(),
					drd.getDescricao() + " não pode ser excluída. Existe uma receita de Financiamento Coletivo vinculada.");
		}
	}
}
