/*
 * Closes the person popup and goes back to its list: the list's table is rebuilt by initTblPessoa,
 * the list is made visible, and only then is the popup disposed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.PopupTelaPessoaGeral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FecharAction implements ActionListener {

    private final PopupTelaPessoaGeral popupTelaPessoaGeral;
    private Pessoa pessoaSalva;

    public FecharAction(PopupTelaPessoaGeral popupTelaPessoaGeral) {
        super();
        this.popupTelaPessoaGeral = popupTelaPessoaGeral;
    }
    
    public void setPessoaSalva(Pessoa pessoaSalva) {
        this.pessoaSalva = pessoaSalva;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The table is rebuilt before the list is shown again, so the list reappears only after
        // the rebuild.
        popupTelaPessoaGeral.getTelaListaPessoaGeral().initTblPessoa();
        popupTelaPessoaGeral.getTelaListaPessoaGeral().setVisible(true);
        popupTelaPessoaGeral.dispose();
    }

}
