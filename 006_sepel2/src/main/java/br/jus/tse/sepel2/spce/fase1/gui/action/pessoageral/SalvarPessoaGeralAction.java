/*
 * Saves the person typed into the person screen, inserting or updating through the application
 * service. A click turns the screen into a Pessoa through a bind object, chooses insert or update
 * by the person's id, then shows a success message and clears the form. When the session's
 * prestador is a party directorate, it also refreshes the main window title.
 * Sepel2RuntimeException goes to a dedicated handler, while any other exception is shown and
 * logged; either way the success steps are skipped.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.PessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Classe utilizada para salvar uma pessoa geral.
 * 
 *
 */
public class SalvarPessoaGeralAction implements ActionListener {

    /**
     * Instancia da tela de pessoa geral.
     */
    private TelaPessoaGeral telaPessoaGeral;
    
    /**
     * Instancia da classe de bind de pessoa geral.
     */
    private PessoaGeralBind pessoaGeralBind;

    private static final Logger logger = Logger.getLogger(SalvarPessoaGeralAction.class.getName());
    
    /**
     * Construtor.
     * @param telaPessoaGeral instancia da tela de pessoa geral.
     */
    public SalvarPessoaGeralAction(TelaPessoaGeral telaPessoaGeral) {
        this.telaPessoaGeral = telaPessoaGeral;
        // The bind object is built once here and reused on every click, always reading from the
        // same screen.
        this.pessoaGeralBind = new PessoaGeralBind(telaPessoaGeral);
    }
    
    /**
     * Método utilizado para salvar uma pessoa geral.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Order matters: if binding or saving throws, sucesso never runs, so the form stays
            // filled for correction.
            Pessoa pessoa = pessoaGeralBind.bindPessoaGeral();
            salvarPessoa(pessoa);
            sucesso();
        }catch (Sepel2RuntimeException ex){
            // Handled apart from the general catch, passing the screen's current person and this
            // action so the handler has the context of the failed save.
            TratarSepel2Exception.tratar(telaPessoaGeral, null, telaPessoaGeral.getPessoa(), ex, this);
        }catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPessoaGeral, null);
            logger.log(Level.SEVERE, null, ex);
        }

    }

    private void sucesso() throws HeadlessException {
        JOptionPane.showMessageDialog(telaPessoaGeral, "Dados gravados com sucesso.", "Sucesso",
                JOptionPane.INFORMATION_MESSAGE);
        // The clear action ignores its event, so passing null is enough to reset the panel after
        // the user closes the dialog.
        new LimpaCamposAction(telaPessoaGeral).actionPerformed(null);
        // Calling equals on the constant means a null prestador type in the session simply skips
        // the title refresh.
        if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
            telaPessoaGeral.getTelaPrincipal().configuraTituloDirecaoPartidaria();
        }
    }

    private void salvarPessoa(Pessoa pessoa) throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        // The service is fetched on each save rather than kept in a field.
        AplicacaoPessoaGeral aplicacaoPessoa = (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(
                AplicacaoPessoaGeral.class);
        // A null id marks a person not yet stored, so it is inserted; any id, for example 5, sends
        // it to alterarPessoa instead.
        if(pessoa.getIdPessoa() == null){
            aplicacaoPessoa.inserirPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
        }else{
            aplicacaoPessoa.alterarPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
        }
    }

}
