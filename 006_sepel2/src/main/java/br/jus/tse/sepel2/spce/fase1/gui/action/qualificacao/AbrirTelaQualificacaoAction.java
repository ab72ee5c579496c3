/*
 * Opens the qualification screen that matches the type of the current provider held in
 * PrestadorSession, and does nothing if that type matches none of the three handled kinds. Each
 * branch first loads the state, municipal and national UE lists for the session's provider into
 * the session. It then builds and binds the screen, swaps it into the main window's container and
 * focuses the first field. A RepositorioException is shown in an error dialog over the main window
 * and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.TelaQualificacaoComiteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Ação: executada pelos eventos associados a tela de qualificação.
 */
public class AbrirTelaQualificacaoAction implements ActionListener {

	/**
	 * Main window whose container receives the new screen and which is the parent of the error
	 * dialog.
	 */
	private TelaPrincipal telaPrincipal;

	/**
	 * Construtor.
	 * @param telaPrincipal Tela principal (SPCE).
	 */
    public AbrirTelaQualificacaoAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

   /* (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
    public void actionPerformed(java.awt.event.ActionEvent e) {
    	try {
    		// The type is compared with equals called on the enum constant, so a null provider
    		// type falls through every branch without throwing.
    		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())){
    			abrirQualificacaoCandidato();
    		}else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())){
    			abrirQualificacaoComite();
    		}else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
    			abrirQualificacaoDiretorioPartidario();
    		}
        } catch (RepositorioException ex) {
        	// The whole exception text, not only its message, is shown before being logged at
        	// SEVERE.
        	JOptionPane.showMessageDialog(telaPrincipal, ex.toString(),"Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(AbrirTelaQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Abre a tela de qualificacao para Candidato.
     * @throws RepositorioException
     */
    private void abrirQualificacaoCandidato() throws RepositorioException{
    	// The lists are stored in the session before the screen is built and bound. Because
    	// loading runs before the container is cleared, a repository failure here leaves the
    	// previous screen on display.
    	PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getCandidato()));
		PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getCandidato()));
		PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getCandidato()));
    	TelaQualificacaoCandidato telaQualificacao = new TelaQualificacaoCandidato(telaPrincipal);
        // Binding runs on the fully built screen before it is added to the main window.
        TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(telaQualificacao);
        telaQualificacaoBind.bindCandidato();
        telaQualificacao.setVisible(true);
        // Any screen already shown is discarded, so only one screen occupies the container at a
        // time. The add at CENTER relies on the container using BorderLayout.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
        // Refreshes the container after its children were replaced.
        telaPrincipal.getConteinerTela().updateUI();
        // Focus is requested only after the screen is in the window's hierarchy, because a focus
        // request on a component that is not displayed has no effect.
        telaQualificacao.getTxtNomeCandidato().grabFocus();
    }
    
    /**
     * Abre a tela de qualificacao para Diretório Partidário
     * @throws RepositorioException
     */
    private void abrirQualificacaoDiretorioPartidario() throws RepositorioException{
    	PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getDiretorioPartidario()));
    	PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getDiretorioPartidario()));
    	PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getDiretorioPartidario()));
    	TelaQualificacaoDirecaoPartidaria telaQualificacao = new TelaQualificacaoDirecaoPartidaria(telaPrincipal);
    	// The fully qualified name is needed because the candidate-package class of the same
    	// simple name is already imported.
    	br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind telaQualificacaoBind = new br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind(telaQualificacao);
        telaQualificacaoBind.bindOrgao();
        telaQualificacao.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
        // For party directories the first field to receive focus is the organ combo box inside the
        // organ panel.
        telaQualificacao.getPnlOrgao().getCbxOrgao().grabFocus();
    }
    
    /**
     * Abre a tela de qualificacao para Comite Financeiro
     * @throws RepositorioException
     */
    private void abrirQualificacaoComite() throws RepositorioException{
    	// The committee uses the same sequence as the candidate case: UE lists from the session's
    	// committee, then build, bind, swap and focus.
    	PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getComiteFinanceiro()));
    	PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getComiteFinanceiro()));
    	PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getComiteFinanceiro()));
    	TelaQualificacaoComite telaQualificacao = new TelaQualificacaoComite(telaPrincipal);
    	TelaQualificacaoComiteBind telaQualificacaoBind = new TelaQualificacaoComiteBind(telaQualificacao);
        telaQualificacaoBind.bindComite();
        telaQualificacao.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
        telaQualificacao.getPnlOrgao().getCbxOrgao().grabFocus();
    }

}
