/*
 * Opens the qualification screen that matches the provider type held in PrestadorSession and
 * replaces whatever the main window's content container showed. actionPerformed dispatches on that
 * type to one of three builders. Each builder creates the screen, fills it through its binder,
 * swaps it into the container and puts the focus on a first field. The two organisation paths
 * first load the state, municipal and national electoral-unit lists into the session. Repository
 * and application errors from any path end in an error dialog and a log entry.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.TelaQualificacaoComiteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class AbrirTelaQualificacaoAction implements ActionListener {

	/**
	 * Owner of the content container that every builder clears and refills, and the parent for the
	 * error dialog.
	 */
	private final TelaPrincipal telaPrincipal;

	public AbrirTelaQualificacaoAction(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public void actionPerformed(final ActionEvent e) {
		try {
			// getTipoPrestador is read again for each comparison. A type other than the three
			// listed opens nothing and shows no message.
			if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
				abrirQualificacaoCandidato();
			} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
				this.abrirQualificacaoComite();
			} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
				this.abrirQualificacaoDiretorioPartidario();
			}
		} catch (final RepositorioException | AplicacaoException e1) {
			JOptionPane.showMessageDialog(telaPrincipal, e1.toString(), "Erro", JOptionPane.ERROR_MESSAGE);
			
			PrestadorSession.getSpceLogger().errorLog(AbrirTelaQualificacaoAction.class, null, e1);
		}

	}

	private void abrirQualificacaoCandidato() throws RepositorioException, AplicacaoException {

		final TelaQualificacaoCandidato telaQualificacao = new TelaQualificacaoCandidato(this.telaPrincipal);
		final br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(
				telaQualificacao);
		telaQualificacaoBind.bindCandidato();
		telaQualificacao.setVisible(true);
		// removeAll followed by add at CENTER leaves the new screen as the container's only child.
		// updateUI then refreshes layout and painting after the swap.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		// Focus is requested only after the screen is in the container, because a component
		// outside a displayed hierarchy cannot take focus.
		telaQualificacao.getTxtNumeroCpfCandidato().grabFocus();

	}

	private void abrirQualificacaoDiretorioPartidario() throws RepositorioException {
		// The three unit lists are fetched for the session's party directory and stored in the
		// session before the screen and its binder are created, so they are already set when
		// bindOrgao runs.
		PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getDiretorioPartidario()));
		PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getDiretorioPartidario()));
		PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getDiretorioPartidario()));
		final TelaQualificacaoDirecaoPartidaria telaQualificacao = new TelaQualificacaoDirecaoPartidaria(telaPrincipal);
		// Written fully qualified because the simple name TelaQualificacaoBind is already imported
		// from the candidate binder package.
		final br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind telaQualificacaoBind = new br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind(
				telaQualificacao);
		telaQualificacaoBind.bindOrgao();
		telaQualificacao.setVisible(true);
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		telaQualificacao.getPnlOrgao().getTxtNumeroCnpj().grabFocus();
		telaQualificacao.getPnlOrgao().enableCampos(true);

	}

	private void abrirQualificacaoComite() throws RepositorioException {
		// Same preload as the directory path, but scoped to the session's finance committee.
		PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getComiteFinanceiro()));
		PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getComiteFinanceiro()));
		PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getComiteFinanceiro()));
		final TelaQualificacaoComite telaQualificacao = new TelaQualificacaoComite(telaPrincipal);
		final TelaQualificacaoComiteBind telaQualificacaoBind = new TelaQualificacaoComiteBind(telaQualificacao);
		telaQualificacaoBind.bindComite();
		telaQualificacao.setVisible(true);
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		telaQualificacao.getPnlOrgao().getCbxOrgao().grabFocus();
		telaQualificacao.getPnlOrgao().enableCampos(true);
		// The party combo stays locked for a committee. The UF combo opens only when the
		// committee's parent directory has national scope, so with a state or municipal parent,
		// liberar is false and the UF stays fixed.
		telaQualificacao.getPnlOrgao().getCbxPartido().setEnabled(false);
		final boolean liberar = PrestadorSession.getDiretorioPartidarioPaiComite().getCargoOrgao().getAbrangencia().equals(
				AbrangenciaCargoOrgao.NACIONAL);
		telaQualificacao.getPnlOrgao().getCbxUf().setEnabled(liberar);

	}
}
