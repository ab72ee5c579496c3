/*
 * BeanIO layout of the trailer: a line starting with "9", exactly once and last (order 3). The
 * reader compares totalDoacoes with the number of credit lines; the rest of the line is space
 * filler.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model;

import java.math.BigInteger;

import org.beanio.annotation.Field;
import org.beanio.annotation.Fields;
import org.beanio.annotation.Record;
import org.beanio.builder.Align;

@Record(minOccurs = 1, maxOccurs = 1, name="TRAILER", maxLength = 375, order = 3)
@Fields({ 
    @Field(at = 0, name = "registro", rid = true, literal = "9")
})
public class Rodape {
	
	// Zero-padded on the left, so 2 is written as "000000002".
	@Field(at = 1, length = 9, required=true, padding = 48, align=Align.RIGHT)
	private BigInteger totalDoacoes;
	
	@Field(at = 10, length = 365, padding = 32, lenientPadding=true)
	private String filler;
	
	public BigInteger getTotalDoacoes() {
		return totalDoacoes;
	}
	public void setTotalDoacoes(BigInteger totalDoacoes) {
		this.totalDoacoes = totalDoacoes;
	}
	
}
