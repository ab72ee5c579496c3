/*
 * Runs the statement reports in batch for the account holder held in PrestadorSession and, when
 * that holder is a party directorate, again for each of its financial committees. Each public
 * entry point first restarts the database server through AplicacaoGeracaoEntregaPrestacao. It then
 * builds report actions directly and calls actionPerformed with a null event, so those actions
 * must not depend on the event. execute produces the full set via imprimirTodosRelatorios, while
 * gerarDRDParaPDF and imprimirDRDGeracao produce only the DemonstrativoReceitaDespesaAction
 * report, to PDF or to the printer. The listener method asks for confirmation before calling
 * execute.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria.DemonstrativoConciliacaoBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes.DemonstrativoDeclaracaoSobraBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros.DemonstrativoDespesaDoacoesTerceirosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao.DemonstrativoDoacaoReferenteComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.fundocaixa.DemonstrativoFundoCaixaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao.DemonstrativoQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais.DemonstrativoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados.DemonstrativoRecursoEstimadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos.DemonstrativoResultadoComercializacaoBensEventosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resumofinanceiro.DemonstrativoResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas.DemonstrativoTransferenciaEntreContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ImprimirTodosDemonstrativosAction implements ActionListener {

	/**
	 * Prints every statement for the current holder first, then for each committee; the committee
	 * pass runs only for party directorates, which the cast below relies on.
	 */
	public static void execute() {
		// The server is closed and started again before any report is built, so each batch begins
		// right after a restart.
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();

		Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();

		imprimirTodosRelatorios(prestadorContaAtual);

		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)) {

			try {
				// Recuperando os comitês financeiros do diretório partidário e imprimindo seus demonstrativos
				AplicacaoEntregaPrestacao aep =
						(AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
				// The cast is valid only because the directorate check above passed; a null list
				// is treated as having no committees, and nothing more is printed.
				List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);

				if (comites != null) {
					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
						imprimirTodosRelatorios(pessoaComiteFinanceiro);
					}
				}

			}
			catch (Exception ex) {
				Logger.getLogger(ImprimirTodosDemonstrativosAction.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Generates only the receipts-and-expenses statement as PDF, for the holder and then for each
	 * committee of a party directorate.
	 */
	public static void gerarDRDParaPDF() {
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();
		
		// Pauses three seconds after the restart before any report is built; an interrupt just
		// prints its stack trace and generation goes on.
		try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		
		Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();

		// Gerar o relatório para PDF
		new DemonstrativoReceitaDespesaAction(prestadorContaAtual, TipoImpressao.PARA_PDF).actionPerformed(null);

		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)) {

			try {
				// Recuperando os comitês financeiros do diretório partidário e gerando o DRD de cada um
				AplicacaoEntregaPrestacao aep =
						(AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
				List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);

				if (comites != null) {

					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
						new DemonstrativoReceitaDespesaAction(pessoaComiteFinanceiro, TipoImpressao.PARA_PDF).actionPerformed(null);
					}
				}

			}
			catch (Exception ex) {
				Logger.getLogger(ImprimirTodosDemonstrativosAction.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

	}

	/**
	 * Same flow as gerarDRDParaPDF without the pause, but sends the receipts-and-expenses
	 * statement to the printer.
	 */
	public static void imprimirDRDGeracao() {
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();

		Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();

		// Imprimir o relatório
		new DemonstrativoReceitaDespesaAction(prestadorContaAtual, TipoImpressao.PARA_IMPRESSORA).actionPerformed(null);

		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)) {

			try {
				// Recuperando os comitês financeiros do diretório partidário e imprimindo o DRD de cada um
				AplicacaoEntregaPrestacao aep =
						(AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
				List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);

				if (comites != null) {

					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
						new DemonstrativoReceitaDespesaAction(pessoaComiteFinanceiro, TipoImpressao.PARA_IMPRESSORA).actionPerformed(null);
					}
				}

			}
			catch (Exception ex) {
				Logger.getLogger(ImprimirTodosDemonstrativosAction.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

	}

	/**
	 * Builds and runs each report action in turn for one holder, and the order here is the order
	 * in which the reports are produced. Every action except the receipts-and-expenses one passes
	 * true as its second argument, which in DemonstrativoConciliacaoBancariaAction selects
	 * printing over preview; the receipts-and-expenses action takes TipoImpressao.PARA_IMPRESSORA
	 * instead.
	 */
	private static void imprimirTodosRelatorios(final Prestador prestador) {
		new DemonstrativoQualificacaoAction(prestador, true).actionPerformed(null);
		new DemonstrativoReciboAction(prestador, true).actionPerformed(null);
		// The same action runs twice, here with false and again further down with true as its
		// third argument, giving two separate reports.
		new DemonstrativoRecursoArrecadadoAction(prestador, true, false).actionPerformed(null);
		new DemonstrativoRecursoEstimadoAction(prestador, true).actionPerformed(null);
		new DemonstrativoDespesaDoacoesTerceirosAction(prestador, true).actionPerformed(null);
		new DemonstrativoReceitaDespesaAction(prestador, TipoImpressao.PARA_IMPRESSORA).actionPerformed(null);
		// DemonstrativoDespesaEfetuadaAction is reused for four report kinds in this method, each
		// chosen by its TipoRelatorioEnum value.
		new DemonstrativoDespesaEfetuadaAction(prestador, true, TipoRelatorioEnum.DESPESAS_EFETUADAS).actionPerformed(null);
		new DemonstrativoDoacaoReferenteComercializacaoAction(prestador, true).actionPerformed(null);
		new DemonstrativoDespesaEfetuadaAction(prestador, true, TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO).actionPerformed(null);
		new DemonstrativoConciliacaoBancariaAction(prestador, true).actionPerformed(null);
		
		// The DemonstrativoDeclaracaoSobraBemPermanenteAction report is produced only for holders
		// that are not party directorates.
		if (!EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			new DemonstrativoDeclaracaoSobraBemPermanenteAction(prestador, true).actionPerformed(null);
		}
		
		new DemonstrativoResumoFinanceiroAction(prestador, true).actionPerformed(null);
		new DemonstrativoResultadoComercializacaoBensEventosAction(prestador, true).actionPerformed(null);
		new DemonstrativoRecursoArrecadadoAction(prestador, true, true).actionPerformed(null);
		new DemonstrativoDespesaEfetuadaAction(prestador, true, TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR).actionPerformed(null);
		new DemonstrativoDespesaEfetuadaAction(prestador, true, TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS).actionPerformed(null);
		new DemonstrativoFundoCaixaAction(prestador, true).actionPerformed(null);
		new DemonstrativoTransferenciaEntreContaAction(prestador, true).actionPerformed(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int resposta = JOptionPane.showConfirmDialog(null, "Deseja imprimir todos os demonstrativos?", "Confirmação", JOptionPane.YES_NO_OPTION);
		// OK_OPTION has the same value as YES_OPTION in JOptionPane, so only Yes starts the batch;
		// No or closing the dialog does nothing.
		if (resposta == JOptionPane.OK_OPTION) {
			execute();
		}
	}

}
