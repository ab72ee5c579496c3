/*
 * Switches the session to candidate mode and opens the candidate list screen. It is built from
 * either the module selection screen or the main screen. When triggered, it records CANDIDATO as
 * the session's provider type, closes whichever of the two screens it holds, and opens a fresh
 * TelaListaCandidato.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação selecionar modulo Candidato
 */
public class SelecionarModuloCandidatoAction implements ActionListener {

	/**
	 * Only one of these two fields is set, depending on which constructor was used; the other
	 * stays null.
	 */
	private TelaSelecionarModulo telaSelecionarModulo;
	private TelaPrincipal telaPrincipal;

	/**
	 * Construtor da Classe
	 * 
	 * @param telaSelecionarModulo
	 */
	public SelecionarModuloCandidatoAction(TelaSelecionarModulo telaSelecionarModulo) {
		super();
		this.telaSelecionarModulo = telaSelecionarModulo;
	}
	
	public SelecionarModuloCandidatoAction(TelaPrincipal telaPrincipal) {
		super();
		this.telaPrincipal = telaPrincipal;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// Seta tipo prestador
		PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
		
		// Fecha tela selecionar modulo
		if (this.telaSelecionarModulo!=null) {
			// The selection screen is checked first, so if both fields were somehow set only it
			// would be disposed.
			this.telaSelecionarModulo.dispose();
		} else if (this.telaPrincipal!=null) {
			this.telaPrincipal.dispose();
		}

		// Abre a tela do modulo 
		TelaListaCandidato telaListaCandidato = new TelaListaCandidato();
		// A new list screen is created on every call; no earlier instance is reused.
		telaListaCandidato.setVisible(true);
		
	}

}
