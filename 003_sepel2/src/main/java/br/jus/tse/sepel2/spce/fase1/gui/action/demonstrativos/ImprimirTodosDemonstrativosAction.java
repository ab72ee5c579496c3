/*
 * Generates the full set of accounting statements for the filer in the session and, when that
 * filer is a party directorate, for each of its financial committees. Output goes to the printer
 * when no GerenciadorArquivosComprovantes was given and to receipt PDFs otherwise, and
 * getTipoImpressao makes that choice for every report. execute restarts the database server, then
 * runs imprimirTodosRelatorios for each filer; that method invokes every statement action in a
 * fixed order and retries once on ArquivoComprovanteException in PDF mode. gerarDRDParaPDF and
 * imprimirDRDGeracao produce only the revenue-and-expense statement, as PDF or on paper, for the
 * same set of filers.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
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
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

public class ImprimirTodosDemonstrativosAction implements ActionListener {
	
	/**
	 * Null selects printer output; a non-null generator selects PDF receipts and is passed to
	 * every statement action.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo = null;
	/**
	 * Naming data for the generated receipt files, passed through unchanged to each action; stays
	 * null with the default constructor.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;
	/**
	 * Retry counter shared by every imprimirTodosRelatorios call within one execute run, so a run
	 * retries at most once in total, not once per filer.
	 */
	private int tentativa = 1;
	
	/**
	 * Construtor Default.<BR /> <BR /> Irá exibir os demonstrativos para
	 * impressão nas impressoras instaladas da máquina.
	 */
	public ImprimirTodosDemonstrativosAction() {
		// Printer mode; nomesDadosInfo stays null.
		this.geradorArquivo = null;
	}
	
	public ImprimirTodosDemonstrativosAction(GerenciadorArquivosComprovantes gerador, NomeArquivoComprovantesDadosInfo nomesDadosInfo){
		this.geradorArquivo = gerador;
		this.nomesDadosInfo = nomesDadosInfo;
		
	}
	
	/**
	 * Runs without a confirmation dialog, unlike actionPerformed. ArquivoComprovanteException
	 * escapes from here, while failures while locating committees are only logged.
	 */
	public void execute() throws ArquivoComprovanteException {
		// Reset so each run gets its own single retry.
		tentativa = 1;
		// Close then start, so the reports are read after a restart of the database server.
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();
		
		final Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
		// The filer's own statements come first; a failure here throws before any committee is
		// processed.
		imprimirTodosRelatorios(prestadorContaAtual, nomesDadosInfo);
		
		// Committee statements are generated only for party directorates.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)){
			//Vamos gerar todos os demonstrativos para cada comite
			try {
				AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
				// The cast relies on the directorate check above. Committees are processed in list
				// order, and a null list means none are processed.
				List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);
	    		if (comites != null){
	    			for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
	    				imprimirTodosRelatorios(pessoaComiteFinanceiro,nomesDadosInfo);
	    			}
	    		}
			} catch (ServicoNaoLocalizadoException | RepositorioException | AplicacaoException e) {
				// Lookup or repository failures are logged and the remaining committees are
				// skipped; the filer's own statements have already been produced by then.
				PrestadorSession.getSpceLogger().errorLog(
						ImprimirTodosDemonstrativosAction.class, null, e);
			}
    		
		}
	}
	
	/**
	 * Builds only the revenue-and-expense statement as PDF, for the filer and then for each
	 * committee, without confirmation or retry.
	 */
	public void gerarDRDParaPDF() {
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();
		try {
			// Waits three seconds after the restart before any statement is generated.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			// An interrupt only prints the stack trace and generation goes on; sleep has already
			// cleared the thread's interrupt flag.
			e.printStackTrace();
		}
		final Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
		(new DemonstrativoReceitaDespesaAction(prestadorContaAtual,TipoImpressao.PARA_PDF)).actionPerformed(null);
		 	if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)){
    		//Vamos gerar um demonstrativo de Receitas e despesas para cada comite
		 		try {
					// Same committee lookup as in execute; failures are logged and end the
					// committee loop.
					AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
					List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);
		    		if (comites != null){
		    			for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
		    				(new DemonstrativoReceitaDespesaAction(pessoaComiteFinanceiro,TipoImpressao.PARA_PDF)).actionPerformed(null);
		    			}
		    		}
				} catch (ServicoNaoLocalizadoException | RepositorioException | AplicacaoException e) {
					PrestadorSession.getSpceLogger().errorLog(
							ImprimirTodosDemonstrativosAction.class, null, e);
				}
    		
    	}
	}
	
	/**
	 * Printer counterpart of gerarDRDParaPDF, without the three-second wait after the restart.
	 */
	public void imprimirDRDGeracao() {
		AplicacaoGeracaoEntregaPrestacao.fecharServidorBancoDados();
		AplicacaoGeracaoEntregaPrestacao.iniciarServidorBancoDados();
		final Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
		(new DemonstrativoReceitaDespesaAction(prestadorContaAtual,TipoImpressao.PARA_IMPRESSORA)).actionPerformed(null);
		 	if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorContaAtual)){
    		//Vamos gerar um demonstrativo de Receitas e despesas para cada comite
		 		try {
					AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
					List<PessoaComiteFinanceiro> comites = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestadorContaAtual);
		    		if (comites != null){
		    			for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
		    				(new DemonstrativoReceitaDespesaAction(pessoaComiteFinanceiro,TipoImpressao.PARA_IMPRESSORA)).actionPerformed(null);
		    			}
		    		}
				} catch (ServicoNaoLocalizadoException | RepositorioException | AplicacaoException e) {
					PrestadorSession.getSpceLogger().errorLog(
							ImprimirTodosDemonstrativosAction.class, null, e);
				}
    		
    	}
	}
	
	
	
	private TipoImpressao getTipoImpressao(){
		// PDF mode uses PARA_PDF_COMPROVANTE, which the retry check in imprimirTodosRelatorios
		// tests through isPDFComprovante.
		return geradorArquivo == null ? TipoImpressao.PARA_IMPRESSORA : TipoImpressao.PARA_PDF_COMPROVANTE;
	}
	
	
	/**
	 * Invokes each statement action synchronously with a null event, in the order of the comments
	 * below. Each action gets a freshly computed print type plus the shared generator and naming
	 * data. Receipts use SPCA origin for party directorates and SPCE otherwise. Collected funds
	 * run twice, first with false and then with true. The surplus permanent-goods declaration is
	 * skipped for directorates. Statements finished before a failure are not undone.
	 */
	private void imprimirTodosRelatorios(final Prestador prestador, NomeArquivoComprovantesDadosInfo nomesDadosInfo) throws ArquivoComprovanteException {

		try{
		
			//Qualificação
			(new DemonstrativoQualificacaoAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Recibos
			if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)){
				(new DemonstrativoReciboAction(prestador, getTipoImpressao(), ReciboOrigemEnum.SPCA, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			} else {
				(new DemonstrativoReciboAction(prestador, getTipoImpressao(), ReciboOrigemEnum.SPCE, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			}
			
			//Recursos arrecadados
			(new DemonstrativoRecursoArrecadadoAction(prestador, getTipoImpressao(), false, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			(new DemonstrativoRecursoArrecadadoAction(prestador, getTipoImpressao(), true, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Recursos estimados
			(new DemonstrativoRecursoEstimadoAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesa doações terceiros
			(new DemonstrativoDespesaDoacoesTerceirosAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Receitas e despesas
			(new DemonstrativoReceitaDespesaAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas efetuadas
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_EFETUADAS, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas Pagas após a eleição
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas diversas
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas não pagas
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS, geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Despesas com advogados
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_ADVOGADOS, geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Despesas com contadores
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_CONTADOR, geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Despesas com gerador de energia
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DESPESAS_GERADOR_ENERGIA, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas com devoluções
			(new DemonstrativoDespesaEfetuadaAction(prestador, getTipoImpressao(), TipoRelatorioEnum.DEVOLUCOES, geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Despesas de combustivel semanal
			(new DemonstrativoDespesaCombustivelSemanalAction(prestador, getTipoImpressao(),TipoRelatorioEnum.DESPESAS_COMBUSTIVEL_SEMANAL, geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Doação referente comercialização
			(new DemonstrativoDoacaoReferenteComercializacaoAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Conciliação bancaria
			(new DemonstrativoConciliacaoBancariaAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Receita financiamento coletivo
			(new DemonstrativoReceitasFinanciamentoColetivoAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Sobra de bens permanentes
			if (!EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)){
				(new DemonstrativoDeclaracaoSobraBemPermanenteAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			}
			
			//Resultado de comercialização carreata
			(new DemonstrativoResultadoComercializacaoCarreataAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Resultado de comercialização de bens e eventos
			(new DemonstrativoResultadoComercializacaoBensEventosAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
			//Movimentação fundo de caixa
			(new DemonstrativoFundoCaixaAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);

			//Transferência entre contas
			(new DemonstrativoTransferenciaEntreContaAction(prestador, getTipoImpressao(), geradorArquivo, nomesDadosInfo)).actionPerformed(null);
			
		}catch(ArquivoComprovanteException e){
			// Only PDF mode retries. The first failure raises tentativa from 1 to 2 and restarts
			// every statement for this filer from the beginning; a second failure raises it to 3
			// and falls through to the rethrow.
			if (getTipoImpressao().isPDFComprovante()){
				tentativa++;
				if (tentativa == 2){
					imprimirTodosRelatorios(prestador, nomesDadosInfo);
					// Returning after the retry keeps a successful second pass from rethrowing the
					// first exception.
					return;
				}
			}
			// Reached in printer mode, or for any failure after the retry has been used.
			throw e;
		}
		
	}

	/**
	 * Asks for confirmation first; only Yes runs execute, while No or closing the dialog does
	 * nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		int resposta = JOptionPane.showConfirmDialog(null, "Deseja imprimir todos os demonstrativos?", "Confirmação", JOptionPane.YES_NO_OPTION);
		// execute's ArquivoComprovanteException is not caught here. Because this method declares
		// no checked exceptions, that exception must be unchecked, and it propagates to the Swing
		// caller.
		if(resposta == JOptionPane.YES_OPTION)
			this.execute();
	}
}
