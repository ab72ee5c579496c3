/*
 * Checks an expense's date against the party-convention period. A single shared instance is handed
 * out by getInstance, which reloads the period from ConfiguradorEleicao on every call. validar
 * then builds a fresh result and, for eligible expense types with a date, asks for confirmation of
 * that date when the period's comparison with it is negative.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * Regras de negócio para periodo de convencao partidaria
 * 
 *
 */
final class PeriodoConvencaoPartidariaEspecificacao extends AbstractEspecificacao<Despesa>{

	private static final long serialVersionUID = 5293898091638089333L;
	public static final String NOME_CAMPO_DATA = "dataLimitePreInstalacao";
	public static final String MSG_DATA = "A data limite para os Gastos com Pré Instalação de Comitês de Campanha deve estar no período ";
	private static PeriodoConvencaoPartidariaEspecificacao periodoConvencaoPartidariaEspecificacao;
	/**
	 * Replaced on every getInstance call, so validar always uses the period read at the most
	 * recent call.
	 */
	private DataPeriodo periodo;

	private PeriodoConvencaoPartidariaEspecificacao() {}
	
	/**
	 * Every caller receives the same static instance, so each call overwrites periodo for all
	 * holders of it.
	 */
	public static PeriodoConvencaoPartidariaEspecificacao getInstance(Prestador prestador){
		if (periodoConvencaoPartidariaEspecificacao == null){
			periodoConvencaoPartidariaEspecificacao = new PeriodoConvencaoPartidariaEspecificacao();
		}
		
		periodoConvencaoPartidariaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoConvencaoPartidaria();
				
		return periodoConvencaoPartidariaEspecificacao;
	}		

	@Override
	public ResultadoValidacao validar(Despesa despesa) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The conditions short-circuit in order: the DRD filter and the null-date check come
		// first, so a null date adds no required-field message here. The period comparison is
		// reached only with a non-null date that passed the required check.
		if(this.isDespesaValida(despesa) && despesa.getData() != null
				&& validarCampoObrigatorio(despesa.getData(), NOME_CAMPO_DATA, TipoCampoEnum.DATA, "data")
				&& this.periodo.compareTo(despesa.getData()) < 0){
			// The second argument makes the confirmation depend on the field not yet being
			// confirmed by the user, passed through isCampoConfirmado.
			this.adicionarMensagemCampoConfirmacao(NOME_CAMPO_DATA, !despesa.isCampoConfirmado(NOME_CAMPO_DATA),
					"Data anterior a " + DateUtils.formatarDataBr(ConfiguradorEleicao.getPeriodoConvencaoPartidaria().getDataInicio()) + " data de início das convenções partidárias.");
		}
		return resultadoValidacao;
	}

	/**
	 * Returns false for a null expense, a null DRD, or a DRD for third-party donations or resource
	 * movement. Only other expense types are checked against the period.
	 */
	public boolean isDespesaValida(Despesa despesa) {
		if (despesa == null) {
			return false;
		}
		DRD drd = despesa.getDrd();
		return drd != null && !drd.isDRDDespesaDoacaoTerceiros() && !drd.isDRDMovimentacaoRecursos();
	}

}
