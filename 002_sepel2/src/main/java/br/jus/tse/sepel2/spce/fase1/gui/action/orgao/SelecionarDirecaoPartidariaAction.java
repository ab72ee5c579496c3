/*
 * Confirms the choice of a party directorate. It reads the selected row from the list screen's
 * table and records it in the static PrestadorSession as the entity whose accounts are being
 * rendered. It then opens the main screen in its place. The session is updated before
 * TelaPrincipal is built and shown, and the list window is disposed only after the main one is
 * visible. With no row selected nothing changes and the user is asked to pick one.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action para o usuário selecionar apenas 1 Direção Partidária.
 */
public class SelecionarDirecaoPartidariaAction  implements ActionListener{

	private final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;
	
	public SelecionarDirecaoPartidariaAction(TelaListaDirecaoPartidaria telaListaDirecaoPartidaria){
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;			
	}
	
	/**
	 * The event argument is never read, so callers such as the table's double-click handler can
	 * pass null.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		PessoaDiretorioPartidario diretorioPartidario = telaListaDirecaoPartidaria.getTblDirecaoPartidaria().getLinhaSelecionada();
		if(diretorioPartidario != null){
			//armazena o diretório partidário selecionado
			PrestadorSession.setDiretorioPartidario(diretorioPartidario);
			// The cargo is copied from the chosen directorate so the session's cargo matches the
			// new entity.
			PrestadorSession.setCargoOrgao(diretorioPartidario.getCargoOrgao());			
			PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
			//apaga qualquer seleção de candidato ou comitê financeiro
			PrestadorSession.setComiteFinanceiro(null);
			// Clearing the committee and the candidate leaves the directorate as the only entity
			// selected in the session.
			PrestadorSession.setCandidato(null);
			//Abre a tela principal			
			TelaPrincipal telaPrincipal = new TelaPrincipal();
			telaPrincipal.configuraTituloDirecaoPartidaria();
			telaPrincipal.setVisible(true);
			
			//fechará a tela de seleção de prestador
			telaListaDirecaoPartidaria.dispose();
			
		}else{
			// A null selection reaches this branch, and the session and the open windows stay as
			// they were.
			JOptionPane.showMessageDialog(telaListaDirecaoPartidaria, "Selecione uma Direção Partidária para abrir a prestação de contas.");
		}		
	}
	
}
