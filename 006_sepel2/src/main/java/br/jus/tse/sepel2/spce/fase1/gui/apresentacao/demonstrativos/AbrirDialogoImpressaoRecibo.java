/*
 * Lets the user pick a receipt file with a Swing file chooser and hands the chosen file to
 * DemonstrativoReciboEntregaAction, which is run at once. The chooser is kept in a field, so it
 * keeps its last directory between clicks, while the filter is rebuilt on each click.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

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

/**
 * Ação do botão selecionar recibo de entrega de prestação de contas.
 */
class AbrirDialogoImpressaoRecibo implements ActionListener {

    /**
     * Parent of the open dialog. It is package-private so the owning screen can set it; if it
     * stays null, Swing centers the dialog without an owner.
     */
    TelaDemonstrativos telaDemonstrativos;
    final JFileChooser fileChooser = new JFileChooser();

    public void actionPerformed(ActionEvent e) {

        FileFilter ff = new FileFilter() {

            @Override
            public boolean accept(File arquivo) {
                // Directories are accepted so the user can browse into them. The suffix test is
                // case-sensitive, so a file ending in ".recibo" is hidden.
                return arquivo.isDirectory() || arquivo.getName().endsWith(".RECIBO");
            }

            @Override
            public String getDescription() {
                return "Recibo de entrega de prestação de contas";
            }
        };
        fileChooser.setFileFilter(ff);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo de recibo");
        fileChooser.setVisible(true);

        // Blocks until the dialog closes; cancel or close returns an option other than
        // APPROVE_OPTION and nothing happens.
        int option = fileChooser.showOpenDialog(telaDemonstrativos);

        if (option == JFileChooser.APPROVE_OPTION) {
            try {
                // The report action is built per selection and called directly with a null event,
                // using the absolute path of the chosen file.
                new DemonstrativoReciboEntregaAction(false, fileChooser.getSelectedFile().getAbsoluteFile(), TipoRelatorioEnum.RECIBO_ENTREGA).actionPerformed(null);
            } catch (Sepel2Exception ex) {
                 // A failure is only logged at SEVERE; this method shows nothing to the user.
                 Logger.getLogger(AbrirDialogoImpressaoRecibo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
