/*
 * Closes the main screen and clears the session's current directorate and committee. It then
 * returns to the list screen for the prestador type given at construction: the directorate list
 * for DIRETORIO_PARTIDARIO, or the committee list for COMITE_FINANCEIRO.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @category ActionListener
 */
public class FecharTelaPrincipalOrgaoAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;
	private final TipoPessoaEnum tipoPessoaEnum;

	public FecharTelaPrincipalOrgaoAction(TelaPrincipal telaPrincipal, TipoPessoaEnum tipoPessoaEnum) {
		this.telaPrincipal = telaPrincipal;
		this.tipoPessoaEnum = tipoPessoaEnum;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// With a null main screen the action does nothing and the session is untouched. Any other
		// prestador type closes the screen and clears the session but opens no window.
		if (telaPrincipal != null) {
			telaPrincipal.dispose();
			PrestadorSession.setDiretorioPartidario(null);
			PrestadorSession.setComiteFinanceiro(null);
			if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
				// Only the directorate path also clears the comitê's parent directorate; the
				// committee path keeps it in session.
				PrestadorSession.setDiretorioPartidarioPaiComite(null);
				TelaListaDirecaoPartidaria telaListaOrgao = new TelaListaDirecaoPartidaria();
				telaListaOrgao.setVisible(true);
			} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
				TelaListaComiteFinanceiro telaListaOrgao = new TelaListaComiteFinanceiro();
				telaListaOrgao.setVisible(true);
			}
		}

	}


}
