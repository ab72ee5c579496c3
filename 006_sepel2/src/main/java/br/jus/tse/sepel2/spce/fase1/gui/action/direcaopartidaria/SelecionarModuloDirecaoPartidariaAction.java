/*
 * Switches the application to the party-directorate module. It sets the session's account-provider
 * type, closes the window this action was built with, and opens the directorate list window.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarModuloDirecaoPartidariaAction implements ActionListener{

    private TelaSelecionarModulo telaSelecionarModulo;
    /**
     * Each constructor sets only one of the two windows. The other stays null, and actionPerformed
     * uses this to pick which window to close.
     */
    private TelaPrincipal telaPrincipal;
    
    public SelecionarModuloDirecaoPartidariaAction(TelaSelecionarModulo telaSelecionarTipo) {
        this.telaSelecionarModulo = telaSelecionarTipo;
    }
    
    public SelecionarModuloDirecaoPartidariaAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The type is set before any window is closed or opened, so the list window is created
        // with the session already in directorate mode.
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
        
        if (telaSelecionarModulo != null) {
            telaSelecionarModulo.dispose();
        }else if(telaPrincipal != null){
            // If neither window was set, nothing is closed, but the list window still opens.
            telaPrincipal.dispose();
        }
         
        // A new list window is created on every click; none is reused.
        TelaListaDirecaoPartidaria telaListaDirecaoPartidaria = new TelaListaDirecaoPartidaria();
        telaListaDirecaoPartidaria.setVisible(true);
    }
}
