/*
 * Reconfigures one form's identifier field from the expense's DRD and, for permanent goods, the
 * selected TipoBem. The method clears the field and picks a label and a maximum length. It
 * installs a document built from that length and the shared character list. It then shows or hides
 * the field, its label and the informative label, and sets the quantity field's value and whether
 * it can be edited. It ends by refreshing the UI of the components it changed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.textos.TxtPadraoFormatado;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.text.MaskFormatter;

public class MudaLocalizadorPlacaVeiculoUtil {

	/**
	 * Every FormataTextoString below gets this same list, paired with a different maximum length.
	 * The list holds no lowercase letters.
	 */
	private static final String CARACTERES_PERMITIDOS = "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789";

	public static void execute(Component tela, DRD drd, JLabel lblLocalizadorPlaca, 
			TxtPadraoFormatado txtLocalizadorPlaca, JLabel lblValorUnitario, JLabel lbValorUnit, TxtQuantidadeTresCasasDecimais txtQuantidade, JLabel lbQuantidade, JLabel txtInformativo, Object tipoBemSelecionado) {

		// tipoBemSelecionado is typed as Object, so any value that is not a TipoBem, null
		// included, leaves tipoBem null. Only the permanent-goods test reads it.
		TipoBem tipoBem = null;

		if (tipoBemSelecionado instanceof TipoBem) {
			tipoBem = (TipoBem) tipoBemSelecionado;
		}

		// With a null drd the method returns without touching any component, not even clearing the
		// text.
		if (drd != null) {
			// The text is cleared before the new document is set, so content typed under a
			// previous length limit is not carried into the new field.
			txtLocalizadorPlaca.setText(null);
			if (drd.isDRDPassagensAereas()) {
				lblLocalizadorPlaca.setText("Localizador");
				txtLocalizadorPlaca
						.setDocument(new FormataTextoString(6,
								CARACTERES_PERMITIDOS));
				txtLocalizadorPlaca.setVisible(true);
				lblLocalizadorPlaca.setVisible(true);
				
				// Only this branch hides the unit value and quantity components. The other
				// branches leave their visibility as it was.
				lblValorUnitario.setVisible(false);
				lbValorUnit.setVisible(false);
				txtQuantidade.setVisible(false);
				lbQuantidade.setVisible(false);
				
				txtInformativo.setVisible(false);
			} else if ((drd.isDRDCessaoLocacaoVeiculos()) || (drd.isDRDDespesaPublicidadeCarroSom())
					|| (drd.isDRDBensPermanentes()
							&& tipoBem != null && tipoBem.isTipoBemVeiculoAutomotorTerrestre())) {
				lblLocalizadorPlaca.setText("Placa do Veículo");
				txtLocalizadorPlaca
						.setDocument(new FormataTextoString(7,
								CARACTERES_PERMITIDOS));
				lblLocalizadorPlaca.setVisible(true);
				txtLocalizadorPlaca.setVisible(true);
				txtInformativo.setVisible(true);
				// A plate or locator identifies a single item, so quantity is forced to 1 and
				// locked. The final else branch reverses this.
				txtQuantidade.setText(BigDecimal.ONE);
				txtQuantidade.setEditable(false);
			} else {
				if (drd.isDRDDespesaServicosAdvocaticios()) {
					lblLocalizadorPlaca.setText("UF e Nº OAB");
					txtLocalizadorPlaca
							.setDocument(new FormataTextoString(8,
									CARACTERES_PERMITIDOS));
					lblLocalizadorPlaca.setVisible(true);
					txtLocalizadorPlaca.setVisible(true);
					txtQuantidade.setText(BigDecimal.ONE);
					txtInformativo.setVisible(false);
					txtQuantidade.setEditable(false);
				} else if (drd.isDRDDespesaServicosContabeis()) {
					lblLocalizadorPlaca.setText("UF e Nº CRC");
					txtLocalizadorPlaca
							.setDocument(new FormataTextoString(11,
									CARACTERES_PERMITIDOS));
					try {
						// In MaskFormatter, '*' accepts any character and '#' accepts only a
						// digit. The mask has 2+1+6+1+1 = 11 positions, which matches the length
						// passed above. A ParseException comes only from an invalid mask pattern.
						// It is printed, and the field keeps the plain length-limited document.
						MaskFormatter crcMask = new MaskFormatter("**-######/*");
						crcMask.install(txtLocalizadorPlaca);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					lblLocalizadorPlaca.setVisible(true);
					txtLocalizadorPlaca.setVisible(true);
					txtQuantidade.setText(BigDecimal.ONE);
					txtInformativo.setVisible(false);
					txtQuantidade.setEditable(false);
				} else {
					// Any other DRD has no identifier, so the field is hidden and quantity returns
					// to an editable zero.
					lblLocalizadorPlaca.setVisible(false);
					txtLocalizadorPlaca.setVisible(false);
					txtInformativo.setVisible(false);
					txtQuantidade.setText(BigDecimal.ZERO);
					txtQuantidade.setEditable(true);
				}
			}

			// updateUI reloads each component's look-and-feel delegate, so the new document, text
			// and editable state are repainted.
			txtLocalizadorPlaca.updateUI();
			lblLocalizadorPlaca.updateUI();
			txtInformativo.updateUI();
			txtQuantidade.updateUI();
			
		}
	}

}
