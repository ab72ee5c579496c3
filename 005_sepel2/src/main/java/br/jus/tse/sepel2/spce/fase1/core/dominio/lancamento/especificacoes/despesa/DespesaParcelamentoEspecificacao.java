/*
 * Validates one installment payment (Parcelamento) of an expense and collects the outcome in a
 * fresh ResultadoValidacao on each validar call. Field messages and confirmation prompts go into
 * that result, while some findings are logged against the expense through
 * ConferirDadosHandler.registar. validar checks the required objects and fields, then calls
 * tratarEspecieRecurso, which applies the payment-method rules, the bank account's fund-source
 * check and the date checks. Only when a payment method is present does it go on to the
 * date-versus-expense check and the party-fund balance rules. The prestador and servicoDespesa
 * fields are set by getInstance and read by every rule.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.Date;

public final class DespesaParcelamentoEspecificacao extends
		AbstractEspecificacao<Parcelamento> {

	private static final String VALOR_PARCELAMENTO = "valorParcelamento";
	
	private static final String DATA_PARCELAMENTO = "dataParcelamento";
	
	/**
	 * Cash-payment ceiling used by verificarValorMaior300; the comparison there is strict, so
	 * exactly 300 passes.
	 */
	private static final BigDecimal VALOR_MAXIMO_EM_ESPECIE = new BigDecimal(300);
	
	private static final long serialVersionUID = 6569425080122043475L;

	/**
	 * Single shared instance handed out by getInstance; every holder of it sees the same prestador
	 * and servicoDespesa fields.
	 */
	private static DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao;
	
	private Prestador prestador;
	
	private ServicoDespesa servicoDespesa;

	/**
	 * Construtor.
	 */
	private DespesaParcelamentoEspecificacao() {
	}

	/**
	 * Reuses the one instance and overwrites prestador and servicoDespesa on every call, so
	 * validation always runs with the arguments of the most recent getInstance call.
	 */
	public static DespesaParcelamentoEspecificacao getInstance(Prestador prestador, ServicoDespesa servicoDespesa) {
		if(despesaParcelamentoEspecificacao == null) {
			despesaParcelamentoEspecificacao = new DespesaParcelamentoEspecificacao();
		}
		despesaParcelamentoEspecificacao.prestador = prestador;
		despesaParcelamentoEspecificacao.servicoDespesa= servicoDespesa;
		return despesaParcelamentoEspecificacao;
	}
	
	@Override
	public ResultadoValidacao validar(Parcelamento parcelamento) {
		// A new result object per call keeps messages from an earlier validation out of this one.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		// Parcelamento e sua despesa são obrigatórios para executar as regras
		if(validarObjetoObrigatorio(parcelamento, "Parcelamento") 
				&& validarObjetoObrigatorio(parcelamento.getDespesa(), "Despesa do parcelamento")) {
			
			Despesa despesa = parcelamento.getDespesa();
			
			// Fonte do recurso obrigatória
			validarCampoObrigatorio(parcelamento.getTipoFonteOrigem(), "fonteRecurso", "Fonte do Recurso");			
			
			// Valor do parcelamento obrigatório e diferente de zero
			if (validarCampoObrigatorio(parcelamento.getValorParcelamento(), 
					VALOR_PARCELAMENTO, "Valor") && BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) == 0) {
				this.adicionarMensagemCampo(VALOR_PARCELAMENTO, "Valor deve ser diferente de zero!");
			}
			
			// Só valida as regras caso a Forma de Pagamento esteja preenchida
			// Validar forma de pagamento (espécie do recurso)
			if(tratarEspecieRecurso(parcelamento)) {
				
				// Registrar erro se a data de pagamento não for informada
				if (parcelamento.getDataParcelamento() == null) {
					// A missing payment date is logged as an expense error rather than as a field
					// message, and the date comparison below is skipped.
					ConferirDadosHandler.registar(parcelamento.getDespesa(), 
							MensagemFase1Reader.getString("spce.fase1.uc12.M23"), 
							prestador,
							Erro.ERRO_DESPESAS);				
				} else if(!parcelamento.isCampoConfirmado(DATA_PARCELAMENTO)
						&& !parcelamento.getDespesa().isCampoConfirmado(DATA_PARCELAMENTO)) {
				
					// Data do pagamento anterior à data da despesa
					DataPeriodo dataPeriodo = new DataPeriodo();
					// The period runs from the expense date to the payment date, so the
					// end-before-start flag marks a payment dated before its expense.
					dataPeriodo.setDataInicio(despesa.getData());
					dataPeriodo.setDataFim(parcelamento.getDataParcelamento());
					
					String[] nomes = { "despesa" };
					
					// The message names the expense generically unless a DRD is set, in which case
					// a generated expense name is used instead.
					if (despesa.getDrd() != null) { 
						nomes = new String[] { EntregaPrestacaoHelper.gerarNomeDespesa(despesa, false) };
					}	
							
					resultadoValidacao.adicionarMensagemCampoConfirmacao(DATA_PARCELAMENTO, 
							TipoCampoEnum.DATA, dataPeriodo.isDataFimMenorQueDataInicio(), MensagemFase1Reader.getString(
								"spce.fase1.uc09.M2", nomes));
				}
				
				// Valores do parcelamento
				verificarRegraDependentesTipoFonteOrigem(parcelamento, despesa);
			}
		}
		return resultadoValidacao;
	}
	
	
	private void verificarRegraDependentesTipoFonteOrigem(
			Parcelamento parcelamento, Despesa despesa) {
		// The balance and code-5 rules below apply only when the fund source is FUNDO_PARTIDARIO.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {
			BigDecimal valorParcelamento = parcelamento.getValorParcelamento();
			
			// Validar Valor Parcelamento e Saldo FP Bancario e Financeiro se valor é maior que zero.
			if (validarValorMaiorQueZero(valorParcelamento, VALOR_PARCELAMENTO, 
					"Valor parcelamento", Boolean.TRUE)) {

				// The expense's full value is passed here, not the installment value, and its
				// messages are merged into this result.
				ResultadoValidacao resultadoValidacaoParcelamentoValoCPFCNPJ = ValorLancamentoIgualCPFCNPJEspecificacao.
						getInstance(despesa, VALOR_PARCELAMENTO + "CPFCNPJ").validar(despesa.getValor());
				resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoParcelamentoValoCPFCNPJ);

				// Excluir o valor atual do valor total parcelamento, para recalcular 
				// o valor do parcelamento com o novo valor informado.
				BigDecimal valorTotalParcelamento;
				try {
					valorTotalParcelamento = despesa.calcularValorTotalParcelamentoFundoPartidario();
					
					// Caso o parcelamento já exista na despesa, 
					// deve-se desconsiderar o seu valor atual
					if(despesa.getParcelamentos().contains(parcelamento)) {
						// An installment already in the expense's list is counted in the computed
						// total, so its value is removed to avoid counting it twice; for example,
						// a total of 1000 containing this 200 installment becomes 800.
						valorTotalParcelamento = valorTotalParcelamento.subtract(parcelamento.getValorParcelamento());
					}
				
					boolean naoTemSaldoFundoPartidario = !servicoDespesa.hasSaldoReceitasFinanceirasFundoPartidario(
							parcelamento, valorTotalParcelamento, prestador);
					// If the field is already confirmed, the shortfall is logged as an expense
					// error; otherwise the user gets a confirmation prompt on the value field.
					if (naoTemSaldoFundoPartidario) {
						// Validando para nao apresentar mensagem de advertencia quando o campo estiver confirmado.
						if (parcelamento.isCampoConfirmado(VALOR_PARCELAMENTO) || 
								parcelamento.getDespesa().isCampoConfirmado(VALOR_PARCELAMENTO)) {
	
							DRD drd = despesa.getDrd();
							// The default message is replaced for third-party donation DRDs, and
							// replaced again when the DRD is also a financial donation from other
							// providers.
							String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M24");
							if (drd != null
									&& drd.isDRDDespesaDoacaoTerceiros()) {
								mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M32");
								if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
									mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M33");
								}
							}
							ConferirDadosHandler.registar(despesa, mensagem,
									prestador, Erro.ERRO_DESPESAS);
						} else {
							resultadoValidacao.adicionarMensagemCampoConfirmacao(
									VALOR_PARCELAMENTO, TipoCampoEnum.MOEDA,
									naoTemSaldoFundoPartidario, MensagemFase1Reader
											.getString("spce.fase1.uc09.M14"));
						}
					}
				} catch (RepositorioException e) {
					// Repository failures while reading the balance surface as
					// ImposibilidadeDeConsultaException, carrying the original cause.
					throw new ImposibilidadeDeConsultaException(
							"Não foi possível recuperar o saldo de fundo partidário.", e);
				}
			}

			// For party-fund payments with method code "5", a prompt is added only while neither
			// the payment nor its expense has confirmed the field.
			if(parcelamento.getEspecieRecurso()!=null && "5".equals(parcelamento.getEspecieRecurso().getCodigo())) {
				String nomeCampo = "especieRecurso";
				boolean isConfirmado = parcelamento.isCampoConfirmado(nomeCampo)
								|| parcelamento.getDespesa().isCampoConfirmado(nomeCampo);
				resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, 
					TipoCampoEnum.OCULTO,
					!isConfirmado,
					MensagemFase1Reader.getString("spce.fase1.uc11.M39"));
			}
		}
	}

	/**
	 * Valida a forma de pagamento e as regras que dependem dela.
	 */
	private boolean tratarEspecieRecurso(Parcelamento parcelamento) {
		EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();		
		
		// The return value is whether a payment method was filled in; validar uses it to decide
		// whether the remaining rules run.
		boolean retorno = validarCampoComboBeanObrigatorio(especieRecurso, "especieRecurso", "Forma pagamento");
		if (retorno) {
			
			boolean isContaBancariaInformada = false;
			
			ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();
			boolean isCheque = "0".equals(especieRecurso.getCodigo());
			
			// Codes "0" and "1" require a document number and an origin account, and code "8"
			// requires only the account. Every other code goes to the cash-value check, which acts
			// only on code "5".
			if (isCheque || "1".equals(especieRecurso.getCodigo())) {	
				verificarNumeroDocumento(parcelamento);
				
				isContaBancariaInformada = validarContaBancaria(contaBancariaOrigem);
			} else if ("8".equals(especieRecurso.getCodigo())) {
				isContaBancariaInformada = validarContaBancaria(contaBancariaOrigem);
			} else {
				verificarValorMaior300(parcelamento, especieRecurso);				
			}
			
			
			// These two checks run for every filled payment method, whatever its code.
			verificarTipoFonteOrigemContaBancaria(parcelamento, contaBancariaOrigem);
			
			// Validar data do parcelamento e data de abertura da conta bancária de origem.
			validarDataAberturaContaBancariaPrimeiroSegundoTurno(parcelamento, isContaBancariaInformada);
			
		}
		return retorno;
	}


	private void verificarValorMaior300(Parcelamento parcelamento,
			EspecieRecurso especieRecurso) {
		// Acts only when the prestador has an electoral bank account, as reported by the service;
		// a repository failure becomes ImposibilidadeDeConsultaException.
		if("5".equals(especieRecurso.getCodigo())) {
			try {
				if(servicoDespesa.hasContaBancariaEleitoral(prestador)) {
					String nomeCampo = VALOR_PARCELAMENTO+"1";
					boolean isConfirmado = parcelamento.isCampoConfirmado(nomeCampo)
									|| parcelamento.getDespesa().isCampoConfirmado(nomeCampo);
					if (parcelamento.getValorParcelamento()!=null && !isConfirmado) {
						// Strictly greater than 300: a value of 300.01 triggers the prompt, while
						// 300 does not.
						boolean isMaiorOrIgualQue300 = parcelamento.getValorParcelamento()
								.compareTo(VALOR_MAXIMO_EM_ESPECIE) > 0;
						
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo,
							TipoCampoEnum.OCULTO,								
							isMaiorOrIgualQue300,
							MensagemFase1Reader.getString("spce.fase1.uc09.M39")); 
					}
				}
			} catch (RepositorioException e) {
				throw new ImposibilidadeDeConsultaException("Não foi possível consultar as contas bancárias do prestador de conrtas");
			}
		}
	}

	private boolean validarContaBancaria(ContaBancaria contaBancaria) {
		// The return value tells the caller whether the account was filled in;
		// tratarEspecieRecurso keeps it in isContaBancariaInformada.
		return validarCampoObrigatorio(contaBancaria, "contaBancariaOrigem", "Conta bancária de origem");
	}


	/**
	 * Valida a data do pagamento em relação à data de abertura da conta bancária
	 * e às datas limite do primeiro e segundo turno.
	 */
	private void validarDataAberturaContaBancariaPrimeiroSegundoTurno(
			Parcelamento parcelamento, boolean isContaBancariaInformada) {
		
		String nomeCampoUsuarioConta = "conta bancária de origem";
		String nomeCampo = "contaBancariaOrigem.dataAbertura";
		
		ContaBancaria contaBancaria = parcelamento.getContaBancariaOrigem();

		Date dataParcelamento = parcelamento.getDataParcelamento();
		Despesa despesa = parcelamento.getDespesa();		
		// When the payment names no account and the expense has a DRD, the prestador's first
		// electoral account from the service is checked instead.
		if(contaBancaria==null && despesa!=null && despesa.getDrd()!=null) {
			try {
				contaBancaria = servicoDespesa.hasContaBancariaEleitoralRetornarPrimeira(prestador);
			} catch (RepositorioException e) {
				throw new ImposibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.",e);			
			}
		}
		if (contaBancaria != null) {
			DRD drd = despesa.getDrd();
			
			if (validarObjetoObrigatorio(drd, " DRD, para validar os pagamentos,")) {
				if (contaBancaria != null 
						&& TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
					Date dataAbertura = contaBancaria.getDataAbertura();
	
					boolean isExisteDataAbertura = validarCampoObrigatorio(dataAbertura, nomeCampo, TipoCampoEnum.OCULTO,						
										"A data de abertura da " + nomeCampoUsuarioConta);
	
	
					// Não se aplica a doações financeiras de outros prestadores
					if(!drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
						// A payment dated before the account's opening date gets a confirmation
						// prompt while unconfirmed; once confirmed, it is logged as an expense
						// error instead.
						if (isExisteDataAbertura && dataParcelamento != null && dataParcelamento.before(dataAbertura)) {
							if(!parcelamento.isCampoConfirmado(nomeCampo)
										&& !parcelamento.getDespesa().isCampoConfirmado(nomeCampo)) {	
								String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M7");
								resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.OCULTO,								
										mensagem); 
							}else {
								String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M14");
								if(drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
									mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M28");
								}
								ConferirDadosHandler.registar(despesa, 
										mensagem,
										prestador, Erro.ERRO_DESPESAS);
							}
						}
					}
				}
			}
		}
		
		// Validar data do 1º e 2º turno
		ResultadoValidacao validar = DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(parcelamento, prestador, 
				DATA_PARCELAMENTO+"1", "Data do pagamento",
				true).
				validar(dataParcelamento);
		// The first- and second-round deadline check runs whether or not an account was found,
		// under its own field name "dataParcelamento1", and its messages are merged into this
		// result.
		resultadoValidacao.adicionarResultadoValidacao(validar);
	}

	private void verificarNumeroDocumento(Parcelamento parcelamento) {
		validarCampoObrigatorio(parcelamento.getNumeroDocumento(), 
				"numeroDocumento", "Número do documento");
	}
	
	/**
	 * Verifica se a fonte de origem da conta bancária difere da fonte de recurso do pagamento.
	 */
	private void verificarTipoFonteOrigemContaBancaria(Parcelamento parcelamento, ContaBancaria contaBancaria) {
		// Applies only to party-direction providers, and only when both the payment and the
		// account have a fund source; the rules here compare those two sources.
		if(contaBancaria!=null && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)
				&& parcelamento.getTipoFonteOrigem()!=null 
				&& contaBancaria.getTipoFonteOrigem()!=null) {
			boolean diferentes = !parcelamento.getTipoFonteOrigem().equals(contaBancaria.getTipoFonteOrigem());
			
			if (diferentes) {
				// Only the payment's own confirmation is consulted here, not the expense's.
				if(parcelamento.isCampoConfirmado("tipoFonteOrigem")) {
					ConferirDadosHandler.registar(parcelamento.getDespesa(),
							"A fonte do recurso da conta bancária de destino difere da fonte de recurso do pagamento.",
							prestador,
							Erro.ERRO_DESPESAS);
				} else {
					resultadoValidacao.adicionarMensagemCampoConfirmacao("tipoFonteOrigem",
						TipoCampoEnum.OCULTO, diferentes, "A fonte do recurso da conta bancária de destino difere da fonte de recurso do pagamento.");
				}
			}
		}
		
		// Fonte do recurso igual ao Fundo Partidário com forma de pagamento de código 5 ou 4
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())
				&& parcelamento.getEspecieRecurso()!=null
				&& ("5".endsWith(parcelamento.getEspecieRecurso().getCodigo()) 
						|| "4".endsWith(parcelamento.getEspecieRecurso().getCodigo()))) {
			ConferirDadosHandler.registar(parcelamento.getDespesa(),
					MensagemFase1Reader.getString("spce.fase1.uc12.M34"),
					prestador,
					Erro.ERRO_DESPESAS);
		}
	}

}
