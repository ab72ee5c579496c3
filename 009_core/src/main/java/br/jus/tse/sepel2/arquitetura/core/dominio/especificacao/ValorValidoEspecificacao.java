package br.jus.tse.sepel2.arquitetura.core.dominio.especificacao;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

import java.math.BigDecimal;

/**
 * Verifica se um valor monetário foi informado e é maior que zero.
 */
public final class ValorValidoEspecificacao extends AbstractEspecificacao<BigDecimal> {

    private static final long serialVersionUID = -2716520863164337718L;

    private static final String NOME_PADRAO = "Valor";

    private String nomeCampo;
    private String nomeCampoUsuario;

    private ValorValidoEspecificacao() {
    }

    /**
     * Cria a especificação para o campo informado.
     * 
     * @param nomeCampo nome do campo (usado no sistema; pode ser nulo)
     * @param nomeCampoUsuario nome do campo (usado na mensagem; pode ser nulo)
     * @return ValorValidoEspecificacao
     */
    public static ValorValidoEspecificacao getInstance(String nomeCampo, String nomeCampoUsuario) {
        ValorValidoEspecificacao especificacao = new ValorValidoEspecificacao();
        especificacao.nomeCampo = nomeCampo;
        especificacao.nomeCampoUsuario = nomeCampoUsuario == null ? NOME_PADRAO : nomeCampoUsuario;
        return especificacao;
    }

    @Override
    public String getCodigo() {
        return "SEPEL2.ARQUITETURA.RN003";
    }

    @Override
    public String getDescricao() {
        return "Verifica se o valor foi informado e é maior que zero.";
    }

    /**
     * {@inheritDoc} O valor deve estar informado e ser maior que zero.
     */
    @Override
    public ResultadoValidacao validar(BigDecimal valor) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        String mensagem = null;
        if (valor == null) {
            mensagem = "O campo " + nomeCampoUsuario + " é obrigatório!";
        } else if (valor.compareTo(BigDecimal.ZERO) <= 0) {
            mensagem = "O campo " + nomeCampoUsuario + " deve ser maior que zero!";
        }
        if (mensagem != null) {
            if (nomeCampo == null) {
                adicionarMensagemErro(mensagem);
            } else {
                adicionarMensagemCampo(nomeCampo, mensagem);
            }
        }
        return resultadoValidacao;
    }
}
