/*
 * Rebuilds the donor area of a candidate/committee donor panel whenever its origin combo changes.
 * It swaps in a freshly built candidate panel, financial committee panel or party directorate
 * panel. itemStateChanged clears the panel's donor container and compares the selected string with
 * the three constants of PnlDoadorCandComite. It then calls one private builder, which creates the
 * child panel, wires listeners on its UF, organ and CPF/CNPJ fields, fills its combos from session
 * lists or populate actions, and adds it at BorderLayout.CENTER. The donor container is the only
 * state shared with the rest of the screen, and each change discards the previous child panel
 * along with the listeners wired to it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopulaComboCargo;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboRecursosOutrosCandComiAction implements ItemListener {

    /**
     * Combo whose selected string picks the donor kind; it is read on each item event instead of
     * taking the item from the event itself.
     */
    private JComboBox comboBox;
    /**
     * Owner of the donor container that this listener empties and refills.
     */
    private PnlDoadorCandComite pnlDoadorCandComite;

    public ComboRecursosOutrosCandComiAction(JComboBox comboBox, PnlDoadorCandComite pnlDoadorCandComite) {
        this.comboBox = comboBox;
        this.pnlDoadorCandComite = pnlDoadorCandComite;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        String selecao = (String) comboBox.getSelectedItem();
        // Clearing comes first, so a selection matching none of the three constants leaves the
        // container empty.
        pnlDoadorCandComite.getConteinerDoador().removeAll();

        if (selecao.equals(PnlDoadorCandComite.CANDIDATO)) {
            addPnlCandidato();
        } else if (selecao.equals(PnlDoadorCandComite.COMITE)) {
            addPnlOrgaoComite();
        } else if (selecao.equals(PnlDoadorCandComite.DIRETORIO)) {
            addPnlOrgaoDirecao();
        }

        // Refreshes the container after removeAll and add so the swapped panel is laid out and
        // painted.
        pnlDoadorCandComite.getConteinerDoador().updateUI();
    }

    /**
     * Committee variant: the municipality combo and label are shown, and UF is filled from the
     * session's state-level UE list. The CNPJ field gets two focus listeners, one that looks up
     * the organ by CNPJ and one that fills the name from an existing person.
     */
    private void addPnlOrgaoComite() {
        PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.COMITE_FINANCEIRO, false, true);
        pnlOrgao.getCbxMunicipio().setVisible(true);
        pnlOrgao.getLblMunicipio().setVisible(true);
        pnlOrgao.getLblTipoOrgao().setText("Comitê financeiro");

        // Changing UF feeds the municipality combo, and changing the organ adjusts UF, the
        // municipality combo and its label.
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(
                new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.COMITE_FINANCEIRO));

        // Chama o método "populate" para alimentar os combos UF, Partido e Órgão.
        new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeEstadualList());
        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.COMITE_FINANCEIRO).populate(pnlOrgao.getCbxOrgao());

        // Campo CPF/CNPJ - popula o nome dependendo de já existir ou não.
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlOrgao, PnlDoadorCandComite.COMITE));
        pnlDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
    }

    /**
     * Directorate variant: the municipality combo and label are hidden, and only the party and
     * organ combos are filled here, not UF. Its listeners match the committee variant, with
     * DIRETORIO as the person lookup kind.
     */
    private void addPnlOrgaoDirecao() {
        PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, false, true);
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);
        pnlOrgao.getLblTipoOrgao().setText("Direção partidária");

        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(
                new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));

        // Chama o método "populate" para alimentar os combos Partido e Órgão.
        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());

        // Campo CPF/CNPJ - popula o nome dependendo de já existir ou não.
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlOrgao, PnlDoadorCandComite.DIRETORIO));
        pnlDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
    }

    /**
     * Candidate variant: UF is filled from the session's municipal UE list, and the UF change
     * listener feeds the candidate municipality combo. The CPF/CNPJ lookup uses the
     * single-argument FindPessoaAction.
     */
    private void addPnlCandidato() {
        PnlCandidato pnlCandidato = new PnlCandidato();
        pnlCandidato.getCbxUfCandidato().addItemListener(
                new ComboUfOrgaoItemChangeAction(pnlCandidato.getCbxUfCandidato(), pnlCandidato.getCbxMunicipioCandidato()));

        PopulaComboUEs populaComboUEs = new PopulaComboUEs();
        populaComboUEs.populate(pnlCandidato.getCbxUfCandidato(), PrestadorSession.getUeMunicipalList());

        new PopulaComboCargo().populate(pnlCandidato.getCbxCandidaturaCandidato(), true);
        pnlCandidato.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlCandidato));
        pnlDoadorCandComite.getConteinerDoador().add(pnlCandidato, BorderLayout.CENTER);
    }

}
