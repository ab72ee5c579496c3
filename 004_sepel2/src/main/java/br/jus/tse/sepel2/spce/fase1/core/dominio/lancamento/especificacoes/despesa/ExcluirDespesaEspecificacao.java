/*
 * Validates whether a despesa may be excluded. It first requires the despesa to carry an id, then
 * requires the event repository, the despesa and its DRD, and finally asks for confirmation when
 * the despesa is linked to an event. getInstance reuses one shared instance and replaces its
 * repository on every call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Especificação para validar a exclusão da Despesa.
 */
public final class ExcluirDespesaEspecificacao extends AbstractEspecificacao<Despesa> {

	private static final String DESPESA_EM_EVENTO = "despesaEmEvento";

	private static final long serialVersionUID = -8089626103988169742L;

	/**
	 * Instância única da classe.
	 */
	private static ExcluirDespesaEspecificacao despesaValidaEspecificacao;

	private RepositorioEvento repositorioEvento;

	/**
	 * Construtor privado.
	 */
	private ExcluirDespesaEspecificacao() {
	}

	/**
	 * @param repositorioEvento Repositório de Evento
	 * @return ExcluirDespesaEspecificacao
	 */
	public static ExcluirDespesaEspecificacao getInstance(final RepositorioEvento repositorioEvento) {
		// Created only on the first call; later calls get the same object.
		if (despesaValidaEspecificacao == null) {
			despesaValidaEspecificacao = new ExcluirDespesaEspecificacao();
		}

		// Overwritten on each call, so validar uses the repository passed most recently.
		despesaValidaEspecificacao.repositorioEvento = repositorioEvento;

		return despesaValidaEspecificacao;
	}

	/**
	 * @param despesa Despesa.
	 * @return resultadoValidacao ResultadoValidacao.
	 */
	@Override
	public ResultadoValidacao validar(final Despesa despesa) {
		// A new result per call keeps messages from earlier validations on the shared instance
		// separate.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// Without an id, only the not-stored error is added and the event check is skipped.
		if (LancamentoComIDEspecificacao.getInstance("Despesa").isValido(despesa)) {
			boolean objetosNecessariosParaValidacao = validarObjetoObrigatorio(repositorioEvento,
			        "RepositorioEvento") && validarObjetoObrigatorio(despesa, "Despesa")
			        && validarObjetoObrigatorio(despesa.getDrd(), "Tipo da despesa");

			if (objetosNecessariosParaValidacao) {
				tratarDespesaEmEvento(despesa);
			}
		} else {
			adicionarMensagemErro("Lançamento não localizado na base de dados, verifique se já foi gravado.");
		}

		return resultadoValidacao;
	}

	/**
	 * @param despesa Despesa
	 */
	private void tratarDespesaEmEvento(final Despesa despesa) {
		try {
			// The confirmation request is added only while the field is unconfirmed; once
			// confirmed, exclusion goes ahead.
			if (repositorioEvento.isDespesaEmEvento(despesa) && !despesa.isCampoConfirmado(DESPESA_EM_EVENTO)) {
				resultadoValidacao.adicionarMensagemCampoConfirmacao(DESPESA_EM_EVENTO, TipoCampoEnum.OCULTO,
				        "A despesa está associada a um evento.");
			}
		} catch (RepositorioException e) {
			// A repository failure aborts validation with an exception rather than a message.
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar se a despesa está em um evento!",
			        e);
		}
	}

}
