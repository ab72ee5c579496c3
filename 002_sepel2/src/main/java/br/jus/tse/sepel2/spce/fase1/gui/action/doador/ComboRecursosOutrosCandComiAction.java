/*
 * Swaps the donor form inside a candidate/committee donor-data panel according to its donor-type
 * combo: candidate, finance committee or party directorate. On each selection change it clears the
 * container, builds and wires the matching sub-panel, drops the receipt number held in
 * PrestadorSession, refreshes the session's receipt panel and repaints. The candidate branch reads
 * the municipal UE list from the session without loading it, while the committee branch loads it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.doador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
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

/**
 * Ao mudar o selected item no painel de doador na aba de candidato/comite, o componente subtitui
 * a visualização do pnl atual, começando pelo zerar o que já tem de exibido
 *
 */
public class ComboRecursosOutrosCandComiAction implements ItemListener {

    /**
     * Panel whose donor container is replaced; shared by all three builders.
     */
    private final PnlDadosDoadorCandComite pnlDadosDoadorCandComite;

    /**
     * Donor-type combo whose selected item chooses the sub-panel.
     */
    private final JComboBox comboBox;

    public ComboRecursosOutrosCandComiAction(final JComboBox cbx, final PnlDadosDoadorCandComite pnlDadosDoadorCandComite) {
        this.comboBox = cbx;
        this.pnlDadosDoadorCandComite = pnlDadosDoadorCandComite;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // The selection must be a non-null String, since it is cast and then compared with equals.
        final String selecao = (String) comboBox.getSelectedItem();

        // Clearing before the branch means a value matching none of CANDIDATO, COMITE or DIRETORIO
        // leaves the container empty.
        pnlDadosDoadorCandComite.getConteinerDoador().removeAll();
        if (selecao.equals(PnlDadosDoadorCandComite.CANDIDATO)) {
            addPnlCandidato();
        } else if (selecao.equals(PnlDadosDoadorCandComite.COMITE)) {
            addPnlOrgaoComite();
        } else if (selecao.equals(PnlDadosDoadorCandComite.DIRETORIO)) {
            addPnlOrgaoDirecao();
        }
        
        // A change of donor type discards any receipt number already generated in the session; the
        // receipt panel, when one is registered, then recomputes its prefix.
        PrestadorSession.setNumeroReciboEleitoralGerado(null);
        
        if (PrestadorSession.getPnlReciboEleitoral() != null) {
        	PrestadorSession.getPnlReciboEleitoral().atualizaPrefixoRecibo();
        }
        
        // This repaint also covers addPnlOrgaoDirecao, which adds its panel without refreshing the
        // container.
        pnlDadosDoadorCandComite.getConteinerDoador().updateUI();
    }

    /**
     * Builds the finance-committee form with CNPJ and municipality visible, wires its UF and órgão
     * combos, and loads the UE lists before filling the UF combo.
     */
    private void addPnlOrgaoComite() {
        final PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.COMITE_FINANCEIRO, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE);
        pnlOrgao.visibleCNPJ(Boolean.TRUE);
        pnlOrgao.getCbxMunicipio().setVisible(true);
        pnlOrgao.getLblMunicipio().setVisible(true);
        pnlOrgao.getLblTipoOrgao().setText("Comitê financeiro");
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(
                new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        // The CNPJ field gets this listener and the FindPessoaAction added below, so both react to
        // each of its focus changes.
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.COMITE_FINANCEIRO));

        // All three UE lists are stored in the session; only the state-level list feeds this
        // form's UF combo, and the municipal list is the one addPnlCandidato later reads.
        PrestadorSession.setUeEstadualList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.ESTADUAL, PrestadorSession.getPrestadorContaAtual()));
        PrestadorSession.setUeMunicipalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.MUNICIPAL, PrestadorSession.getPrestadorContaAtual()));
        PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getPrestadorContaAtual()));
        new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeEstadualList());

        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.COMITE_FINANCEIRO).populate(pnlOrgao.getCbxOrgao());

        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlOrgao, PnlDadosDoadorCandComite.COMITE));

        // Clearing here means the container holds only this form even without the caller's earlier
        // clear.
        pnlDadosDoadorCandComite.getConteinerDoador().removeAll();
        pnlDadosDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
        pnlDadosDoadorCandComite.getConteinerDoador().updateUI();
    }

    /**
     * Builds the party-directorate form with municipality hidden; unlike the committee form it
     * loads no UE lists and does not fill the UF combo, and it adds to the container without
     * clearing or refreshing it, leaving both to itemStateChanged.
     */
    private void addPnlOrgaoDirecao() {
        final PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE);
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);

        pnlOrgao.getLblTipoOrgao().setText("Direção partidária");
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(
                new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));

        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());

        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlOrgao, PnlDadosDoadorCandComite.DIRETORIO));

        pnlDadosDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
    }

    /**
     * Builds the candidate form, linking the UF combo to the municipality combo and filling it
     * from the municipal UE list in the session, which this class only loads in addPnlOrgaoComite.
     */
    private void addPnlCandidato() {
        final PnlCandidato pnlCandidato = new PnlCandidato(Boolean.FALSE);

        pnlCandidato.getCbxUfCandidato().addItemListener(new ComboUfOrgaoItemChangeAction(pnlCandidato.getCbxUfCandidato(), pnlCandidato.getCbxMunicipioCandidato()));
        final PopulaComboUEs populaComboUEs = new PopulaComboUEs();
        populaComboUEs.populate(pnlCandidato.getCbxUfCandidato(), PrestadorSession.getUeMunicipalList());

        new PopulaComboCargo().populate(pnlCandidato.getCbxCandidaturaCandidato(), Boolean.TRUE);

        pnlCandidato.getTxtNumeroCnpj().addFocusListener(new FindPessoaAction(pnlCandidato));

        pnlDadosDoadorCandComite.getConteinerDoador().removeAll();
        pnlDadosDoadorCandComite.getConteinerDoador().add(pnlCandidato, BorderLayout.CENTER);
        pnlDadosDoadorCandComite.getConteinerDoador().updateUI();
    }

}
