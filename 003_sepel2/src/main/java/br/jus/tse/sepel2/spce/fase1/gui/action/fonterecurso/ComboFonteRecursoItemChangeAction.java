/*
 * Reacts to a change in the resource-source combo of a donation screen. It reads the selected
 * text, records the matching TipoFonteOrigemEnum, rebuilds the donor area of TelaDoacoes to fit
 * that source, and then stores the chosen source on the screen's current Receita. Which rebuild
 * runs depends on tipoPessoaEnum, fixed at construction: a party directorate gets an organ panel
 * for either fund or a donor tabs panel for other resources, while a candidate or committee reuses
 * its existing donor panel. fonteOrigemEnum is shared between itemStateChanged and
 * tratarFundoEspecialEPartidario, so it must be assigned before the helper runs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.fonterecurso;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.doador.AddPnlDadosDoadorCandComiteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JComboBox;

public class ComboFonteRecursoItemChangeAction implements ItemListener {

    /**
     * Combo that PopularComboEspecieRecursoAction refills with resource species; only the
     * directorate branch touches it.
     */
    private final JComboBox cbxFonteRecursoDaDespesa;
    /**
     * Combo whose selected text drives the switch; the constructor receives it as
     * cbxFonteRecursoDirecao.
     */
    private final JComboBox cbxFonteRecursoDaDirecao;
    private final DRD drd;
    /**
     * Not final because each event may change it; when no case assigns it, the previous value, or
     * null before any assignment, is written to the receita again.
     */
    private TipoFonteOrigemEnum fonteOrigemEnum;
    private final TipoPessoaEnum tipoPessoaEnum;
    private final TelaDoacoes telaDoacoes;

    public ComboFonteRecursoItemChangeAction(
            TelaDoacoes telaDoacoes, JComboBox cbxFonteRecursoDaDespesa, JComboBox cbxFonteRecursoDirecao, DRD drd, TipoPessoaEnum tipoPessoaEnum) {
        this.cbxFonteRecursoDaDespesa = cbxFonteRecursoDaDespesa;
        this.cbxFonteRecursoDaDirecao = cbxFonteRecursoDirecao;
        this.drd = drd;
        this.telaDoacoes = telaDoacoes;
        this.tipoPessoaEnum = tipoPessoaEnum;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        String item = (String) cbxFonteRecursoDaDirecao.getSelectedItem();
        // Cleared first so that only the Outros Recursos paths set it back to true; every other
        // outcome leaves it false.
        telaDoacoes.setDoadorOriginario(false);
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {

            // A String switch matches the exact labels with equals; any other text falls to
            // default, which only empties the donor container.
            switch (item) {
                case "Fundo Especial de Financiamento de Campanha":
                    fonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_ESPECIAL;
                    // fonteOrigemEnum is set just above because the helper passes it on when it
                    // populates the species combo.
                    tratarFundoEspecialEPartidario();
                    telaDoacoes.getTxtValor().setEnabled(true);
                    break;
                case "Fundo Partidário":
                    fonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
                    tratarFundoEspecialEPartidario();
                    telaDoacoes.getTxtValor().setEnabled(true);
                    break;
                case "Outros Recursos":
                    telaDoacoes.setDoadorOriginario(true);
                    fonteOrigemEnum = TipoFonteOrigemEnum.OUTROS_RECURSOS;
                    PopularComboEspecieRecursoAction.getInstance().populate(this.cbxFonteRecursoDaDespesa, this.drd, this.fonteOrigemEnum, this.tipoPessoaEnum);
                    // Requires index 0 of the screen's donor container to be a
                    // PnlDoadorDirecaoPartidaria; any other component makes this cast throw
                    // ClassCastException.
                    PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();
                    // The donor tabs replace whatever panel was there, such as the organ panel
                    // built for the funds, and updateUI refreshes the container so the swap shows.
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().add(new PnlAbasDoadores(TipoPessoaEnum.DIRETORIO_PARTIDARIO, telaDoacoes), BorderLayout.CENTER);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
                    break;
                default:
                    // Leaves fonteOrigemEnum as it was, so the receita below keeps the last
                    // recognised source.
                    pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
            }
        } else if (TipoPessoaEnum.CANDIDATO.equals(tipoPessoaEnum) || TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
            Component component;
            switch (item) {
                case "Fundo Especial de Financiamento de Campanha":
                case "Fundo Partidário":
                    // Both fund labels share this branch; "Fundo Partidário" maps to
                    // FUNDO_PARTIDARIO and "Fundo Especial de Financiamento de Campanha" to
                    // FUNDO_ESPECIAL.
                    fonteOrigemEnum = "Fundo Partidário".equals(item) ? TipoFonteOrigemEnum.FUNDO_PARTIDARIO : TipoFonteOrigemEnum.FUNDO_ESPECIAL;
                    component = telaDoacoes.getConteinerDoador().getComponent(0);
                    // Unlike the directorate path, a component of another type is skipped without
                    // error, leaving only fonteOrigemEnum changed.
                    if (component instanceof PnlDoadorCandComite) {
                        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
                        AddPnlDadosDoadorCandComiteAction.execute(pnlDoadorCandComite);
                        // Resets the species choice to the first entry; JComboBox throws
                        // IllegalArgumentException here if that combo is empty.
                        telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(0);
                        telaDoacoes.getTxtValor().setEnabled(true);
                    }
                    break;
                case "Outros Recursos":
                    fonteOrigemEnum = TipoFonteOrigemEnum.OUTROS_RECURSOS;
                    component = telaDoacoes.getConteinerDoador().getComponent(0);
                    // Outros Recursos always rebuilds the donor area from scratch with a tabs
                    // panel for this person type, discarding any fields the fund branch added.
                    if (component instanceof PnlDoadorCandComite) {
                        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
                        pnlDoadorCandComite.getConteinerDoador().removeAll();
                        pnlDoadorCandComite.getConteinerDoador().add(new PnlAbasDoadores(tipoPessoaEnum, telaDoacoes), BorderLayout.CENTER);
                        pnlDoadorCandComite.getConteinerDoador().updateUI();
                        telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(0);
                        // The amount is locked and written by the code: first cleared to
                        // BigDecimal.ZERO, then replaced by what the receita's calcularTotalRateio
                        // returns, so the user cannot type it.
                        telaDoacoes.getTxtValor().setEnabled(false);
                        telaDoacoes.getTxtValor().setText(BigDecimal.ZERO);
                        telaDoacoes.getTxtValor().setText(telaDoacoes.getReceita().calcularTotalRateio());
                        telaDoacoes.setDoadorOriginario(true);
                    }
                    break;
            }
        }
        // Runs after every branch; a null receita skips the update, and for a person type outside
        // the three handled only this step and the reset of the originating-donor flag take
        // effect.
        Receita receita = telaDoacoes.getReceita();
        if (receita != null) {
            receita.setTipoFonteOrigem(fonteOrigemEnum);
        }
    }

    /**
     * Builds the directorate donor form for either fund: it refills the species combo, replaces
     * the donor container's content with a configured PnlOrgao, and then lets TelaDoacoes finish
     * the setup for the current drd.
     */
    private void tratarFundoEspecialEPartidario() {
        PopularComboEspecieRecursoAction.getInstance().populate(this.cbxFonteRecursoDaDespesa, this.drd, this.fonteOrigemEnum, this.tipoPessoaEnum);
        //Busca no componente o container de informação do doador.
        PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
//Coloca no container o pnlOrgao
        pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();
        PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, false, false, false);

        // The municipality combo and label are hidden, and the titles are relabelled for a donor,
        // because this form asks only for the party sphere.
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);
        pnlOrgao.getLblTitulo().setText("Dados do Doador");
        pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");

        // The CNPJ lookup runs on focus events of the number field, filling the panel from the
        // organ it finds.
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));

        // Listeners are attached before the combos are filled, so selections made while populating
        // can already reach them.
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));

        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());
        // The panel is added before configuraConteinerDoadorPartido so that call sees the new
        // content, and updateUI runs last to repaint the finished form.
        pnlDoadorDirecaoPartidaria.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);

        telaDoacoes.configuraConteinerDoadorPartido(drd, pnlDoadorDirecaoPartidaria);
        pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
    }

}
