/*
 * Builds and sets up a Swing form for the qualification data of a party body: its organ, address,
 * delivery options and two yes/no questions. The constructor creates every widget through the
 * generated layout, stores the main screen, attaches listeners and then adjusts texts and
 * visibility from the static state of PrestadorSession. Save and clear actions get this panel
 * itself and reach the widgets through the getters at the end. Close, delete and module-selection
 * actions get the main screen. The second-round answer controls whether the complementary answer
 * can be changed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.painel.PnlPrestacaoRetificadora;
import br.jus.tse.sepel2.spce.componentes.painel.PnlTipoEntrega;
import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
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
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;

public class TelaQualificacaoDirecaoPartidaria extends JPanel {
    
    /**
     * Main screen handed to the close, delete and committee-module actions; it stays null until
     * the constructor assigns it after initComponents.
     */
    private TelaPrincipal telaPrincipal;
    private JLabel lblDadosBasicosTitular1;
    private JLabel lblDadosBasicosTitular2;
    private NaoSimOption naoSimOptionCandConcorre2Turno;
    /**
     * Its enabled state and, on a No, its selection are driven by the listeners on
     * naoSimOptionCandConcorre2Turno.
     */
    private NaoSimOption naoSimOptionComplementar;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Container for the second-round question, hidden by configuraTela; apart from that call, only
     * ComboOrgaoItemChangeAction holds it in this class.
     */
    private JPanel pnlCandConcorre2Turno;
    private PnlEndereco pnlEndereco;
    private PnlOrgao pnlOrgao;
    /**
     * Container for the complementary question, hidden at start like pnlCandConcorre2Turno and
     * also handed to ComboOrgaoItemChangeAction.
     */
    private JPanel pnlPrestacaoComplementar;
    private PnlPrestacaoRetificadora pnlPrestacaoRetificadora;
    private PnlTipoEntrega pnlTipoEntrega;    
    private JSeparator separadorRetificadora;
    private JSeparator separadorRetificadora1;
    
    /** Creates new form TelaQualificacaoDirecaoPartidaria
     */
    public TelaQualificacaoDirecaoPartidaria(TelaPrincipal telaPrincipal) {
        // Must run first: every widget field is null until this call, and every later step calls
        // methods on them.
        initComponents();
        // Assigned before addActionListener because FecharAction, ExcluirQualificacaoAction and
        // SelecionarModuloComiteFinanceiroAction are built with it; swapping the two lines would
        // give them null.
        this.telaPrincipal = telaPrincipal;
        addActionListener();
        // Runs after the listeners are attached, so any selection event raised while popularCombos
        // fills the UF and organ combos already reaches ComboUfOrgaoItemChangeAction and
        // ComboOrgaoItemChangeAction.
        configuraTela();
    }

    private void configuraTela() {
        configuraTituloNavegacao();
        
        // The null check keeps getAbrangencia from being called on a missing organ. The search
        // button is shown only when an organ exists and its abrangencia equals MUNICIPAL; no
        // organ, or any other abrangencia, hides it.
        if(PrestadorSession.getDiretorioPartidario().getOrgao() != null) {
            this.pnlBarraTitulo.getBtnPesquisar().setVisible(AbrangenciaCargoOrgao.MUNICIPAL.equals(PrestadorSession.
                    getDiretorioPartidario().getOrgao().getAbrangencia()));
        } else {
            this.pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        }
        
        // The caption is set whether or not the button ended up visible.
        this.pnlBarraTitulo.getBtnPesquisar().setText("Listar Comitês Financeiros");
        // Municipality combo and label start hidden, whatever the organ combo holds.
        this.pnlOrgao.getCbxMunicipio().setVisible(false);
        this.pnlOrgao.getLblMunicipio().setVisible(false);
        this.pnlOrgao.getLblTitulo().setText("Dados Básicos");
        // Hidden even though addActionListener already attached LimpaCamposQualificacaoOrgaoAction
        // to it.
        this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        
        popularCombos();

        configuraLabelTipoOrgao();

        // Both containers start hidden in every mode. The SPCE flag below only sets the widgets
        // inside them, so with SPCE true those widgets are visible but stay off screen until their
        // container is shown.
        this.pnlCandConcorre2Turno.setVisible(false);
        this.pnlPrestacaoComplementar.setVisible(false);
        
        // The static SPCE flag decides whether the rectification and delivery-type panels and the
        // inner question widgets appear at all.
        this.pnlPrestacaoRetificadora.setVisible(PrestadorSession.SPCE);
        this.pnlTipoEntrega.setVisible(PrestadorSession.SPCE);
        
        this.lblDadosBasicosTitular1.setVisible(PrestadorSession.SPCE);
        this.separadorRetificadora.setVisible(PrestadorSession.SPCE);
        this.naoSimOptionCandConcorre2Turno.setVisible(PrestadorSession.SPCE);
        this.lblDadosBasicosTitular2.setVisible(PrestadorSession.SPCE);
        this.separadorRetificadora1.setVisible(PrestadorSession.SPCE);
        this.naoSimOptionComplementar.setVisible(PrestadorSession.SPCE);
    }

    
    /**
     * Changes the organ-type label only for a DIRETORIO_PARTIDARIO prestador; for any other type,
     * or a null one, PnlOrgao keeps its own text. Calling equals on the constant means a null
     * session value is simply no match.
     */
    private void configuraLabelTipoOrgao() {
        if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.
                getTipoPrestador())){
            this.pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
        }
    }

    /**
     * Same rule as configuraLabelTipoOrgao, applied to the breadcrumb title in the black bar.
     */
    private void configuraTituloNavegacao() {
        if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.
                getTipoPrestador())){
            this.pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Qualificação");
        }
    }

    private void addActionListener() {
        this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(
                new FecharAction(telaPrincipal));
        
        this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(
                new SalvarQualificacaoAction(this));
        
        // Attached although configuraTela hides this button, so it only fires if the button is
        // made visible elsewhere.
        this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(
                new LimpaCamposQualificacaoOrgaoAction(this));
        
        // The current prestador account is read from the session once, here, so the delete
        // listener keeps that object even if the session later points to another one.
        this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(
                new ExcluirQualificacaoAction(telaPrincipal, PrestadorSession.
                getPrestadorContaAtual()));

        // Here the session value is the receiver of equals, so a null prestador type throws
        // NullPointerException, unlike the checks in configuraLabelTipoOrgao and
        // configuraTituloNavegacao. Both branches attach the same action, and any other type
        // leaves the search button without a listener.
        if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            this.pnlBarraTitulo.getBtnPesquisar().addActionListener(
                    new SelecionarModuloComiteFinanceiroAction(telaPrincipal));
        } else if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
            this.pnlBarraTitulo.getBtnPesquisar().addActionListener(
                    new SelecionarModuloComiteFinanceiroAction(telaPrincipal));
        }
        
        // Receives both the UF and the municipality combos, which lets the listener act on the
        // second when the first changes.
        this.pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(this.pnlOrgao.getCbxUf(), this.pnlOrgao.getCbxMunicipio()));
        
        // Receives the two question containers along with the organ, UF and municipality widgets,
        // so it has access to everything configuraTela hid at start.
        this.pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(this.pnlCandConcorre2Turno,this.pnlPrestacaoComplementar, this.pnlOrgao.getCbxOrgao(), this.pnlOrgao.getCbxUf(), this.pnlOrgao.getCbxMunicipio(), this.pnlOrgao.getLblMunicipio()));
        
        // Answering No to the second round forces the complementary answer to No and locks both of
        // its radio buttons, so No plus complementary Yes cannot be submitted from the form.
        this.naoSimOptionCandConcorre2Turno.getRbNao().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(false);
                naoSimOptionComplementar.getRbSim().setEnabled(false);
            }
        });
        
        // Yes only unlocks the complementary buttons; the forced No from an earlier No answer
        // stays selected until the user changes it.
        this.naoSimOptionCandConcorre2Turno.getRbSim().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                naoSimOptionComplementar.getRbNao().setEnabled(true);
                naoSimOptionComplementar.getRbSim().setEnabled(true);
            }
        });
        
    }
    
    /**
     * The address panel gets its application setting before its UF and address-type combos are
     * filled, so those fill calls run with it already set. The UF list for the organ comes from
     * the session's state-level UE list.
     */
    private void popularCombos(){
        new PopulaComboUEs().populate(this.pnlOrgao.getCbxUf(), PrestadorSession.getUeEstadualList());
        this.pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        this.pnlEndereco.popularUF();
        this.pnlEndereco.popularTipoEndereco();
        new PopularComboPartidoAction().populate(this.pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction().populate(this.pnlOrgao.getCbxOrgao());
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
  private void initComponents() {

    // Every widget is created before any layout group refers to it; GroupLayout needs the
    // component objects when the groups are built.
    pnlBarraTitulo = new PnlBarraPreta();
    pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
    pnlEndereco = new PnlEndereco();
    pnlPrestacaoRetificadora = new PnlPrestacaoRetificadora();
    pnlTipoEntrega = new PnlTipoEntrega();
    pnlCandConcorre2Turno = new JPanel();
    lblDadosBasicosTitular1 = new JLabel();
    separadorRetificadora = new JSeparator();
    naoSimOptionCandConcorre2Turno = new NaoSimOption();
    pnlPrestacaoComplementar = new JPanel();
    lblDadosBasicosTitular2 = new JLabel();
    separadorRetificadora1 = new JSeparator();
    naoSimOptionComplementar = new NaoSimOption();
    pnlOrgao = new PnlOrgao();

    setBackground(new Color(255, 255, 255));
    // With the white background, the form asks for at least 765 by 587 pixels inside its parent.
    setMinimumSize(new Dimension(765, 587));

    pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
    pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

    pnlCandConcorre2Turno.setBackground(new Color(255, 255, 255));

    lblDadosBasicosTitular1.setFont(new Font("SansSerif", 1, 11));
    lblDadosBasicosTitular1.setText("Tem candidato(s) que concorre(m) 2ºTurno? ");

    GroupLayout pnlCandConcorre2TurnoLayout = new GroupLayout(pnlCandConcorre2Turno);
    pnlCandConcorre2Turno.setLayout(pnlCandConcorre2TurnoLayout);
    // In these addComponent calls, -2 is GroupLayout.PREFERRED_SIZE, so (naoSimOption, -2, 100,
    // -2) pins the radio pair at exactly 100 pixels wide after a 6-pixel indent. The label row can
    // stretch from 285 up to Short.MAX_VALUE.
    pnlCandConcorre2TurnoLayout.setHorizontalGroup(
      pnlCandConcorre2TurnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlCandConcorre2TurnoLayout.createSequentialGroup()
        .addGap(6, 6, 6)
        .addComponent(naoSimOptionCandConcorre2Turno, -2, 100, -2)
        .addGap(0, 0, Short.MAX_VALUE))
      .addGroup(pnlCandConcorre2TurnoLayout.createSequentialGroup()
        .addComponent(separadorRetificadora)
        .addContainerGap())
      .addComponent(lblDadosBasicosTitular1, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
    );
    // Stacks label, a 16-pixel-high separator, a 2-pixel gap and the 20-pixel-high radio pair.
    pnlCandConcorre2TurnoLayout.setVerticalGroup(
      pnlCandConcorre2TurnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlCandConcorre2TurnoLayout.createSequentialGroup()
        .addComponent(lblDadosBasicosTitular1)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(separadorRetificadora, -2, 16, -2)
        .addGap(2, 2, 2)
        .addComponent(naoSimOptionCandConcorre2Turno, -2, 20, -2))
    );

    pnlPrestacaoComplementar.setBackground(new Color(255, 255, 255));

    lblDadosBasicosTitular2.setFont(new Font("SansSerif", 1, 11));
    lblDadosBasicosTitular2.setText("Esta prestação de contas é complementar?");

    GroupLayout pnlPrestacaoComplementarLayout = new GroupLayout(pnlPrestacaoComplementar);
    pnlPrestacaoComplementar.setLayout(pnlPrestacaoComplementarLayout);
    // Same pattern as the second-round container, except that the radio pair and label sit inside
    // container gaps instead of a fixed 6-pixel indent.
    pnlPrestacaoComplementarLayout.setHorizontalGroup(
      pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlPrestacaoComplementarLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(naoSimOptionComplementar, -2, 100, -2)
          .addGroup(GroupLayout.Alignment.TRAILING, pnlPrestacaoComplementarLayout.createSequentialGroup()
            .addGroup(pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(lblDadosBasicosTitular2, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE)
              .addComponent(separadorRetificadora1))
            .addContainerGap())))
    );
    // The gap before the radio pair here is 4 pixels, against 2 in the second-round container.
    pnlPrestacaoComplementarLayout.setVerticalGroup(
      pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlPrestacaoComplementarLayout.createSequentialGroup()
        .addComponent(lblDadosBasicosTitular2)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(separadorRetificadora1, -2, 16, -2)
        .addGap(4, 4, 4)
        .addComponent(naoSimOptionComplementar, -2, 20, -2))
    );

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // The address and organ panels span the full width. Below them sit two columns: on the left,
    // the rectification panel (fixed at 285 wide) and the second-round container; on the right,
    // the delivery-type panel and the complementary container, which stretch.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(pnlEndereco, GroupLayout.Alignment.LEADING, 0, -1, Short.MAX_VALUE)
          .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(pnlPrestacaoRetificadora, -2, 285, -2)
                  .addComponent(pnlCandConcorre2Turno, -2, -1, -2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(pnlPrestacaoComplementar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(pnlTipoEntrega, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
              .addComponent(pnlOrgao, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
          .addContainerGap())
      .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    // Top to bottom: a 24-pixel title bar, organ panel, address panel, then the rectification and
    // delivery row and the question row. Before the 27-pixel button bar comes a gap of at least 24
    // pixels that can grow to Short.MAX_VALUE, so extra height goes there and keeps the buttons at
    // the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(pnlBarraTitulo, -2, 24, -2)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(pnlOrgao, -2, -1, -2)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(pnlEndereco, -2, -1, -2)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pnlPrestacaoRetificadora, -2, 62, -2)
          .addComponent(pnlTipoEntrega, -2, GroupLayout.DEFAULT_SIZE, -2))
        .addPreferredGap(ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pnlCandConcorre2Turno, -2, GroupLayout.DEFAULT_SIZE, -2)
          .addComponent(pnlPrestacaoComplementar, -2, GroupLayout.DEFAULT_SIZE, -2))
        .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
        .addComponent(pnlBotoesSalvarFechar, -2, 27, -2))
    );
  }// </editor-fold>                        

    /**
     * Gives outside code, such as the actions built with this panel, the same main screen the
     * constructor received.
     */
    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    /**
     * Like the other getters, returns the field itself, so callers read and change the live
     * on-screen widget.
     */
    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    public PnlEndereco getPnlEndereco() {
        return pnlEndereco;
    }

    public PnlPrestacaoRetificadora getPnlPrestacaoRetificadora() {
        return pnlPrestacaoRetificadora;
    }

    public PnlTipoEntrega getPnlTipoEntrega() {
        return pnlTipoEntrega;
    }

    /**
     * Callers reading this answer see the radio state as set by the user and by the listeners in
     * addActionListener.
     */
    public NaoSimOption getNaoSimOptionCandConcorre2Turno() {
        return naoSimOptionCandConcorre2Turno;
    }

    /**
     * When the second-round answer is No, this pair is already forced to No and disabled.
     */
    public NaoSimOption getNaoSimOptionComplementar() {
        return naoSimOptionComplementar;
    }

    public PnlOrgao getPnlOrgao() {
        return pnlOrgao;
    }
    
}
