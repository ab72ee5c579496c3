package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A AplicacaoContaBancaria intermedia a camada de apresentacao com a camada de
 * servicos de dominio, ou em casos simples a camada de repositorio.<br>
 * Ela deve disponibilizar um metodo de acesso para cada operacao que uma classe
 * na camada de apresentacao necessite ou que uma outra aplicacao queira
 * acessar.<br>
 * <br>
 * Esta camada (aplicacao) serve para separar o estado dos clientes das regras
 * de negocio e ser a fachada da camada de servicos.<br>
 * <br>
 * Normalmente esta classe implementa <b>Aplicacao</b>.
 */
@Service("aplicacaoContaBancaria")
public class AplicacaoContaBancaria implements Aplicacao {

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link ServicoContaBancaria}.
	 */
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link ServicoConciliacaoBancaria}.
	 */
	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link RepositorioContaBancaria}.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link ServicoDemonstrativos}.
	 */
	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link ServicoArquivoComprovante}.
	 */
	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	/**
	 * Recurso {@link Autowired} do Spring que efetivamente faz a ligacao com o {@link GerenciadorArquivosComprovantes}.
	 */
	@Autowired
	private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

	/**
	 * Insere a {@link ContaBancaria} informada
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @throws RepositorioException
	 */
	@Transactional
	public void inserir(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// Running under one transaction means the account, its reconciliation and any other
		// records the service writes are committed or rolled back as a unit.
		servicoContaBancaria.inserir(contaBancaria, conciliacaoBancaria, prestador);
	}

	/**
	 * Alterar a {@link ContaBancaria} informada
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @throws RepositorioException
	 */
	@Transactional
	public void alterar(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// As with insertion, the account and reconciliation changes the service makes commit or
		// roll back together.
		servicoContaBancaria.alterar(contaBancaria, conciliacaoBancaria, prestador);
	}

	/**
	 * Exclui a {@link ContaBancaria} informada
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @throws RepositorioException
	 */
	@Transactional
	public void excluir(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador, ArquivosComprovantesEnum tipoArquivo)
			throws RepositorioException {
		// The receipt item is removed and kept first, so the same item can be passed to the file
		// removal at the end, once the database records are gone. It is looked up by the given
		// file type and this account's id.
		ItemArquivoComprovante item = servicoArquivoComprovante.removerItemPorTipo(prestador, tipoArquivo, contaBancaria.getIdContaBancaria());
		// A null reconciliation is allowed and means there is nothing to delete besides the
		// account.
		if (conciliacaoBancaria != null) {
			// The reconciliation is deleted before the account it refers to, so the account
			// deletion does not run while a reconciliation still points to it.
			servicoConciliacaoBancaria.excluir(conciliacaoBancaria);
		}
		// These deletions share one transaction with the item removal above, so a
		// RepositorioException from any of them rolls back the database changes together.
		servicoContaBancaria.excluir(contaBancaria);
		// The file on disk is touched last, so a failure in the deletions above propagates before
		// anything is removed from the directory.
		gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
	}
	
	/**
	 * Exclui a {@link ContaBancaria} informada
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @throws RepositorioException
	 */
	@Transactional(readOnly=true)
	public void testarSeExisteRelacionamento(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador)
			throws RepositorioException {
		servicoContaBancaria.excluir(contaBancaria);
	}

	/**
	 * Recuperar uma {@link ContaBancaria} por meio do seu id
	 * 
	 * @param idContaBancaria
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public ContaBancaria recuperarPorId(Long idContaBancaria) throws RepositorioException {
		return repositorioContaBancaria.recuperarPorId(idContaBancaria);
	}

	/**
	 * Recuperar todas as {@link ContaBancaria}, de determinado {@link Candidato}
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarTodos(prestador);
	}
	
	/**
	 * Recuperar todas as {@link ContaBancaria} não encerradas antes da data da despesa, de determinado {@link Candidato}
	 * 
	 * @param prestador
	 * @param despesa
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasPorDespesaParaAlienacao(Prestador prestador, Despesa despesa) throws RepositorioException {
		return servicoContaBancaria.recuperarContasPorDespesaParaAlienacao(prestador, despesa);
	}

	/**
	 * Recuperar todas as {@link ContaBancaria} realmente utilizadas na campanha recebimento de determinado {@link Receita}, de determinado
	 * {@link Candidato}
	 * 
	 * @param prestador
	 * @param receita
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasPorReceitaParaAlienacao(Prestador prestador, Receita receita) throws RepositorioException {
		return servicoContaBancaria.recuperarContasPorReceitaParaAlienacao(prestador, receita);
	}

	/**
	 * Recuperar todas as {@link ContaBancaria} eleitorais, de determinado {@link Candidato}, por tipo
	 * {@link TipoFonteOrigemEnum}
	 * 
	 * @param prestador
	 * @param tipoFonteOrigemEnum
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitorais(Prestador prestador, TipoFonteOrigemEnum tipoFonteOrigemEnum) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitorais(prestador, tipoFonteOrigemEnum);
	}

	/**
	 * Recuperar todas as {@link ContaBancaria} nao eleitorais, de determinado {@link Candidato}
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasNaoEleitorais(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasNaoEleitorais(prestador);
	}

	/**
	 * Recuperar todas as {@link ContaBancaria} de sobra de campanha, de determinado {@link Candidato}
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasSobraCampanha(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasSobraCampanha(prestador);
	}

	/**
	 * Recuperar as {@link ContaBancaria} eleitorais de fundo caixa, de determinado {@link Candidato}
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitoraisFundoCaixa(prestador);
	}

	/**
	 * Recuperar todos os {@link Banco} do sistema
	 * 
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<Banco> recuperarBancos() throws RepositorioException {
		return repositorioContaBancaria.recuperarBancos();
	}

	/**
	 * Recuperar a lista de {@link PessoaCandidato} detentores da conta
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarDetentores(Prestador prestador) throws RepositorioException {
		// The holders are looked up by a delivery built from the provider, not by the provider
		// itself.
		return repositorioContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarPorPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		return repositorioContaBancaria.recuperarPorPessoa(pessoa);
	}

	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancaria(ContaBancaria contaBancaria, Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria);
	}

	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancariaPorId(Long idConciliacaoBancaria, Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarPorId(idConciliacaoBancaria);
	}

	@Transactional(readOnly = true)
	public List<ConciliacaoBancaria> recuperarConciliacaoBancariaTodos(Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarTodos(prestador);
	}

	@Transactional
	public void excluirConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// This runs in a read-write transaction, unlike the lookups around it, because it deletes
		// the reconciliation.
		servicoConciliacaoBancaria.excluir(conciliacaoBancaria);
	}
	
	@Transactional(readOnly = true)
	public BigDecimal calcularSaldoDRD(Prestador prestador, String nomeVersaoSistema) throws RepositorioException {
		// The system version name is passed through unchanged to the demonstrative calculation.
		DemonstrativoReceitasDespesas drd = this.servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema);
		// A null demonstrative yields BigDecimal.ZERO instead of null, so callers always receive a
		// number they can compare or add.
		if (drd != null) { 
			return drd.getValorSaldoApuracaoFinanceira();
		} else {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * O nome colocado no METHOD TEMPLATE eh o nome do metodo HOOK definido na classe atual (AplicacaoContaBancaria).
	 */
	public void verificarAntesExcluirTitular(Pessoa titular, ContaBancaria contaBancaria, Prestador prestador) throws RepositorioException {
		// o nome colocado no METHOD TEMPLATE eh o nome do metodo HOOK
		// definido na classe atual (AplicacaoContaBancaria).
		servicoContaBancaria.verificarAntesExcluirTitular(titular, contaBancaria, prestador);
	}

}
