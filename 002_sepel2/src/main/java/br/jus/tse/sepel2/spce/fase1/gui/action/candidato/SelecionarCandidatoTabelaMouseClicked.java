package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Action do mouse clicado na celula da tabela para selecionar candidato 
 *
 */
public class SelecionarCandidatoTabelaMouseClicked extends MouseAdapter {

	/**
	 * The table reference is read once at construction, so this listener keeps the table the
	 * screen had at that moment.
	 */
	private final TabelaTSE<PessoaCandidato> tblCandidatos;
	private final TelaListaCandidato telaListaCandidato;

	/**
	 * @param telaListaCandidato
	 */
	public SelecionarCandidatoTabelaMouseClicked(
			TelaListaCandidato telaListaCandidato) {
		this.tblCandidatos = telaListaCandidato.getTblCandidatos();
		this.telaListaCandidato = telaListaCandidato;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// Any exception below is shown to the user with its message and logged, so a failed
		// selection never reaches the caller.
		try{			
			
			// Only double clicks act. Single clicks leave the session untouched.
			if (e.getClickCount() == 2) {
				
				// Atualiza a session com a UFs
				PrestadorSession.getAplicacaoEntregaPrestacao().recuperarUFs();
				
				// Recupera candidato
				PrestadorSession.setCandidato(tblCandidatos.getLinhaSelecionada());
				
		        // Cria uma instancia da classe e chama action performed 
				// esta sendo passado null por padrao
		        SelecionarCandidatoAction selecionarCandidatoAction = new SelecionarCandidatoAction(telaListaCandidato);
		        // The action gets a null event, so it must not read its ActionEvent argument.
		        selecionarCandidatoAction.actionPerformed(null);		
			}

		}catch(Exception ex){
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaListaCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(
					SelecionarCandidatoTabelaMouseClicked.class, null, ex);
		}
	}
	
}
