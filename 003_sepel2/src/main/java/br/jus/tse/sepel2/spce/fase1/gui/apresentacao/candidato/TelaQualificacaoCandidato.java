/*
 * Builds and drives the Swing form where a candidate's qualification is entered: personal and
 * electoral data, address, the delivery type of the accounts report, and a third tab for running
 * mates (vice or suplente). The constructor lays out every widget in initComponents. configuraTela
 * then fills the combos from PrestadorSession services, wires the save, delete, close and search
 * actions, and applies the first cargo-dependent state. After that, changes to the cargo or party
 * combo rerun configuraNumeroCandidato and configuraTelaConformeCargo, which rebuild the number
 * mask, the UE list, the running-mate tab and the delivery options. Action classes read and fill
 * the form through the public getters, and the "spce.tipo.eleicao" setting is read again at each
 * step to choose between ordinary and supplementary rules.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.painel.PnlTipoEntrega;
import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.AtivarViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.LimpaCamposViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopulaComboCargo;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopularMunicipiosCandidatoItemChange;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarModuloCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarViceSuplenteTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.ExcluirQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.SalvarQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoEleicaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Panel embedded in TelaPrincipal. Apart from the cached running-mate table, the values being
 * edited live only in the widgets. They stay there until an action such as
 * SalvarQualificacaoAction reads them back through the getters at the end of the class.
 */
public class TelaQualificacaoCandidato extends JPanel {

    private static final long serialVersionUID = 3800873987546160047L;
    /**
     * Owning main window. It is handed to the close, delete and search actions and to the error
     * dialog, so it must be assigned before addActionListener runs inside configuraTela.
     */
    private TelaPrincipal telaPrincipal;
    /**
     * Running-mate table, built lazily by getTblViceSuplentes and reused afterwards. setTblVice
     * can replace it, and a null here makes the next getTblViceSuplentes call build a fresh one.
     */
    private TabelaTSE<ViceSuplente> tblVice;

    /** Creates new form TelaQualificacao */
    public TelaQualificacaoCandidato(TelaPrincipal telaPrincipal) {
        // initComponents must run first because every widget field is null until it does.
        // telaPrincipal is stored before configuraTela because the actions wired there capture it.
        // An exception from any step stops configuration at that point and is shown in a dialog
        // and logged. The constructor still completes, so the caller receives a partly configured
        // panel rather than an exception.
        try {
            initComponents();
            this.telaPrincipal = telaPrincipal;
            configuraTela();
        } catch (Exception ex) {
            // The parameter is used here rather than the field, so the dialog still gets its
            // parent when initComponents fails before the field is assigned.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPrincipal, null);
            PrestadorSession.getSpceLogger().errorLog(TelaQualificacaoCandidato.class, null, ex);
        }
    }
    
    /**
     * A aba "Chapa" deverá aparecer apenas quando o cargo possuir vice-suplentes.
     * Caso contrário, a mesma deve ser escondida. 
     */
    private void configuraTelaConformeCargo() {
        // Runs once at setup and again on every cargo change. When a Cargo is selected, it reloads
        // the UE combo for the election type, presets the UE for some cargos, removes or shows the
        // running-mate tab, decides which delivery types are enabled, and resets the turn choice.
        // When a placeholder or nothing is selected, it only removes the running-mate tab. An
        // ArrayIndexOutOfBoundsException thrown inside is caught and ignored, which keeps whatever
        // steps already ran.
        try {
            Object itemCargo = cbxCargoCandidato.getSelectedItem();
            if (itemCargo instanceof Cargo) {
                Cargo cargo = (Cargo) itemCargo;
                // Each cargo selection renames the second tab to the candidate-address title,
                // replacing the plain "Endereço" given in initComponents.
                abasQualificacao.setTitleAt(1, "Endereço do Candidato");
                //Eleição Ordinária
                if (TipoEleicaoEnum.ORDINARIA.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {
                    
                    // Ordinary election: the UE list comes from the EPA service, filtered by the
                    // cargo's abrangência and the CANDIDATO person type. Picking a cargo with a
                    // different abrangência therefore replaces the whole list.
                    new PopulaComboUEs().populate(cbxUeCandidato,
                            PrestadorSession.getEpa().recuperarUEs(cargo.getAbrangencia(), TipoPessoaEnum.CANDIDATO));
                    
               // Eleição Suplementar
                } else if (TipoEleicaoEnum.SUPLEMENTAR.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {

                    // Supplementary election: the combo gets exactly one UE, found by the
                    // "spce.sgUf" setting, whatever the cargo. If the configured type matches
                    // neither enum value, neither branch runs and the UE combo keeps its previous
                    // contents.
                    List<Ue> ueList = new ArrayList<Ue>();
                    ueList.add(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarUE(ConfiguradorEleicaoReader.getString("spce.sgUf")));
                    new PopulaComboUEs().populate(cbxUeCandidato, ueList);
                }
                // For presidential cargos and the cargo whose code is "2", the second entry (index
                // 1) is selected automatically instead of waiting for the user. The combo must
                // hold at least two entries by this point.
                if(cargo.isPresidente() || (cargo.getCodigo().equals("2"))) {
                    cbxUeCandidato.setSelectedIndex(1);
                }

                // Cargo without chapa: the tab is removed, and partial deliveries are allowed only
                // when the cargo has no superior cargo code. For example, an empty
                // getCodigoCargoSuperior gives enabledTipoEntrega(true); a filled one gives false,
                // which leaves only the final delivery selected. A cargo with chapa shows the tab
                // and always enables partial deliveries.
                if (!cargo.hasChapa()) {
                    hiddeAbaChapa();
                    enabledTipoEntrega(StringUtils.isEmpty(cargo.getCodigoCargoSuperior()));
                } else {
                    showAbaChapa();
                    enabledTipoEntrega(true);
                }
                // This runs after enabledTipoEntrega and so overrides the turn radios' enabled
                // state set there. The turn is always reset to 1º Turno, and both options become
                // clickable only when the cargo can reach a second round.
                boolean concorreSegundoTurno = cargo.verificarConcorreSegundoTurno();
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(concorreSegundoTurno);
                naoSimOptionComplementar.getRbSim().setSelected(false);
                naoSimOptionComplementar.getRbSim().setEnabled(concorreSegundoTurno);

                // Re-applies the look and feel to the tab pane so the added or removed tab and the
                // new title are repainted.
                abasQualificacao.updateUI();
            } else {
                // Also reached during setup before any cargo is chosen, so the design-time third
                // tab is dropped until a cargo with chapa is selected.
                hiddeAbaChapa();
            }            
        } catch(ArrayIndexOutOfBoundsException e){}
    }

    /**
     * Habilita ou desabilita os tipos de entrega da Prestação
     * @param enable
     */
    private void enabledTipoEntrega(boolean enable){
        // With enable true, both partial options and the turn radios become clickable, the group
        // selection is cleared and the first partial option is selected. With false, they are
        // disabled and the final option is selected instead. The final option stays enabled in
        // both cases. The supplementary rule runs last so it wins over either outcome.
        pnlTipoEntrega.getRb1Parcial().setEnabled(enable);
        pnlTipoEntrega.getRb2Parcial().setEnabled(enable);
        pnlTipoEntrega.getRbFinal().setEnabled(true);
        naoSimOptionComplementar.getRbNao().setEnabled(enable);
        naoSimOptionComplementar.getRbSim().setEnabled(enable);
        if(enable){
            // Clearing first lets rb1Parcial end up as the only selection in the panel's button
            // group, even if another option had been chosen before.
            pnlTipoEntrega.getButtonGroup().clearSelection();
        }
        
        // The two setSelected calls encode the default: the 72-hour report when partials are
        // allowed, the final delivery otherwise.
        pnlTipoEntrega.getRb1Parcial().setSelected(enable);
        pnlTipoEntrega.getRbFinal().setSelected(!enable);
        configuraTipoEntregaParaSuplementar();
    }
    
    /**
     * In a supplementary election only the final delivery is possible: both partial options are
     * disabled and the final one is enabled and selected. Both of its callers, configuraTela and
     * enabledTipoEntrega, invoke it as their last step, so it overrides their defaults. In an
     * ordinary election it changes nothing.
     */
    private void configuraTipoEntregaParaSuplementar() {
        //Eleição Suplementar
        if (TipoEleicaoEnum.SUPLEMENTAR.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {
            pnlTipoEntrega.getRb1Parcial().setEnabled(false);
            pnlTipoEntrega.getRb2Parcial().setEnabled(false);
            pnlTipoEntrega.getRbFinal().setEnabled(true);
            pnlTipoEntrega.getRbFinal().setSelected(true);
        }

    }

    /**
     * Rebuilds the candidate-number field from the selected party and cargo. The mask is the party
     * code followed by one '#' for each digit beyond two. For example, party "13" with a 5-digit
     * cargo gives "13###": a literal 13 plus three digits to type. With no cargo, or a cargo of
     * two digits or fewer, the mask is the party code alone. Running-mate cargos get the code
     * prefilled without a mask, and with no party the field is emptied and locked.
     */
    private void configuraNumeroCandidato() {

        Object itemPartido = cbxPartidoCandidato.getSelectedItem();
        // Declared outside the try so the running-mate check further down can see it. It stays
        // null when the cargo combo holds something other than a Cargo.
        Cargo cargo = null;
        if (itemPartido instanceof Partido) {
            Partido partido = (Partido) itemPartido;
            try {
                int digitos = 0;
                Object itemCargo = cbxCargoCandidato.getSelectedItem();
                if (itemCargo instanceof Cargo) {
                    cargo = (Cargo) itemCargo;
                    // Two digits are reserved for the prefix taken from the party code, so only
                    // the remainder becomes placeholders. A cargo with 5 digits gives 3; a result
                    // of zero or below adds no '#' at all.
                    digitos = cargo.getNumeroDigitos() - 2;
                }
                String cerquilha = "";
                for (int i = 0; i < digitos; i++) {
                    cerquilha += "#";
                }
                // The party code is copied into the mask unchanged. MaskFormatter treats plain
                // digits as literal characters, so the prefix cannot be edited, while a malformed
                // mask makes the constructor throw ParseException.
                String formato = partido.getCodigo();
                if (!cerquilha.isEmpty()) {
                    formato += cerquilha;
                }
                // The formatter and factory are built before the field is touched, so a
                // ParseException here leaves the field exactly as it was.
                MaskFormatter mascara = new MaskFormatter(formato);

                DefaultFormatterFactory df = new DefaultFormatterFactory(mascara);
                txtNumeroCandidato.setEditable(true);
                // PERSIST keeps whatever the user typed when focus leaves, even an incomplete
                // number, instead of reverting to the last valid value.
                txtNumeroCandidato.setFocusLostBehavior(JFormattedTextField.PERSIST);
                // For running mates the number is the party code with the placeholders stripped,
                // for example "13###" becomes "13". Removing the formatter factory keeps that text
                // from being constrained by the mask.
                if (cargo != null && cargo.isViceSuplente()) {
                    txtNumeroCandidato.setText(formato.replace("#", ""));
                    txtNumeroCandidato.setFormatterFactory(null);
                } else {
                    txtNumeroCandidato.setFormatterFactory(df);
                }
                // updateUI and revalidate make the new formatter and text take effect on screen
                // and in the layout.
                txtNumeroCandidato.updateUI();
                txtNumeroCandidato.revalidate();
            } catch (ParseException e) {
                // A mask that cannot be parsed is only logged. The field keeps its previous mask,
                // text and editability.
                PrestadorSession.getSpceLogger().errorLog(TelaQualificacaoCandidato.class, null, e);
            }
        } else {
            // Without a party the number cannot get its prefix, so the field is cleared, made
            // read-only and left unformatted until a party is chosen.
            txtNumeroCandidato.setEditable(false);
            txtNumeroCandidato.setText("");
            txtNumeroCandidato.setFocusLostBehavior(JFormattedTextField.PERSIST);
            txtNumeroCandidato.setFormatterFactory(null);
            txtNumeroCandidato.updateUI();
            txtNumeroCandidato.revalidate();
        }
    }

    /**
     * Order matters here. The combos are filled before the cargo-dependent setup runs, so there is
     * a selection to react to, and the table is built after the tab state is settled. The closing
     * lines then force the startup defaults (72h report selected, 1º Turno with both turn radios
     * disabled) over whatever configuraTelaConformeCargo set, and the supplementary rule is
     * applied once more at the end. Exceptions propagate to the constructor.
     */
    private void configuraTela() throws Exception {
        // The municipality label and combo are hidden whenever ConfiguradorEleicao reports
        // national scope; otherwise both stay visible.
        lblMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
        cbxMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());

        pnlBarraTitulo.getLblTitulo().setText("Candidato > Qualificação");
        pnlBarraTitulo.getBtnPesquisar().setText("Selecionar outro prestador");
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        // Delete is enabled only when the current prestador already has a delivery record, so a
        // qualification that was never delivered offers nothing to delete.
        pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);        
        // Name-field limits are installed before any data reaches the form, because replacing a
        // field's document discards the text it held.
        addLimiteCampos();
        popularCombos();
        addActionListener();
        configuraNumeroCandidato();
        configuraTelaConformeCargo();
        initTblViceSuplementes();
        // The activate checkbox stays in the layout but is hidden at startup; its action is still
        // registered in addActionListener, so code that shows it later gets a working checkbox.
        chkAtivo.setVisible(false);
        // The delivery option labels are set here rather than inside PnlTipoEntrega; the first
        // partial becomes the 72-hour financial report.
        pnlTipoEntrega.getRb1Parcial().setText("Relatório Financeiro (72h)");
        pnlTipoEntrega.getRb1Parcial().setSelected(true);
        pnlTipoEntrega.getRb2Parcial().setText("Parcial");
        naoSimOptionComplementar.getRbNao().setSelected(true);
        naoSimOptionComplementar.getRbNao().setEnabled(false);
        naoSimOptionComplementar.getRbSim().setSelected(false);
        naoSimOptionComplementar.getRbSim().setEnabled(false);
        // NaoSimOption is reused for the turn choice. Its 'Não' button stands for 1º Turno and its
        // 'Sim' button for 2º Turno, so a selected rbSim means a second-round delivery.
        naoSimOptionComplementar.getRbSim().setText("2º Turno");
        naoSimOptionComplementar.getRbNao().setText("1º Turno");
        configuraTipoEntregaParaSuplementar();
    }

    /**
     * Both address panels get the same delivery-service instance before their UF and address-type
     * lists are filled. The cargo combo is filled with the false flag. One
     * PopularComboPartidoAction instance fills both the candidate's and the running mate's party
     * combos.
     */
    private void popularCombos() {
        pnlEnderecoCandidato.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        pnlEnderecoCandidato.popularUF();
        pnlEnderecoCandidato.popularTipoEndereco();
        pnlEnderecoViceSuplente.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        pnlEnderecoViceSuplente.popularUF();
        pnlEnderecoViceSuplente.popularTipoEndereco();
        // The cargo and party combos already have their item listeners from initComponents, so any
        // selection change made while they are filled runs the cargo and number setup.
        new PopulaComboCargo().populate(cbxCargoCandidato, false);
        PopularComboPartidoAction populaComboPartido = new PopularComboPartidoAction();
        populaComboPartido.populate(cbxPartidoCandidato);
        populaComboPartido.populate(cbxPartidoVice);
    }

    /**
     * Registers the actions for the close, save, delete and search buttons, the UE combo and the
     * activate checkbox. It then adds four listeners on the delivery-type radios that decide which
     * retificadora and turn options each type allows. It needs telaPrincipal to be set and the
     * widgets to exist.
     */
    private void addActionListener() {
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharTelaPrincipalCandidatoAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoAction(this));
        // The delete action receives the candidate from PrestadorSession at registration time, not
        // at the moment the button is clicked.
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(telaPrincipal, this, PrestadorSession.getCandidato()));
        pnlBarraTitulo.getBtnPesquisar().addActionListener(new SelecionarModuloCandidatoAction(telaPrincipal));
        // Each UE change runs PopularMunicipiosCandidatoItemChange, which is given this panel.
        cbxUeCandidato.addItemListener(new PopularMunicipiosCandidatoItemChange(this));
        chkAtivo.addActionListener(new AtivarViceSuplenteAction(this));
        
        
        // Final delivery: retificadora becomes selectable, and the turn resets to 1º Turno. The
        // turn options are enabled only when the selected cargo can reach a second round. With no
        // Cargo selected the flag keeps its initial true, so both turn options stay enabled.
        pnlTipoEntrega.getRbFinal().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                getNaoSimOptionRetificadora().getRbNao().setEnabled(true);
                getNaoSimOptionRetificadora().getRbSim().setEnabled(true);
                boolean concorreSegundoTurno = true;
                Object itemCargo = cbxCargoCandidato.getSelectedItem();
                if (itemCargo instanceof Cargo) {
                    Cargo cargo = (Cargo) itemCargo;
                    concorreSegundoTurno = cargo.verficarConcorreSegundoTurno();
                }
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(concorreSegundoTurno);
                naoSimOptionComplementar.getRbSim().setSelected(false);
                naoSimOptionComplementar.getRbSim().setEnabled(concorreSegundoTurno);
                
            }
        });
        
        // First partial (72h report): it can be neither a retificadora nor a second-round
        // delivery. Both choices are forced to 'Não', which for the turn means 1º Turno, and
        // locked.
        pnlTipoEntrega.getRb1Parcial().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                
                getNaoSimOptionRetificadora().getRbNao().setSelected(true);
                getNaoSimOptionRetificadora().getRbNao().setEnabled(false);
                getNaoSimOptionRetificadora().getRbSim().setEnabled(false);
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(false);
                naoSimOptionComplementar.getRbSim().setSelected(false);
                naoSimOptionComplementar.getRbSim().setEnabled(false);
            }
        });
        
     // Regularização de omissão gets the same locked state as the first partial: not a
     // retificadora, first turn, neither editable.
     pnlTipoEntrega.getRbRegularizacaoOmissao().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                
                getNaoSimOptionRetificadora().getRbNao().setSelected(true);
                getNaoSimOptionRetificadora().getRbNao().setEnabled(false);
                getNaoSimOptionRetificadora().getRbSim().setEnabled(false);
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(false);
                naoSimOptionComplementar.getRbSim().setSelected(false);
                naoSimOptionComplementar.getRbSim().setEnabled(false);

            }
        });
        
        
        // Second partial: retificadora can be chosen again, and its current selection is kept; the
        // turn stays locked on 1º Turno.
        pnlTipoEntrega.getRb2Parcial().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                getNaoSimOptionRetificadora().getRbNao().setEnabled(true);
                getNaoSimOptionRetificadora().getRbSim().setEnabled(true);
                naoSimOptionComplementar.getRbNao().setSelected(true);
                naoSimOptionComplementar.getRbNao().setEnabled(false);
                naoSimOptionComplementar.getRbSim().setSelected(false);
                naoSimOptionComplementar.getRbSim().setEnabled(false);

            }
        });
    
        
    }

    /**
     * Both name fields get a FormataTextoString document with limit 150 and a string of accepted
     * characters: upper-case letters including accented Portuguese ones, space, common punctuation
     * and digits. The candidate field is a TxtPadrao and the running-mate field a plain
     * JTextField, and both get the same rule.
     */
    private void addLimiteCampos() {
        this.txtNomeCandidato.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        this.txtNomeViceSuplente.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));            
    }

    /**
     * Replaces whatever pnlTabela holds with the running-mate table. Calling it again therefore
     * refreshes the rows without stacking copies, because getTblViceSuplentes reloads data on each
     * call.
     */
    public void initTblViceSuplementes() throws Exception {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblViceSuplentes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * Builds the table only once, with columns bound to ViceSuplente properties and mouse and
     * arrow-key selection attached. Every call then reapplies single-row selection, registers the
     * JTable on its own selection model and, when the current prestador has a delivery id, reloads
     * rows from the delivery service. Without that id the existing rows are left as they are.
     * Whatever the table or service throws propagates.
     */
    public TabelaTSE<ViceSuplente> getTblViceSuplentes() throws Exception {
        if (tblVice == null) {
            tblVice = new TabelaTSE<ViceSuplente>();
            tblVice.setClasse(ViceSuplente.class);
            // Titles, property names and formats are parallel arrays: title i shows property i in
            // format i. All three must keep seven entries in the same order.
            tblVice.setTilulosColunas(new String[]{"Candidatura", "Nome", "Partido", "CPF", "CNPJ", "Titulo Eleitor", "Situação"});
            tblVice.setCamposColunas(new String[]{"cargo", "nome", "partido", "numeroCpf", "numeroCnpj", "numeroTituloEleitor", "situacao"});
            tblVice.setFormatosColunas(new String[]{"L35", "L100", "L50", "L50", "L50", "L50", "L50"});
            tblVice.setSelecionaLinha(true);
            tblVice.mostra();
            tblVice.updateUI();

            // A click on a row runs SelecionarViceSuplenteTabelaMouseClicked, which is given this
            // panel.
            tblVice.getJTable().addMouseListener(new SelecionarViceSuplenteTabelaMouseClicked(this));
            
            // The handler listens for key release, so the JTable has already moved its selection
            // when it runs.
            tblVice.getJTable().addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent evt) {
                    tblViceKeyPressed(evt);
                }
            });
        }
        // Only one running mate can be selected at a time, matching the single-row load the click
        // handler performs.
        ListSelectionModel listMod = tblVice.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblVice.getJTable());
        // Rows are fetched only for a prestador that already has a delivery id; a new
        // qualification shows the table without loading anything.
        if (PrestadorSession.getPrestadorContaAtual().getIdEntregaPrestacao() != null) {
            tblVice.setDadosTabela(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarViceSuplentes(PrestadorSession.getPrestadorContaAtual()));
        }
        return tblVice;
    }
    
    
    /**
     * Up and Down reuse the click handler with a null event, so keyboard navigation loads the
     * newly selected row the same way a click does. The handler therefore has to cope with a null
     * MouseEvent. Other keys are ignored.
     */
    private void tblViceKeyPressed(KeyEvent evt) {
        if((evt.getKeyCode() == KeyEvent.VK_DOWN) || evt.getKeyCode() == KeyEvent.VK_UP){
        	new SelecionarViceSuplenteTabelaMouseClicked(this).mouseClicked(null);
        }
    }
    
    /**
     * Creates every widget and lays it out with GroupLayout: the title bar, the tab pane and the
     * button bar stacked vertically. Tab 0 holds personal data, electoral data and delivery
     * options; tab 1 holds the candidate address. Tab 2 holds the running mates, with their own
     * inner tabs and table; it is added here and later removed or re-added by the chapa logic.
     * This method only builds and styles; data and the business listeners come from configuraTela.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        btnGroupTipoEntrega = new javax.swing.ButtonGroup();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlBarraTitulo = new PnlBarraPreta();
        abasQualificacao = new JTabbedPane();
        abaTitular = new JPanel();
        conteinerOpcoes = new JPanel();
        pnlTipoEntrega = new PnlTipoEntrega();
        separadorDadosBasicos2 = new JSeparator();
        lblDadosBasicosTitular2 = new JLabel();
        pnlPrestacaoComplementar = new JPanel();
        lblDadosBasicosTitular3 = new JLabel();
        separadorRetificadora1 = new JSeparator();
        naoSimOptionComplementar = new NaoSimOption();
        pnlPrestacaoRetificadora = new JPanel();
        lblDadosBasicosTitular4 = new JLabel();
        separadorRetificadora2 = new JSeparator();
        naoSimOptionRetificadora = new NaoSimOption();
        jPanel2 = new JPanel();
        txtNumeroCpfCandidato = new TxtCpf();
        txtNomeCandidato = new TxtPadrao();
        lblCpfCandidato = new JLabel();
        lblTituloEleitorCandidato = new JLabel();
        txtNumeroTituloEleitorCandidato = new TxtTituloEleitor();
        lblNomeCandidato = new JLabel();
        separadorDadosBasicos = new JSeparator();
        lblDadosBasicosTitular = new JLabel();
        jPanel3 = new JPanel();
        lblCnpjCandidato = new JLabel();
        txtNumeroCnpjCandidato = new TxtCnpj();
        lblCandidaturaCandidato = new JLabel();
        cbxCargoCandidato = new JComboBox();
        cbxPartidoCandidato = new JComboBox();
        lblPartidoCandidato = new JLabel();
        txtNumeroCandidato = new JFormattedTextField();
        lblNumeroCandidato = new JLabel();
        cbxUeCandidato = new JComboBox();
        lblUfCandidato = new JLabel();
        cbxMunicipioCandidato = new JComboBox();
        lblMunicipioCandidato = new JLabel();
        lblDadosBasicosTitular1 = new JLabel();
        separadorDadosBasicos1 = new JSeparator();
        abaEndereco = new JPanel();
        pnlEnderecoCandidato = new PnlEndereco();
        abaVice = new JPanel();
        pnlTabela = new JPanel();
        chkAtivo = new JCheckBox();
        lblAtivo = new JLabel();
        lblInativo = new JLabel();
        abasViceSuplentes = new JTabbedPane();
        pnlDadosBasicosVice = new JPanel();
        lblDadosBasicosVice = new JLabel();
        separadorDadosBasicosVice = new JSeparator();
        lblCpfVice = new JLabel();
        lblNomeVice = new JLabel();
        txtNomeViceSuplente = new JTextField();
        txtNumeroCpfViceSuplente = new TxtCpf();
        lblCnpjVice = new JLabel();
        txtNumeroCnpjViceSuplente = new TxtCnpj();
        lblCandidaturaVice = new JLabel();
        cbxPartidoVice = new JComboBox();
        lblPartidoVice1 = new JLabel();
        lblTituloEleitorCandidato1 = new JLabel();
        txtNumeroTituloEleitorViceSuplente = new TxtTituloEleitor();
        cbxCargoViceSuplente = new JComboBox();
        lblDadosBasicosTitular5 = new JLabel();
        separadorDadosBasicos3 = new JSeparator();
        jPanel5 = new JPanel();
        pnlEnderecoViceSuplente = new PnlEndereco();
        
        // Minimum, maximum and preferred size are all 790x557, so layouts around the panel cannot
        // stretch or shrink it.
        this.setBackground(new Color(255, 255, 255));
        this.setMaximumSize(new Dimension(790, 557));
        this.setMinimumSize(new Dimension(790, 557));
        this.setPreferredSize(new Dimension(790, 557));

        // The button bar is fixed at 420x27, matching the 27-pixel row reserved for it in the main
        // vertical layout.
        pnlBotoesSalvarFechar.setMaximumSize(new Dimension(420, 27));
        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(420, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        // Clicks on the tab pane go to abasQualificacaoMouseClicked, which shows or hides the
        // Limpar button depending on the tab that ends up selected.
        abasQualificacao.setBackground(new Color(255, 255, 153));
        abasQualificacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        abasQualificacao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                abasQualificacaoMouseClicked(evt);
            }
        });

        abaTitular.setBackground(new Color(255, 255, 255));

        conteinerOpcoes.setBackground(new Color(255, 255, 255));

        pnlTipoEntrega.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular2.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular2.setText("Dados da Prestação de Contas");

        pnlPrestacaoComplementar.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular3.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular3.setText("Turno:");

        // Turn panel: a title, a 16-pixel separator and the 20-pixel-high turn radios stacked,
        // with trailing space that can grow.
        GroupLayout pnlPrestacaoComplementarLayout = new GroupLayout(pnlPrestacaoComplementar);
        pnlPrestacaoComplementar.setLayout(pnlPrestacaoComplementarLayout);
        pnlPrestacaoComplementarLayout.setHorizontalGroup(
            pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlPrestacaoComplementarLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(separadorRetificadora1)
                    .addComponent(lblDadosBasicosTitular3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
                    .addComponent(naoSimOptionComplementar, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        pnlPrestacaoComplementarLayout.setVerticalGroup(
            pnlPrestacaoComplementarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlPrestacaoComplementarLayout.createSequentialGroup()
                .addComponent(lblDadosBasicosTitular3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorRetificadora1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(naoSimOptionComplementar, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(59, Short.MAX_VALUE))
        );

        pnlPrestacaoRetificadora.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular4.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular4.setText("Esta prestação de contas é retificadora?");

        // Retificadora panel, built like the turn panel: a title, a 16-pixel separator and the
        // 20-pixel yes/no radios.
        GroupLayout pnlPrestacaoRetificadoraLayout = new GroupLayout(pnlPrestacaoRetificadora);
        pnlPrestacaoRetificadora.setLayout(pnlPrestacaoRetificadoraLayout);
        pnlPrestacaoRetificadoraLayout.setHorizontalGroup(
            pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                        .addComponent(lblDadosBasicosTitular4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(13, 13, 13))
                    .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                        .addComponent(separadorRetificadora2)
                        .addContainerGap())
                    .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                        .addComponent(naoSimOptionRetificadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
            
            
            
        );
        pnlPrestacaoRetificadoraLayout.setVerticalGroup(
            pnlPrestacaoRetificadoraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlPrestacaoRetificadoraLayout.createSequentialGroup()
                .addComponent(lblDadosBasicosTitular4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorRetificadora2, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(naoSimOptionRetificadora, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Delivery section: the section title and a 744-pixel separator on top. Below, the
        // delivery type sits above the retificadora question on the left, and the turn panel sits
        // on the right, aligned to the trailing edge.
        GroupLayout conteinerOpcoesLayout = new GroupLayout(conteinerOpcoes);
        conteinerOpcoes.setLayout(conteinerOpcoesLayout);
        conteinerOpcoesLayout.setHorizontalGroup(
            conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerOpcoesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(separadorDadosBasicos2, GroupLayout.PREFERRED_SIZE, 744, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblDadosBasicosTitular2)
                        .addComponent(pnlPrestacaoComplementar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                    .addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(pnlPrestacaoRetificadora, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pnlTipoEntrega, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        conteinerOpcoesLayout.setVerticalGroup(
            conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerOpcoesLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblDadosBasicosTitular2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorDadosBasicos2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerOpcoesLayout.createSequentialGroup()
                        .addComponent(pnlTipoEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(pnlPrestacaoRetificadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlPrestacaoComplementar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                
                
                )
                
        );

        jPanel2.setBackground(new Color(255, 255, 255));

        // When the CPF field gains focus with text starting with a blank, the whole text is
        // selected so typing replaces it.
        this.txtNumeroCpfCandidato.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNumeroCpfCandidatoFocusGained(evt);
            }
        });

        lblCpfCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCpfCandidato.setText("CPF");

        lblTituloEleitorCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTituloEleitorCandidato.setText("Título de Eleitor");

        lblNomeCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato.setText("Nome");

        lblDadosBasicosTitular.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular.setText("Dados Básicos");

        jPanel3.setBackground(new Color(255, 255, 255));

        lblCnpjCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCnpjCandidato.setText("CNPJ");

        // The CNPJ field reacts both when it gains focus (select-all rule) and when it loses
        // focus.
        this.txtNumeroCnpjCandidato.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNumeroCnpjCandidatoFocusGained(evt);
            }
            @Override
			public void focusLost(FocusEvent evt) {
            	txtNumeroCnpjCandidatoFocusLost(evt);
            }
        });

        lblCandidaturaCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCandidaturaCandidato.setText("Candidatura");

        // Any item event reruns the number and cargo setup. The handler does not check the event
        // type, so one selection change, which fires a DESELECTED and a SELECTED event, runs the
        // setup twice.
        cbxCargoCandidato.setFont(new Font("Droid Sans", 0, 11));
        cbxCargoCandidato.setPreferredSize(new Dimension(37, 20));
        cbxCargoCandidato.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbxCargoCandidatoItemStateChanged(evt);
            }
        });

        cbxPartidoCandidato.setFont(new Font("Droid Sans", 0, 11));
        cbxPartidoCandidato.setPreferredSize(new Dimension(37, 20));
        // A party change only rebuilds the number mask, since the UE list and the tabs depend on
        // the cargo alone.
        cbxPartidoCandidato.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbxPartidoCandidatoItemStateChanged(evt);
            }
        });

        lblPartidoCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblPartidoCandidato.setText("Partido");

        // A flat 1-pixel grey border is set by hand on the number field.
        this.txtNumeroCandidato.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        this.txtNumeroCandidato.setFont(new Font("SansSerif", 0, 11));

        lblNumeroCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNumeroCandidato.setText("Número");

        cbxUeCandidato.setFont(new Font("Droid Sans", 0, 11));
        cbxUeCandidato.setPreferredSize(new Dimension(37, 20));

        lblUfCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblUfCandidato.setText("Unidade Eleitoral");

        cbxMunicipioCandidato.setFont(new Font("Droid Sans", 0, 11));
        cbxMunicipioCandidato.setPreferredSize(new Dimension(37, 20));

        lblMunicipioCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblMunicipioCandidato.setText("Município Eleitoral");

        lblDadosBasicosTitular1.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular1.setText("Dados Eleitorais");

        // Electoral grid: CNPJ, cargo and party in the first row; number, UE and municipality in
        // the second. The UE shares the cargo's column, and the fixed 203-pixel gap after the
        // number leaves room for it. Cargo and UE stretch together, with the UE at least 189
        // pixels wide.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCnpjCandidato)
                            .addComponent(txtNumeroCnpjCandidato, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(lblCandidaturaCandidato)
                            .addComponent(lblUfCandidato)
                            .addComponent(cbxUeCandidato, 0, 189, Short.MAX_VALUE)
                            .addComponent(cbxCargoCandidato, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblPartidoCandidato)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(cbxPartidoCandidato, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(separadorDadosBasicos1)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(lblDadosBasicosTitular1)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblNumeroCandidato)
                                    .addComponent(txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                                .addGap(203, 203, 203)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblMunicipioCandidato)
                                    .addComponent(cbxMunicipioCandidato, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addContainerGap())))
            
            
        );
        // Vertically the fixed 10- and 14-pixel label heights and the CENTER-aligned rows keep
        // labels tight above their combos. The gap between the two rows can grow when extra height
        // is available.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(lblDadosBasicosTitular1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorDadosBasicos1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(lblCandidaturaCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblPartidoCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblCnpjCandidato))
                .addGap(4, 4, 4)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(txtNumeroCnpjCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxPartidoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxCargoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblMunicipioCandidato)
                    .addComponent(lblUfCandidato, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblNumeroCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cbxMunicipioCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxUeCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Personal-data block: section title and separator, CPF beside a 565-pixel name field, the
        // título de eleitor below, then the electoral grid panel.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(separadorDadosBasicos)
                        .addGap(11, 11, 11))
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblTituloEleitorCandidato)
                            .addComponent(lblDadosBasicosTitular)
                            .addComponent(txtNumeroTituloEleitorCandidato, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(lblCpfCandidato, GroupLayout.Alignment.LEADING)
                                    .addComponent(txtNumeroCpfCandidato, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblNomeCandidato)
                                    .addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(11, Short.MAX_VALUE))))
            
            
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDadosBasicosTitular)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lblCpfCandidato)
                        .addGap(6, 6, 6)
                        .addComponent(txtNumeroCpfCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lblNomeCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTituloEleitorCandidato)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtNumeroTituloEleitorCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The first tab stacks the personal-data block above the delivery options, with a flexible
        // right margin of at least 22 pixels.
        GroupLayout abaTitularLayout = new GroupLayout(abaTitular);
        abaTitular.setLayout(abaTitularLayout);
        abaTitularLayout.setHorizontalGroup(
            abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaTitularLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerOpcoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        abaTitularLayout.setVerticalGroup(
            abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaTitularLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerOpcoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Tab index 0. The other code refers to tabs only by index, so this order must not change.
        abasQualificacao.addTab("Prestador de Contas", abaTitular);

        abaEndereco.setBackground(new Color(255, 255, 255));

        // The address panel stretches horizontally and keeps at least 226 pixels of free space
        // below it.
        GroupLayout abaEnderecoLayout = new GroupLayout(abaEndereco);
        abaEndereco.setLayout(abaEnderecoLayout);
        abaEnderecoLayout.setHorizontalGroup(
            abaEnderecoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaEnderecoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEnderecoCandidato, GroupLayout.DEFAULT_SIZE, 772, Short.MAX_VALUE)
                .addContainerGap())
        );
        abaEnderecoLayout.setVerticalGroup(
            abaEnderecoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaEnderecoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEnderecoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(226, Short.MAX_VALUE))
        );

        // Tab index 1; configuraTelaConformeCargo renames it whenever a Cargo is selected.
        abasQualificacao.addTab("Endereço", abaEndereco);

        abaVice.setBackground(Color.white);

        pnlTabela.setLayout(new BorderLayout());

        // Checkbox that triggers AtivarViceSuplenteAction; configuraTela hides it at startup.
        chkAtivo.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        chkAtivo.setText("Ativar");

        lblAtivo.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        // Legend texts for the Ativo and Inativo statuses, placed side by side under the table.
        lblAtivo.setText("Ativo – “Candidato que compõe a chapa no presente momento.”");

        lblInativo.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        lblInativo.setText("Inativo – “Candidato substituído.”");

        pnlDadosBasicosVice.setBackground(Color.white);

        lblDadosBasicosVice.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosVice.setText("Dados Básicos");

        lblCpfVice.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCpfVice.setText("CPF");

        lblNomeVice.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNomeVice.setText("Nome");

        this.txtNomeViceSuplente.setFont(new Font("SansSerif", 0, 11));
        this.txtNomeViceSuplente.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        this.txtNumeroCpfViceSuplente.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNumeroCpfViceSuplenteFocusGained(evt);
            }
        });

        lblCnpjVice.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCnpjVice.setText("CNPJ");

        this.txtNumeroCnpjViceSuplente.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNumeroCnpjViceSuplenteFocusGained(evt);
            }
        });

        lblCandidaturaVice.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCandidaturaVice.setText("Candidatura");

        cbxPartidoVice.setFont(new Font("Droid Sans", 0, 11));
        cbxPartidoVice.setPreferredSize(new Dimension(37, 20));

        lblPartidoVice1.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblPartidoVice1.setText("Partido");

        lblTituloEleitorCandidato1.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTituloEleitorCandidato1.setText("Título de Eleitor");

        // Its options are filled by showAbaChapa from the candidate's selected cargo. The
        // registered item handler has an empty body.
        cbxCargoViceSuplente.setFont(new Font("Droid Sans", 0, 11));
        cbxCargoViceSuplente.setPreferredSize(new Dimension(37, 20));
        cbxCargoViceSuplente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbxCargoViceSuplenteItemStateChanged(evt);
            }
        });

        lblDadosBasicosTitular5.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular5.setText("Dados Eleitorais");

        // Running-mate basic data: CPF, título de eleitor and a stretchable name in one row; CNPJ,
        // cargo and party under a "Dados Eleitorais" title in the next.
        GroupLayout pnlDadosBasicosViceLayout = new GroupLayout(pnlDadosBasicosVice);
        pnlDadosBasicosVice.setLayout(pnlDadosBasicosViceLayout);
        pnlDadosBasicosViceLayout.setHorizontalGroup(
            pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCnpjVice)
                            .addComponent(txtNumeroCnpjViceSuplente, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCandidaturaVice)
                            .addComponent(cbxCargoViceSuplente, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cbxPartidoVice, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                                .addComponent(lblPartidoVice1, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCpfVice)
                            .addComponent(txtNumeroCpfViceSuplente, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblTituloEleitorCandidato1)
                            .addComponent(txtNumeroTituloEleitorViceSuplente, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                                .addComponent(lblNomeVice)
                                .addContainerGap(366, Short.MAX_VALUE))
                            .addComponent(txtNomeViceSuplente)))
                    .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                                .addComponent(lblDadosBasicosTitular5)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(separadorDadosBasicos3))
                        .addContainerGap())
                    .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addComponent(lblDadosBasicosVice)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(separadorDadosBasicosVice))
                
            
            
            )
        );
        // The trailing-aligned groups with fixed 22- and 23-pixel gaps line each label up above
        // its field. The fixed 133-pixel bottom gap pads the inner tab.
        pnlDadosBasicosViceLayout.setVerticalGroup(
            pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosBasicosViceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDadosBasicosVice)
                .addGap(2, 2, 2)
                .addComponent(separadorDadosBasicosVice, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addComponent(lblCpfVice)
                        .addGap(23, 23, 23))
                    .addComponent(txtNumeroCpfViceSuplente, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addComponent(lblTituloEleitorCandidato1)
                        .addGap(22, 22, 22))
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlDadosBasicosViceLayout.createSequentialGroup()
                        .addComponent(lblNomeVice)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtNomeViceSuplente))
                    .addComponent(txtNumeroTituloEleitorViceSuplente, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDadosBasicosTitular5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorDadosBasicos3, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblCnpjVice)
                    .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(lblPartidoVice1)
                        .addComponent(lblCandidaturaVice)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtNumeroCnpjViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cbxPartidoVice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cbxCargoViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(133, 133, 133))
        );

        // Inner tab 0; selecionarDadosBasicosViceSuplente switches back to this index.
        abasViceSuplentes.addTab("Dados Básicos", pnlDadosBasicosVice);

        jPanel5.setBackground(new Color(255, 255, 255));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The running-mate address panel keeps a fixed 763-pixel width inside inner tab 1.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEnderecoViceSuplente, GroupLayout.PREFERRED_SIZE, 763, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEnderecoViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        abasViceSuplentes.addTab("Endereço", jPanel5);

        GroupLayout abaViceLayout = new GroupLayout(abaVice);
        abaVice.setLayout(abaViceLayout);
        // Inner tabs, table and legend share one column, with the hidden checkbox row between the
        // inner tabs and the table.
        abaViceLayout.setHorizontalGroup(
            abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaViceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(abaViceLayout.createSequentialGroup()
                        .addGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(chkAtivo)
                            .addGroup(abaViceLayout.createSequentialGroup()
                                .addComponent(lblAtivo)
                                .addGap(28, 28, 28)
                                .addComponent(lblInativo)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(abasViceSuplentes))
                .addContainerGap())
        );
        // Vertical stack: inner tabs 265 pixels high, checkbox, table area 121 pixels high, then
        // the legend labels on a shared baseline.
        abaViceLayout.setVerticalGroup(
            abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(abaViceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abasViceSuplentes, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkAtivo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAtivo)
                    .addComponent(lblInativo))
                .addContainerGap())
        );

        // Tab index 2 at design time. hiddeAbaChapa removes it, and showAbaChapa adds the same
        // panel back under the "Dados do Vice / Suplente" title.
        abasQualificacao.addTab("Dados do Vice-Prefeito", abaVice);

        // Main layout: the title bar is fixed at 24 pixels and the button bar at 27; the tab pane
        // takes the height in between.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(abasQualificacao, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abasQualificacao)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * The number is rebuilt first, then the rest of the cargo-dependent state, so both follow the
     * same selection.
     */
    private void cbxCargoCandidatoItemStateChanged(ItemEvent evt) {
        configuraNumeroCandidato();
        configuraTelaConformeCargo();
    }

    private void cbxPartidoCandidatoItemStateChanged(ItemEvent evt) {
        configuraNumeroCandidato();
    }

    /**
     * A leading blank is taken as the sign of an unfilled field; selecting everything lets the
     * first keystroke replace it. Filled text keeps the normal caret.
     */
    private void txtNumeroCpfCandidatoFocusGained(FocusEvent evt) {
        if (txtNumeroCpfCandidato.getText().startsWith(" ")) {
            txtNumeroCpfCandidato.selectAll();
        }
    }

    private void txtNumeroCnpjCandidatoFocusGained(FocusEvent evt) {
        if (txtNumeroCnpjCandidato.getText().startsWith(" ")) {
            txtNumeroCnpjCandidato.selectAll();
        }
    }

    /**
     * Same select-all rule for the running mate's CPF.
     */
    private void txtNumeroCpfViceSuplenteFocusGained(FocusEvent evt) {
        if (txtNumeroCpfViceSuplente.getText().startsWith(" ")) {
            txtNumeroCpfViceSuplente.selectAll();
        }
    }

    /**
     * Same select-all rule for the running mate's CNPJ.
     */
    private void txtNumeroCnpjViceSuplenteFocusGained(FocusEvent evt) {
        if (txtNumeroCnpjViceSuplente.getText().startsWith(" ")) {
            txtNumeroCnpjViceSuplente.selectAll();
        }
    }

    private void cbxCargoViceSuplenteItemStateChanged(ItemEvent evt) {
    }

    /**
     * Index 2 is the running-mate tab when it is present. Only there is the Limpar button shown
     * and given the running-mate clear action; on any other tab it is hidden.
     */
    private void abasQualificacaoMouseClicked(MouseEvent evt) {
    	if (abasQualificacao.getSelectedIndex() == 2) {
    		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(true);
    		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposViceSuplenteAction(this));
    	} else {
    		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
    	}
    }
    
    private void txtNumeroCnpjCandidatoFocusLost(FocusEvent evt) {
    	if (StringUtils.isNotEmpty(txtNumeroCnpjCandidato.getText()) 
    			&& PrestadorSession.getPrestadorContaAtual() != null
    			&& PrestadorSession.getPrestadorContaAtual().getIdPessoa() == null) {
    	}
    }
    
    
    /**
     * The accessors below expose widgets to the action classes, which fill and read the form
     * through them.
     */
    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }


    public JComboBox getCbxCargoCandidato() {
        return cbxCargoCandidato;
    }


    public JComboBox getCbxMunicipioCandidato() {
        return cbxMunicipioCandidato;
    }


    public JComboBox getCbxPartidoCandidato() {
        return cbxPartidoCandidato;
    }


    public JComboBox getCbxUeCandidato() {
        return cbxUeCandidato;
    }


    /**
     * Returns the candidate's address panel. The running mate's panel has its own getter just
     * below.
     */
    public PnlEndereco getPnlEndereco() {
        return pnlEnderecoCandidato;
    }
    
    public PnlEndereco getPnlEnderecoViceSuplente() {
        return pnlEnderecoViceSuplente;
    }


    public TxtCnpj getTxtNumeroCnpjViceSuplente() {
        return txtNumeroCnpjViceSuplente;
    }


    public TxtCnpj getTxtNumeroCnpjCandidato() {
        return txtNumeroCnpjCandidato;
    }


    public TxtCpf getTxtNumeroCpfViceSuplente() {
        return txtNumeroCpfViceSuplente;
    }


    public TxtCpf getTxtNumeroCpfCandidato() {
        return txtNumeroCpfCandidato;
    }


    public JTextField getTxtNomeViceSuplente() {
        return txtNomeViceSuplente;
    }


    public TxtPadrao getTxtNomeCandidato() {
        return txtNomeCandidato;
    }


    public JFormattedTextField getTxtNumeroCandidato() {
        return txtNumeroCandidato;
    }


    public TxtTituloEleitor getTxtNumeroTituloEleitorCandidato() {
        return txtNumeroTituloEleitorCandidato;
    }
    
    /**
     * Used by the delivery-type listeners as well as by external actions to read or lock the
     * retificadora choice.
     */
    public NaoSimOption getNaoSimOptionRetificadora() {
    	return naoSimOptionRetificadora;
    }
    
    /**
     * These radio getters delegate to PnlTipoEntrega, so callers get that panel's own buttons.
     */
    public JRadioButton getRb1Parcial() {
        return pnlTipoEntrega.getRb1Parcial();
    }


    public JRadioButton getRb2Parcial() {
        return pnlTipoEntrega.getRb2Parcial();
    }


    public JRadioButton getRbFinal() {
        return pnlTipoEntrega.getRbFinal();
    }

    public JRadioButton getRbRegularizacaoOmissao() {
        return pnlTipoEntrega.getRbRegularizacaoOmissao();
    }


    public JComboBox getCbxPartidoVice() {
        return cbxPartidoVice;
    }


    public PnlTipoEntrega getPnlTipoEntrega() {
        return pnlTipoEntrega;
    }


    public TxtTituloEleitor getTxtNumeroTituloEleitorViceSuplente() {
        return txtNumeroTituloEleitorViceSuplente;
    }


    public JPanel getPnlDadosBasicosVice() {
        return pnlDadosBasicosVice;
    }

    public JTabbedPane getAbasQualificacao() {
        return abasQualificacao;
    }

    public JTabbedPane getAbasViceSuplentes() {
        return abasViceSuplentes;
    }


    public JComboBox getCbxCargoViceSuplente() {
        return cbxCargoViceSuplente;
    }
    
    /**
     * Esconde a aba "Chapa" que contém o vice-suplente
     */
    private void hiddeAbaChapa(){
        // Removes by position, so the running-mate tab has to be the third one. With two or fewer
        // tabs it does nothing, which makes repeated calls harmless.
        if (abasQualificacao.getTabCount() > 2) {
        	abasQualificacao.removeTabAt(2);
        }
    }
    
    /**
     * Mostra a guia Chapa que contém o vice-suplente
     */
    public void showAbaChapa() {
    	// Adds the running-mate tab only when it is absent (exactly two tabs). In both the two-tab
    	// and three-tab cases it then refills the running mate's cargo combo from the candidate's
    	// selected cargo. CastUtil turns the combo's Object item into the Cargo that
    	// PopulaComboCargo expects. With any other tab count nothing happens.
    	CastUtil <Cargo> cargoCast = new CastUtil<Cargo>(Cargo.class);
        if (abasQualificacao.getTabCount() == 2) {
            abasQualificacao.addTab("Dados do Vice / Suplente", abaVice);
            new PopulaComboCargo().populate(cbxCargoViceSuplente, cargoCast.cast(cbxCargoCandidato.getSelectedItem()));
        }else if(abasQualificacao.getTabCount() == 3){
            new PopulaComboCargo().populate(cbxCargoViceSuplente, cargoCast.cast(cbxCargoCandidato.getSelectedItem()));
        }
    }


    /**
     * Returns the cached table, which is null until getTblViceSuplentes has run once.
     */
    public TabelaTSE<ViceSuplente> getTblVice() {
        return tblVice;
    }


    /**
     * Replacing the cached table does not touch pnlTabela. Passing null makes the next
     * getTblViceSuplentes call build and wire a new table.
     */
    public void setTblVice(TabelaTSE<ViceSuplente> tblVice) {
        this.tblVice = tblVice;
    }


    public JCheckBox getChkAtivo() {
        return chkAtivo;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}

	public NaoSimOption getNaoSimOptionComplementar() {
		return naoSimOptionComplementar;
	}
    
	/**
	 * Switches the inner running-mate tabs back to Dados Básicos, but only when the inner pane
	 * holds its two components.
	 */
	public void selecionarDadosBasicosViceSuplente() {
        final JTabbedPane abasViceSuplentes;
        abasViceSuplentes = getAbasViceSuplentes();
        if (abasViceSuplentes.getComponentCount() == 2) {
            abasViceSuplentes.setSelectedIndex(0);
        }
	}
    // Variables declaration - do not modify                     
    private ButtonGroup btnGroupTipoEntrega;
    /**
     * Tab indexes: 0 prestador data, 1 address, 2 running mates when shown.
     */
    private JTabbedPane abasQualificacao;
    private JPanel abaEndereco;
    private JPanel abaTitular;
    /**
     * Kept as a field so showAbaChapa can re-add the same panel, with its contents intact, after
     * hiddeAbaChapa removed it.
     */
    private JPanel abaVice;
    private JTabbedPane abasViceSuplentes;
    /**
     * Drives most of the screen; its item events rebuild the number mask, UE list, running-mate
     * tab and delivery options.
     */
    private JComboBox cbxCargoCandidato;
    private JComboBox cbxCargoViceSuplente;
    private JComboBox cbxMunicipioCandidato;
    private JComboBox cbxPartidoCandidato;
    private JComboBox cbxPartidoVice;
    /**
     * Filled per cargo and election type; its item events load the municipalities.
     */
    private JComboBox cbxUeCandidato;
    /**
     * Hidden at startup, yet wired to AtivarViceSuplenteAction.
     */
    private JCheckBox chkAtivo;
    private JPanel conteinerOpcoes;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JLabel lblAtivo;
    private JLabel lblCandidaturaCandidato;
    private JLabel lblCandidaturaVice;
    private JLabel lblCnpjCandidato;
    private JLabel lblCnpjVice;
    private JLabel lblCpfCandidato;
    private JLabel lblCpfVice;
    private JLabel lblDadosBasicosTitular;
    private JLabel lblDadosBasicosTitular1;
    private JLabel lblDadosBasicosTitular2;
    private JLabel lblDadosBasicosTitular3;
    private JLabel lblDadosBasicosTitular4;
    private JLabel lblDadosBasicosTitular5;
    private JLabel lblDadosBasicosVice;
    private JLabel lblInativo;
    private JLabel lblMunicipioCandidato;
    private JLabel lblNomeCandidato;
    private JLabel lblNomeVice;
    private JLabel lblNumeroCandidato;
    private JLabel lblPartidoCandidato;
    private JLabel lblPartidoVice1;
    private JLabel lblTituloEleitorCandidato;
    private JLabel lblTituloEleitorCandidato1;
    private JLabel lblUfCandidato;
    /**
     * Turn choice shown as 1º/2º Turno; reset to 1º Turno on every cargo change and by most
     * delivery types.
     */
    private NaoSimOption naoSimOptionComplementar;
    /**
     * Retificadora yes/no choice; enabled for the final and second partial deliveries and locked
     * on 'Não' for the others.
     */
    private NaoSimOption naoSimOptionRetificadora;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private JPanel pnlDadosBasicosVice;
    private PnlEndereco pnlEnderecoCandidato;
    private PnlEndereco pnlEnderecoViceSuplente;
    private JPanel pnlPrestacaoComplementar;
    private JPanel pnlPrestacaoRetificadora;
    /**
     * Host panel whose only child is the running-mate table, installed by initTblViceSuplementes.
     */
    private JPanel pnlTabela;
    private PnlTipoEntrega pnlTipoEntrega;
    private JSeparator separadorDadosBasicos;
    private JSeparator separadorDadosBasicos1;
    private JSeparator separadorDadosBasicos2;
    private JSeparator separadorDadosBasicos3;
    private JSeparator separadorDadosBasicosVice;
    private JSeparator separadorRetificadora1;
    private JSeparator separadorRetificadora2;
    private TxtPadrao txtNomeCandidato;
    private JTextField txtNomeViceSuplente;
    /**
     * Candidate number; its mask is rebuilt from party and cargo, and it is read-only while no
     * party is selected.
     */
    private JFormattedTextField txtNumeroCandidato;
    private TxtCnpj txtNumeroCnpjCandidato;
    private TxtCnpj txtNumeroCnpjViceSuplente;
    private TxtCpf txtNumeroCpfCandidato;
    private TxtCpf txtNumeroCpfViceSuplente;
    private TxtTituloEleitor txtNumeroTituloEleitorCandidato;
    private TxtTituloEleitor txtNumeroTituloEleitorViceSuplente;
    // End of variables declaration                   
    
}
