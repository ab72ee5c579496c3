package br.jus.tse.sepel2.spce.componentes.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.text.JTextComponent;

/**
 * Utilitários de interface gráfica.
 */
public final class GuiUtil {

	/**
	 * Cor de fundo de campo com conteúdo válido.
	 */
	private static final Color COR_VALIDO = Color.WHITE;

	/**
	 * Cor de fundo de campo com conteúdo inválido.
	 */
	private static final Color COR_INVALIDO = new Color(255, 204, 204);

	private GuiUtil() {
	}

	/**
	 * Calcula o ponto em que uma janela deve ser posicionada para ficar no
	 * centro da tela.
	 *
	 * @param tela tamanho da tela
	 * @param janela tamanho da janela
	 * @return o canto superior esquerdo da janela centralizada
	 */
	public static Point getCenterWindow(final Dimension tela, final Dimension janela) {
		final int largura = Math.min(janela.width, tela.width);
		final int altura = Math.min(janela.height, tela.height);
		return new Point((tela.width - largura) / 2, (tela.height - altura) / 2);
	}

	/**
	 * Altera a cor de fundo do campo conforme a validade do seu conteúdo.
	 *
	 * @param valido indica se o conteúdo do campo é válido
	 * @param campo campo de texto
	 */
	public static void alterarCorBackgroud(final boolean valido, final JTextComponent campo) {
		campo.setBackground(valido ? COR_VALIDO : COR_INVALIDO);
	}
}
