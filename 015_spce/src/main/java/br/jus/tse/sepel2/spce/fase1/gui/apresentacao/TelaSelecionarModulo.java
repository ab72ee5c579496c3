/*
 * Runs the main module-selection window: a fixed-size frame with a title band showing the
 * logged-in unit, a row of action buttons, a hover popup holding configuration and update links,
 * and File and Help menus. The constructor builds every component in initComponents and then
 * configuraTela wires the shared actions, hides the popup and the validation button, clears the
 * identification labels and sets which controls are enabled. When the window opens,
 * formWindowOpened reads the stored unit through ConfigPropertyReader: a non-empty CNPJ fills the
 * labels and enables controls, otherwise the stored configuration is blanked and the
 * authentication dialog opens. Login state lives in NFESession.unidadeArrecadadora, which
 * configuraIdentificacao writes and enabledBotoes reads.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirLeiauteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirTelaSobreAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.atualizador.AtualizaVersao;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.atualizador.DialogoAtualizacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.rest.ReativacaoRestClient;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Swing frame whose enabled controls follow NFESession.unidadeArrecadadora, so any code that
 * changes that session field should call enabledBotoes afterwards or the buttons and menu items
 * keep their old state.
 */
public class TelaSelecionarModulo extends JFrame {

    private static final long serialVersionUID = 6542763828213900942L;
    private JButton                btnAjuda;
    private JButton                btnCandidato;
    private JButton                btnEnviarPrestacaoConta;
    private JButton                btnFechar;
    /**
     * Unlike the other buttons this is a BtnPadrao, so only colour, icon, text and sizes are set
     * on it here; it also has no mouse-entered handler, so hovering it does not hide the popup
     * panel.
     */
    private BtnPadrao              btnReciboEntrega;
    private JButton                btnRestaurar;
    /**
     * Menu item labelled "Solicitar Nova Chave", handled by jMenuItem1ActionPerformed, which
     * checks the typed e-mail and calls ReativacaoRestClient.
     */
    private JMenuItem              jMenuItem1;
    private JPopupMenu.Separator   jSeparator1;
    private JPopupMenu.Separator   jSeparator2;
    private JPopupMenu.Separator   jSeparator4;
    private JLabel                 lblAtualizadorViaArquivo;
    private JLabel                 lblBrasao;
    private JLabel                 lblCnpj;
    private JLabel                 lblConfigurarServidor;
    private JLabel                 lblIconeMenuBalao;
    private JLabel                 lblMunicipio;
    private JLabel                 lblNomeSistema;
    private JLabel                 lblNomeSistema1;
    private JLabel                 lblNomeSistema2;
    private JLabel                 lblNomeSistema3;
    private JLabel                 lblNomeSistema4;
    private JLabel                 lblOutras;
    private JLabel                 lblOutras1;
    /**
     * Shown only when NFESession.IS_TREINAMENTO is true; configuraTela sets its visibility once,
     * at construction.
     */
    private JLabel                 lblTreinamento;
    private JLabel                 lblUnidArrecadadora;
    private JMenu                  menuAjuda;
    private JMenu                  menuArquivo;
    private JMenuBar               menuBar;
    private JMenuItem              menuItemAjuda;
    private JMenuItem              menuItemDeclararNadaConsta;
    private JMenuItem              menuItemLeiaute;
    private JMenuItem              menuItemLeiautePer;
    private JMenuItem              menuItemLogout;
    private JMenuItem              menuItemNFe;
    private JMenuItem              menuItemPermissionario;
    private JMenuItem              menuItemSairSistema;
    private JMenuItem              menuItemSobre;
    private JMenuItem              menuItemVerificarAtualizacao;
    private JPanel                 pnlBotoes;
    private JPanel                 pnlGeral;
    /**
     * Absolutely positioned popup holding the configuration and update labels over a balloon
     * image; btnRestaurar shows it by hover or click, and leaving it, leaving lblBrasao or
     * hovering the other buttons hides it again.
     */
    private JPanel                 pnlMenuCopiaSeguranca;
    private JPanel                 pnlTitulo;

    /**
     * Creates new form TelaSelecionarModulo
     */
    public TelaSelecionarModulo() {
        // initComponents must run first, because configuraTela and addActionListener dereference
        // the fields it creates; in the opposite order the first field access throws
        // NullPointerException.
        initComponents();
        configuraTela();
    }

    private void configuraTela() {
        // Always-on-top is switched on and then back off further down, so once construction ends
        // the frame is not pinned above other windows.
        setAlwaysOnTop(true);
        addActionListener();
        // getResource returns null when the image is missing from the classpath, and the
        // ImageIcon(URL) constructor then fails, so the frame cannot be built without this
        // resource; the same holds for every icon loaded in initComponents.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        setAlwaysOnTop(false);
        // A single check of the static session flag; changing NFESession.IS_TREINAMENTO later does
        // not update an already built frame.
        lblTreinamento.setVisible(NFESession.IS_TREINAMENTO);
        // The popup starts hidden and appears only through btnRestaurar's mouse-entered or action
        // handler.
        pnlMenuCopiaSeguranca.setVisible(false);
        // The button is hidden here, yet enabledBotoes still toggles its enabled state, so it
        // comes back with the correct state if it is ever made visible.
        btnCandidato.setVisible(false);
        // This runs after initComponents, so this title replaces the one set there.
        setTitle("Fiscaliza JE - Sistema de Fiscalização da Justiça Eleitoral -  Versão: 5.0.0");
        // Clears the placeholder texts set in initComponents; configuraIdentificacao fills these
        // three labels once a unit with a CNPJ is known.
        lblCnpj.setText("");
        lblUnidArrecadadora.setText("");
        lblMunicipio.setText("");
        // At construction the session unit may still be null, in which case every
        // session-dependent control starts disabled until formWindowOpened or the login dialog
        // supplies a unit.
        enabledBotoes();
        // Centering is done after initComponents has called pack, so the frame already has its
        // final 1040x740 size when it is positioned.
        CentralizarTela.execute(this);
    }

    /**
     * Delegates entirely to DialogoAtualizacao.reiniciar; this frame keeps no restart state of its
     * own.
     */
    public void restart() {
        DialogoAtualizacao.reiniciar();
    }

    /**
     * Attaches reusable action objects instead of the inline listeners made in initComponents; the
     * button and the menu item each get their own SairSistemaAction, and formWindowClosing builds
     * a third one, so closing the window follows the same path as the button.
     */
    private void addActionListener() {
        btnFechar.addActionListener(new SairSistemaAction());
        btnAjuda.addActionListener(new AbrirAjudaAction());
        menuItemSairSistema.addActionListener(new SairSistemaAction());
        menuItemAjuda.addActionListener(new AbrirAjudaAction());
        menuItemSobre.addActionListener(new AbrirTelaSobreAction(this));
        // Both layout items use the same AbrirLeiauteAction class and differ only in the
        // TipoArquivoEnum constant passed in, which selects the file type whose layout opens.
        menuItemLeiaute.addActionListener(new AbrirLeiauteAction(TipoArquivoEnum.ATSENFE));
        menuItemLeiautePer.addActionListener(new AbrirLeiauteAction(TipoArquivoEnum.ATSEPER));
    }

    /**
     * Derives two flags from the session unit and applies them to the controls. Logged in means a
     * non-null unit with a non-empty CNPJ; the second flag means the unit type code equals "EA".
     * Example: a unit with a CNPJ and type "EA" enables Nada Consta and the four buttons but
     * disables NFe and Permissionários; a null session unit disables everything.
     */
    public void enabledBotoes() {
        // Both flags default to false, so a null session unit leaves every control below disabled.
        boolean isUsuarioLogado = false;
        boolean isEmpresaAerea = false;

        if (NFESession.unidadeArrecadadora != null) {
            isUsuarioLogado = !StringUtils.isEmpty(NFESession.unidadeArrecadadora.getNrCnpj());

            final String tpUnidadeArrecadadora = NFESession.unidadeArrecadadora.getTpUnidadeArrecadadora();
            // equals is called on the literal, so a null type code gives false rather than an
            // exception.
            isEmpresaAerea = !StringUtils.isEmpty(tpUnidadeArrecadadora) && "EA".equals(tpUnidadeArrecadadora);
        }

        // Declaring Nada Consta depends only on being logged in, whatever the unit type.
        menuItemDeclararNadaConsta.setEnabled(isUsuarioLogado);
        // NFe and Permissionários require a logged-in unit whose type is not "EA".
        menuItemNFe.setEnabled(isUsuarioLogado && !isEmpresaAerea);
        menuItemPermissionario.setEnabled(isUsuarioLogado && !isEmpresaAerea);

        // The four buttons follow the login flag alone, with no check of the unit type.
        btnCandidato.setEnabled(isUsuarioLogado);
        btnEnviarPrestacaoConta.setEnabled(isUsuarioLogado);
        btnReciboEntrega.setEnabled(isUsuarioLogado);
        btnRestaurar.setEnabled(isUsuarioLogado);
    }

    /**
     * Stores the unit in the session first and then fills the three title labels from it; the
     * argument must not be null, since its getters are called directly. It does not update enabled
     * states, so its callers follow it with enabledBotoes.
     */
    public void configuraIdentificacao(final UnidadeArrecadadora unidadeArrecadadora) {
        NFESession.unidadeArrecadadora = unidadeArrecadadora;
        // String concatenation turns a null CNPJ into the text "null", e.g. "CNPJ: null".
        lblCnpj.setText("CNPJ: " + unidadeArrecadadora.getNrCnpj());
        lblUnidArrecadadora.setText(unidadeArrecadadora.getNmUnidadeArrecadadora());
        // Municipality label combines two fields with a dash, e.g. name "X" and code "Y" display
        // as "X - Y".
        lblMunicipio.setText(unidadeArrecadadora.getNmUe() + " - " + unidadeArrecadadora.getSgUe());
    }

    /**
     * Builds every component, places most of them with absolute coordinates inside pnlGeral (null
     * layout), lays out the title band with GroupLayout, attaches inline listeners that forward to
     * the private handler methods and ends with pack.
     */
    private void initComponents() {

        pnlGeral = new JPanel();
        pnlTitulo = new JPanel();
        lblTreinamento = new JLabel();
        lblCnpj = new JLabel();
        lblUnidArrecadadora = new JLabel();
        lblMunicipio = new JLabel();
        pnlBotoes = new JPanel();
        btnCandidato = new JButton();
        btnEnviarPrestacaoConta = new JButton();
        btnReciboEntrega = new BtnPadrao();
        btnRestaurar = new JButton();
        btnAjuda = new JButton();
        btnFechar = new JButton();
        pnlMenuCopiaSeguranca = new JPanel();
        lblOutras = new JLabel();
        lblOutras1 = new JLabel();
        lblConfigurarServidor = new JLabel();
        lblAtualizadorViaArquivo = new JLabel();
        lblIconeMenuBalao = new JLabel();
        lblBrasao = new JLabel();
        lblNomeSistema = new JLabel();
        lblNomeSistema1 = new JLabel();
        lblNomeSistema2 = new JLabel();
        lblNomeSistema3 = new JLabel();
        lblNomeSistema4 = new JLabel();
        menuBar = new JMenuBar();
        menuArquivo = new JMenu();
        menuItemDeclararNadaConsta = new JMenuItem();
        menuItemPermissionario = new JMenuItem();
        menuItemNFe = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        jMenuItem1 = new JMenuItem();
        menuItemLogout = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        menuItemSairSistema = new JMenuItem();
        menuAjuda = new JMenu();
        menuItemAjuda = new JMenuItem();
        menuItemLeiaute = new JMenuItem();
        menuItemLeiautePer = new JMenuItem();
        menuItemSobre = new JMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        menuItemVerificarAtualizacao = new JMenuItem();

        // The frame ignores the native close request by itself; the windowClosing listener below
        // routes closing through SairSistemaAction instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("NFE 2014 - Sistema de Nota Fiscal Eletrônica, Eleição 2014");
        // Maximum, minimum and preferred sizes are all 1040x740 and resizing is off, because
        // pnlGeral's children use fixed pixel bounds that would not follow a resize.
        setMaximumSize(new java.awt.Dimension(1040, 740));
        setMinimumSize(new java.awt.Dimension(1040, 740));
        setPreferredSize(new java.awt.Dimension(1040, 740));
        setResizable(false);
        // windowOpened triggers the stored-login check in formWindowOpened, and windowClosing
        // sends the close request to the exit action.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(final java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }

            @Override
            public void windowOpened(final java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        pnlGeral.setBackground(new java.awt.Color(255, 255, 255));
        pnlGeral.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlGeral.setMaximumSize(new java.awt.Dimension(1024, 679));
        pnlGeral.setMinimumSize(new java.awt.Dimension(1024, 679));
        pnlGeral.setPreferredSize(new java.awt.Dimension(1024, 679));
        // With a null layout each child gets its position only from the setBounds call after it is
        // added; a child with no bounds stays zero-sized and invisible.
        pnlGeral.setLayout(null);

        pnlTitulo.setBackground(new java.awt.Color(90, 90, 90));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1022, 64));

        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 36));
        lblTreinamento.setForeground(new java.awt.Color(255, 115, 8));
        lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
        lblTreinamento.setText("Manual");
        lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

        lblCnpj.setForeground(new java.awt.Color(255, 255, 255));
        lblCnpj.setText("CNPJ:");

        lblUnidArrecadadora.setForeground(new java.awt.Color(255, 255, 255));
        lblUnidArrecadadora.setText("unidade arrecadadora");

        lblMunicipio.setForeground(new java.awt.Color(255, 255, 255));
        lblMunicipio.setText("municipio-uf");

        // Horizontally the training label sits after a flexible left gap and the three
        // identification labels stack to its right; vertically the labels stack with a stretchable
        // gap before the municipality while the training label spans the full height.
        final GroupLayout pnlTituloLayout = new GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        pnlTituloLayout.setHorizontalGroup(pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup().addContainerGap(430, Short.MAX_VALUE).addComponent(lblTreinamento)
                .addGroup(pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlTituloLayout.createSequentialGroup().addGap(401, 401, 401).addComponent(lblCnpj))
                        .addGroup(GroupLayout.Alignment.TRAILING, pnlTituloLayout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblUnidArrecadadora)))
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlTituloLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblMunicipio)))
                .addContainerGap()));
        pnlTituloLayout.setVerticalGroup(pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup().addContainerGap().addComponent(lblCnpj).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblUnidArrecadadora).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblMunicipio).addContainerGap())
            .addComponent(lblTreinamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pnlGeral.add(pnlTitulo);
        // Starts at (1,1) and is 1022 wide so it sits inside pnlGeral's one-pixel line border on a
        // 1024-wide panel.
        pnlTitulo.setBounds(1, 1, 1022, 70);

        pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));
        pnlBotoes.setMinimumSize(new java.awt.Dimension(945, 120));

        btnCandidato.setBackground(Color.white);
        btnCandidato.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnCandidato.setForeground(Color.white);
        btnCandidato.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
        btnCandidato.setMnemonic('C');
        btnCandidato.setText(" Validar arquivo");
        btnCandidato.setBorder(null);
        btnCandidato.setBorderPainted(false);
        btnCandidato.setContentAreaFilled(false);
        btnCandidato.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnCandidato.setFocusPainted(false);
        btnCandidato.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCandidato.setMaximumSize(new java.awt.Dimension(153, 72));
        btnCandidato.setMinimumSize(new java.awt.Dimension(153, 72));
        btnCandidato.setPreferredSize(new java.awt.Dimension(153, 100));
        btnCandidato.setRequestFocusEnabled(false);
        btnCandidato.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
        btnCandidato.setVerticalAlignment(SwingConstants.BOTTOM);
        btnCandidato.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Hovering the validation button hides the configuration popup, as the other main buttons
        // do.
        btnCandidato.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent evt) {
                btnCandidatoMouseEntered(evt);
            }
        });
        btnCandidato.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnCandidatoActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnCandidato);
        // Sets only the accessibility name; the visible text set above stays " Validar arquivo".
        btnCandidato.getAccessibleContext().setAccessibleName("Candidato");

        btnEnviarPrestacaoConta.setBackground(Color.white);
        btnEnviarPrestacaoConta.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnEnviarPrestacaoConta.setForeground(Color.white);
        btnEnviarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_enviar_pc_dark.png")));
        btnEnviarPrestacaoConta.setMnemonic('E');
        btnEnviarPrestacaoConta.setText("Enviar arquivo");
        btnEnviarPrestacaoConta.setBorder(null);
        btnEnviarPrestacaoConta.setBorderPainted(false);
        btnEnviarPrestacaoConta.setContentAreaFilled(false);
        btnEnviarPrestacaoConta.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnEnviarPrestacaoConta.setFocusPainted(false);
        btnEnviarPrestacaoConta.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEnviarPrestacaoConta.setPreferredSize(new java.awt.Dimension(160, 100));
        btnEnviarPrestacaoConta.setRequestFocusEnabled(false);
        btnEnviarPrestacaoConta.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_enviar_pc_dark_shadown.png")));
        btnEnviarPrestacaoConta.setVerticalAlignment(SwingConstants.BOTTOM);
        btnEnviarPrestacaoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEnviarPrestacaoConta.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent evt) {
                btnEnviarPrestacaoContaMouseEntered(evt);
            }
        });
        btnEnviarPrestacaoConta.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnEnviarPrestacaoContaActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnEnviarPrestacaoConta);

        // BtnPadrao gets no border, font or cursor settings here; any such styling comes from that
        // class.
        btnReciboEntrega.setForeground(new java.awt.Color(255, 255, 255));
        btnReciboEntrega.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
        btnReciboEntrega.setText("Recibo de envio");
        btnReciboEntrega.setIconTextGap(5);
        btnReciboEntrega.setMaximumSize(new java.awt.Dimension(119, 74));
        btnReciboEntrega.setMinimumSize(new java.awt.Dimension(119, 74));
        btnReciboEntrega.setPreferredSize(new java.awt.Dimension(130, 100));
        btnReciboEntrega.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
        btnReciboEntrega.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnReciboEntregaActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnReciboEntrega);

        btnRestaurar.setBackground(Color.white);
        btnRestaurar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnRestaurar.setForeground(Color.white);
        btnRestaurar.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_copia_seguranca.png")));
        btnRestaurar.setText("Configurações");
        btnRestaurar.setBorder(null);
        btnRestaurar.setBorderPainted(false);
        btnRestaurar.setContentAreaFilled(false);
        btnRestaurar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnRestaurar.setFocusPainted(false);
        btnRestaurar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnRestaurar.setPreferredSize(new java.awt.Dimension(150, 100));
        btnRestaurar.setRequestFocusEnabled(false);
        btnRestaurar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_copia_seguranca_shadown.png")));
        btnRestaurar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnRestaurar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Hovering this button opens the popup, and its action handler below does the same, so
        // keyboard activation also reveals it.
        btnRestaurar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent evt) {
                btnRestaurarMouseEntered(evt);
            }
        });
        btnRestaurar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnRestaurarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnRestaurar);

        btnAjuda.setBackground(Color.white);
        btnAjuda.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnAjuda.setForeground(Color.white);
        btnAjuda.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_ajuda.png")));
        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        btnAjuda.setBorder(null);
        btnAjuda.setBorderPainted(false);
        btnAjuda.setContentAreaFilled(false);
        btnAjuda.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnAjuda.setFocusPainted(false);
        btnAjuda.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAjuda.setPreferredSize(new java.awt.Dimension(130, 100));
        btnAjuda.setRequestFocusEnabled(false);
        btnAjuda.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_ajuda_shadown.png")));
        btnAjuda.setVerticalAlignment(SwingConstants.BOTTOM);
        btnAjuda.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The help button gets its action in addActionListener; it has no hover handler, so
        // passing over it leaves the popup as it was.
        pnlBotoes.add(btnAjuda);

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/quit_ball.png")));
        // Mnemonic 'r' comes from the text "Sair", since 'S' is not used for this button.
        btnFechar.setMnemonic('r');
        btnFechar.setText("Sair do Sistema");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(130, 100));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/quit_ball_shadown.png")));
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent evt) {
                btnFecharMouseEntered(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        pnlGeral.add(pnlBotoes);
        // The button strip is placed near the bottom of the panel and spans the full 1024-pixel
        // width.
        pnlBotoes.setBounds(0, 560, 1024, 150);

        pnlMenuCopiaSeguranca.setOpaque(false);
        pnlMenuCopiaSeguranca.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(final MouseEvent evt) {
                pnlMenuCopiaSegurancaMouseExited(evt);
            }
        });
        // The popup's children also use absolute bounds, relative to the popup's own top-left
        // corner.
        pnlMenuCopiaSeguranca.setLayout(null);

        lblOutras.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblOutras.setForeground(new java.awt.Color(255, 255, 255));
        lblOutras.setText("Atualização do Sistema");
        lblOutras.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        lblOutras.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent evt) {
                lblOutrasMouseClicked(evt);
            }

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblOutrasMouseExited(evt);
            }

            @Override
            public void mouseEntered(final MouseEvent evt) {
                lblOutrasMouseEntered(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblOutras);
        // The labels are added before lblIconeMenuBalao, and Swing paints earlier-added children
        // above later ones, so the text appears over the balloon image.
        lblOutras.setBounds(50, 160, 230, 20);

        lblOutras1.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblOutras1.setForeground(new java.awt.Color(255, 255, 255));
        lblOutras1.setText("Configurações");
        lblOutras1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        lblOutras1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent evt) {
                lblOutras1MouseClicked(evt);
            }

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblOutras1MouseExited(evt);
            }

            @Override
            public void mouseEntered(final MouseEvent evt) {
                lblOutras1MouseEntered(evt);
            }
        });

        pnlMenuCopiaSeguranca.add(lblOutras1);
        // Vertical order inside the balloon is heading "Configurações" at y 90, its link at 120,
        // heading "Atualização do Sistema" at 160, its link at 190.
        lblOutras1.setBounds(50, 90, 230, 20);

        lblConfigurarServidor.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblConfigurarServidor.setForeground(new java.awt.Color(255, 255, 255));
        // Clicking this label opens the modal DialogoConfiguracao; hover turns it yellow with a
        // hand cursor and exit turns it white again.
        lblConfigurarServidor.setText("Diretórios de trabalho & Proxy");
        lblConfigurarServidor.setToolTipText("Configurar para modo Cliente-Servidor e Proxy de Rede.");
        lblConfigurarServidor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        lblConfigurarServidor.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent evt) {
                lblConfigurarServidorMouseClicked(evt);
            }

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblConfigurarServidorMouseExited(evt);
            }

            @Override
            public void mouseEntered(final MouseEvent evt) {
                lblConfigurarServidorMouseEntered(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblConfigurarServidor);
        lblConfigurarServidor.setBounds(50, 120, 210, 15);

        lblAtualizadorViaArquivo.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblAtualizadorViaArquivo.setForeground(new java.awt.Color(255, 255, 255));
        // Clicking this label hides the popup and runs the update check, the same path as the Help
        // menu item plus hiding the popup.
        lblAtualizadorViaArquivo.setText("Verificar Atualizações");
        lblAtualizadorViaArquivo.setToolTipText("Configurar para modo Cliente-Servidor e Proxy de Rede.");
        lblAtualizadorViaArquivo.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        lblAtualizadorViaArquivo.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent evt) {
                lblAtualizadorViaArquivoMouseClicked(evt);
            }

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblAtualizadorViaArquivoMouseExited(evt);
            }

            @Override
            public void mouseEntered(final MouseEvent evt) {
                lblAtualizadorViaArquivoMouseEntered(evt);
            }
        });
        pnlMenuCopiaSeguranca.add(lblAtualizadorViaArquivo);
        lblAtualizadorViaArquivo.setBounds(50, 190, 210, 15);
        lblAtualizadorViaArquivo.getAccessibleContext().setAccessibleDescription("Atualiza o sistema SPCE-Cadastro via arquivo de atualização.");

        lblIconeMenuBalao.setIcon(new ImageIcon(getClass().getResource("/imagens/dialogo_balao_2linhas.png")));
        lblIconeMenuBalao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblIconeMenuBalaoMouseExited(evt);
            }
        });
        // Added last, so it has the lowest z-order and acts as the background beneath the four
        // labels.
        pnlMenuCopiaSeguranca.add(lblIconeMenuBalao);
        lblIconeMenuBalao.setBounds(40, 60, 260, 210);

        pnlGeral.add(pnlMenuCopiaSeguranca);
        // The popup is added before lblBrasao and the description labels, so where their bounds
        // overlap it is painted above them.
        pnlMenuCopiaSeguranca.setBounds(470, 300, 340, 260);

        lblBrasao.setHorizontalAlignment(SwingConstants.CENTER);
        lblBrasao.setIcon(new ImageIcon(getClass().getResource("/imagens/eleicao2016_marca_dagua.jpg")));
        // Leaving the large image area hides the popup, giving the user a way to dismiss it by
        // moving the mouse away.
        lblBrasao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(final MouseEvent evt) {
                lblBrasaoMouseExited(evt);
            }
        });
        pnlGeral.add(lblBrasao);
        lblBrasao.setBounds(0, 80, 1020, 260);

        // The description labels read top to bottom by y: lblNomeSistema1 at 352, then
        // lblNomeSistema2, 3 and 4 at 387, 417 and 447, and lblNomeSistema last at 477, so
        // changing the text order means changing these bounds.
        lblNomeSistema.setFont(new java.awt.Font("Droid Sans", 0, 14));
        lblNomeSistema.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema.setText("utilizados por candidatos, representantes partidários, entre outros.");
        pnlGeral.add(lblNomeSistema);
        lblNomeSistema.setBounds(50, 477, 930, 20);

        lblNomeSistema1.setFont(new java.awt.Font("Droid Sans", 1, 18));
        lblNomeSistema1.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema1.setText("FiscalizaJE");
        pnlGeral.add(lblNomeSistema1);
        lblNomeSistema1.setBounds(50, 352, 930, 30);

        lblNomeSistema2.setFont(new java.awt.Font("Droid Sans", 0, 14));
        lblNomeSistema2.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema2
            .setText("Sistema para encaminhamento de informações requeridas pela Justiça Eleitoral relativas a Notas Fiscais Eletrônicas (NFes) de bens e ");
        pnlGeral.add(lblNomeSistema2);
        lblNomeSistema2.setBounds(50, 387, 930, 20);

        lblNomeSistema3.setFont(new java.awt.Font("Droid Sans", 0, 14));
        lblNomeSistema3.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema3
            .setText("serviços emitidas em contrapartida à contratação de gastos por candidatos e partidos políticos; encaminhamento da identificação das ");
        pnlGeral.add(lblNomeSistema3);
        lblNomeSistema3.setBounds(50, 417, 930, 20);

        lblNomeSistema4.setFont(new java.awt.Font("Droid Sans", 0, 14));
        lblNomeSistema4.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema4.setText(
            "pessoas físicas que exerçam atividade comercial decorrente de permissão pública, e ainda, informações relativas a bilhetes aéreos ");
        pnlGeral.add(lblNomeSistema4);
        lblNomeSistema4.setBounds(50, 447, 930, 20);

        // pnlGeral fills the content pane's center, and its fixed 1024x679 size together with the
        // menu bar drives the packed frame size.
        getContentPane().add(pnlGeral, java.awt.BorderLayout.CENTER);

        menuArquivo.setText("Arquivo");

        menuItemDeclararNadaConsta.setText("Declarar Nada Consta");
        menuItemDeclararNadaConsta.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                menuItemDeclararNadaConstaActionPerformed(evt);
            }
        });
        menuArquivo.add(menuItemDeclararNadaConsta);

        menuItemPermissionario.setText("Permissionários");
        menuItemPermissionario.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                menuItemPermissionarioActionPerformed(evt);
            }
        });
        menuArquivo.add(menuItemPermissionario);

        menuItemNFe.setText("NFe");
        menuItemNFe.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                menuItemNFeActionPerformed(evt);
            }
        });
        menuArquivo.add(menuItemNFe);

        menuArquivo.add(jSeparator2);

        // Its handler asks for the registered e-mail and, if it matches the stored one, requests a
        // new key from ReativacaoRestClient.
        jMenuItem1.setText("Solicitar Nova Chave");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        menuArquivo.add(jMenuItem1);

        menuItemLogout.setText("Finalizar a Sessão do Usuário");
        menuItemLogout.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                menuItemLogoutActionPerformed(evt);
            }
        });
        menuArquivo.add(menuItemLogout);
        menuArquivo.add(jSeparator1);

        // Alt+F4 fires the same exit action as the button, because addActionListener attaches
        // SairSistemaAction to this item.
        menuItemSairSistema.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK));
        menuItemSairSistema.setText("Sair do Sistema");

        menuArquivo.add(menuItemSairSistema);

        menuBar.add(menuArquivo);

        menuAjuda.setText("Ajuda");

        // F1 with no modifier opens help; the item's action is attached in addActionListener.
        menuItemAjuda.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        menuItemAjuda.setText("Ajuda");

        menuAjuda.add(menuItemAjuda);

        menuItemLeiaute.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, Event.CTRL_MASK));
        menuItemLeiaute.setText("Leiaute do Arquivo de NFe");

        menuAjuda.add(menuItemLeiaute);

        menuItemLeiautePer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, Event.CTRL_MASK));
        menuItemLeiautePer.setText("Leiaute do Arquivo de Permissionários");

        menuAjuda.add(menuItemLeiautePer);

        // Alt+F1 opens the About screen; AbrirTelaSobreAction receives this frame in
        // addActionListener.
        menuItemSobre.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, Event.ALT_MASK));
        menuItemSobre.setText("Sobre o Sistema");

        menuAjuda.add(menuItemSobre);
        menuAjuda.add(jSeparator4);

        menuItemVerificarAtualizacao.setText("Verificar Atualizações");
        menuItemVerificarAtualizacao.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                menuItemVerificarAtualizacaoActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemVerificarAtualizacao);

        menuBar.add(menuAjuda);

        setJMenuBar(menuBar);

        // pack sizes the frame from the preferred sizes set above, which is why configuraTela can
        // center it right afterwards.
        pack();
    }

    /**
     * Clicking has the same effect as hovering: the popup becomes visible.
     */
    private void btnRestaurarActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnRestaurarActionPerformed
        pnlMenuCopiaSeguranca.setVisible(true);
    }// GEN-LAST:event_btnRestaurarActionPerformed

    /**
     * The dialog is modal with this frame as owner, so setVisible blocks until it is closed.
     */
    private void lblConfigurarServidorMouseClicked(final MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseClicked
        final DialogoConfiguracao configuracao = new DialogoConfiguracao(this, true);
        configuracao.setVisible(true);
    }// GEN-LAST:event_lblConfigurarServidorMouseClicked

    private void btnRestaurarMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_btnRestaurarMouseEntered
        pnlMenuCopiaSeguranca.setVisible(true);
    }// GEN-LAST:event_btnRestaurarMouseEntered

    /**
     * Hides the popup whenever the pointer leaves the popup panel.
     */
    private void pnlMenuCopiaSegurancaMouseExited(final MouseEvent evt) {// GEN-FIRST:event_pnlMenuCopiaSegurancaMouseExited
        pnlMenuCopiaSeguranca.setVisible(false);
    }// GEN-LAST:event_pnlMenuCopiaSegurancaMouseExited

    private void lblIconeMenuBalaoMouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblIconeMenuBalaoMouseExited
    }// GEN-LAST:event_lblIconeMenuBalaoMouseExited

    /**
     * Hovering the validation button closes the popup, as hovering the send and exit buttons does.
     */
    private void btnCandidatoMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_btnCandidatoMouseEntered
        pnlMenuCopiaSeguranca.setVisible(false);
    }// GEN-LAST:event_btnCandidatoMouseEntered

    private void btnFecharMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_btnFecharMouseEntered
        pnlMenuCopiaSeguranca.setVisible(false);
    }// GEN-LAST:event_btnFecharMouseEntered

    /**
     * Hover feedback: hand cursor and yellow text; the exit handler restores only the white colour
     * and leaves the cursor as set here.
     */
    private void lblConfigurarServidorMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseEntered
        lblConfigurarServidor.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        lblConfigurarServidor.setForeground(Color.yellow);
    }// GEN-LAST:event_lblConfigurarServidorMouseEntered

    private void lblOutrasMouseClicked(final MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseClicked
    }// GEN-LAST:event_lblOutrasMouseClicked

    private void lblOutrasMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseEntered
    }// GEN-LAST:event_lblOutrasMouseEntered

    private void lblOutrasMouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseExited
    }// GEN-LAST:event_lblOutrasMouseExited

    /**
     * The exit action is run with a null event, so SairSistemaAction must not rely on its event
     * argument.
     */
    private void formWindowClosing(final java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        new SairSistemaAction().actionPerformed(null);
    }// GEN-LAST:event_formWindowClosing

    private void lblConfigurarServidorMouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseExited
        lblConfigurarServidor.setForeground(Color.white);
    }// GEN-LAST:event_lblConfigurarServidorMouseExited

    private void lblBrasaoMouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblBrasaoMouseExited
        pnlMenuCopiaSeguranca.setVisible(false);
    }// GEN-LAST:event_lblBrasaoMouseExited

    /**
     * Hides the popup before starting the update check so it does not stay open behind any dialog.
     * After AtualizaVersao.executar returns, the session flag tells whether the update screen was
     * shown; if it was not, the user is told no update exists.
     */
    private void lblAtualizadorViaArquivoMouseClicked(final MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseClicked
        pnlMenuCopiaSeguranca.setVisible(false);

        AtualizaVersao.executar();

        if (!NFESession.isChamouTelaAtualizacao()) {
            JOptionPane.showMessageDialog(null, "Não existem atualizações disponíveis para o Fiscaliza JE.");
        }
    }// GEN-LAST:event_lblAtualizadorViaArquivoMouseClicked

    private void lblAtualizadorViaArquivoMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseEntered

        lblAtualizadorViaArquivo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        lblAtualizadorViaArquivo.setForeground(Color.yellow);
    }// GEN-LAST:event_lblAtualizadorViaArquivoMouseEntered

    private void lblAtualizadorViaArquivoMouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseExited

        lblAtualizadorViaArquivo.setForeground(Color.white);
    }// GEN-LAST:event_lblAtualizadorViaArquivoMouseExited

    /**
     * The frame is disposed before the validation screen opens, so only the new window remains;
     * this button is hidden in configuraTela.
     */
    private void btnCandidatoActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnCandidatoActionPerformed

        dispose();
        new TelaValidarArquivo(true).setVisible(true);
    }// GEN-LAST:event_btnCandidatoActionPerformed

    /**
     * Same update check as the popup label, without touching the popup; the "no updates" message
     * depends on NFESession.isChamouTelaAtualizacao being read after executar returns.
     */
    private void menuItemVerificarAtualizacaoActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemVerificarAtualizacaoActionPerformed

        AtualizaVersao.executar();

        if (!NFESession.isChamouTelaAtualizacao()) {
            JOptionPane.showMessageDialog(null, "Não existem atualizações disponíveis para o Fiscaliza JE.");
        }
    }// GEN-LAST:event_menuItemVerificarAtualizacaoActionPerformed

    private void lblOutras1MouseClicked(final MouseEvent evt) {// GEN-FIRST:event_lblOutras1MouseClicked
    }// GEN-LAST:event_lblOutras1MouseClicked

    private void lblOutras1MouseEntered(final MouseEvent evt) {// GEN-FIRST:event_lblOutras1MouseEntered
    }// GEN-LAST:event_lblOutras1MouseEntered

    private void lblOutras1MouseExited(final MouseEvent evt) {// GEN-FIRST:event_lblOutras1MouseExited
    }// GEN-LAST:event_lblOutras1MouseExited

    private void btnEnviarPrestacaoContaMouseEntered(final MouseEvent evt) {// GEN-FIRST:event_btnEnviarPrestacaoContaMouseEntered

        pnlMenuCopiaSeguranca.setVisible(false);
    }// GEN-LAST:event_btnEnviarPrestacaoContaMouseEntered

    /**
     * Disposes this frame and passes it as parent to TelaEnvioNFE, so that screen keeps a
     * reference to it even though it is no longer displayed.
     */
    private void btnEnviarPrestacaoContaActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnEnviarPrestacaoContaActionPerformed
        dispose();
        final TelaEnvioNFE telaEnvioPrestacaoConta = new TelaEnvioNFE(this, false, true);
        telaEnvioPrestacaoConta.setVisible(true);
    }// GEN-LAST:event_btnEnviarPrestacaoContaActionPerformed

    /**
     * Delegates to the static TelaEnvioNadaConsta.abrirRecibo with this frame as owner; this frame
     * stays open.
     */
    private void btnReciboEntregaActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnReciboEntregaActionPerformed

        TelaEnvioNadaConsta.abrirRecibo(this);

    }// GEN-LAST:event_btnReciboEntregaActionPerformed

    /**
     * Runs on every opening of the window and reads the stored unit afresh. The returned unit is
     * dereferenced directly, so getUnidadeArrecadadora must not return null. Example: a stored
     * CNPJ "123" fills the labels with "CNPJ: 123" and enables the controls; an empty or null CNPJ
     * blanks the stored settings and opens the login dialog instead.
     */
    private void formWindowOpened(final java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowOpened

        final ConfigPropertyReader configPropertyReader = new ConfigPropertyReader();

        final UnidadeArrecadadora usuarioNFE = configPropertyReader.getUnidadeArrecadadora();
        if (usuarioNFE.getNrCnpj() != null && !usuarioNFE.getNrCnpj().isEmpty()) {
            configuraIdentificacao(usuarioNFE);

            // configuraIdentificacao has just put the unit into the session, so this call sees it
            // and enables the controls that match it.
            enabledBotoes();
        } else {
            // Writes ten empty values through ConfigPropertyReader.configurar, so no partial
            // stored identification remains when the login dialog opens.
            ConfigPropertyReader.configurar("", "", "", "", "", "", "", "", "", "");

            // The authentication dialog is modal with this frame as owner, so it blocks until
            // closed.
            new DialogoAutenticacao(this, true).setVisible(true);
        }
    }// GEN-LAST:event_formWindowOpened

    /**
     * Disposes this frame and passes it as owner to TelaEnvioNadaConsta, which opens non-modal.
     */
    private void menuItemDeclararNadaConstaActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemDeclararNadaConstaActionPerformed

        dispose();
        final TelaEnvioNadaConsta telaEnvioNadaConsta = new TelaEnvioNadaConsta(this, false);
        telaEnvioNadaConsta.setVisible(true);
    }// GEN-LAST:event_menuItemDeclararNadaConstaActionPerformed

    /**
     * Hides this frame instead of disposing it and registers it with NFESession before
     * TelaPrincipal is built. The container is cleared, the permissions panel is added at
     * BorderLayout.CENTER and updateUI refreshes it before the main window shows; any exception is
     * only logged.
     */
    private void menuItemPermissionarioActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemPermissionarioActionPerformed

        try {
            setVisible(false);
            NFESession.setTelaPrincipal(this);
            final TelaPrincipal telaPrincipal = new TelaPrincipal();
            // removeAll comes before the add so the container holds just the permissions panel,
            // whatever TelaPrincipal put there on construction.
            telaPrincipal.getPnlContainer().removeAll();
            final PnlPermissionarios pnlPermissionarios = new PnlPermissionarios(telaPrincipal);
            pnlPermissionarios.setVisible(true);
            telaPrincipal.getPnlContainer().add(pnlPermissionarios, BorderLayout.CENTER);
            telaPrincipal.getPnlContainer().updateUI();
            telaPrincipal.setVisible(true);
        } catch (final Exception ex) {
            java.util.logging.Logger.getLogger(TelaSelecionarModulo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }// GEN-LAST:event_menuItemPermissionarioActionPerformed

    /**
     * Same sequence as the permissions handler, but places a PnlNFe inside the new TelaPrincipal.
     */
    private void menuItemNFeActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemNFeActionPerformed
        try {
            setVisible(false);
            NFESession.setTelaPrincipal(this);
            final TelaPrincipal telaPrincipal = new TelaPrincipal();
            // Clears the container first so only the NFe panel is shown in its center.
            telaPrincipal.getPnlContainer().removeAll();
            final PnlNFe pnlNFe = new PnlNFe(telaPrincipal);
            pnlNFe.setVisible(true);
            telaPrincipal.getPnlContainer().add(pnlNFe, BorderLayout.CENTER);
            telaPrincipal.getPnlContainer().updateUI();
            telaPrincipal.setVisible(true);
        } catch (final Exception ex) {
            java.util.logging.Logger.getLogger(TelaSelecionarModulo.class.getName()).log(Level.SEVERE, null, ex);
        }

    }// GEN-LAST:event_menuItemNFeActionPerformed

    private void menuItemEmailActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemEmailActionPerformed
        try {
            setVisible(false);
            NFESession.setTelaPrincipal(this);
            final TelaPrincipal telaPrincipal = new TelaPrincipal();
            telaPrincipal.getPnlContainer().removeAll();
            final PnlNFe pnlNFe = new PnlNFe(telaPrincipal);
            pnlNFe.setVisible(true);
            telaPrincipal.getPnlContainer().add(pnlNFe, BorderLayout.CENTER);
            telaPrincipal.getPnlContainer().updateUI();
            telaPrincipal.setVisible(true);
        } catch (final Exception ex) {
            java.util.logging.Logger.getLogger(TelaSelecionarModulo.class.getName()).log(Level.SEVERE, null, ex);
        }

    }// GEN-LAST:event_menuItemEmailActionPerformed

    /**
     * Asks for confirmation with option type 0 (YES_NO_OPTION); a return of 0 (YES_OPTION) logs
     * out. The empty unit is saved before the session and labels change, so if salvarAutenticacao
     * throws IOException the session keeps the old unit and an error dialog of type 0
     * (ERROR_MESSAGE) shows the exception message.
     */
    private void menuItemLogoutActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_menuItemLogoutActionPerformed
        try {
            final int resposta = JOptionPane.showConfirmDialog(this, "Confirma a finalização da sessão deste usuário?", "Confirmação", 0);
            if (resposta == 0) {
                final UnidadeArrecadadora unidadeArrecadadora = new UnidadeArrecadadora();
                ConfigPropertyReader.salvarAutenticacao(unidadeArrecadadora);
                // Puts a freshly built UnidadeArrecadadora into the session and labels; what the
                // labels show depends on that class's default field values.
                configuraIdentificacao(unidadeArrecadadora);

                enabledBotoes();

                // The modal login dialog opens only after the controls have been updated from the
                // cleared session.
                new DialogoAutenticacao(this, true).setVisible(true);
            }
        } catch (final IOException ex) {
            java.util.logging.Logger.getLogger(TelaSelecionarModulo.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao efetuar logout.\n" + ex.getMessage(), "Erro", 0);
        }

    }// GEN-LAST:event_menuItemLogoutActionPerformed

    /**
     * Confirma o e-mail cadastrado e solicita o envio de nova chave de segurança.
     */
    private void jMenuItem1ActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_jMenuItem1ActionPerformed

        // validacaoEmail returns "" when the user chooses Cancel and returns the null passed in
        // when the dialog is closed without a choice; the check below stops the request for an
        // empty result.
        String email = null;
        email = validacaoEmail(email);
        String mensaem = null;
        if (StringUtils.isEmpty(email)) {
            return;
        }

        // Reads the stored unit from configuration rather than the session, so the comparison uses
        // what is saved on disk.
        final ConfigPropertyReader configPropertyReader = new ConfigPropertyReader();
        final UnidadeArrecadadora usuarioNFE = configPropertyReader.getUnidadeArrecadadora();

        // equals is case-sensitive, so an address that passed the case-insensitive format check
        // but differs in letter case from the stored one goes to the "not registered" error
        // branch.
        if (usuarioNFE.getNmEmail().equals(email)) {

            boolean retorno = false;
            try {
                // Sends the stored CNPJ and activation key; true shows the success message with
                // the typed e-mail, false shows a generic error, and any exception is logged and
                // its message shown.
                retorno = ReativacaoRestClient.reativar(usuarioNFE.getNrCnpj(), usuarioNFE.getNrChaveAtivacao());

                if (retorno) {
                    mensaem = "Nova chave de segurança enviada com sucesso para " + email;
                    JOptionPane.showMessageDialog(this, mensaem);
                } else {
                    JOptionPane.showMessageDialog(this, "Erro na solicitação da nova chave de segurança.", "Erro",
                        JOptionPane.ERROR_MESSAGE);
                }
            } catch (final Exception ex) {
                java.util.logging.Logger.getLogger(TelaEnvioNFE.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Erro na solicitação da nova chave de segurança. \n" + ex.getMessage(), "Erro",
                    JOptionPane.ERROR_MESSAGE);
            }

        } else {
            // Shown with a null parent, so the dialog is not tied to this frame, unlike the
            // dialogs in the branch above.
            mensaem = email + " não cadastrado no convênio - Entre em contato com o TRE responsável";
            JOptionPane.showMessageDialog(null, mensaem, "Erro na Confirmação de E-mail", JOptionPane.ERROR_MESSAGE);
        }

    }// GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * Pede ao usuário que digite o e-mail de cadastro e repete o pedido enquanto o formato for inválido. Ao cancelar, retorna vazio.
     *
     * @param email
     * @return
     */
    private String validacaoEmail(String email) {

        // The panel and text field are built once and reused on each pass of the loop below, so
        // after a format error the user sees the previous text again and can correct it.
        final String[] options = new String[] { "OK", "Cancelar" };

        JPanel panel = null;

        panel = new JPanel();
        // GridLayout with zero rows and one column stacks the label above the text field with a
        // 5-pixel vertical gap.
        final GridLayout experimentLayout = new GridLayout(0, 1, 0, 5);
        panel.setLayout(experimentLayout);

        final JLabel lbl = new JLabel("Confirme seu E-mail de Cadastro: ");
        final JTextField txt = new JTextField(50);

        panel.add(lbl);
        panel.add(txt);

        int selectedOption = 0;
        boolean opcao = true;
        // Each pass clears the repeat flag; only a format error sets it again, so the loop ends on
        // a valid address, on Cancel or on closing the dialog.
        while (opcao == true) {
            opcao = false;
            // With a custom options array showOptionDialog returns the index of the clicked option
            // (0 for OK, 1 for Cancel) or -1 when the window is closed.
            selectedOption = JOptionPane.showOptionDialog(null, panel, "E-mail de Cadastro", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                options, options[0]);

            if (selectedOption == 0) {
                // The typed text replaces the incoming parameter only when OK is pressed; on close
                // (-1) neither branch runs and the parameter is returned as given.
                email = txt.getText();

                // Requires letters, digits or ._%+- before the at sign, letters, digits, dots or
                // hyphens after it, then a dot and 2 to 6 letters; the anchors make find() test
                // the whole text. A value with no dot after the at sign, or ending in a single
                // letter after the last dot, fails.
                final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
                final Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);

                if (!matcher.find()) {
                    JOptionPane.showMessageDialog(null, "E-mail de formato inválido", "Erro de E-mail", JOptionPane.ERROR_MESSAGE);
                    opcao = true;
                }
            }

            // Cancel gives an empty string, which the caller treats as giving up.
            if (selectedOption == 1) {
                email = "";
            }
        }
        // Returns a format-valid address after OK, "" after Cancel, or the unchanged parameter
        // after the dialog is closed.
        return email;
    }

}
