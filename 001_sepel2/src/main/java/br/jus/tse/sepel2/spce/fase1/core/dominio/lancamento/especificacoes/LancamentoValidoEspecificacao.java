/*
 * Validates a revenue or expense entry (Lancamento) for a Prestador and collects every problem
 * found in a ResultadoValidacao. validar checks the entry and prestador, then the ID, DRD, type
 * and value, then the date against election limits and the bank account opening date, and only if
 * all of that passed, whether the Receita/Despesa subtype matches its type and DRD type. A single
 * shared instance holds the configuration: each getInstance call overwrites its fields, and
 * validar itself replaces nome and nomeValorUsuario. So getInstance must be called before each
 * validar, and setValidaApenasDataLimiteEleicao after getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public final class LancamentoValidoEspecificacao extends AbstractEspecificacao<Lancamento> {
	
	private static final Logger logger = Logger.getLogger(LancamentoValidoEspecificacao.class);
	/**
	 * Smallest accepted idEntregaPrestacao, so 0 or any negative ID is rejected.
	 */
	private static final long ID_MINIMO = 1L;
	/**
	 * Upper bound for entries that are not resource movements: 12 integer digits and 2 decimals.
	 */
	private final static BigDecimal VALOR_MAXIMO = new BigDecimal("999999999999.99");
	private static final long serialVersionUID = -40494145122084318L;
	/**
	 * The one shared instance, created on the first getInstance call and reused by all later
	 * calls.
	 */
	private static LancamentoValidoEspecificacao lancamentoValidoEspecificacao;
	/**
	 * Label used in messages. validar replaces it with the DRD description once a DRD is present.
	 */
	private String nome;
	private Prestador prestador;
	private String nomeDataUsuario;
	private String nomeValorUsuario;
	/**
	 * When true, validarDataContaBancaria skips the account-opening checks. Every getInstance call
	 * resets it to false.
	 */
	private boolean validaApenasDataLimiteEleicao;
	/**
	 * Used to look up the prestador's election accounts when the entry carries no account of its
	 * own.
	 */
	private ServicoContaBancaria servicoContaBancaria;

	private LancamentoValidoEspecificacao() {}

	/**
	 * Método factory. Reaproveita a instância única e redefine seus
	 * atributos a cada chamada.
	 */
	public static LancamentoValidoEspecificacao getInstance(Prestador prestador, String nome, String nomeDataUsuario, String nomeValorUsuario,
	        ServicoContaBancaria servicoContaBancaria) {
		if (lancamentoValidoEspecificacao == null) {
			lancamentoValidoEspecificacao = new LancamentoValidoEspecificacao();
		}
		// A null name falls back to "Lançamento", so later messages and toLowerCase calls always
		// have a label.
		lancamentoValidoEspecificacao.nome = nome == null ? "Lançamento" : nome;
		lancamentoValidoEspecificacao.nomeDataUsuario = nomeDataUsuario;
		lancamentoValidoEspecificacao.nomeValorUsuario = nomeValorUsuario;
		lancamentoValidoEspecificacao.prestador = prestador;
		lancamentoValidoEspecificacao.servicoContaBancaria = servicoContaBancaria;
		// Clears any flag left by the previous user of the shared instance.
		lancamentoValidoEspecificacao.validaApenasDataLimiteEleicao = false;
		return lancamentoValidoEspecificacao;
	}

	/**
	 * Usa "Data" e "Valor" como nomes dos campos exibidos ao usuário.
	 */
	public static LancamentoValidoEspecificacao getInstance(Prestador prestador, String nome, ServicoContaBancaria servicoContaBancaria) {
		return getInstance(prestador, nome, "Data", "Valor", servicoContaBancaria);
	}

	@Override
	public ResultadoValidacao validar(Lancamento lancamento) {
		// resultadoValidacao is the inherited field, so each call starts with an empty result and
		// the helpers below add to it.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// When the entry or prestador is null, the result holds only that message and no other
		// check runs.
		if (validarObjetoObrigatorio(lancamento, nome) && validarObjetoObrigatorio(prestador, "Prestador")) {
			Long idEntregaPrestacao = lancamento.getIdEntregaPrestacao();
			// The range check runs only when the ID is present. For example, an ID of 0 adds "deve
			// ser maior que zero".
			if (validarCampoObrigatorio(idEntregaPrestacao, "idEntregaPrestacao", "ID do Entrega Prestação") && idEntregaPrestacao < ID_MINIMO) {
				adicionarMensagemCampo("idEntregaPrestacao", "A ID do Entrega Prestação deve ser maior que zero.");
			}
			DRD drd = lancamento.getDrd();
			logger.debug("Tipo lançamento : " + drd);
			if (validarCampoComboBeanObrigatorio(drd, "drd", "Tipo da " + nome)) {
				logger.debug("lancamento : " + lancamento);
				// From here on, messages name the DRD description. For the collective-financing
				// administration fee DRD, the value label also becomes "valor da " plus that
				// description.
				this.nome = drd.getDescricao();
				if (drd.isDRDDespesaTaxaAdministracaoFinanciamentoColetivo()) {
					this.nomeValorUsuario = "valor da " + this.nome;
				}
			}

			lancamento.getTipoLancamento();
			validarCampoObrigatorio(lancamento.getTipoLancamento(), "tipoLancamento", "Tipo de " + this.nome.toLowerCase());
			lancamento.getValor();
			// Resource movements only require a non-zero value. Any value other than zero passes
			// this branch, and VALOR_MAXIMO is not applied.
			if ((drd != null) && (drd.isDRDMovimentacaoRecursos())) {
				boolean isValorValido = validarCampoObrigatorio(lancamento.getValor(), "valor", "Valor despesa");
				if (isValorValido && (BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0)) {
					// Inside this if the condition is already true, so the message is always added
					// here.
					this.adicionarMensagemCampo(BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0, "valor", this.nomeValorUsuario
					        + " não deve ser igual a zero!");
				}
			} else {
				// Other entries need a value above zero. compareTo returning -1 means the value
				// exceeds VALOR_MAXIMO: 1000000000000.00 is rejected, 999999999999.99 passes.
				validarValorMaiorQueZero(lancamento.getValor(), "valor", this.nomeValorUsuario, Boolean.TRUE);
				if (lancamento.getValor() != null) {
					BigDecimal bigDecimal = VALOR_MAXIMO;
					resultadoValidacao.adicionarMensagemErro(bigDecimal.compareTo(lancamento.getValor()) == -1, "Valor ["
					        + MoedaUtils.converterMoedaBR(lancamento.getValor()) + "] maior que o máximo permitido: "
					        + MoedaUtils.converterMoedaBR(bigDecimal));
				}
			}
			// The value check against CPF/CNPJ is delegated, and its messages are merged into this
			// result.
			resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(lancamento, "valor")
			        .validar(lancamento.getValor()));
			// Date rules run only when a date is present and the DRD is known.
			if (validarCampoObrigatorio(lancamento.getData(), "data", TipoCampoEnum.DATA, this.nomeDataUsuario)) {
				if (drd != null) {
					// Opens the initial date limit only for a party-directorate prestador
					// receiving resources from individuals, parties or companies, or donations
					// over the internet.
					boolean abrirDataInicial  = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(
							prestador) && (drd.isDRDRecursoPessoaFisica() || 
							drd.isDRDRecursoPartidoPolitico() || 
							drd.isDRDRecursoPessoaJuridica() ||
							drd.isDRDDoacoesPelaInternet());
					resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance("data",
							this.nomeDataUsuario,abrirDataInicial)
					        .validar(lancamento.getData()));

					// Financial investment yields skip both the account-opening check and the
					// first/second round limit.
					if (!drd.isDRDRendimentosAplicacaoFinanceira()) {
						validarDataAberturaContaBancariaPrimeiroSegundoTurno(resultadoValidacao, lancamento, lancamento.getData(), "data",
						        this.nomeDataUsuario);
					}
				}
			}
			// Subtype consistency is checked only when nothing else has failed so far.
			if (resultadoValidacao.isValido()) {
				validarReceitaDespesa(lancamento);
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Receita entries must not have type DESPESA and need DRD type RECEITA. Despesa entries need
	 * both type and DRD type DESPESA. Other subclasses are not checked here.
	 */
	private void validarReceitaDespesa(Lancamento lancamento) {
		if (lancamento instanceof Receita) {
			adicionarMensagemErro(TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()), "Lançamento não é do tipo RECEITA ou RONI!");
			adicionarMensagemErro(!TipoDRDEnum.RECEITA.equals(lancamento.getDrd().getTipo()), "Uma receita só pode possuir DRD do tipo RECEITA!");
		} else if (lancamento instanceof Despesa) {
			adicionarMensagemErro(!TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()), "Lançamento não é do tipo DESPESA!");
			adicionarMensagemErro(!TipoDRDEnum.DESPESA.equals(lancamento.getDrd().getTipo()), "Uma despesa só pode possuir DRD do tipo DESPESA!");
		}
	}

	/**
	 * Picks the account whose opening date bounds the entry date. A Receita uses its destination
	 * account; a MovimentacaoRecurso uses its origin account, with "Conta de origem - " and "Conta
	 * de destino - " prefixes. Without a destination account, the first election account from the
	 * service is used. The first/second round date limit is then always merged, even for a null
	 * entry.
	 */
	public void validarDataAberturaContaBancariaPrimeiroSegundoTurno(ResultadoValidacao resultadoValidacao, Lancamento lancamento, Date data,
	        String nomeCampo, String nomeCampoUsuario) {
		if (lancamento != null) {
			ContaBancaria contaBancaria = null;
			ContaBancaria contaBancariaOrigem = null;
			String nomeCampoUsuarioConta = "";
			String strContaOrigme = "";
			String strContaDestino = "";
			boolean isReceita = lancamento instanceof Receita;
			TipoFonteOrigemEnum tipoFonteOrigem = null;
			if (isReceita) {
				Receita receita = (Receita) lancamento;
				nomeCampoUsuarioConta = "conta bancária de destino";
				tipoFonteOrigem = receita.getTipoFonteOrigem();
				contaBancaria = receita.getContaBancariaDestino();
			} else if (lancamento instanceof MovimentacaoRecurso) {
				strContaOrigme = "Conta de origem - ";
				strContaDestino = "Conta de destino - ";
				contaBancariaOrigem = ((MovimentacaoRecurso) lancamento).getContaBancariaOrigem();
			}
            // The fallback lookup is skipped for committee pre-installation and web page DRDs.
            // tipoFonteOrigem stays null for anything that is not a Receita.
            if (contaBancaria == null && lancamento.getDrd() != null) {
                if (!lancamento.getDrd().isDRDPreInstalacaoFisicaComiteCampanha()
                        && !lancamento.getDrd().isDRDCriacaoInclusaoPaginasInternet()) {
                	try {
						List<ContaBancaria> lista = servicoContaBancaria
								.recuperarContasEleitorais(prestador, tipoFonteOrigem);
						if (lista != null && !lista.isEmpty()) {
							// Only the first returned account is used. An empty or null list
							// leaves contaBancaria null, so the destination check does nothing.
							contaBancaria = lista.get(0);
						}
					} catch (RepositorioException e) {
						// A repository failure aborts validation with
						// ImpossibilidadeDeConsultaException instead of producing a validation
						// message.
						throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.", e);
					}
                }
            }
            if (contaBancariaOrigem != null) {
                validarDataContaBancaria(strContaOrigme, contaBancariaOrigem, nomeCampoUsuarioConta, data, lancamento, nomeCampo,
                        isReceita, nomeCampoUsuario, resultadoValidacao);
            }

            // For resource movements only the origin account is checked. For other DRDs the
            // destination or fallback account is checked, with an empty prefix unless the entry is
            // a MovimentacaoRecurso.
            if (!lancamento.getDrd().isDRDMovimentacaoRecursos()) {
                validarDataContaBancaria(strContaDestino, contaBancaria, nomeCampoUsuarioConta, data, lancamento, nomeCampo, isReceita,
                        nomeCampoUsuario, resultadoValidacao);
            }
		}
		resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(lancamento, prestador, nomeCampo,
		        nomeCampoUsuario, Boolean.TRUE).validar(data));
	}

	/**
	 * Does nothing when the account is null or only the election date limit is wanted. A missing
	 * opening date is an error. An entry date before the opening date is either registered as a
	 * conferred-data error or returned as a confirmation request.
	 */
	private void validarDataContaBancaria(String prefixo, ContaBancaria contaBancaria, String nomeCampoUsuarioConta, Date data,
	        Lancamento lancamento, String nomeCampo, boolean isReceita, String nomeCampoUsuario, ResultadoValidacao resultado) {
	    if (contaBancaria != null && !validaApenasDataLimiteEleicao) {
			Date dataAbertura = contaBancaria.getDataAbertura();
			// An empty label (anything but a Receita) becomes "[account] é obrigatória!", so the
			// error reads "A data de abertura da conta bancária [account] é obrigatória!".
			if (StringUtils.isEmpty(nomeCampoUsuarioConta)) {
			    StringBuilder builder = new StringBuilder();
			    builder.append("[");
			    builder.append(contaBancaria.toStringConferirDados());
			    builder.append("] é obrigatória!");
			    nomeCampoUsuarioConta = builder.toString();
			}
			boolean isExisteDataAbertura = (dataAbertura != null);
			if (!isExisteDataAbertura) {
			    // A party-directorate prestador gets instructions to edit the account on the
			    // campaign accounts screen instead.
			    if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
	                StringBuilder builder = new StringBuilder();
	                builder.append(prefixo);
	                builder.append("Para realizar este lançamento, você deve editar a conta \n");
	                builder.append("\"");
	                builder.append(contaBancaria.toStringConferirDados());
	                builder.append("\"");
	                builder.append(" \n");
	                builder.append("na tela \"Contas Bancária de Campanha\" e informar a Data de Abertura.");
			        this.adicionarMensagemErro(builder.toString());
			    } else {
			        this.adicionarMensagemErro(prefixo + "A data de abertura da conta bancária " + nomeCampoUsuarioConta);    
			    }
			} else if (isExisteDataAbertura && data.before(dataAbertura)) {
				String mensagem = "";
				// If the user already confirmed this date, the problem is registered through
				// ConferirDadosHandler instead of being asked again.
				if (lancamento.isCampoConfirmado(nomeCampo)) {
					Erro erro = null;
					// Receita maps to ERRO_DOACOES, or ERRO_RENDIMENTO_APLICACAO for yields. A
					// Despesa maps to donation-to-third-parties, movement or general expense
					// errors. With no DRD on a non-receita entry, erro stays null and nothing is
					// registered.
					if (isReceita) {
						erro = Erro.ERRO_DOACOES;
						mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M3");
						if ((lancamento.getDrd() != null) && (lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira())) {
							erro = Erro.ERRO_RENDIMENTO_APLICACAO;
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M40");
						}
					} else if (lancamento.getDrd() != null) {
						if (lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
							erro = Erro.ERRO_DESPESAS_DOACAO;
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M28");
						} else if (lancamento.getDrd().isDRDMovimentacaoRecursos()) {
							// Movimentação de Recursos
							erro = Erro.ERRO_DESPESAS_MOVIMENTACAO;
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M13.1");
						} else {
							erro = Erro.ERRO_DESPESAS;
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M13");
						}
					}
					if (erro != null) {
						// Revenue from selling goods or holding events is registered against its
						// event with ERRO_COMERCIALIZACAO.
						if ((lancamento instanceof Receita) && (lancamento.getDrd() != null)
						        && (lancamento.getDrd().isDRDComercializacaoBensRealizacaoEventos())) {
							ConferirDadosHandler.registar(lancamento.getEvento(), prefixo + mensagem, prestador, Erro.ERRO_COMERCIALIZACAO);
						} else {
							ConferirDadosHandler.registar(lancamento, prefixo + mensagem, prestador, erro);
						}
					}
				} else {
					// An unconfirmed date gets a confirmation message. The message text is chosen
					// by entry kind, and each later assignment replaces the earlier one.
					mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M5");
					if ((lancamento.getDrd() != null) && (lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira())) {
						// For yields, the donation wording at the start of the message is replaced
						// with the user-facing date field name.
						mensagem = mensagem.replace("Doação recebida em data", "A " + nomeCampoUsuario + " é");
					}
					if (lancamento instanceof Despesa) {
						if ((lancamento.getDrd() != null) && (lancamento.getDrd().isDRDDespesaDoacaoTerceiros())) {
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M31");
						} else if (lancamento.getDrd().isDRDMovimentacaoRecursos()) {
							// Movimentação de Recursos
							String nomeMensagem = lancamento.getDrd().isDRDTransferenciaEntreContas() ? "spce.fase1.uc09.M6.2"
							        : "spce.fase1.uc09.M6.1";
							mensagem = MensagemFase1Reader.getString(nomeMensagem, new String[] { DateUtils.formatarDataBr(data),
							        DateUtils.formatarDataBr(dataAbertura) });
						} else {
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M6");
						}
					}
					// Goes into the result passed in, attached to the date field as a confirmation
					// request, and carries the account prefix.
					resultado.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, prefixo + mensagem);
				}
			}
		}
	}

	public boolean isValidaApenasDataLimiteEleicao() {
		return validaApenasDataLimiteEleicao;
	}

	/**
	 * Must be called after getInstance, which resets this flag to false.
	 */
	public void setValidaApenasDataLimiteEleicao(boolean validaApenasDataLimiteEleicao) {
		this.validaApenasDataLimiteEleicao = validaApenasDataLimiteEleicao;
	}

}
