/*
 * Clears the fields of the comitê qualification screen and of its address panel, then puts focus
 * on the organ combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @category ActionListener
 */
public class LimpaCamposQualificacaoComiteAction implements ActionListener {

	private final TelaQualificacaoComite tela;

	public LimpaCamposQualificacaoComiteAction(final TelaQualificacaoComite tela) {
		this.tela =  tela;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		LimpaCamposUtil.limpaCampos(tela);
		LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
		// Focus is requested only after both clears have run.
		tela.getPnlOrgao().getCbxOrgao().grabFocus();
	}

}
