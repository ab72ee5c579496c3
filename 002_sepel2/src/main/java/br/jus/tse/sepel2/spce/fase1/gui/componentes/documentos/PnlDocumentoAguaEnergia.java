/*
 * Builds a white panel with a document number field and a month/year field, each under its label.
 * The constructor first creates and lays out the components, then swaps the number field's
 * document, then puts a mask on the month/year field. The two public getters hand the fields to
 * the enclosing screen, which reads and fills them.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Font;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PnlDocumentoAguaEnergia extends JPanel {

	public PnlDocumentoAguaEnergia() {
		try {
			initComponents();
			addLimiteCampos();
			// The mask ##/#### accepts exactly two digits, a slash and four digits, so an entry
			// like 12/3456 fits and letters or extra characters are refused. MaskFormatter's
			// constructor declares ParseException for a bad mask, which is why the whole block
			// sits in the try.
			txtMesAno.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/####")));
			// PERSIST leaves the edited text as it is when focus leaves, neither committing nor
			// reverting it. The default COMMIT_OR_REVERT would throw away a half-typed value such
			// as 12/__.
			txtMesAno.setFocusLostBehavior(JFormattedTextField.PERSIST);
		} catch (final ParseException ex) {
			// If the mask fails, the panel is still built and laid out, because initComponents and
			// addLimiteCampos have already run. Only the mask is missing, and the error goes to
			// the session logger.
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, ex);
		}
	}

	
	private void addLimiteCampos() {
		// Installs a FormataTextoString built with 20 and the uppercase letters plus digits as the
		// field's document, so what the field accepts is decided by that class. It must run after
		// initComponents, which creates the field.
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	}

	private void initComponents() {
		txtTipoDocumentoNumero = new JFormattedTextField();
		jLabel15 = new JLabel();
		lblOutroTipoDocumento = new JLabel();
		txtMesAno = new JFormattedTextField();

		setBackground(new Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new Font("SansSerif", Font.PLAIN, 11));

		jLabel15.setFont(new Font("SansSerif", Font.PLAIN, 11));
		jLabel15.setText("Nº do Documento");

		lblOutroTipoDocumento.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblOutroTipoDocumento.setText("Mês/Ano");

		txtMesAno.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtMesAno.setFont(new Font("SansSerif", Font.PLAIN, 11));

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally: a left container gap, then a column with the number field fixed at 125
		// pixels over its label. After a related gap comes a column with the month/year label over
		// its field, fixed at 88. A trailing gap of at least 185 absorbs any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
								txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE,
								125, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel15))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblOutroTipoDocumento)
								.addComponent(txtMesAno, GroupLayout.PREFERRED_SIZE,
										88, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(185, Short.MAX_VALUE)));
		// Vertically the two labels share a baseline row and the two fields share the next one.
		// Each field is pinned at 16 pixels high, with a bottom gap of 8 that may grow.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel15)
										.addComponent(lblOutroTipoDocumento))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE,
										16, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMesAno, GroupLayout.PREFERRED_SIZE,
										16, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(8, Short.MAX_VALUE)));
	}

	/**
	 * @return JTextField - txtMesAno
	 * @see txtMesAno
	 */
	public JTextField getTxtMesAno() {
		// Returned as JTextField, so callers get the text but not the formatter API without a
		// cast.
		return txtMesAno;
	}

	private JLabel jLabel15;
	private JLabel lblOutroTipoDocumento;
	private JFormattedTextField txtMesAno;
	private JFormattedTextField txtTipoDocumentoNumero;

	/**
	 * @return JFormattedTextField - txtTipoDocumentoNumero
	 * @see txtTipoDocumentoNumero
	 */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

}
