package br.jus.tse.sepel2.arquitetura.core.infra.validador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;

/**
 * Fábrica das mensagens de validação (gerais e de campo).
 */
public final class MensagemValidacaoFactory {

    private MensagemValidacaoFactory() {
        // Classe utilitária
    }

    /**
     * @param mensagem texto
     * @return mensagem de erro
     */
    public static MensagemValidacao criarMensagemErro(String mensagem) {
        return new MensagemValidacaoImpl(TipoMensagemValidacao.ERROR, mensagem);
    }

    /**
     * @param mensagem texto
     * @return mensagem de alerta
     */
    public static MensagemValidacao criarMensagemAlerta(String mensagem) {
        return new MensagemValidacaoImpl(TipoMensagemValidacao.ALERTA, mensagem);
    }

    /**
     * @param tipo grau de severidade
     * @param nomeCampo nome do campo
     * @param mensagem texto
     * @return mensagem de campo do tipo {@link TipoCampoEnum#STRING}
     */
    public static MensagemCampoValidacao criarMensagemCampo(TipoMensagemValidacao tipo, String nomeCampo, String mensagem) {
        return criarMensagemCampo(tipo, null, nomeCampo, TipoCampoEnum.STRING, mensagem);
    }

    /**
     * @param tipo grau de severidade
     * @param nomeCampo nome do campo
     * @param tipoCampoEnum tipo do campo
     * @param mensagem texto
     * @return mensagem de campo
     */
    public static MensagemCampoValidacao criarMensagemCampo(TipoMensagemValidacao tipo, String nomeCampo, TipoCampoEnum tipoCampoEnum,
            String mensagem) {
        return criarMensagemCampo(tipo, null, nomeCampo, tipoCampoEnum, mensagem);
    }

    /**
     * @param tipo grau de severidade
     * @param classe classe a que o campo pertence
     * @param nomeCampo nome do campo
     * @param tipoCampoEnum tipo do campo
     * @param mensagem texto
     * @return mensagem de campo
     */
    public static MensagemCampoValidacao criarMensagemCampo(TipoMensagemValidacao tipo, Class<?> classe, String nomeCampo,
            TipoCampoEnum tipoCampoEnum, String mensagem) {
        return new MensagemCampoValidacaoImpl(tipo, classe, nomeCampo, tipoCampoEnum, mensagem);
    }

    /**
     * Mensagem de validação simples.
     */
    private static class MensagemValidacaoImpl implements MensagemValidacao {

        private static final long serialVersionUID = 1945385170244317427L;

        private final TipoMensagemValidacao tipoMensagemValidacao;

        private final String mensagem;

        MensagemValidacaoImpl(TipoMensagemValidacao tipoMensagemValidacao, String mensagem) {
            if (tipoMensagemValidacao == null) {
                throw new IllegalArgumentException("O tipo da mensagem de validação é obrigatório!");
            }
            this.tipoMensagemValidacao = tipoMensagemValidacao;
            this.mensagem = mensagem;
        }

        @Override
        public String getMensagem() {
            return mensagem;
        }

        @Override
        public TipoMensagemValidacao getTipoMensagemValidacao() {
            return tipoMensagemValidacao;
        }

        @Override
        public String toString() {
            return tipoMensagemValidacao + " - " + mensagem;
        }
    }

    /**
     * Mensagem de validação associada a um campo.
     */
    private static final class MensagemCampoValidacaoImpl extends MensagemValidacaoImpl implements MensagemCampoValidacao {

        private static final long serialVersionUID = -7416095542237408213L;

        private final Class<?> classe;

        private final String nomeCampo;

        private final TipoCampoEnum tipoCampoEnum;

        MensagemCampoValidacaoImpl(TipoMensagemValidacao tipo, Class<?> classe, String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem) {
            super(tipo, mensagem);
            this.classe = classe;
            this.nomeCampo = nomeCampo;
            this.tipoCampoEnum = tipoCampoEnum == null ? TipoCampoEnum.STRING : tipoCampoEnum;
        }

        @Override
        public String getNomeCampo() {
            return nomeCampo;
        }

        @Override
        public TipoCampoEnum getTipoCampoEnum() {
            return tipoCampoEnum;
        }

        @Override
        public Class<?> getClasse() {
            return classe;
        }

        @Override
        public String toString() {
            return getTipoMensagemValidacao() + " - Campo: " + nomeCampo + " - " + getMensagem();
        }
    }
}
