package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Demonstrativo da conciliação bancária: uma conciliação (extrato, créditos e débitos) por conta
 * bancária eleitoral do prestador, e o saldo apurado acumulado de todas elas.
 */
public class DemonstrativoConciliacaoBancaria {

	private Prestador prestador;
	private List<ConciliacaoBancariaDTO> conciliacaoBancarias;
	private BigDecimal saldoApuradoAcumulado;

	public DemonstrativoConciliacaoBancaria() {
		this.conciliacaoBancarias = new ArrayList<ConciliacaoBancariaDTO>();
		this.saldoApuradoAcumulado = BigDecimal.ZERO;
	}

	/**
	 * Monta o demonstrativo a partir das conciliações das contas do prestador.
	 * 
	 * @param prestador o prestador de contas
	 * @param conciliacoes as conciliações bancárias de cada conta
	 */
	public DemonstrativoConciliacaoBancaria(Prestador prestador, List<ConciliacaoBancaria> conciliacoes) {
		this();
		this.prestador = prestador;
		if (conciliacoes != null) {
			for (ConciliacaoBancaria conciliacao : conciliacoes) {
				BigDecimal saldoConta = conciliacao.calcularSaldoApuradoAcumulado();
				if (conciliacao.getSaldoApurado() == null) {
					conciliacao.setSaldoApurado(saldoConta);
				}
				this.conciliacaoBancarias.add(new ConciliacaoBancariaDTO(conciliacao));
				this.saldoApuradoAcumulado = this.saldoApuradoAcumulado.add(saldoConta);
			}
		}
	}

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<ConciliacaoBancariaDTO> getConciliacaoBancarias() {
		return conciliacaoBancarias;
	}

	public void setConciliacaoBancarias(List<ConciliacaoBancariaDTO> conciliacaoBancarias) {
		this.conciliacaoBancarias = conciliacaoBancarias;
	}

	/**
	 * @return a soma dos saldos apurados (saldo do extrato mais créditos menos débitos) de todas as contas
	 */
	public BigDecimal getSaldoApuradoAcumulado() {
		return saldoApuradoAcumulado;
	}

	public void setSaldoApuradoAcumulado(BigDecimal saldoApuradoAcumulado) {
		this.saldoApuradoAcumulado = saldoApuradoAcumulado;
	}

}
