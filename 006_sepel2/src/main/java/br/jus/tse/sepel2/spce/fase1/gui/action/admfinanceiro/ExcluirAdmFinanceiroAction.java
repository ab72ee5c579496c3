/*
 * Deletes the administrator shown on the screen after a yes/no confirmation, using the member
 * application service obtained from the service locator. On success it clears the screen and its
 * address panel and drops the screen's record. It also refreshes the main window title for party
 * directorate or finance committee providers, then confirms to the user. Any exception goes to an
 * error dialog and the log, and the screen is left as it was.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.ExcluirRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirAdmFinanceiroAction implements ActionListener {

    private TelaAdmFinanceiro telaAdmFinanceiro;

    private static final Logger logger = Logger.getLogger(ExcluirAdmFinanceiroAction.class.getName());

    public ExcluirAdmFinanceiroAction(TelaAdmFinanceiro telaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    public void actionPerformed(ActionEvent e) {

        //Confirma a exclusão do registro
        int resposta = JOptionPane.showConfirmDialog(this.telaAdmFinanceiro,
                "Confirma a exclusão deste registro?", "Confirmação", JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION. Both No and closing the dialog (CLOSED_OPTION, -1) take the
        // else branch.
        if(resposta == 0){
            //Sim: exclui o registro
            try {

                AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoMembro.class);
                
                // The current provider comes from the session. The receipt type comes from a fresh
                // ExcluirRepresentanteAction on the same screen, built only to read
                // getTipoComprovante.
                aplicacaoMembro.excluir(this.telaAdmFinanceiro.getAdmFinanceiro(),
                    PrestadorSession.getPrestadorContaAtual(), new ExcluirRepresentanteAction(this.telaAdmFinanceiro).getTipoComprovante());

                //Limpar Tela
                LimpaCamposUtil.limpaCampos(this.telaAdmFinanceiro);
                // Runs only after excluir returns normally; an exception skips to the catch
                // blocks, so the fields and the record stay in place. The address panel needs its
                // own clearing call.
                LimpaCamposUtil.limpaCampos(this.telaAdmFinanceiro.getPnlEndereco());

                this.telaAdmFinanceiro.setAdmFinanceiro(null);

                this.telaAdmFinanceiro.getTxtNome().grabFocus();
                
                // Providers of any other type keep their current title.
                if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
                    this.telaAdmFinanceiro.getTelaPrincipal().configuraTituloDirecaoPartidaria();
                }else if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())){
                    this.telaAdmFinanceiro.getTelaPrincipal().configuraTituloComiteFinanceiro();
                }

                //Exibe Mensagem Sucesso
                JOptionPane.showMessageDialog(this.telaAdmFinanceiro, "Registro excluído com sucesso.");

            } catch (RepositorioException ex) {
                // RepositorioException and every other Exception are handled the same way. The
                // message goes to an error dialog owned by the screen, and the full stack trace is
                // logged at SEVERE.
                TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),
                                                            this.telaAdmFinanceiro, null  );
                logger.log(Level.SEVERE, null, ex);

            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),
                                                            this.telaAdmFinanceiro, null  );
                logger.log(Level.SEVERE, null, ex);
            }
        }else{
            //Não: volta o foco para o campo CPF
            this.telaAdmFinanceiro.getTxtNumeroCpf().grabFocus();
        }

    }
}
