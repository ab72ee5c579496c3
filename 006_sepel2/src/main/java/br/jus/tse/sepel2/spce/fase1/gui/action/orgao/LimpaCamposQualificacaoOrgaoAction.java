package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaQualificacaoDirecaoPartidaria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação do botão de "limpar campos" da tela de Qualificação de Direção Partidária.
 *
 */
public class LimpaCamposQualificacaoOrgaoAction implements ActionListener {

    private TelaQualificacaoDirecaoPartidaria tela;

    /**
     * Construtor padrão, recebe a tela como parâmetro de forma a fazer o "reset"
     * dos campos dessa tela.
     * @param tela a tela direção partidária
     */
    public LimpaCamposQualificacaoOrgaoAction(TelaQualificacaoDirecaoPartidaria tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The address, rectifying-filing and delivery-type panels are each cleared in their own
        // call, apart from the screen.
        LimpaCamposUtil.limpaCampos(tela);
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
        LimpaCamposUtil.limpaCampos(tela.getPnlPrestacaoRetificadora());
        LimpaCamposUtil.limpaCampos(tela.getPnlTipoEntrega());
        tela.getPnlOrgao().getCbxOrgao().grabFocus();
    }
}
