/*
 * Receita is an entry with a donor, an original donor, and an application date and amount. It
 * passes the resource-species details (document number, authorization, bank accounts, source
 * origin, estimated DRD) to an AplicavelEspecieRecursoProxy, which wraps a
 * DetalheEspecieRecursoStrategy. The constructor installs a DetalheEspecieRecursoNulo strategy, so
 * the proxy exists before any of those calls. Equality and hash are based on getId(). When the
 * strategy is DetalheEspecieRecursoEstimado, reading the value first recomputes it from the goods
 * and services total.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecursoProxy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * Classe de domínio de Receita
 *
 */
public class Receita extends AbstractLancamento implements DoacaoOculta, AplicavelEspecieRecurso {

	/** Serial */
	private static final long serialVersionUID = 7821359536415824116L;

	/** Patrocinador */
	private Pessoa doador;

	/**
	 * Returned and set through the DoacaoOculta overrides getDoadorOriginario and
	 * setDoadorOriginario.
	 */
	private Pessoa doadorOriginario;

	/** Data de quando o recurso foi aplicado */
	private Date dataAplicacao;

	/** Valor Aplicado */
	private BigDecimal valorAplicado;

	/**
	 * Every delegating getter and setter dereferences this without a null check, so it must be set
	 * before any of them runs. The constructors ensure that.
	 */
	private AplicavelEspecieRecursoProxy aplicavelEspecieRecursoProxy;

	public Receita() {
		this(TipoLancamentoEnum.RECEITA);
	}

	public Receita(TipoLancamentoEnum tipoLancamentoEnum) {
		super();
		// The strategy is set before the type so the proxy exists at once, even if no real
		// strategy is chosen later.
		this.setDetalheEspecieRecurso(new DetalheEspecieRecursoNulo());
		this.setTipoLancamento(tipoLancamentoEnum);
	}


	/**
	 * @return Data de quando o recurso foi aplicado
	 */
	public Date getDataAplicacao() {
		return dataAplicacao;
	}

	public void setDataAplicacao(Date dataAplicacao) {
		this.dataAplicacao = dataAplicacao;
	}


	/**
	 * @return Valor Aplicado
	 */
	public BigDecimal getValorAplicado() {
		return this.valorAplicado;
	}

	/**
	 * Formats valorAplicado through MoedaUtils.converterMoedaBR.
	 */
	public String getValorAplicadoFormatado() {
		return MoedaUtils.converterMoedaBR(this.valorAplicado);
	}

	/**
	 * Configura o Valor Aplicado
	 *
	 * @param valorAplicado
	 */
	public void setValorAplicado(BigDecimal valorAplicado) {
		this.valorAplicado = valorAplicado;
	}

	/**
	 * Configura o Patrocinador
	 *
	 * @param doador
	 */
	public void setDoador(Pessoa doador) {
		this.doador = doador;
	}

	/**
	 * @return Patrocinador
	 */
	public Pessoa getDoador() {
		return this.doador;
	}

	public String getEspecieRecursoDescricaoOutros() {
		return this.aplicavelEspecieRecursoProxy.getEspecieRecursoDescricaoOutros();
	}

	@Override
	public String getNumeroAutorizacao() {
		return this.aplicavelEspecieRecursoProxy.getNumeroAutorizacao();
	}

	@Override
	public ContaBancaria getContaBancariaDestino() {
		return this.aplicavelEspecieRecursoProxy.getContaBancariaDestino();
	}

	@Override
	public ContaBancaria getContaBancariaOrigem() {
		return this.aplicavelEspecieRecursoProxy.getContaBancariaOrigem();
	}

	@Override
	public TipoFonteOrigemEnum getTipoFonteOrigem() {
		return this.aplicavelEspecieRecursoProxy.getTipoFonteOrigem();
	}

	@Override
	public String getNumeroDocumento() {
		return this.aplicavelEspecieRecursoProxy.getNumeroDocumento();
	}

	public void setNumeroDocumento(String numDocumento) {
		this.aplicavelEspecieRecursoProxy.setNumeroDocumento(numDocumento);
	}

	/**
	 * Configura o Número da Autorização
	 * @param numeroAutorizacao
	 */
	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.aplicavelEspecieRecursoProxy.setNumeroAutorizacao(numeroAutorizacao);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// With a null id, only the same instance counts as equal, because the identity check above
		// runs first. Two unsaved receitas are never equal.
		if (getId() == null) {
			return false;
		}
		// Exact class comparison, so a Receita and a ReceitaAlienacaoBemPermanente with the same
		// id are not equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Receita other = (Receita) obj;
		if (getId().equals(other.getId())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Based on the id alone, matching equals. For example, a null id gives 47 * 7 + 0 = 329.
		hash = 47 * hash + (getId() != null ? getId().hashCode() : 0);
		return hash;
	}



	@Override
	public Pessoa getDoadorOriginario() {
		return this.doadorOriginario;
	}

	@Override
	public void setDoadorOriginario(Pessoa doadorOrinario) {
		this.doadorOriginario = doadorOrinario;
	}

	@Override
	public void setDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		if (detalheEspecieRecurso != null) {
			// Links the strategy back to this receita before wrapping it. A null strategy skips
			// the link but still gets a proxy.
			detalheEspecieRecurso.setAplicavelEspecieRecurso(this);
		}
		// Each call replaces the proxy object, so every later delegated getter and setter goes to
		// the new one.
		this.aplicavelEspecieRecursoProxy = new AplicavelEspecieRecursoProxy(detalheEspecieRecurso);
	}

	@Override
	public DetalheEspecieRecursoStrategy getDetalheEspecieRecurso() {
		return this.aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso();
	}

	@Override
	public EspecieRecurso getEspecieRecurso() {
		return this.aplicavelEspecieRecursoProxy.getEspecieRecurso();
	}

	@Override
	public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
		this.aplicavelEspecieRecursoProxy.setTipoFonteOrigem(tipoFonteOrigem);
	}

	@Override
	public DRD getDrdEstimado() {
		return this.aplicavelEspecieRecursoProxy.getDrdEstimado();
	}

	/**
	 * Configura a ContaBancariaDestino
	 * @param contaBancariaDestino
	 */
	public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
		this.aplicavelEspecieRecursoProxy.setContaBancariaDestino(contaBancariaDestino);
	}

	/**
	 * Configura a ContaBancariaOrigem
	 * @param contaBancariaOrigem
	 */
	public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
		this.aplicavelEspecieRecursoProxy.setContaBancariaOrigem(contaBancariaOrigem);
	}

	/**
	 * Caso seja Estimado, realiza a soma dos bens para modificar o valor
	 * @return valor da receita
	 */
	@Override
	public BigDecimal getValor() {
		// This getter has a side effect: with an estimated strategy it overwrites the stored
		// valor. A value set earlier through setValor is lost on the next read.
		sincronizarValorReceitaPelosBens();
		return super.getValor();
	}

	private void sincronizarValorReceitaPelosBens() {
		// The proxy is null until the constructor's setDetalheEspecieRecurso call, so this check
		// covers getValor being reached before then.
		if (aplicavelEspecieRecursoProxy != null &&
				aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
			this.setValor(calcularValorTotalBemServico());
		}
	}

}
