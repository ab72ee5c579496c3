package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

import java.math.BigDecimal;

/**
 * Abstração de uma regra de domínio (Regra de Negócio ou Regra Especificação), para validar um Objeto de Valor parametrizável T.
 * 
 * @param <T> Classe serializável a ser validada.
 */
public abstract class AbstractEspecificacao<T> implements Especificacao<T> {

    /** Classe serializável. */
    private static final long serialVersionUID = -7128572673427367821L;

    /** {@link ResultadoValidacao}. */
    protected ResultadoValidacao resultadoValidacao;

    /**
     * Construtor da classe.
     */
    protected AbstractEspecificacao() {
    }

    /**
     * resultadoValidacao starts null and nothing in this class assigns it. A subclass must set it
     * before this getter or any helper below is used; until then this returns null and the helpers
     * throw NullPointerException.
     */
    @Override
    public ResultadoValidacao getResultadoValidacao() {
        return resultadoValidacao;
    }

    @Override
    public boolean isValido(final T t) {
        // Calls validar on every invocation; nothing here caches the outcome.
        return validar(t).isValido();
    }

    public ResultadoValidacao validarLancandoExcecao(final T t) {
        // The message and exception use the stored field, not validar's return value. The two
        // agree only if validar stores its result in resultadoValidacao. On success the same field
        // is returned.
        if (!isValido(t)) {
            throw new Sepel2RuntimeException(resultadoValidacao.imprimirMensagens(), resultadoValidacao);
        }
        return resultadoValidacao;
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao#getCodigo()
     */
    public String getCodigo() {
        // Subclasses that need a code must override this; the default always throws
        // NaoImplementadoException.
        throw new NaoImplementadoException();
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao#getDescricao()
     */
    public String getDescricao() {
        // Same rule as getCodigo: override it or the call throws.
        throw new NaoImplementadoException();
    }
    
    /**
     * Adiciona uma mensagem de alerta à uma validação, adicionando assim, a uma lista de mensagens de alerta.
     * 
     * @param mensagemAlerta Mensagem
     */
    public void adicionarMensagemAlerta(final String mensagemAlerta) {
        resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemAlerta(mensagemAlerta));
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro.
     * 
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemErro(final String mensagemErro) {
        resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(mensagemErro));
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro, caso a condição seja verdadeira.
     * 
     * @param condicao Condição de erro
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemErro(final boolean condicao, final String mensagemErro) {
        resultadoValidacao.adicionarMensagemErro(condicao, mensagemErro);
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro.
     * 
     * @param nomeCampo Nome do Campo de Validação
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemCampo(final String nomeCampo, final String mensagemErro) {
        resultadoValidacao.adicionarMensagemCampo(nomeCampo, mensagemErro);
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro.
     * 
     * @param condicao Condição de erro
     * @param nomeCampo Nome do Campo de Validação
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemCampo(final boolean condicao, final String nomeCampo, final String mensagemErro) {
        // The condition means failure: true adds the message, false leaves the result untouched.
        if (condicao) {
            resultadoValidacao.adicionarMensagemCampo(nomeCampo, mensagemErro);
        }
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro.
     * 
     * @param condicao Condição de erro
     * @param nomeCampo Nome do Campo de Validação
     * @param tipoCampoEnum Tipo do Campo de Validação
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemCampo(final boolean condicao, final String nomeCampo, final TipoCampoEnum tipoCampoEnum, final String mensagemErro) {
        // Same rule as above: the message is added only when the condition is true.
        if (condicao) {
            resultadoValidacao.adicionarMensagemCampo(nomeCampo, tipoCampoEnum, mensagemErro);
        }
    }

    /**
     * Adiciona uma mensagem de erro à uma validação, adicionando assim, a uma lista de mensagens de erro.
     * 
     * @param nomeCampo Nome do Campo de Validação
     * @param tipoCampoEnum Tipo do Campo de Validação
     * @param mensagemErro Mensagem
     */
    public void adicionarMensagemCampo(final String nomeCampo, final TipoCampoEnum tipoCampoEnum, final String mensagemErro) {
        resultadoValidacao.adicionarMensagemCampo(nomeCampo, tipoCampoEnum, mensagemErro);
    }

    
    /**
     * Adiciona uma mensagem de campo de confirmação à uma validação, adicionando assim, a uma lista de mensagens de confirmação.
     * 
     * @param nomeCampo Nome do Campo de Validação
     * @param mensagemConfirmacao Mensagem de confirmação
     */
    public void adicionarMensagemCampoConfirmacao(final String nomeCampo, final String mensagemConfirmacao){
        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, mensagemConfirmacao);
    }


    /**
     * Adiciona uma mensagem de campo de confirmação à uma validação, adicionando assim, a uma lista de mensagens de confirmação.
     * 
     * @param nomeCampo Nome do Campo
     * @param condicao Condição
     * @param mensagemConfirmacao Mensagem de confirmação
     */
    public void adicionarMensagemCampoConfirmacao(final String nomeCampo, final boolean condicao, final String mensagemConfirmacao){
        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, condicao, mensagemConfirmacao);
    }

    /**
     * Adiciona um resultado de validação ao resultado de validação da especificação.
     * @param resultado Resultado de validação a adicionar.
     */
    public void adicionarResultadoValidacao(final ResultadoValidacao resultado) {
        resultadoValidacao.adicionarResultadoValidacao(resultado);
    }

    /**
     * Adiciona mensagem de campo obrigatório para o objeto informado caso seja nulo.
     * 
     * @param objeto Objeto a ser verificado
     * @param nomeObjeto Nome do Objeto (usado na mensagem)
     * @param mensagem Mensagem Complementar
     * @return true se o objeto foi informado, false caso o objeto seja nulo.
     */
    public boolean validarObjetoObrigatorio(final Object objeto, final String nomeObjeto, final String mensagem) {
        return resultadoValidacao.validarObjetoObrigatorio(objeto, nomeObjeto, mensagem);
    }
    
    /**
     * Adiciona mensagem de campo obrigatório para o objeto informado caso seja nulo.
     * 
     * @param objeto Objeto a ser verificado
     * @param nomeObjeto Nome do Objeto (usado na mensagem)
     * @return true se o objeto foi informado, false caso o objeto seja nulo.
     */
    public boolean validarObjetoObrigatorio(final Object objeto, final String nomeObjeto) {
        return resultadoValidacao.validarObjetoObrigatorio(objeto, nomeObjeto);
    }

    /**
     * Adiciona mensagem de campo obrigatório.
     * 
     * @param campo Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoObrigatorio(final Object campo, final String nomeCampo, final String nomeCampoUsuario) {
        return resultadoValidacao.validarCampoObrigatorio(campo, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo obrigatório.
     * 
     * @param campo Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param tipoCampoEnum Tipo do Campo
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoObrigatorio(final Object campo, final String nomeCampo, final TipoCampoEnum tipoCampoEnum, final String nomeCampoUsuario) {
        // Argument order differs between overloads. Here it is (campo, nomeCampo, tipo,
        // nomeCampoUsuario), while the target expects (classe, campo, tipo, nomeCampo,
        // nomeCampoUsuario), with null for the class. Keep the mapping aligned when editing either
        // one.
        return validarCampoObrigatorio(null, campo, tipoCampoEnum, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo obrigatório.
     * 
     * @param classe Classe do Campo Obrigatório
     * @param campo Campo
     * @param tipoCampoEnum Tipo do Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoObrigatorio(final Class<?> classe, final Object campo, final TipoCampoEnum tipoCampoEnum, final String nomeCampo,
            final String nomeCampoUsuario) {
        return resultadoValidacao.validarCampoObrigatorio(classe, campo, tipoCampoEnum, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo obrigatório - {@link TipoCampoEnum#STRING}.
     * 
     * @param classe Classe do Campo Obrigatório
     * @param campo Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoObrigatorio(final Class<?> classe, final Object campo, final String nomeCampo, final String nomeCampoUsuario) {
        // With no type given, the field is treated as TipoCampoEnum.STRING.
        return validarCampoObrigatorio(classe, campo, TipoCampoEnum.STRING, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo com tamanho máximo.
     * 
     * @param campo Campo
     * @param tamanhoMaximo Tamanho máximo do Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true caso o tamanho seja válido, false caso seja inválido
     */
    public boolean validarTamanhoMaximoCampo(final String campo, final int tamanhoMaximo, final String nomeCampo, final String nomeCampoUsuario) {
        return resultadoValidacao.validarTamanhoMaximoCampo(campo, tamanhoMaximo, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo obrigatório para um combo beam que não foi informado.
     * 
     * @param combo Combo Beam
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoComboBeanObrigatorio(final ComboBean combo, final String nomeCampo, final String nomeCampoUsuario) {
        // Passes an empty complement rather than null.
        return validarCampoComboBeanObrigatorio(combo, nomeCampo, nomeCampoUsuario, "");
    }

    /**
     * Adiciona mensagem de campo obrigatório para um combo beam que não foi informado.
     * 
     * @param combo Combo Beam
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @param mensagemComplementar Mensagem Complementar
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoComboBeanObrigatorio(final ComboBean combo, final String nomeCampo, final String nomeCampoUsuario, final String mensagemComplementar) {
        // Without a class, the combo is checked as a COMBO_BOX field with a null class.
        return validarCampoComboBeanObrigatorio(null, combo, TipoCampoEnum.COMBO_BOX, nomeCampo, nomeCampoUsuario, mensagemComplementar);
    }

    /**
     * Adiciona mensagem de campo obrigatório para um combo beam que não foi informado.
     * 
     * @param classe Classe do Campo
     * @param combo Combo Beam
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoComboBeanObrigatorio(final Class<?> classe, final ComboBean combo, final String nomeCampo, final String nomeCampoUsuario) {
        return validarCampoComboBeanObrigatorio(classe, combo, TipoCampoEnum.COMBO_BOX, nomeCampo, nomeCampoUsuario);
    }

    /**
     * Adiciona mensagem de campo obrigatório para um combo beam que não foi informado.
     * 
     * @param classe Classe do Campo
     * @param combo Combo Beam
     * @param tipoCampoEnum Tipo do Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoComboBeanObrigatorio(final Class<?> classe, final ComboBean combo, final TipoCampoEnum tipoCampoEnum, final String nomeCampo,
            final String nomeCampoUsuario) {
        return validarCampoComboBeanObrigatorio(classe, combo, tipoCampoEnum, nomeCampo, nomeCampoUsuario, "");
    }

    /**
     * Adiciona mensagem de campo obrigatório para um combo beam que não foi informado.
     * 
     * @param classe Classe do Campo
     * @param combo Combo Beam
     * @param tipoCampoEnum Tipo do Campo
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @param mensagemComplementar Mensagem Complementar
     * @return true se o campo foi informado, false caso o campo não tenha sido informado.
     */
    public boolean validarCampoComboBeanObrigatorio(final Class<?> classe, final ComboBean combo, final TipoCampoEnum tipoCampoEnum, final String nomeCampo,
            final String nomeCampoUsuario, final String mensagemComplementar) {
        // Two-stage check: first the combo object, then its code. The second stage runs only when
        // the first returned true. A null combo must therefore fail the first stage, or
        // getCodigo() would be called on null. Each combo yields at most one message.
        boolean retorno = resultadoValidacao.validarCampoObrigatorio(classe, combo, tipoCampoEnum, nomeCampo, nomeCampoUsuario, mensagemComplementar);
        if (retorno) {
            // Reuses nomeCampo and appends " sem código." to the user-facing name. For example,
            // "Cargo" gives "Cargo sem código.".
            retorno = resultadoValidacao.validarCampoObrigatorio(combo.getCodigo(), nomeCampo, nomeCampoUsuario, nomeCampoUsuario + " sem código.");
        }
        return retorno;
    }

    /**
     * Adiciona mensagem de valor válido (maior que zero) ao tipo BigDecimal.
     * 
     * @param valor Valor a ser verificado
     * @param obrigatorio Se o valor é obrigatório
     * @return true se o valor for válido, false caso o contrário.
     */
    public boolean validarValorMaiorQueZero(final BigDecimal valor, final boolean obrigatorio) {
        // No field names are given, so the value specification receives null for both.
        return validarValorMaiorQueZero(valor, null, null, obrigatorio);
    }

    /**
     * Adiciona mensagem de valor válido (maior que zero) ao tipo BigDecimal.
     * 
     * @param valor Valor a ser verificado
     * @param nomeCampo Nome do Campo (usado no sistema)
     * @param nomeCampoUsuario Nome do Campo (usado pelo usuário na mensagem)
     * @param obrigatorio Se o valor é obrigatório
     * @return true se o valor for válido, false caso o contrário.
     */
    public boolean validarValorMaiorQueZero(final BigDecimal valor, final String nomeCampo, final String nomeCampoUsuario, final boolean obrigatorio) {
        // When the value is optional and null, this empty result is what gets merged and returned.
        ResultadoValidacao resultado = new ResultadoValidacaoImpl();
        // Required values are validated even when null; optional ones are validated only when
        // non-null.
        if (obrigatorio) {
            resultado = ValorValidoEspecificacao.getInstance(nomeCampo, nomeCampoUsuario).validar(valor);
        } else {
            if (valor != null) {
                resultado = ValorValidoEspecificacao.getInstance(nomeCampo, nomeCampoUsuario).validar(valor);
            }
        }
        // The sub-result is merged into this specification's result whether it is valid or not.
        // The return value reflects only this sub-result, not the accumulated one, so earlier
        // errors don't make it false.
        resultadoValidacao.adicionarResultadoValidacao(resultado);
        return resultado.isValido();
    }
}
