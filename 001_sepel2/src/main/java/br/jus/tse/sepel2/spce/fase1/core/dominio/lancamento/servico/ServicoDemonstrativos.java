/*
 * Builds the report objects (demonstrativos) of a campaign accounts delivery, and exports its
 * data, starting from a Prestador whose delivery id must be set. The demonstrative generators
 * validate that id through ErroUtils, create a demonstrative, attach the prestador and fill it
 * from one query keyed by the delivery id. The receitas/despesas demonstrative is the heavy path:
 * it loads receitas, appends the other-receitas rows, totals receitas and despesas, splits
 * immobilized, donated and sold permanent goods by their FP, FEFC and OR codes, and picks the
 * signers. The sobra-account check and the extrato both rebuild that demonstrative, and the
 * extrato calls itself once per comitê financeiro of a diretório. The CSV exports validate a file
 * path and SQL pair before handing it to the delivery repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.membro.MembroDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoCarreata;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.ResultadoDespesasCombustivelSemanal;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.CsvPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.RepositorioEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsDespesaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsReceitasPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExportarCsvEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaProcessador;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serviço para gerar os demonstrativos.
 */
@Service("servicoDemonstrativos")
public class ServicoDemonstrativos {

	/**
	 * Versão do relatório
	 */
	private static final String VREL = "1.0.0";

	/**
	 * Used only to reload the Ue by its code when a delivery receipt file is turned into a
	 * demonstrative.
	 */
	@Autowired
	private RepositorioUe repositorioUe;

	/**
	 * Source of most queries here; its calls all take the delivery id, either alone or inside a
	 * filter object.
	 */
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * Read only by the two comercialização result generators, bens/eventos and carreata.
	 */
	@Autowired
	private RepositorioEvento repositorioEvento;

	/**
	 * Looks DRD records up by code to build row codes and labels, and lists all of them for
	 * listarTodasDRD.
	 */
	@Autowired
	private ServicoDRD servicoDRD;

	/**
	 * Gives the sobra-de-campanha accounts for the sobra check and the electoral accounts for the
	 * qualification and conciliação demonstratives.
	 */
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	/**
	 * Supplies movements filtered by a DRD for the fundo de caixa and transferência
	 * demonstratives.
	 */
	@Autowired
	private ServicoDespesa servicoDespesa;

	/**
	 * Looked up once per electoral account when the conciliação demonstrative is built.
	 */
	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	/**
	 * Gives the vices/suplentes of a prestador and the comitês financeiros of a diretório.
	 */
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * Gives all members for the qualification demonstrative and the signature list for the signer
	 * lists.
	 */
	@Autowired
	private ServicoMembro servicoMembro;

	/**
	 * Supplies the control numbers written into both the receitas/despesas demonstrative and the
	 * extrato.
	 */
	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	/**
	 * Target of every CSV and XLS export below.
	 */
	@Autowired
	private RepositorioEntregaPrestacao repositorioEntregaPrestacao;

	public ResultadoValidacao verificarObrigatoriedadeContaSobraCampanha(Prestador prestador, final String nomeVersaoSistema)
			throws RepositorioException {
		// Returns a validation result holding one message per prestador that has a positive sobra
		// financeira, once the FEFC part is taken out, but no sobra-de-campanha account. A
		// candidate is checked on its own. A diretório partidário is not checked itself; each of
		// its comitês is checked and a failing one adds a message with its name. Any other
		// prestador type yields an empty result. Each check rebuilds the full receitas/despesas
		// demonstrative, so a diretório with n comitês costs n full rebuilds.
		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		if (prestador instanceof PessoaCandidato) {
			// The check's boolean goes to adicionarMensagemErro together with the message; unlike
			// the comitê branch, this text names no one.
			resultadoValidacao.adicionarMensagemErro(verificarObrigatoriedadeContaSobraCampanhaIndividual(prestador, nomeVersaoSistema),
					"O candidato possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
		}
		else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			// The helper's positive answer is what allows this cast; a prestador of another type
			// reaching here would raise ClassCastException.
			PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;

			List<PessoaComiteFinanceiro> comites = this.servicoEntregaPrestacao.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
			// A null comitê list counts as none, which leaves the result empty.
			if (comites != null) {
				for (PessoaComiteFinanceiro comite : comites) {
					if (verificarObrigatoriedadeContaSobraCampanhaIndividual(comite, nomeVersaoSistema)) {
						resultadoValidacao.adicionarMensagemErro("O " + comite.getNome()
								+ " possui sobra de campanha. A Conta Bancária de Sobra de Campanha é obrigatória.");
					}
				}
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Verifica se o prestador possui sobra de campanha sem conta bancária de sobra de campanha cadastrada.
	 * 
	 * @param prestador
	 * @param nomeVersaoSistema
	 * @return true se a conta de sobra de campanha for obrigatória e não existir
	 * @throws RepositorioException
	 */
	private boolean verificarObrigatoriedadeContaSobraCampanhaIndividual(Prestador prestador, final String nomeVersaoSistema)
			throws RepositorioException {
		// Rebuilds the whole receitas/despesas demonstrative only to read its two sobra balances.
		DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema);
		BigDecimal saldoSobra = demonstrativoReceitasDespesas.getValorSaldoSobraFinanceiraCampanha();
		BigDecimal FEFC = demonstrativoReceitasDespesas.getValorSaldoSobraFEFC();

		// The FEFC sobra is taken out only when it is positive. Example: sobra 1000.00 with FEFC
		// 300.00 leaves 700.00, which still demands an account; sobra 200.00 with FEFC 200.00
		// leaves 0.00, which demands none.
		if (FEFC.compareTo(BigDecimal.ZERO) > 0) {
			saldoSobra = saldoSobra.subtract(FEFC);
		}

		// Only a strictly positive remainder matters; zero or a negative value never requires an
		// account.
		if (saldoSobra != null && BigDecimal.ZERO.compareTo(saldoSobra) < 0) {
			final List<ContaBancaria> recuperarContasSobraCampanha = this.servicoContaBancaria.recuperarContasSobraCampanha(prestador);
			// A null list and an empty list both count as the account missing.
			if (recuperarContasSobraCampanha == null || recuperarContasSobraCampanha.size() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Caminho do Gerar Demonstrativos de Receitas/Despesas
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoReceitasDespesas
	 */
	public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(Prestador prestador, final String nomeVersaoSistema)
			throws RepositorioException {

		// Builds the full receitas/despesas demonstrative in this order: header data, receitas
		// with the appended other-receitas rows and their totals, despesas and their totals,
		// permanent-goods values per FP, FEFC and OR code, the sobra não financeira per source,
		// and the signer list. The sobra-account check and the extrato call it too, each time as a
		// full rebuild. The delivery id check through ErroUtils comes first because everything
		// below reads that id.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoReceitasDespesas demonstrativoReceitasDespesas = new DemonstrativoReceitasDespesas();

		String titulo = "Demonstrativo de Receitas/Despesas";
		// Header fields: control flag and number, delivery type description, system version name,
		// the control numbers and the GUI and report versions.
		demonstrativoReceitasDespesas.setControle(prestador.hasNumeroControle());
		demonstrativoReceitasDespesas.setNumeroControle(prestador.getEntregaPrestacao().getNumeroControle());
		demonstrativoReceitasDespesas.setTipoEntrega(prestador.getEntregaPrestacao().getTipoEntrega().getDescricao());
		demonstrativoReceitasDespesas.setVersaoSistema(nomeVersaoSistema);
		demonstrativoReceitasDespesas.setPrestador(new PrestadorDTO(prestador));
		demonstrativoReceitasDespesas.setNCtls(this.servicoFaixaRecibo.recuperarNumeroControleTodos(prestador));
		demonstrativoReceitasDespesas.setVSis(ConfiguradorEleicao.getVersaoSistemaGUI());
		demonstrativoReceitasDespesas.setVRel(VREL);

		// True only when the prestador's TipoPessoa is CANDIDATO; any other type, a null type
		// included, gives false.
		demonstrativoReceitasDespesas.setCandidato(TipoPessoaEnum.CANDIDATO.equals(prestador.getTipoPessoa()) ? true : false);
		demonstrativoReceitasDespesas.setPrestador(new PrestadorDTO(prestador));
		demonstrativoReceitasDespesas.setTitulo(titulo);
		// Election year comes from the global election configuration and is stored as text.
		demonstrativoReceitasDespesas.setAnoEleicao(Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
		demonstrativoReceitasDespesas.setFinal(prestador.getEntregaPrestacao().isFinal());

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		LancamentoPO po = new LancamentoPO();
		po.setIdEntregaPrestacao(idEntregaPrestacao);

		// Receitas must be loaded before prepararOutrasReceitas appends its rows, and both must be
		// in place before prepararTotaisReceitas reads them back.
		demonstrativoReceitasDespesas.setReceitas(this.repositorioLancamento.recuperarReceitasDRD(idEntregaPrestacao));

		// Order matters: rows appended here carry codes 10030000, 20280000, 10020500 and 10060000,
		// which are among the codes prepararTotaisReceitas sums right after.
		prepararOutrasReceitas(demonstrativoReceitasDespesas, idEntregaPrestacao);
		prepararTotaisReceitas(demonstrativoReceitasDespesas);

		// Despesas are stored before prepararTotaisDespesas, which reads them back from the
		// demonstrative rather than taking them as an argument.
		demonstrativoReceitasDespesas.setDespesas(this.repositorioLancamento.recuperarDespesasDRD(idEntregaPrestacao));

		prepararTotaisDespesas(demonstrativoReceitasDespesas, prestador);

		// Defaults to zero so the field is never left null when the repository returns no row or a
		// row whose total is null.
		demonstrativoReceitasDespesas.setValorTotalDoacoesOutrosBensServicos(BigDecimal.ZERO);

		DrdDTO drdDoacoesOutrosBensServicos = this.repositorioLancamento.recuperarDespesaDRDDoacaoOutroBensServicos(idEntregaPrestacao);
		if (drdDoacoesOutrosBensServicos != null) {
			demonstrativoReceitasDespesas.setValorTotalDoacoesOutrosBensServicos(drdDoacoesOutrosBensServicos.getValorTotal() == null ? BigDecimal.ZERO
					: drdDoacoesOutrosBensServicos.getValorTotal());
		}

		// Each of the three groups below first zeroes its total and its FP, FEFC and OR fields, so
		// codes absent from the query still show zero, then adds every returned row into the total
		// and copies the value of each recognized code into its own field.
		BigDecimal valorTotalReceitasDRDBensMateriaisPermanentesImobilizados = BigDecimal.ZERO;
		demonstrativoReceitasDespesas.setValorTotalImobilizadoBensMateriaisPermanentes(valorTotalReceitasDRDBensMateriaisPermanentesImobilizados);
		demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesFP(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesFEFC(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesOR(BigDecimal.ZERO);

		List<DrdDTO> listaImobilizadoBensMateriaisPermanentes = this.repositorioLancamento
				.recuperarReceitasDRDBensMateriaisPermanentesImobilizados(idEntregaPrestacao);
		// Rows whose code matches no case still add into the total. With duplicate codes, both
		// rows add into the total but the last one's value stays in the per-source field. Example:
		// rows 202800000 = 100.00 and 202800002 = 40.00 give FP 100.00, FEFC 40.00, OR 0.00 and
		// total 140.00.
		for (DrdDTO item : listaImobilizadoBensMateriaisPermanentes) {
			valorTotalReceitasDRDBensMateriaisPermanentesImobilizados = valorTotalReceitasDRDBensMateriaisPermanentesImobilizados.add(item.getValorTotal());
			switch (item.getCodigoDRD()) {
			case "202800000":
				demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesFP(item.getValorTotal());
				break;
			case "202800002":
				demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesFEFC(item.getValorTotal());
				break;
			case "202800001":
				demonstrativoReceitasDespesas.setValorImobilizadoBensMateriaisPermanentesOR(item.getValorTotal());
				break;
			default:
				break;
			}
		}
		// Set again after the loop because BigDecimal is immutable: the zero stored earlier is a
		// different object from the running sum.
		demonstrativoReceitasDespesas.setValorTotalImobilizadoBensMateriaisPermanentes(valorTotalReceitasDRDBensMateriaisPermanentesImobilizados);

		BigDecimal valorTotalImobilizadoDoacoesBensPermanantes = BigDecimal.ZERO;
		demonstrativoReceitasDespesas.setValorTotalImobilizadoDoacoesBensPermanantes(valorTotalImobilizadoDoacoesBensPermanantes);
		demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesFEFC(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesFP(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesOR(BigDecimal.ZERO);

		List<DrdDTO> listaImobilizadoDoacoesBensPermanantes = this.repositorioLancamento
				.recuperarDespesaDRDDoacaoBensPermanantesCandidatoComite(idEntregaPrestacao);
		// Same pattern for donated permanent goods, with its own code set; here too the code
		// ending in 2 maps to FEFC and the one ending in 1 to OR.
		for (DrdDTO item : listaImobilizadoDoacoesBensPermanantes) {
			valorTotalImobilizadoDoacoesBensPermanantes = valorTotalImobilizadoDoacoesBensPermanantes.add(item.getValorTotal());
			switch (item.getCodigoDRD()) {
			case "300200000":
				demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesFP(item.getValorTotal());
				break;
			case "300200002":
				demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesFEFC(item.getValorTotal());
				break;
			case "300200001":
				demonstrativoReceitasDespesas.setValorImobilizadoDoacoesBensPermanantesOR(item.getValorTotal());
				break;
			default:
				break;
			}
		}
		demonstrativoReceitasDespesas.setValorTotalImobilizadoDoacoesBensPermanantes(valorTotalImobilizadoDoacoesBensPermanantes);

		BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes = BigDecimal.ZERO;
		demonstrativoReceitasDespesas.setValorTotalComercializacaoAlienacaoBensPermanentes(valorTotalComercializacaoAlienacaoBensPermanentes);
		demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesFEFC(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesFP(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesOR(BigDecimal.ZERO);

		List<DrdDTO> listaComercializacaoAlienacaoBensPermanentes = this.repositorioLancamento
				.recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes(idEntregaPrestacao);
		// Same pattern for the sale or alienação of permanent goods: 10030101 maps to FEFC,
		// 10030102 to FP and 10030103 to OR, the same codes prepararOutrasReceitas uses for its
		// per-source comercialização rows.
		for (DrdDTO item : listaComercializacaoAlienacaoBensPermanentes) {
			valorTotalComercializacaoAlienacaoBensPermanentes = valorTotalComercializacaoAlienacaoBensPermanentes.add(item.getValorTotal());
			switch (item.getCodigoDRD()) {
			case "10030102":
				demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesFP(item.getValorTotal());
				break;
			case "10030101":
				demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesFEFC(item.getValorTotal());
				break;
			case "10030103":
				demonstrativoReceitasDespesas.setValorComercializacaoAlienacaoBensPermanentesOR(item.getValorTotal());
				break;
			default:
				break;
			}
		}
		demonstrativoReceitasDespesas.setValorTotalComercializacaoAlienacaoBensPermanentes(valorTotalComercializacaoAlienacaoBensPermanentes);

		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaFEFC(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaFP(BigDecimal.ZERO);
		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaOR(BigDecimal.ZERO);

		// Sobra não financeira - FEFC
		BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFEFC = BigDecimal.ZERO;
		// Sobra não financeira per source is immobilized permanent goods minus donated permanent
		// goods minus sold permanent goods. Example for FEFC: 500.00 immobilized, 100.00 donated
		// and 50.00 sold give 350.00. The result goes negative when more was donated or sold than
		// immobilized.
		valorSaldoSobraNAOFinanceiraCampanhaFEFC = valorSaldoSobraNAOFinanceiraCampanhaFEFC
				.add(demonstrativoReceitasDespesas.getValorImobilizadoBensMateriaisPermanentesFEFC());
		valorSaldoSobraNAOFinanceiraCampanhaFEFC = valorSaldoSobraNAOFinanceiraCampanhaFEFC
				.subtract(demonstrativoReceitasDespesas.getValorImobilizadoDoacoesBensPermanantesFEFC());
		valorSaldoSobraNAOFinanceiraCampanhaFEFC = valorSaldoSobraNAOFinanceiraCampanhaFEFC
				.subtract(demonstrativoReceitasDespesas.getValorComercializacaoAlienacaoBensPermanentesFEFC());
		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaFEFC(valorSaldoSobraNAOFinanceiraCampanhaFEFC);

		// Sobra não financeira - FP
		BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFP = BigDecimal.ZERO;
		// Same formula, using the FP fields.
		valorSaldoSobraNAOFinanceiraCampanhaFP = valorSaldoSobraNAOFinanceiraCampanhaFP
				.add(demonstrativoReceitasDespesas.getValorImobilizadoBensMateriaisPermanentesFP());
		valorSaldoSobraNAOFinanceiraCampanhaFP = valorSaldoSobraNAOFinanceiraCampanhaFP
				.subtract(demonstrativoReceitasDespesas.getValorImobilizadoDoacoesBensPermanantesFP());
		valorSaldoSobraNAOFinanceiraCampanhaFP = valorSaldoSobraNAOFinanceiraCampanhaFP
				.subtract(demonstrativoReceitasDespesas.getValorComercializacaoAlienacaoBensPermanentesFP());
		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaFP(valorSaldoSobraNAOFinanceiraCampanhaFP);

		BigDecimal valorSaldoSobraNAOFinanceiraCampanhaOR = BigDecimal.ZERO;
		// Same formula, using the OR fields.
		valorSaldoSobraNAOFinanceiraCampanhaOR = valorSaldoSobraNAOFinanceiraCampanhaOR
				.add(demonstrativoReceitasDespesas.getValorImobilizadoBensMateriaisPermanentesOR());
		valorSaldoSobraNAOFinanceiraCampanhaOR = valorSaldoSobraNAOFinanceiraCampanhaOR
				.subtract(demonstrativoReceitasDespesas.getValorImobilizadoDoacoesBensPermanantesOR());
		valorSaldoSobraNAOFinanceiraCampanhaOR = valorSaldoSobraNAOFinanceiraCampanhaOR
				.subtract(demonstrativoReceitasDespesas.getValorComercializacaoAlienacaoBensPermanentesOR());
		demonstrativoReceitasDespesas.setValorSaldoSobraNAOFinanceiraCampanhaOR(valorSaldoSobraNAOFinanceiraCampanhaOR);

		// NAO Financeiro
		BigDecimal valorReceitaDRDPermanentesRONI = this.repositorioLancamento.recuperarReceitaDRDPermanentesRONI(idEntregaPrestacao);
		demonstrativoReceitasDespesas.setValorReceitaDRDPermanentesRONI(valorReceitaDRDPermanentesRONI == null ? BigDecimal.ZERO
				: valorReceitaDRDPermanentesRONI);

		// The RONI não financeiro total is fixed at zero here and is never computed.
		demonstrativoReceitasDespesas.setValorTotalRONINAOFinanceiro(BigDecimal.ZERO);

		// The signer list depends on the prestador type. A diretório gets only filtered members. A
		// candidate, or any other type, gets itself first, then its vices/suplentes, then filtered
		// members.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			List<ExtratoAssinanteDTO> assinantes = new ArrayList<ExtratoAssinanteDTO>();
			// Function codes are compared as text; members with another code, or a null code, are
			// dropped.
			for (ExtratoAssinanteDTO assinante : converterMembroTOAssinanteDTO(this.servicoMembro.recuperarTodosMembroAssinatura(prestador))) {

				// mantém apenas os membros com os códigos de função 0, 1 e 4
				if ("0".equalsIgnoreCase(assinante.getCodFunc())
						|| "1".equalsIgnoreCase(assinante.getCodFunc())
						|| "4".equalsIgnoreCase(assinante.getCodFunc())) {
					assinantes.add(assinante);
				}
			}
			demonstrativoReceitasDespesas.setM(assinantes);
		}
		else {
			// The prestador goes first, then its vices/suplentes, then the filtered members, and
			// this sequence fixes the signer order on the report.
			List<ExtratoAssinanteDTO> assinantes = converterPrestadorTOAssinanteDTO(Arrays.asList(prestador));

			List<ViceSuplente> viceSuplentes = this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
			assinantes.addAll(converterViceTOAssinanteDTO(viceSuplentes));

			new ArrayList<ExtratoAssinanteDTO>();
			// Only codes 2 and 4 pass here, a different set from the diretório branch.
			for (ExtratoAssinanteDTO assinante : converterMembroTOAssinanteDTO(this.servicoMembro.recuperarTodosMembroAssinatura(prestador))) {

				// mantém apenas os membros com os códigos de função 2 e 4
				if ("2".equalsIgnoreCase(assinante.getCodFunc())
						|| "4".equalsIgnoreCase(assinante.getCodFunc())) {
					assinantes.add(assinante);
				}
			}
			demonstrativoReceitasDespesas.setM(assinantes);
		}

		return demonstrativoReceitasDespesas;
	}

	/**
	 * Prepara os totais de receitas
	 * 
	 * @param demonstrativoReceitasDespesas
	 */
	private void prepararTotaisReceitas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas) {
		// Sums the estimado and financeiro values of ten fixed receita codes from the map into
		// subtotals A and B, with total C = A + B. A code absent from the map, or with a null
		// value, adds zero, and a null map leaves all three at zero. Only the aggregate 10030000
		// of the other-receitas group is listed, not its 100301xx or 100302xx parts, so those
		// parts are not counted twice. Example: 10010100 with estimado 50.00 and financeiro
		// 200.00, plus 10030000 with financeiro 30.00, give A 50.00, B 230.00 and C 280.00.
		Map<String, DrdDTO> receitas = demonstrativoReceitasDespesas.getReceitasMap();

		BigDecimal valorSubTotalReceitasEstimado = BigDecimal.ZERO;
		BigDecimal valorSubTotalReceitasFinanceiro = BigDecimal.ZERO;

		if (receitas != null) {
			final String[] codigosDRD = new String[] { "10010100", "10010200", "10010300", "10020500", "10040000", "10020000", "10010400",
					"10030000", "20280000", "10060000" };

			for (int i = 0; i < codigosDRD.length; i++) {
				DrdDTO drdDTO = receitas.get(codigosDRD[i]);
				valorSubTotalReceitasEstimado = calcularValorEstimado(valorSubTotalReceitasEstimado, drdDTO);
				valorSubTotalReceitasFinanceiro = calcularValorFinanceiro(valorSubTotalReceitasFinanceiro, drdDTO);
			}
		}
		demonstrativoReceitasDespesas.setValorSubTotalReceitasEstimadoA(valorSubTotalReceitasEstimado);
		demonstrativoReceitasDespesas.setValorSubTotalReceitasFinanceiroB(valorSubTotalReceitasFinanceiro);
		demonstrativoReceitasDespesas.setValorTotalReceitasC(valorSubTotalReceitasEstimado.add(valorSubTotalReceitasFinanceiro));

	}

	/**
	 * Prepara os totais de despesas.
	 * 
	 * @param demonstrativoReceitasDespesas
	 */
	private void prepararTotaisDespesas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas, Prestador prestador) {
		// Sums five columns over every despesa row, a null value counting as zero. The total
		// despesas is contratada plus estimado only; the FP, other-financeiro and FEFC sums are
		// reported on their own lines and are not added into it. Example: one row with contratada
		// 300.00, estimado 20.00 and FEFC 80.00 gives a total of 320.00. A null list leaves every
		// sum at zero.
		List<DrdDTO> despesas = demonstrativoReceitasDespesas.getDespesas();

		BigDecimal valorSubTotalDespesasEstimado = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasContratada = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasFinanceiro = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasFinanceiroOutros = BigDecimal.ZERO;
		BigDecimal valorSubTotalDespesasFEFC = BigDecimal.ZERO;

		if (despesas != null) {
			// A throwaway DTO holding only code 30010000 serves as the key for List.remove, so the
			// first row that DrdDTO.equals finds equal to it is dropped before summing.
			DrdDTO drdDTO = new DrdDTO();
			drdDTO.setCodigoDRD("30010000");
			despesas.remove(drdDTO);

			for (DrdDTO despesa : despesas) {
				valorSubTotalDespesasContratada = valorSubTotalDespesasContratada.add(despesa.getValorDespesaContratada() == null ? BigDecimal.ZERO : despesa
						.getValorDespesaContratada());

				valorSubTotalDespesasEstimado = valorSubTotalDespesasEstimado.add(despesa.getValorEstimado() == null ? BigDecimal.ZERO : despesa.getValorEstimado());
				valorSubTotalDespesasFinanceiro = valorSubTotalDespesasFinanceiro.add(despesa.getValorFinanceiroFundoPartidario() == null ? BigDecimal.ZERO
						: despesa.getValorFinanceiroFundoPartidario());
				valorSubTotalDespesasFinanceiroOutros = valorSubTotalDespesasFinanceiroOutros.add(despesa.getValorFinanceiro() == null ? BigDecimal.ZERO
						: despesa.getValorFinanceiro());
				valorSubTotalDespesasFEFC = valorSubTotalDespesasFEFC.add(despesa.getValorDespesaFEFC() == null ? BigDecimal.ZERO : despesa.getValorDespesaFEFC());

			}
		}

		demonstrativoReceitasDespesas.setValorSubTotalDespesasEstimadoD(valorSubTotalDespesasEstimado);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasContratadaE(valorSubTotalDespesasContratada);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasFEFCF(valorSubTotalDespesasFEFC);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasFinanceiroF(valorSubTotalDespesasFinanceiro);
		demonstrativoReceitasDespesas.setValorSubTotalDespesasFinanceiroOutrosG(valorSubTotalDespesasFinanceiroOutros);
		demonstrativoReceitasDespesas.setValorTotalDespesas(valorSubTotalDespesasContratada.add(valorSubTotalDespesasEstimado));
	}

	/**
	 * Calcula o valor estimado acrescentando um drdDTO
	 * 
	 * @param subTotalEstimado (nunca nulo)
	 * @param drdDTO
	 * @return BigDecimal
	 */
	private BigDecimal calcularValorEstimado(BigDecimal subTotalEstimado, DrdDTO drdDTO) {
		// A null DTO and a null estimado both add zero, so a missing code never breaks the sum;
		// the running subtotal passed in must not be null.
		return subTotalEstimado.add(drdDTO == null ? BigDecimal.ZERO : drdDTO.getValorEstimado() == null ? BigDecimal.ZERO : drdDTO.getValorEstimado());
	}

	/**
	 * Calcula o valor financeiro acrescentando um drdDTO
	 * 
	 * @param subTotalFinanceiro (nunca nulo)
	 * @param drdDTO
	 * @return BigDecimal
	 */
	private BigDecimal calcularValorFinanceiro(BigDecimal subTotalFinanceiro, DrdDTO drdDTO) {
		// Same null handling as calcularValorEstimado, reading the financeiro value instead.
		return subTotalFinanceiro.add(drdDTO == null ? BigDecimal.ZERO : drdDTO.getValorFinanceiro() == null ? BigDecimal.ZERO : drdDTO.getValorFinanceiro());
	}

	/**
	 * Prepara as outras receitas.
	 * 
	 * @param demonstrativoReceitasDespesas
	 */
	private void prepararOutrasReceitas(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas, long idEntregaPrestacao) throws RepositorioException {

		// Builds the aggregate 10030000 row, whose estimado and financeiro are the sums of the
		// comercialização aggregate, the rendimento aggregate and the RONI row. It then appends
		// that row and twelve more to the demonstrative's receitas. Rows the repository does not
		// return are replaced by zero-valued rows built from the DRD table, so each line is
		// present on the report.
		DrdDTO drdDTOOutrosReceitas = new DrdDTO();

		// DRD 10030000 must exist in the DRD table: its code, print code and description are read
		// without a null check.
		DRD drd = this.servicoDRD.recuperarPorId("10030000");
		drdDTOOutrosReceitas.setCodigoDRD(drd.getCodigo());
		drdDTOOutrosReceitas.setDescricao(drd.getCodigoImpressao() + " - " + drd.getDescricao());

		List<DrdDTO> drdDTOComercializacaoBensRealizacaoEventos = this.repositorioLancamento.recuperarReceitaDRDComercializacaoBensRealizacaoEventos(idEntregaPrestacao);

		// These zero-valued defaults stay in place unless the query returns a non-empty list.
		DrdDTO drdDTOComercializacaoBensRealizacaoEvento = criarDrdDTOVazio("10030100");
		DrdDTO drdDTOComercializacaoBensRealizacaoEventoFEFC = criarDrdDTOVazio("10030101");
		DrdDTO drdDTOComercializacaoBensRealizacaoEventoFP = criarDrdDTOVazio("10030102");
		DrdDTO drdDTOComercializacaoBensRealizacaoEventoOR = criarDrdDTOVazio("10030103");
		// A non-empty list is read by position and must hold at least four rows in this order:
		// aggregate, FEFC, FP, OR. Fewer rows raise IndexOutOfBoundsException.
		if (drdDTOComercializacaoBensRealizacaoEventos != null && !drdDTOComercializacaoBensRealizacaoEventos.isEmpty()) {
			drdDTOComercializacaoBensRealizacaoEvento = drdDTOComercializacaoBensRealizacaoEventos.get(0);
			drdDTOComercializacaoBensRealizacaoEventoFEFC = drdDTOComercializacaoBensRealizacaoEventos.get(1);
			drdDTOComercializacaoBensRealizacaoEventoFP = drdDTOComercializacaoBensRealizacaoEventos.get(2);
			drdDTOComercializacaoBensRealizacaoEventoOR = drdDTOComercializacaoBensRealizacaoEventos.get(3);
		}

		List<DrdDTO> drdDTORendimentoAplicacaoFinanceiras = this.repositorioLancamento.recuperarReceitasRedimentosAplicacaoFinanceira(idEntregaPrestacao);

		DrdDTO drdDTORendimentoAplicacaoFinanceira = criarDrdDTOVazio("10030200");
		DrdDTO drdDTORendimentoAplicacaoFinanceiraFP = criarDrdDTOVazio("10030201");
		DrdDTO drdDTORendimentoAplicacaoFinanceiraOR = criarDrdDTOVazio("10030202");
		DrdDTO drdDTORendimentoAplicacaoFinanceiraFEFC = criarDrdDTOVazio("10030203");
		// The rendimentos list follows a different positional order: aggregate, FP, OR, FEFC.
		// Reading it with the order used above would put values on the wrong lines.
		if (drdDTORendimentoAplicacaoFinanceiras != null && !drdDTORendimentoAplicacaoFinanceiras.isEmpty()) {
			drdDTORendimentoAplicacaoFinanceira = drdDTORendimentoAplicacaoFinanceiras.get(0);
			drdDTORendimentoAplicacaoFinanceiraFP = drdDTORendimentoAplicacaoFinanceiras.get(1);
			drdDTORendimentoAplicacaoFinanceiraOR = drdDTORendimentoAplicacaoFinanceiras.get(2);
			drdDTORendimentoAplicacaoFinanceiraFEFC = drdDTORendimentoAplicacaoFinanceiras.get(3);
		}

		// Single-row queries; a null result is replaced by a zero-valued row further down.
		DrdDTO drdDTOReceitaDRDRONI = this.repositorioLancamento.recuperarReceitaDRDRONI(idEntregaPrestacao);
		DrdDTO drdDTOBensPermanentesDRD = this.repositorioLancamento.recuperarReceitasBensPermanentesDRD(idEntregaPrestacao);
		DrdDTO drdDTOColetivoDRD = this.repositorioLancamento.recuperarReceitasColetivoDRD(idEntregaPrestacao);
		DrdDTO drdDTODevolucoesDRD = this.repositorioLancamento.recuperarReceitasDevolucoesDRD(idEntregaPrestacao);

		// Only the three aggregate rows (comercialização, rendimentos and RONI) feed the 10030000
		// totals; their per-source rows are not added again. Example: comercialização financeiro
		// 100.00, rendimentos 20.00 and RONI 5.00 give a 10030000 financeiro of 125.00.
		BigDecimal valorTotalEstimado = BigDecimal.ZERO;
		BigDecimal valorTotalFinanceiro = BigDecimal.ZERO;

		// Null values are skipped, whether they come from the repository or from a
		// criarDrdDTOVazio row whose DRD lookup found nothing.
		if (drdDTOComercializacaoBensRealizacaoEvento != null) {
			if (drdDTOComercializacaoBensRealizacaoEvento.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTOComercializacaoBensRealizacaoEvento.getValorEstimado());
			}
			if (drdDTOComercializacaoBensRealizacaoEvento.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTOComercializacaoBensRealizacaoEvento.getValorFinanceiro());
			}
		}

		if (drdDTORendimentoAplicacaoFinanceira != null) {
			if (drdDTORendimentoAplicacaoFinanceira.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTORendimentoAplicacaoFinanceira.getValorEstimado());
			}
			if (drdDTORendimentoAplicacaoFinanceira.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTORendimentoAplicacaoFinanceira.getValorFinanceiro());
			}
		}

		// A missing RONI row adds nothing to the sums and is swapped for a zero-valued row only
		// afterwards.
		if (drdDTOReceitaDRDRONI != null) {
			if (drdDTOReceitaDRDRONI.getValorEstimado() != null) {
				valorTotalEstimado = valorTotalEstimado.add(drdDTOReceitaDRDRONI.getValorEstimado());
			}
			if (drdDTOReceitaDRDRONI.getValorFinanceiro() != null) {
				valorTotalFinanceiro = valorTotalFinanceiro.add(drdDTOReceitaDRDRONI.getValorFinanceiro());
			}
		}
		else {
			drdDTOReceitaDRDRONI = criarDrdDTOVazio("10030300");
		}

		// Replacement rows for these three codes get a numbered prefix on their description; rows
		// returned by the repository keep their own description.
		if (drdDTOBensPermanentesDRD == null) {
			drdDTOBensPermanentesDRD = criarDrdDTOVazio("20280000");
			drdDTOBensPermanentesDRD.setDescricao("1.7 - " + drdDTOBensPermanentesDRD.getDescricao());
		}

		if (drdDTOColetivoDRD == null) {
			drdDTOColetivoDRD = criarDrdDTOVazio("10020500");
			drdDTOColetivoDRD.setDescricao("1.8 - " + drdDTOColetivoDRD.getDescricao());
		}

		if (drdDTODevolucoesDRD == null) {
			drdDTODevolucoesDRD = criarDrdDTOVazio("10060000");
			drdDTODevolucoesDRD.setDescricao("1.9 - " + drdDTODevolucoesDRD.getDescricao());
		}

		drdDTOOutrosReceitas.setValorEstimado(valorTotalEstimado);
		drdDTOOutrosReceitas.setValorFinanceiro(valorTotalFinanceiro);

		// The aggregate row goes first, then its parts. The rendimento parts are appended as FEFC,
		// FP, OR, not in the order they were read.
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOOutrosReceitas);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEvento);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEventoFEFC);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEventoFP);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOComercializacaoBensRealizacaoEventoOR);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceira);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceiraFEFC);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceiraFP);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTORendimentoAplicacaoFinanceiraOR);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOReceitaDRDRONI);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOBensPermanentesDRD);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTOColetivoDRD);
		demonstrativoReceitasDespesas.adicionarReceitaDRD(drdDTODevolucoesDRD);
	}

	private DrdDTO criarDrdDTOVazio(String codigoDRD) throws RepositorioException {
		// Builds a zero-valued row from the DRD table entry for the given code; the description
		// left on it is the DRD's plain description, which callers may prefix. When the code is
		// not found, the DTO comes back with no code, description or values, so callers must
		// accept null fields.
		DrdDTO drdDTO = new DrdDTO();
		DRD drd = this.servicoDRD.recuperarPorId(codigoDRD);
		if (drd != null) {
			drdDTO.setCodigoDRD(drd.getCodigo());
			drdDTO.setDescricao(drd.getCodigoImpressao() + " " + drd.getDescricao());
			drdDTO.setDescricao(drd.getDescricao());
			drdDTO.setValorEstimado(BigDecimal.ZERO);
			drdDTO.setValorFinanceiro(BigDecimal.ZERO);
		}
		return drdDTO;
	}

	/**
	 * Caminho do Gerar Demonstrativo de Devoluções
	 * 
	 * @param prestador - Prestador
	 * @return DemonstrativoDespesasEfetuadas
	 */
	public DemonstrativoDespesasEfetuadas calcularDemonstrativoDevolucoes(Prestador prestador) throws RepositorioException {

		// Loads the delivery's devoluções as the despesas of a despesas-efetuadas demonstrative.
		// The beneficiary correction runs after setDespesas so that the loaded rows are in place.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDevolucoes(prestador.getIdEntregaPrestacao()));

		// corrige relacionamento com os beneficiários de DRD DEVOLUCAO
		demonstrativo.corrigirBeneficiariosDevolucao();

		return demonstrativo;
	}

	/**
	 * Caminho do Gerar Demonstrativos de Despesas Efetuadas
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoDespesasEfetuadas
	 */
	public DemonstrativoDespesasEfetuadas calcularDemonstrativoDespesasEfetuadas(Prestador prestador) throws RepositorioException {

		// Query-and-wrap: after the delivery id check, the delivery's despesas efetuadas are
		// stored together with the prestador.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasEfetuadas(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * ResultadoDespesasCombustivelSemanal
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return ResultadoDespesasCombustivelSemanal
	 */
	public ResultadoDespesasCombustivelSemanal calcularDemonstrativoDespesasCombustivelSemanal(Prestador prestador) throws RepositorioException {

		// Same shape, using the weekly combustível query; no grouping or summing happens in this
		// method.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		ResultadoDespesasCombustivelSemanal demonstrativo = new ResultadoDespesasCombustivelSemanal();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasCombustivelSemanal(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Despesas Doação - Terceiro
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(Prestador prestador) throws RepositorioException {

		// Same shape, using the doação-de-terceiros despesas query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesaDoacaoTerceiro demonstrativo = new DemonstrativoDespesaDoacaoTerceiro();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasDoacaoTerceiros(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Receitas Financiamento Coletivo
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoReceitasFinanciamentoColetivo gerarDemonstrativoReceitasFinanciamentoColetivo(Prestador prestador) throws RepositorioException {

		// Instead of a dedicated query, builds a filter from the delivery id and DRD 10020500
		// typed as RECEITA, then uses the generic per-DRD receita query. The DRD is built in
		// memory rather than loaded, so only its code and type are set.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DRD drd = new DRD();
		drd.setCodigo("10020500");
		drd.setTipo(TipoDRDEnum.RECEITA);

		RecuperarTodosPO filtro = new RecuperarTodosPO();
		filtro.setIdEntregaPrestacao(idEntregaPrestacao);
		filtro.setDrd(drd);

		DemonstrativoReceitasFinanciamentoColetivo demonstrativo = new DemonstrativoReceitasFinanciamentoColetivo();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setReceitas(this.repositorioLancamento.recuperarReceitaTodosPorDRD(filtro));

		return demonstrativo;
	}

	/**
	 * Recursos Arrecadados
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(Prestador prestador) throws RepositorioException {
		// Public entry for the regular query; the RONI variant below shares the same private
		// builder.
		return calcularDemonstrativoRecursosArrecadados(prestador, false);

	}

	public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(Prestador prestador) throws RepositorioException {
		// RONI variant: same demonstrative type, filled from the RONI query.
		return calcularDemonstrativoRecursosArrecadados(prestador, true);
	}

	private DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(Prestador prestador, boolean ehRONI) throws RepositorioException {
		// The flag only chooses which repository query fills the receitas; everything else is
		// shared.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoRecursosArrecadados demonstrativo = new DemonstrativoRecursosArrecadados();
		demonstrativo.setPrestador(prestador);
		if (ehRONI) {
			demonstrativo.setReceitas(this.repositorioLancamento.recuperarRecursosArrecadadosRONI(prestador.getIdEntregaPrestacao()));
		}
		else {
			demonstrativo.setReceitas(this.repositorioLancamento.recuperarRecursosArrecadados(prestador.getIdEntregaPrestacao()));
		}

		return demonstrativo;
	}

	/**
	 * Demonstrativo de Qualificação
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public DemonstrativoQualificacao gerarDemonstrativoQualificacao(Prestador prestador) throws RepositorioException {
		// Gathers the electoral accounts (null passed as the second argument), the vices/suplentes
		// and every member converted to MembroDTO.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoQualificacao demonstrativo = new DemonstrativoQualificacao();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setContasBancarias(this.servicoContaBancaria.recuperarContasEleitorais(prestador, null));
		demonstrativo.setViceSuplentes(this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador));
		demonstrativo.setMembros(recuperarMembros(prestador));

		return demonstrativo;
	}

	/**
	 * Recupera os membros do prestador
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	private List<MembroDTO> recuperarMembros(Prestador prestador) throws RepositorioException {
		// Unlike the signer lists, no function-code filter is applied here; every member is kept.
		return converterMembroTOMembroDTO(this.servicoMembro.recuperarTodos(prestador));
	}

	/**
	 * Converte Membro TO MembroDTO
	 * 
	 * @param membros
	 * @return
	 */
	private List<MembroDTO> converterMembroTOMembroDTO(List<Membro> membros) {
		// A null member list gives an empty list, never null.
		List<MembroDTO> membrosDTO = new ArrayList<MembroDTO>();

		if (membros != null) {
			for (Membro membro : membros) {
				membrosDTO.add(new MembroDTO(membro));
			}
		}

		return membrosDTO;
	}

	/**
	 * Converte membroTO para ExtratoAssinanteDTO
	 * 
	 * @param membros
	 * @return
	 */
	private List<ExtratoAssinanteDTO> converterMembroTOAssinanteDTO(List<Membro> membros) {
		// Converts members into signer rows carrying name, CPF, CNPJ, council register, voter
		// title, function text and code, and management dates. Each member must have a
		// PessoaFisica and a Funcao, both read without checks. A null list gives an empty result.
		List<ExtratoAssinanteDTO> membrosDTO = new ArrayList<ExtratoAssinanteDTO>();

		if (membros != null) {

			// Digits and colons are not SimpleDateFormat pattern letters, so each formatted date
			// ends in the literal 00:00:00, for example 2020-10-15 00:00:00.
			final String formato = "yyyy-MM-dd 00:00:00";
			final SimpleDateFormat formatter = new SimpleDateFormat(formato);

			for (Membro membro : membros) {
				// A missing start or end date stays null instead of being formatted.
				String dtGestaoInicio = membro.getDataGestaoInicio() != null ? formatter.format(membro.getDataGestaoInicio()) : null;
				String dtGestaoFinal = membro.getDataGestaoFim() != null ? formatter.format(membro.getDataGestaoFim()) : null;
				membrosDTO.add(new ExtratoAssinanteDTO(membro.getNome(), membro.getNumeroCpf(), membro.getNumeroCnpj(), membro.getNumeroRegistroConselho(),
						membro.getPessoaFisica().getNumeroTituloEleitor(), membro.getDescricaoFuncao(), membro.getFuncao().getCodigo(), dtGestaoInicio, dtGestaoFinal));
			}
		}

		return membrosDTO;
	}

	/**
	 * Converte dos dados do prestador para o ExtratoAssinanteDTO
	 * 
	 * @param prestadors
	 * @return
	 */
	private List<ExtratoAssinanteDTO> converterPrestadorTOAssinanteDTO(List<Prestador> prestadors) {
		// A candidate signs with its CPF, CNPJ, voter title and a role text built from its cargo
		// or órgão. Any other prestador gets only its CPF/CNPJ and CNPJ. Council register,
		// function code and management dates are null for all of them. A null list gives an empty
		// result.
		List<ExtratoAssinanteDTO> membrosDTO = new ArrayList<ExtratoAssinanteDTO>();

		if (prestadors != null) {
			for (Prestador prestador : prestadors) {
				if (prestador instanceof PessoaCandidato) {
					PessoaCandidato pessoa = ((PessoaCandidato) prestador);

					// The role text is "Candidato(a) a " followed by the cargo or órgão's
					// toString, so getCargoOrgao must not be null.
					membrosDTO.add(new ExtratoAssinanteDTO(prestador.getNome(), pessoa.getNumeroCpf(), prestador.getNumeroCnpj(), null, pessoa.getNumeroTituloEleitor(),
							"Candidato(a) a " + prestador.getCargoOrgao().toString(), null, null, null));
				}
				else {
					membrosDTO.add(new ExtratoAssinanteDTO(prestador.getNome(), prestador.getNumeroCpfCnpj(), prestador.getNumeroCnpj(), null, null, null, null, null,
							null));
				}
			}
		}

		return membrosDTO;
	}

	/**
	 * Converte o prestador viceSuplente para ExtratoAssinanteDTO
	 * 
	 * @param viceSuplente
	 * @return
	 */
	private List<ExtratoAssinanteDTO> converterViceTOAssinanteDTO(List<ViceSuplente> viceSuplente) {
		// Mirrors converterPrestadorTOAssinanteDTO for vices/suplentes: those that are
		// PessoaCandidato get the candidate form with role text, the rest get the plain form.
		List<ExtratoAssinanteDTO> membrosDTO = new ArrayList<ExtratoAssinanteDTO>();

		if (viceSuplente != null) {
			for (ViceSuplente vice : viceSuplente) {
				if (vice instanceof PessoaCandidato) {
					PessoaCandidato pessoa = ((PessoaCandidato) vice);

					membrosDTO.add(new ExtratoAssinanteDTO(vice.getNome(), pessoa.getNumeroCpf(), vice.getNumeroCnpj(), null, pessoa.getNumeroTituloEleitor(),
							"Candidato(a) a " + vice.getCargoOrgao().toString(), null, null, null));
				}
				else {
					membrosDTO.add(new ExtratoAssinanteDTO(vice.getNome(), vice.getNumeroCpfCnpj(), vice.getNumeroCnpj(), null, null, null, null, null, null));
				}
			}
		}

		return membrosDTO;
	}

	/**
	 * Gerar Demonstrativo de Recursos Estimados
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoRecursosEstimados gerarDemonstrativoRecursosEstimados(Prestador prestador) throws RepositorioException {

		// Same query-and-wrap shape, filling the estimated resources list.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoRecursosEstimados demonstrativo = new DemonstrativoRecursosEstimados();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setRecursosEstimados(this.repositorioLancamento.recuperarRecursosEstimados(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gerar Demonstrativo de Despesas Efetuadas - Diversas (Obrigatório
	 * especificar)
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(Prestador prestador) throws RepositorioException {

		// Same shape, using the query for diverse despesas that must be specified.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasEfetuadasDiversasEspecificar(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Despesas com Advogados
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasAdvogados(Prestador prestador) throws RepositorioException {

		// Same shape, using the advogados despesas query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasAdvogados(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Despesas Contratadas ou de administração contábil
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasContador(Prestador prestador) throws RepositorioException {

		// Same shape, using the contador despesas query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasContador(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Despesas com gerador de energia
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasGeradorEnergia(Prestador prestador) throws RepositorioException {

		// Same shape, using the gerador-de-energia despesas query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasGeradorEnergia(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Declaracao Sobra de Bem Permanente
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoDeclaracaoSobraBemPermanente gerarDeclaracaoSobraBemPermanente(Prestador prestador) throws RepositorioException {

		// Same shape, listing the permanent goods the repository reports as still available for
		// the delivery.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDeclaracaoSobraBemPermanente demonstrativo = new DemonstrativoDeclaracaoSobraBemPermanente();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setSobrasBensPermanentes(this.repositorioLancamento.recuperarBensPermanentesDisponiveis(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gerar Resultado Comercializacao Bens Eventos
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoResultadoComercializacaoBensEventos gerarResultadoComercializacaoBensEventos(Prestador prestador) throws RepositorioException {

		// Reads from the event repository rather than the lançamento one.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoResultadoComercializacaoBensEventos demonstrativo = new DemonstrativoResultadoComercializacaoBensEventos();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setEvento(this.repositorioEvento.recuperarEventoParaDemonstrativo(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gerar Resultado Comercializacao Carreata
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoResultadoComercializacaoCarreata gerarResultadoComercializacaoCarreata(Prestador prestador) throws RepositorioException {

		// Same as the bens/eventos result, but using the carreata event query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoResultadoComercializacaoCarreata demonstrativo = new DemonstrativoResultadoComercializacaoCarreata();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setEvento(this.repositorioEvento.recuperarEventoParaDemonstrativoCarreata(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gerar Demonstrativos de Despesas Efetuadas - Não Pagas
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoDespesasEfetuadas
	 */
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasENaoPagas(Prestador prestador) throws RepositorioException {

		// Same shape, using the query for despesas that were not paid.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasEfetuadasNaoPagas(idEntregaPrestacao));

		return demonstrativo;
	}

	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasPagasAposEleicao(Prestador prestador) throws RepositorioException {

		// Passes the end date of the turn the prestador ran in as the cut-off for the repository's
		// query of despesas paid after the election.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDespesasEfetuadas demonstrativo = new DemonstrativoDespesasEfetuadas();
		demonstrativo.setPrestador(prestador);

		AbstractCargoOrgao cargoOrgao = null;
		ComboBean cargo;
		// A candidate supplies its cargo. Every other prestador is cast to
		// PessoaDiretorioPartidario for its órgão, so a prestador of another type raises
		// ClassCastException here.
		if (prestador instanceof PessoaCandidato) {
			cargo = ((PessoaCandidato) prestador).getCargo();
		}
		else {
			cargo = ((PessoaDiretorioPartidario) prestador).getOrgao();
		}

		// The ComboBean is cast to AbstractCargoOrgao, so the cargo or órgão object must be of
		// that type.
		DataPeriodo periodoTurnoConcorrido = ConfiguradorEleicao.getPeriodoTurnoConcorrido(prestador.getEntregaPrestacao(), (AbstractCargoOrgao) cargo);

		demonstrativo.setDespesas(this.repositorioLancamento.recuperarDespesasPagasAposEleicao(idEntregaPrestacao, periodoTurnoConcorrido.getDataFim()));

		return demonstrativo;
	}

	/**
	 * Gerar Demonstrativo Doação Referente Comercialização
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoDoacaoReferenteComercializacao
	 */
	public DemonstrativoDoacaoReferenteComercializacao gerarDemonstrativoDoacaoReferenteComercializacao(Prestador prestador) throws RepositorioException {

		// Same shape, filling the comercialização events list.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoDoacaoReferenteComercializacao demonstrativo = new DemonstrativoDoacaoReferenteComercializacao();
		demonstrativo.setPrestador(prestador);
		demonstrativo.setEventos(this.repositorioLancamento.recuperarComercializacoes(idEntregaPrestacao));

		return demonstrativo;
	}

	/**
	 * Gerar Demonstrativo Conciliacao Bancaria
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoConciliacaoBancaria
	 */
	public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(Prestador prestador) throws RepositorioException {

		// Builds one conciliação entry for each electoral account that has one. Accounts without a
		// conciliação are skipped, and a null account list gives a demonstrative with an empty
		// list.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		List<ContaBancaria> contasEleitorais = this.servicoContaBancaria.recuperarContasEleitorais(prestador, null);
		List<ConciliacaoBancaria> conciliacaoBancarias = new ArrayList<ConciliacaoBancaria>();
		if (contasEleitorais != null) {
			for (ContaBancaria contaBancaria : contasEleitorais) {
				// One conciliação lookup per account.
				ConciliacaoBancaria conciliacao = this.servicoConciliacaoBancaria.recuperarPorContaBancaria(contaBancaria);
				if (conciliacao != null) {
					conciliacaoBancarias.add(conciliacao);
				}
			}
		}

		return new DemonstrativoConciliacaoBancaria(prestador, conciliacaoBancarias);
	}

	/**
	 * Saque para composição de fundo de caixa
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoMovimentacaoRecurso
	 */
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoFundoCaixa(Prestador prestador) throws RepositorioException {

		// Movements come from the despesa service, filtered by the saque/fundo de caixa DRD that
		// DRDFactory builds, not from a direct repository query.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();
		demonstrativoMovimentacaoRecurso.setMovimentacaoRecursos(this.servicoDespesa.recuperarMovimentacaoRecursoTodosPorDRD(DRDFactory.criarDRDSaqueCompensacaoFundoCaixa(),
				prestador));
		demonstrativoMovimentacaoRecurso.setPrestador(prestador);

		return demonstrativoMovimentacaoRecurso;
	}

	/**
	 * Transferência entre contas
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return DemonstrativoMovimentacaoRecurso
	 */
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(Prestador prestador) throws RepositorioException {

		// Same as the fundo de caixa demonstrative, filtered by the transferência-entre-contas DRD
		// instead.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso = new DemonstrativoMovimentacaoRecurso();
		demonstrativoMovimentacaoRecurso.setPrestador(prestador);
		demonstrativoMovimentacaoRecurso.setMovimentacaoRecursos(this.servicoDespesa.recuperarMovimentacaoRecursoTodosPorDRD(DRDFactory.criarDRDTransferenciaEntreContas(),
				prestador));

		return demonstrativoMovimentacaoRecurso;
	}

	private Prestador recuperarUeParaReciboEntregaPrestacao(ReciboEntregaDocumento reciboEntrega) {
		// Takes the prestador from the first detail line only and swaps its Ue for the stored one
		// with the same code, changing that prestador object in place. Returns null when the
		// receipt, its details, the first detail or its prestador is null. An empty details list
		// raises IndexOutOfBoundsException, and the prestador's Ue must be set because its code is
		// read without a check.
		Prestador prestador = null;

		if (reciboEntrega != null) {
			List<ReciboEntregaDetalhe> detalhes = reciboEntrega.getDetalhes();
			if (detalhes != null) {
				ReciboEntregaDetalhe detalhe = detalhes.get(0);
				if (detalhe != null) {
					prestador = detalhe.getPrestador();
					if (prestador != null) {
						Ue ueInformada = prestador.getUe();
						// The Ue read from the file supplies only the code; the repository's Ue
						// for that code replaces it.
						Ue ueRecuperada = this.repositorioUe.recuperarPorId(ueInformada.getCodigo());
						prestador.setUe(ueRecuperada);
					}
				}
			}
		}

		return prestador;
	}

	/**
	 * Recibo Entrega Prestação
	 * 
	 * @param arquivo
	 * @return DemonstrativoReciboEntrega
	 * @throws RepositorioException
	 * @throws ArquivoLoteException
	 */
	public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(File arquivo) throws RepositorioException, ArquivoLoteException {
		// A null path, a path that does not exist, or a directory is rejected with
		// Sepel2RuntimeException before any parsing.
		if (arquivo == null || !(arquivo.exists() && arquivo.isFile())) {
			throw new Sepel2RuntimeException("O arquivo informado não existe ou não é válido!");
		}
		ReciboEntregaProcessador reciboEntregaProcessador = new ReciboEntregaProcessador();
		// The file is parsed as ISO-8859-1; a document the parser marks as invalid is rejected
		// with its own runtime exception.
		ReciboEntregaDocumento reciboEntrega = reciboEntregaProcessador.ler(arquivo, "ISO-8859-1");

		if (!reciboEntrega.isValido()) {
			throw new Sepel2RuntimeException("Arquivo inválido");
		}

		DemonstrativoReciboEntrega demonstrativoReciboEntrega = new DemonstrativoReciboEntrega();
		// The prestador comes from the file, not from the database; only its Ue is reloaded.
		demonstrativoReciboEntrega.setPrestador(recuperarUeParaReciboEntregaPrestacao(reciboEntrega));
		demonstrativoReciboEntrega.setReciboEntregaDocumento(reciboEntrega);

		return demonstrativoReciboEntrega;
	}

	/**
	 * Exportar CSV Devoluções
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDevolucoes(File file, String sql, Prestador prestador) throws RepositorioException {
		// Requires a file and wraps its absolute path with the caller's SQL in a CsvPO. The pair
		// is validated against the prestador's export specification, and the result goes through
		// ErroUtils.tratarErro before the repository writes the CSV. The repository's long result
		// is returned unchanged. The other exportarCsv methods here run exactly these steps, so
		// the SQL alone decides what gets exported.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV Despesas
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDepesas(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the despesas.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar itens para Xls
	 * 
	 * @param prestador
	 * @return
	 */
	public List<XlsDespesaPO> exportarXlsDespesasItens(Prestador prestador) throws RepositorioException {

		// Unlike the demonstrative generators, no delivery-id check runs first. The id is read
		// straight from the delivery object, so the prestador and its delivery must be set.
		Long idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao();
		return this.repositorioEntregaPrestacao.exportarXlsItens(idEntrega);
	}

	/**
	 * Exportar pagamentos para Xls
	 * 
	 * @param prestador
	 * @return
	 */
	public List<XlsDespesaPO> exportarXlsDespesasPagamentos(Prestador prestador) throws RepositorioException {

		// Same as the XLS items export, using the payments query.
		Long idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao();
		return this.repositorioEntregaPrestacao.exportarXlsPagamento(idEntrega);
	}

	/**
	 * Exportar CSV - Advogados
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDepesasAdvogados(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the advogados despesas.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV - Gerador de Energia
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDepesasGeradorEnergia(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the gerador-de-energia
		// despesas.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV - Contador
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDepesasContador(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the contador despesas.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV Despesas Não Pagas
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDespesasNaoPagas(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the despesas that were not
		// paid.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV Receitas
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvReceitas(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the receitas.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar Xls Receitas
	 * 
	 * @param prestador
	 * @return
	 */
	public List<XlsReceitasPO> exportarXlsReceitas(Prestador prestador) throws RepositorioException {

		// Like the XLS despesas exports: no delivery-id check, the id is read directly from the
		// delivery.
		Long idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao();
		return this.repositorioEntregaPrestacao.exportarXlsReceitas(idEntrega);
	}

	/**
	 * Exportar Xls Receitas Detalhamento Coletivo
	 * 
	 * @param prestador
	 * @return
	 */
	public List<XlsReceitasPO> exportarXlsReceitasDetalhamentoColetivo(Prestador prestador) throws RepositorioException {

		// Same as exportarXlsReceitas, using the financiamento coletivo detail query.
		Long idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao();
		return this.repositorioEntregaPrestacao.exportarXlsReceitasDetalhamentoColetivo(idEntrega);
	}

	/**
	 * Exportar Xls Receitas Detalhamento Outros
	 * 
	 * @param prestador
	 * @return
	 */
	public List<XlsReceitasPO> exportarXlsReceitasDetalhamentoOutros(Prestador prestador) throws RepositorioException {

		// Same as exportarXlsReceitas, using the other-receitas detail query.
		Long idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao();
		return this.repositorioEntregaPrestacao.exportarXlsReceitasDetalhamentoOutros(idEntrega);
	}

	/**
	 * Exportar FUNDO DE CAIXA
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvFundoCaixa(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the fundo de caixa rows.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Exportar CSV Doação de Terceiros
	 * 
	 * @param file
	 * @param sql
	 * @param prestador
	 * @return
	 */
	public long exportarCsvDoacaoTerceiro(File file, String sql, Prestador prestador) throws RepositorioException {
		// Same steps as exportarCsvDevolucoes; the caller's SQL picks the doação-de-terceiros
		// rows.
		ErroUtils.verificarObjetoObrigatorio(file, "Arquivo obrigatório!");
		CsvPO po = new CsvPO(file.getAbsolutePath(), sql);
		ErroUtils.tratarErro(ExportarCsvEspecificacao.getInstance(prestador).validar(po));
		return this.repositorioEntregaPrestacao.exportarCsv(po);
	}

	/**
	 * Gerar o Extrato da Prestação de Contas
	 * 
	 * @param prestador
	 *            - Prestador
	 * @return demonstrativo
	 */
	public DemonstrativoExtratoPrestacaoContas gerarExtatroPrestacao(Prestador prestador, final String nomeVersaoSistema) throws RepositorioException {

		// Builds the extrato from control numbers and versions, three repository lists, seven
		// totals taken from a freshly rebuilt receitas/despesas demonstrative, and the signer
		// list. For a diretório it also lists its comitês and builds a full extrato for each one
		// by calling itself. The check on the other-goods list runs last, so an empty list throws
		// only after all that work, comitê extratos included.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		long idEntregaPrestacao = prestador.getIdEntregaPrestacao();

		DemonstrativoExtratoPrestacaoContas demonstrativo = new DemonstrativoExtratoPrestacaoContas();
		demonstrativo.setNCtls(this.servicoFaixaRecibo.recuperarNumeroControleTodos(prestador));
		demonstrativo.setVSis(ConfiguradorEleicao.getVersaoSistemaGUI());
		demonstrativo.setVRel(VREL);
		// The despesa, receita and other-goods lists from the repository are stored through setD,
		// setR and setO. The one passed to setO must be non-empty, which is checked at the end.
		demonstrativo.setD(this.repositorioLancamento.recuperaDespesasExtrato(idEntregaPrestacao));
		demonstrativo.setR(this.repositorioLancamento.recuperaReceitasExtrato(idEntregaPrestacao));
		demonstrativo.setO(this.repositorioLancamento.recuperaDoacoesOutrosBensExtrato(idEntregaPrestacao));

		// Rebuilds the receitas/despesas demonstrative; each total below pairs a fixed extrato
		// code with one of its balances.
		DemonstrativoReceitasDespesas drd = calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema);

		if (drd != null) {
			List<ExtratoPrestacaoContaDTO> totais = new ArrayList<ExtratoPrestacaoContaDTO>();

			ExtratoPrestacaoContaDTO totalApuracao = new ExtratoPrestacaoContaDTO();
			// The codes pair with the getters as follows: 40000000 with saldo líquido, 50000000
			// with RONI financeiro, 60000000 with sobra financeira, 60000001 and 60000002 with its
			// fundo partidário and other-resource parts, 70000000 with sobra não financeira, and
			// 80000000 with dívida.
			totalApuracao.setCd("40000000");
			totalApuracao.setVr(drd.getValorSaldoLiquido());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("50000000");
			totalApuracao.setVr(drd.getValorRONIFinanceiro());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("60000000");
			totalApuracao.setVr(drd.getValorSaldoSobraFinanceiraCampanha());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("60000001");
			totalApuracao.setVr(drd.getValorSaldoSobraFinanceiraFundoPartidario());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("60000002");
			totalApuracao.setVr(drd.getValorSaldoSobraFinanceiraOutroRecurso());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("70000000");
			totalApuracao.setVr(drd.getValorSaldoSobraNAOFinanceiraCampanha());
			totais.add(totalApuracao);

			totalApuracao = new ExtratoPrestacaoContaDTO();
			totalApuracao.setCd("80000000");
			totalApuracao.setVr(drd.getValorSaldoDividaCampanha());
			totais.add(totalApuracao);

			demonstrativo.setT(totais);
		}
		// Collects the prestadores that sign as such: the candidate and its sorted
		// vices/suplentes. For any other type it stays empty, so no signer row for the prestador
		// itself comes from this list.
		List<Prestador> prestadores = new ArrayList<Prestador>();

		// Candidatos
		if (prestador instanceof PessoaCandidato) {
			prestadores.add(prestador);
			List<ViceSuplente> viceSuplentes = this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
			// Orders vices/suplentes by cargo code. When either cargo is null the pair compares
			// equal, and because Collections.sort is stable, such pairs keep the order in which
			// they were fetched.
			Comparator<ViceSuplente> ordernarPorCodigoCargo = new Comparator<ViceSuplente>() {
				public int compare(ViceSuplente viceUm, ViceSuplente viceDois) {

					Cargo cargoUm = viceUm.getCargo();
					Cargo cargoDois = viceDois.getCargo();

					if (cargoUm != null && cargoDois != null) {
						return cargoUm.getCodigo().compareTo(cargoDois.getCodigo());
					}

					return 0;
				}
			};

			Collections.sort(viceSuplentes, ordernarPorCodigoCargo);

			prestadores.addAll(viceSuplentes);

		}
		else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			// The cast depends on the helper having identified a diretório.
			List<PessoaComiteFinanceiro> comitesFinanceiros = this.servicoEntregaPrestacao.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

			// With no comitês, neither the comitê list nor the comitê extratos are set on the
			// demonstrative.
			if (comitesFinanceiros != null && !comitesFinanceiros.isEmpty()) {

				List<ExtratoComiteDTO> comites = new ArrayList<ExtratoComiteDTO>();
				// Each comitê row carries its órgão code, its órgão description and its CNPJ, so
				// getOrgao must not be null.
				comitesFinanceiros.stream().forEach(pessoaComiteFinanceiro -> {
					comites.add(new ExtratoComiteDTO(
							pessoaComiteFinanceiro.getOrgao().getCodigo(),
							pessoaComiteFinanceiro.getOrgao().getDescricao(),
							pessoaComiteFinanceiro.getNumeroCnpj()));
				});
				demonstrativo.setE(comites);

				List<DemonstrativoExtratoPrestacaoContas> demonstrativosComites = new ArrayList<DemonstrativoExtratoPrestacaoContas>();
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comitesFinanceiros) {
					// Recursive call: each comitê gets a complete extrato of its own, with its own
					// demonstrative rebuild, so the cost grows with the number of comitês. The
					// órgão checks below run only after that extrato has been built.
					DemonstrativoExtratoPrestacaoContas extatroComite = gerarExtatroPrestacao(pessoaComiteFinanceiro, nomeVersaoSistema);
					AbstractCargoOrgao cargoOrgao = pessoaComiteFinanceiro.getCargoOrgao();
					// A comitê without a cargo or órgão, or with an empty código, aborts the whole
					// extrato with a runtime exception.
					if (cargoOrgao == null) {
						throw new Sepel2RuntimeException("O órgão do Comitê Financeiro é obrigatório para gerar o Extrato da Prestação de Contas.");
					}

					if (StringUtils.isEmpty(cargoOrgao.getCodigo())) {
						throw new Sepel2RuntimeException("O código do órgão do Comitê Financeiro é obrigatório para gerar o Extrato da Prestação de Contas.");
					}

					// Tags the comitê extrato with its órgão code before it is added to the
					// parent's list.
					extatroComite.setCdCgOr(cargoOrgao.getCodigo());
					demonstrativosComites.add(extatroComite);
				}

				demonstrativo.setCf(demonstrativosComites);
			}
		}

		// Prestador
		List<ExtratoAssinanteDTO> assinantes = converterPrestadorTOAssinanteDTO(prestadores);

		// A candidate's vices are already in the prestadores list, so they are added here only for
		// other types, which avoids listing a candidate's vices twice.
		List<ViceSuplente> viceSuplentes = this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
		if (!(prestador instanceof PessoaCandidato)) {
			assinantes.addAll(converterViceTOAssinanteDTO(viceSuplentes));
		}

		// Todos membros
		assinantes.addAll(converterMembroTOAssinanteDTO(this.servicoMembro.recuperarTodosMembroAssinatura(prestador)));

		demonstrativo.setM(assinantes);

		// Runs after the whole extrato, comitê extratos included, has been built; a null or empty
		// other-goods list fails here.
		if (demonstrativo.getO() == null || demonstrativo.getO().isEmpty()) {
			throw new Sepel2RuntimeException("Outros bens do Extrato de Prestação de Contas não foi informado!");
		}

		return demonstrativo;
	}

	/**
	 * Listar todas as DRD
	 * 
	 * @return List<DRD>
	 * @throws RepositorioException
	 */
	public List<DRD> listarTodasDRD() throws RepositorioException {
		// Delegates to the DRD service; nothing is filtered or sorted here.
		return this.servicoDRD.recuperarTodasDRD();
	}

}
