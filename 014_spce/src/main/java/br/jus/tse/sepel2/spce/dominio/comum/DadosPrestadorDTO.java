/*
 * Serializable carrier of descriptive data about an account provider, such as location, party,
 * name, type, candidate details and a CNPJ number. All nine fields are Strings with plain getters
 * and setters that store and return values unchanged, with no validation, trimming or defaults, so
 * any field not set stays null.
 */
package br.jus.tse.sepel2.spce.dominio.comum;

import java.io.Serializable;

public class DadosPrestadorDTO implements Serializable {

    /**
     * Kept at 1L so serialized instances stay loadable after fields are added; a field missing
     * from older serialized data reads back as null.
     */
    private static final long serialVersionUID = 1L;

    private String siglaUF;
	private String unidadeEleitoral;
	private String numeroSiglaPartido;
	private String nomePrestador;
	private String tipoPrestador;
	private String cargoCandidato;
	private String numeroCandidato;
	private String te;

    /**
     * Kept as a String, so leading zeros and any formatting in the number survive exactly as
     * given.
     */
    private String numeroCNPJ;

    public String getSiglaUF()
    {
        return siglaUF;
    }

    public void setSiglaUF( String siglaUF )
    {
        this.siglaUF = siglaUF;
    }

    public String getUnidadeEleitoral()
    {
        return unidadeEleitoral;
    }

    public void setUnidadeEleitoral( String unidadeEleitoral )
    {
        this.unidadeEleitoral = unidadeEleitoral;
    }

    public String getNumeroSiglaPartido()
    {
        return numeroSiglaPartido;
    }

    public void setNumeroSiglaPartido( String numeroSiglaPartido )
    {
        this.numeroSiglaPartido = numeroSiglaPartido;
    }

    public String getNomePrestador()
    {
        return nomePrestador;
    }

    public void setNomePrestador( String nomePrestador )
    {
        this.nomePrestador = nomePrestador;
    }

    public String getTipoPrestador()
    {
        return tipoPrestador;
    }

    public void setTipoPrestador( String tipoPrestador )
    {
        this.tipoPrestador = tipoPrestador;
    }

    public String getCargoCandidato()
    {
        return cargoCandidato;
    }

    public void setCargoCandidato( String cargoCandidato )
    {
        this.cargoCandidato = cargoCandidato;
    }

    public String getNumeroCandidato()
    {
        return numeroCandidato;
    }

    public void setNumeroCandidato( String numeroCandidato )
    {
        this.numeroCandidato = numeroCandidato;
    }

    public String getTe()
    {
        return te;
    }

    public void setTe( String te )
    {
        this.te = te;
    }

    public String getNumeroCNPJ()
    {
        return numeroCNPJ;
    }

    public void setNumeroCNPJ( String numeroCNPJ )
    {
        this.numeroCNPJ = numeroCNPJ;
    }
}
