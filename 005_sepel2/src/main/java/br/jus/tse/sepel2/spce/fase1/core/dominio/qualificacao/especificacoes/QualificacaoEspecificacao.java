/*
 * Validates a prestador's qualificação: the address fields, UF and município, CEP, the phone,
 * mobile and fax numbers, the e-mail and, for candidates in majoritarian posts, the vice/suplente
 * list. validar runs the checks in order. It hands the location and phone rules to verificarUe and
 * the vice/suplente rule to validarObrigatoriedadeViceSuplente, and all of them write into the
 * inherited resultadoValidacao. The checks are nested, so nothing past the null checks runs
 * without both a qualificação and an endereço. validar reads the prestador from the qualificação,
 * while the vice/suplente rule uses the one given to getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe QualificacaoEspecificacao Esta classe esta contendo as regras para
 * validar um qualificacao.
 */
public final class QualificacaoEspecificacao extends AbstractEspecificacao<Qualificacao> {

    /**
     * Field key shared by the telephone's required, format and DDD messages, so all three attach
     * to the same field.
     */
    private static final String ENDERECO_TELEFONE = "endereco.telefone";
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 384574705874483929L;

    /**
     * Resolved once when the class loads, with the field name filled into the message; the two
     * constants below differ only in that name.
     */
    private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"telefone"});

    private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"celular"});

    private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1",
            new String[] {"fax"});

    private static QualificacaoEspecificacao qualificacaoEspecificacao;

    /**
     * Set only by getInstance and read only by validarObrigatoriedadeViceSuplente.
     */
    private Prestador prestador;

    /**
     * Construtor privado.
     *
     */
    private QualificacaoEspecificacao() {

    }

    /**
     * Each call returns a new instance, so one validation's prestador and results are never shared
     * with another.
     */
    public static QualificacaoEspecificacao getInstance(Prestador prestador) {
        QualificacaoEspecificacao especificacao = new QualificacaoEspecificacao();
        especificacao.prestador = prestador;
        return especificacao;
    }

    /**
     * Valida uma qualificacao.
     *
     * @param qualificacao
     *            - qualificacao que será validada.
     * @return resultado de validacao.
     */
    @Override
    public ResultadoValidacao validar(Qualificacao qualificacao) {
        // Reset on each call so that messages from an earlier validar on this instance are not
        // returned again.
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (this.validarObjetoObrigatorio(qualificacao, "Qualifica\u00e7\u00e3o")) {
            Endereco endereco = qualificacao.getEndereco();
            if (validarCampoObrigatorio(endereco, "endereco",
                    "Qualifica\u00e7\u00e3o o endere\u00e7o")) {
                validarCampoComboBeanObrigatorio(endereco.getTipoLogradouro(), "endereco.tipoLogradouro",
                        "Endere\u00e7o: Tipo logradouro");

                validarCampoObrigatorio(endereco.getLogradouro(), "endereco.logradouro",
                        "Endere\u00e7o: Logradouro");

                validarCampoObrigatorio(endereco.getNumero(), "endereco.numero",
                        "Endere\u00e7o: N\u00ba Logradouro");

                verificarUe(qualificacao, endereco);

                // True only when the qualificação has a prestador and that prestador is a
                // PessoaDiretorioPartidario; the fax then becomes required, while for a candidate
                // the cargo is required instead.
                boolean faxObrigatorioParaDirecaoPartidaria = this.validarObjetoObrigatorio(qualificacao
                        .getPrestador(), MensagemFase1Reader.getString("spce.fase1.uc02.M31"))
                        && (qualificacao.getPrestador() instanceof PessoaDiretorioPartidario);

                if (faxObrigatorioParaDirecaoPartidaria) {
                    validarCampoObrigatorio(endereco.getFax(), "endereco.fax", TipoCampoEnum.TELEFONE,
                            "Endere\u00e7o: Fax");

                } else if (qualificacao.getPrestador() instanceof PessoaCandidato) {
                    this.validarObjetoObrigatorio(
                            ((PessoaCandidato) qualificacao.getPrestador()).getCargo(),
                            "Candidatura");
                }

                // E-mail is optional: a format message is added only when a non-empty value is
                // rejected by ValidadorUtils.
                if (StringUtils.isNotEmpty(endereco.getEmail())) {
                    adicionarMensagemCampo(
                            !ValidadorUtils.isEmailValido(endereco.getEmail()),
                            "endereco.email", MensagemFase1Reader.getString("spce.fase1.uc02.M2"));
                }

                // Runs only after the address checks, so a qualificação without an endereço never
                // gets the vice/suplente message.
                validarObrigatoriedadeViceSuplente(qualificacao);

            }
        }

        return this.resultadoValidacao;
    }

    /**
     * Verifica a ue, o CEP e os telefones do endereco.
     *
     * @param qualificacao
     *            the qualificacao
     * @param endereco
     *            the endereco
     */
    private void verificarUe(Qualificacao qualificacao, Endereco endereco) {
        // The address Ue is the município and its ueSuperior is the UF; without a município, none
        // of the CEP or phone checks below run.
        Ue municipio = endereco.getUe();
        if (validarCampoObrigatorio(municipio, "endereco.ue",
                "UF e/ou Munic\u00edpio do endere\u00e7o")) {
            Ue uf = municipio.getUeSuperior();
            String cep = endereco.getCep();
            // Short-circuits, so the CEP is not checked when the UF is missing. The flag gates the
            // DDD checks against the UF code further down.
            boolean possuiUFeCEP = validarCampoObrigatorio(uf, "endereco.ue.ueSuperior",
                    "UF do endere\u00e7o")
                    && validarCampoObrigatorio(cep, "endereco.cep", TipoCampoEnum.CEP,
                            "CEP do endere\u00e7o");

            // The CEP-versus-município check is skipped when the field is confirmed on either the
            // qualificação or its prestador, and a null prestador counts as unconfirmed. The
            // result is recorded through adicionarMensagemCampoConfirmacao.
            if (!qualificacao.isCampoConfirmado("endereco.cep")
                    && (qualificacao.getPrestador() == null
                            || !qualificacao.getPrestador().isCampoConfirmado("endereco.cep"))) {
                this.resultadoValidacao.adicionarMensagemCampoConfirmacao("endereco.cep",
                        TipoCampoEnum.CEP, (!ValidadorUtils.isCEPValido(municipio, cep)),
                        MensagemFase1Reader.getString("spce.fase1.uc02.M7"));
            }

            // The telephone is required. A badly formatted number gets one message and no further
            // check. A well-formed number is checked against the UF code only if the field is not
            // confirmed and both UF and CEP were present. For example, a well-formed, unconfirmed
            // number with UF and CEP filled passes the first check, and the second check decides
            // the message.
            if (validarCampoObrigatorio(endereco.getTelefone(), ENDERECO_TELEFONE,
                    TipoCampoEnum.TELEFONE, "Telefone do endere\u00e7o")) {
                boolean isNumeroInvalido = !ValidadorUtils.isTelefoneValido(endereco.getTelefone());
                if (isNumeroInvalido) {
                    adicionarMensagemCampo(isNumeroInvalido, ENDERECO_TELEFONE,
                            TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO);
                } else if (!qualificacao.isCampoConfirmado(ENDERECO_TELEFONE) && possuiUFeCEP) {
                    isNumeroInvalido = !ValidadorUtils.isTelefoneValido(uf.getCodigo(), endereco
                            .getTelefone());
                    adicionarMensagemCampo(isNumeroInvalido, ENDERECO_TELEFONE,
                            TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO);
                }
            }

            // The mobile number is optional, but when filled it goes through the same two-step
            // check as the telephone.
            if (StringUtils.isNotEmpty(endereco.getCelular())) {
                boolean isNumeroCelularInvalido = !ValidadorUtils.isTelefoneValido(endereco.getCelular());
                if (isNumeroCelularInvalido) {
                    adicionarMensagemCampo(isNumeroCelularInvalido, "endereco.celular",
                            TipoCampoEnum.TELEFONE, MSG_DDD_CELULAR_INVALIDO);
                } else if (!qualificacao.isCampoConfirmado("endereco.celular") && possuiUFeCEP) {
                    isNumeroCelularInvalido = !ValidadorUtils.isTelefoneValido(uf.getCodigo(), endereco
                            .getCelular());
                    adicionarMensagemCampo(isNumeroCelularInvalido, "endereco.celular",
                            TipoCampoEnum.TELEFONE, MSG_DDD_CELULAR_INVALIDO);
                }
            }

            // When filled, the fax goes through the same two-step check; whether it must be filled
            // is decided in validar.
            if (StringUtils.isNotEmpty(endereco.getFax())) {
                boolean isNumeroFaxInvalido = !ValidadorUtils.isTelefoneValido(endereco.getFax());
                if (isNumeroFaxInvalido) {
                    adicionarMensagemCampo(isNumeroFaxInvalido, "endereco.fax", TipoCampoEnum.TELEFONE,
                            MSG_DDD_FAX_INVALIDO);
                } else if (!qualificacao.isCampoConfirmado("endereco.fax") && possuiUFeCEP) {
                    isNumeroFaxInvalido = !ValidadorUtils
                            .isTelefoneValido(uf.getCodigo(), endereco.getFax());
                    adicionarMensagemCampo(isNumeroFaxInvalido, "endereco.fax", TipoCampoEnum.TELEFONE,
                            MSG_DDD_FAX_INVALIDO);
                }
            }
        }
    }

    /**
     * Valida obrigatoriedade de vices e suplentes.
     *
     * @param qualificacao
     *            the qualificacao
     */
    private void validarObrigatoriedadeViceSuplente(Qualificacao qualificacao) {
        // Uses the prestador from getInstance, not the one in the qualificação; a prestador that
        // is not a candidate gets no vice/suplente rule.
        if (this.prestador instanceof PessoaCandidato) {
            PessoaCandidato candidato = (PessoaCandidato) this.prestador;
            Cargo cargo = candidato.getCargo();

            if (this.validarCampoComboBeanObrigatorio(cargo, "prestador.cargo",
                    MensagemFase1Reader.getString("spce.fase1.uc02.M17"))) {
                // True for a MAJORITARIO cargo whose list is null or empty; no other cargo type
                // ever triggers the spce.fase1.uc02.M16 message.
                boolean naoTemViceSuplente = TipoCargo.MAJORITARIO.equals(cargo.getTipoCargo())
                        && ((qualificacao.getViceSuplentes() == null) || qualificacao.getViceSuplentes()
                                .isEmpty());

                this.adicionarMensagemErro(naoTemViceSuplente,
                        MensagemFase1Reader.getString("spce.fase1.uc02.M16"));
            }
        }
    }
}
