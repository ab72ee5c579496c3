/*
 * Resets TelaDespesas to a blank state for a new entry. It clears the generic fields and, when the
 * fornecedor container starts with a PnlFornecedorPessoaFisicaJuridica, that panel too. It then
 * calls each optional panel method with false and replaces the despesa with a new one. Finally it
 * disables Excluir, clears the session's generated receipt number and focuses the type combo.
 * ExcluirDespesaAction runs it after a delete.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação de limpar campos do formulário de Despesas.
 */
public class LimpaCamposAction implements ActionListener {

    /**
     * Tela de despesas.
     */
    private TelaDespesas tela;

    /**
     * Construtor.
     * @param tela Tela de despesas.
     */
    public LimpaCamposAction(TelaDespesas tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LimpaCamposUtil.limpaCampos(tela);

        // Only the first child of the fornecedor container is examined; an empty container skips
        // this step.
        if (tela.getConteinerFornecedor().getComponentCount() > 0) {
            // Limpar dados do painel de fornecedor.
            Component component = tela.getConteinerFornecedor().getComponent(0);

            if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
                //a tela do tipo PnlFornecedorPessoaFisicaJuridica.
                PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
                // This panel is cleared on its own, separately from the call that cleared tela.
                LimpaCamposUtil.limpaCampos(pnlFornecedorPessoaFisicaJuridica);
            } else if (component instanceof PnlDoadorCandComite) {
                // tela PnlDoadorCandComite.
            }
        }

        // These calls run before setDespesa below, while the screen still holds the previous
        // despesa.
        tela.addPnlDadosDocumentos(false);
        tela.addPnlFornecedor(false);
        tela.addPnlDadosPagamento(false);
        tela.addPnlDescricaoDespesa(false);
        tela.addPnlReciboEleitoral(false);

        // A new Despesa replaces the old one, so the screen no longer refers to the previous
        // record.
        tela.setDespesa(new Despesa());

        // Excluir is disabled because the new Despesa has not been saved.
        tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);

        // Setar recibo eleitoral.
        PrestadorSession.setNumeroReciboEleitoralGerado(null);

        // Focus returns to the type combo, as it does after a declined deletion.
        this.tela.getCbxTipoDespesa().grabFocus();

    }
}
