/*
 * Fills compiled JasperReports templates kept in the demonstrativos folder under the working
 * directory and delivers the result as a maximized viewer window, a job on the printer or a PDF
 * file. Every method resolves that folder, creates a parameter map when given null, sets
 * SUBREPORT_DIR to the folder and then calls fillReport with folder plus template name. One PDF
 * variant writes under arquivos/recibos and asks the desktop to open the file; the other writes to
 * a file chosen by the caller and opens nothing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class JasperUtil {

	/**
	 * Appended to the absolute working directory, so a process started in /opt/app reads templates
	 * from /opt/app/demonstrativos/; jasperFile names passed in must be relative to that folder.
	 */
	public static final String CAMINHO_RELATORIOS = "/demonstrativos/";
	/**
	 * Caminho onde serão salvos os arquivos PDF dos recibos.
	 */
	private static final String CAMINHO_RECIBOS = "arquivos/recibos/";

	public static void preview(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException {
		File file = new File("");
		String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;
		// A null map is replaced by a local one, but a caller's map is written to, so it still
		// holds SUBREPORT_DIR after the call returns.
		if (parametros == null) {
			parametros = new HashMap();
		}
		// Subreports inside the template resolve their files through this parameter, which holds
		// the same folder as the main template.
		parametros.put("SUBREPORT_DIR", caminho);

		JasperPrint impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);
		// The false argument keeps closing the viewer from exiting the JVM; with HIDE_ON_CLOSE
		// below, closing only hides the window.
		JasperViewer viewer = new JasperViewer(impressao, false);
		viewer.setTitle(titulo);
		viewer.setIconImage(new ImageIcon(JasperUtil.class.getResource("/imagens/icone_brasao_brasil.gif")).getImage());
		viewer.setExtendedState(JFrame.MAXIMIZED_BOTH);
		viewer.setZoomRatio(0);
		viewer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		// Computes the position that centres an 800x600 window on the screen size.
		Point point = GuiUtil.getCenterWindow(new JFrame().getToolkit().getScreenSize(), new Dimension(800, 600));
		viewer.setLocation(point);
		viewer.setVisible(true);
		// Fit-to-width is applied last, after the window has been shown and maximized.
		viewer.setFitWidthZoomRatio();
	}

	/**
	 * Imprime o relatório pelo jasper report.
	 * 
	 * @param jasperFile Template do relatório
	 * @param parametros Parâmetros do relatório
	 * @param objPrincipal JRBeanCollectionDataSource com os dados do relatório
	 * @throws JRException Exceção lançada caso algum erro seja detectado durante o preenchimento ou a impressão do relatório.
	 */
	public static void print(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException {
		File file = new File("");
		String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;
		if (parametros == null) {
			parametros = new HashMap();
		}
		parametros.put("SUBREPORT_DIR", caminho);

		JasperPrint impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);
		// The false argument sends the job without showing a print dialog.
		JasperPrintManager.printReport(impressao, false);

	}

	/**
	 * Writes the PDF as localNome inside arquivos/recibos, relative to the working directory, then
	 * opens it with the desktop's default application.
	 */
	public static void pdf(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo, String localNome) throws JRException, FileNotFoundException, IOException {

		File file = new File("");
		String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;
		if (parametros == null) {
			parametros = new HashMap();
		}
		parametros.put("SUBREPORT_DIR", caminho);

		JasperPrint impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);

		File drdDir = new File(CAMINHO_RECIBOS);
		if (!drdDir.exists()) {
			drdDir.mkdir();
		}
		File pdf = new File(drdDir.getAbsolutePath() + "/" + localNome);

		// Try-with-resources closes the output stream when the block ends, whether or not the open
		// attempt succeeds.
		try (OutputStream output = new FileOutputStream(pdf)) {

		JasperExportManager.exportReportToPdfStream(impressao, output);
			
		if (pdf.exists()) {

			try {
				// Any failure here, such as no desktop support or no application for PDF, becomes
				// a Sepel2RuntimeException naming the absolute path, and the written PDF stays on
				// disk.
				Desktop.getDesktop().open(pdf);
			} catch (Exception e) {
				throw new Sepel2RuntimeException("O sistema operacional não conseguiu abrir o arquivo,\nverifique se existe um leitor de PDF instalado.\n\n Arquivo: " + pdf.getAbsolutePath());
			}

		}
	}
	}
	
	/**
	 * Same fill as above, but the PDF goes to the caller's file and is not opened; an IOException
	 * on close is only printed, while a file that cannot be created raises FileNotFoundException.
	 */
	public static void pdf(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, File file) throws JRException, FileNotFoundException {
		
		if (parametros == null) {
			parametros = new HashMap();
		}
				
		String caminho = new File("").getAbsolutePath() + CAMINHO_RELATORIOS;
		parametros.put("SUBREPORT_DIR", caminho);

		JasperPrint impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);

		OutputStream output = new FileOutputStream(file);

		JasperExportManager.exportReportToPdfStream(impressao, output);

		try {
			output.close();
		} catch (IOException e) {			
			e.printStackTrace();
		}

	}
}
