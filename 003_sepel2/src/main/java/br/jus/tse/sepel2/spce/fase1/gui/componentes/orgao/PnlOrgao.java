/*
 * Swing panel that collects the identifying data of a party body: its CNPJ, organ type, party,
 * federal unit and municipality or zone, plus an optional address sub-panel. Changes to the organ,
 * party, UF and municipality combos and loss of focus on the CNPJ field all call
 * createNumeroReciboEleitoral. When receipt generation is switched on, that builds a
 * PessoaComiteFinanceiro or PessoaDiretorioPartidario from the fields, or loads one by CNPJ, and
 * stores the generated receipt prefix in PrestadorSession. The two person fields act as a cache
 * that is cleared whenever the CNPJ field loses focus, so the next getter call rebuilds the person
 * from the current screen values.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class PnlOrgao extends JPanel {

    /**
     * Casters turn combo selections into domain types; bindComiteFinanceiro relies on castUe
     * yielding null to fall back from municipality to UF.
     */
    private final CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);
    private final CastUtil<Partido> castPartido = new CastUtil<Partido>(Partido.class);
    private final CastUtil<Orgao> castOrgao = new CastUtil<Orgao>(Orgao.class);
    /**
     * When true, a CNPJ lookup that finds nothing leaves the cached person as it is instead of
     * rebinding or creating one.
     */
    private boolean ativo;
    /**
     * Set only by the four-argument constructor; with the other constructors it stays false and
     * createNumeroReciboEleitoral does nothing.
     */
    private boolean geraReciboEleitoral;
    /**
     * Chooses which kind of person geraNumeroReciboEleitoral builds and is passed to the selection
     * dialog; the one- and zero-argument constructors leave it null, so neither generation branch
     * runs.
     */
    private TipoPessoaEnum tipoPessoaEnum;
    /**
     * Cached diretório built by getDiretorioPartidario; nulled on CNPJ focus loss so it is rebuilt
     * from the fields.
     */
    private PessoaDiretorioPartidario diretorioPartidario;
    /**
     * Cached comitê built by getComiteFinanceiro; cleared together with diretorioPartidario on
     * CNPJ focus loss.
     */
    private PessoaComiteFinanceiro comiteFinanceiro;
    
    private JButton btnSelecaoPessoa;
    private JComboBox cbxMunicipio;
    private JComboBox cbxOrgao;
    private JComboBox cbxPartido;
    private JComboBox cbxUf;
    private JPanel conteinerDadosBasicosTitular;
    private JPanel jPanel1;
    private JLabel lblCnpj;
    private JLabel lblMunicipio;
    private JLabel lblPartidoCandidato;
    private JLabel lblTipoOrgao;
    private JLabel lblTitulo;
    private JLabel lblUe;
    private PnlEndereco pnlEndereco;
    private JSeparator separador;
    private TxtCnpj txtNumeroCnpj;
    

    /**
     * Builds the panel with the selection button hidden and without a CNPJ lookup listener; the
     * address panel keeps its initial state and is not configured.
     */
    public PnlOrgao() {
        initComponents();
        this.btnSelecaoPessoa.setVisible(false);
    }
    
    /**
     * Shows either the address panel or the selection button, depending on enderecoEnabled, and
     * attaches a lookup listener to the CNPJ field using the DIRETORIO mode.
     */
    public PnlOrgao(final boolean enderecoEnabled) {
        this.initComponents();
        this.enabledPnlEndereco(enderecoEnabled);
        this.txtNumeroCnpj.addFocusListener(new FindPessoaAction(this, PnlDadosDoadorCandComite.DIRETORIO));
    }

    /**
     * Main constructor; a current prestador must already be in PrestadorSession, because its
     * person type is read here.
     */
    public PnlOrgao(final TipoPessoaEnum tipoPessoaEnum, final boolean enableTitulo, final boolean geraReciboEleitoral,final boolean enderecoEnabled) {
        this.initComponents();
        this.tipoPessoaEnum = tipoPessoaEnum;
        this.geraReciboEleitoral = geraReciboEleitoral;
        this.lblTitulo.setVisible(enableTitulo);
        this.separador.setVisible(enableTitulo);
        this.txtNumeroCnpj.addFocusListener(new FindPessoaAction(this, PnlDadosDoadorCandComite.DIRETORIO));
        enabledPnlEndereco(enderecoEnabled);
        // The CNPJ is hidden only when both the current prestador and this panel are comitês. For
        // a comitê prestador with a diretório panel it is made visible, and for any other
        // prestador it keeps its default visibility.
        if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getPrestadorContaAtual().getTipoPessoa())) {
            visibleCNPJ(!TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum));
        }
    }

    /**
     * Toggles the CNPJ field and its label together so neither is left visible alone.
     */
    public final void visibleCNPJ(boolean flag) {
        txtNumeroCnpj.setVisible(flag);
        lblCnpj.setVisible(flag);
    }

    /**
     * Enables or disables the four combos; the CNPJ field and the address panel are not touched.
     */
    public void enableCampos(boolean flag) {
        this.getCbxMunicipio().setEnabled(flag);
        this.getCbxOrgao().setEnabled(flag);
        this.getCbxPartido().setEnabled(flag);
        this.getCbxUf().setEnabled(flag);
    }

    /**
     * Entry point for receipt-prefix generation. It needs geraReciboEleitoral on, a saved current
     * prestador (non-null id) and an Orgao instance selected; otherwise it returns silently.
     */
    public void createNumeroReciboEleitoral() {
        if (geraReciboEleitoral && PrestadorSession.getPrestadorContaAtual().getIdPessoa() != null && this.getCbxOrgao().getSelectedItem() instanceof Orgao) {
            final Orgao orgao = (Orgao) getCbxOrgao().getSelectedItem();
            
            // Abrangência ESTADUAL or NACIONAL marks an organ with no municipality, and every
            // other value takes the else branch.
            final boolean abrangenciaSemMunicipio = AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia()) || AbrangenciaCargoOrgao.NACIONAL.equals(orgao.getAbrangencia());
            if (abrangenciaSemMunicipio) {
                // Both branches apply the same test: organ, party and UF must each be past index
                // 0. The non-short-circuit & evaluates all three, and the municipality combo is
                // not checked.
                if ((cbxOrgao.getSelectedIndex() > 0) & (cbxPartido.getSelectedIndex() > 0) & (cbxUf.getSelectedIndex() > 0)) {
                    geraNumeroReciboEleitoral();
                }
            } else {
                if ((cbxOrgao.getSelectedIndex() > 0) & (cbxPartido.getSelectedIndex() > 0) & (cbxUf.getSelectedIndex() > 0)) {
                    geraNumeroReciboEleitoral();
                }
            }
        }
    }

    /**
     * Copies organ, Ue, party and CNPJ text from the fields into comiteFinanceiro and forces type
     * COMITE_FINANCEIRO; comiteFinanceiro must be non-null before this runs.
     */
    private void bindComiteFinanceiro() {
        comiteFinanceiro.setOrgao(this.castOrgao.cast(this.getCbxOrgao().getSelectedItem()));
        final Ue ueMunicipio = this.castUe.cast(this.getCbxMunicipio().getSelectedItem());
        // Prefers the municipality as Ue. For example, when the municipality selection does not
        // cast to a Ue, the UF's Ue is stored instead.
        if (ueMunicipio != null) {
            comiteFinanceiro.setUe(ueMunicipio);
        } else {
            comiteFinanceiro.setUe(this.castUe.cast(this.getCbxUf().getSelectedItem()));
        }

        comiteFinanceiro.setPartido(this.castPartido.cast(this.getCbxPartido().getSelectedItem()));
        comiteFinanceiro.setNumeroCnpj(this.getTxtNumeroCnpj().getText());
        comiteFinanceiro.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);
    }
    
    /**
     * Fills diretorioPartidario from the fields. The organ and Ue are set only when an Orgao is
     * selected, while party, CNPJ text and the DIRETORIO_PARTIDARIO type are always overwritten.
     */
    private void bindDirecaoPartidaria() {
        if (this.getCbxOrgao().getSelectedItem() instanceof Orgao) {
            final Orgao orgao = (Orgao) getCbxOrgao().getSelectedItem();
            diretorioPartidario.setOrgao(orgao);
            // Only MUNICIPAL and ZONAL organs take the municipality combo's value; ESTADUAL,
            // NACIONAL or any other abrangência takes the UF's. There is no fallback when the
            // chosen cast yields null.
            final boolean abrangenciaSemMunicipio = !(AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia()) || AbrangenciaCargoOrgao.ZONAL.equals(orgao.getAbrangencia()));
            if (abrangenciaSemMunicipio) {
                diretorioPartidario.setUe(this.castUe.cast(this.getCbxUf().getSelectedItem()));
            } else {
                diretorioPartidario.setUe(this.castUe.cast(this.getCbxMunicipio().getSelectedItem()));
            }
        }
        diretorioPartidario.setPartido(this.castPartido.cast(this.getCbxPartido().getSelectedItem()));
        diretorioPartidario.setNumeroCnpj(this.getTxtNumeroCnpj().getText());
        diretorioPartidario.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
    }

    private boolean isCnpjEmpty() {
        return this.txtNumeroCnpj.getText().isEmpty() || this.txtNumeroCnpj.getText().startsWith("  .");
    }
    
    /**
     * Builds the person matching tipoPessoaEnum and asks ConfiguradorEleicao for the receipt
     * prefix, then stores it in the session. Any exception, including from the getters' lookups,
     * is only logged, so the session keeps its previous prefix.
     */
    private void geraNumeroReciboEleitoral() {
        try {
           if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
                final PessoaComiteFinanceiro pessoaComiteFinanceiro = getComiteFinanceiro();
                PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(pessoaComiteFinanceiro, new RepositorioEleicaoImpl()));
            } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
                final PessoaDiretorioPartidario pessoaDiretorioPartidario = getDiretorioPartidario();
                PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(pessoaDiretorioPartidario, new RepositorioEleicaoImpl()));
            }
           // The receipt panel is optional in the session; when it is present it is told to
           // refresh the prefix it shows.
           if (PrestadorSession.getPnlReciboEleitoral() != null) {
                PrestadorSession.getPnlReciboEleitoral().atualizaPrefixoRecibo();
            }
        } catch (Exception ex) {
            PrestadorSession.getSpceLogger().errorLog(getClass(), null, ex);
        }
        
    }
    
    /**
     * Replaces the cached diretório; a value with a CNPJ set makes the next getDiretorioPartidario
     * call look it up again by the field's CNPJ.
     */
    public void setDiretorioPartidario(PessoaDiretorioPartidario diretorioPartidario) {
        this.diretorioPartidario = diretorioPartidario;
    }
    
    /**
     * With no cache, it creates an empty diretório and binds the fields. A cached one that has a
     * CNPJ is reloaded by the CNPJ typed in the field, and one without a CNPJ is just rebound. The
     * result can still be the earlier object when a lookup fails.
     */
    public PessoaDiretorioPartidario getDiretorioPartidario() {
        if (diretorioPartidario == null) {
            diretorioPartidario = new PessoaDiretorioPartidario();
            bindDirecaoPartidaria();
        } else {
            if (diretorioPartidario.getNumeroCnpj() != null) {
                recuperaDiretorioPartidario();
            } else {
                bindDirecaoPartidaria();
            }
        }
        return diretorioPartidario;
    }


    /**
     * Looks the diretório up by the CNPJ text. When it is found, it replaces the cache and is then
     * overwritten with the screen values. When nothing is found, the existing object is rebound
     * unless ativo is set.
     */
    private void recuperaDiretorioPartidario() throws HeadlessException {
        try {
            final PessoaDiretorioPartidario diretorioPartidarioRecuperada = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(this.getTxtNumeroCnpj().getText());
            if (diretorioPartidarioRecuperada != null) {
                this.setDiretorioPartidario(diretorioPartidarioRecuperada);
                bindDirecaoPartidaria();
            } else if (!ativo) {
                bindDirecaoPartidaria();
            }
        } catch (AplicacaoException | RepositorioException | ServicoNaoLocalizadoException e) {
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            this.getTxtNumeroCnpj().setText(null);
            this.getTxtNumeroCnpj().grabFocus();
            PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
        }
    }

    
    /**
     * Unlike the diretório getter, an empty cache triggers a CNPJ lookup rather than a plain bind.
     * If the lookup finds nothing while ativo is true, or it fails, the method returns null.
     */
    public PessoaComiteFinanceiro getComiteFinanceiro() {
        if (comiteFinanceiro == null) {
            recuperarComiteFinanceiro();
        } else {
            // A cached comitê with a CNPJ is reloaded from the repository each time; without a
            // CNPJ it is rebound from the fields.
            if (comiteFinanceiro.getNumeroCnpj() != null) {
                recuperarComiteFinanceiro();
            } else {
                bindComiteFinanceiro();
            }
        }
        return comiteFinanceiro;
    }
    
    /**
     * Loads the comitê by CNPJ and overlays the screen values on it. When nothing is found and
     * ativo is false, a fresh comitê is created from the fields alone.
     */
    private void recuperarComiteFinanceiro() throws HeadlessException {
        try {
            final PessoaComiteFinanceiro comiteFinanceiroRecuperado = FindPessoaUtil.recuperarPessoaComite(this.getTxtNumeroCnpj().getText());
            if (comiteFinanceiroRecuperado != null) {
                this.setComiteFinanceiro(comiteFinanceiroRecuperado);
                bindComiteFinanceiro();
            } else if (!ativo) {
                this.setComiteFinanceiro(new PessoaComiteFinanceiro());
                bindComiteFinanceiro();
            }
                
        } catch (AplicacaoException | RepositorioException | ServicoNaoLocalizadoException e) {
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            this.getTxtNumeroCnpj().setText(null);
            this.getTxtNumeroCnpj().grabFocus();
            PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
        } 
    }
    

    /**
     * Installing a comitê with a CNPJ makes the next getComiteFinanceiro call reload it by the
     * field's CNPJ.
     */
    public void setComiteFinanceiro(PessoaComiteFinanceiro comiteFinanceiro) {
        this.comiteFinanceiro = comiteFinanceiro;
    }
    

    /**
     * Prepares the address sub-panel: it sets the session's delivery application first and then
     * fills the address-type and UF lists.
     */
    public void configuraPnlEndereco() {
        this.pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        this.pnlEndereco.popularTipoEndereco();
        this.pnlEndereco.popularUF();

    }
    
    
    /**
     * Only the label text changes: "Zona Eleitoral" for a ZONAL organ and "Município Eleitoral"
     * otherwise. Nothing happens when no Orgao is selected.
     */
    public void configurarLblMunicipio() {
        if (getCbxOrgao().getSelectedItem() instanceof Orgao) {
            final Orgao orgao = (Orgao) getCbxOrgao().getSelectedItem();
            if (AbrangenciaCargoOrgao.ZONAL.equals(orgao.getAbrangencia())) {
                lblMunicipio.setText("Zona Eleitoral");
            } else {
                lblMunicipio.setText("Município Eleitoral");
            }
        }
    }
    
    /**
     * Creates and lays out every component and wires each listener to the handlers below; it must
     * run before any other member touches a component.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        
        conteinerDadosBasicosTitular = new JPanel();
        lblTitulo = new JLabel();
        separador = new JSeparator();
        lblTipoOrgao = new JLabel();
        cbxPartido = new JComboBox<>();
        lblPartidoCandidato = new JLabel();
        cbxOrgao = new JComboBox<>();
        txtNumeroCnpj = new TxtCnpj();
        lblCnpj = new JLabel();
        jPanel1 = new JPanel();
        lblMunicipio = new JLabel();
        cbxMunicipio = new JComboBox<>();
        lblUe = new JLabel();
        cbxUf = new JComboBox<>();
        btnSelecaoPessoa = new JButton();
        pnlEndereco = new PnlEndereco();

        // White background, with a fixed preferred and maximum size of 790 by 379.
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(790, 379));
        setPreferredSize(new Dimension(790, 379));

        conteinerDadosBasicosTitular.setBackground(java.awt.Color.white);

        // Font style 1 is bold and 0 is plain; the title and type labels carry placeholder text
        // meant to be replaced through their getters.
        lblTitulo.setFont(new Font("SansSerif", 1, 11)); 
        lblTitulo.setText("titulo");

        lblTipoOrgao.setFont(new Font("SansSerif", 0, 11)); 
        lblTipoOrgao.setText("label");

        cbxPartido.setFont(new Font("Droid Sans", 0, 11)); 
        cbxPartido.setPreferredSize(new Dimension(37, 20));
        // JComboBox item events arrive once for the deselected item and once for the selected one,
        // so a single party change runs createNumeroReciboEleitoral twice.
        cbxPartido.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxPartidoItemStateChanged(evt);
            }
        });

        lblPartidoCandidato.setFont(new Font("SansSerif", 0, 11)); 
        lblPartidoCandidato.setText("Partido");

        cbxOrgao.setFont(new Font("Droid Sans", 0, 11)); 
        cbxOrgao.setPreferredSize(new Dimension(37, 20));
        // Same double item event as the party combo; each organ change can regenerate the prefix
        // twice.
        cbxOrgao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxOrgaoItemStateChanged(evt);
            }
        });

        // This listener is added before any lookup listener from the constructors, and its
        // focus-lost handler clears the cached persons.
        txtNumeroCnpj.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumeroCnpjFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtNumeroCnpjFocusLost(evt);
            }
        });

        lblCnpj.setFont(new Font("SansSerif", 0, 11)); 
        lblCnpj.setText("CNPJ");

        jPanel1.setBackground(new Color(255, 255, 255));

        lblMunicipio.setFont(new Font("SansSerif", 0, 11)); 
        lblMunicipio.setText("Município Eleitoral");

        cbxMunicipio.setFont(new Font("Droid Sans", 0, 11)); 
        cbxMunicipio.setPreferredSize(new Dimension(37, 20));
        // The municipality combo uses an ActionListener, which fires once per selection, including
        // programmatic ones, rather than the paired item events.
        cbxMunicipio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxMunicipioActionPerformed(evt);
            }
        });

        lblUe.setFont(new Font("SansSerif", 0, 11)); 
        lblUe.setText("Unidade Eleitoral");

        cbxUf.setFont(new Font("Droid Sans", 0, 11)); 
        cbxUf.setPreferredSize(new Dimension(37, 20));
        // A UF change regenerates the prefix and relabels the municipality field.
        cbxUf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxUfItemStateChanged(evt);
            }
        });
        
        // "..." button that opens the person selection list; it is shown only when the address
        // panel is disabled.
        btnSelecaoPessoa.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btnSelecaoPessoa.setText("...");
        btnSelecaoPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecaoPessoaActionPerformed(evt);
            }
        });

        // Lower row: UF combo 140 wide, then the municipality combo 566 wide followed by the
        // 32-wide selection button, each topped by its label.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblUe)
                    .addComponent(cbxUf, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblMunicipio)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(cbxMunicipio, GroupLayout.PREFERRED_SIZE, 566, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSelecaoPessoa, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUe, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblMunicipio, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbxUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxMunicipio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecaoPessoa))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Title and separator on top, then a row with the 141-wide CNPJ, the organ combo that
        // takes the spare width and the 222-wide party combo, then the lower row and the 757-wide
        // address panel.
        GroupLayout conteinerDadosBasicosTitularLayout = new GroupLayout(conteinerDadosBasicosTitular);
        conteinerDadosBasicosTitular.setLayout(conteinerDadosBasicosTitularLayout);
        conteinerDadosBasicosTitularLayout.setHorizontalGroup(
            conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                        .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(txtNumeroCnpj, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(lblCnpj))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblTipoOrgao)
                                    .addComponent(cbxOrgao, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblPartidoCandidato)
                                    .addComponent(cbxPartido, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE))
                            .addGap(9, 9, 9))
                            .addComponent(separador))
                        .addContainerGap())))
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, 757, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 5, Short.MAX_VALUE))
        );
        conteinerDadosBasicosTitularLayout.setVerticalGroup(
            conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosBasicosTitularLayout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblCnpj)
                    .addComponent(lblTipoOrgao)
                    .addComponent(lblPartidoCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosBasicosTitularLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(txtNumeroCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxOrgao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxPartido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout pads the container horizontally and keeps it at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDadosBasicosTitular, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(conteinerDadosBasicosTitular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }
    
    /**
     * Opens the person list for the panel's type, then runs the organ-by-CNPJ lookup as if the
     * CNPJ field had lost focus. That lookup runs right after setVisible returns.
     */
    private void btnSelecaoPessoaActionPerformed(ActionEvent evt) {
        new TelaListaPessoaGeral(tipoPessoaEnum, this, null, true, evt).setVisible(true);
        new FindOrgaoByCnpjAction(this, tipoPessoaEnum).focusLost(null);
    }
    
    /**
     * When the text begins with a space, meaning nothing was typed at its start, the whole content
     * is selected so typing replaces it.
     */
    private void txtNumeroCnpjFocusGained(FocusEvent evt) {
        if (txtNumeroCnpj.getText().startsWith(" ")) {
            txtNumeroCnpj.selectAll();
        }
    }
    
    private void cbxOrgaoItemStateChanged(ItemEvent evt) {
        createNumeroReciboEleitoral();
    }
    
    private void cbxPartidoItemStateChanged(ItemEvent evt) {
        createNumeroReciboEleitoral();
    }
    
    /**
     * The prefix is regenerated before the municipality label is updated.
     */
    private void cbxUfItemStateChanged(ItemEvent evt) {
        createNumeroReciboEleitoral();
        configurarLblMunicipio();
    }
    
    /**
     * Dropping both caches makes the getters called by createNumeroReciboEleitoral rebuild from
     * the CNPJ just edited instead of reusing a person bound to an earlier CNPJ.
     */
    private void txtNumeroCnpjFocusLost(FocusEvent evt) {
        diretorioPartidario = null;
        comiteFinanceiro = null;
        createNumeroReciboEleitoral();
    }
    
    private void cbxMunicipioActionPerformed(ActionEvent evt) {
        createNumeroReciboEleitoral();
    }

    public JComboBox getCbxMunicipio() {
        return cbxMunicipio;
    }

    public JComboBox getCbxOrgao() {
        return cbxOrgao;
    }

    public JComboBox getCbxPartido() {
        return cbxPartido;
    }

    public JComboBox getCbxUf() {
        return cbxUf;
    }

    public TxtCnpj getTxtNumeroCnpj() {
        return txtNumeroCnpj;
    }

    public JLabel getLblTitulo() {
        return lblTitulo;
    }

    public JLabel getLblTipoOrgao() {
        return lblTipoOrgao;
    }

    public JLabel getLblMunicipio() {
        return lblMunicipio;
    }

    /**
     * Read by both lookup methods to decide whether an unmatched CNPJ still binds the screen
     * values.
     */
    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public JSeparator getSeparador() {
        return separador;
    }

    public PnlEndereco getPnlEndereco() {
        return pnlEndereco;
    }
    
    /**
     * Exactly one of the address panel and the selection button is shown. When enabled, the
     * address panel is configured from the session; otherwise it is hidden and this panel is
     * repainted and has its look and feel re-applied so the display reflects the removal.
     */
    private void enabledPnlEndereco(final boolean enderecoEnabled) {
        btnSelecaoPessoa.setVisible(!enderecoEnabled);
        if (enderecoEnabled) {
            configuraPnlEndereco();
        } else {
            this.pnlEndereco.setVisible(false);
            this.repaint(new Rectangle(1650-830, 140));
            
            this.updateUI();
            
        }
    }

    /**
     * Its visibility is set by the constructors: hidden by the no-argument one and shown whenever
     * the address panel is disabled.
     */
    public JButton getBtnSelecaoPessoa() {
        return btnSelecaoPessoa;
    }
    
}
