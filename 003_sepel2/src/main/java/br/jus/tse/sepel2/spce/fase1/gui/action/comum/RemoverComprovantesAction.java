/*
 * Handles a click on a receipt's remove button by deleting the file whose id is the button's name,
 * for the provider of the current session. It asks for confirmation first, unless forced. The file
 * service is found through the service locator, and a result message is shown unless forced. The
 * matching table is rebuilt when the screen is a TelaCarregarComprovantes, and the screen is then
 * called back. Two actions are equal when their remove buttons have the same hash code.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaCarregarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class RemoverComprovantesAction implements ActionListener {

    private final GerenciarComprovantes telaComComprovante;
    private final BotaoAdicionarComprovanteConfig config;
    /**
     * When true, the confirmation dialog and the result messages are skipped, but the removal, the
     * table rebuild and the callback still run; it defaults to false.
     */
    private boolean forcar;

    public RemoverComprovantesAction(GerenciarComprovantes telaComComprovante, BotaoAdicionarComprovanteConfig config) {
        this.telaComComprovante = telaComComprovante;
        this.config = config;

    }

    public void setForcar(boolean forcar) {
        this.forcar = forcar;
    }

    /**
     * The cast assumes the GerenciarComprovantes instance is also an AWT Component, since the
     * dialogs use it as their parent.
     */
    private Component getTelaPanel() {
        return (Component) telaComComprovante;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final JButton botao =  config.getBotaoRemover();
        // The remove button's name carries the id of the item to delete.
        final String idItem = botao.getName();
        // -2 marks that no dialog was shown. showConfirmDialog returns 0 for yes, 1 for no and -1
        // for closed, so -2 survives only when forcar is true, and the removal then proceeds.
        int resposta = -2;
        //Pede confirmação ao usuário, exceto se a opção foi forçar a remoção.
        if (!forcar) {
            resposta = JOptionPane.showConfirmDialog(null, "O comprovante será removido. Deseja continuar?", "Remover arquivo comprovante", JOptionPane.YES_NO_OPTION);

        }
        if (resposta == -2 || resposta == JOptionPane.YES_OPTION) {
            try {
                final Prestador prestador = PrestadorSession.getPrestadorContaAtual();
                final GerenciadorArquivosComprovantes geradorArquivo = ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);

                // A null result shows no message, but the table rebuild and the callback still
                // run.
                final Boolean sucesso = geradorArquivo.remover(idItem, prestador);
                //Mostre uma msg ao usuário, exceto se a opção foi forçar.
                if (sucesso != null && !forcar) {
                    if (sucesso) {
                        JOptionPane.showMessageDialog(getTelaPanel(), "Arquivo removido com sucesso.");
                        config.verificarArquivoJaExiste();
                    } else {
                        JOptionPane.showMessageDialog(getTelaPanel(), "Falha ao remover o arquivo. Tente novamente.");
                    }
                }

                // The rebuild happens whatever the outcome of the removal was.
                if (telaComComprovante instanceof TelaCarregarComprovantes) {
                    final TelaCarregarComprovantes telaComprovante = (TelaCarregarComprovantes) telaComComprovante;
                    if (config.getTipo().isSigilosoSpce()) {
                        telaComprovante.initTblSigilosos();
                    } else {
                        telaComprovante.initTblAvulsos();
                    }
                }
                telaComComprovante.callbackRemoverComprovante();

            } catch (ServicoNaoLocalizadoException | RepositorioException e1) {
                PrestadorSession.getSpceLogger().errorLog(telaComComprovante.getClass(), null, e1);
            }
        }
    }

    @Override
    public int hashCode() {
        // This matches equals, which compares these same button hash codes.
        return config.getBotaoRemover().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RemoverComprovantesAction other = (RemoverComprovantesAction) obj;
        // Equality compares only the hash codes of the two remove buttons, not the buttons
        // themselves.
        if (!Objects.equals(this.config.getBotaoRemover().hashCode(), other.config.getBotaoRemover().hashCode())) {
            return false;
        }
        return true;
    }

}
