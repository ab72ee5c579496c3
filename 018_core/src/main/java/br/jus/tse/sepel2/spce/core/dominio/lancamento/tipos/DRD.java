/*
 * Represents a DRD code as a ComboBean whose inherited codigo is compared against the string
 * constants below. Each single-code isDRD predicate uses constant.equals(getCodigo()), so a null
 * codigo returns false instead of throwing. The grouped predicates OR several single-code checks
 * together. The tipo, codigoImpressao and consolidadora fields are set separately and are never
 * read by the predicates. Two code constants are package-private, and DRDFactory builds those DRDs
 * for code elsewhere.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Domínio de DRD - Tipo de Despesa ou Receita<br />
 * Usar as constantes disponíveis de DRDs. Por
 * exemplo: Se for lançar uma receita de recursos da pessoa física deverá ser
 * usada a constante: DRD.RECURSOS_PESSOA_FISICA e para uma Despesa de multas
 * eleitorais, a constante DRD.DESPESA_MULTA.
 */
public final class DRD extends ComboBean {

  private static final long serialVersionUID = -3025539730468221220L;

  /**
   * Codes are matched as exact strings. Any extra character, such as surrounding spaces, makes a
   * code fail to match.
   */
  public static final String RECURSOS_PROPRIOS = "10010100";

  public static final String RECURSOS_PESSOA_FISICA = "10010200";

  public static final String RECURSOS_PESSOA_JURIDICA = "10010300";

  public static final String RONI = "10030300";

  public static final String RECURSOS_PARTIDO_POLITICO = "10020000";

  public static final String RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO = "10020001";

  public static final String RECURSOS_PARTIDO_POLITICO_OUTROS = "10020002";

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

  public static final String BENS_MATERIAIS_PERMANENTES_IMOBILIZADOS = "30010000";

  public static final String PRE_INSTALACAO_FISICA_COMITE_CAMPANHA_CANDIDATO = "20500000";

  public static final String PRE_INSTALACAO_FISICA_COMITE_FINANCEIRO_PARTIDO = "20400000";

  public static final String DIVERSAS_ESPECIFICAR = "20270000";

  public static final String DOACOES_OUTRO_BENS_SERVICOS = "20320000";

  public static final String DOACOES_FINANCEIRAS_OUTROS_PRESTADORES = "20240000";

  public static final String DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES = "30020000";

  public static final String BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO = "20700000";

  public static final String REEMBOLSO_GASTOS_ELEITOR = "20250000";

  /**
   * This constant and the next are package-private. Code outside the package cannot reference them
   * and gets these DRDs, already typed DESPESA, from DRDFactory.
   */
  static final String SAQUE_COMPENSACAO_FUNDO_CAIXA = "20330000";

  static final String TRANSFERENCIA_ENTRE_CONTAS = "20340000";

  public static final String ATIVIDADE_VOLUNTARIA = "20350000";

  public static final String OUTRAS_RECEITAS = "10030000";

  /**
   * Not derived from codigo: new DRD(codigo) leaves it null until setTipo is called.
   */
  private TipoDRDEnum tipo;

  private String codigoImpressao;

  /**
   * Defaults to false, and no predicate in this class reads it.
   */
  private boolean consolidadora;

  public DRD() {
    super();
  }

  /**
   * Sets only the code; tipo, codigoImpressao and consolidadora keep their defaults.
   */
  public DRD(String codigo) {
    super();
    setCodigo(codigo);
  }

  public void setTipo(TipoDRDEnum tipo) {
    this.tipo = tipo;
  }

  public TipoDRDEnum getTipo() {
    return tipo;
  }

  public void setConsolidadora(boolean consolidadora) {
    this.consolidadora = consolidadora;
  }

  public boolean isConsolidadora() {
    return consolidadora;
  }

  /**
   * For example, a DRD built with RECURSOS_PESSOA_FISICA returns true here and false for every
   * other single-code predicate, because each predicate compares against a different constant.
   */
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
    return RECURSOS_PARTIDO_POLITICO.equals(getCodigo());
  }

  public boolean isDRDRecursoOutrosCandidatosComites() {
    return RECURSOS_OUTROS_CANDIDATOS_COMITES.equals(getCodigo());
  }

  public boolean isDRDComercializacaoBensRealizacaoEventos() {
    return COMERCIALIZACAO_BENS_EVENTOS.equals(getCodigo());
  }

  public boolean isDRDReembolsoGastosEleitor() {
    return REEMBOLSO_GASTOS_ELEITOR.equals(getCodigo());
  }

  public boolean isDRDRendimentosAplicacaoFinanceira() {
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

  public boolean isDRDPreInstalacaoFisicaComiteCampanhaCandidato() {
    return PRE_INSTALACAO_FISICA_COMITE_CAMPANHA_CANDIDATO.equals(getCodigo());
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

  /**
   * Groups the multa, encargos financeiros, encargos sociais and impostos codes. It checks the
   * same four codes as isDRDDespesaSemTipoDocumento.
   */
  public boolean isDRDDespesasEspeciais() {
    return isDRDMultasEleitorais() || isDRDEncargosFinanceiros() || isDRDEncargosSociais()
        || isDRDImpostosContribuicaoTaxas();
  }

  public boolean isDRDMultasEleitorais() {
    return DESPESA_MULTA.equals(getCodigo());
  }

  public boolean isDRDDiversasEspecificar() {
    return DIVERSAS_ESPECIFICAR.equals(getCodigo());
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

  /**
   * True for either of the two package-private codes, the saque/compensação one and the
   * transferência entre contas one.
   */
  public boolean isDRDMovimentacaoRecursos() {
    return isDRDSaqueCompensacaoFuncoCaixa() || isDRDTransferenciaEntreContas();
  }

  /**
   * True for any of the three codes for donations to other prestadores: bens permanentes,
   * financeiras, and outros bens e serviços.
   */
  public boolean isDRDDespesaDoacaoTerceiros() {
    return (isDRDDoacoesBensPermanentesOutrosPrestadores() || isDRDDoacoesFinanceirasOutrosPrestadores()
        || isDRDDoacoesOutrosBensServicos());
  }

  /**
   * Kept apart from codigo and not used in any comparison in this class.
   */
  public String getCodigoImpressao() {
    return this.codigoImpressao;
  }

  public void setCodigoImpressao(String codigoImpressao) {
    this.codigoImpressao = codigoImpressao;
  }

  /**
   * True for the four codes also grouped by isDRDDespesasEspeciais.
   */
  public boolean isDRDDespesaSemTipoDocumento() {
    return (this.isDRDMultasEleitorais() || this.isDRDImpostosContribuicaoTaxas() || this.isDRDEncargosFinanceiros()
        || this.isDRDEncargosSociais());
  }

  /**
   * Covers the four codes of isDRDDespesaSemTipoDocumento plus baixa de recursos estimáveis em
   * dinheiro.
   */
  public boolean isDRDDespesaSemFornecedor() {
    return (this.isDRDMultasEleitorais() || this.isDRDImpostosContribuicaoTaxas() || this.isDRDEncargosFinanceiros()
        || this.isDRDEncargosSociais() || this.isDRDBaixaRecursosEstimaveisDinheiro());
  }

}
