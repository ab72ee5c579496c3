/*
 * Models a party organ or finance committee as a subclass of the shared cargo/organ base,
 * identified by a String code from its constants. Identity for equals and hashCode rests only on
 * that code, so two instances with the same code are interchangeable in sets and maps.
 * hasComiteFinanceiro decides eligibility for a committee from the inherited election type and
 * scope, while registraComite is a separate flag that callers set directly.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum;

public final class Orgao extends AbstractCargoOrgao {
    
    private static final long serialVersionUID = -3025539730468221220L;

	/**
	 * Codes start at "2" and are compared as text through getCodigo().
	 */
	public static final String CODIGO_DIRECAO_NACIONAL = "2";
	public static final String CODIGO_DIRETORIO_ESTADUAL_DISTRITAL = "3";
	public static final String CODIGO_DIRETORIO_MUNICIPAL = "4";

	public static final String CODIGO_COMITE_FINANCEIRO_UNICO = "5";
	public static final String CODIGO_COMITE_FINANCEIRO_PREVEITO = "6";
	public static final String CODIGO_COMITE_FINANCEIRO_VEREADOR = "7";
	public static final String CODIGO_COMITE_FINANCEIRO_NACIONAL_PRESIDENTE = "8";
	public static final String CODIGO_COMITE_FINANCEIRO_ESTADUAL_PRESIDENTE = "9";
	public static final String CODIGO_COMITE_FINANCEIRO_GOVERNADOR = "10";
	public static final String CODIGO_COMITE_FINANCEIRO_SENADOR = "11";
	public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_FEDERAL = "12";
	public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_ESTADUAL = "13";
	public static final String CODIGO_COMITE_FINANCEIRO_DEPUTADO_DISTRITAL = "14";
	public static final String CODIGO_COMISSAO_PROVISORIA = "15";

	/**
	 * Stored as given; it is not derived from hasComiteFinanceiro and the two can disagree.
	 */
	private boolean registraComite;
	private String codigoOrgaoSuperior;

	@Override
	public String toString() {
		// Renders the organ by its inherited description rather than by its code.
		return super.getDescricao();
	}

	public boolean isComiteFinanceiroVereador() {
		return CODIGO_COMITE_FINANCEIRO_VEREADOR.equals(this.getCodigo());
	}

	public boolean isDiretorioPartidarioMunicipal() {
		return CODIGO_DIRETORIO_MUNICIPAL.equals(this.getCodigo());
	}

	public boolean isDiretorioEstadualDistrital() {
		return CODIGO_DIRETORIO_ESTADUAL_DISTRITAL.equals(this.getCodigo());
	}

	public boolean isComiteFinanceiroDeputadoDistrital() {
		return CODIGO_COMITE_FINANCEIRO_DEPUTADO_DISTRITAL.equals(this.getCodigo());
	}

	public boolean isComissaoProvisoria() {
		return CODIGO_COMISSAO_PROVISORIA.equals(this.getCodigo());
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Only the code feeds the hash, matching equals; a null code gives 47 * 7 + 0 = 329.
		hash = 47 * hash + (this.getCodigo() != null ? this.getCodigo().hashCode() : 0);
		return hash;
	}

	/**
	 * Método que faz a verificação se os cargos selecionados são aptos a ter
	 * comitê financeiro.
	 * 
	 * @return true se o tipo de eleição e a abrangência admitem comitê
	 */
	public final boolean hasComiteFinanceiro() {
		// tipoEleicao must be set before calling: switching on a null enum throws
		// NullPointerException, and the same holds for abrangencia in the inner switches.
		switch (this.getTipoEleicao()) {
		// A general election accepts only state or national scope, so GERAL with MUNICIPAL scope
		// returns false.
		case GERAL:
			switch (this.getAbrangencia()) {
			case ESTADUAL:
			case NACIONAL:
				return true;
			default:
				return false;
			}
		// A municipal election accepts only municipal scope.
		case MUNICIPAL:
			switch (this.getAbrangencia()) {
			case MUNICIPAL:
				return true;
			default:
				return false;
			}
		}
		// Reached by any election type other than GERAL or MUNICIPAL.
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// With a null code an Orgao is equal only to itself, already caught by the identity check
		// above.
		if (this.getCodigo() == null)
			return false;
		// Requires the exact runtime class, so only another Orgao can match.
		if (getClass() != obj.getClass())
			return false;
		final Orgao other = (Orgao) obj;
		// The other side's code may be null; equals then returns false.
		if (this.getCodigo().equals(other.getCodigo())) {
			return true;
		}
		return false;
	}

	/** @return the codigoOrgaoSuperior */
	public String getCodigoOrgaoSuperior() {
		return codigoOrgaoSuperior;
	}

	/** @param codigoOrgaoSuperior
	 *            the codigoOrgaoSuperior to set */
	public void setCodigoOrgaoSuperior(final String codigoOrgaoSuperior) {
		this.codigoOrgaoSuperior = codigoOrgaoSuperior;
	}

	/**
	 * Indica se o órgão registra comitê.
	 */
	public boolean isRegistraComite() {
		return registraComite;
	}

	/**
	 * Define se o órgão registra comitê.
	 */
	public void setRegistraComite(boolean registraComite) {
		this.registraComite = registraComite;
	}

}
