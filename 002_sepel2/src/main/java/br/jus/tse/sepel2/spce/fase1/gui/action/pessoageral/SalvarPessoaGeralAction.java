/*
 * Saves the person typed into the person screen. On each event PessoaGeralBind turns the form into
 * a Pessoa, which is stored on the screen and then inserted or updated through the person
 * application service, depending on whether it already has an id. After a successful save a
 * message is shown and the form is cleared and reset. When the action was built with a person
 * list, the saved person is also passed to SelecionarPessoaGeralAction to fill the list's number
 * field, and the popup and list are closed. Sepel2RuntimeException goes to
 * TratarSepel2Exception.tratar; any other exception is shown and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.PessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action de salvar pessoa geral.
 * 
 */
public class SalvarPessoaGeralAction implements ActionListener {

    private final TelaPessoaGeral telaPessoaGeral;
    /**
     * Built once in the constructor from the same screen and reused for every save.
     */
    private final PessoaGeralBind pessoaGeralBind;
    /**
     * Null when the one-argument constructor is used, which skips the list hand-off after a save.
     */
    private TelaListaPessoaGeral telaListaPessoaGeral;

    /**
     * Construtor
     * 
     * @param telaPessoaGeral
     *            tela Pessoa Geral
     */
    public SalvarPessoaGeralAction(TelaPessoaGeral telaPessoaGeral) {
        super();
        this.telaPessoaGeral = telaPessoaGeral;
        pessoaGeralBind = new PessoaGeralBind(telaPessoaGeral);
    }

    /**
     * Construtor
     * 
     * @param telaPessoaGeral
     *            tela Pessoa Geral
     * @param telaListaPessoaGeral
     *            tela Lista Pessoa Geral
     */
    public SalvarPessoaGeralAction(TelaPessoaGeral telaPessoaGeral, TelaListaPessoaGeral telaListaPessoaGeral) {
        this(telaPessoaGeral);
        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    /*
     * Para salvar a Pessoa, o tipo deve ser selecionado. 
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            Pessoa pessoa = pessoaGeralBind.bindPessoaGeral();
            // The person is stored on the screen before saving, so the Sepel2RuntimeException
            // handler below can pass this attempt's person, possibly null, through
            // telaPessoaGeral.getPessoa().
            telaPessoaGeral.setPessoa(pessoa);
            salvarPessoa(pessoa);
            // Reached only when salvarPessoa returns without throwing, so the form is cleared only
            // after a successful save.
            sucesso();

            if (telaListaPessoaGeral != null) {
                SelecionarPessoaGeralAction selecionarPessoaGeralAction =
                        new SelecionarPessoaGeralAction(telaPessoaGeral, telaListaPessoaGeral);

                // pessoa is never null here, because salvarPessoa throws for null; it takes the
                // place of a table row in the selection step.
                selecionarPessoaGeralAction.configurarPessoaSelecionada(pessoa);
                telaPessoaGeral.getPopupTelaPessoaGeral().dispose();
                telaListaPessoaGeral.dispose();
            }

        } catch (Sepel2RuntimeException ex) {
            // Includes the exception salvarPessoa throws when no person type was chosen; this
            // action itself is passed to tratar.
            TratarSepel2Exception.tratar(telaPessoaGeral, null, telaPessoaGeral.getPessoa(), ex, this);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPessoaGeral, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarPessoaGeralAction.class, null, ex);
        }
    }

	/**
	 * Shows the success dialog and then runs LimpaCamposAction with a null event, which it never
	 * reads, to disable the delete button and empty the person panel. The main window's party
	 * directorate title is refreshed only when the session's provider type is DIRETORIO_PARTIDARIO
	 * and the screen has a main window. The person type combo is reset last.
	 */
	private void sucesso() throws HeadlessException {
		JOptionPane.showMessageDialog(telaPessoaGeral, "Dados gravados com sucesso.", "Sucesso",
        		JOptionPane.INFORMATION_MESSAGE);

        new LimpaCamposAction(telaPessoaGeral).actionPerformed(null);
        
        if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())
                && telaPessoaGeral.getTelaPrincipal() != null) {
            //atualiza o título da direção partidária
            telaPessoaGeral.getTelaPrincipal().configuraTituloDirecaoPartidaria();
        }
        
        //resetando o combo box
        telaPessoaGeral.configurarCbxTipoPessoa();
	}

    /**
     * A null person from the bind means no type was selected, so it throws Sepel2RuntimeException
     * asking for one. A null idPessoa marks a new record and goes to inserirPessoa; any id goes to
     * alterarPessoa, both with the current account holder from PrestadorSession.
     */
    private void salvarPessoa(Pessoa pessoa) throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        if(pessoa == null) {
            throw new Sepel2RuntimeException("Selecione um tipo pessoa!", null);
        }
        
        AplicacaoPessoaGeral aplicacaoPessoa =
                (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoPessoaGeral.class);

        if (pessoa.getIdPessoa() == null) {
            aplicacaoPessoa.inserirPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoPessoa.alterarPessoa(pessoa, PrestadorSession.getPrestadorContaAtual());
        }
    }

}
