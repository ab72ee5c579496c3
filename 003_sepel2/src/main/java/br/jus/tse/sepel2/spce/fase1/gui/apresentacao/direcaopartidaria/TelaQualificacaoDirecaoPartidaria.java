/*
 * Builds the Swing screen where a party direction's organ data and delivery type are entered, and
 * links its buttons, combo boxes and radio buttons to action classes and to the main window's
 * menu. The constructor fixes the order: components are created, the owning main window is stored,
 * listeners are attached, and then the screen is set up from PrestadorSession and the election
 * configuration. The delivery-type radio listeners share two NaoSimOption groups, for turn and for
 * rectifying, plus the main menu's generate button, and they switch labels and enabled states on
 * all three together. Getters give the actions that receive this screen access to its inner
 * panels.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.painel.PnlTipoEntrega;
import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.LimpaCamposQualificacaoOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.ExcluirQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.SalvarQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoEleicaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

/**
 * Tela para criar ou manter o orgao de uma direcao partidaria.
 */
public class TelaQualificacaoDirecaoPartidaria extends JPanel {

    /**
     * Fixed version id for Java serialization of this JPanel subclass.
     */
    private static final long serialVersionUID = -7234614635351090531L;

    /**
     * Owning main window; it is passed to the close and delete actions, and the radio listeners
     * use it to relabel its menu's generate button.
     */
    private final TelaPrincipal telaPrincipal;

    /**
     * The three bold labels are, in order, the delivery section heading, the rectifying question
     * and the "Turno:" caption.
     */
    private JLabel lblDadosBasicosTitular3;
    private JLabel lblDadosBasicosTitular4;
    private JLabel lblDadosBasicosTitular5;
    /**
     * Turn choice: Sim is relabelled "2º Turno" and Não "1º Turno", and only the Final delivery
     * listener enables it again.
     */
    private NaoSimOption naoSimOptionComplementar;
    /**
     * Rectifying choice; the 72h financial report and omission-regularization listeners force it
     * to Não and lock it.
     */
    private NaoSimOption naoSimOptionRetificadora;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private PnlOrgao pnlOrgao;
    /**
     * Holds the turn caption, a separator, the turn option and the hint text.
     */
    private JPanel pnlPrestacaoComplementar;
    /**
     * Holds the rectifying question, its separator and its option.
     */
    private JPanel pnlPrestacaoRetificadora;
    private PnlTipoEntrega pnlTipoEntrega;
    private JScrollPane scrollHintComplementar;
    /**
     * Despite the names, separadorRetificadora1 sits in the turn panel and separadorRetificadora2
     * in the rectifying panel.
     */
    private JSeparator separadorRetificadora1;
    private JSeparator separadorRetificadora2;
    private JTextArea txtHintComplementar;

    /**
     * initComponents must run first because every later step dereferences the component fields.
     * telaPrincipal must be set before addActionListener, which passes it to FecharAction and
     * ExcluirQualificacaoAction and reads it inside the radio listeners.
     */
    public TelaQualificacaoDirecaoPartidaria(final TelaPrincipal telaPrincipal) {
        super();
        initComponents();
        this.telaPrincipal = telaPrincipal;
        addActionListener();
        configuraTela();
    }

    /**
     * Applies runtime state on top of the built layout. Programmatic setSelected calls made here
     * raise no action events, so the radio listeners attached earlier do not run during setup.
     */
    private void configuraTela() {
        configuraTituloNavegacao();
        // The title bar's search button is reused as "Selecionar outro prestador" and is wired to
        // FecharAction, so it closes this screen.
        pnlBarraTitulo.getBtnPesquisar().setVisible(true);
        pnlBarraTitulo.getBtnPesquisar().setText("Selecionar outro prestador");
        pnlOrgao.configuraPnlEndereco();
        // Only the state combo is shown at this level; the hidden municipality combo and label are
        // still passed to the UF and organ item listeners.
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);
        pnlOrgao.getLblTitulo().setText("Dados Básicos");
        // The clear button is hidden, although addActionListener still attaches its listener.
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);

        // Delete is enabled only when the current filer already has a recorded delivery, meaning
        // getEntregaPrestacao is not null.
        pnlBotoesSalvarFechar.getBtnExcluir()
                .setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);

        // The item listeners are already attached when the combos are filled.
        popularCombos();
        configuraLabelTipoOrgao();

        /* Painel de Prestacao de Contas.*/
        pnlPrestacaoComplementar.setVisible(true);
        // When the SPCE flag is off, the delivery type, rectifying panel, turn separator and turn
        // option are hidden. Together with the hidden hint, this leaves only the "Turno:" caption
        // in the always-visible turn panel.
        pnlPrestacaoRetificadora.setVisible(PrestadorSession.SPCE);
        pnlTipoEntrega.setVisible(PrestadorSession.SPCE);
        separadorRetificadora1.setVisible(PrestadorSession.SPCE);
        naoSimOptionComplementar.setVisible(PrestadorSession.SPCE);

        // Preselects the 72h financial report. setSelected raises no action event, so the turn and
        // rectifying options keep their initial enabled state until the user clicks a delivery
        // type.
        pnlTipoEntrega.getRb1Parcial().setText("Relatório Financeiro (72h)");
        pnlTipoEntrega.getRb1Parcial().setSelected(true);
        pnlTipoEntrega.getRb2Parcial().setText("Parcial");

        // Turn choice reads as 2º Turno for Sim and 1º Turno for Não.
        naoSimOptionComplementar.getRbSim().setText("2º Turno");
        naoSimOptionComplementar.getRbNao().setText("1º Turno");

        // The hint text and its scroll pane start hidden.
        txtHintComplementar.setVisible(false);
        scrollHintComplementar.setVisible(false);

        // Opens the organ fields for editing.
        pnlOrgao.enableCampos(true);

        // Runs last so that, for a supplementary election, it overrides the 72h default chosen
        // above.
        configuraTipoEntregaParaSuplementar();
    }

    /**
     * Only the DIRETORIO_PARTIDARIO filer type renames the organ type label to "Esfera
     * Partidária"; any other type keeps the text PnlOrgao already has.
     */
    private void configuraLabelTipoOrgao() {
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
        }
    }

    /**
     * For DIRETORIO_PARTIDARIO the title becomes "Direção Partidária > Qualificação". Any other
     * filer type leaves the bar's title untouched.
     */
    private void configuraTituloNavegacao() {
        final String separador = " > ";
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Direção Partidária" + separador + "Qualificação");
        }
    }

    /**
     * Save and clear receive this screen itself. Close, delete and the title-bar button receive
     * the main window.
     */
    private void addActionListener() {
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposQualificacaoOrgaoAction(this));
        // The delete action gets the filer account object returned by the session at construction
        // time and keeps that reference.
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(telaPrincipal,
                PrestadorSession.getPrestadorContaAtual()));
        pnlBarraTitulo.getBtnPesquisar().addActionListener(new FecharAction(telaPrincipal));

        // A state change drives the municipality combo.
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao
                .getCbxMunicipio()));
        // An organ change gets the state combo, the municipality combo and the municipality label.
        pnlOrgao.getCbxOrgao().addItemListener(
                new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(),
                        pnlOrgao.getLblMunicipio()));

        // Final: turn options are re-enabled only if Final is still selected, without changing
        // their current choice. The rectifying option is unlocked and keeps whatever it held, and
        // the menu button reads "Gerar/Enviar Prestação de Contas".
        pnlTipoEntrega.getRbFinal().addActionListener(evt -> {
            if (pnlTipoEntrega.getRbFinal().isSelected()) {
                habilitaOpcaoComplementar();
            }
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Prestação de Contas");
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Enviar Prestação de Contas");
            naoSimOptionRetificadora.getRbNao().setEnabled(true);
            naoSimOptionRetificadora.getRbSim().setEnabled(true);
        });

        // 72h report: turn is forced to 1º Turno and locked, and rectifying is forced to Não and
        // locked. The menu button switches to the financial report wording.
        pnlTipoEntrega.getRb1Parcial().addActionListener(evt -> {
            desabilitaOpcaoComplementar();
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Relatório Financeiro");
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Enviar Relatório Financeiro");
            getNaoSimOptionRetificadora().getRbNao().setSelected(true);
            getNaoSimOptionRetificadora().getRbNao().setEnabled(false);
            getNaoSimOptionRetificadora().getRbSim().setEnabled(false);
        });

        // Parcial: turn is locked at 1º Turno like the other non-final types, but rectifying is
        // unlocked without a reset, so a previous Sim survives.
        pnlTipoEntrega.getRb2Parcial().addActionListener(evt -> {
            desabilitaOpcaoComplementar();
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Prestação de Contas");
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Enviar Prestação de Contas");
            getNaoSimOptionRetificadora().getRbNao().setEnabled(true);
            getNaoSimOptionRetificadora().getRbSim().setEnabled(true);
        });

        // Omission regularization locks turn and rectifying exactly as the 72h report does, with
        // its own menu wording.
        pnlTipoEntrega.getRbRegularizacaoOmissao().addActionListener(evt -> {
            desabilitaOpcaoComplementar();
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Regularização da Omissão");
            telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Regularização da Omissão");
            getNaoSimOptionRetificadora().getRbNao().setSelected(true);
            getNaoSimOptionRetificadora().getRbNao().setEnabled(false);
            getNaoSimOptionRetificadora().getRbSim().setEnabled(false);
        });
    }

    /**
     * Os tipos de prestação diferentes de "Final" não possuem a opção de escolher "2º Turno"; marca "1º Turno" e
     * desabilita as opções.
     */
    private void desabilitaOpcaoComplementar() {
        // Selecting Não before disabling means the locked group always shows 1º Turno, whatever
        // was chosen before.
        naoSimOptionComplementar.getRbNao().setSelected(true);
        naoSimOptionComplementar.getRbNao().setEnabled(false);
        naoSimOptionComplementar.getRbSim().setEnabled(false);
    }

    /**
     * Habilita a escolha do turno.
     */
    private void habilitaOpcaoComplementar() {
        // Leaves the current selection alone, so the forced 1º Turno stays until the user changes
        // it.
        naoSimOptionComplementar.getRbNao().setEnabled(true);
        naoSimOptionComplementar.getRbSim().setEnabled(true);
    }

    /**
     * Fills the party combo first, then the organ combo, each through its own population action.
     */
    private void popularCombos() {
        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction().populate(pnlOrgao.getCbxOrgao());
    }

    private void configuraTipoEntregaParaSuplementar() {
        // Reads the "spce.tipo.eleicao" key and compares it with SUPLEMENTAR.toString(); for any
        // other value the screen keeps its defaults. For a supplementary election, the 72h and
        // Parcial types are disabled and Final is selected, while omission regularization stays as
        // it was. Because setSelected fires no action, the Final listener's turn and menu updates
        // do not run here.
        if (TipoEleicaoEnum.SUPLEMENTAR.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {
            pnlTipoEntrega.getRb1Parcial().setEnabled(false);
            pnlTipoEntrega.getRb2Parcial().setEnabled(false);
            pnlTipoEntrega.getRbFinal().setEnabled(true);
            pnlTipoEntrega.getRbFinal().setSelected(true);
        }
    }

    /**
     * Creates every component and nests three GroupLayouts: one for the rectifying panel, one for
     * the turn panel and one for the screen. The fixed sizes below decide how the screen
     * stretches.
     */
    private void initComponents() { //GEN-BEGIN:initComponents
        pnlBarraTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlOrgao = new PnlOrgao();
        lblDadosBasicosTitular3 = new JLabel();
        pnlPrestacaoRetificadora = new JPanel();
        lblDadosBasicosTitular4 = new JLabel();
        separadorRetificadora2 = new JSeparator();
        naoSimOptionRetificadora = new NaoSimOption();
        pnlTipoEntrega = new PnlTipoEntrega();
        pnlPrestacaoComplementar = new JPanel();
        lblDadosBasicosTitular5 = new JLabel();
        separadorRetificadora1 = new JSeparator();
        naoSimOptionComplementar = new NaoSimOption();
        scrollHintComplementar = new JScrollPane();
        txtHintComplementar = new JTextArea();

        // The screen keeps at least 765 by 587 pixels.
        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(765, 587));

        // The button bar is 27 pixels high, 334 wide at minimum and 420 wide by preference; the
        // main layout stretches it to full width.
        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        // Style 1 is Font.BOLD, so each section caption is bold 11-point SansSerif.
        lblDadosBasicosTitular3.setFont(new Font("SansSerif", 1, 11));
        lblDadosBasicosTitular3.setText("Dados da Prestação de Contas");

        pnlPrestacaoRetificadora.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular4.setFont(new Font("SansSerif", 1, 11));
        lblDadosBasicosTitular4.setText("Esta prestação de contas é retificadora?");

        // Rectifying panel, horizontally: the question label starts at 465 pixels and can grow,
        // followed by a 13-pixel gap. The separator and option each sit on their own row, and a
        // growing trailing gap keeps the option left-aligned.
        GroupLayout pnlPrestacaoRetificadoraLayout = new GroupLayout(pnlPrestacaoRetificadora);
        pnlPrestacaoRetificadora.setLayout(pnlPrestacaoRetificadoraLayout);
        pnlPrestacaoRetificadoraLayout.setHorizontalGroup(
                pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                                                .addComponent(lblDadosBasicosTitular4, GroupLayout.DEFAULT_SIZE, 465,
                                                        Short.MAX_VALUE)
                                                .addGap(13, 13, 13))
                                        .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                                                .addComponent(separadorRetificadora2)
                                                .addContainerGap())
                                        .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                                                .addComponent(naoSimOptionRetificadora, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertically, the question sits above a 16-pixel separator, a 4-pixel gap and a 20-pixel
        // option row.
        pnlPrestacaoRetificadoraLayout.setVerticalGroup(
                pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                                .addComponent(lblDadosBasicosTitular4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(separadorRetificadora2, GroupLayout.PREFERRED_SIZE, 16,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGap(4, 4, 4)
                                .addComponent(naoSimOptionRetificadora, GroupLayout.PREFERRED_SIZE, 20,
                                        GroupLayout.PREFERRED_SIZE))
        );

        pnlTipoEntrega.setBackground(new Color(255, 255, 255));

        pnlPrestacaoComplementar.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular5.setFont(new Font("SansSerif", 1, 11));
        lblDadosBasicosTitular5.setText("Turno:");

        // With both scrollbars disabled, the hint shows as a fixed five-row, twenty-column block.
        scrollHintComplementar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollHintComplementar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        txtHintComplementar.setEditable(false);
        txtHintComplementar.setBackground(new Color(255, 255, 255));
        txtHintComplementar.setColumns(20);
        txtHintComplementar.setRows(5);
        txtHintComplementar.setText("Marque prestação de contas complementar \nse esta prestação de contas refere-se ao \n2º turno das eleições ou, no caso de direção \npartidária, se esta lançou ou apoia candidato \nque concorre ao 2º turno das eleições.");
        txtHintComplementar.setBorder(null);
        // A white caret on the white background, with editing off, leaves no visible cursor in the
        // hint.
        txtHintComplementar.setCaretColor(new Color(255, 255, 255));
        scrollHintComplementar.setViewportView(txtHintComplementar);

        // Turn panel, horizontally: the inner parallel group is non-resizable (false). The caption
        // and separator are fixed at 218 pixels, and the option sits beside the hint, which can
        // shrink to 0 and grow to fill the row.
        GroupLayout pnlPrestacaoComplementarLayout = new GroupLayout(pnlPrestacaoComplementar);
        pnlPrestacaoComplementar.setLayout(pnlPrestacaoComplementarLayout);
        pnlPrestacaoComplementarLayout.setHorizontalGroup(
                pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        pnlPrestacaoComplementarLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                        false)
                                        .addComponent(lblDadosBasicosTitular5, GroupLayout.PREFERRED_SIZE, 218,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(pnlPrestacaoComplementarLayout.createSequentialGroup()
                                                .addComponent(naoSimOptionComplementar, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(scrollHintComplementar, GroupLayout.PREFERRED_SIZE, 0,
                                                        Short.MAX_VALUE))
                                        .addComponent(separadorRetificadora1, GroupLayout.PREFERRED_SIZE, 218,
                                                GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(8, Short.MAX_VALUE))
        );
        // Vertically, the caption sits above a 16-pixel separator and a 4-pixel gap, then the
        // 20-pixel option is top-aligned beside the 93-pixel hint.
        pnlPrestacaoComplementarLayout.setVerticalGroup(
                pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        pnlPrestacaoComplementarLayout.createSequentialGroup()
                                .addComponent(lblDadosBasicosTitular5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(separadorRetificadora1, GroupLayout.PREFERRED_SIZE, 16,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGap(4, 4, 4)
                                .addGroup(pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(naoSimOptionComplementar, GroupLayout.PREFERRED_SIZE, 20,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(scrollHintComplementar, GroupLayout.PREFERRED_SIZE, 93,
                                                GroupLayout.PREFERRED_SIZE))
        ));

        // Screen, horizontally: the title bar and buttons span the full width, and the organ panel
        // is fixed at 776 pixels. Below a 6-pixel indent, the delivery type (484 pixels) and
        // rectifying panels are stacked in a left column, with the turn panel to their right after
        // an unrelated gap.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlBarraTitulo,
                        GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(pnlOrgao, GroupLayout.PREFERRED_SIZE, 776,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(pnlTipoEntrega,
                                                                                GroupLayout.PREFERRED_SIZE, 484,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(pnlPrestacaoRetificadora,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                )
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(pnlPrestacaoComplementar,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        )
                                                        .addComponent(lblDadosBasicosTitular3))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically: a 24-pixel title bar, then the organ panel and section heading, then the two
        // columns. An unbounded gap before the 27-pixel button bar pins the buttons to the bottom
        // when the screen is taller than its content.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup()
                                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(pnlOrgao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblDadosBasicosTitular3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(pnlTipoEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(pnlPrestacaoRetificadora, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addComponent(pnlPrestacaoComplementar, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27,
                                        GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    /**
     * The getters below expose the main window and the inner panels, for use by the save and clear
     * actions and other code holding this screen.
     */
    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    /**
     * Delegates to the organ panel, which owns the address panel.
     */
    public PnlEndereco getPnlEndereco() {
        return pnlOrgao.getPnlEndereco();
    }

    public PnlTipoEntrega getPnlTipoEntrega() {
        return pnlTipoEntrega;
    }

    /**
     * Turn option group whose Sim and Não buttons read 2º and 1º Turno.
     */
    public NaoSimOption getNaoSimOptionComplementar() {
        return naoSimOptionComplementar;
    }

    public PnlOrgao getPnlOrgao() {
        return pnlOrgao;
    }

    public PnlBarraPreta getPnlBarraTitulo() {
        return pnlBarraTitulo;
    }

    /**
     * The delivery-type listeners also go through this getter when they lock or reset the
     * rectifying choice.
     */
    public NaoSimOption getNaoSimOptionRetificadora() {
        return naoSimOptionRetificadora;
    }
}
