package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioPessoaRateio;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.PessoaRateioEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Bean name used for injection by name.
 */
@Service("servicoPessoaRateio")
public class ServicoPessoaRateio {

	@Autowired private ServicoFaixaRecibo servicoFaixaRecibo;
	@Autowired private RepositorioFaixaRecibo repositorioFaixaRecibo;
	@Autowired private RepositorioPessoaRateio repositorioPessoaRateio;
	@Autowired private ServicoPessoa servicoPessoa;

	/**
	 * Valida os dados da pessoaRateio, para tratar os dados obrigatórios antes de inseri-la ou atualizá-la.
	 * 
	 * @param pessoaRateio a ser validada.
	 * @param prestador
	 * @param doador
	 * @param financiamento
	 * @param dataReceita
	 * @param ehReceita
	 * @throws RepositorioException
	 */
	public void validarPessoaRateio(final PessoaRateio pessoaRateio, final Prestador prestador,
			final PessoaJuridica doador, final boolean financiamento, final Date dataReceita, final boolean ehReceita)
			throws RepositorioException {
		
		// The specification gets this service so it can reach its lookups, such as receipt
		// availability, during validation. Nothing is returned; any reaction to the result is left
		// to ErroUtils.tratarErro.
		ResultadoValidacao resultado = 
			PessoaRateioEspecificacao.getInstance(prestador, doador, financiamento, this, dataReceita, ehReceita).validar(pessoaRateio);
		
		ErroUtils.tratarErro(resultado);
	}
	
	/**
	 * Sincroniza a lista de pessoas do rateio da receita. Exclui todas as pessoas do rateio associadas a receita
	 * e as cria novamente conforme a atual lista de pessoas do rateio contida na receita.
	 * 
	 * Este serviço deve ser invocado dentro de uma transação pois não garante o desfazimento da inclusão da lista
	 * em caso de erro.   
	 * 
	 * @param receita
	 * @throws RepositorioException
	 */
	public void sincronizarPessoaRateio(final Receita receita, final Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarObjetoObrigatorio(receita, "A receita é obrigatória para sincronizar os as pessoas do rateio!");
		ErroUtils.verificarObjetoObrigatorio(receita.getId(), "O código da receita é obrigatória para sincronizar os as pessoas do rateio!");		
		
		if(receita != null) {			
			final List<PessoaRateio> pessoasRateiosAtual = receita.getPessoasRateios();
			
			// A null list leaves the stored rateio untouched. An empty list deletes every row and
			// inserts none.
			if(pessoasRateiosAtual != null) {				
				// Delete comes before insert, so the stored rows end up exactly matching the
				// receita's current list, not merged with it.
				repositorioPessoaRateio.excluirPorReceita(receita);

				for(final PessoaRateio pessoaRateio: pessoasRateiosAtual) {
					// The receita id overwrites whatever id the item carried, so every row is tied
					// to this receita.
					pessoaRateio.setIdReceita(receita.getId());							
					repositorioPessoaRateio.inserir(pessoaRateio);
				}
			}
		}
	}
	
	/**
	 * Sincroniza a lista de pessoas do rateio do parcelamento. Exclui todas as pessoas do rateio associadas ao parcelamento
	 * e as cria novamente conforme a atual lista de pessoas do rateio contida no parcelamento.
	 * 
	 * Este serviço deve ser invocado dentro de uma transação pois não garante o desfazimento da inclusão da lista
	 * em caso de erro.   
	 * 
	 * @param parcelamento
	 * @throws RepositorioException
	 */
	public void sincronizarPessoaRateio(final Parcelamento parcelamento, final Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "O parcelamento é obrigatório para sincronizar os as pessoas do rateio!");
		ErroUtils.verificarObjetoObrigatorio(parcelamento.getIdParcelamento(), 
			"O código do parcelamento é obrigatório para sincronizar os as pessoas do rateio!");		
		
		if(parcelamento != null) {			
			final List<PessoaRateio> pessoasRateiosAtual = parcelamento.getPessoasRateios();
			
			// Same rule as for receitas: null keeps the stored rows, empty clears them.
			if(pessoasRateiosAtual != null) {				
				repositorioPessoaRateio.excluirPorParcelamento(parcelamento);

				for(final PessoaRateio pessoaRateio: pessoasRateiosAtual) {
					// The parcelamento id overwrites the item's own value before insert.
					pessoaRateio.setIdParcelamento(parcelamento.getIdParcelamento());							
					repositorioPessoaRateio.inserir(pessoaRateio);
				}
			}
		}
	}
	
	/**
	 * Exclui as pessoas de rateio ligadas a uma receita específica.
	 * 
	 * @param receita
	 * @throws RepositorioException
	 */
	public void excluirPorReceita(final Receita receita) throws RepositorioException {
		// A null receita is ignored, not reported.
		if(receita != null) {
			repositorioPessoaRateio.excluirPorReceita(receita);			
		}
	}

	public PessoaRateio recuperarPorId(final long idPessoaRateio) throws RepositorioException {
		return (PessoaRateio) repositorioPessoaRateio.recuperarPorId(idPessoaRateio);
	}
	
	public Ue recuperarUe(final Ue ue) {
		return servicoFaixaRecibo.recuperarUe(ue);
	}
	
	/**
	 * Valida se o número da PessoaRateio é válido para nova inclusão.
	 * Deve haver recibos eleitorais disponiveis na base.
	 * 
	 * @param pessoaRateio
	 * @return
	 * @throws RepositorioException 
	 */
	public boolean isReciboEleitoralDisponivel(final PessoaRateio pessoaRateio) throws RepositorioException {
		return repositorioPessoaRateio.isReciboEleitoralDisponivel(pessoaRateio);
	}
	
	/**
	 * Valida se a pessoa rateio eh prefixo valido para a entrega prestação associada.
	 * @param pessoa
	 * @return boolean true se o numero recibo for prefixo valido para a pessoa rateio associada
	 * @throws RepositorioException
	 */
	public boolean isPrefixoReciboEleitoralDaEntregaPrestacao(PessoaRateio pessoa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Pessoa para verificar o número recibo eleitoral");
		// Checks only the receipt-number prefix for the entrega prestação, not the number range.
		return this.repositorioFaixaRecibo.hasPrefixo(pessoa.getNumeroReciboEleitoral(), 
				pessoa.getIdEntregaPrestacao());
	}
	
	/**
	 * Verifica se a pessoa rateio o número recibo associado está na faixa de número de recibo e prefixo da EntregaPrestacao 
	 * @param pessoa
	 * @return boolean true se o numero recibo for prefixo valido para a pessoa rateio associada e também estiver na faixa de números de recibo registrado
	 * @throws RepositorioException
	 */
	public boolean isReciboEleitoralDaEntregaPrestacao(PessoaRateio pessoa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Pessoa para verificar o número recibo eleitoral");
		// Stricter than the prefix check: the number must also fall in a registered range for that
		// prefix.
		return this.repositorioFaixaRecibo.hasFaixaReciboComPrefixo(pessoa.getNumeroReciboEleitoral(), 
				pessoa.getIdEntregaPrestacao());
	}
	
	
	/**
	 * Metodo usado quando deseja salvar a receita sem o doador original:
	 * exclui o rateio da receita e depois a pessoa doadora originária.
	 */
	public void excluirDoadoresOriginarios(Receita receita) throws RepositorioException{
		// Rateio rows are removed before the originating doador. Unlike excluirPorReceita, there
		// is no null check here.
		repositorioPessoaRateio.excluirPorReceita(receita);
		servicoPessoa.excluirPessoaDoadoOriginario(receita);
	}
	
	public void excluirPorParcelamento(final Parcelamento p) {
		// A null parcelamento is ignored.
		if (p != null) {
			this.repositorioPessoaRateio.excluirPorParcelamento(p);
		}
	}
	
	public ServicoPessoa getServicoPessoa() {
		return servicoPessoa;
	}
}
