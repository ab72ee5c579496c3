/*
 * Holds one revenue-and-expense statement that Gson reads from JSON, with header, signer, control
 * and provider data carried at the root. The static parse methods accept a JSON string, a file, a
 * reader, or a compressed text; the compressed text has its IGUAL tokens turned back into "=" and
 * is decompressed through ZipEntregaPrestacaoUtils before parsing. Revenue lines (receitas) and
 * expense lines (despesas) are DrdDTO lists. The balance getters rebuild a map of receitas keyed
 * by codigoDRD on every lookup, pick entries by fixed code, and combine their values with the
 * lettered subtotals A to G. Those subtotals are plain fields that the JSON or a caller must fill
 * before any balance is read. Nothing is cached, so each balance reflects the lists and fields as
 * they stand at call time, and null subtotals or missing codes are skipped rather than raising
 * errors.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.JsonDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <b>DemonstrativoReceitasDespesas</b>
 * 
 *         DTO do demonstrativo de receitas e despesas, com o conteudo do
 *         relatorio replicado na raiz.
 * 
 *
 */
public class DemonstrativoReceitasDespesas extends JsonDTO {

	/**
	 * No naming annotations appear on these fields, so Gson reads and writes each one under its
	 * exact Java name. The names c, m, nCtls, tp and the rest are therefore also the JSON keys,
	 * and renaming a field changes the format this class accepts and produces.
	 */
	private ExtratoCabecalhoRelatorioDTO c;

	private List<ExtratoAssinanteDTO> m;

	private List<String> nCtls;

	private TipoPessoaEnum tp;

	private String cdCgOr;

	private String nmEle;

	private String vSis;

	private String vRel;

	private String numeroProcessoPJE;

	/**
	 * <b>isControle</b> {boolean}
	 */
	private boolean controle;

	/**
	 * <b>numeroControle</b> {String}
	 */
	private String numeroControle;

	/**
	 * <b>tipoEntrega</b> {String}
	 */
	private String tipoEntrega;
	/**
	 * <b>isCandidato</b> {Boolean}
	 */
	private boolean candidato;

	/**
	 * When the JSON lacks this key it stays false, as do the other boolean fields. Gson leaves the
	 * Java default for any member absent from the input.
	 */
	private boolean hasViceSuplente;

	/**
	 * <b>dsCabecalho</b> {String}
	 */
	private String dsCabecalho;

	/**
	 * <b>titulo</b> {String}
	 */
	private String titulo;

	/**
	 * <b>anoEleicao</b> {String}
	 */
	private String anoEleicao;

	/**
	 * <b>isFinal</b> {Boolean}
	 */
	private boolean isFinal;

	/**
	 * <b>mostraresumos</b> {Boolean}
	 */
	private boolean mostraResumos;

	/**
	 * <b>versaoSistema</b> {String}
	 */
	private String versaoSistema;

	/**
	 * <b>PrestadorDTO</b> {PrestadorDTO}
	 */
	private PrestadorDTO prestador;
	/**
	 * <b>Receitas</b> {List<DrdDTO>}
	 */
	private List<DrdDTO> receitas;
	/**
	 * <b>Despesas</b> {List<DrdDTO>}
	 */
	private List<DrdDTO> despesas;

	// Total das receitas
	private BigDecimal valorSubTotalReceitasEstimadoA;
	/**
	 * Subtotal B is the starting value of getValorSaldoApuracaoFinanceira and
	 * getValorSaldoSobraFinanceiraOutroRecurso. When it is null, both methods skip it.
	 */
	private BigDecimal valorSubTotalReceitasFinanceiroB;
	/**
	 * Total C is read by getValorSaldoLiquido as its positive side.
	 */
	private BigDecimal valorTotalReceitasC;

	// Total das despesas
	private BigDecimal valorSubTotalDespesasContratadaE;
	private BigDecimal valorSubTotalDespesasEstimadoD;
	/**
	 * Subtotal F is subtracted in getValorSaldoSobraFinanceiraFundoPartidario and added in
	 * getValorSaldoDespesasEfetivamentePagas.
	 */
	private BigDecimal valorSubTotalDespesasFinanceiroF;
	/**
	 * The FEFC share of F is subtracted in getValorSaldoSobraFEFC and added in
	 * getValorSaldoDespesasEfetivamentePagas. Through that sum it also reaches the financial and
	 * debt balances.
	 */
	private BigDecimal valorSubTotalDespesasFEFCF;
	/**
	 * Subtotal G is added in getValorSaldoDespesasEfetivamentePagas and subtracted directly in
	 * getValorSaldoSobraFinanceiraOutroRecurso.
	 */
	private BigDecimal valorSubTotalDespesasFinanceiroOutrosG;
	/**
	 * Total expenses, subtracted from C in getValorSaldoLiquido.
	 */
	private BigDecimal valorTotalDespesas;

	// Sessões Opcionais
	private BigDecimal valorTotalDoacoesOutrosBensServicos;

	/**
	 * Each list here and its total are separate fields, and nothing in this class sums a list into
	 * its total. Whoever fills the list must also set the matching total that the non-financial
	 * balance reads.
	 */
	private List<DrdDTO> listaImobilizadoBensMateriaisPermanentes;
	private BigDecimal valorTotalImobilizadoBensMateriaisPermanentes;

	/**
	 * These per-source values are stored as given. getValorSaldoSobraNAOFinanceiraCampanha reads
	 * only the total field, not these.
	 */
	private BigDecimal valorImobilizadoBensMateriaisPermanentesFEFC;
	private BigDecimal valorImobilizadoBensMateriaisPermanentesFP;
	private BigDecimal valorImobilizadoBensMateriaisPermanentesOR;

	private List<DrdDTO> listaImobilizadoDoacoesBensPermanantes;
	/**
	 * Subtracted in getValorSaldoSobraNAOFinanceiraCampanha; a null value leaves that balance
	 * unchanged.
	 */
	private BigDecimal valorTotalImobilizadoDoacoesBensPermanantes;

	private BigDecimal valorImobilizadoDoacoesBensPermanantesFEFC;
	private BigDecimal valorImobilizadoDoacoesBensPermanantesFP;
	private BigDecimal valorImobilizadoDoacoesBensPermanantesOR;

	private List<DrdDTO> listaComercializacaoAlienacaoBensPermanentes;
	/**
	 * Subtracted in getValorSaldoSobraNAOFinanceiraCampanha after the donations total.
	 */
	private BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes;
	private BigDecimal valorComercializacaoAlienacaoBensPermanentesFEFC;
	private BigDecimal valorComercializacaoAlienacaoBensPermanentesFP;
	private BigDecimal valorComercializacaoAlienacaoBensPermanentesOR;

	

	/**
	 * Plain stored values. They are not computed from getValorSaldoSobraNAOFinanceiraCampanha, so
	 * whoever fills them decides how they relate to that result.
	 */
	private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFEFC;
	private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFP;
	private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaOR;
	
	/**
	 * Stored as given. The RONI getters below read the receitas entry coded 10030300 instead of
	 * these fields.
	 */
	private BigDecimal valorReceitaDRDPermanentesRONI;
	private BigDecimal valorTotalRONINAOFinanceiro;

	
	

	/**
	 * Builds a new Gson on each call. Malformed text raises Gson's JsonSyntaxException, and a null
	 * or empty string yields null instead of an object.
	 */
	public static final DemonstrativoReceitasDespesas parse(String json) {
		return new Gson().fromJson(json, DemonstrativoReceitasDespesas.class);
	}

	/**
	 * Restores IGUAL tokens, decompresses with the given charset and then parses as parse(String)
	 * does. A null or empty input skips the replacement and goes straight to uncompressString.
	 */
	public static final DemonstrativoReceitasDespesas parseZip(String jsonZip, final String charSet) throws IOException {
		String jsonZipAtual = jsonZip;
		if (StringUtils.isNotEmpty(jsonZipAtual)) {
			// IGUAL contains no regex metacharacters, so replaceAll replaces every literal
			// occurrence. For example, "abIGUALIGUAL" becomes "ab==".
			jsonZipAtual = jsonZipAtual.replaceAll("IGUAL", "=");
		}

		// The charset is passed through to decompression, so it must match the one used when the
		// text was compressed.
		final String json = ZipEntregaPrestacaoUtils.uncompressString(jsonZipAtual, charSet);
		return new Gson().fromJson(json, DemonstrativoReceitasDespesas.class);
	}

	/**
	 * FileReader decodes with the platform default charset. The reader is wrapped in a JsonReader
	 * and handed straight to Gson.
	 */
	public static final DemonstrativoReceitasDespesas parse(File json) throws FileNotFoundException {
		return new Gson().fromJson(new JsonReader(new FileReader(json)), DemonstrativoReceitasDespesas.class);
	}

	/**
	 * Decoding uses the reader's own charset. This method does not close the reader, so the caller
	 * still owns it.
	 */
	public static final DemonstrativoReceitasDespesas parse(InputStreamReader json) throws FileNotFoundException {
		return new Gson().fromJson(new JsonReader(json), DemonstrativoReceitasDespesas.class);
	}

	public static final DemonstrativoReceitasDespesas parseZip(InputStreamReader json, String charSet)
			throws IOException {
		// Reads the whole stream into one string first, then follows the same IGUAL-restoring and
		// decompressing path as the String overload.
		return DemonstrativoReceitasDespesas
				.parseZip(ZipEntregaPrestacaoUtils.converterInputStreamToString(json), charSet);
	}

	/**
	 * @return valorSubTotalDespesasEstimadoD
	 */
	public BigDecimal getValorSubTotalDespesasEstimadoD() {
		// Subtotal D is stored and returned as set.
		return valorSubTotalDespesasEstimadoD;
	}

	/**
	 * @param valorSubTotalDespesasEstimado
	 */
	public void setValorSubTotalDespesasEstimadoD(BigDecimal valorSubTotalDespesasEstimado) {
		this.valorSubTotalDespesasEstimadoD = valorSubTotalDespesasEstimado;
	}

	/**
	 * @return valorSubTotalDespesasFinanceiroF
	 */
	public BigDecimal getValorSubTotalDespesasFinanceiroF() {
		return valorSubTotalDespesasFinanceiroF;
	}

	/**
	 * @param valorSubTotalDespesasFinanceiro
	 */
	public void setValorSubTotalDespesasFinanceiroF(BigDecimal valorSubTotalDespesasFinanceiro) {
		this.valorSubTotalDespesasFinanceiroF = valorSubTotalDespesasFinanceiro;
	}

	/**
	 * @return valorSubTotalDespesasFinanceiroOutrosG
	 */
	public BigDecimal getValorSubTotalDespesasFinanceiroOutrosG() {
		return valorSubTotalDespesasFinanceiroOutrosG;
	}

	/**
	 * @param valorSubTotalDespesasFinanceiroOutros
	 */
	public void setValorSubTotalDespesasFinanceiroOutrosG(BigDecimal valorSubTotalDespesasFinanceiroOutros) {
		this.valorSubTotalDespesasFinanceiroOutrosG = valorSubTotalDespesasFinanceiroOutros;
	}

	/**
	 * @return valorTotalDespesas
	 */
	public BigDecimal getValorTotalDespesas() {
		return valorTotalDespesas;
	}

	/**
	 * @param valorTotalDespeas
	 */
	public void setValorTotalDespesas(BigDecimal valorTotalDespeas) {
		// Stores the total that getValorSaldoLiquido subtracts from C.
		this.valorTotalDespesas = valorTotalDespeas;
	}

	/**
	 * 
	 * @return Lista de DRD de receita
	 */
	public List<DrdDTO> getReceitas() {
		// Returns the live list, so changes made through it show up in later balance results.
		return receitas;
	}

	/**
	 * Adiciona uma receita do DRD à lista de receitas
	 * 
	 * @param dto
	 */
	public void adicionarReceitaDRD(DrdDTO dto) {
		// The list is created lazily because a Gson-built object with no receitas key has a null
		// field here, yet it must still accept additions.
		if (receitas == null) {
			receitas = new ArrayList<>();
		}
		// Appends without checking codigoDRD, so an entry with a code already present is also
		// kept. Which of the two the map returns is up to ListUtils.
		receitas.add(dto);
	}

	/**
	 * 
	 * @return Map - Lista de DRD de receitas
	 */
	public Map<String, DrdDTO> getReceitasMap() {
		// The map is built fresh from the current list on every call. Later additions show up at
		// once, and each code lookup in the balance getters rebuilds it.
		Map<String, DrdDTO> map = new HashMap<>();
		if (receitas != null) {
			ListUtils<DrdDTO> listUtils = new ListUtils<>();
			// ListUtils reads each entry's codigoDRD property as the key. A null receitas list
			// leaves the map empty, so lookups return null rather than failing.
			map = listUtils.converterListToMap(receitas, "codigoDRD");
		}
		return map;
	}

	/**
	 * 
	 * @param receitas
	 */
	public void setReceitas(List<DrdDTO> receitas) {
		// Stores the given list reference itself, so later adicionarReceitaDRD calls add into that
		// same list.
		this.receitas = receitas;
	}

	/**
	 * Adiciona uma despesa do DRD à lista de despesas
	 * 
	 * @param dto
	 */
	public void adicionarDespesaDRD(DrdDTO dto) {
		// The list is created lazily for the same reason as in adicionarReceitaDRD, so a parsed
		// object without despesas can still take additions.
		if (despesas == null) {
			despesas = new ArrayList<>();
		}
		despesas.add(dto);
	}

	public List<DrdDTO> getDespesas() {
		// Returns the live list, or null when no despesas were parsed or added.
		return despesas;
	}

	/**
	 * 
	 * @return Lista de DRD despesas
	 */
	public Map<String, DrdDTO> getDespesasMap() {
		// Built the same way as getReceitasMap, over despesas and keyed by codigoDRD. It is empty
		// when despesas is null.
		Map<String, DrdDTO> map = new HashMap<>();
		if (despesas != null) {
			ListUtils<DrdDTO> listUtils = new ListUtils<>();
			map = listUtils.converterListToMap(despesas, "codigoDRD");
		}
		return map;
	}

	/**
	 * @param despesas
	 */
	public void setDespesas(List<DrdDTO> despesas) {
		// Stores the given list reference, which later adicionarDespesaDRD calls add into.
		this.despesas = despesas;
	}

	// Saldos

	/**
	 * Saldo da Apuração Financeira = B – (F + G)
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoApuracaoFinanceira() {
		// Starting at zero makes a null B count as zero. For example, B = 1000, FEFC F = 200, F =
		// 300 and G = 100 give 1000 - 600 = 400.
		BigDecimal saldo = BigDecimal.ZERO;

		if (valorSubTotalReceitasFinanceiroB != null) {
			saldo = saldo.add(valorSubTotalReceitasFinanceiroB);
		}

		// Reuses the paid-expenses sum, which already holds the FEFC share of F alongside F and G.
		BigDecimal valorFmaisG = getValorSaldoDespesasEfetivamentePagas();
		if (valorFmaisG != null) {
			saldo = saldo.subtract(valorFmaisG);
		}

		return saldo;
	}

	/**
	 * Saldo da Apuração NAO Financeira = Imobilizado de bens materiais
	 * permanentes – Doações de bens permanentes – Comercialização/alienação de
	 * bens permanentes
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoSobraNAOFinanceiraCampanha() {
		// Null totals are skipped. For example, imobilizado 500, doações 120 and alienação 80 give
		// 500 - 120 - 80 = 300.
		BigDecimal saldo = BigDecimal.ZERO;
		if (valorTotalImobilizadoBensMateriaisPermanentes != null) {
			saldo = saldo.add(valorTotalImobilizadoBensMateriaisPermanentes);
		}

		if (valorTotalImobilizadoDoacoesBensPermanantes != null) {
			saldo = saldo.subtract(valorTotalImobilizadoDoacoesBensPermanantes);
		}

		if (valorTotalComercializacaoAlienacaoBensPermanentes != null) {
			saldo = saldo.subtract(valorTotalComercializacaoAlienacaoBensPermanentes);
		}

		return saldo;

	}

	/**
	 * Saldo das Despesas Efetivamente Pagas = F (FEFC) + F + G
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoDespesasEfetivamentePagas() {
		// Each null part adds nothing. For example, FEFC F = 200, F = 300 and G = 100 sum to 600.
		BigDecimal saldo = BigDecimal.ZERO;

		if (valorSubTotalDespesasFEFCF != null) {
			saldo = saldo.add(valorSubTotalDespesasFEFCF);
		}

		if (valorSubTotalDespesasFinanceiroF != null) {
			saldo = saldo.add(valorSubTotalDespesasFinanceiroF);
		}

		if (valorSubTotalDespesasFinanceiroOutrosG != null) {
			saldo = saldo.add(valorSubTotalDespesasFinanceiroOutrosG);
		}

		return saldo;
	}

	public BigDecimal getValorTotalRONI() {
		// Reads valorTotal of the receitas entry coded 10030300. It returns zero when that entry
		// or its value is absent.
		BigDecimal valor = BigDecimal.ZERO;

		DrdDTO roni = getReceitasMap().get("10030300");
		if (roni != null) {
			if (roni.getValorTotal() != null) {
				valor = valor.add(roni.getValorTotal());
			}
		}
		return valor;
	}

	public BigDecimal getValorRONIFinanceiro() {
		// Same lookup as getValorTotalRONI, but it takes the entry's valorFinanceiro, the value
		// subtrairValorRONIFinanceiro removes from the other-resources balance.
		BigDecimal valor = BigDecimal.ZERO;
		DrdDTO roni = getReceitasMap().get("10030300");
		if (roni != null) {
			if (roni.getValorFinanceiro() != null) {
				valor = valor.add(roni.getValorFinanceiro());
			}
		}
		return valor;
	}

	/**
	 * Saldo em recursos na campanha Financeira = (Saldo do Fundo Partidário + Saldo
	 * de outros recursos +Saldo do FEFC)
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoSobraFinanceiraCampanha() {
		BigDecimal saldo = BigDecimal.ZERO;

		// OUTROS RECURSOS
		BigDecimal financeiro = getValorSaldoSobraFinanceiraOutroRecurso();

		// Fundo Partidário
		BigDecimal partidario = getValorSaldoSobraFinanceiraFundoPartidario();

		// Fundo FEFC
		BigDecimal FEFC = getValorSaldoSobraFEFC();

		// When B is set, the eight coded financial values added by the two fund getters are
		// exactly the ones subtracted from B by the other-resources getter, so they cancel. The
		// sum is then B - (FEFC F + F + G) - RONI financial. For example, B = 1000, FEFC F = 200,
		// F = 300, G = 100 and RONI financial 50 give 350.
		saldo = saldo.add(financeiro);
		saldo = saldo.add(partidario);
		saldo = saldo.add(FEFC);

		return saldo;
	}

	protected BigDecimal subtrairValorTotalRONI(BigDecimal saldo) {
		// BigDecimal is immutable, so the argument is not changed. The caller must use the
		// returned value, which is saldo minus the entry's valorTotal, or saldo unchanged when
		// entry 10030300 or its total is absent.
		DrdDTO roni = getReceitasMap().get("10030300");
		if (roni != null) {
			if (roni.getValorTotal() != null) {
				saldo = saldo.subtract(roni.getValorTotal());
			}
		}
		return saldo;
	}

	private BigDecimal subtrairValorRONIFinanceiro(BigDecimal saldo) {
		// Same shape as subtrairValorTotalRONI, but it removes the financial value. It is called
		// as the last step of getValorSaldoSobraFinanceiraOutroRecurso.
		DrdDTO roni = getReceitasMap().get("10030300");
		if (roni != null) {
			if (roni.getValorFinanceiro() != null) {
				saldo = saldo.subtract(roni.getValorFinanceiro());
			}
		}
		return saldo;
	}

	/**
	 * Saldo do FEFC = 10030203 (FINANCEIRO) + 10040003 (FINANCEIRO) + 10030101
	 * (FINANCEIRO) + 10020003 (FINANCEIRO) - SUBTOTAL F (FEFC)
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoSobraFEFC() {
		BigDecimal saldo = BigDecimal.ZERO;

		// Each of the four coded financial values is added only when its entry and value exist.
		// For example, 300 + 0 + 50 + 150 = 500 before F is removed.
		DrdDTO aplicacaoFEFC = getReceitasMap().get("10030203");
		if (aplicacaoFEFC != null) {
			if (aplicacaoFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(aplicacaoFEFC.getValorFinanceiro());
			}
		}

		DrdDTO recCandFEFC = getReceitasMap().get("10040003");
		if (recCandFEFC != null) {
			if (recCandFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(recCandFEFC.getValorFinanceiro());
			}
		}

		DrdDTO comercializacaoFEFC = getReceitasMap().get("10030101");
		if (comercializacaoFEFC != null) {
			if (comercializacaoFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(comercializacaoFEFC.getValorFinanceiro());
			}
		}

		DrdDTO recPartFEFC = getReceitasMap().get("10020003");
		if (recPartFEFC != null) {
			if (recPartFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(recPartFEFC.getValorFinanceiro());
			}
		}

		// Only the FEFC share of F is subtracted here; plain F belongs to the fund-partidário
		// balance. For example, 500 - 200 = 300, and the result goes negative when spending
		// exceeds those inflows.
		if (valorSubTotalDespesasFEFCF != null) {
			saldo = saldo.subtract(valorSubTotalDespesasFEFCF);
		}

		return saldo;
	}

	/**
	 * Saldo do Fundo Partidário = 10040001 (FINANCEIRO) +10020001 (FINANCEIRO) +
	 * 10030102 (FINANCEIRO) + 10030201 (FINANCEIRO) - SUBTOTAL F
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoSobraFinanceiraFundoPartidario() {

		// Follows the same pattern as getValorSaldoSobraFEFC over the other four codes.
		BigDecimal valor = BigDecimal.ZERO;

		// FUNDO PARTIDARIO
		DrdDTO fundoPartidario = getReceitasMap().get("10040001");
		if (fundoPartidario != null) {
			if (fundoPartidario.getValorFinanceiro() != null) {
				valor = valor.add(fundoPartidario.getValorFinanceiro());
			}
		}

		DrdDTO fundoPartidarioDP = getReceitasMap().get("10020001");
		if (fundoPartidarioDP != null) {
			if (fundoPartidarioDP.getValorFinanceiro() != null) {
				valor = valor.add(fundoPartidarioDP.getValorFinanceiro());
			}
		}

		DrdDTO fundoPartidarioC = getReceitasMap().get("10030102");
		if (fundoPartidarioC != null) {
			if (fundoPartidarioC.getValorFinanceiro() != null) {
				valor = valor.add(fundoPartidarioC.getValorFinanceiro());
			}
		}

		DrdDTO fundoPartidarioRF = getReceitasMap().get("10030201");
		if (fundoPartidarioRF != null) {
			if (fundoPartidarioRF.getValorFinanceiro() != null) {
				valor = valor.add(fundoPartidarioRF.getValorFinanceiro());
			}
		}

		// Plain F is subtracted here. For example, inflows of 100 and F = 300 give -200.
		if (valorSubTotalDespesasFinanceiroF != null) {
			valor = valor.subtract(valorSubTotalDespesasFinanceiroF);
		}

		return valor;
	}

	/**
	 * Saldo de outros recursos = SUBTOTAL B - [10040001 (RP) + 10020001 (Diferido)
	 * + 10030201 - Apl Valores + 10030102 - Alienacao RF + 10030203 - Apl Valores +
	 * 10030101 - Alienacao + 10040003 (RP) + 10020003 (Diferido)] - SUBTOTAL G -
	 * 10030300 (FINANCEIRO)
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoSobraFinanceiraOutroRecurso() {
		// The eight codes summed below are the union of those used by getValorSaldoSobraFEFC and
		// getValorSaldoSobraFinanceiraFundoPartidario. That is why the three balances add up
		// neatly in getValorSaldoSobraFinanceiraCampanha.
		BigDecimal saldo = BigDecimal.ZERO;

		// RP - Fundo Partidário
		DrdDTO fundoPartidario = getReceitasMap().get("10040001");
		if (fundoPartidario != null) {
			if (fundoPartidario.getValorFinanceiro() != null) {
				saldo = saldo.add(fundoPartidario.getValorFinanceiro());
			}
		}

		// Diferido - Fundo Partidário
		DrdDTO fundoPartidarioDP = getReceitasMap().get("10020001");
		if (fundoPartidarioDP != null) {
			if (fundoPartidarioDP.getValorFinanceiro() != null) {
				saldo = saldo.add(fundoPartidarioDP.getValorFinanceiro());
			}
		}

		// Aplicação Valores
		DrdDTO aplicacaoFP = getReceitasMap().get("10030201");
		if (aplicacaoFP != null) {
			if (aplicacaoFP.getValorFinanceiro() != null) {
				saldo = saldo.add(aplicacaoFP.getValorFinanceiro());
			}
		}

		// Alienacao - Fundo Partidário
		DrdDTO comercializacaoFP = getReceitasMap().get("10030102");
		if (comercializacaoFP != null) {
			if (comercializacaoFP.getValorFinanceiro() != null) {
				saldo = saldo.add(comercializacaoFP.getValorFinanceiro());
			}
		}

		// Aplicação Valores
		DrdDTO aplicacaoFEFC = getReceitasMap().get("10030203");
		if (aplicacaoFEFC != null) {
			if (aplicacaoFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(aplicacaoFEFC.getValorFinanceiro());
			}
		}

		// Alienacao - Fundo Eleitoral
		DrdDTO comercializacaoFEFC = getReceitasMap().get("10030101");
		if (comercializacaoFEFC != null) {
			if (comercializacaoFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(comercializacaoFEFC.getValorFinanceiro());
			}
		}

		// RP - Fundo Eleitoral
		DrdDTO recCandFEFC = getReceitasMap().get("10040003");
		if (recCandFEFC != null) {
			if (recCandFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(recCandFEFC.getValorFinanceiro());
			}
		}

		// Diferido - Fundo Eleitoral
		DrdDTO recPartFEFC = getReceitasMap().get("10020003");
		if (recPartFEFC != null) {
			if (recPartFEFC.getValorFinanceiro() != null) {
				saldo = saldo.add(recPartFEFC.getValorFinanceiro());
			}
		}

		// Subtrai a soma acima do subtotal B
		if (valorSubTotalReceitasFinanceiroB != null) {
			// The order is B minus the accumulated sum, not the reverse. For example, B = 1000 and
			// codes summing to 600 give 400.
			saldo = valorSubTotalReceitasFinanceiroB.subtract(saldo);
		}

		// G is subtracted next. Continuing the example, 400 - 100 = 300.
		if (valorSubTotalDespesasFinanceiroOutrosG != null) {
			saldo = saldo.subtract(valorSubTotalDespesasFinanceiroOutrosG);
		}
		// The RONI financial value is removed last. For example, 300 - 50 = 250.
		saldo = subtrairValorRONIFinanceiro(saldo);

		return saldo;
	}

	/**
	 * Saldo em dívida na campanha = Subtotal E – (F + G)
	 * 
	 * @return
	 */
	public BigDecimal getValorSaldoDividaCampanha() {
		// For example, E = 900 and paid expenses 600 give 300. A null E starts from zero, so the
		// result is the paid sum negated.
		BigDecimal saldo = BigDecimal.ZERO;

		if (valorSubTotalDespesasContratadaE != null) {
			saldo = saldo.add(valorSubTotalDespesasContratadaE);
		}

		// The same paid sum as in getValorSaldoApuracaoFinanceira, so changes to F, G or the FEFC
		// share of F move both results.
		BigDecimal valorFmaisG = getValorSaldoDespesasEfetivamentePagas();
		if (valorFmaisG != null) {
			saldo = saldo.subtract(valorFmaisG);
		}

		return saldo;

	}

	/**
	 * @return the valorTotalDoacoesOutrosBensServicos
	 */
	public BigDecimal getValorTotalDoacoesOutrosBensServicos() {
		// Stored as given; no balance in this class reads it.
		return valorTotalDoacoesOutrosBensServicos;
	}

	/**
	 * @param valorTotalDoacoesOutrosBensServicos
	 *            the valorTotalDoacoesOutrosBensServicos to set
	 */
	public void setValorTotalDoacoesOutrosBensServicos(BigDecimal valorTotalDoacoesOutrosBensServicos) {
		this.valorTotalDoacoesOutrosBensServicos = valorTotalDoacoesOutrosBensServicos;
	}

	/**
	 * @return the valorTotalImobilizadoBensMateriaisPermanentes
	 */
	public BigDecimal getValorTotalImobilizadoBensMateriaisPermanentes() {
		// Read by getValorSaldoSobraNAOFinanceiraCampanha as its only positive part.
		return valorTotalImobilizadoBensMateriaisPermanentes;
	} 

	/**
	 * @param valorTotalImobilizadoBensMateriaisPermanentes
	 *            the valorTotalImobilizadoBensMateriaisPermanentes to set
	 */
	public void setValorTotalImobilizadoBensMateriaisPermanentes(
			BigDecimal valorTotalImobilizadoBensMateriaisPermanentes) {
		this.valorTotalImobilizadoBensMateriaisPermanentes = valorTotalImobilizadoBensMateriaisPermanentes;
	}

	/**
	 * @return the valorImobilizadoBensMateriaisPermanentesFEFC
	 */
	public BigDecimal getValorImobilizadoBensMateriaisPermanentesFEFC() {
		return valorImobilizadoBensMateriaisPermanentesFEFC;
	}

	/**
	 * @param valorImobilizadoBensMateriaisPermanentesFEFC
	 *            the valorImobilizadoBensMateriaisPermanentesFEFC to set
	 */
	public void setValorImobilizadoBensMateriaisPermanentesFEFC(
			BigDecimal valorImobilizadoBensMateriaisPermanentesFEFC) {
		this.valorImobilizadoBensMateriaisPermanentesFEFC = valorImobilizadoBensMateriaisPermanentesFEFC;
	}

	/**
	 * @return the valorImobilizadoBensMateriaisPermanentesFP
	 */
	public BigDecimal getValorImobilizadoBensMateriaisPermanentesFP() {
		return valorImobilizadoBensMateriaisPermanentesFP;
	}

	/**
	 * @param valorImobilizadoBensMateriaisPermanentesFP
	 *            the valorImobilizadoBensMateriaisPermanentesFP to set
	 */
	public void setValorImobilizadoBensMateriaisPermanentesFP(
			BigDecimal valorImobilizadoBensMateriaisPermanentesFP) {
		this.valorImobilizadoBensMateriaisPermanentesFP = valorImobilizadoBensMateriaisPermanentesFP;
	}

	/**
	 * @return the valorImobilizadoBensMateriaisPermanentesOR
	 */
	public BigDecimal getValorImobilizadoBensMateriaisPermanentesOR() {
		return valorImobilizadoBensMateriaisPermanentesOR;
	}

	/**
	 * @param valorImobilizadoBensMateriaisPermanentesOR
	 *            the valorImobilizadoBensMateriaisPermanentesOR to set
	 */
	public void setValorImobilizadoBensMateriaisPermanentesOR(
			BigDecimal valorImobilizadoBensMateriaisPermanentesOR) {
		this.valorImobilizadoBensMateriaisPermanentesOR = valorImobilizadoBensMateriaisPermanentesOR;
	}

	/**
	 * @return the listaImobilizadoBensMateriaisPermanentes
	 */
	public List<DrdDTO> getListaImobilizadoBensMateriaisPermanentes() {
		// Returns the live list. Its contents are not summed into
		// valorTotalImobilizadoBensMateriaisPermanentes.
		return listaImobilizadoBensMateriaisPermanentes;
	}

	/**
	 * @param listaImobilizadoBensMateriaisPermanentes
	 *            the listaImobilizadoBensMateriaisPermanentes to set
	 */
	public void setListaImobilizadoBensMateriaisPermanentes(List<DrdDTO> listaImobilizadoBensMateriaisPermanentes) {
		this.listaImobilizadoBensMateriaisPermanentes = listaImobilizadoBensMateriaisPermanentes;
	}

	/**
	 * @return the valorTotalImobilizadoDoacoesBensPermanantes
	 */
	public BigDecimal getValorTotalImobilizadoDoacoesBensPermanantes() {
		// Read by getValorSaldoSobraNAOFinanceiraCampanha and subtracted there.
		return valorTotalImobilizadoDoacoesBensPermanantes;
	}

	/**
	 * @param valorTotalImobilizadoDoacoesBensPermanantes
	 *            the valorTotalImobilizadoDoacoesBensPermanantes to set
	 */
	public void setValorTotalImobilizadoDoacoesBensPermanantes(
			BigDecimal valorTotalImobilizadoDoacoesBensPermanantes) {
		this.valorTotalImobilizadoDoacoesBensPermanantes = valorTotalImobilizadoDoacoesBensPermanantes;
	}

	/**
	 * @return the listaImobilizadoDoacoesBensPermanantes
	 */
	public List<DrdDTO> getListaImobilizadoDoacoesBensPermanantes() {
		return listaImobilizadoDoacoesBensPermanantes;
	}

	/**
	 * @param listaImobilizadoDoacoesBensPermanantes
	 *            the listaImobilizadoDoacoesBensPermanantes to set
	 */
	public void setListaImobilizadoDoacoesBensPermanantes(List<DrdDTO> listaImobilizadoDoacoesBensPermanantes) {
		this.listaImobilizadoDoacoesBensPermanantes = listaImobilizadoDoacoesBensPermanantes;
	}

	/**
	 * @return the valorImobilizadoDoacoesBensPermanantesFEFC
	 */
	public BigDecimal getValorImobilizadoDoacoesBensPermanantesFEFC() {
		return valorImobilizadoDoacoesBensPermanantesFEFC;
	}

	/**
	 * @param valorImobilizadoDoacoesBensPermanantesFEFC
	 *            the valorImobilizadoDoacoesBensPermanantesFEFC to set
	 */
	public void setValorImobilizadoDoacoesBensPermanantesFEFC(BigDecimal valorImobilizadoDoacoesBensPermanantesFEFC) {
		this.valorImobilizadoDoacoesBensPermanantesFEFC = valorImobilizadoDoacoesBensPermanantesFEFC;
	}

	/**
	 * @return the valorImobilizadoDoacoesBensPermanantesFP
	 */
	public BigDecimal getValorImobilizadoDoacoesBensPermanantesFP() {
		return valorImobilizadoDoacoesBensPermanantesFP;
	}

	/**
	 * @param valorImobilizadoDoacoesBensPermanantesFP
	 *            the valorImobilizadoDoacoesBensPermanantesFP to set
	 */
	public void setValorImobilizadoDoacoesBensPermanantesFP(BigDecimal valorImobilizadoDoacoesBensPermanantesFP) {
		this.valorImobilizadoDoacoesBensPermanantesFP = valorImobilizadoDoacoesBensPermanantesFP;
	}

	/**
	 * @return the valorImobilizadoDoacoesBensPermanantesOR
	 */
	public BigDecimal getValorImobilizadoDoacoesBensPermanantesOR() {
		return valorImobilizadoDoacoesBensPermanantesOR;
	}

	/**
	 * @param valorImobilizadoDoacoesBensPermanantesOR
	 *            the valorImobilizadoDoacoesBensPermanantesOR to set
	 */
	public void setValorImobilizadoDoacoesBensPermanantesOR(BigDecimal valorImobilizadoDoacoesBensPermanantesOR) {
		this.valorImobilizadoDoacoesBensPermanantesOR = valorImobilizadoDoacoesBensPermanantesOR;
	}

	/**
	 * Obtem o DRD de receita. Se a receita solicitada nao estiver no mapa de
	 * receitas, o metodo retorna o valor <code>null</code>.
	 * 
	 * @param codigoDRD
	 * 
	 * @return DrdDTO
	 */
	private DrdDTO getDRDReceita(String codigoDRD) {
		// Goes through getReceitasMap, so every lookup rebuilds the map from the current list.
		Map<String, DrdDTO> receitasMap = getReceitasMap();
		if (receitasMap != null) {
			// Returns null when no entry has the code, so callers of the convenience getters below
			// must handle null.
			return receitasMap.get(codigoDRD);
		}
		return null;
	}

	// CONVENIENCIA

	/**
	 * @return the doacoesPessoasFisicas
	 */
	public DrdDTO getDrdRecursosPessoasFisicas() {
		// Null when no receitas entry has this code.
		return getDRDReceita("10010200");
	}

	/**
	 * @return the doacoesPessoasJuridicas
	 */
	public DrdDTO getDrdRecursosPessoasJuridicas() {
		// Null when no receitas entry has this code.
		return getDRDReceita("10010300");
	}

	/**
	 * @return the recursosFinanciamentoColetivo
	 */
	public DrdDTO getDrdRecursosFinanciamentoColetivo() {
		// Null when no receitas entry has this code.
		return getDRDReceita("10020500");
	}

	/**
	 * @return valorSubTotalReceitasEstimadoA
	 */
	public BigDecimal getValorSubTotalReceitasEstimadoA() {
		return valorSubTotalReceitasEstimadoA;
	}

	/**
	 * @param valorSubTotalReceitasEstimado
	 */
	public void setValorSubTotalReceitasEstimadoA(BigDecimal valorSubTotalReceitasEstimado) {
		this.valorSubTotalReceitasEstimadoA = valorSubTotalReceitasEstimado;
	}

	/**
	 * @return valorSubTotalReceitasFinanceiroB
	 */
	public BigDecimal getValorSubTotalReceitasFinanceiroB() {
		// The base of the financial and other-resources balances.
		return valorSubTotalReceitasFinanceiroB;
	}

	/**
	 * @param valorSubTotalReceitasFinanceiro
	 */
	public void setValorSubTotalReceitasFinanceiroB(BigDecimal valorSubTotalReceitasFinanceiro) {
		this.valorSubTotalReceitasFinanceiroB = valorSubTotalReceitasFinanceiro;
	}

	/**
	 * @return valorTotalReceitasC
	 */
	public BigDecimal getValorTotalReceitasC() {
		return valorTotalReceitasC;
	}

	/**
	 * @param valorTotalReceitas
	 */
	public void setValorTotalReceitasC(BigDecimal valorTotalReceitas) {
		this.valorTotalReceitasC = valorTotalReceitas;
	}

	/**
	 * @return Saldo Líquido = C – D
	 */
	public BigDecimal getValorSaldoLiquido() {
		BigDecimal saldo = BigDecimal.ZERO;

		if (valorTotalReceitasC != null) {
			// Either side that is null counts as zero. For example, C = 1000 and total expenses
			// 750 give 250.
			saldo = saldo.add(valorTotalReceitasC);
		}

		if (valorTotalDespesas != null) {
			saldo = saldo.subtract(valorTotalDespesas);
		}

		return saldo;
	}

	/**
	 * @param valorTotalComercializacaoAlienacaoBensPermanentes
	 *            the valorTotalComercializacaoAlienacaoBensPermanentes to set
	 */
	public void setValorTotalComercializacaoAlienacaoBensPermanentes(
			BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes) {
		// Subtracted in getValorSaldoSobraNAOFinanceiraCampanha; a null value leaves that balance
		// unchanged.
		this.valorTotalComercializacaoAlienacaoBensPermanentes = valorTotalComercializacaoAlienacaoBensPermanentes;
	}

	/**
	 * @return the valorTotalComercializacaoAlienacaoBensPermanentes
	 */
	public BigDecimal getValorTotalComercializacaoAlienacaoBensPermanentes() {
		return valorTotalComercializacaoAlienacaoBensPermanentes;
	}

	/**
	 * @return the listaComercializacaoAlienacaoBensPermanentes
	 */
	public List<DrdDTO> getListaComercializacaoAlienacaoBensPermanentes() {
		return listaComercializacaoAlienacaoBensPermanentes;
	}

	/**
	 * @param listaComercializacaoAlienacaoBensPermanentes
	 *            the listaComercializacaoAlienacaoBensPermanentes to set
	 */
	public void setListaComercializacaoAlienacaoBensPermanentes(
			List<DrdDTO> listaComercializacaoAlienacaoBensPermanentes) {
		this.listaComercializacaoAlienacaoBensPermanentes = listaComercializacaoAlienacaoBensPermanentes;
	}

	/**
	 * @return the valorComercializacaoAlienacaoBensPermanentesFEFC
	 */
	public BigDecimal getValorComercializacaoAlienacaoBensPermanentesFEFC() {
		return valorComercializacaoAlienacaoBensPermanentesFEFC;
	}

	/**
	 * @param valorComercializacaoAlienacaoBensPermanentesFEFC
	 *            the valorComercializacaoAlienacaoBensPermanentesFEFC to set
	 */
	public void setValorComercializacaoAlienacaoBensPermanentesFEFC(
			BigDecimal valorComercializacaoAlienacaoBensPermanentesFEFC) {
		this.valorComercializacaoAlienacaoBensPermanentesFEFC = valorComercializacaoAlienacaoBensPermanentesFEFC;
	}

	/**
	 * @return the valorComercializacaoAlienacaoBensPermanentesFP
	 */
	public BigDecimal getValorComercializacaoAlienacaoBensPermanentesFP() {
		return valorComercializacaoAlienacaoBensPermanentesFP;
	}

	/**
	 * @param valorComercializacaoAlienacaoBensPermanentesFP
	 *            the valorComercializacaoAlienacaoBensPermanentesFP to set
	 */
	public void setValorComercializacaoAlienacaoBensPermanentesFP(
			BigDecimal valorComercializacaoAlienacaoBensPermanentesFP) {
		this.valorComercializacaoAlienacaoBensPermanentesFP = valorComercializacaoAlienacaoBensPermanentesFP;
	}

	/**
	 * @return the valorComercializacaoAlienacaoBensPermanentesOR
	 */
	public BigDecimal getValorComercializacaoAlienacaoBensPermanentesOR() {
		return valorComercializacaoAlienacaoBensPermanentesOR;
	}

	/**
	 * @param valorComercializacaoAlienacaoBensPermanentesOR
	 *            the valorComercializacaoAlienacaoBensPermanentesOR to set
	 */
	public void setValorComercializacaoAlienacaoBensPermanentesOR(
			BigDecimal valorComercializacaoAlienacaoBensPermanentesOR) {
		this.valorComercializacaoAlienacaoBensPermanentesOR = valorComercializacaoAlienacaoBensPermanentesOR;
	}

	/**
	 * @param valorSubTotalDespesasContratada
	 */
	public void setValorSubTotalDespesasContratadaE(BigDecimal valorSubTotalDespesasContratada) {
		// Subtotal E is the starting value of getValorSaldoDividaCampanha.
		this.valorSubTotalDespesasContratadaE = valorSubTotalDespesasContratada;
	}

	public BigDecimal getValorSubTotalDespesasContratadaE() {
		return valorSubTotalDespesasContratadaE;
	}

	/**
	 * @return the valorTotalRONINAOFinanceiro
	 */
	public BigDecimal getValorTotalRONINAOFinanceiro() {
		// Stored as given. getValorTotalRONI reads the receitas entry, not this field.
		return valorTotalRONINAOFinanceiro;
	}

	/**
	 * @param valorTotalRONINAOFinanceiro
	 *            the valorTotalRONINAOFinanceiro to set
	 */
	public void setValorTotalRONINAOFinanceiro(BigDecimal valorTotalRONINAOFinanceiro) {
		this.valorTotalRONINAOFinanceiro = valorTotalRONINAOFinanceiro;
	}

	/**
	 * @return the valorReceitaDRDPermanentesRONI
	 */
	public BigDecimal getValorReceitaDRDPermanentesRONI() {
		return valorReceitaDRDPermanentesRONI;
	}

	/**
	 * @param valorReceitaDRDPermanentesRONI
	 *            the valorReceitaDRDPermanentesRONI to set
	 */
	public void setValorReceitaDRDPermanentesRONI(BigDecimal valorReceitaDRDPermanentesRONI) {
		this.valorReceitaDRDPermanentesRONI = valorReceitaDRDPermanentesRONI;
	}

	/**
	 * @return the valorSubTotalDespesasFEFCF
	 */
	public BigDecimal getValorSubTotalDespesasFEFCF() {
		return valorSubTotalDespesasFEFCF;
	}

	/**
	 * @param valorSubTotalDespesasFEFCF
	 *            the valorSubTotalDespesasFEFCF to set
	 */
	public void setValorSubTotalDespesasFEFCF(BigDecimal valorSubTotalDespesasFEFCF) {
		// Changing this moves several results at once: getValorSaldoSobraFEFC,
		// getValorSaldoDespesasEfetivamentePagas and, through that sum, the financial and debt
		// balances.
		this.valorSubTotalDespesasFEFCF = valorSubTotalDespesasFEFCF;
	}

	/**
	 * @return the valorSaldoSobraNAOFinanceiraCampanhaFEFC
	 */
	public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaFEFC() {
		// Returned as stored; it is not derived from the non-financial balance.
		return valorSaldoSobraNAOFinanceiraCampanhaFEFC;
	}

	/**
	 * @param valorSaldoSobraNAOFinanceiraCampanhaFEFC
	 *            the valorSaldoSobraNAOFinanceiraCampanhaFEFC to set
	 */
	public void setValorSaldoSobraNAOFinanceiraCampanhaFEFC(
			BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFEFC) {
		this.valorSaldoSobraNAOFinanceiraCampanhaFEFC = valorSaldoSobraNAOFinanceiraCampanhaFEFC;
	}

	/**
	 * @return the valorSaldoSobraNAOFinanceiraCampanhaFP
	 */
	public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaFP() {
		return valorSaldoSobraNAOFinanceiraCampanhaFP;
	}

	/**
	 * @param valorSaldoSobraNAOFinanceiraCampanhaFP
	 *            the valorSaldoSobraNAOFinanceiraCampanhaFP to set
	 */
	public void setValorSaldoSobraNAOFinanceiraCampanhaFP(
			BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFP) {
		this.valorSaldoSobraNAOFinanceiraCampanhaFP = valorSaldoSobraNAOFinanceiraCampanhaFP;
	}

	/**
	 * @return the valorSaldoSobraNAOFinanceiraCampanhaOR
	 */
	public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaOR() {
		return valorSaldoSobraNAOFinanceiraCampanhaOR;
	}

	/**
	 * @param valorSaldoSobraNAOFinanceiraCampanhaOR
	 *            the valorSaldoSobraNAOFinanceiraCampanhaOR to set
	 */
	public void setValorSaldoSobraNAOFinanceiraCampanhaOR(
			BigDecimal valorSaldoSobraNAOFinanceiraCampanhaOR) {
		this.valorSaldoSobraNAOFinanceiraCampanhaOR = valorSaldoSobraNAOFinanceiraCampanhaOR;
	}

	/**
	 * @return the isControle
	 */
	public boolean isControle() {
		return controle;
	}

	/**
	 * @return the isFinal
	 */
	public boolean isFinal() {
		// Reads the same field as isIsFinal.
		return isFinal;
	}

	/**
	 * @return the anoEleicao
	 */
	public String getAnoEleicao() {
		return anoEleicao;
	}

	/**
	 * @return the isCandidato
	 */
	public boolean isCandidato() {
		return candidato;
	}

	/**
	 * @return the dsCabecalho
	 */
	public String getDsCabecalho() {
		return dsCabecalho;
	}

	/**
	 * @return the numeroControle
	 */
	public String getNumeroControle() {
		return numeroControle;
	}

	/**
	 * @return the titulo
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * @return the tipoEntrega
	 */
	public String getTipoEntrega() {
		return tipoEntrega;
	}

	/**
	 * @return the versaoSistema
	 */
	public String getVersaoSistema() {
		return versaoSistema;
	}

	/**
	 * @return the mostraResumos
	 */
	public boolean isMostraResumos() {
		return mostraResumos;
	}

	/**
	 * @param anoEleicao
	 *            the anoEleicao to set
	 */
	public void setAnoEleicao(String anoEleicao) {
		this.anoEleicao = anoEleicao;
	}

	/**
	 * @param candidato
	 *            the candidato to set
	 */
	public void setCandidato(boolean candidato) {
		this.candidato = candidato;
	}

	/**
	 * @param controle
	 *            the controle to set
	 */
	public void setControle(boolean controle) {
		this.controle = controle;
	}

	/**
	 * @param dsCabecalho
	 *            the dsCabecalho to set
	 */
	public void setDsCabecalho(String dsCabecalho) {
		this.dsCabecalho = dsCabecalho;
	}

	/**
	 * @param isFinal
	 *            the isFinal to set
	 */
	public void setFinal(boolean isFinal) {
		// setFinal and setIsFinal write the same field, so whichever is called last wins.
		this.isFinal = isFinal;
	}

	/**
	 * @param mostraResumos
	 *            the mostraResumos to set
	 */
	public void setMostraResumos(boolean mostraResumos) {
		this.mostraResumos = mostraResumos;
	}

	/**
	 * @param numeroControle
	 *            the numeroControle to set
	 */
	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	/**
	 * @param tipoEntrega
	 *            the tipoEntrega to set
	 */
	public void setTipoEntrega(String tipoEntrega) {
		this.tipoEntrega = tipoEntrega;
	}

	/**
	 * @param titulo
	 *            the titulo to set
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * @param versaoSistema
	 *            the versaoSistema to set
	 */
	public void setVersaoSistema(String versaoSistema) {
		this.versaoSistema = versaoSistema;
	}

	public PrestadorDTO getPrestador() {
		return prestador;
	}

	public void setPrestador(PrestadorDTO prestador) {
		this.prestador = prestador;
	}

	public ExtratoCabecalhoRelatorioDTO getC() {
		return c;
	}

	public void setC(ExtratoCabecalhoRelatorioDTO c) {
		this.c = c;
	}

	public List<ExtratoAssinanteDTO> getM() {
		return m;
	}

	public void setM(List<ExtratoAssinanteDTO> m) {
		this.m = m;
	}

	/**
	 * Gson uses the field name nCtls as the JSON key, not the name of this getter.
	 */
	public List<String> getNCtls() {
		return nCtls;
	}

	public void setNCtls(List<String> nCtls) {
		this.nCtls = nCtls;
	}

	public TipoPessoaEnum getTp() {
		return tp;
	}

	public void setTp(TipoPessoaEnum tp) {
		this.tp = tp;
	}

	public String getCdCgOr() {
		return cdCgOr;
	}

	public void setCdCgOr(String cdCgOr) {
		this.cdCgOr = cdCgOr;
	}

	public String getNmEle() {
		return nmEle;
	}

	public void setNmEle(String nmEle) {
		this.nmEle = nmEle;
	}

	/**
	 * As with the other fields, the JSON key is the field name vSis.
	 */
	public String getVSis() {
		return vSis;
	}

	public void setVSis(String vSis) {
		this.vSis = vSis;
	}

	public String getVRel() {
		return vRel;
	}

	public void setVRel(String vRel) {
		this.vRel = vRel;
	}

	/**
	 * A second accessor for isFinal, alongside isFinal().
	 */
	public boolean isIsFinal() {
		return isFinal;
	}

	public void setIsFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}

	public String getNumeroProcessoPJE() {
		return numeroProcessoPJE;
	}

	public void setNumeroProcessoPJE(String numeroProcessoPJE) {
		this.numeroProcessoPJE = numeroProcessoPJE;
	}

	public boolean isHasViceSuplente() {
		return hasViceSuplente;
	}

	public void setHasViceSuplente(boolean hasViceSuplente) {
		// Absent from the JSON, this stays false as the default.
		this.hasViceSuplente = hasViceSuplente;
	}

}
