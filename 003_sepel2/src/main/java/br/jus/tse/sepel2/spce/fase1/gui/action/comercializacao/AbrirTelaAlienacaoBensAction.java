/*
 * When the button fires, the event shown on the commercialization screen is saved first and the
 * screen is bound to it again; only then is the permanent-asset disposal screen prepared and
 * shown. If the save returns false, the disposal screen still opens when
 * ControladorMensagensConfirmativa reports that its Yes button was clicked. Any exception is
 * logged and shown as an error message over the event screen, and the disposal screen is not
 * opened.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Salva o evento (fazendo um binding) e abre a tela para alienação de bens permanentes.
 */
public class AbrirTelaAlienacaoBensAction implements ActionListener {

	/**
	 * Shared event screen: it is saved, bound again, and passed to TelaAlienacaoBens.getInstance
	 * and LimpaCamposUtil.
	 */
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaAlienacaoBensAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// salvar returning true means the save went through, so the event is bound back to the
			// screen before the disposal screen opens.
			if (new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()) {
				TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, telaComercializacaoEvento.getEvento(),
						false);
				abrirTelaAlienacaoBens();
			} else if (ControladorMensagensConfirmativa.isBtnSimClicked()) {
				abrirTelaAlienacaoBens();
			}
		} catch (Exception ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
		}
	}

	private void abrirTelaAlienacaoBens() {
		// The quantity field and the asset combo are set up before LimpaCamposUtil clears the
		// fields. The receiver type is set to index 1 and locked after the clear, so that
		// selection is applied last.
		TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens.getInstance(telaComercializacaoEvento);
		telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(true);
		telaAlienacaoBens.populaComboBemDoado(true);
		LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
		telaAlienacaoBens.getCbxTipoReceptor().setSelectedIndex(1);
		telaAlienacaoBens.getCbxTipoReceptor().setEnabled(false);
		telaAlienacaoBens.setVisible(true);
	}
}
