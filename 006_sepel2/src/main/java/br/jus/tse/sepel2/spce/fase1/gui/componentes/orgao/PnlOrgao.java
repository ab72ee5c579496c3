/*
 * Swing panel that collects a party body's CNPJ, organ type, party, UF and municipality, and keeps
 * a financial committee or party directorate person object in step with those fields. Changes to
 * the organ, party, UF or municipality combos, and focus leaving the CNPJ field, all go to
 * createNumeroReciboEleitoral. That method checks that the needed combos are past index 0 and then
 * calls geraNumeroReciboEleitoral. The getter for the configured person type either looks the
 * person up by CNPJ or copies the combo values into the held object, and a receipt prefix built
 * from the result is stored in PrestadorSession. The ativo flag decides whether a failed lookup
 * swaps the held object for a blank one.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.HeadlessException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class PnlOrgao extends JPanel {

    /**
     * Converters that turn the combos' selected items (typed as Object) into the domain types
     * written onto the person objects. Ue is used for both the UF and the municipality combos.
     */
    private CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);
    private CastUtil<Partido> castPartido = new CastUtil<Partido>(Partido.class);
    private CastUtil<Orgao> castOrgao = new CastUtil<Orgao>(Orgao.class);

    /**
     * Read by the lookup methods. When true, a CNPJ that finds no person leaves the held object as
     * it is; when false, the held object is replaced by a new blank one.
     */
    private boolean ativo;
    /**
     * Only set by the three-argument constructor; while false, createNumeroReciboEleitoral does
     * nothing.
     */
    private boolean geraReciboEleitoral;
    /**
     * Chooses which person object geraNumeroReciboEleitoral builds the prefix from. Any value
     * other than COMITE_FINANCEIRO or DIRETORIO_PARTIDARIO, including null, makes it store
     * nothing.
     */
    private TipoPessoaEnum tipoPessoaEnum;

    /**
     * The person objects the panel writes into. Either may be replaced by a lookup result or a new
     * instance, so callers should take the current one from the getter rather than keep their own
     * reference.
     */
    private PessoaDiretorioPartidario diretorioPartidario;
    private PessoaComiteFinanceiro comiteFinanceiro;
    private JLabel blbCnpj;
    private JComboBox cbxMunicipio;
    private JComboBox cbxOrgao;
    private JComboBox cbxPartido;
    private JComboBox cbxUf;
    private JPanel conteinerDadosBasicosTitular;
    private JLabel lblMunicipio;
    private JLabel lblPartidoCandidato;
    private JLabel lblTipoOrgao;
    private JLabel lblTitulo;
    private JLabel lblUe;
    private JSeparator separador;
    private TxtCnpj txtNumeroCnpj;

    public void setComiteFinanceiro(PessoaComiteFinanceiro comiteFinanceiro) {
        this.comiteFinanceiro = comiteFinanceiro;
    }

    /**
     * With this constructor tipoPessoaEnum stays null and geraReciboEleitoral stays false, so no
     * receipt prefix is ever generated.
     */
    public PnlOrgao() {
        initComponents();
    }

    /**
     * initComponents must run first, because the title label and separator it creates are hidden
     * or shown right after.
     */
    public PnlOrgao(TipoPessoaEnum tipoPessoaEnum, boolean enableTitulo, boolean geraReciboEleitoral) {
        initComponents();
        this.tipoPessoaEnum = tipoPessoaEnum;
        this.geraReciboEleitoral = geraReciboEleitoral;
        lblTitulo.setVisible(enableTitulo);
        separador.setVisible(enableTitulo);
    }

    /**
     * Only the four combos are toggled; the CNPJ field stays editable.
     */
    public void enableCampos(boolean flag) {
        getCbxMunicipio().setEnabled(flag);
        getCbxOrgao().setEnabled(flag);
        getCbxPartido().setEnabled(flag);
        getCbxUf().setEnabled(flag);
    }

    /**
     * Runs on every combo and CNPJ event. The first test short-circuits, so a panel built without
     * receipt generation never reads the session or the combos. The cast is guarded by instanceof,
     * so a selection that is not an Orgao skips generation.
     */
    public void createNumeroReciboEleitoral() {
        if (geraReciboEleitoral && PrestadorSession.getPrestadorContaAtual().getIdPessoa() != null
                && getCbxOrgao().getSelectedItem() instanceof Orgao) {

            Orgao orgao = (Orgao) getCbxOrgao().getSelectedItem();

            // ESTADUAL and NACIONAL organs need no municipality; any other abrangencia, or a null
            // one, takes the branch that also requires cbxMunicipio.
            boolean abrangenciaSemMunicipio = AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())
                    || AbrangenciaCargoOrgao.NACIONAL.equals(orgao.getAbrangencia());

            if (abrangenciaSemMunicipio) {
                // Index 0 counts as no choice. The non-short-circuit & evaluates every index
                // check. Example: an ESTADUAL organ at index 2, party at 4 and UF at 1 generates
                // the prefix even while cbxMunicipio is at 0; the same choices with a municipal
                // organ do not.
                if ((cbxOrgao.getSelectedIndex() > 0) & (cbxPartido.getSelectedIndex() > 0) & (cbxUf.getSelectedIndex() > 0)) {
                    geraNumeroReciboEleitoral();
                }
            } else {
                if ((cbxOrgao.getSelectedIndex() > 0) & (cbxPartido.getSelectedIndex() > 0) & (cbxUf.getSelectedIndex() > 0)
                        & (cbxMunicipio.getSelectedIndex() > 0)) {
                    geraNumeroReciboEleitoral();
                }
            }
        }
    }

    /**
     * Copies the current selections onto comiteFinanceiro, overwriting its organ, Ue, party and
     * CNPJ. Ue always comes from the municipality combo here, unlike the directorate binding.
     * comiteFinanceiro must be non-null when this runs.
     */
    private void bindComiteFinanceiro() {
        comiteFinanceiro.setOrgao(castOrgao.cast(getCbxOrgao().getSelectedItem()));
        comiteFinanceiro.setUe(castUe.cast(getCbxMunicipio().getSelectedItem()));
        comiteFinanceiro.setPartido(castPartido.cast(getCbxPartido().getSelectedItem()));
        comiteFinanceiro.setNumeroCnpj(getTxtNumeroCnpj().getText());
        comiteFinanceiro.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);
    }

    /**
     * If the organ combo does not hold an Orgao, organ and Ue keep their old values, but party,
     * CNPJ and type are still overwritten. For state or national organs the Ue is the selected UF;
     * otherwise it is the selected municipality.
     */
    private void bindDirecaoPartidaria() {
        if (getCbxOrgao().getSelectedItem() instanceof Orgao) {
            Orgao orgao = (Orgao) getCbxOrgao().getSelectedItem();
            diretorioPartidario.setOrgao(orgao);
            boolean abrangenciaSemMunicipio = AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())
                    || AbrangenciaCargoOrgao.NACIONAL.equals(orgao.getAbrangencia());
            if (orgao != null && abrangenciaSemMunicipio) {
                diretorioPartidario.setUe(castUe.cast(getCbxUf().getSelectedItem()));
            } else {
                diretorioPartidario.setUe(castUe.cast(getCbxMunicipio().getSelectedItem()));
            }
        }
        diretorioPartidario.setPartido(castPartido.cast(getCbxPartido().getSelectedItem()));
        diretorioPartidario.setNumeroCnpj(getTxtNumeroCnpj().getText());
        diretorioPartidario.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

    }

    /**
     * Empty text, or text beginning with two spaces and a dot, counts as no CNPJ. Any other text,
     * even partly typed, makes the getters go to a lookup.
     */
    private boolean isCnpjEmpty() {
        return (txtNumeroCnpj.getText().isEmpty() || txtNumeroCnpj.getText().startsWith("  ."));
    }

    /**
     * Any exception from the getters or from building the prefix is only logged, so
     * PrestadorSession keeps whatever receipt number it held before.
     */
    private void geraNumeroReciboEleitoral() {
        try {
            if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
                // Calling the getter here can trigger a CNPJ lookup, and with it an error dialog,
                // from inside a combo or focus event.
                PessoaComiteFinanceiro pessoaComiteFinanceiro = getComiteFinanceiro();
                PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(pessoaComiteFinanceiro));
            } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
                PessoaDiretorioPartidario pessoaDiretorioPartidario = getDiretorioPartidario();
                PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(pessoaDiretorioPartidario));
            }
        } catch (Exception ex) {
            Logger.getLogger(PnlOrgao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setDiretorioPartidario(PessoaDiretorioPartidario diretorioPartidario) {
        this.diretorioPartidario = diretorioPartidario;
    }

    /**
     * Whenever a lookup runs, the found person is bound to the combos. If nothing is found and
     * ativo is false, the result is a new blank object with no combo values. If nothing is found
     * while ativo is true, an existing object comes back unbound, and a null field stays null.
     */
    public PessoaDiretorioPartidario getDiretorioPartidario() {
        // sem objeto ou com CNPJ preenchido, busca pelo CNPJ; senao apenas atualiza o objeto atual
        if (diretorioPartidario == null) {
            recuperaDiretorioPartidario();
        } else if (!isCnpjEmpty()) {
            recuperaDiretorioPartidario();
        } else {
            bindDirecaoPartidaria();
        }
        return diretorioPartidario;
    }

    /**
     * Whatever exception the lookup throws, the user sees its message, the CNPJ field is cleared
     * and refocused, and the held object is left unchanged. Because the field is now empty, the
     * next getter call binds instead of looking up again.
     */
    private void recuperaDiretorioPartidario() throws HeadlessException {
        try {
            PessoaDiretorioPartidario diretorioPartidarioRecuperada = FindPessoaUtil
                    .recuperarPessoaDirecaoPartidaria(getTxtNumeroCnpj().getText());
            if (diretorioPartidarioRecuperada != null) {
                setDiretorioPartidario(diretorioPartidarioRecuperada);
                bindDirecaoPartidaria();
            } else if (!ativo) {
                setDiretorioPartidario(new PessoaDiretorioPartidario());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            getTxtNumeroCnpj().setText(null);
            getTxtNumeroCnpj().grabFocus();
            Logger.getLogger(PnlOrgao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows the same decision as getDiretorioPartidario. When comiteFinanceiro is null, no CNPJ
     * matches and ativo is true, this returns null.
     */
    public PessoaComiteFinanceiro getComiteFinanceiro() {
        if (comiteFinanceiro == null) {
            recuperarComiteFinanceiro();
        } else if (!isCnpjEmpty()) {
            recuperarComiteFinanceiro();
        } else {
            bindComiteFinanceiro();
        }
        return comiteFinanceiro;
    }

    /**
     * Mirrors recuperaDiretorioPartidario for the committee type: a found person is bound to the
     * combos, and a failure shows a dialog and clears the CNPJ field.
     */
    private void recuperarComiteFinanceiro() throws HeadlessException {
        try {
            PessoaComiteFinanceiro comiteFinanceiroRecuperado = FindPessoaUtil.recuperarPessoaComite(getTxtNumeroCnpj()
                    .getText());
            if (comiteFinanceiroRecuperado != null) {
                setComiteFinanceiro(comiteFinanceiroRecuperado);
                bindComiteFinanceiro();
            } else if (!ativo) {
                setComiteFinanceiro(new PessoaComiteFinanceiro());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            getTxtNumeroCnpj().setText(null);
            getTxtNumeroCnpj().grabFocus();
            Logger.getLogger(PnlOrgao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the widgets and wires their listeners. The orgao, partido and UF combos use item
     * listeners, the municipality combo an action listener, and the CNPJ field a focus listener,
     * all ending in createNumeroReciboEleitoral. A JComboBox item listener gets both a DESELECTED
     * and a SELECTED event per change, so generation can run twice for one user selection.
     */
    private void initComponents() {

        conteinerDadosBasicosTitular = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        lblTipoOrgao = new javax.swing.JLabel();
        cbxPartido = new javax.swing.JComboBox();
        lblPartidoCandidato = new javax.swing.JLabel();
        cbxUf = new javax.swing.JComboBox();
        lblUe = new javax.swing.JLabel();
        cbxOrgao = new javax.swing.JComboBox();
        cbxMunicipio = new javax.swing.JComboBox();
        lblMunicipio = new javax.swing.JLabel();
        txtNumeroCnpj = new br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj();
        blbCnpj = new javax.swing.JLabel();

        // White background on both this panel and the inner container.
        setBackground(new java.awt.Color(255, 255, 255));

        conteinerDadosBasicosTitular.setBackground(java.awt.Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("titulo");

        lblTipoOrgao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoOrgao.setText("label");

        cbxPartido.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        cbxPartido.setPreferredSize(new java.awt.Dimension(37, 20));
        cbxPartido.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxPartidoItemStateChanged(evt);
            }
        });

        lblPartidoCandidato.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblPartidoCandidato.setText("Partido");

        cbxUf.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        cbxUf.setPreferredSize(new java.awt.Dimension(37, 20));
        cbxUf.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxUfItemStateChanged(evt);
            }
        });

        lblUe.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblUe.setText("UF");

        cbxOrgao.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        cbxOrgao.setPreferredSize(new java.awt.Dimension(37, 20));
        cbxOrgao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxOrgaoItemStateChanged(evt);
            }
        });

        cbxMunicipio.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        cbxMunicipio.setPreferredSize(new java.awt.Dimension(37, 20));
        cbxMunicipio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxMunicipioActionPerformed(evt);
            }
        });

        lblMunicipio.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblMunicipio.setText("Município");

        txtNumeroCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroCnpjFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCnpjFocusLost(evt);
            }
        });

        blbCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        blbCnpj.setText("CNPJ");

        javax.swing.GroupLayout conteinerDadosBasicosTitularLayout = new javax.swing.GroupLayout(conteinerDadosBasicosTitular);
        conteinerDadosBasicosTitular.setLayout(conteinerDadosBasicosTitularLayout);
        // Horizontal layout: the title is followed by a fixed 1250 gap, and the separator spans
        // the width. The CNPJ field is fixed at 141 and shares a column with the stretching UF
        // combo. The organ combo (294) and party combo (285) sit side by side, and the
        // municipality combo stretches to match their combined width, since that parallel group is
        // not resizable.
        conteinerDadosBasicosTitularLayout.setHorizontalGroup(
                conteinerDadosBasicosTitularLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                conteinerDadosBasicosTitularLayout.createSequentialGroup().addContainerGap()
                .addGroup(
                conteinerDadosBasicosTitularLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                conteinerDadosBasicosTitularLayout.createSequentialGroup().addComponent(separador)
                .addContainerGap())
                .addGroup(
                conteinerDadosBasicosTitularLayout.createSequentialGroup().addComponent(lblTitulo)
                .addGap(1250, 1250, 1250))
                .addGroup(
                conteinerDadosBasicosTitularLayout
                .createSequentialGroup()
                .addGroup(
                conteinerDadosBasicosTitularLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createSequentialGroup()
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(txtNumeroCnpj,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        141, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(blbCnpj)
                        .addComponent(cbxUf, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                        .addGroup(
                        conteinerDadosBasicosTitularLayout.createSequentialGroup()
                        .addComponent(lblUe).addGap(133, 133,
                        133)))
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING,
                        false)
                        .addComponent(cbxMunicipio, 0, javax.swing.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createSequentialGroup()
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(lblTipoOrgao)
                        .addComponent(
                        cbxOrgao,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        294,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(
                        lblPartidoCandidato)
                        .addComponent(
                        cbxPartido,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        285,
                        javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addComponent(lblMunicipio))
                        .addGap(616, 616, 616)))));
        // Vertical layout, top to bottom: title, a 2 gap, the separator fixed at 10 high, the
        // CNPJ/organ/party labels, their fields, the UF and municipality labels at 14 high, an 8
        // gap, then their combos. A trailing container gap absorbs any extra height.
        conteinerDadosBasicosTitularLayout.setVerticalGroup(conteinerDadosBasicosTitularLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                conteinerDadosBasicosTitularLayout
                .createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10,
                javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.CENTER)
                        .addComponent(blbCnpj)
                        .addComponent(lblTipoOrgao)
                        .addComponent(
                        lblPartidoCandidato,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        10,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.CENTER)
                        .addComponent(
                        txtNumeroCnpj,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(
                        cbxOrgao,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(
                        cbxPartido,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblUe,
                        javax.swing.GroupLayout.PREFERRED_SIZE, 14,
                        javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(
                        lblMunicipio,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        14,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(8, 8, 8)
                        .addGroup(
                        conteinerDadosBasicosTitularLayout
                        .createParallelGroup(
                        javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(
                        cbxUf,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(
                        cbxMunicipio,
                        javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(
                        javax.swing.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));

        // Puts the inner container in this panel. It stretches horizontally from 0 with a
        // preferred width of 824, and stays at its preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(conteinerDadosBasicosTitular,
                0, 824, Short.MAX_VALUE));
        layout.setVerticalGroup(layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        conteinerDadosBasicosTitular,
                        javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Text starting with a space is selected entirely on focus, so typing replaces it instead of
     * inserting into it.
     */
    private void txtNumeroCnpjFocusGained(java.awt.event.FocusEvent evt) {

        if (txtNumeroCnpj.getText().startsWith(" ")) {
            txtNumeroCnpj.selectAll();
        }
    }

    private void cbxOrgaoItemStateChanged(java.awt.event.ItemEvent evt) {

        createNumeroReciboEleitoral();
    }

    private void cbxPartidoItemStateChanged(java.awt.event.ItemEvent evt) {

        createNumeroReciboEleitoral();
    }

    private void cbxUfItemStateChanged(java.awt.event.ItemEvent evt) {

        createNumeroReciboEleitoral();
    }

    /**
     * Leaving the CNPJ field is the point where a typed CNPJ can trigger a lookup, through the
     * getter that generation calls.
     */
    private void txtNumeroCnpjFocusLost(java.awt.event.FocusEvent evt) {

        createNumeroReciboEleitoral();
    }

    /**
     * Uses an action event instead of an item event, so a new municipality choice triggers
     * generation once.
     */
    private void cbxMunicipioActionPerformed(java.awt.event.ActionEvent evt) {

        createNumeroReciboEleitoral();
    }

    /**
     * The combos are exposed so callers can fill and select them; their listeners still fire on
     * those programmatic changes.
     */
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

    public boolean isAtivo() {
        return ativo;
    }

    /**
     * Set this before any getter call that may look up a CNPJ, because the lookup methods read it
     * when nothing is found.
     */
    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public JSeparator getSeparador() {
        return separador;
    }

}
