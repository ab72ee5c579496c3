/*
 * Uploads a prestação de contas file on its own thread and reports progress and results through
 * the TelaEnvioPrestacaoConta it was built with. run reads the path from the screen, locks the
 * buttons, passes the file to Entregador.execute and branches on the returned receipt. On a
 * baixado receipt it parses the extrato from the receipt number, shows the receitas/despesas
 * demonstrativo, saves the extrato beside the comprovantes, stores any PJE process number and may
 * offer to build the confirmation media. Otherwise it shows an error cut from the receipt message.
 * Once the upload has started, the finally block resets the screen and, unless
 * voltarSelecionarModulo is set, closes it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter.ConversorDemonstrativoReceitasToDemonstrativoExtrato;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.CompactarComprovantesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MonitoramentoEnvio;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

/**
 * Holds only the screen it reports to, so every input is read from that screen when run executes.
 */
class EnviarPrestacaoConta extends Thread {
	private final TelaEnvioPrestacaoConta telaEnvioPrestacaoConta;

	public EnviarPrestacaoConta(TelaEnvioPrestacaoConta telaGerarPrestacaoConta) {
		telaEnvioPrestacaoConta = telaGerarPrestacaoConta;
	}

	@Override
	public void run() {
		final String nomeArquivo = telaEnvioPrestacaoConta.getTxtLocal().getText();
		MonitoramentoEnvio.log(nomeArquivo);
		// An empty path gets only a dialog; the try and its finally are skipped, so the screen is
		// neither reset nor closed.
		if (StringUtils.isEmpty(nomeArquivo)) {
			JOptionPane.showMessageDialog(null, "É obrigatório selecionar o arquivo para envio.");
		} else {
			try {
				// Disabling both buttons keeps a second send or a file change from starting while
				// this one runs; the finally block enables them again.
				telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(false);
				telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(false);
				telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(true);

				// Reads the same text field a second time instead of reusing nomeArquivo.
				File prestacaoConta = new File(telaEnvioPrestacaoConta.getTxtLocal().getText());
				// Blocks until the upload ends; any exception goes to the catch below, which shows
				// its message.
				ReciboEntregaPrestacaoDTO cabecalho = Entregador.execute(prestacaoConta,false);

				telaEnvioPrestacaoConta.getProgressBar().setValue(100);
				telaEnvioPrestacaoConta.getLblProgressBar().setText("Arquivo enviado com sucesso.");

				if (cabecalho.isBaixado()) {
					JOptionPane.showMessageDialog(null, cabecalho.getMensagem());
					
					// On success the receipt number field holds the extrato text, which is parsed
					// here as a zip in UTF-8 and later written unchanged to the .EXTRATO file.
					final String cabecalhoFiltrado = cabecalho.getNrrecibo();
					DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas =
							DemonstrativoExtratoPrestacaoContas.parseZip(cabecalhoFiltrado, "UTF-8");

					boolean isConfirmacaoEntregaPorMidia = validarNecessidadeConfirmacaoEntregaPorMidia(demonstrativoExtratoPrestacaoContas);
					
					if (isConfirmacaoEntregaPorMidia) {
						String msg = "A entrega da mídia eletrônica contendo os documentos a que se refere o inciso II do Art. 53 da Resolução TSE N.º 23.607/2019 \n"
								+ "deve ser apresentada ao órgão competente da Justiça Eleitoral, consoante Art. 101 da Resolução TSE N.º 23.607/2019, nos prazos \n"
								+ "previstos, sob pena de as contas serem julgadas não prestadas, nos termos do Art. 74, IV, \"B\" da Resolução TSE N.º 23.607/2019. \n"
								+ "A mídia eletrônica deverá ser gravada exclusivamente através do SPCE-Cadastro, na tela \"Gerar/Enviar Prestação de Contas.";
						JOptionPane.showMessageDialog(null, msg);
					}

					AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
					List<DRD> listaDrd = aplicacaoDemonstrativos.listarDRD();
					Function<DRD, String> func = d -> d.getCodigoImpressao() + " - " + d.getDescricao();
					// Keys each DRD by its codigo, with a value such as "codigoImpressao -
					// descricao"; two DRDs with the same codigo make toMap throw, which the outer
					// catch reports.
					Map<String, String> mapaDRD = listaDrd.stream().collect(Collectors.toMap(ComboBean::getCodigo, func));
					demonstrativoExtratoPrestacaoContas.configureDRDs(mapaDRD );

					DemonstrativoReceitasDespesas recDespesa = ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertFrom(demonstrativoExtratoPrestacaoContas);
					// The visualization is always shown; the PDF comprovante below is produced
					// only when media confirmation is required.
					new DemonstrativoReceitaDespesaAction(null, recDespesa, TipoImpressao.PARA_VISUALIZACAO, null).actionPerformed(null);

					if (isConfirmacaoEntregaPorMidia) {
						GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);
						new DemonstrativoReceitaDespesaAction(null, recDespesa, TipoImpressao.PARA_PDF_COMPROVANTE, gerenciadorArquivosComprovantes).actionPerformed(null);
					}

					// mkdir creates only the last directory level of the configured path.
					File dirDestinoRecibo = new File("./" + ConfiguradorEleicao.getCaminhoDestinoComprovante());
					if (!dirDestinoRecibo.exists()) {
						dirDestinoRecibo.mkdir();
					}
					File arquivoPC = new File(nomeArquivo);
					// The extrato is named after the uploaded file, so "pc.zip" gives
					// "pc.zip.EXTRATO" in the comprovante directory.
					try (FileWriter fwExtrato = new FileWriter(dirDestinoRecibo.getAbsolutePath() + "/" + arquivoPC.getName() + ".EXTRATO")) {
						fwExtrato.write(cabecalhoFiltrado);
					}
					atualizarNumeroProcessoPJE(recDespesa.getNumeroProcessoPJE());
					
					// Media generation is offered only when the screen is about to close and the
					// prestação needs media confirmation.
					if(!telaEnvioPrestacaoConta.isVoltarSelecionarModulo() && isConfirmacaoEntregaPorMidia) {
						int respostaEnvio = JOptionPane.showConfirmDialog(telaEnvioPrestacaoConta, 
									"Deseja gerar a mídia para confirmação da prestação de contas agora?",
										"Confirmação", JOptionPane.YES_NO_OPTION);
						if(respostaEnvio == JOptionPane.YES_OPTION) {
							new CompactarComprovantesAction(PrestadorSession.getTelaPrincipal()).actionPerformed(null);
						}
					}
					
				} else {
					final String cabecalhoStr = cabecalho.getMensagem();
					
					if (cabecalhoStr.contains("|")) {
						// Cuts the text one character before the first "|", so "Erro X |detalhe"
						// becomes "Erro X".
						final String cabecalhoFiltrado = cabecalhoStr.substring(0, cabecalhoStr.indexOf("|") - 1);
						
						// A trimmed message containing ":nul" is replaced by a generic hint that
						// the file may come from an older version.
						if (cabecalhoFiltrado.contains(":nul")) {
							TratarSepel2Exception.mostraMensagemErro("Erro ao enviar o arquivo, talvez o arquivo tenha sido gerado em uma versão anterior.", null, null);
						} else {
							TratarSepel2Exception.mostraMensagemErro(cabecalhoFiltrado, null, null);
						}
						
					} else {
						TratarSepel2Exception.mostraMensagemErro(cabecalhoStr, null, null);
					}
				}
			} catch (Exception ex) {
				// Failures are shown to the user and logged under the screen's class rather than
				// this one.
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
				PrestadorSession.getSpceLogger().errorLog(TelaEnvioPrestacaoConta.class, null, ex);
			} finally {
				telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(false);
				telaEnvioPrestacaoConta.getProgressBar().setValue(0);
				telaEnvioPrestacaoConta.getPnlProgressBar().updateUI();
				telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(true);
				telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(true);
				// Clearing the path and file label means the next send needs a new file selection.
				telaEnvioPrestacaoConta.getTxtLocal().setText("");
				telaEnvioPrestacaoConta.getLblNomeArquivo().setText("");
				if(!telaEnvioPrestacaoConta.isVoltarSelecionarModulo()) {
					telaEnvioPrestacaoConta.fecharTela();	
				}
			}
		}
	}

	/**
	 * True for a final extrato, or when its C part is a Retificadora or has tpEpc "3"; a null C
	 * leaves only the isFinal test.
	 */
	private static boolean validarNecessidadeConfirmacaoEntregaPorMidia(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas) {
		return demonstrativoExtratoPrestacaoContas.isFinal()
				|| (demonstrativoExtratoPrestacaoContas.getC() != null && "Retificadora".equals(demonstrativoExtratoPrestacaoContas.getC().getRetif()))
				|| (demonstrativoExtratoPrestacaoContas.getC() != null && "3".equals(demonstrativoExtratoPrestacaoContas.getC().getTpEpc()));
	}
	
	/**
	 * Stores the number only when it is non-empty and a prestador is in session; otherwise nothing
	 * is done.
	 */
	private void atualizarNumeroProcessoPJE(String numeroProcessoPJE) throws RepositorioException {
		if(StringUtils.isNotEmpty(numeroProcessoPJE) 
				&& PrestadorSession.getPrestadorContaAtual() != null) {
			PrestadorSession.getAplicacaoEntregaPrestacao().incluirNumeroProcessoPJE(
					PrestadorSession.getPrestadorContaAtual(), numeroProcessoPJE);
		}
	}
}
