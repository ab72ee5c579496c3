/*
 * Validates and persists bank accounts for the filing a Prestador identifies, on top of
 * RepositorioContaBancaria. inserir and alterar follow the same path: check the inputs, and for
 * SOBRA_CAMPANHA accounts with a titular, possibly insert that person through ServicoReceita and
 * ServicoPessoa. They then validate with ContaBancariaEspecificacao, write through the repository,
 * and turn database messages that name known constraints into field messages in a
 * ResultadoValidacao. Both write the instance fields foiInseridoTitular and deveInserirTitular,
 * and both are synchronized on this service. The other methods check their arguments and delegate
 * queries and deletes to the repository, except confeir, which records validation findings through
 * ServicoRegistroErro.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes.ContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servico de {@link ContaBancaria}, nele deve ocorrer a verificacao do
 * procedimento para ser realizado a operacao
 * 
 *
 */
@Service("servicoContaBancaria")
public final class ServicoContaBancaria implements Servico {

    /**
     * Form field under which every mapped database error is reported, always as a combo box
     * message.
     */
    private static final String CAMPO_BANCO = "banco";

    private static final String MSG_BANCO_INFORMADO_INVALIDO = "Código do banco informado é inválido!";

    private static final String MSG_CONTA_JA_CADASTRADA = "Conta bancária já cadastrada!";

    /**
     * Constraint names below are matched as substrings of exception messages in inserir and
     * alterar, not compared for equality.
     */
    private static final String FK_CONTA_BANCARIA_BANCO = "FK_CONTA_BANCARIA_BANCO";

    private static final String FK_CONTA_RECEITA = "FK_RECEITA_CONTA";

    private static final String FK_CONTA_DESPESA = "FK_DESPESA_CONTA";

    private static final String MSG_CONTA_RECEITA = "Conta bancária está associada à receita.";

    private static final String MSG_CONTA_DESPESA = "Conta bancária está associada à despesa.";

    private static final String UK_CONTA_BANCARIA = "UK_CONTA_BANCARIA";

    private static final String MSG_DESCONHECIDO = "Erro de banco desconhecido!";

    @Autowired
    private ServicoPessoa servicoPessoa;

    @Autowired
    private ServicoReceita servicoReceita;

    @Autowired
    private RepositorioContaBancaria repositorioContaBancaria;

    @Autowired
    private ServicoRegistroErro servicoRegistroErro;

    /** Indica se o titular foi inserido como nova pessoa durante a operacao */
    private boolean foiInseridoTitular;

    /** Indica se deve ou não inserir o titular da conta bancaria */
    private boolean deveInserirTitular;

    /**
     * Replaces the injected repository. The getter below is what inserir, alterar and the queries
     * use, while ContaBancariaEspecificacao.getInstance receives the field directly.
     */
    public void setRepositorioContaBancaria(final RepositorioContaBancaria repositorioContaBancaria) {
        this.repositorioContaBancaria = repositorioContaBancaria;
    }

    private RepositorioContaBancaria getRepositorioContaBancaria() {
        return this.repositorioContaBancaria;
    }

    /**
     * O método encarregado de verificar a necessidade de inserir o doador em um
     * lançamento
     * 
     * @param pessoa
     * @param prestador
     * @throws RepositorioException
     */
    private Pessoa verificarNecessidaInserirDoador(final Pessoa pessoa, final Prestador prestador)
            throws RepositorioException {

        // Resets the flag on every call, so a caller reading it afterwards sees only this call's
        // outcome.
        this.foiInseridoTitular = Boolean.FALSE;

        // Only a non-null person without idPessoa is checked and possibly inserted; a person with
        // an id, or null, is returned unchanged.
        if (pessoa != null && pessoa.getIdPessoa() == null) {
            // A throwaway Receita carries the person as doador, so the duplicate check in
            // ServicoReceita can be reused; this Receita is never saved here.
            final Receita lancamento = new Receita();
            lancamento.setDoador(pessoa);
            lancamento.adicionarTodasConfirmacoes(pessoa);
            if (!this.servicoReceita.verificarPessoaJaCadastrada(lancamento, prestador)) {
                // The flag is set before the insert, so the finally blocks in inserir and alterar
                // clear idPessoa even if inserirPessoaGeral fails.
                this.foiInseridoTitular = Boolean.TRUE;
                this.servicoPessoa.inserirPessoaGeral(pessoa, prestador);
            }

            // Returns the doador read back from the Receita rather than the argument, so whatever
            // the duplicate check left there becomes the titular.
            return lancamento.getDoador();
        }

        return pessoa;
    }

    /**
     * Realiza a inserção de uma {@link ContaBancaria}
     * 
     * @param contaBancaria
     *            a conta bancaria
     * @param prestador
     *            o prestador de dados
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public synchronized void inserir(final ContaBancaria contaBancaria, final Prestador prestador) throws RepositorioException {

        // Cleared up front so the finally block cannot act on a value left by an earlier call; the
        // method is synchronized because this field is shared.
        this.foiInseridoTitular = Boolean.FALSE;

        // Both checks run outside the try, so their failures skip the message mapping and the
        // finally block.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta Bancária");

        // A fresh specification per call, bound to this prestador; its findings are read by
        // ErroUtils.tratarErro after isValido.
        final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(
                this.servicoPessoa, this.repositorioContaBancaria, prestador);
        final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

        try {

            // Example: a SOBRA_CAMPANHA account with a titular gives true; any other type, or a
            // null titular, gives false and the titular is left as is.
            this.deveInserirTitular = (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())
                    && contaBancaria.getTitular() != null);

                        
            if (this.deveInserirTitular) {
                EntregaPrestacaoHelper.confirmarTodosCamposDePara(contaBancaria, contaBancaria.getTitular(), "");
                contaBancaria.setTitular(verificarNecessidaInserirDoador(contaBancaria.getTitular(), prestador));
            } 

            System.out.println("");
            
            // The account takes the filing id from the prestador before validation, so the
            // specification and the repository both see it.
            contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

            contaBancariaEspecificacao.isValido(contaBancaria);
            // Validation results are taken from the specification object here, not from the return
            // value of isValido.
            ErroUtils.tratarErro(contaBancariaEspecificacao);

            this.getRepositorioContaBancaria().inserir(contaBancaria);

        }

        catch (final ContaBancariaJaCadastradaNaoPossuiTitularException eb) {

            // When the account already exists without a titular, the existing record carried by
            // the exception gets this request's type, source, titular and opening date, and is
            // updated instead of inserted.
            eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
            eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
            eb.getContaBancaria().setTitular(contaBancaria.getTitular());
            eb.getContaBancaria().setDataAbertura(contaBancaria.getDataAbertura());

            this.getRepositorioContaBancaria().alterar(eb.getContaBancaria());
            
            return ;

        } catch (final ContaBancariaJaCadastradaParaDirecaoPartidariaException eb) {
            // For an account already registered for the party leadership, only type and source are
            // copied onto the existing record before updating it.
            eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
            eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
            this.getRepositorioContaBancaria().alterar(eb.getContaBancaria());
            return ;
        }

        catch (final Sepel2RuntimeException e) {
            throw e;
        }

        catch (final Exception e) {
            // Branches are tested in order, so a message naming both FK_CONTA_BANCARIA_BANCO and
            // UK_CONTA_BANCARIA gets the invalid bank message. Example: a message containing
            // FK_DESPESA_CONTA yields "Conta bancária está associada à despesa." on the banco
            // field.
            final String message = e.getMessage();

            if (message != null && message.contains(FK_CONTA_BANCARIA_BANCO)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX,
                        MSG_BANCO_INFORMADO_INVALIDO);
                return ;
            }

            else if (message != null && message.contains(UK_CONTA_BANCARIA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_JA_CADASTRADA);
                return ;
            }

            else if (message != null && message.contains(FK_CONTA_DESPESA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_DESPESA);
                return ;
            }

            else if (message != null && message.contains(FK_CONTA_RECEITA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_RECEITA);
                return ;
            }

            else {

                // Any other failure, including one with a null message, becomes a general error
                // with the raw message appended.
                resultadoValidacao.adicionarMensagemErro(MSG_DESCONHECIDO + "\n " + message);
                return ;
            }

        }

        finally {

            // Runs on success as well as failure: whenever this call inserted the titular, its
            // idPessoa is cleared again on the caller's object.
            if (this.foiInseridoTitular) {
                if (contaBancaria != null && contaBancaria.getTitular() != null) {
                    contaBancaria.getTitular().setIdPessoa(null);
                }
            }

            // The catch branches only record messages and return, so reporting them is left to
            // this call, which also runs after a successful write with an empty result.
            ErroUtils.tratarErro(resultadoValidacao);

        }

    }

    /**
     * Faz a exclusão de uma {@link ContaBancaria} já existente
     * 
     * @param contaBancaria
     *            a conta bancaria
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public void excluir(final ContaBancaria contaBancaria) throws RepositorioException {
        try {
            // Runtime failures from the delete are handed to ErroUtils.tratarPessoaComLancamentos
            // together with the account.
            this.getRepositorioContaBancaria().excluir(contaBancaria);
        } catch (final RuntimeException e) {
            ErroUtils.tratarPessoaComLancamentos(contaBancaria, e);
        }
    }

    /**
     * Realiza a alteração de uma {@link ContaBancaria} já existente
     * 
     * @param contaBancaria
     *            a conta bancaria
     * @param prestador
     *            o prestador de dados
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public synchronized void alterar(final ContaBancaria contaBancaria, final Prestador prestador) throws RepositorioException {

        // Same shared-flag reset as in inserir; alterar is synchronized for the same reason.
        this.foiInseridoTitular = Boolean.FALSE;

        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta Bancária");

        final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(
                this.servicoPessoa, this.repositorioContaBancaria, prestador);
        final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

        try {  
            
            // Same rule as in inserir: only a SOBRA_CAMPANHA account with a titular may trigger
            // inserting that person.
            this.deveInserirTitular = (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())
                    && contaBancaria.getTitular() != null);
            
            if (this.deveInserirTitular) {
                // Unlike inserir, confirmations are added on the titular from the account itself,
                // and idEntregaPrestacao is not reassigned from the prestador.
                contaBancaria.getTitular().adicionarTodasConfirmacoes(contaBancaria);
                contaBancaria.setTitular(verificarNecessidaInserirDoador(contaBancaria.getTitular(), prestador));
            }
    
            contaBancariaEspecificacao.isValido(contaBancaria);
    
            ErroUtils.tratarErro(contaBancariaEspecificacao);
    
            this.getRepositorioContaBancaria().alterar(contaBancaria);
        }

        catch (final Sepel2RuntimeException e) {
            throw e;
        }

        catch (final Exception e) {
            // Uses the same ordered substring mapping as inserir, with the same fallback to a
            // general error.
            final String message = e.getMessage();


            if (message != null && message.contains(FK_CONTA_BANCARIA_BANCO)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX,
                        MSG_BANCO_INFORMADO_INVALIDO);
                return;
            }

            else if (message != null && message.contains(UK_CONTA_BANCARIA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_JA_CADASTRADA);
                return;
            }

            else if (message != null && message.contains(FK_CONTA_DESPESA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_DESPESA);
                return;
            }

            else if (message != null && message.contains(FK_CONTA_RECEITA)) {
                resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_RECEITA);
                return;
            }

            else {

                resultadoValidacao.adicionarMensagemErro(MSG_DESCONHECIDO+ "\n " + message);
                return;
            }

        } finally {

            // Clears idPessoa of a titular inserted during this call, on every exit path, before
            // the collected messages are handled.
            if (this.foiInseridoTitular) {
                if (contaBancaria != null && contaBancaria.getTitular() != null) {
                    contaBancaria.getTitular().setIdPessoa(null);
                }
            }

            ErroUtils.tratarErro(resultadoValidacao);

        }

    }

    /**
     * Realiza a conferencia dos campos essenciais de uma {@link ContaBancaria}
     * 
     * @param contaBancaria
     *            o objeto Conta Bancaria
     * @param prestador
     *            o prestador de dados
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public void confeir(final ContaBancaria contaBancaria, final Prestador prestador) throws RepositorioException {
        // The prestador is not checked for a filing id here, unlike inserir and alterar.
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária para o conferir dados");

        final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(
                this.servicoPessoa, this.repositorioContaBancaria, prestador);

        // Every field is marked confirmed, plus numeroCnpj explicitly, before validating, so the
        // specification checks all of them.
        EntregaPrestacaoHelper.confirmarTodosCampos(contaBancaria);
        contaBancaria.adicionarConfirmacao("numeroCnpj");
        contaBancariaEspecificacao.isValido(contaBancaria);

        // The account is not saved; only the error registry is written, under
        // Erro.ERRO_CONTAS_BANCARIAS, and ErroUtils.tratarErro is not called.
        this.servicoRegistroErro.inserirRegistroErroPorEntidade(contaBancaria, prestador,
                Erro.ERRO_CONTAS_BANCARIAS);

    }

    /**
     * Recupera uma listagem de Conta Bancaria da entrega de prestação de contas
     * do prestador informado
     * 
     * @param prestador
     *            o objeto de controle da requisicao e prestacao de contas dos
     *            dados
     * @return uma listagem de contas bancarias
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public List<ContaBancaria> recuperarTodos(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // Builds an EntregaPrestacao from the prestador, since the repository method takes that
        // type rather than the id.
        return this.getRepositorioContaBancaria().recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    }

    public List<ContaBancaria> recuperarContasEleitorais(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return this.getRepositorioContaBancaria().recuperarContasEleitorais(prestador.getIdEntregaPrestacao());
    }

    public List<ContaBancaria> recuperarContasSobraCampanha(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return this.getRepositorioContaBancaria().recuperarContasSobraCampanha(prestador.getIdEntregaPrestacao());
    }

    public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(final Prestador prestador)
            throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        // Party leadership filers get accounts for other resources; all others get the same list
        // as recuperarContasEleitorais.
        if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
            return this.getRepositorioContaBancaria().recuperarContasEleitoraisPorOutrosRecursos(
                    prestador.getIdEntregaPrestacao());
        } else {
            return this.getRepositorioContaBancaria().recuperarContasEleitorais(prestador.getIdEntregaPrestacao());
        }
    }

    private void verificarPessoa(final Pessoa pessoa) {
        // Requires both the person and its idPessoa, which the repository queries for a person
        // rely on.
        ErroUtils.verificarPessoaObrigatorio(pessoa);
        ErroUtils.verificarObjetoObrigatorio(pessoa.getIdPessoa(), "O identificador da pessoa");
    }

    /**
     * Recupera as {@link ContaBancaria} de uma {@link Pessoa} específica
     * 
     * @param pessoa
     *            o objeto Pessoa
     * @return uma listagem de contas bancarias
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public List<ContaBancaria> recuperarPorPessoa(final Pessoa pessoa) throws RepositorioException {
        verificarPessoa(pessoa);
        return this.getRepositorioContaBancaria().recuperarPorPessoa(pessoa);
    }

    /**
     * Recupera uma conta bancaria a partir dos dados da conta informada.
     * 
     * @param contaBancaria
     *            a instancia com os dados da conta a ser pesquisada.
     * @return a Conta Bancaria encontrada
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public ContaBancaria recuperarPorContaBancaria(final ContaBancaria contaBancaria) throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
        // Only the account object is checked here; which of its fields the lookup uses is decided
        // by the repository.
        return this.getRepositorioContaBancaria().recuperarPorContaBancaria(contaBancaria);
    }

    /**
     * Exclui as contas bancarias de uma {@link Pessoa} específica
     * 
     * @param pessoa
     *            o objeto Pessoa
     * @throws RepositorioException
     *             caso ocorra algum problema
     */
    public void excluirPorPessoa(final Pessoa pessoa) throws RepositorioException {
        verificarPessoa(pessoa);
        try {
            this.getRepositorioContaBancaria().excluirPorPessoa(pessoa);
        } catch (final RuntimeException e) {
            // Runtime failures from the delete go to the same handler as excluir, but with the
            // person instead of an account.
            ErroUtils.tratarPessoaComLancamentos(pessoa, e);
        }
    }

}
