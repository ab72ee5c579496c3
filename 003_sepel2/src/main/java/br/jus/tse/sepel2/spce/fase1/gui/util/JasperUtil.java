package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
import net.sf.jasperreports.view.JRSaveContributor;
import net.sf.jasperreports.view.save.JRPdfSaveContributor;

/**
 * Componente utilitário para construção da impressão de comprovantes dos relatórios do Jasper.
 *
 */
public class JasperUtil {

    /**
     * Report parameter key for the subreport directory. When the caller does not set it, it
     * defaults to the relative "relatorios/".
     */
    public static final String SUBREPORT_DIR = "SUBREPORT_DIR";

    public static final String CAMINHO_SUBREPORT_DIR = "relatorios/";

    public static final String CAMINHO_RELATORIOS = "/relatorios/";

    /**
     * Exibe o comprovante em telas do tipo Preview.
     * 
     * @param jasperFile
     * @param parametros
     * @param objPrincipal
     * @param titulo tela de visualizacão
     * 
     * @throws JRException
     * 
     */
    public static void preview(String jasperFile,
            Map<String, Object> parametros,
            JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException {

        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);

        // Cria o objeto principal para exibicão da janela de preview.
        SPCEJasperViewer viewer = new SPCEJasperViewer(impressao, false);
        viewer.setTitle(titulo);
        viewer.setIconImage(new ImageIcon(JasperUtil.class.getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        viewer.setExtendedState(Frame.MAXIMIZED_BOTH);
        viewer.setZoomRatio(0f);
        viewer.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);

        // Usa o centro da tela.
        Point point = GuiUtil.getCenterWindow(new JFrame().getToolkit().getScreenSize(),
                new Dimension(800, 600));
        viewer.setLocation(point);

        // Configura o save contributor
        configurarSalvarParaPdf(viewer);

        // Exibe a tela de preview.
        viewer.setVisible(true);
        // Runs after setVisible, once the viewer is on screen.
        viewer.setFitWidthZoomRatio();
    }

    /**
     * If the caller already set SUBREPORT_DIR, jasperFile is used as given. Otherwise it is
     * prefixed with "/relatorios/". Lookup order: classpath with that name, then classpath with
     * the prefix added again, then jasperFile as a file system path.
     */
    private static JasperPrint configurarRelatorioJasper(Map<String, Object> parametros,
            String jasperFile, JRBeanCollectionDataSource objPrincipal) throws JRException {
        // Inicializa os parâmetros.
        if (parametros == null) {
            // A map given by the caller is modified in place, so SUBREPORT_DIR stays in it after
            // the call.
            parametros = new HashMap<>();
        }
        String caminho = CAMINHO_RELATORIOS;
        if (!parametros.containsKey(SUBREPORT_DIR)) {
            // adiciona os sub relatorios se existir
            parametros.put(SUBREPORT_DIR, CAMINHO_SUBREPORT_DIR);
            // Adiciona o caminho do diretorio jasper + o nome do arquivo do
            // relatorio principal.
            jasperFile = (caminho + jasperFile);
        }

        InputStream report = JasperUtil.class.getResourceAsStream(jasperFile);
        if (report == null) {
            report = JasperUtil.class.getResourceAsStream(caminho + jasperFile);
        }
        JasperPrint impressao = null;
        // fillReport(String, ...) treats jasperFile as a file path, and a missing file ends in
        // JRException.
        if (report == null) {
            // Popula o relatório se o caminho não for encontrado passa apenas o nome do jasper
            impressao = JasperFillManager.fillReport(jasperFile, parametros, objPrincipal);
        } else {
            impressao = JasperFillManager.fillReport(report, parametros, objPrincipal);
        }
        return impressao;
    }

    /**
     * The new array always has length 1. If no PDF contributor exists, its only slot stays null.
     */
    private static void configurarSalvarParaPdf(SPCEJasperViewer viewer) {
        // Obtém os contribuidores de salva.
        JRSaveContributor[] saveContributors = viewer.getViewer().getSaveContributors();
        // Mantém apenas o salva em PDF.
        JRSaveContributor[] saveContributorsNovos = new JRSaveContributor[1];
        for (JRSaveContributor saveContributor : saveContributors) {
            if (saveContributor instanceof JRPdfSaveContributor) {
                saveContributorsNovos[0] = saveContributor;
                break;
            }
        }

        // Altera o save dos contribuidores apenas para manter a opção de
        // salvar PDF.
        viewer.getViewer().setSaveContributors(saveContributorsNovos);
    }

    /**
     * Imprime automaticamente o comprovante.
     * 
     * @param jasperFile
     * @param parametros
     * @param objPrincipal
     * @param titulo tela visualizacão
     * 
     * @throws JRException
     */
    public static void print(String jasperFile,
            Map<String, Object> parametros, JRBeanCollectionDataSource objPrincipal, String titulo) throws JRException {
        // Prints to the default printer with no dialog.
        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);
        // Envia o relatório direto para a impressora, sem diálogo
        JasperPrintManager.printReport(impressao, false);
    }

    public static void pdfDiretorioComprovante(String jasperFile, Map<String, Object> parametros,
            JRBeanCollectionDataSource objPrincipal, String titulo, String localNome) throws JRException, FileNotFoundException {

        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);
        // Cria diretório comprovantes se não existir
        File drdDir = new File("comprovantes/");
        if (!drdDir.exists()) {
            drdDir.mkdir();
        }

        // Cria um arquivo output conforme o caminho
        File pdf = new File("comprovantes/" + localNome);
        // An existing file with the same name is overwritten.
        OutputStream output = new FileOutputStream(pdf);
        // Envia o relatorio para o OutputStream
        JasperExportManager.exportReportToPdfStream(impressao, output);

        try {
            if (pdf.exists()) {
                Desktop dt = Desktop.getDesktop();
                dt.open(pdf);
            }
            output.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void pdf(String jasperFile, Map<String, Object> parametros,
            JRBeanCollectionDataSource objPrincipal, String titulo, String localNome) throws JRException, FileNotFoundException {

        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);
        // Cria diretório drd se não existir
        File drdDir = new File("bancodados/drd/");
        if (!drdDir.exists()) {
            drdDir.mkdirs();
        }

        // Cria um arquivo output conforme o caminho
        File pdf = new File("bancodados/drd/" + localNome);
        OutputStream output = new FileOutputStream(pdf);
        // Envia o relatorio para o OutputStream
        JasperExportManager.exportReportToPdfStream(impressao, output);

        try {
            // The stream is closed before opening, so the viewer gets the complete file.
            output.close();
            if (pdf.exists()) {
                Desktop.getDesktop().open(pdf);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the given file and opens nothing.
     */
    public static void pdf(String jasperFile, Map<String, Object> parametros,
            JRBeanCollectionDataSource objPrincipal, File file) throws JRException, FileNotFoundException {

        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);
        // Cria um arquivo output conforme o caminho
        OutputStream output = new FileOutputStream(file);
        // Envia o relatorio para o OutputStream
        JasperExportManager.exportReportToPdfStream(impressao, output);

        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the PDF entirely in memory; no file is written.
     */
    public static ArquivoByteArray pdfByteArray(String jasperFile, Map<String, Object> parametros,
            JRBeanCollectionDataSource objPrincipal, String nomeArquivo) throws JRException, FileNotFoundException {
        ArquivoByteArray arquivoByteArray = new ArquivoByteArray();
        arquivoByteArray.setNomeArquivo(nomeArquivo);
        JasperPrint impressao = configurarRelatorioJasper(parametros, jasperFile, objPrincipal);
        // Converte em array de byte e insere no objeto
        arquivoByteArray.setConteudo(JasperExportManager.exportReportToPdf(impressao));
        return arquivoByteArray;
    }
}
