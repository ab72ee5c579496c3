package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.core.infra.LongPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.database.EnumPropertyReader;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

/**
 * Faixa recibo
 */
public class FaixaRecibo extends EntidadeConfirmativaBase {

    /**
     * Changing this value stops previously serialized FaixaRecibo instances from deserializing.
     */
    private static final long serialVersionUID = 1646449803302708711L;

    /** Tamanho sufixo  */
    public static final int TAMANHO_SUFIXO = 6;

    /** Tamanho prefixo */
    public static final int TAMANHO_PREFIXO_2014 = 14;

    /** Sequencial recibo. */
    private LongPeriodo periodo;

    /** Prefixo. */
    private String numeroPrefixo;

    /** Identificador entidade. */
    private Long idFaixaRecibo;

    /** Identificador entrega prestacao de contas. */
    private Long idEntregaPrestacao;

    /** Id do prestador de contas na Justica Eleitoral. */
    private Long idPrestadorContaJE;
    
    /**  Indica se a faixa esta ativa. */
    private Boolean ativo;

    /** Numero recibo atual. */
    private Long numeroReciboAtual;
    
    /** Origem do recibo. */
    private ReciboOrigemEnum origem;    

    /**
     * Construtor padrao.
     */
    public FaixaRecibo() {
        // The default constructor guarantees a non-null periodo, but the range constructor and
        // setPeriodo can set any value.
        this.criarPeriodo();
    }

    /**
     * Construtor com o intervalo de recibos.
     */
    public FaixaRecibo(final Long recibInicial, final Long reciboFinal) {
        super();
        this.periodo = new LongPeriodo(recibInicial, reciboFinal);
    }

    /**
     * Obtem o identificador da agregacao.
     * @return o id da faixa.
     */
    public Long getIdFaixaRecibo() {
        return this.idFaixaRecibo;
    }

    /**
     * Define o identificador da agregacao.
     *
     * @param idFaixaRecibo  id da faixa.
     */
    public void setIdFaixaRecibo(final Long idFaixaRecibo) {
        this.idFaixaRecibo = idFaixaRecibo;
    }

    /**
     * Define o periodo de recibos.
     *
     * @param periodo o periodo a ser definido
     */
    public void setPeriodo(final LongPeriodo periodo) {
        this.periodo = periodo;
    }

    /**
     * Consulta periodo de recibos.
     *
     * @return o periodo de recibos.
     */
    public LongPeriodo getPeriodo() {
        return this.periodo;
    }

    /**
     * Define o id da entrega de prestacao associado ao recibo.
     *
     * @param idEntregaPrestacao
     *            o id da entrega da prestacao para ser definido.
     */
    public void setIdEntregaPrestacao(final Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    /**
     * Consulta o id da entrega de prestacao de contas associado ao recibo.
     *
     * @return o id da entrega de prestacao.
     */
    public Long getIdEntregaPrestacao() {
        return this.idEntregaPrestacao;
    }

    /**
     * Consulta numero prefixo
     *
     * @return Parâmetro numeroPrefixo
     */
    public String getNumeroPrefixo() {
        return this.numeroPrefixo;
    }

    /**
     * Define numero prefixo
     *
     * @param numeroPrefixo
     *            O numeroPrefixo a ser definido
     */
    public void setNumeroPrefixo(final String numeroPrefixo) {
        this.numeroPrefixo = numeroPrefixo;
    }

    /**
     * Verifica se a faixa esta ativa ou nao.
     *
     * @return True se faixa esta ativa, false se a faixa esta desativada.
     */
    public Boolean isAtivo() {
        return this.ativo;
    }

    /**
     * Define se a faixa esta ativa.
     *
     * @param ativo  Indicado se esta ativo ou nao.
     */
    public void setAtivo(final Boolean ativo) {
        this.ativo = ativo;
    }

    /**
     * Consulta o numero inicial do recibo sem prefixo.
     *
     * @return the inicio.
     */
    public String getInicio() {
        // A missing periodo counts as 0, which shows as "000000".
        final String inicio = this.periodo == null ? "0" : this.periodo.getInicio() + "";
        return StringUtils.completarAEsquerda(inicio, '0', FaixaRecibo.TAMANHO_SUFIXO);
    }

    /**
     * Consulta o numero final do recibo sem prefixo.
     *
     * @return the fim.
     */
    public String getFim() {
        final String fim = this.periodo == null ? "0" : this.periodo.getFim() + "";
        return StringUtils.completarAEsquerda(fim, '0', FaixaRecibo.TAMANHO_SUFIXO);
    }

    /**
     * Consulta o numero inicial do recibo com prefixo.
     *
     * @return the inicio.
     */
    @Deprecated
    public String getInicioComPrefixo() {
        // The long mask has 21 slots: a 14-character prefix, 6 digits and a one-character origin.
        // Without an origin it has 20, and the short mask has 18 for a 12-character prefix plus 6
        // digits.
        if (StringUtils.isNotEmpty(getNumeroPrefixo())
                && FaixaRecibo.TAMANHO_PREFIXO_2014 == getNumeroPrefixo().length()) {
            
            if (getOrigem() == null) {
                return StringUtils.aplicarMascara(getPrimeiroNumero(), "A####.##.#####.AA.######");
            }
            
            return StringUtils.aplicarMascara(getPrimeiroNumero(), "A####.##.#####.AA.######.A");
        } else {
            return StringUtils.aplicarMascara(getPrimeiroNumero(), "A####.#####.AA.######");            
        }
    }

    /**
     * Consulta o numero final do recibo com prefixo.
     *
     * @return the fim.
     */
    @Deprecated
    public String getFimComPrefixo() {
        if (StringUtils.isNotEmpty(getNumeroPrefixo())
                && FaixaRecibo.TAMANHO_PREFIXO_2014 == getNumeroPrefixo().length()) {
            
            if (getOrigem() == null) {
                return StringUtils.aplicarMascara(getUltimoNumero(), "A####.##.#####.AA.######");
            }
            
            return StringUtils.aplicarMascara(getUltimoNumero(), "A####.##.#####.AA.######.A");
        } else {
            return StringUtils.aplicarMascara(getUltimoNumero(), "A####.#####.AA.######");            
        }
    }

    /**
     * Consulta o numero completo do primeiro recibo da faixa com prefixo.
     *
     * @return numero completo do primeiro recibo.
     */
    public String getPrimeiroNumero() {
        // For example, a 14-character prefix, start 42 and an origin with a one-character property
        // value give 14 + 6 + 1 = 21 characters.
        return getNumeroPrefixo() + StringUtils.completarAEsquerda(getInicio(), '0', 6) + tratarOrigem();
    }
    
    /**
     * Obtem o sufixo de um caractere correspondente a origem, ou vazio.
     */
    private String tratarOrigem() {
        // Without an origin there is no suffix character.
        if (this.origem == null) {
            return "";
        }
        String origem = EnumPropertyReader.getString(ReciboOrigemEnum.class.getName() + "." + this.origem.toString());
        // Only a property value of exactly one character is used as the suffix. Any other length
        // yields no suffix.
        if (origem.length() == 1) {
            return origem;
        }
        
        return "";
    }

    /**
     * Consulta o numero completo do ultimo recibo da faixa com prefixo.
     *
     * @return numero completo do ultimo recibo.
     */
    public String getUltimoNumero() {
        return getNumeroPrefixo() + StringUtils.completarAEsquerda(getFim(), '0', 6) + tratarOrigem();
    }

    /**
     * Consulta o prefixo mascarado do recibo.
     *
     * @return prefixo mascarado.
     */
    @Deprecated
    public String getPrefixoMascarado() {
        // For a 14-character prefix the same mask is applied whether or not an origin is set.
        if (StringUtils.isNotEmpty(getNumeroPrefixo())
                && FaixaRecibo.TAMANHO_PREFIXO_2014 == getNumeroPrefixo().length()) {
            
            if (getOrigem() == null) {
                return StringUtils.aplicarMascara(getNumeroPrefixo(), "A####.##.#####.AA").trim();
            }
            return StringUtils.aplicarMascara(getNumeroPrefixo(), "A####.##.#####.AA").trim();
        } else {
            return StringUtils.aplicarMascara(getNumeroPrefixo(), "A####.#####.AA").trim();
        }
    }

    /**
     * Consulta situacao.
     *
     * @return Se recibo esta ativo ou nao.
     */
    public String getSituacao() {
        // A null ativo is reported as "Bloqueado", the same as false.
        return Boolean.TRUE.equals(this.ativo) ? "Ativo" : "Bloqueado";
    }

    /**
     * Define o recibo inicial.
     *
     * @param string o numero do recibo
     */
    public void setInicio(final String string) {
        // An empty or null string leaves any previous start value in place. Non-numeric text
        // throws NumberFormatException.
        this.criarPeriodo();
        if (StringUtils.isNotEmpty(string)) {
            this.periodo.setInicio(new Long(string));
        }
    }

    /**
     * Cria o periodo
     */
    private void criarPeriodo() {
        if (this.periodo == null) {
            this.periodo = new LongPeriodo();
        }
    }

    /**
     * Define o recibo final.
     *
     * @param string o numero do recibo
     */
    public void setFim(final String string) {
        this.criarPeriodo();
        if (StringUtils.isNotEmpty(string)) {
            this.periodo.setFim(new Long(string));
        }
    }

    /**
     * Verifica se a faixa possui primeiro == ultimo.
     *
     * @return the toString
     */
    @Override
    public String toString() {
        // A range of one receipt prints as a single number. Otherwise it prints as "first a last".
        if ((this.getPrimeiroNumero() != null)
                && this.getPrimeiroNumero().equals(this.getUltimoNumero())) {
            return this.getPrimeiroNumero();

        }
        return this.getPrimeiroNumero() + " a " + this.getUltimoNumero();
    }

    /**
     * Retorna ID do Prestador Conta Justica Eleitoral.
     *
     * @return O idPrestadorContaJE.
     */
    public Long getIdPrestadorContaJE() {
        return this.idPrestadorContaJE;
    }

    /**
     * Define o ID do Prestador Conta Justica Eleitoral.
     *
     * @param idPrestadorContaJE
     *            O idPrestadorContaJE.
     */
    public void setIdPrestadorContaJE(final Long idPrestadorContaJE) {
        this.idPrestadorContaJE = idPrestadorContaJE;
    }

    /**
     * Retorna o Numero do Recibo Atual.
     *
     * @return O numeroReciboAtual.
     */
    public Long getNumeroReciboAtual() {
        return this.numeroReciboAtual;
    }

    /**
     * Define o Numero do Recibo Atual.
     *
     * @param numeroReciboAtual
     *            O numeroReciboAtual.
     */
    public void setNumeroReciboAtual(final Long numeroReciboAtual) {
        this.numeroReciboAtual = numeroReciboAtual;
    }
    
    /**
     * Retorna a Origem do Recibo.
     *
     * @return O origem
     */
    public ReciboOrigemEnum getOrigem() {
        return origem;
    }

    /**
     * Define o Origem do Recibo.
     *
     * @param origem
     *            O origem do recibo.
     */    
    public void setOrigem(ReciboOrigemEnum origem) {
        this.origem = origem;
    }

}
