package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

/**
 * Classe de normalizacao para popular combos com os valores do cadastro de conta
 * bancaria
 * 
 */
public final class PopularComboContasBancariasAction extends PopulaCombo<ContaBancaria> {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static PopularComboContasBancariasAction popularComboContasBancariasAction;

	private PopularComboContasBancariasAction() {

	}

	/**
	 * Utiliza o singleton para evitar criar varias instancias para trabalhar com normalizadores
	 * das combos
	 * 
	 * @return a instancia unica desta classe
	 */
	public static PopularComboContasBancariasAction getInstance() {
		// This lazy creation is not synchronized, so calls are expected from a single thread.
		if (popularComboContasBancariasAction == null) {
			popularComboContasBancariasAction = new PopularComboContasBancariasAction();
		}
		return popularComboContasBancariasAction;
	}

	/**
	 * Popula a referida combo com as contas eleitorais do prestador atual.
	 * 
	 * @param comboContasBancarias
	 *            combo que será populado
	 */
	@SuppressWarnings("rawtypes")
    public void populate(JComboBox comboContasBancarias) {
		try {
			// The service is looked up on every populate call, not cached.
			AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance()
					.getServico(AplicacaoContaBancaria.class);
			// Only the electoral accounts of the prestador currently in session are loaded.
			super.populate(aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual()), comboContasBancarias);
		} catch (Exception ex) {
			Logger.getLogger(PopularComboContasBancariasAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
