/*
 * Document detail for type code 5 that holds a number and a month-year reference. The setter
 * strips slashes from the month-year, so the field stores MMAAAA. toString puts the slash back
 * when exactly six characters remain.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoContaAguaEnergia extends AbstractDetalheTipoDocumento {
	private static final long serialVersionUID = 4217011505483129752L;
	
	public static final int FINAL_MES = 2;

	private String mesAno;
	private String numeroDocumento;

	public DetalheTipoDocumentoContaAguaEnergia() {
		super();
		setTipoDocumento(new TipoDocumento("5"));
		this.tipoCampo = TipoCampoEnum.STRING;
		this.tamanhoNumeroDocumento = TAMANHO_PADRAO;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String tipoDocumentoNumero) {
		this.numeroDocumento = tipoDocumentoNumero;
	}

	public String getMesAno() {
		return mesAno;
	}

	public void setMesAno(String mesAno) {
		this.mesAno = mesAno;

		// Null and empty values are stored unchanged. replace removes every slash, not only the
		// first.
		if ( StringUtils.isNotEmpty(this.mesAno) ) {
			this.mesAno = this.mesAno.replace("/", "");
		}
	}

	@Override
	public String toString() {
		// A null number becomes an empty prefix, so a detail with only a month-year yields " -
		// MM/AAAA".
		StringBuilder toString = new StringBuilder(numeroDocumento != null ? numeroDocumento : "");
		if ( StringUtils.isNotEmpty(mesAno) ) {
			toString.append(" - ");
			// MMAAAA is shown as MM/AAAA
			if ( mesAno.length() == FINAL_MES * 3 ) {
				toString.append(mesAno.substring(0, FINAL_MES));
				toString.append("/");
				toString.append(mesAno.substring(FINAL_MES, mesAno.length()));
			} else {
				toString.append(mesAno);
			}
		}
		return toString.toString();
	}
}
