/*
 * Handles the request to generate the accounting delivery from the main window. It reads the
 * current delivery from PrestadorSession and rolls back the session's current provider. It then
 * runs the final-delivery and generation checks and picks one of two confirmation dialogs,
 * depending on whether a control number already exists. Accepting a dialog disposes the main
 * window and opens the send screen or the generation screen. Any of the caught exceptions is shown
 * as a message and logged, and the main window is made visible again.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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

import javax.swing.JOptionPane;

/**
 * Classe responsável por efetuar ação de abrir tela de gerar prestação de contas.
 */
public class AbrirTelaGerarPrestacaoContaAction implements ActionListener {

	/**
	 * Main window that both dialog paths dispose and that the error path makes visible again.
	 */
	private final TelaPrincipal telaPrincipal;

	/**
	 * Construtor.
	 * 
	 * @param telaPrincipal tela principal
	 */
	public AbrirTelaGerarPrestacaoContaAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The delivery is read before the rollback, so the type and control number checks
			// below use this object. The later service calls fetch the current provider from the
			// session again.
			EntregaPrestacao entregaPrestacao = PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao();
			AplicacaoEntregaPrestacao aep = PrestadorSession.getEpa();
			
			PrestadorSession.rollbackPrestadorContaAtual();
			
			// Only a FINAL delivery goes through the leftover campaign account check, and its
			// result is handed to ErroUtils.tratarErro.
			if (TipoEntregaEnum.FINAL.equals(entregaPrestacao.getTipoEntrega())) {
				ErroUtils.tratarErro(aep.verificarObrigatoriedadeContaSobraCampanha(PrestadorSession.getPrestadorContaAtual()));
			}
			
			// Valida se é possivel gerar essa entrega:
			aep.validarGeracaoEntrega(PrestadorSession.getPrestadorContaAtual(), TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
            
            // A non-empty control number means the delivery was generated before, so the user is
            // first offered to send it. An empty or null one goes straight to the
            // close-and-generate prompt.
            if (StringUtils.isNotEmpty(entregaPrestacao.getNumeroControle())) {
                mostraMensagemConfirmativaPrestacaoGerada(entregaPrestacao);
            } else {
                mostraMensagemConfirmativaFecharApp();
            }
		} catch (Sepel2RuntimeException | RepositorioException | AplicacaoException | HeadlessException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			// setVisible brings the main window back even when the failure came after it was
			// disposed while the next screen was being opened.
			PrestadorSession.getSpceLogger().errorLog(AbrirTelaGerarPrestacaoContaAction.class, null, ex);
			this.telaPrincipal.setVisible(Boolean.TRUE);
		}
	}

	/**
	 * Any answer other than YES, including closing the dialog, leaves the main window open and
	 * does nothing more.
	 */
	private void mostraMensagemConfirmativaFecharApp() throws HeadlessException {
		int resposta = JOptionPane.showConfirmDialog(null,
				"Para gerar a entrega, é necessário fechar esta prestação de contas.\nDeseja fechar?", "Confirmação",
				JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			this.telaPrincipal.dispose();

			TelaGerarPrestacaoConta telaGerarPrestacaoConta =
					new TelaGerarPrestacaoConta(null, false, TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
			telaGerarPrestacaoConta.setVisible(true);
		}
	}

	/**
	 * Declining the send offer falls through to the close prompt, so the user can still generate
	 * the delivery again. Closing the dialog counts as declining.
	 */
	private void mostraMensagemConfirmativaPrestacaoGerada(EntregaPrestacao entregaPrestacao) throws HeadlessException {
		int resposta = JOptionPane.showConfirmDialog(null, "A prestação de contas já foi gerada com o número de controle "
				+ entregaPrestacao.getNumeroControle() + ".\n" + "Deseja enviar para Justiça Eleitoral ?",
				"Confirmação", JOptionPane.YES_NO_OPTION);

		if (resposta == JOptionPane.YES_OPTION) {
			this.telaPrincipal.dispose();

			TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, false, true, false);
			telaEnvioPrestacaoConta.setVisible(true);
		} else {
			mostraMensagemConfirmativaFecharApp();
		}
	}
}
