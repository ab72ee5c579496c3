/*
 * Builds the right-aligned footer bar of Salvar, Limpar, Excluir and Fechar buttons, each with
 * text, tooltip, mnemonic and icons. The panel attaches no behaviour to any button. The owning
 * screen fetches each one through its getter and adds its own actions.
 */
package br.jus.tse.sepel2.spce.componentes.botoes;

import java.awt.Color;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Barra de botões do rodapé das telas de cadastro: Salvar, Limpar, Excluir e
 * Fechar. As ações de cada botão são configuradas pela tela.
 */
public class PnlBotoesSalvarFechar extends JPanel {

	private static final long serialVersionUID = 2457470458231846601L;

	private BtnPadrao btnSalvar;

	private BtnPadrao btnLimpar;

	private BtnPadrao btnExcluir;

	private BtnPadrao btnFechar;

	public PnlBotoesSalvarFechar() {
		initComponents();
	}

	private void initComponents() {
		// Creation order is also the left-to-right order on screen, because the buttons are added
		// in this same sequence.
		btnSalvar = criarBotao("Salvar", 'S', "/imagens/gtk-ok.png", "/imagens/gtk-ok-shadow.png");
		btnLimpar = criarBotao("Limpar", 'L', "/imagens/novo.png", "/imagens/novo_shadown.png");
		// Excluir has no selected-state icon, and carregarIcone returns null for a null path, so
		// that icon is left unset.
		btnExcluir = criarBotao("Excluir", 'E', "/imagens/delete.png", null);
		btnFechar = criarBotao("Fechar", 'F', "/imagens/close.png", "/imagens/close-shadow.png");

		setBackground(new Color(255, 255, 255));
		// RIGHT alignment with a 5-pixel horizontal gap and 0 vertical gap keeps the buttons
		// packed at the right edge.
		setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		add(btnSalvar);
		add(btnLimpar);
		add(btnExcluir);
		add(btnFechar);
	}

	private BtnPadrao criarBotao(final String texto, final char mnemonico, final String icone, final String iconeSelecionado) {
		final BtnPadrao botao = new BtnPadrao();
		botao.setText(texto);
		botao.setToolTipText(texto);
		botao.setMnemonic(mnemonico);
		botao.setIcon(carregarIcone(icone));
		botao.setSelectedIcon(carregarIcone(iconeSelecionado));
		botao.setHorizontalTextPosition(SwingConstants.TRAILING);
		botao.setIconTextGap(3);
		return botao;
	}

	/**
	 * A null path or an image missing from the classpath yields null, so the button shows only its
	 * text instead of failing.
	 */
	private ImageIcon carregarIcone(final String caminho) {
		if (caminho == null) {
			return null;
		}
		final URL url = getClass().getResource(caminho);
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Screens register their listeners through these getters, so the buttons must not be replaced
	 * after construction.
	 */
	public BtnPadrao getBtnSalvar() {
		return btnSalvar;
	}

	public BtnPadrao getBtnLimpar() {
		return btnLimpar;
	}

	public BtnPadrao getBtnExcluir() {
		return btnExcluir;
	}

	public BtnPadrao getBtnFechar() {
		return btnFechar;
	}
}
