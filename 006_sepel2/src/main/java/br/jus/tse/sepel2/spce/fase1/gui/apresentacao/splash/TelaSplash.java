/*
 * Builds an undecorated, always-on-top splash window with a coat-of-arms image, institution
 * labels, the system name and version, and a progress bar. The constructor lays out every
 * component first. It then overwrites the version label from the session, and both name and
 * version labels when PrestadorSession.SPCE is false. Finally it starts a Swing timer that keeps
 * advancing the bar. The class has no method to close or hide the window, so that is left to the
 * code that creates it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class TelaSplash extends JFrame {

    private JPanel jPanel1;
    private JLabel lblBrasao;
    private JLabel lblNomeSistema;
    private JLabel lblSTI;
    private JLabel lblTSE;
    private JLabel lblVersaoSistema;
    private JPanel pnlBrasao;
    private JProgressBar progressBar;

    public TelaSplash() {

        // initComponents must run before every other step because it creates all labels and the
        // progress bar, which the calls below use.
        initComponents();
        // The session version replaces the "Versão: X.X.X" placeholder set during layout;
        // mudaNomeVersao runs after it, so its text wins when SPCE is false.
        lblVersaoSistema.setText(PrestadorSession.VERSAO_SISTEMA_SPCE);
        mudaNomeVersao();
        // getResource returns null when the image is not on the classpath, and the ImageIcon built
        // from it then fails, aborting construction.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        progressBar();
        // Called last, after pack in initComponents has given the frame its final size.
        CentralizarTela.execute(this);
    }

    /**
     * Modifica os nomes do aplicativo conforme a constante {@code SPCE}.
     * Caso seja {@code FALSE}
     * O nome do sistema passa a ser
     * {@code SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012}
     * e a versão do sistema será {@code 1.01}.
     */
    private void mudaNomeVersao() {

        if (!PrestadorSession.SPCE) {
            lblNomeSistema.setText(
                    "SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012");
            lblVersaoSistema.setText("Versão: 1.01");
        }
    }

    /**
     * Starts a repeating 100 ms Swing timer that adds 1 per tick, so the bar reaches 90 after
     * about 90 ticks, roughly 9 seconds.
     */
    private void progressBar() {

        Timer timer = new Timer(100, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                // Range and string painting are set again on every tick; with a 0 to 100 range the
                // painted string reads as a percentage, e.g. value 45 shows 45%.
                progressBar.setMinimum(0);
                progressBar.setMaximum(100);
                progressBar.setStringPainted(true);
                progressBar.setValue(progressBar.getValue() + 1);
                // Only the exact value 90 triggers the pause. Swing timers fire on the event
                // dispatch thread, so the 2-second sleep holds that thread, and the step to 91
                // follows only after it returns.
                if (progressBar.getValue() == 90) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                        // An interruption is only logged; the tick still ends normally.
                        Logger.getLogger(TelaSplash.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        });
        timer.start();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        pnlBrasao = new JPanel();
        lblBrasao = new JLabel();
        lblTSE = new JLabel();
        lblSTI = new JLabel();
        lblNomeSistema = new JLabel();
        lblVersaoSistema = new JLabel();
        progressBar = new JProgressBar();

        // Closing this frame ends the whole application, not just the splash.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        setName("SPCE 2012");
        // setUndecorated must be called before the frame becomes displayable, which is why it
        // comes ahead of pack.
        setUndecorated(true);

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 102)));

        pnlBrasao.setBackground(Color.white);
        pnlBrasao.setLayout(new BorderLayout());

        lblBrasao.setHorizontalAlignment(SwingConstants.CENTER);
        lblBrasao.setIcon(new ImageIcon(getClass().getResource("/imagens/brasao_brasil_grande.png"))); // NOI18N
        // Reserves 299 by 250 for the image inside pnlBrasao, which the vertical layout fixes at
        // 325 px high.
        lblBrasao.setPreferredSize(new Dimension(299, 250));
        pnlBrasao.add(lblBrasao, BorderLayout.CENTER);

        lblTSE.setFont(new Font("Droid Sans", 0, 24));  // NOI18N
        lblTSE.setHorizontalAlignment(SwingConstants.CENTER);
        lblTSE.setText("TRIBUNAL SUPERIOR ELEITORAL");

        lblSTI.setFont(new Font("Droid Sans", 0, 14)); // NOI18N
        lblSTI.setHorizontalAlignment(SwingConstants.CENTER);
        lblSTI.setText("Secretaria de Tecnologia da Informação");

        lblNomeSistema.setFont(new Font("Droid Sans", 0, 14)); // NOI18N
        lblNomeSistema.setHorizontalAlignment(SwingConstants.CENTER);
        lblNomeSistema.setText("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleição 2012");

        lblVersaoSistema.setFont(new Font("Droid Sans", 0, 14)); // NOI18N
        lblVersaoSistema.setHorizontalAlignment(SwingConstants.CENTER);
        lblVersaoSistema.setText("Versão: X.X.X");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The image panel spans the full width and the labels stretch between container gaps. The
        // progress bar keeps a fixed 513 px width with a flexible left gap of at least 18 px and a
        // fixed 22 px right gap, so it stays right-aligned.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(pnlBrasao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(lblNomeSistema, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addGroup(jPanel1Layout.createSequentialGroup().
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(lblVersaoSistema, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(lblTSE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(lblSTI, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()).
                addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().
                addGap(0, 18, Short.MAX_VALUE).addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 513, GroupLayout.PREFERRED_SIZE).
                addGap(22, 22, 22)))));
        // Stacks the 325 px image panel, the four labels with related gaps, an unrelated gap, the
        // bar at its preferred height, and a bottom gap of at least 17 px.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel1Layout.createSequentialGroup().
                addComponent(pnlBrasao, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblTSE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblSTI).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblNomeSistema).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblVersaoSistema).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap(17, Short.MAX_VALUE)));

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        getAccessibleContext().setAccessibleName("SPCE 2012");
        getAccessibleContext().setAccessibleDescription("SPCE 2012");

        // Sizes the frame to the layouts' preferred sizes; the icon and positioning steps in the
        // constructor rely on this having run.
        pack();
    }
}
