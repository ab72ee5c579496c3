/*
 * Classifies entries by a code string held in the inherited combo-bean code. The class defines a
 * catalogue of fixed eight-digit codes, a direction (tipo) that DRDFactory sets, a print code and
 * a flag. Most predicates compare the current code with one constant or a small fixed list.
 * Composite predicates such as isDRDDespesasEspeciais, isDRDDespesaSemFornecedor and
 * habilitaBensServico are built from those single-code checks, so changing one constant changes
 * every rule that uses it. Every check reads getCodigo() when it is called, and no result is
 * cached.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

import java.util.ArrayList;
import java.util.List;

public final class DRD extends ComboBean {

	private static final long serialVersionUID = -3025539730468221220L;

	/**
	 * Every predicate in this class matches codes by exact string equality, never by prefix. A
	 * parent code and its variants, for example 10020000 and 10020001 to 10020003, are therefore
	 * distinct values.
	 */
	public static final String RECURSOS_PROPRIOS = "10010100";
	public static final String RECURSOS_PESSOA_FISICA = "10010200";
	public static final String RECURSOS_PESSOA_JURIDICA = "10010300";
	public static final String RONI = "10030300";
	public static final String RECURSOS_PARTIDO_POLITICO = "10020000";
	public static final String RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO = "10020001";
	public static final String RECURSOS_PARTIDO_POLITICO_FEFC = "10020003";
	public static final String RECURSOS_PARTIDO_POLITICO_OUTROS = "10020002";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES = "10040000";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_FUNDO_PARTIDARIO = "10040001";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_OUTROS = "10040002";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_FEFC = "10040003";
	public static final String RENDIMENTOS_APLICACAO_FINANCEIRA = "10030200";
	public static final String RENDIMENTOS_APLICACAO_FINANCEIRA_FUNDO_PARTIDARIO = "10030201";
	public static final String RENDIMENTOS_APLICACAO_FINANCEIRA_OUTROS = "10030202";
	public static final String RENDIMENTOS_APLICACAO_FINANCEIRA_FEFC = "10030203";
	public static final String COMERCIALIZACAO_BENS_EVENTOS = "10030100";
	public static final String COMERCIALIZACAO_BENS_EVENTOS_FEFC = "10030101";
	public static final String COMERCIALIZACAO_BENS_EVENTOS_FUNDO_PARTIDARIO = "10030102";
	public static final String COMERCIALIZACAO_BENS_EVENTOS_OUTROS = "10030103";
	public static final String DOACOES_PELA_INTERNET = "10010400";
	public static final String DEVOLUCOES_RECEITAS = "10060000";
	public static final String RECURSOS_FINANCIAMENTO_COLETIVO = "10020500";

	public static final String DESPESA_IMPOSTOS = "20030000";
	public static final String DESPESA_MULTA = "20230000";
	public static final String DESPESA_ENCARGOS_FINANCEIROS = "20210000";
	public static final String DESPESA_ENCARGOS_SOCIAIS = "20020000";
	public static final String BENS_PERMANENTES = "20280000";
	public static final String BENS_MATERIAIS_PERMANENTES_IMOBILIZADOS = "30010000";
	public static final String PRE_INSTALACAO_FISICA_COMITE_FINANCEIRO_CAMPANHA = "20400000";
	public static final String CRIACAO_INCLUSAO_PAGINAS_INTERNET = "20260000";
	public static final String DIVERSAS_ESPECIFICAR = "20270000";
	public static final String DOACOES_OUTRO_BENS_SERVICOS = "20320000";
	public static final String DOACOES_FINANCEIRAS_OUTROS_PRESTADORES = "20240000";
	public static final String DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES = "30020000";
	public static final String BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO = "20700000";
	public static final String REEMBOLSO_GASTOS_ELEITOR = "20250000";
	public static final String PASSAGENS_AEREAS = "20900000";
	public static final String DESPESA_CESSAO_LOCACAO_VEICULOS = "20600000";
	public static final String DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS = "20140000";
	public static final String DESPESA_PUBLICIDADE_CARRO_SOM = "20060000";
	public static final String DESPESA_SERVICOS_ADVOCATICIOS = "20360001";
	public static final String DESPESA_SERVICOS_CONTABEIS = "20360002";
	public static final String DESPESA_DEVOLUCAO_RONI 	= "20370000";
	public static final String DESPESA_DEVOLUCAO_FONTE_VEDADA = "20380000";
	public static final String DESPESA_DEVOLUCAO_AO_DOADOR 	= "20390000";
	public static final String DESPESA_TAXA_ADMINISTRACAO_FINANCIAMENTO_COLETIVO 	= "20410000";

	/**
	 * Unlike the other constants, these two have package visibility. DRDFactory, in the same
	 * package, reads them to build its saque and transferência DRDs.
	 */
	static final String SAQUE_COMPENSACAO_FUNDO_CAIXA = "20330000";
	static final String TRANSFERENCIA_ENTRE_CONTAS = "20340000";
	public static final String ATIVIDADE_VOLUNTARIA = "20350000";
	public static final String OUTRAS_RECEITAS= "10030000";

	/**
	 * Direction of the entry. It is RECEITA or DESPESA when the DRD is built through DRDFactory,
	 * and null when it comes from the plain constructors and is never set.
	 */
	private TipoDRDEnum tipo;

	/**
	 * Code used for printing, kept apart from the code the predicates test. Nothing in this class
	 * derives one from the other.
	 */
	private String codigoImpressao;

	/**
	 * Plain flag that no predicate in this class reads.
	 */
	private boolean consolidadora;

	public DRD(){
	}

	/**
	 * Sets only the code and leaves tipo null, so use DRDFactory when the direction matters.
	 */
	public DRD(String codigo) {
		setCodigo(codigo);
	}

	public void setTipo(final TipoDRDEnum tipo) {
		this.tipo = tipo;
	}

	public TipoDRDEnum getTipo() {
		return this.tipo;
	}

	public void setConsolidadora(final boolean consolidadora) {
		this.consolidadora = consolidadora;
	}

	public boolean isConsolidadora() {
		return this.consolidadora;
	}

	public boolean isDRDDespesaPublicidadeCarroSom() {
		// Calling equals on the constant keeps every single-code predicate null-safe. A DRD
		// without a code returns false instead of throwing.
		return DESPESA_PUBLICIDADE_CARRO_SOM.equals(getCodigo());
	}

	public boolean isDRDRecursoPessoaFisica() {
		return RECURSOS_PESSOA_FISICA.equals(getCodigo());
	}

	public boolean isDRDRecursoPessoaJuridica() {
		return RECURSOS_PESSOA_JURIDICA.equals(getCodigo());
	}

	public boolean isDRDRecursoProprios() {
		return RECURSOS_PROPRIOS.equals(getCodigo());
	}

	public boolean isDRDRecursoPartidoPolitico() {
		// Matches only the parent 10020000. The fundo partidário, FEFC and outros variants return
		// false here.
		return RECURSOS_PARTIDO_POLITICO.equals(getCodigo());
	}

	public boolean isDRDRecursoOutrosCandidatosComites() {
		return RECURSOS_OUTROS_CANDIDATOS_COMITES.equals(getCodigo());
	}

	public boolean isDRDComercializacaoBensRealizacaoEventos() {

		// Needed because a switch on a null String throws NullPointerException, unlike the
		// constant.equals checks elsewhere.
		if (null == getCodigo()) {
			return false;
		}

		// Unlike the other single-code checks, this one accepts the parent 10030100 and its three
		// variants 10030101 to 10030103. A new variant needs its own case.
		switch (getCodigo()) {
		case COMERCIALIZACAO_BENS_EVENTOS:
			return true;

		case COMERCIALIZACAO_BENS_EVENTOS_FEFC:
			return true;

		case COMERCIALIZACAO_BENS_EVENTOS_FUNDO_PARTIDARIO:
			return true;

		case COMERCIALIZACAO_BENS_EVENTOS_OUTROS:
			return true;

		default:
			return false;
		}
	}

	public boolean isDRDReembolsoGastosEleitor() {
		return REEMBOLSO_GASTOS_ELEITOR.equals(getCodigo());
	}

	public boolean isDRDRendimentosAplicacaoFinanceira() {
		// Only the parent 10030200 matches; 10030201 to 10030203 return false, in contrast with
		// the comercialização check.
		return RENDIMENTOS_APLICACAO_FINANCEIRA.equals(getCodigo());
	}

	public boolean isDRDRoni() {
		return RONI.equals(getCodigo());
	}

	public boolean isDRDDoacoesPelaInternet() {
		return DOACOES_PELA_INTERNET.equals(getCodigo());
	}

	public boolean isDRDBensPermanentes() {
		return BENS_PERMANENTES.equals(getCodigo());
	}

	public boolean isDRDPreInstalacaoFisicaComiteCampanha() {
		return PRE_INSTALACAO_FISICA_COMITE_FINANCEIRO_CAMPANHA.equals(getCodigo());
	}

	public boolean isDRDEncargosFinanceiros() {
		return DESPESA_ENCARGOS_FINANCEIROS.equals(getCodigo());
	}

	public boolean isDRDEncargosSociais() {
		return DESPESA_ENCARGOS_SOCIAIS.equals(getCodigo());
	}

	public boolean isDRDImpostosContribuicaoTaxas() {
		return DESPESA_IMPOSTOS.equals(getCodigo());
	}

	public boolean isDRDDespesasEspeciais() {
		// Returns true for multa, encargos financeiros, encargos sociais or impostos.
		return isDRDMultasEleitorais() || isDRDEncargosFinanceiros() || isDRDEncargosSociais() || isDRDImpostosContribuicaoTaxas();
	}

	public boolean isDRDMultasEleitorais() {
		return DESPESA_MULTA.equals(getCodigo());
	}

	public boolean isDRDDiversasEspecificar() {
		return DIVERSAS_ESPECIFICAR.equals(getCodigo());
	}

	public boolean isDRDCriacaoInclusaoPaginasInternet() {
		return CRIACAO_INCLUSAO_PAGINAS_INTERNET.equals(getCodigo());
	}

	public boolean isDRDDoacoesBensPermanentesOutrosPrestadores() {
		return DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES.equals(getCodigo());
	}

	public boolean isDRDDoacoesFinanceirasOutrosPrestadores() {
		return DOACOES_FINANCEIRAS_OUTROS_PRESTADORES.equals(getCodigo());
	}

	public boolean isDRDDoacoesOutrosBensServicos() {
		return DOACOES_OUTRO_BENS_SERVICOS.equals(getCodigo());
	}

	public boolean isDRDBaixaRecursosEstimaveisDinheiro() {
		return BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO.equals(getCodigo());
	}

	public boolean isDRDSaqueCompensacaoFuncoCaixa() {
		return SAQUE_COMPENSACAO_FUNDO_CAIXA.equals(getCodigo());
	}

	public boolean isDRDTransferenciaEntreContas() {
		return TRANSFERENCIA_ENTRE_CONTAS.equals(getCodigo());
	}

	public boolean isDRDDespesaTaxaAdministracaoFinanciamentoColetivo() {
		return DESPESA_TAXA_ADMINISTRACAO_FINANCIAMENTO_COLETIVO.equals(getCodigo());
	}

	public boolean isDRDRecursosFinanciamentoColetivo() {
		return RECURSOS_FINANCIAMENTO_COLETIVO.equals(getCodigo());
	}

	public boolean isDRDPassagensAereas() {
		return PASSAGENS_AEREAS.equals(getCodigo());
	}

	public boolean isDRDCessaoLocacaoVeiculos() {
		return DESPESA_CESSAO_LOCACAO_VEICULOS.equals(getCodigo());
	}

	public boolean isDRDDespesaPublicidadeMateriaisImpressos() {
		return DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS.equals(getCodigo());
	}

	public boolean isDRDDespesaServicosAdvocaticios() {
		return DESPESA_SERVICOS_ADVOCATICIOS.equals(getCodigo());
	}

	public boolean isDRDDespesaServicosContabeis() {
		return DESPESA_SERVICOS_CONTABEIS.equals(getCodigo());
	}

	public boolean isDRDMovimentacaoRecursos() {
		// True for either package-level movement code, the same two that DRDFactory builds in
		// criarDRDSaqueCompensacaoFundoCaixa and criarDRDTransferenciaEntreContas.
		return isDRDSaqueCompensacaoFuncoCaixa() || isDRDTransferenciaEntreContas();
	}

	public boolean isDRDDespesaDoacaoTerceiros(){
		// Groups the three doação codes 30020000, 20240000 and 20320000.
		return isDRDDoacoesBensPermanentesOutrosPrestadores() || isDRDDoacoesFinanceirasOutrosPrestadores()
				|| isDRDDoacoesOutrosBensServicos();
	}

	public String getCodigoImpressao() {
		return codigoImpressao;
	}

	public void setCodigoImpressao(String codigoImpressao) {
		this.codigoImpressao = codigoImpressao;
	}

	public boolean isDRDDespesaSemTipoDocumento() {
		// Uses the same four codes as isDRDDespesasEspeciais, written out as a separate list.
		return isDRDMultasEleitorais()
				|| isDRDImpostosContribuicaoTaxas()
				|| isDRDEncargosFinanceiros()
				|| isDRDEncargosSociais();
	}

	/**
	 * Regras que não necessitam campo fornecedor identificado
	 */
	public boolean isDRDDespesaSemFornecedor() {
		// Adds baixa de recursos estimáveis to the four special-expense codes. For example, a DRD
		// with code 20700000 returns true here but false from isDRDDespesaSemTipoDocumento.
		return isDRDMultasEleitorais()
				|| isDRDImpostosContribuicaoTaxas()
				|| isDRDEncargosFinanceiros()
				|| isDRDEncargosSociais()
				|| isDRDBaixaRecursosEstimaveisDinheiro();
	}

	public boolean isDRDDespesaPassagensAereas() {
		// Plain alias of isDRDPassagensAereas; both test the same code.
		return isDRDPassagensAereas();
	}


	/**
	 * Retorna se DRD possui tipo documento RPA valido
	 */
	public boolean isTipoDocumentoRPA() {
		// The exclusion list is rebuilt on each call. It holds nine codes: four named
		// special-expense constants and five bare literals.
		List<String> naoRPA = new ArrayList<String>();
		// DRDs saltadas da inclusão como tipo de documento RPA
		naoRPA.add("20160000");
		naoRPA.add("20100000");
		naoRPA.add("20080000");
		naoRPA.add(DESPESA_ENCARGOS_FINANCEIROS);  // 20210000	DESPESA - ENCARGOS FINANCEIROS
		naoRPA.add(DESPESA_ENCARGOS_SOCIAIS);
		naoRPA.add("20170000");
		naoRPA.add(DESPESA_IMPOSTOS);
		naoRPA.add(DESPESA_MULTA);
		naoRPA.add("20300000");

		// Negated membership, so any code outside the list yields true, including a null code
		// because the list holds no null. For example, 20210000 gives false and 20260000 gives
		// true.
		return !naoRPA.contains(getCodigo());
	}

	/**
	 * Retorna se DRD é do tipo de devolução
	 */
	public boolean isDRDDevolucao() {
		// Lists the three devolução codes. habilitaBensServico also calls this method, so adding a
		// code here also disables the bens/serviços frame for that code.
		List<String> devolucoes = new ArrayList<String>();

		devolucoes.add(DESPESA_DEVOLUCAO_RONI); //DESPESA - DEVOLUÇÃO RONI
		devolucoes.add(DESPESA_DEVOLUCAO_FONTE_VEDADA); // DESPESA - DEVOLUÇÃO FONTE VEDADA
		devolucoes.add(DESPESA_DEVOLUCAO_AO_DOADOR); // DESPESA - DEVOLUÇÃO AO DOADOR

		// A null or unlisted code returns false.
		return devolucoes.contains(getCodigo());
	}

	/**
	 * Retorna se DRD possui o frame de bens/serviços habilitado
	 */
	public boolean habilitaBensServico() {
		// DRDs saltadas da inclusão
		return !DOACOES_FINANCEIRAS_OUTROS_PRESTADORES.equals(getCodigo()) // 20240000	DOAÇÕES FINANCEIRAS A OUTROS PRESTADORES
				&& !isDRDDevolucao() // DRDs de devolução
				&& !DESPESA_TAXA_ADMINISTRACAO_FINANCIAMENTO_COLETIVO.equals(getCodigo()); // 20410000 TAXA DE ADMINISTRAÇÃO DE FINANCIAMENTO COLETIVO
	}
}
