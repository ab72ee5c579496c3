/*
 * Imports a generated receipt range from a .frg file chosen by the user. One instance is cached
 * per JVM, and it keeps a preconfigured file chooser filtered to .frg files. On approval the file
 * is read as ISO-8859-1 by FaixaReciboGeradaProcessador, and the header plus the first detail
 * record are converted into a FaixaRecibo. Callers read that result through getFaixaRecibo after
 * the action.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.infra.FaixaReciboUtils;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaCabecalho;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaDetalhe;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaDocumento;
import br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre.FaixaReciboGeradaProcessador;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Classe com action (singleton) para abrir Caixa de Diálogo para buscar arquivos FRG (faixa-recibo-gerada)
 */
class AbrirDialogoImportarRecibo implements ActionListener {

	/**
	 * Created on the first getInstance call; later calls return it and ignore their screen
	 * argument, so the first screen stays the dialog's parent.
	 */
	private static AbrirDialogoImportarRecibo abrirDialogoImportarRecibo;

	private final TelaRecibosEleitorais telaRecibosEleitorais;
	/**
	 * Reused across openings, so the filter, mode and title set in the constructor apply to every
	 * import.
	 */
	private final JFileChooser fileChooser = new JFileChooser();
	/**
	 * Null until the first successful import; a cancelled or invalid import keeps the previous
	 * value.
	 */
	private FaixaRecibo faixaRecibo;

	public static AbrirDialogoImportarRecibo getInstance(final TelaRecibosEleitorais telaRecibosEleitorais) {
		if (abrirDialogoImportarRecibo == null) {
			abrirDialogoImportarRecibo = new AbrirDialogoImportarRecibo(telaRecibosEleitorais);
		}
		return abrirDialogoImportarRecibo;
	}

	private AbrirDialogoImportarRecibo(final TelaRecibosEleitorais telaRecibosEleitorais) {
		super();
		this.telaRecibosEleitorais = telaRecibosEleitorais;

		FileFilter fileFilter = new FileFilter() {

			@Override
			public boolean accept(File file) {
				// Directories pass so the user can navigate; files must end exactly in ".frg",
				// which is case-sensitive, so "X.FRG" is hidden.
				return file.isDirectory() ? true : file.getName().endsWith(".frg");
			}

			@Override
			public String getDescription() {
				return "Recibo Eleitoral";
			}

		};

		this.fileChooser.setFileFilter(fileFilter);
		this.fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		this.fileChooser.setDialogTitle("Selecione o arquivo de recibo eleitoral");
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		fileChooser.setVisible(true);
		// Cancelling or closing the dialog skips the whole import.
		int option = fileChooser.showOpenDialog(this.telaRecibosEleitorais);
		if (option == JFileChooser.APPROVE_OPTION) {
			try {

				FaixaReciboGeradaDocumento documento = (FaixaReciboGeradaDocumento) (Object) new FaixaReciboGeradaProcessador()
						.ler(fileChooser.getSelectedFile().getAbsoluteFile(), "ISO-8859-1");

				// Only the first detail record is converted, even when the document holds more.
				faixaRecibo = FaixaReciboUtils.converter((FaixaReciboGeradaCabecalho) (Object) documento.getCabecalho(),
						(FaixaReciboGeradaDetalhe) documento.getDetalhes().get(0));

			} catch (ArquivoLoteException ex) {
				// Only ArquivoLoteException is reported here, with no parent window, and
				// faixaRecibo is left unchanged.
				JOptionPane.showMessageDialog(null, "Arquivo inválido.", "Erro", JOptionPane.ERROR_MESSAGE);
			}

		}
	}

	public FaixaRecibo getFaixaRecibo() {
		return faixaRecibo;
	}

	public void setFaixaRecibo(FaixaRecibo faixaRecibo) {
		this.faixaRecibo = faixaRecibo;
	}

}
