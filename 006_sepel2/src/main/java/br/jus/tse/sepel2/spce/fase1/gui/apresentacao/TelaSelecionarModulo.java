/*
 * Builds the fixed-size start window where the user picks a module (candidate or political party),
 * opens the server configuration, sends a statement of accounts, opens help or leaves. The
 * constructor first builds every component in initComponents and then configuraTela wires actions
 * and adjusts the screen to the PrestadorSession flags, so that order must be kept. The
 * backup/import menu is a borderless balloon panel that starts hidden. Hovering or clicking the
 * backup button shows it, and hovering any other button, the configuration link or clicking one of
 * its items hides it again. The panels use absolute positions, so every bounds call fixes where a
 * component sits.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarModuloCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.SelecionarModuloDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Hover-driven balloon menu: leaving it does nothing (its exit handlers are empty), so it only
 * closes via another button, the configuration link or one of its items.
 */
public class TelaSelecionarModulo extends JFrame {

	private static final long serialVersionUID = 6542763828213900942L;
	private JButton btnAjuda;
	private JButton btnCandidato;
	private JButton btnEnviarPrestacaoConta;

	private JButton btnFechar;
	private JButton btnPartido;
	private JButton btnRestaurar;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel lblBrasao;
	private JLabel lblCandComiPartido;
	private JLabel lblGerar;
	private JLabel lblGerar1;

	private JLabel lblIconeMenuBalao;
	private JLabel lblImportar;
	private JLabel lblRestaurar;
	private JLabel lblTreinamento;
	private JPanel pnlBotoes;
	private JPanel pnlGeral;
	private JPanel pnlMenuCopiaSeguranca;
	private JPanel pnlTitulo;

	/**
	 * configuraTela must run after initComponents, since it registers listeners on and hides
	 * components that are null until initComponents creates them.
	 */
	public TelaSelecionarModulo() {
		initComponents();
		configuraTela();
	}

	/**
	 * Adjusts the built window to the session: wires actions, picks the title, hides modules by
	 * the SPCE flag, sets the icon, clears the current provider from the session, centres the
	 * window and sets the training banner's visibility.
	 */
	private void configuraTela() {
		// The window is kept always on top only while the steps below run, including centring, and
		// is released at the end so other windows can cover it normally afterwards.
		setAlwaysOnTop(true);
		addActionListener();
		mudaNomeAplicacao();
		// With PrestadorSession.SPCE false the candidate button and its hint label are hidden,
		// leaving the party module and the other buttons; with true both stay visible.
		todosMenus(PrestadorSession.SPCE);
		// getResource returns null when the image is missing from the classpath, and new ImageIcon
		// with a null URL fails, so this path must exist in the packaged resources.
		this.setIconImage(new ImageIcon(getClass().getResource(
				"/imagens/icone_brasao_brasil.gif")).getImage());
		// Runs every time this screen is built, so returning here starts with no provider selected
		// in the session.
		PrestadorSession.limpaPrestadorContaAtual();
		CentralizarTela.execute(this);
		this.setAlwaysOnTop(false);

		// The large TRAINING banner in the title bar shows only when the session's isTreinamento
		// flag is set.
		lblTreinamento.setVisible(PrestadorSession.isTreinamento);
		 // The balloon menu starts hidden; btnRestaurar's hover and click handlers are what show
		 // it.
		 pnlMenuCopiaSeguranca.setVisible(false);
	}

	/**
	 * Shows or hides the candidate module's button and its instruction label together; the party
	 * button is not affected.
	 */
	private void todosMenus(boolean flag) {
		btnCandidato.setVisible(flag);
		lblCandComiPartido.setVisible(flag);
	}

	/**
	 * Replaces the title set in initComponents: without SPCE the receipts title is used with no
	 * version, with SPCE the title ends with PrestadorSession.VERSAO_SISTEMA_SPCE.
	 */
	private void mudaNomeAplicacao() {
		if (!PrestadorSession.SPCE) {
			this.setTitle("SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012");
		} else {
			this.setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - "
					+ PrestadorSession.VERSAO_SISTEMA_SPCE);
		}
	}

	/**
	 * Attaches the action classes to the buttons; these sit alongside the listeners initComponents
	 * already registered, so btnAjuda ends up with two action listeners and both run on a click.
	 */
	private void addActionListener() {
		btnCandidato.addActionListener(new SelecionarModuloCandidatoAction(this));
		btnPartido.addActionListener(new SelecionarModuloDirecaoPartidariaAction(
						this));
		// btnFechar is the only exit the shown code offers, because the frame is set to do nothing
		// when its close box is pressed.
		btnFechar.addActionListener(new SairSistemaAction());
		btnAjuda.addActionListener(new AbrirAjudaAction());
	}

	/**
	 * Creates and lays out every component, registering the mouse and action listeners that
	 * forward to the private handlers below; it does not depend on PrestadorSession, which
	 * configuraTela applies afterwards.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		pnlGeral = new JPanel();
		pnlTitulo = new JPanel();
		jLabel1 = new JLabel();
		jLabel7 = new JLabel();
		lblTreinamento = new JLabel();
		pnlBotoes = new JPanel();
		btnCandidato = new JButton();
		btnPartido = new JButton();
		btnRestaurar = new JButton();
		btnEnviarPrestacaoConta = new JButton();
		btnAjuda = new JButton();
		btnFechar = new JButton();
		lblCandComiPartido = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		pnlMenuCopiaSeguranca = new JPanel();
		lblImportar = new JLabel();
		lblGerar = new JLabel();
		lblGerar1 = new JLabel();
		lblRestaurar = new JLabel();
		lblIconeMenuBalao = new JLabel();
		lblBrasao = new JLabel();

		// Pressing the window's close box has no effect by itself; leaving is through the Sair do
		// Sistema button.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
		// Minimum, maximum and preferred sizes are all 1024x740 and resizing is off, so pack at
		// the end yields exactly this size and the absolute bounds below never have to adapt.
		setMaximumSize(new java.awt.Dimension(1024, 740));
		setMinimumSize(new java.awt.Dimension(1024, 740));
		setPreferredSize(new java.awt.Dimension(1024, 740));
		setResizable(false);

		pnlGeral.setBackground(java.awt.Color.white);
		pnlGeral.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0,
				0, 0)));
		pnlGeral.setMaximumSize(new java.awt.Dimension(1024, 700));
		pnlGeral.setMinimumSize(new java.awt.Dimension(1024, 700));
		pnlGeral.setPreferredSize(new java.awt.Dimension(1024, 700));
		// Null layout: every child of pnlGeral is placed only by its own setBounds call, and
		// children added earlier are painted over those added later.
		pnlGeral.setLayout(null);

		pnlTitulo.setBackground(new java.awt.Color(90, 90, 90));

		// Font style 0 is plain; style 1, used for the training banner and one balloon label, is
		// bold.
		jLabel1.setFont(new java.awt.Font("Droid Sans", 0, 18));
		jLabel1.setForeground(Color.white);
		jLabel1.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/titulo_selecionar_modulo.png"))); // NOI18N

		jLabel7.setForeground(new java.awt.Color(255, 255, 255));
		jLabel7.setText("Configurar Servidor");
		jLabel7.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jLabel7.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel7MouseClicked(evt);
			}

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel7MouseEntered(evt);
			}
		});

		lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
		lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 48));
		lblTreinamento.setForeground(new java.awt.Color(0, 51, 153));
		lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
		lblTreinamento.setText("TREINAMENTO");
		lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

		// Horizontal order in the title bar: title image, the 491-pixel training banner, a gap of
		// at least 28 pixels that absorbs the spare width, then the 159-pixel configuration link,
		// so the link is pushed against the right edge.
		GroupLayout pnlTituloLayout = new GroupLayout(pnlTitulo);
		pnlTitulo.setLayout(pnlTituloLayout);
		pnlTituloLayout
				.setHorizontalGroup(pnlTituloLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTituloLayout
										.createSequentialGroup()
										.addComponent(jLabel1)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(lblTreinamento,
												GroupLayout.PREFERRED_SIZE, 491,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												28, Short.MAX_VALUE)
										.addComponent(jLabel7,
												GroupLayout.PREFERRED_SIZE,
												159, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// In the vertical group the configuration link is preceded by a gap that can grow without
		// limit, which places it at the bottom of the 64-pixel bar, while the title image and
		// banner fill the full height.
		pnlTituloLayout
				.setVerticalGroup(pnlTituloLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 64,
								Short.MAX_VALUE)
						.addGroup(
								pnlTituloLayout
										.createSequentialGroup()
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(jLabel7)
										.addContainerGap())
						.addComponent(lblTreinamento,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		pnlGeral.add(pnlTitulo);
		// x=1 and width 1022 keep the bar inside pnlGeral's one-pixel line border: 1 + 1022 + 1 =
		// 1024.
		pnlTitulo.setBounds(1, 1, 1022, 64);

		pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

		btnCandidato.setBackground(java.awt.Color.white);
		btnCandidato.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnCandidato.setForeground(Color.white);
		btnCandidato.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_bola_cand.png"))); // NOI18N
		btnCandidato.setMnemonic('C');
		btnCandidato.setText("   Candidato   ");
		btnCandidato.setBorder(null);
		btnCandidato.setBorderPainted(false);
		btnCandidato.setContentAreaFilled(false);
		btnCandidato.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnCandidato.setFocusPainted(false);
		btnCandidato.setHorizontalTextPosition(SwingConstants.CENTER);
		// The button draws only its icon and text (no border, no filled background), with the text
		// centred under the icon; the other five buttons repeat this same styling with their own
		// icons and widths.
		btnCandidato.setPreferredSize(new java.awt.Dimension(130, 100));
		btnCandidato.setRequestFocusEnabled(false);
		btnCandidato.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_bola_cand_shadown.png"))); // NOI18N
		btnCandidato.setVerticalAlignment(SwingConstants.BOTTOM);
		btnCandidato.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnCandidato.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnCandidatoMouseEntered(evt);
			}
		});
		// pnlBotoes keeps JPanel's default flow layout, which centres the buttons in one row:
		// widths 130+150+230+160+130+130 = 930 plus seven 5-pixel gaps = 965, which fits in the
		// panel's 1022-pixel width.
		pnlBotoes.add(btnCandidato);
		btnCandidato.getAccessibleContext().setAccessibleName("Candidato");

		btnPartido.setBackground(java.awt.Color.white);
		btnPartido.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnPartido.setForeground(Color.white);
		btnPartido.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_bola_partido.png"))); // NOI18N
		btnPartido.setMnemonic('P');
		btnPartido.setText("   Partido Político   ");
		btnPartido.setBorder(null);
		btnPartido.setBorderPainted(false);
		btnPartido.setContentAreaFilled(false);
		btnPartido.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnPartido.setFocusPainted(false);
		btnPartido.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPartido.setPreferredSize(new java.awt.Dimension(150, 100));
		btnPartido.setRequestFocusEnabled(false);
		btnPartido.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_bola_partido_shadown.png"))); // NOI18N
		btnPartido.setVerticalAlignment(SwingConstants.BOTTOM);
		btnPartido.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnPartido.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnPartidoMouseEntered(evt);
			}
		});
		pnlBotoes.add(btnPartido);

		btnRestaurar.setBackground(java.awt.Color.white);
		btnRestaurar.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnRestaurar.setForeground(Color.white);
		btnRestaurar.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_gerar_copia_seguranca.png"))); // NOI18N
		btnRestaurar.setText("Cópia de Segurança / Importação");
		btnRestaurar.setBorder(null);
		btnRestaurar.setBorderPainted(false);
		btnRestaurar.setContentAreaFilled(false);
		btnRestaurar.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnRestaurar.setFocusPainted(false);
		btnRestaurar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnRestaurar.setPreferredSize(new java.awt.Dimension(230, 100));
		btnRestaurar.setRequestFocusEnabled(false);
		btnRestaurar.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_gerar_copia_seguranca_shadown.png"))); // NOI18N
		btnRestaurar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnRestaurar.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnRestaurar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnRestaurarMouseEntered(evt);
			}
		});
		btnRestaurar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnRestaurarActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnRestaurar);

		btnEnviarPrestacaoConta.setBackground(java.awt.Color.white);
		btnEnviarPrestacaoConta.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnEnviarPrestacaoConta.setForeground(Color.white);
		btnEnviarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_enviar_pc_dark.png"))); // NOI18N
		btnEnviarPrestacaoConta.setMnemonic('E');
		btnEnviarPrestacaoConta
				.setText("Enviar Prestação de Contas");
		btnEnviarPrestacaoConta.setBorder(null);
		btnEnviarPrestacaoConta.setBorderPainted(false);
		btnEnviarPrestacaoConta.setContentAreaFilled(false);
		btnEnviarPrestacaoConta.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnEnviarPrestacaoConta.setFocusPainted(false);
		btnEnviarPrestacaoConta.setHorizontalTextPosition(SwingConstants.CENTER);
		btnEnviarPrestacaoConta.setPreferredSize(new java.awt.Dimension(160, 100));
		btnEnviarPrestacaoConta.setRequestFocusEnabled(false);
		btnEnviarPrestacaoConta.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_enviar_pc_dark_shadown.png"))); // NOI18N
		btnEnviarPrestacaoConta.setVerticalAlignment(SwingConstants.BOTTOM);
		btnEnviarPrestacaoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnEnviarPrestacaoConta.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnEnviarPrestacaoContaMouseEntered(evt);
			}
		});
		btnEnviarPrestacaoConta.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnEnviarPrestacaoContaActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnEnviarPrestacaoConta);

		btnAjuda.setBackground(java.awt.Color.white);
		btnAjuda.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnAjuda.setForeground(Color.white);
		btnAjuda.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_ajuda.png"))); // NOI18N
		btnAjuda.setMnemonic('A');
		btnAjuda.setText("Ajuda");
		btnAjuda.setBorder(null);
		btnAjuda.setBorderPainted(false);
		btnAjuda.setContentAreaFilled(false);
		btnAjuda.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnAjuda.setFocusPainted(false);
		btnAjuda.setHorizontalTextPosition(SwingConstants.CENTER);
		btnAjuda.setPreferredSize(new java.awt.Dimension(130, 100));
		btnAjuda.setRequestFocusEnabled(false);
		btnAjuda.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/icone_ajuda_shadown.png"))); // NOI18N
		btnAjuda.setVerticalAlignment(SwingConstants.BOTTOM);
		btnAjuda.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnAjuda.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnAjudaMouseEntered(evt);
			}
		});
		btnAjuda.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAjudaActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnAjuda);

		btnFechar.setBackground(java.awt.Color.white);
		btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11));
		btnFechar.setForeground(Color.white);
		btnFechar.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/quit_ball.png"))); // NOI18N
		// Mnemonic 'r' makes Alt+R trigger Sair do Sistema, since 'S' is not used; btnRestaurar
		// has no mnemonic.
		btnFechar.setMnemonic('r');
		btnFechar.setText("Sair do Sistema");
		btnFechar.setBorder(null);
		btnFechar.setBorderPainted(false);
		btnFechar.setContentAreaFilled(false);
		btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnFechar.setFocusPainted(false);
		btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFechar.setPreferredSize(new java.awt.Dimension(130, 100));
		btnFechar.setRequestFocusEnabled(false);
		btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/imagens/quit_ball_shadown.png"))); // NOI18N
		btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnFechar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnFecharMouseEntered(evt);
			}
		});
		pnlBotoes.add(btnFechar);

		pnlGeral.add(pnlBotoes);
		pnlBotoes.setBounds(1, 577, 1022, 180);

		lblCandComiPartido.setForeground(new java.awt.Color(255, 255, 255));
		lblCandComiPartido
				.setText("Selecione um dos módulos abaixo, Candidato ou Partido Político.");
		pnlGeral.add(lblCandComiPartido);
		// The instruction label and the four labels below it are white text drawn on the
		// background image, stacked 21 pixels apart starting at y=93.
		lblCandComiPartido.setBounds(7, 93, 407, 15);

		// These four labels state the regional settings the user is expected to have: dd/mm/aaaa
		// dates, comma as decimal symbol, two decimal places and dot for digit grouping.
		jLabel3.setForeground(new java.awt.Color(255, 255, 255));
		jLabel3.setText("Configurações Regionais: Data no formato dd/mm/aaaa");
		pnlGeral.add(jLabel3);
		jLabel3.setBounds(7, 114, 348, 15);

		jLabel4.setForeground(new java.awt.Color(255, 255, 255));
		jLabel4.setText("Símbolo Decimal: \",\"");
		pnlGeral.add(jLabel4);
		jLabel4.setBounds(7, 135, 124, 15);

		jLabel5.setForeground(new java.awt.Color(255, 255, 255));
		jLabel5.setText("Nº de Casas Decimais: 2");
		pnlGeral.add(jLabel5);
		jLabel5.setBounds(7, 156, 153, 15);

		jLabel6.setForeground(new java.awt.Color(255, 255, 255));
		jLabel6.setText("Símbolo de Agrupamento de Dígitos: \".\"");
		pnlGeral.add(jLabel6);
		jLabel6.setBounds(7, 177, 247, 15);

		// Non-opaque so that only the balloon image and its labels are drawn and the background
		// shows around them.
		pnlMenuCopiaSeguranca.setOpaque(false);
		pnlMenuCopiaSeguranca.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				pnlMenuCopiaSegurancaMouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.setLayout(null);

		lblImportar.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblImportar.setForeground(new java.awt.Color(255, 255, 255));
		lblImportar.setText("Importar Prestação de Contas");
		lblImportar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		lblImportar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblImportarMouseClicked(evt);
			}

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblImportarMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblImportarMouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.add(lblImportar);
		// The four item labels are placed inside the area covered by the balloon image, which is
		// added after them and so is painted beneath them.
		lblImportar.setBounds(30, 50, 230, 14);

		lblGerar.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblGerar.setForeground(new java.awt.Color(255, 255, 255));
		lblGerar.setText("Gerar Cópia de Segurança");
		lblGerar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		lblGerar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblGerarMouseClicked(evt);
			}

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblGerarMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblGerarMouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.add(lblGerar);
		lblGerar.setBounds(50, 90, 210, 20);

		lblGerar1.setFont(new java.awt.Font("SansSerif", 1, 11));
		lblGerar1.setForeground(new java.awt.Color(255, 255, 255));
		lblGerar1.setText("Cópia de seguraça da BASE DE DADOS");
		lblGerar1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		lblGerar1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblGerar1MouseClicked(evt);
			}

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblGerar1MouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblGerar1MouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.add(lblGerar1);
		lblGerar1.setBounds(30, 70, 220, 20);

		lblRestaurar.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblRestaurar.setForeground(new java.awt.Color(255, 255, 255));
		lblRestaurar.setText("Restaurar Cópia de Segurança");
		lblRestaurar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		lblRestaurar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseClicked(evt);
			}

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.add(lblRestaurar);
		lblRestaurar.setBounds(50, 110, 210, 20);

		lblIconeMenuBalao.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/dialogo_balao_2linhas.png"))); // NOI18N
		lblIconeMenuBalao.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblIconeMenuBalaoMouseExited(evt);
			}
		});
		pnlMenuCopiaSeguranca.add(lblIconeMenuBalao);
		// The negative y offset shifts the 270x210 balloon image up by 10 pixels inside its panel.
		lblIconeMenuBalao.setBounds(10, -10, 270, 210);

		pnlGeral.add(pnlMenuCopiaSeguranca);
		// Placed at x=400, y=420, so the balloon opens just above the button row.
		pnlMenuCopiaSeguranca.setBounds(400, 420, 310, 210);

		lblBrasao.setHorizontalAlignment(SwingConstants.CENTER);
		lblBrasao
				.setIcon(new ImageIcon(
						getClass().getResource(
								"/imagens/brasao_brasil_grande_marcadagua.png"))); // NOI18N
		// Added last, so the watermark image is painted behind every other child of pnlGeral,
		// including the balloon menu.
		pnlGeral.add(lblBrasao);
		lblBrasao.setBounds(4, 65, 1020, 500);

		getContentPane().add(pnlGeral, java.awt.BorderLayout.CENTER);

		// Sizes the frame to its preferred 1024x740; the title and visibility adjustments happen
		// later in configuraTela.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Clicking the backup button shows the balloon as well, so the menu also opens when it is
	 * triggered without a mouse hover.
	 */
	private void btnRestaurarActionPerformed(java.awt.event.ActionEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(true);
	}

	/**
	 * Opens the server configuration dialog with this frame as its owner.
	 */
	private void jLabel7MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jLabel7MouseClicked
		DialogoConfiguracao configuracao = new DialogoConfiguracao(this, true);
		configuracao.setVisible(true);
	}

	private void btnRestaurarMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(true);
	}

	/**
	 * Left empty, so moving the pointer off the balloon leaves it open.
	 */
	private void pnlMenuCopiaSegurancaMouseExited(java.awt.event.MouseEvent evt) {
	}

	/**
	 * Hides the balloon before starting the backup flow, so it is not left open behind whatever
	 * that flow shows.
	 */
	private void lblGerarMouseClicked(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
		new AbrirDialogoGerarBackup(this).run();
	}

	/**
	 * The item shows a hand cursor and yellow text while hovered; the matching exit handler
	 * restores the default cursor and white text.
	 */
	private void lblRestaurarMouseEntered(java.awt.event.MouseEvent evt) {
		lblRestaurar.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblRestaurar.setForeground(Color.yellow);
	}

	private void lblRestaurarMouseExited(java.awt.event.MouseEvent evt) {
		lblRestaurar.setCursor(Cursor.getDefaultCursor());
		lblRestaurar.setForeground(Color.white);
	}

	private void lblGerarMouseEntered(java.awt.event.MouseEvent evt) {
		lblGerar.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblGerar.setForeground(Color.yellow);
	}

	private void lblGerarMouseExited(java.awt.event.MouseEvent evt) {
		lblGerar.setCursor(Cursor.getDefaultCursor());
		lblGerar.setForeground(Color.white);
	}

	/**
	 * Empty like the panel's own exit handler, so leaving the balloon image does not close the
	 * menu either.
	 */
	private void lblIconeMenuBalaoMouseExited(java.awt.event.MouseEvent evt) {
	}

	/**
	 * Hovering any of the other buttons closes the balloon menu, which keeps it tied to the backup
	 * button.
	 */
	private void btnCandidatoMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	private void btnPartidoMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	private void btnFecharMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	/**
	 * Closes the balloon, then runs the restore flow with this frame passed to it.
	 */
	private void lblRestaurarMouseClicked(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
		new AbrirDialogoRestaurarBackup(this).run();
	}

	private void jLabel7MouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	/**
	 * Closes the balloon, then runs the import flow with this frame passed to it.
	 */
	private void lblImportarMouseClicked(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
		new AbrirDialogoImportarPrestacao(this).run();
	}

	private void lblImportarMouseEntered(java.awt.event.MouseEvent evt) {
		lblImportar.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblImportar.setForeground(Color.yellow);
	}

	private void lblImportarMouseExited(java.awt.event.MouseEvent evt) {
		lblImportar.setForeground(Color.white);
	}

	/**
	 * The bold database-backup line has listeners registered, but all three of its handlers are
	 * empty, so it reacts to neither hover nor click.
	 */
	private void lblGerar1MouseClicked(java.awt.event.MouseEvent evt) {
	}

	private void lblGerar1MouseEntered(java.awt.event.MouseEvent evt) {
	}

	private void lblGerar1MouseExited(java.awt.event.MouseEvent evt) {
	}

	private void btnAjudaMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	/**
	 * Empty; opening help is done by the AbrirAjudaAction added in addActionListener.
	 */
	private void btnAjudaActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void btnEnviarPrestacaoContaMouseEntered(java.awt.event.MouseEvent evt) {
		pnlMenuCopiaSeguranca.setVisible(false);
	}

	/**
	 * Disposes this frame before opening the sending screen, so this selection window is not kept
	 * open underneath it.
	 */
	private void btnEnviarPrestacaoContaActionPerformed(java.awt.event.ActionEvent evt) {
		// Fecha esta tela
		dispose();
		
		// Passes null as the first argument because this frame has just been disposed.
		TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, false, true);
		telaEnvioPrestacaoConta.setVisible(true);
	}
}
