/*
 * Item listener that rebuilds a panel's municipality combo from its UF combo. Each event clears
 * the municipality combo; then, when the selected UF is a Ue, it asks AplicacaoEndereco for that
 * UF's municipalities and loads them.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.action;

import br.jus.tse.sepel2.arquitetura.core.apresentacao.AplicacaoEndereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PopularMunicipiosEnderecoItemChange implements ItemListener {

	private PnlEndereco pnlEndereco;
	private AplicacaoEndereco aplicacaoEndereco;

	public PopularMunicipiosEnderecoItemChange(final PnlEndereco pnlEndereco,
			final AplicacaoEndereco aplicacaoEndereco) {
		this.pnlEndereco = pnlEndereco;
		this.aplicacaoEndereco = aplicacaoEndereco;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Built before the Ue check, so the municipality combo is left empty when no Ue is
		// selected. The event's state change is not examined.
		PopulaComboMunicipios populaMunicipios = new PopulaComboMunicipios(this.pnlEndereco.getCbxUf(), this.pnlEndereco.getCbxMunicipio());
		Object ue = this.pnlEndereco.getCbxUf().getSelectedItem();
		if (ue instanceof Ue) {
			populaMunicipios.itemStateChanged(this.aplicacaoEndereco.recuperarMunicipios((Ue) ue));
		}
	}
}
