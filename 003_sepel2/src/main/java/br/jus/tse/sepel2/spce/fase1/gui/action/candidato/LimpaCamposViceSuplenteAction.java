package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.LimparPnlViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action do botão Limpar da aba de vice/suplente da qualificação do candidato: limpa os campos do
 * vice/suplente e recarrega a lista de vices/suplentes.
 */
public class LimpaCamposViceSuplenteAction implements ActionListener {

	private final TelaQualificacaoCandidato telaQualificacaoCandidato;

	public LimpaCamposViceSuplenteAction(TelaQualificacaoCandidato telaQualificacaoCandidato) {
		super();
		this.telaQualificacaoCandidato = telaQualificacaoCandidato;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			LimparPnlViceSuplenteAction.clear(telaQualificacaoCandidato);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);
			PrestadorSession.getSpceLogger().errorLog(LimpaCamposViceSuplenteAction.class, null, ex);
		}
	}
}
