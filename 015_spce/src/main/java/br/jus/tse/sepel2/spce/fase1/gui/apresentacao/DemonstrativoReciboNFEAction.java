/*
 * Turns a click into an on-screen delivery receipt for an electronic file sent by a tax office.
 * The constructor captures the receipt number, office name, time, date and file type. Each time an
 * action fires, they are placed into a parameter map along with fixed labels and a crest image,
 * and the map is handed to a compiled Jasper report for preview. Any failure is logged and
 * reported in an error dialog over the captured window.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DemonstrativoReciboNFEAction implements ActionListener {

    private final String nrRecibo;
    private final String nomeSefaz;
    private final String hora;
    private final String data;
    private final String tipo;
    private final Window window;

    /**
     * The values are stored once, so every later click prints the same receipt; the window is used
     * only to parent the error dialogs.
     */
    public DemonstrativoReciboNFEAction(Window window, String nrRecibo, String nomeSefaz, String hora, String data, String tipo) {
        this.window = window;
        this.nrRecibo = nrRecibo;
        this.nomeSefaz = nomeSefaz;
        this.hora = hora;
        this.data = data;
        this.tipo = tipo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        String titulo = "RECIBO DE ENTREGA";

        try {
            
            Map parametros = new HashMap();

            String eleicao = "ELEIÇÕES 2024";
            parametros.put("eleicao", eleicao);
            // If the image resource is missing, building the icon fails, and the second catch
            // branch handles it.
            parametros.put("imagem", new ImageIcon(getClass().getResource("/imagens/brasao_brasil_relatorio.png")).getImage());
            parametros.put("hora", hora);
            parametros.put("data", data);
            parametros.put("numeroControle", nrRecibo);
            parametros.put("nomeSefaz", nomeSefaz);
            parametros.put("nomeServidor", "");
            parametros.put("cargoServidor", "");
            parametros.put("municipio", "");
            parametros.put("uf", "");
            parametros.put("titulo", titulo);

            // Null values here would appear as the word null in the sentence; the type code is
            // turned into its wording by the enum helper.
            String texto = "Em atendimento ao requerido pela Justiça Eleitoral, declaramos que às " + hora + "h do dia " + data + ", foi recepcionado na base de dados da Justiça Eleitoral, o arquivo eletrônico referentes " + TipoArquivoEnum.trataTipoComplemento(tipo) + " gerado pelo(a) " + nomeSefaz + ".";
            parametros.put("texto", texto);

            JasperUtil.preview("impressaoReciboNFE.jasper", parametros, null, titulo);

        } catch (Sepel2RuntimeException sex) {

            // This exception's own message is shown to the user.
            Logger.getLogger(DemonstrativoReciboNFEAction.class.getName()).log(Level.SEVERE, null, sex);
            JOptionPane.showMessageDialog(window, "Erro ao abrir o relatório:\n\n" + sex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);

        } catch (Exception ex) {

            // Any other exception shows only the report title, with details left in the log.
            Logger.getLogger(DemonstrativoReciboNFEAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(window, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);

        }
    }

}
