/*
 * Resets one of the two bank-account screens. The constructor that was used decides which branch
 * runs and which extra parts of the screen are reset.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Limpa os campos da tela
 *
 */
public class LimpaCamposAction implements ActionListener {

	/**
	 * Only one of these two fields is set, by whichever constructor was called; the other stays
	 * null.
	 */
	private TelaContasBancarias telaContasBancarias;
	private TelaContasBancariasSobras telaContasBancariasSobras;

	public LimpaCamposAction(TelaContasBancarias tela) {
		this.telaContasBancarias = tela;
	}
	
	public LimpaCamposAction(TelaContasBancariasSobras tela) {
		this.telaContasBancariasSobras = tela;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The plain screen is checked first. If null was passed to either constructor, both fields
		// are null and the action does nothing.
		if (telaContasBancarias != null) {
			LimpaCamposUtil.limpaCampos(telaContasBancarias);
			// After the generic field reset, the held account is dropped so the screen no longer
			// refers to the account that was shown. The reconciliation panel is also removed.
			telaContasBancarias.setContaBancaria(null);
			telaContasBancarias.removePnlConciliacaoBancaria();
			telaContasBancarias.getCbxBanco().grabFocus();
		} else if (telaContasBancariasSobras != null) {
			LimpaCamposUtil.limpaCampos(telaContasBancariasSobras);
			telaContasBancariasSobras.setContaBancaria(null);
			// The FonteRecurso combo is set to the empty-string item, and then it takes focus.
			telaContasBancariasSobras.getPnlDirecaoPartidaria().getCbxFonteRecurso().setSelectedItem("");
			telaContasBancariasSobras.getPnlDirecaoPartidaria().getCbxFonteRecurso().grabFocus();
			// This assumes the first component of the donor container is a PnlOrgao, and that
			// panel gets its own limpaCampos call.
			PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancariasSobras.getPnlDirecaoPartidaria().getConteinerDoador().getComponent(0);
			LimpaCamposUtil.limpaCampos(pnlOrgao);
		}
	}
	
}
