package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.membro.MembroDTO;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.demonstrativo.DemonstrativoHelper;

/**
 * Extensão de MembroDTO para uso de pessoas que não são membros
 *
 */
public class PrestadorDTO extends MembroDTO {
	
	// Número primo usado para gerar o hashCode
	private static final int NUMERO_PRIMO = 31;

	private static final long serialVersionUID = 7237188261892326393L;
	
	/**
	 * Sigla da UF a qual o candidato faz parte
	 */
	private String siglaUF;

	/**
	 * Unidade Eleitoral a qual o candidato faz parte
	 */
	private String unidadeEleitoral;

	/**
	 * Sigla do partido ao qual o candidato faz parte
	 */
	private String numeroSiglaPartido;

	/**
	 * Nome do prestador
	 */
	private String nomePrestador;

	/**
	 * Identifica o tipo de prestador.
	 */
	private String tipoPrestador;
	
	/**
	 * Entrega da prestação
	 */
	private EntregaPrestacao entregaPrestacao;
	
	
	/**
	 * Se o prestador for um candidato esse atributo deve ser populado.
	 */
	private String cargoCandidato;

	/**
	 * Se o prestador for um candidato esse atributo deve ser populado.
	 */
	private String numeroCandidato;
	
	/**
	 * Se o prestador for um candidato esse atributo deve ser populado.
	 */
	private String te;
	
	/**
	 * Se o prestador for um diretorio esse atributo deve ser populado.
	 */
	private String cnpj;
	
	/**
	 * Construtor padrão
	 */
	public PrestadorDTO() {
		super();
	}

	/**
	 * Gera o PrestadorDTO completo utilizando um Prestador.
	 * 
	 * @param prestador O prestador que irá gerar o PrestadorDTO
	 */
	public PrestadorDTO(final Prestador prestador) {
		// The full variant additionally requires an endereco and copies it and the delivery.
		this(prestador, true);
	}

	/**
	 * Gera o PrestadorDTO utilizando um Prestador. Além disso é possível definir a exigência de um prestador completo.
	 * 
	 * @param prestador O prestador que irá gerar o PrestadorDTO
	 * @param completo Se verdadeiro o endereço é exigido e o endereço e a entrega da prestação são copiados do prestador.
	 */
	public PrestadorDTO(final Prestador prestador, final boolean completo) {
		super();
		// The prestador and its delivery are required even when completo is false. Failures are
		// reported as Sepel2RuntimeException.
		if (prestador == null) {
			throw new Sepel2RuntimeException("O prestador é obrigatório para a geração do prestador DTO.");
		}
		if (prestador.getEntregaPrestacao() == null) {
			throw new Sepel2RuntimeException("A entrega prestação do prestador é obrigatório para a geração do prestador DTO.");
		}
		// When completo is false, endereco and entregaPrestacao stay null. equals() and hashCode()
		// then compare only on those nulls.
		if (completo) {
			if (prestador.getEndereco() == null) {
				throw new Sepel2RuntimeException("O endereço do prestador é obrigatório para a geração do prestador DTO.");
			}
			// Stores a formatted copy from the helper, not the prestador's own endereco.
			super.setEndereco(DemonstrativoHelper.copiarEnderecoAplicarFormatacao(prestador.getEndereco()));
			this.entregaPrestacao = prestador.getEntregaPrestacao();
		}
		// This field keeps the CNPJ as returned by the prestador; the masked form goes to super at
		// the end.
		this.cnpj = prestador.getNumeroCnpj();
		if (prestador instanceof PessoaCandidato){
			final PessoaCandidato candidato = (PessoaCandidato) prestador;
			// Rendered in decimal without padding, e.g. 45 becomes "45".
			this.numeroCandidato = Integer.toString(candidato.getNumeroCandidato());
			// The cargo stays null when the candidate has none.
			this.cargoCandidato = candidato.getCargo() != null ? candidato.getCargo().getDescricao() : null;
			// The parent receives the masked CPF and título. te also holds the masked título, so
			// for candidates both hold the same formatted value.
			super.setNumeroCPF(StringUtils.aplicarMascaraCPF(candidato.getNumeroCpf()));
			super.setNumeroTituloEleitor(StringUtils.aplicarMascaraTituloEleitoral(candidato.getNumeroTituloEleitor()));
			this.te = candidato.getNumeroTituloEleitorComMascara();
		}
		// unidadeEleitoral stays null when the prestador has no UE.
		if(prestador.getUe() != null){
			this.unidadeEleitoral = prestador.getUe().getDescricaoParaCargo();
		}
		
		this.numeroSiglaPartido = prestador.getPartido() != null ? prestador.getPartido().getNumeroSigla() : null;
		this.nomePrestador = prestador.getNome();
		// getTipoPessoa() must be non-null. The stored text is the type's toString().
		this.tipoPrestador = prestador.getTipoPessoa().toString();
		// Applied to every prestador type, so a candidate without a CNPJ passes that value to the
		// mask as-is.
		super.setNumeroCNPJ(StringUtils.aplicarMascaraCNPJ(prestador.getNumeroCnpj()));
	}

	/**
	 * Obtém a entrega da prestação
	 * @return Entrega da prestação
	 */
	public EntregaPrestacao getEntregaPrestacao() {
		return entregaPrestacao;
	}

	/**
	 * Define a entrega da prestação
	 * 
	 * @param entregaPrestacao Entrega a ser utilizada
	 */
	public void setEntregaPrestacao(final EntregaPrestacao entregaPrestacao) {
		this.entregaPrestacao = entregaPrestacao;
	}

	@Override
	public int hashCode() {
		// Uses only endereco and entregaPrestacao, the same fields as equals(). With both null the
		// result is 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = NUMERO_PRIMO;
		int result = 1;
		result = prime * result + ((this.getEndereco() == null) ? 0 : this.getEndereco().hashCode());
		result = prime * result + ((this.entregaPrestacao == null) ? 0 : this.entregaPrestacao.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		// Name, CNPJ, party and candidate fields are not compared. Two DTOs with the same endereco
		// and delivery are equal.
		if (obj == null) {
			return false;
		}
		// Uses an exact class match, so a subclass instance is never equal to a PrestadorDTO.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final PrestadorDTO other = (PrestadorDTO) obj;
		// The same reference or both null counts as a match; otherwise this delegates to equals().
		if (this.getEndereco() != other.getEndereco() && (this.getEndereco() == null || !this.getEndereco().equals(other.getEndereco()))) {
			return false;
		}
		if (this.entregaPrestacao != other.entregaPrestacao
				&& (this.entregaPrestacao == null || !this.entregaPrestacao.equals(other.entregaPrestacao))) {
			return false;
		}
		return true;
	}

	/**
	 * Identifica o Cargo que o candidato ocupa ou está almejando.
	 * 
	 * @return Nome do cargo.
	 */
	public String getCargoCandidato() {
		return this.cargoCandidato;
	}

	/**
	 * Informar o nome do cargo.
	 * 
	 * @param cargoCandidatura
	 */
	public void setCargoCandidato(String cargoCandidatura) {
		this.cargoCandidato = cargoCandidatura;
	}

	/**
	 * Unidade Eleitoral a qual o candidato faz parte
	 * 
	 * @return Unidade eleitoral
	 */
	public String getUnidadeEleitoral() {
		return this.unidadeEleitoral;
	}

	/**
	 * Define a Unidade Eleitora a qual o candidato faz parte
	 * 
	 * @param unidadeEleitoral
	 */
	public void setUnidadeEleitoral(String unidadeEleitoral) {
		this.unidadeEleitoral = unidadeEleitoral;
	}
	
	/**
	 * Retorna o nome do prestador
	 * 
	 * @return
	 */
	public String getNomePrestador() {
		return this.nomePrestador;
	}

	/**
	 * Define o nome do prestador
	 * 
	 * @param nome Nome do prestador
	 */
	public void setNomePrestador(String nome) {
		this.nomePrestador = nome;
	}

	/**
	 * Número identificador do candidato. Se o prestador de conta não for um candidato esse atributo será nulo.
	 * 
	 * @return Número do candidato.
	 */
	public String getNumeroCandidato() {
		return this.numeroCandidato;
	}

	/**
	 * Define o número identificador do candidato.
	 * 
	 * @param numeroCandidato Número do candidato.
	 */
	public void setNumeroCandidato(String numeroCandidato) {
		this.numeroCandidato = numeroCandidato;
	}

	/**
	 * Sigla que identifica o partido ao qual o prestador faz parte.
	 * 
	 * @return Sigla do partido se o prestador possui envolvimento com algum. Nulo em caso contrário
	 */
	public String getNumeroSiglaPartido() {
		return this.numeroSiglaPartido;
	}

	/**
	 * Define a sigla do partido.
	 * 
	 * @param numeroSiglaPartido Sigla correspondente
	 */
	public void setNumeroSiglaPartido(String numeroSiglaPartido) {
		this.numeroSiglaPartido = numeroSiglaPartido;
	}

	/**
	 * Obtém a identificação do tipo de prestador.
	 * 
	 * @return tipo prestador
	 */
	public String getTipoPrestador() {
		return tipoPrestador;
	}

	/**
	 * Define a identificação do tipo de prestador.
	 * 
	 * @param tipoPrestador - Identificação do tipo do prestador
	 */
	public void setTipoPrestador(final String tipoPrestador) {
		this.tipoPrestador = tipoPrestador;
	}
	
	/**
	 * Retorna a sigla da unidade da federação do prestador.
	 * 
	 * @return Sigla UF
	 */
	public String getSiglaUF() {
		return siglaUF;
	}

	/**
	 * Define a sigla da unidade da federação.
	 * 
	 * @param siglaUF
	 */
	public void setSiglaUF(String siglaUF) {
		this.siglaUF = siglaUF;
	}

	/**
	 * get do TE
	 * @return
	 */
	public String getTe() {
		// Holds the masked título for candidates and null for other prestadores built from a
		// Prestador.
		return te;
	}

	/**
	 * set do TE
	 * @param te
	 */
	public void setTe(String te) {
		this.te = te;
	}

	/**
	 * get do CNPJ
	 * @return o numero do cnpj
	 */
	public String getCnpj() {
		// Holds the CNPJ as returned by the prestador; the masked form is kept in the parent's
		// numeroCNPJ.
		return cnpj;
	}

	/**
	 * Setter do cnpj
	 * @param cnpj
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	
	
	
	
}
