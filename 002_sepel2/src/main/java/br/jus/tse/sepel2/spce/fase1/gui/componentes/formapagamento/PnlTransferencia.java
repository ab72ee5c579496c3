/*
 * Builds a white Swing panel for a bank-transfer payment. It holds a document-number field, a
 * payment-date field, a value field and a bank-account combo, laid out in two columns beside an
 * empty filler panel that can stretch. The constructor first creates and lays out every widget. It
 * then asks the shared PopularComboContasBancariasAction to fill the combo for the given
 * source-origin type, installs a restricted document on the document-number field and calls
 * lockYear on the date field. Callers reach the widgets only through the getters and read or
 * change their contents directly, because the panel keeps no payment values of its own.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class PnlTransferencia extends javax.swing.JPanel {

    /**
     * Order matters: every field is null until initComponents creates it, and the populate,
     * setDocument and lockYear calls that follow all dereference those fields. The type argument
     * is passed on unchanged, including null.
     */
    public PnlTransferencia(TipoFonteOrigemEnum tipoFonteOrigemEnum) {
        initComponents();
        
        PopularComboContasBancariasAction.getInstance().populate(cbxDadosBancario, tipoFonteOrigemEnum);
        // Replaces the field's default document with a FormataTextoString built from a length
        // argument of 20 and an allowed set of only uppercase A–Z and 0–9. The border and font set
        // in initComponents belong to the field, not the document, so they stay.
        txtNumeroDocumento.setDocument(new FormataTextoString( 20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
        txtDataParcelamento.lockYear();
    }

    /**
     * Passes a null type to the main constructor, so the combo gets whatever
     * PopularComboContasBancariasAction fills in for null.
     */
    public PnlTransferencia() {
        this(null);
    }

    /**
     * Builds the same panel as the one-argument constructor, and only the type is handed on.
     */
    public PnlTransferencia(TipoFonteOrigemEnum tipoFonteOrigemEnum, Despesa despesa) {
        this(tipoFonteOrigemEnum);
    }

    /**
     * Horizontally, the title and separator span the top. Below them, a left column holds the
     * document label and its 132 px field plus the date label and date field. An unrelated gap
     * follows, then a right column whose value field and bank combo are fixed at 278 px, and the
     * filler panel takes the leftover width. Vertically, the rows run title, a 4 px separator, the
     * labels, the combo beside the document field, then the date and value labels with their
     * fields.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        separador = new javax.swing.JSeparator();
        lblTitulo = new javax.swing.JLabel();
        lblDataPagamento = new javax.swing.JLabel();
        txtDataParcelamento = new TxtData();
        txtValorParcelamento = new TxtValor();
        jLabel8 = new javax.swing.JLabel();
        lblDocumento = new javax.swing.JLabel();
        txtNumeroDocumento = new javax.swing.JFormattedTextField();
        cbxDadosBancario = new javax.swing.JComboBox<Object>();
        jLabel12 = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        // The filler gets a dark background but is made non-opaque, so that colour is never
        // painted and the panel's white shows through. Its 87 px preferred height and unbounded
        // width only reserve space.
        jPanel1.setBackground(java.awt.Color.darkGray);
        jPanel1.setOpaque(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 87, Short.MAX_VALUE)
        );

        separador.setForeground(new java.awt.Color(255, 255, 255));

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblTitulo.setText("Dados da Transferência");

        lblDataPagamento.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblDataPagamento.setText("Data Pagamento");

        txtDataParcelamento.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtDataParcelamento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataParcelamentoFocusGained(evt);
            }
        });

        txtValorParcelamento.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel8.setText("Valor (R$)");

        lblDocumento.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblDocumento.setText("Nº TED/DOC");

        txtNumeroDocumento.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroDocumento.setFont(new java.awt.Font("SansSerif", 0, 11));

        cbxDadosBancario.setFont(new java.awt.Font("SansSerif", 0, 11));
        cbxDadosBancario.setBorder(null);
        cbxDadosBancario.setMinimumSize(new java.awt.Dimension(34, 26));
        cbxDadosBancario.setName("");
        cbxDadosBancario.setPreferredSize(new java.awt.Dimension(34, 26));

        jLabel12.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel12.setText("Dados Bancários");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(333, 333, 333))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(separador)
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lblDocumento)
                .addComponent(lblDataPagamento)
                .addComponent(txtDataParcelamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(txtNumeroDocumento, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(txtValorParcelamento, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8)
                .addComponent(cbxDadosBancario, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))))
        );
        // The value field sits in its own sequence after a fixed 20 px gap rather than under its
        // label row. This puts it level with the date field, which comes after the label row plus
        // a related gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblDocumento)
                .addComponent(jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cbxDadosBancario, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(txtNumeroDocumento, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblDataPagamento)
                .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtDataParcelamento, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(txtValorParcelamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // linkSize gives the date, document and value fields one common height, so they line up
        // even though their entries above ask for different heights (18, 16 and default).
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{txtDataParcelamento, txtNumeroDocumento, txtValorParcelamento});
    }

    /**
     * Selects the whole text only when it begins with a space, meaning the first position is still
     * blank, so the first keystroke in an untouched date replaces it. Text that already starts
     * with a character keeps normal caret placement.
     */
    private void txtDataParcelamentoFocusGained(java.awt.event.FocusEvent evt) {
        if ( txtDataParcelamento.getText().startsWith(" ") ) {
            txtDataParcelamento.selectAll();
        }
    }

    /**
     * Shows or hides the value field together with its label. GroupLayout by default leaves
     * invisible components out, so hiding removes both from the right column while the 278 px bank
     * combo keeps that column's width.
     */
    public void visualizarValorParcelamento(boolean visualizar) {
        txtValorParcelamento.setVisible(visualizar);
        jLabel8.setVisible(visualizar);
    }

    /**
     * The getters hand out the live widgets themselves, so callers read the bank selection, date,
     * document number and value straight from them and can also change them.
     */
    public javax.swing.JComboBox getCbxDadosBancario() {
        return cbxDadosBancario;
    }

    public TxtData getTxtDataParcelamento() {
        return txtDataParcelamento;
    }

    public javax.swing.JFormattedTextField getTxtNumeroDocumento() {
        return txtNumeroDocumento;
    }

    public TxtValor getTxtValorParcelamento() {
        return txtValorParcelamento;
    }

    public javax.swing.JLabel getLblDataPagamento() {
        return lblDataPagamento;
    }

    public javax.swing.JLabel getLblTitulo() {
        return lblTitulo;
    }

    private javax.swing.JComboBox cbxDadosBancario;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblDataPagamento;
    private javax.swing.JLabel lblDocumento;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JSeparator separador;
    private TxtData txtDataParcelamento;
    private javax.swing.JFormattedTextField txtNumeroDocumento;
    private TxtValor txtValorParcelamento;

    /**
     * Only the reference is replaced. The component placed in the layout stays on screen with its
     * focus listener, while the getter and the focus handler then work on the new object.
     */
    public void setTxtDataParcelamento(TxtData txtDataParcelamento) {
        this.txtDataParcelamento = txtDataParcelamento;
    }
}
