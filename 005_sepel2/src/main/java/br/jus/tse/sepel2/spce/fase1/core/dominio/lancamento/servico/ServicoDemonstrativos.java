package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.MembroDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaProcessador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaProcessadorVersaoAnterior107;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servi&ccedil;o respons&aacute;vel para a gera&ccedil;&atilde;o de dados utilizados nos demonstrativos financeiros.
 */
@Service("servicoDemonstrativos")
public class ServicoDemonstrativos {
	/**
	 * Reposit&oacute;rio respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de unidade
	 * eleitoral (UE).
	 */
	@Autowired
	private RepositorioUe repositorioUe;

	/** Reposit&oacute;rio respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de lan&ccedil;amentos. */
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/** Reposit&oacute;rio respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de eventos. */
	@Autowired
	private RepositorioEvento repositorioEvento;

	/** Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de DRD's. */
	@Autowired
	private ServicoDRD servicoDRD;

	/** Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de contas banc&aacute;rias. */
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	/** Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de despesas. */
	@Autowired
	private ServicoDespesa servicoDespesa;

	/**
	 * Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de concilica&ccedil;&atilde;o
	 * banc&aacute;ria.
	 */
	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	/**
	 * Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de entrega de presta&ccedil;&atilde;o
	 * de contas.
	 */
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * Servi&ccedil;o respons&aacute;vel pelas opera&ccedil;&otilde;es de n&iacute;vel de membros.
	 */
	@Autowired
	private ServicoMembro servicoMembro;

	/**
	 * Verifica se s&atilde;o obrigat&oacute;rias as contas banc&aacute;rias de sobra de campanha.
	 * 
	 * @param prestador
	 *            prestador a ser validado
	 * @return ResultadoValidacao o resultado da valida&ccedil;&atilde;o
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public ResultadoValidacao verificarObrigatoriedadeContaSobraCampanha(Prestador prestador)
			throws RepositorioException {
		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

		// Candidates are checked only on their own accounts. Party directorates are also checked
		// through each of their financial committees, and any other prestador gets an empty
		// result.
		if (prestador instanceof PessoaCandidato) {
			// The message is paired with the result of the individual check for this prestador.
			resultadoValidacao.adicionarMensagemErro(
					verificarObrigatoriedadeContaSobraCampanhaIndividual(prestador),
					"O candidato possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
		} else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;

			resultadoValidacao.adicionarMensagemErro(
					verificarObrigatoriedadeContaSobraCampanhaIndividual(prestador),
					"A direção partidária possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");

			List<PessoaComiteFinanceiro> comites = 
									this.servicoEntregaPrestacao.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
			if (comites != null) {
				for (PessoaComiteFinanceiro comite : comites) {
					if (verificarObrigatoriedadeContaSobraCampanhaIndividual(comite)) {
						// Committee messages name the committee, so one result can report several
						// missing accounts.
						resultadoValidacao.adicionarMensagemErro("O " + comite.getNome() + " possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
					}
				}
			}
		}

		return resultadoValidacao;
	}

	/**
	 * Verifica se o prestador possui sobra financeira de campanha sem conta banc&aacute;ria de sobra de campanha.
	 * 
	 * @param prestador
	 *            prestador para o qual ser&aacute; verificado
	 * @return {@code true} caso haja sobra de campanha e nenhuma conta de sobra de campanha, {@code false} caso
	 *         contr&aacute;rio
	 */
	private boolean
			verificarObrigatoriedadeContaSobraCampanhaIndividual(Prestador prestador)
					throws RepositorioException {
		// The default stays false whenever the surplus is not positive.
		boolean retorno = false;
		DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = calcularDemonstrativoReceitasDespesas(prestador);

		BigDecimal saldoSobra = demonstrativoReceitasDespesas.getValorSaldoSobraFinanceiraCampanha();

		// compareTo is used so that the scale of the balance is ignored; only a strictly positive
		// surplus counts, so 0.00, negative or null balances never make the account required.
		if ((saldoSobra != null) && (BigDecimal.ZERO.compareTo(saldoSobra) < 0)) {
			List<ContaBancaria> recuperarContasSobraCampanha = this.servicoContaBancaria.recuperarContasSobraCampanha(prestador);

			// A null result is treated the same as an empty list: positive surplus with no surplus
			// account means the account is required.
			return recuperarContasSobraCampanha == null || recuperarContasSobraCampanha.size() == 0;
		}
		return retorno;
	}

	/**
	 * Builds the statement for a party directorate and adds into it the statement of each of its
	 * financial committees. With no committees, or a null list, the directorate's own statement is
	 * returned unchanged.
	 */
	public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesasConsolidadora(
			PessoaDiretorioPartidario diretorioPartidario) throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(diretorioPartidario);

		// The directorate's statement is the base that each committee is added into, so its own
		// amounts are counted once and each committee's amounts once.
		DemonstrativoReceitasDespesas demonstrativoPartido = calcularDemonstrativoReceitasDespesas(diretorioPartidario);

		List<PessoaComiteFinanceiro> comitesFinanceiros = this.servicoEntregaPrestacao.recuperarComitesFinanceiros(diretorioPartidario);

		if (comitesFinanceiros != null) {
			for (PessoaComiteFinanceiro comite : comitesFinanceiros) {

				DemonstrativoReceitasDespesas demonstrativoComite = calcularDemonstrativoReceitasDespesas(comite);

				// The party DTOs are changed in place: each expense line gets the committee's
				// contracted, estimated, financial and party fund values for the same DRD code
				// added to it. Every code in the party list must also be present in the committee
				// map.
				for (DrdDTO drdDTO : demonstrativoPartido.getDespesas()) {
					
					drdDTO.setValorDespesaContratada(drdDTO.getValorDespesaContratada().add(
							demonstrativoComite.getDespesasMap().get(drdDTO.getCodigoDRD()).getValorDespesaContratada()));
					drdDTO.setValorEstimado(drdDTO.getValorEstimado().add(
							demonstrativoComite.getDespesasMap().get(drdDTO.getCodigoDRD()).getValorEstimado()));
					drdDTO.setValorFinanceiro(drdDTO.getValorFinanceiro().add(
							demonstrativoComite.getDespesasMap().get(drdDTO.getCodigoDRD()).getValorFinanceiro()));
					drdDTO.setValorFinanceiroFundoPartidario(drdDTO.getValorFinanceiroFundoPartidario().add(
							demonstrativoComite.getDespesasMap().get(drdDTO.getCodigoDRD()).getValorFinanceiroFundoPartidario()));
				}

				// Revenue lines merge only the estimated and financial values, matched by DRD code
				// in the same way as the expense lines.
				for (DrdDTO drdDTO : demonstrativoPartido.getReceitas()) {
					
					drdDTO.setValorEstimado(drdDTO.getValorEstimado().add(
							demonstrativoComite.getReceitasMap().get(drdDTO.getCodigoDRD()).getValorEstimado()));
					drdDTO.setValorFinanceiro(drdDTO.getValorFinanceiro().add(
							demonstrativoComite.getReceitasMap().get(drdDTO.getCodigoDRD()).getValorFinanceiro()));
				}

				// The subtotals A, B, D, E, F and G build up over every committee. After each
				// committee, C and the total of expenses are recomputed from the running
				// subtotals, so their values always match the last pass.
				BigDecimal valorSubTotalReceitasEstimadoA = demonstrativoPartido.getValorSubTotalReceitasEstimadoA();
				demonstrativoPartido.setValorSubTotalReceitasEstimadoA(valorSubTotalReceitasEstimadoA.add(demonstrativoComite.getValorSubTotalReceitasEstimadoA()));

				BigDecimal valorSubTotalReceitasFinanceiroB = demonstrativoPartido.getValorSubTotalReceitasFinanceiroB();
				demonstrativoPartido.setValorSubTotalReceitasFinanceiroB(valorSubTotalReceitasFinanceiroB.add(demonstrativoComite.getValorSubTotalReceitasFinanceiroB()));

				BigDecimal valorSubTotalDespesasEstimadoD = demonstrativoPartido.getValorSubTotalDespesasEstimadoD();
				demonstrativoPartido.setValorSubTotalDespesasEstimadoD(valorSubTotalDespesasEstimadoD.add(demonstrativoComite.getValorSubTotalDespesasEstimadoD()));

				BigDecimal valorSubTotalDespesasContratadaE = demonstrativoPartido.getValorSubTotalDespesasContratadaE();
				demonstrativoPartido.setValorSubTotalDespesasContratadaE(valorSubTotalDespesasContratadaE.add(demonstrativoComite.getValorSubTotalDespesasContratadaE()));

				BigDecimal valorSubTotalDespesasFinanceiroF = demonstrativoPartido.getValorSubTotalDespesasFinanceiroF();
				demonstrativoPartido.setValorSubTotalDespesasFinanceiroF(valorSubTotalDespesasFinanceiroF.add(demonstrativoComite.getValorSubTotalDespesasFinanceiroF()));

				BigDecimal valorSubTotalDespesasFinanceiroOutrosG = demonstrativoPartido.getValorSubTotalDespesasFinanceiroOutrosG();
				demonstrativoPartido.setValorSubTotalDespesasFinanceiroOutrosG(valorSubTotalDespesasFinanceiroOutrosG.add(demonstrativoComite.getValorSubTotalDespesasFinanceiroOutrosG()));

				// This repeats the rules of the single-prestador totals: C = A + B and total of
				// expenses = E + D.
				demonstrativoPartido.setValorTotalReceitasC(demonstrativoPartido.getValorSubTotalReceitasEstimadoA()
						.add(demonstrativoPartido.getValorSubTotalReceitasFinanceiroB()));
				demonstrativoPartido.setValorTotalDespesas(demonstrativoPartido.getValorSubTotalDespesasContratadaE()
						.add(demonstrativoPartido.getValorSubTotalDespesasEstimadoD()));
			}
		}

		return demonstrativoPartido;
	}

	/**
	 * Builds the revenue and expense statement for one prestador. The prestador must carry an
	 * entrega de prestação ID; ErroUtils checks this first.
	 */
	public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(Prestador prestador)
			throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = new DemonstrativoReceitasDespesas();

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		LancamentoPO po = new LancamentoPO();
		po.setIdEntregaPrestacao(idEntregaPrestacao);

		demonstrativoReceitasDespesas.setReceitas(this.repositorioLancamento.recuperarReceitasDRD(idEntregaPrestacao));

		// This must run before prepararTotaisReceitas, because the totals read the aggregate
		// "10030000" entry that prepararOutrasReceitas adds to the receitas.
		prepararOutrasReceitas(demonstrativoReceitasDespesas, idEntregaPrestacao);

		prepararTotaisReceitas(demonstrativoReceitasDespesas, idEntregaPrestacao);

		// Despesas
		demonstrativoReceitasDespesas.setDespesas(this.repositorioLancamento.recuperarDespesasDRD(idEntregaPrestacao));

		prepararTotaisDespesas(demonstrativoReceitasDespesas, idEntregaPrestacao, prestador);

		// Outros Bens/Servicos
		demonstrativoReceitasDespesas.setValorTotalDoacoesOutrosBensServicos(BigDecimal.ZERO);
		DrdDTO drdDoacoesOutrosBensServicos = this.repositorioLancamento.recuperarDespesaDRDDoacaoOutroBensServicos(idEntregaPrestacao);

		if (drdDoacoesOutrosBensServicos != null) {
			// A null total is stored as zero.
			demonstrativoReceitasDespesas.setValorTotalDoacoesOutrosBensServicos(drdDoacoesOutrosBensServicos.getValorTotal() == null ? BigDecimal.ZERO : drdDoacoesOutrosBensServicos.getValorTotal());
		}

		// Imobilizado Bens Materiais Permanentes
		BigDecimal valorTotalReceitasDRDBensMateriaisPermanentesImobilizados =
				this.repositorioLancamento
						.calcularValorTotalReceitasDRDBensMateriaisPermanentesImobilizados(idEntregaPrestacao);

		demonstrativoReceitasDespesas
				.setValorTotalImobilizadoBensMateriaisPermanentes(valorTotalReceitasDRDBensMateriaisPermanentesImobilizados);

		// The same zero default as for other goods and services applies to donated permanent
		// goods.
		demonstrativoReceitasDespesas.setValorTotalImobilizadoDoacoesBensPermanantes(BigDecimal.ZERO);
		DrdDTO drdDoacaoBensPermanantesCandidatoComite =
				this.repositorioLancamento.recuperarDespesaDRDDoacaoBensPermanantesCandidatoComite(idEntregaPrestacao);

		if (drdDoacaoBensPermanantesCandidatoComite != null) {
			demonstrativoReceitasDespesas.setValorTotalImobilizadoDoacoesBensPermanantes(drdDoacaoBensPermanantesCandidatoComite
					.getValorTotal() == null ? BigDecimal.ZERO : drdDoacaoBensPermanantesCandidatoComite
					.getValorTotal());
		}

		BigDecimal valorDoacaoComercializacaoAlienacaoBensPermanentes =
				this.repositorioLancamento.recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes(idEntregaPrestacao);

		// A null total from the repository is stored as zero.
		demonstrativoReceitasDespesas.setValorTotalComercializacaoAlienacaoBensPermanentes(valorDoacaoComercializacaoAlienacaoBensPermanentes == null
				? BigDecimal.ZERO
				: valorDoacaoComercializacaoAlienacaoBensPermanentes);

		return demonstrativoReceitasDespesas;
	}

	/**
	 * Builds the estimated subtotal A, the financial subtotal B and the total C from a fixed set
	 * of DRD revenue codes. Any other code in the map is not counted.
	 */
	private void prepararTotaisReceitas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas,
			long idEntregaPrestacao) {

		Map<String, DrdDTO> receitas = demonstrativoReceitasDespesas.getReceitasMap();

		BigDecimal valorSubTotalReceitasEstimado = BigDecimal.ZERO;
		BigDecimal valorSubTotalReceitasFinanceiro = BigDecimal.ZERO;

		// With no revenue map, A, B and C are all set to zero.
		if (receitas != null) {

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10010100"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10010100"));

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10010200"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10010200"));

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10010300"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10010300"));

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10040000"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10040000"));

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10020000"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10020000"));

			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10010400"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10010400"));

			// 10030000 - Outras receitas (totalizadas em prepararOutrasReceitas)
			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, receitas.get("10030000"));
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, receitas.get("10030000"));

			// 20280000 - bens permanentes
			DrdDTO bensPermanentes = receitas.get("20280000");
			valorSubTotalReceitasEstimado =
					calcularValorEstimado(valorSubTotalReceitasEstimado, bensPermanentes);
			valorSubTotalReceitasFinanceiro =
					calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, bensPermanentes);
		}

		demonstrativoReceitasDespesas.setValorSubTotalReceitasEstimadoA(valorSubTotalReceitasEstimado);
		demonstrativoReceitasDespesas.setValorSubTotalReceitasFinanceiroB(valorSubTotalReceitasFinanceiro);
		// Total C is A plus B, for example estimated 100 and financial 250 give 350.
		demonstrativoReceitasDespesas.setValorTotalReceitasC(valorSubTotalReceitasEstimado
				.add(valorSubTotalReceitasFinanceiro));
	}

	private void prepararTotaisDespesas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas,
			long idEntregaPrestacao, Prestador prestador) {

		List<DrdDTO> despesas = demonstrativoReceitasDespesas.getDespesas();

		BigDecimal valorSubTotalDespesasEstimado = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasContratada = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasFinanceiro = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasFinanceiroOutros = BigDecimal.ZERO;

		// With no expense list, every expense subtotal and the total are set to zero.
		if (despesas != null) {

			// One DTO carrying only a DRD code is reused for both removals. Its code is
			// overwritten before the second remove, so the two removals must stay in this order.
			DrdDTO drdDTO = new DrdDTO();

			// Only candidates drop "20400000"; every prestador drops "30010000". Both are removed
			// before the loop, so neither code enters any expense subtotal.
			if (prestador instanceof PessoaCandidato) {
				// S02-20400000 - despesas_partidarias
				drdDTO.setCodigoDRD("20400000");
				despesas.remove(drdDTO);
			}

			// S02-30010000 - contribuições_ao_pagamento_de_pessoal
			drdDTO.setCodigoDRD("30010000");
			despesas.remove(drdDTO);

			for (DrdDTO despesa : despesas) {
				valorSubTotalDespesasContratada = valorSubTotalDespesasContratada.add((despesa
						.getValorDespesaContratada() == null) ? BigDecimal.ZERO : despesa
						.getValorDespesaContratada());

				valorSubTotalDespesasEstimado = valorSubTotalDespesasEstimado.add((despesa.getValorEstimado() == null)
						? BigDecimal.ZERO
						: despesa.getValorEstimado());

				// Subtotal F sums the party fund financial value, while G below sums the general
				// financial value. The two are kept apart and neither enters the total of
				// expenses.
				valorSubTotalDespesasFinanceiro = valorSubTotalDespesasFinanceiro.add((despesa
						.getValorFinanceiroFundoPartidario() == null) ? BigDecimal.ZERO : despesa
						.getValorFinanceiroFundoPartidario());

				valorSubTotalDespesasFinanceiroOutros =
						valorSubTotalDespesasFinanceiroOutros.add((despesa.getValorFinanceiro() == null)
								? BigDecimal.ZERO
								: despesa.getValorFinanceiro());
			}
		}

		demonstrativoReceitasDespesas.setValorSubTotalDespesasEstimadoD(valorSubTotalDespesasEstimado);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasContratadaE(valorSubTotalDespesasContratada);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasFinanceiroF(valorSubTotalDespesasFinanceiro);
		demonstrativoReceitasDespesas
				.setValorSubTotalDespesasFinanceiroOutrosG(valorSubTotalDespesasFinanceiroOutros);
		// The total of expenses is contracted plus estimated only, for example E = 300 and D = 50
		// give 350, whatever F and G hold.
		demonstrativoReceitasDespesas.setValorTotalDespesas(valorSubTotalDespesasContratada.add(valorSubTotalDespesasEstimado));
	}

	/**
	 * A missing DTO or a null estimated value adds zero, so absent DRD codes leave the subtotal
	 * unchanged.
	 */
	private BigDecimal calcularValorEstimado(BigDecimal subTotalEstimado, DrdDTO drdDTO) {
		return subTotalEstimado.add(drdDTO == null ? BigDecimal.ZERO : (drdDTO.getValorEstimado() == null
				? BigDecimal.ZERO : drdDTO.getValorEstimado()));
	}

	/**
	 * The same null rule as calcularValorEstimado applies, here to the financial value.
	 */
	private BigDecimal calcularValorFinanceiro(BigDecimal subTotalFinanceiro, DrdDTO drdDTO) {
		return subTotalFinanceiro.add(drdDTO == null ? BigDecimal.ZERO : (drdDTO.getValorFinanceiro() == null
				? BigDecimal.ZERO : drdDTO.getValorFinanceiro()));
	}

	private void prepararOutrasReceitas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas,
			long idEntregaPrestacao) throws RepositorioException {

		DrdDTO drdDTOOutrosReceitas = new DrdDTO();
		DRD drd = servicoDRD.recuperarPorId("10030000");
		drdDTOOutrosReceitas.setCodigoDRD(drd.getCodigo());
		drdDTOOutrosReceitas.setDescricao(drd.getCodigoImpressao() + " - " + drd.getDescricao());

		DrdDTO drdDTOComercializacaoBensRealizacaoEventos =
				repositorioLancamento.recuperarReceitaDRDComercializacaoBensRealizacaoEventos(idEntregaPrestacao);
		DrdDTO drdDTORendimentoAplicacaoFinanceira =
				repositorioLancamento.recuperarReceitasRedimentosAplicacaoFinanceira(idEntregaPrestacao);
		DrdDTO drdDTOReceitaDRDRONI = repositorioLancamento.recuperarReceitaDRDRONI(idEntregaPrestacao);
		DrdDTO drdDTOBensPermanentesDRD =
				repositorioLancamento.recuperarReceitasBensPermanentesDRD(idEntregaPrestacao);

		BigDecimal valorTotalEstimado = BigDecimal.ZERO;
		BigDecimal valorTotalFinanceiro = BigDecimal.ZERO;

		// Null estimated or financial values are skipped, so each part adds only the values it has
		// to the aggregate.
		if (drdDTOComercializacaoBensRealizacaoEventos != null) {

			if (drdDTOComercializacaoBensRealizacaoEventos.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTOComercializacaoBensRealizacaoEventos
						.getValorEstimado());
			}

			if (drdDTOComercializacaoBensRealizacaoEventos.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTOComercializacaoBensRealizacaoEventos
						.getValorFinanceiro());
			}

		} else {
			// A missing part is replaced by a zeroed entry, so the statement always lists all
			// three parts of other revenues.
			drdDTOComercializacaoBensRealizacaoEventos = criarDrdDTOVazio("10030100");
		}

		if (drdDTORendimentoAplicacaoFinanceira != null) {

			if (drdDTORendimentoAplicacaoFinanceira.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTORendimentoAplicacaoFinanceira
						.getValorEstimado());
			}

			if (drdDTORendimentoAplicacaoFinanceira.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTORendimentoAplicacaoFinanceira
						.getValorFinanceiro());
			}

		} else {
			drdDTORendimentoAplicacaoFinanceira = criarDrdDTOVazio("10030200");
		}

		if (drdDTOReceitaDRDRONI != null) {

			if (drdDTOReceitaDRDRONI.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTOReceitaDRDRONI.getValorEstimado());
			}

			if (drdDTOReceitaDRDRONI.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTOReceitaDRDRONI.getValorFinanceiro());
			}

		} else {
			drdDTOReceitaDRDRONI = criarDrdDTOVazio("10030300");
		}

		// Permanent goods never add to the "10030000" aggregate. A missing entry still gets a
		// zeroed line.
		if (drdDTOBensPermanentesDRD == null) {
			drdDTOBensPermanentesDRD = criarDrdDTOVazio("20280000");
			// The zeroed entry carries only the plain DRD description, so the print prefix is
			// added here by hand.
			drdDTOBensPermanentesDRD.setDescricao("1.8 - " + drdDTOBensPermanentesDRD.getDescricao());
		}

		// The aggregate holds the sums of its three parts. For example, 100 from sales and events,
		// 20 from investment income and 0 from RONI give 120 financial.
		drdDTOOutrosReceitas.setValorEstimado(valorTotalEstimado);
		drdDTOOutrosReceitas.setValorFinanceiro(valorTotalFinanceiro);
		// The aggregate entry is added first, followed by its three parts and then permanent
		// goods.
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOOutrosReceitas);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEventos);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceira);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOReceitaDRDRONI);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOBensPermanentesDRD);

	}

	/**
	 * Cria um DrdDTO vazio, ou seja, zerado.
	 * 
	 * @param codigoDRD
	 *            c&oacute;digo DRD
	 * @return DrdDTO o DrdDTO zerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	private DrdDTO criarDrdDTOVazio(String codigoDRD) throws RepositorioException {
		DRD drd = servicoDRD.recuperarPorId(codigoDRD);
		DrdDTO drdDTOComercializacaoBensRealizacaoEventos = new DrdDTO();
		drdDTOComercializacaoBensRealizacaoEventos.setCodigoDRD(drd.getCodigo());
		drdDTOComercializacaoBensRealizacaoEventos.setDescricao(drd.getCodigoImpressao() + " " + drd.getDescricao());
		drdDTOComercializacaoBensRealizacaoEventos.setDescricao(drd.getDescricao());
		drdDTOComercializacaoBensRealizacaoEventos.setValorEstimado(BigDecimal.ZERO);
		drdDTOComercializacaoBensRealizacaoEventos.setValorFinanceiro(BigDecimal.ZERO);
		return drdDTOComercializacaoBensRealizacaoEventos;
	}

	/**
	 * Gera o demonstrativo de despesas efetuadas.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoDespesasEfetuadas o demonstrativo gerado
	 * @throws RepositorioException
	 *             Propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDespesasEfetuadas
			calcularDemonstrativoDespesasEfetuadas(Prestador prestador)
					throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasEfetuadas(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de despesas a t&iacute;tulo de doa&ccedil;&atilde;o a terceiros.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demontrativo
	 * @return DemonstrativoDespesaDoacaoTerceiro o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persit&ecirc;ncia
	 */
	public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesaDoacaoTerceiro demonstrativo = new DemonstrativoDespesaDoacaoTerceiro();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasDoacaoTerceiros(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de recursos arrecadados.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoRecursosArrecadados o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoRecursosArrecadados
			calcularDemonstrativoRecursosArrecadados(Prestador prestador)
					throws RepositorioException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoRecursosArrecadados demonstrativo = new DemonstrativoRecursosArrecadados();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setReceitas(this.repositorioLancamento.recuperarRecursosArrecadados(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de recursos arrecadados com recurso de origem n&atilde;o identificada (RONI).
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoRecursosArrecadados o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(Prestador prestador)
			throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoRecursosArrecadados demonstrativo = new DemonstrativoRecursosArrecadados();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setReceitas(this.repositorioLancamento.recuperarRecursosArrecadadosRONI(idEntregaPrestacao));

		return demonstrativo;
	}
	
	/**
	 * Gera o demonstrativo de qualifica&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoQualificacao o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoQualificacao gerarDemonstrativoQualificacao(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoQualificacao demonstrativo = new DemonstrativoQualificacao();
		demonstrativo.setPrestador(prestador);
		// Only the electoral bank accounts are listed in the qualification statement.
		demonstrativo.setContasBancarias(this.servicoContaBancaria.recuperarContasEleitorais(prestador));
		demonstrativo.setMembros(recuperarMembros(prestador));

		return demonstrativo;
	}

	/**
	 * Recupera os membros do prestador.
	 * 
	 * @param prestador
	 *            prestador cujos membros ser&atilde;o recuperados
	 * @return List&lt;MembroDTO&gt; os membros do prestador
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	private List<MembroDTO> recuperarMembros(Prestador prestador) throws RepositorioException {
		// A null list of members gives an empty list, never null.
		List<MembroDTO> membrosDTO = new ArrayList<MembroDTO>();
		List<Membro> membros = this.servicoMembro.recuperarTodos(prestador);

		if (membros != null) {
			for (Membro membro : membros) {
				membrosDTO.add(new MembroDTO(membro));
			}
		}

		return membrosDTO;
	}

	/**
	 * Gera o demonstrativo de recursos estimados.
	 * 
	 * @param prestador
	 *            prestado a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoRecursosEstimados o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoRecursosEstimados
			gerarDemonstrativoRecursosEstimados(Prestador prestador)
					throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoRecursosEstimados demonstrativo = new DemonstrativoRecursosEstimados();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setRecursosEstimados(this.repositorioLancamento.recuperarRecursosEstimados(idEntregaPrestacao));
		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de despesas diversas a especificar.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoDespesasEfetuadas o demonstrativo gerado
	 * @throws RepositorioException
	 *             Propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(
			Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(repositorioLancamento
				.recuperarDespesasEfetuadasDiversasEspecificar(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera a declara&ccedil;&atilde;o de sobra de bem perman&eacute;nte. Esta efetua todas as valida&ccedil;&otilde;es
	 * necess&aacute;rias, realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do objeto, evitando acesso
	 * direto &agrave; persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o qual a declara&ccedil;&atilde;o ser&aacute; gerada
	 * @return DemonstrativoDeclaracaoSobraBemPermanente o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDeclaracaoSobraBemPermanente
			gerarDeclaracaoSobraBemPermanente(Prestador prestador)
					throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDeclaracaoSobraBemPermanente demonstrativo = new DemonstrativoDeclaracaoSobraBemPermanente();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setSobrasBensPermanentes(repositorioLancamento
				.recuperarBensPermanentesDisponiveis(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo com o resultado da comercializa&ccedil;&atilde;o de bens e eventos. Este efetua todas as
	 * valida&ccedil;&otilde;es necess&aacute;rias, realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do objeto,
	 * evitando acesso direto &agrave; persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o qual o demonstrativo ser&aacute; gerado
	 * @return DemonstrativoResultadoComercializacaoBensEventos o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoResultadoComercializacaoBensEventos
			gerarResultadoComercializacaoBensEventos(Prestador prestador)
					throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoResultadoComercializacaoBensEventos demonstrativo = new DemonstrativoResultadoComercializacaoBensEventos();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setEvento(repositorioEvento
				.recuperarEventoParaDemonstrativo(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o Demonstrativo de Despesas N&atilde;o Pagas. Este efetua todas as valida&ccedil;&otilde;es necess&aacute;rias,
	 * realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do objeto, evitando acesso direto &agrave;
	 * persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o qual a despesa ser&aacute; verificada
	 * @return DemonstrativoDespesasEfetuadas o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasENaoPagas(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(repositorioLancamento.recuperarDespesasEfetuadasNaoPagas(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de despesas pagas ap&oacute;s o t&eacute;rmino do turno concorrido. Este efetua todas
	 * as valida&ccedil;&otilde;es necess&aacute;aris, realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do
	 * objeto, evitando o acesso direto &agrave; persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o desesas ser&atilde;o verificadas
	 * @return DemonstrativoDespesasEfetuadas o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDespesasEfetuadas
			gerarDemonstrativoDespesasPagasAposEleicao(Prestador prestador)
					throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		AbstractCargoOrgao cargoOrgao = null;
		// Any prestador that is not a candidate is cast to PessoaDiretorioPartidario here. The
		// candidate's cargo or the directorate's órgão decides which turno period applies.
		if (prestador instanceof PessoaCandidato) {
			cargoOrgao = ((PessoaCandidato) prestador).getCargo();
		} else {
			cargoOrgao = ((PessoaDiretorioPartidario) prestador).getOrgao();
		}
		DataPeriodo periodoTurnoConcorrido = ConfiguradorEleicao.getPeriodoTurnoConcorrido(prestador.getEntregaPrestacao(), cargoOrgao);
		// Expenses are those paid after the end date of the turno concorrido for this prestador.
		demonstrativo.setDespesas(repositorioLancamento.recuperarDespesasPagasAposEleicao(idEntregaPrestacao, periodoTurnoConcorrido.getDataFim()));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo de doa&ccedil;&otilde;es referentes &agrave; comercializa&ccedil;&atilde;o. Este efetua todas
	 * as valida&ccedil;&otilde;es necess&aacute;rias, realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do
	 * objeto, evitando acesso direto &agrave; persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o qual a doa&ccedil;&atilde;o ser&aacute; verificada
	 * @return DemonstrativoDoacaoReferenteComercializacao o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoDoacaoReferenteComercializacao
			gerarDemonstrativoDoacaoReferenteComercializacao(Prestador prestador)
					throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDoacaoReferenteComercializacao demonstrativo = new DemonstrativoDoacaoReferenteComercializacao();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setEventos(repositorioLancamento.recuperarComercializacoes(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gera o demonstrativo da concilica&ccedil;&atilde;o banc&aacute;ria. Este efetua todas as valida&ccedil;&otilde;es
	 * necess&aacute;rias, realiza a constru&ccedil;&atilde;o e prepara&ccedil;&atilde;o do objeto, evitando acesso direto
	 * &agrave; persist&ecirc;ncia pela camada de apresenta&ccedil;&atilde;o.
	 * 
	 * @param prestador
	 *            o prestador para o qual o demonstrativo ser&aacute; gerado
	 * @return DemonstrativoConciliacaoBancaria o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		List<ContaBancaria> contasEleitorais = this.servicoContaBancaria.recuperarContasEleitorais(prestador);
		List<ConciliacaoBancaria> conciliacaoBancarias = new ArrayList<ConciliacaoBancaria>();

		// Accounts with no conciliação are skipped. A null list of accounts gives a statement with
		// an empty list.
		if (contasEleitorais != null) {
			for (ContaBancaria contaBancaria : contasEleitorais) {
				ConciliacaoBancaria conciliacao =
						this.servicoConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria);

				if (conciliacao != null) {
					conciliacaoBancarias.add(conciliacao);
				}
			}
		}

		return new DemonstrativoConciliacaoBancaria(prestador, conciliacaoBancarias);
	}

	/**
	 * Gera o demonstrativo de fundo de caixa.
	 * 
	 * @param prestador
	 *            prestador a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoMovimentacaoRecurso o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoFundoCaixa(Prestador prestador)
			throws RepositorioException {

		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();

		// Only movements under the DRD for fund-of-cash withdrawal and compensation are included.
		demonstrativoMovimentacaoRecurso.setMovimentacaoRecursos(this.servicoDespesa
				.recuperarMovimentacaoRecursoTodosPorDRD(DRDFactory.criarDRDSaqueCompensacaoFundoCaixa(),
						prestador));
		demonstrativoMovimentacaoRecurso.setPrestador(prestador);

		return demonstrativoMovimentacaoRecurso;
	}

	/**
	 * Gera o demonstrativo de transferências entre contas.
	 * 
	 * @param prestador
	 *            de quem a transferências foram feitas
	 * @return DemonstrativoMovimentacaoRecurso o demonstrativo gerado
	 * @throws RepositorioException
	 *             Caso aconteça alguma falha de comunicação com o banco de dados
	 */
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();
		demonstrativoMovimentacaoRecurso.setPrestador(prestador);
		// Only movements under the DRD for transfers between accounts are included.
		demonstrativoMovimentacaoRecurso.setMovimentacaoRecursos(this.servicoDespesa
				.recuperarMovimentacaoRecursoTodosPorDRD(DRDFactory.criarDRDTransferenciaEntreContas(),
						prestador));

		return demonstrativoMovimentacaoRecurso;
	}

	/**
	 * Recupera a UE para um recibo de entrega de presta&ccedil;&atilde;o de contas.
	 * 
	 * @param reciboEntrega
	 *            recibo de entrega para o qual a UE ser&aacute; recuperada
	 * @return Prestador o prestador do primeiro detalhe do recibo, com a UE recuperada
	 */
	private Prestador recuperarUeParaReciboEntregaPrestacao(ReciboEntregaDocumento reciboEntrega) {
		Prestador prestador = null;
		// Returns null when there is no receipt, no detail list, no first detail or no prestador.
		if (reciboEntrega != null) {
			List<ReciboEntregaDetalhe> detalhes = reciboEntrega.getDetalhes();

			if (detalhes != null) {
				// Only the first detail of the receipt supplies the prestador used in the
				// statement.
				ReciboEntregaDetalhe detalhe = detalhes.get(0);

				if (detalhe != null) {
					prestador = detalhe.getPrestador();

					if (prestador != null) {
						Ue ueInformada = prestador.getUe();
						// The UE read from the file is replaced in place, on the prestador, by the
						// one held in the repository under the same code.
						Ue ueRecuperada = this.repositorioUe.recuperarPorId(ueInformada.getCodigo());
						prestador.setUe(ueRecuperada);
					}
				}
			}
		}
		return prestador;
	}

	/**
	 * Gera o demonstrativo do recibo de entrega de presta&ccedil;&atilde;o de contas.
	 * 
	 * @param arquivo
	 *            arquivo a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoReciboEntrega o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(File arquivo)
			throws RepositorioException {

		// Only an existing regular file is accepted. A null path, a missing path or a directory is
		// rejected before any reader runs.
		if (arquivo != null && arquivo.exists() && arquivo.isFile()) {

			try {
				ReciboEntregaProcessador reciboEntregaProcessador = new ReciboEntregaProcessador();
				// Lê o arquivo de lote.
				ReciboEntregaDocumento reciboEntrega = reciboEntregaProcessador.ler(arquivo);

				// An invalid document is rejected at once, without trying the older reader.
				if (!reciboEntrega.isValido()) {
					throw new Sepel2RuntimeException("Arquivo inválido");
				}

				DemonstrativoReciboEntrega demonstrativoReciboEntrega = new DemonstrativoReciboEntrega();
				demonstrativoReciboEntrega.setPrestador(recuperarUeParaReciboEntregaPrestacao(reciboEntrega));
				demonstrativoReciboEntrega.setReciboEntregaDocumento(reciboEntrega);

				return demonstrativoReciboEntrega;
			} catch (ArquivoLoteException ex) {
				// A lot-file read error from the current reader is handled by trying the reader
				// for files below version 1.0.7. A file that is read but fails isValido is not
				// retried this way.
				return gerarDemonstrativoReciboEntregaAnteriorVersao107(arquivo);
			}

		} else {
			throw new Sepel2RuntimeException("O arquivo informado não existe ou não é válido!");
		}
	}

	/**
	 * Gera o demonstrativo do recibo de entrega de presta&ccedil;&atilde;o de contas lidos a partir de
	 * arquivos com vers&atilde;o inferior a 1.0.7.
	 * 
	 * @param arquivo
	 *            arquivo a partir do qual ser&aacute; gerado o demonstrativo
	 * @return DemonstrativoReciboEntrega o demonstrativo gerado
	 * @throws RepositorioException
	 *             propaga&ccedil;&atilde;o do erro ocorrido na persist&ecirc;ncia
	 */
	private DemonstrativoReciboEntrega gerarDemonstrativoReciboEntregaAnteriorVersao107(File arquivo)
			throws RepositorioException {

		try {
			// The same file checks as the public entry point are repeated, because this method
			// also runs as a fallback.
			if (arquivo != null && arquivo.exists() && arquivo.isFile()) {
				ReciboEntregaProcessadorVersaoAnterior107 reciboEntregaProcessador = new ReciboEntregaProcessadorVersaoAnterior107();
				// Lê o arquivo de lote.
				ReciboEntregaDocumento reciboEntrega = reciboEntregaProcessador.ler(arquivo);
				// The same validity rule as the current reader applies to files in the older
				// format.
				if (!reciboEntrega.isValido()) {
					throw new Sepel2RuntimeException("Arquivo inválido");
				}

				DemonstrativoReciboEntrega demonstrativoReciboEntrega = new DemonstrativoReciboEntrega();
				demonstrativoReciboEntrega.setPrestador(recuperarUeParaReciboEntregaPrestacao(reciboEntrega));
				demonstrativoReciboEntrega.setReciboEntregaDocumento(reciboEntrega);

				return demonstrativoReciboEntrega;
			} else {
				throw new Sepel2RuntimeException("O arquivo informado não existe ou não é válido!");
			}
		} catch (ArquivoLoteException ex) {
			// In the older reader, a read error is wrapped in a runtime exception that keeps the
			// original message and cause.
			throw new Sepel2RuntimeException("Erro ao ler o arquivo. \n Erro técnico: " + ex.getMessage(), ex);

		}
	}
}
