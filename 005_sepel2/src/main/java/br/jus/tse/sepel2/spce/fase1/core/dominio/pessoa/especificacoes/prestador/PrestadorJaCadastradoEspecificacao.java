package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.util.List;

/**
 * Regra de negócio: SPCE.FASE1.UC01.RN08.
 *
 * @see RepositorioPessoa
 */
public final class PrestadorJaCadastradoEspecificacao extends
        AbstractEspecificacao<Prestador> {
    private static final long serialVersionUID = 9030867343253807171L;

    /**
     * Single instance returned to every caller; the fields below hold the state of the last
     * validation, so read them before the instance validates again.
     */
    private static PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao;

    private Prestador prestadorRecuperado = null;
    private Prestador prestadorInformado = null;
    private RepositorioPessoa repositorioPessoa;
    private boolean localizadoChaveJustica;
    private boolean localizadoCnpj;
    private boolean localizadoCpf;
    private boolean localizadoTitulo;

    /**
     * Indica se a chave da Justiça Eleitoral da pessoa foi localizada.
     *
     * @return TRUE se a chave da Justiça Eleitoral da pessoa for localizada, FALSO caso contrário.
     */
    public boolean isLocalizadoChaveJustica() {
        return localizadoChaveJustica;
    }

    /**
     * Define se a chave da Justiça Eleitoral da pessoa foi localizada.
     *
     * @param localizadoChaveJustica TRUE se a chave da Justiça Eleitoral da pessoa for localizada, FALSO caso contrário.
     */
    public void setLocalizadoChaveJustica(boolean localizadoChaveJustica) {
        this.localizadoChaveJustica = localizadoChaveJustica;
    }

    /**
     * Indica se o CNPJ da pessoa foi localizado.
     *
     * @return TRUE se o CNPJ da pessoa for localizado, FALSO caso contrário.
     */
    public boolean isLocalizadoCnpj() {
        return localizadoCnpj;
    }

    /**
     * Define se o CNPJ da pessoa foi localizado.
     *
     * @param localizadoCnpj TRUE se o CNPJ da pessoa for localizado, FALSO caso contrário.
     */
    public void setLocalizadoCnpj(boolean localizadoCnpj) {
        this.localizadoCnpj = localizadoCnpj;
    }

    /**
     * Indica se o CPF da pessoa foi localizado.
     *
     * @return TRUE se o CPF da pessoa for localizado, FALSO caso contrário.
     */
    public boolean isLocalizadoCpf() {
        return localizadoCpf;
    }

    /**
     * Define se o CPF da pessoa foi localizado.
     *
     * @param localizadoCpf TRUE se o CPF da pessoa foi localizado, FALSO caso contrário.
     */
    public void setLocalizadoCpf(boolean localizadoCpf) {
        this.localizadoCpf = localizadoCpf;
    }

    /**
     * Indica se o título eleitoral da pessoa foi localizado.
     *
     * @return TRUE se o título eleitoral da pessoa for localizado, FALSO caso contrário.
     */
    public boolean isLocalizadoTitulo() {
        return localizadoTitulo;
    }

    /**
     * Define se o Título Eleitoral da pessoa foi localizado.
     *
     * @param localizadoTitulo TRUE se o Titulo Eleitoral da pessoa for localizado, FALSO caso contrário.
     */
    public void setLocalizadoTitulo(boolean localizadoTitulo) {
        this.localizadoTitulo = localizadoTitulo;
    }

    /**
     * Enum para identificar o atributo que foi encontrado em outro prestador com o mesmo tipo.
     */
    enum TipoErro {
        /** indentificador que o erro foi causado por possuir o mesmo cnpj do prestador que está sendo cadastrado */
        CNPJ,
        /** indentificador que o erro foi causado por possuir o mesmo cpf do prestador que está sendo cadastrado */
        CPF,
        /** indentificador que o erro foi causado por possuir o mesmo título eleitoral do prestador que está sendo cadastrado */
        TITULO_ELEITORAL,
        /** indentificador que o erro foi causado por possuir a mesma chave justiça do prestador que está sendo cadastrado */
        CHAVE_JUSTICA
    }

    /**
     * Classe que representa uma estrutura de dados para auxiliar o armazenamento de informações necessárias para compor a mensagem de alerta.
     */
    class MensagemAuxiliar {
        private String codigoMensagem;
        private String chave;
        private TipoErro tipoErro;
        private TipoPessoaEnum tipoPrestador;

        public MensagemAuxiliar() {
            codigoMensagem = "";
            chave = "";
        }

        /**
         * Método para recuperar o código da mensagem.
         * 
         * @return o código da mensagem.
         */
        public String getCodigoMensagem() {
            return this.codigoMensagem;
        }

        /**
         * Método para definir o código da mensagem.
         * 
         * @param mensagemComplementar o código da mensagem a ser definida.
         */
        public void setCodigoMensagem(String mensagemComplementar) {
            this.codigoMensagem = mensagemComplementar;
        }

        /**
         * Método para recuperar o sufixo de mensagem.
         * 
         * @return o sufixo a ser exibida.
         */
        public String getChave() {
            return this.chave;
        }

        /**
         * Método para definir o sufixo de mensagem.
         * 
         * @param sufixo o sufixo a ser definido.
         */
        public void setChave(String sufixo) {
            this.chave = sufixo;
        }

        /**
         * Método para recuperar o TipoErro que representa a pesquisa que ocasionou o erro.
         * 
         * @return o tipo de erro.
         */
        public TipoErro getTipoErro() {
            return tipoErro;
        }

        /**
         * Método para definir o TipoErro que representa a pesquisa que ocasionou o erro.
         * 
         * @param tipoErro o tipo de erro a ser definido.
         */
        public void setTipoErro(TipoErro tipoErro) {
            this.tipoErro = tipoErro;
        }

        /**
         * Método para recuperar o tipo de Prestador: Candidato, Diretorio Partidário e Comitê Financeiro
         * 
         * @return o tipo de prestador.
         */
        public TipoPessoaEnum getTipoPrestador() {
            return this.tipoPrestador;
        }

        /**
         * Método para definir o tipo de Prestador: Candidato, Diretorio Partidário e Comitê Financeiro
         * 
         * @param tipoPrestador o tipo de prestador a ser definido.
         */
        public void setTipoPrestador(TipoPessoaEnum tipoPrestador) {
            this.tipoPrestador = tipoPrestador;
        }
    }

    /**
     * Construtor reservado.
     */
    protected PrestadorJaCadastradoEspecificacao() {
        // Construtor reservado
    }

    /**
     * Retorna a instancia Singleton da Especificacao.
     *
     * @param repositorioPessoa o repositório utilizado.
     * @return Instância singleton.
     */
    public static PrestadorJaCadastradoEspecificacao getInstance(RepositorioPessoa repositorioPessoa) {
        // Only the first call creates the instance; every call then swaps in the given repository
        // and clears the recovered and informed prestador, which validar itself never clears.
        if (prestadorJaCadastradoEspecificacao == null) {
            prestadorJaCadastradoEspecificacao = new PrestadorJaCadastradoEspecificacao();
        }
        prestadorJaCadastradoEspecificacao.repositorioPessoa = repositorioPessoa;
        prestadorJaCadastradoEspecificacao.prestadorRecuperado = null;
        prestadorJaCadastradoEspecificacao.prestadorInformado = null;
        return prestadorJaCadastradoEspecificacao;
    }

    /**
     * Método de validação da RN.
     *
     * @param prestador o prestador a ser validado.
     * @return o resultado da validação.
     */
    @Override
    public ResultadoValidacao validar(Prestador prestador) {
        // A fresh result per call, so messages from an earlier validation are not carried over.
        resultadoValidacao = new ResultadoValidacaoImpl();
        MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();
        // Candidate message by default; tratarPrestador replaces it with M8 for a party
        // directorate and M7 for a financial committee.
        mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M6");

        // Short-circuit keeps getPartido from being called on a null prestador. When either is
        // missing no lookup runs, tipoErro stays null and all four flags end false.
        if (validarObjetoObrigatorio(prestador, "Prestador")
                && validarObjetoObrigatorio(prestador.getPartido(), "Partido")) {

            // Must be set before tratarPrestador, because isPessoaDiferente reads it.
            prestadorInformado = prestador;

            try {
                tratarPrestador(prestador, mensagemAuxiliar);
            } catch (RepositorioException e) {
                // Repository failures leave as ImposibilidadeDeConsultaException with the original
                // as cause.
                throw new ImposibilidadeDeConsultaException("Não foi possível consultar o prestador.", e);
            }

            // The message is raised only for a recovered match that is a different person; a match
            // equal in id, class and tipoPessoa is the prestador itself.
            if (prestadorRecuperado != null
                    && StringUtils.isNotEmpty(mensagemAuxiliar.getCodigoMensagem()) 
                    && isPessoaDiferente(prestadorRecuperado)) {

                adicionarMensagemCampo("prestador",
                        MensagemFase1Reader.getString(mensagemAuxiliar.getCodigoMensagem()) + mensagemAuxiliar.getChave());
            }
        }

        // Popula os atribudos conforme o tipo de errro que foi disparado.
        this.localizadoChaveJustica = TipoErro.CHAVE_JUSTICA.equals(mensagemAuxiliar.getTipoErro());
        this.localizadoCnpj = TipoErro.CNPJ.equals(mensagemAuxiliar.getTipoErro());
        this.localizadoCpf = TipoErro.CPF.equals(mensagemAuxiliar.getTipoErro());
        this.localizadoTitulo = TipoErro.TITULO_ELEITORAL.equals(mensagemAuxiliar.getTipoErro());

        // At most one flag is true, following the last TipoErro set: for a candidate with a cargo
        // it starts as CHAVE_JUSTICA and changes to CNPJ only when a vice or suplente matches;
        // directorates and committees can only reach CNPJ.
        return resultadoValidacao;
    }

    /**
     * Método de tratamento específico para cada tipo de prestador (Candidato, DD ou CF).
     *
     * @param prestador o prestador a ser tratado.
     * @param mensagemAuxiliar Estrutura para auxliar o tratamento dos tratamentos.
     * @throws RepositorioException
     */
    private void tratarPrestador(Prestador prestador, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {

        Partido partido = prestador.getPartido();

        // When the party code is unknown the lookup throws, the M23 error is added and no
        // prestador lookup runs, so prestadorRecuperado stays as getInstance left it.
        try {
            // Verifica se o partido existe; caso contrário é lançada ObjetoNaoLocalizadoException.
            ConfiguradorEleicao.getPartido(partido.getCodigo());

            // Candidate is tested first; a prestador matching none of the three branches gets no
            // lookup and no duplicate message.
            if (prestador instanceof PessoaCandidato) {
                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.CANDIDATO);

                PessoaCandidato candidato = (PessoaCandidato) prestador;
                Cargo cargo = candidato.getCargo();

                // Without a cargo there is no candidate lookup and tipoErro stays null.
                if (validarCampoObrigatorio(cargo, "cargo", "Cargo")) {
                    // Set before the lookup, so it holds whether or not a match is found.
                    mensagemAuxiliar.setTipoErro(TipoErro.CHAVE_JUSTICA);

                    prestadorRecuperado = repositorioPessoa.recuperarPessoaCandidato(candidato);

                    verificarPrestadorCandidatoEmOutraEntregaPrestacao(prestador, candidato, mensagemAuxiliar);
                }

            } else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

                mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M8");

                verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);

            } else if (prestador instanceof PessoaComiteFinanceiro) {

                mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);

                mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M7");

                // Committees reuse the directorate lookup, which casts to
                // PessoaDiretorioPartidario; a committee that is not one fails there with
                // ClassCastException.
                verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);
            }
        } catch (ObjetoNaoLocalizadoException e) {
            adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M23")); // PARTIDO INFORMADO NÃO
                                                                                                        // FOI LOCALIZADO.
        }
    }

    /**
     * Método que verifica se o Prestador que é Diretório Partidário ou Comitê Financeiro já foi cadastrado em outra entrega de prestação de contas
     * ou se o CNPJ já foi utilizado em outras entregas para o Vice ou o Suplente.
     *
     * @param prestador - Prestador (Diretório Partidário ou Comitê Financeiro) que será criado
     * @param mensagemAuxiliar Estrutura para auxiliar a composição da mensagem.
     * @throws RepositorioException se ocorrer algum problema com o repository
     */
    private void verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(Prestador prestador,
            MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
        PessoaDiretorioPartidario prestadorDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
        // First looks up the directorate itself; that result decides whether other deliveries are
        // searched and, if so, is replaced by their result.
        prestadorRecuperado = repositorioPessoa
                .recuperarPessoaDiretorioPartidario(prestadorDiretorioPartidario);

        if (isEmOutrasEntregas(prestador)) {
            PessoaPO po = new PessoaPO();
            // Only the CNPJ is copied into the search object.
            po.setNumeroCnpj(prestadorDiretorioPartidario.getNumeroCnpj());

            prestadorRecuperado = repositorioPessoa.recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(prestadorDiretorioPartidario);

            verificarPretadorOutrasEntregasPrestacoesPorCpfCnpjOuTitulo(po, prestador, mensagemAuxiliar);
        }
    }

    /**
     * Indica se deve ser realizada uma pesquisa a outras entregas.
     * 
     * @param prestador O prestador que será criado.
     * 
     * @return Retorna true se o prestador for da prestação de contas atual e não houver prestador recuperado,
     *         o prestador já possuir identificador ou o prestador recuperado for a mesma pessoa; caso contrário Falso.
     */
    private boolean isEmOutrasEntregas(Prestador prestador) {
        // Example: a new prestador of the current delivery (id null) with a match found gives
        // false, because isPessoaDiferente then returns true; with id 10 and a match of id 10,
        // same class and type, it gives true.
        return prestador.isPrestadorContaAtual()
                && (prestadorRecuperado == null || prestador.getIdPessoa() != null
                    || !isPessoaDiferente(prestadorRecuperado));
    }

    /**
     * Método que verifica se o Prestador que é Candidato já foi cadastrado em outra entrega de prestação de contas
     *
     * @param prestador - Prestador (Candidato) que será criado
     * @param candidato - Prestador (Candidato) que já esta cadastrado
     * @throws RepositorioException se ocorrer algum problema com o repository
     */
    private void verificarPrestadorCandidatoEmOutraEntregaPrestacao(Prestador prestador,
            PessoaCandidato candidato, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
        if (isEmOutrasEntregas(prestador)) {
            PessoaPO po = new PessoaPO();
            po.setNumeroCnpj(candidato.getNumeroCnpj());
            po.setNumeroCpf(candidato.getNumeroCpf());
            po.setNumeroTituloEleitor(candidato.getNumeroTituloEleitor());

            // Replaces the candidate found earlier, so later checks compare against the
            // other-delivery result, which may be null.
            prestadorRecuperado = repositorioPessoa.recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(candidato);

            verificarPretadorOutrasEntregasPrestacoesPorCpfCnpjOuTitulo(po, prestador, mensagemAuxiliar);
        }
    }

    private void verificarPretadorOutrasEntregasPrestacoesPorCpfCnpjOuTitulo(PessoaPO po, Prestador prestador,
            MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
        // Checked again because prestadorRecuperado was just replaced by the other-delivery
        // lookup.
        if (isEmOutrasEntregas(prestador)) {
            List<Prestador> lista = null;

            // isPessoaDiferente(null) is false, so this search also runs when nothing was
            // recovered.
            if (!isPessoaDiferente(this.prestadorRecuperado)) {
                // Retira o cpf para procurar por vice/subplente com o CNPJ.
                String cpf = po.getNumeroCpf();
                // Cleared so vice and suplente records are looked up by CNPJ, not by the holder's
                // CPF.
                po.setNumeroCpf(null);
                lista = this.repositorioPessoa.recuperarPrestadorViceSuplenteEntregasPorCpfCnpj(po);

                if (lista != null && !lista.isEmpty()) {
                    mensagemAuxiliar.setTipoErro(TipoErro.CNPJ);
                    // The first element wins; with several matches the choice follows the order
                    // the repository returns.
                    this.prestadorRecuperado = lista.get(0);
                }

                // Restored so the PessoaPO ends with the CPF it arrived with.
                po.setNumeroCpf(cpf);
            }
        }
    }

    /**
     * Verifica se o prestador informado é diferente de outro prestador já existente em banco.
     *
     * @param pessoa o prestador informado.
     * @return TRUE se o prestador conulstado não for nulo e a chave for diferente.
     */
    public boolean isPessoaDiferente(Pessoa pessoa) {

        // A null match is never a different person.
        if (pessoa != null) {
            
            // Não teve como pesquisar o prestador então liberar a criação de novo prestador.
            if (this.prestadorInformado.getIdPessoa() == null) {
                // Without an id the informed prestador cannot be matched to a stored record, so
                // any match counts as a different person.
                return true;
            }

            // Held as long so == compares values rather than object references.
            long idPessoa = this.prestadorInformado.getIdPessoa();
            long idPessoaRecuperada = pessoa.getIdPessoa();

            boolean isMesmoID = idPessoa == idPessoaRecuperada;
            boolean isDaMesmaClasse = pessoa.getClass().equals(this.prestadorInformado.getClass());
            boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(this.prestadorInformado.getTipoPessoa());

            // Different if any of id, class or tipoPessoa differs; id 10 on a PessoaCandidato and
            // id 10 on a PessoaDiretorioPartidario count as different people.
            return !isMesmoID || !isDaMesmaClasse || !isDoMesmoTipo;
        }
        return false;
    }

    /**
     * Recupera o código da Regra de Negócio.
     *
     * @return o código da Regra de Negócio.
     */
    public String getCodigo() {
        return "SPCE.FASE1.UC01.RN08";
    }

    /**
     * May hold the prestador itself, a record from another delivery or a vice or suplente match;
     * null when no lookup ran or nothing was found.
     */
    public Prestador getPrestadorRecuperado() {
        return prestadorRecuperado;
    }
}
