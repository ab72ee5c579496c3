/*
 * A white panel with a "Fonte do Recurso" label and combo box above an empty BorderLayout
 * container for callers to fill. Every constructor builds the components and then fills the combo
 * exactly once, with a blank entry and two source options. The boolean flag hides or shows the
 * label and the combo together.
 */
package br.jus.tse.sepel2.spce.componentes.doadorcandcomite;

public class PnlDoadorCandComite extends javax.swing.JPanel {

	/** Creates new form PnlDoadorCandComite */
	public PnlDoadorCandComite() {
		initComponents();
		// Must follow initComponents, since cbxFonteRecurso is created there. In the other order
		// the field would still be null.
		populaComboFonteRecurso();

	}

	public PnlDoadorCandComite(boolean abilitaFonteRecurso) {
		initComponents();
		populaComboFonteRecurso();
		// The combo is filled even when hidden, so it still holds its three items.
		lblFonteRecurso.setVisible(abilitaFonteRecurso);
		cbxFonteRecurso.setVisible(abilitaFonteRecurso);
	}

	public PnlDoadorCandComite(boolean abilitaFonteRecurso, boolean abilitarTipoDoador) {
		// Only the first flag is passed on, so this builds the same panel as the one-argument
		// constructor.
		this(abilitaFonteRecurso);
	}

	private void populaComboFonteRecurso() {
		// Index 0 is the blank "no source chosen" entry. "Fundo Partidário" is index 1 and "Outros
		// Recursos" is index 2.
		cbxFonteRecurso.addItem("");
		cbxFonteRecurso.addItem("Fundo Partidário");
		cbxFonteRecurso.addItem("Outros Recursos");
	}

	/** This method is called from within the constructor to initialize the form. */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		conteinerDoador = new javax.swing.JPanel();
		lblFonteRecurso = new javax.swing.JLabel();
		cbxFonteRecurso = new javax.swing.JComboBox();

		setBackground(new java.awt.Color(255, 255, 255));

		conteinerDoador.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoador.setLayout(new java.awt.BorderLayout());

		lblFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblFonteRecurso.setText("Fonte do Recurso");

		cbxFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The container starts at 784 pixels wide and stretches. The label and the 264-pixel combo
		// stack at the left edge, with a flexible gap taking the rest.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout
								.createSequentialGroup()
								.addContainerGap().addGroup(
										layout
												.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(conteinerDoador,
														javax.swing.GroupLayout.DEFAULT_SIZE, 784,
														Short.MAX_VALUE)
												.addGroup(
														layout
																.createSequentialGroup()
																.addGroup(
																		layout
																				.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(
																						lblFonteRecurso)
																				.addComponent(
																						cbxFonteRecurso,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						264,
																						javax.swing.GroupLayout.PREFERRED_SIZE))
																.addGap(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		// The vertical group has no container gaps, so the label touches the top. The combo is
		// fixed at 20 pixels high, and the container grows from 31 pixels to fill the remaining
		// height.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout
								.createSequentialGroup()
								.addComponent(lblFonteRecurso)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cbxFonteRecurso,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										20,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(conteinerDoador,
										javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JComboBox cbxFonteRecurso;
	private javax.swing.JPanel conteinerDoador;
	private javax.swing.JLabel lblFonteRecurso;

	// End of variables declaration//GEN-END:variables

	/**
	 * @return the conteinerDoador
	 */
	public javax.swing.JPanel getConteinerDoador() {
		// Callers put their donor content into this BorderLayout container.
		return conteinerDoador;
	}

	public javax.swing.JComboBox getCbxFonteRecurso() {
		// Exposed so callers can read the chosen resource source by item or index.
		return cbxFonteRecurso;
	}
}
