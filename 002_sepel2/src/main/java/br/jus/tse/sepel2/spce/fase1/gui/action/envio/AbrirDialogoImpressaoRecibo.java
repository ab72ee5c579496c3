/*
 * Lets the user pick an extract file and turns it into a PDF printout. A chooser opens in the
 * receipt destination folder, limited to directories and names ending in .EXTRATO. The chosen file
 * is read as text, parsed by DemonstrativoExtratoPrestacaoContas.parseZip and handed to
 * DemonstrativoExtratoPrestacaoContasAction in PDF mode.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.extratoprestacaocontas.DemonstrativoExtratoPrestacaoContasAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class AbrirDialogoImpressaoRecibo implements ActionListener {

	/**
	 * Package-visible parent for the chooser dialog; nothing in this class assigns it.
	 */
	TelaEnvioPrestacaoConta telaEnvio;

	@Override
	public void actionPerformed(ActionEvent e) {
		 FileFilter ff = new FileFilter() {

	         @Override
	         public boolean accept(File b) {
	             // The suffix test is case-sensitive, so "recibo.extrato" is not listed.
	             return b.isDirectory() || b.getName().endsWith(".EXTRATO");
	         }

	         @Override
	         public String getDescription() {
	             return "Extrato da prestação de contas";
	         }
	     };
	     
	     // The relative path is resolved against the process working directory.
	     final File dirDestinoRecibo = new File("./" + ConfiguradorEleicao.getCaminhoDestinoComprovante());
	     JFileChooser fileChooser = new JFileChooser(dirDestinoRecibo.getAbsolutePath()); 
	     fileChooser.setFileFilter(ff);
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fileChooser.setDialogTitle("Selecione o arquivo de extrato");
         fileChooser.setVisible(true);
         int option = fileChooser.showOpenDialog(telaEnvio);
         if (option == JFileChooser.APPROVE_OPTION) {
	         try (BufferedReader br = new BufferedReader(new FileReader(fileChooser.getSelectedFile().getAbsoluteFile()))) {
				 String sCurrentLine;
				 StringBuilder sb = new StringBuilder();
				 // readLine drops line terminators, so the lines are joined with no separator;
				 // "AB" and "CD" become "ABCD".
				 while ((sCurrentLine = br.readLine()) != null) {
					 sb.append(sCurrentLine);
				 }
				 DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = DemonstrativoExtratoPrestacaoContas.parseZip(sb.toString(), "UTF-8");
				 // The action is run directly, with a null event.
				 new DemonstrativoExtratoPrestacaoContasAction(demonstrativoExtratoPrestacaoContas, TipoImpressao.PARA_PDF).actionPerformed(null);
			 } catch (IOException e1) {
			 }
		 }

	}


}
