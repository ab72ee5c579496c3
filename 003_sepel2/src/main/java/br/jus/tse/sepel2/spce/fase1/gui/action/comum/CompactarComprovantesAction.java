/*
 * Builds a zip of the current provider's scanned receipts and generated statements when the user
 * triggers this action. actionPerformed first rejects partial deliveries and providers without a
 * generated control number. It then either uses the extract already on disk or asks the user to
 * pick one, and in both cases the splash loader calls executar back. executar stores the chosen
 * extract if needed and calls compactar. compactar asks for a destination folder and runs
 * validation, statement generation, external-file conversion and zipping on a single worker
 * thread, reporting each step to TelaSplashComprovante and always writing a log file of the
 * collected messages.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.CaminhoDiretorioInstalacaoException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.ImprimirTodosDemonstrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.ExecutarComLoading;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.ExecutarComTelaSplashLoading;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.TelaSplashComprovante;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

/**
 * Classe responsável por gerar um arquivo .zip contendo os comprovantes
 * e demonstrativos da prestação de contas.
 */
public class CompactarComprovantesAction implements ActionListener , ExecutarComLoading {

	/**
	 * Step texts, in run order: validation, statements, conversion, compression. Each is both
	 * shown on the splash and appended to the log list, so the log mirrors what the user saw.
	 */
	public static String VALIDANDO_ARQUIVOS_DIRETORIO = "Validando arquivos no diretório...\n";
	public static String GERANDO_DEMOSNTRATIVOS = "Gerando demonstrativos... \n";
	public static String CONVERTENDO_ARQUIVOS_EXTERNOS = "Convertendo arquivos externos... \n";
	public static String COMPACTADO_COMPROVANTES = "Compactando comprovantes. Isso pode demorar alguns minutos... \n";
	/**
	 * Uses <br> for line breaks, like the other final messages built in compactar; it is shown
	 * alone on a clean run and appended to the discarded-files notice otherwise.
	 */
	public static String ARQUIVO_GERADO_SUCESSO = "Arquivo gerado com sucesso. A não apresentação à\u00a0 Justiça Eleitoral pode sujeitar o prestador de contas <br>"
			+ "ao julgamento de contas como não prestadas, conforme dispõe o art. 55 da Resolução TSE 23.607/2019.";
	
	private TelaPrincipal telaPrincipal;
	private GerenciadorArquivosComprovantes geradorArquivo;
	/**
	 * Log folder; when ConfiguradorEleicao gives no path it falls back to ./logs, relative to the
	 * working directory. gerarArquivoLog creates it on demand, and the discarded-files message
	 * shows its absolute path.
	 */
	private File camilnhoLogs  = new File(ConfiguradorEleicao.getCaminhoLogs() == null ? "./logs" : ConfiguradorEleicao.getCaminhoLogs());

	/**
	 * Extract picked by the user in carregarExtratoPrestacaoECompactarAssincrono, read later by
	 * executar on the splash callback, then set back to null once stored.
	 */
	private File arquivoSelecionado;
	/**
	 * Static, so it is shared by every instance; each compactar run replaces it with a new
	 * single-thread executor, and pararExecutor shuts down whichever one is current.
	 */
	private static  ExecutorService executorCompactar;
	/**
	 * Set in actionPerformed before the splash starts; executar reads it to choose between zipping
	 * at once and storing a newly picked extract first.
	 */
	private boolean existeExtratoPrestacao; 
	
	/**
	 * If the service lookup fails, the error is logged and geradorArquivo stays null.
	 */
	public CompactarComprovantesAction(TelaPrincipal telaPrincipal) {
		try {
			this.telaPrincipal = telaPrincipal;
			this.geradorArquivo = ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final TipoEntregaEnum tipoEntrega = PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().getTipoEntrega();
		final boolean isParcial =  PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isParcial();
		final boolean isRetificadora =  PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isRetificadora();
		// Blocked cases: the first partial delivery, or any partial that is not a rectifier. A
		// partial rectifier (parcial true, retificadora true) passes and goes on to the
		// control-number check.
		if (TipoEntregaEnum.PRIMEIRA_PARCIAL.equals(tipoEntrega) || (isParcial && !isRetificadora)) {
			TratarSepel2Exception.mostraMensagemErro("Para a prestação de contas "+tipoEntrega.getDescricao()+" não é necessário e nem possível geração de mídia. \n\n"
					+ "A geração da mídia está disponível apenas para prestação de contas do tipo Final, Retificadora de Parcial/Final ou Regularização da Omissão."
					, telaPrincipal, null);
		} else {
			// The media can only be built after the accounts have been generated, which is what
			// sets the control number.
			if (!PrestadorSession.isNumeroControleGerado()) { 
				TratarSepel2Exception.mostraMensagemErro("Para geração de arquivo contendo os documentos digitalizados para atendimento do art.53, § 1º da "
						+ "Resolução TSE nº 23.607/2019, deve-se gerar a prestação de contas."
						, telaPrincipal, null);
			} else {
				// Stored in the field so the later splash callback, on another call, knows which
				// path to take.
				existeExtratoPrestacao = geradorArquivo.existeExtratoPrestacao(PrestadorSession.getPrestadorContaAtual());
				if (existeExtratoPrestacao) {
					ExecutarComTelaSplashLoading.exibir("Extrato da prestação de contas adicionado automaticamente.", this);
				} else {
					carregarExtratoPrestacaoECompactarAssincrono();
				}
			}
		}
	}

	/**
	 * Explains what to pick, then opens a file chooser. On approval it keeps the file and starts
	 * the splash, whose callback is executar. On cancel it only shows an error, and nothing is
	 * zipped.
	 */
	private void carregarExtratoPrestacaoECompactarAssincrono() {
		String msg = "Selecione o arquivo referente ao Extrato da prestação de contas digitalizado."
				+ "\nO Extrato da prestação de contas deve ter o mesmo número de controle do arquivo apresentado "
				+ "\nà Justiça Eleitoral e da mídia eletrônica de dados."; 
		JOptionPane.showMessageDialog(telaPrincipal, msg);
		final JFileChooser fileChooser = AdicionarComprovantesAction.criarJFileChooser("Selecione o extrato da prestação de conta");
		int option = fileChooser.showOpenDialog(telaPrincipal);
		if (option == JFileChooser.APPROVE_OPTION) {
			this.arquivoSelecionado = fileChooser.getSelectedFile();
			ExecutarComTelaSplashLoading.exibir("Adicionando extrato da prestação de contas", this);
		}else {
			TratarSepel2Exception.mostraMensagemErro("Para geração de arquivo contendo os documentos digitalizados, deve-se anexar o Extrato da "
					+ "Prestação de Conta."
					, telaPrincipal, null);
		}
	}

	@Override
	public void executar(ExecutarComTelaSplashLoading splash) {
		// Two-second pause before the work starts; an interruption is ignored and the work goes
		// on.
		try {Thread.sleep(2000);} catch (InterruptedException e) {}

		// The extract is already in place, so the splash is hidden before compactar opens its own
		// folder chooser.
		if (existeExtratoPrestacao) {
			ExecutarComTelaSplashLoading.esconder();
			compactar();
		} else if (AdicionarComprovantesAction.arquivoValido(geradorArquivo, arquivoSelecionado, null)) {
			try {
				Prestador prestador = PrestadorSession.getPrestadorContaAtual();
				// Empties the extract folder first so that only the newly picked extract remains
				// there.
				geradorArquivo.limparDiretorio(prestador, ArquivosComprovantesEnum.EXTRATO_PRESTACAO);
				geradorArquivo.adicionarArquivoSomenteNoDiretorioSemGerarHash(arquivoSelecionado, ArquivosComprovantesEnum.EXTRATO_PRESTACAO, prestador);
				
				// Cleared so that a later run cannot reuse a file that has already been stored.
				arquivoSelecionado = null;
				
				String msgAdd = "Extrato da prestação de contas adicionado com sucesso. Selecione o local para geração do arquivo "
						+ "\ncontendo os documentos digitalizados a serem apresentados à Justiça Eleitoral."; 
				// The splash is hidden before the modal message and the folder chooser are opened.
				ExecutarComTelaSplashLoading.esconder();
				JOptionPane.showMessageDialog(telaPrincipal, msgAdd);
				compactar();
				
			} catch (RepositorioException ex) {
				ExecutarComTelaSplashLoading.esconder();
				PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
			}
		}
	}
	
	/**
	 * Asks for a destination folder and, on approval, submits the whole generation to a background
	 * thread and then shows the progress splash. Canceling the chooser does nothing. Any exception
	 * raised while setting up is logged and shown as a truncated error status.
	 */
	private void compactar() {
		try {
			final JFileChooser  fileChooser = new JFileChooser();
			fileChooser.setAcceptAllFileFilterUsed(true);
			// Only folders can be chosen; the path becomes the zip root for geradorArquivo before
			// the task starts.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setDialogTitle("Selecione o diretório destino para gravar o arquivo compactado");
			fileChooser.setCurrentDirectory(FileUtils.getUserDirectory());
	
			int option = fileChooser.showOpenDialog(telaPrincipal);
			if (option == JFileChooser.APPROVE_OPTION) {
				Prestador prestador = PrestadorSession.getPrestadorContaAtual();
				geradorArquivo.setDiretorioRaizZip(fileChooser.getSelectedFile().getAbsolutePath());
				
				TelaSplashComprovante splash = new TelaSplashComprovante();
				executorCompactar =  Executors.newSingleThreadExecutor();
				executorCompactar.submit(
						() -> {
							FileWriter arquivoLog = null;
							List<String> mensagens = new ArrayList<>();
							mensagens.add("==== Ínicio da geração - "+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_BR)+" ===== \n");
							try {
								Thread.sleep(2000);
								mensagens.add(VALIDANDO_ARQUIVOS_DIRETORIO);
								TelaSplashComprovante.atualizaStatus(VALIDANDO_ARQUIVOS_DIRETORIO);

								List<String> msgValidacoesErro = geradorArquivo.validarArquivos(prestador);
								// Null entries are removed first because the "->" checks below
								// call contains on each message.
								mensagens.addAll(limparLixoMsg(msgValidacoesErro));
								
								// Validation marks each file moved out of the standard structure
								// with "->". Any such message adds a note pointing to the
								// ARQUIVOS_DESCARTADOS folder under the provider's root.
								if (isContemArquivoDescartado(mensagens)) {
									File diretorioRaiz = geradorArquivo.retornarDiretorioRaizPorPrestador(prestador);
									mensagens.add( "\nOs arquivos acima foram movidos para o diretório "+diretorioRaiz.getAbsolutePath()+File.separator+"ARQUIVOS_DESCARTADOS"+
													" por não pertencerem a estrutura padrão da prestação de contas. \n");
								}
								
								mensagens.add( GERANDO_DEMOSNTRATIVOS);
								TelaSplashComprovante.atualizaStatus( GERANDO_DEMOSNTRATIVOS);

								Thread.sleep(2000);
								//Gera os demonstrativos.
								NomeArquivoComprovantesDadosInfo nomesDadosInfo = new NomeArquivoComprovantesDadosInfo();
								// The same nomesDadosInfo instance is given to the statements run
								// and then to zipar.
								gerarDemonstrativos(geradorArquivo, nomesDadosInfo);
								
								mensagens.add( CONVERTENDO_ARQUIVOS_EXTERNOS);
								TelaSplashComprovante.atualizaStatus( CONVERTENDO_ARQUIVOS_EXTERNOS);
								
								Thread.sleep(1000);
								geradorArquivo.importarAvulsosExternos(prestador);
						
								mensagens.add(COMPACTADO_COMPROVANTES);
								TelaSplashComprovante.atualizaStatus(COMPACTADO_COMPROVANTES);

								Thread.sleep(2000);
								// zipar returns the path shown next to the success message.
								String caminho  = geradorArquivo.zipar(prestador, nomesDadosInfo);
								
								if (isContemArquivoDescartado(mensagens)) {
 									// Counts only "->" entries; for example, two moved files yield
 									// 2. The folder note added above has no "->", so it is not
 									// counted.
 									int quantidadeArquivosDescartados = quantidadeArquivosDescartados(mensagens);
 									String msgAdd = "Existe(m) "+quantidadeArquivosDescartados+" arquivo(s) removido(s) da geração da mídia para entrega à Justiça Eleitoral."
 											+ "<br><br>Para verificar o arquivo de resumo (log), acesse o caminho abaixo."
 											+ "<br>"+camilnhoLogs.getAbsolutePath() + "<br><br>"+ ARQUIVO_GERADO_SUCESSO;
 									TelaSplashComprovante.atualizaStatus(msgAdd, caminho);
 									TelaSplashComprovante.retirarLoadSucesso();
								} else {
									String msgAdd = ARQUIVO_GERADO_SUCESSO;
 									TelaSplashComprovante.atualizaStatus(msgAdd, caminho);
									TelaSplashComprovante.retirarLoadSucesso();
								}
								
							} catch (ArquivoComprovanteException ex) {
								PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
								// Uses the source file name of the exception's top frame. When it
								// contains "Action", "Action" and ".java" are stripped (replaceAll
								// treats ".java" as a regex) and a generic retry message is used
								// instead, e.g. "XAction.java" becomes "X com problemas...".
								StackTraceElement stack = ex.getStackTrace()[0];
								String nomeClasse = stack.getFileName();
								String msg = ex.getMessage();
								if (nomeClasse != null && nomeClasse.contains("Action")) {
									nomeClasse = nomeClasse.replaceAll("Action", "");
									nomeClasse = nomeClasse.	replaceAll(".java", "");
									msg = nomeClasse + " com problemas na geração. Por favor, tente novamente.";
								}
								// Status text is capped at 115 characters.
								msg = msg != null && msg.length() > 115 ? msg.substring(0, 115) : msg;
								mensagens.add(getStack(ex));
								TelaSplashComprovante.atualizaStatus(msg+" Problemas na geração. Verifique o arquivo de resumo (log).");
								TelaSplashComprovante.retirarLoadErro();
							} catch (CaminhoDiretorioInstalacaoException ex) {
								PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
								mensagens.add(getStack(ex));
								TelaSplashComprovante.atualizaStatus("O caminho de instalação do SPCE Cadastro está muito longo. " + 
										"Mova a instalação para um caminho menor. Verifique o arquivo de resumo (log).");
								TelaSplashComprovante.retirarLoadErro();
							} catch (Exception ex) {
								PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
								mensagens.add(getStack(ex));
								TelaSplashComprovante.atualizaStatus("Problemas na geração. Verifique o arquivo de resumo (log).");
								TelaSplashComprovante.retirarLoadErro();
							} catch (Throwable ex) {
								mensagens.add(getStack(ex));
								TelaSplashComprovante.atualizaStatus("Problemas na geração. "
										+ "Verifique o espaço disponível em disco ou memória virtual do seu computador e tente novamente.");
								TelaSplashComprovante.retirarLoadErro();
							}finally{
								// Writes the log on every outcome; arquivoLog is still null here,
								// and gerarArquivoLog opens its own writer.
								gerarArquivoLog(mensagens, arquivoLog);
							}
							// Called from inside the task; shutdown stops the executor from taking
							// new tasks and does not interrupt this one.
							pararExecutor();
						});
				// Shown on the calling thread after submission; the task updates the splash
				// through TelaSplashComprovante's static methods.
				splash.mostrarTela();
			}
		} catch (Exception ex) {
			PrestadorSession.getSpceLogger().errorLog(telaPrincipal.getClass(), null, ex);
			TelaSplashComprovante.atualizaStatus("Erro: " + (ex.getMessage() != null && ex.getMessage().length() > 115 ? ex.getMessage().substring(0, 115) : ex.getMessage()));
			TelaSplashComprovante.retirarLoadErro();
		}
	}

	/**
	 * Returns the full printed stack trace as text for the log.
	 */
	public static String getStack(Throwable exception) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		return sw.toString();
	}
	
	/**
	 * Does nothing when no executor exists yet or it is already shut down.
	 */
	public static void pararExecutor() {
		if (executorCompactar != null && !executorCompactar.isShutdown()) {
			executorCompactar.shutdown();
		}
	}

	/**
	 * Runs every statement through ImprimirTodosDemonstrativosAction; its
	 * ArquivoComprovanteException reaches the task's first catch.
	 */
	private static void gerarDemonstrativos(GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) throws ArquivoComprovanteException {
		new ImprimirTodosDemonstrativosAction(geradorArquivo, nomesDadosInfo).execute();
	}

	/**
	 * Appends the end marker and writes each message on its own line to log_<receipt
	 * prefix>_<timestamp>.txt inside the log folder. mkdir creates only the last folder level. I/O
	 * failures are printed to standard error and not rethrown.
	 */
	private void gerarArquivoLog(List<String> mensagens, FileWriter arquivoLog) {
		final String gerarPrefixoRecibo = ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual(), new RepositorioEleicaoImpl());
		mensagens.add("==== Fim da geração - "+DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_BR)+" ====\n");
		
		if (!camilnhoLogs.exists()) {
			camilnhoLogs.mkdir();
		}
		
		try {
			arquivoLog = new FileWriter(new File(camilnhoLogs.getAbsolutePath() +File.separatorChar+"log_" +gerarPrefixoRecibo+"_" +
				DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_YYYYMMDDHHMM)+".txt"));
			for (String msg : mensagens) {
				arquivoLog.write(msg+"\n");
			}
			arquivoLog.close();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * "->" is the marker validation uses for a discarded file.
	 */
	private boolean isContemArquivoDescartado(List<String> mensagens) {
		return mensagens.stream().anyMatch( msg -> msg.contains("->"));
	}

	/**
	 * Null entries are skipped, though limparLixoMsg has already removed them from the validation
	 * messages.
	 */
	private int quantidadeArquivosDescartados(List<String> mensagens) {
		int contador =0 ;
		for (String msg : mensagens) {
			if (msg != null && msg.contains("->")) {
				contador++;
			}
		}
		return contador;
	}

	/**
	 * Removes nulls in place and returns the same list, so the caller's list changes too.
	 */
	private List<String> limparLixoMsg(List<String> mensagens) {
		Iterator<String> iterator = mensagens.iterator();
		while (iterator.hasNext()) {
			if (iterator.next() == null) {
				iterator.remove();
			}
		}
		return mensagens;
	}

	public boolean isExisteExtratoPrestacao() {
		return existeExtratoPrestacao;
	}
}
