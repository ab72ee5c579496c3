/*
 * Turns a Sepel2RuntimeException into messages on the screen. If the exception's return object is
 * a ResultadoValidacao, its field errors go to ControladorMensagensErro, and its confirmation
 * messages are attached to the screen and to each panel before the dialogs are opened. Any other
 * return object yields only the exception message. The mostraMensagemErro overloads wrap a plain
 * text as a single ERROR message so that it goes through the same error controller.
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

public class TratarSepel2Exception {

    public static void tratar(Component tela, JPanel[] panelArray,
	    EntidadeConfirmativa entidadeConfirmativa,
	    Sepel2RuntimeException ex, ActionListener eventoSalvar)
	    throws HeadlessException {

	Object retorno = ex.getObjetoRetorno();
	if (retorno instanceof ResultadoValidacao) {
	    ResultadoValidacao validacao = (ResultadoValidacao) retorno;
	    // With no field messages, the exception text is shown in their place, so an error is
	    // reported either way.
	    if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
		ControladorMensagensErro.execute(tela, panelArray,
			validacao.getMensagensCampoValidacaoList());
	    } else {
		mostraMensagemErro(ex.getMessage(), tela, panelArray);
	    }
	    
		// Confirmations are handled even when errors were shown, and they go first to the
		// top-level screen, then to each non-null panel.
		ControladorMensagensConfirmativa.execute(tela,
			validacao.getMensagensCampoConfirmativas(), entidadeConfirmativa,
			eventoSalvar);
		if (panelArray != null) {
		    for (JPanel panel : panelArray) {
			if (panel != null) {
			    ControladorMensagensConfirmativa.execute(panel,
				    validacao.getMensagensCampoConfirmativas(),
				    entidadeConfirmativa, eventoSalvar);
			}
		    }
		}

	    // Runs only after every component has received its confirmations, so the dialogs open once
	    // for the whole set.
	    ControladorMensagensConfirmativa.abrirDialogos();
	} else {
	    mostraMensagemErro(ex.getMessage(), tela, panelArray);
	}
    }

	public static void mostraMensagemErro(String mensagem, Component tela,
			JPanel[] panel) {
		List<MensagemCampoValidacao> campoValidacoes = new ArrayList<MensagemCampoValidacao>();
		// The message uses field name "none" and type OCULTO, so it does not point at any field on
		// screen.
		campoValidacoes.add(MensagemValidacaoFactory.criarMensagemCampo(
				TipoMensagemValidacao.ERROR, "none", TipoCampoEnum.OCULTO,
				mensagem));

		ControladorMensagensErro.execute(tela, panel, campoValidacoes);
	}

	public static void mostraMensagemErro(String mensagem, JPanel[] panel) {
		List<MensagemCampoValidacao> campoValidacoes = new ArrayList<MensagemCampoValidacao>();
		campoValidacoes.add(MensagemValidacaoFactory.criarMensagemCampo(
				TipoMensagemValidacao.ERROR, "none", TipoCampoEnum.OCULTO,
				mensagem));

		// Passes a null screen, so only the panels receive the message.
		ControladorMensagensErro.execute(null, panel, campoValidacoes);
	}

}
