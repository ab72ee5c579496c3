/*
 * Reloads the donation search table whenever the page combo's item state changes. It needs an
 * Integer page and a DRD in the type combo. It picks the DRD from the parent screen, asks
 * AplicacaoReceita for that page of receitas for the current account filtered by the search text,
 * and fills the table and the total page label.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PaginacaoComboAction implements ItemListener {

    private TelaPesquisaDoacoes telaPesquisaDoacoes;

    public PaginacaoComboAction(TelaPesquisaDoacoes telaPesquisaDespesa) {

        this.telaPesquisaDoacoes = telaPesquisaDespesa;

    }

    /**
     * Reads the combo's current selection instead of the event, so the deselect and select events
     * of one change both load the same page.
     */
    public void itemStateChanged(ItemEvent e) {

        Object pagina = telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();

        if (pagina instanceof Integer) {

            Object objFromCbxFonteRecurso = telaPesquisaDoacoes.getCbxTipoDoacao().getSelectedItem();


            // The type combo must hold a DRD even on the financial investment path, where its
            // value is replaced.
            if (objFromCbxFonteRecurso instanceof DRD) {

                try {
                    AplicacaoReceita aplicacaoReceita;

                    aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().
                            getServico(AplicacaoReceita.class);

                    // The donations screen uses the chosen DRD. The financial investment screen
                    // always uses a fixed receita code. With neither parent set, drd stays null
                    // and is passed as is.
                    DRD drd = null;
                    if (telaPesquisaDoacoes.getTelaDoacoes() != null) {
                        drd = (DRD) objFromCbxFonteRecurso;
                    } else if (telaPesquisaDoacoes.getTelaAplicacaoFinanceira() != null) {
                        drd = new DRD();
                        drd.setCodigo("10030200");
                        drd.setTipo(TipoDRDEnum.RECEITA);
                    }

                    // The page number and the filter text travel together in RecuperarTodosPO.
                    ListaPaginada<Receita> listaPaginada = aplicacaoReceita.
                            recuperarReceitasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO((int) pagina, telaPesquisaDoacoes.getTxtFiltrar().getText()));


                    // A null result leaves the table and the total page label as they were.
                    if (listaPaginada != null) {

                        List<Receita> receitas = listaPaginada.getLista();

                        telaPesquisaDoacoes.getTblDoacoes().setDadosTabela(receitas);
                        telaPesquisaDoacoes.getPnlNavegacaoTabela().getLblTotalPagina().setText(String.valueOf(listaPaginada.getTotalPaginas()));
                    }

                } catch (Exception ex) {
                    // Errors are only logged: the table keeps its previous rows and the user sees
                    // no message.
                    Logger.getLogger(PaginacaoComboAction.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
