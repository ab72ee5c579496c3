package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Peças comuns às telas de lista e aos diálogos: a barra preta do topo com o título, a tabela de seleção de uma
 * linha e a ação do botão Fechar.
 */
public final class ComponentesTela {

	private ComponentesTela() {
	}

	/**
	 * Cria a barra preta do topo da tela com o título (Tahoma negrito 12, branco) e margens de 4 e 8 pixels.
	 *
	 * @param lblTitulo o rótulo do título.
	 * @return a barra do topo.
	 */
	public static JPanel criarTopo(JLabel lblTitulo) {
		return criarTopo(lblTitulo, 4, 8);
	}

	/**
	 * Cria a barra preta do topo da tela com o título (Tahoma negrito 12, branco).
	 *
	 * @param lblTitulo o rótulo do título.
	 * @param margemVertical a margem acima e abaixo do título.
	 * @param margemHorizontal a margem à esquerda e à direita do título.
	 * @return a barra do topo.
	 */
	public static JPanel criarTopo(JLabel lblTitulo, int margemVertical, int margemHorizontal) {
		JPanel pnlTopo = new JPanel(new BorderLayout());
		pnlTopo.setBackground(Color.black);
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setForeground(Color.white);
		lblTitulo.setBorder(BorderFactory.createEmptyBorder(margemVertical, margemHorizontal, margemVertical,
				margemHorizontal));
		pnlTopo.add(lblTitulo, BorderLayout.CENTER);
		return pnlTopo;
	}

	/**
	 * Mostra a tabela (com as colunas já definidas) com seleção de uma linha por vez e o tratador do clique.
	 *
	 * @param tabela a tabela.
	 * @param selecao o tratador do clique na tabela.
	 */
	public static void configurarSelecaoUnica(TabelaTSE<?> tabela, MouseListener selecao) {
		tabela.setSelecionaLinha(true);
		tabela.mostra();
		tabela.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getJTable().addMouseListener(selecao);
	}

	/**
	 * @param janela a janela.
	 * @return a ação do botão Fechar, que descarta a janela.
	 */
	public static ActionListener criarAcaoFechar(final Window janela) {
		return new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				janela.dispose();
			}
		};
	}
}
