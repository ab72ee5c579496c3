/*
 * Offers two ways to fill a combo with DRD entries for the current account holder, either the
 * receipt DRDs or the event-donation DRDs. Both are fetched from AplicacaoReceita and handed to
 * the inherited PopulaCombo populate. Both methods share one error path, which shows the exception
 * message in an error dialog and then logs it. Both are reached through one lazily created
 * instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public final class PopularComboTipoDoacaoAction extends PopulaCombo<DRD> {

   private static PopularComboTipoDoacaoAction popularComboTipoDoacaoAction = null;

   public static PopularComboTipoDoacaoAction getInstance() {
      if (popularComboTipoDoacaoAction == null) {
         popularComboTipoDoacaoAction = new PopularComboTipoDoacaoAction();
      }
      return popularComboTipoDoacaoAction;
   }

   private PopularComboTipoDoacaoAction() {
   }

   public void populate(final JComboBox comboTipoDoacao) {
      try {
         AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
         super.populate(aplicacaoReceita.recuperarDRDReceitas(PrestadorSession.getPrestadorContaAtual()), comboTipoDoacao);
      } catch (ServicoNaoLocalizadoException | RepositorioException e) {
         // The cast relies on both caught types being Sepel2Exception subclasses. The dialog has
         // no parent component, so it is centred on the screen rather than on a window.
         JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
         PrestadorSession.getSpceLogger().errorLog(PopularComboTipoDoacaoAction.class, null, e);
      }
   }

   /**
    * Same flow as populate, but the list comes from recuperarDRDReceitasEvento.
    */
   public void populateDoacoesEvento(final JComboBox comboTipoDoacao) {
      try {
         AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
         super.populate(aplicacaoReceita.recuperarDRDReceitasEvento(PrestadorSession.getPrestadorContaAtual()), comboTipoDoacao);
      } catch (ServicoNaoLocalizadoException | RepositorioException e) {
         JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
         PrestadorSession.getSpceLogger().errorLog(PopularComboTipoDoacaoAction.class, null, e);
      }
   }
}
