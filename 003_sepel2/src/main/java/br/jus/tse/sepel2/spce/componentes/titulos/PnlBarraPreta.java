/*
 * Builds a dark 30-pixel-high title bar. A white bold label fills the centre and a Pesquisar
 * button sits on the right. The screen sets the real title and search action through the getters.
 */
package br.jus.tse.sepel2.spce.componentes.titulos;

import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Barra de título (fundo escuro) exibida no topo das telas, com o título da
 * tela e o botão de pesquisa.
 */
public class PnlBarraPreta extends JPanel {

	private static final long serialVersionUID = -1409536869651281093L;

	private JLabel lblTitulo;

	private BtnPadrao btnPesquisar;

	public PnlBarraPreta() {
		initComponents();
	}

	private void initComponents() {
		lblTitulo = new JLabel();
		btnPesquisar = new BtnPadrao();

		setBackground(new Color(51, 51, 51));
		// The preferred size 600x30 fixes the bar height; a layout may still change the width.
		setPreferredSize(new Dimension(600, 30));
		// The empty border adds 10 pixels on the left and 5 on the right so the text and button do
		// not touch the edges.
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
		setLayout(new BorderLayout());

		// Style 1 is Font.BOLD at size 14.
		lblTitulo.setFont(new Font("SansSerif", 1, 14));
		lblTitulo.setForeground(new Color(255, 255, 255));
		// "Título" is placeholder text that the owning screen replaces through getLblTitulo.
		lblTitulo.setText("Título");

		btnPesquisar.setForeground(new Color(255, 255, 255));
		btnPesquisar.setText("Pesquisar");
		btnPesquisar.setToolTipText("Pesquisar");
		btnPesquisar.setMnemonic('P');
		// If the image is missing from the classpath, the button keeps only its text.
		final URL icone = getClass().getResource("/imagens/pesquisar.png");
		if (icone != null) {
			btnPesquisar.setIcon(new ImageIcon(icone));
		}

		// The label takes all the centre space while EAST keeps the button at its preferred width
		// against the right edge.
		add(lblTitulo, BorderLayout.CENTER);
		add(btnPesquisar, BorderLayout.EAST);
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

	public BtnPadrao getBtnPesquisar() {
		return btnPesquisar;
	}
}
