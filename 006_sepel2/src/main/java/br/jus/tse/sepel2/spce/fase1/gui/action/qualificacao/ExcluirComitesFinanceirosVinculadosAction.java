/*
 * Deletes the financial committees linked to the party directory held in PrestadorSession, through
 * the session's delivery application. A repository or application failure is shown in an error
 * message with a null second argument and logged at SEVERE. It is not rethrown, so a caller of
 * excluir cannot tell whether the deletion succeeded.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExcluirComitesFinanceirosVinculadosAction{

	public void excluir() {
		try {
			AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();
			aplicacao.excluirComitesFinanceiros(PrestadorSession.getDiretorioPartidario());
		} catch (RepositorioException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			Logger.getLogger(ExcluirComitesFinanceirosVinculadosAction.class.getName()).log(Level.SEVERE, null, ex);
		} catch (AplicacaoException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			Logger.getLogger(ExcluirComitesFinanceirosVinculadosAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

}
