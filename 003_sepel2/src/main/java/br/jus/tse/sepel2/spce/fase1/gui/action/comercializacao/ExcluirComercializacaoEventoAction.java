/*
 * Deletes the Evento currently loaded in TelaComercializacaoEvento after a yes/no confirmation. On
 * yes, it looks up the AplicacaoComercializacaoEvento service and asks it to delete the event for
 * the PrestadorSession's current account. It then clears the form through LimpaCamposAction and,
 * if the window is a GerenciarComprovantes, calls its removal callback before showing a success
 * message. Any failure is shown in a dialog and written to the session logger, and the form is
 * left as it was.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirComercializacaoEventoAction implements ActionListener {

    private final TelaComercializacaoEvento telaComercializacaoEvento;

    public ExcluirComercializacaoEventoAction(final TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // showConfirmDialog returns an int, boxed here. Closing the dialog without choosing
        // returns a value other than YES_OPTION, so it counts as a refusal.
        final Integer resposta = JOptionPane.showConfirmDialog(telaComercializacaoEvento, "Confirma a exclusão do Evento?", "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta.equals(JOptionPane.YES_OPTION)) {
            try {
                final AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
                // The event to delete is read from the window at click time, not captured when the
                // action is built.
                aplicacaoComercializacaoEvento.excluir(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
                // Clearing runs before the success dialog, so the form is already empty when the
                // message appears. It is skipped entirely when excluir throws.
                sucesso(e);
                JOptionPane.showMessageDialog(telaComercializacaoEvento, "Registro excluído com sucesso.");
            } catch (final Sepel2RuntimeException ex) {
                TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirComercializacaoEventoAction.class, null, ex);
            } catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirComercializacaoEventoAction.class, null, ex);
            }
        }
    }

    /**
     * Resets the window through a fresh LimpaCamposAction, reusing the same event. Windows that
     * implement GerenciarComprovantes are then told to drop the removed object.
     */
    private void sucesso(final ActionEvent e) {
        new LimpaCamposAction(telaComercializacaoEvento).actionPerformed(e);
        if (telaComercializacaoEvento instanceof GerenciarComprovantes) {
            final GerenciarComprovantes tela = (GerenciarComprovantes) telaComercializacaoEvento;
            tela.callbackRemoverObjeto();
        }
    }

}
