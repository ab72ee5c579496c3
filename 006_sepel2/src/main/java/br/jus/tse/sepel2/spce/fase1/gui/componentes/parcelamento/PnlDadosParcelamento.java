/*
 * Provides the payment-details block of the expense screen: a title, a separator and one button
 * that opens the installment dialog. Everything it decides comes from the TelaDespesas passed in,
 * namely the entry kind, the selected expense type, and the date and value fields.
 * TelaParcelamento opens only when a DRD is selected and both date and value are filled in. The
 * button label and the wording of the warnings depend on whether that screen reports DESPESA or
 * DESPESA_DOACOES. Besides whatever ButtonUtils sets up, a key listener handles Enter only when
 * the session reports Windows.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.parcelamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento.TelaParcelamento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class PnlDadosParcelamento extends JPanel {
    /**
     * Fragment placed into the warnings between "Informe a data"/"Informe o valor" and
     * ANTES_DE_PREENCHER_O_DETALHAMENTO; getDoacaoOuDespesa chooses between this and DA_DOACAO.
     */
    public static final String DA_DESPESA = "da despesa";
    private static final String DA_DOACAO = "da doação";
    /**
     * Owning screen whose entry kind and input fields drive both the button label and the checks
     * made before the dialog opens.
     */
    private TelaDespesas telaDespesas;
    private TelaPrincipal telaPrincipal;
    private static final String ANTES_DE_PREENCHER_O_DETALHAMENTO = ", antes de preencher o detalhamento do pagamento!";
    private JButton btnParcelamentos;
    private JPanel conteinerParcelamento;
    private JLabel lblTitulo;
    private JSeparator separador;

    public PnlDadosParcelamento(TelaPrincipal telaPrincipal, TelaDespesas telaDespesas) {
        // Components must exist before the label is changed, and telaDespesas must be assigned
        // before changeLabelBtnParcelamentos reads it, so this order is required.
        initComponents();

        this.telaPrincipal = telaPrincipal;
        this.telaDespesas = telaDespesas;

        changeLabelBtnParcelamentos();

        ButtonUtils.configurarENTER(btnParcelamentos);
    }

    /**
     * Any entry kind other than the two tested, including null, leaves the default text "Cadastrar
     * Pagamento (s)" set in initComponents.
     */
    private void changeLabelBtnParcelamentos() {
        if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            this.getBtnParcelamentos().setText("Cadastrar Pagamento (s)");
        } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
            this.getBtnParcelamentos().setText("Cadastrar Doação (ões)");
        }
    }

    /**
     * Anything other than DESPESA, including DESPESA_DOACOES or null, yields DA_DOACAO; for
     * DESPESA a date warning reads "Informe a data da despesa, antes de preencher o detalhamento
     * do pagamento!".
     */
    private String getDoacaoOuDespesa() {
        return TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum()) ? DA_DESPESA : DA_DOACAO;
    }

    @SuppressWarnings("serial")
    private void initComponents() {
        this.conteinerParcelamento = new javax.swing.JPanel();
        this.lblTitulo = new javax.swing.JLabel();
        this.separador = new javax.swing.JSeparator();
        this.btnParcelamentos = new javax.swing.JButton();

        this.setBackground(new java.awt.Color(255, 255, 255));

        this.conteinerParcelamento.setBackground(Color.white);

        this.lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        this.lblTitulo.setText("Dados do Pagamento");

        this.btnParcelamentos.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        this.btnParcelamentos.setText("Cadastrar Pagamento (s)");
        // Click and key release both delegate to private handlers, so the keyboard path reuses the
        // click logic.
        this.btnParcelamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParcelamentosActionPerformed(evt);
            }
        });
        this.btnParcelamentos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                btnParcelamentosKeyReleased(evt);
            }
        });

        GroupLayout conteinerParcelamentoLayout = new GroupLayout(this.conteinerParcelamento);
        this.conteinerParcelamento.setLayout(conteinerParcelamentoLayout);
        // Title and separator share a group indented 6 px, and the separator prefers 796 px but
        // stretches. The button sits below with a trailing gap that prefers 636 px and can grow,
        // which keeps it at the left edge.
        conteinerParcelamentoLayout
            .setHorizontalGroup(conteinerParcelamentoLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    conteinerParcelamentoLayout
                        .createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(
                            conteinerParcelamentoLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.lblTitulo)
                                .addComponent(this.separador,
                                    javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)))
                .addGroup(
                    conteinerParcelamentoLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(
                            this.btnParcelamentos).addContainerGap(636, Short.MAX_VALUE)));
        conteinerParcelamentoLayout.setVerticalGroup(conteinerParcelamentoLayout
            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                conteinerParcelamentoLayout
                    .createSequentialGroup()
                    .addComponent(this.lblTitulo)
                    .addGap(2, 2, 2)
                    .addComponent(this.separador,
                        GroupLayout.PREFERRED_SIZE, 10,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.btnParcelamentos).addContainerGap(
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout
            .setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(this.conteinerParcelamento, GroupLayout.DEFAULT_SIZE, 
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Using PREFERRED_SIZE as both minimum and maximum pins the inner panel to its preferred
        // height instead of letting it stretch.
        layout
            .setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(this.conteinerParcelamento, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Does nothing unless the selected expense type is a DRD. It then checks in order and stops at
     * the first failure. A date whose text starts with two blanks and a slash counts as not typed,
     * and a value that is empty or exactly "0,00" counts as missing. Each warning moves focus to
     * the field concerned. The event argument is never read, which lets the key handler pass null.
     */
    private void btnParcelamentosActionPerformed(java.awt.event.ActionEvent evt) {
        if (telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD) {
            if (telaDespesas.getTxtData().getText().startsWith("  /")) {
                JOptionPane.showMessageDialog(this, "Informe a data "
                    + this.getDoacaoOuDespesa() + ANTES_DE_PREENCHER_O_DETALHAMENTO);
                telaDespesas.getTxtData().grabFocus();
            } else if (telaDespesas.getTxtValor().getText().isEmpty()
                || telaDespesas.getTxtValor().getText().equals("0,00")) {
                JOptionPane.showMessageDialog(this, "Informe o valor "
                    + this.getDoacaoOuDespesa() + ANTES_DE_PREENCHER_O_DETALHAMENTO);
                telaDespesas.getTxtValor().grabFocus();
            } else {
                // A new dialog is built on every successful click, with this screen and the main
                // window, and shown right away.
                TelaParcelamento telaParcelamento = new TelaParcelamento(telaDespesas,
                        telaPrincipal, true);
                telaParcelamento.setVisible(true);
            }
        }
    }

    private void btnParcelamentosKeyReleased(java.awt.event.KeyEvent evt) {
        // Runs only when the session's OS name is a substring of "Windows", and then only for
        // Enter released on a JButton that still has focus.
        if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getSource() instanceof JButton) {
                JButton btn = (JButton) evt.getSource();

                if (btn.hasFocus()) {
                    btnParcelamentosActionPerformed(null);
                    // Focus moves to the date field after the click logic whatever its outcome,
                    // replacing the focus that a value warning may have given to the value field.
                    telaDespesas.getTxtData().grabFocus(); // Lógica específica para despesa.
                }
            }
        }
    }

    public JButton getBtnParcelamentos() {
        return btnParcelamentos;
    }

    public JLabel getLblTitulo() {
        return lblTitulo;
    }
}
