/*
 * Handles the button that adds a PessoaConselho entry to the expense being edited on a
 * TelaListaPessoaConselho. It first checks that the parent expense screen has an expense with a
 * payee. It then binds the form into a new selected entry and carries over the confirmation keys
 * from the previous selection. Finally it adds the entry to the expense and refreshes the table
 * and the form. Validation failures carried by a Sepel2RuntimeException become either a plain
 * error message or confirmation dialogs that get this action as their listener.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.PessoaConselhoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaPessoaConselhoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class AdicionarPessoaConselhoAction implements ActionListener {
    
    private final TelaListaPessoaConselho  telaListaPessoaConselho;
    /**
     * Passed to PessoaConselhoBind.getInstance, so it picks which binder variant builds the entry
     * from the form.
     */
    private final boolean ehAdvogado;

    public AdicionarPessoaConselhoAction( TelaListaPessoaConselho tela, boolean ehAdvogado ) {
        telaListaPessoaConselho = tela;
        this.ehAdvogado = ehAdvogado;
    }
    
    @Override
    public void actionPerformed( ActionEvent e ) {
        // When the expense screen, its expense or the payee is null, the click does nothing and
        // shows no message.
        if ( validarDoador() ) {
            Pessoa favorecido = telaListaPessoaConselho.getTelaDespesas().getDespesa().getFavorecido();
            JPanel tela = telaListaPessoaConselho.getTelaDespesas();
            // Only a PessoaJuridica payee may receive entries. Any other payee type throws from
            // the else branch, which sits outside this try, so the exception reaches whoever
            // called actionPerformed.
            if ( favorecido instanceof PessoaJuridica  ) {
                try {
                    // Starts empty, so a first addition with nothing selected copies no
                    // confirmations.
                    Map<String, Boolean> confirmacoes = new HashMap<>();
                    if ( telaListaPessoaConselho.getPessoaConselhoSelecionada() != null ) {
                        confirmacoes = telaListaPessoaConselho.getPessoaConselhoSelecionada().getConfirmacoes();
                    }
                    // The binder result replaces the selection, so the old confirmations must be
                    // read before this line. A null result skips both the copy and the addition
                    // below.
                    telaListaPessoaConselho.setPessoaConselhoSelecionada(PessoaConselhoBind.getInstance(ehAdvogado).bind(telaListaPessoaConselho));
                    if ( confirmacoes != null ) {
                        // Only the keys are copied and the Boolean values are never read, so a
                        // previous map {"X"=false} still adds confirmation "X" to the new entry.
                        for ( Map.Entry<String, Boolean> entry : confirmacoes.entrySet() ) {
                            String key = entry.getKey();
                            if ( telaListaPessoaConselho.getPessoaConselhoSelecionada() != null ) {
                                telaListaPessoaConselho.getPessoaConselhoSelecionada().adicionarConfirmacao(key);
                            }
                         }
                    }
                    // The entry is added to the expense, and the table is reloaded from the
                    // expense's full list. The form is then cleared and the screen refreshed.
                    if ( telaListaPessoaConselho.getPessoaConselhoSelecionada() != null ) {
                        telaListaPessoaConselho.getDespesa().adicionarPessoaConselho(telaListaPessoaConselho.getPessoaConselhoSelecionada());                    
                        telaListaPessoaConselho.getTblPessoa().setDadosTabela(telaListaPessoaConselho.getDespesa().getPessoasConselho());
                        TelaPessoaConselhoBind.clear(telaListaPessoaConselho);
                        telaListaPessoaConselho.atualizarTela();
                    }
                } catch ( MaisDeUmaPessoaJaCadastradaException ex ) {
                    TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),  tela , null);
                    PrestadorSession.getSpceLogger().errorLog(TelaListaDoadorOriginario.class, null, ex);
                } catch ( PrestadorJaCadastradoException ex ) {
                    TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),  tela , null);
                    PrestadorSession.getSpceLogger().errorLog(TelaListaDoadorOriginario.class, null, ex);
                } catch ( Sepel2RuntimeException ex ) {
                    trataSepel2Exception( ex );
                } catch ( Exception ex ) {
                    TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),  tela , null);
                    PrestadorSession.getSpceLogger().errorLog(TelaListaDoadorOriginario.class, null, ex);
                }
            } else {
                throw new Sepel2RuntimeException("Não é permitido detalhamento para fornecedor do tipo pessoa física.");
            }
        }
        
    }
    
    private boolean validarDoador(){
        TelaDespesas telaDespesas = telaListaPessoaConselho.getTelaDespesas();
        
        return telaDespesas != null
                && telaDespesas.getDespesa() != null
                    && telaDespesas.getDespesa().getFavorecido() != null;
    }
    
    /**
     * Acts only when the exception carries a ResultadoValidacao. A non-null but empty list of
     * confirmative messages is shown as a plain error on the rateio panel. A null or non-empty
     * list is passed to ControladorMensagensConfirmativa with the current selection and this
     * action, and then the dialogs are opened.
     */
    private void trataSepel2Exception( Sepel2RuntimeException ex ) {
        if ( ex != null && ex.getObjetoRetorno() instanceof ResultadoValidacao ) {
            ResultadoValidacao validacao = (ResultadoValidacao) ex.getObjetoRetorno();
            if ( validacao.getMensagensCampoConfirmativas() != null
                    && validacao.getMensagensCampoConfirmativas().isEmpty() ) {
                TratarSepel2Exception.mostraMensagemErro( ex.getMessage(),  telaListaPessoaConselho.getPnlPessoaRateio() , null);
            } else {
                ControladorMensagensConfirmativa.execute(telaListaPessoaConselho.getPnlPessoaRateio(),
                        validacao.getMensagensCampoConfirmativas(),
                        telaListaPessoaConselho.getPessoaConselhoSelecionada(), this);
                ControladorMensagensConfirmativa.abrirDialogos();
            }
        }
    }

}
