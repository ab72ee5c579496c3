/*
 * Saves a receipt range entered on the receipt screen. The form is bound into a range object. When
 * that object has no id yet, the range application service inserts it for the current account
 * holder. The table is then refreshed, success is reported and the clear-fields action resets the
 * form. Architecture runtime exceptions go to a shared handler together with the screen's loaded
 * range, while any other exception is shown and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral.ReciboEleitoralBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SalvarReciboEleitoralAction implements ActionListener {
    private TelaRecibosEleitorais telaRecibosEleitorais;

    public SalvarReciboEleitoralAction(TelaRecibosEleitorais telaRecibosEleitorais) {
        this.telaRecibosEleitorais = telaRecibosEleitorais;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            FaixaRecibo faixaRecibo = ReciboEleitoralBind.bind(telaRecibosEleitorais);
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);

            // Only a range without an id is inserted. For a range that already has an id, nothing
            // is written here, but the refresh, message and reset below still run.
            if (faixaRecibo.getIdFaixaRecibo() == null) {
                aplicacaoFaixaRecibo.inserir(faixaRecibo, PrestadorSession.getPrestadorContaAtual());
            }

            telaRecibosEleitorais.atualizaDadosTabelaRecibos();

            JOptionPane.showMessageDialog(telaRecibosEleitorais, "Dados gravados com sucesso.");
            // showMessageDialog blocks until the user closes it, so the form is reset only after
            // the success message is dismissed.
            new LimpaCamposAction(telaRecibosEleitorais).actionPerformed(e);
        } catch (Sepel2RuntimeException ex) {
            // The handler receives the screen, its currently loaded range and this action itself.
            TratarSepel2Exception.tratar(telaRecibosEleitorais, null, telaRecibosEleitorais.getFaixaRecibo(), ex, this);
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaRecibosEleitorais, null);
            Logger.getLogger(SalvarReciboEleitoralAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
