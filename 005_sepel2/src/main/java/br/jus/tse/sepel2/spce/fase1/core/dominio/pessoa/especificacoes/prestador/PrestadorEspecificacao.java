/*
 * Validates a Prestador for the UC001 rule. The concrete type selects a field-name suffix, a label
 * complement and a candidate flag. Required name (candidates only), partido and ue are checked,
 * and EspecificacaoValidador is applied once ue is present. Only when no message has been added so
 * far does it run PrestadorJaCadastradoEspecificacao and keep the prestador that finds.
 * getInstance rebinds the repository and clears prestadorRecuperado, so after validar that field
 * holds the result of this run, or null if the duplicate check has not run since getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.EspecificacaoValidador;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificação para validação do UC.001 - Manter pessoa
 */
public final class PrestadorEspecificacao extends AbstractEspecificacao<Prestador> {

    private static final long serialVersionUID = 9122099550235200907L;

    // Classe Singleton
    private static PrestadorEspecificacao prestadorEspecificacao;

    /**
     * Repository handed to PrestadorJaCadastradoEspecificacao; each getInstance call replaces it.
     */
    private RepositorioPessoa repositorioPessoa;

    /**
     * Set only by verificarPrestadorJaCadastrado.
     */
    private Prestador prestadorRecuperado;

    /**
     * Recupera o prestador já cadastrado
     * 
     * @return Prestador Recuperador
     */
    public Prestador getPrestadorRecuperado() {
        return prestadorRecuperado;
    }

    // #################################################################################
    // ### MÉTODOS
    // #################################################################################

    private PrestadorEspecificacao() {
        super();

    }

    /**
     * Recuperar instância PrestadorEspecificacao
     * 
     * @param repositorioPessoa
     * @return Instância PrestadorEspecificacao
     */
    public static PrestadorEspecificacao getInstance(final RepositorioPessoa repositorioPessoa) {
        // Created lazily and shared; later calls only rebind its fields.
        if (prestadorEspecificacao == null) {
            prestadorEspecificacao = new PrestadorEspecificacao();
        }
        prestadorEspecificacao.repositorioPessoa = repositorioPessoa;

        // Cleared so a prestador recovered during an earlier use is not returned after this one.
        prestadorEspecificacao.prestadorRecuperado = null;

        return prestadorEspecificacao;
    }

    /**
     * UC001 - Manter Pessoa - Verificar regra de prestador CU001.CJ01
     */
    @Override
    public ResultadoValidacao validar(final Prestador prestador) {

        this.resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(prestador, "Prestador")) {
            // Must run first: it may already add CPF or orgao messages, and its suffix and
            // complement build the field names below. For example, a vice yields the field
            // "partidoViceSuplente" and the label "Partido do vice".
            MensagemAuxiliar mensagemAuxiliar = tratarPrestador(prestador);

            // The name is required only for candidate types.
            if (prestador instanceof PessoaCandidato) {
                validarCampoObrigatorio(prestador.getNome(), "nome" + mensagemAuxiliar.getSufixo(), "Nome" + mensagemAuxiliar.getMensagemComplementar());
            }

            // The extra message key M44 applies only when the candidate flag is set; committees
            // and directorates pass an empty string.
            String mensagem = (mensagemAuxiliar.isCandidato()) ? MensagemFase1Reader.getString("spce.fase1.uc05.M44") : "";
            validarCampoComboBeanObrigatorio(prestador.getPartido(), "partido" + mensagemAuxiliar.getSufixo(), "Partido" + mensagemAuxiliar.getMensagemComplementar(),
                mensagem);

            // EspecificacaoValidador runs only when ue is present, and its messages are merged
            // into this result.
            if (validarCampoComboBeanObrigatorio(prestador.getUe(), "ue" + mensagemAuxiliar.getSufixo(), "UF e/ou Município" + mensagemAuxiliar.getMensagemComplementar())) {
                resultadoValidacao.adicionarResultadoValidacao(EspecificacaoValidador.validar(prestador, mensagemAuxiliar.getMensagemComplementar()));
            }

            // Must stay last, because it reads isValido on everything accumulated above.
            verificarPrestadorJaCadastrado(prestador);
        }

        return resultadoValidacao;
    }

    private MensagemAuxiliar tratarPrestador(Prestador prestador) {
        MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();
        // Defaults to candidate; only the committee and directorate branches clear it, so any
        // other Prestador type counts as a candidate with an empty suffix.
        mensagemAuxiliar.setCandidato(Boolean.TRUE);

        // Tested before PessoaCandidato, so a vice gets the "ViceSuplente" suffix and this branch
        // does no CPF check.
        if (prestador instanceof ViceSuplente) {
            mensagemAuxiliar.setMensagemComplementar(" do vice");
            mensagemAuxiliar.setSufixo("ViceSuplente");

        } else if (prestador instanceof PessoaCandidato) {
            // " do titular" is added only for the current account holder; otherwise the complement
            // stays empty, giving labels like "Nome".
            if (prestador.isPrestadorContaAtual()) {
                mensagemAuxiliar.setMensagemComplementar(" do titular");
            }
            mensagemAuxiliar.setSufixo("Candidato");

            if (prestador.isPrestadorContaAtual() || prestador instanceof ViceSuplente) {
                String numeroCpf = ((PessoaCandidato) prestador).getNumeroCpf();
                // The CPF field is always "numeroCpfCandidato"; a missing CPF gets only the
                // required-field message, because the invalid-CPF message needs existeCpf.
                boolean existeCpf = validarCampoObrigatorio(numeroCpf, "numeroCpfCandidato", TipoCampoEnum.CPF, "CPF");
                adicionarMensagemCampo(existeCpf && !ValidadorUtils.isCPFValido(numeroCpf), "numeroCpfCandidato", TipoCampoEnum.CPF, "CPF"
                        + mensagemAuxiliar.getMensagemComplementar() + " inválido!");
            }
        } else if (prestador instanceof PessoaComiteFinanceiro) {
            mensagemAuxiliar.setSufixo("ComiteFinanceiro");
            mensagemAuxiliar.setCandidato(Boolean.FALSE);

            Orgao orgao = ((PessoaComiteFinanceiro) prestador).getOrgao();
            // Committees and directorates share the unsuffixed "orgao" field and differ only in
            // the label.
            validarCampoComboBeanObrigatorio(orgao, "orgao", "Tipo do comitê ");

        } else if (prestador instanceof PessoaDiretorioPartidario) {
            mensagemAuxiliar.setSufixo("DiretorioPartidario");
            mensagemAuxiliar.setCandidato(Boolean.FALSE);

            Orgao orgao = ((PessoaDiretorioPartidario) prestador).getOrgao();
            validarCampoComboBeanObrigatorio(orgao, "orgao", "Esfera partidária ");
        }
        return mensagemAuxiliar;
    }

    private void verificarPrestadorJaCadastrado(Prestador prestador) {

        // Skipped when any earlier message made the result invalid, leaving prestadorRecuperado
        // null.
        if (resultadoValidacao.isValido()) {

            // Verifica se o prestador já foi cadastrado anteriormente.
            PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao = PrestadorJaCadastradoEspecificacao.getInstance(repositorioPessoa);

            ResultadoValidacao resultadoValidacaoPrestador = prestadorJaCadastradoEspecificacao.validar(prestador);
            // Read right after validar, because the other specification's getInstance call comes
            // before validar and can reset its state.
            prestadorRecuperado = prestadorJaCadastradoEspecificacao.getPrestadorRecuperado();

            resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoPrestador);
        }
    }

    public String getCodigo() {
        // Fixed rule code identifying this specification.
        return "SPCE.FASE1.UC01.CJ01";
    }

    /**
     * Classe auxiliar para padronizar algumas mensagens.
     */
    class MensagemAuxiliar {

        private String mensagemComplementar = "";
        private String sufixo = "";
        private boolean candidato;

        public MensagemAuxiliar() {
            super();
        }

        public String getMensagemComplementar() {
            return mensagemComplementar;
        }

        public void setMensagemComplementar(String mensagemComplementar) {
            this.mensagemComplementar = mensagemComplementar;
        }

        public String getSufixo() {
            return sufixo;
        }

        public void setSufixo(String sufixo) {
            this.sufixo = sufixo;
        }

        public boolean isCandidato() {
            return candidato;
        }

        public void setCandidato(boolean candidato) {
            this.candidato = candidato;
        }

    }
}
