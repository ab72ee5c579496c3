package br.jus.tse.sepel2.spce.fase1.gui.action.modulo;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para abrir a tela de Selecao de Modulo
 */
@SuppressWarnings({"PMD.DefaultPackage", "PMD.AtLeastOneConstructor"})
public class AbrirTelaSelecionarModuloAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    /**
     * Action para abrir a tela de Selecao de Modulo.
     * 
     * @param telaPrincipal Parent
     */
    public AbrirTelaSelecionarModuloAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    // Disposing the main window comes before showing the module selection screen, so the user
    // returns to the selection step.
    @Override
    public void actionPerformed(final ActionEvent e) {

        this.telaPrincipal.dispose();

        TelaSelecionarModulo selecionarModulo = TelaSelecionarModulo.getInstance();
        selecionarModulo.setVisible(true);
    }
}
