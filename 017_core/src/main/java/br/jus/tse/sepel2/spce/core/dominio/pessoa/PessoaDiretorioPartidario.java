/*
 * Models a party directory as a legal-entity prestador whose display name follows its Orgao, plus
 * the president's CPF and voter-title numbers. The constructor fixes the person type and a
 * placeholder name, and setOrgao later replaces that name with the orgao description. The
 * presidente setters store numbers with the mask stripped; the getters turn an empty value into
 * null, and the ComMascara getters apply the mask again on each read.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Diretório Partidário
 */
@XmlRootElement
public class PessoaDiretorioPartidario extends AbstractPrestador {
	
	
	private static final long serialVersionUID = -7052989257369946130L;

	/**
	 * Orgao do tipo diretorio partidario 
	 */
	private Orgao orgao;
	
	private String numeroCpfPresidente;
	
	private String numeroTituloEleitorPresidente;
	
	


	/**
	 * Construtor padrão
	 */
	public PessoaDiretorioPartidario() {
		super();
		this.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		// Placeholder name stays until setOrgao gets a non-null orgao; a null orgao leaves the
		// current name unchanged.
		this.setNome("Diretório sem nome");
	}

	/**
	 * Obtem o orgão do diretório
	 * @return Orgao
	 */
	public final Orgao getOrgao() {
		return this.orgao;
	}

	/**
	 * Define o orgão do diretório e usa a sua descrição como nome
	 * @param orgao
	 */
	public final void setOrgao(Orgao orgao) {
		this.orgao = orgao;
		if (this.orgao != null) {
			this.setNome(this.orgao.getDescricao());
		}
	}
	


	/**
	 * @return the cargo
	 */
	@Override
	public AbstractCargoOrgao getCargoOrgao() {
		// The same Orgao field answers the Prestador cargo/orgao contract, so this returns null
		// until setOrgao is called.
		return this.orgao;
	}
	
	

	@Override
	public String toStringConferirDados() {
		final StringBuilder builder = new StringBuilder();
		builder.append(super.toStringConferirDados());
		// Partido and UE are each appended only when present, so a missing one adds no dangling "
		// - " separator.
		if(this.getPartido() != null) {
			builder.append(" - ");
			builder.append(this.getPartido());
		}
		if(this.getUe() != null) {
			builder.append(" - ");
			builder.append( this.getUe());
		}
		return builder.toString();
	}

	public final String getNumeroCpfPresidente() {
		// An empty stored value is reported as null, so callers only need a null check.
		return StringUtils.isEmpty(numeroCpfPresidente) ? null : this.numeroCpfPresidente;
	}

	public final String getNumeroCpfPresidenteComMascara() {
		return StringUtils.isEmpty(numeroCpfPresidente) ? null : 
			br.jus.tse.sepel2.arquitetura.util.string.StringUtils.aplicarMascaraCPF(this.numeroCpfPresidente);
	}

	public final String getNumeroTituloEleitorPresidente() {
		return StringUtils.isEmpty(numeroTituloEleitorPresidente) ? null : 
			this.numeroTituloEleitorPresidente;
	}

	public final String getNumeroTituloEleitorPresidenteComMascara() {
		return StringUtils.isEmpty(numeroTituloEleitorPresidente) ? null : 
			br.jus.tse.sepel2.arquitetura.util.string.StringUtils.aplicarMascaraTituloEleitoral(
		            this.numeroTituloEleitorPresidente);
	}

	public final void setNumeroCpfPresidente(final String numeroCpf) {
		// The number is kept without its mask, which lets the plain and masked getters share one
		// stored form.
		this.numeroCpfPresidente = StringUtils.retirarMascaraDeNumero(numeroCpf);
	}

	public final void setNumeroTituloEleitorPresidente(final String nrTitEleitor) {
		this.numeroTituloEleitorPresidente = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
	}
	
	
    

}
