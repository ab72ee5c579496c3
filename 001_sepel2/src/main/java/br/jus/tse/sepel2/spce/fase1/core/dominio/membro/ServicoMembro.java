package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroConsultarGestaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.endereco.RepositorioEndereco;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A Spring bean with the default singleton scope. The two CNPJ rollback fields below are instance
 * state kept between the steps of one alterar, inserir or excluir call.
 */
@Service("servicoMembro")
public final class ServicoMembro {
    /** Constante que descreve o tipo membro. */
    private static final String NOME_MEMBRO = "Representante";

    @Autowired
    private RepositorioEndereco repositorioEndereco;

    @Autowired
    private RepositorioMembro repositorioMembro;

    @Autowired
    private ServicoPessoa servicoPessoa;

    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    @Autowired
    private ServicoArquivoComprovante servicoArquivoComprovante;

    @Autowired
    private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

    /**
     * Holds the prestador's CNPJ as it was before this service last changed it, so the catch
     * blocks in alterar, inserir and excluir can put it back. It is meaningful only when
     * alteradadoCnpjPrestador is true.
     */
    private String numeroCnpjPrestadorAtual;

    /**
     * Set to true only by alterarCnpjQualificacao and
     * alterarCnpjPrestadorParaMembroPresidenteGestaoAtual. Each public write method resets it to
     * false first, so a rollback never uses a value left from an earlier call.
     */
    private boolean alteradadoCnpjPrestador;

    public ServicoPessoa getServicoPessoa() {
        return servicoPessoa;
    }

    /**
     * Altera o registro que representa o membro, utilizando o idMembro como referência. Valida o membro e o prestador.
     *
     * @param membro O objeto que representa a entidade a ser alterada.
     * @param prestador Prestador ao qual o membro pertence.
     * @throws RepositorioException Possivel exceção lançada por um método do repositório.
     */
    public void alterar(final Membro membro, final Prestador prestador) throws RepositorioException {
        this.alteradadoCnpjPrestador = false;
        try {
            validarAntesDeInserirAlterar(membro, prestador);
            repositorioMembro.alterar(membro);
            this.verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);
        } catch (RuntimeException e) {
            if (membro != null) {
                PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null) {
                    // Clearing idPessoa means a later pass through salvarPessoaFisica takes the
                    // insert branch for this pessoa física.
                    pessoaFisica.setIdPessoa(null);
                }
                // The prestador's CNPJ is restored only if this call actually changed it.
                if (this.alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
                }
            }
            throw e;
        }
    }

    /**
     * Insere o registro que representa o membro. Valida o membro e o prestador.
     *
     * @param membro O objeto que representa a entidade a ser inserida.
     * @param prestador Prestador ao qual o membro pertence.
     * @throws RepositorioException Possivel exceção lançada por um método do repositório.
     * @throws AplicacaoException Exceção genérica da aplicação.
     */
    public void inserir(final Membro membro, final Prestador prestador) throws RepositorioException, AplicacaoException {
        this.alteradadoCnpjPrestador = false;
        try {
            validarAntesDeInserirAlterar(membro, prestador);
            repositorioMembro.inserir(membro);
            this.verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);
        } catch (RuntimeException e) {
            if (membro != null) {
                // Resets the member to unsaved after a failed insert, so a retry does not carry an
                // id that may not exist in storage.
                membro.setIdMembro(null);
                if (this.alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
                }
                PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null) {
                    pessoaFisica.setIdPessoa(null);
                }
            }
            throw e;
        }
    }

    /**
     * Insere a vinculacao entre advogado e a parte.
     * 
     * @param parte
     *            objeto que representa a parte pertencente a uma prestação de contas específica.
     * @param vinculados
     *            vinculados.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     * @throws AplicacaoException
     *             Exceção genérica da aplicação.
     */
    public void inserirVinculacao(final ParteDTO parte, final List<Membro> vinculados) throws RepositorioException, AplicacaoException {
        // A non-null idMembroPresidente links the lawyers to that member. Otherwise they are
        // linked to the prestador. An empty list links nothing, and a null list throws
        // NullPointerException.
        if (parte.getIdMembroPresidente() != null) {

            for (Membro advogado : vinculados) {

                this.repositorioMembro.vincularAdvogadosPorMembro(parte, advogado);
            }
        } else {
            for (Membro advogado : vinculados) {

                this.repositorioMembro.vincularAdvogadosPorPrestador(parte, advogado);
            }
        }
    }

    /**
     * Valida as propriedades do membro e do prestador antes de inserir ou alterar o membro.
     *
     * @param membro
     *            O objeto que representa a entidade a ser inserida/alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    private void validarAntesDeInserirAlterar(final Membro membro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
        // Missing PessoaFisica and Endereco are replaced with empty objects, so validation,
        // setTipo and salvarPessoaFisica always have an object to work on.
        if (membro.getPessoaFisica() == null) {
            membro.setPessoaFisica(new PessoaFisica());
        }
        if (membro.getEndereco() == null) {
            membro.setEndereco(new Endereco());
        }
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        // The specification receives this service, so it can reach getServicoPessoa and the other
        // public lookups.
        MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);
        // The entrega id is copied to the member before isValido, so the specification sees the
        // member scoped to this prestação.
        membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        membroEspecificacao.isValido(membro);
        // The pessoa física is saved only after tratarErro returns, and the address type is fixed
        // after validation.
        ErroUtils.tratarErro(membroEspecificacao);
        membro.getEndereco().setTipo(TipoEnderecoEnum.MEMBRO.toString());
        this.salvarPessoaFisica(membro, prestador);

    }

    /**
     * Insere a pessoa fisica antes de inserir ou alterar o membro.
     *
     * @param membro
     *            O objeto que representa a entidade a ser inserida/alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return true quando for uma inserção de uma nova pessoa fisica.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    private boolean salvarPessoaFisica(final Membro membro, final Prestador prestador) throws RepositorioException {
        boolean retorno = Boolean.FALSE;
        final PessoaFisica pessoaFisica = membro.getPessoaFisica();
        pessoaFisica.adicionarTodasConfirmacoes(membro);
        if (membro.getFuncao() != null) {
            // "3" is the code recuperarTodosAdvogados uses. For that function the council
            // registration number is stored as the OAB number, and for "4" it is stored as the CRC
            // number. Other functions store neither.
            if ("3".equals(membro.getFuncao().getCodigo())) {
                pessoaFisica.setNumeroOAB(membro.getNumeroRegistroConselho());
            } else if ("4".equals(membro.getFuncao().getCodigo())) {
                pessoaFisica.setNumeroCRC(membro.getNumeroRegistroConselho());
            }
        }
        // A null idPessoa is the sole signal for inserting a new pessoa física.
        if (pessoaFisica.getIdPessoa() == null) {
            // Pessoa nova, nao existe registro
            pessoaFisica.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
            servicoPessoa.inserirPessoaGeral(pessoaFisica, prestador);
            retorno = Boolean.TRUE;
        } else {
            // When the member is the candidato prestador's own pessoa, only its address is saved
            // and the person record is not altered.
            if ((prestador instanceof PessoaCandidato) && (pessoaFisica.getIdPessoa().equals(prestador.getIdPessoa()))) {
                pessoaFisica.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
                servicoPessoa.salvarEndereco(pessoaFisica, prestador);
            } else {
                servicoPessoa.alterarPessoaGeral(pessoaFisica, prestador);
            }
        }
        return retorno;
    }

    /**
     * Recupera a Pessoa utilizando o numero do cpf de pessoa fisica como referência.
     *
     * @param membro
     *            Membro pertencente da pessoa fisica.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Pessoa.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Pessoa> recuperarPessoaPorCpf(final Membro membro, final Prestador prestador) throws RepositorioException {
        // The member's PessoaFisica must be non-null, or this throws NullPointerException.
        return servicoPessoa.recuperarPorCpf(membro.getPessoaFisica().getNumeroCpf(), prestador);
    }

    /**
     * Recupera todos advogados que nao estao vinculados ao prestador.
     * 
     * @param parte
     *            objeto que representa a parte pertencente a uma prestação de contas específica.
     *
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodosAdvogadosNaoVinculadosPorPrestador(final ParteDTO parte) throws RepositorioException {
        return repositorioMembro.recuperarTodosAdvogadosNaoVinculadosPorPrestador(parte);
    }

    /**
     * Recupera todos advogados vinculados ao prestador.
     * 
     * @param parte
     *            objeto que representa a parte pertencente a uma prestação de contas específica.
     *
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodosAdvogadosVinculadosPorPrestador(final ParteDTO parte) throws RepositorioException {
        return repositorioMembro.recuperarTodosAdvogadosVinculadosPorPrestador(parte);
    }

    /**
     * Recupera o membro utilizando o numero do CPF da pessoa fisica como referência.
     *
     * @param membro
     *            O objeto que representa a entidade a ser alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarPorCpf(final Membro membro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
        // Sets the entrega id on the caller's member object before the query, so the CPF lookup is
        // limited to this prestação.
        membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return repositorioMembro.recuperarPorCpf(membro);
    }

    /**
     * Verifica se o prestador é comitê financeiro e se a função do membro é presidente do comitê financeiro.
     *
     * @param membro
     *            O objeto que representa a entidade a ser alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @param isLimparCnpj Flag que identifica quando é necessário limpar o campo de CNPJ;
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    private void verificarNecessidadeAtualizarCnpjPrestador(final Membro membro, final Prestador prestador, final boolean isLimparCnpj) throws RepositorioException {

        if (prestador instanceof PessoaComiteFinanceiro) {

            PessoaComiteFinanceiro pessoaComiteFinanceiro = (PessoaComiteFinanceiro) prestador;
            List<Membro> presidentes = this.repositorioMembro.recuperarTodosPorFuncao(pessoaComiteFinanceiro.getEntregaPrestacao(), "0");
            // "0" is the presidente function. getFuncao() must be non-null here, or getCodigo()
            // throws NullPointerException.
            if ("0".equals(membro.getFuncao().getCodigo())) {

                String numeroCnpj = membro.getNumeroCnpj();
                if (StringUtils.isNotEmpty(numeroCnpj)) {

                    boolean isCnpjDiferente = !numeroCnpj.equals(pessoaComiteFinanceiro.getNumeroCnpj());
                    // The CNPJ is copied to the prestador only when it differs from the current
                    // one and this member belongs to the current gestão, as decided by
                    // hasPresidenteGestaoAtual.
                    if (isCnpjDiferente && hasPresidenteGestaoAtual(prestador, membro, presidentes)) {

                        alterarCnpjQualificacao(pessoaComiteFinanceiro, isLimparCnpj, numeroCnpj);
                    }
                }
            }
            // Runs for every comitê financeiro save, whatever the member's function. When no
            // president is stored, the prestador's CNPJ is cleared.
            this.limparCnpjQuandoNaoExistirMembroPresidente(pessoaComiteFinanceiro, presidentes);
        }
    }

    /**
     * Altera o CNPJ Q na qualificaçao
     *
     * @param pessoaComiteFinanceiro
     * @param isLimparCnpj
     * @param numeroCnpjMembro
     * @throws RepositorioException
     */
    private void alterarCnpjQualificacao(PessoaComiteFinanceiro pessoaComiteFinanceiro, final boolean isLimparCnpj, String numeroCnpjMembro)
            throws RepositorioException {
        // The old CNPJ and the flag are recorded before the prestador is changed, so the caller's
        // catch block can restore it if a later step throws.
        this.setNumeroCnpjPrestadorAtual(pessoaComiteFinanceiro.getNumeroCnpj());
        this.setAlteradadoCnpjPrestador(true);
        // Every caller in this class passes isLimparCnpj false except
        // limparCnpjQuandoNaoExistirMembroPresidente.
        pessoaComiteFinanceiro.setNumeroCnpj(isLimparCnpj ? null : numeroCnpjMembro);
        pessoaComiteFinanceiro.adicionarConfirmacao("endereco.cep");
        pessoaComiteFinanceiro.adicionarConfirmacao("endereco.telefone");
        pessoaComiteFinanceiro.adicionarConfirmacao("endereco.celular");
        pessoaComiteFinanceiro.adicionarConfirmacao("endereco.fax");
        this.servicoEntregaPrestacao.alterarPrestador(pessoaComiteFinanceiro, null);
    }

    /**
     * Metodo para limpar o cnpj da qualificacao quando nao existirem membros presidentes.
     * @param pessoaComiteFinanceiro
     * @param presidentes
     * @throws RepositorioException
     */
    public void limparCnpjQuandoNaoExistirMembroPresidente(
            PessoaComiteFinanceiro pessoaComiteFinanceiro,
            List<Membro> presidentes) throws RepositorioException {
        if(presidentes== null || presidentes.isEmpty()){
        // isLimparCnpj is true, so the empty string is ignored and the CNPJ is set to null.
        this.alterarCnpjQualificacao(pessoaComiteFinanceiro, true, "");
        }
    }

    /**
     * Verifica se ja existe um presidente cadastrado na gestão atual.
     *
     * @param prestador
     * @param presidenteAtual
     *            o presidente que estará em manutenção para ser salvo ou alterado
     * @param presidentes
     *            a lista de presidentes
     * @return retora verdadeiro se a data da gestao for maior que a data de todos os outros presidentes
     *
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public boolean hasPresidenteGestaoAtual(Prestador prestador, Membro presidenteAtual, List<Membro> presidentes)
            throws RepositorioException {

        boolean isGestaoAtualMaiorQueAnteriores = Boolean.FALSE;
        if (presidentes != null && presidentes.size() > 1) {

            for (Membro membro : presidentes) {

                if (!membro.getIdMembro().equals(presidenteAtual.getIdMembro())) {

                    // Only other presidents are compared. The result stays true only while each
                    // other president's gestao compares greater than this member's
                    // dataGestaoInicio. The first one that does not ends the loop with false.
                    isGestaoAtualMaiorQueAnteriores = membro.getGestao().compareTo(presidenteAtual.getDataGestaoInicio()) > 0;
                    if (!isGestaoAtualMaiorQueAnteriores) {

                        break;
                    }
                }
            }
        }
        // A single president always counts as current, whoever it is. A null or empty list gives
        // false. Example: with presidents A (the member) and B, the result is true only if
        // B.getGestao() compareTo A.getDataGestaoInicio() is greater than 0.
        return isGestaoAtualMaiorQueAnteriores || (presidentes != null && presidentes.size() == 1);
    }

    /**
     * Altera o CNPJ do prestador caso seja o presdiente da gestao atual.
     *
     * @param prestador
     * @param membro
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public void alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(Prestador prestador, Membro membro) throws RepositorioException {

        // Only a comitê financeiro recalculates its CNPJ when a presidente is removed. getFuncao()
        // must be non-null.
        boolean isComiteAMembroPresidente = (prestador instanceof PessoaComiteFinanceiro) && "0".equals(membro.getFuncao().getCodigo());
        if (isComiteAMembroPresidente) {

            List<Membro> presidentes = this.repositorioMembro.recuperarTodosPorFuncao(prestador.getEntregaPrestacao(), "0");
            this.setNumeroCnpjPrestadorAtual(prestador.getNumeroCnpj());
            if (presidentes != null && presidentes.size() > 0) {

                // After a deletion, the prestador takes the CNPJ of the first president in the
                // order the repository returns them, or null when none is left.
                prestador.setNumeroCnpj(presidentes.get(0).getNumeroCnpj());

            } else {

                prestador.setNumeroCnpj(null);
            }
            // Set after the CNPJ changes but before alterarPrestador, so excluir's catch block
            // restores the old value if persisting fails.
            this.setAlteradadoCnpjPrestador(true);
            prestador.adicionarConfirmacao("endereco.cep");
            this.servicoEntregaPrestacao.alterarPrestador(prestador, null);
        }
    }

    /**
     * Define o numero do CNPJ para quando houver alteraçãos no prestador do tipo Q.
     *
     * @param numeroCnpj
     */
    private void setNumeroCnpjPrestadorAtual(String numeroCnpj) {
        this.numeroCnpjPrestadorAtual = numeroCnpj;
    }

    /**
     * Exclui o membro utilizando o idMembro como referência.
     *
     * @param membro
     *            O objeto que representa a entidade a ser alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public void excluir(final Membro membro, final Prestador prestador) throws RepositorioException {
        this.alteradadoCnpjPrestador = false;
        try {
            ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
            // Comprovante items for every qualification type are removed before the address and
            // the member record.
            removerItem(prestador, membro, ArquivosComprovantesEnum.QUALIFICACAO_FINANCEIRO);
            removerItem(prestador, membro, ArquivosComprovantesEnum.QUALIFICACAO_CONTADOR);
            removerItem(prestador, membro, ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO);
            repositorioEndereco.excluir(membro.getPessoaFisica(), TipoEnderecoEnum.MEMBRO.toString());
            repositorioMembro.excluir(membro);
            // Runs after repositorioMembro.excluir, so the presidents it reads back come from the
            // state after the deletion.
            this.alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(prestador, membro);
        } catch (RuntimeException e) {
            if (membro != null) {
                PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null) {
                    pessoaFisica.setIdPessoa(null);
                }
                if (this.alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
                }
                // A message naming EPC_ADM_FIN_MEMBRO_PARTE becomes a readable error saying the
                // member is used in a lawyer-to-party link. getFuncao() must be non-null to build
                // it.
                if (e.getMessage() != null && e.getMessage().contains("EPC_ADM_FIN_MEMBRO_PARTE")) {
                    throw new Sepel2RuntimeException("O " + membro.getFuncao().getDescricao() + " está sendo utilizado na tela Vinculação de Advogados à Parte e não pode ser removido.", e);
                }
            }
            // Any other RuntimeException, including one thrown when membro is null, is wrapped as
            // "Erro desconhecido!" with the cause kept.
            throw new Sepel2RuntimeException("Erro desconhecido!", e);
        }
    }

    /**
     * Remove os itens quando um membro for excluido.
     *
     * @param prestador entidade de infra que guarda as informações do prestador e entrega de prestação
     * @param membro o membro
     * @param tipo o tipo de arquivo comprovante
     * @throws RepositorioException exceção do repositório
     */
    private void removerItem(final Prestador prestador, Membro membro, ArquivosComprovantesEnum tipo) throws RepositorioException {
        ItemArquivoComprovante item = servicoArquivoComprovante.recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, membro.getIdMembro());
        if (item != null && item.getIdItem() != null) {
            gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
            // Queries again after each removal and stops only when no item with an id is returned.
            // The recursion therefore goes one level deeper per stored item, and it ends only if
            // removerArquivoNoDiretorio makes the item stop being returned.
            removerItem(prestador, membro, tipo);
        }
    }

    /**
     * Verifica se o advogado possui vinculacao de parte.
     *
     * @param membro
     *            entidade do membro
     * @return boolean
     * @throws RepositorioException exceção do repositório
     */
    public boolean isPossuiVinculacaoParte(final Membro membro) throws RepositorioException {
        final List<Membro> lista = this.repositorioMembro.verificarAdvogadoEstaVinculado(membro);
        // A null list from the repository counts as no link.
        return (lista != null) ? (lista.size() > 0) : false;
    }

    /**
     * Verifica se o advogado possui vinculacao em geral.
     *
     * @param prestador
     *            entidade do prestador
     * @return boolean
     * @throws RepositorioException exceção do repositório
     */
    public boolean isPossuiVinculacaoGeral(final Prestador prestador) throws RepositorioException {
        final List<Membro> lista = this.repositorioMembro.verificarVinculacao(prestador);
        return (lista != null) ? (lista.size() > 0) : false;
    }

    /**
     * Verifica se o advogado e membro estao vinculados.
     *
     * @param membro
     *            entidade do membro advogado
     * @return boolean
     * @throws RepositorioException exceção do repositório
     */
    public boolean verificarVinculacaoAdvogadoMembro(final Membro membro) throws RepositorioException {
        final List<Membro> lista = this.repositorioMembro.verificarVinculacaoAdvogadoMembro(membro);
        return (lista != null) ? (lista.size() > 0) : false;
    }

    /**
     * Verifica se o candidato possui vinculacao de pessoa.
     *
     * @param candidato
     *            entidade do candidato
     * @return boolean
     * @throws RepositorioException exceção do repositório
     */
    public boolean isPossuiVinculacaoPessoa(final Prestador candidato) throws RepositorioException {
        List<Membro> lista = this.repositorioMembro.verificarPossuiVinculacaoPessoa(candidato);
        return (lista != null) ? (lista.size() > 0) : false;
    }

    /**
     * Verifica se a gestao possui mais de um presidente.
     *
     * @param membro
     *            O objeto que representa a entidade a ser recuperada.
     * @return Objeto do retorno.
     * @throws RepositorioException exceção do repositório
     */
    public List<Membro> hasChoquePeriodoGestao(final Membro membro) throws RepositorioException {

        // The member is validated before the repository checks for overlapping gestão periods.
        ErroUtils.tratarErro(MembroConsultarGestaoEspecificacao.getInstance().validar(membro));

        return this.repositorioMembro.hasChoquePeriodoGestao(membro);
    }

    /**
     * Recupera todos os membros utilizando o PrestacoesContas como referência.
     *
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodos(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        // The prestador must carry an entrega id before the EntregaPrestacao used as the query key
        // is built from it.
        return repositorioMembro.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    }

    /**
     * Recupera todos os membros utilizando o PrestacoesContas como referência.
     *
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodosMembroAssinatura(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioMembro.recuperarTodosMembroAssinatura(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    }

    /**
     * Recupera todos os membros utilizando o PrestacoesContas como referência.
     *
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodosPresidentes(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        // "0" selects presidents, as in verificarNecessidadeAtualizarCnpjPrestador.
        return repositorioMembro.recuperarTodosPorFuncao(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), "0");
    }

    /**
     * Recupera todos os membros utilizando o PrestacoesContas como referência.
     *
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Membro> recuperarTodosAdvogados(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioMembro.recuperarTodosPorFuncao(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), "3");
    }

    /**
     * Recupera todas as funções de membro cadastradas, sem filtrar pelo tipo de prestador.
     *
     * @return Lista de funções.
     * @throws RepositorioException Possivel exceção lançada por um método do repositório.
     */
    public List<Funcao> recuperarFuncoes() throws RepositorioException {
        return this.repositorioMembro.recuperarFuncoes();
    }

    /**
     * Recupera todas as funções.
     *
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @return List do objeto Membro.
     * @throws RepositorioException
     *             Possivel exceção lançada por um método do repositório.
     */
    public List<Funcao> recuperarFuncoes(final Prestador prestador) throws RepositorioException {
        final List<Funcao> funcoes = this.repositorioMembro.recuperarFuncoes();
        if (funcoes != null) {
            if (prestador instanceof PessoaCandidato) {
                // List.remove matches by Funcao.equals, so these removals take effect only if
                // equality compares the code. The repository's list is changed in place and must
                // be modifiable. Candidatos lose "9", "0" and "1", and other prestadores lose "2".
                funcoes.remove(new Funcao("9"));
                funcoes.remove(new Funcao("0")); // Presidente
                funcoes.remove(new Funcao("1"));
            } else {
                funcoes.remove(new Funcao("2"));
            }
        }
        return funcoes;
    }

    /**
     * Recupera o registro que representa o membro, utilizando o idMembro como referência.
     *
     * @param idMembro
     *            Parâmetro no qual será utilizado para a busca do membro da prestacao de contas.
     * @return Objeto do membro.
     * @throws RepositorioException Possivel exceção lançada por um método do repositório.
     */
    public Membro recuperarPorId(final Long idMembro) throws RepositorioException {
        return (Membro) repositorioMembro.recuperarPorId(idMembro);
    }

    /**
     * Exclui a vinculaçao do advogado.
     * 
     * @param parte
     *            qualificacao pertencente a prestação de contas.
     */
    public void excluirVinculacaoAdvogado(final ParteDTO parte) {
        this.repositorioMembro.excluirAdvogadosPorPrestador(parte);
    }

    /**
     * Exclui vinculacao do advogado com membro.
     * 
     * @param parte
     *            qualificacao pertencente a prestação de contas.
     */
    public void excluirVinculacaoAdvogadoMembro(final ParteDTO parte) {
        this.repositorioMembro.excluirAdvogadosPorMembro(parte);
    }

    /**
     * Define um novo valor para alteradadoCnpjPrestador.
     *
     * @param alteradadoCnpjPrestador
     *            alteradadoCnpjPrestador a ser definido
     */
    private void setAlteradadoCnpjPrestador(boolean alteradadoCnpjPrestador) {
        this.alteradadoCnpjPrestador = alteradadoCnpjPrestador;
    }

    /**
     * Confere um determinado membro.
     *
     * @param membro
     *            O objeto que representa a entidade a ser inserida/alterada.
     * @param prestador
     *            Prestador ao qual o membro pertence.
     * @param servicoRegistroErro O serviço de registro de erro.
     * @throws RepositorioException possivel erro no repositorio.
     *
     */
    public void conferir(final Membro membro, final Prestador prestador, ServicoRegistroErro servicoRegistroErro) throws RepositorioException {

        ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
        // Unlike inserir and alterar, no empty PessoaFisica is created here, so a member without
        // one is rejected.
        ErroUtils.verificarObjetoObrigatorio(membro.getPessoaFisica(), "Pessoa física do " + NOME_MEMBRO.toLowerCase());
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);
        membroEspecificacao.isValido(membro);
        // Specification findings are recorded under Erro.ERRO_MEMBROS instead of going through
        // tratarErro as in validarAntesDeInserirAlterar.
        servicoRegistroErro.inserirRegistroErroPorEntidade(membro, prestador, Erro.ERRO_MEMBROS);
    }
    
    /**
     * Recupera todos Membros cadastrados no banco de acordo com o tipo de função e numero do registro do conselho(OAB ou CRC) do membro.
     *
     * @param membro entidade de domínio onde se encontram as informações do membro a ser obtido.
     * @return membro se encontrar algum com a função e numero do registro do conselho passado.
     * @throws RepositorioException exceção da camada de repositorio.
     */
    public List<Membro> recuperarPorNumeroRegistroConselho(final Membro membro) throws RepositorioException {
        return this.repositorioMembro.recuperarPorNumeroRegistroConselho(membro);
    }
}
