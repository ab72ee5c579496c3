package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação do botão de "limpar campos" da tela de Qualificação de Comitê Financeiro.
 *
 */
public class LimpaCamposQualificacaoComiteAction implements ActionListener {

    private TelaQualificacaoComite tela;

    /**
     * Constrói um ação para limpar os campos da tela de qualificação
     * de comitê financeiro.
     * @param tela a tela qualificação de comitê
     */
    public LimpaCamposQualificacaoComiteAction(TelaQualificacaoComite tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The address panel is cleared in its own call, apart from the screen itself.
        LimpaCamposUtil.limpaCampos(tela);
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
        // Focus goes back to the organ combo so data entry restarts at the first field.
        tela.getPnlOrgao().getCbxOrgao().grabFocus();
    }
}
