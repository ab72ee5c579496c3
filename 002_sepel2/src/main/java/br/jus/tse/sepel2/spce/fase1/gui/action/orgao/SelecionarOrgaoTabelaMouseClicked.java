/*
 * Listens for mouse clicks on the organ table of the directorate list screen. Every click stores
 * the selected row in PrestadorSession, as a directorate or as a finance committee depending on
 * its runtime type. A double click then runs SelecionarDirecaoPartidariaAction against the same
 * screen to open the accounts. A row of any other type, or no row at all, leaves the session
 * untouched.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Action aplicada a ação de clicar na tabela, para setar no Prestador o órgão selecionado.
 */
public class SelecionarOrgaoTabelaMouseClicked<T> extends MouseAdapter{

	private final TabelaTSE<T> tblOrgao;
	private final TelaListaDirecaoPartidaria telaListaOrgao;
	
	public SelecionarOrgaoTabelaMouseClicked(TelaListaDirecaoPartidaria telaListaOrgao, TabelaTSE<T> tblOrgao){
		this.tblOrgao = tblOrgao;
		this.telaListaOrgao = telaListaOrgao;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {

		// The selection is read again for each check and for the cast, and a null selection fails
		// both instanceof tests.
		if(tblOrgao.getLinhaSelecionada() instanceof PessoaDiretorioPartidario){
			PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario)tblOrgao.getLinhaSelecionada();
			PrestadorSession.setDiretorioPartidario(diretorioPartidario);
		}else if(tblOrgao.getLinhaSelecionada() instanceof PessoaComiteFinanceiro){
			PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro)tblOrgao.getLinhaSelecionada());
		}	
		
		//Abre a prestação de contas com clique duplo
		if(e.getClickCount() == 2){
			SelecionarDirecaoPartidariaAction selecionarDirecaoPartidariaAction= 
					new SelecionarDirecaoPartidariaAction(telaListaOrgao);
			// Passing null works because actionPerformed ignores its event. That action reads the
			// selection from the screen's own directorate table, not from tblOrgao.
			selecionarDirecaoPartidariaAction.actionPerformed(null);
		}		
	}
}
