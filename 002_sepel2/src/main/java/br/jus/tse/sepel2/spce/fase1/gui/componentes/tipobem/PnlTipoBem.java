/*
 * Builds a white panel with a label above a combo box listing property types. The constructor lays
 * out the components first and then fills the combo from the receipt application service obtained
 * through the service locator. Callers read the selection through getCbxTipoBem.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PnlTipoBem extends JPanel {

	private JComboBox cbxTipoBem;
	private JLabel lblTipoBem;

	public PnlTipoBem() {
		initComponents();
		// This must run after initComponents, because the combo it fills is created there.
		populaComboTipoBem();
	}

	private void populaComboTipoBem() {
		try {

			// If the service cannot be located or the repository fails, the error is logged and
			// the combo is left without the fetched types. The panel is still built.
			AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
			PopulaCombo<TipoBem> populaCombo = new PopulaCombo<TipoBem>();

			populaCombo.populate(aplicacaoReceita.recuperarTipoBens(), cbxTipoBem);

		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(PnlTipoBem.class, null, e);
		}

	}

	private void initComponents() {

		cbxTipoBem = new JComboBox<String>();
		lblTipoBem = new JLabel();

		setBackground(new Color(255, 255, 255));

		cbxTipoBem.setFont(new Font("SansSerif",0,11));

		lblTipoBem.setFont(new Font("SansSerif",0,11));
		lblTipoBem.setText("Tipo do Bem");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally the combo stretches to the full width. The label sits at the left with a
		// gap of preferred width 360 that can shrink to zero.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(cbxTipoBem, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
						.addComponent(lblTipoBem)
						.addGap(0, 360, Short.MAX_VALUE))
						);
		// Vertically the label comes first, then a related gap, then the combo at a fixed height
		// of 20.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(lblTipoBem)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cbxTipoBem, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
						);
	}

	/**
	 * Exposes the combo itself, so callers can read or change its selection and items.
	 */
	public JComboBox getCbxTipoBem() {
		return cbxTipoBem;
	}

}
