/*
 * Checks a bank account's required fields and records each failure as a message in a result object
 * that validar rebuilds on every call. validar first copies the current filer's idEntregaPrestacao
 * onto the account and merges the filer's own check. It then checks bank, agency and account
 * numbers with their check digits, and finally the type-dependent fields in
 * verificarTipoContaBancaria. One shared instance is handed out by getInstance, which overwrites
 * its prestador on every call, so getInstance must be called with the current filer before
 * validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

/** 
 * Especificação para os campos obrigatórios da conta bancária de acordo com o tipo da conta bancária.
 */
public final class ContaBancariaCamposObrigatoriosEspecificacao extends AbstractEspecificacao<ContaBancaria> {
    
    private static final long serialVersionUID = 3260729377815642409L;

    /** Campo número da conta. */
    private static final String CAMPO_NUMERO_CONTA = "numeroConta";
    
    /** Campo titular. */
    private static final String CAMPO_TITULAR = "titular";
    
    /**
     * Besides numeric values, these two single characters are the only check digits validarDV
     * accepts.
     */
    private static final String CARACTERE_X = "X";
    private static final String CARACTERE_P = "P";

    /**
     * Rule code returned by getCodigo; DESCRICAO_REGRA below is returned by getDescricao.
     */
    private static final String CODIGO_REGRA = "spce.fase1.uc002.dd001";

    private static final String DESCRICAO_REGRA = 
        "Campos obrigatórios: banco (Tabela Instituição Financeira), número agência (8), número conta (13)," +
        " data abertura (apenas contas eleitoral), Titular (tabela Pessoa), fonte do recurso (2)";

    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static ContaBancariaCamposObrigatoriosEspecificacao contaBancariaEspecificacao;

    /** Prestador de conta atual. */
    private Prestador prestador;

    private ContaBancariaCamposObrigatoriosEspecificacao() {
        super();
    }

    /**
     * Método para obter uma instancia da classe {@link ContaBancariaCamposObrigatoriosEspecificacao}.
     * @param prestadorContaAtual Prestador de conta atual.
     * @return instancia da classe
     */
    public static ContaBancariaCamposObrigatoriosEspecificacao getInstance(Prestador prestadorContaAtual) {
        if (contaBancariaEspecificacao == null) {
            contaBancariaEspecificacao = new ContaBancariaCamposObrigatoriosEspecificacao();
        }

        // Set on every call, including on the reused instance, so validar works with the filer
        // from the most recent getInstance call.
        contaBancariaEspecificacao.prestador = prestadorContaAtual;
        return contaBancariaEspecificacao;
    }

    /**
     * Realiza as validações de acordo com o tipo da conta bancária.
     */
    private void verificarTipoContaBancaria(ContaBancaria contaBancaria) {
        // When the type is missing, nothing below is checked, because every later rule depends on
        // the type.
        if (validarCampoObrigatorio(contaBancaria.getTipoContaBancaria(), "tipoContaBancaria", "Tipo da conta bancária")) {
            Pessoa titular = contaBancaria.getTitular();

            // Contas normais não exigem os demais campos
            if (!TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())) {

                // Opening date is required only for ELEITORAL; other non-NORMAL types skip it.
                if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
                    validarCampoObrigatorio(contaBancaria.getDataAbertura(), "dataAbertura", TipoCampoEnum.DATA, 
                            "Data abertura");
    
                }

                // Source of funds is required for every non-NORMAL type.
                validarCampoObrigatorio(contaBancaria.getTipoFonteOrigem(), "tipoFonteOrigem", "Fonte do recurso");

                // Contas (bolsões) especiais, devem ter apenas um Titular. Contas de terceiros são as únicas a terem n Titulares.
                if (validarCampoObrigatorio(titular, CAMPO_TITULAR, "Titular da conta bancária")){

                    // Runs only once a holder is present, so a missing holder yields one message
                    // instead of two.
                    validarApenasUmTitular(contaBancaria);
                    
                    // Even with one valid holder, a SOBRA_CAMPANHA account adds a titular field
                    // message unless the holder is a direção partidária.
                    if (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())
                            && !EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(titular)) {

                        adicionarMensagemCampo(
                            CAMPO_TITULAR, "O titular da conta bancária de sobra de camapnha deve ser uma Direção Partidária.");

                    }
                }
            }
        }
    }
    
    private void validarApenasUmTitular(ContaBancaria contaBancaria) {
        // The NORMAL test repeats the caller's guard, so from verificarTipoContaBancaria only the
        // holder count decides: two holders on an ELEITORAL account add the error, one adds
        // nothing.
        adicionarMensagemErro(!TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())
                            && contaBancaria.getTitulares().size() > 1,
                "Apenas Contas bancárias de terceiros podem possuir mais de um titular.");
    }


    /**
     * (non-Javadoc).
     * @param contaBancaria {@inheritDoc}
     * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.
     * Especificacao#validar(java.lang.Object)
     */
    @Override
    public ResultadoValidacao validar(ContaBancaria contaBancaria) {
        // A new result per call keeps messages from a previously validated account out of this
        // one.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        // A null account gets one message and skips every other check.
        if (validarObjetoObrigatorio(contaBancaria, "Conta Bancária")) {

            // Runs before the field checks, so the id is copied even when later fields fail.
            tratarIdEntregaPrestacao(contaBancaria);
            
            validarCampoComboBeanObrigatorio(contaBancaria.getBanco(), "banco", "Banco");
            
            if (validarCampoObrigatorio(contaBancaria.getNumeroAgencia(), "numeroAgencia", TipoCampoEnum.NUMERICO, 
                    "Número da agência")) {

                // Presence alone is not enough: a value of 0 or below, e.g. 0, adds a field
                // message.
                adicionarMensagemCampo(contaBancaria.getNumeroAgencia().longValue() < 1, "numeroAgencia", 
                        TipoCampoEnum.NUMERICO, "Número da agência é obrigatório");
            }

            // The agency check digit is optional; only a filled value is checked.
            validarDV(contaBancaria.getNumeroAgenciaDV(), "numeroAgenciaDV", "do número da agência");
            
            if (validarCampoObrigatorio(contaBancaria.getNumeroConta(), CAMPO_NUMERO_CONTA, TipoCampoEnum.NUMERICO, 
                    "Número da conta")) {

                // As for the agency, an account number of 0 or below adds a field message.
                adicionarMensagemCampo(contaBancaria.getNumeroConta().longValue() < 1, CAMPO_NUMERO_CONTA, 
                        TipoCampoEnum.NUMERICO, "Número da conta é obrigatório");
            }

            validarDV(contaBancaria.getNumeroContaDV(), "numeroContaDV", "do número da conta");
            
            // Type-dependent checks run last and add to the same result.
            verificarTipoContaBancaria(contaBancaria);
        }

        return this.resultadoValidacao;
    }

    private void tratarIdEntregaPrestacao(ContaBancaria contaBancaria) {
        // Setando o idEntregaPrestacao
        if (validarObjetoObrigatorio(this.prestador, "Prestador de conta atual")) {
            // The filer's id is written onto the account before the filer's own check, so it is
            // set even if that check then fails.
            contaBancaria.setIdEntregaPrestacao(this.prestador.getIdEntregaPrestacao());
            // Messages from the filer check are merged into this result.
            adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(this.prestador));
        }
    }

    private void validarDV(String numeroDV, String nomeCampo, String mensagem) {
        // Empty values pass. "123" fails on length alone; "X" and "P" pass; any other value must
        // pass StringUtils.isNumerico, so a two-character value such as "XX" fails because X and P
        // only match as single characters.
        boolean isDVInvalido = StringUtils.isNotEmpty(numeroDV) 
                && (numeroDV.length() > 2 
                        || (!StringUtils.isNumerico(numeroDV) && !CARACTERE_X.equals(numeroDV) && !CARACTERE_P.equals(numeroDV)));
        
        // The message is added only when isDVInvalido is true; the mensagem argument completes the
        // sentence with the field name.
        adicionarMensagemCampo(isDVInvalido, nomeCampo, "O DV " + mensagem 
                + " deve possuir no máximo dois dígitos ou caracteres \"X\" ou \"P\"!");
    }


    /**
     * (non-Javadoc).
     * @return {@inheritDoc}
     * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.Regra#getCodigo()
     */
    public String getCodigo() {
        return CODIGO_REGRA;
    }

    /**
     * (non-Javadoc).
     * @return {@inheritDoc}
     * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.Regra#getDescricao()
     */
    public String getDescricao() {
        return DESCRICAO_REGRA;
    }

}
