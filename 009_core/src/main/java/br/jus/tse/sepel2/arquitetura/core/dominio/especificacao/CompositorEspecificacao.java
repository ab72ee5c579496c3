package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.security.InvalidParameterException;

/**
 * Classe compositora das especificações.
 * 
 * @param <T> Classe a ser validada.
 */
public final class CompositorEspecificacao<T> implements Especificacao<T> {

    /** Classe serializável. */
    private static final long serialVersionUID = -4748158774915746013L;

    /** {@link Especificacao}. */
    private Especificacao<T> especificacaoAtual;

    /**
     * Construtor da classe.
     * 
     * @param e Especificação
     */
    public CompositorEspecificacao(final Especificacao<T> e) {
        // The null check runs after the assignment. A null argument throws
        // InvalidParameterException, and and/or only ever wrap the current value, so
        // especificacaoAtual is never null afterwards.
        setEspecificacaoAtual(e);
        if (getEspecificacaoAtual() == null) {
            throw new InvalidParameterException("A especificacao deve ser informada!");
        }
    }

    /**
     * Executa o <i>and</i> na composição de Especificações.
     * 
     * @param e Especificação
     * @return CompositorEspecificacao
     */
    public CompositorEspecificacao<T> and(final Especificacao<T> e) {
        // Mutates and returns this. Each call wraps the whole current tree, so a.and(b).or(c)
        // evaluates as (a AND b) OR c: left to right, with no precedence.
        setEspecificacaoAtual(new AndEspecificacao<T>(getEspecificacaoAtual(), e));
        return this;
    }

    /**
     * Executa o <i>or</i> na composição de Especificações.
     * 
     * @param e Especificação
     * @return CompositorEspecificacao
     */
    public CompositorEspecificacao<T> or(final Especificacao<T> e) {
        setEspecificacaoAtual(new OrEspecificacao<T>(getEspecificacaoAtual(), e));
        return this;
    }

    @Override
    public boolean isValido(final T t) {
        return getEspecificacaoAtual().isValido(t);
    }

    /**
     * Modifica a especificação atual.
     * 
     * @param especificacaoAtual Especificação
     */
    private void setEspecificacaoAtual(final Especificacao<T> especificacaoAtual) {
        this.especificacaoAtual = especificacaoAtual;
    }

    /**
     * Retorna a especificação atual.
     * 
     * @return Especificação
     */
    public Especificacao<T> getEspecificacaoAtual() {
        return especificacaoAtual;
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao#getCodigo()
     */
    public String getCodigo() {
        throw new NaoImplementadoException();
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao#getDescricao()
     */
    public String getDescricao() {
        throw new NaoImplementadoException();
    }

    @Override
    public ResultadoValidacao getResultadoValidacao() {
        // Reads the result of the outermost wrapper, so it reflects whatever that combined
        // specification stores.
        return especificacaoAtual.getResultadoValidacao();
    }

    @Override
    public ResultadoValidacao validar(final T t) {
        return especificacaoAtual.validar(t);
    }
    
    public ResultadoValidacao validarLancandoExcecao(final T t) {
        
        // Tests the returned result directly rather than a stored field.
        ResultadoValidacao resultadoValidacao = validar(t);

        if(!resultadoValidacao.isValido()){
            throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
        }
        
        return resultadoValidacao;
    }

}
