/*
 * Builds a white panel with a document number field and an optional description field, each under
 * its label. The constructor lays out the components, installs the default documents on both
 * fields and then hides the description pair. The enclosing screen can later switch the number
 * field to the 44 setting through addLimiteCamposNFE and show or hide the description. Getters and
 * setters expose the fields and labels to that screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlNumeroDocumento extends JPanel {

	/** Creates new form PnlNumeroDocumento. */
	public PnlNumeroDocumento() {
		initComponents();
		addLimiteCamposPadrao();
		// Called with false so the panel starts with only the number field showing, which also
		// empties the description.
		enabledDescricaoOutroTipoDocumento(false);
	}

	private void addLimiteCamposPadrao() {

		// The number field gets a FormataTextoString built with 20 and the uppercase letters plus
		// digits. The description gets one built with 100 and a wider set that adds accented
		// capitals, space, punctuation, ª and º.
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtTipoDocumentoDescricao.setDocument(new FormataTextoString(100,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}

	/** Metodo para ser colocado na Classe que possuir este painel o qual possuirar uma NFE. */
	public void addLimiteCamposNFE() {
		// Replaces the document installed by the constructor with one built with 44 instead of 20,
		// so it has to be called after construction. Text already in the old document is not
		// copied across.
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(44, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	}

	/** @param flag - (boolean)
	 * 
	 * @see enabledDescricaoOutroTipoDocumento */
	public void enabledDescricaoOutroTipoDocumento(final boolean flag) {
		lblOutroTipoDocumento.setVisible(flag);
		txtTipoDocumentoDescricao.setVisible(flag);
		// Clearing runs on both show and hide, so every toggle discards the description text.
		txtTipoDocumentoDescricao.setText("");
	}

	/** @return JTextField - txtTipoDocumentoDescricao
	 * 
	 * @see txtTipoDocumentoDescricao */
	public JTextField getTxtTipoDocumentoDescricao() {
		return txtTipoDocumentoDescricao;
	}

	/** @param txtTipoDocumentoDescricao - (JTextField)
	 * 
	 * @see txtTipoDocumentoDescricao */
	public void setTxtTipoDocumentoDescricao(final JTextField txtTipoDocumentoDescricao) {
		// Only the reference changes. The panel and its layout keep the component created in
		// initComponents, while later calls such as enabledDescricaoOutroTipoDocumento act on the
		// one passed here.
		this.txtTipoDocumentoDescricao = txtTipoDocumentoDescricao;
	}

	/** @return JFormattedTextField - txtTipoDocumentoNumero
	 * 
	 * @see txtTipoDocumentoNumero */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

	/** @param txtTipoDocumentoNumero - (JFormattedTextField)
	 * 
	 * @see txtTipoDocumentoNumero */
	public void setTxtTipoDocumentoNumero(final JFormattedTextField txtTipoDocumentoNumero) {
		this.txtTipoDocumentoNumero = txtTipoDocumentoNumero;
	}

	/** @return the lblOutroTipoDocumento */
	public JLabel getLblOutroTipoDocumento() {
		return lblOutroTipoDocumento;
	}

	/** @return the lblNrDocumento */
	public JLabel getLblNrDocumento() {
		return lblNrDocumento;
	}

	private void initComponents() {
		txtTipoDocumentoNumero = new JFormattedTextField();
		lblNrDocumento = new JLabel();
		txtTipoDocumentoDescricao = new JTextField();
		lblOutroTipoDocumento = new JLabel();

		setBackground(new Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new Font("SansSerif", Font.PLAIN, 11));

		lblNrDocumento.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblNrDocumento.setText("Nº do Documento");

		txtTipoDocumentoDescricao.setFont(new Font("SansSerif", Font.PLAIN, 11));
		txtTipoDocumentoDescricao.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

		lblOutroTipoDocumento.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblOutroTipoDocumento.setText("Descrição");

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally there are container gaps at both ends. The number column's field starts at
		// 125 and takes any extra width, and the description field is fixed at 381. When the
		// description pair is hidden, GroupLayout by default leaves it out of the layout.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
								txtTipoDocumentoNumero, GroupLayout.DEFAULT_SIZE,
								125, Short.MAX_VALUE).addComponent(
								lblNrDocumento))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
										lblOutroTipoDocumento).addComponent(txtTipoDocumentoDescricao,
										GroupLayout.PREFERRED_SIZE, 381,
										GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Vertically the labels share a baseline row and the fields share the next one. There is
		// no top gap and a bottom gap of up to 12.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblNrDocumento)
								.addComponent(lblOutroTipoDocumento)).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
								txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE,
								16, GroupLayout.PREFERRED_SIZE).addComponent(
								txtTipoDocumentoDescricao, GroupLayout.PREFERRED_SIZE,
								18, GroupLayout.PREFERRED_SIZE)).addGap(0,
						12, Short.MAX_VALUE)));

		// Linking gives both fields one shared height even though 16 and 18 were set above.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { txtTipoDocumentoDescricao,
				txtTipoDocumentoNumero });
	}

	private JLabel lblNrDocumento;

	private JLabel lblOutroTipoDocumento;

	private JTextField txtTipoDocumentoDescricao;

	private JFormattedTextField txtTipoDocumentoNumero;

}
