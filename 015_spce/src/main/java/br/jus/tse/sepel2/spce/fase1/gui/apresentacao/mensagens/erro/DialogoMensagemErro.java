/*
 * Builds an error dialog: a read-only, word-wrapping text area in a scroll pane, placed under a
 * title image and a version label, with an OK button below. Every constructor builds the same
 * components, writes the version text, requests focus for OK and centres the window. Three of the
 * constructors also remember one input component. Callers put the message in through getTxtMsg
 * before showing the dialog. Pressing OK moves focus to the remembered component, if there is one,
 * sets the confirmation flag in ControladorMensagensConfirmativa to false and disposes of the
 * dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro;

import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialogo de mensagens de erro
 */
public class DialogoMensagemErro extends javax.swing.JDialog {

    /**
     * At most one of these three fields is set, depending on the constructor used. The OK handler
     * checks them in this order.
     */
    private JTextField jTextField;
    private TxtValor txtValor;
    private JComboBox cbx;

    /**
     * Cria o dialogo de mensagens de erro
     */
    public DialogoMensagemErro(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // This must run first: it creates btnOk and lblVersao and packs the window, and the next
        // calls depend on both.
        initComponents();

        mudaNomeAplicacao();

        btnOk.grabFocus();
        // Centring uses the size fixed by pack() in initComponents, so it has to come after it.
        CentralizarTela.execute(this);
    }

    public DialogoMensagemErro(JTextField jTextField, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        mudaNomeAplicacao();

        // Remembered only so the OK handler can give this field focus after the dialog closes.
        this.jTextField = jTextField;

        btnOk.grabFocus();
        CentralizarTela.execute(this);
    }

    public DialogoMensagemErro(TxtValor txtValor, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        mudaNomeAplicacao();
        // Same as the text-field constructor, but the remembered component is a TxtValor.
        this.txtValor = txtValor;

        btnOk.grabFocus();
        CentralizarTela.execute(this);
    }

    public DialogoMensagemErro(JComboBox cbx, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        mudaNomeAplicacao();
        // The combo box is focused when OK is pressed.
        this.cbx = cbx;

        btnOk.grabFocus();
        CentralizarTela.execute(this);
    }

    /**
     * Inicializa os componentes do formulario.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtMsg = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        lblVersao = new javax.swing.JLabel();

        // Closing through the window frame disposes of the dialog without running the OK handler.
        // Focus then does not move and the confirmation flag is left unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Keeps the error above other windows, and fixed in size.
        setAlwaysOnTop(true);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(90, 90, 90));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        txtMsg.setColumns(20);
        // Read-only, and wraps at word boundaries so long messages wrap instead of scrolling
        // sideways. The 5x20 rows and columns only seed the preferred size, which the layout below
        // overrides.
        txtMsg.setEditable(false);
        txtMsg.setLineWrap(true);
        txtMsg.setRows(5);
        txtMsg.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtMsg);

        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 1, 14)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        // The title is an image loaded from the classpath, not text.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_erro.png"))); // NOI18N

        jPanel2.setBackground(new java.awt.Color(90, 90, 90));

        btnOk.setFont(new java.awt.Font("DejaVu Sans", 0, 14)); // NOI18N
        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        jPanel2.add(btnOk);

        lblVersao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblVersao.setForeground(new java.awt.Color(255, 255, 255));
        lblVersao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder only, replaced by mudaNomeAplicacao in every constructor.
        lblVersao.setText("jLabel2");
        lblVersao.setBorder(javax.swing.BorderFactory.createCompoundBorder());

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Single column inside container gaps. The message area prefers 523 px wide and may
        // stretch, and the title image is indented by 40 px.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(lblVersao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Stacks, top to bottom, the title image, the version label, a message area fixed at 239
        // px high, and the button panel.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblVersao)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 239, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the window to its preferred layout; the centring done in the constructors relies
        // on this size.
        pack();
    }// </editor-fold>

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the first non-null remembered component receives focus.
        if (jTextField != null) {
            jTextField.grabFocus();
        } else if (txtValor != null) {
            txtValor.grabFocus();
        } else if (cbx != null) {
            cbx.grabFocus();
        }

        // The shared confirmation flag is set to false on every OK press.
        ControladorMensagensConfirmativa.setBtnSimClicked(false);
        dispose();
    }

    /**
     * Callers must set the message text here before calling setVisible, since no constructor takes
     * the text.
     */
    public JTextArea getTxtMsg() {
        return txtMsg;
    }

    private void mudaNomeAplicacao() {
        // Fills the version label built in initComponents, so it must be called after that method.
        lblVersao.setText("Versão: " + "5.0.0");
    }
    // Variables declaration
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblVersao;
    private javax.swing.JTextArea txtMsg;

    // End of variables declaration
}
