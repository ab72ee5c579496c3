package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

/**
 * 
 * Especificação referente as validações de regras de negócio de quando um prestador já está cadastrado e não pode ser informado.
 * 
 *
 */
public final class PrestadorJaCadastradoEspecificacao extends AbstractEspecificacao<Prestador> {

    private static final long serialVersionUID = 9030867343253807171L;

    /**
     * This is created lazily on the first getInstance and then shared by every caller. The
     * instance fields hold the state of the last validation.
     */
    private static PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao;

    private Prestador prestadorRecuperado = null;
    private Prestador prestadorInformado = null;
    private RepositorioPessoa repositorioPessoa;

    private boolean localizadoChaveJustica;
    private boolean localizadoCnpj;
    private boolean localizadoCpf;
    private boolean localizadoTitulo;

    public boolean isLocalizadoChaveJustica() {
        return localizadoChaveJustica;
    }

    public void setLocalizadoChaveJustica(boolean localizadoChaveJustica) {
        this.localizadoChaveJustica = localizadoChaveJustica;
    }

    public boolean isLocalizadoCnpj() {
        return localizadoCnpj;
    }

    public void setLocalizadoCnpj(boolean localizadoCnpj) {
        this.localizadoCnpj = localizadoCnpj;
    }

    public boolean isLocalizadoCpf() {
        return localizadoCpf;
    }

    public void setLocalizadoCpf(boolean localizadoCpf) {
        this.localizadoCpf = localizadoCpf;
    }

    public boolean isLocalizadoTitulo() {
        return localizadoTitulo;
    }

    public void setLocalizadoTitulo(boolean localizadoTitulo) {
        this.localizadoTitulo = localizadoTitulo;
    }

    enum TipoErro {
        CNPJ,
        CPF,
        TITULO_ELEITORAL,
        CHAVE_JUSTICA;
    }

    static class MensagemAuxiliar {

        private String codigoMensagem = "";
        private String chave = "";
        private TipoErro tipoErro;
        private TipoPessoaEnum tipoPrestador;

        public MensagemAuxiliar() {
            // default constructor.
        }

        public String getCodigoMensagem() {
            return codigoMensagem;
        }

        public void setCodigoMensagem(String mensagemComplementar) {
            this.codigoMensagem = mensagemComplementar;
        }

        public String getChave() {
            return chave;
        }

        public void setChave(String sufixo) {
            this.chave = sufixo;
        }

        public TipoErro getTipoErro() {
            return tipoErro;
        }

        public void setTipoErro(TipoErro tipoErro) {
            this.tipoErro = tipoErro;
        }

        public TipoPessoaEnum getTipoPrestador() {
            return tipoPrestador;
        }

        public void setTipoPrestador(TipoPessoaEnum tipoPrestador) {
            this.tipoPrestador = tipoPrestador;
        }
    }

    /**
     * Construtor da classe, protegido para instanciação, utilize getInstance().
     */
    protected PrestadorJaCadastradoEspecificacao() {
        // NOOP - Construtor default
    }

    /**
     * Método responsável por retorna uma instancia da classe, caso não exista ela irá criar uma.
     *
     * @param repositorioPessoa
     *            repositório de pessoa.
     * @return {@link PrestadorJaCadastradoEspecificacao}
     */
    public static PrestadorJaCadastradoEspecificacao getInstance(RepositorioPessoa repositorioPessoa) {
        if (prestadorJaCadastradoEspecificacao == null) {
            prestadorJaCadastradoEspecificacao = new PrestadorJaCadastradoEspecificacao();
        }
        // The shared instance is rebound to the given repository. Recovered and informed
        // prestadores are cleared so the last validation's result cannot feed isEmOutrasEntregas.
        // The localizado flags are left as they were until validar recomputes them.
        prestadorJaCadastradoEspecificacao.repositorioPessoa = repositorioPessoa;
        prestadorJaCadastradoEspecificacao.prestadorRecuperado = null;
        prestadorJaCadastradoEspecificacao.prestadorInformado = null;
        return prestadorJaCadastradoEspecificacao;
    }

    /**
     * Método responsável por executar as validações.
     *
     * @param prestador
     *            prestador.
     * @return ResultadoValidacao
     */
    @Override
    public ResultadoValidacao validar(Prestador prestador) {
        // This is a fresh result per call, so messages from an earlier validation are dropped.
        resultadoValidacao = new ResultadoValidacaoImpl();
        MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();

        mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M6");//Prestador já cadastrado.

        // The && means getPartido is evaluated only after the Prestador check passes.
        boolean temObjetosObrigatorios = validarObjetoObrigatorio(prestador, "Prestador") && validarObjetoObrigatorio(prestador.getPartido(), "Partido");
        if (temObjetosObrigatorios) {
            // Guarda o prestador informado para compará-lo depois com o prestador recuperado do repositório.
            prestadorInformado = prestador;
            tratarPrestador(prestador, mensagemAuxiliar);
        }

        // Atualiza os indicadores de acordo com o tipo de erro localizado.
        localizadoChaveJustica = TipoErro.CHAVE_JUSTICA.equals(mensagemAuxiliar.getTipoErro());
        localizadoCnpj = TipoErro.CNPJ.equals(mensagemAuxiliar.getTipoErro());
        localizadoCpf = TipoErro.CPF.equals(mensagemAuxiliar.getTipoErro());
        localizadoTitulo = TipoErro.TITULO_ELEITORAL.equals(mensagemAuxiliar.getTipoErro());

        return this.resultadoValidacao;
    }

    /**
     * Método responsável por definir que tipo de prestador está sendo manipulado e chamar o método responsável por validar o mesmo.
     *
     * @param prestador
     *            prestador
     * @param mensagemAuxiliar
     *            a mensagem auxiliar da validação
     */
    private void tratarPrestador(Prestador prestador, MensagemAuxiliar mensagemAuxiliar) {
        Partido partido = prestador.getPartido();
        try {
            // Verifica se o partido informado existe.
            ConfiguradorEleicao.getPartido(partido.getCodigo());
            if (prestador instanceof PessoaCandidato) {
                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.CANDIDATO);

                PessoaCandidato candidato = ((PessoaCandidato) prestador);

                Cargo cargo = candidato.getCargo();
                //Caso tenha cargo prosseguimos a validação. Caso não tenha retornamos pois não nada mais a fazer aqui.
                if (validarCampoObrigatorio(cargo, "cargo", "Cargo")) {

                    //Vice ou suplente vinculado ao prestador titular não é verificado.
                    if (!(candidato instanceof ViceSuplente && ((ViceSuplente) candidato).getIdPessoaPrestador() != null)) {

                        // The type is set before any lookup, so localizadoChaveJustica ends up
                        // true whenever this branch runs, even if no message is added, unless the
                        // CNPJ check overrides it.
                        mensagemAuxiliar.setTipoErro(TipoErro.CHAVE_JUSTICA);
                        List<PessoaCandidato> recuperarPessoaPorCandidatura = repositorioPessoa.recuperarPessoaPorCandidatura(candidato);
                        // This takes the first person not belonging to the current prestação. If
                        // every match is current, prestadorRecuperado keeps its value from before
                        // this call, which is null right after getInstance.
                        for (PessoaCandidato pessoa : recuperarPessoaPorCandidatura) {
                            if (!pessoa.isPrestadorContaAtual()) {
                                prestadorRecuperado = pessoa;
                                break;
                            }
                        }

                        verificarPrestadorCandidatoEmOutraEntregaPrestacao(prestador, candidato, mensagemAuxiliar);
                    }
                }

            } else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
                mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M8");//Mensagem de Prestador da classe diretório já cadastrado.
                verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);

            } else if (prestador instanceof PessoaComiteFinanceiro) {
                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);
                mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M7");//Mensagem de Prestador da classe comitê já cadastrado.
                verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);
            }

        } catch (ObjetoNaoLocalizadoException e) {
            this.adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M23")); // Partido informado não foi localizado

        } catch (RepositorioException e) {
            // Only the candidate path reaches here, since the diretório path already wraps its
            // errors.
            throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o prestador.", e);
        }

    }

    /**
     * Método responsável por validar as regras de prestadores da classe de diretório partidário.
     *
     * @param prestador
     *            prestador.
     * @param mensagemAuxiliar
     *            a mensagem auxiliar da validação
     * @throws RepositorioException
     *             lançado em caso de erro ao acessar o repositório.
     */
    private void verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(Prestador prestador, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {

        // This branch needs the prestador to be a PessoaDiretorioPartidario. Any failure inside,
        // including a repository error or a failed cast, is rethrown as Sepel2RuntimeException
        // with the fixed text below.
        PessoaDiretorioPartidario prestadorDiretorioPartidario = ((PessoaDiretorioPartidario) prestador);
        try {
            prestadorRecuperado = repositorioPessoa.recuperarPessoaDiretorioPartidario(prestadorDiretorioPartidario);

            if (isEmOutrasEntregas(prestador)) {
                PessoaPO po = new PessoaPO();
                po.setNumeroCnpj(prestadorDiretorioPartidario.getNumeroCnpj());
                // The new value must be in place before the next call, which reads
                // prestadorRecuperado through isEmOutrasEntregas and isPessoaDiferente.
                this.prestadorRecuperado = repositorioPessoa.recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(prestadorDiretorioPartidario);
                verificarPretadorOutrasEntregasPrestacoesPorCnpj(po, prestador, mensagemAuxiliar);
            }
        } catch (Exception ex) {
            throw new Sepel2RuntimeException("Os dados informados coincidem com Direção partidária cadastrada com o mesmo \"Partido, Esfera e Unidade Eleitoral\". \n Corrija as informações no menu Manutenção/Cadastro de Pessoas.",
                    ex);
        }
    }

    /**
     * Método resposável por verificar se a busca em outras entregas deve ser feita.
     *
     * @param prestador
     *            o prestado a ser verificado
     * @return true se o prestador for da prestação de contas atual e não houver prestador recuperado, ou o prestador informado já
     *         tiver id, ou o prestador recuperado não for diferente do informado; false caso contrário.
     */
    private boolean isEmOutrasEntregas(Prestador prestador) {
        // Only a prestador of the current prestação is searched further. The third clause adds
        // nothing to the second. If idPessoa is null and prestadorRecuperado is set,
        // isPessoaDiferente returns true, so the clause is false. If idPessoa is set, the second
        // clause already holds. So the test reduces to "current and (nothing recovered or id
        // present)".
        return prestador.isPrestadorContaAtual() && (prestadorRecuperado == null || prestador.getIdPessoa() != null || !isPessoaDiferente(prestadorRecuperado));
    }

    /**
     * Método responsável por verificar se o candidato informado já está cadastrado em outra entrega de prestação de contas, pelo CNPJ,
     * CPF e título eleitoral.
     *
     * @param prestador
     *            o prestador
     * @param candidato
     *            o candidato a ser verificado
     * @param mensagemAuxiliar
     *            a mensagem a ser retornada
     * @throws RepositorioException
     *             caso ocorra algum erro no repositório
     */
    private void verificarPrestadorCandidatoEmOutraEntregaPrestacao(Prestador prestador, PessoaCandidato candidato, MensagemAuxiliar mensagemAuxiliar)
            throws RepositorioException {
        if (isEmOutrasEntregas(prestador)) {
            PessoaPO po = new PessoaPO();
            po.setNumeroCnpj(candidato.getNumeroCnpj());
            po.setNumeroCpf(candidato.getNumeroCpf());
            po.setNumeroTituloEleitor(candidato.getNumeroTituloEleitor());

            List<Prestador> lista = repositorioPessoa.recuperarPrestadorEntregasPorCpfCnpj(po);
            boolean findit = false;
            if (lista != null && !lista.isEmpty()) {
                // Only the first result is examined, and it must be a PessoaCandidato.
                PessoaCandidato pessoaCandidatoRecuperado = (PessoaCandidato) lista.get(0);
                if (isPrestadorJaCadastrado(candidato, pessoaCandidatoRecuperado)) {
                    // A match here skips the per-entrega lookup and the CNPJ check.
                    findit = true;
                    this.adicionarMensagemErro("Os dados informados coincidem com um prestador de contas já qualificado.");
                }
            }
            if (!findit) {

                // This is overwritten before the CNPJ check because that check reads
                // prestadorRecuperado.
                this.prestadorRecuperado = repositorioPessoa.recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(candidato);
                verificarPretadorOutrasEntregasPrestacoesPorCnpj(po, prestador, mensagemAuxiliar);
            }
        }
    }

    //Verifica se o candidato recuperado tem o mesmo CNPJ e o mesmo CPF do candidato informado.
    private boolean isPrestadorJaCadastradoQualificacao(PessoaCandidato candidato, PessoaCandidato pessoaCandidatoRecuperado) {
        return candidato.getNumeroCnpj() != null && candidato.getNumeroCnpj().equals(pessoaCandidatoRecuperado.getNumeroCnpj())
                && candidato.getNumeroCpf().equals(pessoaCandidatoRecuperado.getNumeroCpf());
    }

    //Verifica se outra pessoa recuperada tem o mesmo CNPJ ou o mesmo CPF do candidato informado.
    private boolean isPrestadorJaCadastrado(PessoaCandidato candidato, PessoaCandidato pessoaCandidatoRecuperado) {
        // A CNPJ match counts only when the informed CNPJ is not null. The CPF is compared without
        // a guard, so the informed CPF must be set, and the recovered idPessoa must not be null.
        // With an informed id of null, any CNPJ or CPF match counts as a different person.
        return ((candidato.getNumeroCnpj() != null && candidato.getNumeroCnpj().equals(pessoaCandidatoRecuperado.getNumeroCnpj()))
                || candidato.getNumeroCpf().equals(pessoaCandidatoRecuperado.getNumeroCpf()))
                && (!pessoaCandidatoRecuperado.getIdPessoa().equals(candidato.getIdPessoa()));
    }

    /**
     * Método responsável por validar o Prestador com mesmo CNPJ em outras Entregas ou Prestações de contas.
     *
     * @param po
     *            po da {@link PessoaPO} com as informações de prestador.
     * @param prestador
     *            o prestador informado.
     * @param mensagemAuxiliar
     *            a mensagem auxiliar da validação.
     * @throws RepositorioException
     *             lançado em caso de erro ao acesso o repositório.
     */
    private void verificarPretadorOutrasEntregasPrestacoesPorCnpj(PessoaPO po, Prestador prestador, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
        // This passes when nothing was recovered, or when the recovered record has the same id,
        // exact class and tipo as the informed one. With a null idPessoa and a recovered record,
        // isEmOutrasEntregas is already false.
        if (isEmOutrasEntregas(prestador) && !isPessoaDiferente(prestadorRecuperado)) {
            String cpf = po.getNumeroCpf();
            // The CPF is cleared so this search matches by the remaining fields only. It is
            // restored afterwards so the caller's po comes back unchanged.
            po.setNumeroCpf(null);
            List<Prestador> lista = repositorioPessoa.recuperarPrestadorEntregasPorCpfCnpj(po);
            if (lista != null && !lista.isEmpty()) {
                // CNPJ replaces any CHAVE_JUSTICA set earlier, and the first match becomes
                // prestadorRecuperado.
                mensagemAuxiliar.setTipoErro(TipoErro.CNPJ);
                prestadorRecuperado = lista.get(0);
            }
            po.setNumeroCpf(cpf);
        }
    }

    /**
     * Método resposável por verificar se a pessoa recuperada no repositório é diferente da informada pelo cliente. Uma pessoa não é
     * considerada diferente quando tem o mesmo id, a mesma classe e o mesmo tipo de pessoa do prestador informado.
     *
     * @param pessoa
     *            pessoa
     * @return true se a pessoa recuperada for diferente da informada pelo cliente, false caso contrário
     */
    public boolean isPessoaDiferente(Pessoa pessoa) {

        if (pessoa != null) {
            // An informed prestador without id never matches a stored one, so any recovered person
            // counts as different. prestadorInformado must already be set by validar.
            if (prestadorInformado.getIdPessoa() == null) {
                return true;
            }

            // Both ids are unboxed to long, so == compares values rather than Long references. The
            // recovered id must not be null.
            final long idPessoa = this.prestadorInformado.getIdPessoa();
            final long idPessoaRecuperada = pessoa.getIdPessoa();
            final boolean isMesmoID = idPessoa == idPessoaRecuperada;
            // This compares the exact runtime class, so a subclass instance counts as different.
            final boolean isDaMesmaClasse = pessoa.getClass().equals(this.prestadorInformado.getClass());
            final boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(this.prestadorInformado.getTipoPessoa());

            /* Se tiver, ao mesmo tempo, o mesmo id, a mesma classe e o mesmo tipo, ele não é diferente */
            return !(isMesmoID && isDaMesmaClasse && isDoMesmoTipo);
        }

        // Nothing recovered means nothing to conflict with.
        return false;
    }

    public String getCodigo() {
        return "SPCE.FASE1.UC01.RN08";
    }

    /**
     * This is the person found by the last validar, or null if none was found.
     */
    public Prestador getPrestadorRecuperado() {
        return prestadorRecuperado;
    }

}
