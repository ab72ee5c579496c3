/*
 * Fills a role (cargo) combo box through the inherited PopulaCombo.populate. One overload picks
 * between the session's full list of roles and its list of principal roles. The other loads the
 * roles subordinate to a given role from the application service held in the session.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

public class PopulaComboCargo extends PopulaCombo {

    /**
     * Passing true loads every role from getTodosCargosList. Passing false loads only
     * getCargosTitularesList.
     */
    public void populate(final JComboBox comboCargo, final boolean todosCargos) {
        if (todosCargos) {
            super.populate(PrestadorSession.getTodosCargosList(), comboCargo);
        } else {
            super.populate(PrestadorSession.getCargosTitularesList(), comboCargo);
        }
    }

    /**
     * Popula o combo com os cargos subordinados ao cargo informado (cargos do vice/suplente do titular).
     */
    public void populate(final JComboBox comboCargo, final Cargo cargoSuperior) {
        super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarCargos(cargoSuperior), comboCargo);
    }
}
