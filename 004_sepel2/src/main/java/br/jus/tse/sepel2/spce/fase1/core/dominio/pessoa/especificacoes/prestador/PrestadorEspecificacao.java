/*
 * Validates a provider's common fields and then adds type-specific, duplicate, address and
 * second-round checks, merging every result into one. tratarPrestador runs first because it picks
 * the field-name suffix, the label text and the candidate flag used by the later checks. The
 * shared instance is configured through getInstance. After validar, getPrestadorRecuperado returns
 * the stored provider that the duplicate check found, when that check ran.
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
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

public final class PrestadorEspecificacao extends AbstractEspecificacao<Prestador> {
    private static final long serialVersionUID = 9122099550235200907L;
    private static PrestadorEspecificacao prestadorEspecificacao;
    /**
     * Repository handed to PrestadorJaCadastradoEspecificacao for the duplicate check.
     */
    private RepositorioPessoa repositorioPessoa;
    /**
     * Set only by verificarPrestadorJaCadastrado.
     */
    private Prestador prestadorRecuperado;
    /**
     * Passed on to the candidate specification through PrestadorEspecificacaoValidador.
     */
    private boolean permitirMensagemConfirmativa;

    public static PrestadorEspecificacao getInstance(final RepositorioPessoa repositorioPessoa,
            final boolean permitirMensagemConfirmativa) {
        if (prestadorEspecificacao == null) {
            prestadorEspecificacao = new PrestadorEspecificacao();
        }
        prestadorEspecificacao.repositorioPessoa = repositorioPessoa;
        // Cleared on every configuration, so a provider recovered by an earlier validation is not
        // reported for the next one.
        prestadorEspecificacao.prestadorRecuperado = null;
        prestadorEspecificacao.permitirMensagemConfirmativa = permitirMensagemConfirmativa;
        return prestadorEspecificacao;
    }

    private PrestadorEspecificacao() {
    }

    public Prestador getPrestadorRecuperado() {
        return prestadorRecuperado;
    }

    /**
     * @param prestador
     *            Prestador
     * @return ResultadoValidacao
     */
    @Override
    public ResultadoValidacao validar(final Prestador prestador) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        // For a null provider, the result holds only the required-object message.
        if (validarObjetoObrigatorio(prestador, "Prestador")) {
            // Verifica os tipos de prestadores de contas.
            MensagemAuxiliar mensagemAuxiliar = tratarPrestador(prestador);

            if (prestador instanceof PessoaCandidato) {
                validarCampoObrigatorio(prestador.getNome(), "nome" + mensagemAuxiliar.getSufixo(),
                        "Nome" + mensagemAuxiliar.getMensagemComplementar());
            }

            // Only candidate-like providers pass message M44 to the party check; all others pass
            // an empty string.
            String mensagem = mensagemAuxiliar.isCandidato() ? MensagemFase1Reader.getString("spce.fase1.uc05.M44") : "";

            validarCampoComboBeanObrigatorio(prestador.getPartido(), "partido" + mensagemAuxiliar.getSufixo(),
                    "Partido" + mensagemAuxiliar.getMensagemComplementar(), mensagem);

            // The type-specific validator runs only when the electoral unit is present.
            if (validarCampoComboBeanObrigatorio(prestador.getUe(), "ue" + mensagemAuxiliar.getSufixo(),
                    "Unidade eleitoral" + mensagemAuxiliar.getMensagemComplementar())) {
                resultadoValidacao.adicionarResultadoValidacao(PrestadorEspecificacaoValidador.validar(prestador,
                        mensagemAuxiliar.getMensagemComplementar(), permitirMensagemConfirmativa));
            }

            // Placed after the field checks because it queries the repository only when no error
            // has been recorded yet.
            verificarPrestadorJaCadastrado(prestador);

            // Address and second-round checks apply only to the current account provider.
            if (prestador.isPrestadorContaAtual()) {
                resultadoValidacao
                        .adicionarResultadoValidacao(EnderecoQualificacaoEspecificacao.getInstance().validar(prestador));
                resultadoValidacao.adicionarResultadoValidacao(
                        ConcorrerSegundoTurnoEleicaoEspecificacao.getInstance().validar(prestador));
            }
        }
        return resultadoValidacao;
    }

    private MensagemAuxiliar tratarPrestador(final Prestador prestador) {
        MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();
        // Defaults to candidate. A type outside the four branches keeps true, along with an empty
        // suffix and an empty label complement.
        mensagemAuxiliar.setCandidato(Boolean.TRUE);

        // ViceSuplente is tested first, so a ViceSuplente never enters the PessoaCandidato branch.
        // Inside that branch the instanceof ViceSuplente test is false, and the CPF is checked
        // only for current-account candidates.
        if (prestador instanceof ViceSuplente) {
            mensagemAuxiliar.setMensagemComplementar(" do vice ou suplente");
            mensagemAuxiliar.setSufixo("ViceSuplente");

        } else if (prestador instanceof PessoaCandidato) {

            if (prestador.isPrestadorContaAtual()) {
                mensagemAuxiliar.setMensagemComplementar(" do titular");
            }
            mensagemAuxiliar.setSufixo("Candidato");

            if (prestador.isPrestadorContaAtual() || prestador instanceof ViceSuplente) {
                String numeroCpf = ((PessoaCandidato) prestador).getNumeroCpf();

                // The format check runs only when a CPF exists, so a null CPF yields just the
                // required-field message.
                boolean existeCpf = validarCampoObrigatorio(numeroCpf, "numeroCpfCandidato", TipoCampoEnum.CPF, "CPF");

                adicionarMensagemCampo(existeCpf && !ValidadorUtils.isCPFValido(numeroCpf), "numeroCpfCandidato",
                        TipoCampoEnum.CPF, "CPF" + mensagemAuxiliar.getMensagemComplementar() + " inválido!");
            }
        } else if (prestador instanceof PessoaComiteFinanceiro) {
            mensagemAuxiliar.setSufixo("ComiteFinanceiro");
            mensagemAuxiliar.setCandidato(Boolean.FALSE);

            Orgao orgao = ((PessoaComiteFinanceiro) prestador).getOrgao();
            // Committees and directories both use the field "orgao" with no suffix; only the
            // labels differ.
            validarCampoComboBeanObrigatorio(orgao, "orgao", "Tipo do comitê ");

        } else if (prestador instanceof PessoaDiretorioPartidario) {
            mensagemAuxiliar.setSufixo("DiretorioPartidario");
            mensagemAuxiliar.setCandidato(Boolean.FALSE);

            Orgao orgao = ((PessoaDiretorioPartidario) prestador).getOrgao();
            validarCampoComboBeanObrigatorio(orgao, "orgao", "Esfera partidária ");
        }
        return mensagemAuxiliar;
    }

    /**
     * Verifica se o prestador existe na base de dados.
     * 
     * @param prestador
     *            Prestador
     */
    private void verificarPrestadorJaCadastrado(final Prestador prestador) {
        // Runs only when no error exists. It stores the recovered provider and merges the
        // duplicate-check result.
        if (resultadoValidacao.isValido()) {
            PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao = PrestadorJaCadastradoEspecificacao
                    .getInstance(repositorioPessoa);

            ResultadoValidacao resultadoValidacaoPrestador = prestadorJaCadastradoEspecificacao.validar(prestador);
            prestadorRecuperado = prestadorJaCadastradoEspecificacao.getPrestadorRecuperado();

            resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoPrestador);
        }
    }

    @Override
    public String getCodigo() {
        return "SPCE.FASE1.UC01.CJ01";
    }

    /**
     * Carries the suffix, label complement and candidate flag. The empty defaults let
     * concatenation give plain names, so a committee gets "partidoComiteFinanceiro" with the label
     * "Partido".
     */
    static class MensagemAuxiliar {
        private String mensagemComplementar = "";
        private String sufixo = "";
        private boolean candidato;

        public MensagemAuxiliar() {
        }

        public String getMensagemComplementar() {
            return mensagemComplementar;
        }

        public void setMensagemComplementar(final String mensagemComplementar) {
            this.mensagemComplementar = mensagemComplementar;
        }

        public String getSufixo() {
            return sufixo;
        }

        public void setSufixo(final String sufixo) {
            this.sufixo = sufixo;
        }

        public boolean isCandidato() {
            return candidato;
        }

        public void setCandidato(final boolean candidato) {
            this.candidato = candidato;
        }

    }
}
