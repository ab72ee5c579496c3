/*
 * Validates one goods-or-service item of a receipt or expense, gathering field errors and
 * confirmation prompts in the inherited resultadoValidacao. validar first requires the item, its
 * launch and its DRD. It then loads the stored version for edits and checks quantity, registration
 * numbers, vehicle plate, description, unit value and DRD, handing DRD details to the receipt or
 * expense permanent-asset specification. Last come the balance of a linked immobilized item and
 * the valuation source. getInstance hands out one shared instance and swaps its prestador and
 * servicoBemServico on each call, so they hold the latest caller's values; verificarBemServico
 * runs validar over a list and merges each result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.ValidadorUtilSpce;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Especificação para validação dos bens ou serviços
 */
public final class BemServicoEspecificacao extends AbstractEspecificacao<BemServico> {

	/**
	 * serial Version id
	 */
	private static final long serialVersionUID = -5914994299314249913L;

	// Constante com o valor do campo
	private static final String CAMPO_VALOR = "valorUnitario";

	/**
	 * Field and confirmation key for the item's DRD, used in tratarDrdBemServico.
	 */
	private static final String DRD_BEM_SERVICO = "drdBemServico";

	public static final String DS_BEM_OU_SERVICO = "Descrição do bem ou serviço";

	public static final String BEM_SERVICO_DESCRICAO = "bemServico.descricao";

	private static final String INTEGRA_PATRIMONIO_BENS_PERMANENTES = "integraPatrimonioBensPermanentes";

	public static final String NOME_BEM_OU_SERVICO = "Bem ou serviço";

	public static final String NOME_BEM_PERMANENTE_IMOBILIZADO = "Bem ou serviço a ser imobilizado ";

	/**
	 * Confirmation key for the quantity-below-one prompt.
	 */
	private static final String DRD_BEM_SERVICO_QUANTIDADE = "quantidadeMenorQueUm";

	/**
	 * Shared instance used by every caller of getInstance; its collaborator fields belong to
	 * whoever called getInstance last.
	 */
	private static BemServicoEspecificacao especificacao;

	private Prestador prestador;

	private ServicoBemServico servicoBemServico;

	/**
	 * Cria uma nova instância de BemServicoEspecificacao.
	 */
	private BemServicoEspecificacao() {
		// construtor privado
	}

	/**
	 * Método para recuperar a instância da especificação
	 * 
	 * @return a instância compartilhada da especificação
	 */
	public static BemServicoEspecificacao getInstance(Prestador prestador,
			ServicoBemServico servicoBemServico) {

		// Built on the first call only; later calls reuse it and just replace the two
		// collaborators.
		if (especificacao == null) {
			especificacao = new BemServicoEspecificacao();
		}
		especificacao.prestador = prestador;
		especificacao.servicoBemServico = servicoBemServico;

		return especificacao;
	}

	private void validarQuantidadeMenorQueUm(BemServico bemServico) {
		// A quantity such as 0.5 only asks for confirmation, and once confirmed the prompt is
		// skipped; zero or a negative quantity also gets the error added in validar.
		if ((bemServico.getQuantidade().compareTo(BigDecimal.ONE) < 0)
				&& (!bemServico.isCampoConfirmado(DRD_BEM_SERVICO_QUANTIDADE))) {

			String mensagem = "A quantidade informada é menor que 1.";
			resultadoValidacao
					.adicionarMensagemCampoConfirmacao(
							DRD_BEM_SERVICO_QUANTIDADE, TipoCampoEnum.NUMERICO,
							mensagem);
		}
	}

	/**
	 * Método para validar
	 * 
	 * @param bemServico
	 */
	@Override
	public ResultadoValidacao validar(BemServico bemServico) {
		// Reset here because the shared instance is reused; without it, messages from the item
		// validated before would remain.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The checks short-circuit, so the launch and DRD are read only on a non-null item and the
		// DRD only after the launch passed.
		if (validarObjetoObrigatorio(bemServico,
				"Bem ou serviço a ser doado e/ou imobilizado")
				&& validarObjetoObrigatorio(bemServico.getLancamento(),
						"Lançamento do bem ou serviço")
				&& validarObjetoObrigatorio(bemServico.getDrdBemServico(),
						"DRD  do bem ou serviço")) {

			// Recuperando o bem ou servico anterior
			BemServico bemServicoAnterior = recuperarBemServicoAnterior(bemServico);

			// Valida a quantidade somente se não for passagem aérea
			if (!bemServico.getDrdBemServico().isDRDPassagensAereas()
					&& validarCampoObrigatorio(bemServico.getQuantidade(),
							"bemServico.quantidade", "Quantidade")) {
				this.validarQuantidadeMenorQueUm(bemServico);
				// validando o valor maior que zero
				adicionarMensagemCampo(bemServico.getQuantidade().compareTo(
						BigDecimal.ZERO) < 1, "bemServico.quantidade",
						"Quantidade do bem ou serviço deve ser maior que zero!");
				// Validando a quantidade a ser imobilizada é menor que a
				// quantidade doada
				verificarSeQuantidadeMenorQueQuantidadeImobilizada(
						bemServico, bemServicoAnterior);
			}

			// When the lawyer-fee flag is set, the registration number is required and
			// format-checked; afterwards the flag is set to false whatever the outcome.
			if (bemServico.getDrdBemServico().isDRDDespesaServicosAdvocaticios()
					&& bemServico.isOabEstimado()) {
				String numeroOab = bemServico.getNumeroRegistroConselho();
				boolean isOabEstimado = false;
				if (validarCampoObrigatorio(numeroOab, "bemServico.numeroOab",
						"UF e Nº OAB")) {
					adicionarMensagemCampo(
							!ValidadorUtils.isNumeroOABValido(numeroOab), "numeroOab",
							"Formato esperado UFNNNNNN, onde UF  é a sigla do estado e NNNNNN é um número com 6 dígitos.");
				}
				bemServico.setOabEstimado(isOabEstimado);
			}

			// Same pattern for accounting services: number required and checked, then the flag is
			// set to false.
			if (bemServico.getDrdBemServico().isDRDDespesaServicosContabeis()
					&& bemServico.isCrcEstimado()) {
				String numeroCrc = bemServico.getNumeroRegistroConselho();
				boolean isCrcEstimado = false;
				if (validarCampoObrigatorio(numeroCrc, "bemServico.numeroCrc",
						"UF e Nº CRC")) {
					adicionarMensagemCampo(
							!ValidadorUtilSpce.isNumeroCRCValido(numeroCrc), "numeroCrc",
							"Formato é inválido! Número incompleto, informe o número no formato AA-NNNNNN/?.");
				}
				bemServico.setCrcEstimado(isCrcEstimado);
			}

			// && binds tighter than ||, so the plate is required for vehicle rental, for sound-car
			// publicity, or for permanent assets whose type is a land motor vehicle; getTipoBem is
			// read only in that last case.
			if (bemServico.getDrdBemServico().isDRDCessaoLocacaoVeiculos()
					|| bemServico.getDrdBemServico()
							.isDRDDespesaPublicidadeCarroSom()
					|| bemServico.getDrdBemServico().isDRDBensPermanentes()
					&& bemServico.getTipoBem().isTipoBemVeiculoAutomotorTerrestre()) {
				String placaVeiculo = bemServico.getPlacaVeiculo();
				if (validarCampoObrigatorio(placaVeiculo,
						"bemServico.plcaVeiculo", "Placa do Veículo")) {
					adicionarMensagemCampo(
							!ValidadorUtils.isPlacaVeiculoValido(placaVeiculo),
							"placaVeiculo",
							"Placa de Veículo inválida! O campo Placa deverá ser preenchido com a numeração conforme a legislação de trânsito brasileira.");
				}
			}

			// validando a descrição obrigatória e seu tamanho máximo
			if (validarCampoObrigatorio(bemServico.getDescricao(),
					BEM_SERVICO_DESCRICAO, DS_BEM_OU_SERVICO)) {
				// Checked only when the description is present, with a limit of 100 characters.
				validarTamanhoMaximoCampo(
						bemServico.getDescricao(),
						100,
						BEM_SERVICO_DESCRICAO,
						DS_BEM_OU_SERVICO);
			}

			// verfica a restrição do valorUnitario

			tratarValorUnitarioIgualAZero(bemServico);

			// Validar DRD
			tratarDrdBemServico(bemServico);

			// The receipt's confirmations are loaded into the item before the integra-patrimonio
			// confirmation is read.
			if (bemServico.getLancamento() instanceof Receita) {
				Receita receita = (Receita) bemServico.getLancamento();
				bemServico.adicionarTodasConfirmacoes(receita);
				// Verificando se o drd do lançamento é Rec. Próprios
				verificarBemPermanenteIntegraPatrimonio(receita, bemServico);
			}

			// Realizando a validação da quantidade disponível do bem ou serviço a
			// ser imobilizado
			if (resultadoValidacao.isValido()
					&& bemServico.getBemServicoImobilizado() != null) {
				BemServico bemServicoImobilizado = bemServico
						.getBemServicoImobilizado();
				// Donations of permanent assets to other providers get the immobilized-item label
				// in messages; every other DRD gets the generic label.
				String nomeBemServico = verficarDRDBemPermanente(bemServico) ? NOME_BEM_PERMANENTE_IMOBILIZADO
						: NOME_BEM_OU_SERVICO;

				calcularSaldoBemServico(bemServicoImobilizado, nomeBemServico,
						bemServico, bemServicoAnterior);
			}

			verificarFonteAvaliacao(bemServico);
		}

		return resultadoValidacao;
	}

	private boolean verficarDRDBemPermanente(BemServico bemServico) {
		return bemServico.getLancamento().getDrd()
				.isDRDDoacoesBensPermanentesOutrosPrestadores();
	}

	/**
	 * For receipts whose DRD is not sale of goods or events, the valuation source is required, and
	 * choosing 'other' makes its description required; the && chain stops at the first false step.
	 */
	private void verificarFonteAvaliacao(BemServico bemServico) {

		// Fonte para a avaliação do bem obrigatória se o
		// drd não for Comercialização de bens e realização de
		// eventos
		if (bemServico.getLancamento() instanceof Receita
				&& bemServico.getLancamento().getDrd() != null
				&& !bemServico.getLancamento().getDrd()
						.isDRDComercializacaoBensRealizacaoEventos()
				&& validarCampoComboBeanObrigatorio(
						bemServico.getFonteAvaliacao(),
						"detalheReceitaEstimada.fonteAvaliacao",
						"Fonte de avaliação")
				&& bemServico.getFonteAvaliacao().isOutra()) {
			// Descrição da fonte de avaliação do detalhe obrigatória
			// se ‘OUTRA’
			validarCampoObrigatorio(
					bemServico.getFonteAvaliacaoDescricaoOutro(),
					"detalheReceitaEstimada.fonteAvaliacaoDescricaoOutro",
					"Descrição da fonte de avaliação do detalhe");
		}
	}

	/**
	 * Método que verifica se a quantidade doada é menor que o bem ou serviço
	 * imobilizado
	 * 
	 * @param bemServico
	 * @param bemServicoAnterior
	 */
	public void verificarSeQuantidadeMenorQueQuantidadeImobilizada(BemServico bemServico,
			BemServico bemServicoAnterior) {

		// Runs only when the stored version already has an immobilized quantity above zero; for
		// example, stored 4 with new quantity 3 gives the error, while a new quantity of 4 or more
		// does not.
		if ((bemServicoAnterior != null)
				&& (bemServicoAnterior.getQuantidadeImobilizada() != null)
				&& bemServicoAnterior.getQuantidadeImobilizada().compareTo(BigDecimal.ZERO) > 0) {

			BigDecimal quantidadeBemServico = bemServico.getQuantidade();
			String descricaoBemServico = bemServico.toString()
					.toUpperCase();
	
			boolean condicao = bemServicoAnterior
					.getQuantidadeImobilizada().compareTo(quantidadeBemServico) > 0;
			
			Lancamento lancamento = bemServico.getLancamento();
			String destinatario = "";
			
			// The recipient shown is the expense's payee or the receipt's donor; it stays empty
			// when neither is set, and is then left out of the message.
			if (lancamento != null) {
				if(lancamento instanceof Despesa && ((Despesa)lancamento).getFavorecido() != null) {
					destinatario = ((Despesa)lancamento).getFavorecido().toStringConferirDados();
				
				} else if ((lancamento instanceof Receita)
						&& (((Receita) lancamento).getDoador() != null)) {
					destinatario = ((Receita) lancamento).getDoador().toStringConferirDados();
				}
			}

			StringBuilder sb = new StringBuilder(
					"A quantidade do bem ou serviço, ");
			// The decimal point is swapped for a comma, so 2.5 prints as 2,5.
			sb.append(descricaoBemServico).append(", igual a ").append(
					quantidadeBemServico.toString().replaceAll("\\.", ","));
			sb.append(" deve ser maior ou igual a quantidade doada e/ou imobilizada que é de ").append(bemServicoAnterior
							.getQuantidadeImobilizada().toString().replaceAll(
									"\\.",	",")).append(".");
			sb.append(
					"\n\nAumente a quantidade do bem ou serviço (")
					.append(descricaoBemServico);
			if (StringUtils.isNotEmpty(destinatario)) {
				sb.append(" - ").append(destinatario);
			}
			sb.append(
					") na Doação/Despesa ou ajuste a quantidade na doações a terceiros.");
			// The message is built in every case, but it is added only when the imobilized
			// quantity exceeds the new quantity.
			adicionarMensagemCampo(condicao, "bemServico.quantidade",
					sb.toString());
		}
	}

	/**
	 * Método para verificar se o valor for igual a zero se sim barrar
	 * 
	 * @param bemServico
	 */
	private void tratarValorUnitarioIgualAZero(BemServico bemServico) {

		// A null value records the required-field error and skips the range and zero checks.
		if (validarCampoObrigatorio(bemServico.getValorUnitario(), CAMPO_VALOR, "Valor")) {

			boolean isValorZero = BigDecimal.ZERO.compareTo(bemServico
					.getValorUnitario()) == 0;

			// Validando o valor do bem ou serviço
			BigDecimal valorMaximo = new BigDecimal("99999999");

			// A value above 99999999, for example 100000000, adds a general error not tied to the
			// field; the zero check below is independent.
			adicionarMensagemErro(
					valorMaximo.compareTo(bemServico.getValorUnitario()) < 0,
					"Valor [" + MoedaUtils.converterMoedaBR(bemServico.getValorUnitario())
							+ "] maior que o máximo permitido: "	+ MoedaUtils.converterMoedaBR(valorMaximo));

			adicionarMensagemCampo(isValorZero, CAMPO_VALOR, "Valor unitário deve ser diferente de zero!");
		}
	}

	/**
	 * Método para validar os bens ou serviços
	 * 
	 * @param resultadoValidacao
	 * @param bemServicos
	 * @param prestador
	 * @param servicoBemServico
	 */
	public static void verificarBemServico(ResultadoValidacao resultadoValidacao,
			List<BemServico> bemServicos, Prestador prestador,
			ServicoBemServico servicoBemServico) {

		// A null result container is rejected, since every item's messages are merged into it.
		if ((resultadoValidacao == null)) {
			throw new InvalidParameterException(
					"O parâmetro resultadoValidacao é obrigatório para a validação dos Bens ou Serviços.");
		}

		// A null or empty list still runs validar(null), so the missing-item error is recorded.
		if ((bemServicos == null) || bemServicos.isEmpty()) {
			// nenhum bemServico informado
			resultadoValidacao.adicionarResultadoValidacao(getInstance(
					prestador, servicoBemServico).validar(null));

		} else {

			// Each getInstance call returns the same object; each item's result is merged before
			// the next validar resets it.
			for (BemServico bemServico : bemServicos) {
				// Validando os bens servicos da lista
				resultadoValidacao.adicionarResultadoValidacao(
						getInstance(prestador, servicoBemServico).validar(
								bemServico));
			}
		}
	}

	/**
	 * Método para tratar a natureza do bem ou serviço conforme o tipo do
	 * lançamento
	 * 
	 * @param bemServico
	 */
	private void tratarDrdBemServico(BemServico bemServico) {

		// Natureza do bem ou serviço
		DRD drdBemServico = bemServico.getDrdBemServico();

		// Delegation happens only when the DRD is present and no error has been recorded so far.
		if (validarCampoComboBeanObrigatorio(drdBemServico, DRD_BEM_SERVICO,
				"Natureza do bem ou serviço") && resultadoValidacao.isValido()) {

			if (bemServico.getLancamento() instanceof Receita) {

				resultadoValidacao.adicionarResultadoValidacao(new BemServicoPermanenteReceitaEspecificacao(prestador, servicoBemServico)
						.validar(bemServico));

			} else {

				// Se o DRD informado for diferente do DRD do Lançamento,
				// assume o DRD do lançamento, exceto quando o DRD da
				// despesa for Doação a terceiros
				boolean condicao = !drdBemServico.equals(bemServico
						.getLancamento().getDrd())
						&& (bemServico.getLancamento().getDrd() == null || !bemServico
								.getLancamento().getDrd()
								.isDRDDespesaDoacaoTerceiros());

				if (condicao) {
					bemServico.setDrdBemServico(bemServico.getLancamento()
							.getDrd());
				}
				resultadoValidacao
						.adicionarResultadoValidacao(new BemServicoPermanenteDespesaEspecificacao(
								prestador, servicoBemServico).validar(
								bemServico));
			}

		}

	}

	/**
	 * Método que verifica se o drd do lançamento é Rec.Próprios; se o bem não
	 * for confirmado como integrante do patrimônio será encaminhada uma msg
	 * para o usuário.
	 * 
	 * @param receita
	 * @param bemServico
	 */
	private void verificarBemPermanenteIntegraPatrimonio(Receita receita,
			BemServico bemServico) {

		// Missing launch DRD records an error and skips the integra-patrimonio check.
		if (validarObjetoObrigatorio(receita.getDrd(), "DRD do lancamento")) {
			if (receita.getDrd().isDRDRecursoProprios()) {
				bemServico.adicionarTodasConfirmacoes(receita);
				boolean campoConfirmado = bemServico
						.isCampoConfirmado(INTEGRA_PATRIMONIO_BENS_PERMANENTES);

				// integraPatrimonio follows the confirmation; while unconfirmed, a hidden-field
				// prompt with message M32 is raised.
				bemServico.setIntegraPatrimonio(campoConfirmado);
				if (!campoConfirmado) {
					String mensagem = MensagemFase1Reader
							.getString("spce.fase1.uc05.M32");
					resultadoValidacao.adicionarMensagemCampoConfirmacao(
							INTEGRA_PATRIMONIO_BENS_PERMANENTES,
							TipoCampoEnum.OCULTO, mensagem);
				}
			}
		}
	}

	/**
	 * calcular o saldo do bem ou serviço imobilizado
	 * 
	 * @param bemServicoImobilizado
	 * @param nomeBemServico
	 * @param bemServico
	 * @param bemServicoAnterior
	 */
	private void calcularSaldoBemServico(BemServico bemServicoImobilizado,
			String nomeBemServico, BemServico bemServico,
			BemServico bemServicoAnterior) {
		// The chain stops at the first failure; once the saldo confirmation has been given, the
		// balance is not checked at all.
		if (validarCampoObrigatorio(bemServicoImobilizado, "bemServicoImobilizado", nomeBemServico)

				&& validarCampoObrigatorio(bemServicoImobilizado.getIdBemServico(), "bemServicoImobilizado",
						nomeBemServico + " com identificador")

				&& !bemServico.isCampoConfirmado("bemServicoImobilizado.saldo")

				&& validarCampoObrigatorio(bemServicoImobilizado.getQuantidadeImobilizada(),
						"bemServicoImobilizado.quantidadeImobilizada", "Quantidade imobilizada do bem a ser doada e/ou imobilizada")) {

			BigDecimal quantidadeAnteriorDoBemServico = calcularQuantidadeAnteriorDoBem(bemServicoAnterior);

			// Quantidade imobilizada/doada
			BigDecimal quantidadeDisponivel = bemServicoImobilizado
					.calcularQuantidadeDisponivel();

			// Only the change in quantity is charged against availability: with 5 available, a
			// stored quantity of 3 and a new quantity of 10, saldo is 5 - (10 - 3) = -2, so the
			// error is raised.
			BigDecimal saldo = quantidadeDisponivel
					.subtract(bemServico.getQuantidade().subtract(
							quantidadeAnteriorDoBemServico));

			boolean naoHaQuantidadeSuficiente = saldo
					.compareTo(BigDecimal.ZERO) < 0;

			if (naoHaQuantidadeSuficiente) {
				String mensagem = StringUtils.concatenar(new String[] {"Não há quantidade suficiente do ",
						nomeBemServico.toLowerCase(), ". ",
						"A quantidade disponível é de ",
						BemServico.getApplicationDecimalFormatTresCasas()
								.format(quantidadeDisponivel.doubleValue()), "."});

				// The message shows the available quantity with the three-decimal format from
				// BemServico.
				resultadoValidacao.adicionarMensagemCampo("bemServicoImobilizado.saldo", mensagem);
			}
		}
	}

	private BigDecimal calcularQuantidadeAnteriorDoBem(
			BemServico bemServicoAnterior)
			throws ImpossibilidadeDeConsultaException, NumberFormatException {

		// New items have no earlier quantity, so the whole new quantity counts against the
		// balance.
		BigDecimal saldoAnteriorDoBemServico = BigDecimal.ZERO;

		if (bemServicoAnterior != null) {

			saldoAnteriorDoBemServico = bemServicoAnterior.getQuantidade();
		}

		return saldoAnteriorDoBemServico;
	}

	/**
	 * Método para recuperar o bem ou serviço já gravado, antes da alteração
	 * 
	 * @param bemServico
	 * @throws ImpossibilidadeDeConsultaException
	 */
	private BemServico recuperarBemServicoAnterior(BemServico bemServico) throws ImpossibilidadeDeConsultaException {

		BemServico bemServicoAnterior = null;

		// Verifica se é atualização
		if ((bemServico.getIdBemServico() != null) && (bemServico.getIdBemServico() > 0L)) {
			try {
				bemServicoAnterior = servicoBemServico.recuperarPorId(bemServico.getIdBemServico());
			} catch (RepositorioException ex) {
				// Repository failures are rethrown as ImpossibilidadeDeConsultaException with the
				// cause attached, so validar does not finish for this item.
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar os bens e serviçõs para verificar "
						+ "o saldo disponível.",	ex);
			}

		}

		return bemServicoAnterior;

	}
}
