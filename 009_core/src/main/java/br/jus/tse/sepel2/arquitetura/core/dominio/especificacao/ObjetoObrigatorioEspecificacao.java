package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

/**
 * Validação padrão de obrigatoriedade para Objetos. Retorna um {@link ResultadoValidacao} já pronto para ser utilizado.
 * 
 */
public final class ObjetoObrigatorioEspecificacao implements Especificacao<Object> {

    private static final long serialVersionUID = -40494145122084318L;
    private static final String MENSAGEM_PADRAO_INICIO = "";
    private static final String MENSAGEM_PADRAO_FIM = " é obrigatório!";
    
    private ResultadoValidacao resultadoValidacao;
    private String nomeObjeto;
    private String mensagemInicio;
    private String mensagemFim;
    
    /**
     * {@inheritDoc}
     */
    public String getCodigo() {
        return "SEPEL2.ARQUITETURA.RN001";
    }

    /**
     * {@inheritDoc}
     */
    public String getDescricao() {
        return "Verifica a obrigatoriedade de um Objeto informado.";
    }

    /**
     * Private, so instances come only from getInstance, and each call returns a new object.
     */
    private ObjetoObrigatorioEspecificacao() {
    }
    
    /**
     * Cria um objeto {@link ObjetoObrigatorioEspecificacao} a ser verificado e retorna.
     * 
     * @param nomeObjeto
     * @return ObjetoObrigatorioEspecificacao
     */
    public static ObjetoObrigatorioEspecificacao getInstance(String nomeObjeto){
        // With the default texts the message is the name followed by " é obrigatório!". For
        // example, "Cargo" gives "Cargo é obrigatório!".
        return getInstance(nomeObjeto, MENSAGEM_PADRAO_INICIO, MENSAGEM_PADRAO_FIM);
    }

    /**
     * Cria um objeto {@link ObjetoObrigatorioEspecificacao} a ser verificado e retorna.
     * 
     * @param nomeObjeto
     * @param mensagemInicio
     * @param mensagemFim
     * @return ObjetoObrigatorioEspecificacao
     */
    public static ObjetoObrigatorioEspecificacao getInstance(String nomeObjeto, String mensagemInicio, String mensagemFim){
        ObjetoObrigatorioEspecificacao especificacao = new ObjetoObrigatorioEspecificacao();
        especificacao.nomeObjeto = nomeObjeto; 
        especificacao.mensagemInicio = mensagemInicio;
        especificacao.mensagemFim = mensagemFim;
        return especificacao;
    }

    /**
     * Cria um objeto {@link ObjetoObrigatorioEspecificacao} a ser verificado e retorna.
     * 
     * @param nomeObjeto
     * @param mensagemFim
     * @return ObjetoObrigatorioEspecificacao
     */
    public static ObjetoObrigatorioEspecificacao getInstance(String nomeObjeto, String mensagemFim){
        return getInstance(nomeObjeto, MENSAGEM_PADRAO_INICIO, mensagemFim);
    }
    
    /**
     * {@inheritDoc}
     * Verifica se um Objeto está preenchido.
     */
    @Override
    public ResultadoValidacao validar(Object t) {
        ResultadoValidacao resultado = new ResultadoValidacaoImpl();
        String nome = nomeObjeto;
        // A null or empty name falls back to "Objeto", giving "Objeto é obrigatório!" with the
        // default texts.
        if (nome == null || "".equals(nome)) {
            nome = "Objeto";
        }
        resultado.adicionarMensagemErro(t == null, mensagemInicio + nome + mensagemFim);
        // The blank-string check runs only if the null check added no error, so null and
        // whitespace-only strings each produce exactly one error. For example, "   " trims to
        // empty and fails. Objects that are not Strings are never checked for emptiness.
        boolean isStringEmpty =resultado.isValido() &&  t instanceof String && "".equals(((String) t).trim());
        resultado.adicionarMensagemErro(isStringEmpty, mensagemInicio + nome + mensagemFim);
        // Keeps the latest result for getResultadoValidacao. Each validar call replaces it, so an
        // instance used for several checks reports only the last one.
        resultadoValidacao = resultado;
        return resultado;
    }

    @Override
    public ResultadoValidacao getResultadoValidacao() {
        return resultadoValidacao;
    }

    @Override
    public boolean isValido(Object t) {
        return validar(t).isValido();
    }

    public ResultadoValidacao validarLancandoExcecao(Object t) {
        ResultadoValidacao resultado = validar(t);
        if(!resultado.isValido()){
            throw new Sepel2RuntimeException(resultado.imprimirMensagens(), resultado);
        }
        return resultado;
    }
}
