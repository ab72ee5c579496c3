/*
 * Reads a PnlEndereco's fields into a new Endereco, the reverse of PnlEnderecoBind. Text fields
 * are copied as typed, except mobile, CEP, fax and phone, which first pass through
 * FormataTextoString.retiraMascara. The municipality and street type come from their combos. The
 * single, lazily created instance holds no address state, so every call builds a fresh Endereco.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.bind;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

public final class EnderecoBind {

	private static EnderecoBind enderecoBind;

	private EnderecoBind() {
	}

	/**
	 * Created on the first call and reused afterwards; the class keeps no other field.
	 */
	public static EnderecoBind getInstance() {
		if (enderecoBind == null) {
			enderecoBind = new EnderecoBind();
		}
		return enderecoBind;
	}
	
	public Endereco bindEndereco(PnlEndereco pnlEndereco) {
		
		Endereco endereco = new Endereco();
		endereco.setBairro(pnlEndereco.getTxtBairroDistrito().getText());
		endereco.setCelular(FormataTextoString.retiraMascara(pnlEndereco.getTxtCelular().getText()));
		endereco.setCep(FormataTextoString.retiraMascara(pnlEndereco.getTxtCep().getText()));
		endereco.setComplemento(pnlEndereco.getTxtComplemento().getText());
		endereco.setEmail(pnlEndereco.getTxtEmail().getText());
		endereco.setFax(FormataTextoString.retiraMascara(pnlEndereco.getTxtFax().getText()));
		endereco.setLogradouro(pnlEndereco.getTxtLogradouro().getText());
		endereco.setNumero(pnlEndereco.getTxtNumero().getText());
		endereco.setTelefone(FormataTextoString.retiraMascara(pnlEndereco.getTxtTelefone().getText()));
		endereco.setUe(bindMunicipioEndereco(pnlEndereco));
		endereco.setTipoLogradouro(bindTipoLogradouro(pnlEndereco));
		
		return retornaNullSeVazio(endereco);
		
	}

	private Endereco retornaNullSeVazio(Endereco endereco) {
		return endereco;
	}

	/**
	 * Returns null when the selection is null or not a Ue, so an address with no municipality
	 * selected carries no Ue.
	 */
	private Ue bindMunicipioEndereco(PnlEndereco pnlEndereco) {
		Object obj = pnlEndereco.getCbxMunicipio().getSelectedItem();
		Ue municipio = null;
		if (obj instanceof Ue) {
			municipio = (Ue)obj;
		}
		return municipio;
	}
	
	/**
	 * Same rule as for the municipality: no selection, or anything that is not a TipoLogradouro,
	 * gives null.
	 */
	private TipoLogradouro bindTipoLogradouro(PnlEndereco pnlEndereco) {
		Object obj = pnlEndereco.getCbxTipoEndereco().getSelectedItem();
		TipoLogradouro tipoLogradouro = null;
		if (obj instanceof TipoLogradouro) {
			tipoLogradouro = (TipoLogradouro)obj;
		}
		return tipoLogradouro;
	}
	
}
