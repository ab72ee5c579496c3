/*
 * Builds the main window of the accounts module. It has a menu bar, a header that shows the
 * current filer's identity, and a split pane: PnlMenu sits on the left and the right panel hosts
 * the screens opened from the menus. The constructor first creates every component in
 * initComponents and then runs configuraTela. configuraTela overrides sizes, attaches one action
 * object per menu item, hides or shows menus from static PrestadorSession flags and the
 * H2ServerPropertyReader, opens the qualification screen and registers the frame in the session.
 * The header labels stay hidden until a caller runs one of the three configuraTitulo methods,
 * which read the filer's data from PrestadorSession.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.painel.ImagePanel;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro.AbrirTelaAdmFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirTelaSobreAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados.AbrirTelaConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta.AbrirTelaGerarPrestacaoContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.modulo.AbrirTelaSelecionarModuloAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.AbrirTelaPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.resumofinanceiro.AbrirTelaResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta.TelaGerarPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Tela principal do módulo de prestação de contas
 * 
 * 
 */
@SuppressWarnings("serial")
public class TelaPrincipal extends JFrame {

    /**
     * Label prefixes. Each one is joined with a value read from PrestadorSession when a
     * configuraTitulo method fills the header, for example "Candidato: " plus the candidate's
     * name.
     */
    private final String TITULO_NOME_CANDIDATO = "Candidato: ";
    private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
    private final String TITULO_PARTIDO = "Partido: ";
    private final String TITULO_CANDIDATURA = "Candidatura: ";
    private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
    private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
    private final String TITULO_CNPJ = "CNPJ: ";
    private final String TITULO_MUNICIPIO = "Município: ";

    /**
     * Side menu panel. It is created and added to conteinerMenu by addMenuLateral during
     * configuraTela, so getPnlMenu returns null before the constructor has finished.
     */
    private PnlMenu pnlMenu;
    /**
     * One 1024x758 size is used as the initial size, the minimum and the maximum in configuraTela.
     * These values replace the 1440x900 maximum and the 941x641 minimum that initComponents set
     * earlier.
     */
    private final Dimension minimumDimension = new Dimension(1024, 758);
    /**
     * Read in configuraTela to decide whether the Gerar and Enviar menu items appear when the
     * filer is not a finance committee.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

    /**
     * Cria novo form TelaPrincipal
     */
    public TelaPrincipal() {
        // initComponents must run first, because every step of configuraTela works on fields that
        // only initComponents assigns.
        initComponents();
        configuraTela();
    }

    /**
     * Applies settings after the components exist. The order matters: listeners and the side menu
     * are in place before the qualification screen opens, and the menu visibility decisions come
     * after the title and the full-menu toggle.
     */
    private void configuraTela() {
        setSize(minimumDimension);
        // The frame stays always-on-top while the rest of the setup runs, including opening the
        // qualification screen. It is turned off again near the end of this method.
        setAlwaysOnTop(true);
        addActionListener();
        addMenuLateral();
        addImagemTopo();
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        // Requests a maximised window. The minimum and maximum bounds applied afterwards still
        // limit manual resizing to the 1024x758 size.
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        // Opens the qualification screen at startup by running its action directly, the same way
        // the Qualificação menu item would.
        abrirTelaQualificacao();
        // Hides the five filer labels. They stay hidden until configuraTituloCandidato,
        // configuraTituloDirecaoPartidaria or configuraTituloComiteFinanceiro shows them again.
        enabledInfoPrestador(false);
        mudaNomeAplicacao();
        todosMenus(PrestadorSession.SPCE);
        setMinimumSize(minimumDimension);
        setMaximumSize(minimumDimension);

        // Precondition: the session must already hold a filer type, because equals is called on
        // the value it returns. A finance committee never gets the Gerar or Enviar options here.
        if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            enableMenuGerarEnviarPrestacao(false);
        } else if (h2ServerPropertyReader.isCliente()) {
            // In this branch isCliente() has just returned true, so the argument is false and
            // Gerar, Enviar and their separators are hidden.
            enableMenuGerarEnviarPrestacao(!h2ServerPropertyReader.isCliente());
        } else {
            // If isCliente() answers as it did in the test above (false), the first operand is
            // true and the whole argument is true whatever isServidor() returns, so the items are
            // shown.
            enableMenuGerarEnviarPrestacao(!h2ServerPropertyReader.isCliente() || !h2ServerPropertyReader.isServidor());
        }

        // Runs after enableMenuGerarEnviarPrestacao, so the Enviar item's visibility is decided
        // here from the delivery type and replaces the value set above.
        desabilitaEnvioPrestacaoFinal();

        // The large TREINAMENTO banner in the header appears only when the session's training flag
        // is set.
        lblTreinamento.setVisible(PrestadorSession.isTreinamento);
        // Hands this frame to PrestadorSession once it is fully configured.
        PrestadorSession.setTelaPrincipal(this);

        setAlwaysOnTop(false);
        
        // Hides Enviar Prestação de Contas once more. Whatever the earlier steps decided, the item
        // leaves the constructor hidden, and only a later call to desabilitaEnvioPrestacaoFinal
        // can show it again.
        menuItemEnviarPrestacaoContas.setVisible(false);

        // Centres the frame after its size and bounds are final, so the centring uses those final
        // values.
        CentralizarTela.execute(this);
    }

    /**
     * Recupera da sessão a prestação de contas e verifica o valor do campo tipo
     * da entrega. Se o valor for FINAL, ou se não houver entrega, oculta o menu
     * "Enviar Prestação de Contas".
     */
    public void desabilitaEnvioPrestacaoFinal() {
        // Precondition: PrestadorSession must hold a current filer, because
        // getPrestadorContaAtual() is dereferenced without a null check. With no delivery
        // recorded, the item is hidden.
        if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null) {
            // FINAL.equals(...) is used so that a null delivery type counts as not final, which
            // leaves the item visible. For example, FINAL gives false and hides the item, while
            // any other type or null shows it.
            boolean prestacaoContaFinal = TipoEntregaEnum.FINAL.equals(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().getTipoEntrega());
            menuItemEnviarPrestacaoContas.setVisible(!prestacaoContaFinal);
        } else {
            menuItemEnviarPrestacaoContas.setVisible(false);
        }

    }

    /**
     * 
     * @param flag
     *            false para ocultar as opções Gerar Prestação de Contas e
     *            Enviar Prestação de Contas; a opção Exportar Prestação de
     *            Contas permanece sempre visível
     */
    private void enableMenuGerarEnviarPrestacao(boolean flag) {
        // para Comitê Financeiro, não devem ser permitidas as opções Gerar
        // Prestação de Contas e Enviar Prestação de Contas
        menuItemGerarPrestacaoContas.setVisible(flag);
        // The Enviar item follows the same flag as Gerar, although configuraTela later decides its
        // visibility separately.
        menuItemEnviarPrestacaoContas.setVisible(flag);
        separadorOutrasOpcoes.setVisible(flag);
        // Export is set visible unconditionally, so finance committees and client installations
        // keep it.
        menuItemExportarPrestacaoConta.setVisible(true);
        // The separator in the Manutenção menu follows the flag, even though the Export item below
        // it stays visible.
        separadorPrestacaoConta.setVisible(flag);

    }

    /**
     * Toggles the eight menus and items listed below together. Fechar, Trocar Módulo, Sair do
     * Sistema and the whole Ajuda menu are not touched and stay available either way.
     */
    private void todosMenus(boolean flag) {
        menuRecibosEleitorais.setVisible(flag);
        menuReceitas.setVisible(flag);
        menuDespesas.setVisible(flag);
        menuOutrasOpcoes.setVisible(flag);
        menuItemAdmFinanceiro.setVisible(flag);
        menuItemQualificacao.setVisible(flag);
        menuItemContasBancarias.setVisible(flag);
        menuManutencao.setVisible(flag);
    }

    /**
     * Picks the window title from the SPCE flag. Only the SPCE branch takes its version text from
     * PrestadorSession.VERSAO_SISTEMA_SPCE; the other branch uses a fixed string.
     */
    private void mudaNomeAplicacao() {
        if (!PrestadorSession.SPCE) {
            setTitle("SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - Versão: 1.01");
        } else {

            setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
        }
    }

    /**
     * Toggles the image and the four text labels of the filer header. The TREINAMENTO label is not
     * part of this group; configuraTela controls it from the session flag.
     */
    private void enabledInfoPrestador(boolean flag) {
        lblNomePrestador.setVisible(flag);
        lblNum_Partido.setVisible(flag);
        lblGeral.setVisible(flag);
        lblImagemPrestador.setVisible(flag);
        lblMunicipio.setVisible(flag);
    }

    /**
     * Loads the header background from the classpath and passes it to the ImagePanel.
     */
    private void addImagemTopo() {
        ImageIcon image = new ImageIcon(getClass().getResource("/imagens/topo.png"));
        conteinerTopo.setImage(image.getImage());
    }

    /**
     * Configura o título da tela principal para as informações do candidato
     */
    public void configuraTituloCandidato() {
        // Shows the header first and then fills it. The second line joins number and party, for
        // example a candidate number 12 with party "XYZ" gives "Nº: 12 Partido: XYZ".
        // Precondition: the session's candidate and its party and UE must be non-null.
        enabledInfoPrestador(true);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato.png")));
        lblNomePrestador.setText(TITULO_NOME_CANDIDATO + PrestadorSession.getCandidato().getNome());
        lblNum_Partido.setText(TITULO_NUMERO_CANDIDATO + PrestadorSession.getCandidato().getNumeroCandidato() + " " + TITULO_PARTIDO
                + PrestadorSession.getCandidato().getPartido().getSigla());
        lblGeral.setText(TITULO_CANDIDATURA + PrestadorSession.getCandidato().getCargo());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getCandidato().getUe().toString());

    }

    /**
     * Configura o título da tela principal para as informações da direção
     * partídária
     */
    public void configuraTituloDirecaoPartidaria() {
        // Same header layout as for a candidate, but the party line reads code and acronym, for
        // example code 13 with "XYZ" gives "Partido: 13 - XYZ", and the third line shows the
        // filer's CNPJ instead of the office.
        enabledInfoPrestador(true);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria.png")));
        lblNomePrestador.setText(TITULO_DIRECAO_PARTIDARIA + PrestadorSession.getDiretorioPartidario().getNome());
        lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getDiretorioPartidario().getPartido().getCodigo() + " - "
                + PrestadorSession.getDiretorioPartidario().getPartido().getSigla());
        lblGeral.setText(TITULO_CNPJ + getCnpj());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getDiretorioPartidario().getUe().toString());
    }

    /**
     * Configura o título da tela principal para as informações do comitê
     * financeiro
     */
    public void configuraTituloComiteFinanceiro() {
        // Mirrors configuraTituloDirecaoPartidaria, but reads the committee from the session. It
        // reuses the direcao_partidaria.png icon.
        enabledInfoPrestador(true);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria.png")));
        lblNomePrestador.setText(TITULO_COMITE_FINANCEIRO + PrestadorSession.getComiteFinanceiro().getNome());
        lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getComiteFinanceiro().getPartido().getCodigo() + " - "
                + PrestadorSession.getComiteFinanceiro().getPartido().getSigla());
        lblGeral.setText(TITULO_CNPJ + getCnpj());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getComiteFinanceiro().getUe().toString());
    }

    /**
     * Reads the CNPJ from the current filer. A null value gives "Não informado" and any other
     * value, including an empty string, goes through StringUtils.aplicarMascaraCNPJ.
     */
    private String getCnpj() {
        return PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null ? "Não informado" : StringUtils.aplicarMascaraCNPJ(PrestadorSession
                .getPrestadorContaAtual().getNumeroCnpj());
    }

    private void abrirTelaQualificacao() {
        // A fresh action instance is created, separate from the one attached to the Qualificação
        // menu item.
        final AbrirTelaQualificacaoAction abrirTelaQualificacaoAction = new AbrirTelaQualificacaoAction(this);
        // The action runs with a null event, so its actionPerformed must not read the event.
        abrirTelaQualificacaoAction.actionPerformed(null);
    }

    /**
     * conteinerMenu already has a BorderLayout from initComponents, so the panel fills it. The
     * panel then scrolls inside jScrollPane1 on the left side of the split pane.
     */
    private void addMenuLateral() {
        pnlMenu = new PnlMenu(this);
        pnlMenu.setVisible(true);
        conteinerMenu.add(pnlMenu, BorderLayout.CENTER);
    }

    /**
     * Attaches one new action object per menu item, each holding this frame where the constructor
     * takes it. Both despesa items use AbrirTelaDespesaAction and differ only by the
     * TipoDRDEstimavelEnum passed in. The Enviar, Importar, Exportar and Layout items are wired
     * inside initComponents instead.
     */
    private void addActionListener() {
    	menuItemQualificacao.addActionListener(new AbrirTelaQualificacaoAction(this));
    	menuItemFechar.addActionListener(new FecharAction(this));
    	menuItemSairSistema.addActionListener(new SairSistemaAction());
    	menuItemAdmFinanceiro.addActionListener(new AbrirTelaAdmFinanceiroAction(this));
    	menuItemContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(this));
    	menuItemSobre.addActionListener(new AbrirTelaSobreAction(this));
    	menuItemDespesas.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA));
    	menuItemDespesasDoacoes.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA_DOACOES));
    	menuItemRendAppFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(this));
    	menuItemDoacoes.addActionListener(new AbrirTelaDoacoesAction(this));
    	menuItemImpressaoRecibos.addActionListener(new AbrirTelaReciboEleitoralAction(this));
    	menuManutencaoCadastroPessoa.addActionListener(new AbrirTelaPessoaGeralAction(this));
    	menuItemTrocarModulo.addActionListener(new AbrirTelaSelecionarModuloAction(this));
    	menuItemComercBensRealEven.addActionListener(new AbrirTelaComercializacaoAction(this));
    	menuItemConferirDados.addActionListener(new AbrirTelaConferirDadosAction(this));
    	menuItemResumoFinanceiro.addActionListener(new AbrirTelaResumoFinanceiroAction(this));
    	menuItemGerarPrestacaoContas.addActionListener(new AbrirTelaGerarPrestacaoContaAction(this));
    	menuItemDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(this));
    	menuItemMovimentacao.addActionListener(new AbrirTelaMovimentacaoAction(this));
    	menuItemManual.addActionListener(new AbrirAjudaAction());
    }

    /**
     * Este método é chamado a partir do construtor para inicializar o formulário..
     * AVISO: Não modifique este código. O conteúdo deste método é sempre
     * regenerado pelo Editor de Formulários.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        
        // Creates every component before any of them is configured, so the layout code below can
        // refer to all of them.
        conteiner = new JPanel();
        conteinerTopo = new ImagePanel();
        jPanel1 = new JPanel();
        lblImagemPrestador = new JLabel();
        lblNomePrestador = new JLabel();
        lblNum_Partido = new JLabel();
        lblGeral = new JLabel();
        lblMunicipio = new JLabel();
        lblTreinamento = new JLabel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        conteinerMenu = new JPanel();
        conteinerTela = new JPanel();
        lblIconeSistema = new JLabel();
        menuBar = new JMenuBar();
        menuCandidato = new JMenu();
        menuItemQualificacao = new JMenuItem();
        menuItemAdmFinanceiro = new JMenuItem();
        menuItemContasBancarias = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        menuItemFechar = new JMenuItem();
        menuItemTrocarModulo = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        menuItemSairSistema = new JMenuItem();
        menuRecibosEleitorais = new JMenu();
        menuItemImpressaoRecibos = new JMenuItem();
        menuReceitas = new JMenu();
        menuItemDoacoes = new JMenuItem();
        menuItemComercBensRealEven = new JMenuItem();
        menuItemRendAppFinanc = new JMenuItem();
        menuDespesas = new JMenu();
        menuItemDespesas = new JMenuItem();
        menuItemDespesasDoacoes = new JMenuItem();
        menuOutrasOpcoes = new JMenu();
        menuItemMovimentacao = new JMenuItem();
        menuItemResumoFinanceiro = new JMenuItem();
        menuItemConferirDados = new JMenuItem();
        separadorOutrasOpcoes = new JPopupMenu.Separator();
        menuItemGerarPrestacaoContas = new JMenuItem();
        menuItemEnviarPrestacaoContas = new JMenuItem();
        menuItemDemonstrativos = new JMenuItem();
        menuManutencao = new JMenu();
        menuManutencaoCadastroPessoa = new JMenuItem();
        menuItemImportarDoacoesInternet = new JMenuItem();
        separadorPrestacaoConta = new JPopupMenu.Separator();
        menuItemExportarPrestacaoConta = new JMenuItem();
        menuAjuda = new JMenu();
        menuItemManual = new JMenuItem();
        menuItemSobre = new JMenuItem();
        menuItemLayoutDoacoesInternet = new JMenuItem();

        // Clicking the window's close button does nothing by itself; the WindowAdapter below sends
        // it to formWindowClosing instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // These bounds are replaced by configuraTela, which runs after this method.
        setMaximumSize(new java.awt.Dimension(1440, 900));
        setMinimumSize(new java.awt.Dimension(941, 641));

        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
                // Routes every close request through formWindowClosing, which runs
                // SairSistemaAction.
                formWindowClosing(evt);
            }
        });

        conteiner.setBackground(java.awt.Color.white);
        conteiner.setAlignmentX(0.1F);
        conteiner.setAlignmentY(0.1F);

        // The header is 1072x87 by default; the container layout below fixes its height at 90.
        conteinerTopo.setPreferredSize(new java.awt.Dimension(1072, 87));

        jPanel1.setBackground(new java.awt.Color(90, 90, 90));
        // The panel is not opaque, so Swing does not paint the gray background set above and the
        // header image stays visible behind the labels.
        jPanel1.setOpaque(false);

        lblImagemPrestador.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Default icon; the configuraTitulo methods replace it with the image for the filer type.
        lblImagemPrestador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/candidato.png"))); // NOI18N
        lblImagemPrestador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        lblNomePrestador.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblNomePrestador.setForeground(java.awt.Color.white);
        // Placeholder text; configuraTitulo replaces it with the "Candidato: " or another prefix
        // followed by the session value.
        lblNomePrestador.setText("Candidato:");

        lblNum_Partido.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblNum_Partido.setForeground(java.awt.Color.white);
        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblGeral.setForeground(java.awt.Color.white);
        lblGeral.setText("Candidatura:");

        lblMunicipio.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblMunicipio.setForeground(java.awt.Color.white);
        lblMunicipio.setText("Município:");

        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 48));
        lblTreinamento.setForeground(new java.awt.Color(0, 51, 153));
        lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Training banner: 48-point bold blue text. configuraTela shows it only when
        // PrestadorSession.isTreinamento is set.
        lblTreinamento.setText("TREINAMENTO");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontal layout: the banner is fixed at 405 px, then the 88 px filer icon, a 12 px
        // gap, and a column of the four text labels that stretch to fill the rest. The whole row
        // is right-aligned.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(lblTreinamento, javax.swing.GroupLayout.PREFERRED_SIZE, 405, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblImagemPrestador, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblMunicipio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblNomePrestador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(11, 11, 11))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblNum_Partido, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(9, 9, 9))
                    .addComponent(lblGeral, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // Vertical layout: name, number/party and the third line stack from the top, and a
        // flexible gap pushes the municipality label to the bottom. The icon takes the full
        // height, and the banner sits 15 px below the top.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblNomePrestador)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblNum_Partido)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblGeral)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblMunicipio))
                    .addComponent(lblImagemPrestador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(lblTreinamento)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout conteinerTopoLayout = new javax.swing.GroupLayout(conteinerTopo);
        conteinerTopo.setLayout(conteinerTopoLayout);
        // Pushes the filer panel to the right edge of the header image, with a flexible gap on its
        // left.
        conteinerTopoLayout.setHorizontalGroup(
            conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerTopoLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        conteinerTopoLayout.setVerticalGroup(
            conteinerTopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Thin 3 px divider between the side menu and the content area.
        jSplitPane1.setDividerSize(3);

        // The left side cannot shrink below 200 px wide. Because conteinerMenu prefers 650x476,
        // scroll bars appear when the left side is narrower or shorter than that.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(200, 24));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 100));

        conteinerMenu.setPreferredSize(new java.awt.Dimension(650, 476));
        conteinerMenu.setLayout(new java.awt.BorderLayout());
        jScrollPane1.setViewportView(conteinerMenu);

        jSplitPane1.setLeftComponent(jScrollPane1);

        conteinerTela.setBackground(java.awt.Color.white);
        conteinerTela.setLayout(new java.awt.BorderLayout());

        lblIconeSistema.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Centred label that fills the content area. No icon is set here, and screens added to
        // conteinerTela through getConteinerTela appear in this same panel.
        conteinerTela.add(lblIconeSistema, java.awt.BorderLayout.CENTER);

        jSplitPane1.setRightComponent(conteinerTela);

        javax.swing.GroupLayout conteinerLayout = new javax.swing.GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        // The header and the split pane both stretch horizontally from a default width of 941 px.
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerTopo, javax.swing.GroupLayout.DEFAULT_SIZE, 941, Short.MAX_VALUE)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 941, Short.MAX_VALUE)
        );
        // Two parallel vertical sequences: the header is fixed at 90 px from the top, and the
        // split pane starts after an 89 px gap, so its top edge lies one pixel inside the header's
        // height, and it grows with the window.
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(conteinerTopo, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(553, Short.MAX_VALUE))
            .addGroup(conteinerLayout.createSequentialGroup()
                .addGap(89, 89, 89)
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE))
        );

        // The main panel fills the centre of the content pane; the menu bar is attached separately
        // with setJMenuBar.
        getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

        // Alt+C opens this menu from the keyboard.
        menuCandidato.setMnemonic('C');
        menuCandidato.setText("Prestador de Contas");

        menuItemQualificacao.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.ALT_MASK));
        menuItemQualificacao.setText("Qualificação");
        menuCandidato.add(menuItemQualificacao);

        menuItemAdmFinanceiro.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.ALT_MASK));
        menuItemAdmFinanceiro.setText("Administrador Financeiro");
        menuCandidato.add(menuItemAdmFinanceiro);

        menuItemContasBancarias.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.ALT_MASK));
        menuItemContasBancarias.setText("Contas Bancárias");
        menuCandidato.add(menuItemContasBancarias);
        menuCandidato.add(jSeparator1);

        menuItemFechar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.ALT_MASK));
        menuItemFechar.setText("Fechar");
        menuCandidato.add(menuItemFechar);

        // Trocar Módulo needs Ctrl+Alt+T, while Demonstrativos uses Alt+T alone.
        menuItemTrocarModulo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.ALT_MASK));
        menuItemTrocarModulo.setText("Trocar Módulo");
        menuCandidato.add(menuItemTrocarModulo);
        menuCandidato.add(jSeparator2);

        menuItemSairSistema.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        menuItemSairSistema.setText("Sair do Sistema");
        menuCandidato.add(menuItemSairSistema);

        menuBar.add(menuCandidato);

        menuRecibosEleitorais.setText("Recibos Eleitorais");

        menuItemImpressaoRecibos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.ALT_MASK));
        menuItemImpressaoRecibos.setText("Emissão de Recibo Eleitoral");
        menuRecibosEleitorais.add(menuItemImpressaoRecibos);

        menuBar.add(menuRecibosEleitorais);

        menuReceitas.setText("Receitas");

        menuItemDoacoes.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.ALT_MASK));
        menuItemDoacoes.setText("Doações Recebidas");
        menuReceitas.add(menuItemDoacoes);

        menuItemComercBensRealEven.setText("Comercialização de Bens ou Realização de Eventos");
        menuReceitas.add(menuItemComercBensRealEven);

        menuItemRendAppFinanc.setText("Rendimentos de Aplicações Financeiras");
        menuReceitas.add(menuItemRendAppFinanc);

        menuBar.add(menuReceitas);

        menuDespesas.setText("Despesas");

        menuItemDespesas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.ALT_MASK));
        menuItemDespesas.setText("Despesas");
        menuDespesas.add(menuItemDespesas);

        menuItemDespesasDoacoes.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_3, java.awt.event.InputEvent.ALT_MASK));
        menuItemDespesasDoacoes.setText("Doações a Terceiros");
        menuDespesas.add(menuItemDespesasDoacoes);

        menuBar.add(menuDespesas);

        menuOutrasOpcoes.setText("Outras Opções");

        menuItemMovimentacao.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_M, java.awt.event.InputEvent.ALT_MASK));
        menuItemMovimentacao.setText("Movimentação de Recursos");
        menuOutrasOpcoes.add(menuItemMovimentacao);

        // Alt+F is also the accelerator given to Fechar in the Prestador de Contas menu.
        menuItemResumoFinanceiro.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.ALT_MASK));
        menuItemResumoFinanceiro.setText("Resumo Financeiro");
        menuOutrasOpcoes.add(menuItemResumoFinanceiro);

        menuItemConferirDados.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.ALT_MASK));
        menuItemConferirDados.setText("Conferir Dados");
        menuOutrasOpcoes.add(menuItemConferirDados);
        menuOutrasOpcoes.add(separadorOutrasOpcoes);

        // Generate and send use Ctrl+Shift with G and E, while Conferir Dados uses Alt+E.
        menuItemGerarPrestacaoContas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK));
        menuItemGerarPrestacaoContas.setText("Gerar Prestação de Contas");
        menuOutrasOpcoes.add(menuItemGerarPrestacaoContas);

        menuItemEnviarPrestacaoContas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK));
        menuItemEnviarPrestacaoContas.setText("Enviar Prestação de Contas");
        // This item's handler opens TelaEnvioPrestacaoConta directly instead of going through an
        // action class.
        menuItemEnviarPrestacaoContas.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemEnviarPrestacaoContasActionPerformed(evt);
            }
        });
        menuOutrasOpcoes.add(menuItemEnviarPrestacaoContas);

        menuItemDemonstrativos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.ALT_MASK));
        menuItemDemonstrativos.setText("Demonstrativos");
        menuOutrasOpcoes.add(menuItemDemonstrativos);

        menuBar.add(menuOutrasOpcoes);

        menuManutencao.setText("Manutenção");

        menuManutencaoCadastroPessoa.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK));
        menuManutencaoCadastroPessoa.setText("Cadastro de Pessoas");
        menuManutencao.add(menuManutencaoCadastroPessoa);

        menuItemImportarDoacoesInternet.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.ALT_MASK));
        menuItemImportarDoacoesInternet.setText("Importar Doações Pela Internet");
        menuItemImportarDoacoesInternet.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemImportarDoacoesInternetActionPerformed(evt);
            }
        });
        menuManutencao.add(menuItemImportarDoacoesInternet);
        menuManutencao.add(separadorPrestacaoConta);

        menuItemExportarPrestacaoConta.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK));
        menuItemExportarPrestacaoConta.setText("Exportar Prestação de Contas");
        // Export closes this frame before opening the export screen; see
        // menuItemExportarPrestacaoContaActionPerformed.
        menuItemExportarPrestacaoConta.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemExportarPrestacaoContaActionPerformed(evt);
            }
        });
        menuManutencao.add(menuItemExportarPrestacaoConta);

        menuBar.add(menuManutencao);

        menuAjuda.setText("Ajuda");

        // F1 with no modifier opens the manual; Alt+F1 opens the about screen.
        menuItemManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        menuItemManual.setText("Manual do Sistema");
        menuAjuda.add(menuItemManual);

        menuItemSobre.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, java.awt.event.InputEvent.ALT_MASK));
        menuItemSobre.setText("Sobre o Sistema");
        menuAjuda.add(menuItemSobre);

        menuItemLayoutDoacoesInternet.setText("Layout Doações Pela Internet");
        // Opens a PDF from disk; see menuItemLayoutDoacoesInternetActionPerformed.
        menuItemLayoutDoacoesInternet.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemLayoutDoacoesInternetActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemLayoutDoacoesInternet);

        menuBar.add(menuAjuda);

        setJMenuBar(menuBar);

        // Sizes the frame to its preferred layout. configuraTela then sets the final size, bounds
        // and maximised state.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Window close and the Sair do Sistema item lead to the same exit action; here it is called
     * with a null event.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        new SairSistemaAction().actionPerformed(null);
    }// GEN-LAST:event_formWindowClosing

    private void menuItemEnviarPrestacaoContasActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemEnviarPrestacaoContasActionPerformed
        // A new dialog instance is built on each click, with this frame as its first argument.
        TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(this, true, false);
        telaEnvioPrestacaoConta.setVisible(true);

    }// GEN-LAST:event_menuItemEnviarPrestacaoContasActionPerformed

    private void menuItemImportarDoacoesInternetActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemImportarDoacoesInternetActionPerformed
        // run() is called directly, so the import dialog starts on the thread that handled the
        // menu click.
        new AbrirDialogoImportacaoDoacaoInternet(this).run();
    }// GEN-LAST:event_menuItemImportarDoacoesInternetActionPerformed

    private void menuItemLayoutDoacoesInternetActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemLayoutDoacoesInternetActionPerformed
        try {
            // A relative path, resolved by java.io.File against the process's working directory,
            // so the PDF is found only when the program is started from the folder that holds
            // docs.
            File pdf = new File("docs/LeiauteDOCINT_v2.0.0.pdf");
            // Desktop.open hands the file to the operating system's default viewer for PDFs.
            Desktop.getDesktop().open(pdf);
        } catch (Exception ex) {
            // Any failure, such as an unsupported desktop, a missing file or no associated viewer,
            // is caught and shown as a message with the exception text. The dialog has no parent
            // frame.
            JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
        }
    }// GEN-LAST:event_menuItemLayoutDoacoesInternetActionPerformed

    /**
     * Exporting needs this filing closed, so the user must confirm first. A No answer or closing
     * the dialog returns without any change.
     */
    private void menuItemExportarPrestacaoContaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemExportarPrestacaoContaActionPerformed
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("Para exportar a entrega, é necessário fechar esta prestação de contas.\n");
        mensagem.append("Deseja fechar?");

        int resposta = JOptionPane.showConfirmDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == JOptionPane.YES_OPTION) {
            // Disposes this main frame before the export screen opens. That screen is created with
            // a null owner, so it does not depend on the disposed frame.
            dispose();
            TelaGerarPrestacaoConta telaGerarPrestacaoConta = new TelaGerarPrestacaoConta(null, false,
                    TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);
            // The export screen runs in EXPORTAR_COPIA_SEGURANCA mode of TipoGeracaoEnum.
            telaGerarPrestacaoConta.setVisible(true);
        }

    }// GEN-LAST:event_menuItemExportarPrestacaoContaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel conteiner;
    /**
     * Left-side host for PnlMenu, inside jScrollPane1.
     */
    private javax.swing.JPanel conteinerMenu;
    /**
     * Right-side content area, handed out by getConteinerTela.
     */
    private javax.swing.JPanel conteinerTela;
    /**
     * Header image panel that holds jPanel1 with the filer labels.
     */
    private br.jus.tse.sepel2.spce.componentes.painel.ImagePanel conteinerTopo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JLabel lblGeral;
    private javax.swing.JLabel lblIconeSistema;
    private javax.swing.JLabel lblImagemPrestador;
    private javax.swing.JLabel lblMunicipio;
    private javax.swing.JLabel lblNomePrestador;
    private javax.swing.JLabel lblNum_Partido;
    /**
     * Training banner, shown only in training mode.
     */
    private javax.swing.JLabel lblTreinamento;
    private javax.swing.JMenu menuAjuda;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu menuCandidato;
    private javax.swing.JMenu menuDespesas;
    private javax.swing.JMenuItem menuItemAdmFinanceiro;
    private javax.swing.JMenuItem menuItemComercBensRealEven;
    private javax.swing.JMenuItem menuItemConferirDados;
    private javax.swing.JMenuItem menuItemContasBancarias;
    private javax.swing.JMenuItem menuItemDemonstrativos;
    private javax.swing.JMenuItem menuItemDespesas;
    private javax.swing.JMenuItem menuItemDespesasDoacoes;
    private javax.swing.JMenuItem menuItemDoacoes;
    /**
     * Its visibility is set in several places: enableMenuGerarEnviarPrestacao,
     * desabilitaEnvioPrestacaoFinal and the end of configuraTela.
     */
    private javax.swing.JMenuItem menuItemEnviarPrestacaoContas;
    private javax.swing.JMenuItem menuItemExportarPrestacaoConta;
    private javax.swing.JMenuItem menuItemFechar;
    private javax.swing.JMenuItem menuItemGerarPrestacaoContas;
    private javax.swing.JMenuItem menuItemImportarDoacoesInternet;
    private javax.swing.JMenuItem menuItemImpressaoRecibos;
    private javax.swing.JMenuItem menuItemLayoutDoacoesInternet;
    private javax.swing.JMenuItem menuItemManual;
    private javax.swing.JMenuItem menuItemMovimentacao;
    private javax.swing.JMenuItem menuItemQualificacao;
    private javax.swing.JMenuItem menuItemRendAppFinanc;
    private javax.swing.JMenuItem menuItemResumoFinanceiro;
    private javax.swing.JMenuItem menuItemSairSistema;
    private javax.swing.JMenuItem menuItemSobre;
    private javax.swing.JMenuItem menuItemTrocarModulo;
    private javax.swing.JMenu menuManutencao;
    private javax.swing.JMenuItem menuManutencaoCadastroPessoa;
    private javax.swing.JMenu menuOutrasOpcoes;
    private javax.swing.JMenu menuReceitas;
    private javax.swing.JMenu menuRecibosEleitorais;
    /**
     * Follows the Gerar/Enviar flag in enableMenuGerarEnviarPrestacao.
     */
    private JPopupMenu.Separator separadorOutrasOpcoes;
    /**
     * Separator above Export in the Manutenção menu. It also follows the Gerar/Enviar flag.
     */
    private JPopupMenu.Separator separadorPrestacaoConta;
    // End of variables declaration//GEN-END:variables

    public JMenuItem getMenuItemQualificacao() {
        // Exposes the Qualificação item so that code outside this frame can reach it.
        return menuItemQualificacao;
    }

    /**
     * Every call, even one that only wants to read the panel, first runs
     * TelaAlienacaoBens.fecharTelaAlienacaoBens(), so fetching the content area has that side
     * effect.
     */
    public JPanel getConteinerTela() {
        
        TelaAlienacaoBens.fecharTelaAlienacaoBens();
        
        return conteinerTela;
    }

    /**
     * Returns null if called before configuraTela has run addMenuLateral.
     */
    public PnlMenu getPnlMenu() {
        return pnlMenu;
    }

}
