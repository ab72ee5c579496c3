package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.DoacaoOcultaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.VerificarLancamentoRecursosPropriosEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso.DetalheEspecieRecursoEspecificacaoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * <code>ReceitaDoacaoValidaEspecificacao</code> é a especificação responsável
 * por validar uma Doação e os campos para a inserção da mesma.
 */
public class ReceitaDoacaoValidaEspecificacao extends ReceitaValidaEspecificacao {
	
	/** <code>DATA_DOACAO_PARA_EVENTO</code> é o atributo que representa a <code>String</code> DATA_DOACAO_PARA_EVENTO **/
	private static final String DATA_DOACAO_PARA_EVENTO = "dataDoacaoParaEvento";

	/** <code>isOutrosCandidatoComitePartidos</code> é o atributo que representa a <code>boolean</code> isOutrosCandidatoComitePartidos **/
	private boolean isOutrosCandidatoComitePartidos;

	/** <code>serialVersionUID</code> é o atributo que representa a <code>long</code> serialVersionUID **/
	private static final long serialVersionUID = -8089626103988169742L;

	/** <code>receitaDoacaoValidaEspecificacao</code> é o atributo que representa a <code>ReceitaDoacaoValidaEspecificacao</code> receitaDoacaoValidaEspecificacao **/
	private static ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao;
	
	/**
	 * Construtor protegido.
	 * 
	 * @param prestador {@link Prestador}
	 * @param servicoReceita {@link ServicoReceita}
	 */
	protected ReceitaDoacaoValidaEspecificacao(final Prestador prestador, final ServicoReceita servicoReceita) {
		// The parent gets a null name here. RONIEspecificacao passes "RONI" through the same
		// parent. The prestador is set later by setPrestador.
		super(null, servicoReceita);
	}

	/**
	 * Cria uma instância de <code>ReceitaDoacaoValidaEspecificacao</code>.
	 * @param prestador {@link Prestador}
	 * @param servicoReceita {@link ServicoReceita}
	 * @return representa o <code>ReceitaDoacaoValidaEspecificacao</code>
	 */
	public static ReceitaDoacaoValidaEspecificacao getInstance(final Prestador prestador, final ServicoReceita servicoReceita) {
		if (receitaDoacaoValidaEspecificacao == null) {
			receitaDoacaoValidaEspecificacao = new ReceitaDoacaoValidaEspecificacao(prestador, servicoReceita);
		}
		// There is one shared instance, and each call replaces its prestador.
		receitaDoacaoValidaEspecificacao.setPrestador(prestador);
		return receitaDoacaoValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(final Receita receita) {
		resultadoValidacao = super.validar(receita);
		
		// Everything below runs only when the parent checks passed. getDrd is dereferenced here
		// without a null check.
		if (resultadoValidacao.isValido()) {
			//verificar se está doação é de outro comitê/candidato
			DRD drd = receita.getDrd();
			// This is stored on the shared instance and recomputed on every call.
			// DoacaoOcultaEspecificacao uses it to tell donations from other candidatos/comitês or
			// partidos.
			isOutrosCandidatoComitePartidos = drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursoPartidoPolitico();
			
			//Realiza as validações de caixa dois.
			resultadoValidacao.adicionarResultadoValidacao(
	    			DoacaoOcultaEspecificacao.getInstance(getServicoReceita().getServicoPessoa(), 
	    					"receita", isOutrosCandidatoComitePartidos, getPrestador()).validar(receita)); 			
			
			//validar doador
			validarDoador(receita);
			// validarDoador runs the helper before the later checks, including the DRD-by-doador
			// check, read receita.getDoador().
			verificarNumeroReciboEleitoral(receita);
			
			ResultadoValidacao resultadoRecursoProprios = VerificarLancamentoRecursosPropriosEspecificacao.getInstance(getServicoReceita().getServicoPessoa(), 
					getPrestador(), Boolean.FALSE).validar(receita);
			resultadoValidacao.adicionarResultadoValidacao(resultadoRecursoProprios);
			
			// The DRD-by-doador classification, including any RECEITA/RONI change, only runs when
			// the recursos próprios check passed.
			if (resultadoRecursoProprios.isValido()) {
				//Verificar DRD relacionada ao tipo de doador.
				resultadoValidacao.adicionarResultadoValidacao(DRDPorTipoDoadorValidaEspecificacao.getInstance(getPrestador()).validar(receita));
			}
			
			//valida os campos da especie de recurso informada
			resultadoValidacao.adicionarResultadoValidacao(
					DetalheEspecieRecursoEspecificacaoFactory.validar(
							receita.getDetalheEspecieRecurso(), getServicoReceita().getServicoContaBancaria(), getPrestador()));

			// The event date is checked last and only when the receita has an Evento.
			validarDataPorEvento(receita);
		}
		return resultadoValidacao;
	}
	
	/**
	 * Valida a data do evento.
	 * 
	 * @param receita
	 */
	private void validarDataPorEvento(final Receita receita) {
		Evento evento = receita.getEvento();
		if (evento != null) {
			DataPeriodo dataPeriodo = evento.getDataPeriodo();
			// A missing period adds a required-field message and skips the date check.
			if(validarObjetoObrigatorio(dataPeriodo, "evento.dataPeriodo", "O período do evento")) {
				// Until the user confirms, the confirmation request is only raised when the
				// receita date falls outside the event period.
				if (!receita.isCampoConfirmado(DATA_DOACAO_PARA_EVENTO)) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(
							DATA_DOACAO_PARA_EVENTO, TipoCampoEnum.OCULTO,
							!dataPeriodo.hasData(receita.getData()),
							MensagemFase1Reader.getString("spce.fase1.uc10.M3"));
				} else {
					// Once confirmed, the case is recorded as ERRO_COMERCIALIZACAO for the current
					// prestador, without rechecking the date.
					ConferirDadosHandler.registar(evento, 
							MensagemFase1Reader.getString("spce.fase1.uc10.M3"), getPrestador(), 
							Erro.ERRO_COMERCIALIZACAO);
				}
			}
		}
	}
	
	/**
	 * Valida o doador passado.
	 * @param receita entidade a ser validada
	 * @return {@link Pessoa} doador
	 */
	private Pessoa validarDoador(final Receita receita) {
		try {
			LancamentoEspecificacaoHelper.verificarNecessidaInserirDoador(
					getServicoReceita().getServicoPessoa(), 
					receita, getPrestador(), 
					Boolean.FALSE);
		} catch (RepositorioException ex) {
			// A lookup failure aborts validar with this exception instead of returning a result.
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar informações sobre o doador originário!", ex);
		}
		
		Pessoa doador = receita.getDoador();
		// The doador is read after the helper runs and must pass PessoaComIDEspecificacao.
		resultadoValidacao.adicionarResultadoValidacao(
				PessoaComIDEspecificacao.getInstance("Doador").validar(doador));
		return doador;
	}
	
}
