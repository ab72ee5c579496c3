/*
 * Places a window at the screen centre given by GuiUtil, raised by 20 pixels.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;

import java.awt.Point;
import java.awt.Window;

public class CentralizarTela {

	public static void execute(Window window) {
		Point point = GuiUtil.getCenterWindow(window.getToolkit().getScreenSize(), window.getSize());
		double x = point.getX();
		double y = point.getY();
		// centraliza com leve deslocamento para cima
		point.setLocation(x, y-20);
		window.setLocation(point);
	}
	
}
