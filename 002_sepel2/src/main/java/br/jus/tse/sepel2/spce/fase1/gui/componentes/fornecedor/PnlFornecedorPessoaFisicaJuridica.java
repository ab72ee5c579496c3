/*
 * Builds a supplier panel where the user chooses natural or legal person, then types a CPF or CNPJ
 * and a name, or opens a person list with the "..." button. The combo's item handler clears the
 * cached Pessoa, lets MudaCpfCnpjUtil adapt the label and fields to the chosen type, and records
 * the matching TipoPessoaEnum that the list dialog later receives. Leaving the CPF/CNPJ field runs
 * a FindPessoaUtil lookup and caches its result, and getPessoaFisicaJuridica repeats that lookup
 * on demand and stamps the typed name onto the result. The widgets must exist before the combo is
 * filled, because filling it fires the item handler.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.awt.event.FocusEvent;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Painel para seleção do tipo do Fornecedor e do seu respectivo CPF/CNPJ e nome.
 */
public class PnlFornecedorPessoaFisicaJuridica extends javax.swing.JPanel {

    /**
     * Holds the last person found or set. It is cleared on every combo change and replaced on each
     * focus loss of the CPF/CNPJ field and on every getPessoaFisicaJuridica call, so a value given
     * through the setter lasts only until one of those happens.
     */
    private Pessoa pessoaFisicaJuridica;
    /**
     * Only the combo handler sets this. It is already FISICA when the constructor returns, because
     * the first item added to the empty combo becomes the selection and fires the handler.
     */
    private TipoPessoaEnum tipoPessoaEnum;

    /** Creates new form PnlFornecedorPessoaFisicaJuridica */
    public PnlFornecedorPessoaFisicaJuridica() {
        // initComponents registers the combo's item listener, so populaCombo's first addItem
        // already runs cbxTipoDoadorItemStateChanged, and MudaCpfCnpjUtil receives fully built
        // widgets. addLimiteCampos runs last and replaces txtNome's document after that handler
        // has run.
        initComponents();
        populaCombo();
        addLimiteCampos();
    }

    /**
     * Adiciona restrição de gravação nos campos sendo ela:
     * Nome do Fornecedor: A-Z maiusculo acentuado, 0-9 e alguns símbolos
     */
    private void addLimiteCampos() {
        // The length argument is 150, and the allowed set has space, accented capitals, Ç, digits
        // and ª/º but no lowercase letters.
        txtNome.setDocument(new FormataTextoString(150,
                "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }

    /**
     * Inicializa os Combos Boxes.
     */
    private void populaCombo() {
        // On a fresh combo, removeAllItems has nothing to remove. Adding "Pessoa física" to the
        // empty model makes it the selection and fires the item handler, so the setSelectedItem
        // below finds it already selected and fires no second event.
        cbxTipoDoador.removeAllItems();
        cbxTipoDoador.addItem("Pessoa física");
        cbxTipoDoador.addItem("Pessoa jurídica");

        cbxTipoDoador.setSelectedItem("Pessoa física");
    }
    
    private void initComponents() {

        conteinerPagamento = new javax.swing.JPanel();
        lblTipoDoador = new javax.swing.JLabel();
        cbxTipoDoador = new javax.swing.JComboBox<Object>();
        lblCpfCnpj = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        lblNome = new javax.swing.JLabel();
        txtNumeroCpfCnpj = new javax.swing.JFormattedTextField();
        btnSelecaoPessoa = new javax.swing.JButton();
        lblEndereco1 = new javax.swing.JLabel();
        separadorEndereco1 = new javax.swing.JSeparator();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(java.awt.Color.white);

        lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblTipoDoador.setText("Tipo do Fornecedor");

        cbxTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11));
        cbxTipoDoador.setBorder(null);
        cbxTipoDoador.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.setPreferredSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoDoadorItemStateChanged(evt);
            }
        });

        lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblCpfCnpj.setText("CPF");

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        lblNome.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblNome.setText("Nome");

        txtNumeroCpfCnpj.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        // PERSIST keeps the typed text when focus leaves, neither committing nor reverting it, so
        // the focus-lost lookup sees the raw text even when the formatter would reject it.
        txtNumeroCpfCnpj.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
        txtNumeroCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtNumeroCpfCnpj.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusLost(evt);
            }
        });

        btnSelecaoPessoa.setFont(new java.awt.Font("DejaVu Sans", 1, 12));
        btnSelecaoPessoa.setText("...");
        btnSelecaoPessoa.setAutoscrolls(true);
        btnSelecaoPessoa.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSelecaoPessoa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelecaoPessoaActionPerformed(evt);
            }
        });

        GroupLayout conteinerPagamentoLayout = new GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        conteinerPagamentoLayout.setHorizontalGroup(
                conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(lblTipoDoador, GroupLayout.Alignment.LEADING)
                .addComponent(cbxTipoDoador, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblCpfCnpj)
                .addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addComponent(txtNome, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSelecaoPessoa, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addComponent(lblNome)
                .addGap(15, 15, 15)))
                )
        );
        conteinerPagamentoLayout.setVerticalGroup(
                conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(lblTipoDoador)
                .addComponent(lblCpfCnpj)
                .addComponent(lblNome))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbxTipoDoador, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnSelecaoPessoa))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The name and CPF/CNPJ fields share one height, so the two line up in the row despite
        // their different size entries above.
        conteinerPagamentoLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{txtNome, txtNumeroCpfCnpj});

        lblEndereco1.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco1.setText("Dados do Fornecedor");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(conteinerPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco1)))
                .addContainerGap(141, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(separadorEndereco1, GroupLayout.DEFAULT_SIZE, 881, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblEndereco1)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * JComboBox fires itemStateChanged for the deselected entry and again for the selected one.
     * This handler does not check getStateChange, so a switch runs it twice, and the final run
     * sees the new selection. Clearing the cache drops a lookup made under the other type, and a
     * null or non-matching selection is treated as a natural person.
     */
    private void cbxTipoDoadorItemStateChanged(java.awt.event.ItemEvent evt) {
        pessoaFisicaJuridica = null;
        MudaCpfCnpjUtil.execute(cbxTipoDoador, lblCpfCnpj, txtNumeroCpfCnpj, txtNome);
        if ("Pessoa jurídica".equals((String) cbxTipoDoador.getSelectedItem())) {
            this.tipoPessoaEnum = TipoPessoaEnum.JURIDICA;
        } else {
            this.tipoPessoaEnum = TipoPessoaEnum.FISICA;
        }
    }

    /**
     * Each focus loss builds a fresh FindPessoaUtil and hands it the combo, the CPF/CNPJ field and
     * the name field. It then caches whatever comes back, replacing any earlier result even when
     * the new one is null.
     */
    private void txtNumeroCpfCnpjFocusLost(FocusEvent evt) {
        FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
        findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome);
        pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();

    }

    /**
     * Selects everything only when the text starts with a space, so typing into a blank field
     * replaces it instead of inserting into the padding.
     */
    private void txtNumeroCpfCnpjFocusGained(FocusEvent evt) {
        if (txtNumeroCpfCnpj.getText().startsWith(" ")) {
            txtNumeroCpfCnpj.selectAll();
        }
    }
    
    /**
     * Opens the person list with the type recorded by the combo handler, so the list matches the
     * current selection. It also receives the CPF/CNPJ field, the name field and this button, and
     * the null and true arguments are passed as they stand.
     */
    private void btnSelecaoPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        new TelaListaPessoaGeral(tipoPessoaEnum, txtNumeroCpfCnpj, txtNome, btnSelecaoPessoa, null, true).setVisible(true);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnSelecaoPessoa;
    private javax.swing.JComboBox cbxTipoDoador;
    private javax.swing.JPanel conteinerPagamento;
    private javax.swing.JLabel lblCpfCnpj;
    private javax.swing.JLabel lblEndereco1;
    private javax.swing.JLabel lblNome;
    private javax.swing.JLabel lblTipoDoador;
    private javax.swing.JSeparator separadorEndereco1;
    private javax.swing.JTextField txtNome;
    private javax.swing.JFormattedTextField txtNumeroCpfCnpj;

    // End of variables declaration
    public JFormattedTextField getTxtNumeroCpfCnpj() {
        return txtNumeroCpfCnpj;
    }

    /**
     * All three CPF/CNPJ getters return the same field, whichever person type is selected.
     */
    public JFormattedTextField getTxtNumeroCpf() {
        return txtNumeroCpfCnpj;
    }

    public JFormattedTextField getTxtNumeroCnpj() {
        return txtNumeroCpfCnpj;
    }

    public JTextField getTxtNome() {
        return txtNome;
    }

    public JComboBox getCbxTipoDoador() {
        return cbxTipoDoador;
    }

    /**
     * Runs a fresh lookup instead of returning the cached value. The name is read first because
     * the lookup also receives txtNome. The saved text is then set on the found Pessoa and written
     * back to the field, so the caller always gets the name as typed. If the lookup yields null,
     * setNome throws NullPointerException.
     */
    public Pessoa getPessoaFisicaJuridica() {
        String nome = txtNome.getText();
        FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
        findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome);
        pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
        pessoaFisicaJuridica.setNome(nome);
        txtNome.setText(nome);
        return pessoaFisicaJuridica;
    }

    /**
     * Replaces only the cache, so the next combo change, CPF/CNPJ focus loss or
     * getPessoaFisicaJuridica call overwrites this value.
     */
    public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
        this.pessoaFisicaJuridica = pessoaFisicaJuridica;
    }
}
