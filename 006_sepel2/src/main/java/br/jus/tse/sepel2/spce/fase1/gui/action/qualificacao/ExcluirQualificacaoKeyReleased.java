/*
 * Reacts to a key release when the Enter key is pressed and the session's operating-system string
 * is contained in "Windows".
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class ExcluirQualificacaoKeyReleased extends KeyAdapter{
    
    private TelaPrincipal telaPrincipal;
    
    @Override
    public void keyReleased(KeyEvent evt){
	if("Windows".contains(PrestadorSession.getSistemaOperacional()) && evt.getKeyCode() == KeyEvent.VK_ENTER){
		// The event source is cast to JButton, so this listener must only be attached to buttons
		// or the cast throws ClassCastException.
		JButton btn = (JButton) evt.getSource();
		if(btn.hasFocus()){
		    
		}
	}
    }
}
