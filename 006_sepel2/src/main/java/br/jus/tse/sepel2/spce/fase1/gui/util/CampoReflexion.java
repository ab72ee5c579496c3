/*
 * Finds a Swing field on a screen object by name through reflection: the name is capitalized, the
 * screen class's own methods are scanned for a matching getter, and that getter is invoked. Any
 * failure in lookup, invocation or cast is swallowed, giving null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class CampoReflexion {

	public static JTextField getJtextField(Object tela, String nomeCampo) throws SecurityException {
		
		if (tela != null){
			
			// Example: "nome" becomes "Nome", so the getter sought is getTxtNome. An empty or null
			// name throws here, outside the try.
			String campo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
			
			// Only methods declared by the screen's own class are scanned, not inherited ones.
			Method[] metodos = tela.getClass().getDeclaredMethods();
			JTextField txt = null;
			
			for (int c = 0; c < metodos.length; c++) {
				
				Method metodoOrigem = metodos[c];
				try {
					if (metodoOrigem.getName().equals("getTxt"+campo)) {
						
						// "get" plus the name without its first three letters rebuilds the same
						// name; getMethod then finds it only if public.
						Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
						txt = (JTextField)metodoGetTxtAlgumaCoisa.invoke(tela);
					}
						
				} catch (Throwable e) { }
			}
			// If several methods match, the last one found wins.
			return txt;
		}else{
			return null;
		}
	}

	public static JFormattedTextField getJFormattedTextField(Object tela, String nomeCampo) throws SecurityException {
		
		if (tela != null){
			
			String campo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
			
			Method[] metodos = tela.getClass().getDeclaredMethods();
			JFormattedTextField txt = null;
			
			for (int c = 0; c < metodos.length; c++) {
				
				Method metodoOrigem = metodos[c];
				try {
					if (metodoOrigem.getName().equals("getTxt"+campo)) {
						
						Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
						txt = (JFormattedTextField)metodoGetTxtAlgumaCoisa.invoke(tela);
					}
						
				} catch (Throwable e) { }
			}
			return txt;
		}else{
			return null;
		}
	}

	public static JComboBox getJComboBox(Object tela, String nomeCampo) throws SecurityException {
		
		if (tela != null){
			
			String campo = nomeCampo.substring(0,1).toUpperCase() + nomeCampo.substring(1);
			
			Method[] metodos = tela.getClass().getDeclaredMethods();
			JComboBox cbx = null;
			
			for (int c = 0; c < metodos.length; c++) {
				
				Method metodoOrigem = metodos[c];
				try {
					// Either prefix matches; with both present, scan order decides which combo is
					// returned.
					if (metodoOrigem.getName().equals("getCbx"+campo) || 
						metodoOrigem.getName().equals("getCombo"+campo)) {
						
						Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod("get"+metodoOrigem.getName().substring(3));
						cbx = (JComboBox)metodoGetTxtAlgumaCoisa.invoke(tela);
					}
						
				} catch (Throwable e) { }
			}
			return cbx;
		}else{
			return null;
		}
	}
}
