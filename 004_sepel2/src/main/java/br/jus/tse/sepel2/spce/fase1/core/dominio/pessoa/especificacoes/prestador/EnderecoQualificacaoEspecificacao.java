/*
 * Validates the qualification address of a Prestador. Before validating, it makes sure the
 * prestador has an Endereco and sets that address's type to QUALIFICACAO, which changes the
 * prestador itself. It checks the required street fields, the bairro length, the UE, UF and CEP,
 * the three phone numbers, the candidatura for prestadores that are not party directories, and the
 * e-mail. verificarUe works out whether both UF and CEP are present and passes that flag to
 * tratarTelefone, tratarCelular and tratarFax. Each of those compares the number's DDD with the UF
 * only when the flag is true and the prestador has not confirmed that field.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe Especificação que engloba os endereços adicionadas ao UC-02 Informar
 * Dados do Prestador.
 *
 */
final class EnderecoQualificacaoEspecificacao extends AbstractEspecificacao<Prestador> {

    /**
     * These field keys serve both as message keys and as the names passed to isCampoConfirmado.
     */
    private static final String ENDERECO_CEP = "endereco.cep";

    private static final String ENDERECO_EMAIL = "endereco.email";

    private static final String ENDERECO_FAX = "endereco.fax";

    private static final String ENDERECO_CELULAR = "endereco.celular";

    private static final String ENDERECO_TELEFONE = "endereco.telefone";

    /**
     *
     * SerialVersionUID
     */
    private static final long serialVersionUID = 384574705874483929L;

    /**
     * Mensagem UC-02 M1 para DDD do telefone inválido.
     */
    private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString(
            "spce.fase1.uc02.M1", new String[] { "telefone" });

    /**
     * Mensagem UC-02 M1 para DDD do celular inválido.
     */
    private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString(
            "spce.fase1.uc02.M1", new String[] { "celular" });

    /**
     * Mensagem UC-02 M1 para DDD do fax inválido.
     */
    private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString(
            "spce.fase1.uc02.M1", new String[] { "fax" });

    /**
     * Instância única da classe.
     */
    private static EnderecoQualificacaoEspecificacao qualificacaoEspecificacao;

    /**
     * Construtor privado da classe EnderecoQualificacaoEspecificacao.
     */
    private EnderecoQualificacaoEspecificacao() {
        super();
    }

    /**
     * Método para retornar uma instância exclusiva da classe especializada de
     * Qualificação.
     *
     * @return EnderecoQualificacaoEspecificacao
     */
    public static EnderecoQualificacaoEspecificacao getInstance() {
        // The instance is created lazily and shared by every caller, together with its
        // resultadoValidacao field.
        if (qualificacaoEspecificacao == null) {
            qualificacaoEspecificacao = new EnderecoQualificacaoEspecificacao();
        }
        return qualificacaoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final Prestador prestador) {

        // A fresh result on each call keeps messages from an earlier validation from carrying
        // over.
        this.resultadoValidacao = new ResultadoValidacaoImpl();
        // A null prestador records only the M31 message, and nothing else runs.
        if (validarObjetoObrigatorio(prestador,
                MensagemFase1Reader.getString("spce.fase1.uc02.M31"))) {

            // tratarEnderecoPrestador never returns null, because it creates an empty Endereco
            // when none exists.
            Endereco endereco = tratarEnderecoPrestador(prestador);
            if (validarCampoObrigatorio(endereco, "endereco",
                    "O endereço")) {

                validarCampoComboBeanObrigatorio(endereco.getTipoLogradouro(),
                        "endereco.tipoLogradouro", "Tipo logradouro");
                validarCampoObrigatorio(endereco.getLogradouro(),
                        "endereco.logradouro", "Logradouro");
                validarCampoObrigatorio(endereco.getNumero(),
                        "endereco.numero", "Nº Logradouro");
                // The 100-character limit is checked only when the bairro is present, so an empty
                // bairro gets only the required-field message.
                if (validarCampoObrigatorio(endereco.getBairro(),
                        "endereco.bairro", "Bairro")) {
                    validarTamanhoMaximoCampo(endereco.getBairro(), 100,
                            "endereco.bairro", "Bairro");
                }

                verificarUe(prestador, endereco);

                // Precondition: every prestador that is not a PessoaDiretorioPartidario is cast to
                // PessoaCandidato, and the cast throws ClassCastException for any other type.
                if (!(prestador instanceof PessoaDiretorioPartidario)) {
                    validarCampoObrigatorio(
                            ((PessoaCandidato) prestador).getCargo(), "cargo",
                            "O campo Candidatura");

                }
                // The format check runs only when an e-mail is present. M2 is added when
                // ValidadorUtils rejects the address.
                if (validarCampoObrigatorio(endereco.getEmail(),
                        ENDERECO_EMAIL, TipoCampoEnum.STRING, "E-mail")) {
                    adicionarMensagemCampo(!ValidadorUtils.isEmailValido(endereco.getEmail()),
                            ENDERECO_EMAIL,
                            MensagemFase1Reader
                                    .getString("spce.fase1.uc02.M2"));
                }
            }
        }
        return resultadoValidacao;
    }

    /**
     * Método para recuperar emdereço qualificação para validar.
     *
     * @param prestador
     * @return
     */
    private Endereco tratarEnderecoPrestador(final Prestador prestador) {
        // Both steps change the prestador passed in. A missing address is replaced with a new one,
        // and the type is overwritten on every call.
        if (prestador.getEndereco() == null) {
            prestador.setEndereco(new Endereco());
        }
        prestador.getEndereco().setTipo(TipoEnderecoEnum.QUALIFICACAO.toString());
        return prestador.getEndereco();
    }

    /**
     * Método auxiliar para validação de CEP/ Unidade Eleitoral.
     *
     * @param prestador
     * @param endereco
     */
    private void verificarUe(final Prestador prestador, final Endereco endereco) {
        Ue municipio = endereco.getUe();
        // If the municipality UE is missing, this method stops here, so the CEP, telephone, cell
        // phone and fax are not checked.
        if (validarCampoObrigatorio(municipio, "endereco.ue",
                "UF e/ou Município do endereço")) {
            // The UF is taken as the parent UE of the municipality.
            Ue uf = municipio.getUeSuperior();
            String cep = endereco.getCep();
            // The && short-circuits, so the CEP required check runs only when the UF is present.
            // possuiUFeCEP is true only when both checks pass.
            boolean possuiUFeCEP = validarCampoObrigatorio(uf, "endereco.ue.ueSuperior",
                    "UF do endereço")
                    && validarCampoObrigatorio(cep, ENDERECO_CEP, TipoCampoEnum.CEP,
                            "CEP do endereço");

            if (!prestador.isCampoConfirmado(ENDERECO_CEP) && !prestador.isCampoConfirmado(ENDERECO_CEP)) {

                // The CEP is checked against the municipality rather than the UF. The result is
                // added as a confirmation message instead of a plain field message.
                resultadoValidacao.adicionarMensagemCampoConfirmacao(ENDERECO_CEP,
                        TipoCampoEnum.CEP, !ValidadorUtils.isCEPValido(municipio, cep),
                        MensagemFase1Reader.getString("spce.fase1.uc02.M7"));
            }

            // The three phone handlers run independently, so a problem in one does not skip the
            // others.
            tratarTelefone(prestador, endereco, uf, possuiUFeCEP);

            tratarCelular(prestador, endereco, uf, possuiUFeCEP);

            tratarFax(prestador, endereco, uf, possuiUFeCEP);

        }
    }

    /**
     * Método para tratar o fax.
     *
     * @param prestador
     * @param endereco
     * @param uf
     * @param possuiUFeCEP
     */
    private void tratarFax(final Prestador prestador, Endereco endereco, Ue uf, boolean possuiUFeCEP) {
        if (validarCampoObrigatorio(endereco.getFax(), ENDERECO_FAX, TipoCampoEnum.TELEFONE, "Fax do endereço")) {
            // The general format check comes first.
            boolean isNumeroFaxInvalido = ValidadorUtils.isTelefoneValido(endereco.getFax()) ? false : true;

            // An invalid format adds the fax M1 message as a plain field message, and the
            // DDD-to-UF comparison is then skipped.
            if (isNumeroFaxInvalido) {
                adicionarMensagemCampo(isNumeroFaxInvalido, ENDERECO_FAX, TipoCampoEnum.TELEFONE,
                        MSG_DDD_FAX_INVALIDO);

                // Confere o DDD com a UF do endereço
            } else if (!prestador.isCampoConfirmado(ENDERECO_FAX) && possuiUFeCEP) {
                // This line is reached only when the format is valid, the fax has not been
                // confirmed, and both UF and CEP are present. The DDD is compared with the UF
                // code, and a mismatch becomes a confirmation message.
                isNumeroFaxInvalido = ValidadorUtils.isTelefoneValido(uf.getCodigo(), endereco.getFax()) ? false : true;
                adicionarMensagemCampoConfirmacao(ENDERECO_FAX, isNumeroFaxInvalido, MSG_DDD_FAX_INVALIDO);
            }
        }
    }

    /**
     * Método para tratar o celular.
     *
     * @param prestador
     * @param endereco
     * @param uf
     * @param possuiUFeCEP
     */
    private void tratarCelular(final Prestador prestador, Endereco endereco, Ue uf, boolean possuiUFeCEP) {
        if (validarCampoObrigatorio(endereco.getCelular(), ENDERECO_CELULAR, TipoCampoEnum.TELEFONE,
                "Celular do endereço")) {
            // The steps match tratarFax, applied to the cell phone with its own message.
            boolean isNumeroCelularInvalido = ValidadorUtils.isTelefoneValido(endereco.getCelular()) ? false : true;

            if (isNumeroCelularInvalido) {
                adicionarMensagemCampo(isNumeroCelularInvalido, ENDERECO_CELULAR, TipoCampoEnum.TELEFONE,
                        MSG_DDD_CELULAR_INVALIDO);

                // Confere o DDD com a UF do endereço
            } else if (!prestador.isCampoConfirmado(ENDERECO_CELULAR) && possuiUFeCEP) {
                // The cell phone's DDD is compared with the UF code only when the format passed,
                // the field has not been confirmed, and both UF and CEP exist.
                isNumeroCelularInvalido = ValidadorUtils.isTelefoneValido(uf.getCodigo(), endereco.getCelular()) ? false
                        : true;
                adicionarMensagemCampoConfirmacao(ENDERECO_CELULAR, isNumeroCelularInvalido, MSG_DDD_CELULAR_INVALIDO);
            }
        }
    }

    /**
     * Método para tratar o telefone.
     *
     * @param prestador
     * @param endereco
     * @param uf
     * @param possuiUFeCEP
     */
    private void tratarTelefone(final Prestador prestador, Endereco endereco, Ue uf, boolean possuiUFeCEP) {
        if (validarCampoObrigatorio(endereco.getTelefone(), ENDERECO_TELEFONE, TipoCampoEnum.TELEFONE,
                "Telefone do endereço")) {
            // The steps match tratarFax, applied to the telephone with its own message.
            boolean isNumeroInvalido = ValidadorUtils.isTelefoneValido(endereco.getTelefone()) ? false : true;

            if (isNumeroInvalido) {
                adicionarMensagemCampo(isNumeroInvalido, ENDERECO_TELEFONE, TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO);

                // Confere o DDD com a UF do endereço
            } else if (!prestador.isCampoConfirmado(ENDERECO_TELEFONE) && possuiUFeCEP) {
                // The telephone's DDD is compared with the UF code only under the same three
                // conditions as the fax and cell phone.
                isNumeroInvalido = ValidadorUtils.isTelefoneValido(uf.getCodigo(), endereco.getTelefone()) ? false
                        : true;
                adicionarMensagemCampoConfirmacao(ENDERECO_TELEFONE, isNumeroInvalido, MSG_DDD_INVALIDO);
            }
        }
    }

}
