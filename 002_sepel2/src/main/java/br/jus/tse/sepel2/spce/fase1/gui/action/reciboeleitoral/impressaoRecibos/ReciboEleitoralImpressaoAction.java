/*
 * Shows a JasperReports preview of the receipts held in recibosDTO, using the compiled template
 * "impressaoRecibos.jasper". The list must be set through setRecibosDTO before the action fires,
 * because actionPerformed wraps whatever list is stored at that moment.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.impressaoRecibos;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class ReciboEleitoralImpressaoAction implements ActionListener {

    /**
     * Rows for the report; read only when the action runs, so later changes to the list are
     * reflected in the next preview.
     */
    private List<ReciboDTO> recibosDTO;

    public List<ReciboDTO> getRecibosDTO() {
        return recibosDTO;
    }

    public void setRecibosDTO(List<ReciboDTO> recibosDTO) {
        this.recibosDTO = recibosDTO;
    }

    private JRBeanCollectionDataSource getReciboEleitRecebidoCollectionDataSource() throws JRException {
        // Each ReciboDTO becomes one report row, with its bean properties exposed as report
        // fields.
        return new JRBeanCollectionDataSource(getRecibosDTO());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            JasperUtil.preview("impressaoRecibos.jasper", null, getReciboEleitRecebidoCollectionDataSource(), "Recibos Eleitorais");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório", "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(ReciboEleitoralImpressaoAction.class, null, ex);
        }

    }
}
