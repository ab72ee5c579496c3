/*
 * Opens the resource-movement screen for one movement type inside the main window's content
 * container. Before opening, the current provider account is rolled back and any failure there is
 * logged without stopping the flow. A vice or alternate candidate is refused the cash-fund type
 * with a message that cites the regulation; every other case opens the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class AbrirTelaMovimentacaoAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;
    private final TipoMovimentacaoEnum tipoMovimentacaoEnum;

    public AbrirTelaMovimentacaoAction(final TelaPrincipal telaPrincipal,
            final TipoMovimentacaoEnum tipoMovimentacaoEnum) {
        this.telaPrincipal = telaPrincipal;
        this.tipoMovimentacaoEnum = tipoMovimentacaoEnum;
    }

    @SuppressWarnings("PMD")
    @Override
    public void actionPerformed(final ActionEvent ae) {

        try {
            // Failures of the rollback, checked or runtime, are logged at SEVERE and the screen
            // still opens.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RuntimeException | RepositorioException | AplicacaoException ex) {
            Logger.getLogger(AbrirTelaDemostrativosAction.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The screen is blocked only when there is a candidate whose office is vice or alternate
        // and the type is FUNDO_CAIXA. A null candidate, any other office, or any other type all
        // lead to abrir.
        if (PrestadorSession.getCandidato() != null) {
            if (PrestadorSession.getCandidato().getCargo().isViceSuplente()) {
                if (TipoMovimentacaoEnum.FUNDO_CAIXA.equals(tipoMovimentacaoEnum)) {

                    JOptionPane.showMessageDialog(this.telaPrincipal,
                            "O candidato a vice ou suplente não pode constituir Fundo de Caixa, nos termos do parágrafo único do art. 39 da Res. TSE nº 23.607/2019.");
                } else {
                    this.abrir();
                }
            } else {
                this.abrir();
            }
        } else {
            this.abrir();
        }

    }

    private void abrir() {
        final TelaMovimentacaoRecurso telaMovimentacaoRecurso = new TelaMovimentacaoRecurso(this.telaPrincipal, this.tipoMovimentacaoEnum);
        telaMovimentacaoRecurso.setVisible(true);

        // As in the other screen actions, the container is emptied before the new screen is added
        // to CENTER, then updateUI refreshes the layout.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaMovimentacaoRecurso, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }

}
