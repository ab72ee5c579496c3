package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Application-layer entry point for despesas. Reads run in read-only transactions, while inserts,
 * updates and deletions run in read-write ones. The work is delegated to the DRD, despesa and
 * receita services. Only servicoDespesa has a setter, so the other two services are filled only by
 * field injection.
 */
@Service("aplicacaoDespesa")
public class AplicacaoDespesa implements Aplicacao {
    /**
     * Serviço de DRD
     */
    @Autowired
    private ServicoDRD servicoDRD;

    /**
     * Serviço de despesa
     */
    @Autowired
    private ServicoDespesa servicoDespesa;

    /**
     * Serviço de receita
     */
    @Autowired
    private ServicoReceita servicoReceita;

    /**
     * Pesquisa as formas de pagamento (espécies de recurso) de um DRD.
     * @param prestador que está trabalhando com o registro do DRD
     * @return Lista de formas de pagamento.
     * @throws RepositorioException Caso o acesso ao serviço de domínio dê erro.
     */
    @Transactional(readOnly = true)
    public List<EspecieRecurso> recuperarFormaPagamento(DRD drd, Prestador prestador) throws RepositorioException {
        return this.servicoDRD.recuperarEspecieRecursos(drd, prestador);

    }

    /**
     * Recupera da base de dados uma despesa de acordo com o id informado.
     * @param id identificador da despesa
     * @return objeto com todos os dados da despesa
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public Despesa recuperarPorId(long id) throws RepositorioException {
        return this.servicoDespesa.recuperarDespesaPorId(id);
    }

    /**
     * Recupera todos os tipos de documentos possíveis.
     * @return uma lista com todos os tipos de documentos possíveis
     */
    @Transactional(readOnly = true)
    public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
        return this.servicoDespesa.recuperarTipoDocumentos();
    }

    /**
     * Insere uma nova despesa
     * @param despesa Objeto a ser inserido no banco de dados
     * @param prestador
     * @param origem
     * @throws RepositorioException
     */
    @Transactional
    public void inserirDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum origem) throws RepositorioException {
        this.servicoDespesa.inserirDespesa(despesa, prestador, origem);
    }
    
    /**
     * Altera a despesa
     * @param despesa
     * @param prestador
     * @param origem
     * @throws RepositorioException
     */
    @Transactional
    public void alterarDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum origem)
        throws RepositorioException {
        this.servicoDespesa.alterarDepesa(despesa, prestador, origem);
    }

    /**
     * Recupera a lista de DRDs de despesas do tipo informado.
     * @param tipoDRD tipo de DRD que será utilizado
     * @param prestador prestador de contas
     * @return lista com os DRDs de despesas
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDDespesas(TipoDRDEstimavelEnum tipoDRD, Prestador prestador) throws RepositorioException {
        return this.servicoDRD.recuperarDRDDespesas(tipoDRD, prestador);
    }

    /**
     * Recupera a lista de DRDs de despesas estimadas
     * @param prestador
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDDespesasEstimadas(Prestador prestador) throws RepositorioException {
        // Same as recuperarDRDDespesas with the DRD type fixed to DESPESA_ESTIMA.
        return this.servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_ESTIMA, prestador);
    }

    /**
     * Recupera a lista de DRDs de movimentação de recurso
     * @param prestador
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDMovimentacaoRecursos(Prestador prestador) throws RepositorioException {
        // Same as recuperarDRDDespesas with the DRD type fixed to DESPESA_MOVIMENTACAO_RECURSO.
        return this.servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO, prestador);
    }

    /**
     * Exclui a despesa passada como parâmetro
     * @param despesa
     * @param prestador
     * @throws RepositorioException
     */
    @Transactional
    public void excluir(Despesa despesa, Prestador prestador) throws RepositorioException {
        this.servicoDespesa.excluirDespesa(despesa, prestador);
    }

    /**
     * Setter de servicoDespesa.
     * @param servicoDespesa
     */
    public void setServicoDespesa(ServicoDespesa servicoDespesa) {
        this.servicoDespesa = servicoDespesa;
    }

    /**
     * Recupera todas as despesas associadas a um prestador.
     * @param prestador
     * @return Lista de despesas.
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public List<Despesa> recuperarReceitaTodas(Prestador prestador) throws RepositorioException {
        return this.servicoDespesa.recuperarDespesaTodos(prestador);
    }

    /**
     * Recupera os Bens Permanentes disponíveis para serem escolhidos na
     * despesa informada.
     * @param candidato objeto Prestador contendo informações do Candidato.
     * @return Retorna uma lista de Lancamentos.
     * @throws RepositorioException
     */
    @Transactional(readOnly = true)
    public List<Lancamento> recuperarBensPermanentesDisponiveis(Prestador candidato, Despesa despesa)
        throws RepositorioException {
        return this.servicoDespesa.recuperarBensPermanentesDisponiveis(candidato, despesa);
    }

    @Transactional(readOnly = true)
    public ListaPaginada<Despesa> recuperarDespesasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po)
        throws RepositorioException {
        return this.servicoDespesa.recuperarDespesasPorDRD(drd, prestador, po);

    }

    @Transactional(readOnly = true)
    public List<Despesa> recuperarDespesasTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
        return this.servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
    }

    @Transactional(readOnly = true)
    public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
        return this.servicoDespesa.recuperarMovimentacaoRecursoTodosPorDRD(drd, prestador);
    }

    @Transactional(readOnly = true)
    public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd, Prestador prestador)
        throws RepositorioException {

        return this.servicoDespesa.recuperarTotalParcialDespesaPorDrd(drd, prestador);
    }

    /**
     * Vice and suplente candidates, and their parties below, come from the receita service, not
     * the despesa service.
     */
    @Transactional(readOnly = true)
    public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador)
        throws RepositorioException {

        return this.servicoReceita.recuperarCandidatoViceSuplentes(prestador);
    }

    @Transactional(readOnly = true)
    public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador)
        throws RepositorioException {

        return this.servicoReceita.recuperarPartidosCandidatoViceSuplentes(prestador);
    }

    /**
     * Wrapped in a read-only transaction like the other reads. The method returns nothing, so an
     * outcome can reach the caller only through an exception or through changes to the objects
     * passed in.
     */
    @Transactional(readOnly = true)
    public void validarParcelamento(Prestador prestador, Parcelamento parcelamento, Despesa despesa) throws RepositorioException {
        this.servicoDespesa.validarParcelamento(prestador, parcelamento, despesa);
    }

    public ListaPaginada<Despesa> recuperarDespesasPorDRD(Evento evento, DRD drd, Prestador prestador,
        RecuperarTodosPO po) throws RepositorioException {

        // All checks run before po is touched, so a rejected argument leaves a caller's po
        // unchanged.
        ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
        ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // A null po yields the first page with default filters. Pages count from 1.
        if (po == null)
        {
            po = new RecuperarTodosPO();
            po.setPaginaAtual(1);
        }

        // These three fields are always overwritten. A caller's po is therefore modified in place,
        // and any drd, evento or idEntregaPrestacao it carried is replaced by the arguments.
        po.setDrd(drd);
        po.setEvento(evento);
        // The id is read only after the prestador check above has accepted the prestador.
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.servicoDespesa.recuperarDespesasPorDRDParaComercializacao(po);
    }

    public boolean isAberturaContaBancariaObrigatoria(Prestador prestador) throws RepositorioException
    {
        return this.servicoDespesa.isAberturaContaBancariaObrigatoria(prestador);
    }

    public DRD recuperarDrd(String codigo) throws RepositorioException {
        // Looks up the DRD by its String code through recuperarPorId.
        return servicoDRD.recuperarPorId(codigo);
    }

    public List<ResumoMovimentacao> recuperarResumosMovimentacoes(Prestador prestador)
        throws RepositorioException
    {
        return this.servicoDespesa.recuperarResumosMovimentacoes(prestador);
    }

}
