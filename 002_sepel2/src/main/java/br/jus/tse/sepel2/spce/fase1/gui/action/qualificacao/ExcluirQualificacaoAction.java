/*
 * Deletes either one vice or substitute of a candidate or the whole provider's accounts.
 * actionPerformed removes only the selected vice or substitute when the action was built with the
 * candidate qualification screen and its third tab (index 2) is selected. In every other case it
 * removes the whole provider. Both paths ask for a yes/no confirmation and act only on YES. The
 * whole-provider path then closes the main screen through the close action matching the provider's
 * concrete type.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirQualificacaoAction implements ActionListener {

	private final Prestador prestador;
	private final TelaPrincipal telaPrincipal;
	/**
	 * Set only by the three-argument constructor. While it is null, the vice/substitute path
	 * cannot run.
	 */
	private TelaQualificacaoCandidato telaQualificacaoCandidato;

	public ExcluirQualificacaoAction(final TelaPrincipal telaPrincipal, final Prestador prestador) {
		this.prestador = prestador;
		this.telaPrincipal = telaPrincipal;
	}

	public ExcluirQualificacaoAction(final TelaPrincipal telaPrincipal, final TelaQualificacaoCandidato telaQualificacao, final Prestador prestador) {
		this.prestador = prestador;
		this.telaPrincipal = telaPrincipal;
		this.telaQualificacaoCandidato = telaQualificacao;
	}

	public void actionPerformed(final ActionEvent e) {
		if (this.telaQualificacaoCandidato != null) {
			// Index 2 is the third tab of getAbasQualificacao. With the candidate screen on any
			// other tab, the same action deletes the whole provider.
			if (this.telaQualificacaoCandidato.getAbasQualificacao().getSelectedIndex() == 2) {
				this.excluirViceSelecionado();
			} else {
				this.excluirTodaPrestacaoContas(e);
			}
		} else {
			this.excluirTodaPrestacaoContas(e);
		}
	}

	private void excluirViceSelecionado() {
		try {
			// A missing selection becomes a Sepel2RuntimeException, so it reaches the first catch
			// and its own message is shown instead of the generic vice error.
			if (this.telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada() == null) {
				throw new Sepel2RuntimeException("Favor selecionar um vice/suplente para a exclusão");
			}

			final int resposta = JOptionPane.showConfirmDialog(this.telaQualificacaoCandidato, "Confirma a exclusão deste Vice ou Suplente? ", "Confirmação",
					JOptionPane.YES_NO_OPTION);
			if (resposta == JOptionPane.YES_OPTION) {
				final ViceSuplente viceSuplente = (ViceSuplente) this.telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada();

				PrestadorSession.getAplicacaoEntregaPrestacao().excluirViceSuplente(viceSuplente, this.prestador);

				// After the deletion the table is reloaded from the service for the session's
				// current provider rather than edited in place.
				this.telaQualificacaoCandidato.getTblViceSuplentes().setDadosTabela(
						PrestadorSession.getAplicacaoEntregaPrestacao().recuperarViceSuplentes(PrestadorSession.getPrestadorContaAtual()));

				// clear declares throws Exception. A failure there reaches the generic catch below
				// even though the vice was already deleted and the table reloaded.
				LimparPnlViceSuplenteAction.clear(this.telaQualificacaoCandidato);
				JOptionPane.showMessageDialog(this.telaQualificacaoCandidato, "Registro excluído com sucesso.");
			}
		} catch (final Sepel2RuntimeException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaPrincipal, null);
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, ex);
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(this.telaPrincipal, "Erro ao excluir vice.");
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, ex);
		}

	}

	private void excluirTodaPrestacaoContas(final ActionEvent e) throws HeadlessException {
		try {
			// The dialog has a null parent, so it is not tied to the main window.
			final int resposta = JOptionPane.showConfirmDialog(null,
					"Confirma a exclusão deste prestador de conta? \nA exclusão deste excluirá todos os dados previamente digitados.", "Confirmação",
					JOptionPane.YES_NO_OPTION);
			if (resposta == JOptionPane.YES_OPTION) {
				PrestadorSession.getAplicacaoEntregaPrestacao().excluirPrestador(this.prestador);

				JOptionPane.showMessageDialog(null, "Dados excluídos com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
				// The close action is picked by concrete type. Committee and directory share the
				// organisation close action, each with its own type enum, and a candidate uses its
				// own action. For any other Prestador subtype, no close action runs.
				if (this.prestador instanceof PessoaComiteFinanceiro) {
					new FecharTelaPrincipalOrgaoAction(this.telaPrincipal, TipoPessoaEnum.COMITE_FINANCEIRO).actionPerformed(e);

				} else if (this.prestador instanceof PessoaDiretorioPartidario) {
					new FecharTelaPrincipalOrgaoAction(this.telaPrincipal, TipoPessoaEnum.DIRETORIO_PARTIDARIO).actionPerformed(e);
				} else if (this.prestador instanceof PessoaCandidato) {
					new FecharTelaPrincipalCandidatoAction(this.telaPrincipal).actionPerformed(e);
				}
			}
		} catch (final Sepel2RuntimeException ex) {
			// telaQualificacaoCandidato is null here when the two-argument constructor was used,
			// and it is passed on as is together with this action.
			TratarSepel2Exception.tratar(this.telaQualificacaoCandidato, null, this.prestador, ex, this);
		} catch (final RepositorioException | AplicacaoException e1) {
			TratarSepel2Exception.mostraMensagemErro(e1.getMessage(), this.telaPrincipal, null);
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, e1);
		}
	}
}
