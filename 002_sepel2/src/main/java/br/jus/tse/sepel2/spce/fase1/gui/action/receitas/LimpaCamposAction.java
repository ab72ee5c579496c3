/*
 * Resets the donations form. It clears the fields, empties the auxiliary and donor containers,
 * drops the current receipt, recomputes the totals for the selected DRD and resets the receipt
 * prefix for the session account. When built with limpaTipoDoacao set to true, it also moves the
 * DRD combo back to its first entry and hides the receipt-data container.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Limpa os campos da tela doacoes.
 */
public class LimpaCamposAction implements ActionListener {

    private final TelaDoacoes tela;
    private final boolean limpaTipoDoacao;

    /**
     * 
     * @param tela
     * @param limpaTipoDoacao true para limpar todo o formulario e false para limpar
     *        o formulario sem modificar o tipo de doacao que esta sendo realizada.
     */
    public LimpaCamposAction(TelaDoacoes tela, boolean limpaTipoDoacao) {
        this.tela = tela;
        this.limpaTipoDoacao = limpaTipoDoacao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object obj = tela.getCbxDrd().getSelectedItem();
        // With no DRD selected, the whole reset is skipped and the form is left as it is.
        if (obj instanceof DRD) {

            // The DRD is read before the fields are cleared, and the totals are recomputed for it
            // after the receipt is set to null.
            DRD drd = (DRD) tela.getCbxDrd().getSelectedItem();

            LimpaCamposUtil.limpaCampos(tela);

            tela.getConteinerAuxiliar().removeAll();
            tela.getConteinerAuxiliar().updateUI();
            tela.getConteinerDoador().removeAll();
            tela.getConteinerDoador().updateUI();
            tela.setReceita(null);
            tela.calculaTotais(drd);

            // The prefix is rebuilt on each reset from the session's provider account and a new
            // RepositorioEleicaoImpl.
            String gerarPrefixoRecibo = ConfiguradorEleicao.gerarPrefixoRecibo(
                            PrestadorSession.getPrestadorContaAtual(),
                            new RepositorioEleicaoImpl());

            tela.getCbxPrefixoReciboEleitoral().setSelectedItem(gerarPrefixoRecibo);

            if (limpaTipoDoacao) {
                tela.getComboDrd().setSelectedIndex(0);
                tela.getConteinerDadosRecebimento().setVisible(false);
            }
            // Delete is disabled because no receipt is loaded after the reset, and focus returns
            // to the DRD combo.
            tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
            tela.getLblEmEspecieInformAntes().setVisible(false);
            tela.getComboDrd().grabFocus();
        }
    }
}
