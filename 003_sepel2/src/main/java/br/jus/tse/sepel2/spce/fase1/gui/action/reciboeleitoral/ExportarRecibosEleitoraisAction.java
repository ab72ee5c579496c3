/*
 * Exports the receipts that need write-off for the current provider and a given receipt origin
 * into a zipped request file. It first fetches the write-off request from AplicacaoFaixaRecibo,
 * and with no receipts it stops with a message. Otherwise the user picks a folder, a timestamped
 * .RBR file name is built there, and an existing file is overwritten only after confirmation. I/O
 * failures while saving get their own message, and every other failure is shown and logged by the
 * outer handler.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto.RequerimentoBaixaReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action de exportar os recibos eleitorais para arquivo
 */
public class ExportarRecibosEleitoraisAction implements ActionListener {

	private final TelaRecibosEleitorais telaRecibosEleitorais;
	private final ReciboOrigemEnum reciboOrigemEnum;

	public ExportarRecibosEleitoraisAction(
			final TelaRecibosEleitorais telaRecibosEleitorais, 
			final ReciboOrigemEnum reciboOrigemEnum) {
		this.telaRecibosEleitorais = telaRecibosEleitorais;
		this.reciboOrigemEnum = reciboOrigemEnum;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		try {

			//obtem os recibos que necessitam ser baixados
			final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(
					AplicacaoFaixaRecibo.class);

			final RequerimentoBaixaReciboDTO recuperarRequerimentoBaixaRecibo = 
					aplicacaoFaixaRecibo.recuperarRequerimentoBaixaRecibo(
							PrestadorSession.getPrestadorContaAtual(), 
							this.reciboOrigemEnum);

			// Null DTO, null list and empty list are all treated alike; throwing here sends the
			// text to the outer catch, which shows it to the user.
			if (recuperarRequerimentoBaixaRecibo == null || 
					recuperarRequerimentoBaixaRecibo.getBrs() == null || 
					recuperarRequerimentoBaixaRecibo.getBrs().isEmpty()){
				throw new Sepel2RuntimeException("Não existem recibos utilizados para serem exportados.");
			}

			final JFileChooser fileChooser = new JFileChooser();
			// Only folders can be chosen, and "Salvar" replaces the default open button text.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setDialogTitle("Selecione a pasta de destino");
			fileChooser.setApproveButtonText("Salvar");
			fileChooser.setVisible(true);

			int option = fileChooser.showOpenDialog(telaRecibosEleitorais);
			if (option == JFileChooser.APPROVE_OPTION) {
				String nomeArquivo = fileChooser.getSelectedFile().getAbsolutePath();

				// Result is the chosen folder path, then "/REQUERIMENTO_BAIXA_RECIBO_", the
				// current timestamp text from DateUtils and ".RBR".
				nomeArquivo = StringUtils.concatenar(
						new String[]{ nomeArquivo, "/REQUERIMENTO_BAIXA_RECIBO_", 
								DateUtils.getDataHoraSegundoMilisegundosAtual(), ".RBR"
				});
				File arquivoExistente =  new File(nomeArquivo);
				// A fresh name rarely exists, but when it does the user must answer yes, or
				// nothing is written.
				boolean podeSalvar = !arquivoExistente.exists();
				if(!podeSalvar){
					final StringBuilder msg = new StringBuilder();
					msg.append("O caminho especificado já possui um arquivo.\n");
					msg.append("Deseja substituir o arquivo existente?");
					final int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION);
					podeSalvar = resposta == JOptionPane.YES_OPTION;
				}                     

				if(podeSalvar){
					try{
						//salva o requerimento em arquivo zipado
						recuperarRequerimentoBaixaRecibo.salvarParaArquivoZipado(arquivoExistente, "ISO-8859-1");

						// The message shows the folder, not the full file name.
						JOptionPane.showMessageDialog(null, "Arquivo exportado com sucesso em: " + fileChooser.getSelectedFile().getAbsolutePath());
					}catch (IOException ex) {
						JOptionPane.showMessageDialog(null, "Erro ao exportar o arquivo. \n\n Erro técnico: " + ex.getMessage());
					}
				}
			}

		} catch (Exception ex) {
			JOptionPane.showMessageDialog(telaRecibosEleitorais, ex.getMessage());
			// Logged under TelaRecibosEleitorais as the source class.
			PrestadorSession.getSpceLogger().errorLog(TelaRecibosEleitorais.class, null, ex);
		}		
	}

}
