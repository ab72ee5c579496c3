package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para abrir a tela de despesas.
 */
public class AbrirTelaDespesaAction implements ActionListener {

    /**
     * Tela de despesas.
     */
    private TelaDespesas telaDespesas;
    /**
     * Tela principal.
     */
    private TelaPrincipal telaPrincipal;
    /**
     * TipoDRDEstimavelEnum.DESPESA ou em TipoDRDEstimavelEnum.DOACAO.
     */
    private TipoDRDEstimavelEnum tipoDRDEstimavelEnum;

    /**
     * Construtor.
     * 
     * @param telaPrincipal Tela principal.
     * @param tipoDRDEstimavelEnum TipoDRDEstimavelEnum.DESPESA ou em TipoDRDEstimavelEnum.DOACAO.
     */
    public AbrirTelaDespesaAction(TelaPrincipal telaPrincipal, TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
        this.telaPrincipal = telaPrincipal;
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // A new screen is built on every action. The previous one is dropped, and getTelaDespesas
        // returns the latest one.
        telaDespesas = new TelaDespesas(telaPrincipal, tipoDRDEstimavelEnum);
        telaDespesas.setVisible(true);
        // The container is emptied first so it holds only this screen, and updateUI then redraws
        // it.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaDespesas, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();

    }

    /**
     * Getter de telaDespesas.
     * 
     * @return the telaDespesas
     */
    public TelaDespesas getTelaDespesas() {
        // Returns null until the action has run at least once.
        return telaDespesas;
    }
}
