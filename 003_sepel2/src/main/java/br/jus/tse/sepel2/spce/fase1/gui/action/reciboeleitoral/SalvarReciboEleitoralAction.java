/*
 * Saves a receipt range entered on the receipts screen. The click handler binds the screen fields
 * into a FaixaRecibo, and the save step looks up the range service, inserts new ranges for the
 * session's current prestador, refreshes the table, confirms and clears the screen. Failures are
 * shown on the same screen, and the non-domain ones are also logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral.ReciboEleitoralBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SalvarReciboEleitoralAction implements ActionListener {

    private final TelaRecibosEleitorais telaRecibosEleitorais;

    public SalvarReciboEleitoralAction(final TelaRecibosEleitorais telaRecibosEleitorais) {
	this.telaRecibosEleitorais = telaRecibosEleitorais;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent )
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
	// Binding runs before the try in salvar, so an exception thrown while binding is not caught by
	// salvar's handlers.
	final FaixaRecibo faixaRecibo = ReciboEleitoralBind.bind(telaRecibosEleitorais);
	salvar(faixaRecibo, e);
    }

    private void salvar(final FaixaRecibo faixaRecibo, final ActionEvent e) throws HeadlessException {
	try {
	    // The service is looked up on every save, inside the try, so a failure here reaches the
	    // error dialogs below.
	    final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance()
		    .getServico(AplicacaoFaixaRecibo.class);
	    // A null bind result skips everything silently: nothing is saved and no message is shown.
	    if (faixaRecibo != null) {
		// Only a range without an id is inserted; the steps after this block run for any non-null
		// range.
		if (faixaRecibo.getIdFaixaRecibo() == null) {
		    aplicacaoFaixaRecibo.inserir(faixaRecibo, PrestadorSession.getPrestadorContaAtual());
		}
		telaRecibosEleitorais.atualizaDadosTabelaRecibos();
		JOptionPane.showMessageDialog(telaRecibosEleitorais, "Dados gravados com sucesso.");
		// Runs this package's LimpaCamposAction with the same event once the modal success dialog
		// has been dismissed.
		new LimpaCamposAction(telaRecibosEleitorais).actionPerformed(e);
	    }
	} catch (final Sepel2RuntimeException ex) {
	    // Domain exceptions go to the shared handler together with the range and this action, and
	    // are not logged here, unlike the two branches below.
	    TratarSepel2Exception.tratar(telaRecibosEleitorais, null, faixaRecibo, ex, this);
	} catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
	    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaRecibosEleitorais, null);
	    PrestadorSession.getSpceLogger().errorLog(SalvarReciboEleitoralAction.class, null, ex);
	} catch (final Exception ex) {
	    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaRecibosEleitorais, null);
	    PrestadorSession.getSpceLogger().errorLog(SalvarReciboEleitoralAction.class, null, ex);
	}
    }
}
