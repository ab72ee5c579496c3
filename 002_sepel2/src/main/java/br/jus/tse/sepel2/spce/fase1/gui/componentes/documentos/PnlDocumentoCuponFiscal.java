/*
 * Builds a white panel for entering three receipt numbers labelled COO, ECF and CCF, plus a
 * clickable [?] label. After laying out the components, the constructor swaps each field's
 * document and hides the ECF and CCF fields with their labels, so only the COO field shows. It
 * then assembles an HTML snippet pointing at an image resource, which the [?] click handler
 * displays in a dialog. Getters expose all three fields, including the hidden ones, to the
 * enclosing screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PnlDocumentoCuponFiscal extends JPanel {
	/**
	 * HTML shown by the help dialog. It is built once in the constructor and afterwards only read
	 * by lblAjudaCOOMouseClicked.
	 */
	private final StringBuilder tooltipText = new StringBuilder();

	public PnlDocumentoCuponFiscal() {
		initComponents();
		addLimiteCampos();
		tooltipText.append("<html>");
		tooltipText.append("<body>");
		// getResource returns the image's URL. If the resource is absent it returns null,
		// StringBuilder writes the text null into src, and the dialog shows no image.
		tooltipText.append("<img src='")
				.append(this.getClass().getResource("/imagens/coo.jpg")).append("'/>");
		tooltipText.append("</body>");
		tooltipText.append("</html>");
	}

	private void addLimiteCampos() {
		txtNumeroCCF.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtNumeroCOO.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtNumeroECF.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		// Only the COO field stays visible. The getters still hand out the ECF and CCF fields, so
		// callers may read empty values from them.
		txtNumeroECF.setVisible(Boolean.FALSE);
		txtNumeroCCF.setVisible(Boolean.FALSE);
		// Each label copies its field's visibility instead of using a literal, so changing a
		// field's setVisible above keeps the pair in step.
		lblECF.setVisible(txtNumeroECF.isVisible());
		lblCCF.setVisible(txtNumeroCCF.isVisible());
	}

	private void initComponents() {
		txtNumeroCCF = new JFormattedTextField();
		lblCCF = new JLabel();
		txtNumeroCOO = new JFormattedTextField();
		jLabel16 = new JLabel();
		txtNumeroECF = new JFormattedTextField();
		lblECF = new JLabel();
		lblAjudaCOO = new JLabel();

		setBackground(new Color(255, 255, 255));

		txtNumeroCCF.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtNumeroCCF.setFont(new Font("SansSerif", Font.PLAIN, 11));

		lblCCF.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblCCF.setText("CCF");

		txtNumeroCOO.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtNumeroCOO.setFont(new Font("SansSerif", Font.PLAIN, 11));

		jLabel16.setFont(new Font("SansSerif", Font.PLAIN, 11));
		jLabel16.setText("Nº Documento (COO)");

		txtNumeroECF.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtNumeroECF.setFont(new Font("SansSerif", Font.PLAIN, 11));

		lblECF.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblECF.setText("ECF");

		lblAjudaCOO.setFont(new Font("DejaVu Sans", Font.BOLD, 12));
		lblAjudaCOO.setText("[?]");
		lblAjudaCOO.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The listener only forwards to lblAjudaCOOMouseClicked. mouseClicked fires after a press
		// and a release on the label.
		lblAjudaCOO.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				lblAjudaCOOMouseClicked(evt);
			}
		});

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally: the COO column (label followed by [?], field fixed at 138 wide), then the
		// ECF and CCF columns with fields fixed at 125, then a trailing gap of at least 207. By
		// default GroupLayout skips hidden components, so with ECF and CCF hidden the COO column
		// sits alone.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addComponent(jLabel16)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(lblAjudaCOO))
								.addComponent(txtNumeroCOO, GroupLayout.PREFERRED_SIZE,
										138, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(txtNumeroECF,
										GroupLayout.PREFERRED_SIZE, 125,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblECF))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtNumeroCCF, GroupLayout.PREFERRED_SIZE,
										125, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCCF))
						.addContainerGap(207, Short.MAX_VALUE)));
		// Vertically each column stacks its label over its field, and the three columns align on
		// their trailing edge, so the fields' bottoms line up. In the COO column, the label and
		// [?] share one baseline above the field. There is no top gap and a bottom gap of up to
		// 11.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addGroup(
												layout.createSequentialGroup().addComponent(lblECF)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(txtNumeroECF,
																GroupLayout.PREFERRED_SIZE,
																16,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(
												layout.createSequentialGroup()
														.addGroup(layout
																.createParallelGroup(
																		GroupLayout.Alignment.BASELINE)
																.addComponent(jLabel16)
																.addComponent(lblAjudaCOO))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(txtNumeroCOO,
																GroupLayout.PREFERRED_SIZE,
																16,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(
												layout.createSequentialGroup().addComponent(lblCCF)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(txtNumeroCCF,
																GroupLayout.PREFERRED_SIZE,
																16,
																GroupLayout.PREFERRED_SIZE)))
						.addGap(0, 11, Short.MAX_VALUE)));
	}

	private void lblAjudaCOOMouseClicked(final MouseEvent evt) {
		// A null parent shows the dialog without an owner window. The message string starts with
		// <html>, so the option pane renders it as HTML and shows the image rather than the
		// markup.
		JOptionPane.showMessageDialog(null, tooltipText.toString(), "Modelo COO",
				JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * @return JFormattedTextField - txtNumeroCCF
	 * @see txtNumeroCCF
	 */
	public JFormattedTextField getTxtNumeroCCF() {
		return txtNumeroCCF;
	}

	/**
	 * @return JFormattedTextField - txtNumeroCOO
	 * @see txtNumeroCOO
	 */
	public JFormattedTextField getTxtNumeroCOO() {
		return txtNumeroCOO;
	}

	/**
	 * @return JFormattedTextField - txtNumeroECF
	 * @see txtNumeroECF
	 */
	public JFormattedTextField getTxtNumeroECF() {
		return txtNumeroECF;
	}

	private JLabel jLabel16;
	private JLabel lblAjudaCOO;
	private JLabel lblCCF;
	private JLabel lblECF;
	private JFormattedTextField txtNumeroCCF;
	private JFormattedTextField txtNumeroCOO;
	private JFormattedTextField txtNumeroECF;
}
