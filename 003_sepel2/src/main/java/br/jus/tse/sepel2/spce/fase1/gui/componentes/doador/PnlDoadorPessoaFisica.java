/*
 * A Swing panel for a natural-person donor, with a CPF field, a name field and a "..." button that
 * opens a person list screen, all under a title and separator. The constructors build the widgets
 * first. They then give the name field a FormataTextoString document and attach a FindPessoaAction
 * focus listener to the CPF field. Callers fill the panel with setPessoaFisica, which also runs
 * that listener's focus-lost handler. They read it back with getPessoaFisica, which looks the CPF
 * up and writes the typed values over the result.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

public class PnlDoadorPessoaFisica extends javax.swing.JPanel {
    
    /**
     * Created in addActionListener and kept so setPessoaFisica can call its focus-lost handler
     * directly; it is null only until the constructor reaches that step.
     */
    private FindPessoaAction findPessoaAction;
    private javax.swing.JButton btnSelecaoPessoa;
    private javax.swing.JPanel conteinerPagamento;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JSeparator separador;
    private javax.swing.JTextField txtNome;
    private TxtCpf txtNumeroCpf;
    
    /**
     * initComponents must come first because addLimiteCampos and addActionListener use txtNome and
     * txtNumeroCpf, which stay null until it assigns them.
     */
    public PnlDoadorPessoaFisica() {
        initComponents();
        addLimiteCampos();
        addActionListener();
        lblTitulo.setText("Dados do Doador");
    }
    
    /**
     * The default title is set by this() and then replaced, so a null titulo leaves the label
     * empty.
     */
    public PnlDoadorPessoaFisica(String titulo) {
        this();
        lblTitulo.setText(titulo);
    }
    
    /**
     * A null argument is ignored and the fields keep their text. Otherwise both fields are
     * overwritten. Because setText moves no focus, the CPF listener's focusLost is called by hand
     * with a null event, so its handling runs as if the user had left the CPF field.
     */
    public void setPessoaFisica(PessoaFisica pessoaFisica) {
        if (pessoaFisica != null) {
            txtNome.setText(pessoaFisica.getNome());
            txtNumeroCpf.setText(pessoaFisica.getNumeroCpf());
            if (findPessoaAction != null) {
                findPessoaAction.focusLost(null);
            }
        }
    }
    
    /**
     * The lookup uses the CPF text exactly as shown, mask included, and a new PessoaFisica is made
     * when it returns null. In both cases the unmasked CPF, the typed name and the FISICA type are
     * then written in, so a found record is returned carrying the typed name even if it differed.
     * Lookup exceptions reach the caller unchanged.
     */
    public PessoaFisica getPessoaFisica() throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        PessoaFisica pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(getTxtNumeroCpf().getText());
        
        if (pessoaFisica == null) {
            pessoaFisica = new PessoaFisica();
        }
        pessoaFisica.setNumeroCpf(FormataTextoString.retiraMascara(getTxtNumeroCpf().getText()));
        pessoaFisica.setNome(getTxtNome().getText());
        pessoaFisica.setTipoPessoa(TipoPessoaEnum.FISICA);
        
        return pessoaFisica;
    }
    
    /**
     * Replaces the name field's document with a FormataTextoString built from 150 and the listed
     * uppercase and accented letters, space, punctuation and digits; setDocument drops whatever
     * text the old document held.
     */
    private void addLimiteCampos() {
        txtNome.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }
    
    /**
     * This is the second focus listener on the CPF field, next to the focusGained adapter added in
     * initComponents.
     */
    private void addActionListener() {
        findPessoaAction = new FindPessoaAction(txtNumeroCpf, txtNome);
        txtNumeroCpf.addFocusListener(findPessoaAction);
    }
    
    /**
     * setText(null) empties each field and fires no focus event, so clearing does not trigger the
     * CPF listener.
     */
    public void limparCampos() {
        txtNumeroCpf.setText(null);
        txtNome.setText(null);
    }
     
    private void initComponents() {

        conteinerPagamento = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNumeroCpf = new br.jus.tse.sepel2.spce.componentes.textos.TxtCpf();
        txtNome = new javax.swing.JTextField();
        btnSelecaoPessoa = new javax.swing.JButton();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(java.awt.Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Dados do Doador");

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel1.setText("Nome");

        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel2.setText("CPF");

        txtNumeroCpf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroCpfFocusGained(evt);
            }
        });

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        btnSelecaoPessoa.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btnSelecaoPessoa.setText("...");
        btnSelecaoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelecaoPessoaActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout conteinerPagamentoLayout = new javax.swing.GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // Two horizontal rows: the title and separator indented 6 pixels, then the CPF column
        // fixed at 130 wide, the name field fixed at 591 with the 32-wide button beside it, and a
        // trailing gap that takes any extra width.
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
                    .addComponent(jLabel2)
                    .addComponent(txtNumeroCpf, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                        .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 591, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSelecaoPessoa, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The title sits 2 pixels above a 10-pixel separator; the labels share one baseline row
        // and the CPF field, 18-high name field and button share the next.
        conteinerPagamentoLayout.setVerticalGroup(
            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtNumeroCpf, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecaoPessoa))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Gives both text fields one common height.
        conteinerPagamentoLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {txtNome, txtNumeroCpf});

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
     * Only text that begins with a space is fully selected, so the first keystroke replaces it;
     * any other text keeps the caret focus gave it.
     */
    private void txtNumeroCpfFocusGained(java.awt.event.FocusEvent evt) {                                         
        if (txtNumeroCpf.getText().startsWith(" ")) {
            txtNumeroCpf.selectAll();
        }
    }                                        

    /**
     * Opens the person list for the FISICA type, handing it this panel's CPF field, name field,
     * the button and the triggering event; nothing is read back here.
     */
    private void btnSelecaoPessoaActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        new TelaListaPessoaGeral(false, TipoPessoaEnum.FISICA, txtNumeroCpf, null, txtNome, btnSelecaoPessoa, true, evt).setVisible(true);
    }    

    /**
     * These getters return the live widgets, so text a caller writes into them is what
     * getPessoaFisica reads next.
     */
    public br.jus.tse.sepel2.spce.componentes.textos.TxtCpf getTxtNumeroCpf() {
        return txtNumeroCpf;
    }

    public javax.swing.JTextField getTxtNome() {
        return txtNome;
    }

    public javax.swing.JLabel getLblTitulo() {
        return lblTitulo;
    }

    public javax.swing.JSeparator getSeparador() {
        return separador;
    }

    public javax.swing.JButton getBtnSelecaoPessoa() {
        return btnSelecaoPessoa;
    }
    
}
