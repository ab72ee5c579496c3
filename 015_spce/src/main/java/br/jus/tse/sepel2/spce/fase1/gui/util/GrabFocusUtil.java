package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public final class GrabFocusUtil {
	
	/**
	 * Calls grabFocus on each component returned by a getTxt* or getCbx* method declared on the
	 * screen's own class, so the last one visited keeps the focus. Reflection gives no fixed
	 * method order.
	 */
	public static void execute(Object tela) {
		Method[] metodos = tela.getClass().getDeclaredMethods();

		// Percorrendo todos os métodos
		for (Method metodoOrigem : metodos) {

			// Tratando a exceção
			try {
				try {
					// Verifica se o nome do metodo começa com "getTxt"
					if (metodoOrigem.getName().startsWith("getTxt")) {

						// Pegando o método que retorna o JTextField do getTxtAlgumaCoisa
						Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod(
								"get" + metodoOrigem.getName().substring(3));

						// Executando o método getTxtAlgumaCoisa e guardando o retorno na variavel "obj"
						Object obj = metodoGetTxtAlgumaCoisa.invoke(tela);

						if (obj instanceof JTextField){
							JTextField txt = (JTextField) metodoGetTxtAlgumaCoisa.invoke(tela);
							txt.grabFocus();
						}
					} else if (metodoOrigem.getName().startsWith("getCbx")) {

						// Pegando o método que retorna o JComboBox do getCbxAlgumaCoisa
						Method metodoGetCbxAlgumaCoisa = tela.getClass().getMethod(
								"get" + metodoOrigem.getName().substring(3));

						// Executando o método getCbxAlgumaCoisa que retorna um JComboBox para a variavel "cbx"
						JComboBox cbx = (JComboBox) metodoGetCbxAlgumaCoisa.invoke(tela);
						cbx.grabFocus();
					}
				} catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | SecurityException | InvocationTargetException e) {
				}
			} catch (Throwable e) {
				
			}
		}
	}
	
	private GrabFocusUtil() {
		super();
	}
}
