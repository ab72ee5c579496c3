/*
 * Copies the header values typed on PnlNFe into its header object. CPF/CNPJ masks and slashes are
 * removed and the text is trimmed. The lot numbers are normalised, and the correction remittance
 * is padded to width 6.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;

public class HeaderBinder {

	public static void bindToObject(PnlNFe pnlNFe) {
		pnlNFe.getHeader().setCnpj(StringUtils.retirarMascaraCpfCnpj(pnlNFe.getTxtNrCnpj().getText()).trim());
		pnlNFe.getHeader().setDataProcessamento(
				StringUtils.retirarCaracter(pnlNFe.getTxtDataProcessamento().getText(), '/').trim());

		String strNrLote = pnlNFe.getTxtLoteRemessa().getText().trim();

		// caso a String do lote não esteja vazia
		if (!org.springframework.util.StringUtils.isEmpty(strNrLote) && StringUtils.isNumerico(strNrLote)) {

			Integer nrLote = Integer.parseInt(strNrLote);

			// os lotes tem que ser números maiores que zero
			if (nrLote > 0) {
				pnlNFe.getHeader().setNrLote(StringUtils.completarAEsquerdaComZeros(strNrLote, 4));
			} else {
				pnlNFe.getHeader().setNrLote("");
			}
		} else {
			pnlNFe.getHeader().setNrLote(strNrLote);
		}

		String strNrLoteCorrecao = pnlNFe.getTxtLoteCorrecao().getText().trim();

		// Unlike the lot above, an empty or non-numeric correction lot is stored as "".
		if (!strNrLoteCorrecao.isEmpty() && StringUtils.isNumerico(strNrLoteCorrecao)) {

			// os lotes tem que ser números maiores que zero
			Integer nrLoteCorrecao = Integer.parseInt(strNrLoteCorrecao);

			if (nrLoteCorrecao > 0) {
				pnlNFe.getHeader().setNrLoteCorrecao(StringUtils.completarAEsquerdaComZeros(strNrLoteCorrecao, 4));
			} else {
				pnlNFe.getHeader().setNrLoteCorrecao("");
			}

		} else {
			pnlNFe.getHeader().setNrLoteCorrecao("");
		}

		pnlNFe.getHeader().setNrNotificacao(pnlNFe.getTxtNumeroNotificacao().getText().trim());
		// The remittance only has its slashes removed, with no trim and no padding. The correction
		// remittance is trimmed and then padded with width 6.
		pnlNFe.getHeader().setNrRemessa(StringUtils.retirarCaracter(pnlNFe.getTxtNrRemessa().getText(), '/'));
		pnlNFe.getHeader()
				.setNrRemessaCorrecao(StringUtils.completarAEsquerdaComZeros(StringUtils
						.retirarCaracter(pnlNFe.getTxtNrRemessaCorrecao().getText(), '/').trim(), 6));

		pnlNFe.getHeader().setUf(pnlNFe.getTxtUF().getText().trim());
	}

}
