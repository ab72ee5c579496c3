/*
 * Shows a help dialog that tells the user where the system manual PDF lives and opens it with the
 * computer's default PDF viewer. The constructor builds the Swing components in initComponents,
 * centers the packed window and then replaces the placeholder version label with the session's
 * version string. The manual path is the relative constant ARQUIVO_MANUAL, resolved against the
 * process working directory when the explanatory text is built and again on each click of the open
 * button. Failures while opening are never thrown to the caller; they are reported to the user
 * through TratarSepel2Exception error messages parented to this dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Desktop;
import java.io.File;

/**
 * Diálogo do Manual do Sistema: informa onde está o manual do SPCE (arquivo PDF na pasta {@code docs} da
 * instalação) e o abre no leitor de PDF do computador.
 */
public class DialogoManualSistema extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

    /** Manual do sistema, relativo à pasta de instalação. */
    public static final String ARQUIVO_MANUAL = "docs/ManualSPCE.pdf";

    /**
     * Cria o diálogo do manual do sistema.
     *
     * @param parent janela pai
     * @param modal se o diálogo é modal
     */
    public DialogoManualSistema(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents ends with pack(), so the dialog already has its final size when it is
        // centered on the next line.
        initComponents();
        CentralizarTela.execute(this);
        // Overwrites the "Versão: X.X.X" placeholder set in initComponents; it must come after
        // initComponents, because before it the label field is still null.
        lblVersaoSistema.setText(PrestadorSession.VERSAO_SISTEMA_SPCE);
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        btnAbrirManual = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        lblVersaoSistema = new javax.swing.JLabel();

        // Closing through the window frame releases the dialog the same way the Fechar button
        // does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Manual do Sistema");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(204, 204, 204));

        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        // The absolute path is computed once, here, so the text shows the location as of
        // construction; the button handler recomputes it on its own.
        jTextArea1.setText("\nO manual do " + PrestadorSession.NOME_SISTEMA_SPCE + "\nencontra-se no arquivo:\n"
                + new File(ARQUIVO_MANUAL).getAbsolutePath()
                + "\n\nAbra o manual através do botão abaixo.\nCaso encontre problemas para acionar o botão, abra o arquivo no seu leitor de PDF.");
        jScrollPane1.setViewportView(jTextArea1);

        jPanel2.setBackground(new java.awt.Color(204, 204, 204));

        btnAbrirManual.setText("Abrir Manual");
        btnAbrirManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirManualActionPerformed(evt);
            }
        });
        jPanel2.add(btnAbrirManual);

        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        jPanel2.add(btnFechar);

        lblVersaoSistema.setFont(new java.awt.Font("Droid Sans", 0, 14));
        lblVersaoSistema.setText("Versão: X.X.X");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane asks for 723 px width and 166 px height by default and may grow up to
        // Short.MAX_VALUE; since setResizable(false) is set, the packed preferred size is what the
        // user sees.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 723, Short.MAX_VALUE))
                    .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addComponent(lblVersaoSistema)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblVersaoSistema)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void btnAbrirManualActionPerformed(java.awt.event.ActionEvent evt) {
        File pdf = new File(ARQUIVO_MANUAL);
        // Checked first so that a missing file gets a message naming its absolute path, instead of
        // falling into the generic catch (Desktop.open rejects a nonexistent file with
        // IllegalArgumentException).
        if (!pdf.exists()) {
            TratarSepel2Exception.mostraMensagemErro("O arquivo do manual não foi encontrado: " + pdf.getAbsolutePath(), this, null);
            return;
        }
        try {
            Desktop.getDesktop().open(pdf);
        } catch (UnsupportedOperationException e) {
            TratarSepel2Exception.mostraMensagemErro("Por motivo de segurança, seu computador não autorizou a abertura automática do manual. Por favor, abra o arquivo no seu leitor de PDF.", this, null);
        } catch (Exception e) {
            TratarSepel2Exception.mostraMensagemErro("Não foi possível abrir o manual!", this, null);
        }
    }

    private javax.swing.JButton btnAbrirManual;
    private javax.swing.JButton btnFechar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;
    /**
     * Shows the hard-coded placeholder until the constructor sets the real version.
     */
    private javax.swing.JLabel lblVersaoSistema;
}
