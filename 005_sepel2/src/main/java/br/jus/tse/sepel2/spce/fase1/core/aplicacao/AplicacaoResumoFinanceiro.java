package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.ResumoFinanceiroDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("aplicacaoResumoFinanceiro")
public class AplicacaoResumoFinanceiro {
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * Builds the financial summary from two sources: totals taken from the receitas-and-despesas
	 * demonstrative, and per-DRD sums queried directly from the repository. No transaction is
	 * declared in this class.
	 */
	public ResumoFinanceiroDTO calcularResumoFinanceiro(Prestador prestador) throws RepositorioException {
		// Validation comes first, so neither the demonstrative nor any query runs for a prestador
		// that fails it.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = this.servicoDemonstrativos
				.calcularDemonstrativoReceitasDespesas(prestador);

		ResumoFinanceiroDTO dto = new ResumoFinanceiroDTO();
		
		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();
		
		// Calcula o valor total para comercialização
		dto.setValorTotalComercializacaoBensEventos(this.repositorioLancamento.calcularSaldoDRD(idEntregaPrestacao));

		// Calcula o valor total de despesas financeiras
		dto.setValorTotalDespesas(this.repositorioLancamento.calcularTotalDespesasFinanceiras(idEntregaPrestacao));

		// Calcula as receitas de recursos proprios
		LancamentoPO po = new LancamentoPO();
		// One filter object is reused for every per-DRD sum. Only codigoDRD changes between
		// queries, so the delivery id set here applies to all of them.
		po.setIdEntregaPrestacao(idEntregaPrestacao);

		po.setCodigoDRD("10010100");
		dto.setValorTotalRecursosProprios(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor total de receitas por pessoas físicas
		po.setCodigoDRD("10010200");
		dto.setValorTotalRecursosPessoaFisica(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor total de receitas por pessoas jurídicas
		po.setCodigoDRD("10010300");
		dto.setValorTotalRecursosPessoaJuridica(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor total de receitas por candidatos e comites
		po.setCodigoDRD("10040000");
		dto.setValorTotalRecursosCandidadosComites(
				this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor total de receitas por partido
		po.setCodigoDRD("10020000");
		dto.setValorTotalRecursosPartidos(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor total de receitas por doações pela internet
		po.setCodigoDRD("10010400");
		dto.setValorTotalDoacoesInternet(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Calcula o valor de comercialização
		dto.setValorTotalComercializacaoBensEventos(
				this.repositorioLancamento.calcularTotalReceitasFinanceirasEventos(idEntregaPrestacao));

		// Calcula o valor dos rendimentos
		po.setCodigoDRD("10030200"); // Rendimentos de Aplicações Financeiras
		// This is the last use of po, so it still holds this DRD code afterwards.
		dto.setValorTotalRendimentosAplicacoesFinanceiras(
				this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

		// Valor de RONI financeiro do demonstrativo
		dto.setValorTotalRONI(demonstrativoReceitasDespesas.getValorRONIFinanceiro());

		// As despesas financeiras são efetivamente pagas 
		// (usar o valor das despesas pagas)
		dto.setValorTotalDespesas(demonstrativoReceitasDespesas.getValorSaldoDespesasEfetivamentePagas());
		
		// A sobra de campanha; valores negativos são considerados zero
		BigDecimal sobras = demonstrativoReceitasDespesas.getValorSaldoSobraFinanceiraCampanha();
		// Only negative values are clamped to zero, so -150.00 becomes 0 and 200.00 stays 200.00.
		// A null balance is passed on as null.
		if (sobras != null && sobras.compareTo(BigDecimal.ZERO) < 0){
			sobras = BigDecimal.ZERO;
		}
		dto.setValorSaldoSobraFinanceiraCampanha(sobras);
		
		// O saldo da apuração financeira do demonstrativo
		dto.setValorSaldoApuracaoFinanceira(demonstrativoReceitasDespesas.getValorSaldoApuracaoFinanceira());
		
		//Saldo de Apuração financeira após conciliação bancária
		BigDecimal valorSaldoDisponibilidade = this.repositorioLancamento.calcularSaldoApuracaoFinanceiraAposConciliacaoBancaria(idEntregaPrestacao);
		// This balance comes from the repository, not from the demonstrative. It can therefore
		// differ from the apuração balance set just above.
		dto.setValorSaldoFinanceiroAposConciliacaoBancaria(valorSaldoDisponibilidade);

		return dto;
	}
}
