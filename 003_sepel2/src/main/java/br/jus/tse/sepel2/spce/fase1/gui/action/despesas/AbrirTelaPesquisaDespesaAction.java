/*
 * Opens the TelaPesquisaDespesa search dialog from one of two screens, depending on which
 * constructor set its field. From TelaDespesas the dialog opens directly. From
 * TelaComercializacaoEvento, the screen data is first copied into the evento and saved. The search
 * opens only if the save succeeds or the user answered yes to the confirmation, and the evento
 * screen is rebound afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SalvarComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação que realiza a abertura da tela de Pesquisa de Despesa
 *
 */
public class AbrirTelaPesquisaDespesaAction implements ActionListener {

	private TelaDespesas telaDespesas;
	//Tela Evento
	private TelaComercializacaoEvento telaComercializacaoEvento;

	public AbrirTelaPesquisaDespesaAction(TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}
	//Evento
	public AbrirTelaPesquisaDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// telaDespesas is checked first. If neither field is set, nothing happens.
		if(telaDespesas != null) {
			TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaDespesas, PrestadorSession.getTelaPrincipal(),true);
			telaPesquisaDespesa.setVisible(true);
		} else if(telaComercializacaoEvento != null) {
			
			//A busca de despesas salva os dados do evento antes de prosseguir
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);
			SalvarComercializacaoEventoAction alterado = new SalvarComercializacaoEventoAction (telaComercializacaoEvento, false);
			
			// salvar reports success. On failure the static state of
			// ControladorMensagensConfirmativa decides whether the search still opens.
			if(alterado.salvar()) {
				TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaComercializacaoEvento, PrestadorSession.getTelaPrincipal(),true);
				telaPesquisaDespesa.setVisible(true);
			} else {
				// Opens the search only when the user clicked "Sim" in the confirmation message.
				if (ControladorMensagensConfirmativa.isBtnSimClicked() ) {
					TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaComercializacaoEvento, PrestadorSession.getTelaPrincipal(),true);
					telaPesquisaDespesa.setVisible(true);
				}					
			}
			// Runs whether or not the search opened, reloading the evento screen from the evento
			// held by telaComercializacaoEvento.
			TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, telaComercializacaoEvento.getEvento(), false);
		}
	}
}
