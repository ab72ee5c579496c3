/*
 * Fills a combo with the DRD resource natures of the current prestador. The single instance looks
 * up the AplicacaoReceita service from ServiceLocatorSingleton on each populate call. It asks that
 * service for the entries of PrestadorSession.getPrestadorContaAtual() and passes them to the
 * inherited PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.naturezarecurso;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public class PopularComboNaturezaRecursoAction extends PopulaCombo<DRD> {

    private static PopularComboNaturezaRecursoAction popularComboNaturezaRecursoAction;

    private PopularComboNaturezaRecursoAction() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the constructor
     * is private, so this is the only way to obtain it.
     */
    public static PopularComboNaturezaRecursoAction getInstance() {
        if (popularComboNaturezaRecursoAction == null) {
            popularComboNaturezaRecursoAction = new PopularComboNaturezaRecursoAction();
        }
        return popularComboNaturezaRecursoAction;
    }

    public void populate(JComboBox comboNaturezaRecurso) {
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
            super.populate(aplicacaoReceita.recuperarDRDNaturezaRecursos(PrestadorSession.getPrestadorContaAtual()), comboNaturezaRecurso);
        } catch (Exception ex) {
            // Any failure in the lookup or the fill is logged at SEVERE and swallowed, so the
            // caller never sees an exception.
            Logger.getLogger(PopularComboNaturezaRecursoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
