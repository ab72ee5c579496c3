/*
 * Turns a double click on a row of the person list into a selection action for whichever screen or
 * panel opened the list. Each constructor stores one target (a person screen, a candidate or organ
 * panel, the bank account screen, the representatives screen, the original donor list or the
 * council list), usually the list screen, and a prepared ActionEvent. On a double click,
 * mouseClicked builds a SelecionarPessoaGeralAction for the stored target and runs it with that
 * stored event. The bank account screen also gets its remove-holder button enabled on any click,
 * single or double.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Classe responsável pela ação de clicar na linha na tabela de pessoa geral
 *
 *
 */
public class SelecionarPessoaGeralTabelaMouseClicked extends MouseAdapter {

    /**
     * Set by every constructor except the one that takes only the bank account screen; null here
     * together with a bank account screen means double clicks dispatch nothing.
     */
    private TelaListaPessoaGeral telaListaPessoaGeral;
    private TelaPessoaGeral telaPessoaGeral;
    private TelaContasBancarias telaContasBancarias;
    private PnlCandidato pnlCandidato;
    private PnlOrgao pnlOrgao;
    private TelaRepresentantes telaRepresentantes;
    private TelaListaDoadorOriginario telaListaDoadorOriginario;
    private TelaListaPessoaConselho telaListaPessoaConselho;
    /**
     * Fixed at construction and reused on every double click, unlike the target fields, which
     * differ per constructor.
     */
    private final ActionEvent actionEvent;

    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaListaDoadorOriginario telaListaDoadorOriginario,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaListaDoadorOriginario = telaListaDoadorOriginario;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaPessoaGeral telaPessoaGeral,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaPessoaGeral = telaPessoaGeral;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(PnlCandidato pnlCandidato,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.pnlCandidato = pnlCandidato;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(PnlOrgao pnlOrgao,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.pnlOrgao = pnlOrgao;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    /**
     * With no other target set, a double click falls to the last branch of mouseClicked and builds
     * the action from the list screen alone.
     */
    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaContasBancarias telaContasBancarias,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaContasBancarias = telaContasBancarias;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    /**
     * Without a list screen, this listener only enables the remove-holder button, because the
     * double-click guard in mouseClicked skips dispatch for this combination.
     */
    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaContasBancarias telaContasBancarias, ActionEvent actionEvent) {
        this.telaContasBancarias = telaContasBancarias;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaRepresentantes telaRepresentantes,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaRepresentantes = telaRepresentantes;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    public SelecionarPessoaGeralTabelaMouseClicked(
            TelaListaPessoaConselho telaListaPessoaConselho,
            TelaListaPessoaGeral telaListaPessoaGeral, ActionEvent actionEvent) {
        this.telaListaPessoaConselho = telaListaPessoaConselho;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
        this.actionEvent = actionEvent;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Runs on every click, before the click count is checked.
        if (telaContasBancarias != null) {
            telaContasBancarias.getBtnRemoverTitular().setEnabled(true);
        }
        // Only a count of exactly 2 selects, so a triple click reports 3 and is ignored. The
        // second part lets every target through except a bank account screen built without a list
        // screen: for example, (telaContasBancarias, event) gives false || false and skips
        // dispatch.
        if (e.getClickCount() == 2
                && (telaContasBancarias == null || telaListaPessoaGeral != null)) {
            // Each constructor sets at most one target, so this chain picks the one set at
            // construction; the final else covers the list-only constructor.
            if (telaPessoaGeral != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(telaPessoaGeral,
                        telaListaPessoaGeral);
                // The stored actionEvent is passed, not e; e is used only for its click count.
                selecionarPessoaGeralAction.actionPerformed(actionEvent);

            } else if (pnlCandidato != null) {

                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(pnlCandidato,
                        telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);


            } else if (pnlOrgao != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(pnlOrgao,
                        telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);
            } else if (telaContasBancarias != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(telaContasBancarias,
                        telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);
            } else if (telaRepresentantes != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(telaRepresentantes,
                        telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);
            } else if (telaListaDoadorOriginario != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(
                        telaListaDoadorOriginario, telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);
            } else if (telaListaPessoaConselho != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(
                        telaListaPessoaConselho, telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);
            } else {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(telaListaPessoaGeral);
                selecionarPessoaGeralAction.actionPerformed(actionEvent);

            }
        }
    }

}
