/*
 * Clears the party-directorate qualification screen together with its address, rectifying-filing
 * and delivery-type panels, then focuses the organ combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @category ActionListener
 */
public class LimpaCamposQualificacaoOrgaoAction implements ActionListener {

	private final TelaQualificacaoDirecaoPartidaria tela;

	public LimpaCamposQualificacaoOrgaoAction(final TelaQualificacaoDirecaoPartidaria tela) {
		this.tela =  tela;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		LimpaCamposUtil.limpaCampos(tela);
		LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
		// Unlike the comitê version, this also clears the rectifying-filing and delivery-type
		// panels.
		LimpaCamposUtil.limpaCampos(tela.getPnlPrestacaoRetificadora());
		LimpaCamposUtil.limpaCampos(tela.getPnlTipoEntrega());
		tela.getPnlOrgao().getCbxOrgao().grabFocus();
	}

}
