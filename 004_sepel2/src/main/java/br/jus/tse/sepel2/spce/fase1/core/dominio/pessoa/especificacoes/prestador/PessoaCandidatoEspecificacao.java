package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe Especificação que engloba as regras de CNPJ adicionadas ao UC-02
 * Informar Dados do Prestador.
 *
 */
final class PessoaCandidatoEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

    /**
     *
     * SerialVersionUID.
     */
    private static final long serialVersionUID = -6529679932778912680L;

    /**
     * Atributo de instância da classe.
     */
    private static PessoaCandidatoEspecificacao pessoaCandidatoEspecificacao;

    /** Mensagem complementar utilizada para exibir mensagens de validação da PessoaCandidato. */
    private String mensagemComplementar;

    /**
     * Flag que indica se serão exibidas mensagens de confirmação quando necessário.
     */
    private boolean permitirMensagemConfirmativa;

    /**
     * Construtor padrão, define acesso privado.
     */
    private PessoaCandidatoEspecificacao() {
        super();
    }

    /**
     * Método para retornar uma instância da classe PessoaCandidatoEspecificacao.
     *
     * @param mensagemComplementar
     *            mensagem complementar utilizada para exibir mensagens de
     *            validação do prestador
     * @param permitirMensagemConfirmativa
     *            indica se deve habilitar ou não a confirmação
     * @return PessoaCandidatoEspecificacao
     */
    public static PessoaCandidatoEspecificacao getInstance(final String mensagemComplementar,
            final Boolean permitirMensagemConfirmativa) {
        // One shared instance. Each call overwrites mensagemComplementar and
        // permitirMensagemConfirmativa, so validar uses the values from the most recent
        // getInstance call.
        if (pessoaCandidatoEspecificacao == null) {
            pessoaCandidatoEspecificacao = new PessoaCandidatoEspecificacao();
        }

        pessoaCandidatoEspecificacao.mensagemComplementar = mensagemComplementar;
        // permitirMensagemConfirmativa must not be null, because unboxing a null Boolean into the
        // boolean field throws NullPointerException.
        pessoaCandidatoEspecificacao.permitirMensagemConfirmativa = permitirMensagemConfirmativa;

        return pessoaCandidatoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final PessoaCandidato pessoaCandidato) {

        // A fresh result per call keeps earlier validations' messages out.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        // Casting to Object lets the instanceof test compile however ViceSuplente relates to
        // PessoaCandidato.
        boolean isViceSuplente = (Object) pessoaCandidato instanceof ViceSuplente;
        // Cargo and number are validated for every candidate, before the provider or vice branch.
        validarCargoNumeroCandidato(pessoaCandidato, isViceSuplente);

        /*
         * Se o candidato é prestador de contas ou Vice/Suplente, faz validação especifica de
         * Candidato.
         */
        boolean isPrestador = pessoaCandidato.isPrestadorContaAtual() || isViceSuplente;
        // The current provider and vice/suplente have an optional CNPJ, checked only when filled,
        // and a required voter title. Everyone else is delegated to PessoaJuridicaEspecificacao.
        if (isPrestador) {
            // CNPJ do candidato informado
            if (StringUtils.isNotEmpty(pessoaCandidato.getNumeroCnpj())) {
                boolean existeCnpj = validarCampoObrigatorio(pessoaCandidato.getNumeroCnpj(), "numeroCnpjCandidato",
                        TipoCampoEnum.CNPJ, "Cnpj" + mensagemComplementar);

                // An invalid CNPJ is reported only while the numeroCnpj field is unconfirmed.
                boolean condicao = existeCnpj
                        && !ValidadorUtils.isCNPJValido(pessoaCandidato.getNumeroCnpj())
                        && !pessoaCandidato.isCampoConfirmado("numeroCnpj");

                adicionarMensagemCampo(condicao, "numeroCnpjCandidato", TipoCampoEnum.CNPJ,
                        MensagemFase1Reader.getString("spce.fase1.uc11.M2"));
            }

            if (validarCampoObrigatorio(pessoaCandidato.getNumeroTituloEleitor(),
                    "numeroTituloEleitorCandidato",
                    "Número do Título Eleitoral" + mensagemComplementar)) {

                adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(pessoaCandidato.getNumeroTituloEleitor()),
                        "numeroTituloEleitorCandidato", TipoCampoEnum.OCULTO, "Número do Título Eleitoral"
                                + mensagemComplementar + " inválido!");

            }
        } else {

            // Valida informações da pessoa jurídica do candidato
            this.resultadoValidacao.adicionarResultadoValidacao(PessoaJuridicaEspecificacao.getInstance(
                    permitirMensagemConfirmativa, "numeroCnpjCandidato",
                    "Candidato", mensagemComplementar).validar(pessoaCandidato));

        }

        return this.resultadoValidacao;
    }

    /**
     * Método para validar os campos relacionados ao cargo e ao número do candidato com a qualificação.
     *
     * @param pessoaCandidato
     * @param isViceSuplente
     */
    private void validarCargoNumeroCandidato(final PessoaCandidato pessoaCandidato, final boolean isViceSuplente) {
        if (validarCampoObrigatorio(pessoaCandidato.getNumeroCandidato(), "numeroCandidato",
                "Número do " + mensagemComplementar)) {
            int numeroCandidato = pessoaCandidato.getNumeroCandidato();
            boolean isnumeroCandidatoValido = validarObjetoObrigatorio(Integer.valueOf(numeroCandidato),
                    "Número" + mensagemComplementar);

            Cargo cargo = pessoaCandidato.getCargo();
            Partido partido = pessoaCandidato.getPartido();

            boolean isCargoValido = this.validarCampoComboBeanObrigatorio(cargo, "cargoCandidato",
                    "Candidatura" + mensagemComplementar);

            // A missing party raises no message here; it only skips the digit and prefix checks.
            boolean isParitdoValido = partido != null;

            // Valida quantidade de digitos do número do candidato
            if (isCargoValido && isParitdoValido && isnumeroCandidatoValido) {
                int numeroDigitosPermitido = cargo.getNumeroDigitos();
                // The count comes from the int value, so leading zeros are lost. For example, a
                // cargo allowing 2 digits rejects 123 (3 digits), and an input of 05 counts as 1
                // digit.
                int numeroDigitosNoNumero = Integer.toString(numeroCandidato).length();
                if (numeroDigitosPermitido != numeroDigitosNoNumero) {
                    this.adicionarMensagemCampo("numeroCandidato", TipoCampoEnum.NUMERICO,
                            MensagemFase1Reader.getString("spce.fase1.uc01.M4",
                                    new String[] { cargo.getDescricao(),
                                            Integer.toString(numeroDigitosPermitido),
                                            Integer.toString(numeroDigitosNoNumero),
                                            Integer.toString(numeroDigitosPermitido) }));
                }

                // Valida número do candidato se baseado no número do partido
                if (!isViceSuplente && !Integer.toString(numeroCandidato).startsWith(partido.getCodigo())) {
                    // Raised when the number does not start with the party code; for example, code
                    // "45" accepts 4512 but not 5412. Vice/suplente is exempt.
                    this.adicionarMensagemErro(MensagemFase1Reader
                            .getString("spce.fase1.uc01.M23"));
                }
            }

            // Valida abrangência da candidatura
            if (isCargoValido) {
                // The scope check needs only a valid cargo and runs whatever the party and digit
                // checks found.
                String mensagem = "Abrangência da candidatura" + mensagemComplementar;
                AbrangenciaCargoOrgao abrangencia = cargo.getAbrangencia();
                if (validarCampoObrigatorio(abrangencia, "cargo.Abrangencia", mensagem)) {
                    PessoaEspecificacaoHelper.tratarAbrangencia(this, abrangencia, pessoaCandidato.getUe());
                }
            }
        }
    }

    @Override
    public String toString() {
        // Returns the rule code, not a description of the object's state.
        return "SPCE.FASE1.UC01.CJ02";
    }

}
