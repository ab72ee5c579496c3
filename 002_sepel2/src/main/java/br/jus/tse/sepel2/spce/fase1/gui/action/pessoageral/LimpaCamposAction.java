package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action de limpar campos da tela
 */
public class LimpaCamposAction implements ActionListener {

    private final TelaPessoaGeral tela;

    /**
     * Instancia a action.
     * 
     * @param tela
     *            que a action foi chamada.
     */
    public LimpaCamposAction(TelaPessoaGeral tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delete is disabled along with the clearing, since an empty form has no record to delete.
        // The event is ignored, so callers may pass null.
        tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
        LimpaCamposUtil.limpaCampos(tela.getPnlPessoaGeral());
    }
}
