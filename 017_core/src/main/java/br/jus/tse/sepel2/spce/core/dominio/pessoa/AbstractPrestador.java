package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Contrato para as implementações da entidade prestador
 */
public abstract class AbstractPrestador extends PessoaJuridica implements Prestador {

	private static final long serialVersionUID = 6418607293835865557L;

	private boolean prestadorContaAtual;

	/**
	 *	Partido ao qual a Pessoa é membro 
	 */
	private Partido partido;

	
	
	private EntregaPrestacao entregaPrestacao;
	
	/**
	 * Id do prestador da conta de controle do Je-Sepel1.
	 */
	private Long idPrestadorContaJE;
	
	
	
	

	/**
	 * Obtem a EntregaPrestação do prestador
	 * @return EntregaPrestacao
	 */
	@Override
	public final EntregaPrestacao getEntregaPrestacao() {
		return this.entregaPrestacao;
	}

	/**
	 * Define a EntregaPrestacao do prestador
	 * @param entregaPrestacao
	 */
	@Override
	public final void setEntregaPrestacao(EntregaPrestacao entregaPrestacao) {
		// Also copies the delivery id onto this prestador so getIdEntregaPrestacao() matches the
		// attached delivery. A null argument clears the reference but leaves the previously copied
		// id unchanged.
		this.entregaPrestacao = entregaPrestacao;
		if (this.entregaPrestacao != null) {
			this.setIdEntregaPrestacao(this.entregaPrestacao.getIdEntregaPrestacao());
		}
	}

	/**
	 * Define o prestador de conta Atual
	 */
	@Override
	public final void setPrestadorContaAtual(boolean prestador) {
		this.prestadorContaAtual = prestador;
	}

	/**
	 * Verifica o prestador de conta Atual
	 */
	@Override
	public final boolean isPrestadorContaAtual() {
		return this.prestadorContaAtual;
	}


	@Override
	public final Partido getPartido() {
		return partido;
	}
	
	@Override
	public final void setPartido(final Partido partido) {
		this.partido = partido;
	}
	
	
	

	@Override
	public boolean hasNumeroControle() {
		// False when there is no delivery or its control number is empty. getNumeroControle()
		// checks this first so it never dereferences a missing delivery.
		return (this.getEntregaPrestacao() != null ? StringUtils.isNotEmpty(this.getEntregaPrestacao().getNumeroControle())
				: Boolean.FALSE.booleanValue());
	}

	@Override
	public String getNumeroProcessoPJE() {
		// Returns an empty string, never null, when there is no delivery or no PJE process number.
		if ( hasNumeroProcessoPJE() ) {
			return getEntregaPrestacao().getNumeroProcessoPJE();
		}
		return "";
	}

	@Override
	public boolean hasNumeroProcessoPJE() {
		return (this.getEntregaPrestacao() != null
				? StringUtils.isNotEmpty(this.getEntregaPrestacao().getNumeroProcessoPJE())
				: Boolean.FALSE.booleanValue());
	}

	@Override
	public Long getIdPrestadorContaJE() {
		return idPrestadorContaJE;
	}

	@Override
	public void setIdPrestadorContaJE(Long idPrestadorContaJE) {
		this.idPrestadorContaJE = idPrestadorContaJE;
	}

	@Override
	public String getNumeroControle() {
		// Returns an empty string, never null, when hasNumeroControle() is false.
		if ( hasNumeroControle() ) {
			return getEntregaPrestacao().getNumeroControle();
		}
		return "";
	}
	
	
}
