package br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboClassificacaoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

@Deprecated
public class PnlClassificacaoDespesa extends javax.swing.JPanel {

	/**
	 * Creates new form PnlClassificacaoDespesa
	 */
	public PnlClassificacaoDespesa() {
		initComponents();

		cbxNaturezaRecurso.setVisible(false);
		PopularComboClassificacaoDespesaAction.getInstance().populate(cbxNaturezaRecurso, null);

		txtNrPrefixoReciboEleitoral.setDocument(new FormataTextoString(14, "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
		txtNumeroReciboEleitoral.setDocument(new FormataTextoString(6, "0123456789"));

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    @SuppressWarnings("unchecked")
    // //GEN-BEGIN:initComponents
    private void initComponents() {

        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        cbxNaturezaRecurso = new javax.swing.JComboBox();
        txtNrPrefixoReciboEleitoral = new javax.swing.JFormattedTextField();
        txtNumeroReciboEleitoral = new javax.swing.JFormattedTextField();
        lblNrReciboEleitoral = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Classificação da Despesa");

        cbxNaturezaRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        txtNrPrefixoReciboEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNrPrefixoReciboEleitoral.setEnabled(false);
        txtNrPrefixoReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        txtNumeroReciboEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroReciboEleitoral.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNumeroReciboEleitoralActionPerformed(evt);
            }
        });
        txtNumeroReciboEleitoral.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralFocusLost(evt);
            }
        });

        lblNrReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNrReciboEleitoral.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblNrReciboEleitoral.setText("Número do Recibo Eleitoral");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(separador)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(cbxNaturezaRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 542, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(txtNrPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtNumeroReciboEleitoral))
                            .addComponent(lblNrReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(lblTitulo))
                .addContainerGap(69, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblNrReciboEleitoral)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cbxNaturezaRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNrPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNumeroReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txtNumeroReciboEleitoralFocusLost(java.awt.event.FocusEvent evt) {
		if(!txtNumeroReciboEleitoral.getText().isEmpty()){
			txtNumeroReciboEleitoral.setText(StringUtils.completarAEsquerdaComZeros(txtNumeroReciboEleitoral.getText(),6));
		}
    }

    private void txtNumeroReciboEleitoralActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtNumeroReciboEleitoralFocusGained(java.awt.event.FocusEvent evt) {
		txtNrPrefixoReciboEleitoral.setText(PrestadorSession.getNumeroReciboEleitoralGerado());
    }

	public JComboBox getCbxNaturezaRecurso() {
		return cbxNaturezaRecurso;
	}

	public JFormattedTextField getTxtNumeroReciboEleitoral() {
		return txtNumeroReciboEleitoral;
	}

	public JFormattedTextField getTxtNrPrefixoReciboEleitoral() {
		return txtNrPrefixoReciboEleitoral;
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JComboBox cbxNaturezaRecurso;
    private javax.swing.JLabel lblNrReciboEleitoral;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JSeparator separador;
    private javax.swing.JFormattedTextField txtNrPrefixoReciboEleitoral;
    private javax.swing.JFormattedTextField txtNumeroReciboEleitoral;
    // End of variables declaration//GEN-END:variables
}
