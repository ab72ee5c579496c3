/*
 * Builds a white panel for a fiscal coupon with three code fields, of which only the COO field and
 * its label stay visible after construction; the ECF and CCF fields are created, laid out and
 * exposed by getters but hidden. The constructor runs initComponents, then addLimiteCampos, then
 * assembles an HTML string holding an image, which a click on the [?] label shows in a dialog. All
 * three fields get a FormataTextoString built with a limit of 23 and A–Z plus 0–9.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PnlDocumentoCuponFiscal extends JPanel {

	/**
	 * Holds the HTML shown by the help dialog and is filled once by the constructor. Only
	 * lblAjudaCOOMouseClicked reads it; it is not set as a component tooltip.
	 */
	private final StringBuilder tooltipText = new StringBuilder();

	private JFormattedTextField txtNumeroCCF;
	private JLabel lblCCF;
	private JFormattedTextField txtNumeroCOO;
	private JLabel jLabel16;
	private JFormattedTextField txtNumeroECF;
	private JLabel lblECF;
	private JLabel lblAjudaCOO;

	/**
	 * Construtor padrão
	 */
	public PnlDocumentoCuponFiscal() {
		initComponents();

		addLimiteCampos();

		this.tooltipText.append("<html>");
		this.tooltipText.append("<body>");
		// getResource resolves the image from the classpath root. If the image is absent the call
		// returns null and StringBuilder appends the text null, so the dialog shows a broken image
		// instead of throwing.
		this.tooltipText.append("<img src='").append(getClass().getResource("/imagens/coo.jpg")).append("'/>");
		this.tooltipText.append("</body>");
		this.tooltipText.append("</html>");
	}

	private void addLimiteCampos() {
		txtNumeroCCF.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtNumeroCOO.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtNumeroECF.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));

		// oculta os campos ECF e CCF
		txtNumeroECF.setVisible(Boolean.FALSE);
		txtNumeroCCF.setVisible(Boolean.FALSE);
		// The labels copy the fields' visibility, so these lines must come after the fields are
		// hidden. Nothing keeps them in step later, so showing a field afterwards also needs its
		// label shown.
		lblECF.setVisible(this.txtNumeroECF.isVisible());
		lblCCF.setVisible(this.txtNumeroCCF.isVisible());
	}

	private void initComponents() {

		txtNumeroCCF = new JFormattedTextField();
		lblCCF = new JLabel();
		txtNumeroCOO = new JFormattedTextField();
		jLabel16 = new JLabel();
		txtNumeroECF = new JFormattedTextField();
		lblECF = new JLabel();
		lblAjudaCOO = new JLabel();

		setBackground(new java.awt.Color(255, 255, 255));

		txtNumeroCCF.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtNumeroCCF.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		lblCCF.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblCCF.setText("CCF");

		txtNumeroCOO.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtNumeroCOO.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		jLabel16.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel16.setText("Nº Documento (COO)");

		txtNumeroECF.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtNumeroECF.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		lblECF.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblECF.setText("ECF");

		lblAjudaCOO.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		lblAjudaCOO.setText("[?]");
		lblAjudaCOO.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// This click handler is the only path to the help image; the hand cursor marks the label
		// as clickable.
		lblAjudaCOO.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(final java.awt.event.MouseEvent evt) {
				lblAjudaCOOMouseClicked(evt);
			}
		});

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The COO column is 138 wide and ECF and CCF are 125 each, with a trailing gap of at least
		// 207 that absorbs any extra width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(jLabel16)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblAjudaCOO))
						.addComponent(txtNumeroCOO, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtNumeroECF, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblECF))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtNumeroCCF, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCCF))
					.addContainerGap(207, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(lblECF)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtNumeroECF, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel16)
								.addComponent(lblAjudaCOO))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtNumeroCOO, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(layout.createSequentialGroup()
							.addComponent(lblCCF)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtNumeroCCF, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)))
					.addGap(0, 11, Short.MAX_VALUE))
		);

	}

	private void lblAjudaCOOMouseClicked(final java.awt.event.MouseEvent evt) {
		// A null parent centres the dialog on the screen rather than over this panel's window.
		// JOptionPane renders a message string that begins with <html> as HTML, which is how the
		// img tag shows the COO image.
		JOptionPane.showMessageDialog(null, this.tooltipText.toString(), "Modelo COO", JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * @return the txtNumeroCCF
	 */
	public JFormattedTextField getTxtNumeroCCF() {
		return txtNumeroCCF;
	}

	/**
	 * @return the txtNumeroCOO
	 */
	public JFormattedTextField getTxtNumeroCOO() {
		return txtNumeroCOO;
	}

	/**
	 * @return the txtNumeroECF
	 */
	public JFormattedTextField getTxtNumeroECF() {
		return txtNumeroECF;
	}

}
