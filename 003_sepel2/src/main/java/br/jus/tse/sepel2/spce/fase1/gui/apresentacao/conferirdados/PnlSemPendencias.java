/*
 * Fixed white panel with a bold "Conferir Dados" heading, a separator, and a centred message
 * saying the accounts have no pending items. Its only behaviour is building these three labels and
 * the separator with a GroupLayout in initComponents; it keeps no state and exposes nothing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Painel mostrado na tela Conferir Dados quando a prestação de contas não tem pendências.
 */
public class PnlSemPendencias extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    private JLabel lblTitulo;
    private javax.swing.JSeparator separador;
    private JLabel lblMensagem;

    public PnlSemPendencias() {
        initComponents();
    }

    /**
     * Inicializa os componentes do painel.
     */
    private void initComponents() {
        lblTitulo = new JLabel();
        separador = new javax.swing.JSeparator();
        lblMensagem = new JLabel();

        // Opaque white background, with a preferred size of 608 by 92 pixels.
        setBackground(new java.awt.Color(255, 255, 255));
        setPreferredSize(new java.awt.Dimension(608, 92));

        // Style 1 is Font.BOLD and 0 is Font.PLAIN, so the heading is bold at 11 points and the
        // message plain at 12.
        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblTitulo.setText("Conferir Dados");

        lblMensagem.setFont(new java.awt.Font("SansSerif", 0, 12));
        lblMensagem.setHorizontalAlignment(SwingConstants.CENTER);
        lblMensagem.setText("Não foram encontradas pendências na prestação de contas.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the separator and the message stretch across the container, and the
        // message starts at a preferred 596 pixels. The heading keeps its natural width, with a
        // gap after it that absorbs the rest.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(separador)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(lblMensagem, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, from the top: container gap, heading, 2 pixels, a 4-pixel separator, related
        // spacing, the message fixed at 40 pixels high, then a stretchable gap that takes any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMensagem, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
