/*
 * Reacts to a change in the resource-source combo of the donations screen by rebuilding the donor
 * area to match the chosen source. The listener reads the selected label, then branches first on
 * the person type fixed at construction and then on the label text. For a party directory it also
 * refills the species combo for the chosen source and builds either a party-body lookup panel or a
 * tabbed donor panel; for a candidate or financial committee it swaps the donor panel contents and
 * resets the species selection. The donations screen's donor container is expected to hold the
 * relevant donor panel as its first component.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.fonterecurso;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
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

import javax.swing.JComboBox;

public class ComboFonteRecursoItemChangeAction implements ItemListener {

    /**
     * Only passed to the species populate call; the selection itself is read from
     * cbxFonteRecursoDaDirecao.
     */
    private final JComboBox cbxFonteRecursoDaDespesa;
    private final JComboBox cbxFonteRecursoDaDirecao;
    private final DRD drd;
    /**
     * Not final: overwritten on each directory event with the source matching the label, then
     * passed to the species populate call.
     */
    private TipoFonteOrigemEnum fonteOrigemEnum;
    private final TipoPessoaEnum tipoPessoaEnum;
    private final TelaDoacoes telaDoacoes;

    public ComboFonteRecursoItemChangeAction(TelaDoacoes telaDoacoes, JComboBox cbxFonteRecursoDaDespesa, JComboBox cbxFonteRecursoDaDirecao, DRD drd, TipoPessoaEnum tipoPessoaEnum) {
        this.cbxFonteRecursoDaDespesa = cbxFonteRecursoDaDespesa;
        this.cbxFonteRecursoDaDirecao = cbxFonteRecursoDaDirecao;
        this.drd = drd;
        this.telaDoacoes = telaDoacoes;
        this.tipoPessoaEnum = tipoPessoaEnum;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The selected item must be a non-null String: the cast fails for other types and a switch
        // on a null String throws NullPointerException.
        String item = (String) cbxFonteRecursoDaDirecao.getSelectedItem();
        // Calling equals on the constant tolerates a null person type, which matches no branch and
        // leaves the screen as it is.
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
            // Labels are matched exactly, so a label differing in accent or case falls to default
            // and just empties the donor area.
            switch (item) {
                case "Fundo Partidário":
                    fonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxFonteRecursoDaDespesa, drd, fonteOrigemEnum, tipoPessoaEnum);
                    // The cast assumes the first component of the donations donor container is the
                    // party-directory donor panel; anything else throws ClassCastException.
                    PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
                    // Emptying the inner container first keeps exactly one panel in the centre
                    // slot.
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();

                    PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, false, false, false);
                    pnlOrgao.getCbxMunicipio().setVisible(false);
                    pnlOrgao.getLblMunicipio().setVisible(false);
                    pnlOrgao.getLblTitulo().setText("Dados do Doador");
                    pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
                    // Wires the lookups: leaving the CNPJ field triggers a search by CNPJ, a UF
                    // change drives the municipality combo, and a body change drives the UF and
                    // municipality controls.
                    pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));
                    pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
                    pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
                    new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
                    new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
                    // Called after the body panel is added, handing the screen the DRD and the
                    // rebuilt panel.
                    telaDoacoes.configuraConteinerDoadorPartido(drd, pnlDoadorDirecaoPartidaria);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
                    break;
                case "Outros Recursos":
                    fonteOrigemEnum = TipoFonteOrigemEnum.OUTROS_RECURSOS;
                    PopularComboEspecieRecursoAction.getInstance().populate(cbxFonteRecursoDaDespesa, drd, fonteOrigemEnum, tipoPessoaEnum);
                    // Reuses the variable declared in the previous case, which stays in scope
                    // across the switch but must be assigned again because that case did not run.
                    pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();

                    // The tabbed donor panel is built for the party-directory type here, unlike
                    // the candidate branch, which passes the current type.
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().add(new PnlAbasDoadores(TipoPessoaEnum.DIRETORIO_PARTIDARIO),
                            BorderLayout.CENTER);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
                    break;
                // Any other label clears the donor area without refilling the species combo.
                default:
                    pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().removeAll();
                    pnlDoadorDirecaoPartidaria.getConteinerDoador().updateUI();
            }
        } else if (TipoPessoaEnum.CANDIDATO.equals(tipoPessoaEnum)
                || TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
            Component component;
            // No default: labels other than the two handled leave the screen unchanged, and the
            // species combo is not refilled in this branch.
            switch (item) {
                case "Fundo Partidário":
                    component = telaDoacoes.getConteinerDoador().getComponent(0);
                    // The instanceof check makes the case do nothing when the first component is
                    // not a candidate or committee donor panel.
                    if (component instanceof PnlDoadorCandComite) {
                        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
                        AddPnlDadosDoadorCandComiteAction.execute(pnlDoadorCandComite);
                        // Resets the species choice to the first entry after the donor panel
                        // changes.
                        telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(0);
                    }
                    break;
                case "Outros Recursos":
                    component = telaDoacoes.getConteinerDoador().getComponent(0);
                    if (component instanceof PnlDoadorCandComite) {
                        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
                        pnlDoadorCandComite.getConteinerDoador().removeAll();
                        // Passes the current type, so candidate and committee get tabs for their
                        // own type.
                        pnlDoadorCandComite.getConteinerDoador().add(new PnlAbasDoadores(tipoPessoaEnum),
                                BorderLayout.CENTER);
                        pnlDoadorCandComite.getConteinerDoador().updateUI();
                        telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(0);
                    }
                    break;
            }
        }
    }
}
