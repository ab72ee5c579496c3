/*
 * White one-row panel showing a source bank account on the left and a right-aligned amount on the
 * right, laid out with GroupLayout. Both labels start empty; callers fill them through the two
 * getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Linha do resumo das transferências entre contas: a conta bancária de origem e o valor total transferido
 * dela.
 */
public class PnlTotalTransferencias extends JPanel {

    private static final long serialVersionUID = 1L;

    private JLabel lblContaOrigem;
    /**
     * The text of both labels is set from outside; this class never writes it.
     */
    private JLabel lblValor;

    public PnlTotalTransferencias() {
        initComponents();
    }

    /**
     * Inicializa os componentes do painel.
     */
    private void initComponents() {
        lblContaOrigem = new JLabel();
        lblValor = new JLabel();

        setBackground(Color.white);
        // Preferred size of 600 by 20 pixels, a single line of text.
        setPreferredSize(new Dimension(600, 20));

        lblContaOrigem.setFont(new Font("SansSerif", 0, 11));
        lblValor.setFont(new Font("SansSerif", 0, 11));
        // Right alignment keeps amounts lined up at the right edge when panels are stacked.
        lblValor.setHorizontalAlignment(SwingConstants.RIGHT);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the account label starts at 420 pixels and takes all extra width. After a
        // fixed 10-pixel gap, the amount label stays at 140 pixels however wide the panel becomes.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblContaOrigem, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addGap(10)
                .addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()
        );
        // BASELINE alignment puts the text of both labels on one line.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblContaOrigem)
                .addComponent(lblValor)
        );
    }

    /**
     * Returns the label itself, not its text, so callers can set its text or styling directly.
     */
    public JLabel getLblContaOrigem() {
        return lblContaOrigem;
    }

    public JLabel getLblValor() {
        return lblValor;
    }
}
