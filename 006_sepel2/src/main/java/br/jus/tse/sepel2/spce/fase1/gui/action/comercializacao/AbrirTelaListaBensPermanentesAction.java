/*
 * Opens the list of permanent assets that can be disposed of. The action looks up the event-sale
 * application service through the service locator and asks it for the available assets of the
 * account holder held in the session. If there are none, it tells the user so; otherwise it opens
 * a TelaListaLancamentos tied to the event and disposal screens. Exceptions from the lookup or the
 * query reach actionPerformed, which logs them and shows their message over the event screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaListaLancamentos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Actionlistener para tratar a abertura da tela com a lista de bens
 *         permanentes disponíveis para alienação.
 * 
 */
public class AbrirTelaListaBensPermanentesAction implements ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	private TelaAlienacaoBens telaAlienacaoBens;

	public AbrirTelaListaBensPermanentesAction(
			TelaComercializacaoEvento telaComercializacaoEvento,
			TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {

			// Any exception thrown during the lookup or while building the screen ends in the
			// catch below.
			abrirTelaListaBensPermanentes();

		} catch (Exception ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(
					Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaComercializacaoEvento, null);
		}
	}

	/**
	 * Abre a tela com a lista de bens permanentes disponíveis para alienação.
	 * 
	 * @throws Exception
	 */
	private void abrirTelaListaBensPermanentes() throws Exception {

		AplicacaoComercializacaoEvento aplicacao = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
				.getInstance().getServico(AplicacaoComercializacaoEvento.class);
		// The list is only checked for emptiness here; the list screen receives the two screens,
		// not this list.
		List<?> lancamentos = aplicacao
				.recuperarBensPermanentesDisponiveis(PrestadorSession
						.getPrestadorContaAtual());

		if (lancamentos.isEmpty()) {
			// The dialog has a null parent, so it is not placed over the event screen.
			JOptionPane.showMessageDialog(null,
					"Não há bens disponíveis para alienação.");
		} else {
			TelaListaLancamentos telaListaBensPermanentes = new TelaListaLancamentos(
					telaComercializacaoEvento, telaAlienacaoBens, null, false);
			telaListaBensPermanentes.setVisible(true);
		}
	}
}
