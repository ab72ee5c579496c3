/*
 * Models a DRD classification entry as a ComboBean whose string code is matched against fixed
 * eight-digit code constants. The no-argument and code-only constructors leave tipo unset;
 * DRDFactory sets it to RECEITA or DESPESA. Each single-code predicate tests for exactly one
 * constant. The composite predicates OR several single-code predicates together to group codes.
 * codigoImpressao and consolidadora are plain properties that no shown method reads.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

import java.util.ArrayList;
import java.util.List;

public final class DRD extends ComboBean {

	private static final long serialVersionUID = -3025539730468221220L;

	/**
	 * Codes are compared as exact strings, so a code with extra spaces or a different length
	 * matches none of the predicates below.
	 */
	public static final String RECURSOS_PROPRIOS = "10010100";
	public static final String RECURSOS_PESSOA_FISICA = "10010200";
	public static final String RECURSOS_PESSOA_JURIDICA = "10010300";
	
	//RONI
	public static final String RONI = "10030300";
	
	/**
	 * The parent code 10020000 and its subcodes 10020001 and 10020002 are distinct strings, so
	 * isDRDRecursoPartidoPolitico is true only for the parent, never for either subcode.
	 */
	public static final String RECURSOS_PARTIDO_POLITICO ="10020000";
	public static final String RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO = "10020001";
	public static final String RECURSOS_PARTIDO_POLITICO_OUTROS = "10020002";
	
	/**
	 * Same parent and subcode layout as the party codes: isDRDRecursoOutrosCandidatosComites
	 * matches only 10040000, not 10040001 or 10040002.
	 */
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES = "10040000";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_FUNDO_PARTIDARIO = "10040001";
	public static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_OUTROS = "10040002";
	public static final String RENDIMENTOS_APLICACAO_FINANCEIRA = "10030200";
	public static final String COMERCIALIZACAO_BENS_EVENTOS = "10030100";
	public static final String DOACOES_PELA_INTERNET = "10010400";
	
	public static final String DESPESA_IMPOSTOS = "20030000";
	public static final String DESPESA_MULTA = "20230000";
	public static final String DESPESA_ENCARGOS_FINANCEIROS = "20210000";
	public static final String DESPESA_ENCARGOS_SOCIAIS = "20020000";
	public static final String BENS_PERMANENTES = "20280000";
	public static final String BENS_MATERIAIS_PERMANENTES_IMOBILIZADOS ="30010000";
	public static final String PRE_INSTALACAO_FISICA_COMITE_FINANCEIRO_CAMPANHA ="20400000";
	public static final String DIVERSAS_ESPECIFICAR ="20270000";		
	
	public static final String DOACOES_OUTRO_BENS_SERVICOS ="20320000";
	public static final String DOACOES_FINANCEIRAS_OUTROS_PRESTADORES ="20240000";
	public static final String DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES ="30020000";
	
	
	public static final String BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO ="20700000";
	public static final String REEMBOLSO_GASTOS_ELEITOR ="20250000";
	/**
	 * These two constants are package-private, so outside this package instances carrying them
	 * come from the DRDFactory creators, and callers test them through isDRDMovimentacaoRecursos.
	 */
	static final String SAQUE_COMPENSACAO_FUNDO_CAIXA ="20330000";
	static final String TRANSFERENCIA_ENTRE_CONTAS ="20340000";
	public static final String ATIVIDADE_VOLUNTARIA = "20350000";
	
	public static final String OUTRAS_RECEITAS = "10030000";
				
	/**
	 * Set by DRDFactory to RECEITA or DESPESA; both constructors here leave it null until setTipo
	 * is called.
	 */
	private TipoDRDEnum tipo;
	private String codigoImpressao;
	private boolean consolidadora;
	
	public DRD() {
		super();
	}
	
	/**
	 * Only the code is set; tipo and codigoImpressao stay null and consolidadora stays false.
	 */
	public DRD(final String codigo) {
		super();
		this.setCodigo(codigo);
	}
		
	public void setTipo(final TipoDRDEnum tipo) {
		this.tipo = tipo;
	}

	public TipoDRDEnum getTipo() {
		return tipo;
	}
	
	public void setConsolidadora(final boolean consolidadora) {
		this.consolidadora = consolidadora;
	}

	public boolean isConsolidadora() {
		return consolidadora;
	}
	
	/**
	 * Each predicate calls equals on the constant, not on getCodigo(), so a DRD with no code
	 * returns false instead of throwing NullPointerException.
	 */
	public boolean isDRDRecursoPessoaFisica(){
		return RECURSOS_PESSOA_FISICA.equals(this.getCodigo());
	}
	
	public boolean isDRDRecursoPessoaJuridica(){
		return RECURSOS_PESSOA_JURIDICA.equals(this.getCodigo());
	}
	
	public boolean isDRDRecursoProprios(){
		return RECURSOS_PROPRIOS.equals(this.getCodigo());
	}
	
	public boolean isDRDRecursoPartidoPolitico() {
		return RECURSOS_PARTIDO_POLITICO.equals(this.getCodigo());
	}
	
	public boolean isDRDRecursoOutrosCandidatosComites() {
		return RECURSOS_OUTROS_CANDIDATOS_COMITES.equals(this.getCodigo());
	}
	
	public boolean isDRDComercializacaoBensRealizacaoEventos() {
		return COMERCIALIZACAO_BENS_EVENTOS.equals(this.getCodigo());
	}
	
	public boolean isDRDReembolsoGastosEleitor() {
	    return REEMBOLSO_GASTOS_ELEITOR.equals(this.getCodigo());
	}
	
	public boolean isDRDRendimentosAplicacaoFinanceira() {
		return RENDIMENTOS_APLICACAO_FINANCEIRA.equals(this.getCodigo());
	}
	
	public boolean isDRDRoni() {
		return RONI.equals(this.getCodigo());
	}
	
	public boolean isDRDDoacoesPelaInternet() {
		return DOACOES_PELA_INTERNET.equals(this.getCodigo());
	}

	public boolean isDRDBensPermanentes() {
	    return BENS_PERMANENTES.equals(this.getCodigo());
    }
	
	public boolean isDRDPreInstalacaoFisicaComiteCampanha() {
	    return PRE_INSTALACAO_FISICA_COMITE_FINANCEIRO_CAMPANHA.equals(this.getCodigo());
    }
	
	public boolean isDRDEncargosFinanceiros() {
	    return DESPESA_ENCARGOS_FINANCEIROS.equals(this.getCodigo());
    }

	public boolean isDRDEncargosSociais() {
	    return DESPESA_ENCARGOS_SOCIAIS.equals(this.getCodigo());
    }
	
	public boolean isDRDImpostosContribuicaoTaxas() {
	    return DESPESA_IMPOSTOS.equals(this.getCodigo());
	}
	
	/**
	 * Tests the same four codes as isDRDDespesaSemTipoDocumento: multa, encargos financeiros,
	 * encargos sociais and impostos.
	 */
	public boolean isDRDDespesasEspeciais(){
	    return isDRDMultasEleitorais() || isDRDEncargosFinanceiros() || isDRDEncargosSociais() || isDRDImpostosContribuicaoTaxas();
	}
    
	public boolean isDRDMultasEleitorais() {
	    return DESPESA_MULTA.equals(this.getCodigo());
	}
	   
	public boolean isDRDDiversasEspecificar() {
	    return DIVERSAS_ESPECIFICAR.equals(this.getCodigo());
	}

	public boolean isDRDDoacoesBensPermanentesOutrosPrestadores() {
	    return  DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES.equals(this.getCodigo());
	}
	
	public boolean isDRDDoacoesFinanceirasOutrosPrestadores() {
	    return DOACOES_FINANCEIRAS_OUTROS_PRESTADORES.equals(this.getCodigo());
	}
	
	public boolean isDRDDoacoesOutrosBensServicos() {
	    return DOACOES_OUTRO_BENS_SERVICOS.equals(this.getCodigo());
	}
	
	public boolean isDRDBaixaRecursosEstimaveisDinheiro() {
		return BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO.equals(this.getCodigo());
	}
	
	public boolean isDRDSaqueCompensacaoFuncoCaixa() {
	    return SAQUE_COMPENSACAO_FUNDO_CAIXA.equals(this.getCodigo());
	}
	
	public boolean isDRDTransferenciaEntreContas() {
	    return  TRANSFERENCIA_ENTRE_CONTAS.equals(this.getCodigo());
	}
	
	/**
	 * True only for the two package-private codes, 20330000 and 20340000.
	 */
	public boolean isDRDMovimentacaoRecursos(){
		return this.isDRDSaqueCompensacaoFuncoCaixa() || this.isDRDTransferenciaEntreContas();
	}

	/**
	 * True for any of the three codes 30020000, 20240000 and 20320000.
	 */
	public boolean isDRDDespesaDoacaoTerceiros()
	{
		return isDRDDoacoesBensPermanentesOutrosPrestadores() ||
			isDRDDoacoesFinanceirasOutrosPrestadores() ||
			isDRDDoacoesOutrosBensServicos();
	}
	
	public String getCodigoImpressao() {
		return codigoImpressao;
	}

	public void setCodigoImpressao(final String codigoImpressao) {
		this.codigoImpressao = codigoImpressao;
	}
	
	public boolean isDRDDespesaSemTipoDocumento(){
		return this.isDRDMultasEleitorais() 
				|| this.isDRDImpostosContribuicaoTaxas() 
				|| this.isDRDEncargosFinanceiros() 
				|| this.isDRDEncargosSociais();
	}
	
	/**
	 * Covers the four codes of isDRDDespesaSemTipoDocumento plus
	 * BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO, so for code 20700000 this returns true while
	 * isDRDDespesaSemTipoDocumento returns false.
	 */
	public boolean isDRDDespesaSemFornecedor(){
		return this.isDRDMultasEleitorais() 
				|| this.isDRDImpostosContribuicaoTaxas() 
				|| this.isDRDEncargosFinanceiros() 
				|| this.isDRDEncargosSociais()
				|| this.isDRDBaixaRecursosEstimaveisDinheiro();
	}

	/**
	 * The list is rebuilt on every call, and the result is the negation of membership. Four of the
	 * entries equal the impostos, multa and encargos constants; the rest appear only as literals.
	 * For example, code 20030000 gives false, while 10010200 or a null code gives true, because
	 * the list holds no null.
	 */
	public boolean isTipoDocumentoRPA(){
		// Códigos de DRD que não admitem RPA como tipo de documento.
		List<String> naoRPA = new ArrayList<String>();
		naoRPA.add("20160000");
		naoRPA.add("20100000");
		naoRPA.add("20080000");
		naoRPA.add("20210000");
		naoRPA.add("20020000");
		naoRPA.add("20170000");
		naoRPA.add("20030000");
		naoRPA.add("20230000");
		naoRPA.add("20300000");
		
		return !naoRPA.contains(this.getCodigo());
	}
	
	/**
	 * Returns false only for code 20240000; every other code, including null, gives true.
	 */
	public boolean habilitaBensServico(){
		return ! DOACOES_FINANCEIRAS_OUTROS_PRESTADORES.equals(this.getCodigo());
	}
}
