/*
 * Handles the delete action of the qualification screens. Depending on context, it either removes
 * one vice/suplente row or deletes the whole prestador. When it deletes the prestador, it can also
 * remove the proof files and then closes the main window. actionPerformed chooses the path from
 * whether a TelaQualificacaoCandidato was supplied and which tab is selected. Both paths ask for
 * confirmation through JOptionPane before calling the application service from PrestadorSession,
 * and they report failures in a dialog and in the session logger.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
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

public class ExcluirQualificacaoAction implements ActionListener{

	private final Prestador prestador;
	
	private final TelaPrincipal telaPrincipal;
	/**
	 * Not final, and left null by the two-argument constructor; that null sends every click to the
	 * full prestador deletion.
	 */
	private TelaQualificacaoCandidato telaQualificacaoCandidato;
	
	public ExcluirQualificacaoAction(TelaPrincipal telaPrincipal, Prestador prestador) {
		this.prestador = prestador;
		this.telaPrincipal = telaPrincipal;
	}
	
	public ExcluirQualificacaoAction(TelaPrincipal telaPrincipal, TelaQualificacaoCandidato telaQualificacaoCandidato,
			Prestador prestador) {
		this.prestador = prestador;
		this.telaPrincipal = telaPrincipal;
		this.telaQualificacaoCandidato = telaQualificacaoCandidato;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(telaQualificacaoCandidato != null) {
			// Only tab index 2 deletes a single vice/suplente. With the qualification screen
			// present but any other tab selected, the click deletes the whole prestador, the same
			// as when no screen was given.
			if (telaQualificacaoCandidato.getAbasQualificacao().getSelectedIndex() == 2) {
				excluirViceSelecionado();
			}else {
				excluirTodaPrestacaoContas(e);
			}
		}else {
			excluirTodaPrestacaoContas(e);
		}

	}

	private void excluirViceSelecionado() {
		try {
			// A missing selection is reported by throwing, so the message reaches the user through
			// the Sepel2RuntimeException handler below and is also logged, and no confirm dialog
			// opens.
			if(telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada() == null ){
				throw new Sepel2RuntimeException("Favor selecionar um vice/suplente para a exclusão");
			}
			int resposta = JOptionPane.showConfirmDialog(telaQualificacaoCandidato,"Confirma a exclusão deste Vice ou Suplente? ", "Confirmação",JOptionPane.YES_NO_OPTION );
			// 0 is JOptionPane.YES_OPTION; answering No or closing the dialog leaves the data
			// untouched.
			if (resposta == 0){
				ViceSuplente viceSuplente = (ViceSuplente) telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada();
				PrestadorSession.getAplicacaoEntregaPrestacao().excluirViceSuplente(viceSuplente,prestador);
				// Refreshes the table by querying the service again for the vice/suplentes of the
				// session's current prestador, instead of removing the row locally.
				telaQualificacaoCandidato.getTblViceSuplentes().setDadosTabela(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarViceSuplentes(PrestadorSession.getPrestadorContaAtual()));
				// clear declares throws Exception. Anything it raises lands in the generic
				// handler, which shows the failure message even though the delete has already run.
				LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
				JOptionPane.showMessageDialog(telaQualificacaoCandidato,"Registro excluído com sucesso.");
			}
		} catch (Sepel2RuntimeException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPrincipal, null);
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, ex);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(telaPrincipal,"Erro ao excluir vice.");
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, ex);
		} 
	}

	/**
	 * Runs three dialogs in order: confirm the deletion, show a success notice, then ask
	 * separately about proof files. The records are deleted before the files question, so
	 * answering No there keeps the files on disk while the data is already gone.
	 */
	private void excluirTodaPrestacaoContas(ActionEvent e) throws HeadlessException {
		try {
			int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclusão deste prestador de conta? \nA exclusão deste excluirá todos os dados previamente digitados." ,"Confirmação", JOptionPane.YES_NO_OPTION );
			if(resposta == 0){
				PrestadorSession.getAplicacaoEntregaPrestacao().excluirPrestador(prestador);
				
				String msg = "Dados excluídos com sucesso.";
				JOptionPane.showMessageDialog(null, msg, "Informação", JOptionPane.INFORMATION_MESSAGE);

				int respostaComprovantes = JOptionPane.showConfirmDialog(null, "Confirma a exclusão de todos os arquivos comprovantes adicionados a esta prestação?" ,"Confirmação", JOptionPane.YES_NO_OPTION );
				if(respostaComprovantes == 0){
					//exclui do diretório do sistema de arquivos.
					try {
						GerenciadorArquivosComprovantes servicoComprovantes = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);
						servicoComprovantes.deletarDiretorioRaiz(prestador);
					} catch (ServicoNaoLocalizadoException e1) {
						// Wrapped in an unchecked RuntimeException that neither catch below
						// handles, so a missing file service propagates out of actionPerformed
						// after the records were deleted.
						throw new RuntimeException(e1);
					}
				}

				// The close action is chosen by the prestador's runtime type and receives the same
				// event. A prestador of none of these three types is deleted, but no window is
				// closed.
				if(prestador instanceof PessoaComiteFinanceiro){
					new FecharTelaPrincipalOrgaoAction(telaPrincipal,TipoPessoaEnum.COMITE_FINANCEIRO).actionPerformed(e);
				}

				else if(prestador instanceof PessoaDiretorioPartidario){
					new FecharTelaPrincipalOrgaoAction(telaPrincipal,TipoPessoaEnum.DIRETORIO_PARTIDARIO).actionPerformed(e);
				}
				
				else if(prestador instanceof PessoaCandidato){
					new FecharTelaPrincipalCandidatoAction(telaPrincipal).actionPerformed(e);
				}
				
			}

		} catch (Sepel2RuntimeException ex) {
			// telaQualificacaoCandidato is null here when the two-argument constructor was used;
			// this action itself is passed to the shared handler.
			TratarSepel2Exception.tratar(telaQualificacaoCandidato, null, prestador, ex, this);
		} catch (RepositorioException | AplicacaoException e1) {
			TratarSepel2Exception.mostraMensagemErro(e1.getMessage(), telaPrincipal, null);
			PrestadorSession.getSpceLogger().errorLog(ExcluirQualificacaoAction.class, null, e1);
		}
	}

}
