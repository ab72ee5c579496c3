/*
 * Builds a white panel with a document number field, a series field and a model combo box, each
 * under its label. The constructor lays out the components, swaps the two text fields' documents
 * and hides the combo with its label. It then fills the combo from the AplicacaoReceita service
 * obtained through the service locator. Getters give the enclosing screen the two fields and the
 * combo, which is populated even while hidden.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlDocumentoNotaFiscal extends JPanel {

	public PnlDocumentoNotaFiscal() {
		initComponents();
		addLimiteCampos();
		// Runs last so the combo already exists. A lookup or repository failure is only logged,
		// leaving the combo without items and the rest of the panel usable.
		populaComboModelo();
	}

	private void addLimiteCampos() {
		// Both text fields get a FormataTextoString built with 20 and the uppercase letters plus
		// digits, so series and number share one setting.
		txtNumeroSerie.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		// The combo is hidden from the start, and the label copies its visibility so the two stay
		// paired.
		cbxModeloDocumento.setVisible(Boolean.FALSE);
		lblModelo.setVisible(cbxModeloDocumento.isVisible());
	}

	private void populaComboModelo() {
		try {
			// The locator looks the service up by class and returns it untyped, so it is cast
			// here. If no service is found, ServicoNaoLocalizadoException jumps to the catch
			// before the combo is touched.
			final AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(
					AplicacaoReceita.class);
			final PopulaCombo<ModeloDocumento> populaCombo = new PopulaCombo<ModeloDocumento>();
			// The list from recuperarModeloDocumentos goes straight to PopulaCombo together with
			// cbxModeloDocumento. A RepositorioException raised while reading skips this fill.
			populaCombo.populate(aplicacaoReceita.recuperarModeloDocumentos(), cbxModeloDocumento);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PnlDocumentoNotaFiscal.class, null, e);
		}
	}

	private void initComponents() {
		txtTipoDocumentoNumero = new JFormattedTextField();
		jLabel15 = new JLabel();
		txtNumeroSerie = new JTextField();
		lblOutroTipoDocumento = new JLabel();
		cbxModeloDocumento = new JComboBox<>();
		lblModelo = new JLabel();

		setBackground(new Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new Font("SansSerif", Font.PLAIN, 11));

		jLabel15.setFont(new Font("SansSerif", Font.PLAIN, 11));
		jLabel15.setText("Nº do Documento");

		txtNumeroSerie.setFont(new Font("SansSerif", Font.PLAIN, 11));
		txtNumeroSerie.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

		lblOutroTipoDocumento.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblOutroTipoDocumento.setText("Nº de Série");

		cbxModeloDocumento.setFont(new Font("SansSerif", Font.PLAIN, 11));

		lblModelo.setFont(new Font("SansSerif", Font.PLAIN, 11));
		lblModelo.setText("Modelo");

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally there are no container gaps. The number column is fixed at 125, then comes
		// the series column, whose group is not resizable: its label may stretch to the column's
		// width, but the column does not grow with the panel. Last is the model column, with the
		// combo fixed at 188, separated from the others by related gaps.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
								txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE,
								125, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel15))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(lblOutroTipoDocumento, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtNumeroSerie, GroupLayout.PREFERRED_SIZE,
										65, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblModelo)
								.addComponent(cbxModeloDocumento, GroupLayout.PREFERRED_SIZE,
										188, GroupLayout.PREFERRED_SIZE))));
		// Vertically the model column and the number/series block align on their trailing edge, so
		// the combo (20 high) and the text fields end on the same line. The number and series
		// labels share a baseline row above their fields, and the bottom gap is up to 12.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(
								layout.createSequentialGroup().addComponent(lblModelo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cbxModeloDocumento, GroupLayout.PREFERRED_SIZE,
												20, GroupLayout.PREFERRED_SIZE))
								.addGroup(
										layout.createSequentialGroup()
												.addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(jLabel15)
																.addComponent(lblOutroTipoDocumento))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout
														.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(
																txtTipoDocumentoNumero,
																GroupLayout.PREFERRED_SIZE,
																16,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(txtNumeroSerie, GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE))))
						.addGap(0, 12, Short.MAX_VALUE)));
		
		// Linking the vertical size gives the two fields one shared height even though 16 and 18
		// were given above, so they line up on their row.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtNumeroSerie, txtTipoDocumentoNumero});
	}

	/** @return JTextField - txtNumeroSerie
	 * 
	 * @see txtNumeroSerie */
	public JTextField getTxtNumeroSerie() {
		return txtNumeroSerie;
	}

	/** @return JFormattedTextField - txtTipoDocumentoNumero
	 * 
	 * @see txtTipoDocumentoNumero */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

	/** @return JComboBox - cbxModeloDocumento
	 * 
	 * @see cbxModeloDocumento */
	public JComboBox getCbxModeloDocumento() {
		// The combo is hidden by addLimiteCampos but still holds whatever populaComboModelo loaded
		// into it.
		return cbxModeloDocumento;
	}


	private JComboBox cbxModeloDocumento;
	private JLabel jLabel15;
	private JLabel lblModelo;
	private JLabel lblOutroTipoDocumento;
	private JTextField txtNumeroSerie;
	private JFormattedTextField txtTipoDocumentoNumero;
}
