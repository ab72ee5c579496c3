/*
 * Builds a ResumoFinanceiroDTO for one prestador. It first checks the prestador with ErroUtils and
 * computes a DemonstrativoReceitasDespesas through ServicoDemonstrativos. It then fills category
 * totals by querying RepositorioLancamento for the prestador's entrega id, reusing one
 * LancamentoPO whose DRD is swapped before each query. Finally it copies balances from the
 * demonstrativo and adds the balance after bank reconciliation from the repository.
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("aplicacaoResumoFinanceiro")
public class AplicacaoResumoFinanceiro {

    @Autowired
    private RepositorioLancamento repositorioLancamento;

    @Autowired
    private ServicoDemonstrativos servicoDemonstrativos;

    public ResumoFinanceiroDTO calcularResumoFinanceiro(final Prestador prestador, final String nomeVersaoSistema) throws RepositorioException {
        // The check comes before any other step, because everything below depends on the
        // prestador's idEntregaPrestacao.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // The demonstrativo is computed once, here. Its values are only read at the end, to fill
        // RONI, paid expenses and the balances.
        DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = this.servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema);

        ResumoFinanceiroDTO dto = new ResumoFinanceiroDTO();

        // The id is read once and passed to every query, so all totals in the DTO refer to the
        // same entrega.
        long idEntregaPrestacao = prestador.getIdEntregaPrestacao();
        dto.setValorTotalComercializacaoBensEventos(this.repositorioLancamento.calcularSaldoDRD(idEntregaPrestacao));

        dto.setValorTotalDespesas(this.repositorioLancamento.calcularTotalDespesasFinanceiras(idEntregaPrestacao));

        // One PO is shared by all DRD queries. Only its DRD changes, so each call's result depends
        // on the DRD set on the line just before it, and moving a set away from its call would mix
        // up the categories.
        LancamentoPO po = new LancamentoPO();
        po.setIdEntregaPrestacao(idEntregaPrestacao);

        // Each code given to DRDFactory.criarDRDReceita picks the receipt DRD whose financial
        // total fills the setter on the next line. For example, the total for "10010200" goes into
        // valorTotalRecursosPessoaFisica.
        po.setDrd(DRDFactory.criarDRDReceita("10010100"));
        dto.setValorTotalRecursosProprios(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10010200"));
        dto.setValorTotalRecursosPessoaFisica(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10010300"));
        dto.setValorTotalRecursosPessoaJuridica(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10020500"));
        dto.setValorTotalFinanciamentoColetivo(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10040000"));
        dto.setValorTotalRecursosCandidadosComites(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10020000"));
        dto.setValorTotalRecursosPartidos(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10010400"));
        dto.setValorTotalDoacoesInternet(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10020500"));
        dto.setValorTotalFinanciamentoColetivo(this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        po.setDrd(DRDFactory.criarDRDReceita("10060000"));
        dto.setValorTotalReceitasDevolvidas(
                this.repositorioLancamento.calcularTotalDevolucaoReceitas(po.getIdEntregaPrestacao()));

        dto.setValorTotalComercializacaoBensEventos(
                this.repositorioLancamento.calcularTotalReceitasFinanceirasEventos(idEntregaPrestacao));

        // The investment-income total uses the same PO query, with the DRD switched once more.
        po.setDrd(DRDFactory.criarDRDReceita("10030200"));
        dto.setValorTotalRendimentosAplicacoesFinanceiras(
                this.repositorioLancamento.calcularTotalReceitasFinanceirasPorDRD(po));

        // From this point the values come from the demonstrativo computed at the start rather than
        // from new repository totals.
        dto.setValorTotalRONI(demonstrativoReceitasDespesas.getValorRONIFinanceiro());
        dto.setValorTotalDespesas(demonstrativoReceitasDespesas.getValorSaldoDespesasEfetivamentePagas());
        dto.setValorSaldoSobraFinanceiraCampanha(demonstrativoReceitasDespesas.getValorSaldoSobraFinanceiraCampanha());
        dto.setValorSaldoApuracaoFinanceira(demonstrativoReceitasDespesas.getValorSaldoApuracaoFinanceira());
        // The balance after bank reconciliation is the only value in this group that is queried
        // from the repository, using the entrega id.
        dto.setValorSaldoFinanceiroAposConciliacaoBancaria(this.repositorioLancamento
                .calcularSaldoApuracaoFinanceiraAposConciliacaoBancaria(idEntregaPrestacao));

        return dto;
    }

}
