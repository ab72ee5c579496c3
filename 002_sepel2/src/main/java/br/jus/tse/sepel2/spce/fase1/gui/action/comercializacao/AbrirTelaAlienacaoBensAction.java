/*
 * Opens the asset-disposal dialog from the commercialization event screen. It first tries to save
 * the event, then proceeds only if the save succeeded or the user confirmed in the confirmation
 * controller. Before showing the dialog it enables the quantity field, fills the donated-asset
 * combo and runs the shared field clearer.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaAlienacaoBensAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	
	public AbrirTelaAlienacaoBensAction(
			TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		try {
			// The operator short-circuits: when salvar() returns true, isBtnSimClicked() is never
			// consulted.
			if (
					new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar() || //Salvou com sucesso ou não salvou mas clicou em sim
					ControladorMensagensConfirmativa.isBtnSimClicked()  // Se não salvou mas o usuário clicou no botão sim
				) {
				abrirTelaAlienacaoBens();
			} 
		} catch (Exception ex) {
			// The error is logged under TelaComercializacaoEvento's class rather than this
			// action's.
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class,null,ex);	
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
		} 
		
	}

	/**
	 * Abre a tela após fazer as verificações
	 */
	private void abrirTelaAlienacaoBens() {
		// The dialog is obtained through getInstance with the parent screen, not constructed here.
		TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens.getInstance(telaComercializacaoEvento);
		telaAlienacaoBens.getTxtQtdAlienacao().setEnabled(true);
		telaAlienacaoBens.populaComboBemDoado(true);
		// Clearing runs after the combo is populated and before the dialog is shown.
		LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
		telaAlienacaoBens.setVisible(true);
	}
	
}
