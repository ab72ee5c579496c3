/*
 * Exposes receipt (Receita) operations for a prestador as a Spring bean named "aplicacaoReceita":
 * insert, alter and delete, listings and totals of receipts, the DRD codes and resource kinds a
 * receipt can use, candidate, vice and substitute choices and their parties, receipt prefixes, and
 * import of internet donations from a file. Reads run in read-only transactions and writes in
 * read-write ones. Most methods hand their arguments to ServicoReceita, ServicoDRD or
 * ServicoImportacaoLancamento; only recuperarPorId, recuperarTipoDocumentos and
 * recuperarReceitaTodas query RepositorioLancamento directly.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoImportacaoLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoReceita")
public class AplicacaoReceita implements Aplicacao {
	@Autowired
	private RepositorioLancamento repositorioLancamento;
	
	@Autowired
	private ServicoDRD servicoDRD;
	
	@Autowired
	private ServicoReceita servicoReceita;
	
	@Autowired
	private ServicoImportacaoLancamento servicoImportacaoLancamento;
	
	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd, TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoa, Prestador prestador) throws RepositorioException {
		return this.servicoDRD.recuperarEspecieRecursos(drd, tipoFonteOrigemEnum, tipoPessoa, prestador);
	}

	@Transactional(readOnly = true)
	public Receita recuperarPorId(long id) throws RepositorioException {
		return this.repositorioLancamento.recuperarReceitaPorId(id);
	}
	
	@Transactional(readOnly = true)
	public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
		return this.repositorioLancamento.recuperarTipoDocumentos();
	}

	/**
	 * No checks are made here before insert or alter; the receipt and its prestador go to
	 * ServicoReceita unchanged.
	 */
	@Transactional
	public void inserirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		this.servicoReceita.inserirReceita(receita, prestador);
	}
	
	@Transactional
	public void alterarReceita(Receita receita, Prestador prestador) throws RepositorioException {
		this.servicoReceita.alterarReceita(receita, prestador);
	}

	/**
	 * Here the caller decides whether internet donations are dropped from the DRD list; the
	 * overload below derives that flag from the prestador instead.
	 */
	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDReceitas(Prestador prestador, boolean removerDoacoesInternet) throws RepositorioException {
		return this.servicoDRD.recuperarDRDReceitas(prestador, removerDoacoesInternet);
	}
	
	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDReceitas(Prestador prestador) throws RepositorioException {
		// The flag passed is the negation of hasContaBancariaEleitoral. If that call returns false
		// for the prestador, the flag is true and the list comes back with internet donations
		// removed; if it returns true, they are kept. Both service calls share this one read-only
		// transaction.
		return this.servicoDRD.recuperarDRDReceitas(prestador, !this.servicoDRD.hasContaBancariaEleitoral(prestador));
	}
	
	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDReceitasEvento(Prestador prestador) throws RepositorioException {
		return this.servicoDRD.recuperarDRDReceitasEvento();
	}

	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return this.servicoDRD.recuperarDRDReceitasNaoConsolidadoras();
	}
	
	@Transactional(readOnly = true)
	public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		return this.servicoReceita.recuperarTotalParcialReceitaPorDrd(drd, prestador);
	}
	
	@Transactional
	public void  excluir(Receita receita, Prestador prestador) throws RepositorioException {
		this.servicoReceita.excluirReceita(receita, prestador);
	}

	/**
	 * Injeta o servicoReceita
	 * @param servicoReceita
	 */
	public void setServicoReceita(ServicoReceita servicoReceita) {
		// Replaces whatever Spring injected into the field; this is the only collaborator with a
		// setter, and the other three are set only by field injection.
		this.servicoReceita = servicoReceita;
	}
	
	@Transactional(readOnly = true)
	public List<Receita> recuperarReceitaTodas(Prestador prestador) throws RepositorioException {
		// The ErroUtils check on the prestador's delivery id runs before that id is read and used
		// as the query key below.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		// Only the id is set on this new EntregaPrestacao, and it is the sole input the repository
		// query receives.
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		return this.repositorioLancamento.recuperarReceitaTodos(entregaPrestacao);
	}
	
	@Transactional(readOnly = true)
	public List<Receita> recuperarReceitaTodasPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
		return this.servicoReceita.recuperarReceitaTodasPorDRD(drd, prestador);
	}

	/**
	 * Unlike recuperarReceitaTodasPorDRD, this takes a RecuperarTodosPO and returns a
	 * ListaPaginada instead of a plain List.
	 */
	@Transactional(readOnly = true)
	public ListaPaginada<Receita> recuperarReceitasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException {
		return this.servicoReceita.recuperarReceitasPorDRD(drd, prestador, po);
	}
	
	@Transactional(readOnly = true)
	public DRD recuperarDrdPorId(String codigo) throws RepositorioException {
		return 	this.servicoDRD.recuperarPorId(codigo);
	}
	
	@Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		return this.servicoReceita.recuperarCandidatoViceSuplentes(prestador);
	}
	
	
	@Transactional(readOnly = true)
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		return this.servicoReceita.recuperarPartidosCandidatoViceSuplentes(prestador);
	}
	
	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDNaturezaRecursos(Prestador prestador) throws RepositorioException {
		// The DRDs for this method come from the service's recuperarDRDDespesas lookup called with
		// type RECEITA_ESTIMA, not from a receipt-specific method.
		return this.servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.RECEITA_ESTIMA, prestador);
	}
	
	@Transactional(readOnly = true)
	public List<String> recuperarPrefixosRecibos(Prestador prestador) throws RepositorioException {
		return this.servicoReceita.recuperarPrefixosRecibos(prestador);
	}

  /**
   * Declares no checked exceptions, and the whole import from the file runs inside the single
   * read-write transaction opened here.
   */
  @Transactional
  public void importarDoacoesInternet(File arquivo, Prestador prestador){
    this.servicoImportacaoLancamento.importarDoacoesInternet(arquivo, prestador);
  }
}
