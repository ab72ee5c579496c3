/*
 * BeanIO layout of the header: a line starting with "1", required exactly once and first in the
 * file. Its fields fill 375 characters (1+14+100+3+7+250).
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model;

import org.beanio.annotation.Field;
import org.beanio.annotation.Fields;
import org.beanio.annotation.Record;

@Record(minOccurs=1, maxOccurs=1, name="HEADER", maxLength=375, order=1)
@Fields({
	@Field(at = 0, name = "registro", rid = true, literal = "1", length = 1)
})
public class Cabecalho {

	@Field(at = 1, length = 14, minLength = 14, maxLength = 14, required = true)
	private String cnpj;
	
	@Field(at = 15, length = 100, required = true)
	private String nomeFantasia;
	
	// The defaults "100" and "ATSEFCC" are the exact values the reader requires in these two
	// fields.
	@Field(at = 115, length = 3, required = true, defaultValue="100")
	private String versaoLayout;
	
	@Field(at = 118, length = 7, required = true, defaultValue="ATSEFCC")
	private String nomeLayout;
	
	// Padded with spaces and has no accessors; it only completes the line to 375 characters.
	@Field(at = 125, length = 250, padding = 32)
	private String filler;
	
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getVersaoLayout() {
		return versaoLayout;
	}
	public void setVersaoLayout(String versaoLayout) {
		this.versaoLayout = versaoLayout;
	}
	
	public String getNomeLayout() {
		return nomeLayout;
	}
	public void setNomeLayout(String nomeLayout) {
		this.nomeLayout = nomeLayout;
	}
	
	public String getNomeFantasia() {
		return nomeFantasia;
	}
	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}
}
