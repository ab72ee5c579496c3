/*
 * Deletes the representative shown in the form after a yes or no confirmation. On success, it
 * clears the form and its address panel, drops the bound member, and refreshes the main window
 * title for the current kind of filer. Failures show the exception message and are logged, and in
 * that case the form is left untouched.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirRepresentanteAction implements ActionListener {

    private final TelaRepresentantes telaAdmFinanceiro;

    public ExcluirRepresentanteAction(TelaRepresentantes telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int resposta = JOptionPane.showConfirmDialog(telaAdmFinanceiro, "Confirma a exclusão deste registro?", "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            try {

                // The service is looked up on each run and not cached; a lookup failure lands in
                // the second catch.
                AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance()
                        .getServico(AplicacaoMembro.class);

                // The member comes from the form and the owner is the session's current filer;
                // both are read at click time.
                aplicacaoMembro.excluir(telaAdmFinanceiro.getAdmFinanceiro(), PrestadorSession.getPrestadorContaAtual());

                // The form and its address panel are cleared separately, so the generic clear is
                // needed for both containers.
                LimpaCamposUtil.limpaCampos(telaAdmFinanceiro);
                LimpaCamposUtil.limpaCampos(telaAdmFinanceiro.getPnlEndereco());
                // Dropping the bound member means the next save from this form is treated as an
                // insert.
                telaAdmFinanceiro.setAdmFinanceiro(null);
                telaAdmFinanceiro.getTxtNome().grabFocus();

                // The title is refreshed only for DIRETORIO_PARTIDARIO and COMITE_FINANCEIRO
                // filers; for other types it is left as it is.
                if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
                    telaAdmFinanceiro.getTelaPrincipal().configuraTituloDirecaoPartidaria();
                } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
                    telaAdmFinanceiro.getTelaPrincipal().configuraTituloComiteFinanceiro();
                }

                JOptionPane.showMessageDialog(telaAdmFinanceiro, "Registro excluído com sucesso.");

            } catch (RepositorioException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAdmFinanceiro, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirRepresentanteAction.class, null, ex);
            } catch (ServicoNaoLocalizadoException | HeadlessException ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAdmFinanceiro, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirRepresentanteAction.class, null, ex);
            }

        } else {
            telaAdmFinanceiro.getTxtNumeroCpf().grabFocus();
        }
    }
}
