/*
 * Saves the member entered on the representatives screen. The click binds the screen into a
 * Membro, then inserts it when it has no id or updates it otherwise, in both cases for the
 * session's current prestador. After saving it confirms, refreshes the session and the main window
 * title for the prestador type, and decides whether to keep the screen open for adding proofs or
 * clear it. Domain exceptions go to the shared handler; all others are shown and logged.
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
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Acão responsável por salvar as informações do membro.
 * 
 */
public class SalvarRepresentanteAction implements ActionListener {

    private final TelaRepresentantes telaRepresentante;
    /**
     * One bind helper is built in the constructor over the same screen and reused for every save.
     */
    private final RepresentanteBind administradorFinanceiroBind;

    public SalvarRepresentanteAction(final TelaRepresentantes telaRepresentante) {
        this.telaRepresentante = telaRepresentante;
        administradorFinanceiroBind = new RepresentanteBind(telaRepresentante);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        try {

            // Bind, save and success run in order inside one try, so a failure in any step stops
            // the later ones; a failure after salvarMembro leaves the member already stored.
            final Membro admFinanceiro = administradorFinanceiroBind.bindAdministradorFinanceiro();
            salvarMembro(admFinanceiro);
            sucesso(admFinanceiro);

        } catch (final Sepel2RuntimeException ex) {
            // The handler gets the screen's current member rather than the freshly bound one,
            // which is out of scope in this catch.
            TratarSepel2Exception.tratar(telaRepresentante, null, telaRepresentante.getAdmFinanceiro(), ex, this);
        } catch (final Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaRepresentante, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarRepresentanteAction.class, null, ex);
        }

    }

    /**
     * The confirmation is modal, so the session and title refresh run only after the user
     * dismisses it.
     */
    private void sucesso(final Membro admFinanceiro) throws HeadlessException, RepositorioException, AplicacaoException {
        JOptionPane.showMessageDialog(telaRepresentante, "Dados gravados com sucesso.", "Sucesso",
                JOptionPane.INFORMATION_MESSAGE);
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            telaRepresentante.getTelaPrincipal().configuraTituloDirecaoPartidaria();
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            // For a finance committee, the session copy is replaced by a fresh read by id, and its
            // party directory is then set again from the session's parent directory so that the
            // reloaded object carries that link.
            PrestadorSession.setComiteFinanceiro(
                    (PessoaComiteFinanceiro) PrestadorSession.getAplicacaoEntregaPrestacao()
                            .recuperarPrestadorPorId(PrestadorSession.getComiteFinanceiro().getIdPessoa()));
            PrestadorSession.getComiteFinanceiro()
                    .setPessoaDiretorioPartidario(PrestadorSession.getDiretorioPartidarioPaiComite());
            telaRepresentante.getTelaPrincipal().configuraTituloComiteFinanceiro();
        }

        perguntaComprovante(admFinanceiro);
    }

    /**
     * Configura o botão de adicionar comprovante e limpa os campos quando a
     * tela não precisa ser mantida para a inclusão de comprovantes.
     * 
     * @param admFinanceiro membro recém gravado
     */
    private void perguntaComprovante(final Membro admFinanceiro) {
        // Only functions that can generate proofs may keep the screen open; every other function
        // clears it at once.
        if (admFinanceiro.getFuncao().isValidoGerarComprovantes()) {

            // The button is configured before any clearing, and the returned config decides
            // whether the fields stay for adding a proof.
            final BotaoAdicionarComprovanteConfig configComprovante = telaRepresentante.configurarBotaoAddComprovante();

            if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
                // A null event is fine here because LimpaCamposAction never reads its event.
                new LimpaCamposAction(telaRepresentante).actionPerformed(null);
            }

        } else {
            new LimpaCamposAction(telaRepresentante).actionPerformed(null);
        }
    }

    private void salvarMembro(final Membro admFinanceiro)
            throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        final AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance()
                .getServico(AplicacaoMembro.class);
        // The id decides between insert and update, and both calls are tied to the session's
        // current prestador.
        if (admFinanceiro.getIdMembro() == null) {
            aplicacaoMembro.inserir(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoMembro.alterar(admFinanceiro, PrestadorSession.getPrestadorContaAtual());
        }
    }
}
