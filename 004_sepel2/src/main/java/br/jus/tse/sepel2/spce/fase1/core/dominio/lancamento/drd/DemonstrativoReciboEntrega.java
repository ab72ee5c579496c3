/*
 * Pairs a Prestador with a ReciboEntregaDocumento so both travel together as one value; it only
 * stores and returns them through getters and setters, with no checks and no derived values.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDocumento;

public class DemonstrativoReciboEntrega {

	private Prestador prestador;
	private ReciboEntregaDocumento reciboEntregaDocumento;

	
	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public ReciboEntregaDocumento getReciboEntregaDocumento() {
		return reciboEntregaDocumento;
	}

	public void setReciboEntregaDocumento(ReciboEntregaDocumento reciboEntregaDocumento) {
		this.reciboEntregaDocumento = reciboEntregaDocumento;
	}	
	
}
