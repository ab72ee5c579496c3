package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Classe modelo para {@link ContaBancaria}
 *
 */
public final class ContaBancaria extends ComboBean implements EntidadeConfirmativa {

    /**
     * Changing this value stops previously serialized ContaBancaria instances from deserializing.
     */
    private static final long serialVersionUID = 4432803793082259084L;

    /** ID entidade */
    private Long idContaBancaria;

    /** ID de entrega prestacao de contas. */
    private Long idEntregaPrestacao;

    /** Data de abertura da conta bancario */
    private Date dataAbertura;

    /** Numero da agencia da {@link ContaBancaria} */
    private Long numeroAgencia;

    /** Numero dv da agencia da {@link ContaBancaria}. */
    private String numeroAgenciaDV;

    /** Banco da {@link ContaBancaria}. */
    private Banco banco;

    /** Numero da {@link ContaBancaria}. */
    private Long numeroConta;

    /** Numero dv da conta da {@link ContaBancaria}. */
    private String numeroContaDV;

    /** Flag indicador de participacao conjunta na conta bancaria.*/
    private boolean conjunta;

    /** Representa o tipo da conta bancaria. */
    private TipoContaBancariaEnum tipoContaBancaria =
            TipoContaBancariaEnum.NORMAL;

    /** Registro das confirmacoes dos campos. */
    private final EntidadeConfirmativaBase entidadeConfirmativaBase =
            new EntidadeConfirmativaBase();

    /** Tipo da fonte de origem dos recursos da {@link ContaBancaria}. */
    private TipoFonteOrigemEnum tipoFonteOrigem;

    /** Titulares da {@link ContaBancaria}. */
    private List<Pessoa> titulares;

    /**
     * Construtor padrao
     */
    public ContaBancaria() {
        super();
    }

    /**
     * Funcao get do parametro tipoFonteOrigem
     *
     * @return tipoFonteOrigem.getDescricao().
     */
    public String getTipoFonteOrigemDescricao() {
        // A missing fonte gives an empty description rather than a NullPointerException.
        if (this.tipoFonteOrigem == null) {
            return "";
        }
        return tipoFonteOrigem.getDescricao();
    }

    /**
     * Funcao get do parametro dataAbertura
     *
     * @return The dataAbertura
     */
    public Date getDataAbertura() {
        return dataAbertura;
    }

    /**
     * Funcao set do parametro dataAbertura
     *
     * @param dtAbertura
     *            The dtAbertura to set.
     */
    public void setDataAbertura(final Date dtAbertura) {
        this.dataAbertura = dtAbertura;
    }

    /**
     * Funcao get do parametro numeroAgencia
     *
     * @return the numeroAgencia
     */
    public Long getNumeroAgencia() {
        return numeroAgencia;
    }

    /**
     * Funcao set do parametro numeroAgencia
     *
     * @param numeroAgencia
     *            The numeroAgencia to set.
     */
    public void setNumeroAgencia(final Long numeroAgencia) {
        this.numeroAgencia = numeroAgencia;
    }

    /**
     * Funcao get do parametro numeroConta
     *
     * @return The numeroConta.
     */
    public Long getNumeroConta() {
        return numeroConta;
    }

    /**
     * Funcao set do parametro numeroConta
     *
     * @param numeroConta
     *            The numeroConta to set.
     */
    public void setNumeroConta(final Long numeroConta) {
        this.numeroConta = numeroConta;
    }

    /**
     * Funcao set do parametro idEntregaPrestacao
     *
     * @param sqEntregaPrestacao
     *            The sqEntregaPrestacao to set.
     */
    public void setIdEntregaPrestacao(final Long sqEntregaPrestacao) {
        this.idEntregaPrestacao = sqEntregaPrestacao;
    }

    /**
     * Funcao get do parametro idEntregaPrestacao
     *
     * @return The idEntregaPrestacao.
     */
    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    /**
     * Funcao set do parametro idContaBancaria
     *
     * @param idContaBancaria
     *            The idContaBancaria to set.
     */
    public void setIdContaBancaria(final Long idContaBancaria) {
        // Keeps the ComboBean codigo in step with the id as its decimal text, so 15 becomes "15".
        // A null id leaves the previous codigo in place.
        this.idContaBancaria = idContaBancaria;
        if (this.idContaBancaria != null) {
            setCodigo(Long.toString(this.idContaBancaria));
        }
    }

    /**
     * Funcao get do parametro idContaBancaria
     *
     * @return idContaBancaria The idContaBancaria.
     */
    public Long getIdContaBancaria() {
        return idContaBancaria;
    }

    /**
     * Funcao set do parametro numeroContaDV
     *
     * @param numeroContaDV
     *            The numeroContaDV to set.
     */
    public void setNumeroContaDV(final String numeroContaDV) {
        this.numeroContaDV = numeroContaDV;
    }

    /**
     * Funcao get do parametro numeroContaDV
     *
     * @return numeroContaDV The numeroContaDV.
     */
    public String getNumeroContaDV() {
        return numeroContaDV;
    }

    /**
     * Funcao set do parametro numeroAgenciaDV
     *
     * @param numeroAgenciaDV
     *            The numeroAgenciaDV to set.
     */
    public void setNumeroAgenciaDV(final String numeroAgenciaDV) {
        this.numeroAgenciaDV = numeroAgenciaDV;
    }

    /**
     * Funcao get do parametro numeroAgenciaDV
     *
     * @return numeroAgenciaDV The numeroAgenciaDV.
     */
    public String getNumeroAgenciaDV() {
        return numeroAgenciaDV;
    }

    /**
     * Funcao set do parametro banco
     *
     * @param banco
     *            The banco to set.
     */
    public void setBanco(final Banco banco) {
        this.banco = banco;
    }

    /**
     * Funcao get do parametro banco
     *
     * @return banco The banco.
     */
    public Banco getBanco() {
        return banco;
    }

    /**
     * Adiciona um titular a conta. Contas que nao sao do tipo NORMAL
     * mantem somente o ultimo titular adicionado.
     *
     * @param titular
     *            O titular a adicionar.
     */
    public void addTitular(final Pessoa titular) {
        // A null titular is ignored, and the list is created lazily on the first non-null add.
        if (titular != null) {
            if (this.titulares == null) {
                this.titulares = new ArrayList<Pessoa>();
            }
            // For any type other than NORMAL, including a null type, the list is emptied first, so
            // such accounts hold at most the last titular added.
            if (!(TipoContaBancariaEnum.NORMAL.equals(this.tipoContaBancaria))) {
                this.titulares.clear();
            }
            // Duplicates, judged by Pessoa.equals, are not added twice, so NORMAL accounts keep
            // insertion order without repeats.
            if (!this.titulares.contains(titular)) {
                this.titulares.add(titular);
            }
        }
    }

    /**
     * Consulta o primeiro titular da conta.
     *
     * @return o primeiro titular ou null se nao houver.
     */
    public Pessoa getTitular() {
        // Reading the titular has a side effect. A first titular that is the current prestador or
        // a ViceSuplente gets its CPF/CNPJ flagged to be treated as a CPF on every call.
        if (this.titulares != null && !this.titulares.isEmpty()) {
            if (this.titulares.get(0) instanceof PessoaCandidato) {
                PessoaCandidato candidato = (PessoaCandidato) this.titulares.get(0);
                if (candidato.isPrestadorContaAtual() || candidato instanceof ViceSuplente) {
                    candidato.setTratarCpfCnpjComoCpf(Boolean.TRUE);
                }
            }
            return this.titulares.get(0);
        }
        return null;
    }

    /**
     * Consulta o número da agência com DV.
     *
     * @return o número com DV.
     */
    public String getNumeroAgenciaComDV() {

        // Without a DV this is just the number, so 1234 with DV "5" gives "1234-5". A null number
        // renders as the text "null".
        return (this.numeroAgenciaDV != null ? this.numeroAgencia + "-" + this.numeroAgenciaDV
                : this.numeroAgencia + "");
    }

    /**
     * Consulta o número da conta com DV.
     *
     * @return o número com DV.
     */
    public String getNumeroContaComDV() {
        return (this.numeroContaDV != null ? this.numeroConta + "-" + this.numeroContaDV
                : this.numeroConta + "");
    }

    /**
     * Método sobrescrito
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // toString gives an optional fonte prefix, then type, bank, agency and account. For
        // example FUNDO_PARTIDARIO, bank "001", agency 1234-5 and account 9876 without DV give "FP
        // - <sigla> - Banco: 001 Ag.: 1234-5 Cta.: 9876".
        String tipoConta = this.tipoContaBancaria != null ? this.tipoContaBancaria.getSigla() : "";
        String codigoBanco = this.banco != null ? this.banco.getCodigo() : "";
        String codigoAgenciaDV = this.numeroAgenciaDV != null ? this.numeroAgencia + "-" + this.numeroAgenciaDV
                : this.numeroAgencia + "";
        String codigoContaDV = this.numeroContaDV != null ? this.numeroConta + "-" + this.numeroContaDV
                : this.numeroConta + "";
        String nomeCargo = getDetentorCargo();

        StringBuilder retorno = new StringBuilder();
        // With no fonte there is no prefix at all. Any fonte value outside the three listed is
        // shown as "NI".
        if (tipoFonteOrigem != null) {
            switch (tipoFonteOrigem) {
                case FUNDO_PARTIDARIO:
                    retorno.append("FP").append(" - ");
                    break;
                case FUNDO_ESPECIAL:
                    retorno.append("FEFC").append(" - ");
                    break;
                case OUTROS_RECURSOS:
                    retorno.append("OR").append(" - ");
                    break;
                default:
                    retorno.append("NI").append(" - ");
            }
        }

        // The holder part is appended only when getDetentorCargo returns something non-empty.
        retorno.append(tipoConta).append(" - ").append("Banco: ").append(codigoBanco).
                append(" Ag.: ").append(codigoAgenciaDV).append(" Cta.: ").append(codigoContaDV).
                append("".equals(nomeCargo) ? "" : " - " + nomeCargo);

        return retorno.toString();
    }

    /**
     * Consulta o nome do detentor(Se houver) e o cargo da conta.
     *
     * @return o cargo e o nome do titular candidato, o nome do titular
     *         nos demais casos, ou vazio se nao houver titular.
     */
    public String getDetentorCargo() {
        String nomeTitular = "";

        if (getTitular() != null) {

            // Every PessoaCandidato takes this branch, whatever isPrestadorContaAtual returns.
            // Other Pessoa types fall to the plain name.
            if (getTitular() instanceof PessoaCandidato
                    && ((PessoaCandidato) getTitular()).isPrestadorContaAtual()
                    || (getTitular() instanceof PessoaCandidato)) {

                String nome = getTitular().getNome();

                // Names longer than 30 characters are cut to their first 30 and followed by "
                // ...", so a 40-character name shows as 34 characters. Names of other Pessoa types
                // are never cut.
                if (StringUtils.isNotEmpty(nome)
                        && (nome.length() > 30)) {
                    nome = StringUtils.left(nome, 30) + " ...";
                }

                // Each getTitular call here also applies the CPF flag side effect.
                nomeTitular = ((PessoaCandidato) getTitular()).getCargo() + " - " + nome;
            } else {
                nomeTitular = getTitular().getNome();
            }
        }

        return nomeTitular;
    }

    public void setTipoContaBancaria(TipoContaBancariaEnum tipoContaBancaria) {
        this.tipoContaBancaria = tipoContaBancaria;
    }

    public TipoContaBancariaEnum getTipoContaBancaria() {
        return tipoContaBancaria;
    }

    /**
     * Verifica quais campos foram confirmados pelo usuario.
     *
     * @return Map<String, Boolean> com o registro de status de confirmacao de
     *         cada campo do objeto. A chave do mapa eh o nome do atributo, e o
     *         valor do mapa, boolean com status de confirmacao.
     */
    @Override
    public Map<String, Boolean> getConfirmacoes() {
        // All confirmation methods delegate to this object's own EntidadeConfirmativaBase, which
        // is created with the object and never replaced.
        return this.entidadeConfirmativaBase.getConfirmacoes();
    }

    /**
     * Adiciona nome de campo confirmado pelo usuario.
     *
     * @param nomeCampo
     *            Nome do campo.
     */
    public void adicionarConfirmacao(final String nomeCampo) {
        this.entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
    }

    /**
     * Verifica se o campo foi confirmado pelo usuario.
     *
     * @param nomeCampo
     *            Nome do campo.
     * @return Status de confirmacao do campo.
     */
    public boolean isCampoConfirmado(final String nomeCampo) {
        return this.entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
    }

    /**
     * Remove do mapa o campo informado.
     *
     * @param nomeCampo
     *            Nome do campo.
     */
    public void removerConfirmacao(final String nomeCampo) {
        this.entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
    }

    /**
     * Adiciona todas as confirmacoes da entidade confirmativa.
     *
     * @param entidadeConfirmativa
     *            Entidade confirmativa.
     */
    public void adicionarTodasConfirmacoes(final EntidadeConfirmativa entidadeConfirmativa) {
        this.entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
    }

    /**
     * Identical to toString, so any change to toString also changes this text.
     */
    public String toStringConferirDados() {
        return this.toString();
    }

    public TipoFonteOrigemEnum getTipoFonteOrigem() {
        return tipoFonteOrigem;
    }

    public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
        this.tipoFonteOrigem = tipoFonteOrigem;
    }

    public List<Pessoa> getTitulares() {
        // Returns the stored list itself. It is null until a titular is added or a list is set.
        return titulares;
    }

    public void setTitulares(final List<Pessoa> titulares) {
        this.titulares = titulares;
    }

    public boolean isConjunta() {
        return conjunta;
    }

    public void setConjunta(final boolean conjunta) {
        this.conjunta = conjunta;
    }

}
