/*
 * Builds an "about the system" panel. initComponents creates a column of white panels: an image,
 * two fixed text lines, the system name, the version and a shared button panel. The constructor
 * then replaces the placeholder name and version with values from PrestadorSession. When the
 * session flag SPCE is false, mudaNomeVersao overrides them again. initComponents must run first
 * because every field is null until it assigns it. Of the button panel, only the close button
 * stays visible.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda;

import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class TelaSobreSistema extends JPanel {
	private JLabel lblBrasao;
	private JLabel lblNomeSistema;
	private JLabel lblSTI;
	private JLabel lblTSE;
	private JLabel lblVersaoSistema;
	/**
	 * Shared button bar reused here. The constructor hides its save, clear and delete buttons, so
	 * close is its only visible action.
	 */
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private JPanel pnlBrasao;
	private JPanel pnlNomeSistema;
	private JPanel pnlSTI;
	private JPanel pnlTSE;
	private JPanel pnlVersao;
	
	/**
	 * The telaPrincipal argument is used only to build the FecharAction attached to the close
	 * button.
	 */
	public TelaSobreSistema(TelaPrincipal telaPrincipal) {
		initComponents();
		lblNomeSistema.setText(PrestadorSession.NOME_SISTEMA_SPCE);
		// The database version from getVersaoBanco() is appended directly after the version
		// constant, with no separator added here.
		lblVersaoSistema.setText(PrestadorSession.VERSAO_SISTEMA_SPCE
				+ PrestadorSession.getVersaoBanco());
		// This must run after the two setText calls above so its override wins when SPCE is false.
		mudaNomeVersao();
		pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
	}
	
	private void mudaNomeVersao() {
		// When SPCE is true nothing changes and the session name and version shown by the
		// constructor remain.
		if (!PrestadorSession.SPCE) {
			lblNomeSistema.setText(PrestadorSession.NOME_SISTEMA_SRE);
			lblVersaoSistema.setText("Versão: 1.01");
		}
	}
	
	private void initComponents() {
		pnlBrasao = new JPanel();
		lblBrasao = new JLabel();
		pnlTSE = new JPanel();
		lblTSE = new JLabel();
		pnlSTI = new JPanel();
		lblSTI = new JLabel();
		pnlVersao = new JPanel();
		lblVersaoSistema = new JLabel();
		pnlNomeSistema = new JPanel();
		lblNomeSistema = new JLabel();
		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		
		setBackground(Color.white);
		
		pnlBrasao.setBackground(Color.white);
		pnlBrasao.setLayout(new BorderLayout());
		
		lblBrasao.setHorizontalAlignment(SwingConstants.CENTER);
		// The leading slash makes getResource look the image up from the classpath root rather
		// than relative to this class's package.
		lblBrasao.setIcon(new ImageIcon(getClass().getResource(
		"/imagens/logo-eleicoes-2022_colorida.png")));
		pnlBrasao.add(lblBrasao, BorderLayout.CENTER);
		
		pnlTSE.setBackground(Color.white);
		
		// Style 1 is Font.BOLD. The TSE line is the only bold label, since the others use style 0,
		// Font.PLAIN.
		lblTSE.setFont(new Font("Droid Sans", 1, 24));
		lblTSE.setForeground(new Color(107, 79, 163));
		lblTSE.setText("TRIBUNAL SUPERIOR ELEITORAL");
		pnlTSE.add(lblTSE);
		
		pnlSTI.setBackground(Color.white);
		
		lblSTI.setFont(new Font("Droid Sans", 0, 14));
		lblSTI.setText("Secretaria de Tecnologia da Informação");
		pnlSTI.add(lblSTI);
		
		pnlVersao.setBackground(Color.white);
		
		lblVersaoSistema.setFont(new Font("Droid Sans", 0, 14));
		// This placeholder is always overwritten by the constructor. Editing it here has no
		// visible effect.
		lblVersaoSistema.setText("Versão: X.X.X");
		pnlVersao.add(lblVersaoSistema);
		
		pnlNomeSistema.setBackground(Color.white);
		
		lblNomeSistema.setFont(new Font("Droid Sans", 0, 14));
		lblNomeSistema
		.setText("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleição 2012");
		pnlNomeSistema.add(lblNomeSistema);
		
		// Height 27 matches the fixed height given to this panel in the vertical group below.
		pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));
		
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Every panel sits in one parallel group with a 756 preferred width and Short.MAX_VALUE
		// maximum, so all of them stretch to the full panel width together.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(pnlTSE, GroupLayout.DEFAULT_SIZE,
				756,
				Short.MAX_VALUE)
				.addComponent(pnlSTI, GroupLayout.DEFAULT_SIZE,
				756, Short.MAX_VALUE)
				.addComponent(pnlNomeSistema, GroupLayout.DEFAULT_SIZE,
				756,
				Short.MAX_VALUE)
				.addComponent(pnlVersao, GroupLayout.DEFAULT_SIZE,
				756, Short.MAX_VALUE)
				.addComponent(pnlBrasao, GroupLayout.DEFAULT_SIZE,
				756,
				Short.MAX_VALUE).addComponent(pnlBotoesSalvarFechar,
				GroupLayout.DEFAULT_SIZE,
				756, Short.MAX_VALUE));
		// The image panel is fixed at 414 high and the text panels use their preferred heights.
		// The gap before the buttons has a 28 minimum and Short.MAX_VALUE maximum, so it absorbs
		// any extra height and keeps the 27-high button bar at the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
				.addComponent(pnlBrasao, GroupLayout.PREFERRED_SIZE,
				414, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(pnlTSE, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(pnlSTI, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(pnlNomeSistema,
				GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(pnlVersao, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED,
				28, Short.MAX_VALUE)
				.addComponent(pnlBotoesSalvarFechar,
				GroupLayout.PREFERRED_SIZE, 27,
				GroupLayout.PREFERRED_SIZE)));
	}
	
	/**
	 * Exposes the button panel so callers can reach its buttons after construction.
	 */
	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}
}
