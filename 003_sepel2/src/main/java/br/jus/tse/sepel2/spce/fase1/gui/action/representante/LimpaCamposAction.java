/*
 * Resets the representatives screen to its empty entry state. It clears all fields and the address
 * panel, drops the current member, disables the CNPJ and other-function inputs, re-enables the
 * identity fields, focuses CPF and reconfigures the add-proof button.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responsável pela ação de limpar os campos da tela Representantes.
 * 
 */
public class LimpaCamposAction implements ActionListener {

    private final TelaRepresentantes tela;

    public LimpaCamposAction(final TelaRepresentantes tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        tela.getTxtNumeroOAB().setFormatterFactory(null);
        LimpaCamposUtil.limpaCampos(tela);
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
        tela.setAdmFinanceiro(null);
        tela.enabledCnpjPresidente(false);
        tela.enabledOutraFuncao(false);

        tela.getTxtNumeroCpf().setEnabled(true);
        tela.getTxtNome().setEnabled(true);
        tela.getTxtNumeroTituloEleitor().setEnabled(true);

        tela.getTxtNumeroCpf().grabFocus();

        // Called last, after the member has been set to null, so the button is configured for the
        // emptied screen.
        tela.configurarBotaoAddComprovante();
    }

}
