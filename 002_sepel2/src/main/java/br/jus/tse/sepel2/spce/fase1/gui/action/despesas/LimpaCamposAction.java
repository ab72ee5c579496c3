/*
 * Resets a TelaDespesas to an empty state ready for a new entry. It first hides the value field
 * when the current DRD has one of three listed codes, then clears fields generically through
 * LimpaCamposUtil. Next it clears the supplier panel if one is present, hides the optional panels
 * and installs a new empty Despesa. Finally it disables delete, rebuilds the installments table
 * and returns to the first tab with focus on the type combo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {
    private final TelaDespesas tela;

    public LimpaCamposAction(final TelaDespesas tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        // Reads the DRD of the Despesa still on the screen, so it must run before limpaTelaDespesa
        // replaces that Despesa with a new one.
        if ("20240000".equals(tela.getDespesa().getDrd().getCodigo())
                || "30020000".equals(tela.getDespesa().getDrd().getCodigo())
                || "20320000".equals(tela.getDespesa().getDrd().getCodigo())) {
            tela.setVisibleValorDespesa(false);
        }
        LimpaCamposUtil.limpaCampos(tela);
        limpaTelaDespesa();
    }

    private void limpaTelaDespesa() {

        // Only the first child of the supplier container is examined, and only when it is a
        // PnlFornecedorPessoaFisicaJuridica; an empty container is skipped.
        if (tela.getConteinerFornecedor().getComponentCount() > 0) {
            final Component component = tela.getConteinerFornecedor().getComponent(0);
            if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
                final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
                LimpaCamposUtil.limpaCampos(pnlFornecedorPessoaFisicaJuridica);
            }
        }

        tela.addPnlDadosDocumentos(false);
        tela.addPnlFornecedor(false);
        tela.addPnlReciboEleitoral(false);
        tela.addPnlTipoBem(false);
        tela.getPnlDadosPagamento().setVisible(false);
        tela.setDespesa(new Despesa());
        tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
        // The receipt number kept in PrestadorSession is cleared together with the screen state.
        PrestadorSession.setNumeroReciboEleitoralGerado(null);
        tela.addPnlTipoBem(false);
        tela.getCbxTipoDespesa().setEnabled(true);
        tela.getCbxTipoDespesa().grabFocus();
        // The table reference is set to null before initTblParcelamentos runs, so the installments
        // table is set up anew.
        tela.setTblParcelamentos(null);
        tela.initTblParcelamentos();
        tela.getTxtValor().setVisible(false);
        tela.getLblValor().setVisible(false);
        tela.getConteinerAbas().setSelectedIndex(0);
    }
}
