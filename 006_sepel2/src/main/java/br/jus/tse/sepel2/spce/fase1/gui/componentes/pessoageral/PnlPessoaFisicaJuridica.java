/*
 * Builds a dark panel for the payment's issuer: a person-type combo, a CPF/CNPJ field and a name
 * field, plus the Pessoa found for or given to them. When the number field loses focus,
 * FindPessoaUtil looks the person up from the combo and both fields, and its result replaces the
 * held Pessoa. Changing the combo hands the label and both fields to MudaCpfCnpjUtil.
 * getPessoaFisicaJuridica copies the typed name and unmasked number into a held Pessoa that has no
 * id before returning it. It compares the combo text literally, so its strings must match those in
 * populaComboTipoPessoa.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlPessoaFisicaJuridica extends JPanel {
    /**
     * Either set from outside or replaced by each lookup on focus loss; when null, the getter
     * returns null.
     */
    private Pessoa pessoaFisicaJuridica;
    /**
     * Holds only the two literal type strings, which getPessoaFisicaJuridica casts to String and
     * compares.
     */
    private JComboBox cbxTipoPessoa;
    private JLabel lblCpfCnpj;
    private JLabel lblNome;
    private JLabel lblTipoDoador;
    private JLabel lblTitulo;
    private JSeparator separador;
    private JTextField txtNome;
    private JFormattedTextField txtNumeroCpfCnpj;

    public PnlPessoaFisicaJuridica() {
        // initComponents must run first because it creates the combo and fields and attaches the
        // item listener; filling the combo afterwards therefore already reaches MudaCpfCnpjUtil.
        initComponents();

        this.populaComboTipoPessoa();

        this.addLimiteCampos();
    }

    private void populaComboTipoPessoa() {
        // Clearing first keeps repeated calls from duplicating entries. Adding the first item to
        // the empty combo selects it and fires the item listener, so re-selecting the same item
        // below changes nothing.
        cbxTipoPessoa.removeAllItems();
        cbxTipoPessoa.addItem("Pessoa f\u00edsica");
        cbxTipoPessoa.addItem("Pessoa jur\u00eddica");
        cbxTipoPessoa.setSelectedItem("Pessoa f\u00edsica");
    }

    private void addLimiteCampos() {
        // Replaces the name field's document with a FormataTextoString built from the number 70
        // and a list of uppercase letters, accented capitals, digits, space and punctuation.
        txtNome.setDocument(new FormataTextoString(70,
            "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
    }

    private void initComponents() {

        txtNumeroCpfCnpj = new JFormattedTextField();
        lblCpfCnpj = new JLabel();
        lblTipoDoador = new JLabel();
        cbxTipoPessoa = new JComboBox<String>();
        lblNome = new JLabel();
        txtNome = new JTextField();
        separador = new JSeparator();
        lblTitulo = new JLabel();

        setBackground(Color.darkGray);

        txtNumeroCpfCnpj.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179), 2)); // NOI18N
        // PERSIST keeps the typed text when focus leaves instead of committing or reverting it, so
        // the focus-lost lookup sees exactly what was typed.
        txtNumeroCpfCnpj.setFocusLostBehavior(JFormattedTextField.PERSIST);
        txtNumeroCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroCpfCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusLost(evt);
            }
        });

        lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblCpfCnpj.setForeground(new java.awt.Color(255, 255, 255));
        lblCpfCnpj.setText("CPF");

        lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoDoador.setForeground(new java.awt.Color(255, 255, 255));
        lblTipoDoador.setText("Tipo da Pessoa");

        cbxTipoPessoa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxTipoPessoa.setBorder(null);
        // These 71 px sizes do not decide the width, because the horizontal layout fixes the combo
        // at 280 px and the vertical layout at 20 px.
        cbxTipoPessoa.setMinimumSize(new Dimension(71, 20));
        cbxTipoPessoa.setPreferredSize(new Dimension(71, 20));
        cbxTipoPessoa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoPessoaItemStateChanged(evt);
            }
        });

        lblNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNome.setForeground(new java.awt.Color(255, 255, 255));
        lblNome.setText("Nome");

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNome.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179), 2)); // NOI18N

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Dados do Emitente");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Across, the title (fixed at 116 px) and the separator span the top, followed by a
        // container gap. Below them, a non-resizable group stacks the name label, the 427 px name
        // field, and a row of the 280 px combo beside the 141 px number field. A trailing gap of 0
        // up to unbounded absorbs the extra width.
        layout
            .setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    layout
                        .createSequentialGroup()
                        .addGroup(
                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    layout
                                        .createSequentialGroup()
                                        .addComponent(this.lblTitulo,
                                            GroupLayout.PREFERRED_SIZE,
                                            116,
                                            GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(this.separador))
                        .addContainerGap()).addGroup(
                    layout
                        .createSequentialGroup()
                        .addGroup(
                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.lblNome)
                                .addComponent(this.txtNome,
                                    GroupLayout.PREFERRED_SIZE, 427,
                                    GroupLayout.PREFERRED_SIZE)
                                .addGroup(
                                    layout
                                        .createSequentialGroup()
                                        .addGroup(
                                            layout
                                                .createParallelGroup(
                                                    GroupLayout.Alignment.LEADING)
                                                .addComponent(this.lblTipoDoador)
                                                .addComponent(this.cbxTipoPessoa,
                                                    GroupLayout.PREFERRED_SIZE,
                                                    280,
                                                    GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                            layout
                                                .createParallelGroup(
                                                    GroupLayout.Alignment.LEADING)
                                                .addComponent(this.lblCpfCnpj)
                                                .addComponent(
                                                    this.txtNumeroCpfCnpj,
                                                    GroupLayout.PREFERRED_SIZE,
                                                    141,
                                                    GroupLayout.PREFERRED_SIZE)))).addGap(0, 13,
                            Short.MAX_VALUE)));
        // Down, the order is title, 2 px, a 10 px separator, then 14 px. Next comes a row aligned
        // on bottom edges: the type label over the 20 px combo, the number field, and the CPF/CNPJ
        // label followed by a 24 px gap that raises it above the field. The name label and the 18
        // px name field come last.
        layout
            .setVerticalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    GroupLayout.Alignment.TRAILING,
                    layout
                        .createSequentialGroup()
                        .addComponent(this.lblTitulo)
                        .addGap(2, 2, 2)
                        .addComponent(this.separador,
                            GroupLayout.PREFERRED_SIZE, 10,
                            GroupLayout.PREFERRED_SIZE)
                        .addGap(14, 14, 14)
                        .addGroup(

                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.TRAILING)
                                .addGroup(
                                    layout
                                        .createSequentialGroup()
                                        .addComponent(this.lblTipoDoador)
                                        .addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.cbxTipoPessoa,
                                            GroupLayout.PREFERRED_SIZE,
                                            20,
                                            GroupLayout.PREFERRED_SIZE))
                                .addComponent(this.txtNumeroCpfCnpj,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .addGroup(
                                    layout
                                        .createSequentialGroup()
                                        .addComponent(this.lblCpfCnpj)
                                        .addGap(24, 24, 24)))
                        .addComponent(this.lblNome)
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.txtNome,
                            GroupLayout.PREFERRED_SIZE, 18,
                            GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(
                            GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)));

        // Links txtNome and txtNumeroCpfCnpj so GroupLayout gives both the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.txtNome,
            this.txtNumeroCpfCnpj});

    }

    /**
     * Each focus loss builds a new FindPessoaUtil and passes it the combo and both fields, with
     * null for the last two arguments. Whatever it reports overwrites the held Pessoa, including
     * any value set through setPessoaFisicaJuridica.
     */
    private void txtNumeroCpfCnpjFocusLost(FocusEvent evt) {
        FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
        findPessoaUtil
            .findPessoaFisicaJuridica(cbxTipoPessoa, this.txtNumeroCpfCnpj, txtNome, null, null);
        pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
    }

    /**
     * Item listeners receive both the deselection and the selection event, so one change of the
     * combo calls MudaCpfCnpjUtil twice.
     */
    private void cbxTipoPessoaItemStateChanged(ItemEvent evt) {
    	MudaCpfCnpjUtil.execute(cbxTipoPessoa, lblCpfCnpj, txtNumeroCpfCnpj, txtNome);
    }

    /**
     * A held Pessoa that has an id, or null, comes back unchanged. One without an id is refreshed
     * from the screen. The combo text picks the branch, the name is copied, and the mask is
     * removed from the number with the CPF pattern ###.###.###-## or the CNPJ pattern
     * ##.###.###/####-##. The cast assumes the held object matches the selected type: a
     * PessoaJuridica held while "Pessoa física" is selected throws ClassCastException. Any other
     * combo text returns the object untouched.
     */
    public Pessoa getPessoaFisicaJuridica() {
        if ((pessoaFisicaJuridica != null) && (pessoaFisicaJuridica.getIdPessoa() == null)) {
            String tipoPessoa = (String) cbxTipoPessoa.getSelectedItem();
            if ("Pessoa f\u00edsica".equals(tipoPessoa)) {
                PessoaFisica pessoaFisica = (PessoaFisica) pessoaFisicaJuridica;
                pessoaFisica.setNome(txtNome.getText());
                pessoaFisica.setNumeroCpf(StringUtils.retirarMascara(txtNumeroCpfCnpj.getText(),
                    "###.###.###-##"));
                return pessoaFisica;
            } else if ("Pessoa jur\u00eddica".equals(tipoPessoa)) {
                PessoaJuridica pessoaJuridica = (PessoaJuridica) pessoaFisicaJuridica;
                pessoaJuridica.setNome(txtNome.getText());
                pessoaJuridica.setNumeroCnpj(StringUtils.retirarMascara(
                    txtNumeroCpfCnpj.getText(), "##.###.###/####-##"));
                return pessoaJuridica;
            }
        }

        return pessoaFisicaJuridica;
    }

    /**
     * @param pessoaFisicaJuridica
     *            the pessoaFisicaJuridica to set
     */
    public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
        // Kept only until the next focus loss on the number field, which replaces it with the
        // lookup result.
        this.pessoaFisicaJuridica = pessoaFisicaJuridica;
    }

    /**
     * @return the cbxTipoPessoa
     */
    public JComboBox getCbxTipoPessoa() {
        return cbxTipoPessoa;
    }

    /**
     * @return the txtNome
     */
    public JTextField getTxtNome() {
        return txtNome;
    }

    /**
     * @return the txtNumeroCpfCnpj
     */
    public JFormattedTextField getTxtNumeroCpfCnpj() {
        return txtNumeroCpfCnpj;
    }
}
