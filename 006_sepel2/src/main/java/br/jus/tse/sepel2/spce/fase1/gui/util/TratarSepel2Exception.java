/*
 * Turns a Sepel2RuntimeException into on-screen messages. When the exception carries a
 * ResultadoValidacao, its field errors go to ControladorMensagensErro and its confirmation
 * messages to ControladorMensagensConfirmativa. Otherwise the exception text is shown as a single
 * error. Both mostraMensagemErro overloads wrap one text as a field message so it can go through
 * the same error controller.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Trata uma exception do tipo Sepel2RuntimeException para o SPCE.
 * 
 * 
 */
public class TratarSepel2Exception {

	public static void tratar(Component tela, JPanel[] panel, EntidadeConfirmativa entidadeConfirmativa, Sepel2RuntimeException ex, ActionListener eventoSalvar) throws
		HeadlessException {
		Object retorno = ex.getObjetoRetorno();

		if (retorno instanceof ResultadoValidacao) {
			ResultadoValidacao validacao = (ResultadoValidacao) retorno;
			// Field messages take precedence; the exception text is shown only when that list is
			// empty.
			if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
				ControladorMensagensErro.execute(tela, panel, validacao.getMensagensCampoValidacaoList());
			} else {
				//Sem mensagens de campo, a mensagem da exceção é apresentada ao usuário.
				mostraMensagemErro(ex.getMessage(), tela, panel);
			}

			// As confirmativas são apresentadas junto com as mensagens de erro.
			ControladorMensagensConfirmativa.execute(tela, validacao.getMensagensCampoConfirmativas(), entidadeConfirmativa, eventoSalvar);
			// Confirmations are registered for the screen and again for each non-null panel, and
			// abrirDialogos is called once after all of them; a null panel array skips the loop.
			if (panel != null) {
				for (int i = 0; i < panel.length; i++) {
					if (panel[i] != null) {
						ControladorMensagensConfirmativa.execute(panel[i], validacao.getMensagensCampoConfirmativas(), entidadeConfirmativa, eventoSalvar);
					}
				}
			}
			ControladorMensagensConfirmativa.abrirDialogos();

		} else {
			// Caso não seja uma mensagem de API na forma correta, a mensagem da exceção é apresentada ao usuário.
			mostraMensagemErro(ex.getMessage(), tela, panel);
		}
	}

	public static void mostraMensagemErro(String mensagem, Component tela, JPanel[] panel) {
		List<MensagemCampoValidacao> campoValidacoes = new ArrayList<MensagemCampoValidacao>();
		// The text is attached to field name none with type OCULTO instead of to a real field, so
		// a plain message can reuse the field-message controller.
		campoValidacoes.add(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, "none", TipoCampoEnum.OCULTO, mensagem));
		ControladorMensagensErro.execute(tela, panel, campoValidacoes);
	}

	public static void mostraMensagemErro(String mensagem, JPanel[] panel) {
		List<MensagemCampoValidacao> campoValidacoes = new ArrayList<MensagemCampoValidacao>();
		campoValidacoes.add(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, "none", TipoCampoEnum.OCULTO, mensagem));
		// Same as the overload above, but no screen component is passed, so only the panels are
		// handed to the error controller.
		ControladorMensagensErro.execute(null, panel, campoValidacoes);
	}
}
