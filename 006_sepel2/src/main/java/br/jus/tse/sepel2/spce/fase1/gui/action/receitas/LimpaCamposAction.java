/*
 * Puts TelaDoacoes back into an empty entry state. It clears the fields, empties the auxiliary and
 * donor containers, drops the current receita, recomputes totals and reselects the receipt prefix.
 * When asked, it also resets the donation type.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

    private TelaDoacoes tela;
    private boolean limpaTipoDoacao;

    public LimpaCamposAction(TelaDoacoes tela, boolean limpaTipoDoacao) {
        this.tela = tela;
        this.limpaTipoDoacao = limpaTipoDoacao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LimpaCamposUtil.limpaCampos(tela);

        tela.getConteinerAuxiliar().removeAll();
        // Each container is refreshed right after being emptied so the removed panels disappear.
        tela.getConteinerAuxiliar().updateUI();

        tela.getConteinerDoador().removeAll();
        tela.getConteinerDoador().updateUI();

        tela.setReceita(null);
        DRD drd;
        // Totals are recomputed for a fixed receita DRD code, not for whatever the combo holds.
        drd = new DRD();
        drd.setTipo(TipoDRDEnum.RECEITA);
        drd.setCodigo("10010100");
        tela.calculaTotais(drd);

        String gerarPrefixoRecibo = ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual());
        // The prefix is worked out again from the current prestador account and selected after the
        // general clear.
        tela.getCbxPrefixoReciboEleitoral().setSelectedItem(gerarPrefixoRecibo);

        // With false, the chosen donation type and the receipt data panel stay as they are.
        // ExcluirDoacaoAction passes true.
        if (limpaTipoDoacao) {
            tela.getComboDrd().setSelectedIndex(0);
            tela.getConteinerDadosRecebimento().setVisible(false);
        }

        // Delete stays disabled until a receita is loaded again.
        tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
        tela.getComboDrd().grabFocus();
    }
}
