/*
 * Applies the business rules for recording a Lancamento: a delivery id of at least 1, a DRD, a
 * launch type, a value, and a date checked against election limits and the opening date of a bank
 * account. Other specifications add their results into the same ResultadoValidacao. The type check
 * between the Receita or Despesa subclass and its DRD runs only when every earlier check passed.
 * One shared instance holds the prestador, the labels and the account service; each getInstance
 * call overwrites them and clears validaApenasDataLimiteEleicao, so that flag must be set after
 * getInstance and before validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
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
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Especificação de validação para um {@link Lancamento}.<br>
 * Responsavel por aplicar as Business Rule de verificação do registro de um
 * Lançamento
 * 
 */
@SuppressWarnings("unused")
public final class LancamentoValidoEspecificacao extends AbstractEspecificacao<Lancamento> {

    private static Logger logger = Logger.getLogger(LancamentoValidoEspecificacao.class);

    private static final long ID_MINIMO = 1L;

    private static final long serialVersionUID = -40494145122084318L;

    /**
     * Created on first use and reused afterwards; its fields always hold the arguments of the
     * latest getInstance call.
     */
    private static LancamentoValidoEspecificacao lancamentoValidoEspecificacao;

    /**
     * User-facing name for messages; validar may replace it with the DRD description, and it keeps
     * that value until the next getInstance.
     */
    private String nome;
    private Prestador prestador;
    private String nomeDataUsuario;
    private String nomeValorUsuario;
    /**
     * When true, the bank-account opening-date comparison is skipped, but the first/second round
     * limit check still runs.
     */
    private boolean validaApenasDataLimiteEleicao;
    private ServicoContaBancaria servicoContaBancaria;

    /**
     * Construtor privado de LancamentoValidoEspecificacao.
     */
    private LancamentoValidoEspecificacao() {

	super();
    }

    /**
     * Método que obtem uma instancia de LancamentoValidoEspecificacao (Singleton).
     * 
     * @param prestador
     *            Prestador.
     * @param nome
     *            Nome usuário do Lançamento.
     * @param nomeDataUsuario
     *            Nome usuário do campo data do Lançamento.
     * @param nomeValorUsuario
     *            Nome usuário do campo valor do Lançamento.
     * @param servicoContaBancaria
     *            Serviço Conta Bancária.
     * 
     * @return LancamentoValidoEspecificacao
     */
    public static LancamentoValidoEspecificacao getInstance(final Prestador prestador, final String nome, final String nomeDataUsuario, final String nomeValorUsuario,
	    final ServicoContaBancaria servicoContaBancaria) {

	if (lancamentoValidoEspecificacao == null) {
	    lancamentoValidoEspecificacao = new LancamentoValidoEspecificacao();
	}
	// A null name falls back to "Lançamento", so nome is non-null when validar calls
	// nome.toLowerCase().
	lancamentoValidoEspecificacao.nome = nome == null ? "Lançamento" : nome;
	lancamentoValidoEspecificacao.nomeDataUsuario = nomeDataUsuario;
	lancamentoValidoEspecificacao.nomeValorUsuario = nomeValorUsuario;
	lancamentoValidoEspecificacao.prestador = prestador;
	lancamentoValidoEspecificacao.servicoContaBancaria = servicoContaBancaria;
	// Cleared on every getInstance call, so a flag set by an earlier caller does not carry over.
	lancamentoValidoEspecificacao.validaApenasDataLimiteEleicao = false;

	return lancamentoValidoEspecificacao;
    }

    /**
     * Método que obtem uma instancia de LancamentoValidoEspecificacao (Singleton).
     * 
     * @param prestador
     *            Prestador.
     * @param nome
     *            Nome usuário do Lançamento.
     * @param servicoContaBancaria
     *            Serviço Conta Bancária.
     * 
     * @return LancamentoValidoEspecificacao
     */
    public static LancamentoValidoEspecificacao getInstance(final Prestador prestador, final String nome, final ServicoContaBancaria servicoContaBancaria) {

	// Uses "Data" and "Valor" as the labels for the date and value fields.
	return getInstance(prestador, nome, "Data", "Valor", servicoContaBancaria);
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Especificacao#validar
     *      (java.lang.Object).
     */
    @Override
    public ResultadoValidacao validar(final Lancamento lancamento) {

	// A new result on each call keeps messages from an earlier validation out of this one.
	resultadoValidacao = new ResultadoValidacaoImpl();

	if (validarObjetoObrigatorio(lancamento, nome)) {

	    Long idEntregaPrestacao = lancamento.getIdEntregaPrestacao();

	    // The comparison runs only when the id is reported present; for example an id of 0 gets
	    // the "maior que zero" message.
	    if (validarCampoObrigatorio(idEntregaPrestacao, "idEntregaPrestacao", "ID do Entrega Prestação") && idEntregaPrestacao < ID_MINIMO) {
		adicionarMensagemCampo("idEntregaPrestacao", "A ID do Entrega Prestação deve ser maior que zero.");
	    }

	    DRD drd = lancamento.getDrd();

	    logger.debug("Tipo lançamento : " + drd);

	    if (validarCampoComboBeanObrigatorio(drd, "drd", "Tipo da " + nome)) {

		logger.debug("lancamento : " + lancamento);
		// After this, later labels use the DRD description; for example "Tipo de " plus that
		// description in lower case.
		nome = drd.getDescricao();
	    }

	    logger.debug("lancamento.getTipoLancamento : " + lancamento.getTipoLancamento());
	    validarCampoObrigatorio(lancamento.getTipoLancamento(), "tipoLancamento", "Tipo de " + nome.toLowerCase());

	    logger.debug("lancamento.getValor : " + lancamento.getValor());

	    boolean isValorValido = false;

	    // Movimentação-de-recursos DRDs only need a present value that is not zero, so a negative
	    // value such as -10 passes here; every other case, including a null DRD, goes through
	    // validarValorMaiorQueZero.
	    if (drd != null && drd.isDRDMovimentacaoRecursos()) {
		isValorValido = validarCampoObrigatorio(lancamento.getValor(), "valor", "Valor despesa");

		// compareTo is used rather than equals so that 0.00 and 0 both count as zero, since
		// BigDecimal.equals also compares scale.
		if (isValorValido && BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0) {
		    adicionarMensagemCampo(BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0, "valor", nomeValorUsuario + " não deve ser igual a zero!");
		}
	    } else {
		validarValorMaiorQueZero(lancamento.getValor(), "valor", nomeValorUsuario, Boolean.TRUE);
	    }

	    resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(lancamento, "valor").validar(lancamento.getValor()));

	    // The date checks run only when a date is present, which also guarantees data is non-null
	    // for the before() comparison further down.
	    if (validarCampoObrigatorio(lancamento.getData(), "data", TipoCampoEnum.DATA, nomeDataUsuario)) {
		// The election date limit receives whether the prestador is a party directorate, as
		// reported by EntregaPrestacaoHelper.
		resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance("data", nomeDataUsuario, EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador))
			.validar(lancamento.getData()));
		// The account-opening and round-limit checks are skipped for rendimentos de aplicação
		// financeira DRDs and when there is no DRD.
		if (drd != null && !drd.isDRDRendimentosAplicacaoFinanceira()) {
		    validarDataAberturaContaBancariaPrimeiroSegundoTurno(resultadoValidacao, lancamento, lancamento.getData(), "data", nomeDataUsuario);
		}
	    }

	    // isValido reflects the results merged in above, so any earlier failure skips the
	    // type-consistency check.
	    if (resultadoValidacao.isValido()) {
		validarReceitaDespesa(lancamento);
	    }
	}

	return resultadoValidacao;
    }

    /**
     * Método validar a receita/despesa
     * 
     * @param lancamento
     */
    private void validarReceitaDespesa(final Lancamento lancamento) {

	// A Receita is rejected only when its type is DESPESA, so RECEITA and RONI types both pass,
	// and its DRD must be of type RECEITA. A Despesa needs both its type and its DRD to be
	// DESPESA. Other subclasses get no check.
	if (lancamento instanceof Receita) {
	    adicionarMensagemErro(TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()), "Lançamento não é do tipo RECEITA ou RONI!");

	    adicionarMensagemErro(!TipoDRDEnum.RECEITA.equals(lancamento.getDrd().getTipo()), "Uma receita só pode possuir DRD do tipo RECEITA!");
	} else if (lancamento instanceof Despesa) {
	    adicionarMensagemErro(!TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()), "Lançamento não é do tipo DESPESA!");

	    adicionarMensagemErro(!TipoDRDEnum.DESPESA.equals(lancamento.getDrd().getTipo()), "Uma despesa só pode possuir DRD do tipo DESPESA!");
	}
    }

    /**
     * Verifica se a data do lançamento é anterior à data de abertura da conta
     * bancária e aplica a validação de data limite do primeiro/segundo turno.
     */
    public void validarDataAberturaContaBancariaPrimeiroSegundoTurno(ResultadoValidacao resultadoValidacao, Lancamento lancamento, Date data, String nomeCampo, String nomeCampoUsuario) {

	// instanceof is false for null, so a null lancamento skips the whole method, including the
	// round-limit check.
	if (lancamento instanceof Lancamento) {

	    ContaBancaria contaBancaria = null;
	    String nomeCampoConta = "";
	    String nomeCampoUsuarioConta = "";

	    boolean isReceita = lancamento instanceof Receita;

	    // Only a receita supplies a destination account; for a despesa the field names stay empty,
	    // so the opening-date field path becomes ".dataAbertura".
	    if (isReceita) {

		Receita receita = (Receita) lancamento;

		nomeCampoConta = "contaBancariaDestino";
		nomeCampoUsuarioConta = "conta bancária de destino";

		contaBancaria = receita.getContaBancariaDestino();
	    }

	    // Without a destination account, the first electoral account returned by the service is
	    // used, unless the DRD is pre-instalação física de comitê or there is no DRD.
	    if (contaBancaria == null && lancamento != null && lancamento.getDrd() != null && !lancamento.getDrd().isDRDPreInstalacaoFisicaComiteCampanhaCandidato()) {

		try {
		    List<ContaBancaria> lista = servicoContaBancaria.recuperarContasEleitorais(prestador);

		    if (lista != null && !lista.isEmpty()) {

			contaBancaria = lista.get(0);
		    }

		} catch (RepositorioException e) {
		    // The method declares no checked exceptions, so ImposibilidadeDeConsultaException must
		    // be unchecked and propagates out of validar.
		    throw new ImposibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.", e);
		}

	    }

	    if (contaBancaria != null && !validaApenasDataLimiteEleicao) {

		Date dataAbertura = contaBancaria.getDataAbertura();

		boolean isExisteDataAbertura = validarCampoObrigatorio(dataAbertura, nomeCampoConta + ".dataAbertura", TipoCampoEnum.DATA, "A data de abertura da " + nomeCampoUsuarioConta);

		// Triggers when the launch date is strictly earlier than the opening date; a date one day
		// before opening triggers it, while the opening day itself does not.
		if (isExisteDataAbertura && data.before(dataAbertura)) {

		    String mensagem = "";

		    // When the user has already confirmed the field, the issue is recorded through
		    // ConferirDadosHandler with an Erro category. For a receita this is ERRO_DOACOES/M3,
		    // or ERRO_RENDIMENTO_APLICACAO/M40 for rendimentos. For other launches it is
		    // ERRO_DESPESAS_DOACAO/M28 for doação de terceiros, and ERRO_DESPESAS/M13 otherwise.
		    if (lancamento.isCampoConfirmado(nomeCampo)) {

			System.out.println("");

			Erro erro;

			if (isReceita) {
			    erro = Erro.ERRO_DOACOES;
			    mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M3");

			    if (lancamento.getDrd() != null && lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira()) {

				erro = Erro.ERRO_RENDIMENTO_APLICACAO;
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M40");
			    }
			} else {
			    if (lancamento.getDrd() != null && lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
				erro = Erro.ERRO_DESPESAS_DOACAO;
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M28");
			    } else {
				erro = Erro.ERRO_DESPESAS;
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M13");
			    }
			}

			ConferirDadosHandler.registar(lancamento, mensagem, prestador, erro);
		    } else {

			mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M5");

			if (lancamento.getDrd() != null && lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira()) {

			    // String.replace leaves the message unchanged when the phrase is absent from the
			    // text read for M5.
			    mensagem = mensagem.replace("Doação recebida em data", "A " + nomeCampoUsuario + " é");
			}

			// For a despesa, the message is replaced outright, discarding M5 and any replacement
			// above: uc11.M31 for doação de terceiros, uc09.M6 otherwise.
			if (lancamento instanceof Despesa) {

			    if (lancamento.getDrd() != null && lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M31");
			    } else {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M6");
			    }
			}

			// Unconfirmed fields get a confirmation message tied to the date field instead of
			// being registered.
			resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
		    }
		}
	    }

	    // Runs for any non-null lancamento, whether or not an account was found or the
	    // opening-date check was skipped.
	    resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(lancamento, prestador, nomeCampo, nomeCampoUsuario).validar(data));
	}
    }

    /**
     * @return the validaApenasDataLimiteEleicao
     */
    public boolean isValidaApenasDataLimiteEleicao() {

	return validaApenasDataLimiteEleicao;
    }

    /**
     * @param validaApenasDataLimiteEleicao
     *            the validaApenasDataLimiteEleicao to set
     */
    public void setValidaApenasDataLimiteEleicao(boolean validaApenasDataLimiteEleicao) {

	// getInstance resets this value, so call the setter after obtaining the instance.
	this.validaApenasDataLimiteEleicao = validaApenasDataLimiteEleicao;
    }
}
