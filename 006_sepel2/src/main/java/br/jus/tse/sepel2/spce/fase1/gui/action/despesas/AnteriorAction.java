package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para ir para a página anterior.
 */
public class AnteriorAction implements ActionListener {

    /**
     * Tela de pesquisa de despesas.
     */
    private TelaPesquisaDespesa telaPesquisaDespesa;

    /**
     * Construtor.
     * 
     * @param telaPesquisaDespesa Tela de pesquisa de despesas.
     */
    public AnteriorAction(TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Obtém o valor do combo do número de página.
        Object pagina = telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

        // A null or non-Integer selection is ignored.
        if (pagina instanceof Integer) {
            int intPagina = (Integer) pagina;

            // Seta o valor selecionado no combo de página.
            int paginaAnterior = intPagina - 1;

            // Pages start at 1, so on the first page this does nothing. setSelectedItem fires the
            // combo's item listeners, and they reload the page.
            if (paginaAnterior >= 1) {
                telaPesquisaDespesa.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(paginaAnterior);
            }

        }
    }
}
