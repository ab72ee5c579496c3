package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroConsultarGestaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serviço associado à entidade {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}.
 */
@Service("servicoMembro")
public final class ServicoMembro {

    /** {@link br.jus.tse.sepel2.spce.fase1.core.dominio.membro.RepositorioMembro RepositorioMembro} */
    @Autowired
    private RepositorioMembro repositorioMembro;

    /** {@link br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa ServicoPessoa} */
    @Autowired
    private ServicoPessoa servicoPessoa;

    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    @Autowired
    private ServicoRegistroErro servicoRegistroErro;

    private String numeroCnpjPrestadorAtual;

    private boolean alteradadoCnpjPrestador;

    /**
     * Altera uma {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}.
     * 
     * @param membro
     *            {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro} alterada
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * 
     * @throws RepositorioException
     */
    public synchronized void alterar(final Membro membro, final Prestador prestador) throws RepositorioException {
        // The methods that change the prestador's CNPJ are synchronized because this flag and the
        // saved CNPJ are fields of a shared service. Each call clears the flag first, so its catch
        // block restores only a CNPJ that this same call changed.
        this.alteradadoCnpjPrestador = false;
        // This must be read before validation, because salvarPessoaFisica gives a new person an
        // id. It lets the catch tell a person created in this call from one that already existed.
        final boolean pessoaNova = membro == null || membro.getPessoaFisica() == null || membro.getPessoaFisica().getIdPessoa() == null;

        try {
            validarAntesDeInserirAlterar(membro, prestador);

            this.repositorioMembro.alterar(membro);

            verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);

        } catch (final RuntimeException e) {
            // The catch only reverts the in-memory objects. Clearing the id of a person created
            // here means a retry inserts it again instead of updating it.
            if (membro != null) {
                final PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null && pessoaNova) {
                    pessoaFisica.setIdPessoa(null);
                }

                // The prestador's old CNPJ is restored only if
                // verificarNecessidadeAtualizarCnpjPrestador had already replaced it before the
                // failure.
                if (alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(numeroCnpjPrestadorAtual);
                }
            }

            throw e;
        }
    }

    /**
     * Insere um {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}.
     * 
     * @param membro
     *            {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro} a ser inserido
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * @throws RepositorioException
     * @throws AplicacaoException
     */
    public synchronized void inserir(final Membro membro, final Prestador prestador) throws RepositorioException, AplicacaoException {
        this.alteradadoCnpjPrestador = false;
        try {
            validarAntesDeInserirAlterar(membro, prestador);

            repositorioMembro.inserir(membro);

            verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);

        } catch (final RuntimeException e) {
            // Unlike alterar, this clears the membro id and the person id even if the person
            // existed before, so the membro can be resubmitted as an insert.
            if (membro != null) {
                membro.setIdMembro(null);

                if (alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(numeroCnpjPrestadorAtual);
                }

                final PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null) {
                    pessoaFisica.setIdPessoa(null);
                }
            }

            throw e;
        }
    }

    /**
     * Método que verifica se o membro enviado é válido. Caso não seja uma RuntimeException com
     * uma mensagem indicando o erro será lançada.
     * 
     * @param membro
     * @param prestador
     * @throws RepositorioException
     */
    private void validarAntesDeInserirAlterar(final Membro membro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(membro, "Membro");
        ErroUtils.verificarObjetoObrigatorio(membro.getPessoaFisica(), "Pessoa física do membro");
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);

        // Substitui o id da entrega prestação informado no membro (membro.idEntregaPrestacao)
        // pelo id da entrega prestação do prestador (prestador.getIdEntregaPrestacao()),
        // já verificado acima.
        membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        // The person is inserted or updated before the specification checks the membro, so the
        // validation sees the person with its id set.
        salvarPessoaFisica(membro, prestador);
        membroEspecificacao.isValido(membro);

        // This is the point where a failed specification ends the call with a RuntimeException,
        // before the repository write in inserir or alterar.
        ErroUtils.tratarErro(membroEspecificacao);
    }

    /**
     * Salva ou alterar os dados de uma pessoa física e informa se a pessoa salva foi inserida.
     * 
     * @param membro
     * @param prestador
     * @return retorno
     * @throws RepositorioException
     */
    private boolean salvarPessoaFisica(final Membro membro, final Prestador prestador) throws RepositorioException {
        // The return value tells whether the person was inserted, not updated.
        boolean retorno = Boolean.FALSE;
        final PessoaFisica pessoaFisica = membro.getPessoaFisica();
        if (membro.getEndereco() != null) {
            pessoaFisica.setUe(membro.getEndereco().getUe());
        }
        // Inclusão
        if (pessoaFisica.getIdPessoa() == null) {
            // A new person takes the prestador's entrega id, in the same way as the membro.
            pessoaFisica.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
            servicoPessoa.inserirPessoaGeral(pessoaFisica, prestador);
            retorno = Boolean.TRUE;
        } else {
            servicoPessoa.alterarPessoaGeral(pessoaFisica, prestador);
        }
        return retorno;
    }

    /**
     * Recupera pessoa física a partir do número de C.P.F.
     * 
     * @param membro
     *            {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * 
     * @throws RepositorioException
     */

    public Pessoa recuperarPessoaPorCpf(final Membro membro, final Prestador prestador) throws RepositorioException {
        return servicoPessoa.recuperarPorCpf(membro.getPessoaFisica().getNumeroCpf(), prestador);
    }

    /**
     * Consulta membro(s) a partir de um Membro Genérico que tem como parâmetro o número do CPF.
     * 
     * @param membro
     * @param prestador
     * @return lista de {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}
     * @throws RepositorioException
     */

    public List<Membro> recuperarPorCpf(final Membro membro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(membro, "Membro");

        // Substitui o id da entrega prestação informado no membro (membro.idEntregaPrestacao)
        // pelo id da entrega prestação do prestador (prestador.getIdEntregaPrestacao()),
        // já verificado acima.
        membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return repositorioMembro.recuperarPorCpf(membro);
    }

    /**
     * Verifica a necessidade de atualizar o CNPJ do prestador em função das mudanças de presidência no membro.
     * 
     * @param membro
     * @param prestador
     * @param isLimparCnpj
     * @throws RepositorioException
     */
    private void verificarNecessidadeAtualizarCnpjPrestador(final Membro membro, final Prestador prestador, final boolean isLimparCnpj) throws RepositorioException {
        // Code "0" is the function code the service uses for presidentes. Only a comite financeiro
        // prestador takes its CNPJ from the presidente.
        final boolean isComiteAMembroPresidente = (prestador instanceof PessoaComiteFinanceiro && "0".equals(membro.getFuncao().getCodigo()));

        if (isComiteAMembroPresidente) {
            final PessoaComiteFinanceiro pessoaComiteFinanceiro = (PessoaComiteFinanceiro) prestador;
            final String numeroCnpj = membro.getNumeroCnpj();

            // An empty CNPJ on the membro never changes the prestador. The prestador is changed
            // only when the CNPJ differs and this presidente belongs to the latest gestao.
            if (StringUtils.isNotEmpty(numeroCnpj)) {
                final boolean isCnpjDiferente = !numeroCnpj.equals(pessoaComiteFinanceiro.getNumeroCnpj());

                if (isCnpjDiferente && hasPresidenteGestaoAtual(prestador, membro)) {
                    // The old CNPJ is saved and the flag is set before the prestador is changed,
                    // so the caller's catch can undo the change if alterarPrestador fails.
                    setNumeroCnpjPrestadorAtual(pessoaComiteFinanceiro.getNumeroCnpj());
                    setAlteradadoCnpjPrestador(true);

                    // Both calls shown here pass false, so the prestador always receives the
                    // membro's CNPJ.
                    pessoaComiteFinanceiro.setNumeroCnpj(isLimparCnpj ? null : numeroCnpj);
                    pessoaComiteFinanceiro.adicionarConfirmacao("endereco.cep");

                    servicoEntregaPrestacao.alterarPrestador(pessoaComiteFinanceiro);
                }
            }
        }
    }

    /**
     * Verifica se o presidente atual é o da gestão mais atual, ou seja tem o período de gestão inicial mais recente.
     * 
     * @param prestador
     * @param presidenteAtual
     * @return
     * @throws RepositorioException
     */
    public boolean hasPresidenteGestaoAtual(final Prestador prestador, final Membro presidenteAtual) throws RepositorioException {
        boolean isGestaoAtualMaiorQueAnteriores = false;

        // This compares against every presidente of the entrega, including the one being checked,
        // which it matches by id. Ids must not be null.
        final List<Membro> presidentes = repositorioMembro.recuperarTodosPorFuncao(prestador.getEntregaPrestacao(), "0");

        // With two or more presidentes, the loop stops at the first other presidente whose
        // getGestao does not compare after this one's start date. For example, with presidentes A,
        // B and C, checking A with B passing and C failing gives false. If no other presidente is
        // found, the result stays false.
        if (presidentes != null && presidentes.size() > 1) {
            for (final Membro membro : presidentes) {
                if (!membro.getIdMembro().equals(presidenteAtual.getIdMembro())) {
                    isGestaoAtualMaiorQueAnteriores = membro.getGestao().compareTo(presidenteAtual.getDataGestaoInicio()) > 0;

                    if (!isGestaoAtualMaiorQueAnteriores) {
                        break;
                    }
                }
            }
        }

        // A single presidente counts as current. An empty or null list gives false.
        return isGestaoAtualMaiorQueAnteriores || (presidentes != null && presidentes.size() == 1);
    }

    /**
     * Altera o CNPJ do prestador para o presidente do membro passado, caso seja o mais atual, quando o membro for presidente.
     * 
     * @param prestador
     * @param membro
     * @throws RepositorioException
     */
    public synchronized void alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(final Prestador prestador, final Membro membro) throws RepositorioException {

        // The CNPJ is reset only when the membro is a presidente of a comite financeiro.
        final boolean isComiteAMembroPresidente = (prestador instanceof PessoaComiteFinanceiro && "0".equals(membro.getFuncao().getCodigo()));

        if (isComiteAMembroPresidente) {
            // This runs after the repository exclusion, so the list holds the remaining
            // presidentes.
            final List<Membro> presidentes = repositorioMembro.recuperarTodosPorFuncao(prestador.getEntregaPrestacao(), "0");

            setNumeroCnpjPrestadorAtual(prestador.getNumeroCnpj());

            if (presidentes != null && presidentes.size() > 0) {
                // The first presidente in repository order supplies the CNPJ. With no presidentes
                // left, the prestador's CNPJ becomes null.
                prestador.setNumeroCnpj(presidentes.get(0).getNumeroCnpj());
            } else {
                prestador.setNumeroCnpj(null);
            }
            setAlteradadoCnpjPrestador(true);

            prestador.adicionarConfirmacao("endereco.cep");
            servicoEntregaPrestacao.alterarPrestador(prestador);
        }
    }

    /**
     * @param numeroCnpj
     */
    private void setNumeroCnpjPrestadorAtual(final String numeroCnpj) {
        this.numeroCnpjPrestadorAtual = numeroCnpj;
    }

    /**
     * Exclui um {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}.
     * 
     * @param membro
     *            {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro} a ser excluído
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * @throws RepositorioException
     */
    public synchronized void excluir(final Membro membro, final Prestador prestador) throws RepositorioException {
        this.alteradadoCnpjPrestador = false;
        try {
            ErroUtils.verificarObjetoObrigatorio(membro, "Membro");
            // On failure the person id is cleared in every case, even for a person that already
            // existed.
            this.repositorioMembro.excluir(membro);

            alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(prestador, membro);
        } catch (final RuntimeException e) {
            if (membro != null) {
                final PessoaFisica pessoaFisica = membro.getPessoaFisica();
                if (pessoaFisica != null) {
                    pessoaFisica.setIdPessoa(null);
                }

                if (alteradadoCnpjPrestador) {
                    prestador.setNumeroCnpj(numeroCnpjPrestadorAtual);
                }
            }

            throw e;
        }
    }

    /**
     * Consulta se existe algum membro com choque no período de gestão do membro que está sendo inserido.
     * 
     * @param membro
     * @return lista dos membros com choque no período de gestão; vazia se não houver
     * @throws RepositorioException
     */
    public List<Membro> hasChoquePeriodoGestao(final Membro membro) throws RepositorioException {
        final MembroConsultarGestaoEspecificacao especificacao = MembroConsultarGestaoEspecificacao.getInstance();

        // Problems found by the specification end the call through tratarErro before the
        // repository is queried.
        especificacao.validar(membro);

        ErroUtils.tratarErro(especificacao);

        return repositorioMembro.hasChoquePeriodoGestao(membro);
    }

    /**
     * Recupera todos os membros de um prestador.
     * 
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * 
     * @throws RepositorioException
     */
    public List<Membro> recuperarTodos(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // The query goes by an EntregaPrestacao built from the prestador, not by the prestador
        // itself.
        return repositorioMembro.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    }

    /**
     * Recupera todos os presidentes de um prestador.
     * 
     * @param prestador
     *            {@link br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador Prestador}
     * 
     * @throws RepositorioException
     */
    public List<Membro> recuperarTodosPresidentes(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        return repositorioMembro.recuperarTodosPorFuncao(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), "0");
    }

    /**
     * Recupera todos as funcões(Presidente, Tesoureiro...).
     * 
     * @throws RepositorioException
     */
    public List<Funcao> recuperarFuncoes() throws RepositorioException {
        return repositorioMembro.recuperarFuncoes();
    }

    /**
     * Recupera um {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro} pelo Id.
     * 
     * @param idMembro
     *            id do {@link br.jus.tse.sepel2.spce.core.dominio.membro.Membro Membro}
     * 
     * @throws RepositorioException
     */
    public Membro recuperarPorId(final Long idMembro) throws RepositorioException {
        return (Membro) repositorioMembro.recuperarPorId(idMembro);
    }

    /**
     * Seta/atualiza o campo que indica se atualizou (ou não) o CNPJ do prestador para o do presidente do membro passado como parâmetro.
     */
    private void setAlteradadoCnpjPrestador(final boolean alteradadoCnpjPrestador) {
        this.alteradadoCnpjPrestador = alteradadoCnpjPrestador;
    }

    /**
     * This validates like inserir but records the problems as registro de erro under ERRO_MEMBROS
     * instead of throwing. It does not save the person and does not overwrite the membro's entrega
     * id.
     */
    public void conferir(final Membro membro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(membro, "Membro");
        ErroUtils.verificarObjetoObrigatorio(membro.getPessoaFisica(), "Pessoa física do membro");
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);
        membroEspecificacao.isValido(membro);
        servicoRegistroErro.inserirRegistroErroPorEntidade(membro, prestador, Erro.ERRO_MEMBROS);
    }

}
