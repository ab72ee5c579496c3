/*
 * Produces every demonstrativo report for one prestador as in-memory files. For each report it
 * builds the report's action in PARA_STREAM_COMPROVANTE mode, runs it by calling actionPerformed
 * with a null event, and then reads back the ArquivoByteArray the action holds. Every action gets
 * the same prestador and the same GerenciadorArquivosComprovantes, so that generator is shared by
 * the whole run. The returned list follows the order of the calls. Two checks of
 * EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria decide which receipt report is built and
 * whether the sobras declaration is included.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria.DemonstrativoConciliacaoBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes.DemonstrativoDeclaracaoSobraBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesacombustivelsemanal.DemonstrativoDespesaCombustivelSemanalAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros.DemonstrativoDespesaDoacoesTerceirosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao.DemonstrativoDoacaoReferenteComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.fundocaixa.DemonstrativoFundoCaixaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao.DemonstrativoQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasfinanciamentocoletivo.DemonstrativoReceitasFinanciamentoColetivoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais.DemonstrativoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados.DemonstrativoRecursoEstimadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos.DemonstrativoResultadoComercializacaoBensEventosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaocarreata.DemonstrativoResultadoComercializacaoCarreataAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas.DemonstrativoTransferenciaEntreContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Action para imprimir todos os demonstrativos.
 */
public class ImprimirTodosDemonstrativosByteArrayPJEAction {

	/**
	 * The constructor is private, so the class is never instantiated and its single static method
	 * is the only way in.
	 */
	private ImprimirTodosDemonstrativosByteArrayPJEAction() {
		super();
	}

	/**
	 * Returns 24 entries for a prestador that is not a party direction and 23 for one that is, in
	 * a fixed order. The one report that can be left out is the sobras/bens permanentes
	 * declaration. The reports run one after another on the calling thread. If any action throws
	 * ArquivoComprovanteException, the reports after it are not built and no list is returned.
	 */
	public static List<ArquivoByteArray> imprimirTodosRelatorios(
			GerenciadorArquivosComprovantes geradorArquivo, Prestador prestador)
			throws ArquivoComprovanteException {
		// The catch below passes ArquivoComprovanteException on unchanged, and other exceptions
		// are not caught here. A failure in any single report therefore ends the whole method.
		try {
			// The list index of each report equals its position in the sequence below, starting
			// with the qualificação at index 0.
			List<ArquivoByteArray> listaByteArrays = new ArrayList<ArquivoByteArray>();
			
			DemonstrativoQualificacaoAction demonstrativoQualificacaoAction = new DemonstrativoQualificacaoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			// Each action is run before its getArquivoByteArray is read, so the byte array is
			// taken after the report has been generated. Every report in this method keeps that
			// order: construct, actionPerformed(null), then add.
			demonstrativoQualificacaoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoQualificacaoAction.getArquivoByteArray());

			// Recibos eleitorais
			if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
				// PRESTADOR DIRECAO PARTIDARIA - cria demonstrativo SPCA:
				DemonstrativoReciboAction demonstrativoReciboActionSPCA = new DemonstrativoReciboAction(
						prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
						ReciboOrigemEnum.SPCA, geradorArquivo, null);
				// Exactly one of the two receipt branches runs, so index 1 always holds a receipt
				// report, either SPCA or SPCE origin.
				demonstrativoReciboActionSPCA.actionPerformed(null);
				listaByteArrays.add(demonstrativoReciboActionSPCA.getArquivoByteArray());
			} else {
				// Demais Prestadores - cria demonstrativo SPCE:
				DemonstrativoReciboAction demonstrativoReciboActionSPCE = new DemonstrativoReciboAction(
						prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
						ReciboOrigemEnum.SPCE, geradorArquivo, null);
				demonstrativoReciboActionSPCE.actionPerformed(null);
				listaByteArrays.add(demonstrativoReciboActionSPCE.getArquivoByteArray());
			}

			// DemonstrativoRecursoArrecadadoAction is built twice, and the two builds differ only
			// in this boolean argument. The false variant goes at index 2 and the true variant
			// right after it at index 3.
			DemonstrativoRecursoArrecadadoAction demonstrativoRecursoArrecadadoAction = new DemonstrativoRecursoArrecadadoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE, false,
					geradorArquivo, null);
			demonstrativoRecursoArrecadadoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoRecursoArrecadadoAction.getArquivoByteArray());

			DemonstrativoRecursoArrecadadoAction demonstrativoRecursoArrecadadoRONIAction = new DemonstrativoRecursoArrecadadoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE, true,
					geradorArquivo, null);
			// This is a separate instance with the flag set to true, so it produces its own byte
			// array rather than reusing the one from the false run.
			demonstrativoRecursoArrecadadoRONIAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoRecursoArrecadadoRONIAction.getArquivoByteArray());

			DemonstrativoRecursoEstimadoAction demonstrativoRecursoEstimadoAction = new DemonstrativoRecursoEstimadoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoRecursoEstimadoAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoRecursoEstimadoAction.getArquivoByteArray());

			DemonstrativoDespesaDoacoesTerceirosAction demonstrativoDespesaDoacoesTerceirosAction = new DemonstrativoDespesaDoacoesTerceirosAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoDespesaDoacoesTerceirosAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaDoacoesTerceirosAction.getArquivoByteArray());

			DemonstrativoReceitaDespesaAction demonstrativoReceitaDespesaAction = new DemonstrativoReceitaDespesaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoReceitaDespesaAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoReceitaDespesaAction.getArquivoByteArray());

			// The same DemonstrativoDespesaEfetuadaAction class is built eight times, once for
			// each TipoRelatorioEnum value from here through DEVOLUCOES. The eight reports fill
			// indices 7 to 14. A new instance is used each time, so no report state carries over
			// from one type to the next.
			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaEfetuadaAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_EFETUADAS,geradorArquivo,null);
			// Despesas efetuadas goes at index 7, the first of the eight runs of this class.
			demonstrativoDespesaEfetuadaAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaEfetuadaAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaEfetuadaPagasAposEleicaoAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO,geradorArquivo,null);
			demonstrativoDespesaEfetuadaPagasAposEleicaoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaEfetuadaPagasAposEleicaoAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaDiversasAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR,geradorArquivo,null);
			demonstrativoDespesaDiversasAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaDiversasAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaAdvogadoAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_ADVOGADOS,geradorArquivo,null);
			demonstrativoDespesaAdvogadoAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaAdvogadoAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaContadorAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_CONTADOR,geradorArquivo,null);
			demonstrativoDespesaContadorAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaContadorAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaGeradorEnergiaAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_GERADOR_ENERGIA,geradorArquivo,null);
			demonstrativoDespesaGeradorEnergiaAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaGeradorEnergiaAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaEfetuadaNaoPagaAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS,geradorArquivo,null);
			// The unpaid-expenses variant goes at index 13, just before DEVOLUCOES at index 14.
			demonstrativoDespesaEfetuadaNaoPagaAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaEfetuadaNaoPagaAction.getArquivoByteArray());

			DemonstrativoDespesaEfetuadaAction demonstrativoDespesaEfetuadaDevolucaoAction = new DemonstrativoDespesaEfetuadaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DEVOLUCOES,geradorArquivo,null);
			demonstrativoDespesaEfetuadaDevolucaoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaEfetuadaDevolucaoAction.getArquivoByteArray());

			// The weekly fuel report also takes a TipoRelatorioEnum, passed in the same position
			// as for DemonstrativoDespesaEfetuadaAction, and it goes at index 15.
			DemonstrativoDespesaCombustivelSemanalAction demonstrativoDespesaCombustivelSemanalAction = new DemonstrativoDespesaCombustivelSemanalAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,
					TipoRelatorioEnum.DESPESAS_COMBUSTIVEL_SEMANAL,geradorArquivo,null);
			demonstrativoDespesaCombustivelSemanalAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDespesaCombustivelSemanalAction.getArquivoByteArray());

			DemonstrativoDoacaoReferenteComercializacaoAction demonstrativoDoacaoReferenteComercializacaoAction = new DemonstrativoDoacaoReferenteComercializacaoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoDoacaoReferenteComercializacaoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoDoacaoReferenteComercializacaoAction.getArquivoByteArray());

			// Conciliação bancária goes at index 17, between the comercialização donations at 16
			// and financiamento coletivo at 18.
			DemonstrativoConciliacaoBancariaAction demonstrativoConciliacaoBancariaAction = new DemonstrativoConciliacaoBancariaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoConciliacaoBancariaAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoConciliacaoBancariaAction.getArquivoByteArray());

			DemonstrativoReceitasFinanciamentoColetivoAction demonstrativoReceitasFinanciamentoColetivoAction = new DemonstrativoReceitasFinanciamentoColetivoAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoReceitasFinanciamentoColetivoAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoReceitasFinanciamentoColetivoAction.getArquivoByteArray());

			// This second direction check only adds the sobras declaration for prestadores that
			// are not a party direction. Leaving it out moves every later report down by one
			// index. For a non-direction prestador the carreata report is at index 20 and fundo de
			// caixa at 22. For a direction prestador they are at 19 and 21.
			if (!EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
				DemonstrativoDeclaracaoSobraBemPermanenteAction demonstrativoDeclaracaoSobraBemPermanenteAction = new DemonstrativoDeclaracaoSobraBemPermanenteAction(
						prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
				demonstrativoDeclaracaoSobraBemPermanenteAction
						.actionPerformed(null);
				// When the declaration is added it sits at index 19, right after financiamento
				// coletivo.
				listaByteArrays.add(demonstrativoDeclaracaoSobraBemPermanenteAction.getArquivoByteArray());
			}

			// The two comercialização result reports, carreata and then bens/eventos, come after
			// the optional declaration, so their positions depend on the check above.
			DemonstrativoResultadoComercializacaoCarreataAction demonstrativoResultadoComercializacaoCarreataAction = new DemonstrativoResultadoComercializacaoCarreataAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoResultadoComercializacaoCarreataAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoResultadoComercializacaoCarreataAction.getArquivoByteArray());

			DemonstrativoResultadoComercializacaoBensEventosAction demonstrativoResultadoComercializacaoBensEventosAction = new DemonstrativoResultadoComercializacaoBensEventosAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoResultadoComercializacaoBensEventosAction
					.actionPerformed(null);
			listaByteArrays.add(demonstrativoResultadoComercializacaoBensEventosAction.getArquivoByteArray());

			DemonstrativoFundoCaixaAction demonstrativoFundoCaixaAction = new DemonstrativoFundoCaixaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			// Fundo de caixa is the second-to-last report. It sits at index 22 normally, or at
			// index 21 for a direction prestador.
			demonstrativoFundoCaixaAction.actionPerformed(null);
			listaByteArrays.add(demonstrativoFundoCaixaAction.getArquivoByteArray());

			DemonstrativoTransferenciaEntreContaAction demonstrativoTransferenciaEntreContaAction = new DemonstrativoTransferenciaEntreContaAction(
					prestador, TipoImpressao.PARA_STREAM_COMPROVANTE,geradorArquivo,null);
			demonstrativoTransferenciaEntreContaAction
					.actionPerformed(null);

			// The transfer report is always last. It sits at index 23 for a non-direction
			// prestador, or at index 22 for a direction prestador.
			listaByteArrays.add(demonstrativoTransferenciaEntreContaAction.getArquivoByteArray());
			// The method returns the ArrayList it built, so the caller gets a list it can modify
			// and that nothing else here keeps a reference to.
			return listaByteArrays;
		} catch (ArquivoComprovanteException e) {
			// The exception is rethrown as it is, without wrapping, so callers see the original
			// exception.
			throw e;
		}
	}

}
