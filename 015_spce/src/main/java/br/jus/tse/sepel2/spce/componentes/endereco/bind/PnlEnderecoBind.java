/*
 * Copies an Endereco into a PnlEndereco's combos and text fields, the reverse of EnderecoBind. A
 * null Endereco leaves the panel untouched. Uses one lazily created, stateless instance.
 */
package br.jus.tse.sepel2.spce.componentes.endereco.bind;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;

public final class PnlEnderecoBind {

	private static PnlEnderecoBind pnlEnderecoBind;

	private PnlEnderecoBind() {
	}

	public static PnlEnderecoBind getInstance() {
		if (pnlEnderecoBind == null) {
			pnlEnderecoBind = new PnlEnderecoBind();
		}
		return pnlEnderecoBind;
	}
	
	public void bindPnlEndereco(PnlEndereco pnlEndereco, Endereco endereco) {
		if (endereco != null){
			Ue municipio = endereco.getUe();
			if(municipio != null) {
				// The UF is the municipality's superior Ue, and it is selected before the
				// municipality. A non-editable JComboBox ignores setSelectedItem for an item that
				// is not in its model. The municipality combo must therefore already hold that
				// UF's list, as a listener such as PopularMunicipiosEnderecoItemChange would load
				// it.
				pnlEndereco.getCbxUf().setSelectedItem(municipio.getUeSuperior());
				pnlEndereco.getCbxMunicipio().setSelectedItem(municipio);
			}
			pnlEndereco.getCbxTipoEndereco().setSelectedItem(endereco.getTipoLogradouro());
			pnlEndereco.getTxtBairroDistrito().setText(endereco.getBairro());
			pnlEndereco.getTxtCelular().setText(endereco.getCelular());
			pnlEndereco.getTxtCep().setText(endereco.getCep());
			pnlEndereco.getTxtComplemento().setText(endereco.getComplemento());
			pnlEndereco.getTxtEmail().setText(endereco.getEmail());
			pnlEndereco.getTxtFax().setText(endereco.getFax());
			pnlEndereco.getTxtLogradouro().setText(endereco.getLogradouro());
			pnlEndereco.getTxtNumero().setText(endereco.getNumero());
			pnlEndereco.getTxtTelefone().setText(endereco.getTelefone());
		}
	}
	

}
