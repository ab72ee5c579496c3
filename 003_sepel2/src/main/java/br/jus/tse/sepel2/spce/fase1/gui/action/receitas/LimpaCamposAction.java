/*
 * Resets the donation screen for a new entry. It clears the fields and the auxiliary and donor
 * containers, drops the loaded receipt, recalculates totals for the selected DRD, restores the
 * receipt prefix and disables deletion. All of this runs only when the DRD combo holds a DRD;
 * otherwise the listener only re-enables the combo.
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

import javax.swing.JComboBox;

public class LimpaCamposAction implements ActionListener
{

    private final TelaDoacoes tela;

    /**
     * When true, the DRD combo also goes back to index 0 and the receipt-data container is hidden.
     */
    private final boolean limpaTipoDoacao;

    public LimpaCamposAction(final TelaDoacoes tela, final boolean limpaTipoDoacao)
    {
        this.tela = tela;
        this.limpaTipoDoacao = limpaTipoDoacao;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {

        final JComboBox cbxDrd = this.tela.getCbxDrd();

        cbxDrd.setEnabled(Boolean.TRUE);

        final Object obj = cbxDrd.getSelectedItem();

        if (obj instanceof DRD)
        {

            // The DRD is captured before the generic field clearing so that totals are
            // recalculated for the type that was selected.
            final DRD drd = (DRD) this.tela.getCbxDrd().getSelectedItem();

            LimpaCamposUtil.limpaCampos(this.tela);

            this.tela.habilitarDevolucao(false);
            this.tela.getConteinerAuxiliar().removeAll();
            this.tela.getConteinerAuxiliar().updateUI();

            this.tela.getConteinerDoador().removeAll();
            this.tela.getConteinerDoador().updateUI();

            this.tela.getTxtValor().setText("");

            this.tela.setReceita(null);

            this.tela.calculaTotais(drd);

            // The prefix is regenerated from the current prestador and an election repository
            // rather than kept from the previous entry.
            final String gerarPrefixoRecibo = ConfiguradorEleicao.gerarPrefixoRecibo(
                    PrestadorSession.getPrestadorContaAtual(), new RepositorioEleicaoImpl());
            this.tela.getCbxPrefixoReciboEleitoral().setSelectedItem(gerarPrefixoRecibo);

            if (this.limpaTipoDoacao)
            {
                this.tela.getComboDrd().setSelectedIndex(0);
                this.tela.getConteinerDadosRecebimento().setVisible(false);
            }

            // No receipt is loaded after clearing, so the delete button is disabled.
            this.tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
            this.tela.getLblEmEspecieInformAntes().setVisible(false);

            this.tela.getComboDrd().grabFocus();

            // Adicionar comprovante
            this.tela.configurarBotaoAddComprovante();
        }
    }
}
