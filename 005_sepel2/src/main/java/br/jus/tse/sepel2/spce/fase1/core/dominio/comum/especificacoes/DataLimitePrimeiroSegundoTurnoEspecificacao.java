/*
 * Validates an entry date against the first-round and second-round election periods for the
 * current account-rendering prestador. getInstance configures one shared instance with the entity,
 * prestador and field names. validar can run the bank-account opening date check first, and it
 * goes on only if that check passed. The first-round and second-round checks use complementary
 * conditions, so at most one of them can act on a call. If the field is not yet confirmed, a
 * problem is added as a confirmation message; if it is confirmed, it is registered through
 * ConferirDadosHandler, using the erroAtual set by the message builders just before.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.Date;

/**
 * Especificação para verificar data do lançamento em relação ao primeiro e segundo turno.
 * 
 */
public final class DataLimitePrimeiroSegundoTurnoEspecificacao extends AbstractEspecificacao<Date> {

	private static final long serialVersionUID = 5293898091638089026L;
	/**
	 * Single shared instance, created on first use. Each later getInstance call overwrites its
	 * fields, so references handed out earlier also see the newest entity, prestador and field
	 * names.
	 */
	private static DataLimitePrimeiroSegundoTurnoEspecificacao dataLimitePrimeiroTurnoEspecificacao;
	private DataLimiteAberturaContaBancariaEspecificacao dataLimiteAberturaContaBancariaEspecificacao;
	private Prestador prestador;
	/**
	 * Key used both to ask the entity whether the field is confirmed and to attach messages to the
	 * validation result.
	 */
	private String nomeCampo;
	private EntidadeConfirmativa entidadeConfirmativa;
	/**
	 * Error category set by the message builders and read right afterwards by
	 * ConferirDadosHandler.registar. When a builder returns without setting it, it keeps its value
	 * from an earlier call.
	 */
	private Erro erroAtual;
	/**
	 * When false, validar starts from an empty result instead of running the bank-account opening
	 * date check.
	 */
	private boolean validarDataContaBancaria;
	/**
	 * Human-readable field label put into some messages, either appended in brackets or replacing
	 * the first occurrence of "data".
	 */
	private String nomeCampoUsuario;

	/**
	 * Construtor do DataLimitePrimeiroSegundoTurnoEspecificacao.
	 */
	private DataLimitePrimeiroSegundoTurnoEspecificacao() {
		super();
	}

	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @param prestador prestador
	 * @param nomeCampo nomeCampo
	 * @param nomeCampoUsuario nomeCampoUsuario
	 * @return instancia de DataLimitePrimeiroSegundoTurnoEspecificacao
	 */
	public static DataLimitePrimeiroSegundoTurnoEspecificacao getInstance(
			EntidadeConfirmativa entidadeConfirmativa, Prestador prestador,
			String nomeCampo, String nomeCampoUsuario) {
		// Delegates with the bank-account date check turned on.
		return getInstance(entidadeConfirmativa, prestador, nomeCampo, nomeCampoUsuario, Boolean.TRUE);
	}
	
	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @param prestador prestador
	 * @param nomeCampo nomeCampo
	 * @param nomeCampoUsuario nomeCampoUsuario
	 * @param validarDataContaBancaria flag para indicar se valida ou não data de abertura da conta bancária
	 * @return instancia de DataLimitePrimeiroSegundoTurnoEspecificacao
	 */
	public static DataLimitePrimeiroSegundoTurnoEspecificacao getInstance(
			EntidadeConfirmativa entidadeConfirmativa, Prestador prestador,
			String nomeCampo, String nomeCampoUsuario, boolean validarDataContaBancaria) {
		// After the first call, the same object is reconfigured rather than replaced.
		if (dataLimitePrimeiroTurnoEspecificacao == null) {
			dataLimitePrimeiroTurnoEspecificacao = new DataLimitePrimeiroSegundoTurnoEspecificacao();
		}
		dataLimitePrimeiroTurnoEspecificacao.prestador = prestador;
		dataLimitePrimeiroTurnoEspecificacao.validarDataContaBancaria = validarDataContaBancaria;
		dataLimitePrimeiroTurnoEspecificacao.nomeCampo = nomeCampo;
		dataLimitePrimeiroTurnoEspecificacao.nomeCampoUsuario = nomeCampoUsuario;
		dataLimitePrimeiroTurnoEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
		// The nested specification is refreshed with the same arguments, so its check matches the
		// entity and prestador set here.
		dataLimitePrimeiroTurnoEspecificacao.dataLimiteAberturaContaBancariaEspecificacao = DataLimiteAberturaContaBancariaEspecificacao.getInstance(entidadeConfirmativa, prestador, nomeCampo, nomeCampoUsuario);
		return dataLimitePrimeiroTurnoEspecificacao;
	}

	/**
	 * Verifica se o cargoOrgao do Prestador de contas concorre ao segundo turno
	 * 
	 * @param cargoOrgao Cargo/Órgão
	 * @return <code>true</code> se o cargoOrgao concorre ao segundo turno
	 */
	private boolean hasConcorreSegundoTurno(AbstractCargoOrgao cargoOrgao) {
		// Both the cargo/órgão and its concorre-segundo-turno value must pass the inherited
		// required-object check. If the first check returns false, the second is never evaluated.
		return validarObjetoObrigatorio(cargoOrgao, "Cargo/órgão do prestador de contas") 
				&& validarObjetoObrigatorio(cargoOrgao.getConcorreSegundoTurno(), "concorre ao segundo turno do cargo/órgão do prestador de contas");
	}
	
	@Override
	public ResultadoValidacao validar(Date data) {
		if(validarDataContaBancaria) {
			// The object returned by the nested check becomes this result, so messages added below
			// are appended to it.
			this.resultadoValidacao = dataLimiteAberturaContaBancariaEspecificacao.validar(data);
		} else {
			this.resultadoValidacao = new ResultadoValidacaoImpl();
		}
		
		// The round checks run only if the earlier check passed and the prestador is the current
		// account holder; otherwise the result is returned unchanged.
		boolean isPrestador = this.resultadoValidacao.isValido()
				&& this.prestador.isPrestadorContaAtual();

		if (isPrestador) {
			EntregaPrestacao entregaPrestacao = this.prestador.getEntregaPrestacao();
			boolean isCandidato = this.prestador instanceof PessoaCandidato;
			// Any prestador that is not a PessoaCandidato is cast to PessoaDiretorioPartidario, so
			// any other Prestador type throws ClassCastException here. The ComboBean is then cast
			// to AbstractCargoOrgao.
			ComboBean bean =  isCandidato ? ((PessoaCandidato) this.prestador).getCargo() : ((PessoaDiretorioPartidario) this.prestador).getOrgao();
			
			if(validarObjetoObrigatorio(entregaPrestacao, "Entrega prestação") && hasConcorreSegundoTurno((AbstractCargoOrgao) bean)) {
				// Call order does not change the outcome: the first-round check acts only when the
				// prestador does not go to the second round, and the second-round check only when
				// it does.
				verificarPrimeiroTurno(data, entregaPrestacao, (AbstractCargoOrgao) bean);
				verificarSegundoTurno(data, entregaPrestacao, (AbstractCargoOrgao) bean);
			}
		}
		
		return this.resultadoValidacao;
	}

	/**
	 * Verifica se a data é maior que o período do segundo turno
	 * 
	 * @param data - A data de ser validada
	 * @param entregaPrestacao - A entrega de prestação do Prestador de contas
	 * @param cargoOrgao - O cargo/órgão do Prestador de contas
	 */
	private void verificarSegundoTurno(Date data,
			EntregaPrestacao entregaPrestacao, AbstractCargoOrgao cargoOrgao) {
		// Requires both that the entrega competes and that the cargo/órgão value equals
		// ConcorreSegundoTurno.SIM; this is the exact negation of the first-round condition.
		boolean vaiProSegundoTurno = entregaPrestacao.isConcorreSegundoTurno() 
				&& ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
		
		DataPeriodo periodoSegundoTurno = ConfiguradorEleicao.getPeriodoSegundoTurno();
		// The message branch runs only when the configured second-round period's compareTo(data)
		// is positive.
		boolean maiorQueOLimite = periodoSegundoTurno.compareTo(data) > 0;
		if (vaiProSegundoTurno && maiorQueOLimite){ 
			// For a confirmed field, the problem is registered as a data-review error instead of
			// being added to the result.
			if(this.entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
				// Must run before registar, because it sets erroAtual, which registar receives.
				String mensagem = tratarMensagemSegundoTurnoConferirDados(this.entidadeConfirmativa);
				if(StringUtils.isNotEmpty(mensagem)) {
					// For a Parcelamento, the error is registered against its Despesa and then
					// again against the Parcelamento itself below.
					if(this.entidadeConfirmativa instanceof Parcelamento) {
						ConferirDadosHandler.registar(((Parcelamento)this.entidadeConfirmativa).getDespesa(), mensagem, this.prestador, this.erroAtual);
					}
					ConferirDadosHandler.registar(this.entidadeConfirmativa, mensagem, this.prestador, this.erroAtual);
				}
			} else {
				// Membro yields null, so nothing is added; an entity type not handled there throws
				// Sepel2RuntimeException.
				String mensagem = tratarMensagemSegundoTurno(this.entidadeConfirmativa);
				if(StringUtils.isNotEmpty(mensagem)) {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
				}
			}
		}
	}

	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @return Mensagem para a entidade confirmativa
	 */
	private String tratarMensagemPrimeiroTurnoConferirDados(EntidadeConfirmativa entidadeConfirmativa) {
		
		// Membro only sets the error category; the null message makes the caller skip
		// registration.
		if(entidadeConfirmativa instanceof Membro) {
			this.erroAtual = Erro.ERRO_MEMBROS;
			return null;
		}
		
		if(entidadeConfirmativa instanceof ContaBancaria) {
			this.erroAtual = Erro.ERRO_CONTAS_BANCARIAS;
			return MensagemFase1Reader.getString("spce.fase1.uc12.M1");
		}
		
		if(entidadeConfirmativa instanceof Receita) {
			this.erroAtual = Erro.ERRO_DOACOES;
			return MensagemFase1Reader.getString("spce.fase1.uc12.M4");
		}
		
		// Despesa defaults to M15 with ERRO_DESPESAS and switches to M37 with ERRO_DESPESAS_DOACAO
		// when its DRD is a third-party donation expense. A null DRD keeps the default.
		if(entidadeConfirmativa instanceof Despesa) {
			DRD drd = ((Despesa)entidadeConfirmativa).getDrd();
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M15");
			this.erroAtual = Erro.ERRO_DESPESAS; 
			if(drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
				this.erroAtual = Erro.ERRO_DESPESAS_DOACAO;
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M37");
			}
			return mensagem;
		}
		
		if(entidadeConfirmativa instanceof Evento) {
			this.erroAtual = Erro.ERRO_COMERCIALIZACAO;
			// The label is appended in brackets. For example, the label Data do evento gives the
			// M26 text followed by " [Data do evento]".
			return MensagemFase1Reader.getString("spce.fase1.uc12.M26") + " [" + this.nomeCampoUsuario + "]";
		}
		
		// Remaining types go to the Parcelamento handler, which returns null for anything that is
		// not a Parcelamento.
		return tratarMensagemPorDRDParaParcelamento(entidadeConfirmativa);
	}
	
	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @return Mensagem para a entidade confirmativa
	 */
	private String tratarMensagemSegundoTurnoConferirDados(EntidadeConfirmativa entidadeConfirmativa) {
		
		if(entidadeConfirmativa instanceof Membro) {
			this.erroAtual = Erro.ERRO_MEMBROS;
			return null;
		}
		
		if(entidadeConfirmativa instanceof ContaBancaria) {
			this.erroAtual = Erro.ERRO_CONTAS_BANCARIAS;
			return MensagemFase1Reader.getString("spce.fase1.uc12.M2");
		}
		
		if(entidadeConfirmativa instanceof Receita) {
			this.erroAtual = Erro.ERRO_DOACOES;
			return MensagemFase1Reader.getString("spce.fase1.uc12.M5");
		}
		
		// Same selection as the first-round version, but with M16 as the default text.
		if(entidadeConfirmativa instanceof Despesa) {
			this.erroAtual = Erro.ERRO_DESPESAS;
			DRD drd = ((Despesa)entidadeConfirmativa).getDrd();
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M16");
			if(drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
				this.erroAtual = Erro.ERRO_DESPESAS_DOACAO;
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M37");
			}
			return mensagem;
		}
		
		if(entidadeConfirmativa instanceof Evento) {
			this.erroAtual = Erro.ERRO_COMERCIALIZACAO;
			return MensagemFase1Reader.getString("spce.fase1.uc12.M26") + " [" + this.nomeCampoUsuario + "]";
		}
		
		return tratarMensagemPorDRDParaParcelamento(entidadeConfirmativa);
	}
	
	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @return Mensagem para a entidade confirmativa
	 */
	private String tratarMensagemPrimeiroTurno(EntidadeConfirmativa entidadeConfirmativa) {
		if(entidadeConfirmativa instanceof ContaBancaria) {
			return MensagemFase1Reader.getString("spce.fase1.uc03.M1");
		}

		if(entidadeConfirmativa instanceof Membro) {
			return null;
		}
		
		if(entidadeConfirmativa instanceof Receita) {
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M8");
			// For financial-investment yield receipts, the first "data" in the text is replaced by
			// the field label. replaceFirst reads the label as regex replacement text, so a '$' or
			// '\' in it is interpreted specially.
			if(((Receita) entidadeConfirmativa).getDrd() != null && ((Receita) entidadeConfirmativa).getDrd().isDRDRendimentosAplicacaoFinanceira()) {
				mensagem = mensagem.replaceFirst("data", this.nomeCampoUsuario);
			}
			return mensagem;
		}
		
		if(entidadeConfirmativa instanceof Despesa) {
			DRD drd = ((Despesa)entidadeConfirmativa).getDrd();
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M8");
			if(drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M8");
			}
			return mensagem;
		}
		
		// Parcelamento gets the same M13 text in both rounds.
		if(entidadeConfirmativa instanceof Parcelamento) {
			return MensagemFase1Reader.getString("spce.fase1.uc09.M13");
		}
		
		if(entidadeConfirmativa instanceof Evento) {
			this.erroAtual = Erro.ERRO_COMERCIALIZACAO;
			return MensagemFase1Reader.getString("spce.fase1.uc10.M8").replaceFirst("data", this.nomeCampoUsuario);
		}
		
		// Reached for any entity type not matched above.
		throw new Sepel2RuntimeException("Erro ao tratar a mensagem do primeiro turno: Entidade não localizada!");
	}
	
	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @return Mensagem para a entidade confirmativa
	 */
	private String tratarMensagemSegundoTurno(EntidadeConfirmativa entidadeConfirmativa) {
		if(entidadeConfirmativa instanceof ContaBancaria) {
			return MensagemFase1Reader.getString("spce.fase1.uc03.M2");
		}
		
		if(entidadeConfirmativa instanceof Receita) {
			return MensagemFase1Reader.getString("spce.fase1.uc05.M9");
		}
		
		if(entidadeConfirmativa instanceof Membro) {
			return null;
		}

		if(entidadeConfirmativa instanceof Despesa) {
			DRD drd = ((Despesa)entidadeConfirmativa).getDrd();
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M9");
			if(drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M9");
			}
			return mensagem;
		}
		
		if(entidadeConfirmativa instanceof Parcelamento) {
			return MensagemFase1Reader.getString("spce.fase1.uc09.M13");
		}
		
		if(entidadeConfirmativa instanceof Evento) {
			return MensagemFase1Reader.getString("spce.fase1.uc10.M9").replaceFirst("data", this.nomeCampoUsuario);
		}
		
		throw new Sepel2RuntimeException("Erro ao tratar a mensagem do segundo turno: Entidade não localizada!");
	}
	
	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @return Mensagem para a entidade confirmativa
	 */
	private String tratarMensagemPorDRDParaParcelamento(EntidadeConfirmativa entidadeConfirmativa) {
		if(entidadeConfirmativa instanceof Parcelamento) {
			Despesa despesa = ((Parcelamento)entidadeConfirmativa).getDespesa();
			// A third-party donation DRD on the parent Despesa selects M37. A missing Despesa or
			// DRD, or any other DRD, selects M22 with ERRO_DESPESAS.
			if(despesa != null && despesa.getDrd() != null && despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {
				this.erroAtual = Erro.ERRO_DESPESAS_DOACAO;
				return MensagemFase1Reader.getString("spce.fase1.uc12.M37");
			} else {
				this.erroAtual = Erro.ERRO_DESPESAS;
				return MensagemFase1Reader.getString("spce.fase1.uc12.M22");
			}
		}
		
		// Non-Parcelamento types return null without changing erroAtual.
		return null;
	}

	/**
	 * Verifica se a data é maior que o período do primeiro turno
	 * 
	 * @param data - A data de ser validada
	 * @param entregaPrestacao - A entrega de prestação do Prestador de contas
	 * @param cargoOrgao - O cargo/órgão do Prestador de contas
	 */
	private void verificarPrimeiroTurno(Date data, EntregaPrestacao entregaPrestacao,
			AbstractCargoOrgao cargoOrgao) {
		// True when either the entrega or the cargo/órgão rules out a second round. For example,
		// an entrega marked as competing with a cargo value other than SIM still counts as first
		// round only.
		boolean naoVaiProSegundoTurno = !entregaPrestacao.isConcorreSegundoTurno() 
				|| !ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
		
		if (naoVaiProSegundoTurno) {
			DataPeriodo periodoPrimeiroTurno = ConfiguradorEleicao.getPeriodoPrimeiroTurno();
			boolean maiorQueOLimite = periodoPrimeiroTurno.compareTo(data) > 0;
			if (naoVaiProSegundoTurno && maiorQueOLimite) {
				if(this.entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
					String mensagem = tratarMensagemPrimeiroTurnoConferirDados(this.entidadeConfirmativa);
					if(StringUtils.isNotEmpty(mensagem)) {
						// Unlike the second-round check, a Parcelamento is registered only through
						// its Despesa here.
						if(this.entidadeConfirmativa instanceof Parcelamento) {
							ConferirDadosHandler.registar(((Parcelamento)this.entidadeConfirmativa).getDespesa(), mensagem, this.prestador, this.erroAtual);
						} else {
							ConferirDadosHandler.registar(this.entidadeConfirmativa, mensagem, this.prestador, this.erroAtual);
						}
					}
				} else {
					String mensagem = tratarMensagemPrimeiroTurno(this.entidadeConfirmativa);
					if(StringUtils.isNotEmpty(mensagem)) {
						this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
					}
				}
			}
		}
	}

	/**
	 * Rule code identifying this specification.
	 */
	public String getCodigo() {
		return "spce.fase1.uc03.RN01";
	}
}
