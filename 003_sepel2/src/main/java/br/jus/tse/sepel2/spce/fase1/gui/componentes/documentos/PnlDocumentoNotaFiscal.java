/*
 * Builds a white panel for an invoice document with a number field, a series field and a model
 * combo; after construction only the number field and its label remain visible. The constructor
 * runs initComponents, then addLimiteCampos, then populaComboModelo. populaComboModelo fetches
 * document models from an AplicacaoReceita obtained through the service locator and fills the
 * still-hidden combo, so callers can read its selection through getCbxModeloDocumento. The number
 * field gets a FormataTextoString built with a limit of 23 and A–Z plus 0–9.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PnlDocumentoNotaFiscal extends JPanel {

	private static final long serialVersionUID = 3796301273800305479L;

	private JTextField txtNumeroSerie;
	private JFormattedTextField txtTipoDocumentoNumero;
	private JComboBox cbxModeloDocumento;
	private JLabel lblOutroTipoDocumento;
	private JLabel jLabel15;
	private JLabel lblModelo;

	/**
	 * Construtor padrão.
	 */
	public PnlDocumentoNotaFiscal() {
		initComponents();
		addLimiteCampos();
		// Must come after initComponents, since it writes into cbxModeloDocumento; it still runs
		// even though the combo has just been hidden.
		populaComboModelo();
	}

	private void addLimiteCampos() {
		txtTipoDocumentoNumero.setDocument(new FormataTextoString(23, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		// oculta o modelo e o numero de serie
		cbxModeloDocumento.setVisible(Boolean.FALSE);
		// Each label mirrors its field's visibility only at this moment, and no listener keeps
		// them in step afterwards, so showing a field later means showing its label too. Here
		// lblOutroTipoDocumento is the series label.
		lblModelo.setVisible(this.cbxModeloDocumento.isVisible());
		txtNumeroSerie.setVisible(Boolean.FALSE);
		lblOutroTipoDocumento.setVisible(this.txtNumeroSerie.isVisible());
	}

	/**
	 * Envia para o combo
	 */
	private void populaComboModelo() {
		try {
			// The singleton locator resolves the AplicacaoReceita service by its class; the cast
			// relies on getServico returning an instance of the requested type.
			final ServiceLocator context = ServiceLocatorSingleton.getInstance();

			final AplicacaoReceita aplicacao = (AplicacaoReceita) context
				.getServico(AplicacaoReceita.class);

			final PopulaCombo<ModeloDocumento> popular = new PopulaCombo<ModeloDocumento>();

			// recuperarModeloDocumentos supplies the ModeloDocumento list and PopulaCombo writes
			// it into the combo, both during construction.
			popular.populate(aplicacao.recuperarModeloDocumentos(), this.cbxModeloDocumento);

		} catch (final ServicoNaoLocalizadoException | RepositorioException e) {
			// A missing service or a repository failure is logged and swallowed, leaving the combo
			// unpopulated while the panel is still built; other runtime exceptions escape the
			// constructor.
			PrestadorSession.getSpceLogger().errorLog(PnlDocumentoNotaFiscal.class, null, e);
		}
	}

	private void initComponents() {
		txtTipoDocumentoNumero = new JFormattedTextField();
		jLabel15 = new JLabel();
		txtNumeroSerie = new JTextField();
		lblOutroTipoDocumento = new JLabel();
		cbxModeloDocumento = new JComboBox<Object>();
		lblModelo = new JLabel();

		setBackground(new java.awt.Color(255, 255, 255));

		txtTipoDocumentoNumero.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
		txtTipoDocumentoNumero.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		jLabel15.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		jLabel15.setText("Nº do Documento");

		txtNumeroSerie.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroSerie.setBorder(BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

		lblOutroTipoDocumento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblOutroTipoDocumento.setText("Nº de Série");

		cbxModeloDocumento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

		lblModelo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
		lblModelo.setText("Modelo");

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The number column is 150 wide, followed by an unrelated gap, the series column at 65, a
		// fixed gap of 18, then the model combo at 188; the trailing container gap takes any extra
		// width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jLabel15)
						.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtNumeroSerie, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblOutroTipoDocumento, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(cbxModeloDocumento, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblModelo))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(2, 2, 2)
					.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
							.addComponent(cbxModeloDocumento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtNumeroSerie, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel15)
								.addComponent(lblOutroTipoDocumento)
								.addComponent(lblModelo))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtTipoDocumentoNumero, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)))
					.addGap(0, 12, Short.MAX_VALUE))
		);
		// Links the heights of the series and number fields so they match, even though the
		// vertical group gives them 18 and 16.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtNumeroSerie, txtTipoDocumentoNumero});
	}

	/**
	 * @return the txtTipoDocumentoNumero
	 */
	public JFormattedTextField getTxtTipoDocumentoNumero() {
		return txtTipoDocumentoNumero;
	}

	/**
	 * @return the cbxModeloDocumento
	 */
	public JComboBox<?> getCbxModeloDocumento() {
		return cbxModeloDocumento;
	}
}
