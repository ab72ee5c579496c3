/*
 * Spring service for bank accounts and their bank reconciliations, coordinating
 * ServicoContaBancaria, ServicoConciliacaoBancaria, RepositorioContaBancaria and
 * ServicoDemonstrativos inside transactions. Inserts and updates save the account first and then,
 * when a reconciliation is given, link it to that account, copy the account's confirmation names
 * onto it and save it too; deletion runs the other way round. Several reads go straight to the
 * repository instead of a service. calcularSaldoDRD reduces the receipts-and-expenses statement to
 * one balance.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementa a aplicação de contas bancárias.
 */
@Service("aplicacaoContaBancaria")
public class AplicacaoContaBancaria implements Aplicacao {

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	/**
	 * Used directly for reads by id, banks, holders and by person, bypassing ServicoContaBancaria.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;
	
	@Autowired
    private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional
	public void inserir(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// The account is saved before the reconciliation, which is then pointed at it, so both
		// writes happen inside the same transaction.
		servicoContaBancaria.inserir(contaBancaria, prestador);

		// A null reconciliation means only the account is inserted.
		if (conciliacaoBancaria != null) {
			copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);
			servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
		}
	}

	/**
	 * Copia as confirmações da tabela da conta bancária para a tabela da conciliação bancária.
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 */
	private void copiarConfirmacoesDaContaBancaria(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria) {
	    // Links the reconciliation to the account and adds one confirmation per key of the
	    // account's confirmation map; only the field names are copied, never the map's values.
	    conciliacaoBancaria.setContaBancaria(contaBancaria);
	    
		for (String nomeCampo : contaBancaria.getConfirmacoes().keySet()) {
			conciliacaoBancaria.adicionarConfirmacao(nomeCampo);
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional
	public void alterar(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		servicoContaBancaria.alterar(contaBancaria, prestador);
		
		if (conciliacaoBancaria != null) {
		    copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);		    

		    // A reconciliation without an id has not been saved yet, so it is inserted; one with
		    // an id is updated. Example: an existing account edited together with a brand-new
		    // reconciliation whose id is null takes the inserir branch.
		    if (conciliacaoBancaria != null && conciliacaoBancaria.getIdConciliacaoBancaria() == null) {
				servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
		    } else {
				servicoConciliacaoBancaria.alterar(conciliacaoBancaria, prestador);
		    }
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional
	public void excluir(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador) throws RepositorioException {
		// The reconciliation is deleted before the account it points to, so within this
		// transaction the account is never removed while a reconciliation still refers to it.
		if (conciliacaoBancaria != null) {
			servicoConciliacaoBancaria.excluir(conciliacaoBancaria);
		}
		servicoContaBancaria.excluir(contaBancaria);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public ContaBancaria recuperarPorId(Long idContaBancaria) throws RepositorioException {
		// The repository result is cast to ContaBancaria; the prestador plays no part in this
		// lookup.
		return (ContaBancaria) repositorioContaBancaria.recuperarPorId(idContaBancaria);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarTodos(prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitorais(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitorais(prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasSobraCampanha(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasSobraCampanha(prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.recuperarContasEleitoraisFundoCaixa(prestador);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<Banco> recuperarBancos() throws RepositorioException {
		return repositorioContaBancaria.recuperarBancos();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarDetentores(Prestador prestador) throws RepositorioException {
		// The repository query takes a delivery record built from the prestador by
		// EntregaPrestacaoHelper rather than the prestador itself.
		return repositorioContaBancaria.recuperarDetentores(
				EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria
	 */
	@Transactional(readOnly = true)
	public List<ContaBancaria> recuperarPorPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		return repositorioContaBancaria.recuperarPorPessoa(pessoa);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria
	 */
	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancaria(ContaBancaria contaBancaria, Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria
	 */
	@Transactional(readOnly = true)
	public ConciliacaoBancaria recuperarConciliacaoBancariaPorId(Long idConciliacaoBancaria, Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarPorId(idConciliacaoBancaria);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria
	 */
	@Transactional(readOnly = true)
	public List<ConciliacaoBancaria> recuperarConciliacaoBancariaTodos(Prestador prestador) throws RepositorioException {
		return servicoConciliacaoBancaria.recuperarTodos(prestador);
	}
	
	@Transactional
	public void excluirConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria,Prestador prestador) throws RepositorioException {
		// Deletes only the reconciliation and leaves its account in place.
		servicoConciliacaoBancaria.excluir(conciliacaoBancaria);
	}
	
    /**
     * {@inheritDoc}
     * 
     * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos
     */
    @Transactional(readOnly = true)
    public BigDecimal calcularSaldoDRD(Prestador prestador) throws RepositorioException {
        // Builds the full receipts-and-expenses statement and returns only its financial balance;
        // when the service returns no statement at all, the result is BigDecimal.ZERO instead.
        DemonstrativoReceitasDespesas drd = servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador);
        if (drd != null) {
            return drd.getValorSaldoApuracaoFinanceira();
        }
        return BigDecimal.ZERO;
    }

}
