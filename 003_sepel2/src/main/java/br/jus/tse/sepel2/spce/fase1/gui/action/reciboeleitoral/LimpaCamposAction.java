/*
 * Resets the receipt screen for a new entry. It clears the fields and the current range, refills
 * the prefix computed for the session's provider, refreshes and rebuilds the receipt table,
 * re-enables the range and origin inputs, disables delete and focuses the start field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

	private final TelaRecibosEleitorais telaRecibosEleitorais;

	public LimpaCamposAction(final TelaRecibosEleitorais telaRecibosEleitorais) {
		this.telaRecibosEleitorais = telaRecibosEleitorais;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LimpaCamposUtil.limpaCampos(telaRecibosEleitorais);
		// Drops the selected range, so the delete button disabled below has nothing to act on.
		telaRecibosEleitorais.setFaixaRecibo(null);
		// Refilled after the generic clear, from the current provider and a new
		// RepositorioEleicaoImpl.
		telaRecibosEleitorais.getTxtPrefixo().setText(ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual(), new RepositorioEleicaoImpl()));
		telaRecibosEleitorais.atualizaDadosTabelaRecibos();
		
		// Habilita os campos para nova operação.
		telaRecibosEleitorais.getTxtFim().setEnabled(true);
		telaRecibosEleitorais.getTxtInicio().setEnabled(true);
		
		telaRecibosEleitorais.getRbReciboOrigemSPCA().setEnabled(true);
		telaRecibosEleitorais.getRbReciboOrigemSPCE().setEnabled(true);

		//descarta a tabela atual e a recria
		telaRecibosEleitorais.setTblRecibo(null);
		
		telaRecibosEleitorais.initTblRecibos();
		
		telaRecibosEleitorais.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
		
		
		// Devolve o foco ao campo de início da faixa.
		telaRecibosEleitorais.getTxtInicio().grabFocus();
	}
}
