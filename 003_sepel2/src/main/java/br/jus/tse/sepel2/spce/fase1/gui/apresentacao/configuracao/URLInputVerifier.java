/*
 * Checks a text field's content as a URL when it loses focus and colours the field by the result.
 * If the text is valid, it probes the address and writes "Online" in blue or "Offline" in red into
 * the label passed to the constructor.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.GuiUtil;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.AtualizadorUtils;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public class URLInputVerifier extends InputVerifier {

	private final JLabel jLabel;
	
	public URLInputVerifier(final JLabel jLabel) {
		this.jLabel = jLabel;
	}
	
	@Override
	public boolean verify(final JComponent jc) {
		// Never changes, so verify returns true even for an invalid URL and focus can always leave
		// the field.
		boolean resultado = true;
		if (jc instanceof JTextComponent) {
			final JTextComponent textComponent = (JTextComponent)jc;
			final boolean texto = StringUtils.isNotEmpty(textComponent.getText()) && AtualizadorUtils.validarURL(textComponent.getText());
			GuiUtil.alterarCorBackgroud(texto, textComponent);
			
			// Empty or invalid text skips the online check and leaves the label unchanged.
			if (texto) {
				if (AtualizadorUtils.verificarURLOnline(textComponent.getText())) {
					this.jLabel.setForeground(Color.BLUE);
					this.jLabel.setText("Online");
				} else {
					this.jLabel.setForeground(Color.RED);
					this.jLabel.setText("Offline");
				}
			}
		}
		return resultado;
	}

}
