/*
 * Lets the user pick a delivery receipt file and shows it as a receipt report. Each action sets a
 * filter listing directories and names ending in .RECIBO, then opens the chooser over telaEnvio.
 * On approval it hands the absolute chosen file to DemonstrativoReciboEntregaAction with a null
 * event.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboentrega.DemonstrativoReciboEntregaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class AbrirDialogoImpressaoRecibo implements ActionListener {
    /**
     * Parent window for the dialog; a package-level field so the sending screen can set it, and
     * when null the dialog opens without an owner.
     */
    TelaEnvioPrestacaoConta telaEnvio;
    /**
     * One chooser kept across clicks, so it reopens in the last directory visited.
     */
    final JFileChooser fileChooser = new JFileChooser();

    public void actionPerformed(ActionEvent e) {

        FileFilter ff = new FileFilter() {

            public boolean accept(File file) {
                // The suffix test is case-sensitive, so receipt.recibo is not listed; directories
                // stay visible so the user can navigate.
                return file.isDirectory() || file.getName().endsWith(".RECIBO");
            }

            public String getDescription() {
                return "*.RECIBO";
            }
        };

        fileChooser.setFileFilter(ff);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo de recibo");
        fileChooser.setVisible(true);

        int option = fileChooser.showOpenDialog(telaEnvio);

        if (option == JFileChooser.APPROVE_OPTION) {
            try {
                new DemonstrativoReciboEntregaAction(false, fileChooser.getSelectedFile().getAbsoluteFile(), TipoRelatorioEnum.RECIBO_ENTREGA)
                        .actionPerformed(null);
            } catch (Sepel2Exception ex) {
                // Report errors are only logged at SEVERE with no message, and the user gets no
                // dialog.
                Logger.getLogger(AbrirDialogoImpressaoRecibo.class.getName()).log(Level.SEVERE,
                        null,
                        ex);
            }
        }
    }
}
