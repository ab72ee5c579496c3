/*
 * Returns from the committee list to the parent directorate's main window. It closes the list and
 * reads the parent directorate saved in PrestadorSession, which
 * SelecionarModuloComiteFinanceiroAction stores when the committee module is entered. That
 * directorate and its cargo become current again, the holder type goes back to directorate, and
 * the committee and candidate are cleared before a main window with the directorate title opens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action para permitir o retorno à tela de Menu
 * 
 */
public class FecharTelaListaComiteFinanceiroAction implements ActionListener {

	/**
	 * List window closed on return.
	 */
	private final TelaListaComiteFinanceiro telaListaComiteFinanceiro;
	
	public FecharTelaListaComiteFinanceiroAction(TelaListaComiteFinanceiro telaListaDirecaoPartidaria) {
		this.telaListaComiteFinanceiro = telaListaDirecaoPartidaria;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		telaListaComiteFinanceiro.dispose();
                // Precondition: the parent directorate must already be in the session, or the
                // getCargoOrgao call below throws NullPointerException.
                PessoaDiretorioPartidario diretorioPartidario = PrestadorSession.getDiretorioPartidarioPaiComite();
                PrestadorSession.setDiretorioPartidario(diretorioPartidario);
                PrestadorSession.setCargoOrgao(diretorioPartidario.getCargoOrgao());

		// Clearing the committee and candidate leaves the directorate as the only active context.
		PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
                PrestadorSession.setComiteFinanceiro(null);
		PrestadorSession.setCandidato(null);
		
		TelaPrincipal telaPrincipal =  new TelaPrincipal();
                // The title is set before the window is shown, so it opens with the directorate
                // heading.
                telaPrincipal.configuraTituloDirecaoPartidaria();
                telaPrincipal.setVisible(true);
	}

}
