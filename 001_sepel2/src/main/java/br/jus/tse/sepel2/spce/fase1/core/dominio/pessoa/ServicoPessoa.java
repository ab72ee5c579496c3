package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.AbstractPrestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoPessoaRateio;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.RepositorioMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.endereco.RepositorioEndereco;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.EnderecoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaConselhoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaExcluirEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean that validates and persists pessoas and their addresses. Most operations are scoped
 * to the delivery id of the given prestador.
 */
@Service("servicoPessoa")
public final class ServicoPessoa implements Servico {

    private static Logger logger = Logger.getLogger(ServicoPessoa.class);

    @Autowired
    private RepositorioPessoa repositorioPessoa;

    @Autowired
    private RepositorioEndereco repositorioEndereco;

    @Autowired
    private RepositorioMembro repositorioMembro;

    @Autowired
    private ServicoReceita servicoReceita;

    @Autowired
    private ServicoPessoaRateio servicoPessoaRateio;

    public RepositorioPessoa getRepositorioPessoa() {
        return repositorioPessoa;
    }

    public void setRepositorioPessoa(RepositorioPessoa repositorioPessoa) {
        this.repositorioPessoa = repositorioPessoa;
    }

    /**
     * Altera uma pessoa, sem se importar com o tipo dela. Deve ser feita a 
     * validação de cada tipo de pessoa.
     * 
     * Essa validação, pode ser substituida de acordo com cada serviço que deve
     * realizar as validações de acordo com as regras do serviço.
     * 
     * @param pessoa
     * @param prestador
     */
    public void alterarPessoaGeral(final Pessoa pessoa, final Prestador prestador) throws RepositorioException {
        //lanca um erro caso a pessoa não possui chave primária(id)
        final PessoaComIDEspecificacao pessoaComIDEspecificacao = PessoaComIDEspecificacao.getInstance("Pessoa");
        // The boolean result is ignored, because a missing id is reported by the specification
        // itself.
        pessoaComIDEspecificacao.isValido(pessoa);

        //Verifica se a pessoa já esta cadastrada para outro staff
        if (!(pessoa instanceof ViceSuplente)) {
            final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador, false);
            pessoaJaCadastradaEspecificacao.isValido(pessoa);
            ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);
        }

        //Configura o tipo de endereço
        this.tratarTipoEndereco(pessoa);

        // PessoaConselho rules run before the type-specific validation and before anything is
        // written. The helper's own result object is replaced by the one validar returns.
        if (pessoa instanceof PessoaConselho) {
            ResultadoValidacao resultado = new ResultadoValidacaoImpl();
            final PessoaConselhoHelper pessoaConselhoHelper = PessoaConselhoHelper.getInstance(prestador, this, resultado);
            resultado = pessoaConselhoHelper.validar((PessoaConselho) pessoa);
            ErroUtils.tratarErro(resultado);
        }

        // Prestador is tested first, so a type that is also a PessoaJuridica or PessoaFisica
        // follows the prestador rules. If no branch matches, nothing is persisted, but receitas
        // are still updated below.
        if (pessoa instanceof Prestador) {
            this.alterarPrestador((Prestador) pessoa, prestador);
        } else if (pessoa instanceof PessoaJuridica) {
            final PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
            pessoaJuridicaEspecificacao.validar(pessoa);
            ErroUtils.tratarErro(pessoaJuridicaEspecificacao);

            this.getRepositorioPessoa().alterarPessoaJuridica((PessoaJuridica) pessoa);
            this.salvarEndereco(pessoa, prestador);
        } else if (pessoa instanceof PessoaFisica) {
            final PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
            pessoaFisicaEspecificacao.validar(pessoa);
            ErroUtils.tratarErro(pessoaFisicaEspecificacao);

            this.getRepositorioPessoa().alterarPessoaFisica((PessoaFisica) pessoa);
            this.salvarEndereco(pessoa, prestador);
        }

        /**
         * Update the receitas with this pessoa
         */
        this.servicoReceita.alterarTodosRONIPorPessoa(pessoa, prestador);
    }

    /**
     * Salva o endereço da pessoa
     * 
     * Caso o endereço esteja vazio, o endereço será apagado
     * 
     * @param pessoa
     * @param prestador
     */
    public void salvarEndereco(final Pessoa pessoa, final Prestador prestador) throws RepositorioException {
        // An empty address is not validated. Instead it deletes the stored PADRAO-type address,
        // which is the type tratarTipoEndereco fills in when none is given.
        if (!EnderecoEspecificacao.isEnderecoNulo(pessoa.getEndereco())) {

            //Valida o endereço da pessoa
            final EnderecoEspecificacao enderecoEspecificacao = EnderecoEspecificacao.getInstance();
            // Validation covers the pessoa as a whole, not just the address object.
            final ResultadoValidacao resultadoValidacao = enderecoEspecificacao.validar(pessoa);
            ErroUtils.tratarErro(resultadoValidacao);

            // A null prestador is allowed here. The pessoa then keeps whatever delivery id it
            // already had.
            if (prestador != null) {
                pessoa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
            }

            // Acts as an upsert: it inserts when no address is stored for the pessoa, otherwise it
            // updates.
            if (!this.repositorioEndereco.hasEndereco(pessoa)) {

                this.repositorioEndereco.inserir(pessoa);
            } else {
                this.repositorioEndereco.alterar(pessoa);
            }
        } else {
            this.repositorioEndereco.excluir(pessoa, TipoEnderecoEnum.PADRAO.toString());
        }
    }

    /**
     * Insere uma pessoa, sem se importar com o tipo dela. Deve ser feita a 
     * validação de cada tipo de pessoa.
     * 
     * Essa validação, pode ser substituida de acordo com cada serviço que deve
     * realizar as validações de acordo com as regras do serviço.
     * 
     * @param pessoa
     * @param prestador
     */
    public void inserirPessoaGeral(final Pessoa pessoa, final Prestador prestador) throws RepositorioException {

        // Rejects a null pessoa before any check dereferences it.
        ErroUtils.verificarObjetoObrigatorio(pessoa, "Pessoa");

        //Verifica se a pessoa já esta cadastrada para outro staff
        if (!(pessoa instanceof ViceSuplente)) {
            final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador, false);
            pessoaJaCadastradaEspecificacao.isValido(pessoa);
            ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);
        }

        // Requires a non-null prestador, and this runs outside the try, so a failure here leaves
        // the id untouched. It ties the new pessoa to the prestador's delivery.
        pessoa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        try {
            // The id is always cleared before insertion, so passing an already loaded pessoa
            // creates a new record instead of reusing its id.
            pessoa.setIdPessoa(null);

            //Configura o tipo de endereço
            this.tratarTipoEndereco(pessoa);

            if (pessoa instanceof PessoaConselho) {

                ResultadoValidacao resultado = new ResultadoValidacaoImpl();
                final PessoaConselhoHelper pessoaConselhoHelper = PessoaConselhoHelper.getInstance(prestador, this, resultado);
                resultado = pessoaConselhoHelper.validar((PessoaConselho) pessoa);
                ErroUtils.tratarErro(resultado);
            }

            //Inseri o tipo de pessoa de acordo com a classe
            if (pessoa instanceof Prestador) {
                this.inserirPrestador((Prestador) pessoa, prestador);
            } else if (pessoa instanceof PessoaJuridica) {
                final PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
                pessoaJuridicaEspecificacao.validar(pessoa);
                ErroUtils.tratarErro(pessoaJuridicaEspecificacao);

                this.getRepositorioPessoa().inserirPessoaJuridica((PessoaJuridica) pessoa);
                this.salvarEndereco(pessoa, prestador);
            } else if (pessoa instanceof PessoaFisica) {

                final PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
                pessoaFisicaEspecificacao.validar(pessoa);
                ErroUtils.tratarErro(pessoaFisicaEspecificacao);

                this.getRepositorioPessoa().inserirPessoaFisica((PessoaFisica) pessoa);
                this.salvarEndereco(pessoa, prestador);
            }

        } catch (final RuntimeException e) {
            // Clears any id set on the object during the failed attempt before rethrowing, so the
            // caller is not left holding a pessoa that looks persisted. Only a RuntimeException
            // passes through this reset.
            pessoa.setIdPessoa(null);
            throw e;
        }

    }

    /**
     * Configura o tipo do endereço quando este não tiver sido informado.
     * 
     * @param pessoa
     */
    private void tratarTipoEndereco(final Pessoa pessoa) {
        // A null address is left as is, and salvarEndereco later decides what to do with it. Only
        // a missing or empty type is defaulted.
        if ((pessoa.getEndereco() != null) && StringUtils.isEmpty(pessoa.getEndereco().getTipo())) {
            pessoa.getEndereco().setTipo(TipoEnderecoEnum.PADRAO.toString());
        }
    }

    /**
     * Realiza a inserção do prestador
     * 
     * @param pessoa
     * @param prestador
     */
    protected void inserirPrestador(final Prestador pessoa, final Prestador prestador) throws RepositorioException {
        final PrestadorEspecificacao inserirPrestadorEspecificacao = PrestadorEspecificacao.getInstance(this.repositorioPessoa, false);
        inserirPrestadorEspecificacao.isValido(pessoa);
        ErroUtils.tratarErro(inserirPrestadorEspecificacao);

        // ViceSuplente is tested before PessoaCandidato so it gets its own insert call.
        if (pessoa instanceof ViceSuplente) {

            this.getRepositorioPessoa().inserirViceSuplente((ViceSuplente) pessoa);
        } else if (pessoa instanceof PessoaCandidato) {
            // Candidates are stored through the AbstractPrestador signature, so the cast is to
            // that type.
            this.getRepositorioPessoa().inserirPessoaCandidato((AbstractPrestador) pessoa);

        } else if (pessoa instanceof PessoaComiteFinanceiro) {
            this.getRepositorioPessoa().inserirPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            this.getRepositorioPessoa().inserirPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
        }

        // The address is saved after the prestador row, even when none of the subtypes above
        // matched.
        this.salvarEndereco(pessoa, prestador);
    }

    /**
     * Realiza a alteracao do prestador
     * 
     * @param pessoa
     * @param prestador
     */
    protected void alterarPrestador(final Prestador pessoa, final Prestador prestador) throws RepositorioException {
        final PrestadorEspecificacao alterarPrestadorEspecificacao = PrestadorEspecificacao.getInstance(this.repositorioPessoa, false);
        alterarPrestadorEspecificacao.isValido(pessoa);
        ErroUtils.tratarErro(alterarPrestadorEspecificacao);

        // On update, a ViceSuplente goes through the same repository call as a candidate, unlike
        // on insertion.
        if ((pessoa instanceof ViceSuplente) || (pessoa instanceof PessoaCandidato)) {

            this.getRepositorioPessoa().alterarPessoaCandidato((AbstractPrestador) pessoa);
        } else if (pessoa instanceof PessoaComiteFinanceiro) {
            this.getRepositorioPessoa().alterarPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            this.getRepositorioPessoa().alterarPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
        }

        this.salvarEndereco(pessoa, prestador);
    }

    /**
     * Busca a pessoa por CNPJ
     * 
     * @param numeroCnpj
     * @param prestador
     */
    public Pessoa recuperarPorCnpj(final String numeroCnpj, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCnpj(numeroCnpj);
        // Restricts the search to the prestador's delivery, so the same CNPJ in another delivery
        // is not returned.
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return this.getRepositorioPessoa().recuperarPessoaPorCnpj(po);
    }

    /**
     * Busca todos os vinculos a partir de uma entrega finalizada, pelo CNPJ da pessoa jurídica.
     * 
     * @param numeroCnpj
     * @param prestador
     * @return List<Membro>
     */
    public List<Membro> recuperarMembroPorCnpj(final String numeroCnpj, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCnpj(numeroCnpj);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return this.repositorioMembro.recuperarPorCnpj(po);
    }

    /**
     * Busca a pessoa por CPF
     * 
     * @param numeroCpf
     * @param prestador
     */
    public List<Pessoa> recuperarPorCpf(final String numeroCpf, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorCpf(po);
    }

    /**
     * Busca pessoa a partir de um cpf, independente da entrega já ter sido finalizada
     * 
     * @param numeroCpf
     * @param prestador
     * @throws RepositorioException 
     */
    public List<Pessoa> recuperarMembroPorCpf(final String numeroCpf, final Prestador prestador) throws RepositorioException {
        // Requires a non-null prestador. Unlike the other lookups, its delivery id is used without
        // first calling verificarPrestadorComIDEntregaPrestacao.
        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return this.getRepositorioPessoa().recuperarPessoaMembroPorCpf(po);
    }

    /**
     * Busca a pessoa por CPF e CARGO
     */
    public Pessoa recuperarPorCpfCargo(final String numeroCpf, final String codigoCargo, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setCodigoCargo(codigoCargo);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorCpfCargo(po);
    }

    /**
     * Busca a pessoa por Titulo de Eleitor
     * 
     */
    public List<Pessoa> recuperarPorTituloEleitor(final String numeroTituloEleitor, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroTituloEleitor(numeroTituloEleitor);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorTituloEleitor(po);
    }

    /**
     * Busca a pessoa por titulo de eleitor e cargo
     */
    public Pessoa recuperarPorTituloEleitorCargo(final String numeroTituloEleitor, final String codigoCargo, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroTituloEleitor(numeroTituloEleitor);
        po.setCodigoCargo(codigoCargo);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorTituloEleitorCargo(po);
    }

    /**
     * Busca pessoa prestador vinculada a um comite ou comissao pelo CPF 
     * e pelo CNPJ no comite ou comissao, independente da entrega ter sido finalizada
     */
    public List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(final String numeroCpf, final String numeroCnpj, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setNumeroCnpj(numeroCnpj);
        logger.debug("recuperarPrestadorViceSuplentePorCpfCnpj: numeroCpf[" + numeroCpf + "] numeroCnpj[" + numeroCnpj + "]");
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return this.getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
    }
    
    
    /**
     * No delivery id is set, so the same query as recuperarPrestadorViceSuplentePorCpfCnpj
     * searches across all deliveries.
     */
    public List<Pessoa> recuperarPrestadorViceSuplenteEntregasPorCpfCnpj(final String numeroCpf, final String numeroCnpj) throws RepositorioException {
        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setNumeroCnpj(numeroCnpj);
        return this.getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
    }
    

    /**
     * Exclui uma pessoa
     * 
     * @param pessoa
     */
    public void excluirPessoa(final Pessoa pessoa) throws RepositorioException {
        final PessoaExcluirEspecificacao especificacao = PessoaExcluirEspecificacao.getInstance(this.getRepositorioPessoa());
        especificacao.isValido(pessoa);
        ErroUtils.tratarErro(especificacao);

        try {
            // Deletes the address first and works on the pessoa loaded by the specification, not
            // on the argument.
            this.repositorioEndereco.excluirPorPessoa(especificacao.getPessoaRecuperada());
            this.getRepositorioPessoa().excluir(especificacao.getPessoaRecuperada().getIdPessoa());
        } catch (final Exception e) {
            // Any failure in either deletion, checked or not, is passed with the original argument
            // to tratarPessoaComLancamentos.
            ErroUtils.tratarPessoaComLancamentos(pessoa, e);
        }
    }

    /**
     * Inseri uma pessoa caso ela não ainda tenha sido cadastrada para o staff ou para outro prestador
     * 
     * @param pessoa
     * @param prestador
     * @return
     */
    public Pessoa inserirPessoaSeNaoExistir(final Pessoa pessoa, final Prestador prestador) throws RepositorioException {

        //Verifica se a pessoa já esta cadastrada para outro staff
        final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador, false);

        // A false result means a matching pessoa already exists for this prestador. In that case
        // nothing is inserted and the argument is left unchanged.
        if (!pessoaJaCadastradaEspecificacao.isValido(pessoa)) {
            if (pessoaJaCadastradaEspecificacao.getPessoas().size() > 1) {
                // More than one match is ambiguous, so the call fails instead of picking one.
                throw new Sepel2RuntimeException("Existe mais de uma pessoa cadastra para o cpf, cnpj ou título eleitor informado!");
            } else {
                /* considera-se que a primeira posição da lista possui o existe para o que esta sendo pesquisado, caso seja
                 * CNPJ, TITULO DE ELEITOR ou CPF 
                 */
                return (Pessoa) pessoaJaCadastradaEspecificacao.getPessoas().get(0);
            }

        }

        // The duplicate check runs again inside inserirPessoaGeral, except for ViceSuplente.
        this.inserirPessoaGeral(pessoa, prestador);
        return pessoa;

    }

    /**
     * Recupera uma pessoa por id
     * 
     * @param idPessoa
     */
    public Pessoa recuperarPessoa(final long idPessoa) throws RepositorioException {
        // The repository returns a general type, so the result is cast to Pessoa.
        return (Pessoa) this.repositorioPessoa.recuperarPorId(idPessoa);
    }

    public Prestador recuperarPrestadorPorId(final long idPrestador) throws RepositorioException {
        return this.repositorioPessoa.recuperarPrestadorPorId(idPrestador);
    }

    /**
     * Recupera pessoas de acordo com o prestador.
     * 
     * A entrega passada, só serão recuperados os objetos que estão vinculados a ela!
     * 
     * @param prestador
     */
    public List<Pessoa> recuperarPessoas(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // Passes the delivery object, whereas recuperarPessoasGeral passes the prestador itself.
        return this.repositorioPessoa.recuperarPessoas(prestador.getEntregaPrestacao());
    }

    public List<Pessoa> recuperarPessoasGeral(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        return this.repositorioPessoa.recuperarPessoasGeral(prestador);
    }

    public List<Pessoa> recuperarPessoasGeralPor(final Prestador prestador, final PessoaPO po) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // The prestador is only checked. The filter applied is whatever the given po already
        // holds.
        return this.repositorioPessoa.recuperarPessoasGeralPor(po);
    }

    /**
     * Altera o campo, flagViceSuplenteInativo para true de todos os ViceSuplentes
     * que não estão relacionados com um candidato, a partir de uma entrega passada como parâmetro.
     */
    public void inativarViceSuplentes(final ViceSuplente viceSuplente) throws RepositorioException {
        this.repositorioPessoa.inativarViceSuplentes(viceSuplente);

    }

    /**
     * Recupera pessoas por cpf na aplicacao inteira
     */
    public List<Pessoa> recuperarTodosPorCpf(final String numeroCpf, final Prestador prestador) throws RepositorioException {
        // The prestador is not used and no delivery filter is set, so the search covers every
        // delivery.
        final PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);

        return this.repositorioPessoa.recuperarPessoasGeralPor(po);
    }

    public ServicoPessoaRateio getServicoPessoaRateio() {
        return this.servicoPessoaRateio;
    }

    /**
     * Busca a pessoa por CRC
     * 
     * @param numeroCRC
     * @param prestador
     */
    public Pessoa recuperarPorCRC(final String numeroCRC, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroCRC(numeroCRC);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorCRC(po);
    }

    /**
     * Busca a pessoa pela OAB do advogado
     * 
     * @param numeroOAB
     *            O numero da OAB do advogado
     * @param prestador
     *            O prestador (entrega)
     * @return A pessoa Advogada
     * @throws RepositorioException
     */
    public Pessoa recuperarPorOAB(final String numeroOAB, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final PessoaPO po = new PessoaPO();
        po.setNumeroOAB(numeroOAB);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        return this.getRepositorioPessoa().recuperarPessoaPorOAB(po);
    }

    /**
    * Recebe uma Receita e Exclui as Pessoas Rateio Doadores Originarios que nao estão em outros rateios
    * 
    * @param receita
    * @throws RepositorioException
    */
    public void excluirPessoaDoadoOriginario(final Receita receita) throws RepositorioException {
        final List<Long> idsPessoasExcluir = new ArrayList<Long>();
        final List<String> lista = this.repositorioPessoa.recuperarPessoaRateioRateioVinculadasOutrasEntidades(receita);
        for (final PessoaRateio pessoasRateio : receita.getPessoasRateios()) {
            // Ids are compared as strings because the linked-ids list holds String values. For
            // example, with linked ids ["10", "12"] and rateio pessoas 10, 11 and 12, only 11 is
            // queued for deletion. Every rateio pessoa must have a non-null id here.
            if (!lista.contains(pessoasRateio.getPessoa().getIdPessoa().toString())) {
                // A pessoa that appears in two rateios of the same receita is added twice.
                idsPessoasExcluir.add(pessoasRateio.getPessoa().getIdPessoa());
            }
        }
        // Called even when nothing was queued, so the repository receives an empty list when every
        // pessoa is linked elsewhere.
        this.repositorioPessoa.excluirPessoasPorId(idsPessoasExcluir);
    }
}
