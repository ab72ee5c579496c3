package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.io.Serializable;

/**
 * Classe serializable que encapsulara as informacoes relevantes para a 
 * impressao e visualizacao de prestador de conta.
 * 
 *
 */
public class PrestadorDTO implements Serializable {

	/**
	 * Changing this value stops instances serialized under the current value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 7237188261892326393L;
	/** Sigla da UF do prestador de conta */
	private String siglaUF;
	/** Municipio do prestador de conta */
	private String municipio;
	/** Numero ou sigla do partido */
	private String numeroSiglaPartido;
	/** Nome do prestador de contas */
	private String nomePrestador;
	/** Tipo de prestador/tipo de pessoa (candidato, partido, comite) */
	private String tipoPrestador;
	/** Endereco */
	private Endereco endereco;
	/** Entrega de prestacao do prestador. */
	private EntregaPrestacao entregaPrestacao;
	/** Numero de CNPJ do prestador */
	private String numeroCNPJ;
	/** Dados do prestador do tipo candidato...........*/
	/** Cargo eleitoral disposto ou referenciado. */
	private String cargoCandidato;
	/** Numero do candidato. */
	private String numeroCandidato;
	/** Objeto com dados do vice e/ou suplente na qualificacao do candidato. */
	private ViceSuplente vice;
	/** Numero de CPF do candidato */
	private String numeroCPF;
	/** Numero de Titulo de eleitor do candidato */
	private String numeroTituloEleitor;

	/**
	 * Retorna o endereco.
	 * 
	 * @return Endereco
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * Altera o endereco.
	 * 
	 * @param endereco
	 *            Endereco novo
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return the entregaPrestacao
	 */
	public EntregaPrestacao getEntregaPrestacao() {
		return entregaPrestacao;
	}

	/**
	 * @param entregaPrestacao the entregaPrestacao to set
	 */
	public void setEntregaPrestacao(EntregaPrestacao entregaPrestacao) {
		this.entregaPrestacao = entregaPrestacao;
	}

	/**
	 * The Prestador constructor fills this only for a PessoaCandidato, and it stays null for other
	 * prestadores.
	 */
	public ViceSuplente getVice() {
		return vice;
	}

	public void setVice(ViceSuplente vice) {
		this.vice = vice;
	}

	/**
	 * @return the numeroCNPJ
	 */
	public String getNumeroCNPJ() {
		return numeroCNPJ;
	}

	/**
	 * @param numeroCNPJ the numeroCNPJ to set
	 */
	public void setNumeroCNPJ(String numeroCNPJ) {
		this.numeroCNPJ = numeroCNPJ;
	}

	/**
	 * @return the numeroCPF
	 */
	public String getNumeroCPF() {
		return numeroCPF;
	}

	/**
	 * @param numeroCPF the numeroCPF to set
	 */
	public void setNumeroCPF(String numeroCPF) {
		this.numeroCPF = numeroCPF;
	}

	/**
	 * @return the numeroTituloEleitor
	 */
	public String getNumeroTituloEleitor() {
		return numeroTituloEleitor;
	}

	/**
	 * @param numeroTituloEleitor the numeroTituloEleitor to set
	 */
	public void setNumeroTituloEleitor(String numeroTituloEleitor) {
		this.numeroTituloEleitor = numeroTituloEleitor;
	}

	/**
	 * Construtor sem parametros da classe; muito utilizado para criar objetos 
	 * dessa classe com os metodos de setter.
	 */
	public PrestadorDTO() {
		
		super();
	}
	
	/**
	 * Only endereco and entregaPrestacao are compared, so DTOs that differ in name, documents or
	 * party are still equal.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) {
			
			return false;
		}
		
		if (getClass() != obj.getClass()) {
			
			return false;
		}
		
		final PrestadorDTO other = (PrestadorDTO) obj;
		// The fields count as equal when they are the same reference, which includes both being
		// null. Otherwise this side must be non-null and equal to the other side.
		if ((this.endereco != other.endereco) &&
				(this.endereco == null || !this.endereco.equals(other.endereco))) {
			
			return false;
		}
		
		if ((this.entregaPrestacao != other.entregaPrestacao) &&
				(this.entregaPrestacao == null || 
					!this.entregaPrestacao.equals(other.entregaPrestacao))) {
			
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		
		// This value is the same for every instance, which keeps it consistent with equals
		// whatever the compared fields hold.
		int hash = 3;
		return hash;
	}
	

	/**
	 * Este construtor cria o objeto {@link PrestadorDTO} a partir de um
	 * objeto {@link Prestador}.
	 * 
	 * @param prestador Objeto prestador contendo as informacoes.
	 */
	public PrestadorDTO(Prestador prestador) {
		
		super();
		
		// The required parts are checked in this order: prestador, qualificacao, the address of
		// the qualificacao, and the entrega. Only the first one missing is reported.
		if (prestador == null) {
			
			throw new Sepel2RuntimeException(
				"O prestador é obrigatório para a geração do prestador DTO.");
		}
		
		if (prestador.getQualificacao() == null) {
			
			throw new Sepel2RuntimeException(
				"A qualifição do prestador é obrigatório para a geração do prestador DTO.");
		}
		
		if (prestador.getQualificacao().getEndereco() == null) {
			
			throw new Sepel2RuntimeException(
				"O endereço do prestador é obrigatório para a geração do prestador DTO.");
		}
		
		if (prestador.getEntregaPrestacao() == null) {
			
			throw new Sepel2RuntimeException(
				"A entrega prestação do prestador é obrigatório para a geração do prestador DTO.");
		}

		// The address is taken from the qualificacao, not from the prestador. It goes through
		// DemonstrativoHelper.
		this.endereco = DemonstrativoHelper.
			copiarEnderecoAplicarFormatacao(prestador.getQualificacao().getEndereco());
		
		this.entregaPrestacao = prestador.getEntregaPrestacao();
		
		// The cargo, number, CPF, titulo and vice fields are filled only for candidates. For any
		// other prestador they stay null.
		if (prestador instanceof PessoaCandidato) {
			
			PessoaCandidato candidato = (PessoaCandidato) prestador;
			// The number is stored as text; for example, 1234 becomes "1234".
			this.numeroCandidato = Integer.toString(candidato.getNumeroCandidato());
			this.cargoCandidato = (candidato.getCargo() != null) ?
					candidato.getCargo().getDescricao() : null;
			this.numeroCPF = StringUtils.aplicarMascaraCPF(candidato.getNumeroCpf());
			this.numeroTituloEleitor = StringUtils.aplicarMascaraTituloEleitoral(candidato.getNumeroTituloEleitor());
			// The earlier check guarantees the qualificacao is non-null here.
			this.vice = candidato.getQualificacao().getVice();
		}
		
		// With a superior UE, siglaUF comes from the superior's code and municipio from this UE's
		// description. Without one, this UE's code is used as siglaUF and municipio stays null.
		// When there is no UE, both stay null.
		if (prestador.getUe() != null) {
			
			if (prestador.getUe().getUeSuperior() != null) {
				
				this.siglaUF = prestador.getUe().getUeSuperior().getCodigo();
				this.municipio = prestador.getUe().getDescricao();
			} 
			else {
				
				this.siglaUF = prestador.getUe().getCodigo();	
			}
		}
		
		// A prestador without a partido leaves this field null.
		this.numeroSiglaPartido = (prestador.getPartido() != null) ? 
				prestador.getPartido().getNumeroSigla() :  null;
				
		this.nomePrestador = prestador.getNome();
		// The tipo pessoa is stored as its toString text.
		this.tipoPrestador = prestador.getTipoPessoa().toString();
		this.numeroCNPJ = StringUtils.aplicarMascaraCNPJ(prestador.getNumeroCnpj());
	}

	/**
	 * Retorna o cargo do candidato prestador de conta, se o prestador nao 
	 * for candidato, este atributo sera nulo.
	 *
	 * @return the cargoCandidato
	 */
	public String getCargoCandidato() {
		return cargoCandidato;
	}

	/**
	 * Altera o atributo.
	 * 
	 * @param cargoCandidato the cargo candidato to set
	 */
	public void setCargoCandidato(String cargoCandidato) {
		this.cargoCandidato = cargoCandidato;
	}

	/**
	 * Retorna o municipio do prestador de conta, preenchido quando a unidade 
	 * eleitoral do prestador possui unidade superior.
	 * 
	 * @return the municipio
	 */
	public String getMunicipio() {
		return municipio;
	}

	/**
	 * Altera o municipio do prestador de conta.
	 * 
	 * @param municipio
	 *            the municipio to set
	 */
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	/**
	 * Retorna o nome do prestador de conta.
	 * 
	 * @return the nomePrestador
	 */
	public String getNomePrestador() {
		return nomePrestador;
	}

	/**
	 * Altera o nome do prestador de conta.
	 * 
	 * @param nomePrestador
	 *            the nomePrestador to set
	 */
	public void setNomePrestador(String nomePrestador) {
		this.nomePrestador = nomePrestador;
	}

	/**
	 * Retorna o numero do candidato. Se o prestador nao for candidato, 
	 * este atributo e nulo.
	 * 
	 * @return the numeroCandidato
	 */
	public String getNumeroCandidato() {
		return numeroCandidato;
	}

	/**
	 * Altera o numero do candidato.
	 * 
	 * @param numeroCandidato
	 *            the numeroCandidato to set
	 */
	public void setNumeroCandidato(String numeroCandidato) {
		this.numeroCandidato = numeroCandidato;
	}

	/**
	 * Retorna o numero ou a Sigla do Partido, ou nulo quando o prestador 
	 * nao possui partido.
	 * 
	 * @return the numeroSiglaPartido
	 */
	public String getNumeroSiglaPartido() {
		return numeroSiglaPartido;
	}

	/**
	 * Altera o numero ou a Sigla do Partido.
	 * 
	 * @param numeroSiglaPartido
	 *            the numeroSiglaPartido to set
	 */
	public void setNumeroSiglaPartido(String numeroSiglaPartido) {
		this.numeroSiglaPartido = numeroSiglaPartido;
	}

	/**
	 * Retorna Tipo prestador de contas (partido, comite ou candidato).
	 * 
	 * @return the tipoPrestador
	 */
	public String getTipoPrestador() {
		return tipoPrestador;
	}

	/**
	 * Altera Tipo prestador de contas (partido, comite ou candidato).
	 * 
	 * @param tipoPrestador
	 *            the tipoPrestador to set
	 */
	public void setTipoPrestador(String tipoPrestador) {
		this.tipoPrestador = tipoPrestador;
	}

	/**
	 * @return the siglaUF
	 */
	public String getSiglaUF() {
		return siglaUF;
	}

	/**
	 * @param siglaUF the siglaUF to set
	 */
	public void setSiglaUF(String siglaUF) {
		this.siglaUF = siglaUF;
	}
}
