/*
 * Uses reflection to call grabFocus on each text field and combo box that a screen object exposes
 * through getters whose names start with getTxt or getCbx. Each getter is fetched again as a
 * public method and invoked, and grabFocus is looked up on an ancestor class of the returned
 * component. getDeclaredMethods has no set order and each call moves focus, so which component
 * ends up focused is not fixed. A failure for one getter is printed or swallowed, and the loop
 * moves on.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public final class GrabFocusUtil {

    private GrabFocusUtil() {
    }

    public static void execute(Object tela) {
        Method metodos[] = tela.getClass().getDeclaredMethods();
        for (int c = 0; c < metodos.length; c++) {
            Method metodo = metodos[c];
            try {
                try {
                    if (metodo.getName().startsWith("getTxt")) {
                        // The rebuilt name equals the original: getTxtNome gives "get" +
                        // "TxtNome". getMethod finds only public methods, so a private getter
                        // throws here and is printed below.
                        Method mAux = tela.getClass().getMethod("get" + metodo.getName().substring(3));
                        Object obj = mAux.invoke(tela);
                        // JFormattedTextField is tested first because it is also a JTextField.
                        if (obj instanceof JFormattedTextField) {
                            JFormattedTextField txt = (JFormattedTextField) mAux.invoke(tela);
                            Method focus;
                            // grabFocus is looked for two, then four, then five superclass levels
                            // up, since the runtime class may be a subclass at a different depth.
                            try {
                                focus = txt.getClass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                            } catch (Exception e1) {
                                try {
                                    focus = txt.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                                } catch (Exception e2) {
                                    focus = txt.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                                }
                            }
                            focus.invoke(txt);
                        } else if (obj instanceof JTextField) {
                            JTextField txt = (JTextField) mAux.invoke(tela);
                            Method focus;
                            try {
                                focus = txt.getClass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                            } catch (Exception e1) {
                                try {
                                    focus = txt.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                                } catch (Exception e2) {
                                    focus = txt.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("grabFocus");
                                }
                            }
                            focus.invoke(txt);
                        }
                    } else if (metodo.getName().startsWith("getCbx")) {
                        Method mAux = tela.getClass().getMethod("get" + metodo.getName().substring(3));
                        // For a plain JComboBox, one level up is JComponent, which declares
                        // grabFocus.
                        JComboBox cbx = (JComboBox) mAux.invoke(tela);
                        Method focus = cbx.getClass().getSuperclass().getDeclaredMethod("grabFocus");
                        focus.invoke(cbx);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (java.lang.Throwable ex) {
            }
        }
    }
}
