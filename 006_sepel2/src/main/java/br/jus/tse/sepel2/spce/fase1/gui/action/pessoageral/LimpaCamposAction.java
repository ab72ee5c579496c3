package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe que executa a ação do botão novo da tela de pessoa geral.
 * 
 *
 */
public class LimpaCamposAction implements ActionListener {

    /**
     * Tela de pessoa geral.
     */
    private TelaPessoaGeral tela;
    
    /**
     * Método construtor.
     * @param tela instancia da tela pessoa geral.
     */
    public LimpaCamposAction(TelaPessoaGeral tela) {
        this.tela = tela;
    }
    
    /**
     * Método chamado quando ocorre o evento de click no botão novo.
     */
    public void actionPerformed(ActionEvent event) {
        // This is also called after a successful save with a null event, so the event must not be
        // read.
        LimpaCamposUtil.limpaCampos(tela.getPnlPessoaGeral());
    }

}
