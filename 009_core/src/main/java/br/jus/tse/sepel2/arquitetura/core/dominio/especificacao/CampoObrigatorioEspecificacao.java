package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

/**
 * Validação padrão de obrigatoriedade de um campo. Quando o campo não está
 * preenchido (nulo ou texto em branco), adiciona uma mensagem de erro associada
 * ao campo, para que a tela o destaque.
 */
public final class CampoObrigatorioEspecificacao implements Especificacao<Object> {

    private static final long serialVersionUID = 6383013361367853117L;

    private ResultadoValidacao resultadoValidacao;
    private Class<?> classe;
    private String nomeCampo;
    private TipoCampoEnum tipoCampoEnum;
    private String nomeCampoUsuario;
    private String mensagemComplementar;

    private CampoObrigatorioEspecificacao() {
    }

    /**
     * {@inheritDoc}
     */
    public String getCodigo() {
        return "SEPEL2.ARQUITETURA.RN002";
    }

    /**
     * {@inheritDoc}
     */
    public String getDescricao() {
        return "Verifica a obrigatoriedade de um campo informado.";
    }

    /**
     * Cria a especificação para o campo informado.
     * 
     * @param nomeCampo nome do campo (usado no sistema)
     * @param nomeCampoUsuario nome do campo (usado na mensagem ao usuário)
     * @return CampoObrigatorioEspecificacao
     */
    public static CampoObrigatorioEspecificacao getInstance(String nomeCampo, String nomeCampoUsuario) {
        return getInstance(null, nomeCampo, TipoCampoEnum.STRING, nomeCampoUsuario, "");
    }

    /**
     * Cria a especificação para o campo informado.
     * 
     * @param nomeCampo nome do campo (usado no sistema)
     * @param nomeCampoUsuario nome do campo (usado na mensagem ao usuário)
     * @param mensagemComplementar texto acrescentado ao fim da mensagem
     * @return CampoObrigatorioEspecificacao
     */
    public static CampoObrigatorioEspecificacao getInstance(String nomeCampo, String nomeCampoUsuario, String mensagemComplementar) {
        return getInstance(null, nomeCampo, TipoCampoEnum.STRING, nomeCampoUsuario, mensagemComplementar);
    }

    /**
     * Cria a especificação para o campo informado.
     * 
     * @param classe classe a que o campo pertence
     * @param nomeCampo nome do campo (usado no sistema)
     * @param tipoCampoEnum tipo do campo
     * @param nomeCampoUsuario nome do campo (usado na mensagem ao usuário)
     * @param mensagemComplementar texto acrescentado ao fim da mensagem
     * @return CampoObrigatorioEspecificacao
     */
    public static CampoObrigatorioEspecificacao getInstance(Class<?> classe, String nomeCampo, TipoCampoEnum tipoCampoEnum, String nomeCampoUsuario,
            String mensagemComplementar) {
        CampoObrigatorioEspecificacao especificacao = new CampoObrigatorioEspecificacao();
        especificacao.classe = classe;
        especificacao.nomeCampo = nomeCampo;
        especificacao.tipoCampoEnum = tipoCampoEnum == null ? TipoCampoEnum.STRING : tipoCampoEnum;
        especificacao.nomeCampoUsuario = nomeCampoUsuario;
        especificacao.mensagemComplementar = mensagemComplementar == null ? "" : mensagemComplementar;
        return especificacao;
    }

    /**
     * {@inheritDoc} Verifica se o campo está preenchido.
     */
    @Override
    public ResultadoValidacao validar(Object campo) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        boolean naoInformado = campo == null || (campo instanceof String && "".equals(((String) campo).trim()));
        if (naoInformado) {
            String mensagem = "O campo " + nomeCampoUsuario + " é obrigatório!";
            if (!"".equals(mensagemComplementar)) {
                mensagem = mensagem + " " + mensagemComplementar;
            }
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, classe, nomeCampo,
                    tipoCampoEnum, mensagem));
        }
        return resultadoValidacao;
    }

    @Override
    public ResultadoValidacao getResultadoValidacao() {
        return resultadoValidacao;
    }

    @Override
    public boolean isValido(Object campo) {
        return validar(campo).isValido();
    }
}
