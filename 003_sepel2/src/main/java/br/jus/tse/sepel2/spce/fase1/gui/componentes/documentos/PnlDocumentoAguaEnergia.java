/*
 * Builds a white panel with two inputs for a utility-bill document: a number field whose document
 * is a FormataTextoString built with a limit of 23 and the characters A–Z and 0–9, and a
 * month/year field driven by a MaskFormatter. The constructor must run initComponents first,
 * because addLimiteCampos and the mask setup use fields that are null until then. Callers read the
 * entered values through the two getters, which return the live components rather than their text.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PnlDocumentoAguaEnergia extends JPanel {

	private JFormattedTextField txtTipoDocumentoNumero;
	private JFormattedTextField txtMesAno;
	private JLabel lblOutroTipoDocumento;
	private JLabel jLabel15;

	/**
	 * Construtor padrão
	 */
	public PnlDocumentoAguaEnergia() {
		try {
			initComponents();
			addLimiteCampos();
			// In a MaskFormatter, '#' accepts one digit, so this mask takes two digits, a fixed
			// slash and four digits. The constructor throws ParseException only for a malformed
			// mask, and because this runs after both setup calls, a failure leaves the panel built
			// and shown but without the mask.
			final MaskFormatter mascara = new MaskFormatter("##/####");
			txtMesAno.setFormatterFactory(new DefaultFormatterFactory(mascara));
			// PERSIST keeps whatever was typed when focus leaves, even a partly filled mask,
			// without committing or reverting it, so getValue can lag behind the text; getText
			// gives what the user sees.
			txtMesAno.setFocusLostBehavior(JFormattedTextField.PERSIST);
		} catch (final ParseException ex) {
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, ex);
		}
	}

	private void addLimiteCampos() {
		// setDocument swaps in a new model, so any text already in the field would be discarded;
		// here the field is still empty.
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	}

	private void initComponents() {

		txtTipoDocumentoNumero = new JFormattedTextField();
		jLabel15 = new JLabel();
		lblOutroTipoDocumento = new JLabel();
		txtMesAno = new JFormattedTextField();

		setBackground(new java.awt.Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new java.awt.Font("SansSerif", 0, 11));

		jLabel15.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabel15.setText("Nº do Documento");

		lblOutroTipoDocumento.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblOutroTipoDocumento.setText("Mês/Ano");

		txtMesAno.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtMesAno.setFont(new java.awt.Font("SansSerif", 0, 11));

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel15))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblOutroTipoDocumento)
						.addComponent(txtMesAno, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(185, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jLabel15)
						.addComponent(lblOutroTipoDocumento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtMesAno, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(8, Short.MAX_VALUE))
		);

	}

	/**
	 * @return the txtMesAno
	 */
	public JTextField getTxtMesAno() {
		// Returned as JTextField, so callers see only the plain text API unless they cast back to
		// JFormattedTextField.
		return txtMesAno;
	}

	/**
	 * @return the txtTipoDocumentoNumero
	 */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

}
