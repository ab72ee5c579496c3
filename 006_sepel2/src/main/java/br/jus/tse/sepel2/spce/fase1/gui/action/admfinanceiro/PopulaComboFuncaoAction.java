/*
 * Fills a combo box with the function list read from the member application service, handing the
 * list to the PopulaCombo superclass.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class PopulaComboFuncaoAction extends PopulaCombo<Funcao>{

	public void populate(JComboBox combo){
		AplicacaoMembro aplicacaoMembro;
		try {
			aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoMembro.class);

			List<Funcao> funcaoList = aplicacaoMembro.recuperarFuncoes();

			// Reached only if the service lookup and recuperarFuncoes both succeed, so on their
			// failure the combo is never touched.
			super.populate(funcaoList, combo);

		} catch (Exception ex) {
			// Exceptions are logged at SEVERE and swallowed, so the caller never sees a failure.
			Logger.getLogger(
					PopulaComboFuncaoAction.class.getName()).log(
							Level.SEVERE, null, ex);
		}
	}
}
