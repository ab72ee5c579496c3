/*
 * Handles the save button on the financial administrator screen. When fired, it reads the form
 * into a Membro, then inserts it or updates it through the AplicacaoMembro service for the current
 * account in the session. It then confirms, clears the form and retitles the main window. The form
 * binder is built once per action instance and stays tied to the same screen. Failures skip the
 * success step, so the user's input stays on screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.bind.admfinanceiro.AdministradorFinanceiroBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SalvarAdmFinanceiroAction implements ActionListener {

    private TelaAdmFinanceiro telaAdmFinanceiro;
    /**
     * Created in the constructor from the same screen, so each bind call reads that screen's
     * current fields.
     */
    private AdministradorFinanceiroBind administradorFinanceiroBind;
    private static final Logger logger = Logger.getLogger(SalvarAdmFinanceiroAction.class.getName());

    public SalvarAdmFinanceiroAction(TelaAdmFinanceiro telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.administradorFinanceiroBind = new AdministradorFinanceiroBind(telaAdmFinanceiro);
    }

    /**
     * The steps run in order: bind, save, confirm. An exception from binding or saving jumps
     * straight to a catch, so sucesso never runs and the form is not cleared.
     * Sepel2RuntimeException goes to the shared handler. Any other exception shows its message in
     * a dialog and is logged at SEVERE.
     */
    public void actionPerformed(ActionEvent e) {
        try {

            Membro admFinanceiro = null;
            admFinanceiro = administradorFinanceiroBind.bindAdministradorFinanceiro();
            salvarMembro(admFinanceiro);
            sucesso();
        } catch (Sepel2RuntimeException ex) {
            // Hands the handler the screen, the member the screen currently holds and this action.
            TratarSepel2Exception.tratar(telaAdmFinanceiro, null, telaAdmFinanceiro.getAdmFinanceiro(), ex, this);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAdmFinanceiro, null);
            logger.log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The message dialog comes first, then the fields are cleared with a null event. After that,
     * the main window title is reset according to the prestador type in the session. Any type
     * other than the two checked leaves the main window untouched.
     */
    private void sucesso() throws HeadlessException {
        // mensagem de sucesso:
        JOptionPane.showMessageDialog(telaAdmFinanceiro, "Dados gravados com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
        // limpa formulário de cadastro:
        new LimpaCamposAction(telaAdmFinanceiro).actionPerformed(null);
        //atualiza tela prncipal:
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            telaAdmFinanceiro.getTelaPrincipal().configuraTituloDirecaoPartidaria();
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            telaAdmFinanceiro.getTelaPrincipal().configuraTituloComiteFinanceiro();
        }

    }

    /**
     * A null id means the member has never been stored, so it is inserted. Any id, even one left
     * over from a selected row, leads to an update. Both calls use the account held in
     * PrestadorSession. The service is looked up again on each save.
     */
    private void salvarMembro(Membro admFinanceiro) throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
        if (admFinanceiro.getIdMembro() == null) {
            aplicacaoMembro.inserir(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoMembro.alterar(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        }
    }
}
