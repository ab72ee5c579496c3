/*
 * Asks for a CNPJ, reduces it to digits, rejects it if empty or if the validator refuses it, then
 * calls the key-recovery REST client and reports which e-mail received the key. The dialog closes
 * only after a successful call and stays open after any error so the user can retry. The
 * constructor builds and packs the components before centering the dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.rest.RecuperarChaveRestClient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Diálogo de recuperação da chave de acesso da unidade arrecadadora: pede o CNPJ e solicita ao serviço da
 * unidade arrecadadora que envie a chave ao e-mail cadastrado. Aberto pelo botão Recuperar Chave do
 * {@link DialogoAutenticacao}.
 */
public class DialogoRecuperarChave extends JDialog {

    private static final long serialVersionUID = 1L;

    private JButton btnFechar;
    private JButton btnRecuperar;
    private JLabel lblTitulo;
    private JFormattedTextField txtNrCnpj;

    /**
     * Cria o diálogo de recuperação da chave.
     *
     * @param parent janela pai
     * @param modal se o diálogo é modal
     * @param dialogoAutenticacao diálogo de autenticação que abriu este diálogo
     */
    public DialogoRecuperarChave(Frame parent, boolean modal, DialogoAutenticacao dialogoAutenticacao) {
        super(parent, modal);
        initComponents();
        // Centering runs after initComponents has packed the dialog, so its final size is known.
        // It falls back to the parent frame when no authentication dialog is given.
        setLocationRelativeTo(dialogoAutenticacao != null ? dialogoAutenticacao : parent);
    }

    private void btnRecuperarActionPerformed(ActionEvent evt) {
        // The mask leaves dots, slash, hyphen and blank placeholders in the text; removing every
        // non-digit turns "12.345.678/0001-95" into "12345678000195". An untouched field becomes
        // "", which the empty check catches.
        String nrCnpj = txtNrCnpj.getText() == null ? "" : txtNrCnpj.getText().replaceAll("\\D", "");
        if (StringUtils.isEmpty(nrCnpj)) {
            JOptionPane.showMessageDialog(this, "Favor preencher o campo CNPJ.", "Erro", JOptionPane.ERROR_MESSAGE);
            txtNrCnpj.grabFocus();
        } else if (!ValidadorUtils.isCNPJValido(nrCnpj)) {
            JOptionPane.showMessageDialog(this, "O campo CNPJ é inválido.", "Erro", JOptionPane.ERROR_MESSAGE);
            txtNrCnpj.grabFocus();
        } else {
            try {
                // Any exception from the call, including a failed request, falls to the catch
                // below.
                UnidadeArrecadadora unidadeArrecadadora = RecuperarChaveRestClient.recuperar(nrCnpj);
                // A null result or a blank e-mail falls back to the generic word "cadastrado". The
                // leading space in both branches keeps the sentence spaced correctly.
                String email = unidadeArrecadadora != null && StringUtils.isNotEmpty(unidadeArrecadadora.getNmEmail())
                        ? " " + unidadeArrecadadora.getNmEmail() : " cadastrado";
                JOptionPane.showMessageDialog(this, "A chave de acesso foi enviada para o e-mail" + email + ".",
                        "Recuperar Chave", JOptionPane.INFORMATION_MESSAGE);
                // dispose runs only on the success path; the catch leaves the dialog open.
                dispose();
            } catch (Exception ex) {
                // The exception is logged, and its message is also shown to the user.
                Logger.getLogger(DialogoRecuperarChave.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Erro na recuperação da chave.\n" + ex.getMessage(), "Erro",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void initComponents() {
        lblTitulo = new JLabel();
        txtNrCnpj = new JFormattedTextField();
        btnRecuperar = new JButton("Recuperar Chave");
        btnFechar = new JButton("Fechar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Recuperar Chave");
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());

        lblTitulo.setText("Recuperar a chave de acesso");
        JPanel pnlTopo = ComponentesTela.criarTopo(lblTitulo);

        try {
            // The mask only restricts what can be typed. If the pattern failed to parse, the field
            // would stay unmasked and the error would only be logged.
            txtNrCnpj.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
        } catch (ParseException ex) {
            Logger.getLogger(DialogoRecuperarChave.class.getName()).log(Level.SEVERE, null, ex);
        }
        txtNrCnpj.setColumns(14);

        JPanel pnlCampos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlCampos.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        pnlCampos.add(new JLabel("CNPJ"));
        pnlCampos.add(txtNrCnpj);

        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnRecuperar);
        pnlBotoes.add(btnFechar);

        // The listener only delegates, so the validation and the call stay in
        // btnRecuperarActionPerformed.
        btnRecuperar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecuperarActionPerformed(evt);
            }
        });
        btnFechar.addActionListener(ComponentesTela.criarAcaoFechar(this));

        getContentPane().add(pnlTopo, BorderLayout.NORTH);
        getContentPane().add(pnlCampos, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // pack must run here, before the constructor calls setLocationRelativeTo.
        pack();
    }
}
