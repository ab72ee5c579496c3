/*
 * Opens the bundled help PDF in the desktop's default viewer.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.ajuda;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

public class AbrirAjudaAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {

        try {
            // The relative path resolves against the working directory. Any failure, including a
            // missing file or no desktop support, is shown with the exception text in an ownerless
            // dialog.
            File pdf = new File("docs/AjudaSPCE2012.pdf");
            Desktop.getDesktop().open(pdf);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
        }

    }
}
