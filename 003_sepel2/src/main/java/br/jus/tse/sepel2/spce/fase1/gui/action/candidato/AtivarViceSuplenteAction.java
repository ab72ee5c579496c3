/*
 * Handles a click on the Ativar checkbox of the candidate's vice/substitute tab. It acts only when
 * the click has just ticked the box. It takes the selected ViceSuplente row from the screen's
 * table, asks the user to confirm, and hands the row and the session's current account holder to
 * the object returned by PrestadorSession.getEpa(). On success it shows a message and clears the
 * panel through LimparPnlViceSuplenteAction. When there is no selection, the user declines, or any
 * exception occurs, the box is unticked again.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.LimparPnlViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action da caixa Ativar da aba de vice/suplente da qualificação do candidato: torna ativo o vice/suplente
 * inativo selecionado na lista (os demais vices/suplentes do candidato passam a inativos).
 */
public class AtivarViceSuplenteAction implements ActionListener {

	/**
	 * Screen that owns the checkbox, the table and the panel this action reads and clears; it is
	 * also the parent of every dialog shown here.
	 */
	private final TelaQualificacaoCandidato telaQualificacaoCandidato;

	public AtivarViceSuplenteAction(TelaQualificacaoCandidato telaQualificacaoCandidato) {
		super();
		this.telaQualificacaoCandidato = telaQualificacaoCandidato;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Unticking the box fires this listener too, and returning here keeps that click from
		// starting an activation.
		if (!telaQualificacaoCandidato.getChkAtivo().isSelected()) {
			return;
		}
		// Declared outside the try so the Sepel2RuntimeException handler can pass the row, or null
		// if the failure came before it was read.
		ViceSuplente viceSuplente = null;
		try {
			viceSuplente = telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada();
			if (viceSuplente == null) {
				// Reverts the tick, since nothing was activated.
				telaQualificacaoCandidato.getChkAtivo().setSelected(false);
				JOptionPane.showMessageDialog(telaQualificacaoCandidato, "Selecione o vice/suplente na lista.");
				return;
			}
			int resposta = JOptionPane.showConfirmDialog(telaQualificacaoCandidato,
					"Confirma a ativação de " + viceSuplente.getNome() + "?", "Confirmação", JOptionPane.YES_NO_OPTION);
			// Only an explicit Yes goes on; No or closing the prompt (CLOSED_OPTION) unticks the
			// box and stops.
			if (resposta != JOptionPane.YES_OPTION) {
				telaQualificacaoCandidato.getChkAtivo().setSelected(false);
				return;
			}
			PrestadorSession.getEpa().ativarViceSuplente(viceSuplente, PrestadorSession.getPrestadorContaAtual());
			JOptionPane.showMessageDialog(telaQualificacaoCandidato, "Vice/suplente ativado com sucesso.", "Sucesso",
					JOptionPane.INFORMATION_MESSAGE);
			LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
		} catch (Sepel2RuntimeException ex) {
			// This catch must come before the generic one, because the compiler rejects a subclass
			// catch placed after its superclass. These errors go to the domain handler together
			// with the row and this action.
			telaQualificacaoCandidato.getChkAtivo().setSelected(false);
			TratarSepel2Exception.tratar(telaQualificacaoCandidato, null, viceSuplente, ex, this);
		} catch (Exception ex) {
			// Any other failure shows its message with the screen as parent and is logged under
			// this class.
			telaQualificacaoCandidato.getChkAtivo().setSelected(false);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(AtivarViceSuplenteAction.class, null, ex);
		}
	}
}
