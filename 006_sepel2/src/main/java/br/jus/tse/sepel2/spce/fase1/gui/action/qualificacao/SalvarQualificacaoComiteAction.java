/*
 * Saves the financial committee entered on the qualification screen. QualificacaoComiteBind copies
 * the form into a PessoaComiteFinanceiro, and the session's AplicacaoEntregaPrestacao inserts or
 * updates it. After a successful save the action shows a confirmation, stores the committee in
 * PrestadorSession, refreshes the main window title and enables the menu. On failure the exception
 * type picks the handler. An already registered prestador can be loaded for review. Validation
 * errors are shown field by field. Other errors reload the stored committee into the screen, then
 * show the message and log it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.TelaQualificacaoComiteBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao.QualificacaoComiteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SalvarQualificacaoComiteAction implements ActionListener {

    private TelaQualificacaoComite telaQualificacaoComite;
    /**
     * Built once per action from the same screen; every handler below reads the committee through
     * it after bindComite has filled it.
     */
    private QualificacaoComiteBind qualificacaoBind;
    private static final Logger logger = Logger.getLogger(SalvarQualificacaoComiteAction.class.getName());

    public SalvarQualificacaoComiteAction(TelaQualificacaoComite telaQualificacaoComite) {
        this.telaQualificacaoComite = telaQualificacaoComite;
        qualificacaoBind = new QualificacaoComiteBind(telaQualificacaoComite);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Fetched outside the try so the catch handlers can use it to look records up again.
        AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();
        try {

            // Copies the screen fields into the bind's committee, which is read just below.
            qualificacaoBind.bindComite();

            // A null idPessoa is the only case that goes to inserirPrestador; any committee that
            // already has an id goes to alterarPrestador.
            if (qualificacaoBind.getComiteFinanceiro().getIdPessoa() == null) {
                aplicacao.inserirPrestador(qualificacaoBind.getComiteFinanceiro());
            } else {
                aplicacao.alterarPrestador(qualificacaoBind.getComiteFinanceiro());
            }
            // Runs only when the write returned normally, since any exception jumps straight to a
            // catch and the menu stays as it was.
            sucessoComite();
            telaQualificacaoComite.getTelaPrincipal().getPnlMenu().enableMenu();
        } catch (PrestadorJaCadastradoException ex) {
            tratarDirecaoOrgaoJaCadastrado(ex, aplicacao);
        } catch (Sepel2RuntimeException ex) {
            tratarPilhaMensagensDirecaoPartidaria(ex);
        } catch (RepositorioException ex) {
            // Puts the stored version back on the screen before the error is shown, so the user
            // does not keep edits that failed to save.
            rollBackQualificacaoDiretorioPartidario(aplicacao);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoComite, null);
            logger.log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            rollBackQualificacaoDiretorioPartidario(aplicacao);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoComite, null);
            logger.log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            rollBackQualificacaoDiretorioPartidario(aplicacao);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoComite, null);
            logger.log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Confirms the save, then puts the bound committee into the session before the main window
     * title is refreshed.
     */
    private void sucessoComite() throws HeadlessException {
        JOptionPane.showMessageDialog(telaQualificacaoComite, "Dados gravados com sucesso.");
        PrestadorSession.setComiteFinanceiro(qualificacaoBind.getComiteFinanceiro());
        telaQualificacaoComite.getTelaPrincipal().configuraTituloComiteFinanceiro();
    }

    /**
     * Acts only for a committee that already has an id. It loads the stored record, puts it in the
     * session and then runs TelaQualificacaoComiteBind over the screen. A new, never-saved
     * committee leaves the screen untouched. Lookup failures are only logged, so the caller still
     * shows its own error.
     */
    private void rollBackQualificacaoDiretorioPartidario(AplicacaoEntregaPrestacao aplicacao) {
        try {
            if (qualificacaoBind.getComiteFinanceiro().getIdPessoa() != null) {
                PessoaComiteFinanceiro comiteFinanceiroAnterior = (PessoaComiteFinanceiro) aplicacao.recuperarPorId(qualificacaoBind.getComiteFinanceiro().getIdPessoa());
                PrestadorSession.setComiteFinanceiro(comiteFinanceiroAnterior);
                new TelaQualificacaoComiteBind(telaQualificacaoComite).bindComite();
            }
        } catch (RepositorioException ex) {
            Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void tratarPilhaMensagensDirecaoPartidaria(Sepel2RuntimeException ex) throws HeadlessException {
        Object retorno = ex.getObjetoRetorno();
        if (retorno instanceof ResultadoValidacao) {
            ResultadoValidacao validacao = (ResultadoValidacao) retorno;
            if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
                // The two panels whose fields the error controller can mark.
                JPanel[] panel = {telaQualificacaoComite.getPnlEndereco(), telaQualificacaoComite.getPnlOrgao()};
                ControladorMensagensErro.execute(telaQualificacaoComite, panel, validacao.getMensagensCampoValidacaoList());
                ControladorMensagensConfirmativa.execute(telaQualificacaoComite,
                        validacao.getMensagensCampoValidacaoList(), qualificacaoBind.getComiteFinanceiro(), this);
                // Opens the dialogs only after execute has received the message list, the
                // committee and this action.
                ControladorMensagensConfirmativa.abrirDialogos();
            } else {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoComite, null);
            }
        }
        logger.log(Level.SEVERE, null, ex);
    }

    /**
     * Runs only when the exception carries the existing Prestador. If the user answers yes, the
     * full committee is loaded by that id and becomes the session's committee and prestador type,
     * and the screen, title and menu are refreshed. Answering no changes nothing.
     */
    private void tratarDirecaoOrgaoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao) throws HeadlessException {
        Object object = ex.getObjetoRetorno();
        Prestador prestador;
        if (object instanceof Prestador) {
            prestador = ((Prestador) object);

            PessoaComiteFinanceiro comiteFinanceiro;

            try {

                int resposta = JOptionPane.showConfirmDialog(null, "Comitê Financeiro já cadastrada - Deseja rever os lançamentos?", "Confirmação", JOptionPane.YES_NO_OPTION);
                if (resposta == JOptionPane.YES_OPTION) {
                    // If this lookup throws, the session is not touched, because the setters below
                    // never run.
                    comiteFinanceiro = (PessoaComiteFinanceiro) aplicacao.recuperarPorId(prestador.getIdPessoa());

                    PrestadorSession.setComiteFinanceiro(comiteFinanceiro);
                    // Records the prestador type together with the loaded committee.
                    PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);
                    TelaQualificacaoComiteBind telaQualificacaoBind = new TelaQualificacaoComiteBind(telaQualificacaoComite);
                    telaQualificacaoBind.bindComite();

                    telaQualificacaoComite.getTelaPrincipal().configuraTituloComiteFinanceiro();
                    telaQualificacaoComite.getTelaPrincipal().getPnlMenu().enableMenu();
                }

            } catch (RepositorioException ex1) {
                // Lookup errors are logged and shown. The user stays on the screen with the data
                // they entered.
                Logger.getLogger(SalvarQualificacaoComiteAction.class.getName()).log(Level.SEVERE, null, ex1);
                TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoComite, null);
            } catch (AplicacaoException ex1) {
                Logger.getLogger(SalvarQualificacaoComiteAction.class.getName()).log(Level.SEVERE, null, ex1);
                TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoComite, null);
            }
        }
    }
}
