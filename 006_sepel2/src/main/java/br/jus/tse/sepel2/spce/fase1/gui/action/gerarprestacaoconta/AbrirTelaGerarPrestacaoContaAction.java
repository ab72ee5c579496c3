/*
 * Handles the request to generate the delivery for the filer currently held in PrestadorSession.
 * For a FINAL delivery it first runs verificarObrigatoriedadeContaSobraCampanha through
 * AplicacaoEntregaPrestacao. Next it checks whether a control number already exists: if so, it
 * offers to send the generated delivery; if not, it offers to close the current screen and open
 * the generation screen. Each yes answer disposes the main window before showing the next screen,
 * and declining to send falls back to the close prompt.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta.TelaGerarPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class AbrirTelaGerarPrestacaoContaAction implements ActionListener {

    private TelaPrincipal telaPrincipal;

    public AbrirTelaGerarPrestacaoContaAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {

            EntregaPrestacao entregaPrestacao = PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao();
            // The service is fetched from the service locator on every action, whether or not the
            // final-delivery check below needs it.
            AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);

            // The constant is on the left, so a delivery with no type skips the check instead of
            // failing.
            if (TipoEntregaEnum.FINAL.equals(entregaPrestacao.getTipoEntrega())) {

                // The verification result goes to ErroUtils.tratarErro; anything thrown from there
                // lands in the catch below before any prompt is shown.
                ErroUtils.tratarErro(aep.verificarObrigatoriedadeContaSobraCampanha(PrestadorSession.getPrestadorContaAtual()));

            }

            // A non-empty control number is taken as proof that the delivery was already
            // generated.
            if (StringUtils.isNotEmpty(entregaPrestacao.getNumeroControle())) {
                mostraMensagemConfirmativaPrestacaoGerada(entregaPrestacao);
                  } else {
                mostraMensagemConfirmativaFecharApp();

            }
        } catch (Exception ex) {
            // Any exception from the session lookup, service lookup, check or dialogs is logged at
            // SEVERE and its message shown to the user.
            Logger.getLogger(AbrirTelaGerarPrestacaoContaAction.class.getName()).log(Level.SEVERE, null, ex);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
        }
    }

    private void mostraMensagemConfirmativaFecharApp() throws HeadlessException {
        int resposta = JOptionPane.showConfirmDialog(null, "Para gerar a entrega, é necessário fechar esta prestação de contas.\nDeseja fechar?", "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == JOptionPane.YES_OPTION) {

// fecha a tela principal
            telaPrincipal.dispose();

// abre a tela para gerar prestaçao de contas.
            TelaGerarPrestacaoConta telaGerarPrestacaoConta = new TelaGerarPrestacaoConta(null, false, TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
            telaGerarPrestacaoConta.setVisible(true);
        }
    }

    private void mostraMensagemConfirmativaPrestacaoGerada(EntregaPrestacao entregaPrestacao) throws HeadlessException {
        int resposta = JOptionPane.showConfirmDialog(null, "A prestação de contas já foi gerada com o número de controle "
                + entregaPrestacao.getNumeroControle() + ".\nDeseja enviar para Justiça Eleitoral ?", "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == JOptionPane.YES_OPTION) {
            // fecha a tela principal
            telaPrincipal.dispose();

             // abre a tela para enviar prestao de contas para justica eleitoral.
            TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, false, true, false);
            telaEnvioPrestacaoConta.setVisible(true);
        } else {
            // Answering no to sending does not end the flow: the user is then asked whether to
            // close this screen and generate again.
            mostraMensagemConfirmativaFecharApp();
        }
    }
}
