/*
 * A white panel with a bold "Dados do Doador" title, a donor-type combo box, a separator and an
 * empty BorderLayout container for callers to fill. The constructors decide whether the separator,
 * the title and the combo are visible. The combo starts empty until a caller runs one of the two
 * populate methods. Each run appends items, so calling one twice, or calling both, duplicates
 * entries.
 */
package br.jus.tse.sepel2.spce.componentes.doadorcandcomite;

public class PnlDadosDoadorCandComite extends javax.swing.JPanel {

	/**
	 * These strings are the same objects added to the combo, so a selection is either "" or one of
	 * them. They are public and not final, so reassigning one changes the labels of combos
	 * populated afterwards.
	 */
	public static String CANDIDATO = "Candidato";

	public static String COMITE = "Comitê financeiro";

	public static String DIRETORIO = "Direção partidária";

	/** Creates new form PnlDadosDoadorCandComite */
	public PnlDadosDoadorCandComite() {
		// Every part stays visible with this constructor.
		initComponents();

	}

	public PnlDadosDoadorCandComite(boolean abilitaSepearador) {
		initComponents();
		// Runs after initComponents, because the separator field is null until then.
		separadorDadosBasicos.setVisible(abilitaSepearador);
	}

	public PnlDadosDoadorCandComite(boolean abilitaSeparador, boolean abilitarTipoDoador) {
		// Delegates first so the separator setting is applied, then shows or hides the title and
		// the combo together.
		this(abilitaSeparador);
		lblTituloDoador.setVisible(abilitarTipoDoador);
		cbxTipoDoador.setVisible(abilitarTipoDoador);
	}

	public void populaComboCandidatoComite() {
		// A blank first item leaves no donor type chosen by default. DIRETORIO is left out of this
		// variant.
		cbxTipoDoador.addItem("");
		cbxTipoDoador.addItem(CANDIDATO);
		cbxTipoDoador.addItem(COMITE);

	}

	/**
	 * Same as populaComboCandidatoComite, but also adds DIRETORIO as the fourth item, at index 3.
	 */
	public final void populaComboCandidatoComiteDiretorio() {
		cbxTipoDoador.addItem("");
		cbxTipoDoador.addItem(CANDIDATO);
		cbxTipoDoador.addItem(COMITE);
		cbxTipoDoador.addItem(DIRETORIO);

	}

	/** This method is called from within the constructor to initialize the form. */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		lblTituloDoador = new javax.swing.JLabel();
		separadorDadosBasicos = new javax.swing.JSeparator();
		conteinerDoador = new javax.swing.JPanel();
		cbxTipoDoador = new javax.swing.JComboBox();

		setBackground(new java.awt.Color(255, 255, 255));

		lblTituloDoador.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
		lblTituloDoador.setText("Dados do Doador");

		conteinerDoador.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoador.setLayout(new java.awt.BorderLayout());

		cbxTipoDoador.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		// The horizontal layout below fixes the combo at 148 pixels, so only the preferred height
		// of 20 matters here.
		cbxTipoDoador.setPreferredSize(new java.awt.Dimension(37, 20));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The separator and container start at 668 pixels wide and can grow without limit. The
		// title and combo sit side by side, with a trailing zero-minimum gap taking up the spare
		// width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout
								.createSequentialGroup()
								.addContainerGap().addGroup(
										layout
												.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(separadorDadosBasicos,
														javax.swing.GroupLayout.DEFAULT_SIZE, 668,
														Short.MAX_VALUE)
												.addComponent(conteinerDoador,
														javax.swing.GroupLayout.DEFAULT_SIZE, 668,
														Short.MAX_VALUE)
												.addGroup(
														layout
																.createSequentialGroup()
																.addComponent(lblTituloDoador)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(cbxTipoDoador,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		148,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addGap(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		// The title and combo share a baseline, then come a 2-pixel gap and a 4-pixel-high
		// separator. The container fills the remaining height, starting from 142 pixels.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout
												.createParallelGroup(
														javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(lblTituloDoador)
												.addComponent(cbxTipoDoador,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGap(2, 2, 2)
								.addComponent(separadorDadosBasicos,
										javax.swing.GroupLayout.PREFERRED_SIZE, 4,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(conteinerDoador,
										javax.swing.GroupLayout.DEFAULT_SIZE, 142,
										Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JComboBox cbxTipoDoador;
	private javax.swing.JPanel conteinerDoador;
	private javax.swing.JLabel lblTituloDoador;
	private javax.swing.JSeparator separadorDadosBasicos;

	// End of variables declaration//GEN-END:variables

	/**
	 * @return the cbxTipoDoador
	 */
	public javax.swing.JComboBox getCbxTipoDoador() {
		// Exposed so callers can populate it and read the chosen donor type.
		return cbxTipoDoador;
	}

	/**
	 * @return the lblTituloDoador
	 */
	public javax.swing.JLabel getLblTituloDoador() {
		return lblTituloDoador;
	}

	/**
	 * @return the conteinerDoador
	 */
	public javax.swing.JPanel getConteinerDoador() {
		// Callers put their own donor fields into this BorderLayout container.
		return conteinerDoador;
	}
}
