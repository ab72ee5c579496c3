package br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.TamanhoCampos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel do número do recibo eleitoral de uma despesa: prefixo (14
 * caracteres), número sequencial (6 dígitos) e origem (E - eletrônico, A -
 * avulso). Nas doações a terceiros o recibo é emitido pelo próprio prestador:
 * o prefixo é o gerado para ele e não pode ser alterado.
 */
public class PnlReciboEleitoral extends JPanel {

	private static final long serialVersionUID = -4139018335815848271L;

	/**
	 * This set is wider than LayoutFormulario.CARACTERES_ALFANUMERICOS. It also accepts accented
	 * letters, space and punctuation.
	 */
	private static final String CARACTERES_PREFIXO = "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789";

	private final boolean doacoesTerceiro;

	private JLabel lblTitulo;

	private JFormattedTextField txtNrPrefixoReciboEleitoral;

	private JFormattedTextField txtNrReciboEleitoral;

	private JFormattedTextField txtNrReciboEleitoralOrigem;

	/**
	 * @param doacoesTerceiro indica se a despesa é uma doação a terceiros
	 */
	public PnlReciboEleitoral(final boolean doacoesTerceiro) {
		this.doacoesTerceiro = doacoesTerceiro;
		initComponents();
		// atualizaPrefixoRecibo writes to the prefix field, so it must run after initComponents.
		PrestadorSession.setPnlReciboEleitoral(this);
		atualizaPrefixoRecibo();
	}

	private void initComponents() {
		lblTitulo = new JLabel("Recibo Eleitoral");
		txtNrPrefixoReciboEleitoral = criarCampo(TamanhoCampos.PREFIXO_RECIBO_ELEITORAL_LENGTH, CARACTERES_PREFIXO);
		txtNrReciboEleitoral = criarCampo(TamanhoCampos.NR_RECIBO_ELEITORAL_LENGTH, LayoutFormulario.CARACTERES_NUMERICOS);
		// Origem holds a single character, either E or A.
		txtNrReciboEleitoralOrigem = criarCampo(1, "EA");
		// For doações a terceiros the prefix is read-only, because atualizaPrefixoRecibo fills it
		// from the session.
		txtNrPrefixoReciboEleitoral.setEditable(!doacoesTerceiro);
		LayoutFormulario.montar(this, lblTitulo,
				new JComponent[] { LayoutFormulario.criarRotulo("Prefixo"), txtNrPrefixoReciboEleitoral,
						LayoutFormulario.criarRotulo("Número"), txtNrReciboEleitoral,
						LayoutFormulario.criarRotulo("Origem (E/A)"), txtNrReciboEleitoralOrigem });
	}

	private JFormattedTextField criarCampo(final int tamanho, final String caracteres) {
		final JFormattedTextField campo = new JFormattedTextField();
		LayoutFormulario.formatarCampo(campo);
		campo.setDocument(new FormataTextoString(tamanho, caracteres));
		return campo;
	}

	/**
	 * Nas doações a terceiros, preenche o prefixo com o prefixo de recibo
	 * gerado para o prestador atual.
	 */
	public void atualizaPrefixoRecibo() {
		// Outside doações a terceiros this does nothing, so any text the user typed stays as it
		// is.
		if (doacoesTerceiro) {
			final String prefixo = PrestadorSession.getNumeroReciboEleitoralGerado();
			// If no prefix has been generated, the field is cleared rather than left holding an
			// earlier value.
			txtNrPrefixoReciboEleitoral.setText(prefixo == null ? "" : prefixo);
		}
	}

	public JFormattedTextField getTxtNrPrefixoReciboEleitoral() {
		return txtNrPrefixoReciboEleitoral;
	}

	public JFormattedTextField getTxtNrReciboEleitoral() {
		return txtNrReciboEleitoral;
	}

	public JFormattedTextField getTxtNrReciboEleitoralOrigem() {
		return txtNrReciboEleitoralOrigem;
	}
}
