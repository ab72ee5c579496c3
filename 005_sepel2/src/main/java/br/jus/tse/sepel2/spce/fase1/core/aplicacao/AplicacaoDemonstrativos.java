/*
 * Spring service bean that lets callers get the financial statements (demonstrativos) of a
 * Prestador, a party directory or a receipt file, each inside a read-only transaction. Every
 * method passes its single argument unchanged to the matching method of the injected
 * ServicoDemonstrativos and returns that result as is. RepositorioException from the service
 * reaches the caller untouched. The class keeps no state of its own besides that service, so calls
 * can come in any order.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered as "aplicacaoDemonstrativos", so name-based lookups must use exactly this
 * string.
 */
@Service("aplicacaoDemonstrativos")
public class AplicacaoDemonstrativos {

    /**
     * Filled by Spring field injection; there is no setter or constructor for it, so these methods
     * only work on an instance obtained from the Spring context.
     */
    @Autowired
    private ServicoDemonstrativos servicoDemonstrativos;

    /**
     * The read-only transaction is opened by the Spring proxy, so it applies only when callers go
     * through the bean, not through a direct call on a plain instance; the service's repository
     * reads then run inside it.
     */
    @Transactional(readOnly = true)
    public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador);
    }

    /**
     * Takes a PessoaDiretorioPartidario instead of a Prestador but returns the same
     * DemonstrativoReceitasDespesas type as the method above; which report is built depends only
     * on the service method called.
     */
    @Transactional(readOnly = true)
    public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesasConsolidadora(PessoaDiretorioPartidario diretorioPartidario) throws RepositorioException {
        return this.servicoDemonstrativos.calcularDemonstrativoReceitasDespesasConsolidadora(diretorioPartidario);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDespesasEfetuadas calcularDemonstrativoDespesasEfetuadas(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(prestador);
    }

    /**
     * Four methods here return DemonstrativoDespesasEfetuadas (this one and the ones delegating to
     * the ENaoPagas and PagasAposEleicao service methods), so the result type alone does not tell
     * which list was produced.
     */
    @Transactional(readOnly = true)
    public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.calcularDemonstrativoRecursosArrecadados(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoQualificacao gerarDemonstrativoQualificacao(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoQualificacao(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoRecursosEstimados gerarDemonstrativoRecursosEstimados(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoRecursosEstimados(prestador);
    }

    /**
     * Shares the DemonstrativoRecursosArrecadados result type with
     * calcularDemonstrativoRecursosArrecadados; only the service method differs.
     */
    @Transactional(readOnly = true)
    public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoRecursosArrecadadosRONI(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDeclaracaoSobraBemPermanente gerarDemonstrativoDeclaracaoSobraBemPermanente(Prestador prestador)
        throws RepositorioException {
        // The service method's name drops the "Demonstrativo" prefix, so a search for the matching
        // name in ServicoDemonstrativos will not find it.
        return this.servicoDemonstrativos.gerarDeclaracaoSobraBemPermanente(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoResultadoComercializacaoBensEventos gerarResultadoComercializacaoBensEventos(Prestador prestador)
        throws RepositorioException {
        return this.servicoDemonstrativos.gerarResultadoComercializacaoBensEventos(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDespesasEfetuadas gerarDespesasEfetuadasNaoPagas(Prestador prestador) throws RepositorioException {
        // This delegates to gerarDemonstrativoDespesasENaoPagas, whose name differs from this
        // method's name.
        return this.servicoDemonstrativos.gerarDemonstrativoDespesasENaoPagas(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDespesasEfetuadas gerarDespesasPagasAposEleicao(Prestador prestador) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoDespesasPagasAposEleicao(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDoacaoReferenteComercializacao gerarDoacaoReferenteComercializacao(Prestador prestador)
        throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoDoacaoReferenteComercializacao(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(Prestador prestador)
        throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoDespesasDoacaoTerceiros(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(Prestador prestador)
        throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoConciliacaoBancaria(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoMovimentacaoRecurso gerarFundoCaixa(Prestador prestador) throws RepositorioException {
        // The service method carries a "Demonstrativo" prefix that this method's name lacks; the
        // result type DemonstrativoMovimentacaoRecurso is shared with the
        // transfer-between-accounts report below.
        return this.servicoDemonstrativos.gerarDemonstrativoFundoCaixa(prestador);
    }

    @Transactional(readOnly = true)
    public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(Prestador prestador)
        throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoTransferenciaEntreContas(prestador);
    }

    /**
     * This is the only method that takes a File rather than a party; the file is handed to the
     * service as received, with no check here for null or existence.
     */
    @Transactional(readOnly = true)
    public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(File recibo) throws RepositorioException {
        return this.servicoDemonstrativos.gerarDemonstrativoReciboEntrega(recibo);
    }

}
