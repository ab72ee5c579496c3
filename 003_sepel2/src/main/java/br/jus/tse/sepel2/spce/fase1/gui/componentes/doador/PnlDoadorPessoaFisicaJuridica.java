/*
 * A Swing panel for picking a donor by type, CPF or CNPJ number and name, usable with or without a
 * donations screen. The type combo is filled with one physical-person entry. Changing its
 * selection clears the stored donor. When a donations screen was given and its DRD is the
 * internet-donation kind, the change also reloads that screen's resource-species combo for the
 * chosen person type. Leaving the number field runs a FindPessoaUtil lookup and stores its result
 * in pessoaFisicaJuridica. getPessoaFisicaJuridica turns the stored value into the donor to
 * return, rebuilding it from the fields when it has no id.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.util.List;

public class PnlDoadorPessoaFisicaJuridica extends javax.swing.JPanel {
    
    /**
     * Person type passed to the species query; starts as FISICA and changes only on the
     * internet-donation path of the item handler.
     */
    private TipoPessoaEnum tipoPessoaEnum = TipoPessoaEnum.FISICA;
    /**
     * Donor from the last lookup or from setPessoaFisicaJuridica; reset to null on each type
     * change so a person found under the old type is not returned.
     */
    private Pessoa pessoaFisicaJuridica;
    /**
     * Screen whose DRD and species combos the item handler reads and rewrites; null with the
     * no-argument constructor, which skips that whole part of the handler.
     */
    private TelaDoacoes telaDoacoes;

    private javax.swing.JButton btnSelecaoPessoa;
    private javax.swing.JComboBox cbxTipoDoador;
    private javax.swing.JPanel conteinerPagamento;
    private javax.swing.JLabel lblCpfCnpj;
    private javax.swing.JLabel lblNome;
    private javax.swing.JLabel lblTipoDoador;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JSeparator separador;
    private javax.swing.JTextField txtNome;
    private javax.swing.JFormattedTextField txtNumeroCpfDoadorOriginario;
    
    /**
     * telaDoacoes is stored before populaCombo because filling the combo can fire the item
     * listener, and that handler already reads the donations screen; initComponents runs first so
     * the combo and fields exist.
     */
    public PnlDoadorPessoaFisicaJuridica(TelaDoacoes telaDoacoes) {
        initComponents();
        this.telaDoacoes = telaDoacoes;
        populaCombo();
        addLimiteCampos();
    }
    
    /**
     * With no donations screen the item handler only runs the MudaCpfCnpjUtil call and the reset.
     */
    public PnlDoadorPessoaFisicaJuridica() {
        initComponents();
        populaCombo();
        addLimiteCampos();
    }
    
    private void addLimiteCampos() {
        txtNome.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }
    
    /**
     * Clearing first keeps repeated calls from adding duplicates. With this single entry the
     * selected index is 0 unless other code adds entries through getCbxTipoDoador; the "Pessoa
     * jurídica" text check and the index-1 branches only match such added entries.
     */
    private void populaCombo() {
        cbxTipoDoador.removeAllItems();
        cbxTipoDoador.addItem("Pessoa física");
        cbxTipoDoador.setSelectedItem("Pessoa física");
    }
     
    private void initComponents() {

        conteinerPagamento = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        lblTipoDoador = new javax.swing.JLabel();
        cbxTipoDoador = new javax.swing.JComboBox<>();
        lblCpfCnpj = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        lblNome = new javax.swing.JLabel();
        txtNumeroCpfDoadorOriginario = new javax.swing.JFormattedTextField();
        btnSelecaoPessoa = new javax.swing.JButton();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(java.awt.Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Dados do Doador");

        lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoDoador.setText("Tipo do Doador");

        cbxTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxTipoDoador.setBorder(null);
        cbxTipoDoador.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.setPreferredSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoDoadorItemStateChanged(evt);
            }
        });

        lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblCpfCnpj.setText("CPF");

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        lblNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNome.setText("Nome");

        txtNumeroCpfDoadorOriginario.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        // PERSIST keeps the typed text when focus leaves, neither committing nor reverting it, so
        // the focus-lost lookup reads exactly what was typed.
        txtNumeroCpfDoadorOriginario.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
        txtNumeroCpfDoadorOriginario.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroCpfDoadorOriginario.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCpfDoadorOriginarioFocusLost(evt);
            }
        });

        btnSelecaoPessoa.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btnSelecaoPessoa.setText("...");
        btnSelecaoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelecaoPessoaActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout conteinerPagamentoLayout = new javax.swing.GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // One row of type combo (154 wide), number field (124), name field (438) and 32-wide
        // button, each under its label, below the title and separator indented 6 pixels.
        conteinerPagamentoLayout.setHorizontalGroup(
            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTitulo)
                    .addComponent(separador)))
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTipoDoador)
                    .addComponent(cbxTipoDoador, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblCpfCnpj)
                    .addComponent(txtNumeroCpfDoadorOriginario, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblNome)
                    .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                        .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 438, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSelecaoPessoa, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The number and name labels form a separate column padded 24 pixels below so they sit
        // above their fields, while the type label stacks directly over the combo; all inputs
        // share one baseline.
        conteinerPagamentoLayout.setVerticalGroup(
            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                        .addComponent(lblTipoDoador)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cbxTipoDoador, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtNumeroCpfDoadorOriginario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSelecaoPessoa)))
                    .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                        .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblCpfCnpj)
                            .addComponent(lblNome))
                        .addGap(24, 24, 24)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the number and name fields one common height.
        conteinerPagamentoLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {txtNome, txtNumeroCpfDoadorOriginario});

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Swing calls this for the deselected item and again for the selected one, so one switch of
     * type normally runs this body twice.
     */
    private void cbxTipoDoadorItemStateChanged(java.awt.event.ItemEvent evt) {                                               
        MudaCpfCnpjUtil.execute(cbxTipoDoador, lblCpfCnpj, txtNumeroCpfDoadorOriginario, txtNome);
        // Done before the DRD check so the reset happens with or without a donations screen.
        pessoaFisicaJuridica = null;
        
        if (telaDoacoes != null) {
            DRD drd = (DRD) telaDoacoes.getCbxDrd().getSelectedItem();
            
            // Only the internet-donation DRD reloads species; for other DRDs the species combo and
            // tipoPessoaEnum stay as they were.
            if (drd.isDRDDoacoesPelaInternet()) {
                // Chosen by display text: exactly "Pessoa jurídica" gives JURIDICA; any other
                // text, or no selection, gives FISICA.
                if ("Pessoa jurídica".equals((String) cbxTipoDoador.getSelectedItem())) {
                    tipoPessoaEnum = TipoPessoaEnum.JURIDICA;
                } else {
                   tipoPessoaEnum = TipoPessoaEnum.FISICA;
                }
                try {
                    // The service is looked up on every change. The query gets the DRD, a null
                    // second argument, the chosen type and the session's current prestador.
                    AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
                    List<EspecieRecurso> especieRecursoList = aplicacaoReceita.recuperarEspecieRecursos(drd, null, tipoPessoaEnum, PrestadorSession.getPrestadorContaAtual());
                    // The combo is cleared only after the query returns, so if the lookup or query
                    // throws, the old species stay. The empty string goes in first, making index 0
                    // a blank choice ahead of the species.
                    telaDoacoes.getCbxEspecieRecurso().removeAllItems();
                    telaDoacoes.getCbxEspecieRecurso().addItem("");
                    for (EspecieRecurso obj : especieRecursoList) {
                        telaDoacoes.getCbxEspecieRecurso().addItem(obj);
                    }
                } catch (ServicoNaoLocalizadoException | RepositorioException e) {
                    // Only these two exception types are caught; they are logged, the user sees
                    // nothing, and tipoPessoaEnum keeps the value just set.
                    PrestadorSession.getSpceLogger().errorLog(PnlDoadorPessoaFisicaJuridica.class, null, e);
                }
            }
        }
    }                                              

    /**
     * A new FindPessoaUtil is made on each focus loss, and whatever it returns, null included,
     * replaces the stored donor.
     */
    private void txtNumeroCpfDoadorOriginarioFocusLost(java.awt.event.FocusEvent evt) {                                                       
        FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
        findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfDoadorOriginario, txtNome);
        pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
    }                                                      

    /**
     * Index 0 opens the list for FISICA; every other index, including -1 when nothing is selected,
     * opens it for JURIDICA, passing this panel and the event.
     */
    private void btnSelecaoPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        if (cbxTipoDoador.getSelectedIndex() == 0) {
            new TelaListaPessoaGeral(TipoPessoaEnum.FISICA, this, null, true, evt).setVisible(true);
        } else {
            new TelaListaPessoaGeral(TipoPessoaEnum.JURIDICA, this, null, true, evt).setVisible(true);
        }
    }    

    /**
     * These getters return the live widgets, so text a caller writes into them is what the next
     * lookup and getPessoaFisicaJuridica read.
     */
    public javax.swing.JFormattedTextField getTxtNumeroCpfDoadorOriginario() {
        return txtNumeroCpfDoadorOriginario;
    }

    public javax.swing.JTextField getTxtNome() {
        return txtNome;
    }

    public javax.swing.JComboBox getCbxTipoDoador() {
        return cbxTipoDoador;
    }

    /**
     * No stored donor gives null, and a stored donor with an id is returned as is. A stored donor
     * without an id is dropped and a new object is built from the fields. Index 1 gives a
     * PessoaJuridica with the unmasked number as CNPJ, index 0 a PessoaFisica with it as CPF, and
     * any other index null. For example, a stored donor with no id and index 0 yields a fresh
     * PessoaFisica holding the typed name and unmasked number; its person type is not set here.
     */
    public Pessoa getPessoaFisicaJuridica() {
        if (pessoaFisicaJuridica != null) {
            if (pessoaFisicaJuridica.getIdPessoa() == null) {
                
                if (cbxTipoDoador.getSelectedIndex() == 1) {
                    PessoaJuridica pessoaJuridica = new PessoaJuridica();
                    pessoaJuridica.setNumeroCnpj(FormataTextoString.retiraMascara(txtNumeroCpfDoadorOriginario.getText()));
                    pessoaJuridica.setNome(txtNome.getText());
                    return pessoaJuridica;
                } else if (cbxTipoDoador.getSelectedIndex() == 0) {
                    PessoaFisica pessoaFisica = new PessoaFisica();
                    pessoaFisica.setNumeroCpf(FormataTextoString.retiraMascara(txtNumeroCpfDoadorOriginario.getText()));
                    pessoaFisica.setNome(txtNome.getText());
                    return pessoaFisica;
                } else {
                    return null;
                }
            } else {
                return pessoaFisicaJuridica;
            }
        } else {
            return null;
        }
    }

    /**
     * Stores the donor without touching the fields, so the panel can show one person while
     * returning another until the next lookup or type change.
     */
    public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
        this.pessoaFisicaJuridica = pessoaFisicaJuridica;
    }

    public javax.swing.JLabel getLblTitulo() {
        return lblTitulo;
    }

    public javax.swing.JSeparator getSeparador() {
        return separador;
    }

    public javax.swing.JPanel getConteinerPagamento() {
        return conteinerPagamento;
    }

    public javax.swing.JLabel getLblCpfCnpj() {
        return lblCpfCnpj;
    }

    public javax.swing.JLabel getLblNome() {
        return lblNome;
    }

    public javax.swing.JLabel getLblTipoDoador() {
        return lblTipoDoador;
    }

    public javax.swing.JButton getBtnSelecaoPessoa() {
        return btnSelecaoPessoa;
    }
    
}
