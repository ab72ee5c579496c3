/*
 * Saves the member typed into the representatives form. It builds the member from the fields,
 * inserts or updates it depending on whether it has an id, then reports success, resets the form
 * and refreshes the main window title.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.representante.RepresentanteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SalvarRepresentanteAction implements ActionListener {

    private final TelaRepresentantes telaAdmFinanceiro;
    /**
     * Created once per action instance and tied to the same form, so each bind reads that form's
     * current fields.
     */
    private final RepresentanteBind administradorFinanceiroBind;

    public SalvarRepresentanteAction(TelaRepresentantes telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.administradorFinanceiroBind = new RepresentanteBind(telaAdmFinanceiro);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Binding runs before any save, so a failure while building the member stops the
            // action before anything is stored.
            Membro admFinanceiro = administradorFinanceiroBind.bindAdministradorFinanceiro();
            salvarMembro(admFinanceiro);
            sucesso();
        } catch (Sepel2RuntimeException ex) {
            TratarSepel2Exception.tratar(telaAdmFinanceiro, null,
                    telaAdmFinanceiro.getAdmFinanceiro(), ex,
                    this);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAdmFinanceiro, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarRepresentanteAction.class, null, ex);
        }
    }

    /**
     * Runs only after a save that did not throw. The form is reset through LimpaCamposAction once
     * the user dismisses the success dialog, so the saved data stays visible while the dialog is
     * open.
     */
    private void sucesso() throws HeadlessException, RepositorioException, AplicacaoException {
        JOptionPane.showMessageDialog(telaAdmFinanceiro, "Dados gravados com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);

        (new LimpaCamposAction(telaAdmFinanceiro)).actionPerformed(null);

        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            telaAdmFinanceiro.getTelaPrincipal().configuraTituloDirecaoPartidaria();
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            // For a finance committee, the session's committee is reloaded by its id, replacing
            // the session object with a fresh copy. Its parent party directorate is then set again
            // from the session before the title is rebuilt.
            PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro)PrestadorSession
                    .getAplicacaoEntregaPrestacao()
                    .recuperarPrestadorPorId(PrestadorSession.getComiteFinanceiro().getIdPessoa()));
            PrestadorSession.getComiteFinanceiro().setPessoaDiretorioPartidario(PrestadorSession.getDiretorioPartidarioPaiComite());

            telaAdmFinanceiro.getTelaPrincipal().configuraTituloComiteFinanceiro();
        }
    }

    private void salvarMembro(Membro admFinanceiro) throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {

        // The service is looked up on every save and is not cached.
        AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance()
                .getServico(AplicacaoMembro.class);

        // A null id means a new record. For example, a member bound after LimpaCamposAction has
        // cleared the form is inserted, while one bound from a list selection is updated.
        if (admFinanceiro.getIdMembro() == null) {
            aplicacaoMembro.inserir(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoMembro.alterar(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        }
    }
}
