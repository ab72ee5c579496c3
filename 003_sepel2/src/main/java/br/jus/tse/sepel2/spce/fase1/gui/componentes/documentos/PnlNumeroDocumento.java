/*
 * Builds a white panel with a document number field and an optional free-text description field
 * with its label. The constructor installs the default input documents and then hides and clears
 * the description. Callers toggle the description with enabledDescricaoOutroTipoDocumento and can
 * switch the number field to a longer limit with addLimiteCamposNFE. Components are exposed
 * through getters, and two setters replace the stored references.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PnlNumeroDocumento extends JPanel {

	private JFormattedTextField txtTipoDocumentoNumero;
	private JTextField txtTipoDocumentoDescricao;
	private JLabel lblOutroTipoDocumento;
	private JLabel lblNrDocumento;

	/**
	 * Construtor padrão.
	 */
	public PnlNumeroDocumento() {
		initComponents();
		addLimiteCamposPadrao();
		// Starts with the description hidden; the call also clears its text, though the text is
		// empty at this point.
		enabledDescricaoOutroTipoDocumento(false);
	}

	private void addLimiteCamposPadrao() {
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		// The description gets a limit of 100 and a wider character set: upper-case letters
		// including accented ones and Ç, space, punctuation, ª, º and digits. The two literals
		// join into one string at compile time.
		txtTipoDocumentoDescricao.setDocument(new FormataTextoString(100, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ª" + "º0123456789"));
	}

	public void addLimiteCamposNFE() {
		// Replaces the number field's document with one limited to 44 instead of 23. Any number
		// already typed is discarded, and DocumentListeners registered on the old document stop
		// seeing edits. No public method here restores the limit of 23.
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(44, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	}

	/**
	 * Exibe/oculta os campos de descricao e limpa o texto da descricao
	 *
	 * @param enabled
	 */
	public void enabledDescricaoOutroTipoDocumento(final boolean enabled) {
		// The label and the field change visibility together, and GroupLayout treats hidden
		// components as absent, so the number column has the row to itself.
		lblOutroTipoDocumento.setVisible(enabled);
		txtTipoDocumentoDescricao.setVisible(enabled);
		// The text is cleared in both directions, so showing the field always starts it empty and
		// hiding it leaves no stale description behind.
		txtTipoDocumentoDescricao.setText("");
	}

	private void initComponents() {

		txtTipoDocumentoNumero = new JFormattedTextField();
		lblNrDocumento = new JLabel();
		txtTipoDocumentoDescricao = new JTextField();
		lblOutroTipoDocumento = new JLabel();

		setBackground(new java.awt.Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		lblNrDocumento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblNrDocumento.setText("Nº do Documento");

		txtTipoDocumentoDescricao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtTipoDocumentoDescricao.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		lblOutroTipoDocumento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblOutroTipoDocumento.setText("Descrição");

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtTipoDocumentoNumero, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
						.addComponent(lblNrDocumento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblOutroTipoDocumento)
						.addComponent(txtTipoDocumentoDescricao, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNrDocumento)
						.addComponent(lblOutroTipoDocumento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtTipoDocumentoDescricao, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addGap(0, 12, Short.MAX_VALUE))
		);
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtTipoDocumentoDescricao, txtTipoDocumentoNumero});
	}

	/**
	 * @return the txtTipoDocumentoDescricao
	 */
	public JTextField getTxtTipoDocumentoDescricao() {
		return txtTipoDocumentoDescricao;
	}

	/**
	 * @param txtTipoDocumentoDescricao the txtTipoDocumentoDescricao to set
	 */
	public void setTxtTipoDocumentoDescricao(final JTextField txtTipoDocumentoDescricao) {
		// Only the reference changes: the component placed in the layout by initComponents stays
		// on screen, while later calls such as enabledDescricaoOutroTipoDocumento act on the new
		// object.
		this.txtTipoDocumentoDescricao = txtTipoDocumentoDescricao;
	}

	/**
	 * @return the txtTipoDocumentoNumero
	 */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

	/**
	 * @param txtTipoDocumentoNumero the txtTipoDocumentoNumero to set
	 */
	public void setTxtTipoDocumentoNumero(final JFormattedTextField txtTipoDocumentoNumero) {
		// As with the other setter, the displayed field is untouched, and a later
		// addLimiteCamposNFE would install its document on the new object.
		this.txtTipoDocumentoNumero = txtTipoDocumentoNumero;
	}

	/**
	 * @return the lblOutroTipoDocumento
	 */
	public JLabel getLblOutroTipoDocumento() {
		return lblOutroTipoDocumento;
	}

	/**
	 * @return the lblNrDocumento
	 */
	public JLabel getLblNrDocumento() {
		return lblNrDocumento;
	}
}
