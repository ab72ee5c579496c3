/*
 * Spring service bean that exposes revenue (Receita) operations by forwarding each call, with its
 * arguments unchanged, to one of four injected domain services, mainly ServicoReceita and
 * ServicoDRD. Most public methods carry @Transactional, so a call through the Spring proxy opens a
 * transaction around the delegated work: read-only for lookups and read-write for inserting,
 * altering, deleting, importing and favorites. The class holds no state besides the injected
 * services, and its methods need no particular call order.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoImportacaoLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name "aplicacaoReceita" so other components can look it up by that
 * name; it fulfils the Aplicacao contract.
 */
@Service ( "aplicacaoReceita" )
public class AplicacaoReceita implements Aplicacao {
	
    // Field-injected by Spring; DRD lookups and the DRD-filtered receita queries go through this
    // service.
    @Autowired
    private ServicoDRD servicoDRD;

    // Main collaborator, used by most methods here; it is also the route to the bank-account
    // service. The setter below can replace it.
    @Autowired
	private ServicoReceita servicoReceita;
    
	// Used only by importarDoacoesInternet.
	@Autowired
	private ServicoImportacaoLancamento servicoImportacaoLancamento;
	
	// Used only by the two favorite methods.
	@Autowired
	private ServicoLancamentoFavorito servicoLancamentoFavorito;
	// Read-only lookup; the four filters (drd, origin type, person type, prestador) are forwarded
	// unchanged and ServicoDRD decides which species match.
	@Transactional (  readOnly = true ) 
	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd,
		    TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoa,
		    Prestador prestador) throws RepositorioException {
		return servicoDRD.recuperarEspecieRecursos(drd, tipoFonteOrigemEnum, tipoPessoa,prestador);
	}
	
	@Transactional( readOnly = true )
	public Receita recuperarPorId(long id) throws RepositorioException {
		return servicoReceita.recuperarReceitaPorId(id);
	}

	@Transactional( readOnly = true )
	public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
		return servicoReceita.recuperarTipoDocumentos();
	}
	
	@Transactional( readOnly = true )
	public List<TipoBem> recuperarTipoBens() throws RepositorioException {
		return servicoReceita.recuperarTipoBens();
	}

	
	// Read-write transaction, so the insert commits when the method returns and is rolled back by
	// Spring's default rules if an unchecked exception escapes.
	@Transactional
	public void inserirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		servicoReceita.inserirReceita(receita,prestador);
	}

	@Transactional
	public void alterarReceita(Receita receita, Prestador prestador) throws RepositorioException {
		servicoReceita.alterarReceita(receita, prestador);
	}

	@Transactional( readOnly = true )
	public List<DRD> recuperarDRDReceitas(Prestador prestador, boolean removerDoacoesInternet) throws RepositorioException {
		return servicoDRD.recuperarDRDReceitas(prestador, removerDoacoesInternet);
	}
	
	// Derives the removerDoacoesInternet flag instead of taking it as an argument: if
	// hasContaBancariaEleitoral returns false the flag becomes true. For example, a prestador
	// without an electoral account gets its DRD list with internet donations removed. Both calls
	// run in the same read-only transaction.
	@Transactional( readOnly = true )
	public List<DRD> recuperarDRDReceitas(Prestador prestador) throws RepositorioException {
	    return servicoDRD.recuperarDRDReceitas(prestador, !servicoReceita.getServicoContaBancaria().hasContaBancariaEleitoral(prestador));
	}
	
	@Transactional( readOnly = true )
	public List<DRD> recuperarDRDReceitasEvento(Prestador prestador) throws RepositorioException {
		return servicoDRD.recuperarDRDReceitasEvento(prestador);
	}
	
	@Transactional( readOnly = true )
	public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return servicoDRD.recuperarDRDReceitasNaoConsolidadoras();
	}
	
	// Read-only query for the partial total that ServicoReceita computes for one DRD and one
	// prestador.
	@Transactional( readOnly = true )
	public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		return	servicoReceita.recuperarTotalParcialReceitaPorDrd(drd, prestador);
	}
	
	// Deletion runs in a read-write transaction, so a failure inside ServicoReceita rolls back the
	// whole exclusion.
	@Transactional
	public void excluir(Receita receita,Prestador prestador) throws RepositorioException {
		servicoReceita.excluirReceita(receita,prestador);
	}

	// Lets code outside the container swap the ServicoReceita that every receita method delegates
	// to.
	public void setServicoReceita(ServicoReceita servicoReceita) {
		this.servicoReceita = servicoReceita;
	}

	@Transactional( readOnly = true )
	public List<Receita> recuperarReceitaTodas(Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarReceitaTodos(prestador);
	}
	
	@Transactional( readOnly = true )
	public List<Receita> recuperarReceitaTodasPorDRD( DRD drd , Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarReceitaTodasPorDRD( drd, prestador );
	}

	// The paging object po determines which slice of the DRD's receitas is returned inside the
	// ListaPaginada.
	@Transactional( readOnly = true )
	public ListaPaginada<Receita> recuperarReceitasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException {
		System.out.println("recuperarReceitasPorDRD");
		return servicoReceita.recuperarReceitasPorDRD( drd, prestador, po);
	}

	@Transactional( readOnly = true )
	public DRD recuperarDrdPorId(String codigo) throws RepositorioException {
		return servicoDRD.recuperarPorId(codigo);
	}

	@Transactional( readOnly = true )
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(
			Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarCandidatoViceSuplentes( prestador );
	}

	@Transactional( readOnly = true )
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(
			Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarPartidosCandidatoViceSuplentes( prestador );
	}

	// Reuses ServicoDRD's DRD lookup that filters by TipoDRDEstimavelEnum, passing a fixed enum
	// value together with the prestador.
	@Transactional( readOnly = true )
	public List<DRD> recuperarDRDNaturezaRecursos(Prestador prestador) throws RepositorioException {
		// Como a natureza de recusos é do tipo receita estimavel, devemos passar o valor RECEITA_ESTIMA
		return servicoDRD.recuperarDRDDespesas( TipoDRDEstimavelEnum.RECEITA_ESTIMA , prestador);
	}

	@Transactional( readOnly = true )
	public List<String> recuperarPrefixosRecibos(Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarPrefixosRecibos( prestador );
	}
	
	// Declares no checked exception. The whole import of the file runs inside one read-write
	// transaction.
	@Transactional
	public void importarDoacoesInternet( File arquivo , Prestador prestador ) {
		servicoImportacaoLancamento.importarDoacoesInternet( arquivo, prestador );
	}

	// Stores the receita as a favorite under the given description for this prestador.
	@Transactional
	public void inserirLancamentoFavorito(Receita Receita, Prestador prestador,String descricaoFavorito) throws RepositorioException {
		servicoLancamentoFavorito.inserir(Receita,prestador, descricaoFavorito);
	}
	
	@Transactional
	public void excluirLancamentoFavorito(LancamentoFavorito lacamentoFavorito) throws RepositorioException {
		servicoLancamentoFavorito.excluir(lacamentoFavorito);
	}

	@Transactional( readOnly = true )
	public List<FonteAvaliacao> recuperarFonteAvaliacoes() throws RepositorioException {
		return servicoReceita.recuperarFonteAvaliacoes();
	}
	
	@Transactional( readOnly = true )
	public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
		return servicoReceita.recuperarModeloDocumentos();
	}
	
	// Returns nothing, so a failed validation can reach the caller only as an exception thrown by
	// ServicoReceita.
	@Transactional( readOnly = true )
	public void validarBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
		this.servicoReceita.validarBemServico(bemServico, prestador);
	}
	
	private void excluirBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
		this.servicoReceita.excluirBemServico(bemServico, prestador);
	}
	
	// Carries no @Transactional, so it joins the caller's transaction if there is one, and this
	// class opens none for it.
	public void validarExcluirBemServico(BemServico bemServico) throws RepositorioException {
		this.servicoReceita.validarExcluirBemServico(bemServico);
	}

}
