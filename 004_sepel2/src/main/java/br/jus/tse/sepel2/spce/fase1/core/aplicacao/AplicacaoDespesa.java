/*
 * Spring service bean "aplicacaoDespesa" that backs the expense screens. Almost every public
 * method opens a Spring transaction and hands the call to one of four injected domain services:
 * ServicoDespesa, ServicoDRD, ServicoReceita or ServicoLancamentoFavorito. Queries and validations
 * run read-only, while inserts, updates, deletions and favourite handling run read-write. Only the
 * Evento overload of recuperarDespesasPorDRD does its own work, checking its inputs and filling
 * the paging object before delegating. The bean keeps no state of its own beyond the injected
 * service references.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Aplicacao que implementa as regras de negocio de Despesa.
 * 
 */
@Service("aplicacaoDespesa")
public class AplicacaoDespesa implements Aplicacao {

    /**
     * Injected by type; supplies the DRD lists, species-of-resource lookups and lookup of a DRD by
     * id.
     */
    @Autowired
    private ServicoDRD servicoDRD;

    /**
     * Main collaborator, used by most methods; setServicoDespesa can also replace it.
     */
    @Autowired
    private ServicoDespesa servicoDespesa;
    
    /**
     * Used here only for vice/suplente lookups and the BemServico validations, although the class
     * handles expenses.
     */
    @Autowired
    private ServicoReceita servicoReceita;
    
    /**
     * Backs only the two favourite-entry methods.
     */
    @Autowired
    private ServicoLancamentoFavorito servicoLancamentoFavorito;
    
	/**
	 * Read-only lookup of the payment forms (EspecieRecurso) allowed for a DRD, a prestador and an
	 * amount; the service decides which species apply.
	 */
	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarFormaPagamento(DRD drd, Prestador prestador, BigDecimal valor) throws RepositorioException {
		return servicoDRD.recuperarEspecieRecursos(drd, prestador, valor);
	}
	
	 /**
	  * Overload that adds the source origin and calls the four-argument service lookup with
	  * origem, null and prestador.
	  */
	 @Transactional(readOnly = true)
	 public List<EspecieRecurso> recuperarFormaPagamento(DRD drd,TipoFonteOrigemEnum origem, Prestador prestador, BigDecimal valor) throws RepositorioException {
	 		return servicoDRD.recuperarEspecieRecursos(drd, origem, null, prestador);
	 }

    @Transactional(readOnly = true)
    public Despesa recuperarPorId(long id) throws RepositorioException {
        return servicoDespesa.recuperarDespesaPorId(id);
    }

    @Transactional(readOnly = true)
    public List<TipoDocumento> recuperarTipoDocumentos(DRD drd) throws RepositorioException {
        return servicoDespesa.recuperarTipoDocumentos(drd);
    }

    @Transactional(readOnly = true)
    public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
        return servicoDespesa.recuperarModeloDocumentos();
    }

    /**
     * Read-write transaction, so anything the service writes is committed together or rolled back
     * when it throws.
     */
    @Transactional
    public void inserirDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipoDRDDespesa) throws RepositorioException {
        this.servicoDespesa.inserirDespesa(despesa, prestador, tipoDRDDespesa);
    }

    /**
     * Delegates to the service method spelled alterarDepesa, inside one read-write transaction.
     */
    @Transactional
    public void alterarDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipoDRDDespesa) throws RepositorioException {
        this.servicoDespesa.alterarDepesa(despesa, prestador, tipoDRDDespesa);
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDDespesas(TipoDRDEstimavelEnum tipo, Prestador prestador) throws RepositorioException {
        return servicoDRD.recuperarDRDDespesas(tipo, prestador);
    }

    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDBemServico(Prestador prestador) throws RepositorioException {
        return servicoDRD.recuperarDRDBemServico(prestador);
    }
    
    @Transactional(readOnly = true)
    public List<DRD> recuperarDRDMovimentacaoRecursos(Prestador prestador) throws RepositorioException {
        // Fixes the DRD type to DESPESA_MOVIMENTACAO_RECURSO, so this is recuperarDRDDespesas
        // narrowed to resource-movement DRDs.
        return servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO, prestador);
    }

    /**
     * Deletion goes through the service with the prestador, inside its own read-write transaction.
     */
    @Transactional
    public void excluir(Despesa despesa, Prestador prestador) throws RepositorioException {
        servicoDespesa.excluirDespesa(despesa, prestador);
    }

    /**
     * Replaces the injected ServicoDespesa; every later call that uses servicoDespesa goes to the
     * new instance.
     */
    public void setServicoDespesa(ServicoDespesa servicoDespesa) {
        this.servicoDespesa = servicoDespesa;
    }

    /**
     * Despite the name, returns every Despesa of the prestador through recuperarDespesaTodos.
     */
    @Transactional(readOnly = true)
    public List<Despesa> recuperarReceitaTodas(Prestador prestador) throws RepositorioException {
        return servicoDespesa.recuperarDespesaTodos(prestador);
    }
    
    /**
     * Passes the BemServico being edited together with the prestador; the service filters which
     * permanent goods count as available.
     */
    @Transactional(readOnly = true)
    public List<BemServico> recuperarBemServicoPermanentesDisponiveis(Prestador prestador, BemServico bemServico) throws RepositorioException {
        return servicoDespesa.recuperarBensPermanentesDisponiveis(prestador, bemServico);
    }

    @Transactional(readOnly = true)
    public List<BemServico> recuperarBemServicoOutrosBens(Prestador prestador, BemServico bemServico) throws RepositorioException {
        return servicoDespesa.recuperarBemServicoOutrosBens(prestador, bemServico);
    }

    @Transactional(readOnly = true)
    public BemServico recuperarBemServico(BemServico bemServico) throws RepositorioException {
        return servicoDespesa.recuperarBemServico(bemServico);
    }
    
    /**
     * Paged lookup driven by the caller's RecuperarTodosPO, unlike the overload that takes an
     * Evento.
     */
    @Transactional(readOnly = true)
    public ListaPaginada<Despesa> recuperarDespesasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException{
        return servicoDespesa.recuperarDespesasPorDRD(drd, prestador, po);
    }
        
    /**
     * Unpaged counterpart of recuperarDespesasPorDRD; returns the full list for the DRD and
     * prestador.
     */
    @Transactional(readOnly = true)
    public List<Despesa> recuperarDespesasTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException{
        return servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
    }
    
    @Transactional(readOnly = true)
	public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(DRD drd, Prestador prestador)throws RepositorioException {
    	return servicoDespesa.recuperarMovimentacaoRecursoTodosPorDRD(drd, prestador);
	}
    
	/**
	 * Returns the partial total the service computes for one DRD of the prestador.
	 */
	@Transactional(readOnly = true)
	public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		return servicoDespesa.recuperarTotalParcialDespesaPorDrd(drd, prestador);
	}
	
    @Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarCandidatoViceSuplentes(prestador);
	}
	
    @Transactional(readOnly = true)
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarPartidosCandidatoViceSuplentes(prestador);
	}
 
    
    /**
     * Returns nothing and runs read-only, so its outcome comes only from what
     * servicoDespesa.validarParcelamento does.
     */
    @Transactional(readOnly = true)
	public void validarParcelamento(Prestador prestador, Parcelamento parcelamento, Despesa despesa) throws RepositorioException {
		servicoDespesa.validarParcelamento(prestador, parcelamento, despesa);
	}
    /**
     * Paged lookup of the expenses for one event and DRD; it checks its inputs, fills the paging
     * object and calls the commercialisation query.
     */
    @Transactional(readOnly = true)
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(Evento evento,DRD drd, Prestador prestador,RecuperarTodosPO po) throws RepositorioException{
    	// The order of checks matters: evento, then drd, then the prestador's delivery id, so the
    	// first missing item is the one reported.
    	ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
    	
    	ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
    	ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
    	
    	// A null po means "first page with defaults": a new RecuperarTodosPO is created with
    	// paginaAtual 1.
    	if (po == null){
    		po = new RecuperarTodosPO();
    		po.setPaginaAtual(1);
    	}
    	// These three filters are always overwritten, even on a caller-supplied po, so the
    	// caller's object leaves with this drd, evento and delivery id.
    	po.setDrd(drd);
    	po.setEvento(evento);
    	po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
    	
    	return servicoDespesa.recuperarDespesasPorDRDParaComercializacao(po);
    }
    
    @Transactional(readOnly = true)
	public boolean isAberturaContaBancariaObrigatoria(Prestador prestador) throws RepositorioException {
    	return this.servicoDespesa.isAberturaContaBancariaObrigatoria(prestador);
    }

	/**
	 * DRD ids are Strings here, unlike the long id of recuperarPorId.
	 */
	@Transactional(readOnly = true)
	public DRD recuperarDrd(String idDRD) throws RepositorioException {
		return this.servicoDRD.recuperarPorId(idDRD);
	}

	@Transactional(readOnly = true)
	public List<ResumoMovimentacao> recuperarResumosMovimentacoes(Prestador prestador) throws RepositorioException {
		return this.servicoDespesa.recuperarResumosMovimentacoes(prestador);
	}

	/**
	 * Stores the despesa as a favourite under nomeFavorito for the prestador, in a read-write
	 * transaction.
	 */
	@Transactional
	public void inserirLancamentoFavorito(Despesa despesa,Prestador prestador, String nomeFavorito) throws RepositorioException {
		servicoLancamentoFavorito.inserir(despesa, prestador,nomeFavorito);
	}
	
	@Transactional
	public void excluirLancamentoFavorito(LancamentoFavorito lacamentoFavorito) throws RepositorioException {
		servicoLancamentoFavorito.excluir(lacamentoFavorito);
	}
	
    @Transactional(readOnly = true)
	public void validarBemServico(BemServico bem, Prestador prestador)throws RepositorioException {
    	servicoReceita.validarBemServico(bem, prestador);
	}
	
	public void validarExcluirBemServico(BemServico bem)throws RepositorioException {
		servicoReceita.validarExcluirBemServico(bem);
	}

}
