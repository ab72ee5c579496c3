/*
 * Fills JasperReports templates from a demonstrativos folder under the current working directory,
 * then previews, prints or exports the result as PDF. Each method adds a SUBREPORT_DIR parameter
 * pointing at that same folder, so subreports resolve beside the main template. A null parameter
 * map is replaced with a new one.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;

import java.awt.Dimension;
import java.awt.Frame;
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
     * Appended to the working directory. With the program started in /opt/app, templates are read
     * from /opt/app/demonstrativos/ followed by the file name.
     */
    public static final String CAMINHO_RELATORIOS = "/demonstrativos/";

    //------------------------------------VISUALIZAR-----------------------------------------------
    public static void preview(String arquivo, Map parametros, JRBeanCollectionDataSource colecao, String titulo) throws JRException {

        //pega a localização dos comprovantes
        File file = new File("");
        String localizacao = file.getAbsolutePath() + CAMINHO_RELATORIOS;
        if (parametros == null) {
            parametros = new HashMap();
        }
        // When a map is passed this writes into the caller's map, so the caller sees SUBREPORT_DIR
        // in it afterwards.
        parametros.put("SUBREPORT_DIR", localizacao);
        // Cria o comprovante, com objeto principal, colecao, parâmetros (imagens e subreports)
        JasperPrint impresao = JasperFillManager.fillReport(localizacao + arquivo, parametros, colecao);

        // The false flag keeps closing the viewer from exiting the application, and HIDE_ON_CLOSE
        // below hides the window rather than disposing of it.
        JasperViewer jasperViewer = new JasperViewer(impresao, false);
        jasperViewer.setTitle(titulo);
        jasperViewer.setIconImage(new ImageIcon(JasperUtil.class.getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        jasperViewer.setExtendedState(Frame.MAXIMIZED_BOTH);
        jasperViewer.setZoomRatio(0f);
        jasperViewer.setDefaultCloseOperation(JasperViewer.HIDE_ON_CLOSE);

        // GuiUtil.getCenterWindow gets the screen size and an 800 by 600 size, and the point it
        // returns is used as the viewer's location.
        Point point = GuiUtil.getCenterWindow(new JFrame().getToolkit().getScreenSize(), new Dimension(800, 600));
        jasperViewer.setLocation(point);
        jasperViewer.setVisible(true);
        jasperViewer.setFitWidthZoomRatio();
    }

    //------------------------------------emitir-----------------------------------------------
    public static void print(String arquivo, Map parametros, JRBeanCollectionDataSource colecao, String titulo) throws JRException {
        //pega a localização dos comprovantes
        File file = new File("");
        String localizacao = file.getAbsolutePath() + CAMINHO_RELATORIOS;
        if (parametros == null) {
            parametros = new HashMap();
        }
        parametros.put("SUBREPORT_DIR", localizacao);
        // Cria o comprovante, com objeto principal, colecao, parâmetros (imagens e subreports)
        JasperPrint impresao = JasperFillManager.fillReport(localizacao + arquivo, parametros, colecao);
        // The false flag prints straight away, without showing a print dialog.
        JasperPrintManager.printReport(impresao, false);
    }

    /**
     * Writes the PDF to bancodados/drd/ plus localNome, relative to the working directory.
     */
    public static void pdf(String arquivo, Map parametros, JRBeanCollectionDataSource colecao, String titulo, String localNome) throws JRException, FileNotFoundException {
        //pega a localização dos comprovantes
        File file = new File("");
        String localizacao = file.getAbsolutePath() + CAMINHO_RELATORIOS;
        if (parametros == null) {
            parametros = new HashMap();
        }
        parametros.put("SUBREPORT_DIR", localizacao);
        // Cria o comprovante, com objeto principal, colecao, parâmetros (imagens e subreports)
        JasperPrint impresao = JasperFillManager.fillReport(localizacao + arquivo, parametros, colecao);

        File localDrd = new File("bancodados/drd/");
        if (!localDrd.exists()) {
            // mkdir creates only the last directory, so bancodados must already exist. Otherwise
            // the FileOutputStream below throws FileNotFoundException.
            localDrd.mkdir();
        }
        // An existing file with the same name is overwritten.
        OutputStream output = new FileOutputStream(new File("bancodados/drd/" + localNome));
        JasperExportManager.exportReportToPdfStream(impresao, output);
        try {
            output.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same fill as the other pdf overload, but it writes to the file the caller chooses,
     * overwriting it if it already exists.
     */
    public static void pdf(String arquivo, Map parametros, JRBeanCollectionDataSource colecao, File file) throws JRException, FileNotFoundException {
        if (parametros == null) {
            parametros = new HashMap();
        }
        String localizacao = new File("").getAbsolutePath() + CAMINHO_RELATORIOS;
        parametros.put("SUBREPORT_DIR", localizacao);
        // Cria o comprovante, com objeto principal, colecao, parâmetros (imagens e subreports)
        JasperPrint impresao = JasperFillManager.fillReport(localizacao + arquivo, parametros, colecao);
        OutputStream output = new FileOutputStream(file);
        JasperExportManager.exportReportToPdfStream(impresao, output);
        try {
            output.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
