/*
 * Fetches the FonteAvaliacao list that AplicacaoReceita.recuperarFonteAvaliacoes returns, with no
 * filter argument, and passes it to the inherited PopulaCombo populate through one lazily created
 * instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;

import javax.swing.JComboBox;

public final class PopularComboFonteAvaliacaoAction extends PopulaCombo<FonteAvaliacao> {

   /**
    * Created on the first getInstance call.
    */
   private static PopularComboFonteAvaliacaoAction popularComboFonteAvaliacaoAction;

   public static PopularComboFonteAvaliacaoAction getInstance() {
      if (popularComboFonteAvaliacaoAction == null) {
         popularComboFonteAvaliacaoAction = new PopularComboFonteAvaliacaoAction();
      }
      return popularComboFonteAvaliacaoAction;
   }

   private PopularComboFonteAvaliacaoAction() {
   }

   /**
    * Unlike the sibling combo actions, lookup and repository errors are declared and propagated,
    * so the caller must handle ServicoNaoLocalizadoException and RepositorioException.
    */
   public void populate(final JComboBox cbxFonteAvaliacao) throws ServicoNaoLocalizadoException, RepositorioException {
      AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
      super.populate(aplicacaoReceita.recuperarFonteAvaliacoes(), cbxFonteAvaliacao);
   }

}
