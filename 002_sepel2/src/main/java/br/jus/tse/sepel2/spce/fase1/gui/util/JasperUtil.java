/*
 * Fills compiled JasperReports files from the demonstrativos folder under the working directory
 * with a bean collection. The filled report is then shown in a maximized viewer, sent straight to
 * the printer, or exported to PDF. Each method builds the same path and stores it in the parameter
 * map as SUBREPORT_DIR so subreports resolve from that folder, then fills the report before its
 * own output step.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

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

/**
 * 
 * Classe utilitária para exibir, imprimir ou exportar para PDF os relatórios no JasperReport.
 *
 */
public class JasperUtil {

  public static final String CAMINHO_RELATORIOS = "/demonstrativos/";
  
  public static void preview(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException{

    JasperPrint impressao;
    File file = new File("");
    // new File("").getAbsolutePath() is the process working directory. With a working directory of
    // /opt/app the folder is /opt/app/demonstrativos/, so the reports are found only relative to
    // where the program was started.
    String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;

    // A null map is replaced with a new one; a map supplied by the caller is modified in place and
    // gains the SUBREPORT_DIR entry.
    if (parametros == null) {
      parametros = new HashMap();
    }
    parametros.put("SUBREPORT_DIR", caminho);

    impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);

    // false keeps the JVM running when the viewer window is closed, and HIDE_ON_CLOSE below only
    // hides the window.
    JasperViewer viewer = new JasperViewer(impressao, false);
    viewer.setTitle(titulo);
    viewer.setIconImage(new ImageIcon(JasperUtil.class.getResource("/imagens/icone_brasao_brasil.gif")).getImage());
    viewer.setExtendedState(JFrame.MAXIMIZED_BOTH);
    viewer.setZoomRatio(0);
    viewer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    // The location is the centre for an 800x600 window on the current screen size.
    Point pontoCentral = GuiUtil.getCenterWindow(new JFrame().getToolkit().getScreenSize(), new Dimension(800, 600));
    viewer.setLocation(pontoCentral);
    viewer.setVisible(true);
    // Fit-to-width zoom is applied after the window is visible and replaces the zoom set above.
    viewer.setFitWidthZoomRatio();
  }
  
  public static void print(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException{
    JasperPrint impressao;

    File file = new File("");
    String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;

    if (parametros == null) {
      parametros = new HashMap();
    }

    parametros.put("SUBREPORT_DIR", caminho);

    impressao = JasperFillManager.fillReport(caminho + jasperFile,
        parametros, objPrincipal);

    // false prints to the default printer without showing a print dialog.
    JasperPrintManager.printReport(impressao, false);
  }
  
  public static void pdf(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, String titulo, String localNome) throws JRException, FileNotFoundException{
    JasperPrint impressao;
    File file = new File("");
    String caminho = file.getAbsolutePath() + CAMINHO_RELATORIOS;

    if (parametros == null) {
      parametros = new HashMap();
    }
    parametros.put("SUBREPORT_DIR", caminho);

    impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);
    // The relative bancodados/drd/ folder is resolved against the working directory, and mkdir
    // creates only its last level.
    File drdDir = new File("bancodados/drd/");
    if(!drdDir.exists()){
      drdDir.mkdir();
    }
    File pdf = new File("bancodados/drd/"+ localNome);
    OutputStream output = new FileOutputStream(pdf);
    JasperExportManager.exportReportToPdfStream(impressao, output);
    try {
      if (pdf.exists()) {
        // The PDF opens in the desktop's default application right after export; an IOException
        // there or on close is only printed.
        Desktop.getDesktop().open(pdf);
      }
      output.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
    
  /**
   * Writes the PDF to the caller's file without opening it, and subreports still resolve from the
   * working-directory folder.
   */
  public static void pdf(String jasperFile, Map parametros, JRBeanCollectionDataSource objPrincipal, File file) throws JRException, FileNotFoundException{
    JasperPrint impressao;
    if (parametros == null) {
      parametros = new HashMap();
    }
    File arquivo = new File("");
    String caminho = arquivo.getAbsolutePath() + CAMINHO_RELATORIOS;
    parametros.put("SUBREPORT_DIR", caminho);
    impressao = JasperFillManager.fillReport(caminho + jasperFile, parametros, objPrincipal);
    OutputStream output = new FileOutputStream(file);
    JasperExportManager.exportReportToPdfStream(impressao, output);
    try {
      output.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
}
