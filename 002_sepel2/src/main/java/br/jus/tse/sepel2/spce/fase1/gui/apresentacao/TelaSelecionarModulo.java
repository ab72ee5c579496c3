/*
 * Builds and runs the main module-selection window: a fixed 1024x740 frame whose buttons lead to
 * the candidate or party-direction modules, the sending screen, help and exit, plus a hover menu
 * for import, backup, restore, server setup and file-based update. The constructor first creates
 * every component in initComponents, then configuraTela wires the module actions, sets the title,
 * icon and visibility from static PrestadorSession flags, clears the session's current prestador,
 * and disables import, backup and restore when H2ServerPropertyReader reports client mode. The
 * menu panel pnlMenuCopiaSeguranca is the state most mouse handlers share: hovering or clicking
 * btnRestaurar shows it, while entering any other button or the title-strip server link, leaving
 * the watermark, or picking a menu entry hides it. Closing the window from its frame control and
 * pressing the exit button both run SairSistemaAction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.atualizador.AtualizarViaArquivoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarModuloCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.SelecionarModuloDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Extends JFrame directly; the constructor builds and configures the frame but never calls
 * setVisible, so the caller must show it.
 */
public class TelaSelecionarModulo extends JFrame {
	
	/**
	 * JFrame is Serializable through Component, so a fixed id is declared for its serialized form.
	 */
	private static final long serialVersionUID = 6542763828213900942L;

    
    /**
     * Order matters: configuraTela reads and changes the fields that initComponents creates, so
     * calling it first would hit null fields.
     */
    public TelaSelecionarModulo() {
		initComponents();
		this.configuraTela();
	}

	private void configuraTela() {
		// The always-on-top flag is set back to false further down in this same method, so the
		// frame is not left above other windows once construction ends.
		this.setAlwaysOnTop(true);
		
		// Only the module, exit and help buttons get action classes here; the other buttons'
		// action listeners were attached inline in initComponents.
		addActionListener();
		
		// Must run after initComponents, because its title replaces the fixed title set there.
		mudaNomeAplicacao();
		
		// The static SPCE flag decides whether the candidate button and its instruction label are
		// shown.
		todosMenus(PrestadorSession.SPCE);
        
        // getResource returns null when the image is missing from the classpath, and the ImageIcon
        // constructor then throws, so construction fails without this file; the same holds for
        // every image loaded in initComponents.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        
        // Runs on every construction, so each new instance of this screen leaves the session with
        // no current prestador.
        PrestadorSession.limpaPrestadorContaAtual();
        
        this.setAlwaysOnTop(false);
        
        // isTreinamento is read once here, so changing the flag later does not update an already
        // open window.
        this.lblTreinamento.setVisible(PrestadorSession.isTreinamento);
        
        // The menu starts hidden; only the two btnRestaurar handlers ever show it.
        this.pnlMenuCopiaSeguranca.setVisible(false);
        
        // Em modo cliente, importação e cópias de segurança ficam desabilitadas
        H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
        // ativar is false in client mode. A disabled JLabel still notifies its mouse listeners, so
        // the click handlers for these three entries check isEnabled themselves; the server
        // configuration and file-update entries stay active in either mode.
        boolean ativar = !h2ServerPropertyReader.isCliente();
        lblImportar.setEnabled(ativar);
        lblGerar.setEnabled(ativar);
    	lblRestaurar.setEnabled(ativar);

    	// Called last, after pack in initComponents has fixed the frame at its 1024x740 size.
    	CentralizarTela.execute(this);
	}
	

	/**
	 * Delegates entirely to Restart.execute and reads or changes no state of this frame.
	 */
	public void restart() {
		Restart.execute();
    }

	/**
	 * true shows and false hides both components; btnPartido and the other labels are not
	 * affected.
	 */
	private void todosMenus(boolean flag) {
		btnCandidato.setVisible(flag);
		lblCandComiPartido.setVisible(flag);
	}
	
	/**
	 * Picks the title from the static SPCE flag: false uses the SRE name alone, true joins the
	 * SPCE name and version with " - ", so a name N and version V give "N - V".
	 */
	private void mudaNomeAplicacao() {
		
		if (!PrestadorSession.SPCE) {
        	this.setTitle(PrestadorSession.NOME_SISTEMA_SRE);
        } else {
        	this.setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
        }
	}

	/**
	 * Each call adds new listeners, so calling this twice would run every action twice per click;
	 * it is called only once, from configuraTela. btnAjuda also keeps the inline listener added in
	 * initComponents, so one click notifies both.
	 */
	private void addActionListener() {
		btnCandidato.addActionListener(new SelecionarModuloCandidatoAction(this));
		btnPartido.addActionListener(new SelecionarModuloDirecaoPartidariaAction(this));
		btnFechar.addActionListener(new SairSistemaAction());
		btnAjuda.addActionListener(new AbrirAjudaAction());
	}
	
	/**
	 * Creates and places every component. pnlGeral and the menu panel use absolute bounds with no
	 * layout manager, the title strip uses a GroupLayout, and the button strip keeps JPanel's
	 * default FlowLayout. In font constructors below, style 0 is Font.PLAIN and 1 is Font.BOLD.
	 */
	private void initComponents() {

        pnlGeral = new JPanel();
        pnlTitulo = new JPanel();
        jLabel1 = new JLabel();
        lblTreinamento = new JLabel();
        lblConfigurarServidor1 = new JLabel();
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
        lblOutras = new JLabel();
        lblCopiaBaseDados = new JLabel();
        lblRestaurar = new JLabel();
        lblConfigurarServidor = new JLabel();
        lblAtualizadorViaArquivo = new JLabel();
        lblIconeMenuBalao = new JLabel();
        lblBrasao = new JLabel();

        // Clicking the frame's close control does nothing by itself; the windowClosing listener
        // below routes it to formWindowClosing, which runs the same exit action as btnFechar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // This title never survives construction: mudaNomeAplicacao overwrites it in
        // configuraTela.
        setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
        // Equal minimum, maximum and preferred sizes plus setResizable(false) pin the frame at
        // 1024x740, which all the absolute bounds below assume.
        setMaximumSize(new java.awt.Dimension(1024, 740));
        setMinimumSize(new java.awt.Dimension(1024, 740));
        setPreferredSize(new java.awt.Dimension(1024, 740));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlGeral.setBackground(new java.awt.Color(255, 255, 255));
        pnlGeral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlGeral.setMaximumSize(new java.awt.Dimension(1024, 700));
        pnlGeral.setMinimumSize(new java.awt.Dimension(1024, 700));
        pnlGeral.setPreferredSize(new java.awt.Dimension(1024, 700));
        // With a null layout, every child of pnlGeral needs an explicit setBounds after add, or it
        // keeps a zero size and never appears.
        pnlGeral.setLayout(null);

        pnlTitulo.setBackground(new java.awt.Color(90, 90, 90));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1022, 64));

        jLabel1.setFont(new java.awt.Font("Droid Sans", 0, 18)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_selecionar_modulo.png"))); // NOI18N

        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 36)); // NOI18N
        lblTreinamento.setForeground(new java.awt.Color(255, 115, 8));
        lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTreinamento.setText("TREINAMENTO");
        lblTreinamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        
        lblConfigurarServidor1.setForeground(new java.awt.Color(255, 255, 255));
        lblConfigurarServidor1.setText("Configurar Servidor");
        lblConfigurarServidor1.setToolTipText("Configurar servidor de banco de dados e proxy");
        lblConfigurarServidor1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Opens the same configuration dialog as the menu's lblConfigurarServidor, but from the
        // title strip without opening the menu.
        lblConfigurarServidor1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblConfigurarServidor1MouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblConfigurarServidor1MouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblConfigurarServidor1MouseExited(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                lblConfigurarServidor1MouseReleased(evt);
            }
        });

        javax.swing.GroupLayout pnlTituloLayout = new javax.swing.GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        // Horizontal: jLabel1 at its preferred width, lblTreinamento fixed at 491, then a gap
        // preferring 24 pixels that can grow to Short.MAX_VALUE, then lblConfigurarServidor1 fixed
        // at 159; the growing gap absorbs the leftover width of the 1022-pixel strip and pushes
        // the server link toward the right edge.
        pnlTituloLayout.setHorizontalGroup(
            pnlTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTreinamento, javax.swing.GroupLayout.PREFERRED_SIZE, 491, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                .addComponent(lblConfigurarServidor1, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertical: jLabel1 fills the full 64-pixel height, while the two text labels are aligned
        // together at the strip's bottom edge.
        pnlTituloLayout.setVerticalGroup(
            pnlTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
            .addGroup(pnlTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(lblConfigurarServidor1)
                .addComponent(lblTreinamento))
        );

        pnlGeral.add(pnlTitulo);
        // Starting at x=1 with width 1022 keeps the strip inside the one-pixel line border of the
        // 1024-wide panel, whose border pixels are at x=0 and x=1023.
        pnlTitulo.setBounds(1, 1, 1022, 64);

        pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

        // Every button in the strip is drawn as icon plus text only: null border, no painted
        // border, no filled content area and no focus ring, with the text centered under the icon
        // at the bottom.
        btnCandidato.setBackground(new java.awt.Color(255, 255, 255));
        btnCandidato.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnCandidato.setForeground(new java.awt.Color(255, 255, 255));
        btnCandidato.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_bola_cand.png"))); // NOI18N
        btnCandidato.setMnemonic('C');
        btnCandidato.setText("   Candidato   ");
        btnCandidato.setBorder(null);
        btnCandidato.setBorderPainted(false);
        btnCandidato.setContentAreaFilled(false);
        btnCandidato.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnCandidato.setFocusPainted(false);
        btnCandidato.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCandidato.setPreferredSize(new java.awt.Dimension(130, 100));
        btnCandidato.setRequestFocusEnabled(false);
        btnCandidato.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_bola_cand_shadown.png"))); // NOI18N
        btnCandidato.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnCandidato.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Entering this button hides the backup menu; every button in the strip except
        // btnRestaurar gets the same hide-on-enter handler.
        btnCandidato.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnCandidatoMouseEntered(evt);
            }
        });
        pnlBotoes.add(btnCandidato);
        // The visible text is padded with spaces for layout, so a plain accessible name is set
        // separately.
        btnCandidato.getAccessibleContext().setAccessibleName("Candidato");

        // Same styling as btnCandidato but 150 wide for the longer text; its action comes from
        // addActionListener in configuraTela, not from an inline listener.
        btnPartido.setBackground(new java.awt.Color(255, 255, 255));
        btnPartido.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnPartido.setForeground(new java.awt.Color(255, 255, 255));
        btnPartido.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_bola_partido.png"))); // NOI18N
        btnPartido.setMnemonic('P');
        btnPartido.setText("Direção Partidária");
        btnPartido.setBorder(null);
        btnPartido.setBorderPainted(false);
        btnPartido.setContentAreaFilled(false);
        btnPartido.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnPartido.setFocusPainted(false);
        btnPartido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPartido.setPreferredSize(new java.awt.Dimension(150, 100));
        btnPartido.setRequestFocusEnabled(false);
        btnPartido.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_bola_partido_shadown.png"))); // NOI18N
        btnPartido.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnPartido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnPartido.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnPartidoMouseEntered(evt);
            }
        });
        pnlBotoes.add(btnPartido);

        // Labelled Configurações; it has no mnemonic and no action class, and its two handlers
        // only show pnlMenuCopiaSeguranca.
        btnRestaurar.setBackground(new java.awt.Color(255, 255, 255));
        btnRestaurar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnRestaurar.setForeground(new java.awt.Color(255, 255, 255));
        btnRestaurar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_gerar_copia_seguranca.png"))); // NOI18N
        btnRestaurar.setText("Configurações");
        btnRestaurar.setBorder(null);
        btnRestaurar.setBorderPainted(false);
        btnRestaurar.setContentAreaFilled(false);
        btnRestaurar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnRestaurar.setFocusPainted(false);
        btnRestaurar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRestaurar.setPreferredSize(new java.awt.Dimension(230, 100));
        btnRestaurar.setRequestFocusEnabled(false);
        btnRestaurar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_gerar_copia_seguranca_shadown.png"))); // NOI18N
        btnRestaurar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnRestaurar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnRestaurar.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRestaurarMouseEntered(evt);
            }
        });
        // The action listener shows the menu as well as the hover handler, so activating the
        // button without moving the mouse onto it also opens the menu.
        btnRestaurar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRestaurarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnRestaurar);

        // Its inline action listener replaces this frame with the sending screen; its mnemonic is
        // E.
        btnEnviarPrestacaoConta.setBackground(new java.awt.Color(255, 255, 255));
        btnEnviarPrestacaoConta.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnEnviarPrestacaoConta.setForeground(new java.awt.Color(255, 255, 255));
        btnEnviarPrestacaoConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_enviar_pc_dark.png"))); // NOI18N
        btnEnviarPrestacaoConta.setMnemonic('E');
        btnEnviarPrestacaoConta.setText("Enviar Prestação de Contas");
        btnEnviarPrestacaoConta.setBorder(null);
        btnEnviarPrestacaoConta.setBorderPainted(false);
        btnEnviarPrestacaoConta.setContentAreaFilled(false);
        btnEnviarPrestacaoConta.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnEnviarPrestacaoConta.setFocusPainted(false);
        btnEnviarPrestacaoConta.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnEnviarPrestacaoConta.setPreferredSize(new java.awt.Dimension(160, 100));
        btnEnviarPrestacaoConta.setRequestFocusEnabled(false);
        btnEnviarPrestacaoConta.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_enviar_pc_dark_shadown.png"))); // NOI18N
        btnEnviarPrestacaoConta.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnEnviarPrestacaoConta.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEnviarPrestacaoConta.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnEnviarPrestacaoContaMouseEntered(evt);
            }
        });
        btnEnviarPrestacaoConta.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnviarPrestacaoContaActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnEnviarPrestacaoConta);

        // Its help action, AbrirAjudaAction, is attached later in configuraTela alongside this
        // inline listener.
        btnAjuda.setBackground(new java.awt.Color(255, 255, 255));
        btnAjuda.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnAjuda.setForeground(new java.awt.Color(255, 255, 255));
        btnAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_ajuda.png"))); // NOI18N
        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        btnAjuda.setBorder(null);
        btnAjuda.setBorderPainted(false);
        btnAjuda.setContentAreaFilled(false);
        btnAjuda.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnAjuda.setFocusPainted(false);
        btnAjuda.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAjuda.setPreferredSize(new java.awt.Dimension(130, 100));
        btnAjuda.setRequestFocusEnabled(false);
        btnAjuda.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_ajuda_shadown.png"))); // NOI18N
        btnAjuda.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnAjuda.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAjuda.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnAjudaMouseEntered(evt);
            }
        });
        btnAjuda.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAjudaActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnAjuda);

        // Mnemonic r matches the letter in "Sair"; the click runs SairSistemaAction, the same
        // action the window-close handler runs.
        btnFechar.setBackground(new java.awt.Color(255, 255, 255));
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(new java.awt.Color(255, 255, 255));
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quit_ball.png"))); // NOI18N
        btnFechar.setMnemonic('r');
        btnFechar.setText("Sair do Sistema");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(130, 100));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quit_ball_shadown.png"))); // NOI18N
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnFechar.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnFecharMouseEntered(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        pnlGeral.add(pnlBotoes);
        // The strip starts below the watermark, which spans y 65 to 565. FlowLayout keeps all six
        // buttons in one centered row: widths 130+150+230+160+130+130 = 930 plus seven 5-pixel
        // gaps = 965, under the 1022 available.
        pnlBotoes.setBounds(1, 577, 1022, 180);

        lblCandComiPartido.setForeground(new java.awt.Color(255, 255, 255));
        lblCandComiPartido.setText("Selecione um dos módulos abaixo, Candidato ou Partido Político.");
        pnlGeral.add(lblCandComiPartido);
        lblCandComiPartido.setBounds(7, 93, 307, 14);

        // jLabel3 to jLabel6 are static notes on date and number formats; they have no listeners
        // and are never changed after this.
        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setText("Configurações Regionais: Data no formato dd/mm/aaaa");
        pnlGeral.add(jLabel3);
        jLabel3.setBounds(7, 114, 267, 14);

        jLabel4.setForeground(new java.awt.Color(255, 255, 255));
        jLabel4.setText("Símbolo Decimal: \",\"");
        pnlGeral.add(jLabel4);
        jLabel4.setBounds(7, 135, 94, 14);

        jLabel5.setForeground(new java.awt.Color(255, 255, 255));
        jLabel5.setText("Nº de Casas Decimais: 2");
        pnlGeral.add(jLabel5);
        jLabel5.setBounds(7, 156, 116, 14);

        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("Símbolo de Agrupamento de Dígitos: \".\"");
        pnlGeral.add(jLabel6);
        jLabel6.setBounds(7, 177, 188, 14);

        // Not opaque, so wherever the balloon image does not cover the panel, the content behind
        // it shows through; its own null layout places each entry by absolute bounds.
        pnlMenuCopiaSeguranca.setOpaque(false);
        pnlMenuCopiaSeguranca.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pnlMenuCopiaSegurancaMouseExited(evt);
            }
        });
        pnlMenuCopiaSeguranca.setLayout(null);

        lblImportar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblImportar.setForeground(new java.awt.Color(255, 255, 255));
        lblImportar.setText("Importar Prestação de Contas");
        lblImportar.setToolTipText("Importar arquivos de Prestação de Contas de Candidatos e Direções Partidárias. ");
        lblImportar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Like each action entry in this menu, hovering turns the text yellow with a hand cursor,
        // clicking acts, and exiting restores white.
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
        // Bounds are relative to pnlMenuCopiaSeguranca, not to pnlGeral.
        lblImportar.setBounds(18, 17, 230, 15);

        lblGerar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblGerar.setForeground(new java.awt.Color(255, 255, 255));
        lblGerar.setText("Gerar Cópia de Segurança");
        lblGerar.setToolTipText("Gerar uma Cópia de Segurança com todas as informações da base de dados do SPCE-Cadastro.");
        lblGerar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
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
        lblGerar.setBounds(40, 60, 210, 20);

        // lblOutras and lblCopiaBaseDados are bold section headers above the action entries.
        lblOutras.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblOutras.setForeground(new java.awt.Color(255, 255, 255));
        lblOutras.setText("Outras");
        lblOutras.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lblOutras.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblOutrasMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblOutrasMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblOutrasMouseExited(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblOutras);
        lblOutras.setBounds(18, 108, 240, 20);

        lblCopiaBaseDados.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblCopiaBaseDados.setForeground(new java.awt.Color(255, 255, 255));
        lblCopiaBaseDados.setText("Cópia de seguraça - BASE DE DADOS");
        lblCopiaBaseDados.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lblCopiaBaseDados.setIconTextGap(1);
        lblCopiaBaseDados.setPreferredSize(new java.awt.Dimension(233, 14));
        lblCopiaBaseDados.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblCopiaBaseDadosMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblCopiaBaseDadosMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblCopiaBaseDadosMouseExited(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblCopiaBaseDados);
        lblCopiaBaseDados.setBounds(14, 39, 240, 20);

        lblRestaurar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblRestaurar.setForeground(new java.awt.Color(255, 255, 255));
        lblRestaurar.setText("Restaurar Cópia de Segurança");
        lblRestaurar.setToolTipText("Restaurar uma Cópia de Segurança e SOBRESCREVE todas as informações da base de dados do SPCE-Cadastro.");
        lblRestaurar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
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
        lblRestaurar.setBounds(40, 80, 210, 20);

        lblConfigurarServidor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblConfigurarServidor.setForeground(new java.awt.Color(255, 255, 255));
        lblConfigurarServidor.setText("Modo Cliente-Servidor & Proxy");
        lblConfigurarServidor.setToolTipText("Configurar para modo Cliente-Servidor e Proxy de Rede.");
        lblConfigurarServidor.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lblConfigurarServidor.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblConfigurarServidorMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblConfigurarServidorMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblConfigurarServidorMouseExited(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblConfigurarServidor);
        lblConfigurarServidor.setBounds(40, 129, 210, 15);

        // Unlike import, backup and restore, this entry is not disabled in client mode.
        lblAtualizadorViaArquivo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblAtualizadorViaArquivo.setForeground(new java.awt.Color(255, 255, 255));
        lblAtualizadorViaArquivo.setText("Atualizar SPCE-Cadastro via arquivo");
        lblAtualizadorViaArquivo.setToolTipText("Configurar para modo Cliente-Servidor e Proxy de Rede.");
        lblAtualizadorViaArquivo.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lblAtualizadorViaArquivo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblAtualizadorViaArquivoMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblAtualizadorViaArquivoMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblAtualizadorViaArquivoMouseExited(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblAtualizadorViaArquivo);
        lblAtualizadorViaArquivo.setBounds(40, 147, 210, 15);
        // Adds an accessible description of the update entry for assistive tools.
        lblAtualizadorViaArquivo.getAccessibleContext().setAccessibleDescription("Atualiza o sistema SPCE-Cadastro via arquivo de atualização.");

        lblIconeMenuBalao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/dialogo_balao_2linhas.png"))); // NOI18N
        lblIconeMenuBalao.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblIconeMenuBalaoMouseExited(evt);
            }
        });
        // Added last among the menu's children, so it sits lowest in Swing's z-order and the entry
        // labels paint over the balloon image.
        pnlMenuCopiaSeguranca.add(lblIconeMenuBalao);
        // y of -10 shifts the image up, so its top 10 pixels fall outside the panel and are
        // clipped.
        lblIconeMenuBalao.setBounds(10, -10, 270, 210);

        pnlGeral.add(pnlMenuCopiaSeguranca);
        // Covers x 400 to 710 and y 390 to 630, overlapping the watermark and the top of the
        // button strip, which begins at y 577.
        pnlMenuCopiaSeguranca.setBounds(400, 390, 310, 240);

        lblBrasao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblBrasao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/eleicao2014_marca_dagua.jpg"))); // NOI18N
        lblBrasao.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblBrasaoMouseExited(evt);
            }
        });
        // Added to pnlGeral after all other children, so it lies beneath every earlier component
        // it overlaps and the title strip, text labels and menu paint over the watermark.
        pnlGeral.add(lblBrasao);
        lblBrasao.setBounds(4, 65, 1020, 500);

        // pnlGeral fills the content pane's center; its 700-pixel height plus the frame
        // decorations make up the fixed frame size.
        getContentPane().add(pnlGeral, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes set above before configuraTela centers it.
        pack();
    }

    /**
     * Click path that shows the menu, pairing with btnRestaurarMouseEntered.
     */
    private void btnRestaurarActionPerformed(java.awt.event.ActionEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(true);
    }

    private void lblConfigurarServidorMouseClicked(java.awt.event.MouseEvent evt) {
    	// A new dialog is created on every click, with this frame passed as its owner argument.
    	br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao configuracao = new br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao(this, true);
    	configuracao.setVisible(true);
    }

    /**
     * Hovering over the Configurações button is enough to show the menu.
     */
    private void btnRestaurarMouseEntered(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(true);
    }

    private void pnlMenuCopiaSegurancaMouseExited(java.awt.event.MouseEvent evt) {
    }

    /**
     * Gated on lblImportar's enabled state; configuraTela sets lblImportar and lblGerar from the
     * same ativar value, so both agree. The menu is hidden first, and run() is invoked directly on
     * the thread handling the click, not on a new thread.
     */
    private void lblGerarMouseClicked(java.awt.event.MouseEvent evt) {
    	if(lblImportar.isEnabled()){
    		pnlMenuCopiaSeguranca.setVisible(false);
    		new AbrirDialogoGerarBackup(this).run();
    	}
    }

    /**
     * Hover feedback for the restore entry; the matching exit handler restores both the default
     * cursor and the white text.
     */
    private void lblRestaurarMouseEntered(java.awt.event.MouseEvent evt) {    
    	lblRestaurar.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        lblRestaurar.setForeground(java.awt.Color.yellow);
    }

    private void lblRestaurarMouseExited(java.awt.event.MouseEvent evt) {
    	lblRestaurar.setCursor(Cursor.getDefaultCursor());
        lblRestaurar.setForeground(java.awt.Color.white);
    }

    private void lblGerarMouseEntered(java.awt.event.MouseEvent evt) {
        lblGerar.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        lblGerar.setForeground(java.awt.Color.yellow);
    }

    private void lblGerarMouseExited(java.awt.event.MouseEvent evt) {
        lblGerar.setCursor(Cursor.getDefaultCursor());
        lblGerar.setForeground(java.awt.Color.white);
    }

    private void lblIconeMenuBalaoMouseExited(java.awt.event.MouseEvent evt) {
    }

    /**
     * btnCandidato, btnPartido, btnFechar, btnAjuda and btnEnviarPrestacaoConta all hide the menu
     * on enter, so moving along the strip closes it.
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
     * Gated on this label's own enabled state, which is false in client mode; the menu is hidden
     * before the restore dialog runs.
     */
    private void lblRestaurarMouseClicked(java.awt.event.MouseEvent evt) {
    	if(lblRestaurar.isEnabled()){
    		pnlMenuCopiaSeguranca.setVisible(false);
    		new AbrirDialogoRestaurarBackup(this).run();
    	}
    }

    private void lblConfigurarServidorMouseEntered(java.awt.event.MouseEvent evt) {
    	lblConfigurarServidor.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    	lblConfigurarServidor.setForeground(java.awt.Color.yellow);
    }

    /**
     * Same gate and order as the other menu actions: check enabled, hide the menu, then run the
     * dialog directly on the current thread.
     */
    private void lblImportarMouseClicked(java.awt.event.MouseEvent evt) {
    	if(lblImportar.isEnabled()){
    		pnlMenuCopiaSeguranca.setVisible(false);
    		new AbrirDialogoImportarPrestacao(this).run();
    	}
    }

    private void lblImportarMouseEntered(java.awt.event.MouseEvent evt) {
    	lblImportar.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    	lblImportar.setForeground(java.awt.Color.yellow);
    }

    /**
     * Only the color is reset; the hand cursor stays set on the label, but Swing shows a
     * component's cursor only while the pointer is over it.
     */
    private void lblImportarMouseExited(java.awt.event.MouseEvent evt) {
        lblImportar.setForeground(java.awt.Color.white);
    }

    private void lblOutrasMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void lblOutrasMouseEntered(java.awt.event.MouseEvent evt) {
    }

    private void lblOutrasMouseExited(java.awt.event.MouseEvent evt) {
    }

    private void btnAjudaMouseEntered(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(false);
    }

    private void btnAjudaActionPerformed(java.awt.event.ActionEvent evt) {
    	
    }

    private void btnEnviarPrestacaoContaMouseEntered(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(false);
    }

    /**
     * dispose runs before the sending screen is built, and null is passed as that screen's first
     * argument rather than this frame.
     */
    private void btnEnviarPrestacaoContaActionPerformed(java.awt.event.ActionEvent evt) {
    	dispose();
    	TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, false, true);
    	telaEnvioPrestacaoConta.setVisible(true);
    }

    /**
     * Called with a null event, so the exit action receives no source component or command string.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
    	new SairSistemaAction().actionPerformed(null);
    }

    /**
     * Resets only the color, leaving the hand cursor set, as in lblImportarMouseExited.
     */
    private void lblConfigurarServidorMouseExited(java.awt.event.MouseEvent evt) {
    	lblConfigurarServidor.setForeground(java.awt.Color.white);
    }

    private void lblCopiaBaseDadosMouseClicked(java.awt.event.MouseEvent evt) {
    	
    }

    private void lblCopiaBaseDadosMouseEntered(java.awt.event.MouseEvent evt) {
    	
    }

    private void lblCopiaBaseDadosMouseExited(java.awt.event.MouseEvent evt) {
    	
    }

    /**
     * Leaving the watermark label hides the menu.
     */
    private void lblBrasaoMouseExited(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(false);
    }

    private void lblConfigurarServidor1MouseClicked(java.awt.event.MouseEvent evt) {
    	// Same dialog and arguments as lblConfigurarServidorMouseClicked, built anew on each
    	// click.
    	br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao configuracao = new br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao(this, true);
    	configuracao.setVisible(true);
    }

    /**
     * Entering the title-strip link hides the menu and highlights the text, but unlike the menu
     * entries it keeps the default cursor set in initComponents.
     */
    private void lblConfigurarServidor1MouseEntered(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(false);
    	lblConfigurarServidor1.setForeground(java.awt.Color.yellow);
    }

    private void lblConfigurarServidor1MouseExited(java.awt.event.MouseEvent evt) {
    	lblConfigurarServidor1.setForeground(java.awt.Color.white);
    }

    private void lblConfigurarServidor1MouseReleased(java.awt.event.MouseEvent evt) {

    }

    /**
     * Not gated on client mode; the menu is hidden first, then the update action is invoked
     * directly with a null event, so it receives no source component.
     */
    private void lblAtualizadorViaArquivoMouseClicked(java.awt.event.MouseEvent evt) {
    	pnlMenuCopiaSeguranca.setVisible(false);
    	new AtualizarViaArquivoAction(this).actionPerformed(null);
    }

    /**
     * Same hover feedback as the other menu entries: hand cursor and yellow text.
     */
    private void lblAtualizadorViaArquivoMouseEntered(java.awt.event.MouseEvent evt) {
    	lblAtualizadorViaArquivo.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    	lblAtualizadorViaArquivo.setForeground(java.awt.Color.yellow);
    }

    /**
     * Resets only the color; the hand cursor stays set on this label.
     */
    private void lblAtualizadorViaArquivoMouseExited(java.awt.event.MouseEvent evt) {
    	lblAtualizadorViaArquivo.setForeground(java.awt.Color.white);    
    }

    /**
     * Every component field is assigned only in initComponents; configuraTela and each handler
     * assume it has already run.
     */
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
    private JLabel lblAtualizadorViaArquivo;
    private JLabel lblBrasao;
    private JLabel lblCandComiPartido;
    private JLabel lblConfigurarServidor;
    private JLabel lblConfigurarServidor1;
    private JLabel lblCopiaBaseDados;
    private JLabel lblGerar;
    private JLabel lblIconeMenuBalao;
    private JLabel lblImportar;
    private JLabel lblOutras;
    private JLabel lblRestaurar;
    private JLabel lblTreinamento;
    private JPanel pnlBotoes;
    private JPanel pnlGeral;
    private JPanel pnlMenuCopiaSeguranca;
    private JPanel pnlTitulo;
}
