package br.jus.tse.sepel2.spce.componentes.painel;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Painel que desenha uma imagem como fundo, esticada ao tamanho do painel.
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = -2617180372606463745L;

	private Image image;

	public ImagePanel() {
		super();
	}

	/**
	 * Define a imagem de fundo do painel.
	 *
	 * @param image imagem de fundo
	 */
	public void setImage(final Image image) {
		this.image = image;
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
