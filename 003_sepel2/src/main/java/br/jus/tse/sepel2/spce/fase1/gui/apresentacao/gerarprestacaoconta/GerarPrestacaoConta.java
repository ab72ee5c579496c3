/*
 * Runs the generation or export of a rendering of accounts off the calling thread, so the
 * TelaGerarPrestacaoConta screen can keep repainting while it works. run disables the screen's
 * buttons, asks the AplicacaoGeracaoEntregaPrestacao service to write into the chosen or default
 * folder, then reports success on the screen's progress label and in a dialog. After a generation
 * for the electoral court it also refreshes the contingency backup through a progress dialog. The
 * backup's notifier then offers to open the sending screen. On failure it resets the file name and
 * the control number and gives the buttons back.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.GerarBackupContigencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Thread responsável para gerar uma Prestação de Contas. É utilizada para que
 * a tela não trave durante a geração da prestação de contas.
 * 
 */
class GerarPrestacaoConta extends Thread {
	private final TelaGerarPrestacaoConta telaGerarPrestacaoConta;
	/**
	 * Mode given by the caller. It decides the backup step after success and the file name rebuilt
	 * on failure, while the service call and the success text read the screen's own
	 * tipoGeracaoEnum field instead.
	 */
	private final TipoGeracaoEnum tipoGeracaoEnum; 
	
	private static final String PRESTAÇÃO_DE_CONTAS_GERADA_COM_SUCESSO = "Prestação de contas gerada com sucesso.";
	private static final String PRESTAÇÃO_DE_CONTAS_EXPORTADA_COM_SUCESSO = "Prestação de contas exportada com sucesso.";

	public GerarPrestacaoConta (TelaGerarPrestacaoConta telaGerarPrestacaoConta, TipoGeracaoEnum tipoGeracaoEnum) {
		this.telaGerarPrestacaoConta = telaGerarPrestacaoConta;
		this.tipoGeracaoEnum = tipoGeracaoEnum;
	}

	@Override
	public void run() {
		try {
			// Generate and Close are disabled before the long call, so the user cannot start a
			// second run or close the screen while this thread still writes to it.
			telaGerarPrestacaoConta.getBtnGerar().setEnabled(false);
			telaGerarPrestacaoConta.getBtnFechar().setEnabled(false);
			telaGerarPrestacaoConta.getPnlProgressBar().setVisible(true);
			
			// Only these two modes call the service. Any other value skips both calls but still
			// fills the bar to 100 and runs the bookkeeping below.
			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(telaGerarPrestacaoConta.tipoGeracaoEnum)) {
				AplicacaoGeracaoEntregaPrestacao agep = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);
				// Only the electoral-court generation passes the screen's control number. The
				// backup export sends just the taxpayer, folder and system version.
				agep.gerarEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(), getDiretorioDestino(), telaGerarPrestacaoConta.numeroControle, PrestadorSession.VERSAO_SISTEMA_SPCE);
			} else if (TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(telaGerarPrestacaoConta.tipoGeracaoEnum)){
				AplicacaoGeracaoEntregaPrestacao agep = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);
				agep.exportarEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(), getDiretorioDestino(), PrestadorSession.VERSAO_SISTEMA_SPCE);
			}
			
			telaGerarPrestacaoConta.getProgressBar().setValue(100);
			
			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(telaGerarPrestacaoConta.getTipoGeracaoEnum())) {
				telaGerarPrestacaoConta.getLblProgressBar().setText(PRESTAÇÃO_DE_CONTAS_GERADA_COM_SUCESSO);
				JOptionPane.showMessageDialog(null, PRESTAÇÃO_DE_CONTAS_GERADA_COM_SUCESSO); 
			} else if (TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(telaGerarPrestacaoConta.getTipoGeracaoEnum())) {
				telaGerarPrestacaoConta.getLblProgressBar().setText(PRESTAÇÃO_DE_CONTAS_EXPORTADA_COM_SUCESSO);
				JOptionPane.showMessageDialog(null, PRESTAÇÃO_DE_CONTAS_EXPORTADA_COM_SUCESSO);
			}
			
			telaGerarPrestacaoConta.getPnlProgressBar().setVisible(false);
			
			// Marks the session as done and stops the screen's timer. limparNrControle is set
			// false so the screen keeps the control number that was just used.
			PrestadorSession.terminouGeracao = true;
			telaGerarPrestacaoConta.timer.stop();
			telaGerarPrestacaoConta.limparNrControle = false;
			
			// Only a generation for the electoral court refreshes the backup. The question about
			// sending comes from this notifier's notificar, and its progress callback is ignored.
			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracaoEnum)) {
				limparBackupDiarioGerarBackupContigencia(new Notificacao() {
					public void notificarBarraProgresso(int percentual) {}
					@Override
					public void notificar(String mensagem, Object object) {
						mostraMensagemEnviarPrestacaoConta();
					}
				});
			}
		} catch (Exception ex) {
			// On any exception the file name is rebuilt for the same mode. The current delivery's
			// control number is set to null, so a new attempt does not reuse the failed one.
			telaGerarPrestacaoConta.criaNomeArquivo(tipoGeracaoEnum);
			
			PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().setNumeroControle(null);
			
			telaGerarPrestacaoConta.getProgressBar().setValue(100);
			telaGerarPrestacaoConta.getPnlProgressBar().setVisible(false);
			telaGerarPrestacaoConta.getBtnGerar().setEnabled(true);
			telaGerarPrestacaoConta.getBtnFechar().setEnabled(true);
			
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
		} finally {
			// Runs on both paths, so Close always ends up enabled. Generate is re-enabled only in
			// the catch, so after a success it stays disabled.
			telaGerarPrestacaoConta.timer.stop();
			telaGerarPrestacaoConta.getBtnFechar().setEnabled(true);
		}
	}	
	
	/**
	 * Verifica se o usuário quer escolher o diretório responsável do local onde
	 * será gerada a prestação de contas para a Justiça Eleitoral.
	 * 
	 * @return diretório onde será gerado a prestação de contas para a Justiça
	 *         Eleitoral.
	 */
	private File getDiretorioDestino() {
		// Uses the folder picked in the screen's file chooser. When nothing was selected it falls
		// back to a File built from the screen's default location string.
		return telaGerarPrestacaoConta.getFileChooser().getSelectedFile() == null ? new File(telaGerarPrestacaoConta.getLocalDefault()) : telaGerarPrestacaoConta.getFileChooser().getSelectedFile(); 
	}
	
	private void mostraMensagemEnviarPrestacaoConta() throws HeadlessException {
		// Only YES goes on to sending. NO or closing the dialog leaves the generation screen as it
		// is.
		int respostaEnvio = JOptionPane.showConfirmDialog(null, "Deseja enviar a prestação de contas agora?", "Confirmação", JOptionPane.YES_NO_OPTION);

		if (respostaEnvio == JOptionPane.YES_OPTION) {
			// The flag is set and the screen disposed before the send screen opens, so the
			// generation screen is gone when sending starts.
			telaGerarPrestacaoConta.enviaArquivo = true;
			telaGerarPrestacaoConta.dispose();
			TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, true, false);
			telaEnvioPrestacaoConta.getLblNomeArquivo().setText("Arquivo: " + telaGerarPrestacaoConta.getNomeArquivo());
			// The path to send is the screen's location text, a "/" and the generated file name.
			// Selecting is disabled so that exact file is the one sent.
			telaEnvioPrestacaoConta.getTxtLocal().setText(telaGerarPrestacaoConta.getTxtLocal().getText() + "/" + telaGerarPrestacaoConta.getNomeArquivo());
			telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(false);
			telaEnvioPrestacaoConta.setVisible(true);
			telaEnvioPrestacaoConta.acaoEnviarPrestacaoContas();
		}
	}
	
	private void limparBackupDiarioGerarBackupContigencia(Notificacao notificacao) {

		// Opens a progress dialog owned by the generation screen, with the backup thread given
		// Boolean.TRUE and the caller's notifier. execute is called before setVisible, so the
		// backup work is started before the dialog is shown.
		DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaGerarPrestacaoConta,
				Boolean.TRUE, "Atualizando a cópia de segurança");

		dialogoProgressBar.setThread(new GerarBackupContigencia(Boolean.TRUE,
				dialogoProgressBar, notificacao));

		dialogoProgressBar.execute();

		dialogoProgressBar.setVisible(true);

	}
}
