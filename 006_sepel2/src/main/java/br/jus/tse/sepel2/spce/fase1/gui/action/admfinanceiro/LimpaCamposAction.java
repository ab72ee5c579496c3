/*
 * Resets the administrator screen to a blank new-entry state and returns focus to the CPF field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener{

	private TelaAdmFinanceiro tela;

	public LimpaCamposAction(TelaAdmFinanceiro tela) {
		this.tela = tela;
	}

	public void actionPerformed(ActionEvent e) {

		LimpaCamposUtil.limpaCampos(this.tela);
        LimpaCamposUtil.limpaCampos(this.tela.getPnlEndereco());

		// Besides dropping the held record, the action resets enable state. enabledCnpjPresidente
		// and enabledOutraFuncao receive false, while the CPF, name and voter-title fields become
		// editable again.
		this.tela.setAdmFinanceiro(null);
                this.tela.enabledCnpjPresidente(false);
                this.tela.enabledOutraFuncao(false);
                this.tela.getTxtNumeroCpf().setEnabled(true);
                this.tela.getTxtNome().setEnabled(true);
		this.tela.getTxtNumeroTituloEleitor().setEnabled(true);

		this.tela.getTxtNumeroCpf().grabFocus();
	}
}
