/*
 * Builds and drives a Swing qualification form: a block of body (órgão) data, delivery-type and
 * rectifying panels, two yes/no questions, and save, close and delete buttons. The constructor
 * builds the widgets, wires each button and selection to an action object or an inline listener,
 * and then sets titles, visibility and combo contents from the static PrestadorSession state. The
 * inline listeners tie the two yes/no options to the delivery type. The second-round option is
 * usable only for a final delivery, and the complementary option only when the delivery is final
 * and the second-round answer is "Sim". Actions such as SalvarQualificacaoAction receive the panel
 * itself and read its widgets through the public getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.painel.PnlPrestacaoRetificadora;
import br.jus.tse.sepel2.spce.componentes.painel.PnlTipoEntrega;
import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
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
import javax.swing.LayoutStyle;

/**
 * The form is a white JPanel with a minimum size of 765x587. It is meant to be placed inside the
 * TelaPrincipal it receives, which the close, select-other and delete actions also get.
 */
public class TelaQualificacaoDirecaoPartidaria extends JPanel {

    /**
     * The main window is passed to the close and delete actions and exposed through
     * getTelaPrincipal. It is final, so it is set exactly once, in the constructor.
     */
    private final TelaPrincipal telaPrincipal;
	private JLabel lblDadosBasicosTitular1;
    private JLabel lblDadosBasicosTitular2;
    private JLabel lblDadosBasicosTitular3;
    /**
     * The yes/no option for the second-round question. It starts disabled with "Não" selected, and
     * only choosing a final delivery enables it.
     */
    private NaoSimOption naoSimOptionCandConcorre2Turno;
    /**
     * The yes/no option for the complementary question. It is enabled only through
     * habilitaOpcaoComplementar and forced back to "Não" whenever desabilitaOpcaoComplementar
     * runs.
     */
    private NaoSimOption naoSimOptionComplementar;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * A plain container that holds the second-round label, separator and option. It is handed to
     * ComboOrgaoItemChangeAction, so changes in the órgão combo can act on it.
     */
    private JPanel pnlCandConcorre2Turno;
    private PnlOrgao pnlOrgao;
    /**
     * A plain container that holds the complementary label, separator and option. It is also
     * handed to ComboOrgaoItemChangeAction.
     */
    private JPanel pnlPrestacaoComplementar;
    private PnlPrestacaoRetificadora pnlPrestacaoRetificadora;
    private PnlTipoEntrega pnlTipoEntrega;
    private JSeparator separadorDadosBasicos2;
    private JSeparator separadorRetificadora;
    private JSeparator separadorRetificadora1;

    /**
     * The order of steps matters. Widgets must exist before any listener is attached to them. The
     * telaPrincipal field must be set before addActionListener, or the close and delete actions
     * would capture null. The combos are filled in configuraTela only after the listeners are
     * attached.
     */
    public TelaQualificacaoDirecaoPartidaria(final TelaPrincipal telaPrincipal) {
        initComponents();
        
        this.telaPrincipal = telaPrincipal;

        addActionListener();
        configuraTela();
    }

    /**
     * Adjusts the generic layout to this screen. The steps are: title, search button relabelled,
     * municipality hidden, buttons adjusted, combos filled, labels set, SPCE-only widgets shown or
     * hidden, and finally the second-round option locked.
     */
    private void configuraTela() {
    	configuraTituloNavegacao();
        
        // The title bar's search button is reused as "Selecionar outro prestador". It is wired in
        // addActionListener to the same FecharAction as the close button.
        pnlBarraTitulo.getBtnPesquisar().setVisible(true);
        pnlBarraTitulo.getBtnPesquisar().setText("Selecionar outro prestador");

        // The municipality combo and its label are hidden here. The UF listener still receives the
        // combo, and ComboOrgaoItemChangeAction also receives both, so they may change them later.
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);

        pnlOrgao.getLblTitulo().setText("Dados Básicos");

        // The clear button is hidden, although a LimpaCamposQualificacaoOrgaoAction is still
        // attached to it.
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        // Delete is enabled only when the current prestador already has a delivery
        // (getEntregaPrestacao() is not null). Otherwise there is nothing to delete.
        pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);

        // This runs after addActionListener, so any selection change caused by filling the UF or
        // órgão combos reaches their item listeners.
        popularCombos();
        configuraLabelTipoOrgao();
        
        // The SPCE flag controls the rectifying and delivery-type panels, plus the labels,
        // separators and options inside both question containers. The containers themselves,
        // separadorDadosBasicos2 and lblDadosBasicosTitular3 are left visible whatever the flag
        // is.
        pnlPrestacaoRetificadora.setVisible(PrestadorSession.SPCE);
        pnlTipoEntrega.setVisible(PrestadorSession.SPCE);
        lblDadosBasicosTitular1.setVisible(PrestadorSession.SPCE);
        separadorRetificadora.setVisible(PrestadorSession.SPCE);
        naoSimOptionCandConcorre2Turno.setVisible(PrestadorSession.SPCE);
        lblDadosBasicosTitular2.setVisible(PrestadorSession.SPCE);
        separadorRetificadora1.setVisible(PrestadorSession.SPCE);
        naoSimOptionComplementar.setVisible(PrestadorSession.SPCE);
        
        // The body fields are switched on. Then the second-round option is disabled with "Não"
        // forced, so no delivery type counts as final at start-up. configuraTela does not change
        // the complementary option.
        pnlOrgao.enableCampos(true);
        habilitaOpcaoCandidatoSegundoTurno(false);
    }

	/**
	 * The label is renamed to "Esfera Partidária" only for a DIRETORIO_PARTIDARIO prestador. For
	 * any other type the label text from PnlOrgao is kept.
	 */
	private void configuraLabelTipoOrgao() {
		if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
			pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
		}
	}

    /**
     * Sets the breadcrumb title only for a DIRETORIO_PARTIDARIO prestador. For other types the
     * title bar keeps whatever text PnlBarraPreta sets.
     */
    private void configuraTituloNavegacao() {
    	if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
        	pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Qualificação");
        }
	}

    /**
     * Registers every handler once, at construction. Actions that need the form's data get this,
     * and the close and delete actions get the main window.
     */
    private void addActionListener() {
        
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposQualificacaoOrgaoAction(this));
        // The delete action captures the prestador that is current at construction time. If the
        // session switches prestador later, this button still acts on the earlier one.
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(telaPrincipal, PrestadorSession.getPrestadorContaAtual()));

        pnlBarraTitulo.getBtnPesquisar().addActionListener(new FecharAction(telaPrincipal));

        // The UF listener gets both the UF and the municipality combos, so it can update the
        // second from the first even while the municipality combo is hidden.
        pnlOrgao.getCbxUf().addItemListener(
                new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        
        // The órgão listener gets the two question containers plus the UF and municipality
        // widgets, so a change of órgão can change those parts of the form.
        pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(pnlCandConcorre2Turno, pnlPrestacaoComplementar, pnlOrgao.getCbxOrgao(), 
        		pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        
        // Answering "Não" to the second-round question always resets the complementary option to
        // "Não" and disables it.
        naoSimOptionCandConcorre2Turno.getRbNao().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {

                desabilitaOpcaoComplementar();
            }
        });

        // Answering "Sim" enables the complementary option only when the delivery is final. During
        // a partial delivery the second-round option is disabled, so this path is normally reached
        // only with final selected.
        naoSimOptionCandConcorre2Turno.getRbSim().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
            	if (pnlTipoEntrega.getRbFinal().isSelected()) {
                     habilitaOpcaoComplementar();
                }
            }
        });
        
        // Choosing a final delivery enables the second-round option. Because the partial handlers
        // force that option to "Não", the complementary option normally stays disabled after
        // switching back to final. Example: pick 1ª Parcial, then Final. The second-round option
        // becomes enabled showing "Não", and the complementary option waits for "Sim".
        pnlTipoEntrega.getRbFinal().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {

            	// The non-short-circuit & evaluates both checks, which gives the same result as &&
            	// here because neither call has a side effect that matters. The complementary
            	// option is enabled only when final and second-round "Sim" are both selected.
            	if (pnlTipoEntrega.getRbFinal().isSelected() & naoSimOptionCandConcorre2Turno.getRbSim().isSelected()) {
                    habilitaOpcaoComplementar();
                }
            	if (pnlTipoEntrega.getRbFinal().isSelected()) {
            		habilitaOpcaoCandidatoSegundoTurno(true);
                }
            }
        });

        // Either partial delivery undoes what final allowed. The complementary option is forced to
        // "Não" and disabled, then the second-round option is forced to "Não" and disabled.
        pnlTipoEntrega.getRb1Parcial().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {

            	desabilitaOpcaoComplementar();
            	habilitaOpcaoCandidatoSegundoTurno(false);
            }
        });

        // Same reset as the first partial delivery. The two partial buttons share identical
        // behaviour.
        pnlTipoEntrega.getRb2Parcial().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
            	desabilitaOpcaoComplementar();
            	habilitaOpcaoCandidatoSegundoTurno(false);
            }
        });

    }

    /**
     * Enabling leaves the current answer in place. Disabling also forces "Não".
     * AbstractButton.setSelected fires no ActionEvent, so forcing "Não" here does not run the
     * rbNao listener. Any caller that needs the complementary option reset must call
     * desabilitaOpcaoComplementar itself, as the partial handlers do.
     */
    public void habilitaOpcaoCandidatoSegundoTurno(boolean abilita) {
    	naoSimOptionCandConcorre2Turno.getRbNao().setEnabled(abilita);
		naoSimOptionCandConcorre2Turno.getRbSim().setEnabled(abilita);

		if (!abilita) {
			naoSimOptionCandConcorre2Turno.getRbNao().setSelected(true);
		}
    }

    /**
     * "Não" is selected before both buttons are disabled, so the disabled option always reads
     * "Não". Callers can then treat a disabled option as a "Não" answer.
     */
    private void desabilitaOpcaoComplementar() {
        naoSimOptionComplementar.getRbNao().setSelected(true);
        naoSimOptionComplementar.getRbNao().setEnabled(false);
        naoSimOptionComplementar.getRbSim().setEnabled(false);
    }

    /**
     * Only enables the buttons and keeps the current selection. Right after a
     * desabilitaOpcaoComplementar, the option therefore shows "Não" until the user changes it.
     */
    private void habilitaOpcaoComplementar() {
        naoSimOptionComplementar.getRbNao().setEnabled(true);
        naoSimOptionComplementar.getRbSim().setEnabled(true);
        
    }
    
	/**
	 * Fills the three selection combos from session data and the populate actions: UFs from the
	 * session's state UE list, then parties, then órgãos.
	 */
	private void popularCombos() {

		new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeEstadualList());

		new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
		new PopulaComboOrgaoAction().populate(pnlOrgao.getCbxOrgao());
	}
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
     @SuppressWarnings("unchecked")
                          private void initComponents() {

          // All widgets are created before any layout refers to them. GroupLayout only accepts
          // components that already exist.
          pnlBarraTitulo = new PnlBarraPreta();
          pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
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
          separadorDadosBasicos2 = new JSeparator();
          lblDadosBasicosTitular3 = new JLabel();

          // Sets a white background. The minimum size of 765x587 keeps the stacked panels from
          // being squeezed below a usable size.
          setBackground(new Color(255, 255, 255));
          setMinimumSize(new Dimension(765, 587));

          // The button strip can shrink to 334 wide, prefers 420, and has a fixed height of 27,
          // matching the vertical layout below.
          pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
          pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

          pnlCandConcorre2Turno.setBackground(new Color(255, 255, 255));

          // Font style 1 is Font.BOLD, so the question labels are bold 11-point SansSerif.
          lblDadosBasicosTitular1.setFont(new Font("SansSerif", 1, 11));
          lblDadosBasicosTitular1.setText("Tem candidato(s) que concorre(m) 2ºTurno? ");

          GroupLayout pnlCandConcorre2TurnoLayout = new GroupLayout(pnlCandConcorre2Turno);
          pnlCandConcorre2Turno.setLayout(pnlCandConcorre2TurnoLayout);
          // In the sizes, -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
          // Short.MAX_VALUE. The yes/no option is pinned at 100 wide after a 6-pixel indent, while
          // the label and separator stretch across the container.
          pnlCandConcorre2TurnoLayout.setHorizontalGroup(pnlCandConcorre2TurnoLayout
               .createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(pnlCandConcorre2TurnoLayout.createSequentialGroup().addGap(6, 6, 6)
                    .addComponent(naoSimOptionCandConcorre2Turno, -2, 100, -2).addGap(0, 311, 32767))
               .addGroup(pnlCandConcorre2TurnoLayout.createSequentialGroup().addContainerGap()
                    .addGroup(pnlCandConcorre2TurnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                         .addComponent(separadorRetificadora, GroupLayout.Alignment.TRAILING)
                         .addComponent(lblDadosBasicosTitular1, -1, 405, 32767)).addContainerGap()));
          // Vertical order: label, separator (16 high), a 2-pixel gap, then the option at a fixed
          // 20 high.
          pnlCandConcorre2TurnoLayout.setVerticalGroup(pnlCandConcorre2TurnoLayout.createParallelGroup(
               GroupLayout.Alignment.LEADING).addGroup(
               pnlCandConcorre2TurnoLayout.createSequentialGroup()
                    .addComponent(lblDadosBasicosTitular1)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(separadorRetificadora, -2, 16, -2).addGap(2, 2, 2)
                    .addComponent(naoSimOptionCandConcorre2Turno, -2, 20, -2)));

          pnlPrestacaoComplementar.setBackground(new Color(255, 255, 255));

          lblDadosBasicosTitular2.setFont(new Font("SansSerif", 1, 11));
          lblDadosBasicosTitular2.setText("Esta prestação de contas é complementar?");

          GroupLayout pnlPrestacaoComplementarLayout = new GroupLayout(pnlPrestacaoComplementar);
          pnlPrestacaoComplementar.setLayout(pnlPrestacaoComplementarLayout);
          // The complementary option sits at 100 wide, and the label and separator fill the
          // remaining width on the trailing side.
          pnlPrestacaoComplementarLayout
               .setHorizontalGroup(pnlPrestacaoComplementarLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                         pnlPrestacaoComplementarLayout
                              .createSequentialGroup()
                              .addContainerGap()
                              .addGroup(
                                   pnlPrestacaoComplementarLayout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(naoSimOptionComplementar, -2, 100, -2)
                                        .addGroup(
                                             GroupLayout.Alignment.TRAILING,
                                             pnlPrestacaoComplementarLayout
                                                  .createSequentialGroup()
                                                  .addGroup(
                                                       pnlPrestacaoComplementarLayout
                                                            .createParallelGroup(
                                                                 GroupLayout.Alignment.TRAILING)
                                                            .addComponent(
                                                                 lblDadosBasicosTitular2,
                                                                 GroupLayout.Alignment.LEADING, -1, -1,
                                                                 32767)
                                                            .addComponent(separadorRetificadora1))
                                                  .addContainerGap()))));
          // Vertical order matches the second-round container, except for a 4-pixel gap instead of
          // 2 above the option.
          pnlPrestacaoComplementarLayout.setVerticalGroup(pnlPrestacaoComplementarLayout
               .createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    pnlPrestacaoComplementarLayout.createSequentialGroup()
                         .addComponent(lblDadosBasicosTitular2)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(separadorRetificadora1, -2, 16, -2).addGap(4, 4, 4)
                         .addComponent(naoSimOptionComplementar, -2, 20, -2)));

          lblDadosBasicosTitular3.setFont(new Font("SansSerif", 1, 11));
          lblDadosBasicosTitular3.setText("Dados da Prestação de Contas");
          
          GroupLayout layout = new GroupLayout(this);
          setLayout(layout);
          // The title bar and button strip span the full width. Below them, the body panel spans
          // the inner width, and two columns follow. The left column holds rectifying over
          // second-round, in a non-resizable group sized from its members. The right column holds
          // delivery type over complementary, and both stretch.
          layout.setHorizontalGroup(layout
               .createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(pnlBarraTitulo, -1, -1, 32767)
               .addComponent(pnlBotoesSalvarFechar, -1, -1, 32767)
               .addGroup(
                    layout.createSequentialGroup()
                         .addContainerGap()
                         .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                   .addGroup(
                                        layout.createSequentialGroup().addGap(6, 6, 6)
                                             .addComponent(separadorDadosBasicos2))
                                   .addGroup(
                                        layout.createSequentialGroup()
                                             .addGroup(
                                                  layout.createParallelGroup(
                                                       GroupLayout.Alignment.LEADING)
                                                       .addComponent(pnlOrgao, -1, -1, 32767)
                                                       .addGroup(
                                                            layout
                                                                 .createSequentialGroup()
                                                                 .addGroup(
                                                                      layout
                                                                           .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING,
                                                                                false)
                                                                           .addComponent(
                                                                                pnlPrestacaoRetificadora,
                                                                                -1, -1, 32767)
                                                                           .addComponent(
                                                                                pnlCandConcorre2Turno,
                                                                                -2, -1, -2))
                                                                 .addPreferredGap(
                                                                      LayoutStyle.ComponentPlacement.UNRELATED)
                                                                 .addGroup(
                                                                      layout
                                                                           .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                           .addComponent(
                                                                                pnlTipoEntrega,
                                                                                -1, -1, 32767)
                                                                           .addComponent(
                                                                                pnlPrestacaoComplementar,
                                                                                -1, -1, 32767)))
                                                       .addGroup(
                                                            layout.createSequentialGroup().addGap(6, 6, 6)
                                                                 .addComponent(lblDadosBasicosTitular3).addGap(0, 0, 32767)))
                                             .addContainerGap()))));
          // Top to bottom: title bar (24), body panel, section label, separator (2), the
          // rectifying (62) and delivery-type row, the two question containers, then a gap of at
          // least 15 that absorbs spare height above the 27-pixel button strip.
          layout.setVerticalGroup(layout
               .createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(
                    layout
                         .createSequentialGroup()
                         .addComponent(pnlBarraTitulo, -2, 24, -2)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(pnlOrgao, -2, -1, -2)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(lblDadosBasicosTitular3)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(separadorDadosBasicos2, -2, 2, -2)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                   .addComponent(pnlPrestacaoRetificadora, -2, 62, -2)
                                   .addComponent(pnlTipoEntrega, -2, -1, -2))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                   .addComponent(pnlCandConcorre2Turno, -2, -1, -2)
                                   .addComponent(pnlPrestacaoComplementar, -2, -1, -2))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, 32767)
                         .addComponent(pnlBotoesSalvarFechar, -2, 27, -2)));
         }

     	/**
     	 * The getters give actions such as SalvarQualificacaoAction access to the live widgets.
     	 * Callers read and change them directly.
     	 */
     	public TelaPrincipal getTelaPrincipal() {
     		return telaPrincipal;
     	}

     	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
     		return pnlBotoesSalvarFechar;
     	}

     	/**
     	 * This getter delegates to the body panel, so the address widgets are those inside
     	 * pnlOrgao.
     	 */
     	public PnlEndereco getPnlEndereco() {
             return pnlOrgao.getPnlEndereco();
         }

     	public PnlPrestacaoRetificadora getPnlPrestacaoRetificadora() {
     		return pnlPrestacaoRetificadora;
     	}

     	public PnlTipoEntrega getPnlTipoEntrega() {
     		return pnlTipoEntrega;
     	}

     	/**
     	 * The save action can read these two options. When disabled they are guaranteed to hold
     	 * "Não" (see habilitaOpcaoCandidatoSegundoTurno and desabilitaOpcaoComplementar).
     	 */
     	public NaoSimOption getNaoSimOptionCandConcorre2Turno() {
     		return naoSimOptionCandConcorre2Turno;
     	}

     	public NaoSimOption getNaoSimOptionComplementar() {
     		return naoSimOptionComplementar;
     	}

     	public PnlOrgao getPnlOrgao() {
     		return pnlOrgao;
     	}

     	/**
     	 * Exposes the title bar, including the search button that was relabelled and wired to
     	 * FecharAction in this form.
     	 */
     	public PnlBarraPreta getPnlBarraTitulo() {
     		return pnlBarraTitulo;
     	}
         
         
          }
