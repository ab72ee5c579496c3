/*
 * Opens the accounts of the directorio selected in the list window. It creates that prestador's
 * folder structure for receipt files and then records the directorio as the current prestador in
 * PrestadorSession. Finally it opens the main window and closes the list.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SelecionarDirecaoPartidariaAction implements ActionListener {

	private final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;

	public SelecionarDirecaoPartidariaAction(
			final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria) {
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// getLinhaSelecionada returns null when no row is selected; that case is handled by the
		// else branch, which only shows a message.
		PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) this.telaListaDirecaoPartidaria.getTblDirecaoPartidaria().getLinhaSelecionada();
		if (diretorioPartidario != null) {
			try {
				//Cria a estrutura de diretórios para cada diretório partidário
				GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) 
						ServiceLocatorSingleton.getInstance().getServico(
								GerenciadorArquivosComprovantes.class);
				// Runs before any session write, so a ServicoNaoLocalizadoException raised here or
				// during the service lookup leaves the session unchanged and the list window open.
				geradorArquivo.criarEstruturaPorPrestador(diretorioPartidario);
			
				//seta a sessão com informação do diretório partidário
				PrestadorSession.setDiretorioPartidario(diretorioPartidario);
				PrestadorSession.setCargoOrgao(diretorioPartidario.getCargoOrgao());

				PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
				// Clears the comite and candidato so the session does not keep a prestador from an
				// earlier selection alongside this directorio.
				PrestadorSession.setComiteFinanceiro(null);
				PrestadorSession.setCandidato(null);

				// Abre a tela principal
				TelaPrincipal telaPrincipal = new TelaPrincipal();
				// The new window's menu panel is stored in the session before the window is titled
				// and shown.
				PrestadorSession.setPnlMenu(telaPrincipal.getPnlMenu());
				telaPrincipal.configuraTituloDirecaoPartidaria();
				telaPrincipal.setVisible(true);

				// Fecha a tela de pesquisa de Direção Partidaria
				telaListaDirecaoPartidaria.dispose();
				
			} catch (ServicoNaoLocalizadoException ex) {
				// The error is logged at SEVERE with a null message; the user is then told that
				// the receipt folder structure could not be created.
				Logger.getLogger(SelecionarDirecaoPartidariaAction.class.getName()).log(Level.SEVERE, null, ex);
				JOptionPane.showMessageDialog(this.telaListaDirecaoPartidaria, 
						"Erro ao criar a estrutura de diretórios pra os arquivos de comprovantes.");
			}

		} else {
			JOptionPane.showMessageDialog(this.telaListaDirecaoPartidaria,
					"Selecione uma Direção Partidária para abrir a prestação de contas.");
		}
	}

}
