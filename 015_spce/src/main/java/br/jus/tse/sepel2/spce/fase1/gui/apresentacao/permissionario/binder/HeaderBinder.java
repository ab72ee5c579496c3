/*
 * Copies the header fields typed on the permissionário panel into the panel's header object,
 * cleaning each value on the way. The CNPJ loses its mask, and dates and remittance numbers lose
 * their slashes. The two lot numbers and the correction remittance number are zero-padded. It only
 * reads the panel's text fields and writes through getHeader(), so the panel must already hold a
 * header object before the call.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;

/**
 * Classe que carrega no cabeçalho do painel de permissionários os dados preenchidos na tela.
 */
public class HeaderBinder {
	
	/**
	 * Método responsável por carregar os dados preenchidos na tela no
	 * cabeçalho do painel.
	 * 
	 * @param pnlPermissionarios
	 * 		Panel exibido na tela.
	 */
	public static void bindToObject(PnlPermissionarios pnlPermissionarios) {
		pnlPermissionarios.getHeader().setCnpj(StringUtils.retirarMascaraCpfCnpj(pnlPermissionarios.getTxtNrCnpj().getText()).trim());
		pnlPermissionarios.getHeader().setDataProcessamento(StringUtils.retirarCaracter(pnlPermissionarios.getTxtDataProcessamento().getText(), '/').trim());
		
		// A numeric lot above zero is padded to width 4, and a numeric zero becomes an empty
		// string. Text that is empty or not numeric is stored as typed, so "0" gives "" and "12a"
		// stays "12a".
		String strNrLote = pnlPermissionarios.getTxtLoteRemessa().getText().trim();
		if(!org.springframework.util.StringUtils.isEmpty(strNrLote) && StringUtils.isNumerico(strNrLote)) {
			Integer nrLote = Integer.parseInt(strNrLote);
			if(nrLote > 0) {
				pnlPermissionarios.getHeader().setNrLote(StringUtils.completarAEsquerdaComZeros(strNrLote, 4));
			} else {
				pnlPermissionarios.getHeader().setNrLote("");
			}
		} else {
			pnlPermissionarios.getHeader().setNrLote(strNrLote);
		}
		
		String strNrLoteCorrecao = pnlPermissionarios.getTxtLoteCorrecao().getText().trim();
		// Non-numeric correction text is discarded here, unlike the lot above, so "12a" gives ""
		// for this field.
		if(!strNrLoteCorrecao.isEmpty() && StringUtils.isNumerico(strNrLoteCorrecao)) {
			Integer nrLoteCorrecao = Integer.parseInt(strNrLoteCorrecao);
			if(nrLoteCorrecao > 0) {
				pnlPermissionarios.getHeader().setNrLoteCorrecao(StringUtils.completarAEsquerdaComZeros(strNrLoteCorrecao, 4));
			} else {
				pnlPermissionarios.getHeader().setNrLoteCorrecao("");
			}
		} else {
			pnlPermissionarios.getHeader().setNrLoteCorrecao("");
		}
		
		pnlPermissionarios.getHeader().setNrNotificacao(pnlPermissionarios.getTxtNumeroNotificacao().getText().trim());
		// Only the slashes are removed from this number; it is neither trimmed nor padded, while
		// the correction remittance below is padded to width 6.
		pnlPermissionarios.getHeader().setNrRemessa(StringUtils.retirarCaracter(pnlPermissionarios.getTxtNrRemessa().getText(), '/'));
		
		pnlPermissionarios.getHeader().setNrRemessaCorrecao(
				StringUtils.completarAEsquerdaComZeros(StringUtils.retirarCaracter(pnlPermissionarios.getTxtNrRemessaCorrecao().getText(), '/').trim(), 6));
		
		pnlPermissionarios.getHeader().setUf(pnlPermissionarios.getTxtUF().getText().trim());
	}

}
