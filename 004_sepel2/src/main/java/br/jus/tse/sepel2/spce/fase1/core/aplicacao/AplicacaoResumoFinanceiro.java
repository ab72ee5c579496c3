/*
 * Builds a financial summary DTO for a prestador. It first checks the prestador, then computes the
 * receitas/despesas demonstrative once through ServicoDemonstrativos. It then fills the DTO from
 * repository totals keyed by the prestador's idEntregaPrestacao and from values of that
 * demonstrative. Revenue totals per DRD share a single LancamentoPO whose DRD is swapped before
 * each query.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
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

/**
 * Spring bean named "aplicacaoResumoFinanceiro"; it carries no transaction annotations.
 */
@Service ( "aplicacaoResumoFinanceiro" )
public class AplicacaoResumoFinanceiro {

    @Autowired
    private RepositorioLancamento     repositorioLancamento;
    
    @Autowired
    private ServicoDemonstrativos servicoDemonstrativos;

    // The prestador check runs first, before any code reads getIdEntregaPrestacao.
    public ResumoFinanceiroDTO calcularResumoFinanceiro( Prestador prestador ) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao( prestador );
        // Computed once and read later for the RONI, paid-expense, surplus and apuração values.
        final DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = servicoDemonstrativos.calcularDemonstrativoReceitasDespesas( prestador );
        final ResumoFinanceiroDTO dto = new ResumoFinanceiroDTO();
        // Captured once and used as the key for every repository query below.
        final long idEntregaPrestacao = prestador.getIdEntregaPrestacao();
        dto.setValorTotalComercializacaoBensEventos( repositorioLancamento.calcularSaldoDRD( idEntregaPrestacao ) );
        dto.setValorTotalDespesas( repositorioLancamento.calcularTotalDespesasFinanceiras( idEntregaPrestacao ));
        
        // One query object serves all DRD-filtered totals. Each query reads the DRD set just
        // before it, so every setDrd must come before its calculation call. For example, the query
        // for recursos próprios sees the first code and the one for pessoa física sees the second.
        final LancamentoPO po = new LancamentoPO();
        po.setIdEntregaPrestacao( idEntregaPrestacao );
        
        // DRDFactory.criarDRDReceita turns the code string into a DRD object for the filter.
        po.setDrd( DRDFactory.criarDRDReceita( "10010100" ) );
        dto.setValorTotalRecursosProprios( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        po.setDrd( DRDFactory.criarDRDReceita( "10010200" ) );
        dto.setValorTotalRecursosPessoaFisica( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        po.setDrd( DRDFactory.criarDRDReceita( "10010300" ) );
        dto.setValorTotalRecursosPessoaJuridica( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        po.setDrd( DRDFactory.criarDRDReceita( "10040000" ) );
        dto.setValorTotalRecursosCandidadosComites( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        po.setDrd( DRDFactory.criarDRDReceita( "10020000" ) );
        dto.setValorTotalRecursosPartidos( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        po.setDrd( DRDFactory.criarDRDReceita( "10010400" ) );
        dto.setValorTotalDoacoesInternet( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        // Event revenue comes from its own repository method keyed by entrega id rather than from
        // a DRD-filtered query.
        dto.setValorTotalComercializacaoBensEventos( repositorioLancamento.calcularTotalReceitasFinanceirasEventos( idEntregaPrestacao ) );
        po.setDrd( DRDFactory.criarDRDReceita( "10030200" ) );
        dto.setValorTotalRendimentosAplicacoesFinanceiras( repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD( po ) );
        
        // Taken from the demonstrative's financial RONI figure, not from a repository query.
        dto.setValorTotalRONI( demonstrativoReceitasDespesas.getValorRONIFinanceiro() );
        dto.setValorTotalDespesas( demonstrativoReceitasDespesas.getValorSaldoDespesasEfetivamentePagas() );
        // Surplus is clamped at zero: -150.00 becomes 0, 200.00 stays 200.00, and null is passed
        // through unchanged because of the null check.
        BigDecimal sobras = demonstrativoReceitasDespesas.getValorSaldoSobraFinanceiraCampanha();
        
        // se o valor for um valor negativo, corrigir imprimindo ZERO
        if ( sobras != null && sobras.compareTo( BigDecimal.ZERO ) < 0 ) {
            sobras = BigDecimal.ZERO;
        }
        
        dto.setValorSaldoSobraFinanceiraCampanha( sobras );
        // Copied without clamping, so this balance can be negative, unlike the surplus above.
        dto.setValorSaldoApuracaoFinanceira( demonstrativoReceitasDespesas.getValorSaldoApuracaoFinanceira() );
        // Balance after bank reconciliation, queried directly by entrega id.
        dto.setValorSaldoFinanceiroAposConciliacaoBancaria( repositorioLancamento.calcularSaldoApuracaoFinanceiraAposConciliacaoBancaria( idEntregaPrestacao ) );
        // A new DTO is returned on each call. Fields not set here keep whatever defaults
        // ResumoFinanceiroDTO gives them.
        return dto;
    }

}
