/*
 * Shows a preview of the receipt for a "nada consta" declaration when the action fires. The
 * constructor stores the receipt number, issuer name, time, date, type and state. actionPerformed
 * puts these, a fixed election label, a report image and blank official fields into a parameter
 * map. The map goes to JasperUtil.preview with the impressaoReciboNFE.jasper template. Failures
 * are logged and shown in an error dialog instead of being propagated.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DemonstrativoReciboNadaConstaAction implements ActionListener {
	
	private final String nrRecibo;
	private final String nomeSefaz;
	private final String hora;
	private final String data;
	private final String tipo;
	private final String ue;

	public DemonstrativoReciboNadaConstaAction(String nrRecibo, String nomeSefaz, String hora, String data, String tipo,
			String ue) {
		this.nrRecibo = nrRecibo;
		this.nomeSefaz = nomeSefaz;
		this.hora = hora;
		this.data = data;
		this.tipo = tipo;
		this.ue = ue;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String titulo = "RECIBO DECLARAÇÃO DE NADA CONSTA";

		try {
			Map<String, Object> parametros = new HashMap<>();
			String eleicao = "ELEIÇÕES 2024";
			parametros.put("eleicao", eleicao);
			// The image is loaded from the classpath; if it is missing, the icon cannot be built
			// and the generic catch below reports the error.
			parametros.put("imagem",
					new ImageIcon(getClass().getResource("/imagens/brasao_brasil_relatorio.png")).getImage());
			parametros.put("hora", hora);
			parametros.put("data", data);
			parametros.put("numeroControle", nrRecibo);
			parametros.put("nomeSefaz", nomeSefaz);
			// The name, role, city and state parameters are given as empty strings, so the
			// template gets blanks instead of missing keys.
			parametros.put("nomeServidor", "");
			parametros.put("cargoServidor", "");
			parametros.put("municipio", "");
			parametros.put("uf", "");
			parametros.put("titulo", titulo);

			// hora and data go into the sentence as given. The type wording comes from
			// TipoArquivoEnum.trataTipoComplemento.
			String texto = "Em atendimento ao requerido pela Justiça Eleitoral, declaramos que às " + hora
					+ "h do dia " + data
					+ ", foi recepcionado na base de dados da Justiça Eleitoral, a declaração de Nada Consta referentes "
					+ TipoArquivoEnum.trataTipoComplemento(tipo) + " gerada pelo(a) " + nomeSefaz + " do estado de "
					+ ue + ".";
			parametros.put("texto", texto);

			JasperUtil.preview("impressaoReciboNFE.jasper", parametros, null, titulo);
		}
		catch (Sepel2RuntimeException sex) {
			// For this exception type the user sees the exception's own message.
			Logger.getLogger(DemonstrativoReciboNadaConstaAction.class.getName()).log(Level.SEVERE, null, sex);
			JOptionPane.showMessageDialog(null, "Erro ao abrir o relatório:\n\n" + sex.getMessage(), "Erro",
					JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception ex) {
			// Any other failure shows only a generic message that names the report title.
			Logger.getLogger(DemonstrativoReciboNadaConstaAction.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
