/*
 * Fills a Swing combo box with the resource kinds (EspecieRecurso) that the receipt application
 * service returns for a DRD, an optional source-origin type and a person type. The service is
 * scoped to the account holder currently in session. One shared instance is created lazily by
 * getInstance. Each populate call looks up AplicacaoReceita through the service locator, queries
 * it, and passes the list to the inherited PopulaCombo.populate. Any failure is only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public final class PopularComboEspecieRecursoAction extends PopulaCombo<EspecieRecurso>{
    
    private static PopularComboEspecieRecursoAction popularComboEspecieRecursoAction;
    
    private PopularComboEspecieRecursoAction(){}
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PopularComboEspecieRecursoAction getInstance(){
        if(popularComboEspecieRecursoAction == null){
            popularComboEspecieRecursoAction = new PopularComboEspecieRecursoAction();
        }
        return popularComboEspecieRecursoAction ;
    }
        
    /**
     * Passes null as the source-origin type; what null means is decided by
     * recuperarEspecieRecursos.
     */
    public void populate(JComboBox comboEspecieRecurso, DRD drd, TipoPessoaEnum tipoPessoaEnum) {
        populate(comboEspecieRecurso, drd, null, tipoPessoaEnum);
    }

    public void populate(JComboBox comboEspecieRecurso, DRD drd, TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoaEnum) {
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

            // The account holder is read from the session on each call, so the list follows
            // whoever is current when populate runs.
            List<EspecieRecurso> listaEspecieRecurso = aplicacaoReceita.recuperarEspecieRecursos(drd, tipoFonteOrigemEnum, tipoPessoaEnum, PrestadorSession.getPrestadorContaAtual());
            super.populate(listaEspecieRecurso, comboEspecieRecurso);
        } catch (Exception ex) {
            // Exceptions from the lookup, the cast, the query or the fill end here, and the caller
            // gets no sign that the combo was not filled.
            Logger.getLogger(PopularComboEspecieRecursoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
