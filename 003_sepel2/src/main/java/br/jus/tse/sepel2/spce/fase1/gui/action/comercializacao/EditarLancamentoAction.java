/*
 * Opens the TelaLancamentoDoacoes window in edit mode for an existing Receita, on top of the
 * TelaComercializacaoEvento window. If a Receita was passed to the constructor, that object is
 * shown directly. Otherwise the code takes the Receita selected in the window's receipts table and
 * loads it again by id through the AplicacaoReceita service before showing it. If no row is
 * selected, the user gets an error message and nothing opens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SalvarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EditarLancamentoAction implements ActionListener {

    private final TelaComercializacaoEvento telaComercializacaoEvento;

    /**
     * Optional. It stays null when the single-argument constructor is used, and then
     * actionPerformed falls back to the table selection.
     */
    private Receita receita;

    public EditarLancamentoAction(final TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    public EditarLancamentoAction(final TelaComercializacaoEvento telaComercializacaoEvento, final Receita receita) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.receita = receita;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // A preset Receita is used as it is, without loading it again from the service.
        if (receita != null) {
            // Uses the same trailing arguments (null, true) as abrirTelaLancamentoDoacoes, so both
            // paths open the window the same way except for which Receita they pass.
            TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(telaComercializacaoEvento, receita, null, true);
            telaLancamentoDoacoes.setVisible(true);
        } else {
            abrirTelaLancamentoDoacoes();
        }
    }

    private void abrirTelaLancamentoDoacoes() {
        if (telaComercializacaoEvento.getTblReceitas().getLinhaSelecionada() != null) {
            try {
                // The table row supplies only its id. The Receita shown comes from a separate
                // lookup by that id, not from the row object.
                AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
                Receita receitaSelecionada = aplicacaoReceita.recuperarPorId(((Receita) telaComercializacaoEvento.getTblReceitas().getLinhaSelecionada()).getId());

                TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(telaComercializacaoEvento, receitaSelecionada, null, true);
                telaLancamentoDoacoes.setVisible(true);
            } catch (ServicoNaoLocalizadoException | RepositorioException ex) {
                Logger.getLogger(SalvarDoacoesAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // Reached when the receipts table has no selected row. Nothing is loaded or opened.
            TratarSepel2Exception.mostraMensagemErro("Selecione um lançamento da lista para efetuar a edição.", telaComercializacaoEvento, null);
        }
    }

}
