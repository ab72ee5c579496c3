package br.jus.tse.sepel2.spce.componentes.combo.action;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;

import java.util.List;

import javax.swing.JComboBox;

/**
 * Preenche um combo com os itens de uma lista. O primeiro item do combo fica
 * em branco, indicando que nada foi selecionado.
 *
 * @param <T> tipo dos itens do combo
 */
public class PopulaCombo<T> {

	/**
	 * Item em branco inserido no início do combo.
	 */
	private static final String ITEM_VAZIO = "";

	/**
	 * Substitui os itens do combo pelos itens da lista, precedidos de um item em
	 * branco.
	 *
	 * @param lista itens do combo; nula deixa somente o item em branco
	 * @param combo combo a preencher
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void populate(final List<? extends T> lista, final JComboBox combo) {
		combo.removeAllItems();
		combo.addItem(ITEM_VAZIO);
		if (lista != null) {
			for (final T item : lista) {
				combo.addItem(item);
			}
		}
		combo.setSelectedIndex(0);
	}

	/**
	 * Preenche o combo com os itens próprios da ação. As ações que têm fonte
	 * própria de itens sobrescrevem este método; aqui o combo fica somente com
	 * o item em branco.
	 *
	 * @param combo combo a preencher
	 * @throws ServicoNaoLocalizadoException quando a ação não localiza o serviço que fornece os itens
	 * @throws RepositorioException quando a ação não consegue ler os itens
	 */
	@SuppressWarnings("rawtypes")
	public void populate(final JComboBox combo) throws ServicoNaoLocalizadoException, RepositorioException {
		populate(null, combo);
	}
}
