package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ExcluirReceitaDoacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RONIEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ReceitaDoacaoValidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RendimentoAplicacaoFinanceiraEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe de Servico de Receita.
 */
@Service("servicoReceita")
public final class ServicoReceita
{
	
	/**
	 * Name of the confirmation field that authorizes replacing the typed doador or favorecido with
	 * an already registered person. It is also used as the field key of the confirmation request.
	 */
	private static final String SUBSTITUIR_DOADOR = "numeroCnpj";

	/**
	 * Flag para conter se foi inserido um doador.
	 */
	private boolean foiInseridoDoador;
	
	/**
	 * Repositorio de conta bancaria.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	/**
	 * Repositorio de lan&ccedil;amento.
	 */
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * Servi&ccedil;o de Pessoa.
	 */
	@Autowired
	private ServicoPessoa servicoPessoa;
	
	/**
	 * Servi&ccedil;o de conta banc&aacute;ria.
	 */
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;
	
	/**
	 * Faixas de recibo eleitoral dos prestadores
	 */
	@Autowired
	private RepositorioFaixaRecibo repositorioFaixaRecibo;
	
	/**
	 * Servi&ccedil;o de Registro de Erro.
	 */
	@Autowired
	private ServicoRegistroErro servicoRegistroErro;
	
	/** Reposit&oacute;rio de DRD */
	@Autowired
	private RepositorioDRD repositorioDRD;
	
	/**Conta bancaria que n&atilde;o ser&aacute; mais utilizada, e ser&aacute; excluida.*/
	private ContaBancaria contaBancariaParaExclusao = null; 

	/**
	 * Retorna o servico de pessoa.
	 * 
	 * @return o servico de pessoa
	 */
	public ServicoPessoa getServicoPessoa()
	{
		return this.servicoPessoa;
	}

	/**
	 * Define o servico pessoa
	 * 
	 * @param servicoPessoa
	 *            o servico de pessoa
	 */
	public void setServicoPessoa(ServicoPessoa servicoPessoa)
	{
		this.servicoPessoa = servicoPessoa;
	}

	/**
	 * Define o repositorio de lancamento.
	 * 
	 * @param repositorioLancamento
	 *            o repositorio
	 */
	public void setRepositorioLancamento(
			RepositorioLancamento repositorioLancamento)
	{
		this.repositorioLancamento = repositorioLancamento;
	}

	/**
	 * Validar receita com ID informado.
	 * 
	 * @param receita a receita
	 */
	private void validarReceitaComID(Receita receita)
	{
		// The ID check labels its messages "Doação" for every kind of receita that is altered or
		// deleted.
		LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Doação");
		lancamentoComIDEspecificacao.isValido(receita);
		
		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}
	
	/**
	 * inserir uma nova doa&ccedil;&atilde;o.
	 * 
	 * @param receita a receita a ser inserida
	 * @param prestador the prestador a ser utilizado
	 * @throws RepositorioException caso erro
	 */
	private synchronized void inserirDoacao(Receita receita, Prestador prestador) throws RepositorioException
	{
		// Both flags are instance state shared by every caller of this bean. They are reset at the
		// start, and the method is synchronized so the values read in the catch block come from
		// this same call.
		this.foiInseridoDoador = false;
		this.contaBancariaParaExclusao = null;
		try
		{

			ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao
				.getInstance(prestador, this);
			verificarNecessidaInserirDoador(receita, prestador);
			
			verificarNecessidadeInserirContaBancariaOrigem(receita, prestador);

			// The entrega id is set after the doador and account steps and before validation, so
			// the specification sees the final receita.
			receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			receitaDoacaoValidaEspecificacao.isValido(receita);
			
			ErroUtils.tratarErro(receitaDoacaoValidaEspecificacao);
			
			repositorioLancamento.inserirReceita(receita);
			// Runs after the receita is saved, so the scheduled account is no longer referenced by
			// it when the deletion is tried.
			this.excluirContaBancariaEmDesuso();
			
		}
		catch (RuntimeException e)
		{
			// When a doador was inserted or taken over during this call, its idPessoa is cleared
			// before rethrowing. verificarNecessidaInserirDoador only acts when idPessoa is null,
			// so a resubmitted receita goes through the doador lookup again.
			if(foiInseridoDoador && receita != null && receita.getDoador() != null){
				receita.getDoador().setIdPessoa(null);
			}
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Verificar necessidade inserir conta bancaria origem.
	 * 
	 * @param receita a receita
	 * @param prestador o prestador
	 * 
	 * @throws RepositorioException caso erro
	 */
	private void verificarNecessidadeInserirContaBancariaOrigem(Receita receita, Prestador prestador) throws RepositorioException
	{
		// The origin account is kept only when the especieRecurso code is "0". For any other code,
		// or a null especieRecurso, it is removed from the receita.
		if ((receita.getEspecieRecurso() != null) && "0".equals(receita.getEspecieRecurso().getCodigo()))
		{			
			ContaBancaria contaBancariaOrigemAtual = receita.getContaBancariaOrigem();

			if (contaBancariaOrigemAtual != null)
			{
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador
						.getIdEntregaPrestacao());
				contaBancariaOrigemAtual.setTitular(receita.getDoador());

				// Verifica se a conta não foi recuperada pela localização
				// atualiza a conta bancária
				ContaBancaria contaBancariaRecuperada = this.getServicoContaBancaria().recuperarPorContaBancaria(contaBancariaOrigemAtual);
								
				if(contaBancariaRecuperada != null){
					if(contaBancariaRecuperada.getTitular() == null){
						contaBancariaRecuperada.setTitular(receita.getDoador()); 
					}
					
					// When the stored match is a different account from the submitted one, the
					// submitted account's id is scheduled for deletion. This happens only after
					// the receita is saved, in excluirContaBancariaEmDesuso.
					if (!contaBancariaRecuperada.equals(contaBancariaOrigemAtual))
					{
						// a conta atual deve ser excluída depois
						this.contaBancariaParaExclusao = new ContaBancaria();
						this.contaBancariaParaExclusao
								.setIdContaBancaria(contaBancariaOrigemAtual
										.getIdContaBancaria());
						

					}
						
					// Check digits are copied from the submitted data only onto non-ELEITORAL
					// accounts. ELEITORAL accounts are never changed here, and the later alter
					// step skips them too.
					if(!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria()))
					{		
						contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
						contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
						
						// substituir a conta em uso
						receita.setContaBancariaOrigem(contaBancariaRecuperada);
					}
					
				
					
					contaBancariaOrigemAtual = contaBancariaRecuperada;
					
					receita.setContaBancariaOrigem(contaBancariaRecuperada);
					
				}
				else
				{
					// No stored match, so the submitted account is treated as NORMAL and owned by
					// the doador.
					contaBancariaOrigemAtual
							.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
					contaBancariaOrigemAtual.setTitular(receita.getDoador());
				}

				// é feita a checagem se precisa realizar o upsert de uma c/b
				if (contaBancariaOrigemAtual.getIdContaBancaria() == null)
				{
					this.getServicoContaBancaria().inserir(contaBancariaOrigemAtual, prestador);
				}
				else
				{
					// se for uma conta diferente esta atual deve ser
					// excluída depois (se for normal)
					if (contaBancariaRecuperada == null)
					{
						this.contaBancariaParaExclusao = new ContaBancaria();
						this.contaBancariaParaExclusao
								.setIdContaBancaria(receita
										.getContaBancariaOrigem()
										.getIdContaBancaria());

						receita.getContaBancariaOrigem()
								.adicionarTodasConfirmacoes(receita);

						this.getServicoContaBancaria().inserir(
								receita.getContaBancariaOrigem(), prestador);
					}
					else if(!TipoContaBancariaEnum.ELEITORAL.equals(
							contaBancariaRecuperada.getTipoContaBancaria()))
					{
						contaBancariaOrigemAtual.adicionarTodasConfirmacoes(receita);
						this.getServicoContaBancaria().alterar(contaBancariaOrigemAtual, prestador);
					}

				}
			}

		}
		
		else
		{
			receita.setContaBancariaOrigem(null);
		}
	}
	/**
	 * Altera a doa&ccedil;&atilde;o.
	 * 
	 * @param receita
	 *            a receita a ser alterada
	 * @param prestador the prestador a ser utilizado
	 * 
	 * @throws RepositorioException caso erro
	 */
	private synchronized void alterarDoacao(Receita receita, Prestador prestador) throws RepositorioException
	{
		this.foiInseridoDoador = Boolean.FALSE; 
		this.contaBancariaParaExclusao = null;
		try
		{
			// Validation and the doador and account upserts all run before alterarReceita in the
			// repository. A rejection in the spec therefore comes after those upserts have already
			// run.
			this.prepararParaAlterar(receita, prestador);
						
			repositorioLancamento.alterarReceita(receita);
			
			this.excluirContaBancariaEmDesuso();
			
		}
		catch (RuntimeException e)
		{
			if(this.foiInseridoDoador && receita != null && receita.getDoador() != null){
				receita.getDoador().setIdPessoa(null);	
			}
			throw e;
		}

	}

	/**
	 * Excluir conta bancaria em desuso.
	 */
	private void excluirContaBancariaEmDesuso() {
		// Deletion is best effort. Any exception is ignored and the saved receita stands.
		if(contaBancariaParaExclusao != null){
			try {
				this.getServicoContaBancaria().excluir(contaBancariaParaExclusao);
			} catch (Exception e) {
				// não faz nada pois a tentativa de excluir a conta foi apenas para
				// limpar o banco
			}
		}
	}

	/**
	 * Preparar para alterar.
	 * 
	 * @param receita a receita
	 * @param prestador o prestador
	 * 
	 * @throws RepositorioException caso erro
	 */
	private void prepararParaAlterar(Receita receita, Prestador prestador)
			throws RepositorioException 
	{
		this.validarReceitaComID(receita);
		
		ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao
				.getInstance(prestador, this);
		this.verificarNecessidaInserirDoador(receita, prestador);
		
		this.verificarNecessidadeInserirContaBancariaOrigem(receita, prestador);
		
		receitaDoacaoValidaEspecificacao.isValido(receita);
		ErroUtils.tratarErro(receitaDoacaoValidaEspecificacao);

		// When the estimated DRD no longer allows an immobilized asset, the link fields are
		// cleared and the dependent despesa is deleted before the receita is saved.
		if(verificarNecessidadeExcluirBemImobilizado(receita))
		{
			receita.setEvento(null);
			receita.setIntegraPatrimonio(Boolean.FALSE);
			repositorioLancamento.excluirDespesaBemImobilizadoPorReceita(receita);
		}
	}
	
	/**
	 * Verificar necessidade excluir bem imobilizado.
	 * 
	 * @param receita a receita
	 * 
	 * @return true, se encontrar a necessidade de excluir
	 */
	private boolean verificarNecessidadeExcluirBemImobilizado(Receita receita)
	{
		// True when there is no drdEstimado. Also true when drdEstimado is not one for permanent
		// assets and that field has been confirmed. A non-permanent drdEstimado that is still
		// unconfirmed keeps the asset.
		return ((receita.getDrdEstimado() == null) ||
				(!receita.getDrdEstimado().isDRDBensPermanentes() && receita.isCampoConfirmado("drdEstimado")));
	}

	/**
	 * Preparar para excluir.
	 * 
	 * @param receita a receita
	 * @throws RepositorioException  caso erro
	 */
	private void prepararParaExcluir(Receita receita) throws RepositorioException
	{
		this.validarReceitaComID(receita);
		// These two DRD codes are the ones alterarReceita routes to alterarRoni and
		// alterarRendimentosAplicacaoFinanceira. They skip the deletion spec and the asset cleanup
		// that donations get.
		if(!"10030300".equals(receita.getDrd().getCodigo()) && !"10030200".equals(receita.getDrd().getCodigo())){
			ExcluirReceitaDoacaoEspecificacao excluirReceitaDoacaoEspecificacao = ExcluirReceitaDoacaoEspecificacao
				.getInstance();
			excluirReceitaDoacaoEspecificacao.isValido(receita);
			ErroUtils.tratarErro(excluirReceitaDoacaoEspecificacao);
			
			if(this.verificarNecessidadeExcluirBemImobilizado(receita))
			{
				repositorioLancamento.excluirDespesaBemImobilizadoPorReceita(receita);
				repositorioLancamento.excluirReceitaBemImobilizadoPorReceita(receita);
			}
		}
	}


	/**
	 * Excluir uma doa&ccedil;&atilde;o.
	 * 
	 * @param receita
	 *            a receita a ser excluida
	 * @param prestador the prestador a ser utilizado
	 * 
	 * @throws RepositorioException caso erro
	 */
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException
	{
		this.prepararParaExcluir(receita);
		
		// The accounts are captured before the receita is deleted, so cleanup can still try to
		// remove them afterwards.
		ContaBancaria contaBancariaDestino = null;
		ContaBancaria contaBancariaOrigem = null;

		// Armazenando as contas bancárias (de origem ou destino) para
		// tentar excluí-las após a exclusão da receita.
		if (receita != null)
		{
			if (receita.getContaBancariaDestino() != null)
			{
				contaBancariaDestino = receita.getContaBancariaDestino();
			}

			if (receita.getContaBancariaOrigem() != null)
			{
				contaBancariaOrigem = receita.getContaBancariaOrigem();
			}
		}

		// para tratar a especificação de integração de patrimônio na
		// receita
		repositorioLancamento.excluirDespesaBemImobilizadoPorReceita(receita);

		repositorioLancamento.excluirReceita(receita);

		// Excluindo a conta bancária NORMAL de destino.
		try
		{
			// Only NORMAL accounts are candidates for cleanup. Other account types are never
			// deleted here.
			if ((contaBancariaDestino != null)
					&& TipoContaBancariaEnum.NORMAL
							.equals(contaBancariaDestino
									.getTipoContaBancaria()))
			{
				this.getServicoContaBancaria().excluir(contaBancariaDestino);
			}
		}
		catch (Exception e)
		{
			// não faz nada pois a tentativa de excluir a conta foi apenas para
			// limpar o banco. Pois pode ser que a conta não esteja mais órfã
		}
		
		// Excluindo a conta bancária NORMAL de origem.
		try
		{
			if ((contaBancariaOrigem != null)
					&& TipoContaBancariaEnum.NORMAL
							.equals(contaBancariaOrigem.getTipoContaBancaria()))
			{
				this.getServicoContaBancaria().excluir(contaBancariaOrigem);
			}
		}
		catch (Exception e)
		{
			// não faz nada pois a tentativa de excluir a conta foi apenas para
			// limpar o banco. Pois pode ser que a conta não esteja mais órfã
		}
		
		// The error registry category follows the DRD. Rendimentos use ERRO_RENDIMENTO_APLICACAO,
		// and everything else uses ERRO_DOACOES.
		Erro erro = Erro.ERRO_DOACOES; 
		if(receita.getDrd().isDRDRendimentosAplicacaoFinanceira()){
			erro = Erro.ERRO_RENDIMENTO_APLICACAO;
		}
		
		// registro
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(receita, prestador, erro);

	}

	/**
	 * inserir uma nova doa&ccedil;&atilde;o.
	 * 
	 * @param receita a receita a ser inserida
	 * @param prestador the prestador a ser utilizado
	 * @throws RepositorioException  caso erro
	 */
	private void inserirRoni(Receita receita, Prestador prestador) throws RepositorioException
	{
		RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		// Insertion fixes the source as OUTROS_RECURSOS before validating, whereas alterarRoni
		// clears it.
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		roniEspecificacao.isValido(receita);
		ErroUtils.tratarErro(roniEspecificacao);

		// The launch type is set only after validation has passed.
		receita.setTipoLancamento(TipoLancamentoEnum.RONI);
		
		repositorioLancamento.inserirReceita(receita);
				
	}

	/**
	 * Altera a RONI.
	 * 
	 * @param receita
	 *            a receita a ser alterada
	 * @param prestador the prestador a ser utilizado
	 * @throws RepositorioException caso erro
	 */
	private void alterarRoni(Receita receita, Prestador prestador) throws RepositorioException
	{
		RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		// limpa os campos que não se aplicam a uma RONI
		if(receita!=null)
		{
			receita.setTipoLancamento(TipoLancamentoEnum.RONI);
			receita.setEspecieRecurso(null);
			receita.setNumeroAutorizacao(null);
			receita.setNumeroDocumento(null);
			receita.setNumeroNotaFiscalRecibo(null);
			receita.setContaBancariaOrigem(null);
			receita.setContaBancariaDestino(null);	
			receita.setContaBancariaDestino(null);
			receita.setDoador(null);
			receita.setEspecieRecursoDescricaoOutros(null);
			receita.setTipoFonteOrigem(null);
		}
		
		roniEspecificacao.isValido(receita);
		ErroUtils.tratarErro(roniEspecificacao);

		repositorioLancamento.alterarReceita(receita);
	}
	
	/**
	 * Insere rendimentos aplica&ccedil;&atilde;o financeira.
	 * 
	 * @param receita a receita para inserir
	 * @param prestador o prestador
	 * 
	 * @throws RepositorioException caso erro
	 */
	private void inserirRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador) throws RepositorioException
	{
		RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, this.servicoContaBancaria);

		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);		
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);

		repositorioLancamento.inserirReceita(receita);
	}
	
	

	/**
	 * Altera rendimentos aplica&ccedil;&atilde;o financeira.
	 * 
	 * @param receita a receita para alterar
	 * @param prestador o prestador
	 * 
	 * @throws RepositorioException caso erro
	 */
	private void alterarRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador) throws RepositorioException
	{
		RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, this.servicoContaBancaria);

		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);		
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);

		repositorioLancamento.alterarReceita(receita);
	}

	/**
	 * Retorna o total parcial recuperar total parcial receita por drd.
	 * 
	 * @param drd a drd
	 * @param prestador o prestador
	 * 
	 * @return a total parcial lancamento
	 * 
	 * @throws RepositorioException caso erro
	 */
	public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(DRD drd, Prestador prestador) 
		throws RepositorioException
	{
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO(prestador.getIdEntregaPrestacao(), drd);
		
		// RONI totals come from a separate repository query. Every other DRD uses the generic one.
		if (drd.isDRDRoni())
		{
			return this.repositorioLancamento.recuperarTotalParcialReceitaRONI(po);
		}
		
		return this.repositorioLancamento.recuperarTotalParcialReceitaPorDrd(po);
	}

	/**
	 * Recuperar candidato vice suplentes.
	 * 
	 * @param prestador the prestador
	 * 
	 * @return  lista de candidatos vice suplentes
	 * 
	 * @throws RepositorioException  caso erro
	 */
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador) throws RepositorioException
	{
		// Only a PessoaCandidato prestador is accepted. Any other type, including null, raises
		// IllegalAccessError.
		if(!(prestador instanceof PessoaCandidato)){
			throw new IllegalAccessError("Tipo de prestador inválido! Informe uma PessoaCandidato.");
		}
		
		return this.repositorioContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/**
	 * Recuperar partidos candidato vice suplentes.
	 * 
	 * @param prestador o prestador
	 * 
	 * @return the list
	 * 
	 * @throws RepositorioException caso erro
	 */
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador) throws RepositorioException
	{
		// One entry per candidate, in query order. Repeated or null partidos are kept, and no
		// candidates gives an empty list.
		List<Partido> lista = new ArrayList<Partido>();
		List<PessoaCandidato> canditatos = this.recuperarCandidatoViceSuplentes(prestador);
		if(canditatos != null && !canditatos.isEmpty()){
			for (PessoaCandidato pessoaCandidato : canditatos) {
				lista.add(pessoaCandidato.getPartido());
			}
		}
		return lista;		
	}
	
	/**
	 * Verificar necessida inserir doador.
	 * 
	 * @param receita
	 *            a receita
	 * 
	 * @throws RepositorioException
	 *             caso erro
	 */
	private void verificarNecessidaInserirDoador(Receita receita, Prestador prestador)
			throws RepositorioException
	{
		this.foiInseridoDoador = Boolean.FALSE;
		// Only a doador without idPessoa is looked up. If no existing person was taken over, both
		// document fields are marked confirmed and the doador is inserted. The flag records that
		// for the callers' catch blocks.
		if ( (receita.getDoador() != null) && (receita.getDoador().getIdPessoa() == null))
		{
			Pessoa doador = receita.getDoador();
			if (!this.verificarPessoaJaCadastrada(receita, prestador))
			{
				this.foiInseridoDoador = true;
				
				doador.adicionarConfirmacao("numeroCpf");
				doador.adicionarConfirmacao("numeroCnpj");
				this.servicoPessoa.inserirPessoaGeral(doador, prestador);
			}
		}
	}

	/**
	 * Verificar se a pessoa j&aacute; est&aacute; cadastrada e se precisa ser
	 * atualizada.
	 * 
	 * @param lancamento
	 *            o lan&ccedil;amento (receita ou despesa)
	 * @param prestador
	 *            o prestador
	 * 
	 * @return boolean true se a pessoa do cadastro for atualizada
	 */
	public boolean verificarPessoaJaCadastrada(Lancamento lancamento, Prestador prestador)
	{
		Pessoa doador = null;
		boolean condicao = Boolean.FALSE;

		if(lancamento instanceof Receita){
			doador = ((Receita)lancamento).getDoador();
		}
		else if(lancamento instanceof Despesa){
			doador = ((Despesa)lancamento).getFavorecido();
		}

		if (doador != null)
		{
			List<Pessoa> lista = null;
			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao
					.getInstance(this.servicoPessoa, prestador);

			if (pessoaJaCadastradaEspecificacao.isValido(doador))
			{
				// Only a doador that is itself a Prestador gets the extra check. If that check
				// fails but a registered prestador was recovered, the recovered one replaces the
				// typed data. Any other failure goes to ErroUtils.tratarErro.
				if (doador instanceof Prestador)
				{
					PrestadorEspecificacao prestadorJaCadastradoEspecificacao = PrestadorEspecificacao
							.getInstance(this.servicoPessoa
									.getRepositorioPessoa());
					
					doador.setIdEntregaPrestacao(prestador
							.getIdEntregaPrestacao());
					doador.adicionarConfirmacao("numeroCnpj");
					lancamento.adicionarConfirmacao("naoLocalizouPorCnpj");
					
					
					boolean valido = prestadorJaCadastradoEspecificacao
							.isValido((Prestador) doador);

					boolean trocarUsuario = !valido
							&& (prestadorJaCadastradoEspecificacao
									.getPrestadorRecuperado() != null);
					
					if (trocarUsuario)
					{
						this.tratarPessoaJaCadastraException(lancamento,
								prestadorJaCadastradoEspecificacao
										.getPrestadorRecuperado(), prestador);
						condicao = true;
					}
					else
					{
						condicao = false;
						ErroUtils.tratarErro(prestadorJaCadastradoEspecificacao);
					}

				}

			}
			else
			{
				// The specification was not valid, so the matching people are read from it. None
				// means the request is rejected with the spec's result. More than one is sent back
				// for the user to choose. Exactly one goes to the substitution handshake.
				lista = pessoaJaCadastradaEspecificacao.getPessoas();
				condicao = (lista != null) && !lista.isEmpty();

				if (!condicao)
				{
					throw new Sepel2RuntimeException(
							pessoaJaCadastradaEspecificacao
									.getResultadoValidacao());
				}
				// se houver mais de uma pessoa irá enviar para seleção
				else if (lista.size() > 1)
				{
					StringBuilder mensagem = new StringBuilder(
							"Existem pessoas cadastradas para as informações digitadas: \n");

					for (Pessoa pessoa : lista)
					{
						mensagem.append(this.tratarDescricaoPessoa(pessoa));
					}
					MaisDeUmaPessoaJaCadastradaException exception = new MaisDeUmaPessoaJaCadastradaException(
							mensagem);
					// The candidate list travels as objetoRetorno so the caller can offer the
					// choice without another query.
					exception.setObjetoRetorno(lista);

					throw exception;
				}
				else
				{
					this.tratarPessoaJaCadastraException(lancamento, lista
							.get(0), prestador);
				}
			}
		}

		// True means an existing person matched and, unless an exception was thrown, now sits on
		// the lancamento. False means the typed person is new.
		return condicao;

	}
	
	/**
	 * Tratar pessoa ja cadastra exception.
	 * 
	 * @param pessoa a pessoa
	 */
	private void tratarPessoaJaCadastraException(Lancamento lancamento, Pessoa pessoa, Prestador prestador)
	{
		if (pessoa != null)
		{
			// The flag is set before the confirmation exception is thrown, so the catch in
			// inserirDoacao or alterarDoacao also clears the doador's idPessoa on that path.
			this.foiInseridoDoador = true;
			
			
			// SUBSTITUIR_DOADOR works as a two-step handshake. The first pass throws a
			// confirmation request keyed on numeroCnpj. The caller resends with that field
			// confirmed, and the existing person then replaces the typed one. A match equal to the
			// prestador is swapped in without asking.
			if (!lancamento.isCampoConfirmado(SUBSTITUIR_DOADOR)
					&& !pessoa.equals(prestador))
			{
				// Trocando a pessoa
				String complemento = this.tratarDescricaoPessoa(pessoa);
				String mensagem = "Já existe uma pessoa cadastrada para as informações digitadas: \n "
						+ complemento
						+ "\nAs informações digitadas serão substituidas. \n";
						
				if(lancamento instanceof Receita){
					mensagem = mensagem.replace("favorecido", "doador");
				}
				
				ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
				// StringBuilder writes a null field as the text "null". This replace removes it,
				// so "CPF: null" becomes "CPF: ".
				resultadoValidacao.adicionarMensagemCampoConfirmacao(SUBSTITUIR_DOADOR,TipoCampoEnum.CNPJ,mensagem.replace("null", ""));
				throw new Sepel2RuntimeException (resultadoValidacao);
			}
			else
			{
				if(lancamento instanceof Receita){
					((Receita)lancamento).setDoador(pessoa);
				}
				else if(lancamento instanceof Despesa){
					((Despesa)lancamento).setFavorecido(pessoa);
				}
			}

		}
	}

	/**
	 * Tratar descricao de pessoa.
	 * 
	 * @param pessoa a pessoa
	 * 
	 * @return a string
	 */
	private String tratarDescricaoPessoa(Pessoa pessoa)
	{
		StringBuilder builder = new StringBuilder();

		// The first matching instanceof branch decides the description. The fallback uses the
		// person type's description.
		if (pessoa instanceof PessoaFisica)
		{
			builder.append(" Nome: ");
			builder.append(pessoa.getNome());
			builder.append("\n CPF: ");
			builder.append(StringUtils
					.aplicarMascaraCPF(((PessoaFisica) pessoa)
							.getNumeroCpf()));
			builder.append("\n");

			return builder.toString();
		}
		else if (pessoa instanceof PessoaCandidato)
		{
			PessoaCandidato candidato = (PessoaCandidato) pessoa;
			builder.append(" Nome: ");
			builder.append(candidato.getNome());
			builder.append("\nCNPJ: ");
			builder.append(StringUtils
					.aplicarMascaraCNPJ(candidato.getNumeroCnpj()));
			builder.append("\n Partido: ");
			builder.append(candidato.getPartido());
			
			builder.append("\n Número: ");
			builder.append(candidato.getNumeroCandidato());
			builder.append("\n Cargo: ");
			builder.append(candidato.getCargo());

			builder.append("\n Município/UF: ");
			builder.append(candidato.getUe());
			builder.append("\n");

			return builder.toString();
		}
		else if (pessoa instanceof PessoaDiretorioPartidario)
		{
			PessoaDiretorioPartidario direcao = (PessoaDiretorioPartidario) pessoa;
			builder.append("CNPJ: ");
			builder.append(StringUtils
					.aplicarMascaraCNPJ(direcao.getNumeroCnpj()));
			builder.append("\n Partido: ");
			builder.append(direcao.getPartido());

			builder.append("\n Órgão: ");
			Orgao orgao = direcao.getOrgao();
			builder.append(orgao);
			// A null orgao prints as "null" with no location line. A MUNICIPAL orgao shows
			// Município/UF, and any other shows UF.
			if (orgao != null)
			{
				if (AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia()))
				{
					builder.append("\n Município/UF: ");
					builder.append(direcao.getUe());
					builder.append("\n");
				}
				else
				{
					builder.append("\n UF: ");
					builder.append(direcao.getUe());
					builder.append("\n");
				}
			}

			return builder.toString();

		}
		else if (pessoa instanceof PessoaJuridica)
		{
			builder.append("Nome: ");
			builder.append(pessoa.getNome());
			builder.append("\n CNPJ: ");
			builder.append(StringUtils
					.aplicarMascaraCNPJ(((PessoaJuridica) pessoa)
							.getNumeroCnpj()));
			builder.append("\n");

			return builder.toString();
		}

		builder.append("Nome: ");
		builder.append(pessoa.getNome());
		builder.append(".\n");
		builder.append("Tipo: ");
		builder.append(pessoa.getTipoPessoa().getDescricao());
		builder.append(".\n");

		return builder.toString();

	}

	/**
	 * Retorna o repositorio faixa recibo.
	 * 
	 * @return o repositorio de faixa recibo
	 */
	public RepositorioFaixaRecibo getRepositorioFaixaRecibo() {
		return repositorioFaixaRecibo;
	}

	/**
	 * Define o repositorio faixa recibo.
	 * 
	 * @param repositorioFaixaRecibo
	 *            o repositorio de faixa recibo
	 */
	public void setRepositorioFaixaRecibo(
			RepositorioFaixaRecibo repositorioFaixaRecibo) {
		this.repositorioFaixaRecibo = repositorioFaixaRecibo;
	}

	/**
	 * Retorna o prefixo para recibos de um prestador.
	 * 
	 * @param prestador O prestador para o mesmo retornar os prefixos de faixa.
	 * @return O Prefixo
	 */
	public List<String> recuperarPrefixosRecibos(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return this.repositorioFaixaRecibo.recuperarPrefixos(prestador
				.getIdEntregaPrestacao());
	}
	
	/**
	 * Define que permite verificar se um n&uacute;mero de recibo eleitoral
	 * especificado por uma receita esta disponivel.
	 * 
	 * @param receita a receita para verifica&ccedil;&atilde;o eleitoral
	 * @return a boolean true caso o numero esteja disponivel, false caso padr&atilde;o.
	 * @throws RepositorioException
	 *             caso erro
	 */
	public boolean isReciboEleitoralDisponivel(Receita receita)
			throws RepositorioException {
		
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita para verificar o número recibo eleitoral");
		
		return this.repositorioLancamento.isReciboEleitoralDisponivelParaReceita(receita);
	}

	/**
	 * Retorna o repositorio de conta bancaria.
	 * 
	 * @return o repositorio de conta bancaria
	 */
	public RepositorioContaBancaria getRepositorioContaBancaria() {
		return repositorioContaBancaria;
	}

	/**
	 * Altera uma doa&ccedil;&atilde;o ou uma RONI.
	 * 
	 * @param receita
	 *            a receita a ser alterada
	 * @param prestador o prestador
	 * @throws RepositorioException  caso erro
	 */
	public void alterarReceita(Receita receita, Prestador prestador)
			throws RepositorioException
	{
		this.validarParametros(receita);
		ErroUtils.verificarObjetoObrigatorio( receita.getId(), "Identificador da receita");

		// Routing here is by DRD code, while inserirReceita routes by isDRDRoni and
		// isDRDRendimentosAplicacaoFinanceira. Both paths must agree for a receita to be altered
		// by the same branch that inserted it.
		if ("10030300".equals(receita.getDrd().getCodigo()))
		{
			this.alterarRoni(receita,prestador);
		}
		else if ("10030200".equals(receita.getDrd().getCodigo()))
		{
			this.alterarRendimentosAplicacaoFinanceira(receita, prestador);
		}
		else
		{
			this.alterarDoacao(receita, prestador);
		}
	}
	
	/**
	 * M&eacute;todo respons&aacute;vel por confirmar a receita informada conforme suas an&aacute;lises..
	 * 
	 * @param receita a receita a ser conferida
	 * @param prestador o prestador
	 * @throws RepositorioException o erro caso algo aconte&ccedil;a na conferencia. 
	 */
	public void conferir(Receita receita, Prestador prestador) throws RepositorioException 
	{
		this.validarParametros(receita);
		
		ErroUtils.verificarObjetoObrigatorio( receita.getId(), "Identificador da receita");
		
		Erro erro = Erro.ERRO_DOACOES;
		
		// Every field is marked confirmed, tipoFonteOrigem included, so the specifications check
		// all of them without asking for confirmation. Unlike the insert and alter paths, results
		// here are not passed to ErroUtils.tratarErro.
		EntregaPrestacaoHelper.confirmarTodosCampos(receita);
		receita.adicionarConfirmacao("tipoFonteOrigem");
		
		if ("10030300".equals(receita.getDrd().getCodigo()))
		{
			RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
			roniEspecificacao.isValido(receita);
		}
		else if ("10030200".equals(receita.getDrd().getCodigo()))
		{
			erro = Erro.ERRO_RENDIMENTO_APLICACAO;
			RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, this.servicoContaBancaria);
			rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
		}
		else
		{
			ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao
			.getInstance(prestador, this);
			receitaDoacaoValidaEspecificacao.isValido(receita);
		}
		
		
		// A RONI is additionally registered through ConferirDadosHandler under ERRO_DOACOES, on
		// top of the general registration below.
		if(TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento()))
		{
			ConferirDadosHandler.registar(receita, "Recurso de Origem Não Identificada.", prestador, Erro.ERRO_DOACOES);	
		}
		
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(receita, prestador, erro);
	}

	/**
	 * Verifica se os parametros da receita s&atilde;o corretos.
	 * 
	 * @param receita a receita 
	 */
	private void validarParametros(Receita receita)
	{
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		// drd is checked first because the next check reads its code.
		ErroUtils.verificarCampoObrigatorio(receita.getDrd(), "drd", "Tipo de doação");
		ErroUtils.verificarCampoObrigatorio(receita.getDrd().getCodigo(), "drd", "Tipo de doação com código");
	}

	/**
	 * Insere uma doa&ccedil;&atilde;o, RONI ou um rendimento financeiro.
	 * 
	 * @param receita
	 *            a receita a ser inserida
	 * @param prestador the prestador a ser utilizado
	 * @throws RepositorioException caso erro
	 */
	public void inserirReceita(Receita receita, Prestador prestador) throws RepositorioException
	{
		this.validarParametros(receita);
		
		if (receita.getDrd().isDRDRoni())
		{
			this.inserirRoni(receita, prestador);
		}
		else if (receita.getDrd().isDRDRendimentosAplicacaoFinanceira())
		{
			// The source is forced to OUTROS_RECURSOS both here and inside
			// inserirRendimentosAplicacaoFinanceira.
			if(receita != null){
				receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
			}
			
			this.inserirRendimentosAplicacaoFinanceira(receita, prestador);
		}
		else
		{
			this.inserirDoacao(receita, prestador);
		}
	}

	/**
	 * Recuperar as receitas de uma pessoa.
	 * 
	 * @param pessoa
	 *            a pessoa
	 * 
	 * @return a lista de receitas
	 * 
	 * @throws RepositorioException
	 *             caso ocorra algum erro no repositorio
	 */
	public List<Receita> recuperarReceitasPorPessoa(Pessoa pessoa)
			throws RepositorioException
	{

		ErroUtils.verificarObjetoObrigatorio( pessoa, "Doador");

		return this.repositorioLancamento.recuperarReceitasPorPessoa(pessoa);
	}

	/**
	 * Recuperar todas as receitas por tipo de doa&ccedil;&atilde;o.
	 * 
	 * @param drd o tipo de doa&ccedil;&atilde;o
	 * @param prestador o prestador
	 * @return a lista de receitas
	 * 
	 * @throws RepositorioException
	 *             caso ocorra algum erro no repositorio
	 */
	public List<Receita> recuperarReceitaTodasPorDRD(DRD drd, Prestador prestador) 
		throws RepositorioException
	{
		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		RecuperarTodosPO po = new RecuperarTodosPO();
		
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return this.repositorioLancamento.recuperarReceitaTodosPorDRD(po);
	}

	/**
	 * Recupera a lista de receitas paginadas conforme o tipo de drd.
	 * 
	 * @param drd o tipo de drd
	 * @param prestador o prestador para a recuperacao
	 * @param po o po para controle de paginacao
	 * @return a lista paginada de receitas
	 * @throws RepositorioException caso algo aconteca no repositorio
	 */
	public ListaPaginada<Receita> recuperarReceitasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) 
		throws RepositorioException
	{
		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		// A missing paging object starts at page 1. The drd and entrega id are always overwritten
		// from the arguments, whatever the caller put in po.
		if (po == null)
		{
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		if (drd.isDRDRoni())
		{
			return this.repositorioLancamento.recuperarReceitasRONI(po);
		}
		
		return this.repositorioLancamento.recuperarReceitasPorDRD(po);
	}
	/**
	 * Importar doa&ccedil;&otilde;es internet.
	 * 
	 * @param nomeArquivo o nome arquivo
	 * @param prestador o prestador
	 * 
	 * @throws RepositorioException caso algo aconteca no repositorio
	 */
	public void importarDoacoesInternet(String nomeArquivo, Prestador prestador) 
	throws RepositorioException
	{
		List<Receita> doacoesInternet = EntregaPrestacaoHelper.converterParaReceita();
		
		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		
		// Each receita's id carries its line number in the file. It is reset so the insert creates
		// a new record. A failing line is recorded and the loop continues, so lines already
		// inserted remain inserted.
		for (Receita receita : doacoesInternet)
		{
			// Stays -1 in the message if the failure happens before the id is read.
			long linha = -1;
			
			try
			{
				//Recupera a linha
				linha = receita.getId();
				
				//Reseta o id.
				receita.setId(null);
				
				EntregaPrestacaoHelper.confirmarTodosCampos(receita);
				
				//Define o DRD com base no código.
				receita.setDrd(repositorioDRD.recuperarPorId("10010400"));
				
				//Chama o serviço de inserção.
				this.inserirReceita(receita, prestador);
			}
			catch (Exception e)
			{
				resultadoValidacao.adicionarMensagemErro("Erro linha " + linha);
				
				// Validation details are merged only when the exception carries a
				// ResultadoValidacao as objetoRetorno. Other failures contribute just the line
				// message.
				if (e instanceof Sepel2Exception)
				{
					Object objetoRetorno = ((Sepel2Exception) e).getObjetoRetorno();
					
					if (objetoRetorno instanceof ResultadoValidacao)
					{
						resultadoValidacao.adicionarResultadoValidacao((ResultadoValidacao) objetoRetorno);
					}
				}
				
			}
		}
		
		// All line errors are reported together in one exception at the end. If no line failed,
		// the import returns normally.
		if (!resultadoValidacao.isValido())
		{
			Sepel2RuntimeException e = new Sepel2RuntimeException("Erro ao importar o arquivo de doações da internet!");
			e.setObjetoRetorno(resultadoValidacao);
			
			throw e;
		}
	}

	/**
	 * Recupera o servi&ccedil;o de conta banc&aacute;ria.
	 * 
	 * @return o servi&ccedil;o de conta banc&aacute;ria
	 */
	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}

}
