package br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import javax.swing.JLabel;
import javax.swing.JTextField;

@Deprecated
public class PnlDescricaoDespesa extends javax.swing.JPanel {

	/**
	 * Creates new form PnlDescricaoDespesa
	 */
	public PnlDescricaoDespesa() {
		initComponents();
		txtDescBem.setDocument(new FormataTextoString(100, "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        conteinerDescricao = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        lblDescricao = new javax.swing.JLabel();
        txtDescBem = new javax.swing.JTextField();

        conteinerDescricao.setBackground(java.awt.Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Descrição da Despesa");

        lblDescricao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescricao.setText("Descrição");

        txtDescBem.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtDescBem.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        javax.swing.GroupLayout conteinerDescricaoLayout = new javax.swing.GroupLayout(conteinerDescricao);
        conteinerDescricao.setLayout(conteinerDescricaoLayout);
        conteinerDescricaoLayout.setHorizontalGroup(
            conteinerDescricaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDescricaoLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(conteinerDescricaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(separador, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
                    .addComponent(lblTitulo)))
            .addGroup(conteinerDescricaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDescricao)
                .addContainerGap(743, Short.MAX_VALUE))
            .addGroup(conteinerDescricaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtDescBem, javax.swing.GroupLayout.PREFERRED_SIZE, 732, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(64, Short.MAX_VALUE))
        );
        conteinerDescricaoLayout.setVerticalGroup(
            conteinerDescricaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDescricaoLayout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDescricao)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtDescBem, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerDescricao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerDescricao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

	// Variables declaration//GEN-BEGIN:variables
	private javax.swing.JPanel conteinerDescricao;
	private javax.swing.JLabel lblDescricao;
	private javax.swing.JLabel lblTitulo;
	private javax.swing.JSeparator separador;
	private javax.swing.JTextField txtDescBem;
	// End of variables declaration//GEN-END:variables
	public JLabel getLblDescricao() {
		return lblDescricao;
	}

	public JTextField getTxtDescBem() {
		return txtDescBem;
	}

}
