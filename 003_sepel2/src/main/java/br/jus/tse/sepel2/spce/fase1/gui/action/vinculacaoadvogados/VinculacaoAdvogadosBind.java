package br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados;

import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.vinculacaoadvogados.TelaVinculacaoAdvogados;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe do Bind para conversão de dados da tela de vinculação de advogados
 */
public class VinculacaoAdvogadosBind {

	private final TelaVinculacaoAdvogados telaVinculacaoAdvogados;
	
	public VinculacaoAdvogadosBind(final TelaVinculacaoAdvogados telaVinculacaoAdvogados) {
		this.telaVinculacaoAdvogados = telaVinculacaoAdvogados;
	}

	/**
	 * Método que retorna uma cópia da lista de membros vinculados na tela de vinculação.
	 */
	public List<Membro> bindVinculacaoAdvogadosVinculados() throws Exception {
		// This is a copy, so later edits to the screen's list do not change the list being saved.
		List<Membro> listaVinculados = new ArrayList<>(
				this.telaVinculacaoAdvogados.getListaVinculados());
		return listaVinculados;
	}

	public ParteDTO bindVinculacaoAdvogadosPrestador() throws Exception {
		// The cast assumes the combo box holds only ParteDTO items. With no selection, this
		// returns null.
		Object parte = this.telaVinculacaoAdvogados.getCbxPartes().getSelectedItem();
		return (ParteDTO) parte;
	}
}
