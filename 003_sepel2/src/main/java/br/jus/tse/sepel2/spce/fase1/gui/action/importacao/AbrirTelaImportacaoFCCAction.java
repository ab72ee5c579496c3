/*
 * Builds the collective-financing import screen from the current provider account's computed
 * financial summary and shows it in the main window's content container in place of what was
 * there. The summary service comes from the service locator, and the summary is calculated for the
 * current account and the system version before anything on screen changes. If the service cannot
 * be found or the repository fails, the error is only logged and the previous content stays
 * visible.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.importacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.importacao.TelaImportacaoFCC;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para abrir a tela de Importacao do Arquivo Financiamento Coletivo de Campanha.
 *
 */
@SuppressWarnings("PMD.DefaultPackage")
public class AbrirTelaImportacaoFCCAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    /**
     *
     * @param telaPrincipal Parent
     */
    public AbrirTelaImportacaoFCCAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // The lookup and the summary calculation both run before the container is cleared, so
            // a thrown exception jumps to the catch with the current screen left intact.
            final AplicacaoResumoFinanceiro aplicacaoResumoFinanceiro = (AplicacaoResumoFinanceiro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoResumoFinanceiro.class);
            final TelaImportacaoFCC telaResumoFinanceiro = new TelaImportacaoFCC(
                    this.telaPrincipal, aplicacaoResumoFinanceiro.calcularResumoFinanceiro(
                            PrestadorSession.getPrestadorContaAtual(),
                            PrestadorSession.VERSAO_SISTEMA_SPCE));
            telaResumoFinanceiro.setVisible(true);

            // The old content is removed first so that the new screen is the only component in the
            // CENTER region, and updateUI makes the container lay out and repaint it.
            telaPrincipal.getConteinerTela().removeAll();
            telaPrincipal.getConteinerTela().add(telaResumoFinanceiro, BorderLayout.CENTER);
            telaPrincipal.getConteinerTela().updateUI();
        } catch (ServicoNaoLocalizadoException | RepositorioException e1) {
            PrestadorSession.getSpceLogger().errorLog(AbrirTelaImportacaoFCCAction.class, null, e1);
        }
    }
}
