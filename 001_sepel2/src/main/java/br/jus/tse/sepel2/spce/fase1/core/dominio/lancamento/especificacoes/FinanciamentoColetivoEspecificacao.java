/*
 * Validates a crowdfunding revenue entry (Receita) and collects errors and confirmation prompts in
 * a result object that validar rebuilds on each call. validar checks the DRD kind, the
 * administration fee against the revenue, the gap between the revenue and the summed rateio
 * shares, the collecting company and the source type, then passes the shares to validarDoadores.
 * Each share that passes PessoaRateioEspecificacao goes to tratarDoadorIndividual, which validates
 * the individual donor and, for a natural person, has LancamentoEspecificacaoHelper look up or
 * insert the donors. getInstance must be called first, because it sets the prestador and
 * servicoPessoa these steps use.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class FinanciamentoColetivoEspecificacao extends AbstractEspecificacao<Receita> {
	
	private static final String NM_DOADOR_ORIGINARIO = "do doador originário";
	private static final long serialVersionUID = -40494145122084318L;
	/**
	 * One shared instance; every getInstance call overwrites its prestador and servicoPessoa, so a
	 * validation uses the values from the most recent call.
	 */
	private static FinanciamentoColetivoEspecificacao doacaoOcultaEspecificacao;
	private static final String FONTE_DO_RECURSO = "Fonte do recurso";
	private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";
	private ServicoPessoa servicoPessoa;
	private Prestador prestador;

	/**
	 * Creates the instance lazily on the first call and rebinds both collaborators on every call,
	 * including later ones.
	 */
	public static FinanciamentoColetivoEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
		if (doacaoOcultaEspecificacao == null) {
			doacaoOcultaEspecificacao = new FinanciamentoColetivoEspecificacao();
		}
	
		doacaoOcultaEspecificacao.prestador = prestador;
		doacaoOcultaEspecificacao.servicoPessoa = servicoPessoa;
		return doacaoOcultaEspecificacao;
	}

	private FinanciamentoColetivoEspecificacao() {
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// A new result on each call keeps messages from an earlier receita out of this one, since
		// the instance is shared.
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		if (validarObjetoObrigatorio(receita, "receita")) {
			//Verifica se DRD é De Recurso de Financiamento Coletivo
			DRD drd = receita.getDrd();
			if(validarObjetoObrigatorio(drd, "DRD")) {
				adicionarMensagemCampo(!drd.isDRDRecursosFinanciamentoColetivo(), "drd", "DRD não é Recurso de Financiamento Coletivo.");
			}
			
			//Valida a taxa de administração e informa ao prestador de contas a diferença a ser cadastrada como RONI
			if(receita.getValor() != null && receita.getValorTaxaAdministracao() != null){
				BigDecimal valorReceita = receita.getValor();
				BigDecimal valorTaxaAdministracao = receita.getValorTaxaAdministracao();
				
				// compareTo <= 0 means the fee is at least the revenue: a revenue of 100.00 with a
				// fee of 100.00 fails. Only a strictly smaller fee goes on to the rateio
				// comparison.
				boolean valorTaxaMaiorIgualValorReceita = valorReceita.compareTo(valorTaxaAdministracao)<=0;
				resultadoValidacao.adicionarMensagemErro(valorTaxaMaiorIgualValorReceita, "O valor da taxa de administração deve ser menor que o valor da receita!");
				
				if(!valorTaxaMaiorIgualValorReceita){
					// Mensagem ao prestador de contas quando o valor do financiamento coletivo é menor que o valor das doações realizadas.
					// Mensagem ao prestador de contas quando o valor do financiamento coletivo é diferente do valor das doações realizadas.
					// Obs: Devem ser somados os valores das doações informadas.
					BigDecimal valorTotalRateio = receita.calcularTotalRateio();
					// HALF_DOWN rounds an exact half down, so a sum of 99.995 becomes 99.99.
					// compareTo ignores scale, so 100 and 100.00 compare as equal.
					valorTotalRateio = valorTotalRateio.setScale(2, RoundingMode.HALF_DOWN);
					
					// Revenue 100.00 with shares of 80.00 gives 20.00, which is the RONI notice.
					// Shares of 120.00 give -20.00, which is an error. Equal values add no
					// message.
					BigDecimal valorDoRoni = valorReceita.subtract(valorTotalRateio);
					int saldoNegativo = valorDoRoni.compareTo(BigDecimal.ZERO);
					if(saldoNegativo < 0){
						resultadoValidacao.adicionarMensagemErro("O valor do financiamento coletivo R$ " + MoedaUtils.converterMoedaBR(valorReceita.abs())
								+ " não pode ser MENOR que o valor total das doações realizadas de  R$ " 
								+ MoedaUtils.converterMoedaBR(valorTotalRateio.abs()) + ".");
					}else if(saldoNegativo > 0){
						String mensagem = "O valor total das doações realizadas R$ " + MoedaUtils.converterMoedaBR(valorTotalRateio.abs()) + "  é MENOR que o valor do financiamento coletivo de  R$ " + 
								MoedaUtils.converterMoedaBR(valorReceita.abs()) + ".\n\nA diferença de R$ " + MoedaUtils.converterMoedaBR(valorDoRoni.abs())+" deverá ser cadastrada(considerada) no sistema como RONI pelo próprio prestador de contas.";
						// Once the user has confirmed valorTotalRateio, the gap is recorded
						// through ConferirDadosHandler as ERRO_DOACOES instead of being raised
						// again as a confirmation prompt for that field.
						if (receita.isCampoConfirmado("valorTotalRateio")) {
							ConferirDadosHandler.registar(receita, mensagem, prestador, Erro.ERRO_DOACOES);
						} else {
							resultadoValidacao.adicionarMensagemCampoConfirmacao("valorTotalRateio", mensagem);
						}
					}
				}
			}
			
			// The collector must be a PessoaJuridica that is not the Prestador itself. Anything
			// else adds this error.
			boolean doadorPessoaJuridica = (receita.getDoador() instanceof PessoaJuridica) && !(receita.getDoador() instanceof Prestador);
			resultadoValidacao.adicionarMensagemErro(!doadorPessoaJuridica, "O Empresa Arrecadadora deve ser uma Pessoa Jurídica!\n" +
					"Verifique se o CNPJ é de Candidato ou Direção Partidária.");
			
			//Tipo de fonte da origem deve ser Outros Recursos
			TipoFonteOrigemEnum tipoFonteOrigem = receita.getTipoFonteOrigem();
			// The boolean from the required-field check gates the comparison, so a missing source
			// produces only the required-field message.
			boolean existeTipoFonte = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM, FONTE_DO_RECURSO);
			adicionarMensagemCampo(existeTipoFonte && !TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigem), "drd", "Recurso de Financiamento Coletivo de ser de Outros Recursos.");
			
			validarDoadores(receita);
		}
		
		return resultadoValidacao;
	}
	
	private void validarDoadores(Receita lancamento){
		if(lancamento.getPessoasRateios() != null && !lancamento.getPessoasRateios().isEmpty()){
			for (PessoaRateio pessoaRateio : lancamento.getPessoasRateios()) {
				if (!(lancamento.getDoador() instanceof PessoaJuridica)) {
					break;
				}
				PessoaRateioEspecificacao especificacao = PessoaRateioEspecificacao.getInstance(prestador, (PessoaJuridica) lancamento.getDoador(),
						true, servicoPessoa.getServicoPessoaRateio(), lancamento.getData(), true);
	
				// The receita's confirmations are copied onto the share before it is validated, so
				// the share's validation sees them.
				pessoaRateio.adicionarTodasConfirmacoes(lancamento);
				
				ResultadoValidacao resultado = especificacao.validar(pessoaRateio);
				// Verifica se é necessário inserir o doador
				if(resultado.isValido()){
					tratarDoadorIndividual(pessoaRateio.getPessoa(), lancamento);
				}else{
					adicionarResultadoValidacao(resultado);
				}
			}
		}else{
			adicionarMensagemErro("Informe pelo menos um Doador Individual.");
		}
	}
	
	/**
	 * Valida o doador individual e, se for pessoa física, verifica se ele deve ser inserido
	 * 
	 * @param doadorOriginario
	 * @param lancamento
	 */
	private void tratarDoadorIndividual(Pessoa doadorOriginario, Receita lancamento) {
		// The helper is called only when tratarDoadorOcultoObrigatorio returns true, which means
		// the donor is a PessoaFisica. With isDoadorOriginario true, the helper walks every share
		// of the receita, not just this one. A repository failure is rethrown as
		// ImpossibilidadeDeConsultaException.
		if (lancamento != null && tratarDoadorOcultoObrigatorio(doadorOriginario, lancamento)) {
			try {
				LancamentoEspecificacaoHelper.verificarNecessidaInserirDoador(servicoPessoa, lancamento, prestador, Boolean.TRUE);
			} catch (RepositorioException ex) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar informações sobre o doador originário!", ex);
			}
		}
	}

	/**
	 * Returns true only for an informed PessoaFisica, after validating it. A null donor, or one
	 * without a CPF/CNPJ, returns false and adds nothing.
	 */
	private boolean tratarDoadorOcultoObrigatorio(Pessoa doadorOriginario, DoacaoOculta lancamento) {

		boolean doadorInformado = doadorOriginario != null && doadorOriginario.getNumeroCpfCnpj() != null;

		if(doadorInformado){
			
				doadorOriginario.adicionarTodasConfirmacoes((EntidadeConfirmativa) lancamento);
			if (doadorOriginario instanceof PessoaFisica) {
				// Message M27 has its leading invalid-CPF sentence removed and is passed as the
				// custom message for the originating-donor CPF field.
				String mensagemRONICpf = MensagemFase1Reader.getString("spce.fase1.uc05.M27").replace("O número do CPF não é válido. ", "");
				PessoaFisicaEspecificacao especificacao = PessoaFisicaEspecificacao.getInstance(Boolean.TRUE, "numeroCpfDoadorOriginario", NM_DOADOR_ORIGINARIO, mensagemRONICpf);
				ResultadoValidacao resultado = especificacao.validar((PessoaFisica) doadorOriginario);
				adicionarResultadoValidacao(resultado);
				return true;
			} else if (!LancamentoEspecificacaoHelper.validarCandidatoPrestadorViceSuplente(doadorOriginario)) {
				adicionarMensagemErro("O doador individual deve ser uma Pessoa Física!");
			} else {
				String numeroCpf = ((PessoaCandidato) doadorOriginario).getNumeroCpf();
				try {
					List<Pessoa> pessoaRecuperada = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
					
					if (pessoaRecuperada != null && !pessoaRecuperada.isEmpty()) {
						// The id of the first match is adopted. An empty result leaves the donor's
						// id unchanged.
						doadorOriginario.setIdPessoa(pessoaRecuperada.get(0).getIdPessoa());
					}
				}
				catch(RepositorioException e) {
					throw new Sepel2RuntimeException("Erro ao recuperar a pessoa física: " + numeroCpf, e);
				}
			}
		}
		return false;
	}
}
