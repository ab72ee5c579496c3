/*
 * Deletes the provider given at construction once the user confirms, then reports success and
 * closes the main screen. The close uses the organ or candidate close action depending on the
 * provider's subtype. Repository and application failures are shown over the main window and
 * logged, and leave the screen open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Ação: executada pelo evento associado com o botaão 'Excluir'.
 */
public class ExcluirQualificacaoAction implements ActionListener {

	/**
	 * Fixed at construction; its runtime subtype decides which close action runs after deletion.
	 */
	private Prestador prestador;
	private TelaPrincipal telaPrincipal;

    /**
     * Construtor.
     * @param telaPrincipal Tela principal (SPCE).
     * @param prestador Instancia de Prestador (Dominio)
     */
    public ExcluirQualificacaoAction(TelaPrincipal telaPrincipal, Prestador prestador) {
        this.prestador = prestador;
        this.telaPrincipal = telaPrincipal;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        try {
            // The confirmation has no parent component. It warns that deleting the provider
            // removes all data entered for it.
            int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclusão deste prestador de conta? \n" +
				"A exclusão deste excluirá todos os dados previamente digitados.", "Confirmação", JOptionPane.YES_NO_OPTION);
	    // Any answer other than Yes, including closing the dialog, skips the deletion entirely.
	    if (resposta == JOptionPane.YES_OPTION) {
		// If this call throws, neither the success message nor the close runs.
		PrestadorSession.getAplicacaoEntregaPrestacao().excluirPrestador(prestador);
		JOptionPane.showMessageDialog(null, "Dados excluídos com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
			
		// Party directories and financial committees share the organ close action. A provider of
		// any other subtype is deleted but no screen is closed.
		if (prestador instanceof PessoaDiretorioPartidario	|| prestador instanceof PessoaComiteFinanceiro) {
		    FecharTelaPrincipalOrgaoAction fecharTelaPrincipalOrgaoAction = new FecharTelaPrincipalOrgaoAction(telaPrincipal);
		    // The original event is passed on to the close action.
		    fecharTelaPrincipalOrgaoAction.actionPerformed(e);
		} else if (prestador instanceof PessoaCandidato) {
                    FecharTelaPrincipalCandidatoAction fecharTelaPrincipalCandidatoAction = new FecharTelaPrincipalCandidatoAction(telaPrincipal);
                    fecharTelaPrincipalCandidatoAction.actionPerformed(e);
                }
	    }
			
	} catch (RepositorioException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPrincipal, null);
            Logger.getLogger(ExcluirQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
	} catch (AplicacaoException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPrincipal, null);
            Logger.getLogger(ExcluirQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
	}
    }

}
