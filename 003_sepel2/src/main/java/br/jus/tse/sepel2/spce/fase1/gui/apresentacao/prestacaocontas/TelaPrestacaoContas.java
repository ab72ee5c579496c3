/*
 * Builds the Swing panel from which a prestador generates, sends and exports to media the current
 * prestação de contas. It shows three tabs between a title bar and a shared bottom button bar. The
 * constructor first creates and lays out every component in initComponents. It then reads the
 * static PrestadorSession and the ConfiguracoesPropertyReader singleton to decide which buttons
 * are visible or enabled and what the title bar, buttons and tabs say. Most buttons hand their
 * work to action objects; only the send button's handler, defined here, opens
 * TelaEnvioPrestacaoConta with the stored TelaPrincipal. The setup steps must run in the
 * constructor's order, because later steps read fields that earlier ones assign.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.prestacaocontas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.CompactarComprovantesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.ImprimirTodosDemonstrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta.AbrirTelaGerarPrestacaoContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

/**
 * The panel is its own root container: initComponents installs a GroupLayout on this panel with
 * the title bar on top, the tabbed pane in the middle and pnlBotoesSalvarFechar at the bottom.
 */
public class TelaPrestacaoContas extends JPanel {

    /**
     * Singleton configuration reader consulted by the constructor and by
     * configurarBotaoGerarPrestacao through isCliente and isServidor. habilitarBtnGerarMidia uses
     * the reader held by PrestadorSession instead of this one.
     */
    private final ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
    /**
     * Not created by initComponents. configuraBotaoImprimir points it at the bottom bar's Excluir
     * button, so it is null until that method runs.
     */
    private JButton btnImprimir;
    private static final long serialVersionUID = 6096719803440158911L;
    /** Apensa por dependência */
    private final TelaPrincipal telaPrincial;
    private JPanel abaEnviar;
    private JPanel abaGerar;
    private JPanel abaMidia;
    /**
     * Tabs are added in a fixed order: Gerar at index 0, Enviar at index 1, mídia at index 2.
     * configuraLabelEnvio renames tabs by these indexes.
     */
    private JTabbedPane abasPrestacaoContas;
    private BtnPadrao btnEnviarPrestacaoContas;
    private BtnPadrao btnGerarMidiaPrestacaoConta;
    private BtnPadrao btnGerarPrestacaoConta;
    private BtnPadrao btnReciboEntrega;
    /**
     * Scrolled content of the Gerar tab: the button strip abaGerar over the instruction panel
     * plnTextoGerar.
     */
    private JPanel conteinerPrestacaoContas;
    /**
     * Scrolled content of the Enviar tab: the strip abaEnviar over the instruction panel
     * plnTextoEnviar.
     */
    private JPanel conteinerReceitas;
    /**
     * The numbered labels carry no meaning in their names. Each one's role comes only from the
     * text and layout position that initComponents gives it.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Content of the third (mídia) tab. It is added to the tabs directly, without a scroll pane.
     */
    private JPanel jPanel1;
    private JPanel plnTextoEnviar;
    private JPanel plnTextoGerar;
    private JPanel plnTextoMidia;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Scroll pane that forms the Enviar tab.
     */
    private JScrollPane scrollDRD;
    /**
     * Scroll pane that forms the Gerar tab.
     */
    private JScrollPane scrollDemonstrativos;

    /** 
     * Cria a tela de prestação de contas.
     * @param telaPrincipal a tela principal apensa por dependencia
     */
    public TelaPrestacaoContas(TelaPrincipal telaPrincipal) {
        // Must run first. Every component field is null until initComponents creates it, and each
        // later call in this constructor dereferences those fields.
        this.initComponents();
        //Desabilita os botões padrões não paraveis para essa classe
        this.pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
        this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        this.pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
        // FecharAction receives the TelaPrincipal passed to this constructor. Fechar keeps its
        // original role, unlike Excluir, which is repurposed.
        this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(null, telaPrincipal));
        // The Extrato button stays visible either way. It is clickable only when the configuration
        // reader reports that this installation is not a cliente.
        this.btnReciboEntrega.setEnabled(!h2ServerPropertyReader.isCliente());
        this.configuraNavegacao();
        // Must precede addActionListener below, which attaches the print action through
        // btnImprimir. Before this call that field is still null.
        this.configuraBotaoImprimir();
        this.configurarBotaoGerarPrestacao();
        // Stored for btnEnviarPrestacaoContasActionPerformed. The listener wiring on the next line
        // uses the parameter directly, so assigning the field this late does not affect it.
        this.telaPrincial = telaPrincipal;
        // Resolves to the private overload declared in this class, not to a Swing method.
        // Afterwards btnGerarPrestacaoConta and btnGerarMidiaPrestacaoConta each carry two action
        // listeners: the inline one from initComponents and the action object added here.
        this.addActionListener(telaPrincipal);
        // Throws a RuntimeException if the comprovantes service is not registered, which aborts
        // construction of the whole panel.
        this.habilitarBtnGerarMidia();
        // Runs last, so the session-dependent captions overwrite the Prestação de Contas defaults
        // that initComponents set on the buttons and tabs.
        this.configuraLabelEnvio();
    }
    
    /**
     * Método responsável por configurar os labels relativo ao tipo de prestacao de contas
     */
    private void configuraLabelEnvio(){
        
        // With no current prestador, or no entrega, in the session nothing changes and the
        // initComponents captions remain. Example: an entrega that is neither final nor parcial
        // gets Regularização da Omissão captions if its type is REGULARIZACAO_OMISSAO, otherwise
        // Relatório Financeiro. A final or parcial entrega gets Prestação de Contas.
        if(PrestadorSession.getPrestadorContaAtual()!=null && PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao()!=null){
            // Each PrestadorSession getter is called again on every use. The captions reflect the
            // session state at construction time, since this method is called only from the
            // constructor.
            if(!PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isFinal() && !PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isParcial()){
                // equals is called on the enum constant, so an entrega with a null type falls into
                // the Relatório Financeiro branch instead of throwing.
                if(TipoEntregaEnum.REGULARIZACAO_OMISSAO.equals(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().getTipoEntrega())){
                    this.btnGerarPrestacaoConta.setText("Gerar Regularização da Omissão");
                    this.btnGerarPrestacaoConta.setToolTipText("Gerar Regularização da Omissão");
                    this.btnEnviarPrestacaoContas.setText("Enviar Regularização da Omissão");
                    this.btnEnviarPrestacaoContas.setToolTipText("Enviar Regularização da Omissão");
                    // Index 0 is the Gerar tab and index 1 the Enviar tab, following the order of
                    // the addTab calls in initComponents. The mídia tab at index 2 keeps its
                    // caption in every branch.
                    this.abasPrestacaoContas.setTitleAt(0, "Gerar - Regularização da Omissão");
                    this.abasPrestacaoContas.setToolTipTextAt(0, "Gerar - Regularização da Omissão");
                    this.abasPrestacaoContas.setTitleAt(1, "Enviar - Regularização da Omissão");
                    this.abasPrestacaoContas.setToolTipTextAt(1, "Enviar - Regularização da Omissão");
                } else {
                    // Reached for a non-final, non-parcial entrega of any type other than
                    // REGULARIZACAO_OMISSAO, including a null type.
                    this.btnGerarPrestacaoConta.setText("Gerar Relatório Financeiro");
                    this.btnGerarPrestacaoConta.setToolTipText("Gerar Relatório Financeiro");
                    this.btnEnviarPrestacaoContas.setText("Enviar Relatório Financeiro");
                    this.btnEnviarPrestacaoContas.setToolTipText("Enviar Relatório Financeiro");
                    this.abasPrestacaoContas.setTitleAt(0, "Gerar - Relatório Financeiro");
                    this.abasPrestacaoContas.setToolTipTextAt(0, "Gerar - Relatório Financeiro");
                    this.abasPrestacaoContas.setTitleAt(1, "Enviar - Relatório Financeiro");
                    this.abasPrestacaoContas.setToolTipTextAt(1, "Enviar - Relatório Financeiro");
                }
            } else {
                // Reached when the entrega is final or parcial. It repeats the captions
                // initComponents already gave the buttons and tabs, and adds matching tooltips.
                this.btnGerarPrestacaoConta.setText("Gerar Prestação de Contas");
                this.btnGerarPrestacaoConta.setToolTipText("Gerar Prestação de Contas");
                this.btnEnviarPrestacaoContas.setText("Enviar Prestação de Contas");
                this.btnEnviarPrestacaoContas.setToolTipText("Enviar Prestação de Contas");
                this.abasPrestacaoContas.setTitleAt(0, "Gerar - Prestação de Contas");
                this.abasPrestacaoContas.setToolTipTextAt(0, "Gerar - Prestação de Contas");
                this.abasPrestacaoContas.setTitleAt(1, "Enviar - Prestação de Contas");
                this.abasPrestacaoContas.setToolTipTextAt(1, "Enviar - Prestação de Contas");
            }
            
        }
        
    }

    /**
     * Método responsável pelo habilitação do botão gerar mídia. 
     */
    private void habilitarBtnGerarMidia() {
        try {
            // Disabled first, so the button ends up enabled only when the check below reports a
            // valid result. Any other outcome leaves it off.
            this.btnGerarMidiaPrestacaoConta.setEnabled(false);
            // Looked up from the service locator on each call rather than kept in a field. A
            // missing registration surfaces as ServicoNaoLocalizadoException.
            GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes)
                    ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);
            // The check receives the current prestador and the session's property reader. Only a
            // result whose isValido is true turns the media button on.
            if(geradorArquivo.isHabilitarFuncionalidadeComprovantes(PrestadorSession.getPrestadorContaAtual(), PrestadorSession.getH2ServerPropertyReader()).isValido()) {
                this.btnGerarMidiaPrestacaoConta.setEnabled(true);
            }
        } catch (ServicoNaoLocalizadoException ex) {
            // A missing service is rethrown unchecked. The constructor then fails instead of
            // showing the panel with the media button disabled.
            throw new RuntimeException(ex);
        }
    }

    /** 
     * Método responsável por configurar o nome de navegação da tela. 
     */
    private void configuraNavegacao() {
        // Sets the breadcrumb title for the three prestador types handled. Any other type, or a
        // null one, leaves the title as PnlBarraPreta set it. Comparing from the constant side
        // keeps a null type from throwing.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Enviar Prestação de Contas");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            this.pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Enviar Prestação de Contas");
        } else if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())){
            this.pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Enviar Prestação de Contas");
        }
    }

    
    /**
     * Método responsável pela configuração da visibilidade do botão gerar Prestação de Contas
     */
     private void configurarBotaoGerarPrestacao() {
         // Unlike configuraNavegacao, equals is called on the session value, so a null prestador
         // type throws NullPointerException during construction. A comitê financeiro hides the
         // gerar button regardless of configuration.
         if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            this.btnGerarPrestacaoConta.setVisible(false);
        } else if (h2ServerPropertyReader.isCliente()) {
            // In this branch isCliente() is true, so the argument evaluates to false and the
            // button is hidden.
            this.btnGerarPrestacaoConta.setVisible(!h2ServerPropertyReader.isCliente());
        } else {
            // Here isCliente() is false, so the left operand is true and the button is visible
            // whatever isServidor() returns. Example: isCliente false and isServidor true still
            // gives visible.
            this.btnGerarPrestacaoConta.setVisible(!h2ServerPropertyReader.isCliente() || !h2ServerPropertyReader.isServidor());
        }
    }

    /**
     * Método responsável por configurar o botão imprimir.
     */
    private void configuraBotaoImprimir() {
        // Reuses the shared bottom bar's Excluir button instead of adding a new one. Its
        // visibility is switched back on after the constructor hid it.
        this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(true);
        this.pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir Todos");
        // getResource returns null when the image is missing from the classpath, and ImageIcon's
        // URL constructor then throws, so every icon path in this class must exist as a resource.
        this.pnlBotoesSalvarFechar.getBtnExcluir().setIcon(new ImageIcon(getClass().getResource("/imagens/imprimir.png")));
        // Just a second reference to the same button. addActionListener attaches the print action
        // through it.
        this.btnImprimir = this.pnlBotoesSalvarFechar.getBtnExcluir();
    }
  
    /**
     * Método responsável por inicializar os listeners das funcionalidades da tela.
     * @param telaPrincipal
     */
    private void addActionListener(TelaPrincipal telaPrincipal) {
        // ImprimirTodosDemonstrativosAction takes no constructor argument, unlike the actions
        // below that receive telaPrincipal.
        this.btnImprimir.addActionListener(new ImprimirTodosDemonstrativosAction());
        // The gerar button's working listener. The inline listener from initComponents only calls
        // an empty method.
        this.btnGerarPrestacaoConta.addActionListener(new AbrirTelaGerarPrestacaoContaAction(telaPrincipal));
        // Attached before habilitarBtnGerarMidia decides the enabled state. Swing does not fire
        // action events from a disabled button, so this action runs only when that check enabled
        // it.
        this.btnGerarMidiaPrestacaoConta.addActionListener(new CompactarComprovantesAction(telaPrincipal));
        // The recibo button receives this listener even when the constructor disabled it for
        // cliente installations, where it then never fires.
        this.btnReciboEntrega.addActionListener(new AbrirDialogoImpressaoRecibo());
    }

    /** 
     * This method is called from within the constructor to initialize the form. 
     */
    private void initComponents() {
        // Creates every component up front. The configuration and GroupLayout code that follows
        // references components across several panels, so each must exist before it is configured
        // or laid out.
        this.pnlBarraTitulo = new PnlBarraPreta();
        this.abasPrestacaoContas = new JTabbedPane();
        this.scrollDemonstrativos = new JScrollPane();
        this.conteinerPrestacaoContas = new JPanel();
        this.abaGerar = new JPanel();
        this.btnGerarPrestacaoConta = new BtnPadrao();
        this.btnReciboEntrega = new BtnPadrao();
        this.plnTextoGerar = new JPanel();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jLabel5 = new JLabel();
        this.jLabel6 = new JLabel();
        this.jLabel7 = new JLabel();
        this.jLabel8 = new JLabel();
        this.jLabel9 = new JLabel();
        this.jLabel10 = new JLabel();
        this.jLabel11 = new JLabel();
        this.jLabel12 = new JLabel();
        this.jLabel13 = new JLabel();
        this.jLabel14 = new JLabel();
        this.jLabel15 = new JLabel();
        this.jLabel16 = new JLabel();
        this.jLabel17 = new JLabel();
        this.jLabel31 = new JLabel();
        this.jLabel32 = new JLabel();
        this.jLabel33 = new JLabel();
        this.jLabel35 = new JLabel();
        this.scrollDRD = new JScrollPane();
        this.conteinerReceitas = new JPanel();
        this.abaEnviar = new JPanel();
        this.btnEnviarPrestacaoContas = new BtnPadrao();
        this.plnTextoEnviar = new JPanel();
        this.jLabel18 = new JLabel();
        this.jLabel19 = new JLabel();
        this.jLabel20 = new JLabel();
        this.jPanel1 = new JPanel();
        this.abaMidia = new JPanel();
        this.btnGerarMidiaPrestacaoConta = new BtnPadrao();
        this.plnTextoMidia = new JPanel();
        this.jLabel21 = new JLabel();
        this.jLabel22 = new JLabel();
        this.jLabel23 = new JLabel();
        this.jLabel24 = new JLabel();
        this.jLabel25 = new JLabel();
        this.jLabel26 = new JLabel();
        this.jLabel27 = new JLabel();
        this.jLabel28 = new JLabel();
        this.jLabel29 = new JLabel();
        this.jLabel30 = new JLabel();
        this.jLabel34 = new JLabel();
        this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        // White background and a preferred size of 780 by 620 pixels for the whole screen.
        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(780, 620));
        // 22 is ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, so the Gerar tab shows a vertical
        // bar even when its content fits.
        this.scrollDemonstrativos.setVerticalScrollBarPolicy(22);
        this.scrollDemonstrativos.setAutoscrolls(true);
        this.conteinerPrestacaoContas.setBackground(new Color(255, 255, 255));
        this.conteinerPrestacaoContas.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // Fixed preferred size for the Gerar tab's scrolled content, overriding the size its
        // GroupLayout would otherwise report.
        this.conteinerPrestacaoContas.setPreferredSize(new Dimension(700, 125));
        this.abaGerar.setBackground(new Color(234, 234, 251));
        this.abaGerar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.abaGerar.setPreferredSize(new Dimension(746, 130));
        this.btnGerarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_prestacao_conta.png")));
        this.btnGerarPrestacaoConta.setText("Gerar Prestação de Contas");
        // Minimum, preferred and maximum are all 220 by 100, so layouts keep the button at exactly
        // that size. The other large buttons repeat this pattern.
        this.btnGerarPrestacaoConta.setMaximumSize(new Dimension(220, 100));
        this.btnGerarPrestacaoConta.setMinimumSize(new Dimension(220, 100));
        this.btnGerarPrestacaoConta.setPreferredSize(new Dimension(220, 100));
        // Shadow variant shown only while the button is in the selected state.
        this.btnGerarPrestacaoConta.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_prestacao_conta_shadow.png")));
        // Hover events go to the two handlers near the end of the class, which set the button's
        // plain icon.
        this.btnGerarPrestacaoConta.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                btnGerarPrestacaoContaMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                btnGerarPrestacaoContaMouseEntered(evt);
            }
        });
        // This inline listener calls an empty method. The gerar action itself is added later by
        // addActionListener.
        this.btnGerarPrestacaoConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarPrestacaoContaActionPerformed(evt);
            }
        });
        this.btnReciboEntrega.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
        this.btnReciboEntrega.setText("Extrato da Prestação de Contas");
        this.btnReciboEntrega.setMaximumSize(new Dimension(220, 100));
        this.btnReciboEntrega.setMinimumSize(new Dimension(220, 100));
        this.btnReciboEntrega.setPreferredSize(new Dimension(220, 100));
        this.btnReciboEntrega.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
        // The recibo button also gets a mouseClicked hook. All three of its mouse hooks point at
        // empty methods.
        this.btnReciboEntrega.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                btnReciboEntregaMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                btnReciboEntregaMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                btnReciboEntregaMouseExited(evt);
            }
        });
        // Calls an empty method. The recibo click is handled by the AbrirDialogoImpressaoRecibo
        // listener added in addActionListener.
        this.btnReciboEntrega.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReciboEntregaActionPerformed(evt);
            }
        });
        // Gerar strip: both buttons in one row at preferred width, after gaps of 33 and 34 pixels.
        // In these calls -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
        // Short.MAX_VALUE, which lets the trailing gap absorb extra width.
        GroupLayout abaGerarLayout = new GroupLayout(this.abaGerar);
        this.abaGerar.setLayout(abaGerarLayout);
        abaGerarLayout.setHorizontalGroup(
            abaGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaGerarLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(this.btnGerarPrestacaoConta, -2, -1, -2)
                .addGap(34, 34, 34)
                .addComponent(this.btnReciboEntrega, -2, -1, -2)
                .addContainerGap(-1, 32767))
        );
        // Vertically both buttons sit 100 pixels tall below a 19-pixel gap. The inner group aligns
        // them on the trailing edge, with the gerar button overriding to leading.
        abaGerarLayout.setVerticalGroup(
            abaGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, abaGerarLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(abaGerarLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.btnReciboEntrega, -2, 100, -2)
                    .addComponent(this.btnGerarPrestacaoConta, GroupLayout.Alignment.LEADING, -2, 100, -2))
                .addContainerGap())
        );
        // White instruction panel under the Gerar strip, bordered in the same light blue as the
        // strip.
        this.plnTextoGerar.setBackground(new Color(255, 255, 255));
        this.plnTextoGerar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.plnTextoGerar.setPreferredSize(new Dimension(746, 127));
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. Headings use bold 18 point in blue, items
        // plain 14 point, and item numbers bold 14 point.
        this.jLabel1.setFont(new Font("Arial", 1, 18));
        this.jLabel1.setForeground(new Color(0, 153, 204));
        this.jLabel1.setText("Para Gerar é necessário:");
        this.jLabel2.setFont(new Font("Arial", 0, 14));
        this.jLabel2.setText("Verificar todas as pendências existentes no menu OUTRAS OPÇÕES > Conferir Dados.");
        this.jLabel3.setFont(new Font("Arial", 0, 14));
        this.jLabel3.setText("Preencher as informações obrigatórias de Qualificação do Prestador de Contas.");
        this.jLabel4.setFont(new Font("Arial", 0, 14));
        this.jLabel4.setText("Preencher as informações obrigatórias do Vice/Suplente, se pertinente e existente.");
        this.jLabel5.setFont(new Font("Arial", 0, 14));
        this.jLabel5.setText("Preencher as informações dos Representantes, quando constituído:");
        this.jLabel6.setFont(new Font("Arial", 0, 14));
        // Ends in a comma because the sentence continues on jLabel32, which the vertical layout
        // places on the next line.
        this.jLabel6.setText("Preencher as informações obrigatórias do(s) Recibo(s) Eleitoral(is) de Campanha,");
        this.jLabel7.setFont(new Font("Arial", 0, 14));
        this.jLabel7.setText("Preencher as informações obrigatórias da(s) Conta(s) Bancária(s) de Campanha.");
        this.jLabel8.setFont(new Font("Arial", 0, 14));
        this.jLabel8.setText("Preencher as informações obrigatórias da(s) Conta(s) Bancária(s) de Sobra de Campanha,");
        this.jLabel9.setFont(new Font("Arial", 0, 14));
        this.jLabel9.setText("Preencher as informações de Receita(s) e Despesa(s), se pertinente e existente.");
        // jLabel10 to jLabel17 hold the item numbers 1. to 8. Each is paired with its text label
        // by a baseline group in the vertical layout.
        this.jLabel10.setFont(new Font("Arial", 1, 14));
        this.jLabel10.setText("1.");
        this.jLabel11.setFont(new Font("Arial", 1, 14));
        this.jLabel11.setText("2.");
        this.jLabel12.setFont(new Font("Arial", 1, 14));
        this.jLabel12.setText("3.");
        this.jLabel13.setFont(new Font("Arial", 1, 14));
        this.jLabel13.setText("4.");
        this.jLabel14.setFont(new Font("Arial", 1, 14));
        this.jLabel14.setText("5.");
        this.jLabel15.setFont(new Font("Arial", 1, 14));
        this.jLabel15.setText("6.");
        this.jLabel16.setFont(new Font("Arial", 1, 14));
        this.jLabel16.setText("7.");
        this.jLabel17.setFont(new Font("Arial", 1, 14));
        this.jLabel17.setText("8.");
        // jLabel31 and jLabel35 list the representatives under item 4, while jLabel32 and jLabel33
        // finish items 5 and 7. None of these has a number label.
        this.jLabel31.setFont(new Font("Arial", 0, 14));
        this.jLabel31.setText("- Para Candidato: Administrador Financeiro, Advogado e Contabilista;");
        this.jLabel32.setFont(new Font("Arial", 0, 14));
        this.jLabel32.setText("se pertinente e existente.");
        this.jLabel33.setFont(new Font("Arial", 0, 14));
        this.jLabel33.setText("se pertinente e existente.");
        this.jLabel35.setFont(new Font("Arial", 0, 14));
        this.jLabel35.setText("- Para Direção Partidária: Presidente, Tesoureiro, Advogado, Contabilista e outros;");
        // Horizontally there are three overlapping rows: the title, items 1 to 4 indented 18
        // pixels, and items 5 to 8 indented 19 pixels. Number labels are fixed at 17 pixels wide,
        // and some text labels are fixed at 675, 666 or 638 pixels.
        GroupLayout plnTextoGerarLayout = new GroupLayout(this.plnTextoGerar);
        this.plnTextoGerar.setLayout(plnTextoGerarLayout);
        plnTextoGerarLayout.setHorizontalGroup(
            plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoGerarLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel10, -2, 17, -2)
                    .addComponent(this.jLabel11, -2, 17, -2)
                    .addComponent(this.jLabel12, -2, 17, -2)
                    .addComponent(this.jLabel13, -2, 17, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel2, -1, -1, 32767)
                    .addComponent(this.jLabel3, -2, 675, -2)
                    .addComponent(this.jLabel4, -1, -1, 32767)
                    .addComponent(this.jLabel5, -1, -1, 32767)
                    .addComponent(this.jLabel31, -1, -1, 32767)
                    .addComponent(this.jLabel35, -1, -1, 32767))
                .addContainerGap(-1, 32767))
            .addGroup(plnTextoGerarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel1, -1, -1, 32767)
                .addGap(71, 71, 71))
            .addGroup(plnTextoGerarLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel14, -2, 17, -2)
                    .addComponent(this.jLabel15, -2, 17, -2)
                    .addComponent(this.jLabel16, -2, 17, -2)
                    .addComponent(this.jLabel17, -2, 17, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel7, -2, 666, -2)
                    .addComponent(this.jLabel9)
                    .addComponent(this.jLabel8, -2, 666, -2)
                    .addComponent(this.jLabel33, -2, 638, -2)
                    .addComponent(this.jLabel32)
                    .addComponent(this.jLabel6))
                .addGap(20, 20, 20))
        );
        // The vertical sequence fixes the reading order. Each numbered item is a BASELINE group so
        // number and text share a baseline, and each continuation line is placed alone right after
        // its item.
        plnTextoGerarLayout.setVerticalGroup(
            plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoGerarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel2)
                    .addComponent(this.jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel3)
                    .addComponent(this.jLabel11))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel4)
                    .addComponent(this.jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel5)
                    .addComponent(this.jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel31)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel35)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel6)
                    .addComponent(this.jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel32)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel7)
                    .addComponent(this.jLabel15))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel8)
                    .addComponent(this.jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel33)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(plnTextoGerarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel9)
                    .addComponent(this.jLabel17))
                .addGap(22, 22, 22))
        );
        // Stacks the Gerar strip above the instruction panel. Both prefer 723 pixels wide and may
        // stretch. The instruction panel cannot shrink below its preferred width because its
        // minimum is PREFERRED_SIZE.
        GroupLayout conteinerPrestacaoContasLayout = new GroupLayout(this.conteinerPrestacaoContas);
        this.conteinerPrestacaoContas.setLayout(conteinerPrestacaoContasLayout);
        conteinerPrestacaoContasLayout.setHorizontalGroup(
            conteinerPrestacaoContasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPrestacaoContasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPrestacaoContasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.abaGerar, -1, 723, 32767)
                    .addComponent(this.plnTextoGerar, -2, 723, 32767))
                .addContainerGap())
        );
        // The strip keeps its preferred height, while the instruction panel prefers 334 pixels and
        // takes any extra height.
        conteinerPrestacaoContasLayout.setVerticalGroup(
            conteinerPrestacaoContasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPrestacaoContasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.abaGerar, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.plnTextoGerar, -1, 334, 32767)
                .addContainerGap())
        );
        // The scroll pane wrapping this container becomes the first tab, index 0, which
        // configuraLabelEnvio relies on.
        this.scrollDemonstrativos.setViewportView(this.conteinerPrestacaoContas);
        this.abasPrestacaoContas.addTab("Gerar - Prestação de Contas", this.scrollDemonstrativos);
        // 21 is VERTICAL_SCROLLBAR_NEVER, so the Enviar tab never shows a vertical scroll bar,
        // unlike the Gerar tab.
        this.scrollDRD.setVerticalScrollBarPolicy(21);
        this.conteinerReceitas.setBackground(new Color(255, 255, 255));
        this.conteinerReceitas.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.conteinerReceitas.setPreferredSize(new Dimension(700, 125));
        this.abaEnviar.setBackground(new Color(234, 234, 251));
        this.abaEnviar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // Height capped at 130 pixels while the width may grow without limit.
        this.abaEnviar.setMaximumSize(new Dimension(32767, 130));
        this.abaEnviar.setPreferredSize(new Dimension(760, 130));
        this.btnEnviarPrestacaoContas.setIcon(new ImageIcon(getClass().getResource("/imagens/enviar_pc_folder.png")));
        this.btnEnviarPrestacaoContas.setText("Enviar Prestação de Contas");
        this.btnEnviarPrestacaoContas.setMaximumSize(new Dimension(220, 100));
        this.btnEnviarPrestacaoContas.setMinimumSize(new Dimension(220, 100));
        this.btnEnviarPrestacaoContas.setPreferredSize(new Dimension(220, 100));
        this.btnEnviarPrestacaoContas.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/enviar_pc_folder_shadown.png")));
        // 0 is SwingConstants.CENTER, centering the icon and text vertically inside the button.
        this.btnEnviarPrestacaoContas.setVerticalAlignment(0);
        this.btnEnviarPrestacaoContas.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                btnEnviarPrestacaoContasMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                btnEnviarPrestacaoContasMouseEntered(evt);
            }
        });
        // The send button is handled entirely inside this class: the handler opens
        // TelaEnvioPrestacaoConta.
        this.btnEnviarPrestacaoContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEnviarPrestacaoContasActionPerformed(evt);
            }
        });
        // Enviar strip: a single fixed-size button 33 pixels from the left. A flexible bottom gap
        // of at least 16 pixels pushes it toward the bottom edge.
        GroupLayout abaEnviarLayout = new GroupLayout(this.abaEnviar);
        this.abaEnviar.setLayout(abaEnviarLayout);
        abaEnviarLayout.setHorizontalGroup(
            abaEnviarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaEnviarLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(this.btnEnviarPrestacaoContas, -2, -1, -2)
                .addContainerGap(-1, 32767))
        );
        abaEnviarLayout.setVerticalGroup(
            abaEnviarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, abaEnviarLayout.createSequentialGroup()
                .addContainerGap(16, 32767)
                .addComponent(this.btnEnviarPrestacaoContas, -2, 100, -2)
                .addContainerGap())
        );
        this.plnTextoEnviar.setBackground(new Color(255, 255, 255));
        this.plnTextoEnviar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.jLabel18.setFont(new Font("Arial", 1, 18));
        this.jLabel18.setForeground(new Color(0, 153, 204));
        this.jLabel18.setText("Para Enviar é necessário:");
        this.jLabel19.setFont(new Font("Arial", 1, 14));
        this.jLabel19.setText("1.");
        this.jLabel20.setFont(new Font("Arial", 0, 14));
        // The single Enviar prerequisite names all three delivery kinds that configuraLabelEnvio
        // can show on the buttons.
        this.jLabel20.setText("Gerar a prestação de contas, relatório financeiro ou regularização da omissão.");
        GroupLayout plnTextoEnviarLayout = new GroupLayout(this.plnTextoEnviar);
        this.plnTextoEnviar.setLayout(plnTextoEnviarLayout);
        plnTextoEnviarLayout.setHorizontalGroup(
            plnTextoEnviarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoEnviarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel18)
                .addContainerGap(-1, 32767))
            .addGroup(plnTextoEnviarLayout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addComponent(this.jLabel19, -2, 17, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jLabel20, -1, -1, 32767)
                .addContainerGap())
        );
        // A trailing gap of at least 274 pixels keeps the short text at the top of the panel while
        // still filling its height.
        plnTextoEnviarLayout.setVerticalGroup(
            plnTextoEnviarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoEnviarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel18)
                .addGap(18, 18, 18)
                .addGroup(plnTextoEnviarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel20)
                    .addComponent(this.jLabel19))
                .addContainerGap(274, 32767))
        );
        // Stacks the Enviar strip over its instruction panel with a 26-pixel gap. Both stretch to
        // the width, and the text panel takes the extra height.
        GroupLayout conteinerReceitasLayout = new GroupLayout(this.conteinerReceitas);
        this.conteinerReceitas.setLayout(conteinerReceitasLayout);
        conteinerReceitasLayout.setHorizontalGroup(
            conteinerReceitasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerReceitasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.plnTextoEnviar, -1, -1, 32767)
                    .addComponent(this.abaEnviar, -1, 724, 32767))
                .addContainerGap())
        );
        conteinerReceitasLayout.setVerticalGroup(
            conteinerReceitasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.abaEnviar, -2, -1, -2)
                .addGap(26, 26, 26)
                .addComponent(this.plnTextoEnviar, -1, -1, 32767)
                .addContainerGap())
        );
        // Added second, which gives the Enviar tab index 1.
        this.scrollDRD.setViewportView(this.conteinerReceitas);
        this.abasPrestacaoContas.addTab("Enviar - Prestação de Contas", this.scrollDRD);
        // Content of the third tab. Its styling matches the other two containers, but it is not
        // wrapped in a scroll pane.
        this.jPanel1.setBackground(new Color(255, 255, 255));
        this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.jPanel1.setPreferredSize(new Dimension(700, 125));
        this.abaMidia.setBackground(new Color(234, 234, 251));
        this.abaMidia.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.abaMidia.setMaximumSize(new Dimension(32767, 130));
        this.abaMidia.setPreferredSize(new Dimension(746, 130));
        // Shares the fixed 220 by 100 size and shadow selected-icon pattern of the other large
        // buttons.
        this.btnGerarMidiaPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_exportar.png")));
        this.btnGerarMidiaPrestacaoConta.setText("Gerar mídia");
        this.btnGerarMidiaPrestacaoConta.setMaximumSize(new Dimension(220, 100));
        this.btnGerarMidiaPrestacaoConta.setMinimumSize(new Dimension(220, 100));
        this.btnGerarMidiaPrestacaoConta.setPreferredSize(new Dimension(220, 100));
        this.btnGerarMidiaPrestacaoConta.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_exportar_shadown.png")));
        this.btnGerarMidiaPrestacaoConta.setVerticalAlignment(0);
        this.btnGerarMidiaPrestacaoConta.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                btnGerarMidiaPrestacaoContaMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                btnGerarMidiaPrestacaoContaMouseEntered(evt);
            }
        });
        this.btnGerarMidiaPrestacaoConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarMidiaPrestacaoContaActionPerformed(evt);
            }
        });
        GroupLayout abaMidiaLayout = new GroupLayout(this.abaMidia);
        this.abaMidia.setLayout(abaMidiaLayout);
        // The media button sits 32 pixels from the left. The trailing container gap prefers 903
        // pixels and may grow.
        abaMidiaLayout.setHorizontalGroup(
            abaMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaMidiaLayout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addComponent(this.btnGerarMidiaPrestacaoConta, -2, -1, -2)
                .addContainerGap(903, 32767))
        );
        abaMidiaLayout.setVerticalGroup(
            abaMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, abaMidiaLayout.createSequentialGroup()
                .addContainerGap(16, 32767)
                .addComponent(this.btnGerarMidiaPrestacaoConta, -2, 100, -2)
                .addContainerGap())
        );
        this.plnTextoMidia.setBackground(new Color(255, 255, 255));
        this.plnTextoMidia.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        this.plnTextoMidia.setPreferredSize(new Dimension(746, 127));
        this.jLabel21.setFont(new Font("Arial", 1, 18));
        this.jLabel21.setForeground(new Color(0, 153, 204));
        // The heading is split across jLabel21, jLabel30 and jLabel34. The vertical layout gives
        // each line a fixed 22-pixel height.
        this.jLabel21.setText("Para Gerar a Mídia para a confirmação da entrega da prestação");
        this.jLabel22.setFont(new Font("Arial", 0, 14));
        this.jLabel22.setText("Indicar o local para a geração da mídia na máquina utilizada.");
        this.jLabel23.setFont(new Font("Arial", 1, 14));
        this.jLabel23.setText("1.");
        this.jLabel24.setFont(new Font("Arial", 0, 14));
        this.jLabel24.setText("Aguardar a geração do arquivo.");
        this.jLabel25.setFont(new Font("Arial", 1, 14));
        this.jLabel25.setText("2.");
        this.jLabel26.setFont(new Font("Arial", 0, 14));
        this.jLabel26.setText("Salvar em uma mídia de armazenamento externo o arquivo gerado no local informado.");
        this.jLabel27.setFont(new Font("Arial", 1, 14));
        this.jLabel27.setText("3.");
        this.jLabel28.setFont(new Font("Arial", 0, 14));
        this.jLabel28.setText("Realizar a entrega da mídia para a Justiça Eleitoral (TSE / TRE / Cartório Eleitoral responsável).");
        this.jLabel29.setFont(new Font("Arial", 1, 14));
        this.jLabel29.setText("4.");
        this.jLabel30.setFont(new Font("Arial", 1, 18));
        this.jLabel30.setForeground(new Color(0, 153, 204));
        this.jLabel30.setText("de contas do tipo Final, Retificadora de Parcial/Final ou Regularização");
        this.jLabel34.setFont(new Font("Arial", 1, 18));
        this.jLabel34.setForeground(new Color(0, 153, 204));
        this.jLabel34.setText("da Omissão é necessário:");
        GroupLayout plnTextoMidiaLayout = new GroupLayout(this.plnTextoMidia);
        this.plnTextoMidia.setLayout(plnTextoMidiaLayout);
        // Horizontally each numbered step is its own row of a 17-pixel number label plus text.
        // Step 4's text prefers 705 pixels. The three heading labels share one left-aligned
        // column.
        plnTextoMidiaLayout.setHorizontalGroup(
            plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                        .addComponent(this.jLabel29, -2, 17, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jLabel28, -1, 705, 32767))
                    .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                        .addComponent(this.jLabel27, -2, 17, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jLabel26, -1, -1, 32767))
                    .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                        .addComponent(this.jLabel25, -2, 17, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jLabel24, -1, -1, 32767))
                    .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                        .addComponent(this.jLabel23, -2, 17, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jLabel22, -1, -1, 32767))
                    .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                        .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.jLabel21)
                            .addComponent(this.jLabel30)
                            .addComponent(this.jLabel34))
                        .addGap(0, 19, 32767)))
                .addContainerGap())
        );
        // Vertically the three heading lines come first, then steps 1 to 4 as baseline groups 18
        // pixels apart, and a flexible bottom gap of at least 83 pixels.
        plnTextoMidiaLayout.setVerticalGroup(
            plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(plnTextoMidiaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel21, -2, 22, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel30, -2, 22, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel34, -2, 22, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel22)
                    .addComponent(this.jLabel23))
                .addGap(18, 18, 18)
                .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel24)
                    .addComponent(this.jLabel25))
                .addGap(18, 18, 18)
                .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel26)
                    .addComponent(this.jLabel27))
                .addGap(18, 18, 18)
                .addGroup(plnTextoMidiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel28)
                    .addComponent(this.jLabel29))
                .addContainerGap(83, 32767))
        );
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // abaMidia is laid out at a fixed 1157 pixels wide and plnTextoMidia at a fixed 754
        // pixels, both with PREFERRED_SIZE as minimum and maximum.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.abaMidia, -2, 1157, -2)
                    .addComponent(this.plnTextoMidia, -2, 754, -2))
                .addContainerGap(-1, 32767))
        );
        // The strip keeps its preferred height above a 31-pixel gap. The text panel prefers 309
        // pixels and takes the remaining height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.abaMidia, -2, -1, -2)
                .addGap(31, 31, 31)
                .addComponent(this.plnTextoMidia, -1, 309, 32767)
                .addContainerGap())
        );
        // Third tab, index 2. configuraLabelEnvio never renames it.
        this.abasPrestacaoContas.addTab("Gerar mídia para confirmação da entrega", this.jPanel1);
        // The bottom bar is given a minimum width of 334 and a preferred width of 420, both at 27
        // pixels tall.
        this.pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        this.pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));
        // Root layout on this panel. The title and bottom bars span the full width, while the
        // tabbed pane is inset by container gaps and prefers 768 pixels.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.pnlBarraTitulo, -2, 0, 32767)
            .addComponent(this.pnlBotoesSalvarFechar, -1, -1, 32767)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.abasPrestacaoContas, -2, 768, 32767)
                .addContainerGap())
        );
        // The title bar is fixed at 25 pixels and the bottom bar at 27, so all extra height goes
        // to the tabbed pane, which prefers 544.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(this.pnlBarraTitulo, -2, 25, -2)
                .addGap(18, 18, 18)
                .addComponent(this.abasPrestacaoContas, -1, 544, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.pnlBotoesSalvarFechar, -2, 27, -2))
        );
        // Sets the name that assistive technologies report for the tabbed pane. It differs from
        // every visible tab title.
        this.abasPrestacaoContas.getAccessibleContext().setAccessibleName("Encerramento");
    }

    
    /**
     * Handler for the send button. If the panel was built with a null TelaPrincipal the click does
     * nothing. Otherwise a new TelaEnvioPrestacaoConta is created and shown on every click.
     */
    private void btnEnviarPrestacaoContasActionPerformed(ActionEvent evt) {
        if (this.telaPrincial != null) {
            TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(telaPrincial, true, false);
            telaEnvioPrestacaoConta.setVisible(true);
        }
    }

    /**
     * The send button's hover hooks are empty. They exist only because initComponents wires its
     * mouse listener to them.
     */
    private void btnEnviarPrestacaoContasMouseExited(MouseEvent evt) {
    }

    private void btnEnviarPrestacaoContasMouseEntered(MouseEvent evt) {
    }

    /**
     * Empty. The media button's work comes from the CompactarComprovantesAction attached in
     * addActionListener.
     */
    private void btnGerarMidiaPrestacaoContaActionPerformed(ActionEvent evt) {
    }

    /**
     * Empty hover hooks for the media button, called by its mouse listener from initComponents.
     */
    private void btnGerarMidiaPrestacaoContaMouseExited(MouseEvent evt) {
    }

    private void btnGerarMidiaPrestacaoContaMouseEntered(MouseEvent evt) {
    }

    /**
     * The recibo hooks here and below, including mouseClicked and actionPerformed, are all empty.
     * The click's effect comes from AbrirDialogoImpressaoRecibo.
     */
    private void btnReciboEntregaMouseEntered(MouseEvent evt) {
    }

    private void btnReciboEntregaMouseExited(MouseEvent evt) {
    }

    private void btnReciboEntregaMouseClicked(MouseEvent evt) {
    }

    private void btnReciboEntregaActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Both hover handlers set the same plain icon, so hovering does not change the gerar button's
     * image. The shadow image is used only as the selected icon.
     */
    private void btnGerarPrestacaoContaMouseExited(MouseEvent evt) {
        this.btnGerarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_prestacao_conta.png")));
    }

    /**
     * Loads the same resource as the exit handler, creating a new ImageIcon on each hover.
     */
    private void btnGerarPrestacaoContaMouseEntered(MouseEvent evt) {
        this.btnGerarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_gerar_prestacao_conta.png")));
    }

    /**
     * Empty. The gerar button's real action is AbrirTelaGerarPrestacaoContaAction, added in
     * addActionListener.
     */
    private void btnGerarPrestacaoContaActionPerformed(ActionEvent evt) {

    }
}
