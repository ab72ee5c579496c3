/*
 * Checks that a bank account carries its required fields and records each problem as a message in
 * a validation result instead of throwing. getInstance reuses one shared instance and overwrites
 * its prestador on every call, so validar should run right after the getInstance call that set the
 * intended prestador. validar starts a new result, copies the delivery id from the prestador onto
 * the account and merges the prestador's own check. It then checks the bank, the agency and
 * account numbers with their check digits, and finally the rules that depend on the account type.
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
 * Realiza a validação dos campos obrigatórios da conta bancária.
 */
public final class ContaBancariaCamposObrigatoriosEspecificacao extends AbstractEspecificacao<ContaBancaria> {

    private static final long serialVersionUID = 3260729377815642409L;

    private static final String CAMPO_NUMERO_CONTA = "numeroConta";
    private static final String CAMPO_TITULAR = "titular";

    private static final String CARACTERE_X = "X";
    private static final String CARACTERE_P = "P";

    private static final String CODIGO_REGRA = "spce.fase1.uc002.dd001";

    private static final String DESCRICAO_REGRA = "Campos obrigatórios: banco (Tabela Instituição Financeira), número agência (8), "
            + "número conta (13), data abertura (apenas contas eleitoral), Titular (tabela Pessoa), fonte do recurso (2)";

    /**
     * Lazily created shared instance, built without synchronization.
     */
    private static ContaBancariaCamposObrigatoriosEspecificacao contaBancariaEspecificacao;

    /**
     * Set by each getInstance call and read by tratarIdEntregaPrestacao, so it holds whichever
     * prestador was passed last.
     */
    private Prestador prestador;

    /**
     * Construtor.
     */
    private ContaBancariaCamposObrigatoriosEspecificacao() {
        super();
    }

    /**
     * Recupera a instância da classe.
     *
     * @param prestador prestador de contas atual
     * @return instância do objeto
     */
    public static ContaBancariaCamposObrigatoriosEspecificacao getInstance(final Prestador prestador) {
        if (contaBancariaEspecificacao == null) {
            contaBancariaEspecificacao = new ContaBancariaCamposObrigatoriosEspecificacao();
        }
        // Runs on every call, not only on creation, so earlier callers holding the same instance
        // now see this prestador too.
        contaBancariaEspecificacao.prestador = prestador;
        return contaBancariaEspecificacao;
    }

    /**
     * Verifica o tipo da conta bancária.
     *
     * @param contaBancaria conta bancária
     */
    private void verificarTipoContaBancaria(final ContaBancaria contaBancaria) {
        // The nested type-specific checks run only when validarCampoObrigatorio reports the type
        // as present.
        if (validarCampoObrigatorio(contaBancaria.getTipoContaBancaria(), "tipoContaBancaria", "Tipo da conta bancária")) {
            final Pessoa titular = contaBancaria.getTitular();
            // NORMAL accounts skip every titular check here; any other type needs a titular.
            if (!TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())) {
                // Only ELEITORAL accounts must also carry an opening date and a fund source.
                if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
                    validarCampoObrigatorio(contaBancaria.getDataAbertura(), "dataAbertura", TipoCampoEnum.DATA,
                            "Data abertura");
                    validarCampoObrigatorio(contaBancaria.getTipoFonteOrigem(), "tipoFonteOrigem",
                            "Fonte do recurso para conta bancária");
                }
                if (validarCampoObrigatorio(titular, CAMPO_TITULAR, "Titular da conta bancária")) {
                    // Reached only for non-NORMAL types, so the helper's own NORMAL test is always
                    // true here and more than one titular is always reported.
                    validarApenasUmTitular(contaBancaria);
                    // For SOBRA_CAMPANHA the titular must also pass the party-direction test in
                    // EntregaPrestacaoHelper.
                    if (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())
                            && !EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(titular)) {
                        adicionarMensagemCampo(CAMPO_TITULAR,
                                "O titular da conta bancária de sobra de camapnha deve ser uma Direção Partidária.");
                    }
                }
            }
        }
    }

    /**
     * Realiza a validação de mais de um titular para conta bancária, sendo aceito para conta bancária do tipo terceiros.
     *
     * @param contaBancaria conta bancária informada
     */
    private void validarApenasUmTitular(final ContaBancaria contaBancaria) {
        adicionarMensagemErro(!TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())
                && contaBancaria.getTitulares().size() > 1,
            "Apenas Contas bancárias de terceiros podem possuir mais de um titular.");
    }

    /**
     * Realiza a validação dos campos.
     *
     * @param contaBancaria conta bancária a ser validada
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(final ContaBancaria contaBancaria) {
        // A new result is needed because the instance is shared, and messages from the previous
        // account would otherwise carry over.
        resultadoValidacao = new ResultadoValidacaoImpl();
        if (validarObjetoObrigatorio(contaBancaria, "Conta Bancária")) {
            // Runs before the field checks and writes idEntregaPrestacao into the account passed
            // in, so validation also changes its input.
            tratarIdEntregaPrestacao(contaBancaria);
            validarCampoComboBeanObrigatorio(contaBancaria.getBanco(), "banco", "Banco");
            if (validarCampoObrigatorio(contaBancaria.getNumeroAgencia(), "numeroAgencia", TipoCampoEnum.NUMERICO,
                    "Número da agência")) {
                // A number that is present but below 1, such as 0, still gets the required-field
                // message.
                adicionarMensagemCampo(contaBancaria.getNumeroAgencia() < 1, "numeroAgencia", TipoCampoEnum.NUMERICO,
                        "Número da agência é obrigatório");
            }
            // A blank DV is accepted because validarDV checks only non-empty values.
            validarDV(contaBancaria.getNumeroAgenciaDV(), "numeroAgenciaDV", "do número da agência");
            if (validarCampoObrigatorio(contaBancaria.getNumeroConta(), CAMPO_NUMERO_CONTA, TipoCampoEnum.NUMERICO,
                    "Número da conta")) {
                adicionarMensagemCampo(contaBancaria.getNumeroConta() < 1, CAMPO_NUMERO_CONTA, TipoCampoEnum.NUMERICO,
                        "Número da conta é obrigatório");
            }
            validarDV(contaBancaria.getNumeroContaDV(), "numeroContaDV", "do número da conta");
            // Runs last, so type rules are added on top of any earlier field messages.
            verificarTipoContaBancaria(contaBancaria);
        }
        return resultadoValidacao;
    }

    /**
     * Trata o ID da entrega da prestação.
     *
     * @param contaBancaria conta bancária associada ao prestador
     */
    private void tratarIdEntregaPrestacao(final ContaBancaria contaBancaria) {
        if (validarObjetoObrigatorio(prestador, "Prestador de conta atual")) {
            contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
            // Messages from the prestador check are merged into this account's result.
            adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador));
        }
    }

    /**
     * Valida o dígito verificador.
     *
     * @param numeroDV dígito verificador a ser verificado
     * @param nomeCampo nome do campo
     * @param mensagem mensagem complementar de erro
     */
    private void validarDV(final String numeroDV, final String nomeCampo, final String mensagem) {
        // Rejects a non-empty DV longer than two characters, or one that fails isNumerico and is
        // neither "X" nor "P". For example, "123" fails on length alone. "X" passes. "XX" fails
        // because it has two characters but is neither "X" nor "P", assuming isNumerico rejects
        // letters. An empty or null DV skips the check.
        final boolean isDVInvalido = StringUtils.isNotEmpty(numeroDV)
                && (numeroDV.length() > 2 || (!StringUtils.isNumerico(numeroDV) && !CARACTERE_X.equals(numeroDV)
                        && !CARACTERE_P.equals(numeroDV)));
        // Adds the message only when isDVInvalido is true; the mensagem argument names which
        // number's DV is wrong.
        adicionarMensagemCampo(isDVInvalido, nomeCampo, "O DV " + mensagem
                + " deve possuir no máximo dois dígitos ou caracteres \"X\" ou \"P\"!");
    }

    /** {@inheritDoc}. */
    @Override
    public String getCodigo() {
        // Rule code reported for this validation, returned unchanged.
        return CODIGO_REGRA;
    }

    /** {@inheritDoc}. */
    @Override
    public String getDescricao() {
        // Fixed description listing the required fields and their lengths.
        return DESCRICAO_REGRA;
    }

}
