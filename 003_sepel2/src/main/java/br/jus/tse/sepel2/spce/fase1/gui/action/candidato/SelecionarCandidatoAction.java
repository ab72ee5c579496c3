/*
 * Opens the main window for the candidate selected in the list table. It first has
 * GerenciadorArquivosComprovantes create that candidate's receipt directory structure. It then
 * stores the candidate in PrestadorSession, builds, titles and shows TelaPrincipal, and only then
 * closes the list. With no selection, the user is warned and nothing changes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Action que representa o seleção do candidato por meio da tabela
 */
public class SelecionarCandidatoAction implements ActionListener {

    private final TelaListaCandidato telaListarCandidato;

    public SelecionarCandidatoAction(TelaListaCandidato telaListaCandidato) {
        this.telaListarCandidato = telaListaCandidato;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // getLinhaSelecionada returns null when no row is selected, which leads to the warning in
        // the else branch.
        PessoaCandidato pessoaCandidato = (PessoaCandidato) telaListarCandidato.getTblCandidatos().getLinhaSelecionada();
        if (pessoaCandidato != null) {
            try {
                GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.
                        getInstance().getServico(GerenciadorArquivosComprovantes.class);

                // If the service lookup throws ServicoNaoLocalizadoException, the session is not
                // touched and the list stays open.
                geradorArquivo.criarEstruturaPorPrestador(pessoaCandidato);
                // The candidate is stored in the session before TelaPrincipal is created and
                // configuraTituloCandidato is called.
                PrestadorSession.setCandidato(pessoaCandidato);
                TelaPrincipal telaPrincipal = new TelaPrincipal();
       
                telaPrincipal.configuraTituloCandidato();
                telaPrincipal.setVisible(true);
                // The list closes only after the main window has been made visible.
                telaListarCandidato.dispose();
            } catch (ServicoNaoLocalizadoException ex) {
                // The failure is logged at SEVERE, and the user then sees a message about the
                // directory structure.
                Logger.getLogger(SelecionarCandidatoAction.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(telaListarCandidato, "Erro ao criar a estrutura de diretórios pra os arquivos de comprovantes.");
            }
        } else {
            JOptionPane.showMessageDialog(telaListarCandidato, "Selecione um candidato para abrir a prestação de contas.");
        }

    }

}
